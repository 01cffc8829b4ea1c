/*
 * Message dialog with a text view and cancel and confirm buttons, built on LanbeliaBaseDialog with
 * the dialog_app layout. Cancel always dismisses the dialog. The confirm button does nothing until
 * setConfirmButtonListner attaches a listener, and that listener must dismiss the dialog itself if
 * needed.
 */
package com.ixdeza.masktimer.widget;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.example.byhm_iyoudoo_mask.R;
import com.lanbelia.android.base.LanbeliaBaseDialog;

public final class AppDialog extends LanbeliaBaseDialog {

	
	private TextView txvShowText;
	
	private Button bt_cancle;
	private Button bt_confirm;
	
	/**
	 * Kept so getConfirmListner can return it; the confirm button is given the same listener.
	 */
	private View.OnClickListener confirmListner;
	public AppDialog(Context context) {
		super(context, R.layout.dialog_app,
				com.lanbelia.android.R.style.LanbeliaTheme_Dialog_Loading);
	}

	@Override
	protected void initView() {
		txvShowText=(TextView) findViewById(R.id.txvShowText);
		
		bt_cancle = (Button) findViewById(R.id.bt_cancle);
		bt_confirm = (Button) findViewById(R.id.bt_confirm);
	}

	@Override
	protected void initData() {

	}

	@Override
	protected void setListener() {
		// Relies on initView having run first, because bt_cancle is found there.
		bt_cancle.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}
	
	/**
	 * setShowText and setShowTxt both set the message text. Like the other setters, they need
	 * initView to have found the views, or the view fields are still null.
	 */
	public void setShowText(int resId){
		txvShowText.setText(resId);
	}
	
	public void setShowText(String showText){
		txvShowText.setText(showText);
	}

	public View.OnClickListener getConfirmListner() {
		return confirmListner;
	}

	public void setConfirmButtonListner(View.OnClickListener confirmButtonListner) {
		this.confirmListner = confirmButtonListner;
		bt_confirm.setOnClickListener(confirmListner);
	}
	
	public void setShowTxt(String txt) {
		txvShowText.setText(txt);
	}

	public void setShowTxt(int resid) {
		txvShowText.setText(resid);
	}
	
	public void setConfirmTxt(String txt) {
		bt_confirm.setText(txt);
	}

	public void setConfirmTxt(int resid) {
		bt_confirm.setText(resid);
	}
	
	public void setCancleTxt(String txt) {
		bt_cancle.setText(txt);
	}

	public void setCancleTxt(int resid) {
		bt_cancle.setText(resid);
	}

}
