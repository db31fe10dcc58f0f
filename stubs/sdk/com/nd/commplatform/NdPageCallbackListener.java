// Stand-in for the platform SDK's page callbacks, which are not rebuilt here.
package com.nd.commplatform;

import android.content.Context;

public class NdPageCallbackListener {

	public static abstract class OnExitCompleteListener {

		public OnExitCompleteListener(Context ctx) {
		}

		public abstract void onComplete();
	}
}
