/*
 * Shows the user's earnings totals, balance and a line chart of totals per date. onCreate binds
 * the views and sends back, income and withdraw clicks to EarningsClickListener. It then draws a
 * placeholder chart of seven zero points and posts uid and token to the income endpoint, with
 * EarningsResponseHandler taking the reply. showEarnings copies JSON fields into the views and
 * rebuilds the chart from its detail array, sizing the y-axis with computeChartMax. showEarnings
 * sets balance from amount, and onActivityResult subtracts each withdrawal from it.
 */
package com.dordevio.jvm.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dordevio.jvm.R;
import com.dordevio.jvm.common.SharedPrefsHelper;
import com.dordevio.jvm.config.AppApplication;
import com.dordevio.jvm.http.HttpClient;
import com.dordevio.jvm.http.RequestParams;
import com.dordevio.jvm.parser.EarningsDetail;
import com.dordevio.jvm.widget.ChartType;
import com.dordevio.jvm.widget.LineChartView;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class EarningsActivity extends BaseActivity {

	private LinearLayout backButton;
	private LinearLayout incomeLayout;
	LineChartView chartView;
	TextView totalText;
	TextView orderText;
	TextView profitText;
	TextView amountText;
	private Button withdrawButton;
	
	/**
	 * Stays 0 until a reply carries amount, so a withdrawal result that arrives earlier is
	 * subtracted from 0.
	 */
	double balance = 0;
	
	Handler handler;

	/**
	 * 图表数据
	 */
	ArrayList<HashMap<String, Double>> chartData;
	/**
	 * Labels and values are filled in step, so chartLabels at index i names the point at index i
	 * of chartData.
	 */
	ArrayList<String> chartLabels;
	private HashMap<String, Double> tempEntry;
	
	private final int withdrawRequestCode = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.earnings);
		AppApplication.getInstance().addActivity(this);
		
		backButton = (LinearLayout) findViewById(R.id.iv_back);
		incomeLayout = (LinearLayout) findViewById(R.id.earnings_layout);
		chartView = (LineChartView) findViewById(R.id.line_chart_view);
		
		totalText = (TextView) findViewById(R.id.total_text);
		orderText = (TextView) findViewById(R.id.order_text);
		profitText = (TextView) findViewById(R.id.profit_text);
		amountText = (TextView) findViewById(R.id.amount_text);
		withdrawButton = (Button) findViewById(R.id.withdraw_btn);
		
		backButton.setOnClickListener(new EarningsClickListener(this, (byte) 0));
		incomeLayout.setOnClickListener(new EarningsClickListener(this, (byte) 0));
		withdrawButton.setOnClickListener(new EarningsClickListener(this, (byte) 0));
		
		if(handler == null) {
			handler = new EarningsMessageHandler(this);
		}
		
		/** 创建插图图表 */
		chartView.setChartData(400, 100, "", "", true);
		// Seven placeholder points, each a one-entry map from its label to 0.0, give the chart
		// something to draw before the reply arrives.
		chartData = new ArrayList<HashMap<String,Double>>();
		chartLabels = new ArrayList<String>();
		
		tempEntry = new HashMap<String, Double>();
		tempEntry.put("5.4", 0.0);
		chartLabels.add("5.4");
		chartData.add(tempEntry);
		
		tempEntry = new HashMap<String, Double>();
		tempEntry.put("5.5", 0.0);
		chartLabels.add("5.5");
		chartData.add(tempEntry);
		
		tempEntry = new HashMap<String, Double>();
		tempEntry.put("5.6", 0.0);
		chartLabels.add("5.6");
		chartData.add(tempEntry);
		
		tempEntry = new HashMap<String, Double>();
		tempEntry.put("5.7", 0.0);
		chartLabels.add("5.7");
		chartData.add(tempEntry);
		
		tempEntry = new HashMap<String, Double>();
		tempEntry.put("5.8", 0.0);
		chartLabels.add("5.8");
		chartData.add(tempEntry);
		
		tempEntry = new HashMap<String, Double>();
		tempEntry.put("5.9", 0.0);
		chartLabels.add("5.9");
		chartData.add(tempEntry);
		
		tempEntry = new HashMap<String, Double>();
		tempEntry.put("5.10", 0.0);
		chartLabels.add("5.10");
		chartData.add(tempEntry);
		
		chartView.setLabels(chartLabels);
		chartView.setValues(chartData);
		chartView.setTopMargin();
		chartView.setBottomMargin();
		
		// 折线图
		chartView.setChartType(ChartType.Line);

		try {
			// The dialog opens before the request, and the catch closes it if building or sending
			// the request throws.
			showLoadingDialog(getString(R.string.please_wait));

			RequestParams params = new RequestParams();
			// 缓存uid
			String uid = SharedPrefsHelper.getString(EarningsActivity.this, "user_id", "");
			// 缓存token
			String token = SharedPrefsHelper.getString(EarningsActivity.this, "tokens", "");

			params.put("uid", uid);
			params.put("token", token);

			HttpClient client = new HttpClient();
			client.post(this, "http://api.example/user/ViewOwnIncome", params, new EarningsResponseHandler(this));
		} catch (Exception e) {
			dismissLoadingDialog();
			showToast(e.getMessage());
		}
	}

	/**
	 * 计算纵轴最大值：最大收益首位加一，其余位补零
	 */
	private static double computeChartMax(ArrayList<EarningsDetail> details) {
		// Finds the largest total by parsing each getTotalprice string. A non-numeric value throws
		// to the caller, and an empty list leaves 0.
		double chartMax = 0;
		for(int i=0; i<details.size(); i++) {
			if(chartMax < Double.valueOf(details.get(i).getTotalprice())) {
				chartMax = Double.valueOf(details.get(i).getTotalprice());
			}
		}
		// Raises the leading digit by one and adds one zero for each further integer digit. For
		// 3456.0 the text is "3456.0", so 3+1 gives "4", and the integer part "3456" adds three
		// zeros, giving 4000. 9500 gives "10" plus "000", which is 10000, and 0 gives 1.
		String pres = Integer.valueOf((chartMax+"").charAt(0)+"")+1+"";
		for(int i=0; i<((chartMax+"").substring(0, (chartMax+"").indexOf(".")).length()-1); i++) {
			pres = pres + "0";
		}
		return Double.valueOf(pres);
	}

	static void showEarnings(EarningsActivity activity, JSONObject object) {
		// Each key is applied only when present and non-null, so a partial reply leaves the other
		// views unchanged. Any exception, such as an unparsable number, stops the update at that
		// point and keeps the fields already applied.
		try {
			if (!object.isNull("total")) {
				activity.totalText.setText(object.getString("total"));
			}
			if (!object.isNull("orderrecive")) {
				activity.orderText.setText(object.getString("orderrecive"));
			}
			if (!object.isNull("profitrecive")) {
				activity.profitText.setText(object.getString("profitrecive"));
			}
			if (!object.isNull("amount")) {
				// Parsed and kept so onActivityResult can subtract withdrawals from it.
				activity.balance = Double.valueOf(object.getString("amount"));
				activity.amountText.setText(object.getString("amount"));
			}
			if (!object.isNull("detail")) {
				activity.chartData = new ArrayList<HashMap<String, Double>>();
				activity.chartLabels = new ArrayList<String>();
				EarningsDetail.getInstance();
				ArrayList<EarningsDetail> details = EarningsDetail.getEarningsDetailList(object.getJSONArray("detail"));
				// Sets the axis maximum and a step of one fifth, for example 4000 and 800, which
				// gives five intervals.
				activity.chartView.setChartData(computeChartMax(details), computeChartMax(details) / 5.0, "", "", true);
				for (int i = 0; i < details.size(); i++) {
					HashMap<String, Double> entry = new HashMap<String, Double>();
					// Each detail adds its date as a label and a one-entry map from that date to
					// its parsed total, in the array's order.
					entry.put(details.get(i).getDate(), Double.valueOf(details.get(i).getTotalprice()));
					activity.chartLabels.add(details.get(i).getDate());
					activity.chartData.add(entry);
				}
				activity.chartView.setLabels(activity.chartLabels);
				activity.chartView.setValues(activity.chartData);
				activity.chartView.setTopMargin();
				activity.chartView.setBottomMargin();
				activity.chartView.setChartType(ChartType.Line);
			}
		} catch (Exception e) {
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case withdrawRequestCode:
			if (resultCode == RESULT_OK) {
				// Deducts the returned amount extra (0 when absent) and shows the result to two
				// decimals; for example, 100.0 minus 25.5 shows "74.50".
				balance = balance - data.getDoubleExtra("amount", 0);
				amountText.setText(String.format("%.2f", balance));
			}
			break;
		default:
			break;
		}
	}


}
