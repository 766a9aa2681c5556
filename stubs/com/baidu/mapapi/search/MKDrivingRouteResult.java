/* Stand-in for the Baidu map SDK: a driving route search result. */
package com.baidu.mapapi.search;

public class MKDrivingRouteResult extends MKRouteResult<MKRoutePlan> {
}
