/*
 * Two-wheel province and city picker dialog. The province wheel lists every province from
 * ProvinceDao, and whenever it changes, updateCities rebuilds the city wheel from CityDao and
 * selects that province's first city. Turning the city wheel updates select_city, the only
 * selection state. The OK button hands select_city to the ConfirmListner, if one is set, then
 * dismisses; cancel dismisses with no callback.
 */
package com.ixdeza.masktimer.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.example.byhm_iyoudoo_mask.R;
import com.galdarix.personal.db.dao.CityDao;
import com.galdarix.personal.db.dao.ProvinceDao;
import com.galdarix.personnal.db.bean.CityBean;
import com.galdarix.personnal.db.bean.ProvinceBean;
import com.lanbelia.android.base.LanbeliaBaseDialog;
import com.lanbelia.android.utils.LogUtil;

import java.util.ArrayList;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.AbstractWheelTextAdapter;

public class CityPicker extends LanbeliaBaseDialog {

	private Context context;
	private Button wheel_button_cancel;
	private Button wheel_button_ok;

	private ProvinceDao pd;
	private CityDao cd;
	private boolean scrolling = false;

	private String select_city;
	private ConfirmListner confirmListner;

	public CityPicker(Context context) {
		super(context, R.layout.picker_city_layout, R.style.dialog_menu);
		this.context = context;

		// The DAOs must exist before ProvinceAdapter is built, because its constructor reads pd.
		pd = new ProvinceDao(context);
		cd = new CityDao(context);

		WheelView province = (WheelView) findViewById(R.id.wheel_province);
		province.setVisibleItems(5);
		province.setViewAdapter(new ProvinceAdapter(context));

		final WheelView city = (WheelView) findViewById(R.id.wheel_city);
		city.setVisibleItems(5);

		OnWheelChangedListener listener = new OnWheelChangedListener() {
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				updateCities(city, newValue);
			}
		};

		OnWheelChangedListener listener_city = new OnWheelChangedListener() {
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				// Reads the wheel's current item rather than newValue. The CityAdapter cast holds
				// because updateCities is the only place an adapter is installed on this wheel.
				int cu = wheel.getCurrentItem();
				LogUtil.i("updateCities", "cu=" + cu);
				select_city = ((CityAdapter) wheel.getViewAdapter())
						.getItemText(cu).toString();
			}
		};

		// Listeners are added before setCurrentItem(1), so the move from item 0 to 1 fires the
		// province listener and fills the city wheel and select_city at startup; setting item 0
		// would not be a change.
		province.addChangingListener(listener);
		city.addChangingListener(listener_city);
		province.setCurrentItem(1);
	}

	@Override
	protected void initData() {

	}

	@Override
	protected void initView() {
		wheel_button_cancel = (Button) findViewById(R.id.wheel_button_cancel);
		wheel_button_ok = (Button) findViewById(R.id.wheel_button_ok);
	}

	/**
	 * Updates the city wheel
	 */
	private void updateCities(WheelView city, int index) {
		// A wheel position becomes a province id by adding one, so position 0 asks CityDao for
		// pro_id 1 and position 1 for pro_id 2.
		CityAdapter adapter = new CityAdapter(context, index + 1);
		adapter.setTextSize(18);
		city.setViewAdapter(adapter);
		city.setCurrentItem(0);
		LogUtil.i("updateCities", "city.getCurrentItem()=" + city.getCurrentItem());
		// Setting select_city here means it names the first city even if the city wheel is never
		// turned. The province needs at least one city, since list.get(0) on an empty list throws
		// IndexOutOfBoundsException.
		select_city = adapter.getItemText(city.getCurrentItem()).toString();
	}

	/**
	 * Adapter for provinces
	 */
	private class ProvinceAdapter extends AbstractWheelTextAdapter {
		private ArrayList<ProvinceBean> list;

		protected ProvinceAdapter(Context context) {
			super(context, R.layout.province_layout, NO_RESOURCE);
			list = pd.getProvinces();
			// Item text goes into the province_name view of province_layout; CityAdapter reuses
			// the same layout and id.
			setItemTextResource(R.id.province_name);
		}

		@Override
		public View getItem(int index, View cachedView, ViewGroup parent) {
			View view = super.getItem(index, cachedView, parent);
			return view;
		}

		@Override
		public int getItemsCount() {
			return list.size();
		}

		@Override
		protected CharSequence getItemText(int index) {
			return list.get(index).pro_name;
		}
	}

	private class CityAdapter extends AbstractWheelTextAdapter {
		private ArrayList<CityBean> list = null;

		protected CityAdapter(Context context, int pro_id) {
			super(context, R.layout.province_layout, NO_RESOURCE);
			list = cd.getCitiys(pro_id);
			setItemTextResource(R.id.province_name);
		}

		@Override
		public View getItem(int index, View cachedView, ViewGroup parent) {
			View view = super.getItem(index, cachedView, parent);
			return view;
		}

		@Override
		public int getItemsCount() {
			return list.size();
		}

		@Override
		protected CharSequence getItemText(int index) {
			return list.get(index).city_name;
		}
	}

	@Override
	protected void setListener() {
		wheel_button_cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();
			}
		});

		wheel_button_ok.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if(confirmListner!=null){
					// Passes select_city as last set by updateCities or by the city wheel
					// listener.
					confirmListner.confirmButtonClick(select_city);
				}
				dismiss();
			}
		});
	}
	
	public interface ConfirmListner {
		void confirmButtonClick(String city);
	}

	public ConfirmListner getConfirmListner() {
		return confirmListner;
	}

	public void setConfirmListner(ConfirmListner confirmListner) {
		this.confirmListner = confirmListner;
	}

}
