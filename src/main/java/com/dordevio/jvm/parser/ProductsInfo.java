/*
 * Holds one product's details as read from JSON. getProductsInfo converts a JSONObject to text and
 * has Gson fill each private field whose name equals a key, including the nested model array. The
 * scalar fields are all Strings and stay null for missing keys, while the model list is built
 * element by element as Models. getInstance returns one empty object created at class load,
 * separate from any parsed result.
 */
package com.dordevio.jvm.parser;

import com.google.gson.Gson;

import java.util.ArrayList;

import org.json.JSONObject;

/** 商品信息 */
public class ProductsInfo {
	
	/**
	 * Field names are the JSON keys as they stand, since Gson's default naming copies them
	 * unchanged; renaming goods_name to goodsName would leave it null after parsing.
	 */
	private String id ;
	private String uid ;
	private String category ;
	private String goods_name ;
	private String goods_icon ;
	private String instock ;
	private String has_story ;
	private String has_model ;
	private String is_recom ;
	private String is_discri ;
	private String price ;
	private String market_price ;
	private String profit ;
	private String freight ;
	private String state ;
	private String description ;
	private String sales ;
	private String recom_history ;
	private String createtime ;
	private String updatetime ;
	private String proid ;
	// model
	private ArrayList<Models> model;
	
	/**
	 * Built once when the class loads; every getInstance call returns it, and getProductsInfo
	 * never writes to it but returns a new object each time.
	 */
	private static ProductsInfo instance = new  ProductsInfo();
	public static ProductsInfo getInstance() {
		return instance;
	}
	
	/**
	 * Unlike the other models, this class has no list helper. A null object throws
	 * NullPointerException before fromJson runs.
	 */
	public static ProductsInfo getProductsInfo(JSONObject object){
		// Gson reads the declared generic type ArrayList<Models>, so a JSON value like "model":
		// [{...}, {...}] becomes a two-element list.
		return  new Gson().fromJson(object.toString(), ProductsInfo.class);
	}

	public String getCategory() {
		return category;
	}

	public String getCreatetime() {
		return createtime;
	}

	public String getDescription() {
		return description;
	}

	public String getFreight() {
		return freight;
	}

	public String getGoods_icon() {
		return goods_icon;
	}

	public String getGoods_name() {
		return goods_name;
	}

	public String getHas_model() {
		return has_model;
	}

	public String getHas_story() {
		return has_story;
	}

	public String getId() {
		return id;
	}

	public String getInstock() {
		return instock;
	}

	public String getIs_discri() {
		return is_discri;
	}

	public String getIs_recom() {
		return is_recom;
	}

	public String getMarket_price() {
		return market_price;
	}

	/**
	 * Returns the list held by this instance itself, so adding to or removing from it changes this
	 * ProductsInfo. It is null when the JSON had no model key.
	 */
	public ArrayList<Models> getModel() {
		return model;
	}

	public String getPrice() {
		return price;
	}

	public String getProfit() {
		return profit;
	}

	public String getProid() {
		return proid;
	}

	public String getRecom_history() {
		return recom_history;
	}

	public String getSales() {
		return sales;
	}

	public String getState() {
		return state;
	}

	public String getUid() {
		return uid;
	}

	public String getUpdatetime() {
		return updatetime;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public void setCreatetime(String createtime) {
		this.createtime = createtime;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setFreight(String freight) {
		this.freight = freight;
	}

	public void setGoods_icon(String goods_icon) {
		this.goods_icon = goods_icon;
	}

	public void setGoods_name(String goods_name) {
		this.goods_name = goods_name;
	}

	public void setHas_model(String has_model) {
		this.has_model = has_model;
	}

	public void setHas_story(String has_story) {
		this.has_story = has_story;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setInstock(String instock) {
		this.instock = instock;
	}

	public void setIs_discri(String is_discri) {
		this.is_discri = is_discri;
	}

	public void setIs_recom(String is_recom) {
		this.is_recom = is_recom;
	}

	public void setMarket_price(String market_price) {
		this.market_price = market_price;
	}

	/**
	 * Stores the caller's list itself, not a copy, so later changes the caller makes to it show up
	 * here.
	 */
	public void setModel(ArrayList<Models> model) {
		this.model = model;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public void setProfit(String profit) {
		this.profit = profit;
	}

	public void setProid(String proid) {
		this.proid = proid;
	}

	public void setRecom_history(String recom_history) {
		this.recom_history = recom_history;
	}

	public void setSales(String sales) {
		this.sales = sales;
	}

	public void setState(String state) {
		this.state = state;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public void setUpdatetime(String updatetime) {
		this.updatetime = updatetime;
	}


	


}
