/*
 * Stores, per user and per day, the list of type codes recorded, all in one SharedPreferences
 * file. Each entry's key is the saved user id followed by the date's text form, and its value is a
 * History object serialized with Gson. AddHistory reads today's list, appends the type once and
 * writes it back. The id saved by writeUid decides whose entries every later read and write
 * touches.
 */
package com.roomorama.caldroid;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import hirondelle.date4j.DateTime;

import java.util.ArrayList;
import java.util.Date;

/**
 * The class can help save user calendar'history.
 */
public class HistoryKeeper {

    private static final String PREFERENCES_NAME = "skin_time_history";
    private static final String KEY_USER_ID = "user_id";
    /**
     * @param context
     * @param date
     * @param history
     */
    private static void writeHistory(Context context, DateTime date, History history) {
        if (context == null)
            return;

        SharedPreferences datas = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_APPEND);
        SharedPreferences.Editor editor = datas.edit();
        String content = new Gson().toJson(history);
        editor.putString(readUid(context) + date.toString(), content);
        editor.commit();
    }
    
    
    public static void AddHistory(Context context,int type){
    	if (context == null)
    		return;
    	    DateTime date = getToday();
    		History history = new History();
	    	// Example: with a stored list of [1, 3], adding 3 leaves it unchanged, while adding 5
	    	// writes [1, 3, 5].
	    	ArrayList<Integer> list = readHistory(context, date);
	    	if(!list.contains(type)){
	    		list.add(type);
	    	}
	    	history.setList(list);
	        writeHistory(context, date, history);
    }

    /**
     * @param context
     * @param date
     */
    public static ArrayList<Integer> readHistory(Context context, DateTime date) {
        // Returns null for a null context, but a new empty list when nothing could be parsed for
        // that day.
        if (context == null)
            return null;

        SharedPreferences datas = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_APPEND);

        String result = datas.getString(readUid(context) + date.toString(), "");
        History history = new Gson().fromJson(result, History.class);
        return history == null ? new ArrayList<Integer>() : history.getList();
    }

    /**
     * clear all saved datas
     * 
     * @param context
     */
    public static void clear(Context context) {
        if (context == null)
            return;

        SharedPreferences datas = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_APPEND);
        SharedPreferences.Editor editor = datas.edit();
        // The user id lives in the same file, so clearing also removes it, and later keys fall
        // back to readUid's default prefix.
        editor.clear();
        editor.commit();
    }
    
    /**
     * Today's date as a DateTime, converted from the current Date by CalendarHelper; AddHistory
     * writes only to this date.
     */
    protected static DateTime getToday() {
        return CalendarHelper.convertDateToDateTime(new Date());
    }

	/**
	 * Saves the current user id, used to prefix history keys.
	 * @param context
	 * @param uid
	 */
	public static void writeUid(Context context,String uid) {
        if (context == null)
            return;

        SharedPreferences datas = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_APPEND);
        SharedPreferences.Editor editor = datas.edit();
        editor.putString(KEY_USER_ID, uid);
        editor.commit();
    }
	
    /**
     * Reads the saved user id.
     * @param context
     * @return the user id, or an empty string if none
     */
    public static String readUid(Context context) {
    	if (context == null)
            return "";
    	SharedPreferences datas = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_APPEND);
        return datas.getString(KEY_USER_ID, "");
    }
}
