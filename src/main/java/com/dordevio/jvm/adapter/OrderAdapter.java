/*
 * Binds CusmgmOrder records to orderlist_item rows showing four things: a goods image that Glide
 * loads from a fixed server prefix, a formatted order time, a fixed status label and the goods
 * name. Rows are recycled through an OrderViewHolder kept in the view tag. currentOrder is
 * reassigned to the record being bound on each getView call.
 */
package com.dordevio.jvm.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dordevio.jvm.R;
import com.dordevio.jvm.parser.CusmgmOrder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public final class OrderAdapter extends BaseAdapter {
    private CusmgmOrder currentOrder;
    private Context mContext;
    private ArrayList<CusmgmOrder> mData;

    public OrderAdapter(Context mContext, ArrayList<CusmgmOrder> mData) {
        this.mContext = mContext;
        this.mData = mData;
    }

    @Override // android.widget.Adapter
    public final int getCount() {
        return this.mData.size();
    }

    @Override // android.widget.Adapter
    public final Object getItem(int position) {
        // Returns the boxed position rather than the order; the records are reached only through
        // the constructor's list.
        return Integer.valueOf(position);
    }

    @Override // android.widget.Adapter
    public final long getItemId(int position) {
        return position;
    }

    @Override // android.widget.Adapter
    public final View getView(int position, View convertView, ViewGroup parent) {
        OrderViewHolder holder;
        LayoutInflater layoutInflater = LayoutInflater.from(this.mContext);
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.orderlist_item, (ViewGroup) null);
            holder = new OrderViewHolder(this);
            holder.icon = (ImageView) convertView.findViewById(R.id.iv_orderlist_item);
            holder.time = (TextView) convertView.findViewById(R.id.tv_orderlist_item_time);
            holder.status = (TextView) convertView.findViewById(R.id.tv_orderlist_item_status);
            holder.name = (TextView) convertView.findViewById(R.id.tv_orderlist_item_name);
            convertView.setTag(holder);
        } else {
            holder = (OrderViewHolder) convertView.getTag();
        }
        this.currentOrder = this.mData.get(position);
        // Goods_icon may list several paths separated by commas, and only the first is appended to
        // the server prefix; for example, "/a.jpg,/b.jpg" loads the URL ending in /a.jpg. A
        // placeholder drawable is shown until the load finishes, and the disk cache keeps both
        // source and transformed images.
        if (this.currentOrder.getGoods_icon() != null && !this.currentOrder.getGoods_icon().isEmpty()) {
            String[] icon = this.currentOrder.getGoods_icon().split(",");
            Glide.with(this.mContext).load("http://203.0.113.10:9999" + icon[0]).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.shop_logo_01).into(holder.icon);
        }
        // Uses the default locale and time zone with a 24-hour clock; a new formatter is built for
        // each row.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        if (this.currentOrder.getTime() != null && !this.currentOrder.getTime().isEmpty()) {
            // The stored time is in seconds and is scaled to milliseconds; for example, "90"
            // becomes 90000. A non-numeric value throws NumberFormatException.
            String time = new Long(Long.valueOf(this.currentOrder.getTime().toString()).longValue() * 1000).toString();
            holder.time.setText(dateFormat.format(new Date(Long.valueOf(time).longValue())));
        }
        // Every order gets the same fixed status text, whatever the record holds.
        holder.status.setText("已完成");
        holder.name.setText(this.currentOrder.getGoods_name());
        return convertView;
    }
}
