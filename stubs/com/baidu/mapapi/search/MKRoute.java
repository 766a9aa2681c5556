/* Stand-in for the Baidu map SDK: a driving or walking route, its ends and its steps. */
package com.baidu.mapapi.search;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class MKRoute {

	private GeoPoint start;
	private GeoPoint end;
	private MKStep[] steps;

	MKRoute(GeoPoint start, GeoPoint end, MKStep... steps) {
		this.start = start;
		this.end = end;
		this.steps = steps;
	}

	public GeoPoint getStart() {
		return start;
	}

	public GeoPoint getEnd() {
		return end;
	}

	public int getNumSteps() {
		return steps.length;
	}

	public MKStep getStep(int index) {
		return steps[index];
	}
}
