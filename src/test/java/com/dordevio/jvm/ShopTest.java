/*
 * Drives the seller's shop screens under Robolectric: the own-shop profile and its WebView, the
 * shop editor with its text editors, photo picking and cropping, preview, sharing and product
 * management. Results are checked against the stub server's shops, products, files and agencies.
 * Most flows chain screens by clicking a view, taking the intent the shadow recorded with
 * nextStarted, then either building the target activity from it or feeding a result back with
 * receiveResult. Tests that write data make their own seller through newSeller and their own
 * products through newProduct, using ids drawn from one shared counter. page fetches the HTML a
 * WebView would show, and errorAndReload drives its error and reload views.
 */
package com.dordevio.jvm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.dordevio.jvm.activity.ChangePhotoActivity;
import com.dordevio.jvm.activity.CutPhotoActivity;
import com.dordevio.jvm.activity.EditShareActivity;
import com.dordevio.jvm.activity.EditShopActivity;
import com.dordevio.jvm.activity.EsShopNoticeActivity;
import com.dordevio.jvm.activity.MainActivity;
import com.dordevio.jvm.activity.MainProfileActivity;
import com.dordevio.jvm.activity.NewlyincreasedgoodsdistributionActivity;
import com.dordevio.jvm.activity.NewlyincreasedgoodsselfsupportActivity;
import com.dordevio.jvm.activity.PreviewShopActivity;
import com.dordevio.jvm.activity.ProfileShareLookshoporgoodsActivity;
import com.dordevio.jvm.activity.ProfileShopgoodsminiteActivity;
import com.dordevio.jvm.activity.ShareShopOrGoodsActivity;
import com.dordevio.jvm.config.AppConstants;
import com.dordevio.jvm.widget.selectPhoto.imageloader.SelectPhotoActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import cn.sharesdk.framework.Platform;

/**
 * The shop profile: own shop, editing the shop and its editors, photos and crop, preview, share, product management.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopTest extends AppTestSupport {

    /**
     * Shared by newSeller and newProduct and never reset, so each call starts from a value not
     * tried before in this run.
     */
    private static int count;

    /** Registers a new seller (with a new shop) at the server and signs it in; returns its uid. */
    private static String newSeller() {
        String mobile;
        do {
            // The mobile is 1770000 followed by the counter padded to four digits; e.g. count 7
            // gives 17700000007. Any mobile the server already has is skipped.
            mobile = String.format("1770000%04d", ++count);
        } while (find(server.users, "mobile", mobile) != null);
        return newSeller(mobile);
    }

    /** A product of the seller's, made from a seeded one; returns its id. */
    private static String newProduct(String uid, String from) {
        String proid;
        do {
            // Ids come from the same counter offset by 9000; e.g. count 7 becomes 8 and gives
            // 9008. Ids already in the server are skipped.
            proid = String.valueOf(9000 + ++count);
        } while (find(server.products, "proid", proid) != null);
        // Copying a seeded product keeps every field the screens read; only the id, owner and the
        // name that manage waits for are replaced.
        JsonObject product = find(server.products, "proid", from).deepCopy();
        product.addProperty("proid", proid);
        product.addProperty("uid", uid);
        product.addProperty("goods_name", "测试商品" + proid);
        server.products.add(product);
        return proid;
    }

    private static JsonObject find(JsonArray array, String key, String value) {
        for (JsonElement e : array) {
            // Returns the live element, not a copy, or null when none matches; every element must
            // have the key.
            if (value.equals(e.getAsJsonObject().get(key).getAsString())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The object's values under the keys, joined by spaces. */
    private static String fields(JsonObject object, String... keys) {
        StringBuilder values = new StringBuilder();
        for (String key : keys) {
            // A space goes before every value but the first; e.g. keys shop_name and wechat give
            // "name wx", and a single key returns its value alone.
            values.append(values.length() > 0 ? " " : "").append(object.get(key).getAsString());
        }
        return values.toString();
    }

    private static JsonObject shopOf(String uid) {
        return find(server.shops, "uid", uid);
    }

    private static Intent nextStarted(Activity activity) {
        // Robolectric's getNextStartedActivity consumes the recorded intent, so each click must be
        // read exactly once and in order.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static String started(Activity activity) {
        return nextStarted(activity).getComponent().getClassName();
    }

    private static String lastUrl(WebView web) {
        return shadowOf(web).getLastLoadedUrl();
    }

    private static Bitmap bitmap() {
        // The 64x48 size bounds what a crop can return, which the cut test checks.
        return Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
    }

    /** A small JPEG in the app's cache, as a photo the user picks. */
    private static String photo(String name) throws Exception {
        // A given name always maps to the same cache file, so calling photo again overwrites it;
        // e.g. answerCrop rewrites cropped.jpg each time.
        File file = new File(app().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap().compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file.getPath();
    }

    /** The page at the url as the WebView gets it (its http form through the proxy, from the server). */
    private static String page(String url) throws Exception {
        // Only the leading https: is replaced; the query, token included, is sent exactly as the
        // app built it.
        try (InputStream in = new URL(url.replaceFirst("^https:", "http:")).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** The own-shop screen of the signed-in seller, its shop loaded. */
    private static MainProfileActivity profile() {
        // shopInfo is static, so clearing it first makes the wait observe this screen's own load
        // rather than a value left by an earlier test.
        MainProfileActivity.shopInfo = null;
        MainProfileActivity profile = Robolectric.buildActivity(MainProfileActivity.class).setup().get();
        waitFor(() -> MainProfileActivity.shopInfo != null);
        return profile;
    }

    /** Clicks the view and opens the screen it starts. */
    private static <T extends Activity> T open(Activity from, int id, Class<T> type) {
        from.findViewById(id).performClick();
        // The click must start an activity; if it starts none, getComponent fails on the missing
        // intent.
        return Robolectric.buildActivity(type, nextStarted(from)).setup().get();
    }

    private static EditShopActivity editShop() {
        // Builds a new profile each time, so the shop is reloaded before the editor opens.
        return open(profile(), R.id.rl_editShopProfile, EditShopActivity.class);
    }

    /** Clicks the view and answers the screen it starts; returns the started intent. */
    private static Intent answer(Activity activity, int id, Intent data) {
        activity.findViewById(id).performClick();
        Intent started = nextStarted(activity);
        // The result goes to the activity's onActivityResult under the request code the click
        // used.
        shadowOf(activity).receiveResult(started, Activity.RESULT_OK, data);
        return started;
    }

    private static Intent content(String text) {
        // The extra name under which the text editors hand their text back, as
        // editShareAndNoticeNeedTextAndHandItBack checks.
        return new Intent().putExtra("content", text);
    }

    /** Shows an error in the WebView, clicks the reload view and finishes the new load. */
    private static void errorAndReload(WebView web, View reload) {
        String url = lastUrl(web);
        // Error followed by page finished swaps the screen to its reload view.
        shadowOf(web).getWebViewClient().onReceivedError(web, -2, "offline", url);
        shadowOf(web).getWebViewClient().onPageFinished(web, url);
        assertEquals(View.VISIBLE, reload.getVisibility());
        assertEquals(View.GONE, web.getVisibility());
        reload.performClick();
        // After the click, the finished callback is called by hand for the newly loaded URL; with
        // no error this time, the WebView comes back.
        shadowOf(web).getWebViewClient().onPageFinished(web, lastUrl(web));
        assertEquals(View.VISIBLE, web.getVisibility());
        assertEquals(View.GONE, reload.getVisibility());
    }

    @Test
    public void ownShopShowsTheShopItsPageAndOpensItsRows() throws Exception {
        signIn("13800138000", "123456");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_btn_profile).performClick();
        // MainActivity hosts its tabs as child activities through LocalActivityManager, so the
        // profile is taken from there rather than built.
        MainProfileActivity profile = (MainProfileActivity) main.getLocalActivityManager().getCurrentActivity();
        waitFor(() -> "小美的店".equals(text(profile, R.id.shop_name)));
        // The drawable is identified by the resource id the shadow recorded when it was created.
        assertEquals(R.drawable.weixinlogo_selected,
                shadowOf(profile.findViewById(R.id.wechat_icon).getBackground()).getCreatedFromResId());
        WebView web = profile.findViewById(R.id.web_shop);
        String url = lastUrl(web);
        assertTrue(url, url.startsWith("https://api.example/htmls/shoplist.html?shopid=501&token="));
        // Links in the page HTML escape & as &amp;, which is why manage unescapes them.
        assertTrue(page(url).contains("pro_id=2002&amp;is_rcmd="));
        errorAndReload(web, profile.findViewById(R.id.ll_refresh));
        // The reload must not request the identical URL again.
        assertNotEquals(url, lastUrl(web));

        int[] rows = {R.id.rl_shopNameProfile, R.id.rl_editShopProfile, R.id.rl_previewShopProfile, R.id.rl_ShareShopProfile};
        Class<?>[] screens = {EditShopActivity.class, EditShopActivity.class, PreviewShopActivity.class,
            ShareShopOrGoodsActivity.class};
        for (int i = 0; i < rows.length; i++) {
            profile.findViewById(rows[i]).performClick();
            // The profile is a child of MainActivity, so its starts for result are recorded on the
            // host's shadow.
            ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
            assertEquals(screens[i].getName(), started.intent.getComponent().getClassName());
            // Rows and screens pair by index: the first two start EditShopActivity with request
            // code 1, and the other two pass type shop.
            assertTrue(i < 2 ? started.requestCode == 1 : "shop".equals(started.intent.getStringExtra("type")));
        }
        EditShopActivity edit = Robolectric.buildActivity(EditShopActivity.class).setup().get();
        assertEquals(4, ((ViewGroup) edit.findViewById(R.id.shoplevel_container_ll)).getChildCount()); // score 120
    }

    @Test
    public void editShopEditsEachFieldUploadsTheImagesAndSaves() throws Exception {
        String uid = newSeller();
        MainProfileActivity profile = profile();
        profile.findViewById(R.id.rl_editShopProfile).performClick();
        Intent editIntent = nextStarted(profile);
        EditShopActivity edit = Robolectric.buildActivity(EditShopActivity.class, editIntent).setup().get();
        // Save checks the icon first and the sign image second, each with its own toast, before
        // sending anything.
        edit.findViewById(R.id.save_btn).performClick();
        assertEquals("请添加店铺图标", toast());

        edit.findViewById(R.id.shop_portrait_rl).performClick();
        Intent picker = nextStarted(edit);
        assertEquals(SelectPhotoActivity.class.getName(), picker.getComponent().getClassName());
        // The picker is started with number 1, allowing a single photo.
        assertEquals(1, picker.getIntExtra("number", 0));
        String picked = photo("icon.jpg");
        // 2002 is the result code the picker sets on done, as the change-photo test shows; the
        // photos extra then makes the editor start a CROP intent on that file.
        shadowOf(edit).receiveResult(picker, 2002, new Intent().putExtra("photos", picked));
        Intent crop = nextStarted(edit);
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        assertEquals(Uri.fromFile(new File(picked)), crop.getData());
        // The crop answers with a bitmap under data, which becomes the shop icon.
        shadowOf(edit).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", bitmap()));
        edit.findViewById(R.id.save_btn).performClick();
        assertEquals("请添加店铺店招", toast());

        // The sign image comes back under person_photo, the extra ChangePhotoActivity returns.
        answer(edit, R.id.shop_picture_rl, new Intent().putExtra("person_photo", photo("sign.jpg")));
        answer(edit, R.id.shop_name_rl, content("新名字小店"));
        answer(edit, R.id.dianpu_contact_rl, content("4008001234"));
        // The wechat editor is started with activity_from wechat.
        assertEquals("wechat", answer(edit, R.id.wechat_number_rl, content("wx_new")).getStringExtra("activity_from"));
        answer(edit, R.id.shop_advocate_rl, content("新公告"));
        assertEquals("新名字小店", text(edit, R.id.shop_name_tv));

        edit.findViewById(R.id.save_btn).performClick();
        waitFor(edit::isFinishing);
        assertEquals("保存成功", toast());
        // After saving, each edited text sits in the server's shop record under its own key.
        assertEquals("新名字小店 4008001234 wx_new 新公告", fields(shopOf(uid), "shop_name", "shop_contact", "wechat", "shop_ann"));
        String icon = fields(shopOf(uid), "icon");
        String sign = fields(shopOf(uid), "iconbg");
        // Both images reached the server as distinct entries of server.files.
        assertTrue(server.files.containsKey(icon) && server.files.containsKey(sign) && !icon.equals(sign));

        // Delivering RESULT_OK for the edit intent makes the profile reload its shop and show the
        // new name.
        shadowOf(profile).receiveResult(editIntent, Activity.RESULT_OK, null);
        waitFor(() -> "新名字小店".equals(text(profile, R.id.shop_name)));
        assertEquals(R.drawable.weixinlogo_selected,
                shadowOf(profile.findViewById(R.id.wechat_icon).getBackground()).getCreatedFromResId());
    }

    @Test
    public void editShopReportsAFailedSaveOrUploadAndAsksBeforeLeaving() throws Exception {
        String uid = newSeller();
        // With existing icon and sign images, save passes its image checks without needing new
        // uploads.
        shopOf(uid).addProperty("icon", "/upload/red.png");
        shopOf(uid).addProperty("iconbg", "/upload/blue.png");
        EditShopActivity edit = editShop();
        // A server-side token that no longer matches makes the save come back as logged out, and
        // the editor stays open.
        server.tokens.put(uid, "signed-out");
        edit.findViewById(R.id.save_btn).performClick();
        waitFor(() -> "登录已失效，请重新登录".equals(toast()));
        assertFalse(edit.isFinishing());

        edit.findViewById(R.id.shop_portrait_rl).performClick();
        // A newly cropped icon must now be uploaded; with the token still wrong the upload fails
        // and the server keeps its old icon.
        shadowOf(edit).receiveResult(nextStarted(edit), 2002, new Intent().putExtra("photos", photo("icon2.jpg")));
        shadowOf(edit).receiveResult(nextStarted(edit), Activity.RESULT_OK, new Intent().putExtra("data", bitmap()));
        edit.findViewById(R.id.save_btn).performClick();
        waitFor(() -> "图片上传失败".equals(toast()));
        assertFalse(edit.isFinishing());
        assertEquals("/upload/red.png", fields(shopOf(uid), "icon"));
        for (String broken : new String[] {"http://127.0.0.1:1", "http://127.0.0.1:" + port + "/upload/red.png?"}) {
            AppConstants.apiUrl = broken; // no answer (an empty body), then an answer that is no JSON
            // Clears the earlier toast of the same text, so the wait only sees the one from this
            // attempt.
            ShadowToast.reset();
            edit.findViewById(R.id.save_btn).performClick();
            waitFor(() -> edit.loadingDialog == null && "图片上传失败".equals(toast()));
        }

        // With unsaved changes, back asks shop_not_saved: cancel keeps editing, while iv_back's
        // dialog first button leaves.
        edit.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(app().getString(R.string.shop_not_saved), ((TextView) dialog.findViewById(R.id.title)).getText().toString());
        dialog.findViewById(R.id.cancel_btn).performClick();
        assertFalse(edit.isFinishing());
        edit.findViewById(R.id.iv_back).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.triple_first_btn).performClick();
        assertTrue(edit.isFinishing());
    }

    @Test
    public void editShareAndNoticeNeedTextAndHandItBack() {
        newSeller();
        EditShopActivity edit = editShop();
        EditShareActivity name = open(edit, R.id.shop_name_rl, EditShareActivity.class);
        EditText nameEdit = name.findViewById(R.id.shopname_edit);
        assertEquals(View.VISIBLE, nameEdit.getVisibility());
        // The name editor opens prefilled with the current name. Input of spaces only is refused
        // with a toast, and the returned name has its trailing space trimmed.
        assertEquals(text(edit, R.id.shop_name_tv), nameEdit.getText().toString());
        nameEdit.setText("  ");
        name.findViewById(R.id.confirm_btn).performClick();
        assertEquals("请输入之后，再试试！", toast());
        assertFalse(name.isFinishing());
        nameEdit.setText("好货小铺 ");
        name.findViewById(R.id.confirm_btn).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(name).getResultCode());
        assertEquals("好货小铺", shadowOf(name).getResultIntent().getStringExtra("content"));

        EditShareActivity contact = open(edit, R.id.dianpu_contact_rl, EditShareActivity.class);
        // The contact editor uses content_edit, which starts empty for a new seller; back simply
        // finishes it.
        assertEquals("", text(contact, R.id.content_edit));
        assertEquals(View.VISIBLE, contact.findViewById(R.id.content_edit).getVisibility());
        contact.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(contact.isFinishing());

        EsShopNoticeActivity notice = open(edit, R.id.shop_advocate_rl, EsShopNoticeActivity.class);
        EditText noticeEdit = notice.findViewById(R.id.header_layout_et);
        View save = notice.findViewById(R.id.header_right_btn);
        noticeEdit.setText(" ");
        // Whitespace alone disables the notice's save button, but a click still shows its toast;
        // real text enables it and returns the text under content.
        assertFalse(save.isEnabled());
        save.performClick();
        assertEquals("请填写您的店铺公告！", toast());
        assertFalse(notice.isFinishing());
        noticeEdit.setText("新品八折");
        assertTrue(save.isEnabled());
        save.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(notice).getResultCode());
        assertEquals("新品八折", shadowOf(notice).getResultIntent().getStringExtra("content"));
    }

    /** The media store's images as the album and the photo picker read them: one row per path. */
    public static final class Photos extends ContentProvider {
        /**
         * Static and filled by the test before a screen queries it; cleared before each use so
         * earlier paths don't leak in.
         */
        static final List<String> paths = new ArrayList<>();

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // The uri, projection, selection and sort are ignored; every path is returned as one
            // row in the DATA column.
            MatrixCursor cursor = new MatrixCursor(new String[] {MediaStore.Images.Media.DATA});
            paths.forEach(path -> cursor.addRow(new Object[] {path}));
            return cursor;
        }

        @Override
        public boolean onCreate() {
            // Returning true lets Robolectric register the provider.
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** Answers the crop screen that the activity started with a cropped photo; returns its path. */
    private static String answerCrop(Activity activity, String photo) throws Exception {
        Intent cut = nextStarted(activity);
        assertEquals(CutPhotoActivity.class.getName(), cut.getComponent().getClassName());
        // Checks that the crop screen got the photo to crop, then answers with result code 3, the
        // code CutPhotoActivity sets in the cut test, and a fresh cropped.jpg.
        assertEquals(photo, cut.getStringExtra("photo"));
        String cropped = photo("cropped.jpg");
        shadowOf(activity).receiveResult(cut, 3, new Intent().putExtra("photo", cropped));
        return cropped;
    }

    @Test
    public void changePhotoTakesCameraAlbumOrPickerThroughCropAndReturnsIt() throws Exception {
        signIn("13800138000", "123456");
        ChangePhotoActivity change = open(editShop(), R.id.shop_picture_rl, ChangePhotoActivity.class);
        assertEquals(app().getString(R.string.chengphotoactivity_button2), text(change, R.id.change_photo_bt_submit));
        // The camera needs mounted external storage; a removed state gives the no-SD-card toast
        // and starts nothing.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        change.findViewById(R.id.change_photo_bt_camera).performClick();
        assertEquals("don't have SDcard", toast());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        change.findViewById(R.id.change_photo_bt_camera).performClick();
        Intent camera = nextStarted(change);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The camera's EXTRA_OUTPUT file is filled with a JPEG by hand so the screen finds a photo
        // there when the result arrives and sends that path to crop.
        File shot = new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        shot.getParentFile().mkdirs();
        Files.copy(new File(photo("shot.jpg")).toPath(), shot.toPath());
        shadowOf(change).receiveResult(camera, Activity.RESULT_OK, null);
        answerCrop(change, shot.getPath());

        // Registers Photos under the media store authority, so the album result URI resolves to
        // the first path.
        Robolectric.setupContentProvider(Photos.class, MediaStore.AUTHORITY);
        Photos.paths.clear();
        Photos.paths.add(photo("album.jpg"));
        Photos.paths.add(photo("other.jpg"));
        change.findViewById(R.id.change_photo_bt_album).performClick();
        Intent album = nextStarted(change);
        assertEquals(Intent.ACTION_PICK + " image/*", album.getAction() + " " + album.getType());
        shadowOf(change).receiveResult(album, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/1")));
        answerCrop(change, Photos.paths.get(0));

        // The first click shows an options dialog, whose second button is pressed; the next click
        // starts the picker.
        change.findViewById(R.id.change_photo_bt_multi_photo).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.second_btn).performClick();
        change.findViewById(R.id.change_photo_bt_multi_photo).performClick();
        Intent pick = nextStarted(change);
        SelectPhotoActivity picker = Robolectric.buildActivity(SelectPhotoActivity.class, pick).setup().get();
        GridView grid = picker.findViewById(R.id.select_photo_grid);
        assertEquals(2, grid.getAdapter().getCount());
        // Picking item 1 and then item 0 hits the limit of one, so item 1 stays chosen and the
        // crop gets the second path.
        grid.performItemClick(null, 1, 1);
        grid.performItemClick(null, 0, 0);
        assertEquals("最多只能选择1张图片", toast());
        picker.findViewById(R.id.select_photo_done).performClick();
        assertEquals(2002, shadowOf(picker).getResultCode());
        shadowOf(change).receiveResult(pick, 2002, shadowOf(picker).getResultIntent());
        String cropped = answerCrop(change, Photos.paths.get(1));

        // Once a photo has been chosen, the options dialog's first button reads replace image and
        // restarts the picker.
        change.findViewById(R.id.change_photo_bt_multi_photo).performClick();
        Dialog options = ShadowDialog.getLatestDialog();
        assertEquals("替换图片", ((TextView) options.findViewById(R.id.first_btn)).getText().toString());
        options.findViewById(R.id.first_btn).performClick();
        assertEquals(SelectPhotoActivity.class.getName(), started(change));
        // Submit returns the last cropped path under person_photo with isChange true.
        change.findViewById(R.id.change_photo_bt_submit).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(change).getResultCode());
        assertEquals(cropped, shadowOf(change).getResultIntent().getStringExtra("person_photo"));
        assertTrue(shadowOf(change).getResultIntent().getBooleanExtra("isChange", false));
    }

    @Test
    public void cutPhotoCropsAndSavesTheJpeg() throws Exception {
        CutPhotoActivity cut = Robolectric.buildActivity(CutPhotoActivity.class,
                new Intent(app(), CutPhotoActivity.class).putExtra("photo", photo("IMG_7.jpg"))).setup().get();
        cut.findViewById(R.id.complete_text).performClick();
        assertEquals(3, shadowOf(cut).getResultCode());
        String saved = shadowOf(cut).getResultIntent().getStringExtra("photo");
        // The saved name is the source name without its extension plus _001.jpeg, in a jvm
        // directory; e.g. IMG_7.jpg gives IMG_7_001.jpeg.
        assertTrue(saved, saved.endsWith("/jvm/IMG_7_001.jpeg"));
        Bitmap bitmap = BitmapFactory.decodeFile(saved);
        // The decoded result is no larger than the 64x48 source.
        assertTrue(bitmap.getWidth() > 0 && bitmap.getWidth() <= 64 && bitmap.getHeight() <= 48);
        assertTrue(cut.isFinishing());
        CutPhotoActivity plain = Robolectric.buildActivity(CutPhotoActivity.class, // a name with no dot
                new Intent(app(), CutPhotoActivity.class).putExtra("photo", photo("IMG_8"))).setup().get();
        plain.findViewById(R.id.complete_text).performClick();
        // A source name without a dot keeps its whole name: IMG_8 gives IMG_8_001.jpeg.
        assertTrue(shadowOf(plain).getResultIntent().getStringExtra("photo").endsWith("/jvm/IMG_8_001.jpeg"));
    }

    @Test
    public void previewShowsTheShopPageReloadsAfterAnErrorAndShares() throws Exception {
        signIn("13800138000", "123456");
        PreviewShopActivity preview = open(profile(), R.id.rl_previewShopProfile, PreviewShopActivity.class);
        assertEquals("小美的店", text(preview, R.id.textView_title));
        WebView web = preview.findViewById(R.id.webview_shop);
        String url = lastUrl(web);
        assertTrue(url, url.startsWith("https://www.shop.example/htmls/shop.html?shopid=501&token="));
        String html = page(url);
        // The page shows the shop and one of its products but not another product's name.
        assertTrue(html, html.contains("小美的店") && html.contains("纯棉连衣裙") && !html.contains("竹编收纳篮"));
        errorAndReload(web, preview.findViewById(R.id.close_layout));
        assertNotEquals(url, lastUrl(web));
        // Share from the preview opens the share screen with type shop.
        preview.findViewById(R.id.btn_share).performClick();
        Intent intent = nextStarted(preview);
        assertEquals(ShareShopOrGoodsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("shop", intent.getStringExtra("type"));
    }

    private static void clickItem(GridView grid, int position) {
        grid.performItemClick(null, position, position);
        // Runs queued main-looper work, so toasts posted from the click's callbacks exist when
        // they are checked.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void shareTheShopOnEachPlatformBySmsOrByCopy() {
        signIn("13800138000", "123456");
        ShareShopOrGoodsActivity share = open(profile(), R.id.rl_ShareShopProfile, ShareShopOrGoodsActivity.class);
        String url = "http://www.shop.example/htmls/shop.html?shopid=501";
        assertEquals("小美的店", text(share, R.id.tv_shareprofile_name));
        share.findViewById(R.id.rl_share_right).performClick();
        // rl_share_right copies the shop URL, which is plain http and has no token, to the
        // clipboard.
        assertEquals(url, clipboard());
        assertEquals("复制成功", toast());

        GridView grid = share.findViewById(R.id.gv_profile_share);
        clickItem(grid, 0);
        // Positions 0 and 2 report their client missing; position 2 goes through once a package
        // with that name is installed.
        assertEquals("请安装新浪客户端后，再尝试...", toast());
        clickItem(grid, 2);
        assertEquals("请安装微信客户端后，再尝试...", toast());
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(app().getPackageManager()).installPackage(wechat);
        clickItem(grid, 2);
        assertEquals("分享到微信成功！", toast());
        // Platform.lastShareParams holds the last share's parameters, so the platform name and URL
        // can be checked.
        assertEquals("WechatMoments " + url, Platform.lastShareParams.values.get("platform") + " "
                + Platform.lastShareParams.values.get("url"));
        clickItem(grid, 3);
        assertEquals("分享到qq成功！", toast());
        assertEquals("小美的店 " + url, Platform.lastShareParams.values.get("title") + " "
                + Platform.lastShareParams.values.get("titleUrl"));
        clickItem(grid, 4);
        assertEquals("分享到QQ空间成功！", toast());
        clickItem(grid, 5);
        // Position 5 opens an SMS compose intent with the URL at the end of the body.
        Intent sms = nextStarted(share);
        assertEquals(Intent.ACTION_SENDTO + " smsto:", sms.getAction() + " " + sms.getDataString());
        assertTrue(sms.getStringExtra("sms_body").endsWith(url));
        share.findViewById(R.id.rl_share_left).performClick();
        assertEquals(PreviewShopActivity.class.getName(), started(share));
    }

    @Test
    public void shareWithoutNetworkSaysSoAndCloses() {
        signIn("13800138000", "123456");
        MainProfileActivity profile = profile();
        // No active network before the share screen starts: it toasts network_fail and finishes
        // during setup.
        shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        ShareShopOrGoodsActivity share = open(profile, R.id.rl_ShareShopProfile, ShareShopOrGoodsActivity.class);
        assertEquals(app().getString(R.string.network_fail), toast());
        assertTrue(share.isFinishing());
    }

    /** Follows the product's link in the own-shop page to the product-management screen, its product loaded. */
    private static ProfileShopgoodsminiteActivity manage(MainProfileActivity profile, String proid) throws Exception {
        WebView web = profile.findViewById(R.id.web_shop);
        // The & after the id keeps e.g. 9001 from matching a link to 90012.
        Matcher link = Pattern.compile("href=\"([^\"]*pro_id=" + proid + "&[^\"]*)\"").matcher(page(lastUrl(web)));
        assertTrue(link.find());
        // The unescaped link is passed to shouldOverrideUrlLoading, which must take it over and
        // start the product screen for result with request code 0.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link.group(1).replace("&amp;", "&")));
        ShadowActivity.IntentForResult started = shadowOf(profile).getNextStartedActivityForResult();
        assertEquals(0, started.requestCode);
        ProfileShopgoodsminiteActivity goods =
                Robolectric.buildActivity(ProfileShopgoodsminiteActivity.class, started.intent).setup().get();
        // The screen has loaded once its title shows the name newProduct gave the product.
        waitFor(() -> ("测试商品" + proid).equals(text(goods, R.id.tv_top_title)));
        return goods;
    }

    /** Clicks the item of the product screen's menu. */
    private static void menu(ProfileShopgoodsminiteActivity goods, int position) {
        goods.findViewById(R.id.b_popup_recommend).performClick();
        // The menu is a popup list; the tests use item 0 to recommend and item 1 to delete.
        ListView list = shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.lv_popup_menu);
        list.performItemClick(null, position, position);
    }

    @Test
    public void productManagementRecommendsEditsAndDeletes() throws Exception {
        String uid = newSeller();
        // Products copied from 2003 and 2002 open different editors, the self-support and
        // distribution screens.
        String proid = newProduct(uid, "2003");
        String other = newProduct(uid, "2002");
        MainProfileActivity profile = profile();
        ProfileShopgoodsminiteActivity goods = manage(profile, proid);
        menu(goods, 0);
        waitFor(() -> "推荐成功".equals(toast()));
        assertEquals("1", fields(find(server.products, "proid", proid), "is_recom"));
        menu(goods, 0);
        // Asserted without waiting, so this refusal comes from the screen itself, with no request.
        assertEquals("已在推荐中....不能再推荐咯！", toast());

        goods.findViewById(R.id.b_popup_delete).performClick();
        // b_popup_delete starts the editor with request code 1 and the product JSON under data,
        // data and products.
        ShadowActivity.IntentForResult edit = shadowOf(goods).getNextStartedActivityForResult();
        assertEquals(NewlyincreasedgoodsselfsupportActivity.class.getName(), edit.intent.getComponent().getClassName());
        assertEquals(1, edit.requestCode);
        JSONObject data = new JSONObject(edit.intent.getStringExtra("data")).getJSONObject("data");
        assertEquals(proid, data.getJSONObject("products").getString("proid"));

        menu(goods, 1);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("你真的要删除该商品吗？", ((TextView) confirm.findViewById(R.id.tv_dialog_message)).getText().toString());
        confirm.findViewById(R.id.b_dialog_confirm).performClick();
        // The delete confirmation finishes the screen with result code 1 and removes the product
        // from the server.
        waitFor(goods::isFinishing);
        assertEquals("删除成功", toast());
        assertEquals(1, shadowOf(goods).getResultCode());
        assertNull(find(server.products, "proid", proid));
        WebView web = profile.findViewById(R.id.web_shop);
        String before = lastUrl(web);
        MainProfileActivity.shopInfo = null; // the shop's info not (yet) loaded
        // Result code 1 for the product screen's intent makes the profile load its page again,
        // even with shopInfo cleared; the new page no longer links the deleted product.
        shadowOf(profile).receiveResult(goods.getIntent(), 1, null);
        assertNotEquals(before, lastUrl(web));
        assertFalse(page(lastUrl(web)).contains("pro_id=" + proid + "&"));

        goods = manage(profile, other);
        goods.findViewById(R.id.b_popup_delete).performClick();
        assertEquals(NewlyincreasedgoodsdistributionActivity.class.getName(), started(goods));
    }

    @Test
    public void agencyListingIsManagedAsItsOwnKind() throws Exception {
        String supplier = newSeller();
        String proid = newProduct(supplier, "2004");
        String uid = newSeller();
        // A listing ties the new seller to the supplier's product; agencyid is 8 followed by
        // proid, e.g. 89003.
        JsonObject listing = JsonParser.parseString("{agencyid: '8" + proid + "', uid: '" + uid + "', otherid: '"
                + supplier + "', proid: '" + proid + "', is_recom: '0'}").getAsJsonObject();
        server.seed.getAsJsonArray("agencies").add(listing);

        ProfileShopgoodsminiteActivity goods = manage(profile(), proid);
        // A listed product has no editor button; recommend sets is_recom on the listing object
        // itself, because the seed array holds that same object.
        assertEquals(View.GONE, goods.findViewById(R.id.b_popup_delete).getVisibility());
        menu(goods, 0);
        waitFor(() -> "推荐成功".equals(toast()));
        assertEquals("1", fields(listing, "is_recom"));
        menu(goods, 1);
        ShadowDialog.getLatestDialog().findViewById(R.id.b_dialog_confirm).performClick();
        waitFor(goods::isFinishing);
        // Deleting removes only the listing; the product stays with its supplier.
        assertFalse(server.seed.getAsJsonArray("agencies").contains(listing));
        assertEquals(supplier, fields(find(server.products, "proid", proid), "uid"));
    }

    @Test
    public void productPreviewShowsTheGoodsPageWithNavigationBlocked() throws Exception {
        String proid = newProduct(newSeller(), "2001");
        ProfileShopgoodsminiteActivity goods = manage(profile(), proid);
        // On this screen the product WebView's reload view is ll_top_close.
        errorAndReload(goods.findViewById(R.id.wv_shopmanage_product), goods.findViewById(R.id.ll_top_close));
        waitFor(() -> goods.loadingDialog == null);
        ProfileShopgoodsminiteActivity.productsInfo.setGoods_icon(null); // a product with no icon
        // productsInfo is static, so clearing its icon changes what the share screen opened next
        // reads.
        ShareShopOrGoodsActivity share = open(goods, R.id.b_popup_action, ShareShopOrGoodsActivity.class);
        assertEquals("测试商品" + proid, text(share, R.id.tv_shareprofile_name));
        share.findViewById(R.id.rl_share_right).performClick();
        String url = "http://www.shop.example/htmls/goods.html?pro_id=" + proid;
        assertEquals(url, clipboard());

        ProfileShareLookshoporgoodsActivity look = open(share, R.id.rl_share_left, ProfileShareLookshoporgoodsActivity.class);
        assertEquals("测试商品" + proid, text(look, R.id.textView_title));
        WebView web = look.findViewById(R.id.webview_goods);
        assertEquals(url, lastUrl(web));
        assertTrue(page(url).contains("测试商品" + proid));
        // Any other URL is taken over and not loaded, so the last URL stays the goods page.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://www.shop.example/htmls/shop.html"));
        assertEquals(url, lastUrl(web));
        errorAndReload(web, look.findViewById(R.id.close_layout));
        // ll_top_left finishes the product screen.
        goods.findViewById(R.id.ll_top_left).performClick();
        assertTrue(goods.isFinishing());
    }
}
