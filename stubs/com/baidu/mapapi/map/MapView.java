/* Stand-in for the Baidu map view, a renderer: it keeps its overlays and controller, draws nothing. */
package com.baidu.mapapi.map;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class MapView extends View {

	private List<ItemizedOverlay> overlays = new ArrayList<ItemizedOverlay>();
	private MapController controller = new MapController();

	public MapView(Context context) {
		super(context);
	}

	public List<ItemizedOverlay> getOverlays() {
		return overlays;
	}

	public MapController getController() {
		return controller;
	}

	public void refresh() {
		invalidate();
	}
}
