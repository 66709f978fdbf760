/*
 * Supplies an Android list view with one row per string in a held list. getCount sizes the list,
 * and getView fills each row's TextView, reusing recycled rows through a ViewHolder stored as the
 * view's tag.
 */
package com.dravavik.challengesnew;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;

import java.util.ArrayList;

public class ChallengeDownloadAdapter extends BaseAdapter {
    LayoutInflater inflater;
    ArrayList<String> downloaderList;

    public ChallengeDownloadAdapter(Activity context, ArrayList<String> downloadNameList) {
        super();
        this.inflater = context.getLayoutInflater();
        // The caller's list is kept as the same object, not a copy, so later changes to it appear
        // once the adapter is told its data changed.
        downloaderList = downloadNameList;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so no row position is ever read from it.
        if (downloaderList != null) {
            return downloaderList.size();
        }
        else
            return 0;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder vh;
        // Only a new row is inflated and searched for its TextView; a recycled row already carries
        // its ViewHolder in the tag, so that lookup is skipped.
        if (view == null) {
            view = inflater.inflate(R.layout.challenge_download_list_format, null);

            vh = new ViewHolder();
            vh.downloaderName = (TextView) view.findViewById(R.id.tv_downloaderName);

            view.setTag(vh);

        } else {
            vh = (ViewHolder) view.getTag();
        }

        vh.downloaderName.setText(downloaderList.get(i));

        return view;
    }

    public class ViewHolder {
        TextView downloaderName;

    }
}
