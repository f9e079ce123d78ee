package renbezo.seven.sango;

import android.os.Bundle;
import android.os.Message;

/**
 * Static bridge that packs its arguments into a Bundle and posts them to Sango.m_handler, so the
 * work runs on that handler's thread rather than the caller's. Sango.m_handler must already be set
 * before any method here is called. The handler tells requests apart only by msg.what, and reads
 * the Bundle keys written here by name.
 */
public class JavaProxy   {

	/**
	 * Bundle keys and Msg_showWebview must match what Sango.m_handler reads for opening a web view.
	 */
	public static void showWebView(String htmlStr,int x,int y,int w,int h,int type){
		Message msg = new Message();
		Bundle data = new Bundle();
		data.putString("htmlStr", htmlStr);
		data.putInt("x", x);
		data.putInt("y", y);
		data.putInt("w", w);
		data.putInt("h", h);
		data.putInt("type", type);
		msg.setData(data);
		msg.what = Sango.Msg_showWebview;
		Sango.m_handler.sendMessage(msg);
	}
	
	/**
	 * Carries the same keys as showWebView, but with Msg_closeWebview so the handler can tell a close from
	 * an open.
	 */
	public static void closeWebView(String htmlStr,int x,int y,int w,int h,int type){
		Message msg = new Message();
		Bundle data = new Bundle();
		data.putString("htmlStr", htmlStr);
		data.putInt("x", x);
		data.putInt("y", y);
		data.putInt("w", w);
		data.putInt("h", h);
		data.putInt("type", type);
		msg.setData(data);
		msg.what = Sango.Msg_closeWebview;
		Sango.m_handler.sendMessage(msg);
	}
	
	/**
	 * The time is stored with putLong, so the reader must use getLong("time"); getInt would not
	 * return it. Posted with Msg_PUSHMESSAGE, its own, so the handler does not take it for a close.
	 */
	public static void pushMessage(String context,long time,int type){
		Message msg = new Message();
		Bundle data = new Bundle();
		data.putString("context", context);
		data.putLong("time", time);
		data.putInt("type", type);
		msg.setData(data);
		msg.what = Sango.Msg_PUSHMESSAGE;
		Sango.m_handler.sendMessage(msg);
	}
	
	/**
	 * Sends eight notification slots as parallel keys alertBodyN, haveTimeN and myTypeN for N from
	 * 1 to 8. Slot N of each group describes the same notification, so the three groups must stay
	 * aligned.
	 */
	public static void exit(String alertBody1,
			String alertBody2,String alertBody3,String alertBody4,String alertBody5,String alertBody6,String alertBody7,String alertBody8
			,int haveTime1,int haveTime2,int haveTime3,int haveTime4,int haveTime5,int haveTime6,int haveTime7,int haveTime8
			,int myType1,int myType2,int myType3,int myType4,int myType5,int myType6,int myType7,int myType8)
	{
		Message msg = new Message();
		Bundle data = new Bundle();
		
		data.putString("alertBody1", alertBody1);
		data.putString("alertBody2", alertBody2);
		data.putString("alertBody3", alertBody3);
		data.putString("alertBody4", alertBody4);
		data.putString("alertBody5", alertBody5);
		data.putString("alertBody6", alertBody6);
		data.putString("alertBody7", alertBody7);
		data.putString("alertBody8", alertBody8);
		
		data.putInt("haveTime1", haveTime1);
		data.putInt("haveTime2", haveTime2);
		data.putInt("haveTime3", haveTime3);
		data.putInt("haveTime4", haveTime4);
		data.putInt("haveTime5", haveTime5);
		data.putInt("haveTime6", haveTime6);
		data.putInt("haveTime7", haveTime7);
		data.putInt("haveTime8", haveTime8);
		
		
		data.putInt("myType1", myType1);
		data.putInt("myType2", myType2);
		data.putInt("myType3", myType3);
		data.putInt("myType4", myType4);
		data.putInt("myType5", myType5);
		data.putInt("myType6", myType6);
		data.putInt("myType7", myType7);
		data.putInt("myType8", myType8);
		
		msg.setData(data);
		msg.what = Sango.Msg_EXIT;
		Sango.m_handler.sendMessage(msg);
	}
	
	/**
	 * Uses the same eight-slot layout as exit, posted with Msg_PUSHSERVICE.
	 */
	public static void pushService(String alertBody1,
			String alertBody2,String alertBody3,String alertBody4,String alertBody5,String alertBody6,String alertBody7,String alertBody8
			,int haveTime1,int haveTime2,int haveTime3,int haveTime4,int haveTime5,int haveTime6,int haveTime7,int haveTime8
			,int myType1,int myType2,int myType3,int myType4,int myType5,int myType6,int myType7,int myType8)
	{
		Message msg = new Message();
		Bundle data = new Bundle();
		
		data.putString("alertBody1", alertBody1);
		data.putString("alertBody2", alertBody2);
		data.putString("alertBody3", alertBody3);
		data.putString("alertBody4", alertBody4);
		data.putString("alertBody5", alertBody5);
		data.putString("alertBody6", alertBody6);
		data.putString("alertBody7", alertBody7);
		data.putString("alertBody8", alertBody8);
		
		data.putInt("haveTime1", haveTime1);
		data.putInt("haveTime2", haveTime2);
		data.putInt("haveTime3", haveTime3);
		data.putInt("haveTime4", haveTime4);
		data.putInt("haveTime5", haveTime5);
		data.putInt("haveTime6", haveTime6);
		data.putInt("haveTime7", haveTime7);
		data.putInt("haveTime8", haveTime8);
		
		
		data.putInt("myType1", myType1);
		data.putInt("myType2", myType2);
		data.putInt("myType3", myType3);
		data.putInt("myType4", myType4);
		data.putInt("myType5", myType5);
		data.putInt("myType6", myType6);
		data.putInt("myType7", myType7);
		data.putInt("myType8", myType8);
		
		msg.setData(data);
		msg.what = Sango.Msg_PUSHSERVICE;
		Sango.m_handler.sendMessage(msg);
	}
	
	/**
	 * The callback ids go under the short keys "ifcn" and "relogonfcn", which the handler must
	 * read by those exact names.
	 */
	public static void LogonBD(String title,
			String message,int type,int luaCallbackFunction,int relogonCallbackFunction)
	{
		Message msg = new Message();
		Bundle data = new Bundle();
		data.putInt("type", type);
		data.putInt("ifcn", luaCallbackFunction);
		data.putInt("relogonfcn", relogonCallbackFunction);
		msg.setData(data);
		msg.what = Sango.Msg_LOGONBD;
		Sango.m_handler.sendMessage(msg);
	}
	
	/**
	 * The zone and role fields, and the callback id under "ifcn" as in LogonBD and PayBD, are
	 * posted with Msg_SUBMITBD.
	 */
	public static void SubmitBD(String zonename,
			String roleId,String roleName,String roleLevel,int zoneId,int luacb)
	{
		Message msg = new Message();
		Bundle data = new Bundle();
		data.putString("zonename", zonename);
		data.putString("roleId", roleId);
		data.putString("roleName", roleName);
		data.putString("roleLevel", roleLevel);
		data.putInt("zoneId", zoneId);
		data.putInt("ifcn", luacb);
		msg.setData(data);
		msg.what = Sango.Msg_SUBMITBD;
		Sango.m_handler.sendMessage(msg);
	}
	
	/**
	 * The payment callback id goes under "ifcn", the same key LogonBD uses, so the handler tells
	 * the two apart only by what (Msg_PAYBD versus Msg_LOGONBD).
	 */
	public static void PayBD(String orderId,
			String productName,int amount,int luaCallbackFunction)
	{
		Message msg = new Message();
		Bundle data = new Bundle();
		data.putString("orderId", orderId);
		data.putString("productName", productName);
		data.putInt("amount", amount);
		data.putInt("ifcn", luaCallbackFunction);
		msg.setData(data);
		msg.what = Sango.Msg_PAYBD;
		Sango.m_handler.sendMessage(msg);
	}
}
