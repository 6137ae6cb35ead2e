/*
 * List adapter over a list of orders that binds each order_listview_item row through a holder
 * cached in the row's tag. Glide loads the goods image, and the text fields and status label are
 * set on every bind. The details button stores its row position in its tag, and
 * FailedOrderDetailsListener reads that position back on a click.
 */
package com.dordevio.jvm.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dordevio.jvm.R;
import com.dordevio.jvm.parser.Order;

import java.util.ArrayList;

/**
 * Order list adapter that labels state "-1" orders as failed; its button opens the order details.
 */
public final class FailedOrderAdapter extends BaseAdapter {
	/**
	 * Package-private so FailedOrderDetailsListener can read the context and the list.
	 */
	Context context;
	ArrayList<Order> orders;

	/**
	 * Row being bound; only meaningful during a getView call.
	 */
	private Order current;

	public FailedOrderAdapter(Context context, ArrayList<Order> orders) {
		this.context = context;
		this.orders = orders;
	}

	@Override
	public int getCount() {
		// The count follows the list as it is now, so edits to orders appear only after
		// notifyDataSetChanged.
		return orders.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position boxed as an Integer, not the Order at that position.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater layoutInflater = LayoutInflater.from(context);
		FailedOrderHolder holder = null;
		// A row is inflated and its views looked up only when no recycled view is offered.
		if (convertView == null) {
			convertView = layoutInflater.inflate(R.layout.order_listview_item,
					null);
			holder = new FailedOrderHolder(FailedOrderAdapter.this);
			holder.image = (ImageView) convertView
					.findViewById(R.id.order_listview_image);
			holder.mobile = (TextView) convertView
					.findViewById(R.id.manager_shop_mobile);
			holder.title = (TextView) convertView
					.findViewById(R.id.order_listview_name);
			holder.spec = (TextView) convertView
					.findViewById(R.id.order_listview_spec);
			holder.quantity = (TextView) convertView
					.findViewById(R.id.order_listview_quantity);
			holder.price = (TextView) convertView
					.findViewById(R.id.order_listview_price);
			holder.status = (TextView) convertView
					.findViewById(R.id.order_status);
			holder.actionButton = (Button) convertView
					.findViewById(R.id.order_listview_button);
			convertView.setTag(holder);// 通过tag将处理的结果缓存起来
		} else {
			holder = (FailedOrderHolder) convertView.getTag();
		}
		// 复用的视图也要更新按钮对应的位置
		holder.actionButton.setTag(position);

		current = orders.get(position);

		// 通过glide加载图片并缓存到磁盘
		if (current.getGoods_icon() != null
				&& !current.getGoods_icon().isEmpty()) {
			// goods_icon may list several comma-separated paths and only the first is shown, e.g.
			// "/a.jpg,/b.jpg" loads host + "/a.jpg"; null or empty shows the placeholder instead.
			Glide.with(context)
					.load("http://203.0.113.10:9999"
							+ current.getGoods_icon().split(",")[0])
					.diskCacheStrategy(DiskCacheStrategy.ALL)
					.placeholder(R.drawable.ic_launcher).into(holder.image);
		} else {
			// Clearing cancels any pending load on a recycled ImageView, so an earlier request
			// cannot later replace the placeholder.
			Glide.clear(holder.image);
			holder.image.setImageResource(R.drawable.ic_launcher);
		}
		holder.mobile.setText(current.getMobile());
		holder.title.setText(current.getTitle());
		// The label is reset on each bind so a recycled row doesn't keep the previous model
		// appended.
		holder.spec.setText("规格：");
		if (current.getModel() != null) {
			// The model is appended to the label, so for example a model of M1 gives the label
			// followed by M1. A null model leaves the bare label.
			holder.spec.setText(holder.spec.getText() + current.getModel());
		}
		// State "-1" shows as a failed trade; any other state clears the label of a recycled row.
		if ("-1".equals(current.getState()))
			holder.status.setText("交易失败");
		else
			holder.status.setText("");
		// Quantity is prefixed with x, so 3 shows as x3.
		holder.quantity.setText("x" + current.getQuantity());
		holder.price.setText(current.getPrice());
		// The listener holds no position; it reads the index from the button tag set above.
		holder.actionButton
				.setOnClickListener(new FailedOrderDetailsListener(this));
		return convertView;
	}
}
