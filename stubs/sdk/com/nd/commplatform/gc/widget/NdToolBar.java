// Stand-in for the platform SDK's toolbar, which is not rebuilt here: a small solid-colour placeholder.
package com.nd.commplatform.gc.widget;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

public class NdToolBar {

	private final View view;

	private NdToolBar(View view) {
		this.view = view;
	}

	public static NdToolBar create(Activity activity, int place) {
		View view = new View(activity);
		view.setBackgroundColor(Color.rgb(255, 140, 0));
		view.setVisibility(View.GONE);
		activity.addContentView(view, new ViewGroup.LayoutParams(96, 96));
		return new NdToolBar(view);
	}

	public void show() {
		view.setVisibility(View.VISIBLE);
	}

	public void recycle() {
		((ViewGroup) view.getParent()).removeView(view);
	}
}
