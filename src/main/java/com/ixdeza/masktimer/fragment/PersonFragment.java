/*
 * Drives the personal centre tab. onCreateView inflates the layout. initView finds the buttons and
 * text views, and initData shows the app version and wires the feedback and user-info clicks.
 * setListener wires about-us, the clear-cache dialog and the update check. Each onResume reads the
 * saved login JSON to choose the header text and the isLogin flag. The user-info click reads that
 * flag to open either the profile screen or the login screen.
 */
package com.ixdeza.masktimer.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixdeza.masktimer.activity.AboutUsActivity;
import com.ixdeza.masktimer.activity.BaseFragment;
import com.ixdeza.masktimer.activity.FeedBackActivity;
import com.ixdeza.masktimer.activity.HomeActivity;
import com.ixdeza.masktimer.activity.LoginActivity;
import com.ixdeza.masktimer.activity.UserInfoAcitivity;
import com.ixdeza.masktimer.bean.UserBean;
import com.ixdeza.masktimer.update.ApkVersionChecker;
import com.ixdeza.masktimer.widget.SingleBtnDialog;
import com.example.byhm_iyoudoo_mask.R;
import com.google.gson.Gson;
import com.galdarix.personal.db.service.DataKeys;
import com.galdarix.personal.db.service.DataSetting;
import com.lanbelia.android.utils.AppUtil;

/**
 * Function:个人中心页面
 * 
 */
public class PersonFragment extends BaseFragment {
	/**
	 * Host activity, cast in initView. Every click handler starts its screen through it.
	 */
	HomeActivity activity;
	private View rootView;
	private Button btn_person_feedback;
	private RelativeLayout rlt_user_info;
	private TextView txv_user_name;
	private TextView txv_user_info_lable;
	private Button btn_person_about_us, btn_person_del, btn_person_update;
	/**
	 * Created in initData and read in onResume, so initData must have run before the first
	 * onResume.
	 */
	private DataSetting dataSeting;
	private TextView txv_update_verson;
	/**
	 * Set only in onResume, so it reflects the login state as of the last time the page became
	 * visible.
	 */
	private boolean isLogin;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflateAndSetupView(inflater, container, savedInstanceState,R.layout.fragment_person);
	}

	/**
	 * Keeps the inflated root so initView can look up child views in it.
	 */
	private View inflateAndSetupView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState, int layoutResourceId) {
		rootView = inflater.inflate(layoutResourceId, container, false);

		return rootView;
	}

	@Override
	protected void initView() {
		activity = (HomeActivity) getActivity();
		btn_person_feedback = (Button)rootView.findViewById(R.id.btn_person_feedback);
		rlt_user_info = (RelativeLayout)rootView.findViewById(R.id.rlt_user_info);
		btn_person_about_us = (Button)rootView.findViewById(R.id.btn_person_about_us);
		btn_person_del = (Button)rootView.findViewById(R.id.btn_person_del);
		btn_person_update = (Button)rootView.findViewById(R.id.btn_person_update);
		txv_update_verson = (TextView)rootView.findViewById(R.id.txv_update_verson);
		txv_user_name = (TextView)rootView.findViewById(R.id.txv_user_name);
		txv_user_info_lable = (TextView)rootView.findViewById(R.id.txv_user_info_lable);
	}

	@Override
	protected void initData() {
		// Uses txv_update_verson, which only initView assigns, so initView must run before
		// initData.
		dataSeting = new DataSetting(mContext);
		txv_update_verson.setText("v"+AppUtil.getAppVersionName(mContext));
		btn_person_feedback.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				activity.startActivity(new Intent(activity,
						FeedBackActivity.class));
			}
		});
		rlt_user_info.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(isLogin){
					activity.startActivity(new Intent(activity,
							UserInfoAcitivity.class));
				}else{
					activity.startActivity(new Intent(activity,
							LoginActivity.class));
				}
			}
		});
		
	}

	@Override
	protected void setListener() {
		btn_person_about_us.setOnClickListener(new View.OnClickListener() {
		
		@Override
			public void onClick(View v) {
				activity.startActivity(new Intent(activity,
						AboutUsActivity.class));
			}
		});
		btn_person_del.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				showDialogClear();
			}
		});
		btn_person_update.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Builds a new checker on every tap and passes the host activity as its context.
				ApkVersionChecker checker = new ApkVersionChecker(PersonFragment.this.activity);
				checker.Check();
			}
		});
	}
	private void showDialogClear(){
		final SingleBtnDialog dialog = new SingleBtnDialog(mContext);
		dialog.show();
		dialog.setShowText(R.string.clear_cash_data);
		dialog.setSingleTxt(R.string.confirm_txt);
		// The dialog's only button just closes it.
		dialog.setSingleListner(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
	}
	/**
	 * Runs each time the page is shown, so logging in or out elsewhere takes effect when the user
	 * returns.
	 */
	@Override
	public void onResume() {
		super.onResume();
		String user_json = dataSeting.getValue(DataKeys.LOGIN_INFO, "");
		// An empty or missing LOGIN_INFO value means logged out. The text then falls back to the
		// not-logged-in strings.
		if(TextUtils.isEmpty(user_json)){
			isLogin = false;
			txv_user_name.setText(R.string.no_login_txt);
			txv_user_info_lable.setText(R.string.no_login_txt_lable);
		}else{
			Gson gson = new Gson();
			// Assumes the stored value is UserBean JSON and shows its nickname.
			UserBean info = gson.fromJson(user_json, UserBean.class);
			isLogin = true;
			txv_user_name.setText(info.getNickname());
			txv_user_info_lable.setText(R.string.person_info_tag);
		}
		
	}
}
