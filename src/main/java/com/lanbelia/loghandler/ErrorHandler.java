/*
 * Prints a throwable's full stack trace, causes included, into a StringWriter and returns it as a
 * string.
 */
package com.lanbelia.loghandler;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * 异常信息处理
 */
public class ErrorHandler {

	/** 异常堆栈转为文字 */
	public static String throwableToString(Throwable throwable) {
		StringWriter sw = new StringWriter();
		PrintWriter pw = new PrintWriter(sw);
		throwable.printStackTrace(pw);
		// flush makes sure all output has reached sw before it is read.
		pw.flush();
		return sw.toString();
	}
}
