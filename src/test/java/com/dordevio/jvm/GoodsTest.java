package com.dordevio.jvm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;

import com.dordevio.jvm.activity.MainActivity;
import com.dordevio.jvm.activity.NewlyincreasedgoodsdistributionActivity;
import com.dordevio.jvm.activity.NigAddowngoodsActivity;
import com.dordevio.jvm.activity.NigaddtypesActivity;
import com.dordevio.jvm.widget.selectPhoto.imageloader.SelectPhotoActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Goods publishing: the distribution and self-support editors with their photos, category, details, story and models,
 * new and edited products, against products/createproduct.
 */
@RunWith(RobolectricTestRunner.class)
public class GoodsTest extends AppTestSupport {

    /** A picked photo: a PNG file of the seed's images, as the photo picker returns its path. */
    private static String photo(String color) throws Exception {
        File file = File.createTempFile("pick_" + color, ".png");
        file.deleteOnExit();
        Files.write(file.toPath(), server.files.get("/upload/" + color + ".png"));
        return file.getAbsolutePath();
    }

    /** The screen the activity started for a result, checked by class and request code. */
    private static IntentForResult started(Activity activity, Class<?> screen, int request) {
        IntentForResult next = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(screen.getName(), next.intent.getComponent().getClassName());
        assertEquals(request, next.requestCode);
        return next;
    }

    /** Hands photos to the activity as the picker answers request 1 (several: 2001 + a list). */
    private static void pick(Activity activity, int request, String... paths) {
        Intent data = new Intent().putStringArrayListExtra("photos", new ArrayList<>(Arrays.asList(paths)));
        shadowOf(activity).receiveResult(started(activity, SelectPhotoActivity.class, request).intent, 2001, data);
    }

    /** Returns the category as the category list does: the editor's extras with nigaddowngoods [name, desc, id]. */
    private static void chooseCategory(Activity editor, String name, String id) {
        editor.findViewById(R.id.rl_tonigaddtypes).performClick();
        Intent sent = started(editor, NigaddtypesActivity.class, 3).intent;
        String[] category = sent.getStringArrayExtra("nigaddowngoods");
        category[0] = name;
        category[2] = id;
        Intent back = new Intent().putExtras(sent.getExtras()).putExtra("nigaddowngoods", category);
        shadowOf(editor).receiveResult(sent, Activity.RESULT_OK, back);
    }

    /** Opens the details screen from the editor, types the text, saves, and hands the result back. */
    private static void writeDetails(Activity editor, String text) {
        editor.findViewById(R.id.rl_tonigaddowngoods).performClick();
        Intent sent = started(editor, NigAddowngoodsActivity.class, 4).intent;
        NigAddowngoodsActivity details = Robolectric.buildActivity(NigAddowngoodsActivity.class, sent).setup().get();
        ((EditText) details.findViewById(R.id.text_input)).setText(text);
        details.findViewById(R.id.nigaddowngoods_submit_btn).performClick();
        assertTrue(details.isFinishing());
        shadowOf(editor).receiveResult(sent, shadowOf(details).getResultCode(), shadowOf(details).getResultIntent());
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Clicks the editor's submit and returns the toast it shows at once. */
    private static String submit(Activity editor) {
        editor.findViewById(R.id.tv_save_newlyincreasedgoods).performClick();
        return toast();
    }

    private static JsonObject product(String name) {
        for (int i = server.products.size() - 1; i >= 0; i--) {
            JsonObject p = server.products.get(i).getAsJsonObject();
            if (p.get("goods_name").getAsString().equals(name)) {
                return p;
            }
        }
        return null;
    }

    @Test
    public void publishDistributionProductChecksEachFieldUploadsAndStores() throws Exception {
        signIn("13500135000", "222222");
        Intent open = new Intent(app(), NewlyincreasedgoodsdistributionActivity.class).putExtra("goodstype", "");
        NewlyincreasedgoodsdistributionActivity editor =
                Robolectric.buildActivity(NewlyincreasedgoodsdistributionActivity.class, open).setup().get();
        assertEquals("请添加商品图片", submit(editor));

        GridView grid = editor.findViewById(R.id.distribution_photo_gridview);
        grid.performItemClick(null, 0, 0);
        pick(editor, 1, photo("red"), photo("blue"));
        assertEquals(3, grid.getAdapter().getCount());

        assertEquals("请填写商品名称", submit(editor));
        type(editor, R.id.distributiongoods_name_edit, "分销茶杯");
        assertEquals("请填写产品售价", submit(editor));
        type(editor, R.id.distribution_market_price_edit, "0");
        assertEquals("产品售价不能为0", submit(editor));
        type(editor, R.id.distribution_market_price_edit, "100");
        assertEquals("请填写佣金", submit(editor));
        type(editor, R.id.distribution_commission_edit, "100");
        assertEquals("佣金应小于产品售价", submit(editor));
        type(editor, R.id.distribution_commission_edit, "30");
        assertEquals("请填写运费", submit(editor));
        type(editor, R.id.distribution_freight_edit, "01");
        assertEquals("请输入正确的运费", submit(editor));
        assertEquals("0", ((EditText) editor.findViewById(R.id.distribution_freight_edit)).getText().toString());
        assertEquals("请填写库存值", submit(editor));
        type(editor, R.id.distribution_stock_edit, "0");
        assertEquals("库存值不能为0", submit(editor));
        type(editor, R.id.distribution_stock_edit, "5");
        assertEquals("请选择产品类目", submit(editor));
        chooseCategory(editor, "家居", "14");
        assertEquals("请填写产品详情", submit(editor));
        writeDetails(editor, "白瓷茶杯，一套四只");

        editor.findViewById(R.id.tv_save_newlyincreasedgoods).performClick();
        waitFor(editor::isFinishing);
        assertEquals("发布成功", toast());
        assertEquals(MainActivity.class.getName(), shadowOf(editor).getNextStartedActivityForResult().intent.getComponent().getClassName());
        JsonObject stored = product("分销茶杯");
        assertNotNull(stored);
        assertEquals("1004", stored.get("uid").getAsString());
        assertEquals("1", stored.get("iswsmarket").getAsString());
        assertEquals("70.0", stored.get("price").getAsString());
        assertEquals("14", stored.get("category").getAsString());
        assertTrue(stored.get("description").getAsString().contains("白瓷茶杯，一套四只"));
        String[] icons = stored.get("goods_icon").getAsString().split(",");
        assertEquals(2, icons.length);
        for (String icon : icons) {
            assertTrue(server.files.containsKey(icon));
        }
    }
}
