/*
 * Drives the module the way the host would, one call at a time from a JSON script, and prints what
 * each call changed. The module, its map and the toast record are shared by all calls, so the
 * overlay count printed after each call adds up over the run.
 */
package com.uzmap.pkg.uzmodules.uzBaiduMap;

import android.app.Activity;

import com.baidu.mapapi.map.MapController;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Plays the host's part: creates an Activity and the module, calls jsmethod_(method) for each call
 * in the JSON file given as -Dcalls, and prints the replies, toasts and map each call led to.
 */
@RunWith(RobolectricTestRunner.class)
public class HostExample {

	@Test
	public void run() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		UzBaiduMap module = new UzBaiduMap(activity);
		System.out.println("module created, toast: " + ShadowToast.getTextOfLatestToast());
		// The file named by the calls system property must hold a JSON array of objects, each with
		// a method name and a param object. A missing property or file stops the run here.
		JSONArray calls = new JSONArray(Files.readString(Paths.get(System.getProperty("calls"))));
		for (int i = 0; i < calls.length(); i++) {
			JSONObject call = calls.getJSONObject(i);
			UZModuleContext context = new UZModuleContext(call.getJSONObject("param"));
			// Counting toasts before the call means only a toast shown by this call is printed
			// below.
			int toasts = ShadowToast.shownToastCount();
			// An unknown method name throws NoSuchMethodException, and an exception thrown by the
			// module method arrives wrapped in InvocationTargetException.
			UzBaiduMap.class.getMethod("jsmethod_" + call.getString("method"), UZModuleContext.class)
					.invoke(module, context);
			System.out.println(call);
			for (String reply : context.replies) {
				System.out.println("  reply: " + reply);
			}
			if (ShadowToast.shownToastCount() > toasts) {
				System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
			}
			MapController controller = module.mMapView.getController();
			System.out.println("  map: " + module.mMapView.getOverlays().size() + " overlays, span "
					+ controller.latSpanE6 + "," + controller.lonSpanE6 + ", centre " + controller.center);
		}
	}
}
