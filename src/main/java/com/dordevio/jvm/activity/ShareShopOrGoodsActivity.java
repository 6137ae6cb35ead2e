/*
 * Builds a share screen for either the user's shop or one product and sends the share through
 * ShareSDK platforms. onCreate fills a grid of six platform entries. Depending on the "type"
 * extra, it takes the image, title, text and link from MainProfileActivity.shopInfo or from the
 * static ProfileShopgoodsminiteActivity.productsInfo, so the matching one must be populated before
 * this screen opens. share collects the grid entries marked as selected and calls the matching
 * shareTo methods, which build their parameters from the fields set in onCreate. Result callbacks
 * go to separate listener objects that receive this activity.
 */
package com.dordevio.jvm.activity;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.dordevio.jvm.R;
import com.dordevio.jvm.adapter.ClassifyAdapter;
import com.dordevio.jvm.common.NetworkUtil;
import com.dordevio.jvm.common.SharedPrefsHelper;
import com.dordevio.jvm.config.AppApplication;
import com.dordevio.jvm.parser.ProductsInfo;
import com.dordevio.jvm.widget.NigGridview;
import com.dordevio.jvm.widget.pictureprocessing.RoundedCornersImage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ShareShopOrGoodsActivity extends BaseActivity {
	ProductsInfo productInfo;
	private Context activityContext;
	private RoundedCornersImage productImage;
	private TextView shareDescText;
	private TextView shareHintText;
	private TextView titleText;
	private TextView priceText;
	private TextView nameText;
	private NigGridview platformGrid;
	private RelativeLayout leftLayout;
	private RelativeLayout rightLayout;
	private Bundle extras;
	private String shareText;
	private String shareUrl;
	private Map<String, String> urlParams;
	private String imageUrl;
	private String shareTitle;

	/**
	 * shareContent joins the share text and the link into one string, which only the Weibo share
	 * uses.
	 */
	String webUrl, shareContent;
	private LinearLayout backLayout;
	private ClassifyAdapter platformAdapter;
	private ArrayList<HashMap<String, Object>> platformItems;
	
	/**
	 * Weibo gets only shareContent and the image, so the link travels inside the text rather than
	 * as its own URL field; ShareSDK is initialized again here before the platform is fetched.
	 */
	final void shareToWeibo() {
		ShareSDK.initSDK(this);
		QQ.ShareParams sp = new QQ.ShareParams();
		sp.setText(shareContent);
		sp.setImageUrl(imageUrl);
		
		Platform weibo = ShareSDK.getPlatform(SinaWeibo.NAME);
		
		// Each shareTo method dismisses the loading dialog that share showed, before calling share
		// on the platform.
		dismissLoadingDialog();

		weibo.setPlatformActionListener(new ShareSinaPlatformListener(this));
	    weibo.SSOSetting(true);
	    weibo.share(sp);
	}
	
	final void shareToQQ() {
		Platform qq = ShareSDK.getPlatform(this, QQ.NAME);
		qq.SSOSetting(false);
		QQ.ShareParams sp = new QQ.ShareParams();
		sp.setTitle(shareTitle);
		sp.setTitleUrl(shareUrl);
		sp.setText(shareText);
		sp.setImageUrl(imageUrl);

		dismissLoadingDialog();
		
		qq.setPlatformActionListener(new ShareQqPlatformListener(this));
	    qq.share(sp);
	}

	/** 分享到QQ空间 */
	public final void shareToQZone() {
		QQ.ShareParams sp = new QQ.ShareParams();
		sp.setTitle(shareTitle);
		sp.setTitleUrl(shareUrl);
		sp.setText(shareText);
		sp.setImageUrl(imageUrl);
		sp.setSite("闪卖");
		sp.setSiteUrl(shareUrl);
		
		Platform qzone = ShareSDK.getPlatform(QZone.NAME);
		
		dismissLoadingDialog();
		
		qzone.setPlatformActionListener(new QzoneShareListener(this));
	    qzone.share(sp);
	}

	/** 分享到朋友圈 */
	public final void shareToWechatMoments() {
		QQ.ShareParams sp = new QQ.ShareParams();
		// WeChat shares are sent as web pages with the link in setUrl, while the QQ and QZone
		// methods pass it through setTitleUrl.
		sp.setShareType(Platform.SHARE_WEBPAGE);
		sp.setTitle(shareTitle);
		sp.setText(shareText);
		sp.setUrl(shareUrl);
		sp.setImageUrl(imageUrl);

		Platform moments = ShareSDK.getPlatform("WechatMoments");
		
		dismissLoadingDialog();
		
		moments.setPlatformActionListener(new WechatMomentsShareListener(this));
	    moments.SSOSetting(false);
	    moments.share(sp);
	}
	
	/** 分享到微信 */
	public final void shareToWechat() {
		QQ.ShareParams sp = new QQ.ShareParams();
		sp.setShareType(Platform.SHARE_WEBPAGE);
		sp.setTitle(shareTitle);
		sp.setText(shareText);
		sp.setUrl(shareUrl);
		sp.setImageUrl(imageUrl);

		Platform weixin = ShareSDK.getPlatform("Wechat");
		
		dismissLoadingDialog();
		
		
		weixin.setPlatformActionListener(new WechatFriendShareListener(this));
	    weixin.SSOSetting(false);
	    weixin.share(sp);
	}

	View.OnClickListener clickListener = new ShareShopOrGoodsClickListener(this);
	AdapterView.OnItemClickListener itemClickListener = new ShareShopOrGoodsItemClickListener(this);	// 分享选项选择监听器
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shareshop);
		AppApplication.getInstance().addActivity(this);
		ShareSDK.initSDK(this);	// ShareSDK初始化
		activityContext = this;
		// extras starts null, so on creation the image loader is initialized and the intent extras
		// are cached.
		if (extras == null) {
			ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(this).build());
			extras = getIntent().getExtras();
		}
		productImage = (RoundedCornersImage) findViewById(R.id.iv_shareprofile);
		titleText = (TextView) findViewById(R.id.tv_top_title);
		shareHintText = (TextView) findViewById(R.id.tv_shareprofile_content01);
		shareDescText = (TextView) findViewById(R.id.tv_shareprofile_content02);
		nameText = (TextView) findViewById(R.id.tv_shareprofile_name);
		priceText = (TextView) findViewById(R.id.tv_shareprofile_price);
		platformGrid = (NigGridview) findViewById(R.id.gv_profile_share);
		leftLayout = (RelativeLayout) findViewById(R.id.rl_share_left);
		rightLayout = (RelativeLayout) findViewById(R.id.rl_share_right);
		backLayout =(LinearLayout)findViewById(R.id.ll_top_left);
		
		leftLayout.setOnClickListener(clickListener);
		rightLayout.setOnClickListener(clickListener);
		backLayout.setOnClickListener(clickListener);
		urlParams = new HashMap<String, String>();
		
		// name and image are matched by index, so both arrays must keep the same length and order.
		String name[] = { "微博", "微信", "朋友圈", "QQ", "QQ空间","短信" };
		int image[] = { R.drawable.classify_weibo, R.drawable.classify_weixin, R.drawable.classify_pyq, R.drawable.classify_qq, R.drawable.classify_zone,R.drawable.classify_sms};

		if (platformItems == null) {
			platformItems = new ArrayList<HashMap<String, Object>>();
			platformAdapter = new ClassifyAdapter(this, platformItems);
			platformGrid.setAdapter(platformAdapter);
		}
		
		for (int i = 0; i < name.length; i++) {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("iv_gvnigclassify", image[i]);
			map.put("tv_gvnigclassify", name[i]);
			// Every entry starts with id "0"; share treats only entries whose id is "1" as
			// selected.
			map.put("id", "0");
			platformItems.add((HashMap<String, Object>) map);
		} platformAdapter.notifyDataSetChanged();
		
		platformGrid.setOnItemClickListener(itemClickListener);
		
		// Only a "type" extra equal to "shop" takes the shop branch; any other value, or none,
		// builds a product share.
		if(getIntent().getStringExtra("type")!= null && "shop".equals(getIntent().getStringExtra("type"))){
			imageUrl= "http://203.0.113.10:9999"+MainProfileActivity.shopInfo.get("icon");
			Glide.with(this).load("http://203.0.113.10:9999"+MainProfileActivity.shopInfo.get("icon"))
			  .diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.default_image).centerCrop().into(productImage);
			nameText.setText(MainProfileActivity.shopInfo.get("shop_name").toString());
			shareTitle=(String) MainProfileActivity.shopInfo.get("shop_name");
			priceText.setText("欢迎来到我的闪卖小店");
			shareText = "快来围观我的闪卖店铺，好货多多，惊喜不断";
			shareHintText.setText("分享您的店铺");	
			shareDescText.setText("将您的店铺分享给您的好友");
			titleText.setText("分享店铺");
			// The shop link uses the shop_id saved in shared preferences, or an empty id when none
			// is stored.
			String id =SharedPrefsHelper.getString(this, "shop_id", "");
			shareUrl="http://www.shop.example/htmls/shop.html?shopid="+id;
			webUrl="http://www.shop.example/htmls/shop.html?shopid="+id;
			shareContent=shareText+"http://www.shop.example/htmls/shop.html?shopid="+id;
		}else{
			titleText.setText("分享售卖");	
			shareHintText.setText("分享您的商品");
			shareDescText.setText("将您的商品分享给您的好友");
			productInfo = ProfileShopgoodsminiteActivity.productsInfo;
			
			// Goods_icon holds comma-separated paths and only the first is used: "/a.jpg,/b.jpg"
			// gives "/a.jpg", appended to the host that jp selects. With no icon, imageUrl stays
			// null and no image is loaded.
			if (productInfo.getGoods_icon() != null) {
				
				if (getIntent().getStringExtra("jp") !=null && "1".equals(getIntent().getStringExtra("jp"))) {	//专场商品
					imageUrl = "http://image.shop.example"+productInfo.getGoods_icon().split(",")[0];
				} else {	//闪卖的商品
					imageUrl = "http://203.0.113.10:9999"+productInfo.getGoods_icon().split(",")[0];
				}
				
				Glide.with(activityContext).load(imageUrl)
				.diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.default_image).centerCrop().into(productImage);
			}

			String url = getIntent().getStringExtra("url");
			Log.e("pro_id==", url);
			// Parsing starts at the first "pro_id" in the URL, so any keys before it are skipped;
			// "x?a=1&pro_id=9&otherid=3&agencyid=4" yields pro_id 9, otherid 3 and agencyid 4.
			String pro_id = url.substring(url.indexOf("pro_id"));
			Log.e("pro_id==", pro_id);
			String[] pairs = pro_id.split("&");
			for (int i = 0; i < pairs.length; i++) {
				urlParams.put(pairs[i].split("=", 2)[0], pairs[i].split("=", 2)[1]);
			}
			// otherid and agencyid are appended only when both are present, and the pro_id in the
			// link comes from productInfo, not from the parsed URL.
			if (urlParams.get("otherid") == null	|| urlParams.get("agencyid")==null) {
				shareUrl = "http://www.shop.example/htmls/goods.html?pro_id=" + productInfo.getProid();
			}else {
				shareUrl ="http://www.shop.example/htmls/goods.html?pro_id="+productInfo.getProid()+"&otherid="+urlParams.get("otherid")+"&agencyid="+urlParams.get("agencyid");
			}

			nameText.setText(productInfo.getGoods_name());
			shareTitle=productInfo.getGoods_name();
			priceText.setText("价格： ￥" + productInfo.getMarket_price());
			shareText ="价格： ￥"  + productInfo.getMarket_price();
			webUrl=shareUrl;
			// With name "Tea" and price 12 this gives "Tea,只卖￥12," followed by shareUrl.
			shareContent =shareTitle+",只卖￥"+productInfo.getMarket_price()+","+shareUrl;
			
		}
		
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Whenever the screen resumes without a network connection, it shows a toast and closes.
		if (!NetworkUtil.isNetworkAvailable(this)) {
			showToast(getString(R.string.network_fail));
			finish();
		}
	}


	/**
	 * The selected entry names are joined into one string and tested with contains, so one call
	 * can share to several platforms. Selecting 微信 and QQ gives "微信QQ", which runs shareToQQ and
	 * then shareToWechat, each preceded by the loading dialog.
	 */
	public void share(View v) {
		ArrayList<HashMap<String, Object>> item = platformAdapter.getItems();
		String type = "";
		for (int i = 0; i < item.size(); i++) {
			if("1".equals(item.get(i).get("id"))){
				type +=item.get(i).get("tv_gvnigclassify").toString();
			}
		}if(type.contains("QQ")){
			showLoadingDialog("正在分享，请稍后...");
			shareToQQ();
		}if(type.contains("微博")){
			showLoadingDialog("正在分享，请稍后...");
			shareToWeibo();
		}if(type.contains("微信")){
			showLoadingDialog("正在分享，请稍后...");
			shareToWechat();
		}if(type.contains("朋友圈")){
			showLoadingDialog("正在分享，请稍后...");
			shareToWechatMoments();
		}
	}
}
