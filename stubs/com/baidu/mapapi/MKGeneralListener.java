/* Stand-in for the Baidu map SDK: the engine's answers to BMapManager.init. */
package com.baidu.mapapi;

public interface MKGeneralListener {

	void onGetNetworkState(int iError);

	void onGetPermissionState(int iError);
}
