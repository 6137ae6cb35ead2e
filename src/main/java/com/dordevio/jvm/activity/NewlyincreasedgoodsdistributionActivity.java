/*
 * Runs a form for publishing a new distribution product or editing an existing one, and sends the
 * result to the server. onCreate reads an optional "data" JSON string for an existing product and
 * copies its fields into the extras Bundle under the keys the sub-screens use. initViews then
 * builds the form and photo grid, and onActivityResult merges what the category, detail, model,
 * story, picker and camera screens return. The extras Bundle is the shared store: sub-screen
 * results replace it, and checkInput and submitProduct read from it. Submitting runs a chain of
 * steps: uploadGoodsContents uploads local detail images or moves on to uploadIcons, which uploads
 * local thumbnails or calls submitProduct directly, and submitProduct posts the form.
 */
package com.dordevio.jvm.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dordevio.jvm.R;
import com.dordevio.jvm.adapter.ShopIconAdapter;
import com.dordevio.jvm.common.ActivityHelper;
import com.dordevio.jvm.common.SharedPrefsHelper;
import com.dordevio.jvm.common.TripleTextDialog;
import com.dordevio.jvm.config.AppApplication;
import com.dordevio.jvm.http.HttpClient;
import com.dordevio.jvm.http.RequestParams;
import com.dordevio.jvm.parser.ImageUrl;
import com.dordevio.jvm.parser.Shopicon;
import com.dordevio.jvm.parser.StoryContent;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * The form state lives in two places: the views, which hold the typed values, and the extras
 * Bundle, which holds category, detail, model and story data. When editorFlag is "1", the story
 * and description are sent back exactly as they were received.
 */
public class NewlyincreasedgoodsdistributionActivity extends BaseActivity {

    /**
     * Holds the grid entries in order. First come any picked local photos, newest first, then any
     * remote urls when editing, and last a placeholder that has only a drawable id and acts as the
     * add-photo cell.
     */
    List<Shopicon> iconList; // 照片列表
    ShopIconAdapter iconAdapter; // 图片列表的图片显示adapter

    private GridView iconGrid; // 图标展示
    private TextView detailStatusText; // 商品详情状态
    private TextView storyStatusText; // 故事状态
    private TextView modelStatusText; // 型号状态
    /**
     * Reassigned to the list found under "goodsmodelnums" in extras. Each map holds string values.
     */
    private List<Map<String, String>> modelItems; // 型号item列表，包含model(型号名),market_price(市场价),price(分销价),instock(库存)

    EditText nameEdit; // 名称
    EditText marketPriceEdit; // 市场价
    EditText commissionEdit; // 佣金
    EditText freightEdit; // 运费
    EditText stockEdit; // 库存

    private TextView titleText; // 标题
    TextView categoryText; // 类目
    private TextView submitButton; // 发布按钮


    private LinearLayout backLayout; // 返回按钮
    private RelativeLayout layoutCategory; // 类目页面入口
    private LinearLayout priceContainer; // 价格布局
    private TextView stepOneText; // 步骤1的Text
    private TextView stepTwoText; // 步骤2的Text
    private RelativeLayout layoutModel; // 型号页面入口
    private RelativeLayout layoutStory; // 故事页面入口
    private RelativeLayout layoutDetail; // 商品描述入口


    private Intent intent = null;
    /**
     * Replaced wholesale by each sub-screen result in onActivityResult (cases 3 to 6). A key
     * written in onCreate survives only if the sub-screen passes it back in its returned extras.
     */
    Bundle extras;
    ArrayList<StoryContent> storyContents;  //故事内容
    ArrayList<StoryContent> goodsContents;  // 商品详情的数据
    ArrayList<ImageUrl> storyPhotos; // 故事图片url列表
    /**
     * Set back to true by enableSubmit.
     */
    boolean allowSubmit = true; // 记录是否能提交


    // 记录类目id  分类名称 是否完成填写
    String[] categoryInfo;
    /**
     * Created once in initViews. A repeated call keeps the existing instance.
     */
    Handler handler;
    private String draftText = ""; // 草稿的数据
    /**
     * Filled by uploadIcons and reused on each submit. It is created in onCreate after initViews,
     * so it must not be touched before then.
     */
    ArrayList<String> localIconPaths; // 尚未上传的缩略图本地路径列表
    ArrayList<String> photoUploadPaths; // 需要上传的故事首图本地路径
    /**
     * Rebuilt on every call to uploadIcons. submitProduct joins its entries with commas to form
     * goods_icon.
     */
    ArrayList<String> remoteIconUrls; // 发布商品图标的网络地址集合
    private ArrayList<String> pickedPhotoPaths = new ArrayList<>(); // 已选择的本地图片路径
    String storyIconUrl = ""; // 故事首图的url


    private String cameraPath = ""; // 相机生成的图片路径
    private Dialog dialog = null;
    private ArrayList<String> localPhotoPaths = new ArrayList<>(); // 所有的商品描述信息中的本地图片路径用于进行图片上传
    Handler looperHandler; // 上传结果Handler
    /**
     * Holds is_pceditor from the product JSON. "1" marks a product edited on PC, which locks the
     * step texts and switches story and description to the raw server strings.
     */
    String editorFlag = ""; // 用来判断是否是来自pc端的商品
    private String storyText = ""; // 故事内容
    private String descriptionText = ""; // pc端商品详情页展示的内容


    /**
     * 找出商品描述内容中的本地图片路径
     * @param localstorycontent  商品描述内容列表
     */
    ArrayList<String> collectLocalPaths(ArrayList<StoryContent> localstorycontent) {
        // Clears and refills the same field list, so every call returns the same object. A second
        // call on the same input yields the same paths.
        localPhotoPaths.clear();
        for (int i = 0; i < localstorycontent.size(); i++) {
            // Entries with a null or empty local url are skipped. Content that already has only a
            // remote url is therefore never uploaded again.
            if(   ! ("".equals(localstorycontent.get(i).getLocalurl()) || null == localstorycontent.get(i).getLocalurl()  ) ){
                localPhotoPaths.add(localstorycontent.get(i).getLocalurl());
            }
        }
        return localPhotoPaths;
    }


    /**
     * 上传全部商品描述图片
     *
     * @param localgoodsdetailspic  商品描述中的图片本地文件路径列表
     */
    final void startUpload(ArrayList<String> localgoodsdetailspic, int uploadType) {
        // Content images go through StoryImageUploadThread with the given type.
        // uploadGoodsContents passes 2 and uploadStoryContents passes 1, so the thread can tell
        // which result it is delivering.
        new StoryImageUploadThread(this, localgoodsdetailspic, uploadType).start();
    }

    // 以类型1上传内容图片
    void uploadStoryContents(ArrayList<String> paths) {
        startUpload(paths, 1);
    }

    /**
     * 初始化，对一些简单的空件进行注册
     */
    private void initViews() {
        // 初始化通信Handler
        Looper looper = Looper.myLooper();
        // Bound to the Looper of the thread that calls initViews. From onCreate that is the main
        // thread, so upload results posted to this handler are handled there.
        looperHandler = new UploadResultHandler(this, looper);
        if(null == handler)
            handler = new GoodsDistributionMessageHandler(this);

        // 初始化类目
        categoryInfo = new String[]{"", "", "0"};
        // categoryInfo, set just above, keeps index 2 at "0". That way Integer.valueOf in
        // submitProduct parses a value even before a category is chosen. remoteIconUrls and
        // modelItems start empty.
        remoteIconUrls = new ArrayList<>();
        modelItems = new ArrayList<>();

        backLayout = (LinearLayout) findViewById(R.id.ll_back);

        // 名称
        nameEdit = (EditText) findViewById(R.id.distributiongoods_name_edit);
        // 市场价
        marketPriceEdit = (EditText) findViewById(R.id.distribution_market_price_edit);
        // 佣金
        commissionEdit = (EditText) findViewById(R.id.distribution_commission_edit);
        // 价格容器
        priceContainer = (LinearLayout) findViewById(R.id.distribution_price_container);
        priceContainer.setVisibility(View.VISIBLE);

        // Applies ActivityHelper's text limit to the name and its price-input limit to the market
        // price and commission fields.
        ActivityHelper.limitTextInput(nameEdit);
        ActivityHelper.limitPriceInput(marketPriceEdit);
        ActivityHelper.limitPriceInput(commissionEdit);

        // 运费
        freightEdit = (EditText) findViewById(R.id.distribution_freight_edit);
        // 库存
        stockEdit = (EditText) findViewById(R.id.distribution_stock_edit);

        // 显示填写情况
        stepOneText = (TextView) findViewById(R.id.distributiongoods_step_one_text);
        stepTwoText = (TextView) findViewById(R.id.distributiongoods_step_two_text);
        categoryText = (TextView) findViewById(R.id.distribution_category_text);
        submitButton = (TextView) findViewById(R.id.tv_save_newlyincreasedgoods);

        // 添加照片
        iconGrid = (GridView) findViewById(R.id.distribution_photo_gridview);

        layoutStory = (RelativeLayout) findViewById(R.id.rl_toaddnigstoryupd);// 商品故事
        layoutCategory = (RelativeLayout) findViewById(R.id.rl_tonigaddtypes);// 产品类目
        layoutModel = (RelativeLayout) findViewById(R.id.rl_tonigaddmodelnum);//  型号
        detailStatusText = (TextView) findViewById(R.id.distributiongoods_classify_status_text);
        storyStatusText = (TextView) findViewById(R.id.distributiongoods_story_status_text);
        modelStatusText = (TextView) findViewById(R.id.distributiongoods_model_status_text);


        // 标题
        titleText = (TextView) findViewById(R.id.tv_release_title);
        titleText.setText("发布分销产品");

        layoutDetail = (RelativeLayout) findViewById(R.id.rl_tonigaddowngoods);

        /* **********************************
        图片处理
         **********************************/

        // 是否已经完成了图片加载
        if (iconList == null) {
            // iconList is null only on the first build, so the grid data and adapter are created
            // once and the adapter shares this list.
            iconList = new ArrayList<>();
            iconAdapter = new ShopIconAdapter(this, iconList);
            //  分销产品修改  good_icons 代表图片地址数组
            if (null != extras.getStringArray("good_icons") && null == extras.getString("icons")) {

                // 从PC端而来的商品
                if ("1".equals(editorFlag)) {

                    // 步骤设置为不可编辑
                    stepOneText.setTextColor(getResources().getColor(R.color.gray4));
                    // For PC products both step labels are greyed out, and the story is marked as
                    // filled only when a raw story string was received.
                    stepTwoText.setTextColor(getResources().getColor(R.color.gray4));

                    System.out.println("stories" + storyText);
                    System.out.println("pro_details" + descriptionText);

                    // 修改故事状态为已填写
                    if (!storyText.isEmpty())
                        storyStatusText.setText("已填写");
                }


                // Edit mode is chosen when onCreate stored "good_icons" and no "icons" string is
                // present. The title and submit text switch to their edit wording.
                iconList.clear();
                // 修改提交按钮文本
                submitButton.setText("立即提交");
                titleText.setText("编辑分销产品");
                // 给图标列表添加缩略图,网络地址iconUrls[]，最后添加加号图标
                String[] iconUrls = extras.getStringArray("good_icons");

                // Each remote url becomes an entry with only a url, and the placeholder goes last.
                // For example, "a.jpg,b.jpg" gives three grid cells: a, b, then the add cell.
                for(int index = 0 ; index < iconUrls.length ; index++){
                    Shopicon LocalPic = new Shopicon();
                    LocalPic.setUrl(iconUrls[index]);
                    iconList.add(LocalPic);
                }
                Shopicon addPhotoIcon = new Shopicon();
                addPhotoIcon.setId(R.drawable.distribution_add_photo);
                iconList.add(addPhotoIcon);


                iconAdapter.notifyDataSetChanged();

            } else {
                // A new product starts with only the add-photo placeholder in the grid.
                addIcon(null);
            }
        }

        iconGrid.setFocusable(false);
        // Taps go to PhotoPickItemClickListener. The photos it picks come back through
        // onActivityResult cases 1 and 2.
        iconGrid.setOnItemClickListener(itemClickListener);
        iconGrid.setAdapter(iconAdapter);


        // 类目页面入口
        layoutCategory.setOnClickListener(clickListener);
        // 型号(添加页)
        layoutModel.setOnClickListener(clickListener);
        // 故事
        layoutStory.setOnClickListener(clickListener);
        // 提交
        submitButton.setOnClickListener(clickListener);
        // 商品描述
        layoutDetail.setOnClickListener(clickListener);
        // Every entry layout, the submit button and the back layout share one listener, which must
        // tell them apart by the view it receives.
        backLayout.setOnClickListener(clickListener);
    }

    /**
     * 图片上传方法
     * @param urls      本地图片地址列表
     * @param uploadTag 上传类型
     */
    final void startPhotoUpload(ArrayList<String> urls, int uploadTag) {
        // Thumbnails are sent with uploadTag 1 from uploadIcons, and the story icon with uploadTag
        // 0 from prepareStoryIcon. The upload thread gets this activity and the tag.
        new ImageUploadThread(this, urls, uploadTag).start();
    }

    /**
     * 上传本地缩略图，网络图片地址直接记录；
     * 编辑商品且没有本地图片时直接提交
     */
    final void uploadIcons() {

        // good_icons is present only when editing an existing product. In that case, entries that
        // already have a remote URL go straight into remoteIconUrls and only local files are
        // uploaded. If nothing is local, the product is submitted at once. The placeholder has
        // neither a local nor a remote path and is skipped. Each submit collects the urls anew.
        remoteIconUrls.clear();
        // "good_icons" exists only for an edited product. In that case existing remote urls are
        // collected directly, and only local files need uploading.
        if(null!=extras.getStringArray("good_icons")){
            localIconPaths.clear();

            for (int i = 0; i < iconList.size(); i++) {
                // 优先保存本地图片
                if("".equals(iconList.get(i).getLocalurl()) || null == iconList.get(i).getLocalurl() ){

                    // The placeholder has neither a local url nor a remote url, so it falls
                    // through both checks and is dropped.
                    if(!("".equals( iconList.get(i).getUrl() ) || null == iconList.get(i).getUrl() )){
                        remoteIconUrls.add(iconList.get(i).getUrl());
                    }
                }else{
                    localIconPaths.add(iconList.get(i).getLocalurl());

                }
            }
            // When every thumbnail is already remote, nothing is uploaded and the product is
            // submitted right away. Otherwise submission waits for the thumbnail upload.
            if (localIconPaths.size() > 0) {
                startPhotoUpload(localIconPaths, 1);
            }else{
                submitProduct();
            }
        }else{
            // For a new product only local paths are collected. For example, [local1, local2,
            // placeholder] gives [local1, local2], and the upload is started with whatever was
            // found.
            localIconPaths.clear();
            for (int i = 0; i < iconList.size(); i++) {
                // 优先保存本地图片
                if(!("".equals(iconList.get(i).getLocalurl()) || null == iconList.get(i).getLocalurl() )){
                    localIconPaths.add(iconList.get(i).getLocalurl());
                }
            }
            startPhotoUpload(localIconPaths, 1);
        }
    }


    // 添加图标，value为null时添加加号图标
    private void addIcon(String value) {
        Shopicon LocalPic = new Shopicon();
        if (null != value) {
            LocalPic.setLocalurl(value);
            // Inserting at index 0 keeps the placeholder last and shows the newest pick first.
            // Picks A then B give [B, A, add cell].
            iconList.add(0, LocalPic);
        } else {
            LocalPic.setId(R.drawable.distribution_add_photo);
            // Only the null call from initViews appends, which adds the single placeholder.
            iconList.add(LocalPic);
        }
        iconAdapter.notifyDataSetChanged();
    }


    // 添加选中的图片 用于在GridView中显示
    private void addPickedPhotos() {
        for (int i = 0; i < pickedPhotoPaths.size(); i++) {
            addIcon(pickedPhotoPaths.get(i));
        }
        // Cleared after copying so that the next picker result does not add the same photos again.
        pickedPhotoPaths.clear();
    }


    // 检查提交前的填写内容
    boolean checkInput() {
        // The adapter list always ends with the placeholder, so fewer than two entries means no
        // real photo has been added.
        if (iconAdapter.getShopicons().size() < 2) {
            showToast("请添加商品图片");
            return false;
        }
        if (nameEdit.getText().toString().trim().isEmpty()) {
            showToast("请填写商品名称");
            return false;
        }
        if (marketPriceEdit.getText().toString().trim().isEmpty()) {
            showToast("请填写产品售价");
            return false;
        }
        // Zero, negative, badly formatted and leading-zero values are rejected. The field is then
        // emptied so the user types it again.
        if (isInvalidPrice(marketPriceEdit.getText().toString().trim())) {
            showToast("产品售价不能为0");
            marketPriceEdit.setText("");
            marketPriceEdit.setFocusable(true);
            return false;
        }
        if (commissionEdit.getText().toString().trim().isEmpty()) {
            showToast("请填写佣金");
            return false;
        }
        if (isInvalidPrice(commissionEdit.getText().toString().trim())) {
            showToast("佣金不能为0");
            commissionEdit.setText("");
            commissionEdit.setFocusable(true);
            return false;
        }
        // The commission must be strictly below the market price. For example, 10 and 10 are
        // rejected, while 10 and 9.5 are accepted.
        if (Float.valueOf(marketPriceEdit.getText().toString().trim())
                <= Float.valueOf(commissionEdit.getText().toString().trim())) {
            showToast("佣金应小于产品售价");
            return false;
        }
        if (freightEdit.getText().toString().trim().isEmpty()) {
            showToast("请填写运费");
            return false;
        }

        // 运费格式检查，允许为0
        String freight = freightEdit.getText().toString().trim();
        // The freight check uses the same rules as isInvalidPrice except for the positivity test,
        // so "0" is accepted. "1.234" fails because index 1 + 3 < 5, "05" fails the two-character
        // leading-zero rule, and "012" fails because a leading 0 is not followed by a dot. "0.5"
        // passes.
        boolean invalidFreight;
        if (freight.contains(".") && (freight.indexOf(".") != freight.lastIndexOf(".")
                || freight.indexOf(".") + 3 < freight.length())) {
            invalidFreight = true;
        } else if (freight.length() == 2 && "0".equals(String.valueOf(freight.charAt(0)))) {
            invalidFreight = true;
        } else {
            invalidFreight = freight.length() > 2 && "0".equals(String.valueOf(freight.charAt(0)))
                    && !".".equals(String.valueOf(freight.charAt(1)));
        }
        if (invalidFreight) {
            showToast("请输入正确的运费");
            // A bad freight is reset to "0", which passes this check on the next attempt.
            freightEdit.setText("0");
            freightEdit.setFocusable(true);
            return false;
        }

        if (stockEdit.getText().toString().trim().isEmpty()) {
            showToast("请填写库存值");
            return false;
        }
        // Stock reuses the price rules, so "0" is rejected and up to two decimal places are
        // allowed.
        if (isInvalidPrice(stockEdit.getText().toString().trim())) {
            showToast("库存值不能为0");
            stockEdit.setText("");
            stockEdit.setFocusable(true);
            return false;
        }
        // "未填写" is the text onCreate puts in the category view when no category name is known, so
        // it counts as empty here.
        if (categoryText.getText().toString().trim().isEmpty()
                || "未填写".equals(categoryText.getText().toString().trim())) {
            showToast("请选择产品类目");
            return false;
        }
        // && binds tighter than ||. The check therefore passes when editorFlag is "1", or when
        // extras holds a non-empty goodsContents list.
        if (!editorFlag.isEmpty() && "1".equals(editorFlag) || (ArrayList) extras.get("goodsContents") != null
                && ((ArrayList) extras.get("goodsContents")).size() > 0) {
            return true;
        }
        showToast("请填写产品详情");
        return false;
    }


    /**
     * Returns true for a price that is not a positive number with at most two decimals and no
     * leading zero. "0.00" fails on value, "12.345" fails because index 2 + 3 < 6, and "05" passes
     * the value check but fails the leading-zero rule. A non-numeric string makes Float.valueOf
     * throw NumberFormatException.
     */
    static boolean isInvalidPrice(String price)
    {
        boolean flag = false;

        if (price.contains("."))
        {
            flag = price.indexOf(".") != price.lastIndexOf(".")
                    || (price.indexOf(".") + 3) < price.length();

            if (!flag)
            {
                flag = Float.valueOf(price) <= 0.00;
            }
        }
        else
        {
            flag = Float.valueOf(price) <= 0.00;
        }

        if (!flag)
        {
            // Only reached for positive values. A two-character value starting with 0 such as
            // "05", or a longer one such as "012", is rejected, while "0.5" passes because its
            // second character is a dot.
            if(price.length()==2 && "0".equals(String.valueOf(price.charAt(0)))){
                flag = true;
            }else if(price.length()>2 && "0".equals(String.valueOf(price.charAt(0))) && !".".equals(String.valueOf(price.charAt(1)))){
                flag = true;
            }
        }


        return flag;
    }

    // 提交商品数据
    final void submitProduct() {
        // Any exception while building or sending the request is caught below, which also closes
        // the loading dialog opened by uploadGoodsContents.
        try {
            RequestParams params = new RequestParams();
            // "proid" is stored only when onCreate parsed an existing product, so only edits carry
            // pro_id.
            if(null!=extras.getString("proid")){
                params.put("pro_id",extras.getString("proid"));
            }
            com.google.gson.Gson gson = new com.google.gson.Gson();

            String thumbStr = "";

            // Joins the urls with commas and no separator before the first one. For example, [u1,
            // u2] gives "u1,u2", the same form that onCreate splits.
            for (int i = 0; i < remoteIconUrls.size(); i++) {
                if(thumbStr.length() == 0){
                    thumbStr = thumbStr + remoteIconUrls.get(i);
                }else{
                    thumbStr = thumbStr + "," + remoteIconUrls.get(i);
                }

            }


            // 缩略图、货币、商品名称、数量、运费
            params.put("goods_icon", thumbStr);
            // token
            String userId = SharedPrefsHelper.getString(this,"user_id", "");
            // The user id and token are read from SharedPrefsHelper under "user_id" and "tokens",
            // with empty strings as the defaults.
            String token = SharedPrefsHelper.getString(this, "tokens", "");
            params.put("uid", userId);
            params.put("token", token);
            params.put("iswsmarket","1");// 商品类型
            // Below, price is the market price minus the commission, formatted from a Float. For
            // example, 100 and 15 give "85.0".
            params.put("goods_name", nameEdit.getText().toString().trim());
            // 市场价
            params.put("market_price", marketPriceEdit.getText().toString().trim());
            // 分销价(减了佣金)
            params.put("price", (Float.valueOf(marketPriceEdit.getText().toString().trim()) - Float.valueOf(commissionEdit.getText().toString().trim()))+"");
            // 运费
            params.put("freight", freightEdit.getText().toString().trim());
            // 库存
            params.put("instock", stockEdit.getText().toString().trim());

            // 故事
            //  如果故事为pc端，则值引用pc端数据，否则重新编写数据故事
            if(!("".equals(editorFlag) || null == editorFlag) && "1".equals(editorFlag)){
                // A PC product sends back the story string it arrived with, unchanged.
                params.put("product_story", storyText);
            }else {

                // A story is sent only when both the photo list and the title array are in extras.
                // Otherwise no product_story parameter is added.
                if (!(null == extras.get("nigstoryupdphotos") || null == extras.getStringArray("nigstoryupd"))) { // 添加过故事，获得故事
                    ArrayList<ImageUrl> imageUrls = (ArrayList<ImageUrl>) extras.get("nigstoryupdphotos");
                    if (!(imageUrls.size() <= 0 || null == imageUrls)) {

                        String[] strings = extras.getStringArray("nigstoryupd");  //  分销产品修改  分销产品编辑
                        Map<String, Object> storyOm = new HashMap<>();
                        storyOm.put("id", extras.getString("styid"));
                        storyOm.put("title", strings[0]);
                        storyOm.put("content", storyContents);

                        // If no story icon url has been stored, the first story photo's url is
                        // used. That photo holds only a url when it came from onCreate.
                        if (storyIconUrl.isEmpty()) {  // 没有故事首图的网址时，提取第一张图作为故事图片
                            ImageUrl iu = ((ArrayList<ImageUrl>) extras.get("nigstoryupdphotos")).get(0);
                            storyIconUrl = iu.getUrl();
                        }
                        storyOm.put("story_icon", storyIconUrl);
                        // 把story数据转换为json的字符串
                        String storyJsonString = gson.toJson(storyOm);
                        // 把故事加入提交数据
                        params.put("product_story", storyJsonString);
                    }
                }
            }

            // 型号,型号列表
            if (null != extras.get("goodsmodelnums")) {
                // 分销产品修改   分销产品编辑
                modelItems = ((List<Map<String, String>>) extras.get("goodsmodelnums"));
                // Each model's price is overwritten with its market_price minus the commission.
                // For example, 50 and 5 give "45.0". The maps changed here are the ones held in
                // extras.
                if (!(modelItems.size() <= 0 || null == modelItems)) {
                    for (int i = 0; i < modelItems.size(); i++) {
                        // 分销价（减了佣金）
                        modelItems.get(i).put("price",(Float.valueOf(modelItems.get(i).get("market_price")) - Float.valueOf(commissionEdit.getText().toString().trim())) + "");
                    }

                    String modelItemsStr = gson.toJson(modelItems);
                    params.put("model", modelItemsStr);
                }
            }

            if(!("".equals(editorFlag) || null == editorFlag) && "1".equals(editorFlag)){
                params.put("description",descriptionText);  //  直接使用pc端返回的商品详情的数据
            }else{
                // Category and app-built description are sent only for non-PC products and only
                // when "nigaddowngoods" is present. Integer.valueOf normalises the id, so "007" is
                // sent as "7".
                if (!(null == extras.getStringArray("nigaddowngoods"))) {  //  添加商品详情
                    // 分销类目ID
                    params.put("category", "" + Integer.valueOf(categoryInfo[2]));

                    Map<String, Object> descripts = new HashMap<>();
                    // goodsContents is assigned from extras in uploadGoodsContents before
                    // submission.
                    descripts.put("content", goodsContents);

                    // 把类目数据转换为json的字符串
                    String InfoJsonString = gson.toJson(descripts);

                    // 把Data加入提交参数中
                    params.put("description", InfoJsonString);
                }
            }

            // 提交商品
            new HttpClient().post(this, "https://api.example/products/createproduct", params,
                    new GoodsDistributionCallback(this));
        } catch (Exception e) {
            // Closes the loading dialog so the form does not stay blocked after a failure.
            e.printStackTrace();
            dismissLoadingDialog();
        }
    }

    // GridView item点击监听
    AdapterView.OnItemClickListener itemClickListener = new PhotoPickItemClickListener(this);


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent paramKeyEvent) {
        // Back shows a confirm dialog instead. Because super is skipped for this key, the default
        // back handling does not run here.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showExitDialog();
            return false;
        } else {
            return super.onKeyDown(keyCode, paramKeyEvent);
        }
    }


    final void showExitDialog() {
        TripleTextDialog etd = new TripleTextDialog(this, getResources()
                .getString(R.string.Whether_abandon_the_operation_of),
                "是",
                "否");
        // DistributionDialogListener receives the user's choice on the yes/no dialog.
        etd.setCallback(new DistributionDialogListener(this));
        etd.show();
    }

    // 故事首图为本地图片时先上传，返回false；无需上传时返回true
    boolean prepareStoryIcon() {
        // Only the first story photo is considered, and it is uploaded only when the story title
        // array is present and the photo has a non-empty local path. Returning false tells the
        // caller to wait for the upload result.
        if (extras.get("nigstoryupdphotos") != null) {
            storyPhotos = (ArrayList<ImageUrl>) extras.get("nigstoryupdphotos");
            if (storyPhotos.size() > 0 && storyPhotos != null && extras.getStringArray("nigstoryupd") != null
                    && storyPhotos.get(0).getLocalurl() != null && !storyPhotos.get(0).getLocalurl().isEmpty()) {
                // Reuses the shared list, so at most one path is sent per call.
                photoUploadPaths.clear();
                photoUploadPaths.add(storyPhotos.get(0).getLocalurl());
                startPhotoUpload(photoUploadPaths, 0);
                return false;
            }
        }
        return true;
    }

    // 上传商品详情中的本地图片，没有本地图片时直接上传缩略图
    void uploadGoodsContents() {
        // Local detail images are uploaded with type 2 first. With no detail list, or none holding
        // a local path, the chain goes straight to the thumbnails.
        boolean noDetailUpload;
        if (extras.get("goodsContents") != null) {
            goodsContents = (ArrayList<StoryContent>) extras.get("goodsContents");
            showLoadingDialog(getString(R.string.loading));
            // collectLocalPaths runs twice on the same list. The second call clears and refills
            // the same field, so the paths passed are the ones counted.
            if (goodsContents.size() > 0 && goodsContents != null && collectLocalPaths(goodsContents).size() > 0) {
                noDetailUpload = false;
                startUpload(collectLocalPaths(goodsContents), 2);
            } else {
                noDetailUpload = true;
            }
        } else {
            noDetailUpload = true;
        }
        if (noDetailUpload) {
            // The loading dialog is shown before any upload starts on either path.
            showLoadingDialog(getString(R.string.loading));
            uploadIcons();
        }
    }

    void enableSubmit() {
        allowSubmit = true;
    }

    /**
     * Shared by all entry views in initViews. It routes to the sub-screens and the submit chain.
     */
    View.OnClickListener clickListener = new DistributionFormClickListener(this);


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request codes: 1 is the photo picker, 2 is the camera, 3 is category, 4 is product
        // detail, 5 is models and 6 is story. Cases 3 to 6 replace extras with the returned
        // Bundle.
        switch (requestCode) {

            // 1 多图 返回图片列表
            case 1:
                // Result code 2001 returns a list of picked paths, and 2002 returns one path under
                // the same "photos" key.
                if (resultCode == 2001) {
                    ArrayList<String> paths = data.getStringArrayListExtra("photos");
                    pickedPhotoPaths.addAll(paths);
                    addPickedPhotos();
                }
                // 单图返回
                if (resultCode == 2002) {
                    String path = data.getStringExtra("photos");
                    pickedPhotoPaths.add(path);
                    addPickedPhotos();
                }
                break;

            // 2 拍照的图片回调
            case 2:
                // The shot is added only if a file exists at cameraPath, so a cancelled capture
                // adds nothing.
                File file = new File(cameraPath);
                cameraPath = file.getPath();
                if (file.isFile()) {
                    pickedPhotoPaths.add(cameraPath);
                    addPickedPhotos();
                }
                break;

            // 3 返回分销商品类目信息
            case 3:
                if (resultCode == RESULT_OK) {
                    // Index 0 of the returned category array is shown as the name. Index 2 is the
                    // id later sent as category.
                    extras = data.getExtras();
                    // 获取分类信息
                    categoryInfo = extras.getStringArray("nigaddowngoods");
                    // 显示类目名称文本
                    categoryText.setText(categoryInfo[0]);
                }
                break;

            // 4
            case 4:
                if (resultCode == RESULT_OK) {
                    extras = data.getExtras();

                    // Only the status text changes here. The detail data itself stays in the new
                    // extras under goodsContents.
                    detailStatusText.setText("已填写");
                }
                break;

            // 5 型号
            case 5:  // 型号 返回信息 分销产品修改  分销产品编辑
                if (RESULT_OK == resultCode) {
                    //获取添加商品的型号信息
                    extras = data.getExtras();
                    modelItems = ((List<Map<String, String>>) data.getExtras().get(
                            "goodsmodelnums"));
                    // With no models, market price and stock stay editable. With models they are
                    // locked and filled from the model screen's shopmarketprice and
                    // shoprepertorynum. For example, 3 models show "3个型号".
                    if (modelItems.size() == 0) {
                        // 市场价可填写
                        marketPriceEdit.setFocusable(true);
                        marketPriceEdit.setFocusableInTouchMode(true);
                        // 库存可填写
                        stockEdit.setFocusable(true);
                        stockEdit.setFocusableInTouchMode(true);
                        modelStatusText.setText("未添加");
                    } else {
                        // setFocusable(false) also clears focusable-in-touch-mode, so a single
                        // call locks the field.
                        marketPriceEdit.setFocusable(false);

                        stockEdit.setFocusable(false);
                        modelStatusText.setText(modelItems.size()
                                + "个型号");
                    }
                    if(null != extras.getString("shopmarketprice") && !"".equals(extras.getString("shopmarketprice"))){
                        marketPriceEdit.setText(extras.getString("shopmarketprice"));
                    }

                    if(null != extras.getString("shoprepertorynum") && !"".equals(extras.getString("shoprepertorynum"))){
                        stockEdit.setText(extras.getString("shoprepertorynum"));
                    }

                }
                break;

            // 6
            case 6:
                if (resultCode == RESULT_OK) {
                    extras = data.getExtras();
                    // 修改故事文本为已填写
                    storyStatusText.setText("已填写");
                }
                break;
        }
        // The super call runs after every case, including unknown request codes.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Product data must go into extras before initViews, because initViews reads good_icons and
     * editorFlag. The views must exist before the fields below are filled.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_distribution_new);
        AppApplication.getInstance().addActivity(this);
        intent = getIntent();
        if(null != intent.getExtras()){
            extras = intent.getExtras();
            if(null != extras.getString("data") && !extras.getString("data").isEmpty()){
                String data = extras.getString("data");
                // Any exception during parsing ends it silently. Keys already written to extras
                // stay, and the later steps run with whatever was stored.
                try {

                    // 把商品数据转换成json
                    JSONObject response = new JSONObject(data);
                    JSONObject dataObject = response.getJSONObject("data");

                    // 判断是否是来自PC端
                    if(null != dataObject.getJSONObject("products").getString("is_pceditor") && !dataObject.getJSONObject("products").getString("is_pceditor").isEmpty())
                        editorFlag = dataObject.getJSONObject("products").getString("is_pceditor");

                    // 商品id
                    if(null != dataObject.getJSONObject("products").getString("proid")){
                        String pro_id = dataObject.getJSONObject("products").getString("proid");
                        extras.putString("proid", pro_id);
                    }


                    // 商品首图
                    if(null != dataObject.getJSONObject("products").getString("goods_icon")){
                        // Splits the comma-joined icon string into the array that initViews turns
                        // into grid entries.
                        String[] iconUrls = dataObject.getJSONObject("products").getString("goods_icon").split(",");
                        extras.putStringArray("good_icons", iconUrls);
                    }
                    // 商品名称
                    if(null != dataObject.getJSONObject("products").getString("goods_name")){
                        String shop_name = dataObject.getJSONObject("products").getString("goods_name");
                        extras.putString("shopname", shop_name);
                    }
                    // 商品 市场价
                    if(null != dataObject.getJSONObject("products").getString("market_price")){
                        String shop_marketprice = dataObject.getJSONObject("products").getString("market_price");
                        extras.putString("shopmarketprice", shop_marketprice);
                    }
                    // 商品 分销价
                    if(null != dataObject.getJSONObject("products").getString("price")){
                        // The stored distribution price is later subtracted from the market price
                        // to rebuild the commission. For example, 100 and 85 give "15.0".
                        String shop_weimaiprice = dataObject.getJSONObject("products").getString("price");
                        extras.putString("shopweimaiprice", shop_weimaiprice);
                    }
                    // 商品 运费
                    if(null != dataObject.getJSONObject("products").getString("freight")){
                        String shop_freight = dataObject.getJSONObject("products").getString("freight");
                        extras.putString("shopfreight", shop_freight);
                    }
                    // 商品 库存
                    if(null != dataObject.getJSONObject("products").getString("instock")){
                        String shop_repertorynum = dataObject.getJSONObject("products").getString("instock");
                        extras.putString("shoprepertorynum", shop_repertorynum);
                    }


                    // 获得商品分类数据
                    String[] strings = new String[3];
                    if(null != dataObject.getJSONObject("products").getString("category")){

                        // Index 2 holds the category id and index 0 its name. Index 1 stays null.
                        strings[2] =  dataObject.getJSONObject("products").getString("category");
                        strings[0] =  dataObject.getJSONObject("products").getString("category_name");
                    }

                    extras.putStringArray("nigaddowngoods", strings);

                    // 判断是否是PC端而来，如果是，则直接使用html数据
                    if(!("".equals(editorFlag) || null == editorFlag) && "1".equals(editorFlag) ){
                        if(null != dataObject.getJSONObject("products").getString("description")  && !dataObject.getJSONObject("products").getString("description").isEmpty()){
                            descriptionText = dataObject.getJSONObject("products").getString("description");
                        }
                    }else {
                        // APP自己写的数据，反序列化之后放入
                        if(null != dataObject.getJSONObject("products").getString("description") && !dataObject.getJSONObject("products").getString("description").isEmpty() ){

                            // 把详情解析为对象
                            List<Object> contentList = new ArrayList<Object>();
                            com.google.gson.Gson gson = new com.google.gson.Gson();
                            // Gson reads the description JSON as a map whose "content" list
                            // becomes goodsContents. A non-empty list lets checkInput's detail
                            // check pass.
                            Map<String, List<StoryContent>> strObj = (Map<String, List<StoryContent>>) gson.fromJson(dataObject.getJSONObject("products").getString("description"),new StoryContentMapType(this).getType());
                            contentList.addAll((Collection<? extends Object>) strObj.get("content"));
                            extras.putSerializable("goodsContents", (Serializable) contentList);
                            System.out.println(contentList.size()+"==="+((StoryContent)contentList.get(0)).getUrl());
                        }
                    }
                    System.out.println("跳转nigaddowngoods...............................");
                    if (null != dataObject.getJSONObject("products").getString("iswsmarket")) {

                        extras.putString("iswsmarket", dataObject.getJSONObject("products").getString("iswsmarket"));

                    }
                    // 判断型号
                    // 分销产品 编辑  分销产品修改
                    if (null != dataObject.getJSONObject("products").getString("has_model")  && "1".equals(dataObject.getJSONObject("products").getString("has_model")) ) {

                        // Runs only when has_model is "1". Each model object is copied field by
                        // field into a map of strings and stored as goodsmodelnums, which locks
                        // market price and stock further down.
                        List<Object> models = new ArrayList<Object>();

                        // 取出所有型号数据
                        for (int i = 0; i < (dataObject.getJSONObject("products").getJSONArray("model").length()); i++) {
                            Map<String, Object> modelMap = new HashMap<String, Object>();
                            JSONObject modelJson = (JSONObject) dataObject.getJSONObject("products").getJSONArray("model").get(i);
                            modelMap.put("model", modelJson.getString("model"));
                            modelMap.put("market_price", modelJson.getString("market_price"));
                            modelMap.put("price", modelJson.getString("price"));
                            modelMap.put("instock", modelJson.getString("instock"));
                            modelMap.put("styid", modelJson.getString("styid"));
                            modelMap.put("proid", modelJson.getString("proid"));
                            models.add(modelMap);
                        }

                        extras.putSerializable("goodsmodelnums", (Serializable) models);

                    }


                    // 判断是否来自PC端，如果是，直接使用PC端数据，否则新编辑数据
                    if(!("".equals(editorFlag) || null == editorFlag) && "1".equals(editorFlag)){  // 判断PC端数据,查看故事是否存在Json字符串
                        // A story that is JSON null is skipped. Otherwise a PC product keeps it as
                        // a raw string.
                        if( !(dataObject.get("story")==JSONObject.NULL  || dataObject.isNull("story") ) ){
                            storyText = dataObject.getString("story");
                        }
                    }else {

                        // 判断故事是否存在
                        if (!(dataObject.get("story")==JSONObject.NULL  || dataObject.isNull("story") )  ) {

                            // 故事临时数据
                            ArrayList<ImageUrl> storyphotos = new ArrayList<ImageUrl>();
                            List<StoryContent> contentList = new ArrayList<StoryContent>();

                            ImageUrl iu = new ImageUrl();
                            // The story icon gets only a remote url, so prepareStoryIcon finds no
                            // local path and does not upload it again.
                            iu.setUrl(dataObject.getJSONObject("story").getString("story_icon"));

                            storyphotos.add(iu);

                            // 故事标题
                            String[] storyInfo = new String[2];
                            storyInfo[0] = dataObject.getJSONObject("story").getString("story_title");

                            // 故事ID
                            String story_id = dataObject.getJSONObject("story").getString("id");

                            // story_content holds a JSON array string, which is read into a
                            // StoryContent list only when it is non-empty.
                            if(null != dataObject.getJSONObject("story").getString("story_content")  && !dataObject.getJSONObject("story").getString("story_content").isEmpty() ){
                                com.google.gson.Gson gson = new com.google.gson.Gson();
                                // 故事内容字段存储了json数据
                                contentList.addAll((Collection<StoryContent>) gson.fromJson(dataObject.getJSONObject("story").getString("story_content"),new StoryContentListType(this).getType()));

                                // 故事数据内容为一个内容列表，已转化完成
                                extras.putSerializable("storyContents", (Serializable) contentList);
                            }
                            // These keys match what the story screen returns, so both the form
                            // status and submitProduct treat the parsed story as already filled.
                            extras.putStringArray("nigstoryupd", storyInfo);
                            // 故事首图
                            extras.putSerializable("nigstoryupdphotos", storyphotos);
                            // 故事ID
                            extras.putString("styid", story_id);
                        }
                    }

                }catch (Exception e){}
            }
        }
        // Runs after parsing so that edit mode and PC state are known when the grid and step texts
        // are set up.
        initViews();



        // 初始化本地图标的链接列表
        localIconPaths = new ArrayList<>();

        // 初始化故事首图的本地地址列表
        photoUploadPaths = new ArrayList<String>();

        // 分销商品类型
        if (null != extras.getStringArray("nigaddowngoods")) { // 首先获取新填写的类目信息
            // A category array stored in extras replaces the default from initViews.
            categoryInfo = extras.getStringArray("nigaddowngoods"); // 首先获取新填写的类目信息
        }
        // 检查填写情况
        // 第一步骤显示
        if (null != extras.getStringArray("nigaddowngoods") && !"".equals(extras.getStringArray("nigaddowngoods")[1]) && !"null".equals(extras.getStringArray("nigaddowngoods")[1])) {
            // For an array built in onCreate, index 1 is null and passes both string checks, so a
            // parsed product shows its detail as filled.
            detailStatusText.setText("已填写");
        } else {
            detailStatusText.setText("未填写");
        }
        if (null != extras.getStringArray("nigaddowngoods") && !"".equals(extras.getStringArray("nigaddowngoods")[0]) && !"null".equals(extras.getStringArray("nigaddowngoods")[0])) {
            // A missing or "null" name shows "未填写", which checkInput treats as no category.
            categoryText.setText(categoryInfo[0]);
        } else {
            categoryText.setText("未填写");
        }

        // Applies the same lock-or-unlock rule as result case 5, using models parsed from the
        // product JSON.
        if (null != extras.get("goodsmodelnums")) {
            // 分销产品修改  分销产品编辑
            modelItems = ((List<Map<String, String>>) extras.get("goodsmodelnums"));
            System.out.println("goodsmodelnums.size()"+modelItems.size());
            if (modelItems.size() == 0) {

                // 市场价可填写
                marketPriceEdit.setFocusable(true);
                marketPriceEdit.setFocusableInTouchMode(true);

                // 库存
                stockEdit.setFocusable(true);
                stockEdit.setFocusableInTouchMode(true);
                modelStatusText.setText("未添加");
            } else {
                // 市场价不可填写
                marketPriceEdit.setFocusable(false);
                // 库存不可填写
                stockEdit.setFocusable(false);
                // 显示型号个数
                modelStatusText.setText(modelItems.size() + "个型号");

            }
        }


        // 检查故事是否填写
        // 分销产品修改  分销产品编辑
        if (null != extras.get("nigstoryupdphotos") && ((ArrayList<ImageUrl>) extras.get("nigstoryupdphotos")).size() > 0) {
            // The story counts as filled when at least one story photo is stored.
            storyStatusText.setText("已填写");
        }

        // 分销产品修改  分销产品编辑
        // 取出商品数据信息
        if(null != extras.getString("shopname") && !"".equals(extras.getString("shopname"))){

            // Name, prices, freight and stock are filled only from non-empty stored strings.
            // Otherwise the fields keep their layout defaults.
            nameEdit.setText(extras.getString("shopname"));
        }
        if(null != extras.getString("shopmarketprice") && !"".equals(extras.getString("shopmarketprice"))){
            marketPriceEdit.setText(extras.getString("shopmarketprice"));
        }

        if(null != extras.getString("shopweimaiprice") && !"".equals(extras.getString("shopweimaiprice"))){
            // The commission is shown as the market price minus the distribution price, as a Float
            // string such as "15.0".
            commissionEdit.setText(Float.valueOf(extras.getString("shopmarketprice"))- Float.valueOf(extras.getString("shopweimaiprice"))+"");
        }

        if(null != extras.getString("shopfreight") && !"".equals(extras.getString("shopfreight"))){
            freightEdit.setText(extras.getString("shopfreight"));
        }

        if(null != extras.getString("shoprepertorynum") && !"".equals(extras.getString("shoprepertorynum"))){
            stockEdit.setText(extras.getString("shoprepertorynum"));
        }



    }
}
