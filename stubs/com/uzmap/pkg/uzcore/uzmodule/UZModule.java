/*
 * Stand-in for the app host's module base class: the host creates each module with its Activity
 * and calls the module's jsmethod_ methods by name.
 */
package com.uzmap.pkg.uzcore.uzmodule;

import android.app.Activity;

public class UZModule {

	protected Activity mContext;

	public UZModule(Activity activity) {
		mContext = activity;
	}
}
