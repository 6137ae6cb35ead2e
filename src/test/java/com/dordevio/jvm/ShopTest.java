package com.dordevio.jvm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.ListView;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.GridView;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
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
import com.dordevio.jvm.widget.selectPhoto.imageloader.SelectPhotoActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import cn.sharesdk.framework.Platform;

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

    private static JsonObject shopOf(String uid) {
        return find(server.shops, "uid", uid);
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


    /** A small JPEG in the app's cache, as a photo the user picks. */
    private static String photo(String name) {
        File file = new File(app().getCacheDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        return file.getPath();
    }

    /** The own-shop screen of the signed-in seller, its shop loaded. */
    private static MainProfileActivity profile() {
        MainProfileActivity profile = Robolectric.buildActivity(MainProfileActivity.class).setup().get();
        waitFor(() -> MainProfileActivity.shopInfo != null && !"".equals(MainProfileActivity.shopInfo.get("shop_id")));
        return profile;
    }

    /** Clicks the view and answers the screen it starts for a result; returns the started intent. */
    private static Intent clickAndAnswer(Activity activity, int id, int resultCode, Intent data) {
        activity.findViewById(id).performClick();
        Intent started = nextStarted(activity);
        shadowOf(activity).receiveResult(started, resultCode, data);
        return started;
    }

    private static Intent content(String text) {
        return new Intent().putExtra("content", text);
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

    @Test
    public void editShopEditsEachFieldUploadsTheImagesAndSaves() {
        String uid = newSeller();
        MainProfileActivity profile = profile();
        profile.findViewById(R.id.rl_editShopProfile).performClick();
        Intent editIntent = nextStarted(profile);
        EditShopActivity edit = Robolectric.buildActivity(EditShopActivity.class, editIntent).setup().get();
        edit.findViewById(R.id.save_btn).performClick();
        assertEquals("请添加店铺图标", toast());

        edit.findViewById(R.id.shop_portrait_rl).performClick();
        Intent picker = nextStarted(edit);
        assertEquals(SelectPhotoActivity.class.getName(), picker.getComponent().getClassName());
        assertEquals(1, picker.getIntExtra("number", 0));
        String icon = photo("icon.jpg");
        shadowOf(edit).receiveResult(picker, 2002, new Intent().putExtra("photos", icon));
        Intent crop = nextStarted(edit);
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        assertEquals(Uri.fromFile(new File(icon)), crop.getData());
        Bitmap cropped = Bitmap.createBitmap(150, 150, Bitmap.Config.ARGB_8888);
        shadowOf(edit).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", cropped));
        edit.findViewById(R.id.save_btn).performClick();
        assertEquals("请添加店铺店招", toast());

        Intent change = clickAndAnswer(edit, R.id.shop_picture_rl, Activity.RESULT_OK,
                new Intent().putExtra("person_photo", photo("sign.jpg")).putExtra("isChange", true));
        assertEquals(ChangePhotoActivity.class.getName(), change.getComponent().getClassName());
        assertEquals("shop_photo", change.getStringExtra("activity_from"));
        Intent name = clickAndAnswer(edit, R.id.shop_name_rl, Activity.RESULT_OK, content("新名字小店"));
        assertEquals("shopname", name.getStringExtra("activity_from"));
        assertEquals(shopOf(uid).get("shop_name").getAsString(), name.getStringExtra("content"));
        Intent contact = clickAndAnswer(edit, R.id.dianpu_contact_rl, Activity.RESULT_OK, content("4008001234"));
        assertEquals("service_phone", contact.getStringExtra("activity_from"));
        Intent wechat = clickAndAnswer(edit, R.id.wechat_number_rl, Activity.RESULT_OK, content("wx_new"));
        assertEquals("wechat", wechat.getStringExtra("activity_from"));
        Intent notice = clickAndAnswer(edit, R.id.shop_advocate_rl, Activity.RESULT_OK, content("新公告"));
        assertEquals(EsShopNoticeActivity.class.getName(), notice.getComponent().getClassName());
        assertEquals("新名字小店", ((TextView) edit.findViewById(R.id.shop_name_tv)).getText().toString());

        edit.findViewById(R.id.save_btn).performClick();
        waitFor(edit::isFinishing);
        assertEquals("保存成功", toast());
        JsonObject shop = shopOf(uid);
        assertEquals("新名字小店", shop.get("shop_name").getAsString());
        assertEquals("4008001234", shop.get("shop_contact").getAsString());
        assertEquals("wx_new", shop.get("wechat").getAsString());
        assertEquals("新公告", shop.get("shop_ann").getAsString());
        assertTrue(server.files.containsKey(shop.get("icon").getAsString()));
        assertTrue(server.files.containsKey(shop.get("iconbg").getAsString()));
        assertNotEquals(shop.get("icon").getAsString(), shop.get("iconbg").getAsString());

        shadowOf(profile).receiveResult(editIntent, Activity.RESULT_OK, null);
        TextView shopName = profile.findViewById(R.id.shop_name);
        waitFor(() -> "新名字小店".equals(shopName.getText().toString()));
        assertEquals(R.drawable.weixinlogo_selected,
                shadowOf(profile.findViewById(R.id.wechat_icon).getBackground()).getCreatedFromResId());
    }

    @Test
    public void editShopAsksBeforeLeaving() {
        newSeller();
        profile();
        EditShopActivity edit = Robolectric.buildActivity(EditShopActivity.class).setup().get();
        edit.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(app().getString(R.string.shop_not_saved),
                ((TextView) dialog.findViewById(R.id.title)).getText().toString());
        dialog.findViewById(R.id.cancel_btn).performClick();
        assertTrue(!edit.isFinishing());
        edit.findViewById(R.id.iv_back).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.triple_first_btn).performClick();
        assertTrue(edit.isFinishing());
    }

    /** The edit-shop screen of the signed-in seller, opened from the own-shop screen. */
    private static EditShopActivity editShop() {
        MainProfileActivity profile = profile();
        profile.findViewById(R.id.rl_editShopProfile).performClick();
        return Robolectric.buildActivity(EditShopActivity.class, nextStarted(profile)).setup().get();
    }

    private static <T extends Activity> T open(Activity from, int id, Class<T> type) {
        from.findViewById(id).performClick();
        return Robolectric.buildActivity(type, nextStarted(from)).setup().get();
    }

    @Test
    public void editShareAndNoticeNeedTextAndHandItBack() {
        newSeller();
        EditShopActivity edit = editShop();
        EditShareActivity name = open(edit, R.id.shop_name_rl, EditShareActivity.class);
        EditText nameEdit = name.findViewById(R.id.shopname_edit);
        assertEquals(View.VISIBLE, nameEdit.getVisibility());
        assertEquals(((TextView) edit.findViewById(R.id.shop_name_tv)).getText().toString(), nameEdit.getText().toString());
        nameEdit.setText("  ");
        name.findViewById(R.id.confirm_btn).performClick();
        assertEquals("请输入之后，再试试！", toast());
        assertTrue(!name.isFinishing());
        nameEdit.setText("好货小铺 ");
        name.findViewById(R.id.confirm_btn).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(name).getResultCode());
        assertEquals("好货小铺", shadowOf(name).getResultIntent().getStringExtra("content"));

        EditShareActivity contact = open(edit, R.id.dianpu_contact_rl, EditShareActivity.class);
        EditText contactEdit = contact.findViewById(R.id.content_edit);
        assertEquals(View.VISIBLE, contactEdit.getVisibility());
        assertEquals("", contactEdit.getText().toString());
        contactEdit.setText("4008001234");
        contact.findViewById(R.id.confirm_btn).performClick();
        assertEquals("4008001234", shadowOf(contact).getResultIntent().getStringExtra("content"));

        EsShopNoticeActivity notice = open(edit, R.id.shop_advocate_rl, EsShopNoticeActivity.class);
        EditText noticeEdit = notice.findViewById(R.id.header_layout_et);
        View save = notice.findViewById(R.id.header_right_btn);
        noticeEdit.setText(" ");
        assertTrue(!save.isEnabled());
        save.performClick();
        assertEquals("请填写您的店铺公告！", toast());
        assertTrue(!notice.isFinishing());
        noticeEdit.setText("新品八折");
        assertTrue(save.isEnabled());
        save.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(notice).getResultCode());
        assertEquals("新品八折", shadowOf(notice).getResultIntent().getStringExtra("content"));
    }

    /** The media store's images, as the album and the photo picker read them: one row per path. */
    public static final class Photos extends ContentProvider {
        static final List<String> paths = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor cursor = new MatrixCursor(new String[] {MediaStore.Images.Media.DATA});
            for (String path : paths) {
                cursor.addRow(new Object[] {path});
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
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

    /** Answers the crop screen started for a result with the cropped photo's path; returns that path. */
    private static String answerCrop(Activity activity, String photo) {
        Intent cut = nextStarted(activity);
        assertEquals(CutPhotoActivity.class.getName(), cut.getComponent().getClassName());
        assertEquals(photo, cut.getStringExtra("photo"));
        String cropped = photo("cropped.jpg");
        shadowOf(activity).receiveResult(cut, 3, new Intent().putExtra("photo", cropped));
        return cropped;
    }

    @Test
    public void changePhotoTakesCameraAlbumOrPickerThroughCropAndReturnsIt() throws Exception {
        signIn("13800138000", "123456");
        ChangePhotoActivity change = open(editShop(), R.id.shop_picture_rl, ChangePhotoActivity.class);
        assertEquals(app().getString(R.string.chengphotoactivity_button2),
                ((TextView) change.findViewById(R.id.change_photo_bt_submit)).getText().toString());

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        change.findViewById(R.id.change_photo_bt_camera).performClick();
        assertEquals("don't have SDcard", toast());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        change.findViewById(R.id.change_photo_bt_camera).performClick();
        Intent camera = nextStarted(change);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        String shot = ((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath();
        new File(shot).getParentFile().mkdirs();
        Files.copy(new File(photo("shot.jpg")).toPath(), new File(shot).toPath());
        shadowOf(change).receiveResult(camera, Activity.RESULT_OK, null);
        answerCrop(change, shot);

        Robolectric.setupContentProvider(Photos.class, MediaStore.AUTHORITY);
        Photos.paths.clear();
        Photos.paths.add(photo("album.jpg"));
        Photos.paths.add(photo("other.jpg"));
        change.findViewById(R.id.change_photo_bt_album).performClick();
        Intent album = nextStarted(change);
        assertEquals(Intent.ACTION_PICK, album.getAction());
        assertEquals("image/*", album.getType());
        shadowOf(change).receiveResult(album, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/1")));
        answerCrop(change, Photos.paths.get(0));

        change.findViewById(R.id.change_photo_bt_multi_photo).performClick();
        Dialog options = ShadowDialog.getLatestDialog();
        assertEquals("替换图片", ((TextView) options.findViewById(R.id.first_btn)).getText().toString());
        options.findViewById(R.id.first_btn).performClick();
        Intent pick = nextStarted(change);
        assertEquals(1, pick.getIntExtra("number", 0));
        SelectPhotoActivity picker = Robolectric.buildActivity(SelectPhotoActivity.class, pick).setup().get();
        GridView grid = picker.findViewById(R.id.select_photo_grid);
        assertEquals(2, grid.getAdapter().getCount());
        grid.performItemClick(null, 1, 1);
        grid.performItemClick(null, 0, 0);
        assertEquals("最多只能选择1张图片", toast());
        picker.findViewById(R.id.select_photo_done).performClick();
        assertEquals(2002, shadowOf(picker).getResultCode());
        assertEquals(Photos.paths.get(1), shadowOf(picker).getResultIntent().getStringExtra("photos"));
        shadowOf(change).receiveResult(pick, 2002, shadowOf(picker).getResultIntent());
        String cropped = answerCrop(change, Photos.paths.get(1));

        change.findViewById(R.id.change_photo_bt_submit).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(change).getResultCode());
        assertEquals(cropped, shadowOf(change).getResultIntent().getStringExtra("person_photo"));
        assertTrue(shadowOf(change).getResultIntent().getBooleanExtra("isChange", false));
    }

    @Test
    public void changePhotoDeletesThePhotoAndThenPicksStraightAway() {
        signIn("13800138000", "123456");
        ChangePhotoActivity change = open(editShop(), R.id.shop_picture_rl, ChangePhotoActivity.class);
        change.findViewById(R.id.change_photo_bt_multi_photo).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.second_btn).performClick();
        change.findViewById(R.id.change_photo_bt_multi_photo).performClick();
        assertEquals(SelectPhotoActivity.class.getName(), nextStarted(change).getComponent().getClassName());
        change.findViewById(R.id.change_photo_bt_submit).performClick();
        assertEquals("", shadowOf(change).getResultIntent().getStringExtra("person_photo"));
        assertTrue(shadowOf(change).getResultIntent().getBooleanExtra("isChange", false));
    }

    @Test
    public void cutPhotoCropsAndSavesTheJpeg() {
        String photo = photo("IMG_7.jpg");
        CutPhotoActivity cut = Robolectric.buildActivity(CutPhotoActivity.class,
                new Intent(app(), CutPhotoActivity.class).putExtra("photo", photo)).setup().get();
        cut.findViewById(R.id.complete_text).performClick();
        assertEquals(3, shadowOf(cut).getResultCode());
        String saved = shadowOf(cut).getResultIntent().getStringExtra("photo");
        assertTrue(saved, saved.endsWith("/jvm/IMG_7_001.jpeg"));
        Bitmap bitmap = BitmapFactory.decodeFile(saved);
        assertTrue(bitmap.getWidth() > 0 && bitmap.getWidth() <= 64 && bitmap.getHeight() <= 48);
        assertTrue(cut.isFinishing());
    }

    /** The page at the url as the WebView would get it (through the proxy to the server). */
    private static String page(String url) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            try (InputStream in = connection.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static void clickItem(GridView grid, int position) {
        grid.performItemClick(null, position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void previewShowsTheShopPageReloadsAfterAnErrorAndShares() {
        signIn("13800138000", "123456");
        PreviewShopActivity preview = open(profile(), R.id.rl_previewShopProfile, PreviewShopActivity.class);
        assertEquals("小美的店", ((TextView) preview.findViewById(R.id.textView_title)).getText().toString());
        WebView web = preview.findViewById(R.id.webview_shop);
        String url = lastUrl(web);
        assertTrue(url, url.startsWith("http://www.shop.example/htmls/shop.html?shopid=501&token="));
        String html = page(url);
        assertTrue(html, html.contains("小美的店") && html.contains("纯棉连衣裙") && !html.contains("竹编收纳篮"));

        View reload = preview.findViewById(R.id.close_layout);
        shadowOf(web).getWebViewClient().onReceivedError(web, -2, "offline", url);
        assertEquals(View.VISIBLE, reload.getVisibility());
        assertEquals(View.GONE, web.getVisibility());
        reload.performClick();
        assertNotEquals(url, lastUrl(web));
        shadowOf(web).getWebViewClient().onPageFinished(web, lastUrl(web));
        assertEquals(View.VISIBLE, web.getVisibility());
        assertEquals(View.GONE, reload.getVisibility());

        View share = preview.findViewById(R.id.btn_share);
        assertEquals(View.VISIBLE, share.getVisibility());
        share.performClick();
        Intent intent = nextStarted(preview);
        assertEquals(ShareShopOrGoodsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("shop", intent.getStringExtra("type"));
    }

    @Test
    public void shareTheShopOnEachPlatformBySmsOrByCopy() {
        signIn("13800138000", "123456");
        ShareShopOrGoodsActivity share = open(profile(), R.id.rl_ShareShopProfile, ShareShopOrGoodsActivity.class);
        String url = "http://www.shop.example/htmls/shop.html?shopid=501";
        assertEquals("小美的店", ((TextView) share.findViewById(R.id.tv_shareprofile_name)).getText().toString());
        share.findViewById(R.id.rl_share_right).performClick();
        ClipboardManager clipboard = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(url, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", toast());

        GridView grid = share.findViewById(R.id.gv_profile_share);
        clickItem(grid, 0);
        assertEquals("请安装新浪客户端后，再尝试...", toast());
        clickItem(grid, 2);
        assertEquals("请安装微信客户端后，再尝试...", toast());
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(app().getPackageManager()).installPackage(wechat);
        clickItem(grid, 2);
        assertEquals("分享到微信成功！", toast());
        assertEquals("WechatMoments", Platform.lastShareParams.values.get("platform"));
        assertEquals(url, Platform.lastShareParams.values.get("url"));
        clickItem(grid, 3);
        assertEquals("分享到qq成功！", toast());
        assertEquals(url, Platform.lastShareParams.values.get("titleUrl"));
        assertEquals("小美的店", Platform.lastShareParams.values.get("title"));
        clickItem(grid, 4);
        assertEquals("分享到QQ空间成功！", toast());
        clickItem(grid, 5);
        Intent sms = nextStarted(share);
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("smsto:", sms.getDataString());
        assertTrue(sms.getStringExtra("sms_body").endsWith(url));

        share.findViewById(R.id.rl_share_left).performClick();
        assertEquals(PreviewShopActivity.class.getName(), nextStarted(share).getComponent().getClassName());
    }

    @Test
    public void shareWithoutNetworkSaysSoAndCloses() {
        signIn("13800138000", "123456");
        MainProfileActivity profile = profile();
        ConnectivityManager connectivity = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        ShareShopOrGoodsActivity share = open(profile, R.id.rl_ShareShopProfile, ShareShopOrGoodsActivity.class);
        assertEquals(app().getString(R.string.network_fail), toast());
        assertTrue(share.isFinishing());
    }

    /** A product of the seller's own, made from a seeded one; returns its id. */
    private static String newProduct(String uid, String from) {
        JsonObject product = find(server.products, "proid", from).deepCopy();
        String proid = String.valueOf(9000 + server.products.size() + sellers * 10);
        product.addProperty("proid", proid);
        product.addProperty("uid", uid);
        product.addProperty("goods_name", "测试商品" + proid);
        server.products.add(product);
        return proid;
    }

    /** Opens the product-management screen from the product's link in the own-shop page, its product loaded. */
    private static ProfileShopgoodsminiteActivity manage(MainProfileActivity profile, String proid) {
        WebView web = profile.findViewById(R.id.web_shop);
        String html = page(lastUrl(web));
        Matcher link = Pattern.compile("href=\"([^\"]*pro_id=" + proid + "[&\"][^\"]*)\"").matcher(html);
        assertTrue(proid + " " + lastUrl(web) + html, link.find());
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link.group(1).replace("&amp;", "&")));
        ShadowActivity.IntentForResult started = shadowOf(profile).getNextStartedActivityForResult();
        assertEquals(0, started.requestCode);
        ProfileShopgoodsminiteActivity goods =
                Robolectric.buildActivity(ProfileShopgoodsminiteActivity.class, started.intent).setup().get();
        TextView title = goods.findViewById(R.id.tv_top_title);
        String name = find(server.products, "proid", proid).get("goods_name").getAsString();
        waitFor(() -> name.equals(title.getText().toString()));
        return goods;
    }

    /** Clicks the item of the product screen's menu. */
    private static void menu(ProfileShopgoodsminiteActivity goods, int position) {
        goods.findViewById(R.id.b_popup_recommend).performClick();
        ListView list = shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.lv_popup_menu);
        list.performItemClick(null, position, position);
    }

    @Test
    public void productManagementRecommendsEditsAndDeletes() throws Exception {
        String uid = newSeller();
        String proid = newProduct(uid, "2003");
        String other = newProduct(uid, "2002");
        MainProfileActivity profile = profile();
        ProfileShopgoodsminiteActivity goods = manage(profile, proid);
        menu(goods, 0);
        waitFor(() -> "推荐成功".equals(toast()));
        assertEquals("1", find(server.products, "proid", proid).get("is_recom").getAsString());
        menu(goods, 0);
        assertEquals("已在推荐中....不能再推荐咯！", toast());

        goods.findViewById(R.id.b_popup_delete).performClick();
        ShadowActivity.IntentForResult edit = shadowOf(goods).getNextStartedActivityForResult();
        assertEquals(NewlyincreasedgoodsselfsupportActivity.class.getName(), edit.intent.getComponent().getClassName());
        assertEquals(1, edit.requestCode);
        JSONObject data = new JSONObject(edit.intent.getStringExtra("data")).getJSONObject("data");
        assertEquals(proid, data.getJSONObject("products").getString("proid"));

        menu(goods, 1);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("你真的要删除该商品吗？", ((TextView) confirm.findViewById(R.id.tv_dialog_message)).getText().toString());
        confirm.findViewById(R.id.b_dialog_confirm).performClick();
        waitFor(goods::isFinishing);
        assertEquals("删除成功", toast());
        assertEquals(1, shadowOf(goods).getResultCode());
        assertEquals(null, find(server.products, "proid", proid));

        WebView web = profile.findViewById(R.id.web_shop);
        String before = lastUrl(web);
        shadowOf(profile).receiveResult(goods.getIntent(), 1, null);
        assertNotEquals(before, lastUrl(web));
        assertTrue(!page(lastUrl(web)).contains("pro_id=" + proid + "&"));

        goods = manage(profile, other);
        goods.findViewById(R.id.b_popup_delete).performClick();
        assertEquals(NewlyincreasedgoodsdistributionActivity.class.getName(),
                nextStarted(goods).getComponent().getClassName());
    }

    @Test
    public void productSharePreviewShowsTheGoodsPageWithNavigationBlocked() {
        String uid = newSeller();
        String proid = newProduct(uid, "2001");
        ProfileShopgoodsminiteActivity goods = manage(profile(), proid);
        ShareShopOrGoodsActivity share = open(goods, R.id.b_popup_action, ShareShopOrGoodsActivity.class);
        assertEquals("测试商品" + proid, ((TextView) share.findViewById(R.id.tv_shareprofile_name)).getText().toString());
        share.findViewById(R.id.rl_share_right).performClick();
        ClipboardManager clipboard = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        String url = "http://www.shop.example/htmls/goods.html?pro_id=" + proid;
        assertEquals(url, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        ProfileShareLookshoporgoodsActivity look = open(share, R.id.rl_share_left, ProfileShareLookshoporgoodsActivity.class);
        assertEquals("测试商品" + proid, ((TextView) look.findViewById(R.id.textView_title)).getText().toString());
        WebView web = look.findViewById(R.id.webview_goods);
        assertEquals(url, lastUrl(web));
        assertTrue(page(url).contains("测试商品" + proid));
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://www.shop.example/htmls/shop.html?shopid=1"));
        assertEquals(url, lastUrl(web));
        shadowOf(web).getWebViewClient().onReceivedError(web, -2, "offline", url);
        assertEquals(View.VISIBLE, look.findViewById(R.id.close_layout).getVisibility());
        look.findViewById(R.id.close_layout).performClick();
        shadowOf(web).getWebViewClient().onPageFinished(web, url);
        assertEquals(View.VISIBLE, web.getVisibility());
    }

    @Test
    public void editShopReportsAFailedUploadOrSave() {
        String uid = newSeller();
        shopOf(uid).addProperty("icon", "/upload/red.png");
        shopOf(uid).addProperty("iconbg", "/upload/blue.png");
        EditShopActivity edit = editShop();
        server.tokens.put(uid, "signed-out");
        edit.findViewById(R.id.save_btn).performClick();
        waitFor(() -> "登录已失效，请重新登录".equals(toast()));
        assertTrue(!edit.isFinishing());

        edit.findViewById(R.id.shop_portrait_rl).performClick();
        shadowOf(edit).receiveResult(nextStarted(edit), 2002, new Intent().putExtra("photos", photo("icon2.jpg")));
        shadowOf(edit).receiveResult(nextStarted(edit), Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(150, 150, Bitmap.Config.ARGB_8888)));
        edit.findViewById(R.id.save_btn).performClick();
        waitFor(() -> "图片上传失败".equals(toast()));
        assertTrue(!edit.isFinishing());
        assertEquals("/upload/red.png", shopOf(uid).get("icon").getAsString());
    }

    @Test
    public void agencyListingIsManagedAsItsOwnKind() {
        String supplier = newSeller();
        String proid = newProduct(supplier, "2004");
        String uid = newSeller();
        JsonObject listing = new JsonObject();
        listing.addProperty("agencyid", "8" + proid);
        listing.addProperty("uid", uid);
        listing.addProperty("otherid", supplier);
        listing.addProperty("proid", proid);
        listing.addProperty("is_recom", "0");
        server.seed.getAsJsonArray("agencies").add(listing);

        ProfileShopgoodsminiteActivity goods = manage(profile(), proid);
        assertEquals(View.GONE, goods.findViewById(R.id.b_popup_delete).getVisibility());
        ShareShopOrGoodsActivity share = open(goods, R.id.b_popup_action, ShareShopOrGoodsActivity.class);
        share.findViewById(R.id.rl_share_right).performClick();
        ClipboardManager clipboard = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("http://www.shop.example/htmls/goods.html?pro_id=" + proid + "&otherid=" + supplier + "&agencyid=8"
                + proid, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        menu(goods, 0);
        waitFor(() -> "推荐成功".equals(toast()));
        assertEquals("1", listing.get("is_recom").getAsString());
        menu(goods, 1);
        ShadowDialog.getLatestDialog().findViewById(R.id.b_dialog_confirm).performClick();
        waitFor(goods::isFinishing);
        assertTrue(!server.seed.getAsJsonArray("agencies").contains(listing));
        assertEquals(supplier, find(server.products, "proid", proid).get("uid").getAsString());
    }

    @SuppressWarnings("unchecked")
    private static Object answer(String path, String... pairs) {
        Map<String, String> p = new HashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            p.put(pairs[i], pairs[i + 1]);
        }
        Object answer = server.answer(path, p);
        return answer instanceof Map ? ((Map<String, Object>) answer).get("code") + " " + ((Map<String, Object>) answer).get("msg")
                : answer;
    }

    @Test
    public void serverChecksTheSessionTheOwnerAndTheRequiredFields() {
        String uid = newSeller();
        String token = server.tokens.get(uid);
        String mine = newProduct(uid, "2002");
        String other = newProduct(newSeller(), "2002");
        assertEquals("0 登录已失效，请重新登录", answer("/shop/shopinfo", "uid", uid, "token", "wrong"));
        assertEquals("0 登录已失效，请重新登录", answer("/shop/ShopEdit", "uid", uid, "token", "wrong"));
        assertEquals("0 请输入店名", answer("/shop/ShopEdit", "uid", uid, "token", token, "shop_name", " ",
                "icon", "/upload/red.png", "iconbg", "/upload/red.png"));
        assertEquals("0 请添加店铺图标", answer("/shop/ShopEdit", "uid", uid, "token", token, "shop_name", "店",
                "icon", "/sdcard/jvm/1.jpg", "iconbg", "/upload/red.png"));
        assertEquals("0 请添加店铺店招", answer("/shop/ShopEdit", "uid", uid, "token", token, "shop_name", "店",
                "icon", "/upload/red.png"));

        assertEquals("0 这不是您店铺的商品", answer("/products/rcmd", "uid", uid, "token", token, "is_rcmd", "1",
                "type", "1", "pro_id", other));
        assertEquals("0 这不是您店铺的商品", answer("/products/delProduct", "uid", uid, "token", token,
                "type", "1", "pro_id", other));
        assertEquals("0 您没有代销该商品", answer("/products/delProduct", "uid", uid, "token", token,
                "type", "2", "pro_id", mine, "otherid", "1003", "agencyid", "7001"));
        assertEquals("0 商品不存在", answer("/products/rcmd", "uid", uid, "token", token, "is_rcmd", "1",
                "type", "1", "pro_id", "1"));
        assertEquals("1 推荐成功", answer("/products/rcmd", "uid", uid, "token", token, "is_rcmd", "1",
                "type", "1", "pro_id", mine));
        assertEquals("0 已在推荐中", answer("/products/rcmd", "uid", uid, "token", token, "is_rcmd", "1",
                "type", "1", "pro_id", mine));
        assertEquals("0 登录已失效，请重新登录", answer("/products/delProduct", "uid", uid, "token", "wrong",
                "type", "1", "pro_id", mine));
        assertTrue(((String) answer("/htmls/shoplist.html", "uid", uid, "token", "wrong",
                "shopid", shopOf(uid).get("shop_id").getAsString())).contains("登录已失效"));
        assertTrue(((String) answer("/htmls/shop.html", "shopid", "1")).contains("店铺不存在"));
        assertTrue(((String) answer("/htmls/goods.html", "pro_id", "1")).contains("商品不存在"));
    }
}
