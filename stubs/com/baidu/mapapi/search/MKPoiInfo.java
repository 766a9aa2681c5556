/* Stand-in for the Baidu map SDK: a place that the route search knows. */
package com.baidu.mapapi.search;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class MKPoiInfo {

	public String city;
	public String name;
	public GeoPoint pt;
}
