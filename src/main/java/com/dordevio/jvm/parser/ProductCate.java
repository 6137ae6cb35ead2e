/*
 * Reads product category entries from JSON. getInfo lets Gson map one JSONObject onto the five
 * String fields by key name, and getProductCateList applies it to each element of a JSONArray in
 * index order, skipping elements that are not objects. A shared instance sits in a static field
 * that, unlike in the sibling models, can be replaced.
 */
package com.dordevio.jvm.parser;

import com.google.gson.Gson;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProductCate {
	
	
	
	private String cateimg_url;
	private String level;
	private String category_name;
	private String hasleaf;
	private String category_id;
	
	private static ProductCate instance = new  ProductCate();
	public static ProductCate getInstance() {
		return instance;
	}
	
	public static ProductCate getInfo(JSONObject object){
		Gson gson=new Gson();
		return gson.fromJson(object.toString(), ProductCate.class);
	}
	public static ArrayList<ProductCate> getProductCateList(JSONArray object){
		ArrayList<ProductCate> categories = new ArrayList<ProductCate>();
		ProductCate ordr = null;
		for (int i = 0; i < object.length(); i++) {
			ordr = new ProductCate();
			
			try {
				categories.add(getInfo(object.getJSONObject(i)));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return categories;
	}
	/**
	 * Swaps the object that later getInstance calls return; passing null makes getInstance return
	 * null from then on.
	 */
	public static void setInstance(ProductCate instance) {
		ProductCate.instance = instance;
	}
	public String getCategory_id() {
		return category_id;
	}
	public String getCategory_name() {
		return category_name;
	}
	public String getCateimg_url() {
		return cateimg_url;
	}
	public String getHasleaf() {
		return hasleaf;
	}
	public String getLevel() {
		return level;
	}
	public void setCategory_id(String category_id) {
		this.category_id = category_id;
	}
	public void setCategory_name(String category_name) {
		this.category_name = category_name;
	}
	public void setCateimg_url(String cateimg_url) {
		this.cateimg_url = cateimg_url;
	}
	public void setHasleaf(String hasleaf) {
		this.hasleaf = hasleaf;
	}
	public void setLevel(String level) {
		this.level = level;
	}
	

	
	

}
