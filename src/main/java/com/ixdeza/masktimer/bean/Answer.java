/*
 * One answer choice of a skin test question as Gson fills it. Only check can be changed, and it
 * records whether the user picked this choice.
 */
package com.ixdeza.masktimer.bean;

/**
 * 肤质测试选项，字段名与 JSON 键一致。
 */
public class Answer extends BaseBean {

	private static final long serialVersionUID = 1L;

	private int aid;	// 选项 id，同一题内从 1 起按顺序排列
	private int index;	// 选项序号
	private String answer;	// 选项文字
	private int score;	// 选项分数
	private boolean check;	// 是否选中

	public int getAid() {
		return aid;
	}

	public int getIndex() {
		return index;
	}

	public String getAnswer() {
		return answer;
	}

	public int getScore() {
		return score;
	}

	public boolean isCheck() {
		return check;
	}

	public void setCheck(boolean check) {
		this.check = check;
	}
}
