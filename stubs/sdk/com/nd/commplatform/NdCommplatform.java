// Stand-in for the platform SDK (sign-in, toolbar, billing, exit page), which is not rebuilt here.
package com.nd.commplatform;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.nd.commplatform.entry.NdAppInfo;
import com.nd.commplatform.entry.NdBuyInfo;
import com.nd.commplatform.entry.NdLoginStatus;

import java.util.UUID;

/**
 * Fakes the SDK for tests: ndLogin takes its outcome from the static accountUin instead of a
 * sign-in page, init fails only without a context, and billing checks the product id and count,
 * then later answers payOutcome on the main looper.
 */
public class NdCommplatform {

	/** The account that the login page signs in: none signs in a guest, an empty uin fails. */
	public static String accountUin, accountNickName;
	/** What billing answers: unpaid (-18003). */
	public static int payOutcome = -18003;

	private static final NdCommplatform instance = new NdCommplatform();
	private NdLoginStatus status = NdLoginStatus.NotLogin;
	private String uin, nickName, sessionId;

	public static NdCommplatform getInstance() {
		return instance;
	}

	public void ndSetScreenOrientation(int orientation) {
	}

	public void ndInit(Context ctx, NdAppInfo appInfo, OnInitCompleteListener listener) {
		listener.onComplete(appInfo.getCtx() == null ? -1 : 0);
	}

	public void ndLogin(Context ctx, NdMiscCallbackListener.OnLoginProcessListener listener) {
		int code = 0;
		if (accountUin == null) {
			status = NdLoginStatus.GuestLogin;
		} else if (accountUin.isEmpty()) {
			status = NdLoginStatus.NotLogin;
			code = -1;
		} else {
			status = NdLoginStatus.AccountLogin;
			uin = accountUin;
			nickName = accountNickName;
			sessionId = UUID.randomUUID().toString();
		}
		listener.finishLoginProcess(code);
	}

	public boolean isLogined() {
		return status != NdLoginStatus.NotLogin;
	}

	public NdLoginStatus ndGetLoginStatus() {
		return status;
	}

	public String getLoginUin() {
		return uin;
	}

	public String getSessionId() {
		return sessionId;
	}

	public String getLoginNickName() {
		return nickName;
	}

	public int ndUniPayAsyn(NdBuyInfo buyInfo, Context ctx,
			final NdMiscCallbackListener.OnPayProcessListener listener) {
		if (buyInfo.getProductId() == null || buyInfo.getProductId().isEmpty()
				|| buyInfo.getCount() < 1) {
			return -1;
		}
		final int outcome = payOutcome;
		new Handler(Looper.getMainLooper()).post(() -> listener.finishPayProcess(outcome));
		return 0;
	}

	public void ndExit(NdPageCallbackListener.OnExitCompleteListener listener) {
		listener.onComplete();
	}
}
