/*
 * Implements all four MKSearchListener callbacks with empty bodies. A subclass that leaves a
 * callback alone therefore drops that result and its error code silently, with no log and no
 * reply.
 */
package com.uzmap.pkg.uzmodules.uzBaiduMap.MapEngine;

import com.baidu.mapapi.search.MKAddrInfo;
import com.baidu.mapapi.search.MKDrivingRouteResult;
import com.baidu.mapapi.search.MKSearchListener;
import com.baidu.mapapi.search.MKTransitRouteResult;
import com.baidu.mapapi.search.MKWalkingRouteResult;

/**
 * Ignores every search result, so that a listener overrides only the results it handles.
 */
public class MySearchAdapter implements MKSearchListener {

	@Override
	public void onGetDrivingRouteResult(MKDrivingRouteResult res, int error) {
	}

	@Override
	public void onGetTransitRouteResult(MKTransitRouteResult res, int error) {
	}

	@Override
	public void onGetWalkingRouteResult(MKWalkingRouteResult res, int error) {
	}

	@Override
	public void onGetAddrResult(MKAddrInfo addrInfo, int error) {
	}
}
