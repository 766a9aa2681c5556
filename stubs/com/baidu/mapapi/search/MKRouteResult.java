/* Stand-in part of the Baidu map SDK: what the three route results share; each holds one plan. */
package com.baidu.mapapi.search;

public class MKRouteResult<P> {

	MKPlanNode start;
	MKPlanNode end;
	P plan;
	MKAddrInfo addr = new MKAddrInfo();

	public MKPlanNode getStart() {
		return start;
	}

	/**
	 * The index is ignored here, while in the SDK it picks one of the result's plans.
	 */
	public P getPlan(int index) {
		return plan;
	}

	public MKAddrInfo getAddrResult() {
		return addr;
	}
}
