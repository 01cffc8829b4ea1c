/*
 * Shows a message dialog that hides its two-button row and shows its single-button row. The base
 * class receives the layout and style, and the view fields are found in initView, so every text
 * and listener setter works only after that has run. The cancel button dismisses the dialog. The
 * confirm and single buttons do nothing until a listener is passed to their setters, which also
 * store it for the getters.
 */
package com.ixdeza.masktimer.widget;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.byhm_iyoudoo_mask.R;
import com.lanbelia.android.base.LanbeliaBaseDialog;

public final class SingleBtnDialog extends LanbeliaBaseDialog {

	private Button bt_cancle;
	private Button bt_confirm;
	private Button bt_single;
	private LinearLayout lnt_btn;
	private LinearLayout lnt_btns;
	private TextView txvShowText;
	private View.OnClickListener confirmListner;
	private View.OnClickListener singleListner;

	/**
	 * Passes the dialog_app layout and the library's dialog style to the base class.
	 */
	public SingleBtnDialog(Context context) {
		super(context, R.layout.dialog_app,
				com.lanbelia.android.R.style.LanbeliaTheme_Dialog_Loading);
	}

	@Override
	protected void initView() {
		txvShowText = (TextView) findViewById(R.id.txvShowText);
		bt_cancle = (Button) findViewById(R.id.bt_cancle);
		bt_confirm = (Button) findViewById(R.id.bt_confirm);
		bt_single = (Button) findViewById(R.id.bt_single);
		lnt_btns = (LinearLayout) findViewById(R.id.lnt_btns);
		lnt_btn = (LinearLayout) findViewById(R.id.lnt_btn);
	}

	@Override
	protected void initData() {
		// INVISIBLE hides the two-button row but keeps its space in the layout, unlike GONE.
		lnt_btns.setVisibility(View.INVISIBLE);
		lnt_btn.setVisibility(View.VISIBLE);
	}

	@Override
	protected void setListener() {
		bt_cancle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}

	public void setShowText(int resId) {
		txvShowText.setText(resId);
	}

	/**
	 * Has the same effect as setShowTxt(String).
	 */
	public void setShowText(String showText) {
		txvShowText.setText(showText);
	}

	/**
	 * @return the confirmListner
	 */
	public View.OnClickListener getConfirmListner() {
		return confirmListner;
	}

	/**
	 * @param confirmButtonListner
	 *            the confirmListner to set
	 */
	public void setConfirmButtonListner(View.OnClickListener confirmButtonListner) {
		this.confirmListner = confirmButtonListner;
		// The button gets the same listener object; passing null leaves the button with no click
		// action.
		bt_confirm.setOnClickListener(this.confirmListner);
	}

	/**
	 * @return the singleListner
	 */
	public View.OnClickListener getSingleListner() {
		return singleListner;
	}

	/**
	 * @param singleListner the singleListner to set
	 */
	public void setSingleListner(View.OnClickListener singleListner) {
		this.singleListner = singleListner;
		bt_single.setOnClickListener(this.singleListner);
	}

	/**
	 * 设置正文
	 * 
	 * @param txt
	 */
	public void setShowTxt(String txt) {
		txvShowText.setText(txt);
	}

	/**
	 * 设置正文
	 * 
	 * @param resid
	 */
	public void setShowTxt(int resid) {
		txvShowText.setText(resid);
	}

	/**
	 * 设置确认键名称
	 * 
	 * @param txt
	 */
	public void setConfirmTxt(String txt) {
		bt_confirm.setText(txt);
	}

	/**
	 * 设置确认键名称
	 * 
	 * @param resid
	 */
	public void setConfirmTxt(int resid) {
		bt_confirm.setText(resid);
	}
	
	/**
	 * 设置键名称
	 * 
	 * @param txt
	 */
	public void setSingleTxt(String txt) {
		bt_single.setText(txt);
	}

	/**
	 * 设置键名称
	 * 
	 * @param resid
	 */
	public void setSingleTxt(int resid) {
		bt_single.setText(resid);
	}
}
