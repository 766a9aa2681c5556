/* Stand-in for the Baidu map SDK: a point in integer microdegrees. */
package com.baidu.platform.comapi.basestruct;

public class GeoPoint {

	private int latE6;
	private int lonE6;

	public GeoPoint(int latE6, int lonE6) {
		this.latE6 = latE6;
		this.lonE6 = lonE6;
	}

	public int getLatitudeE6() {
		return latE6;
	}

	public int getLongitudeE6() {
		return lonE6;
	}

	@Override
	public String toString() {
		return latE6 + "," + lonE6;
	}
}
