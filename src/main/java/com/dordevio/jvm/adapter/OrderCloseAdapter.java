/*
 * Binds a list of orders to rows that show the product image, buyer mobile, title, spec, quantity,
 * freight and price, plus a details button and a close button. getView reuses rows through an
 * OrderCloseHolder kept in the view's tag, writes the row position into both buttons' tags, and
 * attaches new OrderCloseDetailsListener and CloseTradeListener instances. Those listeners read
 * the tag back at click time and index into the shared orders list, so a position refers to
 * whichever order sits there when the button is pressed.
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

public final class OrderCloseAdapter extends BaseAdapter {
	/**
	 * Package-private so the two listener classes can use the context and index orders at click
	 * time.
	 */
	Context context;
	ArrayList<Order> orders;

	/**
	 * Order of the row being bound; it is overwritten on every getView call, so it only has
	 * meaning within one call.
	 */
	private Order current;

	public OrderCloseAdapter(Context context, ArrayList<Order> orders) {
		this.context = context;
		this.orders = orders;
	}

	@Override
	public int getCount() {
		return orders.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater layoutInflater = LayoutInflater.from(context);
		OrderCloseHolder holder = null;
		if (convertView == null) {
			convertView = layoutInflater.inflate(
					R.layout.order_close_listview_item, null);
			holder = new OrderCloseHolder(OrderCloseAdapter.this);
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
			holder.freight = (TextView) convertView
					.findViewById(R.id.order_listview_freight);
			holder.price = (TextView) convertView
					.findViewById(R.id.order_listview_price);
			holder.detailsButton = (Button) convertView
					.findViewById(R.id.order_listview_button);
			holder.closeButton = (Button) convertView
					.findViewById(R.id.order_listview_button_right);
			convertView.setTag(holder);// 通过tag将处理的结果缓存起来
		} else {
			holder = (OrderCloseHolder) convertView.getTag();
		}
		// 复用的视图也要更新按钮对应的位置
		holder.detailsButton.setTag(position);
		holder.closeButton.setTag(position);

		current = orders.get(position);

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
			Glide.clear(holder.image);
			holder.image.setImageResource(R.drawable.ic_launcher);
		}

		holder.mobile.setText(current.getMobile());
		holder.title.setText(current.getTitle());
		// The spec label always restarts from the fixed prefix and gets the model appended only
		// when present, so a recycled row never keeps the previous order's model.
		holder.spec.setText("规格：");
		if (current.getModel() != null) {
			holder.spec.setText(holder.spec.getText() + current.getModel());
		}
		holder.quantity.setText("x" + current.getQuantity());
		holder.freight.setText(current.getFreight());
		holder.price.setText(current.getPrice());
		// Type "1" hides the close button; any other type, including null, shows it again, which a
		// recycled row needs because it may have been hidden for an earlier order.
		if (("1").equals(current.getType())) {
			holder.closeButton.setVisibility(View.GONE);
		} else {
			holder.closeButton.setVisibility(View.VISIBLE);
		}
		holder.detailsButton
				.setOnClickListener(new OrderCloseDetailsListener(this));
		holder.closeButton.setOnClickListener(new CloseTradeListener(this));
		return convertView;
	}

}
