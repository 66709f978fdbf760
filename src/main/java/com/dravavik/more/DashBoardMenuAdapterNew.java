/*
 * Binds a list of menu titles into dashboard_menu_item rows for a RecyclerView, choosing each
 * row's icon and styling by matching substrings of the title against string resources. Rows are
 * recycled, so the view holder records each view's default state when it is created.
 * onBindViewHolder restores that state before applying the per-title changes, so a row reused
 * after showing the premium entry loses its colours and header.
 */
package com.dravavik.more;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dravavik.bledemo.dravavik.MyLogger;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;

import java.util.ArrayList;

public class DashBoardMenuAdapterNew extends RecyclerView.Adapter<DashBoardMenuAdapterNew.MyViewHolder> {
    ArrayList<String> mHeaderTitle;
    Activity mContext;
    /**
     * The titles are copied into a new list, so later changes to the caller's list never reach
     * this adapter.
     */
    public DashBoardMenuAdapterNew(Activity context, ArrayList<String> headerMenu) {
        mContext=context;
        mHeaderTitle=new ArrayList<>();
        mHeaderTitle.addAll(headerMenu);
    }

    /**
     * Holds the row's views together with their as-inflated visibility, text colours, arrow
     * drawable and background constant state. These are captured once in the constructor, before
     * any binding changes them.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView lblListHeader,tvheaderTitle,notification;
        ImageView icon,more;
        RelativeLayout mainLayout;
        LinearLayout lineareheader,menu_underline_id,id_menu_line,menu_linear;
        int defHeaderVisibility,defUnderlineVisibility,defLineVisibility;
        ColorStateList defTextColors;
        Drawable defMore;
        Drawable.ConstantState defBackground;

        public MyViewHolder(View view) {
            super(view);
            lblListHeader = (TextView) view.findViewById(R.id.lblListHeader);
            icon = (ImageView) view.findViewById(R.id.navmenuitem_icon);
            more= (ImageView) view.findViewById(R.id.iv_more);
            notification=(TextView)view.findViewById(R.id.tv_notification);
            mainLayout=(RelativeLayout) view.findViewById(R.id.rl_mainLayout);
            lineareheader=(LinearLayout)view.findViewById(R.id.txtmenu_header);
            menu_underline_id=(LinearLayout)view.findViewById(R.id.menu_underline_id);
            id_menu_line=(LinearLayout)view.findViewById(R.id.id_menu_line);
            tvheaderTitle = (TextView)view. findViewById(R.id.tvheaderTitle);
            menu_linear=(LinearLayout)view.findViewById(R.id.menu_linear);
            defHeaderVisibility=lineareheader.getVisibility();
            defUnderlineVisibility=menu_underline_id.getVisibility();
            defLineVisibility=id_menu_line.getVisibility();
            defTextColors=lblListHeader.getTextColors();
            defMore=more.getDrawable();
            Drawable bg=menu_linear.getBackground();
            // The constant state is kept instead of the drawable so that each bind builds a fresh
            // background rather than sharing one drawable instance between rows. A layout without
            // a background stores null.
            defBackground=bg==null?null:bg.getConstantState();
        }
    }

    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.dashboard_menu_item, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        String title=mHeaderTitle.get(position);

        // Resets every attribute the branches below may change. Otherwise a recycled row would
        // keep a hidden header, white text or a coloured background from its previous title.
        holder.lineareheader.setVisibility(holder.defHeaderVisibility);
        holder.menu_underline_id.setVisibility(holder.defUnderlineVisibility);
        holder.id_menu_line.setVisibility(holder.defLineVisibility);
        holder.lblListHeader.setTextColor(holder.defTextColors);
        holder.menu_linear.setBackgroundDrawable(holder.defBackground==null?null:holder.defBackground.newDrawable());
        holder.more.setImageDrawable(holder.defMore);
        holder.icon.setImageResource(getIcon(title));
        holder.lblListHeader.setText(title);
           MyLogger.println("<<<<_listDataHeader.size() 1111 : "+title+" name :"+title);
        // Branches are tested in order and only the first match applies, so a title containing two
        // menu strings is styled by the earlier branch. Titles matching none keep the restored
        // defaults. Only the drive and premium branches show the section header, labelled "Others"
        // and "Explore" respectively.
        if(title.contains(mContext.getResources().getString(R.string.menu_tips))){
            holder.lineareheader.setVisibility(View.GONE);
        }
        else if(title.contains(mContext.getResources().getString(R.string.menu_health))){
            holder.lineareheader.setVisibility(View.GONE);
        }
        else if(title.contains(mContext.getResources().getString(R.string.menu_rateus))){
            holder.lineareheader.setVisibility(View.GONE);
        }
        else if(title.contains(mContext.getResources().getString(R.string.menu_quiz))){
            holder.lineareheader.setVisibility(View.GONE);
            holder.menu_underline_id.setVisibility(View.GONE);
        }
        else if(title.contains(mContext.getResources().getString(R.string.menu_connect))){
            holder.lineareheader.setVisibility(View.GONE);
            holder.menu_underline_id.setVisibility(View.GONE);
        }
        else if(title.contains(mContext.getResources().getString(R.string.app_download))){
            holder.lineareheader.setVisibility(View.GONE);
            holder.id_menu_line.setVisibility(View.GONE);
        }
        else if(title.contains(mContext.getResources().getString(R.string.menu_drive))){
            holder.lineareheader.setVisibility(View.VISIBLE);
            holder.id_menu_line.setVisibility(View.GONE);
            holder.tvheaderTitle.setText("Others");
        }
        else if(title.contains(mContext.getResources().getString(R.string.menu_blog))){
            holder.lineareheader.setVisibility(View.GONE);
        }
        else if(title.contains(mContext.getResources().getString(R.string.Premium_to_upgrade))){
            holder.lineareheader.setVisibility(View.VISIBLE);
            holder.id_menu_line.setVisibility(View.GONE);
            holder.menu_underline_id.setVisibility(View.GONE);
            holder.tvheaderTitle.setText("Explore");
            holder.lblListHeader.setTextColor(mContext.getResources().getColor(R.color.white));
            holder.menu_linear.setBackgroundColor(mContext.getResources().getColor(R.color.bandcolor));
            holder.more.setImageResource(R.drawable.arrow_me_premium);
        }
        else if(title.contains(mContext.getResources().getString(R.string.mepro_head_shop))){
            holder.lineareheader.setVisibility(View.GONE);
            holder.menu_underline_id.setVisibility(View.GONE);
            holder.lblListHeader.setTextColor(mContext.getResources().getColor(R.color.white));
            holder.menu_linear.setBackgroundColor(mContext.getResources().getColor(R.color.premium_12));
            holder.more.setImageResource(R.drawable.arrow_me_premium);
        }
    }

    @Override
    public int getItemCount() {MyLogger.println("checkvalue>>>>>>bitmaoLoad====2="+mHeaderTitle.size());
        return mHeaderTitle.size();
    }
    /**
     * Returns a drawable id by checking the title against the menu strings in a fixed order, and
     * the first match wins. "Help" and "Upcoming Event" are matched as literal text, not as
     * resources. A title that matches nothing gets the settings icon, the same one the settings
     * entry uses.
     */
    public int getIcon(String title) {
        if(title.contains(mContext.getResources().getString(R.string.Premium_to_upgrade))){
            return R.drawable.menufilled_premium;
        }
        if(title.contains(mContext.getResources().getString(R.string.menu_setting))){
            return R.drawable.menu_settings;
        }
        if(title.contains(mContext.getResources().getString(R.string.menu_referearn))){
            return R.drawable.menu_referal;
        }

        if(title.contains(mContext.getResources().getString(R.string.menu_rateus))){
            return R.drawable.menufilled_rate_us;
        }
        if(title.contains("Help")){
            return R.drawable.menu_help;
        }
        if(title.contains(mContext.getResources().getString(R.string.app_download))){
            return R.drawable.menu_mainapp_download;
        }if(title.contains(mContext.getResources().getString(R.string.menu_drive))){
            return R.drawable.menufilled_band;
        }if(title.contains(mContext.getResources().getString(R.string.coffee_tracker))){
            return R.drawable.menu_coffee;
        }
        if(title.contains("Upcoming Event")){
            return R.drawable.menufilled_band;
        }
        if(title.contains(mContext.getResources().getString(R.string.green_tracker))){
            return R.drawable.menu_greentea;
        }
        if(title.contains(mContext.getResources().getString(R.string.menu_blog))){
            return R.drawable.menu_blog;
        }
        return R.drawable.menu_settings;
    }
}
