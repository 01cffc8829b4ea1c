/*
 * Downloads a new APK behind a progress dialog and opens the system installer on it.
 * setVersionDetialInfo must be called first, because downLoadApk reads the URL from that info. The
 * download runs on a background thread and reports its outcome by message to mHandler. mHandler
 * shows an error toast, fires the optional OnCallBack and, on success, starts installation.
 */
package com.ixdeza.masktimer.update;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.example.byhm_iyoudoo_mask.R;
import com.lanbelia.android.utils.LogUtil;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class UpdateApk {

	private static final String TYPE = "application/vnd.android.package-archive";

	private static final int DOWNLOAD_FAILED = 0;

	private static final int DOWNLOAD_SUCC = 1;

	private static final int SERVER_TIMEOUT = 2;

	private static final int VERSION_COMPARE = 3;

	private static final int NO_SDCARD = 4;

	private static final String TAG = "UpdateApk";

	/**
	 * Static, so every instance shares the context of the most recently created one.
	 */
	private static Context mContext;

	private ProgressDialog mProgressDialog;

	private File apkFile;

	/** 用户取消了下载 */
	private volatile boolean cancelled;

	/* 回调 */
	public OnCallBack mCallBack;

	/** 回调 */
	public interface OnCallBack {
		public void onCallBack();
	}

	/**
	 * 以下变量由外部重新封装;
	 */
	private VersionDetialInfo versiondetialinfo;

	/** 获取实例 */
	public static UpdateApk getInstance(Context context) {
		return new UpdateApk(context);
	}

	/** 构造函数 */
	private UpdateApk(Context context) {
		mContext = context;
		apkFileUtil = new ApkFileUtil(mContext);
	}

	/** 封装对象内容 */
	public UpdateApk setVersionDetialInfo(VersionDetialInfo versiondetialinfo) {
		this.versiondetialinfo = versiondetialinfo;
		return this;
	}

	/*
	 * Handler接收处理消息
	 */
	public Handler mHandler = new Handler() {

		// The no-argument Handler binds to the looper of the thread that built this object, so
		// these cases run there even though the download thread sends the messages.
		public void handleMessage(android.os.Message msg) {

			switch (msg.what) {
			case DOWNLOAD_FAILED:
			// Any exception during the download arrives as NO_SDCARD and is handled the same as a
			// cancel: a toast, closing the dialog and firing the callback.
			case NO_SDCARD:
				Toast.makeText(mContext, R.string.version_error,
						Toast.LENGTH_SHORT).show();
				mProgressDialog.dismiss();
				callBack();
				break;
			case DOWNLOAD_SUCC:
				// 回调安装工作
				callBack();
				if (apkFile != null) {
					// 安装新版本
					installApk(apkFile);
				}
				break;
			case SERVER_TIMEOUT:
				callBack();
				break;

			default:
				break;
			}
			super.handleMessage(msg);
		}
	};

	private ApkFileUtil apkFileUtil;

	/** 下载APK */
	public void downLoadApk() {

		// 弹出下载对话框
		mProgressDialog = new ProgressDialog(mContext);

		// 进度风格
		mProgressDialog
				.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);

		// 显示对话框内容
		mProgressDialog.setMessage(mContext.getString(R.string.download_version));

		// 添加取消监听器
		mProgressDialog.setCancelable(true);

		// A cancel sets the flag first, so the download thread stops at its next read and skips
		// DOWNLOAD_SUCC, and then reports failure.
		mProgressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

			@Override
			public void onCancel(DialogInterface dialog) {
				cancelled = true;
				mHandler.sendEmptyMessage(DOWNLOAD_FAILED);
			}
		});

		// 显示对话框
		mProgressDialog.show();

		// 开启新线程进行文件下载
		new Thread() {
			public void run() {
				try {
					// 下载新版本文件
					apkFile = downLoadApkFile(
							versiondetialinfo.getUrl(), mProgressDialog);

					// 隐藏下载对话框
					mProgressDialog.dismiss();

					// 文件下载完毕且未取消时,发送消息到Handler
					if (!cancelled) {
						mHandler.sendEmptyMessage(DOWNLOAD_SUCC);
					}

				} catch (Exception e) {
					mHandler.sendEmptyMessage(NO_SDCARD);
				}
			};
		}.start();
	}

	/** 回调处理 */
	private void callBack() {
		if (mCallBack != null) {
			mCallBack.onCallBack();
		}
	}

	/** 设置回调对象 */
	public void setOnCallBack(OnCallBack callBack) {
		this.mCallBack = callBack;
	}

	/** 文件下载 */
	private File downLoadApkFile(String path, ProgressDialog pd)
			throws Exception {
		HttpURLConnection conn = null;
		InputStream is = null;
		File resultFile = null;
		FileOutputStream fos = null;
		BufferedInputStream bis = null;
		try {
			// 统一资源
			URL url = new URL(path);
			// 发送具体的请求
			conn = (HttpURLConnection) url.openConnection();
			// 设置连接的超时时间
			conn.setConnectTimeout(5 * 1000);
			// 获取到文件的大小
			pd.setMax(conn.getContentLength());
			// 获取到文件的响应流
			is = conn.getInputStream();
			/*
			 * 至此链接已经连接成功，下面将文件从网络读取到本地
			 * 
			 */
			resultFile = apkFileUtil.createFile();
			fos = new FileOutputStream(resultFile);
			bis = new BufferedInputStream(is);
			byte[] buffer = new byte[1024];
			// 读取到的数据长度
			int len;
			// 进度条下标
			int total = 0;
			// The cancel flag is checked before each 1 KB read. Progress is the running byte
			// count, so three full reads put the bar at 3072 against a maximum of the
			// Content-Length, which HttpURLConnection reports as -1 when unknown.
			while (!cancelled && (len = bis.read(buffer)) != -1) {
				fos.write(buffer, 0, len);
				total += len;
				pd.setProgress(total);
			}
		} catch (Exception e) {
			LogUtil.e(TAG, "下载失败：" + e);
			// The error is logged and rethrown so that the caller's catch posts NO_SDCARD.
			throw e;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
			if (is != null) {
				is.close();
			}
			if (fos != null) {
				fos.close();
			}
			if (bis != null) {
				bis.close();
			}
		}
		// After a cancel this returns the partly written file, but the caller then sends no
		// success message.
		return resultFile;
	}

	/** 安装文件 */
	private void installApk(File apkFile) {
		Intent intent = new Intent();
		// NEW_TASK allows starting from a non-activity context, and ACTION_VIEW with the
		// package-archive MIME type hands the file to the system installer.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// 执行动作
		intent.setAction(Intent.ACTION_VIEW);
		// 执行的数据类型
		intent.setDataAndType(Uri.fromFile(apkFile), TYPE);
		mContext.startActivity(intent);
	}

}
