/*
 * Builds the top of a comment screen for one feed post: the addHeader override receives the post
 * object and appends its author, an optional heading, its HTML text and an optional picture, in
 * that order, to the inherited root layout.
 */
package com.dravavik.social;

import android.text.Html;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

/** A feed post (extra "object") shown in full above its comments. */
public class ForumDetailPage extends CommentOnForum {

    @Override
    protected void addHeader(Object object) {
        // Any other object, including null, adds nothing to the header.
        if (!(object instanceof CommunityForumEntityNew)) {
            return;
        }
        CommunityForumEntityNew post = (CommunityForumEntityNew) object;
        TextView author = new TextView(this);
        author.setText(post.getUserName());
        root.addView(author);
        // A heading of "NA" in any letter case counts as no heading and is skipped.
        if (post.getHeading() != null && !post.getHeading().equalsIgnoreCase("NA")) {
            TextView heading = new TextView(this);
            heading.setText(post.getHeading());
            root.addView(heading);
        }
        TextView text = new TextView(this);
        // The short description is parsed as HTML, so tags such as bold render as styling, not as
        // text.
        text.setText(Html.fromHtml(post.getShortdesc()));
        root.addView(text);
        // Only values starting with "http" are loaded, so a local path adds no image view at all.
        if (post.getImage() != null && post.getImage().startsWith("http")) {
            ImageView image = new ImageView(this);
            image.setAdjustViewBounds(true);
            // Full width with a fixed height of 200 dp, for example 400 px at density 2.0.
            root.addView(image, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    (int) (200 * getResources().getDisplayMetrics().density)));
            Picasso.with(this).load(post.getImage()).into(image);
        }
    }
}
