/*
 * Turns a skin test score into a skin type label, a detail text from string resources and a
 * derived time value. The constructor and setScore both call setData, so the three outputs always
 * match the current score.
 */
package com.ixdeza.masktimer.bean;

import android.content.Context;

import com.example.byhm_iyoudoo_mask.R;

/**
 * 功能：测试结果
 */
public class TestResult extends BaseBean{
  
	private static final long serialVersionUID = 1L;
	private float score;
	private String detail;
	private String skinType = "";
	private int time;
	/**
	 * Needed only to read the detail strings. It must not be null whenever the score lands in one
	 * of the three ranges.
	 */
	private Context context = null;
	
	public TestResult(Context context,float score){
		this.context = context;
		this.score = score;
		setData();
	}
	public float getScore() {
		return score;
	}
	public void setScore(float score) {
		this.score = score;
		setData();
	}
	
	public String getDetail() {
		return detail;
	}
	public int getTime() {
		return time;
	}
	public String getSkinType() {
		return skinType;
	}
	/**
	 * Three inclusive ranges each use the same time formula, (score - 11) * 10 truncated to int. A
	 * score of 15 gives the oily type with time 40, and a score of 25 gives the combination type
	 * with time 140. A score of 22.5, below 11 or above 44 matches no range, so the outputs are
	 * cleared and time becomes -1.
	 */
	private void setData(){
		if(score >= 11f && score <=22f){
			skinType = "偏油皮肤";
			detail = context.getResources().getString(R.string.test_result_oil);
			time = (int) ((score - 11f)*10);
		}else if(score >= 23f && score <=32f){
			skinType = "中性/混合性皮肤";
			detail = context.getResources().getString(R.string.test_result_middle);
			time = (int) ((score - 11f)*10);
		}else if(score >= 33f && score <=44f){
			skinType = "偏干皮肤";
			detail = context.getResources().getString(R.string.test_result_dry);
			time = (int) ((score - 11f)*10);
		}else{
			skinType = "";
			detail = "";
			time = -1;
		}
	}
}
