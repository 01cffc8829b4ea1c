/*
 * Shows the privacy protection statement. The text is loaded by AssetsUtil under the name
 * "protect_private" and placed in a scrollable TextView. The back button closes the page, and all
 * other clicks are ignored.
 */
package com.ixdeza.masktimer.activity;

import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.ixdeza.masktimer.util.AssetsUtil;
import com.example.byhm_iyoudoo_mask.R;

/**
 * 隐私保护声明
 */
public class ProtectPrivateActivity extends BaseFragmentActivity {


	private TextView tv_title;
	private TextView txv_protect;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_protect_private);

		super.onCreate(savedInstanceState);

	}

	@Override
	protected void initView() {

		tv_title = (TextView) findViewById(R.id.textview_title);
	
		txv_protect = (TextView) findViewById(R.id.txv_protect);
	}

	@Override
	protected void initData() {


		tv_title.setText(R.string.title_protect_private);

		String txt = AssetsUtil.getText(mContext, "protect_private");
		txv_protect.setText(txt);
		// A TextView scrolls only with a movement method, so without this a long statement would
		// be cut off.
		txv_protect.setMovementMethod(ScrollingMovementMethod.getInstance());

	}

	@Override
	protected void setListener() {


	}

	@Override
	public void onClick(View view) {

		switch (view.getId()) {

		case R.id.button_back:
			finish();
			break;
		default:
			break;
		}

	}





}
