/*
 * Asks the system's ConnectivityManager for the active network and reports whether it is
 * connected, so having no active network at all (null info) counts as unavailable.
 */
package renbezo.seven.sango;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Network helpers used by Sango.checkNetwork.
 */
public class APNUtil {

	// 当前活动网络已连接时返回 true
	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}
}
