/*
 * Describes one kind of face mask: an image resource, a type code, a Chinese and an English name,
 * and a base duration. It also holds start, total and last time values for a running timer. The
 * static factory getMaskInfo maps each of the eight type codes to a fresh, filled-in instance.
 * Callers such as the timer selection page pass these instances on as Serializable intent extras.
 */
package com.ixdeza.masktimer.bean;

import com.example.byhm_iyoudoo_mask.R;

public class MaskInfo extends BaseBean {
	private static final long serialVersionUID = 1L;
	/**
	 * Unused; the real durations are the constants below.
	 */
	private static int test_time = 5; 
	/**
	 * Base durations use the same unit as MINUTE (60 per minute). For example, WHITENING_TIME is
	 * 15*60+30 = 930, fifteen and a half minutes, and ANTI_AGING_TIME is 16*60+30 = 990.
	 */
	private static final int QUICK_START_TIME = 15*60;
	private static final int MOISTURIZING_TIME = 17*60;
	private static final int WHITENING_TIME = 15*60+30;
	private static final int CLARIFYING_TIME = 13*60;
	private static final int ACNE_TREATMENT_TIME = 12*60;
	private static final int ANTI_AGING_TIME = 16*60+30;
	private static final int FIRMING_TIME = 15*60 ;
	private static final int SOOTHING_TIME = 16*60 ;
	public static final int MINUTE = 60 ;
	
	/**
	 * Type codes 0 to 7. They are the only values getMaskInfo recognises, and they are what the
	 * type field stores.
	 */
	public static final int QUICK_START = 0;
	public static final int MOISTURIZING = 1;
	public static final int WHITENING = 2;
	public static final int CLARIFYING = 3;
	public static final int ACNE_TREATMENT = 4;
	public static final int ANTI_AGING = 5;
	public static final int FIRMING = 6;
	public static final int SOOTHING = 7;
	
	private int imageId; // 图片资源id
    private int type; // 项目类型 0快速开始 1保湿 2 美白 3 清洁 4祛痘 5抗衰 6紧致 7舒缓
    private String name;	//项目名称
    private String english_name;	//英文名
    private int base_time;	//面膜时间
    /**
     * Timer state fields are left at zero by both constructors and change only through their
     * setters.
     */
    private long start_time;
    private long total_time;
    private long last_time;
    
    public MaskInfo(int type,int imageId,String name,String english_name,int base_time){
    	this.imageId = imageId;
    	this.type = type;
    	this.name = name;
    	this.english_name = english_name;
    	this.base_time = base_time;
    }

    public MaskInfo(){}
    
	public int getImageId() {
		return imageId;
	}


	public void setImageId(int imageId) {
		this.imageId = imageId;
	}


	public int getType() {
		return type;
	}


	public void setType(int type) {
		this.type = type;
	}


	public String getName() {
		return name;
	}


	public void setName(String name) {
		this.name = name;
	}


	public String getEnglish_name() {
		return english_name;
	}


	public void setEnglish_name(String english_name) {
		this.english_name = english_name;
	}


	public int getBase_time() {
		return base_time;
	}


	public void setBase_time(int base_time) {
		this.base_time = base_time;
	}


	public long getStart_time() {
		return start_time;
	}


	public void setStart_time(long start_time) {
		this.start_time = start_time;
	}


	public long getTotal_time() {
		return total_time;
	}


	public void setTotal_time(long total_time) {
		this.total_time = total_time;
	}

	public long getLast_time() {
		return last_time;
	}

	public void setLast_time(long last_time) {
		this.last_time = last_time;
	}

	/**
	 * Builds a new object on every call, so changing one result never affects later calls. Any
	 * type outside 0 to 7 falls to the default branch and returns null, which callers must handle.
	 */
	public static MaskInfo getMaskInfo(int type){
		MaskInfo info = null;
		switch (type) {
		case MaskInfo.QUICK_START:
			info = new MaskInfo(MaskInfo.QUICK_START,R.drawable.mask_quick_start,"快速开始","quick start",QUICK_START_TIME);
			break;
		case MaskInfo.MOISTURIZING:
			info = new MaskInfo(MaskInfo.MOISTURIZING,R.drawable.mask_moisturizing,"保湿面膜","moisturizing",MOISTURIZING_TIME);
			break;
		case MaskInfo.WHITENING:
			info = new MaskInfo(MaskInfo.WHITENING,R.drawable.mask_whitening,"美白面膜","whitening",WHITENING_TIME);
			break;
		case MaskInfo.CLARIFYING:
			info = new MaskInfo(MaskInfo.CLARIFYING,R.drawable.mask_clarifying,"清洁面膜","clarifying",CLARIFYING_TIME);
			break;
		case MaskInfo.ACNE_TREATMENT:
			info = new MaskInfo(MaskInfo.ACNE_TREATMENT,R.drawable.mask_acne_treatment,"祛痘面膜","acne treatment",ACNE_TREATMENT_TIME);
			break;
		case MaskInfo.ANTI_AGING:
			info = new MaskInfo(MaskInfo.ANTI_AGING,R.drawable.mask_anti_aging,"抗衰面膜","anti aging",ANTI_AGING_TIME);
			break;
		case MaskInfo.FIRMING:
			info = new MaskInfo(MaskInfo.FIRMING,R.drawable.mask_firming,"紧致面膜","firming",FIRMING_TIME);
			break;
		case MaskInfo.SOOTHING:
			info = new MaskInfo(MaskInfo.SOOTHING,R.drawable.mask_soothing,"舒缓面膜","soothing",SOOTHING_TIME);
			break;
		default:
			break;
		}
		return info;
	}
}
