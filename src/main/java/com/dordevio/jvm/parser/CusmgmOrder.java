/*
 * Holder for one element of Cusmgm's list, filled by Gson during the Cusmgm parse by matching JSON
 * keys to these field names exactly. Keys absent from the JSON leave fields null, and numeric
 * values arrive as their text.
 */
package com.dordevio.jvm.parser;

public class CusmgmOrder {


    private String goods_icon;
    private String goods_name;
    private String orderid;
    private String state;
    private String time;

    public String getGoods_icon() {
        return goods_icon;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getOrderid() {
        return orderid;
    }

    public String getState() {
        return state;
    }

    public String getTime() {
        return time;
    }

    public void setGoods_icon(String goods_icon) {
        this.goods_icon = goods_icon;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setTime(String time) {
        this.time = time;
    }




}
