/*
 * A list adapter that shows purchasable credit packs and starts a purchase when a row's coin area
 * is tapped. setData copies the given items into the adapter's own list and refreshes the view.
 * getView inflates a row or reuses a recycled one through the ViewHolder stored in its tag, fills
 * in the credit count and the price line, and attaches a click listener. That listener passes the
 * item's credits, box id and in-app id to IABManager.purchaseCoinsBycredit.
 */
package com.dravavik.meward.shop;

import android.app.Activity;
import android.content.Context;
import android.support.design.internal.ForegroundLinearLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.syrofen.merchandising.buy.credits.BuyCreditsItem;
import com.syrofen.merchandising.transaction.IPurchaseInfo;
import com.syrofen.merchandising.transaction.MevoException;
import com.syrofen.merchandising.utility.IABManager;
import com.dravavik.bledemo.dravavik.MyLogger;
import com.dravavik.bledemo.dravavik.Utils;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;

import java.util.ArrayList;
import java.util.List;

public class BuyAdapter extends BaseAdapter {
    public static class ViewHolder {
        RelativeLayout item_layout;
        TextView txttitle, txtDesc, txtPrice, txtDesc1;
        ImageView imgicon;
        ForegroundLinearLayout coins_foreground;
    }

    Context context;
    IABManager iabManager;

    ArrayList<BuyCreditsItem> list;
    LayoutInflater inflater;
    /**
     * A single holder field is reused across calls; it only refers to the row currently being
     * bound in getView.
     */
    ViewHolder holder;

    public BuyAdapter(Activity ctx, IABManager iabManager) {

        this.context = ctx;
        this.iabManager = iabManager;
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


        // Rows are inflated only when there is no recycled view. Otherwise the holder saved in the
        // view's tag is reused, which avoids repeated findViewById lookups.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.earnnbuy_item, arg2, false);
            holder = new ViewHolder();
            holder.item_layout = (RelativeLayout) convertView.findViewById(R.id.earnlayout);
            holder.txttitle = (TextView) convertView.findViewById(mig.mebase.handler.R.id.heading);
            holder.txtDesc = (TextView) convertView.findViewById(com.android.volley.R.id.desc);
            holder.txtDesc1 = (TextView) convertView.findViewById(R.id.desc1);
            holder.txtPrice = (TextView) convertView.findViewById(R.id.coins);
            holder.imgicon = (ImageView) convertView.findViewById(org.litepal.R.id.icon);
            holder.coins_foreground = (ForegroundLinearLayout) convertView.findViewById(R.id.coins_foreground);
            // Visibility is set only when the row is created, so recycled rows keep whatever
            // visibility they last had.
            holder.coins_foreground.setVisibility(View.VISIBLE);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.item_layout.setTag(pos);


        // entity is final so the click listener captures it. The listener is replaced on every
        // bind, which means a recycled row always buys its current item.
        final BuyCreditsItem entity = list.get(pos);
        holder.txttitle.setText(entity.getCredits() + " credits");

        // Example: currency symbol "$" and buy price 0.99 produce "Worth $ 0.99".
        holder.txtDesc.setText("Worth " + entity.getCurrencySymbol() + " " + entity
                .getBuyPrice());

        Utils.setForegroundSelectionToView(context, holder.coins_foreground);
        holder.coins_foreground.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyLogger.println("BuyAdapter.onClick<<<<<<<<<<<<<<<<<<" + entity.getCredits() + "====" + entity.getBoxID() + "====" + entity.getInappID());
                try {
                    iabManager.purchaseCoinsBycredit(entity.getCredits(), entity
                            .getBoxID(), entity.getInappID(), new IPurchaseInfo() {
                        @Override
                        public void purchaseResult(int resultCode) {

                            // The same toast is shown whatever resultCode the purchase reports.
                            Toast.makeText(context, "Coin Purchase successfully", Toast.LENGTH_SHORT).show();
                        }

                    });
                } catch (MevoException exp) {
                    // A MevoException from starting the purchase is only printed to the log; the
                    // user sees no message.
                    exp.printStackTrace();
                }
            }
        });

        // The second description line is always hidden in this list.
        holder.txtDesc1.setVisibility(View.GONE);
        holder.imgicon.setImageResource(R.drawable.earn_credit);


        return convertView;
    }

    /**
     * The list is created in the constructor and never set to null, so the check always passes. A
     * null data argument would throw from addAll. Items are copied, so later changes to data do
     * not appear until setData is called again.
     */
    public void setData(List<BuyCreditsItem> data) {
        if (list != null) {
            list.clear();
            list.addAll(data);
        }
        notifyDataSetChanged();
    }
}
