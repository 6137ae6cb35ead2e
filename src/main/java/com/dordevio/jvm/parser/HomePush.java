/*
 * Image-and-link pair parsed from JSON with Gson. getHomePushList maps each JSONArray element, in
 * order, through getInfo, and skips any element that is not a JSON object after printing its stack
 * trace. getInstance returns one shared object.
 */
package com.dordevio.jvm.parser;

import com.google.gson.Gson;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomePush {

    private static HomePush instance = new HomePush();
    private String image_url;
    private String url;

    public static ArrayList<HomePush> getHomePushList(JSONArray array) {

        ArrayList<HomePush> list = new ArrayList<HomePush>();
        for (int i = 0, l = array.length(); i < l; i++) {
            HomePush homePush = new HomePush();
            try {
                list.add(getInfo(array.getJSONObject(i)));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return list;
    }

    /**
     * A new Gson reads the keys image_url and url; a missing key leaves its field null.
     */
    public static HomePush getInfo(JSONObject json) {
        String str = json.toString();
        Gson gson = new Gson();
        return gson.fromJson(str, HomePush.class);
    }

    public static HomePush getInstance() {
        return instance;
    }


    public String getImage_url() {
        return image_url;
    }

    public String getUrl() {
        return url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

}
