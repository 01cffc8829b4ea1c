/*
 * Shows the logged-in user's profile. The saved login record is read as JSON from DataSetting,
 * parsed with Gson into a UserBean, and each non-empty field is copied into its view. initData and
 * setListener both use the views that initView looks up, so initView must run before either of
 * them. initData runs again on every onResume, so the screen shows the current record after the
 * user comes back from another activity. Tapping either binding button opens LoginActivity.
 */
package com.ixdeza.masktimer.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.ixdeza.masktimer.activity.BaseFragment;
import com.ixdeza.masktimer.activity.LoginActivity;
import com.ixdeza.masktimer.activity.UserInfoAcitivity;
import com.ixdeza.masktimer.bean.Gender;
import com.ixdeza.masktimer.bean.UserBean;
import com.example.byhm_iyoudoo_mask.R;
import com.google.gson.Gson;
import com.galdarix.personal.db.service.DataKeys;
import com.galdarix.personal.db.service.DataSetting;
import com.lanbelia.android.utils.LogUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

public class UserInfoFragment extends BaseFragment {
	/**
	 * Kept so that initView can find child views after onCreateView has returned.
	 */
	private View rootView;
	private TextView txv_birthday;
	private TextView txv_nick_name;
	private TextView txv_phone_number;
	private Button btn_icon_qq;
	private Button btn_icon_weibo;
	private TextView txv_sex;
	private TextView txv_city;
	private DataSetting dataSeting;
	/**
	 * The host activity, cast in initView; the click listener starts LoginActivity from it.
	 */
	UserInfoAcitivity activity;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflateAndSetupView(inflater, container, savedInstanceState,
				R.layout.fragment_user_info);
	}

	private View inflateAndSetupView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState, int layoutResourceId) {
		// With attachToRoot false, container only supplies the layout params, and the fragment
		// manager adds the view itself.
		rootView = inflater.inflate(layoutResourceId, container, false);
		return rootView;
	}

	@Override
	protected void initView() {
		// The cast throws ClassCastException if the fragment is hosted by any other activity.
		activity = (UserInfoAcitivity) getActivity();
		txv_birthday = (TextView) rootView.findViewById(R.id.txv_birthday);
		txv_city = (TextView) rootView.findViewById(R.id.txv_city);
		txv_sex = (TextView) rootView.findViewById(R.id.txv_sex);
		txv_nick_name = (TextView) rootView.findViewById(R.id.txv_nick_name);
		txv_phone_number = (TextView) rootView
				.findViewById(R.id.txv_phone_number);
		btn_icon_qq = (Button) rootView.findViewById(R.id.btn_icon_qq);
		btn_icon_weibo = (Button) rootView.findViewById(R.id.btn_icon_weibo);

	}

	@Override
	protected void initData() {
		// A new DataSetting is made on each call, since this method repeats on every resume.
		dataSeting = new DataSetting(mContext);
		// The empty default means no login is saved; then the whole block is skipped and the views
		// keep their layout text.
		String user_json = dataSeting.getValue(DataKeys.LOGIN_INFO, "");
		if (!TextUtils.isEmpty(user_json)) {
			Gson gson = new Gson();
			UserBean info = gson.fromJson(user_json, UserBean.class);
			String name = info.getNickname();
			String phone = info.getMobile();
			long birthday = info.getBirthday();
			String city = info.getCity();
			Gender gender = Gender.BuildGenderById(info.getGender());
			int bindQQ = info.getBinding_qq();
			int bindWeibo = info.getBinding_weibo();
			// An empty field skips setText, so its view keeps the text it already held, either the
			// layout default or a value from an earlier resume.
			if (!TextUtils.isEmpty(name)) {
				txv_nick_name.setText(name);
			}
			if (!TextUtils.isEmpty(phone)) {
				txv_phone_number.setText(phone);
			}
			if (!TextUtils.isEmpty(city))
				txv_city.setText(city);
			// A zero birthday is treated as unset and leaves the view unchanged.
			if (birthday != 0) {
				txv_birthday.setText(fmtBirthday(birthday));
			}
			// Only exactly 1 counts as bound, and any other value gets the plain icon. Both
			// branches set a background, so a binding removed since the last resume shows up
			// correctly.
			if (bindQQ == 1) {
				btn_icon_qq.setBackgroundResource(R.drawable.icon_qq_s);
			} else {
				btn_icon_qq.setBackgroundResource(R.drawable.icon_qq);
			}
			if (bindWeibo == 1) {
				btn_icon_weibo.setBackgroundResource(R.drawable.icon_weibo_s);
			} else {
				btn_icon_weibo.setBackgroundResource(R.drawable.icon_weibo);
			}
			// When no Gender is built for the id, the null check leaves the sex view unchanged.
			if (gender != null)
				txv_sex.setText(gender.getName());
		}

	}

	@Override
	public void onResume() {
		super.onResume();
		initData();
		LogUtil.i("onResume", "--------------------");
	}

	@Override
	protected void setListener() {
		btn_icon_qq.setOnClickListener(bindingListner);
		btn_icon_weibo.setOnClickListener(bindingListner);
	}

	// birthday is stored in seconds
	private String fmtBirthday(long time) {
		// The stored seconds are multiplied by 1000 because Date takes milliseconds. Formatting
		// uses the device time zone, so 946684800 shows 2000-01-01 at UTC+8 but 1999-12-31 at
		// UTC-5.
		String pattern = "yyyy-MM-dd";
		SimpleDateFormat sf = new SimpleDateFormat(pattern);
		return sf.format(new Date(time * 1000));
	}

	/**
	 * Both buttons share this listener, and it does not check which one was tapped.
	 */
	private View.OnClickListener bindingListner = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			activity.startActivity(new Intent(activity, LoginActivity.class));
		}
	};
}
