package com.ixdeza.masktimer.bean;

/**
 * 服务器通用返回：result 为 1 表示成功，失败时 error_msg 给出原因
 */
public class ResultBean {

	/**
	 * Defaults to 0 when the key is absent, which reads as failure.
	 */
	private int result;
	private String error_msg;

	public int getResult() {
		return result;
	}

	public String getError_msg() {
		return error_msg;
	}
}
