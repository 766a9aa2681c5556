/* Stand-in for the Baidu map SDK: an overlay drawn between a start and an end point. */
package com.baidu.mapapi.map;

import android.content.Context;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class ItemizedOverlay {

	protected GeoPoint start;
	protected GeoPoint end;

	public ItemizedOverlay(Context context, MapView mapView) {
	}

	public int getLatSpanE6() {
		return Math.abs(end.getLatitudeE6() - start.getLatitudeE6());
	}

	public int getLonSpanE6() {
		return Math.abs(end.getLongitudeE6() - start.getLongitudeE6());
	}
}
