/*
 * Bridges a native game layer to the commplatform SDK for SDK start-up, account login, the
 * floating toolbar, payment and exit. Each public static entry point posts a Message whose what
 * code picks the step. The static handler runs that step later on its looper, so callers get no
 * direct result. Every step shares the static Activity ctx, which setContext must fill before any
 * message is handled. The steps also share the toolbar, which is created on first need and
 * recycled on exit. Results go back to native code through onLogin and exitCallBack, or to the
 * user as toasts.
 */
package com.mivoto.complatform.mng;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.nd.commplatform.NdCommplatform;
import com.nd.commplatform.NdMiscCallbackListener;
import com.nd.commplatform.NdPageCallbackListener;
import com.nd.commplatform.OnInitCompleteListener;
import com.nd.commplatform.entry.NdAppInfo;
import com.nd.commplatform.entry.NdBuyInfo;
import com.nd.commplatform.entry.NdLoginStatus;
import com.nd.commplatform.gc.widget.NdToolBar;

import java.util.UUID;

public class PlatMgr {

	private static PlatMgr mPlatMgr = new PlatMgr();
	/**
	 * Used by every handler step and SDK callback for toasts and SDK calls. It is static although
	 * setContext is an instance method, so one Activity serves all callers.
	 */
	private static Activity ctx;

	/**
	 * Implemented in native code; it receives the login uin, session id and nickname after an
	 * account login succeeds.
	 */
	public static native void onLogin(String userid, String state,
			String userName);

	public static native String loadCallBack();
	
	public void setContext(Activity context) {
		ctx = context;
	}

	public static PlatMgr getInstance() {

		return mPlatMgr;
	}

	/**
	 * 获取当前游戏登录状态，验证是否已经登录
	 * 
	 * @return ture 表示登陆 false 表示未登录
	 */
	public boolean isLogined() {
		return NdCommplatform.getInstance().isLogined();
	}

	public static void accountLogin() {
		Message msg = new Message();
		msg.what = ACCOUNT_LOGIN;
		msg.obj = "showmessage demos";
		handler.sendMessage(msg);
	}

	/**
	 * Turns a login result code into a native notification or a toast. For example, code 0 under
	 * an account login calls onLogin, while a guest login does nothing. Codes -12 and -31 stay
	 * silent, and -5 shows the failure text ending in -5.
	 */
	private static void tipsLoginCode(int code) {
		String msg;
		switch (code) {
		case 0: {
			if (NdCommplatform.getInstance().ndGetLoginStatus() == NdLoginStatus.AccountLogin) {
				String loginName = NdCommplatform.getInstance().getLoginUin();
				String sessionId = NdCommplatform.getInstance().getSessionId();
				String nickName = NdCommplatform.getInstance()
						.getLoginNickName();
				onLogin(loginName, sessionId, nickName);
			} else if (NdCommplatform.getInstance().ndGetLoginStatus() == NdLoginStatus.GuestLogin) {

			}
			break;
		}
		case -12:
		case -31:
			// 得到此值，则不需要显示被登录异常
			break;
		default:
			msg = "登录失败，错误代码：" + code;
			Toast.makeText(ctx, msg, Toast.LENGTH_SHORT).show();
			break;
		}
	}

	public static native void exitCallBack();

	/**
	 * Builds the order from the static fields that pay filled, so it uses whatever values they
	 * hold when the NDPAY message is handled.
	 */
	private static void ndpay() {

		final NdBuyInfo buyInfo = new NdBuyInfo();
		// Each order gets a fresh random serial.
		buyInfo.setSerial(UUID.randomUUID().toString());
		buyInfo.setProductId(productId_);
		buyInfo.setProductName(productName_);
		buyInfo.setProductPrice(productPrice_); // 仅浮点数
		buyInfo.setProductOrginalPrice(productOrginalPrice_);
		buyInfo.setCount(count_);
		buyInfo.setPayDescription(desription_);

		int payResult = NdCommplatform.getInstance().ndUniPayAsyn(buyInfo,
				ctx, new NdMiscCallbackListener.OnPayProcessListener() {

					@Override
					public void finishPayProcess(int code) {
						switch (code) {
						case 0: // 充值成功返回码
							Toast.makeText(ctx, "购买成功", Toast.LENGTH_SHORT)
									.show();
							break;
						case -18003: // 充值失败返回码
							Toast.makeText(ctx, "购买失败", Toast.LENGTH_SHORT)
									.show();

							break;
						case -18004: // 用户点击返回按钮
							Toast.makeText(ctx, "取消购买", Toast.LENGTH_SHORT)
									.show();

							break;
						case -4004:
							Log.e("ndpay", "订单已提交");
							Toast.makeText(ctx, "订单已提交", Toast.LENGTH_SHORT)
									.show();
							break;
						case -6004:
							Toast.makeText(ctx, "订单已提交，充值短信已发送",
									Toast.LENGTH_SHORT).show();
							break;

						default:
							Log.e("ndpay", "购买失败");
							Toast.makeText(ctx, "购买失败", Toast.LENGTH_SHORT)
									.show();

							break;
						}
					}
				});

		// A nonzero return is reported as rejected input, separately from the codes the listener
		// above handles.
		if (payResult != 0) {
			Log.e("ndpay", "您输入参数有错，无法提交购买请求");
			Toast.makeText(ctx, "您输入参数有错，无法提交购买请求", Toast.LENGTH_SHORT)
					.show();
		}
	}

	/**
	 * Message what codes; the handler below maps each one to a single private step.
	 */
	private static final int SDK_INIT = 0, ACCOUNT_LOGIN = 1, NDCOMPLATFORMEXIT = 2, SHOWTOOLBAR = 3, NDPAY = 4;
	/**
	 * Built with no Looper argument, so it runs on the looper of the thread that first initializes
	 * this class, and that thread needs a looper.
	 */
	private static Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			if (msg.what == SDK_INIT) {
				initSDK();
			} else if (msg.what == ACCOUNT_LOGIN) {
				accountLogin111();
			} else if (msg.what == NDCOMPLATFORMEXIT) {
				ndExit();
			} else if (msg.what == SHOWTOOLBAR) {
				if (toolBar == null) {
					toolBar = NdToolBar.create(ctx, 3);
				}
				toolBar.show();
			} else if (msg.what == NDPAY) {
				ndpay();
			}
			super.handleMessage(msg);
		}
	};

	public static void initPlatSDK() {
		Message msg = new Message();
		msg.what = SDK_INIT;
		msg.obj = "showmessage demos";
		handler.sendMessage(msg);
	}

	/**
	 * Sets orientation value 0, then starts SDK init. On flag 0 the completion shows the toolbar;
	 * on any other flag it notifies native code and ends the process.
	 */
	private static void initSDK() {
		NdCommplatform.getInstance().ndSetScreenOrientation(0);

		OnInitCompleteListener mOnInitCompleteListener = new OnInitCompleteListener() {

			@Override
			protected void onComplete(int ndFlag) {

				// 0 表示初始化正常，其他状态则退出游戏
				switch (ndFlag) {

				case 0: {
					if (toolBar == null) {
						toolBar = NdToolBar.create(ctx, 3);
					}
					toolBar.show();
					break;
				}
				default: {
					exitCallBack();
					System.exit(0);
					Log.e("mjh", "FLAG_FORCE_CLOSE");
				}
					break;
				}// end switch
			}
		};

		NdAppInfo appInfo = new NdAppInfo();
		appInfo.setCtx(ctx);
		appInfo.setAppId(0);
		appInfo.setAppKey("YOUR_APP_KEY");
		appInfo.setNdVersionCheckStatus(0);
		NdCommplatform.getInstance().ndInit(ctx, appInfo,
				mOnInitCompleteListener);

	}

	/**
	 * Opens the SDK login flow; its result code goes to tipsLoginCode.
	 */
	public static void accountLogin111() {
		NdCommplatform.getInstance().ndLogin(ctx,
				new NdMiscCallbackListener.OnLoginProcessListener() {

					@Override
					public void finishLoginProcess(int code) {
						tipsLoginCode(code);
					}
				});
	}

	public static void destory() {
		Message msg = new Message();
		msg.what = NDCOMPLATFORMEXIT;
		msg.obj = "showmessage";
		handler.sendMessage(msg);
	}

	/**
	 * When the SDK exit flow completes, the toolbar is released and nulled, native code is told,
	 * and then the process ends.
	 */
	private static void ndExit() {

		NdCommplatform.getInstance().ndExit(
				new NdPageCallbackListener.OnExitCompleteListener(ctx) {

					@Override
					public void onComplete() {
						if (toolBar != null) {
							toolBar.recycle();
							toolBar = null;
						}
						exitCallBack();
						System.exit(0);
					}
				});
	}

	/**
	 * Created on first need by SHOWTOOLBAR or by a successful init, and reused after that.
	 */
	private static NdToolBar toolBar;

	public static void toolBarShow() {
		Message msg = new Message();
		msg.what = SHOWTOOLBAR;
		msg.obj = "showmessage";
		handler.sendMessage(msg);
	}

	private static int count_;
	private static String desription_;
	private static String productId_;
	private static String productName_;
	private static float productPrice_;
	private static float productOrginalPrice_;

	/**
	 * Stores the order in static fields and queues NDPAY. The returned 1 only means the request
	 * was queued, not that the payment succeeded.
	 */
	public static int pay(String productId, String productName,
			float productPrice, float productOrginalPrice, int count,
			String desription) {

		productId_ = productId;
		productName_ = productName;
		productPrice_ = productPrice;
		productOrginalPrice_ = productOrginalPrice;
		count_ = count;
		desription_ = desription;
		Message msg = new Message();
		msg.what = NDPAY;
		msg.obj = "showmessage";
		handler.sendMessage(msg);
		return 1;
	}

}
