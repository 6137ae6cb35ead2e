/*
 * Binds PaymentDetails records to prepaid_detail_item rows showing a goods image, the contacts,
 * the payment date and the price with a leading plus sign. Row views are recycled through a
 * PaymentViewHolder kept as the view's tag. For each row, the image is first requested from
 * Universal Image Loader; when goods_icon is non-empty, it is then requested from Glide as well.
 * Both libraries target the same ImageView.
 */
package com.dordevio.jvm.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.bumptech.glide.Glide;
import com.dordevio.jvm.R;
import com.dordevio.jvm.parser.PaymentDetails;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public final class PaymentAdapter extends BaseAdapter {
    private PaymentDetails currentPayment;
    private Context mContext;
    private ArrayList<PaymentDetails> mData;

    public PaymentAdapter(Context context, ArrayList<PaymentDetails> mData) {
        this.mContext = context;
        this.mData = mData;
    }

    @Override // android.widget.Adapter
    public final int getCount() {
        return this.mData.size();
    }

    @Override // android.widget.Adapter
    public final Object getItem(int position) {
        return Integer.valueOf(position);
    }

    @Override // android.widget.Adapter
    public final long getItemId(int position) {
        return position;
    }

    @Override // android.widget.Adapter
    public final View getView(int position, View convertView, ViewGroup parent) {
        PaymentViewHolder holder;
        LayoutInflater layoutInflater = LayoutInflater.from(this.mContext);
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.prepaid_detail_item, (ViewGroup) null);
            holder = new PaymentViewHolder(this);
            holder.icon = (ImageView) convertView.findViewById(R.id.iv_payment_detail);
            holder.contacts = (TextView) convertView.findViewById(R.id.tv_cus_contacts);
            // The date goes to the tv_cus_quantity view and the price to tv_cus_mobile; the
            // holder's field names, not the ids, match what is shown.
            holder.date = (TextView) convertView.findViewById(R.id.tv_cus_quantity);
            holder.price = (TextView) convertView.findViewById(R.id.tv_cus_mobile);
            convertView.setTag(holder);
        } else {
            holder = (PaymentViewHolder) convertView.getTag();
        }
        this.currentPayment = this.mData.get(position);
        // hh is the 12-hour clock, but only the date part before the first space is displayed, so
        // the hour format does not reach the screen.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
        // getTime is read as seconds and multiplied by 1000L. No null or empty check precedes
        // this, so a null time throws NullPointerException and an empty or non-numeric one throws
        // NumberFormatException.
        String time = dateFormat.format(new Date(Long.valueOf(this.currentPayment.getTime().toString()).longValue() * 1000L));
        String url = "http://203.0.113.10:9999" + this.currentPayment.getGoods_icon();
        // The options cache the bitmap in memory and on disk, scale it exactly to the view and
        // decode it as RGB_565, which uses two bytes per pixel instead of four. ImageLoader must
        // have been initialized with a configuration before this runs.
        DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).imageScaleType(ImageScaleType.EXACTLY).bitmapConfig(Bitmap.Config.RGB_565).build();
        ImageLoader.getInstance().displayImage(url, new ImageViewAware(holder.icon), options);
        // Glide is called only for a non-empty icon path, with the same prefix, full disk caching
        // and a placeholder drawable.
        if (!(this.currentPayment.getGoods_icon() == null || this.currentPayment.getGoods_icon().isEmpty())) {
            Glide.with(this.mContext).load("http://203.0.113.10:9999" + this.currentPayment.getGoods_icon()).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.shop_logo_01).into(holder.icon);
        }
        holder.contacts.setText(this.currentPayment.getContacts());
        // Keeps the text before the first space, which is the yyyy-MM-dd part of the formatted
        // string.
        holder.date.setText(time.substring(0, time.indexOf(" ")));
        // Puts a plus sign before the price string as given; for example, "12.50" shows as
        // "+12.50".
        holder.price.setText("+" + this.currentPayment.getPrice());
        return convertView;
    }
}
