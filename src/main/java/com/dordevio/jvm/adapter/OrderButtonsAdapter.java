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
 * Orders with three buttons: details opens the order, revoke asks to revoke the trade, ship
 * opens the edit dialog for the shipment.
 */
public final class OrderButtonsAdapter extends BaseAdapter {
	Context context;
	ArrayList<Order> orders;

	/**
	 * Row being bound; only meaningful during a getView call.
	 */
	private Order current;

	public OrderButtonsAdapter(Context context, ArrayList<Order> orders) {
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
		OrderButtonsHolder holder = null;
		if (convertView == null) {
			convertView = layoutInflater.inflate(
					R.layout.order_buttons_listview_item, null);
			holder = new OrderButtonsHolder(OrderButtonsAdapter.this);
			holder.image = (ImageView) convertView
					.findViewById(R.id.order_listview_image);
			holder.status = (TextView) convertView
					.findViewById(R.id.order_status);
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
			holder.revokeButton = (Button) convertView
					.findViewById(R.id.order_listview_button_mid);
			holder.shipButton = (Button) convertView
					.findViewById(R.id.order_listview_button_left);
			convertView.setTag(holder);// 通过tag将处理的结果缓存起来
		} else {
			holder = (OrderButtonsHolder) convertView.getTag();
		}
		// 复用的视图也要更新按钮对应的位置
		holder.detailsButton.setTag(position);
		holder.revokeButton.setTag(position);
		holder.shipButton.setTag(position);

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
		// The label is reset on each bind so a recycled row doesn't keep the previous model
		// appended.
		holder.spec.setText("规格：");
		if (current.getModel() != null) {
			holder.spec.setText(holder.spec.getText() + current.getModel());
		}
		holder.quantity.setText("x" + current.getQuantity());
		holder.freight.setText(current.getFreight());
		holder.price.setText(current.getPrice());
		// Type "1" hides both side buttons and shows no status; any other type shows the revoke
		// button, and ship only while state isn't "2".
		if ("1".equals(current.getType())) {
			holder.shipButton.setVisibility(View.GONE);
			holder.revokeButton.setVisibility(View.GONE);
			holder.status.setText("");
		} else {
			// State "2" reads as shipped and hides the ship button; any other state reads as paid.
			if ("2".equals(current.getState())) {
				holder.shipButton.setVisibility(View.GONE);
				holder.status.setText("已发货");
			} else {
				holder.shipButton.setVisibility(View.VISIBLE);
				holder.status.setText("已付款");
			}
			holder.revokeButton.setVisibility(View.VISIBLE);
		}
		// All three listeners take the row index from their button's tag, so one adapter reference
		// serves every row.
		holder.detailsButton
				.setOnClickListener(new OrderButtonsDetailsListener(this));
		holder.revokeButton.setOnClickListener(new CancelTradeListener(this));
		holder.shipButton.setOnClickListener(new ShipOrderListener(this));
		return convertView;
	}
}
