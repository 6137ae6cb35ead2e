/*
 * Maps payment records from JSON onto PaymentDetails objects through Gson, one JSONObject per
 * object, and getPaymentDetailsList collects them from a JSONArray in index order. The five String
 * fields take their values from the keys of the same name and stay null when a key is missing.
 * getInstance hands out one shared, empty object built at class load.
 */
package com.dordevio.jvm.parser;

import com.google.gson.Gson;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PaymentDetails {

	
	private String orderid;
	private String contacts;
	private String price;
	private String time;
	private String goods_icon;
	
	
	
	private static PaymentDetails instance = new  PaymentDetails();
	public static PaymentDetails getInstance() {
		return instance;
	}
	
	public static PaymentDetails getInfo(JSONObject object){
		Gson gson=new Gson();
		return gson.fromJson(object.toString(), PaymentDetails.class);
	}
	/**
	 * Elements that getJSONObject rejects are logged and skipped instead of ending the loop, so
	 * the list holds at most object.length() entries.
	 */
	public static ArrayList<PaymentDetails> getPaymentDetailsList(JSONArray object){
		ArrayList<PaymentDetails> list = new ArrayList<PaymentDetails>();
		PaymentDetails ordr = null;
		for (int i = 0; i < object.length(); i++) {
			ordr = new PaymentDetails();
			
			try {
				list.add(getInfo(object.getJSONObject(i)));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return list;
	}


	public String getContacts() {
		return contacts;
	}


	public String getGoods_icon() {
		return goods_icon;
	}


	public String getOrderid() {
		return orderid;
	}


	public String getPrice() {
		return price;
	}


	public String getTime() {
		return time;
	}


	public void setContacts(String contacts) {
		this.contacts = contacts;
	}


	public void setGoods_icon(String goods_icon) {
		this.goods_icon = goods_icon;
	}


	public void setOrderid(String orderid) {
		this.orderid = orderid;
	}


	public void setPrice(String price) {
		this.price = price;
	}


	public void setTime(String time) {
		this.time = time;
	}
	
	
}
