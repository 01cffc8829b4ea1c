/*
 * Feedback screen: the user enters a suggestion and an optional contact. On submit the input is
 * validated and posted to the feedback endpoint. The JSON reply then decides whether to toast
 * success and close the screen or show an error message.
 */
package com.ixdeza.masktimer.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.ixdeza.masktimer.bean.ResultBean;
import com.ixdeza.masktimer.network.ApiUrl;
import com.ixdeza.masktimer.network.LoadingResponseHandler;
import com.ixdeza.masktimer.network.LogAsyncHttpClient;
import com.ixdeza.masktimer.network.ParamsBuilder;
import com.example.byhm_iyoudoo_mask.R;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lanbelia.android.utils.ToastAlone;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

public class FeedBackActivity extends BaseFragmentActivity {
	private TextView tv_title;
	private EditText suggest_edittext;
	private EditText contact_edittext;
	private Button btn_submit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout is set before super.onCreate so the base class's call to initView can find
		// these views.
		setContentView(R.layout.activity_feedback);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initView() {
		tv_title = (TextView)this.findViewById(R.id.textview_title);
		suggest_edittext = (EditText)this.findViewById(R.id.suggest_edittext);
		contact_edittext = (EditText)this.findViewById(R.id.contact_edittext);
		btn_submit = (Button)this.findViewById(R.id.btn_submit);
	}

	@Override
	protected void initData() {
		tv_title.setText(R.string.person_feedback_lable);
		
	}

	@Override
	protected void setListener() {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_submit:
			checkParm() ;
			break;
		case R.id.button_back:
			finish();
			break ;
		default:
			break;
		}
	}
	
	/**
	 * A blank suggestion is rejected, and an empty contact is accepted. A non-empty contact passes
	 * only if it contains '@', e.g. "a@b" is sent but "12345" is refused with the email toast.
	 */
	private void checkParm(){
		String suggest = suggest_edittext.getText().toString().trim() ;
		if(TextUtils.isEmpty(suggest.trim())){
			ToastAlone.showToast(this,"内容不能为空!" , Toast.LENGTH_SHORT) ;
		}else{
			String con = contact_edittext.getText().toString() ;
			if(TextUtils.isEmpty(con))
				sendFeedBack() ;
			else if(con.indexOf("@") != -1)
				sendFeedBack() ;
			else 
				ToastAlone.showToast(this,"请输入正确的邮箱地址!" , Toast.LENGTH_SHORT) ;
		}
	}
	
	/**
	 * Re-reads both fields instead of taking them as arguments. The suggestion is trimmed, while
	 * the contact is sent exactly as typed.
	 */
	private void sendFeedBack(){
		String suggest = suggest_edittext.getText().toString().trim() ;
		String con = contact_edittext.getText().toString() ;
		// Starts from the common parameter set built for this context, then adds the body and
		// contact fields.
		RequestParams params = ParamsBuilder.buildParams(mContext) ;
		params.put("body", suggest);
		params.put("contact",con);
		AsyncHttpClient httpClient = new LogAsyncHttpClient(mContext , "feed_back");
		httpClient.post(ApiUrl.feed_back_url, params, new LoadingResponseHandler(mContext, false, "feed_back") {
			@Override
			public void success(String content) {
				Gson gson = new Gson();
				ResultBean resultBean = null;
				// Malformed JSON leaves resultBean null, which falls through to the generic
				// failure toast below.
				try {
					resultBean = gson.fromJson(content,
							ResultBean.class);
				} catch (JsonSyntaxException e) {
					e.printStackTrace();
				}
				if (resultBean != null) {
					// A result of 1 means success. Otherwise the server's error_msg is shown when
					// non-empty, with a generic message as fallback.
					if (resultBean.getResult() == 1) {
						ToastAlone.show(mContext,"反馈成功！");
						finish() ;
					}else{
						if(!TextUtils.isEmpty(resultBean.getError_msg())){
							ToastAlone.show(mContext, resultBean.getError_msg());
						}else{
							ToastAlone.show(mContext,"反馈失败！");
						}
					}
				} else {
					ToastAlone.show(mContext,"反馈失败！");
				}
			}
			@Override
			public void failure() {
				// Request-level failure shows the same generic message and keeps the screen open
				// so the user can retry.
				ToastAlone.show(mContext,"反馈失败！");
			}
		});
	}
}
