/*
 * Start Activity that hands itself to PlatMgr as context before initPlatSDK; the tests show init
 * with a null context exits.
 */
package com.mivoto.mjh91;

import android.app.Activity;
import android.os.Bundle;

import com.mivoto.complatform.mng.PlatMgr;

public class MainActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		PlatMgr.getInstance().setContext(this);
		PlatMgr.initPlatSDK();
	}
}
