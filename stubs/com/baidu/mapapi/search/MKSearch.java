/*
 * Stand-in for the Baidu route search service. It answers the listener at once: a node with a
 * point is used as it is, one without is looked up by a part of its name among the few places
 * below, within the given city; routes are computed from the two ends.
 */
package com.baidu.mapapi.search;

import android.location.Location;
import android.text.TextUtils;

import com.baidu.mapapi.BMapManager;
import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;

public class MKSearch {

	private static final MKPoiInfo[] PLACES = {
			place("北京", "天安门", new GeoPoint(39908000, 116397000)),
			place("北京", "北京西站", new GeoPoint(39894000, 116321000)),
			place("北京", "北京南站", new GeoPoint(39865000, 116378000)),
			place("上海", "外滩", new GeoPoint(31240000, 121490000)),
			place("上海", "上海站", new GeoPoint(31249000, 121455000)),
			place("上海", "上海南站", new GeoPoint(31155000, 121430000)) };

	private MKSearchListener listener;

	public void init(BMapManager manager, MKSearchListener listener) {
		this.listener = listener;
	}

	public void drivingSearch(String startCity, MKPlanNode start, String endCity, MKPlanNode end) {
		MKDrivingRouteResult res = new MKDrivingRouteResult();
		int error = resolve(res, startCity, start, endCity, end);
		if (error == 0) {
			res.plan = new MKRoutePlan(route(res));
		}
		listener.onGetDrivingRouteResult(error == 1 ? null : res, error);
	}

	public void walkingSearch(String startCity, MKPlanNode start, String endCity, MKPlanNode end) {
		MKWalkingRouteResult res = new MKWalkingRouteResult();
		int error = resolve(res, startCity, start, endCity, end);
		if (error == 0) {
			res.plan = new MKRoutePlan(route(res));
		}
		listener.onGetWalkingRouteResult(error == 1 ? null : res, error);
	}

	public void transitSearch(String city, MKPlanNode start, MKPlanNode end) {
		MKTransitRouteResult res = new MKTransitRouteResult();
		int error = resolve(res, city, start, city, end);
		if (error == 0) {
			// The stub gives one line spanning the whole trip, while the SDK's plan lists the
			// lines actually ridden.
			res.plan = new MKTransitRoutePlan(res.start.pt, res.end.pt, new MKLine("从" + res.start.name
					+ "乘车" + distance(res) + "米到达" + res.end.name));
		}
		listener.onGetTransitRouteResult(error == 1 ? null : res, error);
	}

	/**
	 * Sets the result's ends and answers 0; with a node that matches several places, sets its
	 * candidates and answers 4; with one that matches none, answers 1.
	 */
	private static int resolve(MKRouteResult<?> res, String startCity, MKPlanNode start,
			String endCity, MKPlanNode end) {
		ArrayList<MKPoiInfo> starts = find(startCity, start);
		ArrayList<MKPoiInfo> ends = find(endCity, end);
		if (starts.isEmpty() || ends.isEmpty()) {
			return 1;
		}
		if (starts.size() > 1 || ends.size() > 1) {
			res.addr.mStartPoiList = starts.size() > 1 ? starts : null;
			res.addr.mEndPoiList = ends.size() > 1 ? ends : null;
			return 4;
		}
		res.start = node(starts.get(0));
		res.end = node(ends.get(0));
		return 0;
	}

	private static ArrayList<MKPoiInfo> find(String city, MKPlanNode node) {
		ArrayList<MKPoiInfo> found = new ArrayList<MKPoiInfo>();
		if (node.pt != null) {
			found.add(place(city, node.name != null ? node.name : node.pt.toString(), node.pt));
		} else if (node.name != null) {
			for (MKPoiInfo place : PLACES) {
				if (place.name.contains(node.name)
						&& (TextUtils.isEmpty(city) || place.city.equals(city))) {
					found.add(place);
				}
			}
		}
		return found;
	}

	/**
	 * The stub builds a three-step route over the straight-line distance between the ends, while
	 * the SDK's service returns steps along real roads.
	 */
	private static MKRoute route(MKRouteResult<?> res) {
		return new MKRoute(res.start.pt, res.end.pt, new MKStep("从" + res.start.name + "出发"),
				new MKStep("前行" + distance(res) + "米"), new MKStep("到达" + res.end.name));
	}

	/** The straight-line distance between the result's ends, in metres. */
	private static int distance(MKRouteResult<?> res) {
		float[] metres = new float[1];
		Location.distanceBetween(res.start.pt.getLatitudeE6() / 1E6,
				res.start.pt.getLongitudeE6() / 1E6, res.end.pt.getLatitudeE6() / 1E6,
				res.end.pt.getLongitudeE6() / 1E6, metres);
		return Math.round(metres[0]);
	}

	private static MKPoiInfo place(String city, String name, GeoPoint pt) {
		MKPoiInfo place = new MKPoiInfo();
		place.city = city;
		place.name = name;
		place.pt = pt;
		return place;
	}

	private static MKPlanNode node(MKPoiInfo place) {
		MKPlanNode node = new MKPlanNode();
		node.name = place.name;
		node.pt = place.pt;
		return node;
	}
}
