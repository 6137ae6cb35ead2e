/*
 * Gson fills name and code by reflection from the JSON keys of the same names, one object per
 * company; getExpressCompanyList does this for each element in turn.
 */
package com.dordevio.jvm.parser;

import com.google.gson.Gson;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One express company from raw simple_data: the name shown in the pick list and the code sent as
 * expresscom.
 */
public class ExpressCompany {

	private String name;
	private String code;

	public static ExpressCompany getInfo(JSONObject object){
		Gson gson=new Gson();
		return gson.fromJson(object.toString(), ExpressCompany.class);
	}
	/**
	 * Keeps array order, so a position in the shown list indexes this list.
	 */
	public static ArrayList<ExpressCompany> getExpressCompanyList(JSONArray object){
		ArrayList<ExpressCompany> companies = new ArrayList<ExpressCompany>();
		for (int i = 0; i < object.length(); i++) {
			try {
				// An element that is not a JSON object has its stack trace printed and is skipped,
				// so the list is then shorter than the array.
				companies.add(getInfo(object.getJSONObject(i)));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return companies;
	}

	public String getName() {
		return name;
	}

	public String getCode() {
		return code;
	}

}
