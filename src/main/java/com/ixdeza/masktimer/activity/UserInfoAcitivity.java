/*
 * Hosts the user profile screen and switches between a view fragment and an edit fragment under
 * the keys "user_info" and "edit_user" in one frame layout. The edit button toggles isuInfo.
 * Entering edit mode relabels the button and shows the edit fragment. Leaving edit mode only calls
 * the registered FinishOnclickListner. The screen returns to the view fragment when mHandler
 * receives REFRESH, which resets the label.
 */
package com.ixdeza.masktimer.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ixdeza.masktimer.fragment.UserEditFragment;
import com.ixdeza.masktimer.fragment.UserInfoFragment;
import com.ixdeza.masktimer.util.FragmentChangeManager;
import com.example.byhm_iyoudoo_mask.R;
import com.galdarix.personal.db.service.DataKeys;

public class UserInfoAcitivity extends BaseFragmentActivity {

	private TextView tv_title;
	private Button button_edit_and_finish;
	private FinishOnclickListner finishOnclickListner;
	/**
	 * True while the view fragment is meant to be current; initData starts it as true.
	 */
	private boolean isuInfo;
	private FragmentChangeManager fragmentChangeManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_user_info);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initView() {
		tv_title = (TextView) findViewById(R.id.textview_title);
		button_edit_and_finish = (Button) findViewById(R.id.button_edit_and_finish);
	}

	@Override
	protected void initData() {
		tv_title.setText(R.string.person_info_tag);
		isuInfo = true;
		fragmentChangeManager = new FragmentChangeManager(this,
				R.id.index_framelayout);
		fragmentChangeManager.addFragment("user_info", UserInfoFragment.class,
				null);
		fragmentChangeManager.addFragment("edit_user", UserEditFragment.class,
				null);
		setAction(Action.user_info);
	}

	@Override
	protected void setListener() {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_account_quite:
			// Logging out stores an empty string under LOGIN_INFO before closing the screen.
			dataSeting.setValue(DataKeys.LOGIN_INFO, "");
			finish();
			break;
		case R.id.button_back:
			finish();
			break;
		case R.id.button_edit_and_finish:
			swicthPage();
			break;
		default:
			break;
		}
	}

	private void swicthPage() {
		isuInfo = !isuInfo;
		if (isuInfo) {
			// With no listener set, leaving edit mode changes neither the fragment nor the button
			// label; only a later REFRESH does.
			if (finishOnclickListner != null) {
				finishOnclickListner.finishOnclick();
			}
		} else {
			button_edit_and_finish.setText("完成");
			setAction(Action.edit_user);
		}
	}

	public enum Action {
		user_info, edit_user
	}

	private void setAction(Action action) {
		switch (action) {
		case user_info:
			fragmentChangeManager.onFragmentChanged("user_info");
			break;
		case edit_user:
			fragmentChangeManager.onFragmentChanged("edit_user");
			break;

		default:
			break;
		}
	}

	public FinishOnclickListner getFinishOnclickListner() {
		return finishOnclickListner;
	}

	public void setFinishOnclickListner(
			FinishOnclickListner finishOnclickListner) {
		this.finishOnclickListner = finishOnclickListner;
	}

	public interface FinishOnclickListner {
		void finishOnclick();
	}
	
	/**
	 * Message code that mHandler handles to return from edit mode to the view fragment.
	 */
	public final int REFRESH = 18;

	@SuppressLint("HandlerLeak")
	private Handler mHandler=new Handler(){
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case REFRESH:
				button_edit_and_finish.setText("编辑");
				setAction(Action.user_info);
				break;

			default:
				break;
			}
		};
	};

	public Handler getmHandler() {
		return mHandler;
	}

	public void setmHandler(Handler mHandler) {
		this.mHandler = mHandler;
	}
}
