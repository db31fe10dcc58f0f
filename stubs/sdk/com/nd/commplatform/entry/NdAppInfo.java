// Stand-in for the platform SDK's app info, which is not rebuilt here.
package com.nd.commplatform.entry;

import android.content.Context;

public class NdAppInfo {

	private Context ctx;

	public void setCtx(Context ctx) {
		this.ctx = ctx;
	}

	public Context getCtx() {
		return ctx;
	}

	public void setAppId(int appId) {
	}

	public void setAppKey(String appKey) {
	}

	public void setNdVersionCheckStatus(int status) {
	}
}
