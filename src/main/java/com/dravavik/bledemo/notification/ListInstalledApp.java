/*
 * Lists installed apps so the user can switch notification forwarding on or off per app.
 * getInstalledApps keeps non-system packages whose name contains none of the defaultList entries.
 * findViews must run before the adapter binds, because it creates the NotificationImp store and
 * loads the saved entries that set each switch's starting state. Toggling a switch writes an entry
 * for that package with the chosen enable state and the default flag off. Leaving by back, or
 * being destroyed, sets result code -1, the value of RESULT_OK.
 */
package com.dravavik.bledemo.notification;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.syrofen.watermark.WatermarkUtill;
import com.dravavik.bledemo.dravavik.ActionBarClicks;
import com.dravavik.bledemo.dravavik.MyLogger;
import com.dravavik.bledemo.dravavik.ShadowActionbarCoins;
import com.dravavik.bledemo.dravavik.SwitchButton;
import com.dravavik.bledemo.utils.Util;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;

import java.util.ArrayList;
import java.util.List;

public class ListInstalledApp extends AppCompatActivity implements ActionBarClicks {
    private ShadowActionbarCoins actionBar;
    private RecyclerView recyclerView;
    private List<ListInstalledAppModel> listInstalledAppModels = new ArrayList<>();
    private ArrayList<NotificationDaoModel> listInstalledAppModelsDB = new ArrayList<>();
    NotificationImp notificationImp;
    /**
     * Matching uses contains, so an entry also excludes any package whose name includes it as a
     * substring. The repeated entry has no extra effect.
     */
    String defaultList[] = {
            "com.whatsapp",
            "com.facebook.orca",
            "com.twitter.android",
            "com.whatsapp",
            "com.skype.rover",
            "com.skype.raider",
            "jp.naver.line.android",
            "com.kakao.talk",
            "com.google.android.gm",
            "com.tencent.mobileqq",
            "com.tencent.mm",
            "com.yahoo.mobile.client.android.mail",
            "fitness.evnomex.fitnesstracker.bestfitnessbands.fitnesstrackerforwalkingandjogging",
            "com.instagram.android",
            "org.telegram.messenger",
            "com.mevo.fit.mig.top.android.weightloss.tendays.loseweight.fast.healthy.diet.workouts.home.app",
            "com.android.systemui",


        };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Util.onActivityCreateSetTheme(this, this);
        setContentView(R.layout.activity_list_installed_app);
        // The activity registers itself as the action bar's click handler. Only the back callback
        // acts; the others are empty.
        actionBar = new ShadowActionbarCoins(this,this,"Custom Notifications",false,false,3);

        findViews();

       listInstalledAppModels = getInstalledApps();

        ListAdapter listAdapter=new ListAdapter();
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(listAdapter);
    }

    private void findViews() {
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        notificationImp=new NotificationImp(this);
        // Loaded once when the screen opens. Switches changed later are saved through
        // insertNotification, but this list is not reloaded here.
        listInstalledAppModelsDB = notificationImp.getAllNotifcaiton(true);
    }

    @Override
    public void onBackClick() {

        setResult(-1, new Intent());
        finish();
    }

    @Override
    public void onBackHeadClick() {

    }

    @Override
    public void onCrossIconClick() {

    }

    @Override
    public void onTurbleshootClick() {

    }

    @Override
    public void onSearchClick() {

    }

    @Override
    public void onFilterClick() {

    }

    @Override
    public void onPremiumClick() {

    }

    private List<ListInstalledAppModel> getInstalledApps() {
        List<ListInstalledAppModel> list = new ArrayList<ListInstalledAppModel>();
        // Flag 0 asks for basic package info only; the label and icon are loaded per package
        // below.
        List<PackageInfo> packs = getPackageManager().getInstalledPackages(0);
        for (int i = 0; i < packs.size(); i++) {
            PackageInfo p = packs.get(i);
            if (!WatermarkUtill.isSystemPackage(p)) {
                // A saved package stays listed, so its switch can be turned off here.
                String appName = p.applicationInfo.loadLabel(getPackageManager()).toString();
                String packageName = p.applicationInfo.packageName;
                Drawable icon = p.applicationInfo.loadIcon(getPackageManager());
                ListInstalledAppModel appModel = new ListInstalledAppModel();
                appModel.setAppName(appName);
                appModel.setIcon(icon);
                appModel.setAppPackage(packageName);
                boolean flag = false;
                for (int j=0; j<defaultList.length; j++){
                    String s = defaultList[j];
                    if (packageName.contains(s)){
                        System.out.println("ListInstalledApp.getInstalledApps--"+s);
                        // Setting j past the end stops the scan at the first matching entry.
                        j = defaultList.length;
                        flag =true;

                    }
                }
                // Only packages matching no entry are shown, but every non-system package is
                // logged either way.
                if (flag==false){
                    list.add(appModel);
                }
                MyLogger.println(appModel.toStringList());
            }
        }
        return list;
    }

    class ListAdapter extends RecyclerView.Adapter<ListAdapter.ViewHolder> {

        @Override
        public ListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).
                    inflate(R.layout.row_installed_app_list, parent, false);

            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final ListAdapter.ViewHolder holder, final int position) {
            holder.imageView.setImageDrawable(listInstalledAppModels.get(position).getIcon());
            holder.tvAppName.setText(listInstalledAppModels.get(position).getAppName());

            // The switch is first turned off, then turned on when an enabled saved entry exists
            // for this package. This runs before this position's listener is attached, so
            // restoring the state does not fire it.
            holder.switchButton.setOnCheckedChangeListener(null);
            holder.switchButton.setChecked(false);
            if (listInstalledAppModelsDB!=null && listInstalledAppModelsDB.size() > 0) {
                for (int i = 0; i < listInstalledAppModelsDB.size(); i++) {
                    // Any enabled saved entry for this package turns the switch on. A disabled
                    // entry, or no entry, leaves it off.
                    if (listInstalledAppModels.get(position).getAppPackage().equals(listInstalledAppModelsDB.get(i).getPackageName()) && listInstalledAppModelsDB.get(i).isEnable()) {
                        holder.switchButton.setChecked(true);
                    }
                }
            }
            holder.switchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                    // Each toggle builds a full entry from this row's model, so turning a switch
                    // off stores enable false for that package.
                    NotificationDaoModel notificationDaoModel = new NotificationDaoModel();
                    notificationDaoModel.setIcon(listInstalledAppModels.get(position).getIcon());
                    notificationDaoModel.setAppname(listInstalledAppModels.get(position).getAppName());
                    notificationDaoModel.setPackageName(listInstalledAppModels.get(position).getAppPackage());
                    notificationDaoModel.setEnable(isChecked);
                    notificationDaoModel.setDefaultNotification(false);
                    notificationImp.insertNotification(notificationDaoModel);
                }
            });
        }


        @Override
        public int getItemCount() {
            // Returns 0 for a null or empty list.
            return listInstalledAppModels!=null&&listInstalledAppModels.size()>0?listInstalledAppModels.size():0;
        }

        class ViewHolder extends RecyclerView.ViewHolder {

            private ImageView imageView;
            private TextView tvAppName;
            private SwitchButton switchButton;

            public ViewHolder(View itemView) {
                super(itemView);
                imageView = (ImageView) itemView.findViewById(R.id.iv_logo);
                tvAppName = (TextView) itemView.findViewById(R.id.tv_app_name);
                switchButton = (SwitchButton) itemView.findViewById(R.id.switch_button);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Sets the same result as the back action, so the caller receives it however the screen
        // closes.
        setResult(-1, new Intent());
        finish();
    }
}
