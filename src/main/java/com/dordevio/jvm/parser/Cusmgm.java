package com.dordevio.jvm.parser;

import com.google.gson.Gson;

import java.util.List;

import org.json.JSONObject;

/**
 * Holds the data object of a customer detail response: an address, a list of orders and a remark.
 */
public class Cusmgm {

    private CusmgmAddress address;

    private List<CusmgmOrder> list;

    private String remark;

    public static Cusmgm getCusmgm(JSONObject json) {
        // The JSONObject is turned back into text and handed, with the target class, to a new Gson on
        // every call.
        String str = json.toString();
        Gson gson = new Gson();
        return gson.fromJson(str, Cusmgm.class);
    }


    public CusmgmAddress getAddress() {
        return address;
    }

    public List<CusmgmOrder> getList() {
        return list;
    }

    public String getRemark() {
        return remark;
    }

    public void setAddress(CusmgmAddress address) {
        this.address = address;
    }

    public void setList(List<CusmgmOrder> list) {
        this.list = list;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }


}
