package com.ixdeza.masktimer.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.ixdeza.masktimer.network.ApiUrl;
import com.ixdeza.masktimer.network.AppInfoBuilder;
import com.ixdeza.masktimer.network.LoadingResponseHandler;
import com.ixdeza.masktimer.network.LogAsyncHttpClient;
import com.ixdeza.masktimer.network.ParamsBuilder;
import com.example.byhm_iyoudoo_mask.R;
import com.galdarix.personal.db.service.AddressService;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.umeng.analytics.MobclickAgent;

/**
 * 引导页
 */
public class SplashActivity extends Activity {

	/**
	 * Message codes for mHandler; both delays are counted from the end of data loading, not from
	 * onCreate.
	 */
	private static final short START_ACTIVITY = 0X11;
	private static final short SHOW_COPY = 0X12;


	private TextView txv_copy_right;
	private TextView txv_anim;
	private AnimationDrawable animation;

	private AppInfoBuilder appInfoBuilder;

	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case START_ACTIVITY:
				// a splash closed before this (back key) opens nothing
				if (!isFinishing()) {
					enterNextActivity();
				}
				break;
			case SHOW_COPY:
				txv_copy_right.setVisibility(View.VISIBLE);
				break;
			default:
				break;
			}
		}
	};



	@Override
	protected void onCreate(Bundle savedInstanceState) {


		setContentView(R.layout.activity_splash);
		super.onCreate(savedInstanceState);

		txv_copy_right = (TextView) findViewById(R.id.txv_copy_right);
		txv_anim = (TextView) findViewById(R.id.txv_anim);

		txv_anim.setBackgroundResource(R.drawable.splash_animation);
		animation = (AnimationDrawable) txv_anim.getBackground();
		setAnim();

		new initDataTask().execute();

		appInfoBuilder = new AppInfoBuilder(this);
		initApp();
	}

	private void enterNextActivity() {

		startActivity(new Intent(this, HomeActivity.class));
		// Finishing here means Back from the home screen does not return to the splash.
		finish();

	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		JPushInterface.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		JPushInterface.onPause(this);
	}

	private void initApp() {

		RequestParams param = ParamsBuilder.buildParams(this);
		// The app info string from AppInfoBuilder is sent as the "verification" parameter.
		param.put("verification", appInfoBuilder.getAppInfo());


		AsyncHttpClient asyncHttpClient = new LogAsyncHttpClient(this, "init_app");

		asyncHttpClient.post(ApiUrl.init_app_url, param, new LoadingResponseHandler(this, false, "init_app") {

			// Both callbacks are empty, so the response is neither read nor retried.
			@Override
			public void success(String content) {

			}

			@Override
			public void failure() {

			}
		});
	}

	private void setAnim() {

		// Stopping first makes start() replay from the first frame even if the animation was
		// already running.
		animation.stop();
		animation.start();
		// 设置缩放动画
		ScaleAnimation scaleAnimation = new ScaleAnimation(0.0f, 1.0f, 1.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.5f);
		scaleAnimation.setDuration(1000);
		scaleAnimation.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {

			}
		});

	}

	/**
	 * 异步加载城市数据
	 */
	public class initDataTask extends AsyncTask<Object, Object, Object> {

		@Override
		protected Object doInBackground(Object... params) {
			// Runs on a worker thread so the animation keeps playing; city data loads before
			// province data.
			AddressService.initData_citys(SplashActivity.this);
			AddressService.initData_province(SplashActivity.this);

			return null;
		}

		@Override
		protected void onPostExecute(Object result) {
			super.onPostExecute(result);
			// onPostExecute runs on the main thread, so the splash lasts about as long as the data
			// load plus 1.5 s.
			mHandler.sendEmptyMessageDelayed(SHOW_COPY, 1000);
			mHandler.sendEmptyMessageDelayed(START_ACTIVITY, 1500);
		}
	}

}
