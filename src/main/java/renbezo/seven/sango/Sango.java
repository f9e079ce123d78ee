/*
 * Hosts a Cocos2d-x game activity that bridges Lua calls to Android dialogs, an overlay web view,
 * scheduled notifications and the BDGameSDK login and payment flow. Requests arrive as Messages on
 * the static m_handler, which is created on the UI thread in onCreate. Its cases unpack a Bundle
 * and call static helpers that all work on the single s_instance. Results go back to Lua only
 * through callLuaOnGLThread, using callback ids kept in logonfnc and relogonfcn, which each Lua
 * request overwrites. Lifecycle callbacks forward to the ad page, analytics and SDK objects, and
 * clear notifications whenever the activity resumes.
 */
package renbezo.seven.sango;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import com.baidu.gamesdk.ActivityAdPage;
import com.baidu.gamesdk.ActivityAnalytics;
import com.baidu.gamesdk.BDGameSDK;
import com.baidu.gamesdk.IResponse;
import com.baidu.platformsdk.PayOrderInfo;
import com.evrador.burningsango.baidu.dk.R;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;

@SuppressLint("HandlerLeak")
public class Sango extends Cocos2dxActivity {
	private static final String TAG = "MaxStrike";
	private ActivityAdPage mActivityAdPage;
	private ActivityAnalytics mActivityAnalytics;
	private boolean BD = false; 
	
	private WebView mWebView;
	/**
	 * Set in onCreate; every static helper dereferences it, so none of them may run before the
	 * activity has been created.
	 */
	static Sango s_instance = null;
	/**
	 * Difference between the real display height and the usable height. initCreatView uses it to
	 * lift the web view above the on-screen key bar.
	 */
	static int mVirtualKeyHeight = 0;//记录虚拟键盘高度
	public static int mWidth = 0; //屏幕宽
	public static int mHeight = 0; //屏幕高
	
	/**
	 * What codes for m_handler. Only 1, 2, 6, 7, 9, 10 and 11 have a case; messages with other
	 * codes reach default and do nothing.
	 */
	public static final int Msg_showWebview = 1;
	public static final int Msg_closeWebview = 2;
	public static final int Msg_callWebpage = 3;
	public static final int Msg_goneWebview = 4;
	public static final int Msg_visibleWebview = 5;
	public static final int Msg_EXIT = 6;
	public static final int Msg_LOGONBD = 7;  
	public static final int Msg_SUBMITBD = 8; 
	public static final int Msg_PAYBD = 9; 
	public static final int Msg_PUSHSERVICE = 10;
	public static final int Msg_PUSHMESSAGE = 11;
	/**
	 * Built in onCreate with the no-argument Handler constructor, so it is bound to the main
	 * looper and every case runs on the UI thread. It is null until onCreate has run.
	 */
	public static Handler m_handler = null; 
	/**
	 * Lua function id for the pending login result. A Msg_PAYBD overwrites it with the pay
	 * callback, so only the latest request gets an answer.
	 */
	public int logonfnc = 0;
    /**
     * Lua function id that is called with an empty string when the account is switched or the
     * session becomes invalid. Only Msg_LOGONBD sets it.
     */
    public int relogonfcn = 0;
	
	static {
        // Runs once when the class is loaded, so the native library named game is bound before any
        // instance code runs.
        System.loadLibrary("game");
        Log.e("进去啦啦啦啦啦","jeje");
    }

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		s_instance = this;
		// 记录屏幕宽高，以及虚拟键盘高度（真实高度减可用高度）
		Display display = getWindowManager().getDefaultDisplay();
		DisplayMetrics dm = new DisplayMetrics();
		display.getMetrics(dm);
		mWidth = dm.widthPixels;
		mHeight = dm.heightPixels;
		display.getRealMetrics(dm);
		// For example, a real height of 1920 and a usable height of 1794 give 126. Without an
		// on-screen bar the result is 0.
		mVirtualKeyHeight = dm.heightPixels - mHeight;
		initBD(); //百度相关 
		// Both listeners report to relogonfcn, which stays 0 until a Msg_LOGONBD sets it.
		setSuspendWindowChangeAccountListener();
		setSessionInvalidListener();
		Log.e("进去啦啦啦啦啦","hehe");
		m_handler = new Handler() {
			@Override
	    	public void handleMessage(Message msg)
	    	{
	    		switch(msg.what)
	    		{
	    			case Msg_showWebview :
	    			{
	    				Log.d("李明", "是啊");
	    				// The bundle must carry htmlStr, x, y, w, h and type; a missing int key
	    				// reads as 0.
	    				Bundle bundle = msg.getData();
	    				showWebView(
			    		bundle.getString("htmlStr"), 
			    		bundle.getInt("x"), 
			    		bundle.getInt("y"), 
			    		bundle.getInt("w"), 
			    		bundle.getInt("h"),
			    		bundle.getInt("type"));
	    			}
	    			break;
	    			
	    			case Msg_closeWebview :
	    			{
	    				closeWebView();
	    			}
	    			break;
	    			
	    			case Msg_EXIT :
	    			{
	    				// Carries eight notification slots (alertBodyN, haveTimeN, myTypeN). They
	    				// are scheduled only if the user confirms the exit dialog.
	    				Bundle bundle = msg.getData();
	    				exit(bundle.getString("alertBody1"),bundle.getInt("haveTime1"),
	    				bundle.getInt("myType1"),
	    				bundle.getString("alertBody2"),bundle.getInt("haveTime2"),
	    				bundle.getInt("myType2"),
	    				bundle.getString("alertBody3"),bundle.getInt("haveTime3"),
	    				bundle.getInt("myType3"),
	    				bundle.getString("alertBody4"),bundle.getInt("haveTime4"),
	    				bundle.getInt("myType4"),
	    				bundle.getString("alertBody5"),bundle.getInt("haveTime5"),
	    				bundle.getInt("myType5"),
	    				bundle.getString("alertBody6"),bundle.getInt("haveTime6"),
	    				bundle.getInt("myType6"),bundle.getString("alertBody7"),
	    				bundle.getInt("haveTime7"),
	    				bundle.getInt("myType7"),
	    				bundle.getString("alertBody8"),bundle.getInt("haveTime8"),
	    				bundle.getInt("myType8"));
	    			}
	    			break;
	    			case Msg_LOGONBD :
	    			{
	    				BD = true;
	    				// Both callback ids are stored before loginBD starts, so its result finds
	    				// logonfnc already set. Types 1 and 2 log in the same way, type 3 logs out
	    				// first, and any other type only records the ids.
	    				logonfnc = msg.getData().getInt("ifcn");
	    				relogonfcn = msg.getData().getInt("relogonfcn");
	    				int type = msg.getData().getInt("type");
	    				if( type == 1)
	    					loginBD();
	    				if( type == 2)
	    					loginBD();
	    				if( type == 3)
	    				{
	    					BDGameSDK.logout(); //退出当前账号  
	    					loginBD();  //重新登陆  
	    				}
	    				    				 
	    			}
	    			break;
	    			case Msg_PAYBD:
	    			{
	    				Bundle bundle = msg.getData();
	    				// Reuses logonfnc for the pay callback, which replaces any login callback
	    				// that is still pending.
	    				logonfnc = bundle.getInt("ifcn");
	    				payBD(bundle.getString("orderId"),
	    				bundle.getString("productName"),
	    				bundle.getInt("amount"));
	    			}
	    			break;
	    			case Msg_PUSHSERVICE:
	    			{	    				
	    				Bundle bundle = msg.getData();
	    				// Schedules all eight slots at once, without showing the exit dialog.
	    				push(bundle.getString("alertBody1"),bundle.getInt("haveTime1"),
	 		    				bundle.getInt("myType1"),
	 		    				bundle.getString("alertBody2"),bundle.getInt("haveTime2"),
	 		    				bundle.getInt("myType2"),
	 		    				bundle.getString("alertBody3"),bundle.getInt("haveTime3"),
	 		    				bundle.getInt("myType3"),
	 		    				bundle.getString("alertBody4"),bundle.getInt("haveTime4"),
	 		    				bundle.getInt("myType4"),
	 		    				bundle.getString("alertBody5"),bundle.getInt("haveTime5"),
	 		    				bundle.getInt("myType5"),
	 		    				bundle.getString("alertBody6"),bundle.getInt("haveTime6"),
	 		    				bundle.getInt("myType6"),bundle.getString("alertBody7"),
	 		    				bundle.getInt("haveTime7"),
	 		    				bundle.getInt("myType7"),
	 		    				bundle.getString("alertBody8"),bundle.getInt("haveTime8"),
	 		    				bundle.getInt("myType8"));	    				
	    			}
	    			break;
	    			case Msg_PUSHMESSAGE:
	    			{
	    				// One notification, handed on like a push slot: time is its delay in seconds.
	    				Bundle bundle = msg.getData();
	    				MyPushService.addNotification((int) bundle.getLong("time"), bundle.getString("context"),
	    						getApplicationContext().getString(R.string.app_name), bundle.getString("context"), bundle.getInt("type"));
	    			}
	    			break;
	    			default:
	    			break;
	    		}
	    	}
		};
	}

	@Override
	public Cocos2dxGLSurfaceView onCreateView() {
		// The surface view is kept in the static mSurfaceView so that the web view can be
		// positioned relative to it.
		Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
		// Sango should create stencil buffer
		glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
		// initCreatView adds this surface's left and top to the web view's x and y.
		mSurfaceView = glSurfaceView;
		
		return glSurfaceView;
	}

	 static Cocos2dxGLSurfaceView mSurfaceView;

	/**
	 * Show a dialog on the display.
	 * 
	 * @param title
	 *            The title message.
	 * @param message
	 *            The notice message.
	 * @param luaCallbackFunction
	 *            The lua callback function of OK button.
	 */
	public static void showAlertDialog(final String title, final String message, final int luaCallbackFunction) {
        // Posts the work to the UI thread, so this may be called from any thread. OK sends
        // "CLICKED" to the Lua function through callLuaOnGLThread, which releases it after that
        // call.
        s_instance.runOnUiThread(new Runnable() {
            public void run() { 
            	Log.e("进去啦啦啦啦啦","21");
                AlertDialog alertDialog = new AlertDialog.Builder(s_instance).create();
                alertDialog.setTitle(title);
                alertDialog.setMessage(message);
                alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        s_instance.callLuaOnGLThread(luaCallbackFunction, "CLICKED");
                    }
                });
                alertDialog.setIcon(R.drawable.icon);
                alertDialog.show();
            }
        });
	}	
	/**
	 * Replaces any open web view: the old one is torn down, a new one is placed at x, y with size
	 * w by h, and then loaded. It touches views, so it must run on the UI thread, as the
	 * Msg_showWebview case does.
	 */
	public static void showWebView(String htmlStr, int x, int y, int w, int h, int type){
		closeWebView();
		initCreatView(x,y,w,h);
		showNotice(htmlStr,type);
	}
	
	public static void showNotice(String htmlStr, int type)
	{
		// Types 0 and 1 both load htmlStr as a URL; type 1 only adds logging and catches
		// exceptions. Any other type leaves the new web view empty.
		if(type == 0) //直接显示
		{
			s_instance.mWebView.loadUrl(htmlStr);
		}
		else if(type == 1)
		{
		   try {
			   Log.d(TAG, "html is" + htmlStr);
			   Log.d(TAG, "what;s the fuck" + htmlStr);
			   s_instance.mWebView.loadUrl(htmlStr);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	public static void closeWebView(){
		// Does nothing when there is no web view, so it can be called repeatedly, as the account
		// and session listeners do.
		if (s_instance.mWebView != null){
			s_instance.mWebView.stopLoading();
			// The web view's parent is the RelativeLayout added by initCreatView. That layout is
			// removed from its own parent and then emptied; after that the view is destroyed and
			// the field is cleared, so the next show builds a fresh one.
			s_instance.mWebView.setVisibility(View.GONE);
			((ViewGroup) s_instance.mWebView.getParent().getParent()).removeView((View) s_instance.mWebView.getParent());
			((ViewGroup) s_instance.mWebView.getParent()).removeAllViews();
			s_instance.mWebView.destroy();
			s_instance.mWebView = null;
		}
	}
	
	@SuppressLint("SetJavaScriptEnabled")
	private static void initWebView(){
		// A new WebView is created on every show; initCreatView calls this right after
		// closeWebView has cleared the old one.
		s_instance.mWebView = new WebView(s_instance);
		s_instance.mWebView.setVerticalScrollbarOverlay(true);  
		s_instance.mWebView.setHorizontalScrollbarOverlay(true);  
		
		s_instance.mWebView.setVerticalScrollBarEnabled(false);
		s_instance.mWebView.setHorizontalScrollBarEnabled(true);
		
		WebSettings webSettings = s_instance.mWebView.getSettings();
		// JavaScript is needed for the link-rewriting script injected in onPageFinished.
		webSettings.setJavaScriptEnabled(true);
		
		/** 屏幕自适应 */
		webSettings.setUseWideViewPort(false);
		/** 支持缩放 */
		webSettings.setSupportZoom(false);
		
		s_instance.mWebView.setBackgroundColor(255);
				
		s_instance.mWebView.setWebViewClient(new WebViewClient(){
			public void onPageFinished(WebView view, String url) { 
				// After each page loads, this script finds every link whose target is _blank, sets
				// its target to _self and prefixes its href with newtab:, so
				// shouldOverrideUrlLoading can recognise it.
				view.loadUrl("javascript: var allLinks = document.getElementsByTagName('a'); if (allLinks) {var i;" + 
						"for (i=0; i<allLinks.length; i++) {var link = allLinks[i];var target = link.getAttribute('target'); "+
						"if (target && target == '_blank') {link.setAttribute('target','_self');link.href = 'newtab:'+link.href;}}}");
			}
			
			//重写shouldOverrideUrlLoading方法，使点击链接后不使用其他的浏览器打开。
			public boolean shouldOverrideUrlLoading(WebView view, String url){ 
				// "newtab:" has seven characters, so "newtab:page.html" yields "page.html", which
				// is handed to an ACTION_VIEW intent outside the app. Other URLs load in this same
				// view. Returning true stops the WebView from loading the URL on its own.
				if(url.startsWith("newtab:")) {
					String realUrl = url.substring("newtab:".length(), url.length());
					Intent it = new Intent(Intent.ACTION_VIEW);
				    it.setData(Uri.parse(realUrl));
				    s_instance.startActivity(it);
				} else {
					view.loadUrl(url);
				} 
				return true;
			}
		});
	}
	
	private static void initCreatView(int x,int y, int w, int h){
		Log.d(TAG, "initCreatView:"+x+":"+y+":"+w+":"+h);
		initWebView();
		// x and y are relative to the GL surface; adding its left and top turns them into
		// positions in the content area.
		int posX = x + mSurfaceView.getLeft();
		int posY = y + mSurfaceView.getTop();
		// With an on-screen bar and a width-to-height ratio of at least 0.66, posY rises by
		// mVirtualKeyHeight times (1 + 800/mHeight). For mHeight 1000 and a bar of 80, a is 0.8
		// and posY drops by 80 + 64 = 144. A 1080 by 1920 screen has a ratio of 0.5625 and is not
		// shifted.
		if(mVirtualKeyHeight>0){
			float proportion = (float)mWidth/mHeight;
			if(proportion>=0.66){
				float a = 800.0f/mHeight;
				posY -= mVirtualKeyHeight + mVirtualKeyHeight * a;
			}
		}
		
		// Each call adds a new full-screen RelativeLayout to the activity; closeWebView removes it
		// together with the web view.
		RelativeLayout view = new RelativeLayout(s_instance);
		RelativeLayout.LayoutParams viewLayout = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		s_instance.addContentView(view, viewLayout);
		// view的LayoutParams
		RelativeLayout.LayoutParams contentLayout = new RelativeLayout.LayoutParams(w, h);
		contentLayout.topMargin = posY;
		contentLayout.leftMargin = posX;
		contentLayout.rightMargin = posX;
		contentLayout.addRule(RelativeLayout.CENTER_HORIZONTAL);
		view.addView(s_instance.mWebView, contentLayout);
	}
	
	public void callWebPage(String url){
		// startActivity throws ActivityNotFoundException if no app can handle the parsed URI.
		Log.d(TAG, "callWebPage " + url);
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_VIEW);
		Uri content_url = Uri.parse(url);
		intent.setData(content_url);
		startActivity(intent);	
	}
	
	public static void exit(final String alertBody1, final int haveTime1,
			final int myType1, final String alertBody2, final int haveTime2,
			final int myType2, final String alertBody3, final int haveTime3,
			final int myType3, final String alertBody4, final int haveTime4,
			final int myType4, final String alertBody5, final int haveTime5,
			final int myType5, final String alertBody6, final int haveTime6,
			final int myType6, final String alertBody7, final int haveTime7,
			final int myType7, final String alertBody8, final int haveTime8,final int myType8){
		// Confirming schedules the eight slots through push and then ends the process with
		// System.exit(0). Cancelling only dismisses the dialog.
		s_instance.runOnUiThread(new Runnable() {
            public void run() { 
			     new AlertDialog.Builder(s_instance)
			         .setTitle("提示")  
			         .setMessage("确定退出吗")  
			         .setIcon(R.drawable.icon)  
			         .setPositiveButton("确定", new DialogInterface.OnClickListener() {    
			          
			             @Override    
			             public void onClick(DialogInterface dialog, int which) {    
			            	 //添加推送
			            	 s_instance.push(alertBody1, haveTime1,
				 		    				myType1, alertBody2, haveTime2,
				 		    				myType2, alertBody3, haveTime3,
				 		    				myType3, alertBody4, haveTime4,
				 		    				myType4, alertBody5, haveTime5,
				 		    				myType5, alertBody6, haveTime6,
				 		    				myType6, alertBody7, haveTime7,
				 		    				myType7, alertBody8, haveTime8,
				 		    				myType8);
				             System.exit(0);    
					         }    
					     })    
			             .setNegativeButton("取消", new DialogInterface.OnClickListener() {    
					              
					        @Override    
					        public void onClick(DialogInterface dialog, int which) {    
					           dialog.dismiss();    
					      }    
			         }).show();
			}
	    });
		
	}
	
	public void checkNetwork(){
		Log.e("当前没有拥有网络", "hehe");
		// Shows a dialog only when APNUtil reports no network. Its settings button opens the
		// system settings with request code 0, and its other button ends the process.
		if(!APNUtil.isNetworkAvailable(this)){
			AlertDialog.Builder ab = new AlertDialog.Builder(this);
			ab.setMessage("网络未连接,请设置网络");
			ab.setPositiveButton("设置", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {					
					Intent intent = new Intent(Settings.ACTION_SETTINGS);	
					Sango.this.startActivityForResult(intent, 0);
				}
			});
			ab.setNegativeButton("退出", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					System.exit(0);
				}
			});
			ab.show();
		}
	}
	
	final void push(String alertBody1, int haveTime1,
			int myType1, String alertBody2, int haveTime2,
			int myType2, String alertBody3, int haveTime3,
			int myType3, String alertBody4, int haveTime4,
			int myType4, String alertBody5, int haveTime5,
			int myType5, String alertBody6, int haveTime6,
			int myType6, String alertBody7, int haveTime7,
			int myType7, String alertBody8, int haveTime8,
			int myType8){
		// Each of the eight slots is scheduled unless its myType is 2. The call gets the delay,
		// the body, the app_name string, the body again and the type. For example, slot types 0, 2
		// and 1 schedule the first and third slots only.
		if(myType1 != 2)
			MyPushService.addNotification(haveTime1, alertBody1,this.getApplicationContext().getString(R.string.app_name), alertBody1, myType1);
		if(myType2 != 2)
			MyPushService.addNotification(haveTime2, alertBody2,this.getApplicationContext().getString(R.string.app_name), alertBody2, myType2);
		if(myType3 != 2)
			MyPushService.addNotification(haveTime3, alertBody3,this.getApplicationContext().getString(R.string.app_name), alertBody3, myType3);
		if(myType4 != 2)
			MyPushService.addNotification(haveTime4, alertBody4,this.getApplicationContext().getString(R.string.app_name), alertBody4, myType4);
		if(myType5 != 2)
			MyPushService.addNotification(haveTime5, alertBody5,this.getApplicationContext().getString(R.string.app_name), alertBody5, myType5);
		if(myType6 != 2)
			MyPushService.addNotification(haveTime6, alertBody6,this.getApplicationContext().getString(R.string.app_name), alertBody6, myType6);
		if(myType7 != 2)
			MyPushService.addNotification(haveTime7, alertBody7,this.getApplicationContext().getString(R.string.app_name), alertBody7, myType7);
		if(myType8 != 2)
			MyPushService.addNotification(haveTime8, alertBody8,this.getApplicationContext().getString(R.string.app_name), alertBody8, myType8);
	}
	
	private void initBD(){
		 // 初始化 百度统计
        mActivityAnalytics = new ActivityAnalytics(this);
        // 打开百度广告弹窗入口
        mActivityAdPage = new ActivityAdPage(this, new ActivityAdPage.Listener() {

            @Override
            public void onClose() {
                // doNothing
            }
        });
	}
	
	private void loginBD(){
		BDGameSDK.login(new IResponse<Void>() {                     
            @Override
            public void onResponse(int resultCode, String resultDesc,                  
                    Void extraData) {             
                // Only result code 0 produces an answer: the login uid and access token are joined
                // with a comma and sent to logonfnc. For any other code the Lua callback is
                // neither called nor released.
                switch (resultCode) {      
                case 0:
                {
                    //登录成功，开始构造你的游戏逻辑
                	String uid = BDGameSDK.getLoginUid();
      		    	String token = BDGameSDK.getLoginAccessToken();
      		    	cbLogon(uid+","+token);
                }
                    break;
                default:
                    // 登录失败
                    break;
                }
            }    
        });
	}
	
	public void cbLogon(String sid){
		Log.d("sid_sid", sid);
		// For a login, sid has the form uid,token.
		callLuaOnGLThread(logonfnc, sid);
	}
	
	/**
	 * The SDK and dialogs answer on the UI thread or the SDK's own, but Lua must only be entered on
	 * the GL thread: the function is called there with the value and released after its single
	 * use.
	 */
	private void callLuaOnGLThread(final int luaFunction, final String value){
		runOnGLThread(new Runnable() {
			public void run() {
				Cocos2dxLuaJavaBridge.callLuaFunctionWithString(luaFunction, value);
				Cocos2dxLuaJavaBridge.releaseLuaFunction(luaFunction);
			}
		});
	}
	

    //支付功能
    private void payBD(String orderId, String productName, int amount) {
        // amount goes to setTotalPriceCent unchanged, and orderId becomes the cooperator order
        // serial.
        PayOrderInfo payOrderInfo = new PayOrderInfo();
        payOrderInfo.setCooperatorOrderSerial(orderId);
        payOrderInfo.setProductName(productName);
        payOrderInfo.setTotalPriceCent(amount);
        payOrderInfo.setExtInfo("");
        BDGameSDK.pay(payOrderInfo, null, new IResponse<PayOrderInfo>() {
            @Override
            public void onResponse(int resultCode, String resultDesc, PayOrderInfo extraData) {

                // Only codes 0, -31, -32 and -30 reach Lua. For any other code the callback is
                // neither called nor released.
                switch (resultCode) {

                    case 0:

                        //支付成功, 建议在此处对用户进行充值
                    	onPayResult("success");
                        break;

                    case -31:

                        //支付失败
                        onPayResult("fail");
                        break;

                    case -32:

                        onPayResult("fail");
                        break;

                    case -30:

                        onPayResult("fail");
                        break;
                }
            }
        });
    }
    
	/**
	 * Reports the result string ("success" or "fail") through the callback id stored in logonfnc
	 * and then releases it on the GL thread, so it must not be called twice for one request.
	 */
	public void onPayResult(String result){
		callLuaOnGLThread(logonfnc, result);
	}
	
    private void setSuspendWindowChangeAccountListener() {       
        BDGameSDK.setSuspendWindowChangeAccountListener(new IResponse<Void>() {
            @Override
            public void onResponse(int resultCode, String resultDesc, Void extraData) {
                switch (resultCode) {
                    // Codes 0 and -21 both close the web view and fire the re-login callback on
                    // the GL thread, which is released afterward, so Lua must register a new
                    // relogonfcn before the next switch.
                    case 0:
                        //切换账号成功，重新登录
                    	closeWebView();
                    	callLuaOnGLThread(relogonfcn, "");
                        break;
                    case -21:
                        //触发切换账号逻辑
                    	closeWebView();
                    	callLuaOnGLThread(relogonfcn, "");
                        break;
                    default:
                        break;
                }
            }
        });
    }
    
    private void setSessionInvalidListener() {       
        // Only result code 0 is handled, the same way as an account switch: the web view closes,
        // and relogonfcn is called and then released.
        BDGameSDK.setSessionInvalidListener(new IResponse<Void>() {
            @Override
            public void onResponse(int resultCode, String resultDesc, Void extraData) {
                if(resultCode == 0){  // session失效逻辑,游戏必须作出处理
                	closeWebView();
                	callLuaOnGLThread(relogonfcn, "");

                }
            }
        });
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        mActivityAdPage.onResume();
        mActivityAnalytics.onResume();
        Log.e("onResume","myonResume");
        //清除通知    
        MyPushService.cleanAllNotification();
        Intent intentService=new Intent(this,MyPushService.class);
        stopService(intentService);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Only the ad page receives onStop; analytics gets only onResume and onPause.
        mActivityAdPage.onStop();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mActivityAdPage.onPause();
        mActivityAnalytics.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mActivityAdPage.onDestroy();
        // The SDK is destroyed after the ad page.
        BDGameSDK.destroy();
    }
}
