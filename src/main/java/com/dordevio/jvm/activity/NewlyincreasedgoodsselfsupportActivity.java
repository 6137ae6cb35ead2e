/*
 * Android screen for creating a new self-operated product or editing an existing one, then posting
 * it to the server as one form request. onCreate optionally parses a "data" JSON string and copies
 * the product fields into the shared extras bundle under the keys the rest of the class reads.
 * initViews fills the inputs and the icon grid from that bundle, and onActivityResult merges back
 * what child screens return. Submitting runs in stages: story icon, description images, product
 * icons, then submitProduct. Each upload stage starts its own thread with a numeric code that
 * tells which stage it belongs to.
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

import com.google.gson.Gson;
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
 * 新增自营产品
 */
public class NewlyincreasedgoodsselfsupportActivity extends BaseActivity {
	private Intent intent = null;
	/**
	 * Starts true and is set back to true by markReady; nothing else shown reads or writes it.
	 */
	boolean isReady = true;
	/** 标题文字视图控件，提交按钮 */
	private TextView titleView, submitButton;
	private LinearLayout backLayout,layoutPrice;

	/** 接收图片地址 */
	private String pendingPhotoPath = "";
	/**
	 * Buffer for picked photo paths; addPendingPhotos drains it into the icon grid and then
	 * empties it.
	 */
	private ArrayList<String> pendingPhotos = new ArrayList<String>();

	/** 图标 */
	private GridView iconGrid;

	/**
	 * Grid model that ends with the add-photo tile; picked local photos are inserted in front of
	 * that tile.
	 */
	List<Shopicon> icons;
	ShopIconAdapter iconAdapter;

	/** 商品名称，市场价，运费，库存 */
	EditText nameInput, marketPriceInput,freightInput, stockInput;
	private EditText salePriceInput;
	/** 故事图片地址，上传图标地址 */
	String storyIconUrl = "";
	/**
	 * Remote icon URLs gathered for one submission; uploadPendingIcons clears the list each time
	 * and submitProduct joins it with commas.
	 */
	ArrayList<String> iconUrls;
	/**拍照图片路径*/
	private String cameraPath = "";
	 /** 分类 型号*/
	 TextView categoryText;
	private TextView storyStatus, descriptionStatus, modelStatus,nameLabel,
					 priceLabel;
	 private RelativeLayout layoutCategory, layoutModel, layoutStory, layoutDescription;

	 /**
	  * Three slots: category name, description, category id. Slot 2 must parse as an integer when
	  * submitProduct sends the category.
	  */
	 String[] categoryInfo;

	 private List<Map<String, String>> modelList;
	 /**
	  * Central state for the form. It is filled from the launching intent and the parsed JSON, and
	  * it is replaced wholesale by each child screen's result bundle, so later reads see only the
	  * keys that bundle carries.
	  */
	 Bundle extras;
	 /**
	  * When this equals "1", the story and description are kept and sent as plain strings instead
	  * of structured content lists.
	  */
	 String pcEditorFlag = "";//是否使用pc编辑器

	 private Dialog dialog = null;
	 /** 故事内容，商品描述内容*/
	ArrayList<StoryContent> storyContents,goodsContents;
	ArrayList<ImageUrl> storyPhotos;

	/** 故事文字内容*/
	 private String storyText = "";
	 /** 商品描述内容*/
	 private String descriptionText = "";

	/**
	 * 接收到消息后处理 UI
	 * */
	Handler uiHandler;

	/**
	 * 绑定当前 Looper 的 Handler
	 * */
	Handler looperHandler;

	/**
	 * Reused path lists, created in onCreate after initViews, so the upload methods must not run
	 * before onCreate completes.
	 */
	ArrayList<String> localIconPaths, storyPhotoPaths;

	/**
	 * 上传 描述图片
	 * */
	final void uploadContentImages(ArrayList<String> localPaths, int what) {
		// Code 1 is used for story content images and code 2 for goods description images; the
		// thread gets the activity so it can report back.
		new SelfSupportStoryImageUploadThread(this, localPaths, what).start();
	}

	/**
	 * 上传 图标或故事首图
	 * */
	final void uploadPhotos(ArrayList<String> localPaths, int what) {
		// Code 0 is used for the story cover image and code 1 for product icons.
		new SelfSupportImageUploadThread(this, localPaths, what).start();
	}

	void uploadStoryContents(ArrayList<String> localPaths) {
		uploadContentImages(localPaths, 1);
	}

	private void initViews() {
		// Bound to the Looper of the calling thread, which is the main thread because initViews
		// runs from onCreate.
		looperHandler = new SelfSupportUploadResultHandler(this, Looper.myLooper());
		if (uiHandler == null) {
			uiHandler = new UiHandler(this);
		}
		// Default id "0" keeps Integer.valueOf in submitProduct from failing before a category is
		// chosen.
		categoryInfo = new String[] { "", "", "0" };// 分类信息(分类, 描述,id)
		iconUrls = new ArrayList<String>();
		modelList = new ArrayList<Map<String, String>>();
		backLayout = (LinearLayout) findViewById(R.id.ll_back);
		nameInput = (EditText) findViewById(R.id.et_name);
		marketPriceInput = (EditText) findViewById(R.id.et_marketPrice);
		salePriceInput = (EditText) findViewById(R.id.et_salePrice);
		layoutPrice = (LinearLayout) findViewById(R.id.rel_salePrice);
		ActivityHelper.limitTextInput(nameInput);
		ActivityHelper.limitPriceInput(marketPriceInput);
		ActivityHelper.limitPriceInput(salePriceInput);
		freightInput = (EditText) findViewById(R.id.et_freightPrice);
		stockInput = (EditText) findViewById(R.id.et_stock);
		nameLabel = (TextView) findViewById(R.id.tv_name);
		priceLabel = (TextView) findViewById(R.id.tv_salePrice);
		categoryText = (TextView) findViewById(R.id.tv_materialscate);
		submitButton = (TextView) findViewById(R.id.tv_save_newlyincreasedgoods);
		iconGrid = (GridView) findViewById(R.id.gv_icon);
		layoutStory = (RelativeLayout) findViewById(R.id.rl_toaddnigstoryupd);
		layoutCategory = (RelativeLayout) findViewById(R.id.rl_tonigaddtypes);
		layoutModel = (RelativeLayout) findViewById(R.id.rl_tonigaddmodelnum);
		descriptionStatus = (TextView) findViewById(R.id.tv_description);
		storyStatus = (TextView) findViewById(R.id.tv_story);
		modelStatus = (TextView) findViewById(R.id.tv_model);
		titleView = (TextView) findViewById(R.id.tv_header_title);
		titleView.setText("发布自营产品");
		layoutDescription = (RelativeLayout) findViewById(R.id.rl_tonigaddowngoods);
		// icons is still null on first setup, so this block builds the adapter only once.
		if (icons == null) {
			icons = new ArrayList<Shopicon>();
			iconAdapter = new ShopIconAdapter(this, icons);
			// No "good_icons" means a new product; a non-null "icons" string also takes this
			// branch and shows only the add-photo tile.
			if (extras.getStringArray("good_icons") == null
					|| extras.getString("icons") != null) {
				// 新增商品图标，首次显示“添加照片”按钮
				addIcon(null);
			} else {
				// In PC-editor mode the name and price labels are recolored, and the story is
				// marked filled when storyText is non-empty.
				if ("1".equals(pcEditorFlag)) {
					nameLabel.setTextColor(getResources().getColor(R.color.text_dark_generel));
					priceLabel.setTextColor(getResources().getColor(R.color.text_dark_generel));
					if (!storyText.isEmpty()) {
						this.storyStatus.setText("已填写");
					}
				}
				// Remote icons keep their order and get only a URL with no local path, so
				// uploadPendingIcons sends them as-is.
				icons.clear();
				submitButton.setText("立即提交");
				titleView.setText("编辑自营产品");
				// 编辑商品导入图标
				String[] icons = extras.getStringArray("good_icons");
				for (int i = 0; i < icons.length; i++) {
					Shopicon icon = new Shopicon();
					icon.setUrl(icons[i]);
					this.icons.add(icon);
				}
				// 追加框
				Shopicon icon = new Shopicon();
				// The add-photo tile goes last so that addIcon's inserts at index 0 stay in front
				// of it.
				icon.setId(R.drawable.icon_swipe_addphoto);
				this.icons.add(icon);
				iconAdapter.notifyDataSetChanged();
			}
		}
		iconGrid.setFocusable(false);
		iconGrid.setOnItemClickListener(itemClickListener);
		iconGrid.setAdapter(iconAdapter);
		layoutCategory.setOnClickListener(clickListener);
		layoutModel.setOnClickListener(clickListener);
		layoutStory.setOnClickListener(clickListener);
		submitButton.setOnClickListener(clickListener);//提交
		layoutDescription.setOnClickListener(clickListener);
		backLayout.setOnClickListener(clickListener);
	}

	/**
	 * 提交商品之前，优先上传待上传的图标图片
	 * */
	final void uploadPendingIcons() {
		// When editing, icons that already have a remote url go straight into iconUrls and only
		// local files are uploaded. If there are no local files, the product is submitted at once.
		// A new product always goes through the upload, even with an empty list. Each submit
		// collects the urls anew.
		iconUrls.clear();
		if (extras.getStringArray("good_icons") != null ) {// 编辑
			// Local paths are uploaded, and every other icon with a URL, including the add tile if
			// it has one, is kept as already remote.
			localIconPaths.clear();
			for (int i = 0; i < icons.size(); i++) {
				if (icons.get(i).getLocalurl() != null && !icons.get(i).getLocalurl().isEmpty()) {
					localIconPaths.add(icons.get(i).getLocalurl());
				} else {
					if (icons.get(i).getUrl() != null && !icons.get(i).getUrl().isEmpty()) {
						iconUrls.add(icons.get(i).getUrl());
					}
				}
			}
			if (localIconPaths.size() > 0) {
				uploadPhotos(localIconPaths, 1);
			} else {
				submitProduct();
			}
		} else {// 新增
			localIconPaths.clear();
			for (int i = 0; i < icons.size(); i++) {
				if (icons.get(i).getLocalurl() != null && !icons.get(i).getLocalurl().isEmpty()) {
					localIconPaths.add(icons.get(i).getLocalurl());
				}
			}
			uploadPhotos(localIconPaths, 1);
		}
	}

	/**
	 * 添加一个图标框
	 * */
	private void addIcon(String path) {
		// A local path goes to index 0, so picking A and then B turns [add] into [A, add] and then
		// [B, A, add].
		Shopicon icon = new Shopicon();
		if (path != null) {
			icon.setLocalurl(path);
			icons.add(0, icon);
		} else {
			icon.setId(R.drawable.icon_swipe_addphoto); // "添加照片"按钮
			icons.add(icon);
		}
		iconAdapter.notifyDataSetChanged();
	}

	private void addPendingPhotos() {
		// Each path is inserted at the front, so a batch [A, B] ends up shown as B, A before the
		// tile.
		for (int i = 0; i < pendingPhotos.size(); i++) {
			addIcon(pendingPhotos.get(i));
		}
		pendingPhotos.clear();
	}

	/**
	 * 判断价格合法性
	 * */
	static boolean isInvalidPrice(String priceString) {
		// Because && binds tighter than ||, the dot checks come first. "1.2.3" and "1.234" are
		// rejected. "0" fails the > 0 test, "05" and "012" fail the leading-zero tests, and "0.5"
		// passes. Non-numeric text that gets past the dot checks makes Float.valueOf throw
		// NumberFormatException.
		return priceString.contains(".")
				&& (priceString.indexOf(".") != priceString.lastIndexOf(".") || priceString
						.indexOf(".") + 3 < priceString.length())
				|| Float.valueOf(priceString) <= 0
				|| (priceString.length() == 2 && "0".equals(String
						.valueOf(priceString.charAt(0))))
				|| (priceString.length() > 2
						&& "0".equals(String.valueOf(priceString.charAt(0))) && !".".equals(String
						.valueOf(priceString.charAt(1))));
	}

	/**
	 * 提交商品
	 * */
	final void submitProduct() {
		try {
			RequestParams params = new RequestParams();
			// Only an edit carries proid, so the presence of pro_id separates an update from a new
			// product.
			if (extras.getString("proid") != null)
				params.put("pro_id", extras.getString("proid"));

			Gson gson = new Gson();
			String icons = "";
			// Builds a comma list, so ["a", "b"] becomes "a,b" and an empty list sends an empty
			// string.
			for (int i = 0; i < iconUrls.size(); i++) {
				if (icons.length() == 0) {
					icons += iconUrls.get(i);
				} else {
					icons += ("," + iconUrls.get(i));
				}
			}
			params.put("goods_icon", icons);
			String userId = SharedPrefsHelper.getString(
					NewlyincreasedgoodsselfsupportActivity.this, "user_id", "");
			String token = SharedPrefsHelper.getString(
					NewlyincreasedgoodsselfsupportActivity.this, "tokens",
					"");
			params.put("uid", userId);
			params.put("token", token);
			// The market flag and the sale price are fixed at "0"; only market_price carries the
			// user's price.
			params.put("iswsmarket", '0' + "");
			params.put("goods_name", nameInput.getText().toString().trim());
			params.put("market_price", marketPriceInput.getText().toString()
					.trim());
			params.put("price", 0 + "");
			params.put("freight", freightInput.getText().toString().trim());
			params.put("instock", stockInput.getText().toString().trim());
			// A PC-edited story goes out as raw text; otherwise a story is sent only when the
			// bundle holds both photos and a title array.
			if (!pcEditorFlag.isEmpty() && "1".equals(pcEditorFlag)) {
				params.put("product_story", storyText);
			} else if (extras.get("nigstoryupdphotos") != null && extras.getStringArray("nigstoryupd") != null) {
				ArrayList<ImageUrl> storeImages = (ArrayList<ImageUrl>) extras.get("nigstoryupdphotos");
				if (storeImages.size() > 0 && storeImages != null) {
					String s[] = extras.getStringArray("nigstoryupd");// 标题，描述
					Map <String, Object> map_story = new HashMap<String, Object>();
					map_story.put("id", extras.getString("styid"));
					map_story.put("title", s[0]);
					map_story.put("content", storyContents);
					// If no uploaded story icon URL was recorded, the first story photo's existing
					// URL is used.
					if (storyIconUrl.isEmpty()) {
						ArrayList storyImages = (ArrayList) extras.get("nigstoryupdphotos");
						storyIconUrl = ((ImageUrl) storyImages.get(0)).getUrl();
					}
					map_story.put("story_icon", storyIconUrl);
					params.put("product_story",gson.toJson(map_story));
				}
			}
			if (extras.get("goodsmodelnums") != null) {
				// Each map holds model, market_price, price, instock, styid and proid, and it is
				// sent as a JSON array only when it is non-empty.
				modelList = (List<Map<String, String>>) extras.get("goodsmodelnums");// 型号，市场价，价格，库存，商品id
				if (modelList.size() > 0) {
					params.put("model", gson.toJson(modelList));
				}

			}
			if (!pcEditorFlag.isEmpty() && "1".equals(pcEditorFlag)) {
				params.put("description", descriptionText);
			} else if (extras.getStringArray("nigaddowngoods") != null) {// 商品描述
				params.put("category", "" + Integer.valueOf(categoryInfo[2]));
				Map<String, Object> map_before = new HashMap<>();
				map_before.put("content", goodsContents);
				params.put("description", gson.toJson(map_before));
			}
			new HttpClient().post(this, "https://shop.example/products/createproduct", params,
					new SelfSupportCallback(this));
		} catch (Exception e) {
			e.printStackTrace();
			dismissLoadingDialog();
		}
	}

	/**
	 * 退出确认
	 * */
	final void confirmExit() {
		// The yes and no buttons are handled by SelfSupportDialogListener.
		TripleTextDialog dialog = new TripleTextDialog(this, getResources()
				.getString(R.string.ask_exit_product), "是", "否");
		dialog.setCallback(new SelfSupportDialogListener(this));
		dialog.show();
	}

	/**
	 * 检查输入的商品信息
	 * */
	boolean checkInput() {
		// icons ends with the add-photo tile, so fewer than two entries means no real picture was
		// added.
		if (iconAdapter.getShopicons().size() < 2) {
			showToast("请添加商品图片");
			return false;
		}
		if (nameInput.getText().toString().trim().isEmpty()) {
			showToast("请填写商品名称");
			return false;
		}
		if (marketPriceInput.getText().toString().trim().isEmpty()) {
			showToast("请填写产品售价");
			return false;
		}
		// Stock is checked with the same price rule, so "0" and "05" are rejected but "1.5"
		// passes.
		if (isInvalidPrice(marketPriceInput.getText().toString().trim())) {
			showToast("产品售价不能为0");
			marketPriceInput.setText("");
			marketPriceInput.setFocusable(true);
			return false;
		}
		if (freightInput.getText().toString().trim().isEmpty()) {
			showToast("请填写运费");
			return false;
		}
		String freight = freightInput.getText().toString().trim();
		// 运费允许为0，只检查格式
		boolean invalidFreight = freight.contains(".")
				&& (freight.indexOf(".") != freight.lastIndexOf(".") || freight.indexOf(".") + 3 < freight.length())
				|| (freight.length() == 2 && "0".equals(String.valueOf(freight.charAt(0))))
				|| (freight.length() > 2 && "0".equals(String.valueOf(freight.charAt(0)))
						&& !".".equals(String.valueOf(freight.charAt(1))));
		if (invalidFreight) {
			showToast("请输入正确的运费");
			freightInput.setText("0");
			freightInput.setFocusable(true);
			return false;
		}
		if (stockInput.getText().toString().trim().isEmpty()) {
			showToast("请填写库存值");
			return false;
		}
		if (isInvalidPrice(stockInput.getText().toString().trim())) {
			showToast("库存值不能为0");
			stockInput.setText("");
			stockInput.setFocusable(true);
			return false;
		}
		String category = categoryText.getText().toString().trim();
		// "未填写" is the placeholder onCreate shows, so it counts as empty.
		if (category.isEmpty() || "未填写".equals(category)) {
			showToast("请选择产品类目");
			return false;
		}
		// In PC-editor mode the description is plain text; otherwise the bundle must hold a
		// non-empty goodsContents list.
		if (!pcEditorFlag.isEmpty() && "1".equals(pcEditorFlag)
				|| extras.get("goodsContents") != null && ((ArrayList) extras.get("goodsContents")).size() > 0) {
			return true;
		}
		showToast("请填写产品详情");
		return false;
	}

	/**
	 * 故事图片为本地图片时先上传，返回 false 表示正在上传
	 * */
	@SuppressWarnings("unchecked")
	boolean uploadStoryIconIfNeeded() {
		// Only the first story photo is checked; a false return means an upload with code 0 was
		// started and the caller should wait for it.
		if (extras.get("nigstoryupdphotos") != null) {
			storyPhotos = (ArrayList<ImageUrl>) extras.get("nigstoryupdphotos");
			if (storyPhotos.size() > 0 && storyPhotos != null && extras.getStringArray("nigstoryupd") != null
					&& storyPhotos.get(0).getLocalurl() != null && !storyPhotos.get(0).getLocalurl().isEmpty()) {
				storyPhotoPaths.clear();
				storyPhotoPaths.add(storyPhotos.get(0).getLocalurl());
				uploadPhotos(storyPhotoPaths, 0);
				return false;
			}
		}
		return true;
	}

	/**
	 * 上传商品描述中的本地图片，没有则直接上传图标
	 * */
	@SuppressWarnings("unchecked")
	void uploadGoodsContents() {
		// Description images that are already remote are skipped by collectLocalUrls; with no
		// local images the flow goes straight on to the icon stage.
		boolean uploading = false;
		if (extras.get("goodsContents") != null) {
			goodsContents = (ArrayList<StoryContent>) extras.get("goodsContents");
			showLoadingDialog(getString(R.string.submitting_product));
			if (goodsContents.size() > 0 && goodsContents != null && collectLocalUrls(goodsContents).size() > 0) {
				uploading = true;
				uploadContentImages(collectLocalUrls(goodsContents), 2);
			}
		}
		if (!uploading) {
			showLoadingDialog(getString(R.string.submitting_product));
			uploadPendingIcons();
		}
	}

	void markReady() {
		isReady = true;
	}

	/**
	 * 得到待上传的本地图片地址
	 * */
	static ArrayList<String> collectLocalUrls(ArrayList<StoryContent> goodsContent) {
		// Keeps only entries with a non-empty local path, in order, so [local a, remote, local b]
		// gives [a, b].
		ArrayList<String> iconPaths = new ArrayList<String>();
		for (int i = 0; i < goodsContent.size(); i++) {
			if (goodsContent.get(i).getLocalurl() == null
					|| goodsContent.get(i).getLocalurl().isEmpty()) {
				continue;
			}
			iconPaths.add(goodsContent.get(i).getLocalurl());
		}
		return iconPaths;
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request codes: 1 gallery, 2 camera, 3 category, 4 description, 5 models, 6 story.
		switch (requestCode) {
		case 1:// 相册
			// Result 2001 returns a list of paths and 2002 a single path; both go through the
			// pending buffer.
			if (resultCode == 2001) {
				ArrayList<String> paths = data.getStringArrayListExtra("photos");
				pendingPhotos.addAll(paths);
				addPendingPhotos();
			}
			if (resultCode == 2002) {
				String path = data.getStringExtra("photos");
				pendingPhotos.add(path);
				addPendingPhotos();
			}
			break;
		case 2:// 拍照
			File f = new File(cameraPath);
			cameraPath = f.getPath();
			// Only a photo file that actually exists is added.
			if (f.isFile()) {
				pendingPhotos.add(cameraPath);
				addPendingPhotos();
			}
			break;
		case 3:// 分类
			if (resultCode == RESULT_OK) {
				extras = data.getExtras();
				// The returned bundle replaces extras, and its category array replaces
				// categoryInfo, whose slot 0 is the name shown.
				categoryInfo = extras.getStringArray("nigaddowngoods");
				// 分类 描述 id
				categoryText.setText(categoryInfo[0]);
			}
			break;
		case 4:// 描述
			if (resultCode == RESULT_OK) {
				extras = data.getExtras();
				descriptionStatus.setText("已填写");
			}
			break;
		case 5:// 型号
			if (RESULT_OK == resultCode) {
				extras = data.getExtras();
				modelList = (List<Map<String, String>>) data.getExtras().get("goodsmodelnums");
				// With no models, price and stock fields become editable again; with models they
				// are locked and the count is shown, for example "3个型号".
				if (modelList.size() == 0) {
					marketPriceInput.setFocusable(true);
					marketPriceInput.setFocusableInTouchMode(true);
					salePriceInput.setFocusable(true);
					salePriceInput.setFocusableInTouchMode(true);
					stockInput.setFocusable(true);
					stockInput.setFocusableInTouchMode(true);
					modelStatus.setText("未添加");
				} else {
					marketPriceInput.setFocusable(false);
					salePriceInput.setFocusable(false);
					stockInput.setFocusable(false);
					modelStatus.setText(modelList.size() + "个型号");
				}
				if (extras.getString("shopmarketprice") != null && !"".equals(extras.getString("shopmarketprice"))) {
					marketPriceInput.setText(extras.getString("shopmarketprice"));
				}
				if (extras.getString("shopweimaiprice") != null) {
					String shopweimaiprice = extras.getString("shopweimaiprice");
					"".equals(shopweimaiprice);
				}
				if (extras.getString("shoprepertorynum") != null
						&& !"".equals(extras.getString("shoprepertorynum"))) {
					stockInput.setText(extras.getString("shoprepertorynum"));
				}
			}
			break;
		case 6:// 故事
			if (resultCode == RESULT_OK) {
				extras = data.getExtras();
				storyStatus.setText("已填写");
			}
			break;
		}
		// Called for every request code, after this class's handling.
		super.onActivityResult(requestCode, resultCode, data);
	}
	@SuppressWarnings("unchecked")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_newlyincreasedgoodsselfsupport);
		// Registers the screen with the application's activity list.
		AppApplication.getInstance().addActivity(this);
		intent = this.getIntent();
		if (intent.getExtras() != null) {
			extras = intent.getExtras();
			// An edit passes the server's product JSON under "data"; its "data.products" object is
			// flattened into extras below.
			if (extras.getString("data") != null
					&& !extras.getString("data").isEmpty()) {

				String data = extras.getString("data");
				try {
					JSONObject jsonObject = new JSONObject(data)
							.getJSONObject("data");
					// org.json getString throws on a missing key, so the first absent field ends
					// parsing and later keys stay unset, as the empty catch ignores the error.
					if (jsonObject.getJSONObject("products").getString(
							"is_pceditor") != null
							&& !jsonObject.getJSONObject("products").getString(
									"is_pceditor").isEmpty()) {
						pcEditorFlag = jsonObject.getJSONObject("products").getString(
								"is_pceditor");
					}

					if (jsonObject.getJSONObject("products").getString("proid") != null) {
						String proid = jsonObject.getJSONObject("products")
								.getString("proid");
						extras.putString("proid", proid);
					}
					if (jsonObject.getJSONObject("products")
							.getString("goods_icon") != null) {
						String goods_icon = jsonObject
								.getJSONObject("products").getString(
										"goods_icon");
						// "a,b" becomes ["a", "b"], which initViews then takes as edit mode.
						String[] icons = goods_icon.split(",");
						extras.putStringArray("good_icons", icons);
					}

					if (jsonObject.getJSONObject("products")
							.getString("goods_name") != null) {
						String goods_name = jsonObject
								.getJSONObject("products").getString(
										"goods_name");
						extras.putString("shopname", goods_name);

					}

					if (jsonObject.getJSONObject("products").getString(
							"market_price") != null) {
						String market_price = jsonObject.getJSONObject(
								"products").getString("market_price");
						extras.putString("shopmarketprice", market_price);

					}
					if (jsonObject.getJSONObject("products").getString("price") != null) {
						String price = jsonObject.getJSONObject("products")
								.getString("price");
						extras.putString("shopweimaiprice", price);
					}
					if (jsonObject.getJSONObject("products")
							.getString("freight") != null) {
						String freight = jsonObject.getJSONObject("products")
								.getString("freight");
						extras.putString("shopfreight", freight);

					}
					if (jsonObject.getJSONObject("products")
							.getString("instock") != null) {
						String instock = jsonObject.getJSONObject("products")
								.getString("instock");
						extras.putString("shoprepertorynum", instock);
					}
					// Filled as [category_name, null, category]; slot 1, the description, is left
					// null.
					String[] catearray = new String[3];
					if (jsonObject.getJSONObject("products").getString(
							"category") != null) {
						catearray[2] = jsonObject.getJSONObject("products")
								.getString("category");
						catearray[0] = jsonObject.getJSONObject("products")
								.getString("category_name");
					}
					extras.putStringArray("nigaddowngoods", catearray);
					if (!pcEditorFlag.isEmpty() && "1".equals(pcEditorFlag)) {
						if (jsonObject.getJSONObject("products").getString("description") != null
								&& !jsonObject.getJSONObject("products").getString("description").isEmpty()) {
							descriptionText = jsonObject.getJSONObject("products").getString("description");
						}
					} else if (jsonObject.getJSONObject("products").getString("description") != null
							&& !jsonObject.getJSONObject("products").getString("description").isEmpty()) {
						List<StoryContent> goodsContents = new ArrayList<StoryContent>();
						Gson gson = new Gson();
						// The description JSON is read as a map whose "content" entry is used as
						// the StoryContent list.
						Map<String, Object> description = (Map<String, Object>) gson.fromJson(jsonObject.getJSONObject("products").getString("description"), new SelfSupportStoryMapType(this).getType());
						goodsContents.addAll((Collection<StoryContent>) description.get("content"));
						extras.putSerializable("goodsContents",(Serializable) goodsContents);
					}
					if (jsonObject.getJSONObject("products")
							.getString("iswsmarket") != null) {
						extras.putString(
								"iswsmarket",
								jsonObject.getJSONObject("products").getString(
										"iswsmarket"));
					}
					// Models are read only when has_model is "1"; each array entry becomes a map
					// with six string fields.
					if (jsonObject.getJSONObject("products").getString(
							"has_model") != null
							&& "1".equals(jsonObject.getJSONObject("products")
									.getString("has_model"))) {
						List<Map<String, String>> models = new ArrayList<Map<String, String>>();
						for (int i = 0; i < jsonObject
								.getJSONObject("products").getJSONArray("model").length(); i++) {
							JSONObject modelJson = (JSONObject) jsonObject
									.getJSONObject("products").getJSONArray(
											"model").get(i);
							Map<String, String> modelMap = new HashMap<String, String>();
							modelMap.put("model", modelJson.getString("model"));
							modelMap.put("market_price",
									modelJson.getString("market_price"));
							modelMap.put("price", modelJson.getString("price"));
							modelMap.put("instock", modelJson.getString("instock"));
							modelMap.put("styid", modelJson.getString("styid"));
							modelMap.put("proid", modelJson.getString("proid"));
							models.add(modelMap);
						}
						extras.putSerializable("goodsmodelnums",(Serializable) models);
					}
					// A PC-edited story is kept as its raw string; otherwise the story's icon,
					// title and id are stored as separate keys.
					if ("1".equals(pcEditorFlag)) {
						if (jsonObject.get("story") != JSONObject.NULL && !jsonObject.isNull("story")) {
							storyText = jsonObject.getString("story");// 获取故事信息
						}
					} else {
						if (jsonObject.get("story") != JSONObject.NULL && !jsonObject.isNull("story")) {
							ArrayList<ImageUrl> storePhotos = new ArrayList<ImageUrl>();
							List<StoryContent> storyContents = new ArrayList<StoryContent>();
							ImageUrl imageUrl = new ImageUrl();
							imageUrl.setUrl(jsonObject.getJSONObject("story").getString("story_icon"));
							storePhotos.add(imageUrl);
							// Only the title slot is set; slot 1 stays null.
							String s[] = new String[2];
							s[0] = jsonObject.getJSONObject("story").getString("story_title");// 标题
							String id = jsonObject.getJSONObject("story").getString("id");
							if (jsonObject.getJSONObject("story").getString("story_content") != null && !jsonObject.getJSONObject("story").getString("story_content").isEmpty()) {
								Gson gson = new Gson();
								storyContents.addAll((Collection<StoryContent>) gson.fromJson(jsonObject.getJSONObject("story").getString("story_content"), new SelfSupportStoryListType(this).getType()));
								extras.putSerializable("storyContents",(Serializable) storyContents);
							}
							extras.putStringArray("nigstoryupd", s);
							extras.putSerializable("nigstoryupdphotos",(Serializable) storePhotos);
							extras.putString("styid", id);
						}
					}
				} catch (Exception e) {
				}

			}
		}
		// initViews reads extras, so extras must be set before this call.
		initViews();
		localIconPaths = new ArrayList<String>();
		storyPhotoPaths = new ArrayList<String>();
		if (extras.getStringArray("nigaddowngoods") != null) {
			categoryInfo = extras.getStringArray("nigaddowngoods");
		}
		// The description label counts as filled unless slot 1 is "" or "null"; slot 0 controls
		// the category label the same way.
		if (extras.getStringArray("nigaddowngoods") != null
				&& !"".equals(extras.getStringArray("nigaddowngoods")[1])
				&& !"null".equals(extras.getStringArray("nigaddowngoods")[1])) {// 描述的判断
			descriptionStatus.setText("已填写");
		} else {
			descriptionStatus.setText("未填写");
		}
		if (extras.getStringArray("nigaddowngoods") != null
				&& !"".equals(extras.getStringArray("nigaddowngoods")[0])
				&& !"null".equals(extras.getStringArray("nigaddowngoods")[0])) {// 分类的判断
			categoryText.setText(categoryInfo[0]);
		} else {
			categoryText.setText("未填写");
		}
		// Uses the same lock and unlock rule as request code 5 in onActivityResult.
		if (extras.get("goodsmodelnums") != null) {
			modelList = (List<Map<String, String>>) extras.get("goodsmodelnums");
			if (modelList.size() == 0) {
				marketPriceInput.setFocusable(true);
				marketPriceInput.setFocusableInTouchMode(true);
				salePriceInput.setFocusable(true);
				salePriceInput.setFocusableInTouchMode(true);
				stockInput.setFocusable(true);
				stockInput.setFocusableInTouchMode(true);
				modelStatus.setText("未添加");
			} else {
				marketPriceInput.setFocusable(false);
				salePriceInput.setFocusable(false);
				stockInput.setFocusable(false);
				modelStatus.setText(modelList.size() + "个型号");
			}

		}
		if (extras.get("nigstoryupdphotos") != null
				&& ((ArrayList) extras.get("nigstoryupdphotos")).size() > 0) {
			storyStatus.setText("已填写");
		}
		// Prefills the inputs from values put in extras by the caller or by the JSON parsed above.
		if (extras.getString("shopname") != null
				&& !"".equals(extras.getString("shopname"))) {
			nameInput.setText(extras.getString("shopname"));
		}
		if (extras.getString("shopmarketprice") != null
				&& !"".equals(extras.getString("shopmarketprice"))) {
			marketPriceInput.setText(extras.getString("shopmarketprice"));
		}
		if (extras.getString("shopweimaiprice") != null) {
			String shopweimaiprice = extras.getString("shopweimaiprice");
			"".equals(shopweimaiprice);
		}
		if (extras.getString("shopfreight") != null
				&& !"".equals(extras.getString("shopfreight"))) {
			freightInput.setText(extras.getString("shopfreight"));
		}
		if (extras.getString("shoprepertorynum") != null
				&& !"".equals(extras.getString("shoprepertorynum"))) {
			stockInput.setText(extras.getString("shoprepertorynum"));
		}
	}

	/**
	 * 点击事件
	 * */

	 View.OnClickListener clickListener = new SelfSupportClickListener(this);
	/**
	 * 列表项点击事件
	 * */
	 AdapterView.OnItemClickListener itemClickListener = new ItemClickHandler(this);

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back opens the exit confirmation and skips the superclass, so the default back handling
		// does not run.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			confirmExit();
			return false;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

}
