/*
 * Edit screen for the signed-in user's profile. initData parses the login JSON stored under
 * DataKeys.LOGIN_INFO and fills the fields; the birthday, city and gender pickers write their
 * picks into fields shared with updateUser. When the host activity's finish action fires,
 * updateUser posts the form to the server; on success getMemeber fetches the member record again,
 * stores it back under LOGIN_INFO and sends REFRESH to the activity's handler. Nickname and phone
 * are read from the EditTexts only at submit time.
 */
package com.ixdeza.masktimer.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixdeza.masktimer.activity.BaseFragment;
import com.ixdeza.masktimer.activity.LoginActivity;
import com.ixdeza.masktimer.activity.UserInfoAcitivity;
import com.ixdeza.masktimer.bean.Gender;
import com.ixdeza.masktimer.bean.ResultBean;
import com.ixdeza.masktimer.bean.UserBean;
import com.ixdeza.masktimer.bean.UserResultBean;
import com.ixdeza.masktimer.network.ApiUrl;
import com.ixdeza.masktimer.network.LoadingResponseHandler;
import com.ixdeza.masktimer.network.LogAsyncHttpClient;
import com.ixdeza.masktimer.network.ParamsBuilder;
import com.ixdeza.masktimer.widget.CityPicker;
import com.ixdeza.masktimer.widget.DatePicker;
import com.ixdeza.masktimer.widget.SexDialog;
import com.example.byhm_iyoudoo_mask.R;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.galdarix.personal.db.service.DataKeys;
import com.galdarix.personal.db.service.DataSetting;
import com.lanbelia.android.utils.LogUtil;
import com.lanbelia.android.utils.ToastAlone;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

import java.text.SimpleDateFormat;
import java.util.Date;

public class UserEditFragment extends BaseFragment {

	private View rootView;
	UserInfoAcitivity activity;
	private RelativeLayout rtl_sex, rtl_birthday, rtl_city;
	private TextView txv_birthday, txv_city, txv_sex;
	private EditText txv_nick_name, txv_phone_number;
	private String city_name;
	/**
	 * Birthday in seconds since the epoch (fmtBirthday multiplies by 1000); 0 means unset and
	 * leaves the birthday text empty.
	 */
	private long birthday_time;
	private Gender gender;
	private AsyncHttpClient asyncHttpClient;
	private Button btn_icon_qq, btn_icon_weibo;
	private DataSetting dataSeting;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflateAndSetupView(inflater, container, savedInstanceState,
				R.layout.fragment_edit_user_info);

	}

	private View inflateAndSetupView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState, int layoutResourceId) {
		rootView = inflater.inflate(layoutResourceId, container, false);
		return rootView;
	}

	@Override
	protected void initView() {
		activity = (UserInfoAcitivity) getActivity();
		rtl_sex = (RelativeLayout) rootView.findViewById(R.id.rtl_sex);
		rtl_birthday = (RelativeLayout) rootView.findViewById(R.id.rtl_birthday);
		rtl_city = (RelativeLayout) rootView.findViewById(R.id.rtl_city);
		txv_birthday = (TextView) rootView.findViewById(R.id.txv_birthday);
		txv_city = (TextView) rootView.findViewById(R.id.txv_city);
		txv_sex = (TextView) rootView.findViewById(R.id.txv_sex);
		txv_nick_name = (EditText) rootView.findViewById(R.id.txv_nick_name);
		txv_phone_number = (EditText) rootView.findViewById(R.id.txv_phone_number);
		btn_icon_qq = (Button) rootView.findViewById(R.id.btn_icon_qq);
		btn_icon_weibo = (Button) rootView.findViewById(R.id.btn_icon_weibo);

	}

	@Override
	protected void initData() {
		dataSeting = new DataSetting(mContext);
		// With no stored login JSON the default "" is returned and every field stays blank.
		String user_json = dataSeting.getValue(
				DataKeys.LOGIN_INFO, "");
		if (!TextUtils.isEmpty(user_json)) {
			Gson gson = new Gson();
			UserBean info = gson.fromJson(user_json, UserBean.class);
			String name = info.getNickname();
			String phone = info.getMobile();
			birthday_time = info.getBirthday();
			city_name = info.getCity();
			// If the id maps to no Gender this is null, the sex text stays unset and updateUser
			// sends no gender.
			gender = Gender.BuildGenderById(info.getGender());
			int bindQQ = info.getBinding_qq();
			int bindWeibo = info.getBinding_weibo();
			if (!TextUtils.isEmpty(name)) {
				txv_nick_name.setText(name);
			}
			if (!TextUtils.isEmpty(phone)) {
				txv_phone_number.setText(phone);
			}
			if (!TextUtils.isEmpty(city_name)) {
				txv_city.setText(city_name);
			}
			if (birthday_time != 0) {
				txv_birthday.setText(fmtBirthday(birthday_time));
			}
			
			// A binding flag of 1 shows the selected icon; any other value shows the plain one.
			if (bindQQ == 1) {
				btn_icon_qq.setBackgroundResource(R.drawable.icon_qq_s);
			}else{
				btn_icon_qq.setBackgroundResource(R.drawable.icon_qq);
			}
			
			if (bindWeibo == 1) {
				btn_icon_weibo.setBackgroundResource(R.drawable.icon_weibo_s);
			}else{
				btn_icon_weibo.setBackgroundResource(R.drawable.icon_weibo);
			}
			
			if (gender != null) {
				txv_sex.setText(gender.getName());
			}

		}

	}

	/**
	 * Both the QQ and Weibo buttons open LoginActivity.
	 */
	private View.OnClickListener bindingListner = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			activity.startActivity(new Intent(activity, LoginActivity.class));
		}
	};
	@Override

	protected void setListener() {
		btn_icon_qq.setOnClickListener(bindingListner);
		btn_icon_weibo.setOnClickListener(bindingListner);
		rtl_birthday.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				showDatePicker();
			}
		});
		rtl_city.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showCityPicker();

			}
		});
		rtl_sex.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showSextDialog();
			}
		});

		// The save step runs only through the host activity's finish action.
		activity.setFinishOnclickListner(new UserInfoAcitivity.FinishOnclickListner() {

			@Override
			public void finishOnclick() {
				updateUser();
			}
		});
	}

	private void showDatePicker() {
		DatePicker datePicker = new DatePicker(activity);
		datePicker.show();
		datePicker.setConfirmListner(new DatePicker.ConfirmListner() {

			@Override
			public void confirmButtonClick(long time) {
				// The picked value is stored unchanged and later both shown through fmtBirthday
				// and sent as "birthday", so it is treated as seconds.
				birthday_time = time;
				LogUtil.i("birthday", "confirmButtonClick time=" + time);
				txv_birthday.setText(fmtBirthday(time));
			}
		});

	}

	private void showCityPicker() {
		CityPicker cityPicker = new CityPicker(activity);
		cityPicker.show();
		cityPicker.setConfirmListner(new CityPicker.ConfirmListner() {

			@Override
			public void confirmButtonClick(String city) {
				city_name = city;
				txv_city.setText(city);
			}
		});
	}

	private void showSextDialog() {
		SexDialog dialog = new SexDialog(activity);
		dialog.show();
		dialog.setConfirmListner(new SexDialog.ConfirmListner() {

			@Override
			public void confirmButtonClick(Gender sex) {
				gender = sex;
				txv_sex.setText(gender.getName());
			}
		});
	}

	/**
	 * Converts seconds to milliseconds before formatting, e.g. 86400 gives 86,400,000 ms, shown as
	 * 1970-01-02 in UTC; the formatter uses the device's default time zone, so the shown day
	 * follows that zone.
	 */
	private String fmtBirthday(long time) {
		String pattern = "yyyy-MM-dd";
		SimpleDateFormat sf = new SimpleDateFormat(pattern);
		return sf.format(new Date(time * 1000L));
	}

	private void updateUser() {
		// The same tag names both the logging client and the response handler for this request.
		String TAG = "update_user";
		asyncHttpClient = new LogAsyncHttpClient(mContext, TAG);
		RequestParams params = ParamsBuilder.buildParams(mContext);
		String name = txv_nick_name.getText().toString().trim();
		String phone = txv_phone_number.getText().toString().trim();
		// Empty nickname, phone or city and a null gender are left out of the request.
		if (!TextUtils.isEmpty(name)) {
			params.put("nickname", name);
		}
		if (!TextUtils.isEmpty(phone)) {
			params.put("mobile", phone);
		}

		// Birthday is always sent, as "0" when it was never set.
		params.put("birthday", String.valueOf(birthday_time));
		if (!TextUtils.isEmpty(city_name)) {
			params.put("city", city_name);
		}
		if (gender != null) {
			params.put("gender", String.valueOf(gender.getId()));
		}

		asyncHttpClient.post(ApiUrl.update_member_info_url, params,
				new LoadingResponseHandler(mContext, true, TAG) {

					@Override
					public void success(String json) {
						Gson gson = new Gson();
						ResultBean info = null;
						try {
							info = gson.fromJson(json, ResultBean.class);
						} catch (JsonSyntaxException e) {
							e.printStackTrace();
						}
						if (info != null) {
							if (info.getResult() == 1) {
								ToastAlone.show(mContext, "修改成功！");
								getMemeber();
							} else {
								if (!TextUtils.isEmpty(info.getError_msg())) {
									ToastAlone
											.show(mContext, info.getError_msg());
								} else {
									ToastAlone.show(mContext, "修改失败！");
								}
							}
						} else {
							ToastAlone.show(mContext, "修改失败！");
						}
					}

					@Override
					public void failure() {

						ToastAlone.show(mContext, "修改失败！");
					}
				});
	}

	/**
	 * Fetches the member record again so that LOGIN_INFO holds the saved values; initData reads
	 * that stored copy.
	 */
	private void getMemeber() {
		RequestParams params = ParamsBuilder.buildParams(mContext);
		AsyncHttpClient asyncHttpClient = new LogAsyncHttpClient(mContext,
				"getmember");
		asyncHttpClient.post(ApiUrl.member_info_url, params,
				new LoadingResponseHandler(mContext, false, "getmember") {
					@Override
					public void success(String json) {
						Gson gson = new Gson();
						UserResultBean info = null;
						try {
							info = gson.fromJson(json, UserResultBean.class);
						} catch (JsonSyntaxException e) {
							e.printStackTrace();
						}
						// Only a parsed result of 1 overwrites the stored login JSON, with the
						// member object serialized by the same Gson.
						if (info != null && info.getResult() == 1) {
							DataSetting dataSeting = new DataSetting(mContext);
							String user_json = gson.toJson(info.getMember());
							dataSeting.setValue(DataKeys.LOGIN_INFO,
									user_json);
						}
						// REFRESH is sent on any successful response, even when parsing failed or
						// the result was not 1; a network failure sends nothing.
						Handler handler = activity.getmHandler();
						handler.sendEmptyMessage(activity.REFRESH);
					}

					@Override
					public void failure() {

					}
				});

	}

}
