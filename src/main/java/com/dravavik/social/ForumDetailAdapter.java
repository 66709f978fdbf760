/*
 * Keeps its own copy of the post list, which setData replaces as a whole. Each row is built in
 * code as a vertical stack: author, HTML short text, an optional picture and a likes/comments
 * line. Rows are recycled through a view holder stored in the row's tag, so getView creates views
 * only for a new row.
 */
package com.dravavik.social;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/** Posts of a community profile page (ForumDetail): author, text, picture, likes and comments. */
public class ForumDetailAdapter extends BaseAdapter {

    private final ForumDetail fragment;
    private final ListView listView;
    private final ArrayList<CommunityForumEntityNew> posts = new ArrayList<>();
    private String followerEmail;

    public ForumDetailAdapter(ForumDetail fragment, ListView listView) {
        this.fragment = fragment;
        this.listView = listView;
    }

    /**
     * Copies the entries, so later changes to the caller's list do not show until the next
     * setData; null gives an empty list.
     */
    public void setData(ArrayList<CommunityForumEntityNew> data, String followerEmail) {
        this.followerEmail = followerEmail;
        posts.clear();
        if (data != null) {
            posts.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return posts.size();
    }

    @Override
    public Object getItem(int position) {
        return posts.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The post's feed id serves as the row id.
        return posts.get(position).getFeedId();
    }

    private static class Holder {
        TextView author;
        TextView text;
        ImageView image;
        TextView counts;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Context ctx = parent.getContext();
        Holder h;
        if (convertView == null) {
            LinearLayout row = new LinearLayout(ctx);
            row.setOrientation(LinearLayout.VERTICAL);
            // 12 dp in pixels, e.g. 36 px at density 3.0.
            int pad = (int) (12 * ctx.getResources().getDisplayMetrics().density);
            row.setPadding(pad, pad, pad, pad);
            h = new Holder();
            h.author = new TextView(ctx);
            h.text = new TextView(ctx);
            h.image = new ImageView(ctx);
            h.image.setAdjustViewBounds(true);
            h.counts = new TextView(ctx);
            row.addView(h.author);
            row.addView(h.text);
            row.addView(h.image, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
            row.addView(h.counts);
            row.setTag(h);
            convertView = row;
        } else {
            h = (Holder) convertView.getTag();
        }
        CommunityForumEntityNew post = posts.get(position);
        h.author.setText(post.getUserName());
        // getShortdesc gives "" for missing text, so Html.fromHtml never receives null.
        h.text.setText(Html.fromHtml(post.getShortdesc()));
        // Only addresses starting with "http" (http or https) are loaded, and otherwise the
        // picture is hidden. Both branches set the visibility, because a recycled row may come
        // from a post of the other kind.
        if (post.getImage() != null && post.getImage().startsWith("http")) {
            h.image.setVisibility(View.VISIBLE);
            Picasso.with(ctx).load(post.getImage()).into(h.image);
        } else {
            h.image.setVisibility(View.GONE);
        }
        // E.g. 3 likes and 1 comment reads "3 likes  1 comments".
        h.counts.setText(post.getTotalLikes() + " likes  " + post.getTotalComments() + " comments");
        return convertView;
    }
}
