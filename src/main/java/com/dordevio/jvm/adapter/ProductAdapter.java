/*
 * Binds HomeProducts records to gvshopinfo_item cells showing the first goods image, the goods
 * name, the profit and the sales count. Cells are recycled through a ProductHolder kept as the
 * view's tag. currentProduct is overwritten with the record being bound on each getView call.
 * getItem and getItemId both return the position rather than the product.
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
import com.dordevio.jvm.R;
import com.dordevio.jvm.parser.HomeProducts;

import java.util.ArrayList;

public final class ProductAdapter extends BaseAdapter {
    private HomeProducts currentProduct;
    private Context mContext;
    private ArrayList<HomeProducts> mData;

    public ProductAdapter(Context context, ArrayList<HomeProducts> mData) {
        this.mContext = context;
        this.mData = mData;
    }

    @Override // android.widget.Adapter
    public final int getCount() {
        return this.mData.size();
    }

    @Override // android.widget.Adapter
    public final Object getItem(int position) {
        // Returns the boxed position, not the HomeProducts record.
        return Integer.valueOf(position);
    }

    @Override // android.widget.Adapter
    public final long getItemId(int position) {
        return position;
    }

    @Override // android.widget.Adapter
    public final View getView(int position, View convertView, ViewGroup parent) {
        ProductHolder holder;
        LayoutInflater layoutInflater = LayoutInflater.from(this.mContext);
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.gvshopinfo_item, (ViewGroup) null);
            holder = new ProductHolder(this);
            holder.image = (ImageView) convertView.findViewById(R.id.iv_gvshopinfo_image);
            // The name is shown in the view with id tv_cus_contacts inside gvshopinfo_item.
            holder.name = (TextView) convertView.findViewById(R.id.tv_cus_contacts);
            holder.price = (TextView) convertView.findViewById(R.id.tv_gvshopinfo_price);
            holder.quantity = (TextView) convertView.findViewById(R.id.tv_gvshopinfo_quantity);
            convertView.setTag(holder);
        } else {
            holder = (ProductHolder) convertView.getTag();
        }
        this.currentProduct = this.mData.get(position);
        // Only the first comma-separated icon path is loaded, appended to the fixed server prefix,
        // with full disk caching. Unlike OrderAdapter, no placeholder is set here. A null or empty
        // icon skips the load entirely.
        if (this.currentProduct.getGoods_icon() != null && !this.currentProduct.getGoods_icon().isEmpty()) {
            String[] image = this.currentProduct.getGoods_icon().split(",");
            Glide.with(this.mContext).load("http://203.0.113.10:9999" + image[0]).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).into(holder.image);
        }
        holder.name.setText(this.currentProduct.getGoods_name());
        // The price view shows the product's profit value, and the quantity view on the next line
        // shows its sales.
        holder.price.setText(this.currentProduct.getProfit());
        holder.quantity.setText(this.currentProduct.getSales());
        return convertView;
    }
}
