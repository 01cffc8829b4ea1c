/*
 * Fixes the setup order for dialogs built from a layout and a theme.
 */
package com.lanbelia.android.base;

import android.app.Dialog;
import android.content.Context;

/**
 * 基础对话框：设置布局后依次调用 initView、initData、setListener
 */
public abstract class LanbeliaBaseDialog extends Dialog {

	public LanbeliaBaseDialog(Context context, int layoutId, int themeId) {
		super(context, themeId);
		setContentView(layoutId);
		// These run inside the superclass constructor, before subclass field initializers, so a
		// subclass field that is assigned in initView must have no initializer, or the initializer
		// would overwrite it.
		initView();
		initData();
		setListener();
	}

	/** 查找控件 */
	protected abstract void initView();

	/** 初始化数据 */
	protected abstract void initData();

	/** 设置监听 */
	protected abstract void setListener();
}
