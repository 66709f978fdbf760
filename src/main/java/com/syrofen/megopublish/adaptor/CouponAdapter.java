/*
 * Shows coupons in a RecyclerView, one card per CouponItem, and opens a category screen when a
 * card is tapped. onCreateViewHolder inflates a row, and CouponHolder looks up its views once.
 * onBindViewHolder fills those views from the item at that position. It also tints the card and
 * the offer text with a colour picked by position from a resource array, then installs a click
 * listener. The holder forwards its own clicks to that listener, which reads the tapped coupon
 * from the shared couponItems list.
 */
package com.syrofen.megopublish.adaptor;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syrofen.mecomapp.ActivityResolver;
import com.syrofen.megopublish.R;
import com.syrofen.megopublish.util.Utility;
import com.syrofen.rest.incoming.CouponItem;
import com.syrofen.theme.bean.MecomMainView;

import java.util.ArrayList;

public class CouponAdapter extends RecyclerView.Adapter<CouponAdapter.CouponHolder> {

    /**
     * The caller's list is kept by reference, and getItemCount, every bind and every click read it
     * directly.
     */
    private ArrayList<CouponItem> couponItems;
    private Context context;

    public CouponAdapter(Context context, ArrayList<CouponItem> couponItems) {
        this.couponItems = couponItems;
        this.context = context;
    }


    @Override
    public CouponHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.couponitem_row, null);
        return new CouponHolder(itemView);
    }

    @Override
    public void onBindViewHolder(CouponHolder couponHolder, int position) {
        // The colour array is read from resources on every bind, and each entry must be a string
        // Color.parseColor accepts, or binding throws.
        String[] colorCodeNew = context.getResources().getStringArray(R.array.megopublish_color_code_new);
        // Colours repeat by position: with five codes, position 7 gets index 2, the same colour as
        // position 2.
        int index = position % colorCodeNew.length;
        Utility.getDrawableTheme(couponHolder.off_card, Color.parseColor(colorCodeNew[index]));
        if (Utility.isValid(couponItems.get(position).coupon_code_new)) {
            couponHolder.title.setText(couponItems.get(position).coupon_code_new);
        }
        if (Utility.isValid(couponItems.get(position).description.title)) {
            couponHolder.sub_title.setText(couponItems.get(position).description.title);
        }
        // The "Off" label is shown only alongside a valid percentage, so a value of 20 shows "20%"
        // with the label visible.
        if (Utility.isValid(couponItems.get(position).percentageOff)) {

            couponHolder.percentOff.setText(couponItems.get(position).percentageOff + "%");
            couponHolder.txtOff.setVisibility(View.VISIBLE);
        } else {
            couponHolder.txtOff.setVisibility(View.GONE);
            
        }

        // An endDate of 0 leaves the validity text unset, and any other value is formatted by
        // Utility.getDateFormet.
        if (couponItems.get(position).endDate != 0) {
            couponHolder.txtoffervalid.setText("Offer valid on " + Utility.getDateFormet(couponItems.get(position).endDate));
        }
        couponHolder.offertext_.setTextColor(Color.parseColor(colorCodeNew[index]));

        // A new listener is attached on each bind, and it picks the coupon by the position passed
        // in at click time, not the one bound here.
        couponHolder.setClickListener(new ItemClickListener() {
            @Override
            public void onClick(View view, int position, boolean isLongClick) {
                MecomMainView mecomMainView = new MecomMainView();
                mecomMainView.tittle=couponItems.get(position).description.title;
                mecomMainView.boxId=couponItems.get(position).couponCode;
                mecomMainView.type="category";
                ArrayList<MecomMainView> arrayList= new ArrayList<MecomMainView>();
                // The launched screen receives the coupon's title and couponCode as a "category"
                // entry, together with an empty list.
                ActivityResolver.LaunchActivitySDK(context,0,"1",mecomMainView,arrayList,0,false,true,"NA");

            }
        });
    }

    @Override
    public int getItemCount() {
        return couponItems.size();
    }

    public interface ItemClickListener {

        public void onClick(View view, int position, boolean isLongClick);
    }
    class CouponHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView title,sub_title,percentOff,txtoffervalid,txtOff,offertext_;
        private RelativeLayout off_card;
        private ItemClickListener clickListener;

        public CouponHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            this.title = (TextView) itemView.findViewById(R.id.title);
            this.sub_title = (TextView) itemView.findViewById(R.id.sub_title);
            this.percentOff = (TextView) itemView.findViewById(R.id.percentOff);
            this.txtoffervalid = (TextView) itemView.findViewById(R.id.txtoffervalid);
            this.title = (TextView) itemView.findViewById(R.id.title);
            this.off_card = (RelativeLayout) itemView.findViewById(R.id.off_card);
            this.txtOff = (TextView) itemView.findViewById(R.id.txtOff);
            this.offertext_ = (TextView) itemView.findViewById(R.id.offertext_);

        }

        @Override
        public void onClick(View view) {
            // Forwards the tap to the listener set in onBindViewHolder, with the holder's current
            // position and isLongClick always false.
            this.clickListener.onClick(view, getPosition(), false);
        }

        public void setClickListener(ItemClickListener itemClickListener) {
            this.clickListener = itemClickListener;
        }

    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports its own view type, so RecyclerView reuses a holder only for that
        // same position.
        return position;
    }


}
