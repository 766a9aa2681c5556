/* Stand-in for the Baidu map SDK: a driving or walking plan, of one route. */
package com.baidu.mapapi.search;

public class MKRoutePlan {

	private MKRoute route;

	MKRoutePlan(MKRoute route) {
		this.route = route;
	}

	/**
	 * The index is ignored here, while in the SDK it picks one of the plan's routes.
	 */
	public MKRoute getRoute(int index) {
		return route;
	}
}
