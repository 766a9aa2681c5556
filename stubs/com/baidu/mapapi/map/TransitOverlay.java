/* Stand-in for the Baidu map SDK: the overlay of a transit plan. */
package com.baidu.mapapi.map;

import android.content.Context;

import com.baidu.mapapi.search.MKTransitRoutePlan;

public class TransitOverlay extends ItemizedOverlay {

	public TransitOverlay(Context context, MapView mapView) {
		super(context, mapView);
	}

	public void setData(MKTransitRoutePlan plan) {
		start = plan.getStart();
		end = plan.getEnd();
	}
}
