/*
 * Checks the key-value store that DataSetting keeps in tab_map and the user rows it keeps in
 * tab_user. Where the store offers no count, tab_user is read directly through DBBuilder's read
 * database. The last test empties both tables through their DAOs, then plants one province and one
 * city before running the address seeding, to show that a partly filled table is replaced rather
 * than kept.
 */
package com.ixdeza.masktimer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import com.galdarix.personal.db.DBBuilder;
import com.galdarix.personal.db.dao.CityDao;
import com.galdarix.personal.db.dao.MapTableDao;
import com.galdarix.personal.db.dao.ProvinceDao;
import com.galdarix.personal.db.dao.UserTabDao;
import com.galdarix.personal.db.service.AddressService;
import com.galdarix.personal.db.service.DataSetting;
import com.galdarix.personnal.db.bean.CityBean;
import com.galdarix.personnal.db.bean.MapBean;
import com.galdarix.personnal.db.bean.ProvinceBean;
import com.galdarix.personnal.db.bean.UserInfoBean;

import org.junit.Test;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** DataSetting over tab_map and tab_user; the tables' clear, which the start's seeding runs first. */
public class DataSettingTest extends AppTestBase {

	/**
	 * Flattens getAll into a map so the comparisons ignore row order; a duplicate key would keep
	 * only its last value.
	 */
	private Map<String, String> all(DataSetting ds) {
		Map<String, String> map = new HashMap<String, String>();
		for (MapBean bean : ds.getAll()) {
			map.put(bean.key, bean.value);
		}
		return map;
	}

	@Test
	public void valuesSetOverwriteDeleteList() {
		DataSetting ds = new DataSetting(app);
		// The second argument is returned when the key has no row.
		assertEquals("none", ds.getValue("city", "none"));
		ds.setValue("city", "北京");
		ds.setValue("login_info", "{}");
		// Setting city a second time replaces its value; the all() check below shows only one city
		// row remains.
		ds.setValue("city", "上海");
		// another DataSetting, as each screen makes its own, reads the same store
		assertEquals("上海", new DataSetting(app).getValue("city", "none"));
		assertEquals(Map.of("city", "上海", "login_info", "{}"), all(ds));
		// deleteValue returns the number of rows removed, one here.
		assertEquals(1, ds.deleteValue("city"));
		assertEquals("none", ds.getValue("city", "none"));
		assertEquals(Map.of("login_info", "{}"), all(ds));
	}

	@Test
	public void userInsertedThenUpdatedByPhone() {
		DataSetting ds = new DataSetting(app);
		UserInfoBean user = new UserInfoBean();
		user.setPhone_number("13800000001");
		user.setHead("http://img.example/a.png");
		ds.setUserInfo(user);
		assertEquals("http://img.example/a.png", ds.getUserHead("13800000001"));
		user.setHead("https://img.example/b.png");
		ds.setUserInfo(user);
		assertEquals("https://img.example/b.png", ds.getUserHead("13800000001"));
		Cursor c = DBBuilder.buildRDB(app).rawQuery("select * from tab_user", null);
		// Two setUserInfo calls with the same phone left a single row, so the second call updated
		// the row by phone number.
		assertEquals(1, c.getCount());
		c.close();

		ds.serUserHead("13800000001", "http://img.example/c.png");
		assertEquals("http://img.example/c.png", ds.getUserHead("13800000001"));
		// Unlike the full URLs above, a bare file name reads back as null, the same as an unknown
		// phone number below.
		ds.serUserHead("13800000001", "c.png");
		assertNull(ds.getUserHead("13800000001"));
		assertNull(ds.getUserHead("13900000000"));
	}

	@Test
	public void clearEmptiesTablesSoSeedingReplacesStrayRows() {
		DataSetting ds = new DataSetting(app);
		ds.setValue("city", "北京");
		UserInfoBean user = new UserInfoBean();
		user.setPhone_number("13800000001");
		ds.setUserInfo(user);
		new MapTableDao(app).clear();
		new UserTabDao(app).clear();
		assertTrue(ds.getAll().isEmpty());
		Cursor c = DBBuilder.buildRDB(app).rawQuery("select * from tab_user", null);
		assertEquals(0, c.getCount());
		c.close();

		// one row each counts as unseeded: it is cleared, not kept beside the seeded rows
		new ProvinceDao(app).addRow(new ProvinceBean(28, "广西"));
		// The third constructor argument ties this city to province 28, the one planted above.
		new CityDao(app).addRow(new CityBean(1, "南宁", 28));
		AddressService.initData_province(app);
		AddressService.initData_citys(app);
		// 34 provinces after seeding, and not one more, shows the planted row was cleared instead
		// of kept beside the seeded ones.
		assertEquals(34, new ProvinceDao(app).getProvinceNum());
		List<String> names = new ArrayList<String>();
		for (CityBean city : new CityDao(app).getCitiys(28)) {
			names.add(city.city_name);
		}
		// Only the first five names of province 28 are compared, in the order the DAO returns
		// them.
		assertEquals(List.of("南宁", "柳州", "桂林", "梧州", "北海"), names.subList(0, 5));
	}
}
