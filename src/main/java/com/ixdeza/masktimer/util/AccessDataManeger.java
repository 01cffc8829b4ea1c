/*
 * Loads the question list by reading the asset text named test_questions and parsing it with Gson
 * as a JSON array of Question objects.
 */
package com.ixdeza.masktimer.util;

import android.content.Context;

import com.ixdeza.masktimer.bean.Question;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class AccessDataManeger {
	
	public static List<Question> getQuestions(Context context) {
		String data = AssetsUtil.getText(context, "test_questions");
		Type listType = new TypeToken<List<Question>>() {}.getType();
        Gson gson = new Gson();
        return gson.fromJson(data, listType);
	}
}
