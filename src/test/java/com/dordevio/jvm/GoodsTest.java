/*
 * Robolectric tests of the two product editors, distribution with a commission and self-support
 * without, and of the screens they start for results: photo picker, category list, details, story,
 * models and crop. Each sub-screen is reached by clicking the editor's row and reading the started
 * intent and request code from the shadow. The test then either builds that screen and hands its
 * own result back, or fakes the result directly. Publishing uploads the picked files and sends the
 * product to the stub, so checks wait for the editor to finish and then read server.products and
 * server.files. Sessions are switched with signIn and broken on purpose by storing a bad token,
 * which the tests then put back.
 */
package com.dordevio.jvm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.dordevio.jvm.activity.BaseActivity;
import com.dordevio.jvm.activity.CutPhotoActivity;
import com.dordevio.jvm.activity.MainActivity;
import com.dordevio.jvm.activity.NewlyincreasedgoodsdistributionActivity;
import com.dordevio.jvm.activity.NewlyincreasedgoodsselfsupportActivity;
import com.dordevio.jvm.activity.NigAddowngoodsActivity;
import com.dordevio.jvm.activity.NigStoryupdActivity;
import com.dordevio.jvm.activity.NigaddtypesActivity;
import com.dordevio.jvm.activity.NiggoodsdistributionModelnumActivity;
import com.dordevio.jvm.activity.NiggoodsselfsupportModelnumActivity;
import com.dordevio.jvm.common.SharedPrefsHelper;
import com.dordevio.jvm.config.AppConstants;
import com.dordevio.jvm.parser.StoryContent;
import com.dordevio.jvm.widget.selectPhoto.imageloader.SelectPhotoActivity;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Goods publishing: the distribution and self-support editors with their photos, category, details, story and models,
 * new and edited products, against products/createproduct.
 */
@RunWith(RobolectricTestRunner.class)
public class GoodsTest extends AppTestSupport {

    /**
     * Short aliases for the two editor classes; fill uses D to tell the editors apart.
     */
    private static final Class<NewlyincreasedgoodsdistributionActivity> D = NewlyincreasedgoodsdistributionActivity.class;
    private static final Class<NewlyincreasedgoodsselfsupportActivity> S = NewlyincreasedgoodsselfsupportActivity.class;

    /** A picked photo's path (a copy of a seed image). */
    private static String photo(String color) throws Exception {
        // The picked file is a temp copy of the stub's upload bytes for that colour, so uploads
        // send real image data; the copy is removed when the JVM exits.
        File file = File.createTempFile("pick_" + color, ".png");
        file.deleteOnExit();
        Files.write(file.toPath(), server.files.get("/upload/" + color + ".png"));
        return file.getAbsolutePath();
    }

    private static IntentForResult started(Activity activity, Class<?> screen, int request) {
        // Checks the request code as well as the screen, since editors route their results by
        // request code.
        IntentForResult next = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(screen.getName(), next.intent.getComponent().getClassName());
        assertEquals(request, next.requestCode);
        return next;
    }

    /** Answers the picker as it does (2001 + paths); returns the picker's intent. */
    private static Intent pick(Activity activity, int request, String... paths) {
        // Callers read the returned intent's "number" extra, the count of photos the picker was
        // allowed to take.
        Intent picker = started(activity, SelectPhotoActivity.class, request).intent;
        Intent data = new Intent().putStringArrayListExtra("photos", new ArrayList<>(Arrays.asList(paths)));
        shadowOf(activity).receiveResult(picker, 2001, data);
        return picker;
    }

    /** Answers as the category list does: the extras with nigaddowngoods [name, desc, id]. */
    private static void chooseCategory(Activity editor, String name, String id) {
        click(editor, R.id.rl_tonigaddtypes);
        Intent sent = started(editor, NigaddtypesActivity.class, 3).intent;
        // Slots 0 and 2 are overwritten, and slot 1 keeps what the editor sent.
        String[] category = sent.getStringArrayExtra("nigaddowngoods");
        category[0] = name;
        category[2] = id;
        // The sent extras are copied back too, so every other value the editor passed returns
        // unchanged.
        Intent back = new Intent().putExtras(sent.getExtras()).putExtra("nigaddowngoods", category);
        shadowOf(editor).receiveResult(sent, Activity.RESULT_OK, back);
    }

    /** Writes the details text on the details screen and hands its result back. */
    private static void writeDetails(Activity editor, String text) {
        click(editor, R.id.rl_tonigaddowngoods);
        // The details screen uses request code 4.
        Intent sent = started(editor, NigAddowngoodsActivity.class, 4).intent;
        Activity details = open(NigAddowngoodsActivity.class, sent);
        type(details, R.id.text_input, text);
        click(details, R.id.nigaddowngoods_submit_btn);
        assertTrue(details.isFinishing());
        handBack(editor, sent, details);
    }

    /** Clicks the view with the id in an activity, a dialog or a view. */
    private static void click(Object in, int id) {
        (in instanceof Activity ? ((Activity) in).findViewById(id) : in instanceof Dialog ? ((Dialog) in).findViewById(id)
                : ((View) in).findViewById(id)).performClick();
    }

    private static String str(JsonObject o, String key) {
        return o.get(key).getAsString();
    }

    /** Hands the screen's result back to the editor that started it with the intent sent. */
    private static void handBack(Activity editor, Intent sent, Activity screen) {
        // The screen's own result code and intent are forwarded, so a cancel or an error passes
        // through exactly as the screen set it.
        shadowOf(editor).receiveResult(sent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String submit(Activity editor) {
        // The toast is read at once, so this suits only checks that fail before any request is
        // sent.
        click(editor, R.id.tv_save_newlyincreasedgoods);
        return toast();
    }

    private static JsonObject product(String name) {
        // Searches from the end, so the newest product with this name wins; returns null when no
        // product has it.
        for (int i = server.products.size() - 1; i >= 0; i--) {
            JsonObject p = server.products.get(i).getAsJsonObject();
            if (str(p, "goods_name").equals(name)) {
                return p;
            }
        }
        return null;
    }


    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static <T extends Activity> T newEditor(Class<T> editor) {
        // An empty goodstype extra opens the editor for a new product.
        return open(editor, new Intent(app(), editor).putExtra("goodstype", ""));
    }

    /** Picks the photos, types name, price 100, [commission 30], freight 6, stock 5 and chooses the category. */
    private static void fill(Activity editor, String name, String... photos) {
        boolean d = editor.getClass() == D;
        // The last grid cell is the add tile, so tapping position count - 1 opens the picker.
        GridView grid = editor.findViewById(d ? R.id.distribution_photo_gridview : R.id.gv_icon);
        grid.performItemClick(null, grid.getAdapter().getCount() - 1, 0);
        // The product photos use request code 1.
        pick(editor, 1, photos);
        type(editor, d ? R.id.distributiongoods_name_edit : R.id.et_name, name);
        type(editor, d ? R.id.distribution_market_price_edit : R.id.et_marketPrice, "100");
        type(editor, d ? R.id.distribution_freight_edit : R.id.et_freightPrice, "6");
        type(editor, d ? R.id.distribution_stock_edit : R.id.et_stock, "5");
        if (d) {
            type(editor, R.id.distribution_commission_edit, "30");
        }
        // Category id 14 is one the stub accepts.
        chooseCategory(editor, "家居", "14");
    }

    private static void publish(Activity editor) {
        click(editor, R.id.tv_save_newlyincreasedgoods);
        // The editor finishes only after the uploads and the product request have succeeded.
        waitFor(editor::isFinishing);
    }

    /** The comma-joined paths are that many uploads the server stored. */
    private static void assertUploaded(int count, String paths) {
        // Each comma-separated path must start with /upload/ and be a key in server.files.
        assertEquals(count, paths.split(",").length);
        for (String path : paths.split(",")) {
            assertTrue(path, path.startsWith("/upload/") && server.files.containsKey(path));
        }
    }

    /** The input of a model row's field (1 model, 2 price, 3 commission, 4 stock). */
    private static EditText cell(View row, int field) {
        // Relies on the row's layout: its first child is the group of fields, and each field's
        // group holds its input as the second child.
        return (EditText) ((ViewGroup) ((ViewGroup) ((ViewGroup) row).getChildAt(0)).getChildAt(field)).getChildAt(1);
    }

    /** A distribution product of the signed-in seller, with a model and a story. */
    @SuppressWarnings("unchecked")
    private static String createOwnProduct(String name) {
        // Posts straight to the stub with the current session, without any editor; iswsmarket "1"
        // makes the product a distribution one. description, model and product_story are JSON
        // strings.
        Map<String, String> p = session();
        p.put("iswsmarket", "1");
        p.put("goods_name", name);
        p.put("goods_icon", "/upload/red.png,/upload/green.png");
        p.put("market_price", "100");
        p.put("price", "70");
        p.put("freight", "5");
        p.put("instock", "9");
        p.put("category", "14");
        p.put("description", "{\"content\":[{\"text\":\"紫砂茶壶\",\"url\":\"\",\"localurl\":\"\"}]}");
        p.put("model", "[{\"model\":\"大\",\"market_price\":\"100\",\"price\":\"70\",\"instock\":\"9\"}]");
        p.put("product_story", "{\"title\":\"壶的故事\",\"story_icon\":\"/upload/green.png\","
                + "\"content\":[{\"text\":\"宜兴\",\"url\":\"/upload/blue.png\",\"localurl\":\"\"}]}");
        Map<String, Object> answer = (Map<String, Object>) server.answer("/products/createproduct", p);
        // Code 1 is the stub's success, and the new id comes back as data.proid.
        assertEquals(1, answer.get("code"));
        return (String) ((Map<String, Object>) answer.get("data")).get("proid");
    }

    private static Map<String, String> session() {
        Map<String, String> p = new HashMap<>();
        // Uses the keys signIn wrote, with empty strings when nobody is signed in.
        p.put("uid", SharedPrefsHelper.getString(app(), "user_id", ""));
        p.put("token", SharedPrefsHelper.getString(app(), "tokens", ""));
        return p;
    }

    /** What product management opens an editor with: the ProductStory answer as "data". */
    private static Intent editIntent(Class<?> editor, String proid) {
        Map<String, String> p = session();
        p.put("pro_id", proid);
        // serializeNulls keeps null fields present in the JSON that is handed to the editor.
        String body = new GsonBuilder().serializeNulls().create().toJson(server.answer("/products/ProductStory", p));
        return new Intent(app(), editor).putExtra("data", body);
    }

    @Test
    public void publishDistributionProductChecksEachFieldUploadsAndStores() throws Exception {
        signIn("13500135000", "222222");
        Activity editor = newEditor(D);
        // With nothing filled in, the photo check comes first.
        assertEquals("请添加商品图片", submit(editor));

        GridView grid = editor.findViewById(R.id.distribution_photo_gridview);
        // On an empty grid, position 0 is the add tile.
        grid.performItemClick(null, 0, 0);
        // The picker is allowed 5 photos for a product.
        assertEquals(5, pick(editor, 1, photo("red"), photo("blue")).getIntExtra("number", 0));
        // The two photos plus the add tile make 3 cells.
        assertEquals(3, grid.getAdapter().getCount());

        // At each step the submit must show the message, and the typed value then clears that
        // check for the next step. A null value types nothing: after "01" is refused as a freight,
        // the field reads "0" on its own, as checked below. A commission of 100 equals the price
        // and is refused as not below it; the later 30 passes.
        Object[][] steps = {{"请填写商品名称", R.id.distributiongoods_name_edit, "分销 茶杯!"},
            {"请填写产品售价", R.id.distribution_market_price_edit, "0"},
            {"产品售价不能为0", R.id.distribution_market_price_edit, "100"},
            {"请填写佣金", R.id.distribution_commission_edit, "100"},
            {"佣金应小于产品售价", R.id.distribution_commission_edit, "30"},
            {"请填写运费", R.id.distribution_freight_edit, "01"}, {"请输入正确的运费", 0, null},
            {"请填写库存值", R.id.distribution_stock_edit, "0"}, {"库存值不能为0", R.id.distribution_stock_edit, "5"},
            {"请选择产品类目", 0, null}};
        for (Object[] step : steps) {
            assertEquals(step[0], submit(editor));
            if (step[2] != null) {
                type(editor, (Integer) step[1], (String) step[2]);
            }
        }
        assertEquals("0", text(editor, R.id.distribution_freight_edit));
        // An id the stub does not know passes the editor's own checks, and the server refuses it
        // only once details are written and the request is sent.
        chooseCategory(editor, "旧类目", "99");
        assertEquals("请填写产品详情", submit(editor));
        writeDetails(editor, "白瓷茶杯，一套四只");
        click(editor, R.id.tv_save_newlyincreasedgoods);
        // The refusal comes from the server, so the test waits for it, and the editor stays open.
        waitFor(() -> "类目不存在".equals(toast()));
        assertFalse(editor.isFinishing());

        chooseCategory(editor, "家居", "14");
        publish(editor);
        assertEquals("发布成功", toast());
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        // Publishing also starts MainActivity.
        assertEquals(MainActivity.class.getName(),
                shadowOf(editor).getNextStartedActivityForResult().intent.getComponent().getClassName());
        // The space and the "!" in the typed name are gone from the stored name.
        JsonObject stored = product("分销茶杯");
        // The uid of the seller signed in at the start of the test.
        assertEquals("1004", str(stored, "uid"));
        assertEquals("1", str(stored, "iswsmarket"));
        // The stored price is the market price minus the commission: 100 - 30 = 70.0.
        assertEquals("70.0", str(stored, "price"));
        assertEquals("14", str(stored, "category"));
        assertTrue(str(stored, "description").contains("白瓷茶杯，一套四只"));
        // Both picked photos were uploaded as separate files.
        assertUploaded(2, str(stored, "goods_icon"));
    }

    @Test
    public void publishSelfSupportProductWithoutCommissionUpToFivePhotos() throws Exception {
        signIn("13600136000", "111111");
        Activity editor = newEditor(S);
        // Five photos, the most allowed.
        fill(editor, "自营木梳", photo("red"), photo("green"), photo("blue"), photo("red"), photo("green"));
        GridView grid = editor.findViewById(R.id.gv_icon);
        // The five photos plus the add tile make 6 cells.
        assertEquals(6, grid.getAdapter().getCount());
        // Tapping the add tile when the grid is full shows a limit toast and starts no picker.
        grid.performItemClick(null, 5, 0);
        assertEquals(app().getString(R.string.icons_max_num), toast());
        assertNull(shadowOf(editor).getNextStartedActivityForResult());
        assertEquals("请填写产品详情", submit(editor));
        writeDetails(editor, "桃木梳");
        publish(editor);
        assertEquals("发布成功", toast());
        JsonObject stored = product("自营木梳");
        assertEquals("1003", str(stored, "uid"));
        assertEquals("0", str(stored, "iswsmarket"));
        // Without a commission the stored price is "0".
        assertEquals("0", str(stored, "price"));
        assertUploaded(5, str(stored, "goods_icon"));
    }

    /** Submits and waits for the upload failure toast with the loading dialog closed. */
    private static void submitFails(Activity editor) {
        // Clearing the toasts first stops an earlier identical toast from satisfying the wait.
        ShadowToast.reset();
        click(editor, R.id.tv_save_newlyincreasedgoods);
        // Also waits for the loading dialog to close, so the editor is idle again.
        waitFor(() -> "图片上传失败".equals(toast()) && ((BaseActivity) editor).loadingDialog == null);
    }

    @Test
    public void refusedOrUnansweredUploadShowsItsMessageAndKeepsTheEditor() throws Exception {
        signIn("13500135000", "222222");
        String token = SharedPrefsHelper.getString(app(), "tokens", "");
        // Runs the same scenario against both editors.
        for (Class<? extends Activity> type : Arrays.asList(D, S)) {
            Activity editor = newEditor(type);
            fill(editor, "分销竹席", photo("red"));
            writeDetails(editor, "凉席");
            // The stub refuses the upload because of the expired token.
            SharedPrefsHelper.putString(app(), "tokens", "expired");
            submitFails(editor);
            assertFalse(editor.isFinishing());
            SharedPrefsHelper.putString(app(), "tokens", token);
            // Points uploads at port 1 instead of the stub's port, and the upload failure toast is
            // expected again.
            AppConstants.apiUrl = "http://127.0.0.1:1";
            submitFails(editor);
            // Restores the stub's URL and proxy settings for the next editor.
            pointAtServer();
        }
        // Neither failure stored the product.
        assertNull(product("分销竹席"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void refusedDetailImageUploadStopsBeforeTheProductIsSent() throws Exception {
        signIn("13800138000", "123456");
        // Edits an own distribution product created here and the seeded self-support product
        // "2001".
        for (Object[] edit : new Object[][] {{D, createOwnProduct("分销茶盘")}, {S, "2001"}}) {
            Activity editor = open((Class<Activity>) edit[0], editIntent((Class<?>) edit[0], (String) edit[1]));
            click(editor, R.id.rl_tonigaddowngoods);
            Intent sent = started(editor, NigAddowngoodsActivity.class, 4).intent;
            StoryContent image = new StoryContent();
            image.setLocalurl(photo("red"));
            // A details result holding one image known only by its local path, so submitting must
            // upload that image first.
            shadowOf(editor).receiveResult(sent, Activity.RESULT_OK, new Intent().putExtras(sent.getExtras())
                    .putExtra("goodsContents", new ArrayList<>(List.of(image))));
            String token = SharedPrefsHelper.getString(app(), "tokens", "");
            // The expired token makes that detail image upload fail with the upload toast, and the
            // token is put back before the next editor.
            SharedPrefsHelper.putString(app(), "tokens", "expired");
            submitFails(editor);
            SharedPrefsHelper.putString(app(), "tokens", token);
        }
    }

    @Test
    public void editProductFillsEveryFieldAndUpdatesItOnTheServer() {
        signIn("13600136000", "111111");
        String proid = createOwnProduct("编辑前的茶壶");
        // Copied so that later changes to the stored object cannot alter the values compared at
        // the end.
        JsonObject before = product("编辑前的茶壶").deepCopy();
        Activity editor = open(D, editIntent(D, proid));
        assertEquals("编辑分销产品", text(editor, R.id.tv_release_title));
        int[] ids = {R.id.distributiongoods_name_edit, R.id.distribution_market_price_edit,
            R.id.distribution_commission_edit, R.id.distribution_freight_edit, R.id.distribution_stock_edit,
            R.id.distribution_category_text, R.id.distributiongoods_model_status_text,
            R.id.distributiongoods_story_status_text};
        // The commission shows 100 - 70 = 30.0, from the stored market price and price; the single
        // model and the filled story come from createOwnProduct.
        String[] shown = {"编辑前的茶壶", "100", "30.0", "5", "9", "家居", "1个型号", "已填写"};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(shown[i], text(editor, ids[i]));
        }
        // The two stored icons plus the add tile make 3 cells.
        assertEquals(3, ((GridView) editor.findViewById(R.id.distribution_photo_gridview)).getAdapter().getCount());

        String token = SharedPrefsHelper.getString(app(), "tokens", "");
        // A refused update shows the session toast and keeps the editor open.
        SharedPrefsHelper.putString(app(), "tokens", "expired");
        click(editor, R.id.tv_save_newlyincreasedgoods);
        waitFor(() -> "登录已失效，请重新登录".equals(toast()));
        assertFalse(editor.isFinishing());

        SharedPrefsHelper.putString(app(), "tokens", token);
        type(editor, R.id.distributiongoods_name_edit, "编辑后的茶壶");
        // The product count must stay the same, because an edit updates the product with this
        // proid instead of adding a new one.
        int count = server.products.size();
        publish(editor);
        assertEquals("修改成功", toast());
        assertEquals(count, server.products.size());
        JsonObject after = product("编辑后的茶壶");
        assertEquals(proid, str(after, "proid"));
        // Icons already on the server are sent back as their paths and are not uploaded again.
        assertEquals("/upload/red.png,/upload/green.png", str(after, "goods_icon"));
        // The model keeps its styid, and the story and description come back unchanged even though
        // they were never opened.
        assertEquals(before.getAsJsonArray("model").get(0).getAsJsonObject().get("styid"),
                after.getAsJsonArray("model").get(0).getAsJsonObject().get("styid"));
        assertEquals(before.get("story"), after.get("story"));
        assertEquals(before.get("description"), after.get("description"));
    }

    @Test
    public void pcEditedProductRefusesStoryAndDetails() {
        signIn("13800138000", "123456");
        // The editor treats seeded product 2003 as coming from the PC side.
        Activity editor = open(S, editIntent(S, "2003"));
        assertEquals("编辑自营产品", text(editor, R.id.tv_header_title));
        assertEquals("真皮钱包", text(editor, R.id.et_name));
        // Both the story row and the details row refuse with a toast and start no screen.
        for (int row : new int[] {R.id.rl_toaddnigstoryupd, R.id.rl_tonigaddowngoods}) {
            click(editor, row);
            assertEquals("来源于PC端，禁止编辑", toast());
            assertNull(shadowOf(editor).getNextStartedActivityForResult());
        }
    }

    @Test
    @SuppressWarnings("unchecked")
    public void detailsTakeTextAndImageRowsThatCanBeReplacedOrDeleted() throws Exception {
        signIn("13600136000", "111111");
        Activity editor = newEditor(S);
        fill(editor, "自营竹筷", photo("red"));
        click(editor, R.id.rl_tonigaddowngoods);
        Intent sent = started(editor, NigAddowngoodsActivity.class, 4).intent;
        Activity details = open(NigAddowngoodsActivity.class, sent);
        // Submitting empty details is refused.
        click(details, R.id.nigaddowngoods_submit_btn);
        assertEquals("产品详情不能为空", toast());

        click(details, R.id.nigaddowngoods_add_layout);
        // The add layout opens the picker with request 1 and allows 10 images, and each picked
        // image gets a row of its own.
        assertEquals(10, pick(details, 1, photo("red"), photo("blue")).getIntExtra("number", 0));
        ViewGroup rows = details.findViewById(R.id.input_scrollview);
        View first = rows.getChildAt(0);
        View second = rows.getChildAt(1);
        ((EditText) first.findViewById(R.id.title_text)).setText("正面");
        ((EditText) second.findViewById(R.id.title_text)).setText("背面");
        // Tapping a row's image opens a dialog: the first button replaces the image through the
        // picker with request 2 and one photo allowed, and the second deletes the row.
        click(first, R.id.image_view);
        click(ShadowDialog.getLatestDialog(), R.id.first_btn);
        String green = photo("green");
        assertEquals(1, pick(details, 2, green).getIntExtra("number", 0));
        // The row's url_text shows the newly picked local path.
        assertEquals(green, ((TextView) first.findViewById(R.id.url_text)).getText().toString());
        click(second, R.id.image_view);
        click(ShadowDialog.getLatestDialog(), R.id.second_btn);
        assertEquals(1, rows.getChildCount());
        // Deleting the second row appended its title to the first row's title.
        assertEquals("正面背面", ((EditText) first.findViewById(R.id.title_text)).getText().toString());

        type(details, R.id.text_input, "竹制筷子十双");
        click(details, R.id.nigaddowngoods_submit_btn);
        Intent result = shadowOf(details).getResultIntent();
        List<StoryContent> contents = (List<StoryContent>) result.getSerializableExtra("goodsContents");
        // The text input comes first in the result, followed by the remaining image row.
        assertEquals(2, contents.size());
        assertEquals("竹制筷子十双", contents.get(0).getText());
        assertEquals(green, contents.get(1).getLocalurl());
        handBack(editor, sent, details);
        assertEquals("已填写", text(editor, R.id.tv_description));

        publish(editor);
        // description is stored as a JSON string with a content array.
        JsonArray stored = JsonParser.parseString(product("自营竹筷").get("description").getAsString())
                .getAsJsonObject().getAsJsonArray("content");
        assertEquals("竹制筷子十双", stored.get(0).getAsJsonObject().get("text").getAsString());
        JsonObject image = stored.get(1).getAsJsonObject();
        assertEquals("正面背面", str(image, "text"));
        // After publishing, the image row's local path is cleared and its url points to an
        // uploaded file.
        assertEquals("", str(image, "localurl"));
        assertUploaded(1, str(image, "url"));
    }

    @Test
    public void storyNeedsCoverAndTitleAndIsPublishedWithUploadedImages() throws Exception {
        signIn("13500135000", "222222");
        Activity editor = newEditor(D);
        fill(editor, "分销竹篮", photo("red"));
        writeDetails(editor, "手工竹篮");
        click(editor, R.id.rl_toaddnigstoryupd);
        // The story screen uses request code 6.
        Intent sent = started(editor, NigStoryupdActivity.class, 6).intent;
        Activity story = open(NigStoryupdActivity.class, sent);
        click(story, R.id.nigstoryupd_submit_btn);
        // The title is checked before the cover.
        assertEquals("故事标题不能为空", toast());
        type(story, R.id.nigstoryupd_title_input, "竹林里的篮子");
        click(story, R.id.nigstoryupd_submit_btn);
        assertEquals("故事封面不能为空", toast());

        click(story, R.id.caver_image);
        String picked = photo("green");
        // The cover picker uses request 5 and allows one photo; the story screen then starts the
        // crop screen with request 3, passing the picked path as "photo".
        assertEquals(1, pick(story, 5, picked).getIntExtra("number", 0));
        Intent crop = started(story, CutPhotoActivity.class, 3).intent;
        assertEquals(picked, crop.getStringExtra("photo"));
        // The crop result comes back with code 3 and the cropped file's path.
        shadowOf(story).receiveResult(crop, 3, new Intent().putExtra("photo", photo("blue")));
        click(story, R.id.nigstoryupd_add_layout);
        // Added content image rows also use request 5.
        pick(story, 5, photo("red"));
        ViewGroup rows = story.findViewById(R.id.layout_dnig_storyupd_contentcontainer);
        ((EditText) rows.getChildAt(0).findViewById(R.id.et_storycontent)).setText("山里的竹子");
        // The description input becomes the first content element, ahead of the image rows.
        type(story, R.id.nigstoryupd_description_input, "编织三天");
        click(story, R.id.nigstoryupd_submit_btn);
        assertTrue(story.isFinishing());
        handBack(editor, sent, story);
        assertEquals("已填写", text(editor, R.id.distributiongoods_story_status_text));

        publish(editor);
        JsonObject stored = product("分销竹篮").getAsJsonObject("story");
        // The story is stored under story_title, story_icon and story_content, the last being an
        // array kept as a JSON string.
        assertEquals("竹林里的篮子", str(stored, "story_title"));
        assertUploaded(1, str(stored, "story_icon"));
        JsonArray content = JsonParser.parseString(str(stored, "story_content")).getAsJsonArray();
        assertEquals("编织三天", content.get(0).getAsJsonObject().get("text").getAsString());
        JsonObject row = content.get(1).getAsJsonObject();
        assertEquals("山里的竹子", str(row, "text"));
        assertEquals("", str(row, "localurl"));
        assertUploaded(1, str(row, "url"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void selfSupportModelsUpToTenRowsEachCheckedGiveLowestPriceAndSummedStock() {
        signIn("13600136000", "111111");
        Activity editor = newEditor(S);
        click(editor, R.id.rl_tonigaddmodelnum);
        Intent sent = started(editor, NiggoodsselfsupportModelnumActivity.class, 5).intent;
        Activity models = open(NiggoodsselfsupportModelnumActivity.class, sent);
        ViewGroup rows = models.findViewById(R.id.items_container);
        View save = models.findViewById(R.id.btn_title_text);
        View first = rows.getChildAt(0);
        // Each step gives the expected message, the field index in the first row, and the value to
        // type.
        Object[][] steps = {{"请填写规格", 1, "大号"}, {"请填写产品售价", 2, "0"}, {"产品售价不能为0", 2, "50"},
            {"请填写库存值", 4, "0"}, {"库存值不能为0", 4, "3"}};
        for (Object[] step : steps) {
            save.performClick();
            assertEquals(step[0], toast());
            cell(first, (Integer) step[1]).setText((String) step[2]);
        }

        View add = models.findViewById(R.id.btn_title_other);
        // The screen starts with one row, so nine clicks reach ten rows; the tenth click shows the
        // limit toast and disables the button.
        for (int i = 0; i < 10; i++) {
            add.performClick();
        }
        assertEquals(10, rows.getChildCount());
        assertEquals("不能再添加更多的规格", toast());
        assertFalse(add.isEnabled());
        // Deleting rows until fewer than ten remain enables adding again.
        while (rows.getChildCount() > 2) {
            click(rows.getChildAt(2), R.id.deleteBtn);
        }
        assertTrue(add.isEnabled());
        cell(rows.getChildAt(1), 1).setText("小号");
        cell(rows.getChildAt(1), 2).setText("30");
        cell(rows.getChildAt(1), 4).setText("5");
        save.performClick();
        assertTrue(models.isFinishing());
        Intent result = shadowOf(models).getResultIntent();
        // shopmarketprice is the lowest model price, min(50, 30) = 30.0, and shoprepertorynum is
        // the summed stock, 3 + 5 = 8.
        assertEquals("30.0", result.getStringExtra("shopmarketprice"));
        assertEquals("8", result.getStringExtra("shoprepertorynum"));
        List<Map<String, String>> list = (List<Map<String, String>>) result.getSerializableExtra("goodsmodelnums");
        assertEquals(2, list.size());
        // Self-support models carry a price of "0".
        assertEquals("0", list.get(1).get("price"));

        handBack(editor, sent, models);
        assertEquals("2个型号", text(editor, R.id.tv_model));
        assertEquals("30.0", text(editor, R.id.et_marketPrice));
        assertEquals("8", text(editor, R.id.et_stock));
        // With models set, the editor fills the price and stock from them and stops stock from
        // being edited.
        assertFalse(editor.findViewById(R.id.et_stock).isFocusable());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void distributionModelsCarryACommissionBelowTheirPrice() {
        signIn("13500135000", "222222");
        Activity editor = newEditor(D);
        click(editor, R.id.rl_tonigaddmodelnum);
        Intent sent = started(editor, NiggoodsdistributionModelnumActivity.class, 5).intent;
        Activity models = open(NiggoodsdistributionModelnumActivity.class, sent);
        ViewGroup rows = models.findViewById(R.id.goodsdistribution_modelnum_containner);
        // Values for fields 1 to 4: model, price, commission, stock.
        String[] red = {"红色", "100", "100", "4"};
        for (int i = 0; i < 4; i++) {
            cell(rows.getChildAt(0), i + 1).setText(red[i]);
        }
        click(models, R.id.btn_title_text);
        // A commission equal to the price is refused.
        assertEquals("佣金应小于产品售价", toast());
        cell(rows.getChildAt(0), 3).setText("20");
        click(models, R.id.btn_title_other);
        String[] blue = {"蓝色", "80", "10", "6"};
        for (int i = 0; i < 4; i++) {
            cell(rows.getChildAt(1), i + 1).setText(blue[i]);
        }
        click(models, R.id.btn_title_text);
        Intent result = shadowOf(models).getResultIntent();
        // The lowest price is 80.0, from the blue model, and the commission is 10.0, which is both
        // that model's commission and the lower of the two; the stock sums to 4 + 6 = 10.
        assertEquals("80.0", result.getStringExtra("shopmarketprice"));
        assertEquals("10.0", result.getStringExtra("shopweimaiprice"));
        assertEquals("10", result.getStringExtra("shoprepertorynum"));
        List<Map<String, String>> list = (List<Map<String, String>>) result.getSerializableExtra("goodsmodelnums");
        assertEquals("80.0", list.get(0).get("price"));
        // Each model's price is its market price minus its commission: 100 - 20 = 80.0 and 80 - 10
        // = 70.0.
        assertEquals("70.0", list.get(1).get("price"));

        handBack(editor, sent, models);
        assertEquals("2个型号", text(editor, R.id.distributiongoods_model_status_text));
        assertEquals("80.0", text(editor, R.id.distribution_market_price_edit));
        assertEquals("10", text(editor, R.id.distribution_stock_edit));
    }

    @Test
    public void backFromAnEditorAsksBeforeLeaving() {
        signIn("13500135000", "222222");
        Activity editor = newEditor(D);
        // The hardware back key opens the confirm dialog, and its cancel button keeps the editor
        // open.
        editor.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("是否放弃本次操作？", ((TextView) ask.findViewById(R.id.title)).getText().toString());
        click(ask, R.id.cancel_btn);
        assertFalse(editor.isFinishing());
        // The header back opens another dialog, and its first button leaves the editor.
        click(editor, R.id.ll_back);
        click(ShadowDialog.getLatestDialog(), R.id.triple_first_btn);
        assertTrue(editor.isFinishing());

    }
}
