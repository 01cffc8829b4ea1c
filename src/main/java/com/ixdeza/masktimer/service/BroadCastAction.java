/*
 * Holds shared constants for the timer's messaging: distinct integer command codes for starting
 * and stopping the countdown and for sending messages, location, alarm signals and time, plus
 * broadcast action names and the intent extra keys for location, total time and remaining time.
 */
package com.ixdeza.masktimer.service;

public class BroadCastAction {

	/* 开始倒计时 */
	public static final int CMD_START_TIMER = 0x0001;
	/* 停止倒计时 */
	public static final int CMD_STOP_TIMER = 0x0002;
	/* 发送消息 */
	public static final int CMD_SEND_MESSAGE = 0x0003;
	/* 发送位置信息 */
	public static final int CMD_SEND_LOCATION = 0x0004;
	/* 发送闹钟电波 */
	public static final int CMD_ALARM_TO_BROADCAST = 0x0005;
	/* 发送倒计时 */
	public static final int CMD_SEND_TIME = 0x0006;

	/* 消息广播 */
	public static final String SEND_MESSAGE = "com.iyer.mt.broadcast.send.message";
	/* 接收到了消息广播 */
	public static final String RECEIVE_MESSAGE = "com.iyer.mt.broadcast.receive.message";
	/* 发送坐标信息 */
	public static final String INTENT_SEND_LOCATION = "intent_send_location";
	/* 发送总时间 */
	public static final String INTENT_SEND_TOTAL = "intent_send_total";
	/* 发送剩余时间 */
	public static final String INTENT_SEND_SECOND = "intent_send_second";
}
