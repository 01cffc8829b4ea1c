/*
 * Shown when a mask timer ends. onCreate reads the MaskInfo passed as timer_info, cancels the
 * timer notification and reports a mask record to the server. The dialog-style layout then shows a
 * single confirm button while a bundled sound plays. The MediaPlayer created in initView is
 * released when playback completes, and again in onDestroy if it is still set; onPause asks the
 * application to stop its sound. Confirming or going back only finishes the screen.
 */
package com.ixdeza.masktimer.activity;

import android.app.NotificationManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.ixdeza.masktimer.LocationApplication;
import com.ixdeza.masktimer.bean.MaskInfo;
import com.ixdeza.masktimer.bean.MaskRecord;
import com.ixdeza.masktimer.network.ApiUrl;
import com.ixdeza.masktimer.network.LoadingResponseHandler;
import com.ixdeza.masktimer.network.LogAsyncHttpClient;
import com.ixdeza.masktimer.network.ParamsBuilder;
import com.ixdeza.masktimer.util.TimeKeeper;
import com.example.byhm_iyoudoo_mask.R;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

public class TimeFinishActivity extends BaseFragmentActivity {
    private TextView txvShowText;
    private LinearLayout lnt_btns, lnt_btn;
    private Button bt_cancle, bt_confirm, bt_single;
    private View.OnClickListener confirmListner;
    private MediaPlayer mp;
    LocationApplication application;
    private MaskInfo info;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        this.setContentView(R.layout.dialog_app);
        // Null when the extra is absent; doMask then sends nothing.
        info = (MaskInfo) getIntent().getSerializableExtra("timer_info");
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Cancels the timer notification as soon as this screen opens.
        manager.cancel(TimerActivity.TIMER_NOTIFICATION);
        // Must come after info is read, because doMask uses it. It also runs before
        // super.onCreate.
        doMask();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {

        // initData starts this player, and setListener attaches its completion listener, so it
        // must exist before either runs.
        mp = MediaPlayer.create(this, R.raw.shake_guess);

        application = (LocationApplication)
                getApplication();
        txvShowText = (TextView) findViewById(R.id.txvShowText);
        bt_cancle = (Button) findViewById(R.id.bt_cancle);
        bt_confirm = (Button) findViewById(R.id.bt_confirm);
        bt_single = (Button) findViewById(R.id.bt_single);
        lnt_btns = (LinearLayout) findViewById(R.id.lnt_btns);
        lnt_btn = (LinearLayout) findViewById(R.id.lnt_btn);
    }

    @Override
    protected void initData() {
        txvShowText.setText(R.string.timer_finish_alert);
        // The two-button row is hidden and the single-button row is shown, labeled with the
        // confirm text.
        lnt_btns.setVisibility(View.INVISIBLE);
        lnt_btn.setVisibility(View.VISIBLE);
        bt_single.setText(R.string.confirm_txt);
        startMp3();
    }

    @Override
    protected void setListener() {

        bt_single.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Cancels the timer notification once more and finishes.
        bt_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                manager.cancel(TimerActivity.TIMER_NOTIFICATION);
                finish();
            }
        });
        // Frees the player once the sound has played through.
        mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mp.release();
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button_back:
                finish();
                break;
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Asks LocationApplication to stop its sound each time this screen is paused.
        application.stopSound();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Releases the player if it was created; the completion listener may already have released
        // it.
        if (mp != null)
            mp.release();
        super.onDestroy();
    }

    private void startMp3() {

        // A start failure is only printed, and the screen stays open without sound.
        try {

            mp.start();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    private void doMask() {
        if (info != null) {
            BDLocation location = TimeKeeper.readBDLocation(TimeFinishActivity.this);
            MaskRecord maskRecord = new MaskRecord();
            // The time is stored in whole seconds through integer division, so 12,345 ms becomes
            // 12.
            maskRecord.setDo_time(System.currentTimeMillis() / 1000L);//秒
            maskRecord.setSversion(1);
            maskRecord.setClassif(info.getType());
            // Latitude and longitude come from the last location saved through TimeKeeper. They
            // are left unset when none was stored.
            if (location != null) {
                maskRecord.setLatitude(location.getLatitude());
                maskRecord.setLongitude(location.getLongitude());
            }
            RequestParams params = ParamsBuilder.buildParams(this);
            // The record is sent as JSON under do_mask. Both callbacks are empty, so success and
            // failure are ignored alike.
            params.put("do_mask", maskRecord.getJson());
            AsyncHttpClient asyncHttpClient = new LogAsyncHttpClient(this, "do_mask");
            asyncHttpClient.post(ApiUrl.do_mask_url, params, new LoadingResponseHandler(this, false, "do_mask") {
                @Override
                public void success(String json) {

                }

                @Override
                public void failure() {

                }
            });
        }

    }
}
