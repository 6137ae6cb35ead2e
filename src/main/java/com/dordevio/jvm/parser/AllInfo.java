/*
 * Insertion-ordered map of named values in which each constructor key starts as "". set stores any
 * value under any key, declared or not, and get returns null for a key never declared or set. The
 * no-arg constructor declares every key that JsonParser.parserShopInfo and parserProductStory
 * write.
 */
package com.dordevio.jvm.parser;

import java.util.HashMap;
import java.util.LinkedHashMap;

public class AllInfo {

    private HashMap<String, Object> fields = new LinkedHashMap<String, Object>();

    public AllInfo(String... name) {
        for (String s : name) {
            fields.put(s, "");
        }
    }

    public AllInfo() {
        this("code", "id", "msg", "uid", "shop_id", "shop_name", "iconbg", "sec_trade", "nc_cancel", "wechat", "qq",
                "weibo", "shop_ann", "shop_url", "shop_contact", "icon", "shopinfo", "story", "products", "cusmgm",
                "score");
    }


    public boolean containKey(String s) {
        return fields.containsKey(s);
    }


    public Object get(String key) {
        return fields.get(key);
    }

    public void set(String key, Object value) {
        fields.put(key, value);
    }


}
