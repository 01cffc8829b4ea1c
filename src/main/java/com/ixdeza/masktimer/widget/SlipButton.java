/*
 * Draws a pill-shaped switch from one boolean, 50 by 28 dp unless the layout fixes a size. A down
 * then up touch goes through performClick, which flips the state, redraws and notifies the
 * listener. setCheck changes the state without notifying.
 */
package com.ixdeza.masktimer.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 开关按钮：开时绿色底、圆钮在右，关时灰色底、圆钮在左；点一下切换并通知监听器
 */
public class SlipButton extends View {

	// 默认大小（dp）
	private static final int DEFAULT_WIDTH_DP = 50;
	private static final int DEFAULT_HEIGHT_DP = 28;
	// 圆钮与边框的间距（dp）
	private static final int KNOB_MARGIN_DP = 2;

	private static final int COLOR_ON = Color.rgb(0x4C, 0xD9, 0x64);
	private static final int COLOR_OFF = Color.rgb(0xCC, 0xCC, 0xCC);
	private static final int COLOR_KNOB = Color.WHITE;

	private boolean isChecked = false;
	private OnChangedListener changedListener;

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF trackRect = new RectF();
	private final float density;

	public SlipButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		density = context.getResources().getDisplayMetrics().density;
		paint.setStyle(Paint.Style.FILL);
		setClickable(true);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The 0.5f rounds to the nearest pixel: at density 1.5, 50 dp gives 75 px and 28 dp gives
		// 42 px. resolveSize lets an exact or smaller parent limit win.
		int width = resolveSize((int) (DEFAULT_WIDTH_DP * density + 0.5f), widthMeasureSpec);
		int height = resolveSize((int) (DEFAULT_HEIGHT_DP * density + 0.5f), heightMeasureSpec);
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float width = getWidth();
		float height = getHeight();
		// Half the height as the corner radius makes both ends semicircles.
		float radius = height / 2f;

		// 底色
		paint.setColor(isChecked ? COLOR_ON : COLOR_OFF);
		trackRect.set(0, 0, width, height);
		canvas.drawRoundRect(trackRect, radius, radius, paint);

		// 圆钮：开在右，关在左
		float knobRadius = radius - KNOB_MARGIN_DP * density;
		// The knob centre sits one radius from an end: at 75 by 42 px it is at x 21 when off and
		// 54 when on.
		float knobX = isChecked ? width - radius : radius;
		paint.setColor(COLOR_KNOB);
		canvas.drawCircle(knobX, radius, knobRadius, paint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// The down event must be consumed for the matching up event to arrive.
			return true;
		case MotionEvent.ACTION_UP:
			performClick();
			return true;
		default:
			return super.onTouchEvent(event);
		}
	}

	/**
	 * 点击切换开关，重绘并通知监听器
	 */
	@Override
	public boolean performClick() {
		// super.performClick still runs any OnClickListener and the click sound before the toggle.
		super.performClick();
		isChecked = !isChecked;
		invalidate();
		if (changedListener != null) {
			changedListener.OnChanged(isChecked);
		}
		return true;
	}

	/**
	 * 设置开关状态，只重绘，不通知监听器
	 */
	public void setCheck(boolean isChecked) {
		this.isChecked = isChecked;
		invalidate();
	}

	public boolean isChecked() {
		return isChecked;
	}

	public void SetOnChangedListener(OnChangedListener listener) {
		changedListener = listener;
	}

	public interface OnChangedListener {
		void OnChanged(boolean CheckState);
	}
}
