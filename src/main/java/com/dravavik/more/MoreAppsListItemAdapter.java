/*
 * Binds promoted app entries to list rows: each row shows the name, the credits and an icon loaded
 * with Picasso, and its button reflects whether the app's package is installed right now.
 * Installed rows get a grey button labelled Installed and a faded card, while the others keep the
 * row's original styling. Tapping the button of an app that is still not installed opens its link
 * through an ACTION_VIEW intent and finishes the hosting activity.
 */
package com.dravavik.more;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syrofen.megouserutil.RoundedImageView;
import com.dravavik.bledemo.dravavik.MyLogger;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

class MoreAppsListItemAdapter extends RecyclerView.Adapter<MoreAppsListItemAdapter.MyViewHolder> {
    Context ctx;
    ArrayList<MoreApps> moreapps;

    MyViewHolder holder;

    /**
     * The context must be an Activity, because the click handler casts it in order to finish the
     * screen. MoreAppFromPLaystore passes itself.
     */
    public MoreAppsListItemAdapter(Context applicationContext, ArrayList<MoreApps> moreapps) {
        this.ctx = applicationContext;
        this.moreapps = moreapps;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.listitem_more_apps, parent, false);

        MyViewHolder vh = new MyViewHolder(v); // pass the view to View Holder
        return vh;
    }


    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        this.holder = holder;
        holder.name.setText(moreapps.get(position).getAppName());
        holder.text_credits.setText(moreapps.get(position).credits);
        // Picasso loads the icon URL asynchronously, runs it through RoundedCornerTransformation
        // with both arguments 0, and places it in the row's image view.
        Picasso.with(ctx)
                .load(moreapps.get(position).getApp_icon())
                .transform(new RoundedCornerTransformation(0, 0))
                .into(holder.iv_appIcon);

        // Both branches set the background, the alpha and the text because holders are recycled.
        // Without the else branch, a row reused from an installed app would keep the grey, faded
        // look.
        if (getPackagename(moreapps.get(position).getPackage_name())){
            holder.btn_installApp.setBackground(ctx.getResources().getDrawable(R.drawable.btn_grey_solid));
            holder.cvDiet.setAlpha(0.2f);
            holder.btn_installApp.setText("Installed");
        }
        else{
            holder.btn_installApp.setBackground(holder.defaultInstallBackground);
            holder.cvDiet.setAlpha(holder.defaultCardAlpha);
            holder.btn_installApp.setText("Install");
        }


        /**
         * Opens the app's link when it is not installed yet and closes the current screen
         */
        holder.btn_installApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The install state is checked again at click time, so tapping an app that was
                // installed after the row was bound does nothing.
                if (!getPackagename(moreapps.get(position).getPackage_name())) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(moreapps.get(position).app_url + ""));
                    ctx.startActivity(intent);
                    ((Activity)ctx).finish();
                }


            }
        });
    }

    @Override
    public int getItemCount() {
        return moreapps.size();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {

        RoundedImageView iv_appIcon;
        TextView name, install_earn, btn_installApp, text_credits;
        CardView cvDiet;
        Drawable defaultInstallBackground;
        float defaultCardAlpha;

        public MyViewHolder(View itemView) {
            super(itemView);
            iv_appIcon = (RoundedImageView) itemView.findViewById(R.id.iv_appIcon);
            name = (TextView) itemView.findViewById(R.id.tv_appTitle);
            install_earn = (TextView) itemView.findViewById(R.id.install_earn);
            btn_installApp = (TextView) itemView.findViewById(R.id.btn_installApp);
            text_credits = (TextView) itemView.findViewById(R.id.text_credits);
            cvDiet = (CardView) itemView.findViewById(mig.mebase.handler.R.id.cvDiet);
            // The button background and card alpha are read here, before any bind changes them, so
            // onBindViewHolder can restore the layout defaults for uninstalled rows.
            defaultInstallBackground = btn_installApp.getBackground();
            defaultCardAlpha = cvDiet.getAlpha();
        }

    }

    /**
     * This is the same case-insensitive scan as in the activity. It lists every installed
     * application on each call, and it is called once per bind and once per click.
     */
    private boolean getPackagename(String packagename) {

        boolean ret = false;
        PackageManager pm = ctx.getPackageManager();
        List<ApplicationInfo> packages = pm.getInstalledApplications(PackageManager.GET_META_DATA);
        for (ApplicationInfo packageInfo : packages) {
            MyLogger.println("Installed package :" + packageInfo.packageName);

            if (packageInfo.packageName.equalsIgnoreCase(packagename)) {
                ret = true;
                break;
            }


        }
        return ret;
    }

}
