/*
 * Gives fragments a fixed setup order that runs once the host activity exists, and keeps that
 * activity as mContext for subclasses.
 */
package com.ixdeza.masktimer.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * 子类在 onCreateView 中创建视图；视图和所属 Activity 都就绪后（onActivityCreated）
 * 依次调用 initView、initData、setListener。
 */
public abstract class BaseFragment extends Fragment {
	protected Context mContext;

	protected abstract void initView();

	protected abstract void initData();

	protected abstract void setListener();

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// getActivity is attached by this point, so mContext is set before initView and the later
		// steps read it.
		mContext = getActivity();
		initView();
		initData();
		setListener();
	}
}
