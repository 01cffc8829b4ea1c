/*
 * Shows a title and the app's version name with a v in front, for example v1.2 for versionName
 * 1.2; the back button finishes the activity.
 */
package com.ixdeza.masktimer.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.example.byhm_iyoudoo_mask.R;
import com.lanbelia.android.utils.AppUtil;

/**
 * 关于我们
 */
public class AboutUsActivity extends BaseFragmentActivity {

	private TextView tv_title;
	private TextView txv_about_version;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout is set before super.onCreate, in the same order CalendarActivity uses, so the
		// views exist when they are looked up.
		setContentView(R.layout.activity_about_us);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initView() {
		tv_title = (TextView) findViewById(R.id.textview_title);
		txv_about_version = (TextView) findViewById(R.id.txv_about_version);
	}

	@Override
	protected void initData() {
		tv_title.setText(R.string.person_about_us_lable);
		txv_about_version.setText("v" + AppUtil.getAppVersionName(this));
	}

	@Override
	protected void setListener() {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.button_back:
			finish();
			break;
		default:
			break;
		}
	}
}
