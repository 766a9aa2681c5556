/* Stand-in for the Baidu map SDK: a route's start or end, by name, by point or both. */
package com.baidu.mapapi.search;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class MKPlanNode {

	public String name;
	public GeoPoint pt;
}
