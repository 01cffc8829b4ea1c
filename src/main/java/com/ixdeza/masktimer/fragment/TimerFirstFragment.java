/*
 * Mask timer selection page with four buttons, each tied to one MaskInfo built once in
 * setListener. On a tap, the polling service is stopped and started again. The cached running
 * timer in PollingService.MaskCache under "timer" is then checked. With no timer, the chosen mask
 * opens in TimerActivity. With the same type, the cached object opens, keeping its timing state.
 * With a different type, a dialog asks before the new mask is opened.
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

/**
 * Function:面膜计时选择页面，进入各类面膜的计时
 * 
 */
public class TimerFirstFragment extends BaseFragment {
	HomeActivity activity;
	private View rootView;
	private Button btn_quick_start,btn_moisturizing,btn_whitening,btn_clarifying;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflateAndSetupView(inflater, container, savedInstanceState,R.layout.fragment_timer_first);
	}

	private View inflateAndSetupView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState, int layoutResourceId) {
		rootView = inflater.inflate(layoutResourceId, container, false);

		return rootView;
	}

	@Override
	protected void initView() {
		activity = (HomeActivity) getActivity();
		btn_quick_start = (Button)rootView.findViewById(R.id.btn_quick_start);
		btn_moisturizing = (Button)rootView.findViewById(R.id.btn_moisturizing);
		btn_whitening = (Button)rootView.findViewById(R.id.btn_whitening);
		btn_clarifying = (Button)rootView.findViewById(R.id.btn_clarifying);
	}

	@Override
	protected void initData() {
	}

	@Override
	protected void setListener() {
		btn_quick_start.setOnClickListener(new MyListener(MaskInfo.getMaskInfo(MaskInfo.QUICK_START)));
		btn_moisturizing.setOnClickListener(new MyListener(MaskInfo.getMaskInfo(MaskInfo.MOISTURIZING)));
		btn_whitening.setOnClickListener(new MyListener(MaskInfo.getMaskInfo(MaskInfo.WHITENING)));
		btn_clarifying.setOnClickListener(new MyListener(MaskInfo.getMaskInfo(MaskInfo.CLARIFYING)));
	}
	
	/**
	 * Each instance is bound to the MaskInfo made for its button, so every tap on that button
	 * reuses the same object.
	 */
	class MyListener implements View.OnClickListener{
		private MaskInfo info;
		public MyListener(MaskInfo info){
			this.info = info;
		}
		@Override
		public void onClick(View v) {
			// Stops then starts the service so only one polling schedule is active. A failure is
			// printed and ignored, and the navigation below still runs.
			try {
				PollingUtils.stopPollingService(mContext, PollingService.class,
						PollingService.ACTION);
				PollingUtils
						.startPollingService(mContext, 1, PollingService.class,
								PollingService.ACTION);
			} catch (Exception e) {
				e.printStackTrace();
			}
			MaskInfo data = PollingService.MaskCache.get("timer");
			// A cached entry without a name counts as no running timer.
			if( data == null || data.getName() == null){
				goTimer(info);
			}else{
				if(info.getType() == data.getType()){
					goTimer(data);
				}else{
					showDialog(data,info);
				}
			}
		}
	}
	
	private void showDialog(final MaskInfo last,final MaskInfo next){
		final AppDialog dialog = new AppDialog(mContext);
		// The alert text joins the running mask's name with the timer-in-progress message.
		String alert_txt = last.getName()+mContext.getResources().getString(R.string.count_timeing_alert);
		dialog.show();
		dialog.setShowText(alert_txt);
		dialog.setConfirmTxt(R.string.confirm_txt);
		dialog.setConfirmButtonListner(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
					// On confirm, the newly chosen mask is opened rather than the running one.
					goTimer(next);
					dialog.dismiss();
			}
		});
	}
	
	private void goTimer(MaskInfo info){
		Intent intent = new Intent(activity,
				TimerActivity.class);
		// MaskInfo is Serializable through BaseBean, so it travels under the "mask_info" key.
		intent.putExtra("mask_info", info);
		activity.startActivity(intent);
	}
}
