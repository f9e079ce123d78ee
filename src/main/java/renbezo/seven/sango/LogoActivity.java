/*
 * Shows the logo layout while the Baidu game SDK initializes, then opens Sango. Only an init
 * result code of 0 creates the handler, timer task and timer; one second later the task posts an
 * empty message to the handler, and the handler starts Sango. Any other result code schedules
 * nothing, so the logo stays on screen. The activity finishes itself whenever it stops.
 */
package renbezo.seven.sango;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.baidu.gamesdk.BDGameSDK;
import com.baidu.gamesdk.BDGameSDKSetting;
import com.baidu.gamesdk.IResponse;
import com.evrador.burningsango.baidu.dk.R;

import java.util.Timer;
import java.util.TimerTask;

public class LogoActivity extends Activity {

	private LogoHandler mHandler = null;
	private LogoTask mTask = null;
	private Timer mTimer = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		initBDGameSDK();//初始化百度SDK
		setContentView(R.layout.logo_layout);// 展示Logo图标

		
	}

	/**
	 * All settings are applied before BDGameSDK.init, which reads them and reports back through
	 * the IResponse callback.
	 */
	private void initBDGameSDK() {
		BDGameSDKSetting mBDGameSDKSetting = new BDGameSDKSetting();
		
		// 设置appID，appKey，域名，横竖屏
		mBDGameSDKSetting.setAppID(0);
		mBDGameSDKSetting.setAppKey("YOUR_APP_KEY");
		mBDGameSDKSetting.setDomain(BDGameSDKSetting.Domain.RELEASE);
		mBDGameSDKSetting.setOrientation(BDGameSDKSetting.Orientation.PORTRAIT);

		// 注册监听百度SDK初始化返回值，获取初始化接口返回值的方式
		BDGameSDK.init(this, mBDGameSDKSetting, new IResponse<Void>() {

			@Override
			public void onResponse(int resultCode, String resultDesc, Void extraData) {
				switch (resultCode) {
				case 0:// 初始化成功
                        // The handler must exist before the timer fires, because LogoTask reads
                        // mHandler when it runs 1000 ms later.
                        mHandler = new LogoHandler();
				        mTask = new LogoTask();
				        mTimer = new Timer();
				        mTimer.schedule(mTask, 1000);
					Log.e("baidu","初始化成功");
					break;
				default:
					Log.e("baidu","初始化失败");// 初始化失败
					break;
				}

			}
		});

	}
	

	@Override
	protected void onStop() {
		super.onStop();
		finish();
	}

	@SuppressLint("HandlerLeak")
	class LogoHandler extends Handler {
		public void handleMessage(android.os.Message msg) {
			Intent intent = new Intent(LogoActivity.this, Sango.class);// 接收到消息后调入Sango类（主要的类）
			startActivity(intent);
		}
	}

	class LogoTask extends TimerTask {
		@Override
		public void run() {
			mTimer.cancel();
			Message.obtain(mHandler).sendToTarget();
		}
	}
}
