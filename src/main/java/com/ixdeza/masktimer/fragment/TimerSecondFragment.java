/*
 * Second timer page: four buttons, each bound to one mask type, that start a timer for that mask.
 * setListener gives each button a MyListener holding the matching MaskInfo. On a click the polling
 * service is stopped and started again, then the "timer" entry of PollingService.MaskCache decides
 * the path: the same type reopens the running timer, a different type asks for confirmation first,
 * and no entry opens the new timer directly.
 */
package com.ixdeza.masktimer.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.ixdeza.masktimer.activity.BaseFragment;
import com.ixdeza.masktimer.activity.HomeActivity;
import com.ixdeza.masktimer.activity.TimerActivity;
import com.ixdeza.masktimer.bean.MaskInfo;
import com.ixdeza.masktimer.service.PollingService;
import com.ixdeza.masktimer.util.PollingUtils;
import com.ixdeza.masktimer.widget.AppDialog;
import com.example.byhm_iyoudoo_mask.R;

public class TimerSecondFragment extends BaseFragment {

	private View rootView;
	private Button btn_acne_treatment;
	private Button btn_anti_aging;
	private Button btn_firming;
	private Button btn_soothing;
	HomeActivity activity;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflateAndSetupView(inflater, container, savedInstanceState,
				R.layout.fragment_timer_second);

	}

	private View inflateAndSetupView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState, int layoutResourceId) {
		rootView = inflater.inflate(layoutResourceId, container, false);
		return rootView;
	}

	@Override
	protected void initView() {
		activity = (HomeActivity) getActivity();

		btn_acne_treatment = (Button) rootView.findViewById(R.id.btn_acne_treatment);
		btn_anti_aging = (Button) rootView.findViewById(R.id.btn_anti_aging);
		btn_firming = (Button) rootView.findViewById(R.id.btn_firming);
		btn_soothing = (Button) rootView.findViewById(R.id.btn_soothing);
	}

	@Override
	protected void initData() {

	}

	/**
	 * The buttons map to mask types 4 to 7; TimerFirstFragment covers types 0 to 3.
	 */
	@Override
	protected void setListener() {
		btn_acne_treatment.setOnClickListener(new MyListener(MaskInfo
				.getMaskInfo(MaskInfo.ACNE_TREATMENT)));
		btn_anti_aging.setOnClickListener(new MyListener(MaskInfo
				.getMaskInfo(MaskInfo.ANTI_AGING)));
		btn_firming.setOnClickListener(new MyListener(MaskInfo
				.getMaskInfo(MaskInfo.FIRMING)));
		btn_soothing.setOnClickListener(new MyListener(MaskInfo
				.getMaskInfo(MaskInfo.SOOTHING)));
	}

	/**
	 * The alert text is the running mask's name followed by the count_timeing_alert string; only
	 * confirming opens TimerActivity for the newly chosen mask.
	 */
	private void showDialog(final MaskInfo last, final MaskInfo next) {
		final AppDialog dialog = new AppDialog(mContext);
		String alert_txt = last.getName()
				+ mContext.getResources().getString(R.string.count_timeing_alert);
		// The dialog is shown before its text and button are set.
		dialog.show();
		dialog.setShowText(alert_txt);
		dialog.setConfirmTxt(R.string.confirm_txt);
		dialog.setConfirmButtonListner(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				goTimer(next);
				dialog.dismiss();
			}
		});
	}

	private void goTimer(MaskInfo info) {
		// The MaskInfo goes to TimerActivity as the "mask_info" extra, so it must fit one of the
		// Serializable or Parcelable putExtra overloads.
		Intent intent = new Intent(activity, TimerActivity.class);
		intent.putExtra("mask_info", info);
		activity.startActivity(intent);
	}

	/**
	 * Each instance holds the MaskInfo of one button, fixed when setListener runs.
	 */
	class MyListener implements View.OnClickListener {
		private MaskInfo info;

		public MyListener(MaskInfo info) {
			this.info = info;
		}

		@Override
		public void onClick(View v) {
			// Any exception from restarting the service is only printed, so the timer screen still
			// opens.
			try {
				PollingUtils.stopPollingService(mContext, PollingService.class,
						PollingService.ACTION);
				PollingUtils.startPollingService(mContext, 1,
						PollingService.class,
						PollingService.ACTION);
			} catch (Exception e) {
				e.printStackTrace();
			}
			MaskInfo data = PollingService.MaskCache.get("timer");
			if (data != null && data.getName() != null) {
				// Same type as the running entry reopens it with the cached data rather than the
				// fresh MaskInfo.
				if (info.getType() == data.getType()) {
					goTimer(data);
				} else {
					showDialog(data, info);
				}

			} else {
				goTimer(info);
			}
		}
	}

}
