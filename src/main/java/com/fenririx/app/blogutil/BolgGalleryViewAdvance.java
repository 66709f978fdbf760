/*
 * Full-screen gallery activity that pages through the string array extra "list_big_images" with
 * GalleryPagerAdapter and closes when the cross image is tapped. onCreate prepares the window and
 * status bar before setting the layout. onDestroy hands the same URLs to
 * BlogUtility.invalidatePicassoImages.
 */
package com.fenririx.app.blogutil;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.syrofen.megoauth.AuthorisedPreference;
import com.fenririx.app.blogutil.media.GalleryPagerAdapter;
import com.fenririx.app.megoblogs.R;

import java.util.ArrayList;
import java.util.Arrays;

public class BolgGalleryViewAdvance extends FragmentActivity{

    private ViewPager full_imagespager;
    private AuthorisedPreference authorisedPreference;
    String image_url;
    String image_urls[];
    ImageView cross_image;
    int position_get;


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);



        // Window features must be requested before setContentView, or Android throws, so this call
        // comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        authorisedPreference=new AuthorisedPreference(getApplicationContext());
        // Color.parseColor throws IllegalArgumentException if the stored theme color string cannot
        // be parsed, which would stop onCreate.
        BlogUtility.setstatusBarColor (Color.parseColor(authorisedPreference.getThemeColor()),this);

        setContentView(R.layout.blog_galleryviewadvance);
        full_imagespager= (ViewPager)findViewById(R.id.full_imagespager);

        cross_image=(ImageView)findViewById(R.id.cross_image);
        cross_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        image_urls=getIntent().getStringArrayExtra("list_big_images");
        full_imagespager.setAdapter(new GalleryPagerAdapter(getApplicationContext(),image_urls));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Any exception in this cleanup is swallowed, so teardown never fails over it; a null
        // array simply skips the step.
        try
        {
            if(image_urls!=null)
            {
                ArrayList<String> myImages=new ArrayList<>();
                System.out.println("BolgGalleryViewAdvance.onDestroy check images "+Arrays.asList(image_urls).size());
                myImages.addAll(Arrays.asList(image_urls));
                BlogUtility.invalidatePicassoImages(getApplicationContext(),myImages);

            }

        }
        catch (Exception ignored){}

    }
}
