/* Stand-in for the Baidu map SDK: the candidates for an ambiguous start or end. */
package com.baidu.mapapi.search;

import java.util.ArrayList;

public class MKAddrInfo {

	public ArrayList<MKPoiInfo> mStartPoiList;
	public ArrayList<MKPoiInfo> mEndPoiList;
}
