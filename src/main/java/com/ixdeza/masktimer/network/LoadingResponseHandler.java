/*
 * Base handler for the async HTTP client that shows a loading dialog while a request runs and
 * reduces the callbacks to two abstract methods. onStart shows the dialog and onFinish dismisses
 * it. onSuccess decodes the body as UTF-8 and passes the text to success, while onFailure logs the
 * error and calls failure. Subclasses implement only success and failure.
 */
package com.ixdeza.masktimer.network;

import android.content.Context;

import com.lanbelia.android.utils.LogUtil;
import com.lanbelia.loghandler.ErrorHandler;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.io.UnsupportedEncodingException;

import org.apache.http.Header;

/**
 * <p>
 * 带进度的请求事件
 * </p>
 * 
 */
public abstract class LoadingResponseHandler extends AsyncHttpResponseHandler {

	/**
	 * Created only when isShowDialog is true and null otherwise; every use checks isShowDialog
	 * first.
	 */
	private LoadingDialog loadingDialog;// 进度对话框
	private boolean isShowDialog;// 是否显示对话框
	private String tag;// 日志输出

	/**
	 * <p>
	 * 构造函数
	 * </p>
	 * 
	 * @param mContext
	 *            用于创建进度对话框
	 * @param isShowDialog
	 *            是否显示对话框
	 * @param tag
	 *            日志标签
	 */
	protected LoadingResponseHandler(Context mContext, boolean isShowDialog,
			String tag) {
		this.isShowDialog = isShowDialog;
		this.tag = tag;
		if (isShowDialog) {
			loadingDialog = new LoadingDialog(mContext);
		}
	}

	@Override
	public void onStart() {
		// 开始请求时显示等待框
		LogUtil.d(tag, "请求开始  onStart() ");
		// The isShowing check avoids calling show on a dialog that is already on screen.
		if (isShowDialog) {
			if (!loadingDialog.isShowing())
				this.loadingDialog.show();
		}
	}

	@Override
	public void onFinish() {
		LogUtil.d(tag, "请求结束  onFinish()");
		// 完成后取消等待框
		if (isShowDialog) {
			// The null and isShowing checks avoid dismissing a dialog that is not showing.
			if (loadingDialog != null && loadingDialog.isShowing())
				loadingDialog.dismiss();
		}
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		LogUtil.d(tag, "请求成功  onSuccess(String content) ");
		if (headers != null) {
			for (int i = 0; i < headers.length; i++) {
				LogUtil.d(tag, headers[i].getName() + "=" + headers[i].getValue());
			}
		}
		String content = null;
		try {
			// Java requires every platform to support UTF-8, so the catch should not run; if it
			// does, failure() is called and success() is skipped.
			content = new String(responseBody, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			failure();
			e.printStackTrace();
			return;
		}
		LogUtil.d(tag, "请求结果：" + content);
		success(content);
	}

	@Override
	public void onFailure(int statusCode, Header[] headers,
			byte[] responseBody, Throwable error) {
		// The status code and body are only logged here, because failure() takes no arguments.
		LogUtil.d(tag, "请失败  onFailure(Throwable error)");
		LogUtil.d(tag, "错误信息：" + ErrorHandler.throwableToString(error));
		failure();
	}

	/**
	 * 
	 * <p>
	 * 请求失败，实现该方法，来做异常处理
	 * </p>
	 * 
	 */
	public abstract void failure();

	/**
	 * 
	 * <p>
	 * 请求成功，实现该方法来处理请求的返回信息
	 * </p>
	 * 
	 * @param content
	 *            返回的json
	 */
	public abstract void success(String content);


}
