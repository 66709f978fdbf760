/*
 * Shows author profiles in a RecyclerView, one row per profile, and opens the author description
 * screen for a tapped row. Because getItemViewType returns the position, every position has its
 * own view type, which lets onCreateViewHolder start the image request for that exact profile
 * while creating its holder. onBindViewHolder then fills the name, subtitle, address and last
 * activity text and sets the tap handler.
 */
package com.example.mevoblogs;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenririx.app.bean.incoming.Profiles;
import com.fenririx.app.blogutil.BlogUtility;
import com.fenririx.app.blogutil.RoundedImageView;
import com.fenririx.app.imageutil.ImageUtility;

import java.util.ArrayList;

public class MevoAuthorAdaptor extends RecyclerView.Adapter<MevoAuthorAdaptor.MevoAuthorViewHolder> {
    private  Context context;
    private ArrayList<Profiles> profiles;


    public MevoAuthorAdaptor(Context context , ArrayList<Profiles> profiles){
       this.context = context;
        this.profiles = profiles;

    }
    @Override
    public MevoAuthorViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.mevo_blog_author_row, parent, false);
        // getDimension returns pixels; the value is cut to an int and used for both sides of the
        // square image request.
        float px = context.getResources().getDimension(R.dimen.profile_icon);
        MevoAuthorViewHolder holder = new  MevoAuthorViewHolder(view);
        ImageUtility.getInstance();
        // viewType equals the position here, so it indexes profiles directly; a profile without an
        // icon URL gets no image request, and the view keeps whatever the layout gives it.
        if (profiles.get(viewType).profile_icon != null){
            ImageUtility.makeImageRequest(context,holder.profile_image,R.drawable.dummy_profile,profiles.get(viewType).profile_icon,(int)px,(int)px);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(MevoAuthorViewHolder holder, final int position) {
        System.out.println("ProfileAdaptor.onBindViewHolder position "+position);
        // The font is read from assets on every bind, and createFromAsset throws if
        // Roboto-Medium.ttf is missing.
        Typeface typeface =Typeface.createFromAsset(context.getAssets(),"Roboto-Medium.ttf");
        final Profiles profile = profiles.get(position);
        holder.name.setTypeface(typeface);
        // First and last name are joined with one space; a null part shows up as the text null.
        holder.name.setText(profile.profile_name+" "+profile.lastname);
        holder.profession.setText(profile.subtitle);
        holder.address.setText(profile.address);
        holder.profile_image.setTag(position);
        holder.lastPost.setText("Last Activity:"+BlogUtility.getTimeAgo(profile.last_post_time));
        // The listener captures the profile from this bind and sends both its id and the whole
        // profile, so a recycled row opens the profile it was last bound to.
        holder.profileMainLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, MevoAuthorDescription.class);
                intent.putExtra("profileId", profile.profile_id);
                intent.putExtra("profile",profile);
                context.startActivity(intent);
            }
        });


    }

    @Override
    public int getItemCount() {
        return profiles.size();
    }

    /**
     * With one view type per position, holders are only recycled for the same position, and
     * onCreateViewHolder relies on that to index profiles by viewType.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Caches the views of one author row; the casts require the layout to use these view classes
     * under these ids.
     */
    public class MevoAuthorViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout profileMainLinearLayout;
        TextView name;
        TextView profession;
        TextView address;
        TextView lastPost, noOfBlogs;
        RoundedImageView profile_image;
        View viewLine;
        public MevoAuthorViewHolder(View itemView) {
            super(itemView);
            profileMainLinearLayout = (RelativeLayout) itemView.findViewById(R.id.profileMainLinearLayout);
            name = (TextView)itemView.findViewById(R.id.name);
            profession = (TextView)itemView.findViewById(R.id.profession);
            address = (TextView)itemView.findViewById(R.id.address);
            lastPost = (TextView)itemView.findViewById(R.id.lastPost);
            noOfBlogs = (TextView)itemView.findViewById(R.id.noOfBlogs);
            profile_image = (RoundedImageView)itemView.findViewById(R.id.profile_image);
            viewLine = itemView.findViewById(R.id.viewLine);

        }
    }
}
