package com.lanbelia.android.utils;

import android.content.Context;
import android.util.TypedValue;

/**
 * 尺寸换算
 */
public class DimensionPixelUtil {

	/**
	 * @param unit TypedValue.COMPLEX_UNIT_*
	 * @param value 该单位下的数值
	 * @return 像素值
	 */
	public static float getDimensionPixelSize(int unit, float value, Context context) {
		// Example: COMPLEX_UNIT_DIP with 10 at density 2 returns 20.0. The result is not rounded.
		return TypedValue.applyDimension(unit, value, context.getResources().getDisplayMetrics());
	}
}
