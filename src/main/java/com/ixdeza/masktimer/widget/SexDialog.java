/*
 * Gender picker dialog with a radio group and cancel and OK buttons. initData sets gender to the
 * id 0 value. Each checked change in the group sets id 1 for the male button and id 0 for any
 * other id. OK passes the current gender to the ConfirmListner, if one is set, then dismisses;
 * cancel only dismisses.
 */
package com.ixdeza.masktimer.widget;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.ixdeza.masktimer.bean.Gender;
import com.example.byhm_iyoudoo_mask.R;
import com.lanbelia.android.base.LanbeliaBaseDialog;
import com.lanbelia.android.utils.LogUtil;

public class SexDialog extends LanbeliaBaseDialog {
	
	private Context context;
	private Button wheel_button_cancel;
	private Button wheel_button_ok;
	
	private RadioGroup rdg_sex;
	private RadioButton rbt_male,rbt_female;
	
	private Gender gender;
	private ConfirmListner confirmListner;

	public SexDialog(Context context) {
		super(context, R.layout.dialog_sex, R.style.dialog_menu);
		this.context=context;
	}

	@Override
	protected void initView() {
		wheel_button_cancel = (Button) findViewById(R.id.wheel_button_cancel);
		wheel_button_ok = (Button) findViewById(R.id.wheel_button_ok);
		rdg_sex = (RadioGroup) findViewById(R.id.rdg_sex);
		rbt_male = (RadioButton) findViewById(R.id.rbt_male);
		rbt_female = (RadioButton) findViewById(R.id.rbt_female);
	}

	@Override
	protected void initData() {
		// Starts at id 0 whatever button the layout checks, because gender changes only when the
		// group reports a check change.
		gender = Gender.BuildGenderById(0);
	}

	@Override
	protected void setListener() {
		wheel_button_cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();
			}
		});

		wheel_button_ok.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if(confirmListner!=null){
					confirmListner.confirmButtonClick(gender);
				}
				dismiss();
			}
		});
		
		rdg_sex.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				LogUtil.i("ff", "checkedId="+checkedId);
				// Any checked id other than the male button's maps to id 0, including -1, which
				// RadioGroup reports when its check is cleared.
				if(checkedId==rbt_male.getId())
					gender = Gender.BuildGenderById(1);
				else
					gender = Gender.BuildGenderById(0);
			}
		});
	}
	
	public ConfirmListner getConfirmListner() {
		return confirmListner;
	}

	public void setConfirmListner(ConfirmListner confirmListner) {
		this.confirmListner = confirmListner;
	}
	
	public interface ConfirmListner {
		void confirmButtonClick(Gender gender);
	}

}
