/*
 * Drives UserInfoAcitivity through viewing, editing and saving against the local server. The first
 * test seeds the address tables and signs in through LoginTest's QQ helper. It then edits the
 * name, phone, city, sex and birthday through their pickers and checks the update request, the
 * stored member and the read-only fields, before quitting the account. A stored member without a
 * server session shows that a refused update leaves the form in edit mode and login_info
 * unchanged. The last test follows the person tab from guest to signed-in member.
 */
package com.ixdeza.masktimer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import com.example.byhm_iyoudoo_mask.R;
import com.galdarix.personal.db.service.AddressService;
import com.galdarix.personal.db.service.DataSetting;
import com.ixdeza.masktimer.activity.HomeActivity;
import com.ixdeza.masktimer.activity.LoginActivity;
import com.ixdeza.masktimer.activity.UserInfoAcitivity;
import com.ixdeza.masktimer.bean.UserBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.GregorianCalendar;
import java.util.Map;

import kankan.wheel.widget.WheelView;

/** Profile view, edit, update at the server and quit; the person tab of the home screen. */
public class ProfileTest extends AppTestBase {

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private UserInfoAcitivity openProfile() {
		return Robolectric.buildActivity(UserInfoAcitivity.class).setup().get();
	}

	@Test
	public void editedProfileIsUpdatedAtServerSavedAndShown() throws Exception {
		// The city picker's wheels read the province and city tables, so these are seeded before
		// the profile opens.
		AddressService.initData_province(app);
		AddressService.initData_citys(app);
		LoginTest.signInWithQQ(this, Robolectric.buildActivity(LoginActivity.class).setup().get(), "qq-open-9");
		UserInfoAcitivity profile = openProfile();
		assertEquals("用户1", text(profile, R.id.txv_nick_name));

		// The same button toggles edit mode; while editing, the name and phone fields are
		// EditTexts.
		profile.findViewById(R.id.button_edit_and_finish).performClick();
		((EditText) profile.findViewById(R.id.txv_nick_name)).setText("小美");
		((EditText) profile.findViewById(R.id.txv_phone_number)).setText("13800000000");
		profile.findViewById(R.id.rtl_city).performClick();
		Dialog picker = ShadowDialog.getLatestDialog();
		((WheelView) picker.findViewById(R.id.wheel_province)).setCurrentItem(4);// 河北
		((WheelView) picker.findViewById(R.id.wheel_city)).setCurrentItem(1);
		// Province index 4 with city index 1 gives 唐山, the value checked on the page and in the
		// request.
		picker.findViewById(R.id.wheel_button_ok).performClick();
		profile.findViewById(R.id.rtl_sex).performClick();
		Dialog sex = ShadowDialog.getLatestDialog();
		sex.findViewById(R.id.rbt_male).performClick();
		// Choosing rbt_male is sent as gender 1 and shown as 男.
		sex.findViewById(R.id.wheel_button_ok).performClick();
		profile.findViewById(R.id.rtl_birthday).performClick();
		Dialog date = ShadowDialog.getLatestDialog();
		((DatePicker) date.findViewById(R.id.date_picker)).updateDate(1990, 4, 20);
		// DatePicker months start at zero, so updateDate(1990, 4, 20) is 20 May 1990, shown below
		// as 1990-05-20.
		date.findViewById(R.id.wheel_button_ok).performClick();
		assertEquals("唐山", text(profile, R.id.txv_city));

		profile.findViewById(R.id.button_edit_and_finish).performClick();
		// Saving also brings a member_info request; the wait further needs the name field to be a
		// TextView again, meaning edit mode has ended.
		waitFor(() -> server.received("api/member/member_info").size() == 1
				&& !(profile.findViewById(R.id.txv_nick_name) instanceof EditText));

		// The birthday goes out in Unix seconds: that day's local midnight in milliseconds divided
		// by 1000.
		long birthday = new GregorianCalendar(1990, 4, 20).getTimeInMillis() / 1000;
		Map<String, String> sent = server.received("api/member/update_member_info").get(0);
		assertEquals("小美", sent.get("nickname"));
		assertEquals("13800000000", sent.get("mobile"));
		assertEquals("唐山", sent.get("city"));
		assertEquals("1", sent.get("gender"));
		assertEquals(String.valueOf(birthday), sent.get("birthday"));
		UserBean saved = LoginTest.savedMember(this);
		assertEquals("小美", saved.getNickname());
		assertEquals("唐山", saved.getCity());
		assertEquals(birthday, saved.getBirthday());
		assertEquals("编辑", text(profile, R.id.button_edit_and_finish));
		assertEquals("小美", text(profile, R.id.txv_nick_name));
		assertEquals("13800000000", text(profile, R.id.txv_phone_number));
		assertEquals("唐山", text(profile, R.id.txv_city));
		assertEquals("男", text(profile, R.id.txv_sex));
		assertEquals("1990-05-20", text(profile, R.id.txv_birthday));

		// Quitting empties login_info and closes the page.
		profile.findViewById(R.id.btn_account_quite).performClick();
		assertEquals("", new DataSetting(app).getValue("login_info", ""));
		assertTrue(profile.isFinishing());
	}

	@Test
	public void refusedUpdateKeepsEditFormAndSavedMember() throws Exception {
		// a saved member without a server session: the server answers 未登录
		new DataSetting(app).setValue("login_info", "{\"id\":5,\"nickname\":\"旧名\"}");
		UserInfoAcitivity profile = openProfile();
		profile.findViewById(R.id.button_edit_and_finish).performClick();
		((EditText) profile.findViewById(R.id.txv_nick_name)).setText("新名");
		profile.findViewById(R.id.button_edit_and_finish).performClick();
		// The refusal shows only as a toast; the form stays in edit mode and the stored JSON
		// equals what was set before.
		waitFor(() -> "未登录".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(profile.findViewById(R.id.txv_nick_name) instanceof EditText);
		assertEquals("{\"id\":5,\"nickname\":\"旧名\"}", new DataSetting(app).getValue("login_info", ""));
	}

	@Test
	public void personTabShowsGuestThenNicknameAndVersion() throws Exception {
		// The controller is kept so the home screen can be paused and resumed after the login page
		// closes, which is what refreshes the person tab.
		ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
		HomeActivity home = controller.get();
		home.findViewById(R.id.menu_person_btn).performClick();
		assertEquals("未登录", text(home, R.id.txv_user_name));
		assertEquals("v1.0", text(home, R.id.txv_update_verson));

		home.findViewById(R.id.rlt_user_info).performClick();
		// Tapping the user row as a guest opens the login page; after sign-in the same tap opens
		// the profile instead.
		LoginTest.signInWithQQ(this, nextActivity(LoginActivity.class), "qq-open-10");
		controller.pause().resume();
		assertEquals("用户1", text(home, R.id.txv_user_name));
		home.findViewById(R.id.rlt_user_info).performClick();
		nextActivity(UserInfoAcitivity.class);
	}
}
