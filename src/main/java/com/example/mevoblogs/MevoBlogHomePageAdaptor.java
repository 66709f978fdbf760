/*
 * Turns the home page response into a RecyclerView of sections, one row per HomePageConfig, each
 * row holding a title and a nested vertical list. On every bind it converts that section's
 * HomeBlogs into Blogs objects and hands them to a new HomePageChildAdaptor, so the nested list is
 * rebuilt each time a row is shown.
 */
package com.example.mevoblogs;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenririx.app.bean.incoming.Blogs;
import com.fenririx.app.bean.incoming.GetHomePageResponse;
import com.fenririx.app.bean.incoming.HomeBlogs;
import com.fenririx.app.bean.incoming.HomePageConfig;

import java.util.ArrayList;

public class MevoBlogHomePageAdaptor extends RecyclerView.Adapter<MevoBlogHomePageAdaptor.HomeViewHolder> {

    private ArrayList<HomePageConfig> homePageConfigArrayList;
    private Context context;
    /**
     * These hold the same list objects the caller passes in, not copies, so later changes made by
     * the caller are visible here.
     */
    private ArrayList<String> all_tags = new ArrayList<>();
    private ArrayList<String> tag_id = new ArrayList<>();
    private ArrayList<String> tag_title = new ArrayList<>();

    public MevoBlogHomePageAdaptor(Context context, GetHomePageResponse blogResponse, ArrayList<String> all_tags,ArrayList<String> tag_id,ArrayList<String> tag_title) {
        this.context = context;
        this.all_tags=all_tags;
        this.tag_id=tag_id;
        this.tag_title=tag_title;
        // Only the section list is kept from the response; it must not be null, since getItemCount
        // and onBindViewHolder read it directly.
        this.homePageConfigArrayList = blogResponse.homePageConfigArrayList;
    }

    @Override
    public HomeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(R.layout.home_page_row, parent, false);
        return new HomeViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(HomeViewHolder holder, int position) {
        // position indexes the section list directly, one row per section.
        HomePageConfig homePageConfig = homePageConfigArrayList.get(position);
        holder.title.setText(homePageConfig.title);


        ArrayList<HomeBlogs> homeBlogses = homePageConfig.homeBlogsArrayList;
        // A fresh list on each bind, so blogs from the section a recycled row showed before never
        // carry over.
        ArrayList<Blogs> tempArraylist = new ArrayList<>();
        if(homeBlogses!=null&&!homeBlogses.isEmpty()){

            // Map the home page entries onto the Blogs model used by the child adaptor
            for(int i=0;i<homeBlogses.size();i++){
                HomeBlogs homeBlogs=homeBlogses.get(i);
                Blogs blogs=new Blogs();
                blogs.blogId = homeBlogs.blog_id;
                blogs.categoryId = homeBlogs.category_id;
                blogs.blogImage = homeBlogs.image;
                blogs.blogTitle = homeBlogs.title;
                blogs.tag = homeBlogs.tag;
                blogs.tag_id = homeBlogs.tag_id;
                blogs.blogAuthor = homeBlogs.author_name;
                blogs.author_id = homeBlogs.author_id;
                blogs.blogDate = homeBlogs.created;

                blogs.fullDescription = homeBlogs.description;
                blogs.isFavourite = homeBlogs.is_favourite;
                blogs.noOfComments = homeBlogs.total_comments;
                blogs.total_likes = homeBlogs.total_likes;
                blogs.author_image = homeBlogs.author_image;

                blogs.bannerImage = homeBlogs.bannerImage;
                blogs.gridImage = homeBlogs.gridImage;
                blogs.blogThumbnail = homeBlogs.thumbnail;

                tempArraylist.add(blogs);
            }
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            holder.recyclerView.setLayoutManager(layoutManager);
            // The true flag goes through to HomePageChildAdaptor; the list screens pass false for
            // the same argument.
            HomePageChildAdaptor childAdaptor = new HomePageChildAdaptor(context, tempArraylist,true);
            holder.recyclerView.setAdapter(childAdaptor);
        } else {
            // Clearing the adapter keeps a recycled row from still showing the blogs of its
            // previous section when this section has none.
            holder.recyclerView.setAdapter(null);
        }
}


    @Override
    public int getItemCount() {
        return homePageConfigArrayList.size();
    }

    /**
     * Holds the title view and nested RecyclerView, looked up once per inflated home_page_row.
     */
    public class HomeViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        LinearLayout all_tags;
        RecyclerView recyclerView;

        public HomeViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.title);
            recyclerView = (RecyclerView) itemView.findViewById(R.id.recyclerView);
        }
    }

}
