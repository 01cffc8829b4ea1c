/*
 * Formats a count as zero-padded quotient and remainder of 60, so 125 becomes "02:05"; negative
 * counts show "00:00".
 */
package com.ixdeza.masktimer.util;

public class TimeForm {
	public static String FormTime(int time){
		if(time<0)
			time=0;
		String hour=addLenth(time/60);
		String min=addLenth(time%60);
		return hour+":"+min;
	}
	
	private static String addLenth(int time){
		String hour_s;
		if(time/10<1){
			hour_s="0"+time;
		}
		else
			hour_s=time+"";
		return hour_s;
	}
}
