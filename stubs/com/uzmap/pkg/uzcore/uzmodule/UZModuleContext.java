/*
 * Stand-in for the app host's JavaScript call: the call's JSON parameters, and the replies handed
 * to its callback, recorded as text when they are made, as the host serialises them at once.
 */
package com.uzmap.pkg.uzcore.uzmodule;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class UZModuleContext {

	private JSONObject param;
	public final List<String> replies = new ArrayList<String>();

	public UZModuleContext(JSONObject param) {
		this.param = param;
	}

	public String optString(String name) {
		return param.optString(name);
	}

	public JSONObject optJSONObject(String name) {
		return param.optJSONObject(name);
	}

	public JSONArray optJSONArray(String name) {
		return param.optJSONArray(name);
	}

	public void success(JSONObject ret, boolean delete) {
		replies.add("success " + ret);
	}

	public void error(JSONObject ret, JSONObject err, boolean delete) {
		replies.add("error " + ret + " " + err);
	}
}
