/*
 * Binds liked-by users to list rows: each row shows a user's name and a circular picture loaded by
 * Picasso, and a tap opens ProfileActivity for that user. The adapter holds the caller's ArrayList
 * rather than a copy, so LikeList's clear and add calls show up after notifyDataSetChanged. Rows
 * are recycled through the ViewHolder kept in each row view's tag.
 */
package com.dravavik.social;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jakewharton.picasso.OkHttp3Downloader;
import com.dravavik.bledemo.dravavik.AppConstants;
import com.dravavik.bledemo.dravavik.CircularImageView;
import com.dravavik.userlogin.UserDetailEntity;
import com.dravavik.userlogin.VolleyClient;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class LikeListAdapter extends BaseAdapter {

    Picasso picasso;
    /**
     * Caches the three child views of one inflated row so a recycled row skips findViewById.
     */
    static class ViewHolder {
        CircularImageView image;
        TextView name;
        RelativeLayout clickLayout;
    }

    private Activity _context;
    ArrayList<LikePostEntity> list = new ArrayList<LikePostEntity>();
    LayoutInflater inflater;
    VolleyClient client;

    public LikeListAdapter(Activity c, ArrayList<LikePostEntity> list) {
        _context = c;

        inflater = c.getLayoutInflater();
        this.list = list;
        // Each adapter builds its own Picasso instance; OkHttp3Downloader's second argument is the
        // disk cache limit in bytes, here Integer.MAX_VALUE.
        picasso = new Picasso.Builder(_context).downloader(new OkHttp3Downloader(_context
                , Integer.MAX_VALUE)).build();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    /**
     * Rows are reached only through list; every position yields null here and 0 from getItemId.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup arg2) {
        ViewHolder holder;
        View rowView = convertView;
        if (convertView == null) {
            holder = new ViewHolder();
            rowView = inflater.inflate(R.layout.like_list_format, arg2, false);
            holder.image = (CircularImageView) rowView.findViewById(R.id.circular_image);
            holder.name = (TextView) rowView.findViewById(R.id.tv_name);
            holder.clickLayout = (RelativeLayout) rowView.findViewById(R.id.rl_clickLayout);
            rowView.setTag(holder);
        } else {
            holder = (ViewHolder) rowView.getTag();
        }
        // The tag is reset on every bind, so a recycled row reports its current position: a row
        // bound at position 3 stores 3, and a tap parses "3" back and opens list.get(3).
        holder.clickLayout.setTag(position);
        holder.name.setText(list.get(position).getUserName());
        // Load errors, such as Picasso rejecting an empty path, are printed so one bad row does
        // not stop the list from drawing.
        try {
            holder.image.setTag(list.get(position).getUserImage());
            picasso.load(list.get(position).getUserImage()).placeholder(R.drawable.dummy_icon)
                    .fit().centerCrop().into(holder.image);
        } catch (Exception e) {
            e.printStackTrace();
        }
        holder.clickLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = Integer.parseInt(v.getTag().toString());
                LikePostEntity detail = list.get(pos);
                // The extra keys match those ProfileActivity reads; "email" is the signed-in
                // user's, "FollowerEmail" is the liker's, and the title gets a leading space.
                Intent mIntent = new Intent(_context, ProfileActivity.class);
                mIntent.putExtra("from", "profile");
                String email = UserDetailEntity.getInstance(_context).getEmail();
                mIntent.putExtra("email", email);
                mIntent.putExtra("FollowerEmail", detail.getUserEmail());
                mIntent.putExtra("title", " " + detail.getUserName());
                mIntent.putExtra("image", detail.getUserImage());
                _context.startActivity(mIntent);
            }
        });
        return rowView;
    }

    private void makeRequest(String url, String param, String target, boolean done) {
        client.makeRequest(url, param, target, done,
                VolleyClient.PromptTypes.CircleWithMesz, AppConstants.LABEL_FETCHING);
    }

    /**
     * Swaps in the given list reference and redraws; later changes to that list need another
     * notifyDataSetChanged.
     */
    public void setData(ArrayList<LikePostEntity> list) {
        this.list = list;
        notifyDataSetChanged();
    }


}
