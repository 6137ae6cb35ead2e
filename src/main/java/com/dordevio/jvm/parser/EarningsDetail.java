/*
 * Date-and-total row parsed from JSON with Gson. getEarningsDetailList converts each JSONArray
 * element through getInfo in array order. Any element that is not a JSON object is skipped after
 * its stack trace is printed. getInfo maps the keys date and totalprice onto the fields as text,
 * leaving either null when absent. getInstance returns a shared object that starts empty.
 */
package com.dordevio.jvm.parser;

import com.google.gson.Gson;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EarningsDetail {

    private static EarningsDetail instance = new EarningsDetail();
    private String date;
    private String totalprice;

    public static ArrayList<EarningsDetail> getEarningsDetailList(JSONArray array) {

        ArrayList<EarningsDetail> list = new ArrayList<EarningsDetail>();
        for (int i = 0, l = array.length(); i < l; i++) {
            EarningsDetail earningsDetail = new EarningsDetail();
            try {
                list.add(getInfo(array.getJSONObject(i)));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return list;
    }

    public static EarningsDetail getInfo(JSONObject json) {
        String str = json.toString();
        Gson gson = new Gson();
        return gson.fromJson(str, EarningsDetail.class);
    }

    public static EarningsDetail getInstance() {
        return instance;
    }


    public String getDate() {
        return date;
    }

    public String getTotalprice() {
        return totalprice;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setTotalprice(String totalprice) {
        this.totalprice = totalprice;
    }


}
