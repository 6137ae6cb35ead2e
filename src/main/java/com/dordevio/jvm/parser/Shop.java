/*
 * Holds a shop's profile read from JSON. getShop has Gson map one JSONObject onto fourteen String
 * fields, matching each key to the field of the same name and leaving a field null when its key is
 * absent. The getters and setters read and write those fields directly, and the class keeps no
 * shared instance.
 */
package com.dordevio.jvm.parser;

import com.google.gson.Gson;

import org.json.JSONObject;

/**
 * 店铺信息
 */
public class Shop {
	
	/**
	 * Each name must equal its JSON key, because Gson's default naming uses field names unchanged;
	 * renaming shop_name to shopName would leave it null after getShop.
	 */
	private String id;
	private String uid;
	private String shop_id;
	private String shop_name;
	private String qq;
	private String wechat;
	private String weibo;
	private String sec_trade;
	private String nc_cancel;//是否无理由退换货： 0：无 1：有
	private String icon ;//店铺LOGO
	private String iconbg;//店铺背景
	private String shop_contact;
	private String shop_ann;
	private String shop_url;		
	
	/**
	 * The object's string form goes to Gson.fromJson with Shop.class, and a null object throws
	 * NullPointerException here. There is no list variant.
	 */
	public static Shop getShop(JSONObject object){
		// A new Gson is made on each call, so calls share no parser state.
		Gson gson=new Gson();
		return gson.fromJson(object.toString(), Shop.class);
	}

	public String getIcon() {
		return icon;
	}

	public String getIconbg() {
		return iconbg;
	}

	public String getId() {
		return id;
	}

	public String getNc_cancel() {
		return nc_cancel;
	}

	public String getQq() {
		return qq;
	}

	public String getSec_trade() {
		return sec_trade;
	}

	public String getShop_ann() {
		return shop_ann;
	}

	public String getShop_contact() {
		return shop_contact;
	}

	public String getShop_id() {
		return shop_id;
	}

	public String getShop_name() {
		return shop_name;
	}

	public String getShop_url() {
		return shop_url;
	}

	public String getUid() {
		return uid;
	}

	public String getWechat() {
		return wechat;
	}

	public String getWeibo() {
		return weibo;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public void setIconbg(String iconbg) {
		this.iconbg = iconbg;
	}

	public void setId(String id) {
		this.id = id;
	}

	/**
	 * Stores whatever text is given; nothing here limits it to the 0 and 1 values noted on the
	 * field.
	 */
	public void setNc_cancel(String nc_cancel) {
		this.nc_cancel = nc_cancel;
	}

	public void setQq(String qq) {
		this.qq = qq;
	}

	public void setSec_trade(String sec_trade) {
		this.sec_trade = sec_trade;
	}

	public void setShop_ann(String shop_ann) {
		this.shop_ann = shop_ann;
	}

	public void setShop_contact(String shop_contact) {
		this.shop_contact = shop_contact;
	}

	public void setShop_id(String shop_id) {
		this.shop_id = shop_id;
	}

	public void setShop_name(String shop_name) {
		this.shop_name = shop_name;
	}

	public void setShop_url(String shop_url) {
		this.shop_url = shop_url;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public void setWechat(String wechat) {
		this.wechat = wechat;
	}

	public void setWeibo(String weibo) {
		this.weibo = weibo;
	}
	
	

}
