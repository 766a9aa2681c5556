/* Stand-in for the Baidu map SDK: a transit plan, its ends and its lines. */
package com.baidu.mapapi.search;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class MKTransitRoutePlan {

	private GeoPoint start;
	private GeoPoint end;
	private MKLine[] lines;

	MKTransitRoutePlan(GeoPoint start, GeoPoint end, MKLine... lines) {
		this.start = start;
		this.end = end;
		this.lines = lines;
	}

	public GeoPoint getStart() {
		return start;
	}

	public GeoPoint getEnd() {
		return end;
	}

	public int getNumLines() {
		return lines.length;
	}

	public MKLine getLine(int index) {
		return lines[index];
	}
}
