/* Stand-in for the Baidu map SDK: the overlay of a driving or walking route. */
package com.baidu.mapapi.map;

import android.content.Context;

import com.baidu.mapapi.search.MKRoute;

public class RouteOverlay extends ItemizedOverlay {

	public RouteOverlay(Context context, MapView mapView) {
		super(context, mapView);
	}

	public void setData(MKRoute route) {
		start = route.getStart();
		end = route.getEnd();
	}
}
