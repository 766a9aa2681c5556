/*
 * Plans a driving, transit or walking route with the Baidu map search API. It draws the first plan
 * of the result as an overlay on the map and returns the route's text steps through the module
 * context as JSON. The constructor ties an MKSearch to a MySearch listener. setModuleContext and
 * then searchButtonProcess send a request, and the SDK answers through MySearch, which reads the
 * same moduleContext for the overlay id and the reply. ret and err are shared reply objects whose
 * keys are added before each callback and removed after it. overlayMap ties each request id to its
 * overlay so removeMapRoute can later take it off the map.
 */
package com.uzmap.pkg.uzmodules.uzBaiduMap.MapEngine;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.MKGeneralListener;
import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.RouteOverlay;
import com.baidu.mapapi.map.TransitOverlay;
import com.baidu.mapapi.search.MKAddrInfo;
import com.baidu.mapapi.search.MKDrivingRouteResult;
import com.baidu.mapapi.search.MKPlanNode;
import com.baidu.mapapi.search.MKPoiInfo;
import com.baidu.mapapi.search.MKRoute;
import com.baidu.mapapi.search.MKSearch;
import com.baidu.mapapi.search.MKSearchListener;
import com.baidu.mapapi.search.MKTransitRouteResult;
import com.baidu.mapapi.search.MKWalkingRouteResult;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RoutePlanActivity {

	private MapView mMapView;
	private BMapManager manager;
	private Activity appActivity;
	private UZModuleContext moduleContext;
	/**
	 * Keyed by the "id" from moduleContext at the moment a result arrives. A later result under
	 * the same id replaces the entry, so removeMapRoute then finds only the newer overlay.
	 */
	private Map<String, ItemizedOverlay> overlayMap = new HashMap<String, ItemizedOverlay>();

	MKSearch mSearch = null;
	private MKSearchListener listener;
	MKRoute route = null;
	TransitOverlay transitOverlay = null;
	RouteOverlay routeOverlay = null;
	boolean useDefaultIcon = false;
	/**
	 * Set by the callbacks to 0 for drive, 1 for transit and 2 for walk. It stays -1 until a route
	 * result succeeds.
	 */
	int searchType = -1;

	/**
	 * Reused for every reply instead of building a new object, so keys added for one callback are
	 * removed afterwards to keep them out of the next reply.
	 */
	private JSONObject ret = new JSONObject();
	private JSONObject err = new JSONObject();

	/**
	 * manager may be null. In that case init builds a manager from the activity before the search
	 * is set up.
	 */
	public RoutePlanActivity(MapView mapView, BMapManager manager,
			Activity activity) {
		mMapView = mapView;
		this.manager = manager;
		appActivity = activity;
		init();
	}

	/**
	 * 初始化
	 */
	private void init() {
		// The listener must exist before mSearch.init, which registers it to receive every search
		// result.
		listener = new MySearch();
		if (manager == null) {
			initManager();
		}
		// 百度路线规划初始化
		mSearch = new MKSearch();
		// The search is bound to whichever manager is now set, either the one passed in or the one
		// built by initManager.
		mSearch.init(manager, listener);
	}
	/**
	 * 设置回调上下文
	 * 
	 * @param moduleContext
	 */
	public void setModuleContext(UZModuleContext moduleContext) {
		this.moduleContext = moduleContext;
	}
	/**
	 * 初始化manager
	 */
	private void initManager() {
		if (manager == null) {
			manager = new BMapManager(appActivity.getApplicationContext());
			// Only permission code 300 and network code 2 show a toast. Any other code passed to
			// these callbacks is ignored.
			manager.init(new MKGeneralListener() {
				@Override
				public void onGetPermissionState(int iError) {
					if (iError == 300) {
						Toast.makeText(appActivity, "未通过验证", Toast.LENGTH_LONG)
								.show();
					}
				}

				@Override
				public void onGetNetworkState(int iError) {
					if (iError == 2) {
						Toast.makeText(appActivity, "无网络", Toast.LENGTH_LONG)
								.show();
					}
				}
			});
		}
	}
	/**
	 * 搜索
	 */
	public void searchButtonProcess() {
		// setModuleContext must have been called first, since the request is read from
		// moduleContext.
		JSONObject stJson = moduleContext.optJSONObject("startPoint");
		JSONObject enJson = moduleContext.optJSONObject("endPoint");
		// Only "drive", "transit" and "walk" start a search. Any other value, or a missing type,
		// sends no request and gives no reply.
		String type = moduleContext.optString("type");
		// 设置起终点信息
		MKPlanNode stNode = new MKPlanNode();
		// Name and point are set independently, so a node may carry a name only, a point only, or
		// both.
		String stName = stJson.optString("name");
		if (!TextUtils.isEmpty(stName)) {
			stNode.name = stName;
		}
		// The optString checks skip the point when either key is missing. optDouble then reads the
		// value as a number.
		if (!TextUtils.isEmpty(stJson.optString("lat"))
				&& !TextUtils.isEmpty(stJson.optString("lon"))){
			double lat = stJson.optDouble("lat");
			double lon = stJson.optDouble("lon");
			// A coordinate of exactly 0 counts as absent. Otherwise degrees are scaled to integer
			// micro-degrees, e.g. lat 39.915, lon 116.404 gives GeoPoint(39915000, 116404000).
			if (lat!=0 && lon!=0) {
				stNode.pt = new GeoPoint(
						(int) (lat * 1E6),
						(int) (lon * 1E6));
			}
		}
		MKPlanNode enNode = new MKPlanNode();
		String enName = enJson.optString("name");
		if (!TextUtils.isEmpty(enName)) {
			enNode.name = enName;
		}
		if (!TextUtils.isEmpty(enJson.optString("lat"))
				&& !TextUtils.isEmpty(enJson.optString("lon"))) {
			double lat = enJson.optDouble("lat");
			double lon = enJson.optDouble("lon");
			if (lat!=0 && lon!=0) {
				enNode.pt = new GeoPoint(
						(int) (lat * 1E6),
						(int) (lon * 1E6));
			}
		}
		// Driving and walking take a city for each end, while transit takes only the start city.
		if ("drive".equals(type)) {
			mSearch.drivingSearch(stJson.optString("city"), stNode,
					enJson.optString("city"), enNode);
		} else if ("transit".equals(type)) {
			mSearch.transitSearch(stJson.optString("city"), stNode, enNode);
		} else if ("walk".equals(type)) {
			mSearch.walkingSearch(stJson.optString("city"), stNode,
					enJson.optString("city"), enNode);
		}
	}
	/**
	 * 删除指定的覆盖物
	 * 
	 * @param moduleContext
	 * @throws Exception
	 */
	public void removeMapRoute(UZModuleContext moduleContext) throws Exception {
		if (mMapView != null) {
			// Each id is looked up in overlayMap. An id with no entry yields null, and removing
			// null leaves the overlay list unchanged. Entries stay in overlayMap after their
			// overlay is removed.
			JSONArray idArr = moduleContext.optJSONArray("idArray");
			for (int i = 0; i < idArr.length(); i++) {
				mMapView.getOverlays().remove(overlayMap.get(idArr.getString(i)));
			}
			// Refreshes once after all removals so the map redraws only once.
			mMapView.refresh();
		}
	}
	/**
	 * Receives the SDK's search results. The three route callbacks share one shape: report
	 * ambiguous endpoints, toast on other failures, otherwise draw plan 0 and return its steps.
	 */
	private class MySearch extends MySearchAdapter{

		@Override
		public void onGetDrivingRouteResult(MKDrivingRouteResult res, int error) {
			// 起点或终点有歧义，返回候选地点
			if (error == 4) {
				ArrayList<MKPoiInfo> stPois = res.getAddrResult().mStartPoiList;
				ArrayList<MKPoiInfo> enPois = res.getAddrResult().mEndPoiList;
				try {
					if (stPois!=null) {
						JSONArray jsonArray = new JSONArray();
						for (MKPoiInfo poi : stPois) {
							JSONObject jsonObject = new JSONObject();
							String city = poi.city;
							String name  = poi.name;
							GeoPoint geoPoint = poi.pt;
							// Candidates carry integer micro-degree coordinates, e.g. 39915000,
							// not the decimal degrees the request takes.
							int lon = geoPoint.getLongitudeE6();
							int lat = geoPoint.getLatitudeE6();
							jsonObject.put("city", city);
							jsonObject.put("name", name);
							jsonObject.put("lon", lon);
							jsonObject.put("lat", lat);
							jsonArray.put(jsonObject);
						}
						err.put("propositionalStarts", jsonArray);
					}
					if (enPois!=null) {
						JSONArray jsonArray = new JSONArray();
						for (MKPoiInfo poi : enPois) {
							JSONObject jsonObject = new JSONObject();
							String city = poi.city;
							String name  = poi.name;
							GeoPoint geoPoint = poi.pt;
							int lon = geoPoint.getLongitudeE6();
							int lat = geoPoint.getLatitudeE6();
							jsonObject.put("city", city);
							jsonObject.put("name", name);
							jsonObject.put("lon", lon);
							jsonObject.put("lat", lat);
							jsonArray.put(jsonObject);
						}
						err.put("propositionalEnds", jsonArray);
					}
					ret.put("status", false);
					err.put("msg", "起点或终点有歧义");
					moduleContext.error(ret, err, false);
				} catch (JSONException e) {
					e.printStackTrace();
				}finally{
					if (ret.has("status")) {
						ret.remove("status");
					}
					if (err.has("msg")) {
						err.remove("msg");
					}
					if (err.has("propositionalStarts")) {
						err.remove("propositionalStarts");
					}
					if (err.has("propositionalEnds")) {
						err.remove("propositionalEnds");
					}
				}
				
				return;	
			}

			// Any other nonzero code, or a null result, only shows a toast. No callback reaches
			// the module context, so the caller gets no reply.
			if (error != 0 || res == null) {
				Toast.makeText(appActivity, "抱歉，未找到结果", Toast.LENGTH_SHORT).show();
				return;
			}
			searchType = 0;
			if (mMapView != null) {
				// Each result adds a new overlay. Earlier ones stay on the map until removed by
				// id.
				routeOverlay = new RouteOverlay(appActivity, mMapView);
			// 此处仅展示一个方案作为示例
				routeOverlay.setData(res.getPlan(0).getRoute(0));
				mMapView.getOverlays().add(routeOverlay);
				// The id is read when the result arrives, so it is whatever moduleContext holds at
				// that moment.
				overlayMap.put(moduleContext.optString("id"),routeOverlay);
				mMapView.refresh();
				// 使用zoomToSpan()绽放地图，使路线能完全显示在地图上
				mMapView.getController().zoomToSpan(routeOverlay.getLatSpanE6(),
						routeOverlay.getLonSpanE6());
				mMapView.getController().animateTo(res.getStart().pt);
			}
			// Keeps the drawn route, plan 0 route 0, available after the callback returns.
			route = res.getPlan(0).getRoute(0);
			//存步骤
			try {
				JSONArray jsonArray = new JSONArray();
				// Each step's content text is added in route order, e.g. a route of 3 steps yields
				// a steps array of 3 strings.
				int numSteps = res.getPlan(0).getRoute(0).getNumSteps();
				for (int i = 0; i < numSteps; i++) {
					jsonArray.put(res.getPlan(0).getRoute(0).getStep(i).getContent());
				}
				ret.put("status", true);
				ret.put("steps", jsonArray);
				moduleContext.success(ret, false);
				// Only "steps" is removed. "status" stays set until the next reply writes it
				// again.
				ret.remove("steps");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		@Override
		public void onGetTransitRouteResult(MKTransitRouteResult res, int error) {
			// Code 4 is handled the same way as in the driving callback, with ambiguous candidates
			// returned through moduleContext.error.
			if (error == 4) {
				ArrayList<MKPoiInfo> stPois = res.getAddrResult().mStartPoiList;
				ArrayList<MKPoiInfo> enPois = res.getAddrResult().mEndPoiList;
				try {
					if (stPois!=null) {
						JSONArray jsonArray = new JSONArray();
						for (MKPoiInfo poi : stPois) {
							JSONObject jsonObject = new JSONObject();
							String city = poi.city;
							String name  = poi.name;
							GeoPoint geoPoint = poi.pt;
							int lon = geoPoint.getLongitudeE6();
							int lat = geoPoint.getLatitudeE6();
							jsonObject.put("city", city);
							jsonObject.put("name", name);
							jsonObject.put("lon", lon);
							jsonObject.put("lat", lat);
							jsonArray.put(jsonObject);
						}
						err.put("propositionalStarts", jsonArray);
					}
					if (enPois!=null) {
						JSONArray jsonArray = new JSONArray();
						for (MKPoiInfo poi : enPois) {
							JSONObject jsonObject = new JSONObject();
							String city = poi.city;
							String name  = poi.name;
							GeoPoint geoPoint = poi.pt;
							int lon = geoPoint.getLongitudeE6();
							int lat = geoPoint.getLatitudeE6();
							jsonObject.put("city", city);
							jsonObject.put("name", name);
							jsonObject.put("lon", lon);
							jsonObject.put("lat", lat);
							jsonArray.put(jsonObject);
						}
						err.put("propositionalEnds", jsonArray);
					}
					ret.put("status", false);
					err.put("msg", "起点或终点有歧义");
					moduleContext.error(ret, err, false);
				} catch (JSONException e) {
					e.printStackTrace();
				}finally{
					if (ret.has("status")) {
						ret.remove("status");
					}
					if (err.has("msg")) {
						err.remove("msg");
					}
					if (err.has("propositionalStarts")) {
						err.remove("propositionalStarts");
					}
					if (err.has("propositionalEnds")) {
						err.remove("propositionalEnds");
					}
				}
				return;
			}
			if (error != 0 || res == null) {
				Toast.makeText(appActivity, "抱歉，未找到结果", Toast.LENGTH_SHORT).show();
				return;
			}

			searchType = 1;
			if (mMapView != null) {
				// A transit overlay takes the whole plan 0 rather than a single route, which is
				// why setData receives res.getPlan(0).
				transitOverlay = new TransitOverlay(appActivity, mMapView);
			// 此处仅展示一个方案作为示例
				transitOverlay.setData(res.getPlan(0));
				mMapView.getOverlays().add(transitOverlay);
				overlayMap.put(moduleContext.optString("id"),transitOverlay);
				mMapView.refresh();
			// 使用zoomToSpan()绽放地图，使路线能完全显示在地图上
				mMapView.getController().zoomToSpan(transitOverlay.getLatSpanE6(),
					transitOverlay.getLonSpanE6());
				mMapView.getController().animateTo(res.getStart().pt);
			}
			try {
				JSONArray jsonArray = new JSONArray();
				// Transit steps are the tip text of each line in plan 0, not route steps. The
				// route field is left unchanged here.
				int numLines = res.getPlan(0).getNumLines();
				for (int i = 0; i < numLines; i++) {
					jsonArray.put(res.getPlan(0).getLine(i).getTip());
				}
				ret.put("status", true);
				ret.put("steps", jsonArray);
				moduleContext.success(ret, false);
				ret.remove("steps");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		@Override
		public void onGetWalkingRouteResult(MKWalkingRouteResult res, int error) {
			// Same ambiguity handling as driving, with candidates returned through
			// moduleContext.error.
			if (error == 4) {
				ArrayList<MKPoiInfo> stPois = res.getAddrResult().mStartPoiList;
				ArrayList<MKPoiInfo> enPois = res.getAddrResult().mEndPoiList;
				try {
					if (stPois!=null) {
						JSONArray jsonArray = new JSONArray();
						for (MKPoiInfo poi : stPois) {
							JSONObject jsonObject = new JSONObject();
							String city = poi.city;
							String name  = poi.name;
							GeoPoint geoPoint = poi.pt;
							int lon = geoPoint.getLongitudeE6();
							int lat = geoPoint.getLatitudeE6();
							jsonObject.put("city", city);
							jsonObject.put("name", name);
							jsonObject.put("lon", lon);
							jsonObject.put("lat", lat);
							jsonArray.put(jsonObject);
						}
						err.put("propositionalStarts", jsonArray);
					}
					if (enPois!=null) {
						JSONArray jsonArray = new JSONArray();
						for (MKPoiInfo poi : enPois) {
							JSONObject jsonObject = new JSONObject();
							String city = poi.city;
							String name  = poi.name;
							GeoPoint geoPoint = poi.pt;
							int lon = geoPoint.getLongitudeE6();
							int lat = geoPoint.getLatitudeE6();
							jsonObject.put("city", city);
							jsonObject.put("name", name);
							jsonObject.put("lon", lon);
							jsonObject.put("lat", lat);
							jsonArray.put(jsonObject);
						}
						err.put("propositionalEnds", jsonArray);
					}
					ret.put("status", false);
					err.put("msg", "起点或终点有歧义");
					moduleContext.error(ret, err, false);
				} catch (JSONException e) {
					e.printStackTrace();
				}finally{
					if (ret.has("status")) {
						ret.remove("status");
					}
					if (err.has("msg")) {
						err.remove("msg");
					}
					if (err.has("propositionalStarts")) {
						err.remove("propositionalStarts");
					}
					if (err.has("propositionalEnds")) {
						err.remove("propositionalEnds");
					}
				}
				return;
			}

			if (error != 0 || res == null) {
				Toast.makeText(appActivity, "抱歉，未找到结果", Toast.LENGTH_SHORT).show();
				return;
			}

			// From here the walking result follows the driving path exactly, apart from searchType
			// being 2.
			searchType = 2;
			if (mMapView != null) {
				routeOverlay = new RouteOverlay(appActivity, mMapView);
			// 此处仅展示一个方案作为示例
				routeOverlay.setData(res.getPlan(0).getRoute(0));
				mMapView.getOverlays().add(routeOverlay);
				overlayMap.put(moduleContext.optString("id"),routeOverlay);
				mMapView.refresh();
			// 使用zoomToSpan()绽放地图，使路线能完全显示在地图上
				mMapView.getController().zoomToSpan(routeOverlay.getLatSpanE6(),routeOverlay.getLonSpanE6());
				mMapView.getController().animateTo(res.getStart().pt);
			}
			route = res.getPlan(0).getRoute(0);
			try {
				JSONArray jsonArray = new JSONArray();
				int numSteps = res.getPlan(0).getRoute(0).getNumSteps();
				for (int i = 0; i < numSteps; i++) {
					jsonArray.put(res.getPlan(0).getRoute(0).getStep(i).getContent());
				}
				ret.put("status", true);
				ret.put("steps", jsonArray);
				moduleContext.success(ret, false);
				ret.remove("steps");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		@Override
		public void onGetAddrResult(MKAddrInfo addrInfo, int error) {
			// Address results are passed on to MySearchAdapter unchanged.
			super.onGetAddrResult(addrInfo, error);
		}
		
	}
}
