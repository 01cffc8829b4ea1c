// Stand-in for the kankan wheel widget (not served): a small vertical list that shows the
// adapter's rows around the current one (visibleItems rows, the current one in the middle and
// highlighted). Tapping a row makes it current; every change of the current item is told to the
// changing listeners (old, new).
package kankan.wheel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import kankan.wheel.widget.adapters.WheelViewAdapter;

public class WheelView extends LinearLayout {

	private static final int CURRENT_ROW_BG = 0x33FF6699;

	private int visibleItems = 5;
	private int currentItem = 0;
	private WheelViewAdapter viewAdapter;
	private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();

	public WheelView(Context context) {
		super(context);
		setOrientation(VERTICAL);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
	}

	public void setVisibleItems(int count) {
		visibleItems = count;
		buildRows();
	}

	/** Sets the rows; the current item stays, clamped to the new range, without an event. */
	public void setViewAdapter(WheelViewAdapter adapter) {
		viewAdapter = adapter;
		currentItem = clamp(currentItem);
		buildRows();
	}

	public WheelViewAdapter getViewAdapter() {
		return viewAdapter;
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	public int getCurrentItem() {
		return currentItem;
	}

	/** Makes index (clamped to the adapter's range) current; a change is told to the listeners. */
	public void setCurrentItem(int index) {
		// Out-of-range indexes are clamped here; kankan's WheelView ignores them when it is not
		// cyclic.
		index = clamp(index);
		if (index == currentItem) {
			return;
		}
		int old = currentItem;
		currentItem = index;
		buildRows();
		for (OnWheelChangedListener listener : new ArrayList<OnWheelChangedListener>(changingListeners)) {
			listener.onChanged(this, old, currentItem);
		}
	}

	private int clamp(int index) {
		int count = viewAdapter == null ? 0 : viewAdapter.getItemsCount();
		return Math.max(0, Math.min(index, count - 1));
	}

	/** Rows current-visibleItems/2 .. ; places before the first or after the last row stay blank. */
	private void buildRows() {
		removeAllViews();
		if (viewAdapter == null || viewAdapter.getItemsCount() == 0) {
			return;
		}
		int count = viewAdapter.getItemsCount();
		int first = currentItem - visibleItems / 2;
		for (int i = first; i < first + visibleItems; i++) {
			if (i < 0 || i >= count) {
				// 空位：用当前行占位（不可见），保持当前行居中
				View blank = viewAdapter.getItem(currentItem, null, this);
				blank.setVisibility(View.INVISIBLE);
				addView(blank);
				continue;
			}
			View row = viewAdapter.getItem(i, null, this);
			if (i == currentItem) {
				row.setBackgroundColor(CURRENT_ROW_BG);
			}
			final int index = i;
			row.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					setCurrentItem(index);
				}
			});
			addView(row);
		}
	}
}
