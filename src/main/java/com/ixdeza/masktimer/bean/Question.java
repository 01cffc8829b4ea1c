/*
 * One skin test question parsed by Gson, with its choices in anser_list. score is the only
 * writable field and holds the picked choice's score.
 */
package com.ixdeza.masktimer.bean;

import java.util.List;

/**
 * 肤质测试题目，由 Gson 从 assets/test_questions 解析，字段名与 JSON 键一致。
 */
public class Question extends BaseBean {

	private static final long serialVersionUID = 1L;

	private String index;	// 题号文字，如 "1/11"
	private String question;	// 题目
	/**
	 * Gson fills this from the key of the same name, so renaming the field leaves the list null.
	 */
	private List<Answer> anser_list;	// 选项
	private int score;	// 所选选项的分数，未作答为 0

	public String getIndex() {
		return index;
	}

	public String getQuestion() {
		return question;
	}

	public List<Answer> getAnser_list() {
		return anser_list;
	}

	public int getScore() {
		return score;
	}

	public void setScore(int score) {
		this.score = score;
	}
}
