/*
 * Skin test tab. It inflates its layout, keeps the host activity and the start button, and makes
 * the button open the test screen. initData has no work.
 */
package com.ixdeza.masktimer.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import com.ixdeza.masktimer.activity.BaseFragment;
import com.ixdeza.masktimer.activity.HomeActivity;
import com.ixdeza.masktimer.activity.TestActivity;
import com.example.byhm_iyoudoo_mask.R;

public class TestFragment extends BaseFragment{
    /**
     * Not assigned anywhere in this class.
     */
    ListView lv_member;
    private View rootView;
    private Button btn_start_test;
    HomeActivity activity;

    public void refreshData(){

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return inflateAndSetupView(inflater,container, savedInstanceState, R.layout.fragment_test);
    }

    private View inflateAndSetupView(LayoutInflater inflater, ViewGroup container,
    		Bundle savedInstanceState, int layoutResourceId) {
    	rootView = inflater.inflate(layoutResourceId, container, false);
    	
    	return rootView;
    }

    @Override
    protected void initView() {
    	// The cast assumes the fragment is hosted by HomeActivity, and setListener's click handler
    	// relies on this field.
    	activity = (HomeActivity) getActivity();
    	btn_start_test = (Button)rootView.findViewById(R.id.btn_start_test);
    }

    @Override
    protected void initData() {
		
	}

    @Override
    protected void setListener() {
		btn_start_test.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				activity.startActivity(new Intent(activity,
						TestActivity.class));
			}
		});
	}

}
