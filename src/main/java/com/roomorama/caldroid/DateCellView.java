/*
 * Renders one calendar day cell: a date label, a today marker and up to eight small type images,
 * all inflated from the date cell layout. The constructor collects the eight image views in a
 * fixed order into a list. showImagsRes fills that list from index 0, mapping each mask type
 * constant to a drawable. dismissImags hides all eight again, so redrawing a cell means dismissing
 * first, because showing fewer types leaves later views as they were.
 */
package com.roomorama.caldroid;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.caldroid.R;
import com.ixdeza.masktimer.bean.MaskInfo;

import java.util.ArrayList;

public class DateCellView extends FrameLayout {

	private TextView           txv_today;
	private TextView           txv_date;
	/**
	 * Image views in slot order; index i shows the i-th type passed to showImagsRes.
	 */
	private ArrayList<ImageView> imgvs;
	private ImageView img_one;
	private ImageView img_two;
	private ImageView img_three;
	private ImageView img_four;
	private ImageView img_five;
	private ImageView img_six;
	private ImageView img_seven;
	private ImageView img_eight;

	public DateCellView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Inflating with this as root attaches the layout's views to this FrameLayout, so the
		// findViewById calls below search it.
		LayoutInflater.from(context).inflate(R.layout.date_cell, this);

		txv_today = (TextView) findViewById(R.id.txv_today);
		txv_date = (TextView) findViewById(R.id.txv_date);
		img_one =  (ImageView) findViewById(R.id.img_one);
		img_two =  (ImageView) findViewById(R.id.img_two);
		img_three =  (ImageView) findViewById(R.id.img_three);
		img_four =  (ImageView) findViewById(R.id.img_four);
		img_five =  (ImageView) findViewById(R.id.img_five);
		img_six =  (ImageView) findViewById(R.id.img_six);
		img_seven =  (ImageView) findViewById(R.id.img_seven);
		img_eight =  (ImageView) findViewById(R.id.img_eight);
		
		imgvs = new ArrayList<ImageView>(); 
		imgvs.add(img_one);
		imgvs.add(img_two);
		imgvs.add(img_three);
		imgvs.add(img_four);
		imgvs.add(img_five);
		imgvs.add(img_six);
		imgvs.add(img_seven);
		imgvs.add(img_eight);
	}

	/** ---------------- TextView. --------------- */

	public void setTextColor(int color) {
		txv_date.setTextColor(color);
	}

	public void setText(CharSequence text) {
		txv_date.setText(text);
	}
	
	public void ShowToday(){
		txv_today.setVisibility(View.VISIBLE);
	}
	
	public void dismissToday(){
		// INVISIBLE hides the marker but keeps its layout space.
		txv_today.setVisibility(View.INVISIBLE);
	}

	public void showImagsRes(ArrayList<Integer> datas){
		// datas may hold at most eight entries, one per image view; views beyond datas.size() are
		// left unchanged.
		for (int i = 0; i < datas.size(); i++) {
			imgvs.get(i).setVisibility(View.VISIBLE);
			imgvs.get(i).setImageResource(getImageRec(datas.get(i)));
		}
	}
	
	public void dismissImags(){
		for (int i = 0; i < imgvs.size(); i++) {
			imgvs.get(i).setVisibility(View.INVISIBLE);
		}
	}
	
	private int getImageRec(int type){
		// A type matching no case keeps 0 and passes it to setImageResource.
		int rec = 0;
		switch (type) {
		case MaskInfo.QUICK_START:
			rec = R.drawable.point_quick_start;
			break;
		case MaskInfo.MOISTURIZING:
			rec = R.drawable.point_moisturizing;
			break;
		case MaskInfo.WHITENING:
			rec = R.drawable.point_whitening;
			break;
		case MaskInfo.CLARIFYING:
			rec = R.drawable.point_clarifying;
			break;
		case MaskInfo.ACNE_TREATMENT:
			rec = R.drawable.point_acne_treatment;
			break;
		case MaskInfo.ANTI_AGING:
			rec = R.drawable.point_anti_aging;
			break;
		case MaskInfo.FIRMING:
			rec = R.drawable.point_firming;
			break;
		case MaskInfo.SOOTHING:
			rec = R.drawable.point_soothing;
			break;
		default:
			break;
		}
		return rec;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
	
}
