package com.roomorama.caldroid;

import java.util.ArrayList;

/**
 * One day's history: the types of the masks done that day (saved by HistoryKeeper with Gson).
 */
public class History {

	/**
	 * Null when Gson found no list, so check before iterating.
	 */
	private ArrayList<Integer> list;

	public ArrayList<Integer> getList() {
		return list;
	}

	public void setList(ArrayList<Integer> list) {
		this.list = list;
	}
}
