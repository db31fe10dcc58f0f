// Stand-in for the game's native library, which is not rebuilt here: a Robolectric shadow of
// PlatMgr's native methods that records and prints what the game received.
package com.mivoto.mjh91;

import com.mivoto.complatform.mng.PlatMgr;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

@Implements(PlatMgr.class)
public class NativeGame {

	public static final List<String> received = new ArrayList<>();

	@Implementation
	protected static void onLogin(String userid, String state, String userName) {
		receive("onLogin " + userid + " " + state + " " + userName);
	}

	@Implementation
	protected static void exitCallBack() {
		receive("exitCallBack");
	}

	private static void receive(String call) {
		System.out.println("native " + call);
		received.add(call);
	}
}
