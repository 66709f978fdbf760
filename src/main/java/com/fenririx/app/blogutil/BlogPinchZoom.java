/*
 * Full-screen image viewer that shows either one image or a swipeable list, chosen by the boolean
 * intent extra "isList". onCreate reads that flag and sets the layout, then initViews binds the
 * views and the close button before setView shows one mode and hides the other. The "imageurl"
 * extra carries a single URL string in single mode and an ArrayList of URL strings in list mode,
 * so the caller must match its type to the flag.
 */
package com.fenririx.app.blogutil;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.fenririx.app.imageutil.ImageUtility;
import com.fenririx.app.megoblogs.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class BlogPinchZoom extends AppCompatActivity
{


    private MegoBlog_ZoomView singleZoom;
    private ViewPager listViewPager;
    private boolean isList;
    private String singleImageString;
    private ArrayList<String> imageStrings;
    private ImageView imageView;
    private ImageView cross_image;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // The flag defaults to false, so an intent without the extra opens single-image mode.
        isList=getIntent().getBooleanExtra("isList",false);
        setContentView(R.layout.blog_pinch_zoom);
        initViews();
        setView();


    }



    private void initViews()
    {
        singleZoom=(MegoBlog_ZoomView)findViewById(R.id.singleZoom);

        listViewPager=(ViewPager)findViewById(R.id.listViewPager);

        imageView=(ImageView)findViewById(R.id.main_fullimage);


        cross_image=(ImageView)findViewById(R.id.cross_image);
        cross_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });



    }

    private void setView() {

        if(isList)
        {
            singleZoom.setVisibility(View.GONE);
            listViewPager.setVisibility(View.VISIBLE);
            setViewPager();

        }
        else
        {

            singleZoom.setVisibility(View.VISIBLE);
            listViewPager.setVisibility(View.GONE);

            // Loads the single URL through Picasso into main_fullimage, which initViews has
            // already bound.
            Picasso.with(this).load(getIntent().getStringExtra("imageurl")).into(imageView);
        }
    }



    private void setViewPager()
    {
        imageStrings = getIntent().getStringArrayListExtra("imageurl");
        ViewPagerAdaptor blogViewPagerAdaptor =new ViewPagerAdaptor(this,imageStrings);

        // Keeping every page alive off screen means each image is requested once when the adapter
        // is set, not again when swiping back. A list of 20 keeps all 20 pages in memory. The list
        // extra must be present, since its size() is read here.
        listViewPager.setOffscreenPageLimit(imageStrings.size());
        listViewPager.setAdapter(blogViewPagerAdaptor);
    }
    /**
     * Pager adapter that builds one inflated page per URL. Each page is loaded through
     * ImageUtility.makeImageRequest with blog_default passed as its drawable.
     */
    class ViewPagerAdaptor extends PagerAdapter
    {

        private ArrayList<String> imageStrings;
        private Context context;
        ViewPagerAdaptor(Context context, ArrayList<String> stringArrayList){
            this.imageStrings=stringArrayList;
            this.context=context;
        }

        @Override
        public int getCount() {
            return imageStrings.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Casts the key to RelativeLayout, so the root of view_pager_item_pinch_zoom must be a
            // RelativeLayout; instantiateItem returns that root as the page key.
            return view == ((RelativeLayout) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position)
        {
            View view = LayoutInflater.from(context).inflate(R.layout.view_pager_item_pinch_zoom,container,false);
            ImageView imageView = (ImageView)view.findViewById(R.id.img_pager_item);
            System.out.println("BlogViewPagerAdaptor.instantiateItem");

            ImageUtility.getInstance();
            ImageUtility.makeImageRequest(context,imageView,R.drawable.blog_default,imageStrings.get(position));

            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((RelativeLayout)object);
        }
    }




}
