/*
 * Lists the seller's orders under four tabs, each order type 1 to 4 backed by its own list and
 * adapter, and runs order actions. tabType selects which list updateEmptyView inspects. onCreate
 * starts on type 2 with an OrderCloseAdapter over orderListTwo and fires the first load.
 * loadOrders posts the uid, token and type, and OrderListResponseHandler receives the reply along
 * with that type; postOrderAction sends an action request that OrderActionResponseHandler handles
 * with the action and row position. The static dialogs and the express company loader read the
 * static instance, so they work only after onCreate has stored it.
 */
package com.dordevio.jvm.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dordevio.jvm.R;
import com.dordevio.jvm.adapter.FailedOrderAdapter;
import com.dordevio.jvm.adapter.OrderButtonsAdapter;
import com.dordevio.jvm.adapter.OrderCloseAdapter;
import com.dordevio.jvm.adapter.OrderSuccessAdapter;
import com.dordevio.jvm.common.SharedPrefsHelper;
import com.dordevio.jvm.common.TripleTextDialog;
import com.dordevio.jvm.config.AppApplication;
import com.dordevio.jvm.http.HttpClient;
import com.dordevio.jvm.http.RequestParams;
import com.dordevio.jvm.parser.ExpressCompany;
import com.dordevio.jvm.parser.Order;
import com.dordevio.jvm.widget.NoScrollListView;
import com.dordevio.jvm.widget.pullltorefresh.PullToRefreshLayout;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

@SuppressLint("ResourceAsColor")
public class OrderManagerActivity extends BaseActivity {

	/**
	 * Current tab as an order type from 1 to 4. It starts at 2 to match the list loaded in
	 * onCreate.
	 */
	int tabType = 2;
	LinearLayout emptyLayout;
	private RelativeLayout tabLayoutOne;
	private RelativeLayout tabLayoutTwo;
	private RelativeLayout tabLayoutThree;
	private RelativeLayout tabLayoutFour;
	TextView tabTextOne, tabTextTwo, tabTextThree, tabTextFour;
	View tabIndicatorOne, tabIndicatorTwo, tabIndicatorThree,
			tabIndicatorFour;
	PullToRefreshLayout refreshLayout;
	NoScrollListView orderListView;
	/**
	 * Flags passed to loadOrders: 1 asks for the next page, and 0 asks for a fresh load with a
	 * loading dialog.
	 */
	int loadMoreFlag = 1;
	int initialFlag = 0;
	OrderCloseAdapter orderAdapter;
	OrderButtonsAdapter orderAdapterTwo;
	OrderSuccessAdapter orderAdapterThree;
	FailedOrderAdapter orderAdapterFour;
	private LinearLayout backLayout;
	ArrayList<Order> orderListOne;
	Handler refreshHandler;
	Handler loadHandler;
	/**
	 * Static, so the parsed company list is shared by every instance and survives this activity
	 * being recreated.
	 */
	static ArrayList<ExpressCompany> expressCompanies;
	static int selectedCompanyIndex = 0;
	/**
	 * Most recently created activity, used as the context by the static dialog helpers.
	 */
	static OrderManagerActivity instance;
	ArrayList<Order> orderListTwo;
	ArrayList<Order> orderListThree;
	ArrayList<Order> orderListFour;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_manager);
		AppApplication.getInstance().addActivity(this);
		instance = this;
		tabLayoutOne = (RelativeLayout) findViewById(R.id.relativeLayout1);
		tabLayoutTwo = (RelativeLayout) findViewById(R.id.relativeLayout2);
		tabLayoutThree = (RelativeLayout) findViewById(R.id.relativeLayout3);
		tabLayoutFour = (RelativeLayout) findViewById(R.id.relativeLayout4);
		tabTextOne = (TextView) findViewById(R.id.tab_text_1);
		tabTextTwo = (TextView) findViewById(R.id.tab_text_2);
		tabTextThree = (TextView) findViewById(R.id.tab_text_3);
		tabTextFour = (TextView) findViewById(R.id.tab_text_4);
		tabIndicatorOne = findViewById(R.id.view1);
		tabIndicatorTwo = findViewById(R.id.view2);
		tabIndicatorThree = findViewById(R.id.view3);
		tabIndicatorFour = findViewById(R.id.view4);
		orderListView = (NoScrollListView) findViewById(R.id.list_order);
		backLayout = (LinearLayout) findViewById(R.id.backLayout);
		emptyLayout = (LinearLayout) findViewById(R.id.ll_empty);
		backLayout.setOnClickListener(new OrderManagerTabClickListener(this));
		tabLayoutOne.setOnClickListener(new OrderManagerTabClickListener(this));
		tabLayoutTwo.setOnClickListener(new OrderManagerTabClickListener(this));
		tabLayoutThree.setOnClickListener(new OrderManagerTabClickListener(
				this));
		tabLayoutFour
				.setOnClickListener(new OrderManagerTabClickListener(this));
		refreshLayout = ((PullToRefreshLayout) findViewById(R.id.refresh_view));
		refreshLayout
				.setOnRefreshListener(new OrderPullRefreshListener(this));
		// Fields start out null in a new activity, so each handler is created once per instance.
		if (refreshHandler == null) {
			refreshHandler = new OrderListHandler(this);
		}
		if (loadHandler == null) {
			loadHandler = new OrderManagerMessageHandler(this);
		}
		// Init data
		if (orderListTwo == null) {
			// Only type 2 gets its list and adapter here. The other three lists are left null by
			// onCreate, and a load-more for their type reads their size, so they must exist first.
			orderListTwo = new ArrayList<Order>();
			orderAdapter = new OrderCloseAdapter(OrderManagerActivity.this,
					orderListTwo);
			orderListView.setAdapter(orderAdapter);
			loadOrders(2, initialFlag);
		}
	}

	/**
	 * 从web端加载订单数据
	 */
	private void loadOrders(int type, int flag) {
		try {
			RequestParams params = new RequestParams();
			String uid = SharedPrefsHelper.getString(this, "user_id", "");
			String token = SharedPrefsHelper.getString(this, "tokens", "");
			params.put("uid", uid);
			params.put("token", token);
			params.put("type", type + "");
			// Paging is by offset: pg is the current size of the tab's list, so with 20 orders
			// shown the next request sends pg "20". A fresh load sends no pg and shows the loading
			// dialog instead; an unknown type sends no pg either.
			if (flag == loadMoreFlag) {
				switch (type) {
				case 1:
					params.put("pg", orderListOne.size() + "");
					break;
				case 2:
					params.put("pg", orderListTwo.size() + "");
					break;
				case 3:
					params.put("pg", orderListThree.size() + "");
					break;
				case 4:
					params.put("pg", orderListFour.size() + "");
					break;
				default:
					break;
				}
			} else {
				showLoadingDialog(getString(R.string.local_loading));
			}
			// The type travels with the response handler so the reply can be matched to the right
			// tab's list.
			new HttpClient().post(OrderManagerActivity.this,
					"http://www.shop.example/orders/orderMng", params,
					new OrderListResponseHandler(this, type));
		} catch (Exception e) {
			// Dismissing here covers the case where the loading dialog was shown before the
			// request threw.
			dismissLoadingDialog();
			showToast(e.getMessage());
		}
	}

	/**
	 * Static bridge to the private loadOrders that takes the activity explicitly.
	 */
	static void startLoadOrders(OrderManagerActivity activity, int type,
			int flag) {
		activity.loadOrders(type, flag);
	}

	/**
	 * 发送订单操作请求
	 */
	static void postOrderAction(OrderManagerActivity activity, int action,
			int position, RequestParams params, String url) {
		// The loading dialog is shown before posting. If an exception is thrown, the dialog is
		// dismissed and the message is shown as a toast.
		try {
			activity.showLoadingDialog(activity
					.getString(R.string.local_loading));
			new HttpClient().post(activity, url, params,
					new OrderActionResponseHandler(activity, action, position));
		} catch (Exception e) {
			activity.dismissLoadingDialog();
			activity.showToast(e.getMessage());
		}
	}

	/**
	 * 将所有标签恢复为未选中样式
	 */
	static void resetTabStyles(OrderManagerActivity activity) {
		// Sets all four tabs back to the normal text and indicator colors and highlights none, so
		// a selected style must be applied after this call.
		activity.tabTextOne.setTextColor(activity.getResources().getColor(
				R.color.tab_text_normal));
		activity.tabTextTwo.setTextColor(activity.getResources().getColor(
				R.color.tab_text_normal));
		activity.tabTextThree.setTextColor(activity.getResources().getColor(
				R.color.tab_text_normal));
		activity.tabTextFour.setTextColor(activity.getResources().getColor(
				R.color.tab_text_normal));
		activity.tabIndicatorOne.setBackgroundColor(activity.getResources()
				.getColor(R.color.tab_indicator_normal));
		activity.tabIndicatorTwo.setBackgroundColor(activity.getResources()
				.getColor(R.color.tab_indicator_normal));
		activity.tabIndicatorThree.setBackgroundColor(activity.getResources()
				.getColor(R.color.tab_indicator_normal));
		activity.tabIndicatorFour.setBackgroundColor(activity.getResources()
				.getColor(R.color.tab_indicator_normal));
	}

	/**
	 * 根据当前标签的订单数量切换列表和空白提示
	 */
	static void updateEmptyView(OrderManagerActivity activity) {
		ArrayList<Order> list;
		// A tabType outside 1 to 4 returns early and leaves the views unchanged.
		switch (activity.tabType) {
		case 1:
			list = activity.orderListOne;
			break;
		case 2:
			list = activity.orderListTwo;
			break;
		case 3:
			list = activity.orderListThree;
			break;
		case 4:
			list = activity.orderListFour;
			break;
		default:
			return;
		}
		// An empty list hides the list view, shows the empty layout and switches the refresh area
		// to the empty background; a non-empty list does the reverse.
		if (list.size() <= 0) {
			activity.refreshLayout.setBackgroundColor(activity.getResources()
					.getColor(R.color.empty_background));
			activity.orderListView.setVisibility(View.GONE);
			activity.emptyLayout.setVisibility(View.VISIBLE);
		} else {
			activity.refreshLayout.setBackgroundColor(activity.getResources()
					.getColor(R.color.list_background));
			activity.orderListView.setVisibility(View.VISIBLE);
			activity.emptyLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * 显示物流编号输入窗口
	 */
	public static void showEditDialog(final int position, final String orderid) {
		// Built on the static instance, so it needs no activity argument; touching outside the
		// dialog cancels it.
		final Dialog dialog = new Dialog(instance, R.style.dialog);
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		View dialogView = LayoutInflater.from(instance).inflate(
				R.layout.dialog_1, null);
		dialog.setCanceledOnTouchOutside(true);
		dialog.addContentView(dialogView, params);
		dialog.show();
		EditText invoice_number = (EditText) dialogView
				.findViewById(R.id.invoice_number);
		TextView expresscompanyname = (TextView) dialogView
				.findViewById(R.id.expresscompanyname);
		RelativeLayout expresscompanyNameLayout = ((RelativeLayout) dialogView
				.findViewById(R.id.expresscompanyname_relative));
		// The company row gets a listener holding the expresscompanyname view. The confirm
		// listener receives that same view, the tracking number field, the order id and the row
		// position.
		expresscompanyNameLayout
				.setOnClickListener(new ExpressCompanyPopupListener(
						expresscompanyname));
		Button btn_confirm = (Button) dialogView
				.findViewById(R.id.btn_confirm);
		Button btn_cancel = (Button) dialogView
				.findViewById(R.id.btn_cancel);
		btn_confirm.setOnClickListener(new ShipOrderConfirmListener(dialog,
				invoice_number,orderid, position, expresscompanyname));
		// Cancel only dismisses the dialog.
		btn_cancel.setOnClickListener(new DialogDismissListener(dialog));

	}

	/**
	 * 显示提示确认对话框
	 */
	public static void showConfirmDialog(int position, final String orderid,
			String content, int action) {
		// The dialog uses fixed confirm and cancel labels. Its callback carries the action, order
		// id and position so the chosen operation can be identified afterwards.
		TripleTextDialog dialog = new TripleTextDialog(instance, content, "确定",
				"取消");
		dialog.setCallback(new OrderActionCallback(action, orderid, position));
		dialog.show();
	}

	/**
	 * 加载快递公司列表
	 */
	static ArrayList<Map<String, String>> loadExpressCompanies() {
		ArrayList<Map<String, String>> data = new ArrayList<Map<String, String>>();
		try {
			// The raw resource is read and parsed on every call, but its info array is converted
			// only on the first call, while expressCompanies is still null.
			InputStream inputStream = instance.getResources().openRawResource(
					R.raw.simple_data);
			byte[] buffer = new byte[inputStream.available()];
			inputStream.read(buffer);
			String jsonString = new String(buffer, "UTF-8");
			JSONObject jsonObj = new JSONObject(jsonString);
			if (expressCompanies == null) {
				expressCompanies = ExpressCompany.getExpressCompanyList(jsonObj
						.getJSONArray("info"));
			}
			// Each company becomes a one-entry map keyed ecpyname, kept in list order.
			for (int i = 0; i < expressCompanies.size(); i++) {
				Map<String, String> map = new HashMap<String, String>();
				map.put("ecpyname", expressCompanies.get(i).getName());
				data.add(map);
			}
			return data;
		} catch (Exception e) {
			// On any failure the stack trace is printed and the maps built so far are returned,
			// which may be none.
			e.printStackTrace();
		}
		return data;
	}
}
