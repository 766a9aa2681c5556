/* Stand-in for the Baidu map SDK: a transit route search result. */
package com.baidu.mapapi.search;

public class MKTransitRouteResult extends MKRouteResult<MKTransitRoutePlan> {
}
