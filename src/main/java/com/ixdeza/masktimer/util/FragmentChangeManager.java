/*
 * Keeps one TabInfo per tag, each holding the fragment class, its arguments and, once created, the
 * fragment itself. addFragment registers tabs and takes back fragments that the FragmentManager
 * restored. onFragmentChanged then detaches the shown tab and attaches or creates the chosen one
 * in a single transaction. mLastTab tracks the shown tab, so all tabs are registered before the
 * first switch.
 */
package com.ixdeza.masktimer.util;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import java.util.HashMap;

/**
 * 在一个容器中切换多个 Fragment（页签）。
 * 旧页签 detach、新页签 attach（第一次为 add），所以再次显示的页签会重新走 onResume。
 */
public class FragmentChangeManager {
	private final FragmentActivity mActivity;
	private final int mContainerId;
	private final HashMap<String, TabInfo> mTabs = new HashMap<String, TabInfo>();
	private TabInfo mLastTab;

	static final class TabInfo {
		private final String tag;
		private final Class<?> clss;
		private final Bundle args;
		private Fragment fragment;

		TabInfo(String tag, Class<?> clss, Bundle args) {
			this.tag = tag;
			this.clss = clss;
			this.args = args;
		}
	}

	public FragmentChangeManager(FragmentActivity activity, int containerId) {
		mActivity = activity;
		mContainerId = containerId;
	}

	/**
	 * 登记一个页签
	 */
	public void addFragment(String tag, Class<?> clss, Bundle args) {
		TabInfo info = new TabInfo(tag, clss, args);

		// Activity 重建后，管理器里可能已有该页签的 Fragment：取回并先 detach，
		// 由 onFragmentChanged 决定显示哪一个
		FragmentManager fm = mActivity.getSupportFragmentManager();
		info.fragment = fm.findFragmentByTag(tag);
		if (info.fragment != null && !info.fragment.isDetached()) {
			FragmentTransaction ft = fm.beginTransaction();
			ft.detach(info.fragment);
			ft.commit();
		}

		mTabs.put(tag, info);
	}

	/**
	 * 显示指定页签；已显示的页签不做任何改变
	 */
	public void onFragmentChanged(String tag) {
		TabInfo newTab = mTabs.get(tag);
		// An unknown tag gives null: if no tab is shown this returns early, otherwise the shown
		// tab is detached and the container is left empty.
		if (mLastTab == newTab) {
			return;
		}
		FragmentManager fm = mActivity.getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		if (mLastTab != null && mLastTab.fragment != null) {
			ft.detach(mLastTab.fragment);
		}
		if (newTab != null) {
			if (newTab.fragment == null) {
				// Fragment.instantiate builds the class by name with args, so each tab class needs
				// a public no-argument constructor.
				newTab.fragment = Fragment.instantiate(mActivity,
						newTab.clss.getName(), newTab.args);
				ft.add(mContainerId, newTab.fragment, newTab.tag);
			} else {
				ft.attach(newTab.fragment);
			}
		}
		mLastTab = newTab;
		ft.commit();
		// 立即执行，使切换马上生效
		fm.executePendingTransactions();
	}
}
