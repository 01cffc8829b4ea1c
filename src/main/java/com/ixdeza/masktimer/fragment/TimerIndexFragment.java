/*
 * Shows a two-page pager of timer choice fragments with a row of indicator dots under it, plus a
 * timer bar for the mask being timed. initView creates both page fragments, sets up the pager and
 * then builds one dot per page; onPageSelected later swaps which dot is highlighted. onResume
 * reads the "timer" entry of PollingService.MaskCache and shows or hides the bar from it. initView
 * reads its views from rootView, so onCreateView must have inflated the layout before it runs.
 */
package com.ixdeza.masktimer.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixdeza.masktimer.activity.BaseFragment;
import com.ixdeza.masktimer.activity.HomeActivity;
import com.ixdeza.masktimer.bean.MaskInfo;
import com.ixdeza.masktimer.service.PollingService;
import com.ixdeza.masktimer.widget.TimerBar;
import com.example.byhm_iyoudoo_mask.R;
import com.lanbelia.android.utils.DimensionPixelUtil;

import java.util.ArrayList;

public class TimerIndexFragment extends BaseFragment {
	/**
	 * Page count used both by the adapter and by the dot loop in initView, so pages and dots
	 * always match in number.
	 */
	private static final int TAB_INDEX_COUNT = 2;

	private static final int TAB_INDEX_ONE = 0;
	private static final int TAB_INDEX_TWO = 1;
	private ViewGroup circleGroup;
	private ViewPagerAdapter mViewPagerAdapter;
	private ViewPager mViewPager;
	HomeActivity activity;
	FragmentTransaction ft;
	private View rootView;
	private TimerBar time_bar;
	private MaskInfo info;
	private TimerFirstFragment mFragment1;
	private TimerSecondFragment mFragment2;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Log.i("onCreateView", "TimerIndexFragment  onCreateView");
		return inflateAndSetupView(inflater, container, savedInstanceState,
				R.layout.fragment_timer_index);
	}

	private View inflateAndSetupView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState, int layoutResourceId) {
		rootView = inflater.inflate(layoutResourceId, container, false);
		return rootView;
	}

	private void setUpViewPager() {
		// The child fragment manager is used because the pages are nested inside this fragment
		// rather than the activity.
		mViewPagerAdapter = new ViewPagerAdapter(getChildFragmentManager());
		mViewPager = (ViewPager) rootView.findViewById(R.id.pager);
		mViewPager.setAdapter(mViewPagerAdapter);
		// Because getItemPosition returns POSITION_NONE, this call makes the pager drop its
		// current pages and ask getItem for them again.
		mViewPagerAdapter.notifyDataSetChanged();
		// The dot highlight is set only here on a page change; the initial highlight comes from
		// the dot loop in initView.
		mViewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {

				switch (position) {
				case TAB_INDEX_ONE:
					circleGroup.getChildAt(0).setBackgroundResource(
							R.drawable.point_s);
					circleGroup.getChildAt(1).setBackgroundResource(
							R.drawable.point);

					break;
				case TAB_INDEX_TWO:
					circleGroup.getChildAt(0).setBackgroundResource(
							R.drawable.point);
					circleGroup.getChildAt(1).setBackgroundResource(
							R.drawable.point_s);

					break;
				}
			}

			@Override
			public void onPageScrollStateChanged(int state) {
				switch (state) {
				}
			}

		});
	}

	/**
	 * Hands out the two fragment instances held by the outer class, so mFragment1 and mFragment2
	 * must be assigned before the pager first asks for a page.
	 */
	public class ViewPagerAdapter extends FragmentStatePagerAdapter {

		public ViewPagerAdapter(FragmentManager fm) {
			super(fm);
			this.fm = fm;
		}

		ArrayList<Fragment> fragments;
		FragmentManager fm;

		@Override
		public int getItemPosition(Object object) {
			// POSITION_NONE tells the pager that every page has moved, so each
			// notifyDataSetChanged rebuilds all pages.
			return POSITION_NONE;
		}

		@Override
		public Fragment getItem(int i) {
			switch (i) {
			case TAB_INDEX_ONE:
				return mFragment1;
			case TAB_INDEX_TWO:
				return mFragment2;
			default:
				// Only indexes 0 and 1 exist; any other index throws.
				throw new IllegalStateException("No fragment at position " + i);
			}
		}

		@Override
		public int getCount() {
			return TAB_INDEX_COUNT;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			// Titles are just the page index as text; positions other than 0 and 1 get null.
			switch (position) {
			case TAB_INDEX_ONE:
				return "0";

			case TAB_INDEX_TWO:

				return "1";
			default:
				return null;
			}
		}

	}

	@Override
	protected void initView() {

		activity = (HomeActivity) getActivity();
		// Both pages are created before setUpViewPager, because the adapter returns these fields
		// from getItem.
		mFragment1 = new TimerFirstFragment();
		mFragment2 = new TimerSecondFragment();

		ft = activity.getSupportFragmentManager().beginTransaction();
		setUpViewPager();
		// 添加显示的点
		circleGroup = (ViewGroup) rootView.findViewById(R.id.llt_circle);

		// 定时进度条
		time_bar = (TimerBar) rootView.findViewById(R.id.time_bar);
		// Each dot is a 5dp square with 4dp margins on left and right; dot 0 starts highlighted to
		// match the pager opening on page 0.
		for (int i = 0; i < mViewPagerAdapter.getCount(); i++) {
			TextView textView = new TextView(getActivity());
			int padding = (int) DimensionPixelUtil.getDimensionPixelSize(
					TypedValue.COMPLEX_UNIT_DIP, 4, activity);
			int size = (int) DimensionPixelUtil.getDimensionPixelSize(
					TypedValue.COMPLEX_UNIT_DIP, 5, activity);

			LinearLayout.LayoutParams mp = new LinearLayout.LayoutParams(size, size);
			mp.setMargins(padding, 0, padding, 0);
			textView.setLayoutParams(mp);
			if (i == 0) {
				textView.setBackgroundResource(R.drawable.point_s);
			} else {
				textView.setBackgroundResource(R.drawable.point);
			}
			
			circleGroup.addView(textView);
		}
	}

	@Override
	protected void initData() {

	}

	@Override
	protected void setListener() {

	}

	@Override
	public void onResume() {
		super.onResume();
		// A cached entry with a name means a mask is being timed, so the bar is shown and filled
		// from it; otherwise the time is reset to 0 and the bar hidden.
		info = PollingService.MaskCache.get("timer");
		if (info != null && info.getName() != null) {
			time_bar.show();
			time_bar.setMaskInfo();
		} else {
			time_bar.setMaskTime(0);
			time_bar.dismiss();
		}

	}

}
