/*
 * Product summary row whose five fields are all text, parsed from JSON with Gson.
 * getHomeProductsList builds one row per JSONArray element, in order, through getInfo. getInstance
 * returns one eagerly created shared object whose fields stay null until set.
 */
package com.dordevio.jvm.parser;

import com.google.gson.Gson;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeProducts {

    private static HomeProducts instance = new HomeProducts();

    private String goods_icon;
    private String goods_name;
    private String profit;
    private String proid;
    private String sales;

    public static ArrayList<HomeProducts> getHomeProductsList(JSONArray array) {

        ArrayList<HomeProducts> list = new ArrayList<HomeProducts>();
        // The length is read once into l. Elements that are not JSON objects are skipped, so a
        // three-element array whose second element is a string yields a two-row list.
        for (int i = 0, l = array.length(); i < l; i++) {
            HomeProducts homeProducts = new HomeProducts();
            try {
                list.add(getInfo(array.getJSONObject(i)));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return list;
    }

    /**
     * Goes through text so Gson reads the keys goods_icon, goods_name, profit, proid and sales. A
     * key absent from the object leaves that field null, and extra keys are ignored.
     */
    public static HomeProducts getInfo(JSONObject json) {
        String str = json.toString();
        Gson gson = new Gson();
        return gson.fromJson(str, HomeProducts.class);
    }

    public static HomeProducts getInstance() {
        return instance;
    }





    public String getGoods_icon() {
        return goods_icon;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getProfit() {
        return profit;
    }

    public String getProid() {
        return proid;
    }

    public String getSales() {
        return sales;
    }

    public void setGoods_icon(String goods_icon) {
        this.goods_icon = goods_icon;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public void setProfit(String profit) {
        this.profit = profit;
    }

    public void setProid(String proid) {
        this.proid = proid;
    }

    public void setSales(String sales) {
        this.sales = sales;
    }


}
