/*
 * Lays out a fixed three-row shop screen in a RecyclerView, drawing each row from a different
 * layout and feeding it from fixed slots of one MeShopListItem list. getItemViewType maps position
 * modulo 3 to view types 1 to 3, and onCreateViewHolder inflates the matching layout and holder.
 * onBindViewHolder then fills the rows from list indices 0, 1 to 4, and 5. Every tappable area
 * reports the list index of the item it shows through the ScaterredClick callback given to the
 * constructor. setData swaps the list and forces a full rebind.
 */
package com.dravavik.meward.shop;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dravavik.bledemo.dravavik.MyLogger;
import com.dravavik.social.ImageLoader;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;

import java.util.ArrayList;

public class MeShopScatteredAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * Serves both as the context for the ImageLoader and as the context argument of each
     * DisplayImage call.
     */
    Activity myContext;
    ImageLoader imageLoader ;
    /**
     * Receives the list index of the tapped item from the click listeners set in onBindViewHolder.
     */
    ScaterredClick clickInterface ;
    /**
     * Read by fixed index rather than by position: the rows use entries 0, 1 to 4, and 5, so the
     * list must hold at least six entries for every row to fill.
     */
    ArrayList<MeShopListItem> listitem;



    public MeShopScatteredAdapter(Activity myContext, ArrayList<MeShopListItem> listitem, ScaterredClick clickInterface) {

        this.myContext = myContext;
        this.listitem = listitem;
        // One ImageLoader is created per adapter and shared by all rows.
        imageLoader = new ImageLoader(myContext);
        this.clickInterface = clickInterface;


    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        MyLogger.println("<<<< onbind 0000 : "+viewType);
        switch (viewType) {

            case 1:

                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.shop_scattered_one, null);
                return new ViewHolder1(view);

            case 2:

                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.shop_scattered_two, null);
                return new ViewHolder2(view);

            case 3:

                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.shop_scattered_three, null);
                return new ViewHolder3(view);


        }
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        switch (position % 3) {
            case 0:
                return 1;
            case 1:
                return 2;
            case 2:
                return 3;
        }
        return -1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder,final int position) {
        MyLogger.println("<<<< onbind : "+position+" = = "+position % 3);
        switch (position % 3) {

            case 0:
                try
                {
                    ViewHolder1 vh1 = (ViewHolder1) holder;
                    // This row shows the first list entry whatever its position.
                    MeShopListItem item = listitem.get(0);
                    // The tag holds the row position, which the listener parses back. For the only
                    // type-1 row, position 0, that equals the index of the item shown.
                    vh1.join_now.setTag(position);
                    // The coins value is joined to text here, giving for example "50 CREDITS" when
                    // getCoins yields 50.
                    vh1.credites.setText(item.getCoins() + " CREDITS");

                    vh1.join_now.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            clickInterface.onScaterredClick(Integer.parseInt(view.getTag().toString()));
                        }
                    });
                }
                catch (Exception e)
                {

                }
                break;
            case 1:
                try {
                    ViewHolder2 vh2 = (ViewHolder2) holder;
                    // the second and third slots show items 3 and 2
                    MeShopListItem item1 = listitem.get(1);
                    MeShopListItem item2 = listitem.get(3);
                    MeShopListItem item3 = listitem.get(2);
                    MeShopListItem item4 = listitem.get(4);

                    // Each icon is also stored as the tag of its image view.
                    vh2.iv_one.setTag(item1.getIcon());
                    vh2.iv_two.setTag(item2.getIcon());
                    vh2.iv_three.setTag(item3.getIcon());
                    vh2.iv_four.setTag(item4.getIcon());

                    vh2.tv_one_lay1.setText(item1.getTitle());
                    vh2.shortdesc_lay1.setText(item1.getShortDesc());
                    vh2.tv_two_lay1.setText(item1.getDesc());
                    vh2.tv_three_lay1.setText(item1.getCoins());


                    vh2.tv_one_lay2.setText(item2.getTitle());
                    vh2.shortdesc_lay2.setText(item2.getShortDesc());
                    vh2.tv_two_lay2.setText(item2.getDesc());
                    vh2.tv_three_lay2.setText(item2.getCoins());


                    vh2.tv_one_lay3.setText(item3.getTitle());
                    vh2.shortdesc_lay3.setText(item3.getShortDesc());
                    vh2.tv_two_lay3.setText(item3.getDesc());
                    vh2.tv_three_lay3.setText(item3.getCoins());


                    vh2.tv_one_lay4.setText(item4.getTitle());
                    vh2.shortdesc_lay4.setText(item4.getShortDesc());
                    vh2.tv_two_lay4.setText(item4.getDesc());
                    vh2.tv_three_lay4.setText(item4.getCoins());

                    // These tags repeat the list indices read above, so the callback receives the
                    // index of the entry drawn in each slot; tapping rlayout3, for example, passes
                    // 2.
                    vh2.rlayout1.setTag(1);
                    vh2.rlayout2.setTag(3);
                    vh2.rlayout3.setTag(2);
                    vh2.rlayout4.setTag(4);

                    // All four images load with the same "LARGE" argument and the shop_defult
                    // resource.
                    imageLoader.DisplayImage(item1.getIcon(), myContext, vh2.iv_one, "LARGE", R.drawable.shop_defult);
                    imageLoader.DisplayImage(item2.getIcon(), myContext, vh2.iv_two, "LARGE", R.drawable.shop_defult);
                    imageLoader.DisplayImage(item3.getIcon(), myContext, vh2.iv_three, "LARGE", R.drawable.shop_defult);
                    imageLoader.DisplayImage(item4.getIcon(), myContext, vh2.iv_four, "LARGE", R.drawable.shop_defult);

                    // One listener serves all four slots and tells them apart only by the tag set
                    // on the clicked view.
                    View.OnClickListener onClickListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            clickInterface.onScaterredClick(Integer.parseInt(view.getTag().toString()));
                        }
                    };

                    vh2.rlayout1.setOnClickListener(onClickListener);
                    vh2.rlayout2.setOnClickListener(onClickListener);
                    vh2.rlayout3.setOnClickListener(onClickListener);
                    vh2.rlayout4.setOnClickListener(onClickListener);

                }catch (Exception e)
                {

                }
                break;
            case 2:
                try
                {
                    ViewHolder3 vh3 = (ViewHolder3) holder;
                    // This row always shows entry 5, the sixth item in the list.
                    MeShopListItem item = listitem.get(5);
                    vh3.tv_third_layout1.setText(item.getDesc());
                    vh3.tv_third_layout2.setText(item.getCoins());
                    vh3.iv_third_layout.setTag(item.getIcon());

                    imageLoader.DisplayImage(item.getIcon(), myContext, vh3.iv_third_layout, "LARGE", R.drawable.shop_defult);
                    vh3.rlayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The index is passed directly instead of through a tag, and it
                            // matches the entry read above.
                            clickInterface.onScaterredClick(5);
                        }
                    });
                }
                catch (Exception e)
                {

                }
                break;

        }
    }

    /**
     * Replaces the list reference, not its contents, and redraws all three rows. Because
     * getItemCount stays 3, a different list only changes what the fixed indices find.
     */
    public void setData(ArrayList<MeShopListItem> listData)
    {
        listitem = listData;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Fixed at three rows, one per view type, whatever the list size.
        return 3;
    }

    //View one

    static class ViewHolder1 extends RecyclerView.ViewHolder{

        /**
         * credites shows the first item's coins, and join_now is that row's click target.
         */
        TextView credites,join_now;


        public ViewHolder1(View view)
        {
            super(view);

            credites = (TextView) view.findViewById(R.id.credites);
            join_now = (TextView) view.findViewById(R.id.join_now);
        }
    }

    //View2

    class ViewHolder2 extends RecyclerView.ViewHolder
    {
        /**
         * Four slots, each with an icon, four text views bound as title, short description,
         * description and coins, and a LinearLayout click area.
         */
        ImageView iv_one,iv_two, iv_three,iv_four;
        TextView tv_one_lay1 ,shortdesc_lay1, tv_two_lay1, tv_three_lay1,
                tv_one_lay2,shortdesc_lay2, tv_two_lay2, tv_three_lay2,
                tv_one_lay3,shortdesc_lay3, tv_two_lay3, tv_three_lay3,
                tv_one_lay4,shortdesc_lay4, tv_two_lay4, tv_three_lay4;

        LinearLayout rlayout1,rlayout2,rlayout3,rlayout4;

        public ViewHolder2(View view)
        {
            super(view);
            iv_one = (ImageView) view.findViewById(R.id.iv_one);
            iv_two = (ImageView) view.findViewById(R.id.iv_two);
            iv_three = (ImageView) view.findViewById(R.id.iv_three);
            iv_four = (ImageView) view.findViewById(R.id.iv_four);

                tv_one_lay1= (TextView) view.findViewById(R.id.tv_one_lay1);
                shortdesc_lay1= (TextView) view.findViewById(R.id.shortdesc_lay1);
                tv_two_lay1= (TextView) view.findViewById(R.id.tv_two_lay1);
                tv_three_lay1= (TextView) view.findViewById(R.id.tv_three_lay1);

                tv_one_lay2= (TextView) view.findViewById(R.id.tv_one_lay2);
                shortdesc_lay2= (TextView) view.findViewById(R.id.shortdesc_lay2);
                tv_two_lay2= (TextView) view.findViewById(R.id.tv_two_lay2);
                tv_three_lay2= (TextView) view.findViewById(R.id.tv_three_lay2);

                tv_one_lay3= (TextView) view.findViewById(R.id.tv_one_lay3);
                shortdesc_lay3= (TextView) view.findViewById(R.id.shortdesc_lay3);
                tv_two_lay3= (TextView) view.findViewById(R.id.tv_two_lay3);
                tv_three_lay3= (TextView) view.findViewById(R.id.tv_three_lay3);

                tv_one_lay4= (TextView) view.findViewById(R.id.tv_one_lay4);
                shortdesc_lay4= (TextView) view.findViewById(R.id.shortdesc_lay4);
                tv_two_lay4= (TextView) view.findViewById(R.id.tv_two_lay4);
                tv_three_lay4= (TextView) view.findViewById(R.id.tv_three_lay4);

            rlayout1 = (LinearLayout)view.findViewById(R.id.rlayout1);
            rlayout2 = (LinearLayout)view.findViewById(R.id.rlayout2);
            rlayout3 = (LinearLayout)view.findViewById(R.id.rlayout3);
            rlayout4 = (LinearLayout)view.findViewById(R.id.rlayout4);
        }
    }

    //View3

    class ViewHolder3 extends RecyclerView.ViewHolder
    {
        /**
         * The single-item row: description text, coins text, an icon, and a RelativeLayout click
         * area.
         */
        TextView tv_third_layout1, tv_third_layout2;
        ImageView iv_third_layout;
        RelativeLayout rlayout;
        public ViewHolder3(View view)
        {
            super(view);
            tv_third_layout1 = (TextView)view.findViewById(R.id.tv_third_layout1);
            tv_third_layout2 = (TextView)view.findViewById(R.id.tv_third_layout2);
            iv_third_layout = (ImageView) view.findViewById(R.id.iv_third_layout);
            rlayout = (RelativeLayout)view.findViewById(R.id.rlayout);
        }
    }

    public interface ScaterredClick
    {
        /**
         * The int is a position in the list passed to the constructor or to setData.
         */
        public void onScaterredClick(int id);
    }

}
