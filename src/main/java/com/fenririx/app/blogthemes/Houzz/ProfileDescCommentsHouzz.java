/*
 * Builds a vertical stack of rows for the posts in a BlogResponse, one row per post holding its
 * title and its date reformatted by BlogUtility. The constructor keeps the post list only when the
 * response is non-null. getView inflates a fresh parent on each call, so every call returns a new
 * view tree.
 */
package com.fenririx.app.blogthemes.Houzz;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenririx.app.bean.incoming.BlogResponse;
import com.fenririx.app.bean.incoming.Blogs;
import com.fenririx.app.blogutil.BlogUtility;
import com.fenririx.app.megoblogs.R;

import java.util.ArrayList;

public class ProfileDescCommentsHouzz {
    private Context context;
    private View mainView;
    private BlogResponse blogResponse;
    private ArrayList<Blogs> blogsArrayList;
    public ProfileDescCommentsHouzz(Context context,BlogResponse blogResponse)
    {
        this.context=context;
        this.blogResponse=blogResponse;
        if(blogResponse!=null)
        {
            blogsArrayList=blogResponse.blogses;
        }
    }

    public View getView()
    {
        mainView= LayoutInflater.from(context).inflate(R.layout.desc_profile_comments_row_parent,null,false);
       // Rows are added in list order; getView needs a response that carried a non-null list.
       for(int i=0;i<blogsArrayList.size();i++)
       {
           View v=LayoutInflater.from(context).inflate(R.layout.desc_profile_comments_row_head,null,false);
           TextView tv_blogeTitle=(TextView)v.findViewById(R.id.blogTitle);
           TextView tv_blogPostDate=(TextView)v.findViewById(R.id.blogPostDate);
           tv_blogeTitle.setText(blogsArrayList.get(i).blogTitle);
           tv_blogPostDate.setText(BlogUtility.parseDateToddMMyyyy(blogsArrayList.get(i).blogDate));
           ((ViewGroup) mainView).addView(v);
       }
        return mainView;
    }
}
