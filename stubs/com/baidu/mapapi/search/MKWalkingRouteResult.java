/* Stand-in for the Baidu map SDK: a walking route search result. */
package com.baidu.mapapi.search;

public class MKWalkingRouteResult extends MKRouteResult<MKRoutePlan> {
}
