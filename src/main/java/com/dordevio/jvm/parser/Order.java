/*
 * Turns order records from JSON into Order objects. getInfo renders a JSONObject back to text and
 * lets Gson fill each private field whose name matches a key. getOrderList runs getInfo over each
 * element of a JSONArray. Every field is a String, and Gson leaves a field null when its key is
 * absent. An empty Order made at class load is shared through getInstance, and parsing never
 * touches it.
 */
package com.dordevio.jvm.parser;

import com.google.gson.Gson;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Order {

	private String orderid;
	private String type;
	private String buytok;
	private String proid;
	private String state;
	private String freight;
	private String price;
	private String model;
	private String title;
	private String createtime;
	private String otherid;
	private String mobile;
	private String tokenid;
	private String styid;
	private String quantity;
	
	private String goods_icon;
	
	
	/**
	 * Created once when the class loads and never reassigned, so every getInstance call returns
	 * this same object, whose fields stay null until some caller sets them.
	 */
	private static Order instance = new  Order();
	public static Order getInstance() {
		return instance;
	}
	
	/**
	 * The object's string form is passed to Gson.fromJson with Order.class. A null object throws
	 * NullPointerException here.
	 */
	public static Order getInfo(JSONObject object){
		Gson gson=new Gson();
		return gson.fromJson(object.toString(), Order.class);
	}
	/**
	 * Walks the array by index from 0 to length minus 1 and appends one new Order per element,
	 * keeping array order. An empty array yields an empty list, and a null array throws
	 * NullPointerException at length().
	 */
	public static ArrayList<Order> getOrderList(JSONArray object){
		ArrayList<Order> list = new ArrayList<Order>();
		Order ordr = null;
		for (int i = 0; i < object.length(); i++) {
			ordr = new Order();
			
			try {
				list.add(getInfo(object.getJSONObject(i)));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return list;
	}

	public String getBuytok() {
		return buytok;
	}

	public String getCreatetime() {
		return createtime;
	}

	public String getFreight() {
		return freight;
	}

	public String getGoods_icon() {
		return goods_icon;
	}

	public String getMobile() {
		return mobile;
	}

	public String getModel() {
		return model;
	}

	public String getOrderid() {
		return orderid;
	}

	public String getOtherid() {
		return otherid;
	}

	public String getPrice() {
		return price;
	}

	public String getProid() {
		return proid;
	}

	public String getQuantity() {
		return quantity;
	}

	public String getState() {
		return state;
	}

	public String getStyid() {
		return styid;
	}

	public String getTitle() {
		return title;
	}

	public String getTokenid() {
		return tokenid;
	}

	public String getType() {
		return type;
	}

	public void setBuytok(String buytok) {
		this.buytok = buytok;
	}

	public void setCreatetime(String createtime) {
		this.createtime = createtime;
	}

	public void setFreight(String freight) {
		this.freight = freight;
	}

	public void setGoods_icon(String goods_icon) {
		this.goods_icon = goods_icon;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setModel(String model) {
		this.model = model;
	}

	public void setOrderid(String orderid) {
		this.orderid = orderid;
	}

	public void setOtherid(String otherid) {
		this.otherid = otherid;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public void setProid(String proid) {
		this.proid = proid;
	}

	public void setQuantity(String quantity) {
		this.quantity = quantity;
	}

	public void setState(String state) {
		this.state = state;
	}

	public void setStyid(String styid) {
		this.styid = styid;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setTokenid(String tokenid) {
		this.tokenid = tokenid;
	}

	public void setType(String type) {
		this.type = type;
	}
	
	

}
