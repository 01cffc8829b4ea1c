/*
 * Covers the login page. The licence checkbox gates both the QQ and Weibo buttons, and each
 * provider's reply is injected as an activity result before the app sends api/member/login to the
 * local server. Successful sign-ins save login_info and the history uid, and for Weibo also its
 * token. Failed ones leave these empty and keep the page open. The static helpers are shared with
 * other tests that need a signed-in member or want to read the stored one.
 */
package com.ixdeza.masktimer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

import com.example.byhm_iyoudoo_mask.R;
import com.galdarix.personal.db.service.DataSetting;
import com.google.gson.Gson;
import com.ixdeza.masktimer.activity.LoginActivity;
import com.ixdeza.masktimer.activity.ProtectPrivateActivity;
import com.ixdeza.masktimer.bean.UserBean;
import com.ixdeza.masktimer.util.AccessTokenKeeper;
import com.ixdeza.masktimer.util.AssetsUtil;
import com.ixdeza.masktimer.widget.SingleBtnDialog;
import com.roomorama.caldroid.HistoryKeeper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** Login: licence, privacy statement, QQ and Weibo sign-in, then the app server's login. */
public class LoginTest extends AppTestBase {

	/**
	 * Builds the extras a QQ reply carries; a null token still adds the key, with a null value,
	 * which the last failure case uses.
	 */
	static Intent qqResult(String openid, String token) {
		return new Intent().putExtra("openid", openid).putExtra("access_token", token).putExtra("expires_in", 7776000)
				.putExtra("ret", 0).putExtra("pay_token", "pt").putExtra("pf", "desktop_m_qq").putExtra("pfkey", "pk");
	}

	/** Taps QQ on a login page whose licence is agreed and answers as the QQ app does. */
	static void answerQQ(LoginActivity login, int resultCode, Intent data) {
		// The QQ button must start an activity for result with request code 10100, and the reply
		// is delivered back against that same intent.
		login.findViewById(R.id.qq_btn).performClick();
		IntentForResult asked = shadowOf(login).getNextStartedActivityForResult();
		assertEquals(10100, asked.requestCode);
		shadowOf(login).receiveResult(asked.intent, resultCode, data);
	}

	/** Opens the login page, agrees, signs in with QQ and waits until the page closes. */
	static void signInWithQQ(AppTestBase test, LoginActivity login, String openid) throws Exception {
		// Clicks only when the box is unchecked, because a click toggles it and the agreement
		// carries over between pages, as the first test shows.
		if (!((CheckBox) login.findViewById(R.id.ckb_agree_licence)).isChecked()) {
			login.findViewById(R.id.ckb_agree_licence).performClick();
		}
		answerQQ(login, 10101, qqResult(openid, "qq-token"));
		// The page finishes only after the server login succeeds, so this waits out the request.
		test.waitFor(login::isFinishing);
	}

	static UserBean savedMember(AppTestBase test) {
		// Parses the stored login_info JSON; Gson gives null for an empty value.
		return new Gson().fromJson(new DataSetting(test.app).getValue("login_info", ""), UserBean.class);
	}

	private LoginActivity openLogin() {
		return Robolectric.buildActivity(LoginActivity.class).setup().get();
	}

	@Test
	public void qqSignInNeedsTheLicenceThenLogsInAtServer() throws Exception {
		LoginActivity login = openLogin();
		assertFalse(((CheckBox) login.findViewById(R.id.ckb_agree_licence)).isChecked());
		// Both buttons are tapped without the licence; only a notice dialog appears and nothing is
		// started for result.
		login.findViewById(R.id.qq_btn).performClick();
		login.findViewById(R.id.weibo_btn).performClick();
		Dialog notice = ShadowDialog.getLatestDialog();
		assertTrue(notice instanceof SingleBtnDialog && notice.isShowing());
		assertEquals("请阅读并同意\n《面膜时间隐私保护声明》!",
				((TextView) notice.findViewById(R.id.txvShowText)).getText().toString());
		assertNull(shadowOf(login).getNextStartedActivityForResult());

		login.findViewById(R.id.ckb_agree_licence).performClick();
		// A fresh page shows the box checked, so the agreement is stored and not held by the
		// activity.
		login = openLogin();
		assertTrue(((CheckBox) login.findViewById(R.id.ckb_agree_licence)).isChecked());
		signInWithQQ(this, login, "qq-open-1");

		Map<String, String> sent = server.received("api/member/login").get(0);
		// The login request sends oauth_type 2 for QQ, where the Weibo test below expects 1.
		assertEquals("2", sent.get("oauth_type"));
		assertEquals("qq-open-1", sent.get("openid"));
		assertEquals("qq-token", sent.get("access_token"));
		UserBean member = savedMember(this);
		assertEquals("用户1", member.getNickname());
		assertEquals(1, member.getBinding_qq());
		// The member's id is also written as the history uid.
		assertEquals(String.valueOf(member.getId()), HistoryKeeper.readUid(app));
		assertTrue(LoginActivity.ready(app));
	}

	@Test
	public void weiboSignInSavesTokenAndLogsInAtServer() throws Exception {
		LoginActivity login = openLogin();
		login.findViewById(R.id.ckb_agree_licence).performClick();
		login.findViewById(R.id.weibo_btn).performClick();
		IntentForResult asked = shadowOf(login).getNextStartedActivityForResult();
		shadowOf(login).receiveResult(asked.intent, Activity.RESULT_OK, new Intent().putExtra("uid", "wb-77")
				.putExtra("access_token", "wb-token").putExtra("expires_in", "157679999"));
		waitFor(login::isFinishing);

		Map<String, String> sent = server.received("api/member/login").get(0);
		assertEquals("1", sent.get("oauth_type"));
		assertEquals("wb-77", sent.get("uid"));
		assertEquals("wb-token", sent.get("access_token"));
		// AccessTokenKeeper keeps the Weibo token, so it can still be read after the page has
		// closed.
		assertEquals("wb-77", AccessTokenKeeper.readAccessToken(app).getUid());
		assertEquals(1, savedMember(this).getBinding_weibo());
		assertEquals(String.valueOf(savedMember(this).getId()), HistoryKeeper.readUid(app));
	}

	@Test
	public void failedSignInsSaveNothingAndKeepThePage() throws Exception {
		LoginActivity login = openLogin();
		login.findViewById(R.id.ckb_agree_licence).performClick();
		// QQ cancelled, and QQ answering nothing: no request
		answerQQ(login, Activity.RESULT_CANCELED, qqResult("qq-open-2", "qq-token"));
		answerQQ(login, 10101, new Intent());
		// 登录失败 without the exclamation mark is the app's own toast; the server's refusal below
		// ends in the full-width 登录失败！.
		assertEquals("登录失败", ShadowToast.getTextOfLatestToast());
		// Weibo answering no expiry: the token is not valid, nothing is saved or sent
		login.findViewById(R.id.weibo_btn).performClick();
		IntentForResult asked = shadowOf(login).getNextStartedActivityForResult();
		shadowOf(login).receiveResult(asked.intent, Activity.RESULT_OK,
				new Intent().putExtra("uid", "wb-1").putExtra("access_token", "wb-token"));
		// An empty uid means no Weibo token was stored.
		assertEquals("", AccessTokenKeeper.readAccessToken(app).getUid());
		// QQ without a token: the server refuses
		answerQQ(login, 10101, qqResult("qq-open-2", null));
		// The server's refusal arrives asynchronously, so the wait is on its toast text.
		waitFor(() -> "登录失败！".equals(ShadowToast.getTextOfLatestToast()));

		// Exactly one login request reached the server across the four failed attempts.
		assertEquals(1, server.received("api/member/login").size());
		assertFalse(login.isFinishing());
		assertEquals("", new DataSetting(app).getValue("login_info", ""));
		assertEquals("", HistoryKeeper.readUid(app));
	}

	@Test
	public void announcementOpensThePrivacyStatement() {
		openLogin().findViewById(R.id.protect_announce).performClick();
		ProtectPrivateActivity page = nextActivity(ProtectPrivateActivity.class);
		String text = ((TextView) page.findViewById(R.id.txv_protect)).getText().toString();
		assertTrue(text.startsWith("面膜时间隐私保护声明"));
		// The page shows the protect_private asset text unchanged.
		assertEquals(AssetsUtil.getText(app, "protect_private"), text);
	}
}
