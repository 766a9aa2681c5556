/*
 * One MapView and one RoutePlanActivity are built per module and kept for its life. All JavaScript
 * calls therefore share one map and one planner, and routes drawn by earlier calls stay on the map
 * until they are removed by id.
 */
package com.uzmap.pkg.uzmodules.uzBaiduMap;

import android.app.Activity;

import com.baidu.mapapi.map.MapView;
import com.uzmap.pkg.uzcore.uzmodule.UZModule;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;
import com.uzmap.pkg.uzmodules.uzBaiduMap.MapEngine.RoutePlanActivity;

/**
 * The module that the host loads: it creates the map view and the route planner, and the host
 * calls its jsmethod_ methods by name from JavaScript.
 */
public class UzBaiduMap extends UZModule {

	MapView mMapView;
	private RoutePlanActivity routePlan;

	public UzBaiduMap(Activity activity) {
		super(activity);
		mMapView = new MapView(mContext);
		routePlan = new RoutePlanActivity(mMapView, null, mContext);
	}

	/**
	 * searchButtonProcess takes no arguments, so this call's context is handed to the planner
	 * before the search runs.
	 */
	public void jsmethod_searchRoute(UZModuleContext moduleContext) {
		routePlan.setModuleContext(moduleContext);
		routePlan.searchButtonProcess();
	}

	public void jsmethod_removeRoute(UZModuleContext moduleContext) throws Exception {
		routePlan.removeMapRoute(moduleContext);
	}
}
