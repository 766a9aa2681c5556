/* Stand-in for the Baidu map SDK: a candidate city; the route search stand-in offers none. */
package com.baidu.mapapi.search;

public class MKCityListInfo {
}
