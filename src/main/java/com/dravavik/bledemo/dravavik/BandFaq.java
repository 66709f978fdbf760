/*
 * Shows a screen of frequently asked questions as an expandable list: each question is a group
 * with its answer as the only child. onCreate builds five question-and-answer pairs from string
 * resources and hands them to FaqAdapter. It then opens the first group, so its answer shows at
 * once. Among the action-bar callbacks, only onBackClick does anything; it closes the screen.
 */
package com.dravavik.bledemo.dravavik;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;

import java.util.ArrayList;

public class BandFaq extends AppCompatActivity implements ActionBarClicks {

    ArrayList<FaqEntity> faqList;
    ExpandableListView faq_list;
    FaqAdapter adapter;
    ShadowActionbarCoins actionBar;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.band_faq_activity);

        // The status bar colour is set before the action bar and list are built.
        Utils.setstatusBarColor(R.color.mealplan_header_status, BandFaq.this);
        actionBar = new ShadowActionbarCoins(this, this, "FAQ", false, false, 3);
        faq_list = (ExpandableListView) findViewById(R.id.faq_list);

        faqList = new ArrayList<>();
        // The order of these adds is the on-screen order. heading6 comes first, so it is the group
        // opened by expandGroup(0).
        faqList.add(new FaqEntity(getResources().getString(R.string.faq_heading6), getResources().getString(R.string.faq_desc6)));
        faqList.add(new FaqEntity(getResources().getString(R.string.faq_heading1), getResources().getString(R.string.faq_desc1)));
        faqList.add(new FaqEntity(getResources().getString(R.string.faq_heading2), getResources().getString(R.string.faq_desc2)));
        faqList.add(new FaqEntity(getResources().getString(R.string.faq_heading3), getResources().getString(R.string.faq_desc3)));
        faqList.add(new FaqEntity(getResources().getString(R.string.faq_heading4), getResources().getString(R.string.faq_desc4)));

        adapter = new FaqAdapter(BandFaq.this, faqList);
        faq_list.setAdapter(adapter);
        // Must run after setAdapter, because expanding a group needs the adapter's group count.
        faq_list.expandGroup(0);

    }

    @Override
    public void onSearchClick() {

    }

    @Override
    public void onFilterClick() {

    }

    @Override
    public void onCrossIconClick() {

    }

    @Override
    public void onBackHeadClick() {

    }

    @Override
    public void onPremiumClick() {

    }

    @Override
    public void onTurbleshootClick() {

    }

    @Override
    public void onBackClick() {
        // The back action just closes this screen; the other callbacks are left empty.
        finish();
    }

    /**
     * Pairs a question, shown as the group row, with its answer, shown as that group's child.
     */
    public class FaqEntity {
        String childString;
        String groupString;

        public FaqEntity(String question, String answer) {
            groupString = question;
            childString = answer;
        }

        public String getChildString() {
            return childString;
        }

        public void setChildString(String childString) {
            this.childString = childString;
        }

        public String getGroupString() {
            return groupString;
        }

        public void setGroupString(String groupString) {
            this.groupString = groupString;
        }

        @Override
        public String toString() {
            // Serializes the entity's fields with Gson, which is handy for logging an entry.
            return new Gson().toJson(this);
        }
    }

    /*Adapter which loads the list of FAQ entries*/
    public class FaqAdapter extends BaseExpandableListAdapter {
        private Context _context;
        /**
         * Filled with a copy of the list passed in, so later changes to the activity's faqList do
         * not reach the adapter.
         */
        private ArrayList<FaqEntity> _listFaq;
        /**
         * One holder shared by all child views and reassigned on each getChildView call; it is
         * only read within that call.
         */
        ViewHolder viewHolder;
        private LayoutInflater mInflater;

        public FaqAdapter(Context context, ArrayList<FaqEntity> faqList) {
            this._context = context;
            mInflater = LayoutInflater.from(context);
            this._listFaq = new ArrayList<>();
            _listFaq.clear();
            _listFaq.addAll(faqList);
        }

        @Override
        public Object getChild(int groupPosition, int childPosititon) {
            return this._listFaq.get(groupPosition).getChildString();
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return 0;
        }

        @Override
        public View getChildView(int groupPosition, final int childPosition,
                                 boolean isLastChild, View convertView, ViewGroup parent) {

            // Reuses a recycled child view through the ViewHolder in its tag, and only inflates
            // and looks up the TextView the first time.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = mInflater.inflate(R.layout.fraqlist_child, null);
                viewHolder.textView1 = (TextView) convertView.findViewById(R.id.child);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            viewHolder.textView1.setText(_listFaq.get(groupPosition).getChildString());
            return convertView;
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // Each question has exactly one child, its answer, so childPosition is never used to
            // pick text.
            return 1;
        }

        @Override
        public Object getGroup(int groupPosition) {

            return this._listFaq.get(groupPosition).getGroupString();
        }

        @Override
        public int getGroupCount() {

            // Fixed at five, the number of entries onCreate adds. A list of any other length needs
            // this count changed to match.
            return 5;
        }

        @Override
        public long getGroupId(int groupPosition) {
            // Every id is 0 and hasStableIds returns false, so the list cannot track rows by id.
            return 0;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded,
                                 View convertView, ViewGroup parent) {

            View myView;
            // A new group row is inflated on every call and convertView is not reused.
            myView = mInflater.inflate(R.layout.faqlist_groupview, parent, false);

            TextView group = (TextView) myView.findViewById(R.id.group);
            ImageView ivArrow = (ImageView) myView.findViewById(R.id.ivArrow);

            group.setText(_listFaq.get(groupPosition).getGroupString());
            // The arrow image shows whether the group is currently open or closed.
            if (isExpanded) {
                ivArrow.setImageResource(mig.mebase.handler.R.drawable.arrowright);
            } else {
                ivArrow.setImageResource(R.drawable.run_arrow_down);
            }


            return myView;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }


    }


    public static class ViewHolder {
        TextView textView1;
    }
}
