package com.dordevio.jvm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.dordevio.jvm.activity.EditShopActivity;
import com.dordevio.jvm.activity.MainActivity;
import com.dordevio.jvm.activity.MainProfileActivity;
import com.dordevio.jvm.activity.PreviewShopActivity;
import com.dordevio.jvm.activity.ShareShopOrGoodsActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * The shop profile: own shop, editing the shop and its editors, photos and crop, preview, share, product management.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopTest extends AppTestSupport {

    private static int sellers;

    /** Registers a new seller (a new shop of its own) at the server and signs it in; returns its uid. */
    private static String newSeller() {
        String mobile = String.format("1770000%04d", ++sellers);
        Map<String, String> p = new HashMap<>();
        p.put("mobile", mobile);
        server.answer("/auth/SendVerifyCode", p);
        p.put("vcode", server.codes.get(mobile));
        p.put("password", "123456");
        server.answer("/auth/reg", p);
        return (String) signIn(mobile, "123456").get("uid");
    }

    private static JsonObject find(JsonArray array, String key, String value) {
        for (JsonElement e : array) {
            if (value.equals(e.getAsJsonObject().get(key).getAsString())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    private static String lastUrl(WebView web) {
        return shadowOf(web).getLastLoadedUrl();
    }

    @Test
    public void ownShopShowsTheShopItsPageAndOpensItsRows() {
        signIn("13800138000", "123456");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_btn_profile).performClick();
        MainProfileActivity profile = (MainProfileActivity) main.getLocalActivityManager().getCurrentActivity();
        TextView name = profile.findViewById(R.id.shop_name);
        waitFor(() -> "小美的店".equals(name.getText().toString()));
        assertEquals(R.drawable.weixinlogo_selected,
                shadowOf(profile.findViewById(R.id.wechat_icon).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.qqlogo,
                shadowOf(profile.findViewById(R.id.qq_icon).getBackground()).getCreatedFromResId());
        WebView web = profile.findViewById(R.id.web_shop);
        String page = lastUrl(web);
        assertTrue(page, page.startsWith("http://api.example/htmls/shoplist.html?shopid=501&token="));

        View reload = profile.findViewById(R.id.ll_refresh);
        shadowOf(web).getWebViewClient().onReceivedError(web, -2, "offline", page);
        assertEquals(View.VISIBLE, reload.getVisibility());
        assertEquals(View.GONE, web.getVisibility());
        reload.performClick();
        waitFor(() -> !page.equals(lastUrl(web)));
        shadowOf(web).getWebViewClient().onPageFinished(web, lastUrl(web));
        assertEquals(View.VISIBLE, web.getVisibility());
        assertEquals(View.GONE, reload.getVisibility());

        int[] rows = {R.id.rl_shopNameProfile, R.id.rl_editShopProfile, R.id.rl_previewShopProfile, R.id.rl_ShareShopProfile};
        Class<?>[] screens = {EditShopActivity.class, EditShopActivity.class, PreviewShopActivity.class,
            ShareShopOrGoodsActivity.class};
        for (int i = 0; i < rows.length; i++) {
            profile.findViewById(rows[i]).performClick();
            ShadowActivity.IntentForResult started = shadowOf(main).peekNextStartedActivityForResult();
            Intent intent = nextStarted(main);
            assertEquals(screens[i].getName(), intent.getComponent().getClassName());
            if (i >= 2) {
                assertEquals("shop", intent.getStringExtra("type"));
            } else {
                assertEquals(1, started.requestCode);
            }
        }
    }
}
