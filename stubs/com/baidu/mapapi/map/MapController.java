/* Stand-in for the Baidu map SDK's map controller: keeps the last span and centre it was given. */
package com.baidu.mapapi.map;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class MapController {

	public int latSpanE6;
	public int lonSpanE6;
	public GeoPoint center;

	/**
	 * This stub only records the span, while the SDK's controller zooms the map to it.
	 */
	public void zoomToSpan(int latSpanE6, int lonSpanE6) {
		this.latSpanE6 = latSpanE6;
		this.lonSpanE6 = lonSpanE6;
	}

	public void animateTo(GeoPoint point) {
		center = point;
	}
}
