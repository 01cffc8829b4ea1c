/*
 * Lets the user sign in with Weibo or QQ, but only after agreeing to the privacy statement through
 * a checkbox whose state is saved in DataSetting. Clicks other than back and the privacy links go
 * to LoginBtnCheck, which either shows a reminder dialog or starts Weibo SSO authorization or a
 * fresh QQ login. The SDKs report back through onActivityResult and the listener classes. Each
 * successful authorization becomes a RequestParams set, with oauth_type 1 for Weibo and 2 for QQ,
 * that log2server posts to the login URL. A server result of 1 stores the returned member and
 * closes the page.
 */
package com.ixdeza.masktimer.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.ixdeza.masktimer.WeiboConstants;
import com.ixdeza.masktimer.bean.QQLoginResult;
import com.ixdeza.masktimer.bean.UserBean;
import com.ixdeza.masktimer.bean.UserResultBean;
import com.ixdeza.masktimer.network.ApiUrl;
import com.ixdeza.masktimer.network.LoadingResponseHandler;
import com.ixdeza.masktimer.network.LogAsyncHttpClient;
import com.ixdeza.masktimer.network.ParamsBuilder;
import com.ixdeza.masktimer.util.AccessTokenKeeper;
import com.ixdeza.masktimer.widget.SingleBtnDialog;
import com.example.byhm_iyoudoo_mask.R;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.galdarix.personal.db.service.DataKeys;
import com.galdarix.personal.db.service.DataSetting;
import com.lanbelia.android.utils.ToastAlone;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.roomorama.caldroid.HistoryKeeper;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuth;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;
import com.sina.weibo.sdk.openapi.LogoutAPI;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录页
 */
public class LoginActivity extends BaseFragmentActivity {

	/**
	 * Used both as the log tag and as the label handed to the HTTP client and its response
	 * handler.
	 */
	private final String TAG = "LoginActivity";

	private TextView tv_title;

	private Button weibo_btn;
	private Button qq_btn;

	private CheckBox ckb_agree_licence;// 同意声明
	/**
	 * Mirrors the checkbox and is saved as the string "true" or "false" under AGREE_LICENCE; it
	 * stays false when nothing was saved.
	 */
	private boolean agreeLicence;

	private DataSetting dataSeting;

	private AsyncHttpClient asyncHttpClient;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout is set before calling super, so any view lookups made while the base class
		// runs its onCreate see this layout.
		setContentView(R.layout.activity_login);

		super.onCreate(savedInstanceState);

	}

	@Override
	protected void initView() {

		tv_title = (TextView) findViewById(R.id.textview_title);

		ckb_agree_licence = (CheckBox) findViewById(R.id.ckb_agree_licence);

		weibo_btn = (Button) findViewById(R.id.weibo_btn);
		qq_btn = (Button) findViewById(R.id.qq_btn);

		// mTencent is static so the static helpers below can reach it; it is assigned only here,
		// so ready() returns false until some LoginActivity has run initView.
		mTencent = Tencent.createInstance(qqAppid, getApplicationContext());
		mWeiboAuth = new WeiboAuth(this, "YOUR_WEIBO_APP_KEY", "https://oauth.example/callback",
				WeiboConstants.SCOPE);

	}

	@Override
	protected void initData() {

		dataSeting = new DataSetting(mContext);

		asyncHttpClient = new LogAsyncHttpClient(mContext, TAG);

		tv_title.setText(R.string.login_title_name);

		// An empty value means the choice was never saved, which keeps the default false;
		// parseBoolean yields true only for "true", ignoring case.
		String agree_s = dataSeting.getValue(DataKeys.AGREE_LICENCE, "");
		if (!TextUtils.isEmpty(agree_s)) {
			agreeLicence = Boolean.parseBoolean(agree_s);
		}
		ckb_agree_licence.setChecked(agreeLicence);

	}

	@Override
	protected void setListener() {

		ckb_agree_licence.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				agreeLicence = isChecked;
				// Each toggle is written at once, so the next visit restores the checkbox.
				dataSeting.setValue(DataKeys.AGREE_LICENCE, String.valueOf(agreeLicence));
			}
		});

	}

	@Override
	public void onClick(View view) {

		switch (view.getId()) {

		case R.id.button_back:
			finish();
			break;
		case R.id.lnt_protect_announce:
		case R.id.protect_announce:
			startActivity(new Intent(mContext, ProtectPrivateActivity.class));
			break;
		default:
			// Both login buttons reach LoginBtnCheck through this branch; ids it does not know
			// fall through its own default and do nothing.
			LoginBtnCheck(view);
			break;
		}

	}

	static Tencent mTencent;
	private String qqAppid = "YOUR_QQ_APP_ID";

	public static boolean ready(Context context) {
		if (mTencent == null) {
			return false;
		}
		// True only when the shared instance exists, has a valid session and has an open id set.
		return mTencent.isSessionValid() && mTencent.getQQToken().getOpenId() != null;
	}

	public static void initOpenidAndToken(QQLoginResult qqlr) {
		try {
			String token = qqlr.getAccess_token();
			String expires = String.valueOf(qqlr.getExpires_in());
			String openId = qqlr.getOpenid();

			// The token and open id are copied into the shared instance only when the token,
			// expiry and open id strings are all non-empty; any exception leaves the instance as
			// it was.
			if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(expires) && !TextUtils.isEmpty(openId)) {
				mTencent.setAccessToken(token, expires);
				mTencent.setOpenId(openId);
			}
		} catch (Exception e) {

		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.d(TAG, "-->onActivityResult " + requestCode + " resultCode=" + resultCode);
		// Request 10100 with result 10101 is passed to the QQ SDK with loginListener; any other
		// request code except 10102 goes to the Weibo SSO handler, but only after a Weibo click
		// has created one.
		if (requestCode == 10100) {
			if (resultCode == 10101) {
				Tencent.handleResultData(data, loginListener);
				Log.d(TAG, "-->onActivityResult handle logindata");
			}

		} else if (requestCode != 10102 && mSsoHandler != null) {
			mSsoHandler.authorizeCallBack(requestCode, resultCode, data);

		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	public void loginQQ() {
		if (!mTencent.isSessionValid()) {

			Log.i(TAG, "aaaaaaaaadddddddddddddddd-------------------");
			// The "all" scope is requested; when this listener completes, the QQ result is posted
			// to the server.
			mTencent.login(this, "all", new BaseUiListener());
		} else {
			Log.i(TAG, "aaaaaaaaadddddddddddddddd");
		}

	}

	public void logoutQQ() {

		mTencent.logout(this);
	}

	private Oauth2AccessToken mAccessToken;

	/**
	 * Clears the locally stored Weibo token only when the response JSON has "result" equal to
	 * "true", ignoring case; malformed JSON is only printed.
	 */
	private class LogOutRequestListener implements RequestListener {
		@Override
		public void onComplete(String response) {
			if (!TextUtils.isEmpty(response)) {
				try {
					JSONObject obj = new JSONObject(response);
					String value = obj.getString("result");

					if ("true".equalsIgnoreCase(value)) {
						AccessTokenKeeper.clear(LoginActivity.this);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}

		@Override
		public void onWeiboException(WeiboException e) {
		}
	}

	private LogOutRequestListener mLogoutListener = new LogOutRequestListener();

	private void logOutSinaWeibo() {
		// Sends the saved Weibo token to the logout API; mLogoutListener decides whether the local
		// copy is cleared.
		LogoutAPI mLogoutAPI = new LogoutAPI(AccessTokenKeeper.readAccessToken(LoginActivity.this));
		mLogoutAPI.logout(mLogoutListener);
	}

	/**
	 * Receives the result routed from onActivityResult. The inherited onComplete first posts it to
	 * the server, then this doComplete stores the token and open id in mTencent.
	 */
	IUiListener loginListener = new BaseUiListener() {
		@Override
		protected void doComplete(QQLoginResult values) {
			Log.d("SDKQQAgentPref", "AuthorSwitch_SDK:" + SystemClock.elapsedRealtime());
			initOpenidAndToken(values);

		}
	};

	private class BaseUiListener implements IUiListener {

		@Override
		public void onComplete(Object response) {

			// A null response or an empty JSON object counts as a failed login and stops before
			// anything is sent to the server.
			if (null == response) {
				ToastAlone.show(LoginActivity.this, "登录失败");
				return;
			}
			JSONObject jsonResponse = (JSONObject) response;
			if (null != jsonResponse && jsonResponse.length() == 0) {
				ToastAlone.show(LoginActivity.this, "登录失败");
				return;
			}
			String ss = jsonResponse.toString();

			// Gson maps the SDK's JSON keys onto QQLoginResult fields. The server post runs before
			// doComplete, so subclasses see the result after the request has started.
			Gson gson = new Gson();
			QQLoginResult rst = gson.fromJson(ss, QQLoginResult.class);
			loginServer4QQ(rst);
			doComplete(rst);

		}

		/**
		 * Empty hook; loginListener overrides it to keep the QQ session data.
		 */
		protected void doComplete(QQLoginResult values) {

		}

		@Override
		public void onError(UiError e) {

		}

		@Override
		public void onCancel() {

		}

	}

	public void loginServer4QQ(QQLoginResult rst) {
		RequestParams param = ParamsBuilder.buildParams(mContext);

		param.put("oauth_type", 2);
		param.put("ret", rst.getRet());
		param.put("pay_token", rst.getPay_token());
		param.put("pf", rst.getPf());
		// The SDK expiry in seconds is sent as milliseconds. The long literal keeps the product
		// from overflowing: 7776000 s becomes 7776000000, which is above Integer.MAX_VALUE.
		param.put("expires_in", rst.getExpires_in() * 1000L);
		param.put("openid", rst.getOpenid());
		param.put("pfkey", rst.getPfkey());
		param.put("access_token", rst.getAccess_token());

		log2server(param);
	}

	public void loginServer4Weibo(Oauth2AccessToken mAccessToken2) {
		RequestParams param = ParamsBuilder.buildParams(mContext);

		param.put("oauth_type", 1);
		param.put("access_token", mAccessToken2.getToken());
		// The Weibo expiry is sent as returned by the token, without the ×1000 applied on the QQ
		// path.
		param.put("expires_in", mAccessToken2.getExpiresTime());
		param.put("uid", mAccessToken2.getUid());

		log2server(param);

	}

	/**
	 * Created anew on each Weibo click and kept so onActivityResult can forward the SSO result to
	 * it.
	 */
	private SsoHandler mSsoHandler;
	private WeiboAuth mWeiboAuth;

	class AuthListener implements WeiboAuthListener {
		@Override
		public void onComplete(Bundle values) {
			mAccessToken = Oauth2AccessToken.parseAccessToken(values);
			// Only a valid session is saved through AccessTokenKeeper and posted to the server; an
			// invalid one produces no request.
			if (mAccessToken.isSessionValid()) {
				// 保存 Token
				AccessTokenKeeper.writeAccessToken(LoginActivity.this, mAccessToken);
				loginServer4Weibo(mAccessToken);

			} else {
				String code = values.getString("code");
				String message = "getString(R.string.weibosdk_demo_toast_auth_failed)";
				if (!TextUtils.isEmpty(code)) {
					message = message + "\nObtained the code: " + code;
				}
			}
		}

		@Override
		public void onCancel() {

		}

		@Override
		public void onWeiboException(WeiboException e) {
		}

	}

	private void LoginBtnCheck(View view) {
		if (!agreeLicence) {
			showDialogNoNew("请阅读并同意\n《面膜时间隐私保护声明》!");

		} else {
			switch (view.getId()) {
			case R.id.weibo_btn:
				// A new handler replaces any earlier one, so only the latest authorization
				// receives results.
				mSsoHandler = new SsoHandler(LoginActivity.this, mWeiboAuth);
				mSsoHandler.authorize(new AuthListener());
				break;
			case R.id.qq_btn:
				// Logging out first makes isSessionValid false, so loginQQ always opens the QQ
				// login screen.
				logoutQQ();
				loginQQ();
				break;
			default:
				break;
			}
		}

	}

	private void showDialogNoNew(String text) {

		// The dialog's single button only dismisses it; the login does not continue.
		final SingleBtnDialog dialog = new SingleBtnDialog(mContext);
		dialog.show();
		dialog.setShowText(text);
		dialog.setSingleTxt(R.string.confirm_txt);
		dialog.setSingleListner(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
	}

	private void log2server(RequestParams param) {

		asyncHttpClient.post(ApiUrl.login_url, param, new LoadingResponseHandler(mContext, true, TAG) {

			@Override
			public void success(String content) {

				Gson gson = new Gson();
				UserResultBean reb = null;
				try {
					// Malformed JSON leaves reb null, which takes the same failure path as a
					// missing body.
					reb = gson.fromJson(content, UserResultBean.class);
				} catch (JsonSyntaxException e) {

					e.printStackTrace();
				}
				if (reb != null) {
					// Result 1 closes the page even when no member came back; in that case nothing
					// is stored and no success toast is shown. Any other result keeps the page
					// open.
					if (reb.getResult() == 1) {
						UserBean user = reb.getMember();
						if (user != null) {
							String user_json = gson.toJson(user);
							// The member id is stored through HistoryKeeper, and the whole member
							// is stored as JSON under LOGIN_INFO.
							HistoryKeeper.writeUid(LoginActivity.this.mContext, String.valueOf(user.getId()));
							dataSeting.setValue(DataKeys.LOGIN_INFO, user_json);
							ToastAlone.show(LoginActivity.this.mContext, "登录成功！");
						}
						LoginActivity.this.finish();

					} else {
						ToastAlone.show(LoginActivity.this.mContext, "登录失败！");
					}
				} else {
					ToastAlone.show(LoginActivity.this.mContext, "登录失败！");
				}

			}

			@Override
			public void failure() {
				// Transport or HTTP failures show the same message as a rejected login.
				ToastAlone.show(LoginActivity.this.mContext, "登录失败！");
			}
		});

	}

}
