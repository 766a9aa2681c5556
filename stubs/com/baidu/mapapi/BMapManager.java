/*
 * Stand-in for the Baidu map SDK's engine manager. Its key check is a licence server, so it always
 * refuses (300); the network state is the device's (no active network: 2).
 */
package com.baidu.mapapi;

import android.content.Context;
import android.net.ConnectivityManager;

public class BMapManager {

	private Context context;

	public BMapManager(Context context) {
		this.context = context;
	}

	public void init(MKGeneralListener listener) {
		ConnectivityManager connectivity = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivity.getActiveNetworkInfo() == null) {
			listener.onGetNetworkState(2);
		}
		listener.onGetPermissionState(300);
	}
}
