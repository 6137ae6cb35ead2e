/*
 * Feeds a list-type view with entries, each a HashMap whose "iv_gvnigclassify" key holds a
 * drawable resource id and whose "tv_gvnigclassify" key holds the label text. getView recycles row
 * views through a ClassifyViewHolder stored as the view's tag, then binds the icon and label from
 * the map at that position. When the position equals selectedPosition, rows 0 to 3 also switch
 * between a plain icon and a "2" icon and write a replacement map back into the shared list.
 * Rendering can therefore change the data that getItems returns.
 */
package com.dordevio.jvm.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dordevio.jvm.R;

import java.util.ArrayList;
import java.util.HashMap;

public final class ClassifyAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * The caller's list itself is held, not a copy; getView replaces entries in it, so the caller
     * sees the toggled maps.
     */
    private ArrayList<HashMap<String, Object>> mDatas;
    /**
     * Starts at -1, which matches no position, so the toggle branch in getView is skipped while
     * the field keeps that value.
     */
    private int selectedPosition = -1;

    public ClassifyAdapter(Context mContext, ArrayList<HashMap<String, Object>> mDatas) {
        this.mContext = mContext;
        this.mDatas = mDatas;
    }

    /**
     * Returns the same backing list the constructor received, including any entries getView has
     * replaced.
     */
    public final ArrayList<HashMap<String, Object>> getItems() {
        return this.mDatas;
    }

    @Override // android.widget.Adapter
    public final int getCount() {
        return this.mDatas.size();
    }

    @Override // android.widget.Adapter
    public final Object getItem(int position) {
        // Returns the boxed position rather than the map; callers that want the data must index
        // getItems() themselves.
        return Integer.valueOf(position);
    }

    @Override // android.widget.Adapter
    public final long getItemId(int position) {
        // The id is the position itself, so an id follows the slot, not the entry in it.
        return position;
    }

    @Override // android.widget.Adapter
    public final View getView(int position, View convertView, ViewGroup parent) {
        ClassifyViewHolder holder;
        LayoutInflater layoutInflater = LayoutInflater.from(this.mContext);
        if (convertView == null) {
            // Inflating with a null parent means the layout root's own layout parameters are not
            // applied; the views are looked up once per new row and cached in the tag.
            convertView = layoutInflater.inflate(R.layout.myprofit_classify_item, (ViewGroup) null);
            holder = new ClassifyViewHolder(this);
            holder.icon = (ImageView) convertView.findViewById(R.id.iv_gvnigclassify);
            holder.label = (TextView) convertView.findViewById(R.id.tv_gvnigclassify);
            convertView.setTag(holder);
        } else {
            // A recycled view already carries its holder, so no findViewById call is repeated.
            holder = (ClassifyViewHolder) convertView.getTag();
        }
        HashMap<String, Object> map = this.mDatas.get(position);
        // The icon value goes through toString and Integer.valueOf, so it may be stored as an
        // Integer or as a numeric String; a missing key throws NullPointerException and a
        // non-numeric value throws NumberFormatException.
        holder.icon.setBackgroundResource(Integer.valueOf(map.get("iv_gvnigclassify").toString()).intValue());
        holder.label.setText(map.get("tv_gvnigclassify").toString());
        if (this.selectedPosition == position) {
            // Fresh map that replaces the entry at this position; it carries only the icon, label
            // and id keys, so any other keys of the old entry are dropped.
            HashMap<String, Object> toggledItem = new HashMap<>();
            // Proceeds only when the parent currently holds exactly position children; for
            // example, position 2 toggles only while two children are attached.
            if (parent.getChildCount() == position) {
                // Toggle the selected entry between its two icon states.
                switch (position) {
                    case 0:
                        // An id of "0" moves the entry to the second icon and id "1". Any other
                        // id, including "1" or a missing one, falls through to the plain icon and
                        // id "0". For example, an entry with id "0" is drawn with
                        // iv_shopinfo_weibo2 and stored back with id "1", and the next pass
                        // through here flips it back to "0".
                        if ("0".equals(this.mDatas.get(position).get("id"))) {
                            holder.icon.setBackgroundResource(R.drawable.iv_shopinfo_weibo2);
                            toggledItem.clear();
                            toggledItem.put("iv_gvnigclassify", Integer.valueOf(R.drawable.iv_shopinfo_weibo2));
                            toggledItem.put("tv_gvnigclassify", "微博");
                            toggledItem.put("id", "1");
                            // Removing and then adding at the same index keeps the list size and
                            // order while swapping in the new map.
                            this.mDatas.remove(position);
                            this.mDatas.add(position, toggledItem);
                            return convertView;
                        }
                        // Reached for any id other than "0"; it resets the entry to the plain icon
                        // with id "0".
                        holder.icon.setBackgroundResource(R.drawable.iv_shopinfo_weibo);
                        toggledItem.clear();
                        toggledItem.put("iv_gvnigclassify", Integer.valueOf(R.drawable.iv_shopinfo_weibo));
                        toggledItem.put("tv_gvnigclassify", "微博");
                        toggledItem.put("id", "0");
                        this.mDatas.remove(position);
                        this.mDatas.add(position, toggledItem);
                        return convertView;
                    // Same toggle as position 0, using the weCaht icon pair.
                    case 1:
                        if ("0".equals(this.mDatas.get(position).get("id"))) {
                            holder.icon.setBackgroundResource(R.drawable.iv_shopinfo_weCaht2);
                            toggledItem.clear();
                            toggledItem.put("iv_gvnigclassify", Integer.valueOf(R.drawable.iv_shopinfo_weCaht2));
                            toggledItem.put("tv_gvnigclassify", "微信");
                            toggledItem.put("id", "1");
                            this.mDatas.remove(position);
                            this.mDatas.add(position, toggledItem);
                            return convertView;
                        }
                        holder.icon.setBackgroundResource(R.drawable.iv_shopinfo_weCaht);
                        toggledItem.clear();
                        toggledItem.put("iv_gvnigclassify", Integer.valueOf(R.drawable.iv_shopinfo_weCaht));
                        toggledItem.put("tv_gvnigclassify", "微信");
                        toggledItem.put("id", "0");
                        this.mDatas.remove(position);
                        this.mDatas.add(position, toggledItem);
                        return convertView;
                    // Same toggle, using the weCahtFriend icon pair.
                    case 2:
                        if ("0".equals(this.mDatas.get(position).get("id"))) {
                            holder.icon.setBackgroundResource(R.drawable.iv_shopinfo_weCahtFriend2);
                            toggledItem.clear();
                            toggledItem.put("iv_gvnigclassify", Integer.valueOf(R.drawable.iv_shopinfo_weCahtFriend2));
                            toggledItem.put("tv_gvnigclassify", "朋友圈");
                            toggledItem.put("id", "1");
                            this.mDatas.remove(position);
                            this.mDatas.add(position, toggledItem);
                            return convertView;
                        }
                        holder.icon.setBackgroundResource(R.drawable.iv_shopinfo_weCahtFriend);
                        toggledItem.clear();
                        toggledItem.put("iv_gvnigclassify", Integer.valueOf(R.drawable.iv_shopinfo_weCahtFriend));
                        toggledItem.put("tv_gvnigclassify", "朋友圈");
                        toggledItem.put("id", "0");
                        this.mDatas.remove(position);
                        this.mDatas.add(position, toggledItem);
                        return convertView;
                    // Same toggle, using the qq icon pair.
                    case 3:
                        if ("0".equals(this.mDatas.get(position).get("id"))) {
                            holder.icon.setBackgroundResource(R.drawable.iv_shopinfo_qq2);
                            toggledItem.clear();
                            toggledItem.put("iv_gvnigclassify", Integer.valueOf(R.drawable.iv_shopinfo_qq2));
                            toggledItem.put("tv_gvnigclassify", "QQ");
                            toggledItem.put("id", "1");
                            this.mDatas.remove(position);
                            this.mDatas.add(position, toggledItem);
                            return convertView;
                        }
                        holder.icon.setBackgroundResource(R.drawable.iv_shopinfo_qq);
                        toggledItem.clear();
                        toggledItem.put("iv_gvnigclassify", Integer.valueOf(R.drawable.iv_shopinfo_qq));
                        toggledItem.put("tv_gvnigclassify", "QQ");
                        toggledItem.put("id", "0");
                        this.mDatas.remove(position);
                        this.mDatas.add(position, toggledItem);
                        return convertView;
                    // Positions beyond 3 keep the icon bound from the map and have no toggle
                    // state.
                    default:
                        return convertView;
                }
            }
        }
        return convertView;
    }
}
