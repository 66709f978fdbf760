/*
 * A list adapter for the ways to earn credits. Each row shows an EarnEntity's heading, description
 * and icon resource. It uses the same inflate-or-recycle ViewHolder pattern as BuyAdapter and the
 * same earnnbuy_item row layout, without the coin area. Only a row whose heading is "calories", in
 * any letter case, shows an extra description line. setData replaces the contents and refreshes
 * the list.
 */
package com.dravavik.meward.shop;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;

import java.util.ArrayList;

public class EarnAdapter extends BaseAdapter {
    Context context;
    ArrayList<EarnEntity> list;
    LayoutInflater inflater;
    /**
     * Shared across getView calls; it only refers to the row being bound at that moment.
     */
    ViewHolder holder;

    public EarnAdapter(Activity ctx) {

        this.context = ctx;

        list = new ArrayList<>();
        this.inflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {

        return list.size();
    }

    @Override
    public Object getItem(int arg0) {

        return list.get(arg0);
    }

    @Override
    public long getItemId(int arg0) {
        return arg0;
    }

    @Override
    public View getView(int pos, View convertView, ViewGroup arg2) {

        // A new row is inflated only when nothing is recycled, and its holder is stored in the
        // view's tag for later reuse.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.earnnbuy_item, arg2, false);
            holder = new ViewHolder();
            holder.item_layout = (RelativeLayout) convertView.findViewById(R.id.earnlayout);
            holder.txttitle = (TextView) convertView.findViewById(mig.mebase.handler.R.id.heading);
            holder.txtDesc = (TextView) convertView.findViewById(com.android.volley.R.id.desc);
            holder.txtDesc1 = (TextView) convertView.findViewById(R.id.desc1);
            holder.txtPrice = (TextView) convertView.findViewById(R.id.coins);
            holder.imgicon = (ImageView) convertView.findViewById(org.litepal.R.id.icon);


            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The row's layout is tagged with its current position on every bind, including recycled
        // rows.
        holder.item_layout.setTag(pos);


        final EarnEntity entity = list.get(pos);
        holder.txttitle.setText(entity.getHeading());
        // The match ignores case, so "Calories" and "CALORIES" both show the extra line. A null
        // heading would throw here.
        if (entity.getHeading().equalsIgnoreCase("calories")) {
            holder.txtDesc1.setText(context.getString(R.string.earn_calories_desc1));
            // recycled rows may have hidden this view
            holder.txtDesc1.setVisibility(View.VISIBLE);
        } else {
            // Other headings hide the line, which also clears any line left showing on a recycled
            // calories row.
            holder.txtDesc1.setVisibility(View.GONE);
        }

        holder.txtDesc.setText(entity.getDesc());

        // getIcon must return a drawable resource id, because it is passed straight to
        // setImageResource.
        holder.imgicon.setImageResource(entity.getIcon());


        return convertView;
    }

    public static class ViewHolder {
        RelativeLayout item_layout;
        TextView txttitle, txtDesc, txtPrice, txtDesc1;
        ImageView imgicon;
    }

    /**
     * The items are copied into the adapter's own list. A null argument would throw from addAll,
     * and later changes to data stay hidden until setData is called again.
     */
    public void setData(ArrayList<EarnEntity> data) {
        if (list != null) {
            list.clear();
            list.addAll(data);
        }
        notifyDataSetChanged();
    }
}
