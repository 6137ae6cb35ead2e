/*
 * Static parsers that read a JSON response text and copy its values into an AllInfo subclass
 * passed in by the caller, changing it in place and returning nothing. Each one logs and stops on
 * null or empty text, then reads the top-level code and msg, and some also read the data object. A
 * key that is absent or JSON null is skipped, so the target keeps what it held before: "" from
 * AllInfo or a value from an earlier parse. Errors are caught, and values set before the error
 * remain.
 */
package com.dordevio.jvm.parser;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonParser {

    private static final String TAG = "JsonParser";


    /**
     * data is handed whole to Cusmgm.getCusmgm and stored as a Cusmgm object, so readers of
     * get("cusmgm") must cast it. If data is not an object, getJSONObject throws and cusmgm keeps
     * its earlier value.
     */
    public static void parserCustomerDetail(String jsonTxt, CustomerDetail info) {
        if (jsonTxt != null && jsonTxt.length() > 0) {
            try {
                JSONObject json = new JSONObject(jsonTxt);

                if (!json.isNull("code")) {
                    // getString turns any non-null value into text, so {"code":200} stores "200".
                    info.set("code", json.getString("code"));
                }

                if (!json.isNull("msg")) {
                    info.set("msg", json.getString("msg"));
                }

                if (!json.isNull("data")) {
                    info.set("cusmgm", Cusmgm.getCusmgm(json.getJSONObject("data")));
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            Log.e(TAG, "jsonTxt is null!");
        }
    }


    /**
     * Reads only code and msg; a data key in the text is not read.
     */
    public static void parserMsgInfo(String jsonTxt, MsgInfo info) {

        if (jsonTxt != null && jsonTxt.length() > 0) {
            try {
                JSONObject json = new JSONObject(jsonTxt);

                if (!json.isNull("code")) {
                    info.set("code", json.getString("code"));
                }

                if (!json.isNull("msg")) {
                    info.set("msg", json.getString("msg"));
                }


            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            Log.e(TAG, "jsonTxt is null!");
        }
    }


    /**
     * Stores three nested objects under shopinfo, story and products, converted by Shop.getShop,
     * Story.getStory and ProductsInfo.getProductsInfo. A cast on a value that is not an object
     * throws ClassCastException. The catch takes any Exception and does nothing, so the parse ends
     * with the earlier keys set and nothing logged.
     */
    public static void parserProductStory(String jsonTxt, ProductStory info) {

        if (jsonTxt != null && jsonTxt.length() > 0) {
            try {
                JSONObject json = new JSONObject(jsonTxt);

                if (!json.isNull("code")) {
                    info.set("code", json.getString("code"));
                }

                if (!json.isNull("msg")) {
                    info.set("msg", json.getString("msg"));
                }
                if (!json.isNull("data")) {
                    JSONObject data = json.getJSONObject("data");
                    if (data != null) {

                        if (!data.isNull("shopinfo")) {
                            info.set("shopinfo", Shop.getShop((JSONObject) data.get("shopinfo")));
                        }
                        if (!data.isNull("story")) {
                            info.set("story", Story.getStory((JSONObject) data.get("story")));
                        }
                        if (!data.isNull("products")) {
                            // Logs the raw products value at error level under the tag "products"
                            // before converting it.
                            Log.e("products", data.get("products") + "");
                            info.set("products", ProductsInfo.getProductsInfo((JSONObject) data.get("products")));
                        }
                    }
                }

            } catch (Exception e) {

            }
        } else {
            Log.e(TAG, "jsonTxt is null!");
        }
    }


    /**
     * Copies fifteen optional data keys into AllInfo keys of the same name as text. A response
     * whose data holds only shop_name updates just that entry, and code and msg still come from
     * the top level.
     */
    public static void parserShopInfo(String jsonTxt, ShopInfo info) {
        if (jsonTxt != null && jsonTxt.length() > 0) {
            try {
                JSONObject json = new JSONObject(jsonTxt);

                if (!json.isNull("code")) {
                    info.set("code", json.getString("code"));
                }

                if (!json.isNull("msg")) {
                    info.set("msg", json.getString("msg"));
                }


                if (!json.isNull("data")) {
                    JSONObject data = json.getJSONObject("data");
                    if (data != null) {
                        if (!data.isNull("id")) {
                            info.set("id", data.getString("id"));
                        }

                        if (!data.isNull("uid")) {
                            info.set("uid", data.getString("uid"));
                        }

                        if (!data.isNull("shop_id")) {
                            info.set("shop_id", data.getString("shop_id"));
                        }

                        if (!data.isNull("shop_name")) {
                            info.set("shop_name", data.getString("shop_name"));
                        }
                        if (!data.isNull("iconbg")) {
                            info.set("iconbg", data.getString("iconbg"));
                        }
                        if (!data.isNull("sec_trade")) {
                            info.set("sec_trade", data.getString("sec_trade"));
                        }
                        if (!data.isNull("nc_cancel")) {
                            info.set("nc_cancel", data.getString("nc_cancel"));
                        }
                        if (!data.isNull("wechat")) {
                            info.set("wechat", data.getString("wechat"));
                        }
                        if (!data.isNull("qq")) {
                            info.set("qq", data.getString("qq"));
                        }
                        if (!data.isNull("weibo")) {
                            info.set("weibo", data.getString("weibo"));
                        }
                        if (!data.isNull("shop_ann")) {
                            info.set("shop_ann", data.getString("shop_ann"));
                        }

                        if (!data.isNull("shop_url")) {
                            info.set("shop_url", data.getString("shop_url"));
                        }
                        if (!data.isNull("shop_contact")) {
                            info.set("shop_contact", data.getString("shop_contact"));
                        }

                        if (!data.isNull("icon")) {
                            info.set("icon", data.getString("icon"));
                        }
                        if (!data.isNull("score")) {
                            info.set("score", data.getString("score"));
                        }

                    }
                }

            } catch (JSONException e) {
                // A JSONException, for example when data holds a string, leaves the values already
                // copied in place.
                e.printStackTrace();
            }
        } else {
            Log.e(TAG, "jsonTxt is null!");
        }
    }


}
