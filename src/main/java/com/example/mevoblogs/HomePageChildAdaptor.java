/*
 * Feeds a RecyclerView with blog rows, optionally followed by a loading row. The list passed in is
 * kept and changed in place by addToList, showLoading and removeLoading, which also send the
 * matching insert or remove notices. Each position is its own view type and the loading row uses
 * -1, so onCreateViewHolder can give the first row in home mode its own layout. onBindViewHolder
 * fills text, tags, like state and images, and wires taps to the blog detail screen or to a tag
 * listing.
 */
package com.example.mevoblogs;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenririx.app.bean.incoming.Blogs;
import com.fenririx.app.blogutil.BlogUtility;
import com.fenririx.app.blogutil.FlowLayout;
import com.fenririx.app.megoblogs.social.SocialDataFetcher;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import org.jsoup.Jsoup;

public class HomePageChildAdaptor extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * True while the last list element is the placeholder added by showLoading; getItemViewType
     * and onBindViewHolder then treat that position as the loading row.
     */
    private boolean isShowLoading;
    private Context context;
    /**
     * In home mode the first row gets its own layout, banner height and banner image, and later
     * rows load the grid image; outside home mode every row loads the blog image.
     */
    private boolean isHome;
    private MevoBlogManager mevoBlogManager;
    private ArrayList<Blogs> blogsArrayList;
    /**
     * Filled from the tapped blog's tag_id on each tag click and shared by every row.
     */
    private String[] tag_ID;
    private SocialDataFetcher socialDataFetcher ;
    public HomePageChildAdaptor(Context context, ArrayList<Blogs> blogsArrayList, boolean isHome) {
        this.context = context;
        this.blogsArrayList = blogsArrayList;
        socialDataFetcher = new SocialDataFetcher(context);
        this.isHome = isHome;
    }

    /**
     * Expects any loading row to be removed first: while isShowLoading is set, the last element is
     * always treated as the placeholder, so blogs appended after it would shift it out of place.
     */
    public void addToList(ArrayList<Blogs> blog ,String page){
                int start = this.blogsArrayList.size();
                this.blogsArrayList.addAll(blog);
              // The inserted range starts at the list size before the new blogs were added.
              // Example: 12 existing blogs and 12 new blogs notifies from position 12 for 12 items.
              notifyItemRangeInserted(start, blog.size());

    }

    /**
     * Adds an empty Blogs placeholder at the end so the list shows one extra row; removeLoading
     * undoes it.
     */
    public void showLoading(){
        isShowLoading = true;
        blogsArrayList.add(new Blogs());
        notifyItemInserted(blogsArrayList.size() - 1);
    }

    public void removeLoading(){
        isShowLoading =false;
        // Assumes the last element is the placeholder from showLoading; without one this drops a
        // real blog, and on an empty list remove(-1) throws.
        blogsArrayList.remove(blogsArrayList.size()-1);
        // After removal the size equals the old placeholder index. Example: 13 items with the
        // placeholder at 12 leave 12 items, so position 12 is reported removed.
        notifyItemRemoved(blogsArrayList.size());
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        // The loading row has its own view type, -1 (see getItemViewType).
        if(viewType == -1){
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.lazy_progress, parent, false);
            return new LoadingViewHolder(view);
        }

        else {
            // Because view types equal positions, only position 0 in home mode reaches the
            // first-row layout.
            if (isHome && viewType == 0) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_page_child_row_first, parent, false);
                return new HomePageChildViewHolder(view);
            } else {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_page_child_row, parent, false);
                return new HomePageChildViewHolder(view);

            }

        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // A new manager is made on every bind, and tag click listeners read this field only when
        // tapped, so they use whichever manager was made last.
        mevoBlogManager = new MevoBlogManager(context);
       // The placeholder row has no data to fill.
       if(isShowLoading && position == blogsArrayList.size()-1){

       }
       else {
           HomePageChildViewHolder viewHolder = null;
           try {
               viewHolder = (HomePageChildViewHolder) holder;

           } catch (ClassCastException e) {

           }
           final Blogs blog = blogsArrayList.get(position);

           // Tapping the row opens the detail screen with the whole blog object as an extra.
           viewHolder.rootLl.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View view) {


                   System.out.println("HomePageChildAdaptor.onClick 11111 ");
                   Intent intent = new Intent(context, MevoBlogDescriptionActivity.class);
                   intent.putExtra("blog_list_key", blog);
                   context.startActivity(intent);

               }
           });

           viewHolder.title.setText(blog.blogTitle);

           if (BlogUtility.isValid(blog.blogDate)) {
               viewHolder.date.setText(BlogUtility.parseDateToddMMyyyy(blog.blogDate));
           }

           if (BlogUtility.isValid(blog.fullDescription)) {

                 // fullDescription holds HTML; Jsoup drops the markup so only the text is shown.
                 String text = Jsoup.parse(blog.fullDescription).text();

               viewHolder.description.setText(text);
           }
           // Rows are recycled, so tag cards from an earlier blog are cleared before this blog's
           // tags are added.
           viewHolder.tag_linear.removeAllViews();
           if (BlogUtility.isValid(blog.tag)) {
               // Tags are comma separated, and each tag's index pairs it with the id at the same
               // index in tag_id. Example: tag "java,android" with tag_id "4,9" makes tapping
               // android open the tag list for 9.
               final String[] tags = blog.tag.split(",");
               for (int i = 0; i < tags.length; i++) {
                   final int pos = i;
                   View card = LayoutInflater.from(context).inflate(R.layout.card_text, null);
                   final TextView textView = (TextView) card.findViewById(R.id.customtext_tag1);
                   textView.setText(" " + tags[i] + " ");
                   viewHolder.tag_linear.addView(card);

                   textView.setOnClickListener(new View.OnClickListener() {
                       @Override
                       public void onClick(View view) {
                           if(!BlogUtility.isValid(blog.tag_id)) {
                               return;
                           }
                           tag_ID = blog.tag_id.split(",");
                           String tag = blog.tag;
                           System.out.println("HomePageChildAdaptor.onClickksj     "+tag_ID);
                           // The label passed is the padded text shown on the card, so it includes
                           // the surrounding spaces.
                           mevoBlogManager.callMevoBlogListActivity("tag", "NA", tag_ID[pos], "NA", textView.getText().toString());
                       }
                   });
               }
           }

           viewHolder.author.setText(blog.blogAuthor);
           // Icon and isLiked are set in both branches so a recycled holder never keeps another
           // blog's like state.
           if (blog.isFavourite == true) {
               viewHolder.favourite.setImageResource(R.drawable.like_s);
               viewHolder.isLiked = true;
           } else {
               viewHolder.favourite.setImageResource(R.drawable.like);
               viewHolder.isLiked = false;
           }
           if (isHome && position == 0) {
               // The banner row resizes its image to the banner height before loading into it.
               viewHolder.blogImage.getLayoutParams().height = BlogUtility.getBannerHeight(context);
               if(BlogUtility.isValid(blog.bannerImage)) {
                   Picasso.with(context).load(blog.bannerImage).into(viewHolder.blogImage);}

           } else if (isHome && position != 0) {
               if(BlogUtility.isValid(blog.gridImage)) {
                   Picasso.with(context).load(blog.gridImage).into(viewHolder.blogImage);}

           } else {
               if(BlogUtility.isValid(blog.blogImage)) {
                   Picasso.with(context).load(blog.blogImage).into(viewHolder.blogImage);
               }

           }
           if(BlogUtility.isValid(blog.author_image)) {
               Picasso.with(context).load(blog.author_image).into(viewHolder.authorIcon);

           }

    }
    }

    /**
     * The loading row gets view type -1, and every other row uses its position as its own view
     * type. onCreateViewHolder relies on this to pick the layout.
     */
    @Override
    public int getItemViewType(int position) {
        if (isShowLoading && position == blogsArrayList.size() - 1) {
            return -1;
        }
        return position;
    }


    @Override
    public int getItemCount() {
        return blogsArrayList.size();
    }


    /**
     * Holds the views of one blog row; both row layouts must provide every id looked up here.
     */
    class HomePageChildViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        TextView date;
        TextView description;
        TextView author;
        ImageView favourite;
        ImageView blogImage;
        ImageView authorIcon;
        /**
         * Mirrors the like state set during binding.
         */
        boolean isLiked;
        LinearLayout rootLl;
        FlowLayout tag_linear;


        public HomePageChildViewHolder(android.view.View itemView) {
            super(itemView);
                title = itemView.findViewById(R.id.title);
                description = itemView.findViewById(R.id.description);
                author = itemView.findViewById(R.id.author);
                date = itemView.findViewById(R.id.date);
                blogImage = itemView.findViewById(R.id.blogImage);
                authorIcon = itemView.findViewById(R.id.authorIcon);
                favourite = itemView.findViewById(R.id.favourite);
                rootLl =  itemView.findViewById(R.id.rootLl);
                tag_linear =itemView.findViewById(R.id.tag_linear);
                tag_linear.setMaxLines(1);

        }
    }

    /**
     * Holds the progress row inflated for view type -1; onBindViewHolder fills nothing in it.
     */
    class LoadingViewHolder extends RecyclerView.ViewHolder{
        View line;

        public LoadingViewHolder(View line) {
            super(line);
        this.line = line;
        }
    }

}
