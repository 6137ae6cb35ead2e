/*
 * Binds a list of CustomerMgm records to rows of the mycustomer_item layout, showing contacts,
 * quantity, mobile and total price as text. getView inflates a row only when no recycled view is
 * given and caches its four TextViews in a CustomerViewHolder stored as the view's tag. It then
 * fills those TextViews from the record at that position.
 */
package com.dordevio.jvm.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dordevio.jvm.R;
import com.dordevio.jvm.parser.CustomerMgm;

import java.util.ArrayList;

public final class CustomerAdapter extends BaseAdapter {
    /**
     * Overwritten on every getView call, so it holds only the record bound most recently.
     */
    private CustomerMgm currentCustomer;
    private Context mContext;
    private ArrayList<CustomerMgm> mDatas;

    public CustomerAdapter(Context mContext, ArrayList<CustomerMgm> mDatas) {
        this.mContext = mContext;
        this.mDatas = mDatas;
    }

    @Override // android.widget.Adapter
    public final int getCount() {
        return this.mDatas.size();
    }

    @Override // android.widget.Adapter
    public final Object getItem(int position) {
        // Returns the boxed position, not the CustomerMgm; the record is reachable only through
        // the list passed to the constructor.
        return Integer.valueOf(position);
    }

    @Override // android.widget.Adapter
    public final long getItemId(int position) {
        return position;
    }

    @Override // android.widget.Adapter
    public final View getView(int position, View convertView, ViewGroup parent) {
        CustomerViewHolder holder;
        LayoutInflater layoutInflater = LayoutInflater.from(this.mContext);
        // A null convertView means no row is available for reuse, so the layout is inflated and
        // its views are looked up once.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.mycustomer_item, (ViewGroup) null);
            holder = new CustomerViewHolder(this);
            holder.name = (TextView) convertView.findViewById(R.id.tv_cus_contacts);
            holder.quantity = (TextView) convertView.findViewById(R.id.tv_cus_quantity);
            holder.mobile = (TextView) convertView.findViewById(R.id.tv_cus_mobile);
            holder.totalPrice = (TextView) convertView.findViewById(R.id.tv_cus_totalprice);
            convertView.setTag(holder);
        } else {
            holder = (CustomerViewHolder) convertView.getTag();
        }
        // The position must be below the list size that getCount reports, or the list lookup
        // throws IndexOutOfBoundsException.
        this.currentCustomer = this.mDatas.get(position);
        holder.name.setText(this.currentCustomer.getContacts());
        holder.quantity.setText(this.currentCustomer.getQuantity());
        holder.mobile.setText(this.currentCustomer.getMobile());
        holder.totalPrice.setText(this.currentCustomer.getTotalprice());
        return convertView;
    }
}
