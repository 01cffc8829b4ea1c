/*
 * Dialog using the library's loading theme, with dialog_loading set in the constructor, so it is
 * ready to show once built.
 */
package com.ixdeza.masktimer.network;

import android.app.Dialog;
import android.content.Context;

import com.example.byhm_iyoudoo_mask.R;

/**
 * 请求进行中显示的等待框
 */
public class LoadingDialog extends Dialog {

	public LoadingDialog(Context context) {
		super(context, com.lanbelia.android.R.style.LanbeliaTheme_Dialog_Loading);
		setContentView(R.layout.dialog_loading);
	}
}
