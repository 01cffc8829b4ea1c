/*
 * Shows the stored test result. initData reads a TestResult saved through TimeKeeper and fills the
 * title, a formatted time, the score, the skin type and a scrollable detail text. It then posts
 * the score to the skin detector endpoint and ignores the reply. Back sets RESULT_OK so the
 * TestActivity that started this screen closes too, while retesting opens a fresh TestActivity
 * after a confirmation dialog. Sharing builds an ACTION_SEND chooser with a file from external
 * storage and text naming the skin type.
 */
package com.ixdeza.masktimer.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.ixdeza.masktimer.bean.TestResult;
import com.ixdeza.masktimer.network.ApiUrl;
import com.ixdeza.masktimer.network.LoadingResponseHandler;
import com.ixdeza.masktimer.network.LogAsyncHttpClient;
import com.ixdeza.masktimer.network.ParamsBuilder;
import com.ixdeza.masktimer.util.AssetsUtil;
import com.ixdeza.masktimer.util.TimeForm;
import com.ixdeza.masktimer.util.TimeKeeper;
import com.ixdeza.masktimer.widget.AppDialog;
import com.example.byhm_iyoudoo_mask.R;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

public class TestResultActivity extends BaseFragmentActivity {
    private TextView tv_title;
    private TextView txv_extra_time;
    private TextView txv_test_score;
    private TextView txv_test_skin;
    private TextView txv_test_skin_detail;
    private TestResult result;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        this.setContentView(R.layout.activity_test_result);
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initView() {
        tv_title = (TextView) findViewById(R.id.textview_title);
        txv_extra_time = (TextView) findViewById(R.id.txv_extra_time);
        txv_test_score = (TextView) findViewById(R.id.txv_test_score);
        txv_test_skin = (TextView) findViewById(R.id.txv_test_skin);
        txv_test_skin_detail = (TextView) findViewById(R.id.txv_test_skin_detail);
    }

    @Override
    protected void initData() {
        tv_title.setText(R.string.test_result);
        // Reads back the result that TestActivity wrote with TimeKeeper.writeResult just before
        // starting this screen. The log lines below call getters on it at once, so it must not be
        // null.
        result = TimeKeeper.readResult(mContext);
        Log.i("test", result.getDetail());
        Log.i("test", result.getSkinType());
        Log.i("test", result.getScore() + "");
        Log.i("test", result.getTime() + "");
        txv_extra_time.setText(TimeForm.FormTime(result.getTime()));
        // Each line is a small gray label followed by the value in a second color. Html.fromHtml
        // turns the font and small tags into styled spans.
        String html_score = "<font  color='#666666' ><small>您的得分</small></font><font   color='#FF5073' >" + result.getScore() + "分</font>";
        String html_skin = "<font  color='#666666' ><small>,您属于</small></font><font   color='#FF5073' >" + result.getSkinType() + "</font>";
        txv_test_score.setText(Html.fromHtml(html_score));
        txv_test_skin.setText(Html.fromHtml(html_skin));
        txv_test_skin_detail.setText(result.getDetail());
        // Lets long detail text scroll inside the TextView instead of being cut off.
        txv_test_skin_detail.setMovementMethod(ScrollingMovementMethod.getInstance());
        skinDetector();
    }


    @Override
    protected void setListener() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button_back:
                // RESULT_OK tells the calling TestActivity to finish as well.
                this.setResult(Activity.RESULT_OK);
                this.finish();
                break;
            case R.id.btn_test_again:
                showDialog();
                break;
            case R.id.btn_share_result:
                ShareResult();
                break;
        }

    }

    private void showDialog() {
        final AppDialog dialog = new AppDialog(this);
        dialog.show();
        dialog.setShowText(R.string.test_result_retest_alert);
        dialog.setConfirmTxt(R.string.confirm_txt);
        dialog.setConfirmButtonListner(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts a new test and then finishes without setting a result. The earlier
                // TestActivity therefore receives the default cancelled code and is not closed by
                // its onActivityResult.
                TestResultActivity.this.startActivity(new Intent(mContext, TestActivity.class));
                dialog.dismiss();
                finish();
            }
        });
    }


    @Override
    public void onBackPressed() {
        this.setResult(Activity.RESULT_OK);
        this.finish();
    }


    /**
     * 分享图片
     */
    public void ShareResult() {
        //由文件得到uri
        Intent share_intent = new Intent(Intent.ACTION_SEND);
        share_intent.setType("image/*");  //设置分享内容的类型
        // The target file sits at the root of external storage. An empty file is created if it is
        // missing, and a failure to create it is only printed.
        File f = new File(Environment.getExternalStorageDirectory() + "/面膜时间.png");
        if (!f.exists()) {
            try {
                f.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        Uri u = null;
        try {
            // AssetsUtil.getRawFile supplies the File to share. If it throws
            // FileNotFoundException, u stays null and the intent is sent without EXTRA_STREAM.
            u = Uri.fromFile(AssetsUtil.getRawFile(mContext, f));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        if (u != null)
            share_intent.putExtra(Intent.EXTRA_STREAM, u);
        share_intent.putExtra(Intent.EXTRA_SUBJECT, "面膜时间");//添加分享内容标题
        share_intent.putExtra(Intent.EXTRA_TEXT, "经过测试我属于" + result.getSkinType()
                + ",面膜时间超好用，快来下载呀！");//添加分享内容
        // The same sentence is put under the custom Kdescription key as well as under EXTRA_TEXT.
        share_intent.putExtra("Kdescription", "经过测试我属于" + result.getSkinType()
                + ",面膜时间超好用，快来下载呀！");
        //创建分享的Dialog

        share_intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The chooser is titled with this activity's title.
        startActivity(Intent.createChooser(share_intent, getTitle()));
    }

    private void skinDetector() {
        RequestParams params = ParamsBuilder.buildParams(this);
        // The score is sent as a string under fraction. Both callbacks are empty, so the server's
        // reply has no effect on the screen.
        params.put("fraction", String.valueOf(result.getScore()));
        AsyncHttpClient asyncHttpClient = new LogAsyncHttpClient(this, "skin_detector");
        asyncHttpClient.post(ApiUrl.skin_detector_url, params, new LoadingResponseHandler(this, false, "skin_detector") {
            @Override
            public void success(String json) {

            }

            @Override
            public void failure() {

            }
        });
    }
}
