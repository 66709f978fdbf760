/*
 * Shows blogs in a RecyclerView as plain vertical cards of title and author built in code. A tap
 * opens the description screen with the tapped Blogs passed as the "blog_list_key" extra. setList
 * replaces the whole list and redraws every row, while addToList appends a page and notifies only
 * the new range.
 */
package com.fenririx.app.blogadaptors.houzz;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.mevoblogs.MevoBlogDescriptionActivity;
import com.fenririx.app.bean.incoming.Blogs;

import java.util.ArrayList;

/** Blogs of the Houzz list, a card each (title, author); a tap opens the blog. */
public class BlogAdaptorHouzz extends RecyclerView.Adapter<BlogAdaptorHouzz.BlogHolder> {

    private final Activity activity;
    /**
     * The adapter keeps its own list: blogs are copied in, so later changes to a caller's list
     * don't show until it is passed again.
     */
    private final ArrayList<Blogs> list = new ArrayList<>();

    /** The list fragment passes false; nothing passes true. */
    public BlogAdaptorHouzz(Activity activity, boolean unused) {
        this.activity = activity;
    }

    public void setList(ArrayList<Blogs> blogs) {
        list.clear();
        list.addAll(blogs);
        notifyDataSetChanged();
    }

    /** A later page's blogs, appended after those shown. */
    public void addToList(ArrayList<Blogs> blogs, String page) {
        int start = list.size();
        list.addAll(blogs);
        // The inserted range starts at the old size: with 10 shown and 5 added, rows 10 to 14 are
        // announced.
        notifyItemRangeInserted(start, blogs.size());
    }

    @Override
    public BlogHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout card = new LinearLayout(activity);
        card.setOrientation(LinearLayout.VERTICAL);
        // These padding values are raw pixels, not dp.
        card.setPadding(16, 16, 16, 16);
        return new BlogHolder(card);
    }

    @Override
    public void onBindViewHolder(BlogHolder holder, int position) {
        // Final so that the click listener opens the blog bound now, not whatever the holder shows
        // later.
        final Blogs blog = list.get(position);
        holder.title.setText(blog.blogTitle);
        holder.author.setText(blog.blogAuthor);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, MevoBlogDescriptionActivity.class);
                intent.putExtra("blog_list_key", blog);
                activity.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class BlogHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView author;

        BlogHolder(LinearLayout card) {
            super(card);
            title = new TextView(card.getContext());
            author = new TextView(card.getContext());
            card.addView(title);
            card.addView(author);
        }
    }
}
