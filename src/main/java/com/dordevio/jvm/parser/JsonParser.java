package com.dordevio.jvm.parser;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fills AllInfo-based holders from response text. Keys that are absent or JSON null are left as
 * they were, so a reused holder keeps values from an earlier parse.
 */
public class JsonParser {

    private static final String TAG = "JsonParser";


    public static void parserCustomerDetail(String jsonTxt, CustomerDetail ull) {
        // Null or empty text is only logged, and the holder is left untouched.
        if (jsonTxt != null && jsonTxt.length() > 0) {
            try {
                JSONObject json = new JSONObject(jsonTxt);

                if (!json.isNull("code")) {
                    // getString turns a numeric code into text, e.g. 200 becomes "200".
                    ull.set("code", json.getString("code"));
                }

                if (!json.isNull("msg")) {
                    ull.set("msg", json.getString("msg"));
                }

                if (!json.isNull("data")) {
                    // The whole data object is stored as one Cusmgm under the cusmgm key, not as
                    // separate fields.
                    ull.set("cusmgm", Cusmgm.getCusmgm(json.getJSONObject("data")));
                }

            } catch (JSONException e) {
                // A parse error partway through keeps whatever fields were set before it.
                e.printStackTrace();
            }
        } else {
            Log.e(TAG, "jsonTxt is null!");
        }
    }


    public static void parserMsgInfo(String jsonTxt, MsgInfo ull) {

        // Reads only code and msg. Any data member is ignored.
        if (jsonTxt != null && jsonTxt.length() > 0) {
            try {
                JSONObject json = new JSONObject(jsonTxt);

                if (!json.isNull("code")) {
                    ull.set("code", json.getString("code"));
                }

                if (!json.isNull("msg")) {
                    ull.set("msg", json.getString("msg"));
                }


            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            Log.e(TAG, "jsonTxt is null!");
        }
    }


    public static void parserProductStory(String jsonTxt, ProductStory ull) {

        if (jsonTxt != null && jsonTxt.length() > 0) {
            try {
                JSONObject json = new JSONObject(jsonTxt);

                if (!json.isNull("code")) {
                    ull.set("code", json.getString("code"));
                }

                if (!json.isNull("msg")) {
                    ull.set("msg", json.getString("msg"));
                }
                // A data member that is not an object throws here.
                if (!json.isNull("data")) {
                    JSONObject array = json.getJSONObject("data");
                    if (array != null) {

                        if (!array.isNull("shopinfo")) {
                            // Each cast throws if its member is not an object. The catch below
                            // takes every Exception without logging, so parsing stops and earlier
                            // fields stay set.
                            ull.set("shopinfo", Shop.getShop((JSONObject) array.get("shopinfo")));
                        }
                        if (!array.isNull("story")) {
                            ull.set("story", Story.getStory((JSONObject) array.get("story")));
                        }
                        if (!array.isNull("products")) {
                            Log.e("products", array.get("products") + "");
                            ull.set("products", ProductsInfo.getProductsInfo((JSONObject) array.get("products")));
                        }
                    }
                }

            } catch (Exception e) {

            }
        } else {
            Log.e(TAG, "jsonTxt is null!");
        }
    }


    public static void parserShopInfo(String jsonTxt, ShopInfo ull) {
        // Copies shop fields from data one key at a time. Each present, non-null value is stored
        // as a string under the same key, and the rest keep their previous value.
        if (jsonTxt != null && jsonTxt.length() > 0) {
            try {
                JSONObject json = new JSONObject(jsonTxt);

                if (!json.isNull("code")) {
                    ull.set("code", json.getString("code"));
                }

                if (!json.isNull("msg")) {
                    ull.set("msg", json.getString("msg"));
                }


                if (!json.isNull("data")) {
                    JSONObject array = json.getJSONObject("data");
                    if (array != null) {
                        if (!array.isNull("id")) {
                            ull.set("id", array.getString("id"));
                        }

                        if (!array.isNull("uid")) {
                            ull.set("uid", array.getString("uid"));
                        }

                        if (!array.isNull("shop_id")) {
                            ull.set("shop_id", array.getString("shop_id"));
                        }

                        if (!array.isNull("shop_name")) {
                            ull.set("shop_name", array.getString("shop_name"));
                        }
                        if (!array.isNull("iconbg")) {
                            ull.set("iconbg", array.getString("iconbg"));
                        }
                        if (!array.isNull("sec_trade")) {
                            ull.set("sec_trade", array.getString("sec_trade"));
                        }
                        if (!array.isNull("nc_cancel")) {
                            ull.set("nc_cancel", array.getString("nc_cancel"));
                        }
                        if (!array.isNull("wechat")) {
                            ull.set("wechat", array.getString("wechat"));
                        }
                        if (!array.isNull("qq")) {
                            ull.set("qq", array.getString("qq"));
                        }
                        if (!array.isNull("weibo")) {
                            ull.set("weibo", array.getString("weibo"));
                        }
                        if (!array.isNull("shop_ann")) {
                            ull.set("shop_ann", array.getString("shop_ann"));
                        }

                        if (!array.isNull("shop_url")) {
                            ull.set("shop_url", array.getString("shop_url"));
                        }
                        if (!array.isNull("shop_contact")) {
                            ull.set("shop_contact", array.getString("shop_contact"));
                        }

                        if (!array.isNull("icon")) {
                            ull.set("icon", array.getString("icon"));
                        }
                        if (!array.isNull("score")) {
                            ull.set("score", array.getString("score"));
                        }

                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            Log.e(TAG, "jsonTxt is null!");
        }
    }


}
