/*
 * Robolectric tests that start MainActivity and drive PlatMgr's static methods against the SDK
 * stubs, whose public static fields (accountUin, accountNickName, payOutcome) choose what sign-in
 * and billing answer. NativeGame, the shadow of PlatMgr's native methods, records each native call
 * in NativeGame.received for the tests to read back. Each call is followed by an idle of the main
 * looper, because the stub posts the pay result there. System.exit is trapped by a SecurityManager
 * set in @Before; @After runs destory, removes the manager and resets payOutcome, since these
 * statics persist between tests.
 */
package com.mivoto.mjh91;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.mivoto.complatform.mng.PlatMgr;
import com.nd.commplatform.NdCommplatform;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PlatMgrTest {

	@Before
	public void trapExit() {
		NativeGame.received.clear();
		// checkPermission allows everything, so only exits are stopped and @After can still remove
		// the manager.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int status) {
				// The exit status travels as the message, which exitStatus parses back.
				throw new SecurityException(String.valueOf(status));
			}
		});
	}

	@After
	public void endApp() {
		// destory ends in System.exit, so it runs through exitStatus while the manager is still
		// installed.
		exitStatus(PlatMgr::destory);
		System.setSecurityManager(null);
		NdCommplatform.payOutcome = -18003;
	}

	/** Launches the start Activity as Android does: created, started and resumed. */
	private static ViewGroup launch() {
		Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		shadowOf(getMainLooper()).idle();
		return activity.findViewById(android.R.id.content);
	}

	/**
	 * Returns the status passed to System.exit, or -1 if nothing exited; the idle is inside the
	 * try so exits from posted callbacks are caught too, e.g. destory gives 0.
	 */
	private static int exitStatus(Runnable call) {
		try {
			call.run();
			shadowOf(getMainLooper()).idle();
		} catch (SecurityException exit) {
			return Integer.parseInt(exit.getMessage());
		}
		return -1;
	}

	private static String toastAfter(Runnable call) {
		call.run();
		shadowOf(getMainLooper()).idle();
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void startShowsToolbar() {
		// The single child is the stub toolbar view, which NdToolBar.create adds hidden, so
		// visible means show ran during start.
		ViewGroup content = launch();
		assertEquals(1, content.getChildCount());
		assertEquals(View.VISIBLE, content.getChildAt(0).getVisibility());
	}

	@Test
	public void toolBarShowReusesTheToolbar() {
		ViewGroup content = launch();
		content.getChildAt(0).setVisibility(View.GONE);
		PlatMgr.toolBarShow();
		shadowOf(getMainLooper()).idle();
		// Still one child, so the hidden toolbar was shown again rather than a second one created.
		assertEquals(1, content.getChildCount());
		assertEquals(View.VISIBLE, content.getChildAt(0).getVisibility());
	}

	@Test
	public void accountLoginReachesNative() {
		launch();
		NdCommplatform.accountUin = "10086";
		NdCommplatform.accountNickName = "nick";
		PlatMgr.accountLogin();
		shadowOf(getMainLooper()).idle();
		List<String> received = NativeGame.received;
		assertEquals(1, received.size());
		// The middle field is the stub's random UUID session id, 36 characters.
		assertTrue(received.get(0), received.get(0).matches("onLogin 10086 [-0-9a-f]{36} nick"));
		assertTrue(PlatMgr.getInstance().isLogined());
	}

	@Test
	public void guestLoginForwardsNothing() {
		launch();
		// A null uin makes the stub sign in a guest, which must not reach native code.
		NdCommplatform.accountUin = null;
		PlatMgr.accountLogin();
		shadowOf(getMainLooper()).idle();
		assertTrue(NativeGame.received.isEmpty());
	}

	@Test
	public void failedLoginToastsItsCode() {
		launch();
		// An empty uin makes the stub report code -1, which must appear in the toast.
		NdCommplatform.accountUin = "";
		assertEquals("登录失败，错误代码：-1", toastAfter(PlatMgr::accountLogin));
		assertTrue(NativeGame.received.isEmpty());
		assertTrue(!PlatMgr.getInstance().isLogined());
	}

	@Test
	public void payToastsItsOutcome() {
		launch();
		// A one-element array lets the lambda keep pay's return value.
		int[] placed = new int[1];
		assertEquals("购买失败", toastAfter(() -> placed[0] = PlatMgr.pay("p1", "gem", 1, 2, 1, "d")));
		assertEquals(1, placed[0]);
		NdCommplatform.payOutcome = 0;
		assertEquals("购买成功", toastAfter(() -> PlatMgr.pay("p1", "gem", 1, 2, 1, "d")));
		// With 0 as the fifth argument the order must be refused with the parameter-error toast.
		assertEquals("您输入参数有错，无法提交购买请求", toastAfter(() -> PlatMgr.pay("p1", "gem", 1, 2, 0, "d")));
	}

	@Test
	public void destoryRecyclesToolbarAndExits() {
		ViewGroup content = launch();
		assertEquals(0, exitStatus(PlatMgr::destory));
		assertEquals(0, content.getChildCount());
		assertEquals(List.of("exitCallBack"), NativeGame.received);
	}

	@Test
	public void failedInitExits() {
		// No Activity is launched, so the stub's ndInit sees a null context and reports -1.
		PlatMgr.getInstance().setContext(null);
		assertEquals(0, exitStatus(PlatMgr::initPlatSDK));
		assertEquals(List.of("exitCallBack"), NativeGame.received);
	}
}
