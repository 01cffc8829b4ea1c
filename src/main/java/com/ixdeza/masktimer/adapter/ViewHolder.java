/*
 * Holds the image view of one list row, so the adapter can reuse it instead of looking it up
 * again.
 */
package com.ixdeza.masktimer.adapter;

import android.widget.ImageView;

class ViewHolder {
	public ImageView image;
}
