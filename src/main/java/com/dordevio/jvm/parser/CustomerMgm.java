/*
 * Customer summary row built from JSON with Gson, plus a list helper. getCustomerMgmList walks a
 * JSONArray by index and converts each element through getInfo. An element that is not a JSON
 * object is skipped after its stack trace is printed, so the list can be shorter than the array,
 * and an empty array gives an empty list. getInfo turns the object back into text for a new Gson,
 * which fills the same-named fields and leaves missing keys null. getInstance returns one eagerly
 * created, empty shared object.
 */
package com.dordevio.jvm.parser;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CustomerMgm implements Serializable{


    private static CustomerMgm instance = new CustomerMgm();
    private String contacts;
    private String customer_uid;
    private String mobile;
    /**
     * quantity and totalprice stay text; a JSON number here arrives as its string form.
     */
    private String quantity;
    private String totalprice;

    public static ArrayList<CustomerMgm> getCustomerMgmList(JSONArray array) {

        ArrayList<CustomerMgm> list = new ArrayList<CustomerMgm>();
        for (int i = 0, l = array.length(); i < l; i++) {
            CustomerMgm customerMgm = new CustomerMgm();
            try {
                list.add(getInfo(array.getJSONObject(i)));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return list;
    }

    public static CustomerMgm getInfo(JSONObject json) {
        // Goes through text into a new Gson on every call, the same as Cusmgm.
        String str = json.toString();
        Gson gson = new Gson();
        return gson.fromJson(str, CustomerMgm.class);
    }

    public static CustomerMgm getInstance() {
        return instance;
    }




    public String getContacts() {
        return contacts;
    }

    public String getCustomer_uid() {
        return customer_uid;
    }

    public String getMobile() {
        return mobile;
    }

    public String getQuantity() {
        return quantity;
    }

    public String getTotalprice() {
        return totalprice;
    }

    public void setContacts(String contacts) {
        this.contacts = contacts;
    }

    public void setCustomer_uid(String customer_uid) {
        this.customer_uid = customer_uid;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public void setTotalprice(String totalprice) {
        this.totalprice = totalprice;
    }
    
    

}
