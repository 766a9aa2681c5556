/*
 * Checks the module against the stub engine and search. Each test gets a fresh Activity and
 * module, calls jsmethod_searchRoute or jsmethod_removeRoute with JSON parameters, and then reads
 * the recorded replies, the toasts, and the map's overlays, span and centre.
 */
package com.uzmap.pkg.uzmodules.uzBaiduMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;

import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.MapController;
import com.baidu.mapapi.map.TransitOverlay;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UzBaiduMapTest {

	private Activity activity;
	private UzBaiduMap module;

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		module = new UzBaiduMap(activity);
	}

	/**
	 * Returns the replies in the order they were made; an empty list means the call answered
	 * nothing.
	 */
	private List<String> search(String param) throws Exception {
		UZModuleContext context = new UZModuleContext(new JSONObject(param));
		module.jsmethod_searchRoute(context);
		return context.replies;
	}

	/**
	 * Spans are the absolute differences between the ends in microdegrees: |39894000 − 39908000| =
	 * 14000 and |116321000 − 116397000| = 76000, and the map centres on the start. The end has no
	 * name, so it is labelled by its point's text, which gives 到达39894000,116321000.
	 */
	@Test
	public void drivingRouteBetweenPointsIsDrawnZoomedAndReported() throws Exception {
		assertEquals(Arrays.asList("success {\"status\":true,\"steps\":[\"从天安门出发\",\"前行6683米\","
				+ "\"到达39894000,116321000\"]}"),
				search("{id:'a', type:'drive', startPoint:{name:'天安门', lat:39.908, lon:116.397, city:'北京'},"
						+ " endPoint:{lat:39.894, lon:116.321, city:'北京'}}"));
		assertEquals(1, module.mMapView.getOverlays().size());
		MapController controller = module.mMapView.getController();
		assertEquals(14000, controller.latSpanE6);
		assertEquals(76000, controller.lonSpanE6);
		assertEquals("39908000,116397000", controller.center.toString());
	}

	/**
	 * Transit search takes a single city, so the end's city 北京 does not stop 上海站 from being found.
	 * The only step is the plan's one line tip.
	 */
	@Test
	public void transitRouteBetweenNamesReportsLineTips() throws Exception {
		assertEquals(Arrays.asList("success {\"status\":true,\"steps\":[\"从外滩乘车3480米到达上海站\"]}"),
				search("{id:'t', type:'transit', startPoint:{name:'外滩', city:'上海'},"
						+ " endPoint:{name:'上海站', city:'北京'}}"));
		assertTrue(module.mMapView.getOverlays().get(0) instanceof TransitOverlay);
	}

	/**
	 * '南站' is part of both 北京南站 and 上海南站; the city 北京 leaves only one match, so the search is not
	 * ambiguous.
	 */
	@Test
	public void walkingRouteBetweenNamesIsReported() throws Exception {
		assertEquals(Arrays.asList("success {\"status\":true,\"steps\":[\"从天安门出发\",\"前行5043米\",\"到达北京南站\"]}"),
				search("{id:'w', type:'walk', startPoint:{name:'天安门', city:'北京'},"
						+ " endPoint:{name:'南站', city:'北京'}}"));
		assertEquals("39908000,116397000", module.mMapView.getController().center.toString());
	}

	/**
	 * '上海' is part of the names 上海站 and 上海南站, both in 上海, so the start is ambiguous. The
	 * candidates come back with integer microdegree coordinates, and nothing is drawn.
	 */
	@Test
	public void ambiguousPlaceRepliesCandidatesInMicrodegrees() throws Exception {
		assertEquals(Arrays.asList("error {\"status\":false} {\"propositionalStarts\":["
				+ "{\"city\":\"上海\",\"name\":\"上海站\",\"lon\":121455000,\"lat\":31249000},"
				+ "{\"city\":\"上海\",\"name\":\"上海南站\",\"lon\":121430000,\"lat\":31155000}],"
				+ "\"msg\":\"起点或终点有歧义\"}"),
				search("{type:'drive', startPoint:{name:'上海', city:'上海'}, endPoint:{name:'外滩', city:'上海'}}"));
		assertTrue(module.mMapView.getOverlays().isEmpty());
	}

	/**
	 * 颐和园 matches no known place, and that is answered with a toast and no reply.
	 */
	@Test
	public void unknownPlaceOnlyShowsToast() throws Exception {
		assertEquals(Collections.emptyList(), search("{type:'walk', startPoint:{name:'天安门', city:'北京'},"
				+ " endPoint:{name:'颐和园', city:'北京'}}"));
		assertEquals("抱歉，未找到结果", ShadowToast.getTextOfLatestToast());
		assertTrue(module.mMapView.getOverlays().isEmpty());
	}

	/**
	 * The unknown id is passed over without error, and the walk overlay, drawn second, is the only
	 * one left.
	 */
	@Test
	public void removeRouteTakesOffOnlyTheNamedOverlays() throws Exception {
		search("{id:'a', type:'drive', startPoint:{name:'天安门', city:'北京'}, endPoint:{name:'西站', city:'北京'}}");
		search("{id:'b', type:'walk', startPoint:{name:'外滩', city:'上海'}, endPoint:{name:'上海站', city:'上海'}}");
		ItemizedOverlay walk = module.mMapView.getOverlays().get(1);
		module.jsmethod_removeRoute(new UZModuleContext(new JSONObject("{idArray:['a', 'unknown']}")));
		assertEquals(Arrays.asList(walk), module.mMapView.getOverlays());
	}

	/**
	 * The module built in setUp already showed the refusal toast; a second module built with no
	 * active network adds the no-network toast.
	 */
	@Test
	public void engineKeyCheckIsRefusedAndNoNetworkIsShown() {
		assertTrue(ShadowToast.showedToast("未通过验证"));
		assertFalse(ShadowToast.showedToast("无网络"));
		ConnectivityManager connectivity = (ConnectivityManager) activity
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(connectivity).setActiveNetworkInfo(null);
		new UzBaiduMap(activity);
		assertTrue(ShadowToast.showedToast("无网络"));
	}

	/**
	 * A latitude of 0 makes the start go by its name, so the centre is 外滩's point
	 * 31240000,121490000 rather than a point at latitude 0.
	 */
	@Test
	public void zeroCoordinateIsSearchedByName() throws Exception {
		search("{type:'drive', startPoint:{name:'外滩', lat:0, lon:121.49, city:'上海'},"
				+ " endPoint:{name:'上海站', lat:31.249, city:'上海'}}");
		assertEquals("31240000,121490000", module.mMapView.getController().center.toString());
	}

	/**
	 * The one toast counted is the refusal shown while setUp built the module, so the unknown type
	 * showed no toast.
	 */
	@Test
	public void unknownTypeStartsNoSearch() throws Exception {
		assertEquals(Collections.emptyList(), search("{type:'bike', startPoint:{name:'天安门', city:'北京'},"
				+ " endPoint:{name:'北京西站', city:'北京'}}"));
		assertEquals(1, ShadowToast.shownToastCount());
		assertTrue(module.mMapView.getOverlays().isEmpty());
	}

	/**
	 * '北京' matches both 北京西站 and 北京南站. For each type, a good route and an ambiguous end come
	 * before an ambiguous start, and the last reply must hold starts only, so no key carries over
	 * from the reply before it.
	 */
	@Test
	public void noReplyCarriesKeysOfAnEarlierOne() throws Exception {
		String ambiguousEnd = "{type:'%s', startPoint:{name:'天安门', city:'北京'}, endPoint:{name:'北京', city:'北京'}}";
		String ambiguousStart = "{type:'%s', startPoint:{name:'北京', city:'北京'}, endPoint:{name:'天安门', city:'北京'}}";
		String route = "{type:'%s', startPoint:{name:'天安门', city:'北京'}, endPoint:{name:'西站', city:'北京'}}";
		for (String type : new String[] { "drive", "transit", "walk" }) {
			search(String.format(route, type));
			String endReply = search(String.format(ambiguousEnd, type)).get(0);
			assertTrue(endReply, endReply.startsWith("error {\"status\":false} {\"propositionalEnds\""));
			String startReply = search(String.format(ambiguousStart, type)).get(0);
			assertTrue(startReply, startReply.startsWith("error {\"status\":false} {\"propositionalStarts\""));
			assertFalse(startReply, startReply.contains("propositionalEnds"));
		}
	}
}
