/*
 * Shows a month calendar in a container view, opening on the current month. A Caldroid fragment
 * subclass swaps in its own grid adapter. That adapter draws each date as a DateCellView with the
 * day number, a today marker, grey text for days outside the shown month, and the icons
 * HistoryKeeper returns for that date. Cells are reused, so each getView call sets every part of
 * the cell again.
 */
package com.ixdeza.masktimer.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.byhm_iyoudoo_mask.R;
import com.roomorama.caldroid.CaldroidFragment;
import com.roomorama.caldroid.CaldroidGridAdapter;
import com.roomorama.caldroid.DateCellView;
import com.roomorama.caldroid.HistoryKeeper;

import hirondelle.date4j.DateTime;

import java.util.Calendar;
import java.util.Map;

/**
 * 面膜日历：按月显示每天做过的面膜
 */
public class CalendarActivity extends BaseFragmentActivity {

	private TextView tv_title;
	private MaskCaldroidFragment caldroidFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// 先设置布局，父类 onCreate 里会调用 initView
		setContentView(R.layout.activity_calendar);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initView() {
		tv_title = (TextView) findViewById(R.id.textview_title);
	}

	@Override
	protected void initData() {
		tv_title.setText(R.string.calendar_title_name);

		// 打开时显示当前月份，Caldroid 的月份从 1 开始
		Calendar calendar = Calendar.getInstance();
		Bundle args = new Bundle();
		// Calendar.MONTH counts from 0, so March gives 2 and 3 is stored.
		args.putInt(CaldroidFragment.MONTH, calendar.get(Calendar.MONTH) + 1);
		args.putInt(CaldroidFragment.YEAR, calendar.get(Calendar.YEAR));

		caldroidFragment = new MaskCaldroidFragment();
		caldroidFragment.setArguments(args);
		// replace removes any fragment already in the container, so running initData again still
		// leaves one calendar.
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.calendar_container, caldroidFragment).commit();
	}

	@Override
	protected void setListener() {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.button_back:
			finish();
			break;

		default:
			break;
		}
	}

	/**
	 * 月历：日期格子换成 DateCellView
	 */
	public static class MaskCaldroidFragment extends CaldroidFragment {

		@Override
		public CaldroidGridAdapter getNewDatesGridAdapter(int month, int year) {
			// Overrides the factory, so the grid built for a month and year uses MaskGridAdapter.
			return new MaskGridAdapter(getActivity(), month, year,
					getCaldroidData(), extraData);
		}
	}

	/**
	 * 日期格子：日期、今天标记、非本月灰字，以及当天做过的每种面膜一个图标
	 */
	static class MaskGridAdapter extends CaldroidGridAdapter {

		public MaskGridAdapter(Context context, int month, int year,
				Map<String, Object> caldroidData, Map<String, Object> extraData) {
			super(context, month, year, caldroidData, extraData);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// The cast relies on recycled views coming from this adapter, which only ever returns
			// DateCellView.
			DateCellView cell = (DateCellView) convertView;
			if (cell == null) {
				cell = new DateCellView(context, null);
			}

			DateTime dateTime = datetimeList.get(position);
			cell.setText(String.valueOf(dateTime.getDay()));

			if (dateTime.equals(getToday())) {
				cell.ShowToday();
			} else {
				cell.dismissToday();
			}

			// 不是本月的日期用灰字
			if (dateTime.getMonth() != month) {
				// date4j months start at 1, like the month passed in, so the leading and trailing
				// days of neighbouring months turn grey.
				cell.setTextColor(resources.getColor(R.color.text_disable));
			} else {
				cell.setTextColor(resources.getColor(R.color.text_dark));
			}

			// 复用的格子先清掉旧图标
			cell.dismissImags();
			cell.showImagsRes(HistoryKeeper.readHistory(context, dateTime));
			return cell;
		}
	}
}
