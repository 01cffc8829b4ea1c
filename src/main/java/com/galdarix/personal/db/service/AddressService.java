/*
 * Seeds a province store and a city store, each through its own DAO, whenever that store holds at
 * most one row. initData_province builds 34 ProvinceBean entries with ids 1 to 34 and writes them
 * in one addRows call. initData_citys does the same for CityBean entries, which 39 private helpers
 * append to one shared list in a fixed order. Each CityBean's third argument matches a province id
 * from the first method, and its first argument restarts at 1 for each new province, so that first
 * value alone repeats across provinces. The two public methods are static, share no fields, and
 * each decides on its own whether to write, so a store that already holds two or more rows is left
 * as it is.
 */
package com.galdarix.personal.db.service;

import android.content.Context;

import com.galdarix.personal.db.dao.CityDao;
import com.galdarix.personal.db.dao.ProvinceDao;
import com.galdarix.personnal.db.bean.CityBean;
import com.galdarix.personnal.db.bean.ProvinceBean;
import com.lanbelia.android.utils.LogUtil;

import java.util.ArrayList;

/**  
 * @ClassName: AddressService 
 * @Description: 地址选择的服务类,初始化方法
 */
public class AddressService {

	// 初始化省市名称
	public static void initData_province(Context context) {
		// A new DAO is built from the caller's Context on every call; the class keeps no state
		// between calls, so each run checks the store afresh.
		ProvinceDao pd = new ProvinceDao(context);
		// The list is filled only inside the guard below; when the store is skipped it stays empty
		// and nothing reaches addRows.
		ArrayList<ProvinceBean> list = new ArrayList<ProvinceBean>();
		
		// Seeding runs only when the stored count is 0 or 1. A first launch fills the table, while
		// a count of 2 or more, such as the 34 rows a finished seed leaves, skips everything. A
		// count of exactly 1 is handled like an empty store rather than kept.
		if (pd.getProvinceNum() <= 1) {
			// clear runs before the inserts so the seeded rows are not added next to a row left
			// over from the count check.
			pd.clear();

			// Ids run 1 to 34 in this order, and the city helpers use these same numbers as their
			// third argument; changing an id here without changing every matching CityBean would
			// attach those cities to a different province.
			ProvinceBean pro1 = new ProvinceBean(1, "北京");
			list.add(pro1);
			ProvinceBean pro2 = new ProvinceBean(2, "天津");
			list.add(pro2);
			ProvinceBean pro3 = new ProvinceBean(3, "上海");
			list.add(pro3);
			ProvinceBean pro4 = new ProvinceBean(4, "重庆");
			list.add(pro4);

			// From id 5 on, each province has its own run of city entries spread over the helpers,
			// while ids 1 to 4 get a single city entry each in init_1.
			ProvinceBean pro5 = new ProvinceBean(5, "河北");
			list.add(pro5);
			ProvinceBean pro6 = new ProvinceBean(6, "山西");
			list.add(pro6);
			ProvinceBean pro7 = new ProvinceBean(7, "台湾");
			list.add(pro7);
			ProvinceBean pro8 = new ProvinceBean(8, "辽宁");
			list.add(pro8);
			ProvinceBean pro9 = new ProvinceBean(9, "吉林");
			list.add(pro9);
			ProvinceBean pro10 = new ProvinceBean(10, "黑龙江");
			list.add(pro10);
			ProvinceBean pro11 = new ProvinceBean(11, "江苏");
			list.add(pro11);
			ProvinceBean pro12 = new ProvinceBean(12, "浙江");
			list.add(pro12);
			ProvinceBean pro13 = new ProvinceBean(13, "安徽");
			list.add(pro13);
			ProvinceBean pro14 = new ProvinceBean(14, "福建");
			list.add(pro14);
			ProvinceBean pro15 = new ProvinceBean(15, "江西");
			list.add(pro15);
			ProvinceBean pro16 = new ProvinceBean(16, "山东");
			list.add(pro16);
			ProvinceBean pro17 = new ProvinceBean(17, "河南");
			list.add(pro17);
			ProvinceBean pro18 = new ProvinceBean(18, "湖北");
			list.add(pro18);
			ProvinceBean pro19 = new ProvinceBean(19, "湖南");
			list.add(pro19);
			ProvinceBean pro20 = new ProvinceBean(20, "广东");
			list.add(pro20);
			ProvinceBean pro21 = new ProvinceBean(21, "甘肃");
			list.add(pro21);
			ProvinceBean pro22 = new ProvinceBean(22, "四川");
			list.add(pro22);
			ProvinceBean pro23 = new ProvinceBean(23, "贵州");
			list.add(pro23);
			ProvinceBean pro24 = new ProvinceBean(24, "海南");
			list.add(pro24);
			ProvinceBean pro25 = new ProvinceBean(25, "云南");
			list.add(pro25);
			ProvinceBean pro26 = new ProvinceBean(26, "青海");
			list.add(pro26);
			ProvinceBean pro27 = new ProvinceBean(27, "陕西");
			list.add(pro27);
			ProvinceBean pro28 = new ProvinceBean(28, "广西");
			list.add(pro28);
			ProvinceBean pro29 = new ProvinceBean(29, "西藏");
			list.add(pro29);
			ProvinceBean pro30 = new ProvinceBean(30, "宁夏");
			list.add(pro30);
			ProvinceBean pro31 = new ProvinceBean(31, "新疆");
			list.add(pro31);
			ProvinceBean pro32 = new ProvinceBean(32, "内蒙古");
			list.add(pro32);
			// Ids 33 and 34 are the last two, and init_39 gives each of them exactly one city
			// entry.
			ProvinceBean pro33 = new ProvinceBean(33, "澳门");
			list.add(pro33);
			ProvinceBean pro34 = new ProvinceBean(34, "香港");
			list.add(pro34);

			// All 34 beans go to the DAO in one addRows call only after the list is complete, so
			// no partial set is written if building the list stops part way.
			pd.addRows(list);
			// Reads back the last and first seeded ids, 34 and 1, and logs their JSON under the
			// tag db_init as a check of the write. These reads sit inside the guard, so they run
			// only on a seeding pass.
			String json34 = pd.getProvince(34).toJSON();
			String json1 = pd.getProvince(1).toJSON();
			LogUtil.i("db_init", "json34=" + json34);
			LogUtil.i("db_init", "json1=" + json1);

		}

	}

	// 初始化地址
	public static void initData_citys(Context context) {

		// Follows the same pattern as the province seeding: a new CityDao per call, a local list,
		// and a count check before any write.
		CityDao cd = new CityDao(context);
		ArrayList<CityBean> list = new ArrayList<CityBean>();

		// As with provinces, only a count of 0 or 1 triggers seeding; a city store with two or
		// more rows is kept whatever it contains.
		if (cd.getCityNum() <= 1) {
			cd.clear();

			// The helpers append to one shared list in call order, and each one continues the
			// province the previous one left open. Running them in another order would split a
			// province's entries apart in the list and in the order addRows receives them.
			init_1(list);
			init_2(list);
			init_3(list);
			init_4(list);

			init_5(list);
			init_6(list);
			init_7(list);

			init_8(list);
			init_9(list);
			init_10(list);

			init_11(list);
			init_12(list);
			init_13(list);

			init_14(list);
			init_15(list);
			init_16(list);

			init_17(list);
			init_18(list);
			init_19(list);

			init_20(list);
			init_21(list);
			init_22(list);

			init_23(list);
			init_24(list);
			init_25(list);

			init_26(list);
			init_27(list);
			init_28(list);

			init_29(list);
			init_30(list);
			init_31(list);

			init_32(list);
			init_33(list);
			init_34(list);

			init_35(list);
			init_36(list);
			init_37(list);

			init_38(list);
			init_39(list);

			// The whole city list is written in one addRows call, and only after all 39 helpers
			// have run.
			cd.addRows(list);
			// Looks up province ids 34 and 1 through getCitiys and logs the first element of each
			// result; in the seeded data each of these ids has one city, 香港 and 北京.
			String json34 = cd.getCitiys(34).get(0).toJSON();
			String json1 = cd.getCitiys(1).get(0).toJSON();
			LogUtil.i("db_init", "json34=" + json34);
			LogUtil.i("db_init", "json1=" + json1);

		}

	}

	/**
	 * Opens the city data with one entry each for province ids 1 to 4, all using first argument 1.
	 * It then adds province 5 at indexes 1 to 6, and init_2 continues that province.
	 */
	private static void init_1(ArrayList<CityBean> list) {

		CityBean cb = new CityBean(1, "北京", 1);
		list.add(cb);
		cb = new CityBean(1, "天津", 2);
		list.add(cb);
		cb = new CityBean(1, "上海", 3);
		list.add(cb);
		cb = new CityBean(1, "重庆", 4);
		list.add(cb);

		// Province 5 starts its own count at 1 here, the same index the four entries above use, so
		// only the province id tells these entries apart.
		cb = new CityBean(1, "石家庄", 5);
		list.add(cb);
		cb = new CityBean(2, "唐山", 5);
		list.add(cb);
		cb = new CityBean(3, "秦皇岛", 5);
		list.add(cb);
		cb = new CityBean(4, "邯郸", 5);
		list.add(cb);
		cb = new CityBean(5, "邢台", 5);
		list.add(cb);
		cb = new CityBean(6, "保定", 5);
		list.add(cb);
	}

	/**
	 * Finishes province 5 with indexes 7 to 11, continuing where init_1 stopped at 6. It then
	 * starts province 6 at 1 through 5.
	 */
	private static void init_2(ArrayList<CityBean> list) {

		CityBean cb = new CityBean(7, "张家口", 5);
		list.add(cb);
		cb = new CityBean(8, "承德", 5);
		list.add(cb);
		cb = new CityBean(9, "沧州", 5);
		list.add(cb);
		cb = new CityBean(10, "廊坊", 5);
		list.add(cb);
		cb = new CityBean(11, "衡水", 5);
		list.add(cb);

		cb = new CityBean(1, "太原", 6);
		list.add(cb);
		cb = new CityBean(2, "大同", 6);
		list.add(cb);
		cb = new CityBean(3, "阳泉", 6);
		list.add(cb);
		cb = new CityBean(4, "长治", 6);
		list.add(cb);
		cb = new CityBean(5, "晋城", 6);
		list.add(cb);
	}

	/**
	 * Continues province 6 from 6 to 11, then opens province 7 with indexes 1 to 4; no index is
	 * skipped or repeated at either boundary.
	 */
	private static void init_3(ArrayList<CityBean> list) {

		CityBean cb = new CityBean(6, "朔州", 6);
		list.add(cb);
		cb = new CityBean(7, "晋中", 6);
		list.add(cb);
		cb = new CityBean(8, "运城", 6);
		list.add(cb);
		cb = new CityBean(9, "忻州", 6);
		list.add(cb);
		cb = new CityBean(10, "临汾", 6);
		list.add(cb);
		cb = new CityBean(11, "吕梁", 6);
		list.add(cb);

		cb = new CityBean(1, "台北", 7);
		list.add(cb);
		cb = new CityBean(2, "高雄", 7);
		list.add(cb);
		cb = new CityBean(3, "基隆", 7);
		list.add(cb);
		cb = new CityBean(4, "台中", 7);
		list.add(cb);
	}

	/**
	 * Holds only province 7 entries, indexes 5 to 11, between the start in init_3 and the rest in
	 * init_5.
	 */
	private static void init_4(ArrayList<CityBean> list) {

		CityBean cb = new CityBean(5, "台南", 7);
		list.add(cb);
		cb = new CityBean(6, "新竹", 7);
		list.add(cb);
		cb = new CityBean(7, "嘉义", 7);
		list.add(cb);
		cb = new CityBean(8, "宜兰", 7);
		list.add(cb);
		cb = new CityBean(9, "桃园", 7);
		list.add(cb);
		cb = new CityBean(10, "苗栗", 7);
		list.add(cb);
		cb = new CityBean(11, "彰化", 7);
		list.add(cb);
	}

	/**
	 * Ends province 7 at index 17, then adds index 1 of province 8 alone, so init_6 must follow to
	 * carry that province on from 2.
	 */
	private static void init_5(ArrayList<CityBean> list) {

		CityBean cb = new CityBean(12, "南投", 7);
		list.add(cb);
		cb = new CityBean(13, "云林", 7);
		list.add(cb);
		cb = new CityBean(14, "屏东", 7);
		list.add(cb);
		cb = new CityBean(15, "澎湖", 7);
		list.add(cb);
		cb = new CityBean(16, "台东", 7);
		list.add(cb);
		cb = new CityBean(17, "花莲", 7);
		list.add(cb);

		cb = new CityBean(1, "沈阳", 8);
		list.add(cb);
	}

	/**
	 * Holds only province 8, indexes 2 to 11.
	 */
	private static void init_6(ArrayList<CityBean> list) {

		CityBean cb = new CityBean(2, "大连", 8);
		list.add(cb);
		cb = new CityBean(3, "鞍山", 8);
		list.add(cb);
		cb = new CityBean(4, "抚顺", 8);
		list.add(cb);
		cb = new CityBean(5, "本溪", 8);
		list.add(cb);
		cb = new CityBean(6, "丹东", 8);
		list.add(cb);
		cb = new CityBean(7, "锦州", 8);
		list.add(cb);
		cb = new CityBean(8, "营口", 8);
		list.add(cb);
		cb = new CityBean(9, "阜新", 8);
		list.add(cb);
		cb = new CityBean(10, "辽阳", 8);
		list.add(cb);
		cb = new CityBean(11, "盘锦", 8);
		list.add(cb);
	}

	/**
	 * Closes province 8 at 14 and opens province 9 with indexes 1 to 7.
	 */
	private static void init_7(ArrayList<CityBean> list) {

		CityBean cb = new CityBean(12, "铁岭", 8);
		list.add(cb);
		cb = new CityBean(13, "朝阳", 8);
		list.add(cb);
		cb = new CityBean(14, "葫芦岛", 8);
		list.add(cb);

		cb = new CityBean(1, "长春", 9);
		list.add(cb);
		cb = new CityBean(2, "吉林", 9);
		list.add(cb);
		cb = new CityBean(3, "四平", 9);
		list.add(cb);
		cb = new CityBean(4, "辽源", 9);
		list.add(cb);
		cb = new CityBean(5, "通化", 9);
		list.add(cb);
		cb = new CityBean(6, "白山", 9);
		list.add(cb);
		cb = new CityBean(7, "松原", 9);
		list.add(cb);
	}

	/**
	 * Ends province 9 at 9, then starts province 10 with indexes 1 to 8.
	 */
	private static void init_8(ArrayList<CityBean> list) {

		CityBean cb = new CityBean(8, "白城", 9);
		list.add(cb);
		cb = new CityBean(9, "延边", 9);
		list.add(cb);

		cb = new CityBean(1, "哈尔滨", 10);
		list.add(cb);
		cb = new CityBean(2, "齐齐哈尔", 10);
		list.add(cb);
		cb = new CityBean(3, "鹤岗", 10);
		list.add(cb);
		cb = new CityBean(4, "双鸭山", 10);
		list.add(cb);
		cb = new CityBean(5, "鸡西", 10);
		list.add(cb);
		cb = new CityBean(6, "大庆", 10);
		list.add(cb);
		cb = new CityBean(7, "伊春", 10);
		list.add(cb);
		cb = new CityBean(8, "牡丹江", 10);
		list.add(cb);
	}

	/**
	 * Runs province 10 on from 9 to 13, then begins province 11 with 1 to 5.
	 */
	private static void init_9(ArrayList<CityBean> list) {

		CityBean cb = new CityBean(9, "佳木斯", 10);
		list.add(cb);
		cb = new CityBean(10, "七台河", 10);
		list.add(cb);
		cb = new CityBean(11, "黑河", 10);
		list.add(cb);
		cb = new CityBean(12, "绥化", 10);
		list.add(cb);
		cb = new CityBean(13, "大兴安岭", 10);
		list.add(cb);

		cb = new CityBean(1, "南京", 11);
		list.add(cb);
		cb = new CityBean(2, "无锡", 11);
		list.add(cb);
		cb = new CityBean(3, "徐州", 11);
		list.add(cb);
		cb = new CityBean(4, "常州", 11);
		list.add(cb);
		cb = new CityBean(5, "苏州", 11);
		list.add(cb);
	}

	/**
	 * Finishes province 11 at 13 and opens province 12 with indexes 1 and 2.
	 */
	private static void init_10(ArrayList<CityBean> list) {

		CityBean cb = new CityBean(6, "南通", 11);
		list.add(cb);
		cb = new CityBean(7, "连云港", 11);
		list.add(cb);
		cb = new CityBean(8, "淮安", 11);
		list.add(cb);
		cb = new CityBean(9, "盐城", 11);
		list.add(cb);
		cb = new CityBean(10, "扬州", 11);
		list.add(cb);
		cb = new CityBean(11, "镇江", 11);
		list.add(cb);
		cb = new CityBean(12, "泰州", 11);
		list.add(cb);
		cb = new CityBean(13, "宿迁", 11);
		list.add(cb);

		cb = new CityBean(1, "杭州", 12);
		list.add(cb);
		cb = new CityBean(2, "宁波", 12);
		list.add(cb);
	}

	/**
	 * Covers province 12 from 3 to 11, then adds index 1 of province 13 alone; init_12 resumes
	 * that province at 2.
	 */
	private static void init_11(ArrayList<CityBean> list) {

		CityBean cb = new CityBean(3, "温州", 12);
		list.add(cb);
		cb = new CityBean(4, "嘉兴", 12);
		list.add(cb);
		cb = new CityBean(5, "湖州", 12);
		list.add(cb);
		cb = new CityBean(6, "绍兴", 12);
		list.add(cb);
		cb = new CityBean(7, "金华", 12);
		list.add(cb);
		cb = new CityBean(8, "衢州", 12);
		list.add(cb);
		cb = new CityBean(9, "舟山", 12);
		list.add(cb);
		cb = new CityBean(10, "台州", 12);
		list.add(cb);
		cb = new CityBean(11, "丽水", 12);
		list.add(cb);

		cb = new CityBean(1, "合肥", 13);
		list.add(cb);
	}

	/**
	 * Holds only province 13, indexes 2 to 11.
	 */
	private static void init_12(ArrayList<CityBean> list) {

		CityBean cb = new CityBean(2, "芜湖", 13);
		list.add(cb);
		cb = new CityBean(3, "蚌埠", 13);
		list.add(cb);
		cb = new CityBean(4, "淮南", 13);
		list.add(cb);
		cb = new CityBean(5, "马鞍山", 13);
		list.add(cb);
		cb = new CityBean(6, "淮北", 13);
		list.add(cb);
		cb = new CityBean(7, "铜陵", 13);
		list.add(cb);
		cb = new CityBean(8, "安庆", 13);
		list.add(cb);
		cb = new CityBean(9, "黄山", 13);
		list.add(cb);
		cb = new CityBean(10, "滁州", 13);
		list.add(cb);
		cb = new CityBean(11, "阜阳", 13);
		list.add(cb);
	}

	/**
	 * Closes province 13 at 17 and opens province 14 with indexes 1 to 4.
	 */
	private static void init_13(ArrayList<CityBean> list) {

		CityBean cb = new CityBean(12, "宿州", 13);
		list.add(cb);
		cb = new CityBean(13, "巢湖", 13);
		list.add(cb);
		cb = new CityBean(14, "六安", 13);
		list.add(cb);
		cb = new CityBean(15, "亳州", 13);
		list.add(cb);
		cb = new CityBean(16, "池州", 13);
		list.add(cb);
		cb = new CityBean(17, "宣城", 13);
		list.add(cb);

		cb = new CityBean(1, "福州", 14);
		list.add(cb);
		cb = new CityBean(2, "厦门", 14);
		list.add(cb);
		cb = new CityBean(3, "莆田", 14);
		list.add(cb);
		cb = new CityBean(4, "三明", 14);
		list.add(cb);
	}

	/**
	 * Ends province 14 at 9 and starts province 15 with 1 to 5.
	 */
	private static void init_14(ArrayList<CityBean> list) {

		CityBean cb = new CityBean(5, "泉州", 14);
		list.add(cb);
		cb = new CityBean(6, "漳州", 14);
		list.add(cb);
		cb = new CityBean(7, "南平", 14);
		list.add(cb);
		cb = new CityBean(8, "龙岩", 14);
		list.add(cb);
		cb = new CityBean(9, "宁德", 14);
		list.add(cb);

		cb = new CityBean(1, "南昌", 15);
		list.add(cb);
		cb = new CityBean(2, "景德镇", 15);
		list.add(cb);
		cb = new CityBean(3, "萍乡", 15);
		list.add(cb);
		cb = new CityBean(4, "九江", 15);
		list.add(cb);
		cb = new CityBean(5, "新余", 15);
		list.add(cb);
	}

	/**
	 * Takes province 15 from 6 to 11, then starts province 16 with 1 to 4.
	 */
	private static void init_15(ArrayList<CityBean> list) {

		CityBean cb = new CityBean(6, "鹰潭", 15);
		list.add(cb);
		cb = new CityBean(7, "赣州", 15);
		list.add(cb);
		cb = new CityBean(8, "吉安", 15);
		list.add(cb);
		cb = new CityBean(9, "宜春", 15);
		list.add(cb);
		cb = new CityBean(10, "抚州", 15);
		list.add(cb);
		cb = new CityBean(11, "上饶", 15);
		list.add(cb);

		cb = new CityBean(1, "济南", 16);
		list.add(cb);
		cb = new CityBean(2, "青岛", 16);
		list.add(cb);
		cb = new CityBean(3, "淄博", 16);
		list.add(cb);
		cb = new CityBean(4, "枣庄", 16);
		list.add(cb);
	}

	/**
	 * Holds only province 16, indexes 5 to 14.
	 */
	private static void init_16(ArrayList<CityBean> list) {

		CityBean cb = new CityBean(5, "东营", 16);
		list.add(cb);
		cb = new CityBean(6, "烟台", 16);
		list.add(cb);
		cb = new CityBean(7, "潍坊", 16);
		list.add(cb);
		cb = new CityBean(8, "济宁", 16);
		list.add(cb);
		cb = new CityBean(9, "泰安", 16);
		list.add(cb);
		cb = new CityBean(10, "威海", 16);
		list.add(cb);
		cb = new CityBean(11, "日照", 16);
		list.add(cb);
		cb = new CityBean(12, "莱芜", 16);
		list.add(cb);
		cb = new CityBean(13, "临沂", 16);
		list.add(cb);
		cb = new CityBean(14, "德州", 16);
		list.add(cb);
	}

	/**
	 * Ends province 16 at 17 and begins province 17 with 1 to 7.
	 */
	private static void init_17(ArrayList<CityBean> list) {

		CityBean cb = new CityBean(15, "聊城", 16);
		list.add(cb);
		cb = new CityBean(16, "滨州", 16);
		list.add(cb);
		cb = new CityBean(17, "菏泽", 16);
		list.add(cb);

		cb = new CityBean(1, "郑州", 17);
		list.add(cb);
		cb = new CityBean(2, "开封", 17);
		list.add(cb);
		cb = new CityBean(3, "洛阳", 17);
		list.add(cb);
		cb = new CityBean(4, "平顶山", 17);
		list.add(cb);
		cb = new CityBean(5, "安阳", 17);
		list.add(cb);
		cb = new CityBean(6, "鹤壁", 17);
		list.add(cb);
		cb = new CityBean(7, "新乡", 17);
		list.add(cb);
	}

	/**
	 * Holds only province 17, indexes 8 to 17.
	 */
	private static void init_18(ArrayList<CityBean> list) {

		CityBean cb = new CityBean(8, "焦作", 17);
		list.add(cb);
		cb = new CityBean(9, "濮阳", 17);
		list.add(cb);
		cb = new CityBean(10, "许昌", 17);
		list.add(cb);
		cb = new CityBean(11, "漯河", 17);
		list.add(cb);
		cb = new CityBean(12, "三门峡", 17);
		list.add(cb);
		cb = new CityBean(13, "南阳", 17);
		list.add(cb);
		cb = new CityBean(14, "商丘", 17);
		list.add(cb);
		cb = new CityBean(15, "信阳", 17);
		list.add(cb);
		cb = new CityBean(16, "周口", 17);
		list.add(cb);
		cb = new CityBean(17, "驻马店", 17);
		list.add(cb);
	}

	/**
	 * The single entry at index 18 closes province 17, the longest run so far, and province 18
	 * then opens with 1 to 9.
	 */
	private static void init_19(ArrayList<CityBean> list) {

		CityBean cb = new CityBean(18, "济源", 17);
		list.add(cb);

		cb = new CityBean(1, "武汉", 18);
		list.add(cb);
		cb = new CityBean(2, "黄石", 18);
		list.add(cb);
		cb = new CityBean(3, "十堰", 18);
		list.add(cb);
		cb = new CityBean(4, "荆州", 18);
		list.add(cb);
		cb = new CityBean(5, "宜昌", 18);
		list.add(cb);
		cb = new CityBean(6, "襄樊", 18);
		list.add(cb);
		cb = new CityBean(7, "鄂州", 18);
		list.add(cb);
		cb = new CityBean(8, "荆门", 18);
		list.add(cb);
		cb = new CityBean(9, "孝感", 18);
		list.add(cb);
	}

	/**
	 * Continues province 18 from 10 to 17, then starts province 19 with indexes 1 and 2.
	 */
	private static void init_20(ArrayList<CityBean> list) {

		CityBean cb = new CityBean(10, "黄冈", 18);
		list.add(cb);
		cb = new CityBean(11, "咸宁", 18);
		list.add(cb);
		cb = new CityBean(12, "随州", 18);
		list.add(cb);
		cb = new CityBean(13, "仙桃", 18);
		list.add(cb);
		cb = new CityBean(14, "天门", 18);
		list.add(cb);
		cb = new CityBean(15, "潜江", 18);
		list.add(cb);
		cb = new CityBean(16, "神农架", 18);
		list.add(cb);
		cb = new CityBean(17, "恩施", 18);
		list.add(cb);

		cb = new CityBean(1, "长沙", 19);
		list.add(cb);
		cb = new CityBean(2, "株洲", 19);
		list.add(cb);
	}

	/**
	 * Holds only province 19, indexes 3 to 12.
	 */
	private static void init_21(ArrayList<CityBean> list) {

		CityBean cb = new CityBean(3, "湘潭", 19);
		list.add(cb);
		cb = new CityBean(4, "衡阳", 19);
		list.add(cb);
		cb = new CityBean(5, "邵阳", 19);
		list.add(cb);
		cb = new CityBean(6, "岳阳", 19);
		list.add(cb);
		cb = new CityBean(7, "常德", 19);
		list.add(cb);
		cb = new CityBean(8, "张家界", 19);
		list.add(cb);
		cb = new CityBean(9, "益阳", 19);
		list.add(cb);
		cb = new CityBean(10, "郴州", 19);
		list.add(cb);
		cb = new CityBean(11, "永州", 19);
		list.add(cb);
		cb = new CityBean(12, "怀化", 19);
		list.add(cb);
	}

	/**
	 * Closes province 19 at 14 and opens province 20 with indexes 1 to 8.
	 */
	private static void init_22(ArrayList<CityBean> list) {

		CityBean cb = new CityBean(13, "娄底", 19);
		list.add(cb);
		cb = new CityBean(14, "湘西", 19);
		list.add(cb);

		cb = new CityBean(1, "广州", 20);
		list.add(cb);
		cb = new CityBean(2, "深圳", 20);
		list.add(cb);
		cb = new CityBean(3, "珠海", 20);
		list.add(cb);
		cb = new CityBean(4, "汕头", 20);
		list.add(cb);
		cb = new CityBean(5, "韶关", 20);
		list.add(cb);
		cb = new CityBean(6, "佛山", 20);
		list.add(cb);
		cb = new CityBean(7, "江门", 20);
		list.add(cb);
		cb = new CityBean(8, "湛江", 20);
		list.add(cb);
	}

	/**
	 * Holds only province 20, indexes 9 to 18.
	 */
	private static void init_23(ArrayList<CityBean> list) {

		CityBean cb = new CityBean(9, "茂名", 20);
		list.add(cb);
		cb = new CityBean(10, "肇庆", 20);
		list.add(cb);
		cb = new CityBean(11, "惠州", 20);
		list.add(cb);
		cb = new CityBean(12, "梅州", 20);
		list.add(cb);
		cb = new CityBean(13, "汕尾", 20);
		list.add(cb);
		cb = new CityBean(14, "河源", 20);
		list.add(cb);
		cb = new CityBean(15, "阳江", 20);
		list.add(cb);
		cb = new CityBean(16, "清远", 20);
		list.add(cb);
		cb = new CityBean(17, "东莞", 20);
		list.add(cb);
		cb = new CityBean(18, "中山", 20);
		list.add(cb);
	}

	/**
	 * Ends province 20 at 21 and starts province 21 with 1 to 7.
	 */
	private static void init_24(ArrayList<CityBean> list) {

		CityBean cb = new CityBean(19, "潮州", 20);
		list.add(cb);
		cb = new CityBean(20, "揭阳", 20);
		list.add(cb);
		cb = new CityBean(21, "云浮", 20);
		list.add(cb);

		cb = new CityBean(1, "兰州", 21);
		list.add(cb);
		cb = new CityBean(2, "金昌", 21);
		list.add(cb);
		cb = new CityBean(3, "白银", 21);
		list.add(cb);
		cb = new CityBean(4, "天水", 21);
		list.add(cb);
		cb = new CityBean(5, "嘉峪关", 21);
		list.add(cb);
		cb = new CityBean(6, "武威", 21);
		list.add(cb);
		cb = new CityBean(7, "张掖", 21);
		list.add(cb);
	}

	/**
	 * Runs province 21 from 8 to 14, then opens province 22 with 1 to 3.
	 */
	private static void init_25(ArrayList<CityBean> list) {

		CityBean cb = new CityBean(8, "平凉", 21);
		list.add(cb);
		cb = new CityBean(9, "酒泉", 21);
		list.add(cb);
		cb = new CityBean(10, "庆阳", 21);
		list.add(cb);
		cb = new CityBean(11, "定西", 21);
		list.add(cb);
		cb = new CityBean(12, "陇南", 21);
		list.add(cb);
		cb = new CityBean(13, "临夏", 21);
		list.add(cb);
		cb = new CityBean(14, "甘南", 21);
		list.add(cb);

		cb = new CityBean(1, "成都", 22);
		list.add(cb);
		cb = new CityBean(2, "自贡", 22);
		list.add(cb);
		cb = new CityBean(3, "攀枝花", 22);
		list.add(cb);
	}

	/**
	 * Holds only province 22, indexes 4 to 13.
	 */
	private static void init_26(ArrayList<CityBean> list) {

		CityBean cb = new CityBean(4, "泸州", 22);
		list.add(cb);
		cb = new CityBean(5, "德阳", 22);
		list.add(cb);
		cb = new CityBean(6, "绵阳", 22);
		list.add(cb);
		cb = new CityBean(7, "广元", 22);
		list.add(cb);
		cb = new CityBean(8, "遂宁", 22);
		list.add(cb);
		cb = new CityBean(9, "内江", 22);
		list.add(cb);
		cb = new CityBean(10, "乐山", 22);
		list.add(cb);
		cb = new CityBean(11, "南充", 22);
		list.add(cb);
		cb = new CityBean(12, "眉山", 22);
		list.add(cb);
		cb = new CityBean(13, "宜宾", 22);
		list.add(cb);
	}

	/**
	 * Ends province 22 at 21 and begins province 23 with indexes 1 and 2.
	 */
	private static void init_27(ArrayList<CityBean> list) {

		CityBean cb = new CityBean(14, "广安", 22);
		list.add(cb);
		cb = new CityBean(15, "达州", 22);
		list.add(cb);
		cb = new CityBean(16, "雅安", 22);
		list.add(cb);
		cb = new CityBean(17, "巴中", 22);
		list.add(cb);
		cb = new CityBean(18, "资阳", 22);
		list.add(cb);
		cb = new CityBean(19, "阿坝", 22);
		list.add(cb);
		cb = new CityBean(20, "甘孜", 22);
		list.add(cb);
		cb = new CityBean(21, "凉山", 22);
		list.add(cb);

		cb = new CityBean(1, "贵阳", 23);
		list.add(cb);
		cb = new CityBean(2, "六盘水", 23);
		list.add(cb);
	}

	/**
	 * Ends province 23 at 9 and begins province 24 with 1 to 3.
	 */
	private static void init_28(ArrayList<CityBean> list) {

		CityBean cb = new CityBean(3, "遵义", 23);
		list.add(cb);
		cb = new CityBean(4, "安顺", 23);
		list.add(cb);
		cb = new CityBean(5, "铜仁", 23);
		list.add(cb);
		cb = new CityBean(6, "毕节", 23);
		list.add(cb);
		cb = new CityBean(7, "黔西南", 23);
		list.add(cb);
		cb = new CityBean(8, "黔东南", 23);
		list.add(cb);
		cb = new CityBean(9, "黔南", 23);
		list.add(cb);

		cb = new CityBean(1, "海口", 24);
		list.add(cb);
		cb = new CityBean(2, "三亚", 24);
		list.add(cb);
		cb = new CityBean(3, "五指山", 24);
		list.add(cb);
	}

	/**
	 * Holds only province 24, indexes 4 to 13.
	 */
	private static void init_29(ArrayList<CityBean> list) {

		CityBean cb = new CityBean(4, "琼海", 24);
		list.add(cb);
		cb = new CityBean(5, "儋州", 24);
		list.add(cb);
		cb = new CityBean(6, "文昌", 24);
		list.add(cb);
		cb = new CityBean(7, "万宁", 24);
		list.add(cb);
		cb = new CityBean(8, "东方", 24);
		list.add(cb);
		cb = new CityBean(9, "澄迈", 24);
		list.add(cb);
		cb = new CityBean(10, "定安", 24);
		list.add(cb);
		cb = new CityBean(11, "屯昌", 24);
		list.add(cb);
		cb = new CityBean(12, "临高", 24);
		list.add(cb);
		cb = new CityBean(13, "白沙", 24);
		list.add(cb);
	}

	/**
	 * Ends province 24 at 18 and starts province 25 with 1 to 5.
	 */
	private static void init_30(ArrayList<CityBean> list) {

		CityBean cb = new CityBean(14, "昌江", 24);
		list.add(cb);
		cb = new CityBean(15, "乐东", 24);
		list.add(cb);
		cb = new CityBean(16, "陵水", 24);
		list.add(cb);
		cb = new CityBean(17, "保亭", 24);
		list.add(cb);
		cb = new CityBean(18, "琼中", 24);
		list.add(cb);

		cb = new CityBean(1, "昆明", 25);
		list.add(cb);
		cb = new CityBean(2, "曲靖", 25);
		list.add(cb);
		cb = new CityBean(3, "玉溪", 25);
		list.add(cb);
		cb = new CityBean(4, "保山", 25);
		list.add(cb);
		cb = new CityBean(5, "昭通", 25);
		list.add(cb);
	}

	/**
	 * Holds only province 25, indexes 6 to 15.
	 */
	private static void init_31(ArrayList<CityBean> list) {

		CityBean cb = new CityBean(6, "丽江", 25);
		list.add(cb);
		cb = new CityBean(7, "思茅", 25);
		list.add(cb);
		cb = new CityBean(8, "临沧", 25);
		list.add(cb);
		cb = new CityBean(9, "文山", 25);
		list.add(cb);
		cb = new CityBean(10, "红河", 25);
		list.add(cb);
		cb = new CityBean(11, "西双版纳", 25);
		list.add(cb);
		cb = new CityBean(12, "楚雄", 25);
		list.add(cb);
		cb = new CityBean(13, "大理", 25);
		list.add(cb);
		cb = new CityBean(14, "德宏", 25);
		list.add(cb);
		cb = new CityBean(15, "怒江", 25);
		list.add(cb);
	}

	/**
	 * Index 16 closes province 25, all of province 26 follows as 1 to 8, and index 1 of province
	 * 27 ends the slice.
	 */
	private static void init_32(ArrayList<CityBean> list) {

		CityBean cb = new CityBean(16, "迪庆", 25);
		list.add(cb);

		cb = new CityBean(1, "西宁", 26);
		list.add(cb);
		cb = new CityBean(2, "海东", 26);
		list.add(cb);
		cb = new CityBean(3, "海北", 26);
		list.add(cb);
		cb = new CityBean(4, "黄南", 26);
		list.add(cb);
		cb = new CityBean(5, "海南", 26);
		list.add(cb);
		cb = new CityBean(6, "果洛", 26);
		list.add(cb);
		cb = new CityBean(7, "玉树", 26);
		list.add(cb);
		cb = new CityBean(8, "海西", 26);
		list.add(cb);

		cb = new CityBean(1, "西安", 27);
		list.add(cb);
	}

	/**
	 * Completes province 27 here with indexes 2 to 10, then adds index 1 of province 28 to close
	 * the slice.
	 */
	private static void init_33(ArrayList<CityBean> list) {

		CityBean cb = new CityBean(2, "铜川", 27);
		list.add(cb);
		cb = new CityBean(3, "宝鸡", 27);
		list.add(cb);
		cb = new CityBean(4, "咸阳", 27);
		list.add(cb);
		cb = new CityBean(5, "渭南", 27);
		list.add(cb);
		cb = new CityBean(6, "延安", 27);
		list.add(cb);
		cb = new CityBean(7, "汉中", 27);
		list.add(cb);
		cb = new CityBean(8, "榆林", 27);
		list.add(cb);
		cb = new CityBean(9, "安康", 27);
		list.add(cb);
		cb = new CityBean(10, "商洛", 27);
		list.add(cb);

		cb = new CityBean(1, "南宁", 28);
		list.add(cb);
	}

	/**
	 * Holds only province 28, indexes 2 to 12.
	 */
	private static void init_34(ArrayList<CityBean> list) {

		CityBean cb = new CityBean(2, "柳州", 28);
		list.add(cb);
		cb = new CityBean(3, "桂林", 28);
		list.add(cb);
		cb = new CityBean(4, "梧州", 28);
		list.add(cb);
		cb = new CityBean(5, "北海", 28);
		list.add(cb);
		cb = new CityBean(6, "防城港", 28);
		list.add(cb);
		cb = new CityBean(7, "钦州", 28);
		list.add(cb);
		cb = new CityBean(8, "贵港", 28);
		list.add(cb);
		cb = new CityBean(9, "玉林", 28);
		list.add(cb);
		cb = new CityBean(10, "百色", 28);
		list.add(cb);
		cb = new CityBean(11, "贺州", 28);
		list.add(cb);
		cb = new CityBean(12, "河池", 28);
		list.add(cb);
	}

	/**
	 * Ends province 28 at 14, adds province 29 whole as 1 to 7, and opens province 30 with index
	 * 1.
	 */
	private static void init_35(ArrayList<CityBean> list) {

		CityBean cb = new CityBean(13, "来宾", 28);
		list.add(cb);
		cb = new CityBean(14, "崇左", 28);
		list.add(cb);

		cb = new CityBean(1, "拉萨", 29);
		list.add(cb);
		cb = new CityBean(2, "那曲", 29);
		list.add(cb);
		cb = new CityBean(3, "昌都", 29);
		list.add(cb);
		cb = new CityBean(4, "山南", 29);
		list.add(cb);
		cb = new CityBean(5, "日喀则", 29);
		list.add(cb);
		cb = new CityBean(6, "阿里", 29);
		list.add(cb);
		cb = new CityBean(7, "林芝", 29);
		list.add(cb);

		cb = new CityBean(1, "银川", 30);
		list.add(cb);
	}

	/**
	 * Finishes province 30 with 2 to 5, then starts province 31 with 1 to 6.
	 */
	private static void init_36(ArrayList<CityBean> list) {

		CityBean cb = new CityBean(2, "石嘴山", 30);
		list.add(cb);
		cb = new CityBean(3, "吴忠", 30);
		list.add(cb);
		cb = new CityBean(4, "固原", 30);
		list.add(cb);
		cb = new CityBean(5, "中卫", 30);
		list.add(cb);

		cb = new CityBean(1, "乌鲁木齐", 31);
		list.add(cb);
		cb = new CityBean(2, "克拉玛依", 31);
		list.add(cb);
		cb = new CityBean(3, "石河子　", 31);
		list.add(cb);
		cb = new CityBean(4, "阿拉尔", 31);
		list.add(cb);
		cb = new CityBean(5, "图木舒克", 31);
		list.add(cb);
		cb = new CityBean(6, "五家渠", 31);
		list.add(cb);
	}

	/**
	 * Holds only province 31, indexes 7 to 16.
	 */
	private static void init_37(ArrayList<CityBean> list) {

		CityBean cb = new CityBean(7, "吐鲁番", 31);
		list.add(cb);
		cb = new CityBean(8, "阿克苏", 31);
		list.add(cb);
		cb = new CityBean(9, "喀什", 31);
		list.add(cb);
		cb = new CityBean(10, "哈密", 31);
		list.add(cb);
		cb = new CityBean(11, "和田", 31);
		list.add(cb);
		cb = new CityBean(12, "阿图什", 31);
		list.add(cb);
		cb = new CityBean(13, "库尔勒", 31);
		list.add(cb);
		cb = new CityBean(14, "昌吉　", 31);
		list.add(cb);
		cb = new CityBean(15, "阜康", 31);
		list.add(cb);
		cb = new CityBean(16, "米泉", 31);
		list.add(cb);
	}

	/**
	 * Ends province 31 at 22, its highest index, and begins province 32 with 1 to 4.
	 */
	private static void init_38(ArrayList<CityBean> list) {

		CityBean cb = new CityBean(17, "博乐", 31);
		list.add(cb);
		cb = new CityBean(18, "伊宁", 31);
		list.add(cb);
		cb = new CityBean(19, "奎屯", 31);
		list.add(cb);
		cb = new CityBean(20, "塔城", 31);
		list.add(cb);
		cb = new CityBean(21, "乌苏", 31);
		list.add(cb);
		cb = new CityBean(22, "阿勒泰", 31);
		list.add(cb);

		cb = new CityBean(1, "呼和浩特", 32);
		list.add(cb);
		cb = new CityBean(2, "包头", 32);
		list.add(cb);
		cb = new CityBean(3, "乌海", 32);
		list.add(cb);
		cb = new CityBean(4, "赤峰", 32);
		list.add(cb);
	}

	/**
	 * In this last slice, province 32 runs from 5 to 12, then provinces 33 and 34 each get one
	 * entry at index 1, matching the last two ids seeded by initData_province.
	 */
	private static void init_39(ArrayList<CityBean> list) {

		CityBean cb = new CityBean(5, "通辽", 32);
		list.add(cb);
		cb = new CityBean(6, "鄂尔多斯", 32);
		list.add(cb);
		cb = new CityBean(7, "呼伦贝尔", 32);
		list.add(cb);
		cb = new CityBean(8, "巴彦淖尔", 32);
		list.add(cb);
		cb = new CityBean(9, "乌兰察布", 32);
		list.add(cb);
		cb = new CityBean(10, "锡林郭勒盟", 32);
		list.add(cb);
		cb = new CityBean(11, "兴安盟", 32);
		list.add(cb);
		cb = new CityBean(12, "阿拉善盟", 32);
		list.add(cb);

		// Province 33, like ids 1 to 4, has a single city entry at index 1 and no further entries
		// in any helper.
		cb = new CityBean(1, "澳门", 33);
		list.add(cb);

		// Province 34 gets only this entry; the read-back in initData_citys asks getCitiys for
		// province 34 and takes element 0 of the result.
		cb = new CityBean(1, "香港", 34);
		list.add(cb);

	}

}
