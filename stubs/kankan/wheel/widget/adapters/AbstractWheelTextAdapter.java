// Stand-in for the kankan wheel widget (not served): rows that show a text, from an item layout
// (with a text view in it) or a plain TextView.
package kankan.wheel.widget.adapters;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public abstract class AbstractWheelTextAdapter implements WheelViewAdapter {

	/** No layout / no text view id: the row is a TextView made here. */
	public static final int NO_RESOURCE = 0;

	private static final int DEFAULT_TEXT_SIZE = 18;

	protected Context context;
	private int itemResource;
	private int itemTextResource;
	private int textSize = DEFAULT_TEXT_SIZE;

	protected AbstractWheelTextAdapter(Context context, int itemResource, int itemTextResource) {
		this.context = context;
		this.itemResource = itemResource;
		this.itemTextResource = itemTextResource;
	}

	public void setItemTextResource(int itemTextResource) {
		this.itemTextResource = itemTextResource;
	}

	/** Text size in sp. */
	public void setTextSize(int textSize) {
		this.textSize = textSize;
	}

	@Override
	public View getItem(int index, View convertView, ViewGroup parent) {
		// Unlike the kankan adapter, which gives null outside 0..count-1, no index is checked
		// here.
		View view = convertView;
		if (view == null) {
			if (itemResource == NO_RESOURCE) {
				TextView textView = new TextView(context);
				textView.setGravity(Gravity.CENTER);
				view = textView;
			} else {
				view = LayoutInflater.from(context).inflate(itemResource, parent, false);
			}
		}
		TextView text = (TextView) (itemTextResource == NO_RESOURCE ? view : view.findViewById(itemTextResource));
		text.setText(getItemText(index));
		text.setTextSize(textSize);
		return view;
	}

	@Override
	public abstract int getItemsCount();

	protected abstract CharSequence getItemText(int index);
}
