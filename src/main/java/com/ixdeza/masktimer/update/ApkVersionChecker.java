/*
 * Asks the server for the latest app version and shows the result in a dialog. Check posts the
 * request. On success the parsed version is handed to an UpdateApk and compared with the installed
 * version code, which leads either to an update prompt whose confirm button starts the download or
 * to a "no new version" notice. A failed request also ends in that notice, which
 * setShowNoNewDialog(false) suppresses.
 */
package com.ixdeza.masktimer.update;

import android.content.Context;
import android.view.View;

import com.ixdeza.masktimer.network.ApiUrl;
import com.ixdeza.masktimer.network.LoadingResponseHandler;
import com.ixdeza.masktimer.network.LogAsyncHttpClient;
import com.ixdeza.masktimer.network.ParamsBuilder;
import com.ixdeza.masktimer.widget.AppDialog;
import com.ixdeza.masktimer.widget.SingleBtnDialog;
import com.example.byhm_iyoudoo_mask.R;
import com.google.gson.Gson;
import com.lanbelia.android.utils.AppUtil;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

public class ApkVersionChecker {

	private boolean isShowNoNew = true;
	private static String tag = "ApkVersionChecker";
	private VersionDetialInfo version;
	private Context context;
	private AsyncHttpClient asyncHttpClient;
	private UpdateApk updateApk;

	public ApkVersionChecker(Context context) {
		this.context = context;
		asyncHttpClient = new LogAsyncHttpClient(context, "check_version");
		updateApk = UpdateApk.getInstance(context);
	}

	public void Check() {

		RequestParams params = ParamsBuilder.buildParams(context);
		params.put("system", String.valueOf(1));

		asyncHttpClient.post(ApiUrl.check_version_url, params,
				new LoadingResponseHandler(context,true, "check_version") {

					@Override
					public void success(String json) {
						Gson gson = new Gson();
						VersionInfo vinfo = gson.fromJson(json,
								VersionInfo.class);
						// When parsing yields null, no dialog is shown at all.
						if (vinfo != null) {
							// A result of 0 is treated as carrying no version data and shows the
							// no-new notice.
							if (vinfo.getResult() != 0) {
								VersionDetialInfo info = vinfo.getVersion();
								version = info;
								// The version must be stored in UpdateApk before the update dialog
								// can trigger downLoadApk, which reads its URL from it.
								updateApk.setVersionDetialInfo(info);
								if (isNeedUpdate(info)) {
									showDialogHasNew(info);
								} else {
									showDialogNoNew();
								}
							} else {
								showDialogNoNew();
							}
						}
					}

					@Override
					public void failure() {
						showDialogNoNew();
					}
				});
	}

	/** 显示没有新的版本（setShowNoNewDialog(false) 时不显示） */
	private void showDialogNoNew() {
		if (!isShowNoNew) {
			return;
		}
		final SingleBtnDialog dialog = new SingleBtnDialog(context);
		dialog.show();
		dialog.setShowText(R.string.upgrade_context_noverson);
		dialog.setSingleTxt(R.string.confirm_txt);
		dialog.setSingleListner(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
	}

	/** 显示检测到新的版本 */
	private void showDialogHasNew(final VersionDetialInfo version) {
		if (version != null) {
			final AppDialog dialog = new AppDialog(context);
			dialog.show();
			dialog.setShowText(version.getMsg());
			dialog.setConfirmTxt(R.string.update_now_text);
			dialog.setCancleTxt(R.string.next_text);
			dialog.setConfirmButtonListner(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					dialog.dismiss();
					updateApk.downLoadApk();
				}
			});
		}
	}

	/** 判断是否需要更新 */
	private boolean isNeedUpdate(VersionDetialInfo versiondetialinfo) {

		boolean isNeed = false;
		if (versiondetialinfo != null) {
			int code_sever = versiondetialinfo.getVersion_code();
			int code_location = AppUtil.getAppVersionCode(context);
			// Any difference counts, not only a newer server code: server 12 against local 11
			// prompts, and so does server 10 against local 11. A null argument returns false.
			if (code_sever != code_location) {
				isNeed = true;
			} else {
				isNeed = false;
			}
		}
		return isNeed;
	}

	/**
	 * Takes effect only if called before the response is handled.
	 */
	public void setShowNoNewDialog(boolean isShow) {
		isShowNoNew = isShow;
	}
}
