/*
 * Posts delayed and repeating local notifications from a started service. addNotification packs a
 * delay in seconds, the texts and a repeat count in days into an Intent and starts the service;
 * onStartCommand turns each intent into a TimerTask on one static Timer, which builds and posts
 * the notification once or at a fixed period. cleanAllNotification cancels every shown
 * notification and the Timer, dropping all pending tasks, and clears the field so the next start
 * builds a new Timer.
 */
package renbezo.seven.sango;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.format.DateUtils;
import android.util.Log;

import com.evrador.burningsango.baidu.dk.R;

import java.util.Timer;
import java.util.TimerTask;

public class MyPushService extends Service  {
	/**
	 * Shared by every scheduled task; null before the first start and after cleanAllNotification.
	 */
	static Timer timer = null;
	
	//清除所有Notification
	public static void cleanAllNotification()
	{
		NotificationManager mn = (NotificationManager) Sango.getContext().getSystemService(NOTIFICATION_SERVICE);		
		mn.cancelAll();
		// A cancelled Timer throws IllegalStateException on schedule, so the field is nulled for
		// onStartCommand to replace it.
		if (timer!=null) {
			timer.cancel();
			timer=null;
		}
	}
	//动态创建计时器实现delayTime时间后，执行该notification。  
	public static void addNotification(int delayTime,String tickerText,String contentTitle,String contentText,int myType){  
		Intent  intent = new Intent(Sango.getContext(), MyPushService.class);  	
		intent.putExtra("delayTime", delayTime);
		intent.putExtra("tickerText", tickerText);
		intent.putExtra("contentTitle", contentTitle);
		intent.putExtra("contentText", contentText);
		intent.putExtra("myType", myType);
		// Each call reaches onStartCommand and adds one more task; earlier tasks stay scheduled.
		Sango.getContext().startService(intent);	
	}  
	@Override  
	public void onCreate(){  
		Log.e("addNotification", "===========create=======");
	}

	/**
	 * Returning null means the service can only be started, not bound.
	 */
	@Override  
	public IBinder onBind(Intent arg0) {  
		return null;  
	}  
	@Override  
	public int onStartCommand(final Intent intent,int flags,int startId){  
		// A null intent schedules nothing.
		if (intent==null) {  
			Log.e("push", "intent == null");
		}
		else {
			Log.e("push", "intent != null");
			Log.e("push", intent.getStringExtra("tickerText"));
			Log.e("push", intent.getStringExtra("contentTitle"));
			Log.e("push", Integer.toString(intent.getIntExtra("delayTime", 0)));
			// myType 为重复间隔天数，0 表示只通知一次
			long period=DateUtils.DAY_IN_MILLIS*intent.getIntExtra("myType", 0);
			// delayTime is in seconds: 30 becomes 30,000 ms before the first notification.
			int delay=1000*intent.getIntExtra("delayTime", 0);

			if (timer==null) {
				timer= new Timer();
			}

			// One-shot notifications open Sango as a launcher MAIN intent; repeating ones open
			// LogoActivity in a new task, going through the logo screen and SDK init.
			if(period == 0){  				
				timer.schedule(new TimerTask() {  						
					public void run() {  
						// 创建 Notification 并设置相关参数,此构造函数已经过时（Deprecated）
						NotificationManager mn = (NotificationManager) MyPushService.this.getSystemService(NOTIFICATION_SERVICE);  
						String tickerText = intent.getStringExtra("tickerText");
						
						String contentTitle= intent.getStringExtra("contentTitle");
						String contentText= intent.getStringExtra("contentText");
						// 创建 Intent 对象
						Intent notificationIntent = new Intent(MyPushService.this,Sango.class);
						// PendingIntent.getActivity(context, requestCode, intent,
						// flags)
						// 方法的返回值为 PendingIntent 对象，该对象代表了一个 Activity 的请求
						notificationIntent.setAction("android.intent.action.MAIN");
						notificationIntent.addCategory("android.intent.category.LAUNCHER");
						PendingIntent contentIntent = PendingIntent.getActivity(MyPushService.this, 0, notificationIntent, 0);
						Notification notification = new Notification(R.drawable.icon, tickerText, System.currentTimeMillis());
						// 设置通知铃声为系统的通知铃声
						notification.defaults |= Notification.DEFAULT_SOUND;
						// 设置通知振动
						notification.defaults |= Notification.DEFAULT_VIBRATE;
						// Auto-cancel removes the notification from the bar once it is tapped.
						notification.flags |= Notification.FLAG_AUTO_CANCEL;
						// 为通知设置标题、内容和 PendingIntent
						notification.setLatestEventInfo(MyPushService.this, contentTitle, contentText, contentIntent);
						// 发送通知ID ,status 务必使每个 notification 的 ID 都是不同的，否则会覆盖之前的通知。
						// Truncating the milliseconds to an int gives each posting a new id, so it
						// does not replace an earlier notification.
						int id = (int) System.currentTimeMillis();

						mn.notify(id,notification);
						// 提供一个时间戳用来保证每个 notification 都只被使用一次  

					}  
				}, delay);  
			}else {  
				// This task repeats every period after the first delay until the Timer is
				// cancelled by cleanAllNotification.
				timer.schedule(new TimerTask() {  		

					public void run() {  
						NotificationManager mn = (NotificationManager) MyPushService.this.getSystemService(NOTIFICATION_SERVICE);  
						String tickerText = intent.getStringExtra("tickerText");
						String contentTitle= intent.getStringExtra("contentTitle");
						String contentText= intent.getStringExtra("contentText");
						// 创建 Intent 对象
						Intent notificationIntent = new Intent(MyPushService.this,LogoActivity.class);
						notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						PendingIntent contentIntent = PendingIntent.getActivity(MyPushService.this, 0, notificationIntent, 0);
						Notification notification = new Notification(R.drawable.icon, tickerText, System.currentTimeMillis());
						// 设置通知铃声为系统的通知铃声
						notification.defaults |= Notification.DEFAULT_SOUND;
						// 设置通知振动
						notification.defaults |= Notification.DEFAULT_VIBRATE;
						// 为通知设置标题、内容和 PendingIntent
						notification.flags |= Notification.FLAG_AUTO_CANCEL;
						notification.setLatestEventInfo(MyPushService.this,contentTitle,contentText,contentIntent);
						// 发送通知ID ,status 务必使每个 notification 的 ID 都是不同的，否则会覆盖之前的通知。
						int id = (int) System.currentTimeMillis();

						mn.notify(id,notification);
						
						// 提供一个时间戳用来保证每个 notification 都只被使用一次  

					}  
				}, delay, period);  

			}

		}   
		// If the process is killed, the system restarts the service and delivers the last intent
		// again, which schedules its task anew with the full delay.
		return START_REDELIVER_INTENT;  
	}  

	@Override  
	public void onDestroy(){  
		Log.e("addNotification", "===========destroy=======");
		super.onDestroy();  
	}  
}
