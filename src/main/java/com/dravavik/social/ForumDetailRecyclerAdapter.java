/*
 * Shows community feed posts as cards in a RecyclerView and turns taps on each card into screens,
 * inline video playback or like requests. setData copies the posts into forumDetailList, and
 * onBindViewHolder fills a ViewHolderForum from one entry and stores the row index in view tags so
 * the listeners can find the entry later. Like taps go through VolleyClient, and the result comes
 * back to this class through the IResponseUpdater callbacks. When offline, the change is queued in
 * the shared caches instead. The field likedislikePosition carries the clicked row from a click
 * handler to the later response, comment-count or row-refresh call, and the static isLikedClicked
 * flag allows only one like request at a time.
 */
package com.dravavik.social;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.analytics.AnalytcsManager;
import com.jakewharton.picasso.OkHttp3Downloader;
import com.syrofen.activities.MegoUserEventLogger;
import com.dravavik.bledemo.dravavik.AppConstants;
import com.dravavik.bledemo.dravavik.AppSharedData;
import com.dravavik.bledemo.dravavik.MyLogger;
import com.dravavik.bledemo.dravavik.TwoButtonDialog;
import com.dravavik.bledemo.dravavik.Utils;
import com.dravavik.bledemo.mevolife.IResponseUpdater;
import com.dravavik.bledemo.utils.Util;
import com.dravavik.userlogin.UserDetailEntity;
import com.dravavik.userlogin.VolleyClient;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;
import com.romainpiel.shimmer.Shimmer;
import com.romainpiel.shimmer.ShimmerTextView;
import com.squareup.picasso.Picasso;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class ForumDetailRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements IResponseUpdater {

    /**
     * Hosting fragment. Every sub-screen is started through it, so the results of
     * startActivityForResult calls (request codes 605, 111, 109, 210, 500, 368) reach that
     * fragment, not an activity.
     */
    Fragment mActivity;
    LayoutInflater inflater;
    AnalytcsManager analytcsManager;
    MevoEventTrigger eventTrigger;
    LoginAuthenticator authenticator;
    com.syrofen.ImageLoader.ImageLoader imageLoader;
    String type = "";
    Picasso picasso;
    AppSharedData appSharedData;
    /**
     * Not read or written by any code shown here.
     */
    ViewHolderForum currentVideoViewHolder;
    /**
     * The adapter's own list of entries. setData copies into it rather than keeping the caller's
     * list, and every click handler and server callback reads from it by row index.
     */
    ArrayList<CommunityForumEntityNew> forumDetailList;
    /**
     * The like label whose shimmer animation runs while a like request is in flight.
     * onServerResponseSuccess cancels the shared shimmer and clears it.
     */
    ShimmerTextView currentText;
    VolleyClient client;
    Shimmer shimmer;
    /**
     * Static, so it is shared by every instance of this adapter. It is set when a like request
     * starts and cleared on success, on error, on the offline path and in the constructor, so a
     * second like tap is ignored until the first one finishes.
     */
    private static boolean isLikedClicked;
    CacheSharedData mCachedData;
    ShareHandler shareHandler;
    RecyclerView listView;

    /**
     * Row index of the last like or comment action. Callbacks that arrive later
     * (onServerResponseSuccess, commentData, updateListItem) use it to decide which entry to
     * change, so it must be set before the request or screen is launched.
     */
    int likedislikePosition;

    /**
     * Builds every helper from mActivity.getActivity(), so the fragment must already be attached
     * when the adapter is created. The listView reference is kept so that updateListItem can
     * redraw one visible row without rebinding the whole list.
     */
    public ForumDetailRecyclerAdapter(Fragment activity, RecyclerView listView) {
        this.mActivity = activity;
        this.listView = listView;
        // Clears any guard left set by an earlier adapter instance, because the flag is static and
        // would otherwise keep blocking like taps.
        isLikedClicked = false;
        shimmer = new Shimmer();
        mCachedData = new CacheSharedData(activity.getActivity());
        authenticator = new LoginAuthenticator(activity.getActivity());
        eventTrigger = new MevoEventTrigger(activity.getActivity(), "ForumDetailRecyclerAdapter");
        inflater = activity.getActivity().getLayoutInflater();
        appSharedData = new AppSharedData(activity.getActivity());
        client = new VolleyClient(activity.getActivity(), ForumDetailRecyclerAdapter.this);
        forumDetailList=new ArrayList<>();
        shareHandler = new ShareHandler(activity.getActivity(), "25");
        imageLoader = new com.syrofen.ImageLoader.ImageLoader(activity.getActivity());
        // A separate Picasso instance for post images, backed by an OkHttp3 downloader whose disk
        // cache limit is Integer.MAX_VALUE bytes. Profile pictures use the shared Picasso.with
        // instance instead.
        picasso = new Picasso.Builder(activity.getActivity()).
                downloader(new OkHttp3Downloader(activity.getActivity(), Integer.MAX_VALUE)).
                build();
        analytcsManager = new AnalytcsManager();
        analytcsManager.getInstanse(activity.getActivity());
    }

    /**
     * A null argument is ignored and leaves the current rows unchanged. Otherwise the list is
     * cleared, refilled with the new entries and fully redrawn by notifyDataSetChanged.
     */
    public void setData(ArrayList<CommunityForumEntityNew> allcomments){
        if(forumDetailList!=null && allcomments!=null){
            forumDetailList.clear();
            forumDetailList.addAll(allcomments);
            MyLogger.println("check<<<allcomments===2="+forumDetailList.size());
            notifyDataSetChanged();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout, so viewType is not consulted.
        View counterView = LayoutInflater.from(parent.getContext()).inflate(R.layout.postlist_formate_recycle_new, parent, false);
        return new ViewHolderForum(counterView);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        final ViewHolderForum holder1 = (ViewHolderForum) viewHolder;
        final CommunityForumEntityNew forumDetailEntity = forumDetailList.get(position);
        // Alias of holder1. The anonymous listeners below capture it to reach this row's views.
        final ViewHolderForum holder= holder1;

            // The menu is hidden by default because holders are recycled. It is shown again only
            // when the post's email matches the logged-in user's email, ignoring case.
            holder.postMenu.setVisibility(View.GONE);
            holder.postMenu.setTag(position);
           holder.likesCount.setTag(position);
        try{
            if(forumDetailEntity.getEmail().equalsIgnoreCase((UserDetailEntity.getInstance(mActivity.getActivity()).getEmail())))
                holder.postMenu.setVisibility(View.VISIBLE);
        }catch (Exception e){
            MyLogger.println("<<<< error while initializing : ");
        }

        holder.postMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the row index back from the tag set at bind time and sends it to the
                // prompt screen as a string. The "recipe" addon is added only when the entry's
                // type contains "recipe".
                long pos = Integer.parseInt(view.getTag().toString());
                Intent intent = new Intent(mActivity.getActivity(), HealthyTipsPrompt.class);
                intent.putExtra("from", "Community");
                intent.putExtra("position", String.valueOf(pos));
                if(forumDetailList.get(position).getType().contains("recipe"))
                    intent.putExtra("addon", "recipe");
                mActivity.startActivityForResult(intent,605);

            }
        });
        // Label choice: 1 gives "1 Like", 2 or more gives "n Likes", and 0 hides the counter.
        String postLikCountText1 = " Like";
        if (forumDetailEntity.getTotalLikes()>=2)
        {
            postLikCountText1 = " Likes";

        }
        if(forumDetailEntity.getTotalLikes() == 0) {
            holder.likesCount.setVisibility(View.GONE);
        } else {
            holder.likesCount.setVisibility(View.VISIBLE);
            holder.likesCount.setText(forumDetailEntity.getTotalLikes() + postLikCountText1);
        }
        holder.likesCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the row index stored in likesCount's tag at bind time and opens the like
                // list for that entry's feed id.
                final int position = Integer.parseInt(v.getTag().toString());
                CommunityForumEntityNew cfen = forumDetailList.get(position);
                Intent intent = new Intent(mActivity.getActivity(), LikeList.class);
                intent.putExtra("id", cfen.getFeedId());
                mActivity.startActivity(intent);
            }
        });
        // Static flag read at bind time. When it is true, each row also shows the post's OS with
        // its first letter upper-cased and the rest lower-cased (for example "android" becomes
        // "Android"), followed by the display name of its band type.
        if (ForumDetailRecycler.getAllnewFeed) {
            if (holder.tv_developer_mode.getVisibility() == View.GONE) {
                holder.tv_developer_mode.setVisibility(View.VISIBLE);
            }

                // A null os is kept as null, and string concatenation then prints it as "null".
                String os = forumDetailEntity.getOs() != null ? forumDetailEntity.getOs().substring(0, 1).toUpperCase() + forumDetailEntity.getOs().substring(1).toLowerCase() : null;
                holder.tv_developer_mode.setText(os + " BandType:- " + getBandNameByName(forumDetailEntity.getBand_type()));

        } else {
            if (holder.tv_developer_mode.getVisibility() == View.VISIBLE) {
                holder.tv_developer_mode.setVisibility(View.GONE);
            }
        }
        // The name is hidden when it is null, empty or "na" (any case). Otherwise any "#na" marker
        // is removed, so "abc#na" is shown as "abc".
        if (forumDetailEntity.getUserName() == null || forumDetailEntity.getUserName().equalsIgnoreCase("") || forumDetailEntity.getUserName().equalsIgnoreCase("na")) {
            holder.commenterName.setVisibility(View.GONE);
        } else {
            String name = forumDetailEntity.getUserName();
            if (name.contains("#na")) {
                name = name.replace("#na", "");
            }
            holder.commenterName.setVisibility(View.VISIBLE);
            holder.commenterName.setText(name);
        }

        // Tapping the author name or the date opens that author's profile, but not for admin
        // posts. If the post has an empty email, the current user's own email is sent as
        // FollowerEmail instead.
        holder.commenterName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!forumDetailEntity.isAdmin()) {
                    Intent profile_intent = new Intent(mActivity.getActivity(), ProfileActivity.class);
                    profile_intent.putExtra("from", "profile");
                    profile_intent.putExtra("email", UserDetailEntity.getInstance(mActivity.getActivity()).getEmail());
                    profile_intent.putExtra("forumid", forumDetailEntity.getFeedId());
                    if (forumDetailEntity.getEmail().equalsIgnoreCase(""))
                        profile_intent.putExtra("FollowerEmail", UserDetailEntity.getInstance(mActivity.getActivity()).getEmail());
                    else
                        profile_intent.putExtra("FollowerEmail", forumDetailEntity.getEmail());
                    profile_intent.putExtra("title", forumDetailEntity.getUserName());
                    profile_intent.putExtra("image", forumDetailEntity.getUserImg());
                    mActivity.getActivity().startActivity(profile_intent);
                }

            }
        });
        holder.commentDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!forumDetailEntity.isAdmin()) {
                    Intent profile_intent = new Intent(mActivity.getActivity(), ProfileActivity.class);
                    profile_intent.putExtra("from", "profile");
                    profile_intent.putExtra("email", UserDetailEntity.getInstance(mActivity.getActivity()).getEmail());
                    profile_intent.putExtra("forumid", forumDetailEntity.getFeedId());
                    if (forumDetailEntity.getEmail().equalsIgnoreCase(""))
                        profile_intent.putExtra("FollowerEmail", UserDetailEntity.getInstance(mActivity.getActivity()).getEmail());
                    else
                        profile_intent.putExtra("FollowerEmail", forumDetailEntity.getEmail());
                    profile_intent.putExtra("title", forumDetailEntity.getUserName());
                    profile_intent.putExtra("image", forumDetailEntity.getUserImg());
                    mActivity.getActivity().startActivity(profile_intent);
                }

            }
        });

        // Clears the keyed tag that DownloadImage checks. A thumbnail that is still loading for a
        // video this recycled view showed earlier is then dropped instead of painted over the new
        // row.
        holder.commentPic.setTag(R.id.iv_comment_pic, null);
        // An image takes precedence over a video. A post with both shows only the image with the
        // play icon hidden, and a post with neither hides the whole media container.
        if (forumDetailEntity.getImage() != null && !forumDetailEntity.getImage().equalsIgnoreCase("NA")) {
            final String imgUrl = forumDetailEntity.getImage();
            MyLogger.println("Visible image is imgUrl" + imgUrl);
            holder.pic_container.setVisibility(View.VISIBLE);
            holder.iv_videoIcon.setVisibility(View.GONE);
            // Only values containing "http" are handed to Picasso. Any other non-"NA" value leaves
            // the container visible without loading anything into it.
            if (imgUrl != null && imgUrl.contains("http")) {
                MyLogger.println("Visible image is imgUrl 0000 : " + imgUrl);
                holder.commentPic.setTag(imgUrl);
                picasso.load(imgUrl).into(holder.commentPic);
            }
        } else if (forumDetailEntity.getVideo() != null && !forumDetailEntity.getVideo().equalsIgnoreCase("NA")) {
            final String videoUrl = forumDetailEntity.getVideo();
            MyLogger.println("Visible videoUrl is imgUrl" + videoUrl);
            holder.pic_container.setVisibility(View.VISIBLE);
            holder.iv_videoIcon.setVisibility(View.VISIBLE);
            // Stores the video URL under the R.id.iv_comment_pic key. DownloadImage sets its frame
            // only if this key still holds the same URL when extraction finishes.
            holder.commentPic.setTag(R.id.iv_comment_pic, videoUrl);
            new DownloadImage(holder.commentPic).execute(videoUrl);

        } else {
            holder.pic_container.setVisibility(View.GONE);
        }

        MyLogger.println("check>>>>>>>title="+forumDetailEntity.getHeading());
        if (forumDetailEntity.getHeading() != null) {
            forumDetailEntity.getHeading().equalsIgnoreCase("NA");
        }
        MyLogger.println("check>>>>socialimage>>>>"+forumDetailEntity.getUserImg());
        // A real image URL is loaded as a circular picture with a placeholder. Otherwise a circle
        // bitmap in the primary color is generated from the user's name.
        if (forumDetailEntity.getUserImg() != null && !forumDetailEntity.getUserImg().equalsIgnoreCase("NA")) {
            Picasso.with(mActivity.getActivity())
                    .load(forumDetailEntity.getUserImg())
                    .transform(new CircleTransform())
                    .placeholder(R.drawable.profile).fit().into(holder.ivProfile);
            MyLogger.println("forumDetailEntity.getUserImg()>>if>>"+forumDetailEntity.getUserImg());
        } else {
            int color = mActivity.getActivity().getResources().getColor(R.color.colorPrimary);
            Util.generateCircleBitmap(color, forumDetailEntity.getUserName(), holder.ivProfile);
            MyLogger.println("forumDetailEntity.getUserImg()>>else>>"+forumDetailEntity.getUserImg());

        }

        // An empty short description hides the message view. Otherwise the text is parsed as HTML,
        // so markup in it is rendered.
        if (forumDetailEntity.getShortdesc().equalsIgnoreCase(""))
            holder.commentMesz.setVisibility(View.GONE);
        else {
            holder.commentMesz.setVisibility(View.VISIBLE);
            holder.commentMesz.setText(Html.fromHtml(forumDetailEntity.getShortdesc()));
        }
        // Same rule as the like label. Because the label already starts with a space and another
        // space is added below, 3 comments shows as "3  Comments" with two spaces.
        String commentCountText = " Comment";
        if (forumDetailEntity.getTotalComments() >= 2)
        {
            commentCountText = " Comments";

        }


        if(forumDetailEntity.getTotalComments() == 0) {
            holder.comments_new.setVisibility(View.GONE);

        } else {
            holder.comments_new.setVisibility(View.VISIBLE);
            holder.comments_new.setText(forumDetailEntity.getTotalComments() + " " + commentCountText);
        }

        // Formats the post time twice from the same value, once as the date ("MMM dd, yyyy") and
        // once as the clock time ("hh:mm a"), joined by " at  ".
        holder.commentDate.setText(Utils.getFormatedDateUTC(forumDetailEntity.getPostTime(), "MMM dd, yyyy")+" at  " +Utils.getFormatedDateUTC(forumDetailEntity.getPostTime(), "hh:mm a"));


        // Tags store the row index for each listener. likePost is tagged with the likesClick view
        // itself, so its listener reaches the shimmer label first and the index through it.
        holder.likesClick.setTag(position);
        holder.likePost.setTag(holder.likesClick);
        holder.postComment.setTag(position);
        holder.commentCount.setTag(position);
        holder.comments_new.setTag(position);
        // This replaces the plain tag (an image URL for image posts) with the index that
        // commentPic's listener reads. The keyed video-URL tag is separate and is not affected.
        holder.commentPic.setTag(position);
        holder.ln_mainLayout.setTag(position);
        holder.ivProfile.setTag(position);
        // "1" styles the like button as liked (red2 text and the like icon), and any other number
        // restores the default colors and icon. An empty status changes nothing, so the recycled
        // row keeps its previous styling.
        if (!forumDetailEntity.getLikeStatus().equalsIgnoreCase("")) {
            if (Integer.parseInt(forumDetailEntity.getLikeStatus()) == 1) {
                holder.likesClick.setTextColor(mActivity.getActivity().getResources().getColor(R.color.red2));
                holder.likesClick.setCompoundDrawablesWithIntrinsicBounds(mActivity.getActivity().getResources().getDrawable(R.drawable.like), null, null, null);
            } else {
                holder.likesClick.setTextColor(holder.likesDefaultColors);
                holder.likesClick.setCompoundDrawablesWithIntrinsicBounds(mActivity.getActivity().getResources().getDrawable(R.drawable.community_like), null, null, null);
            }
        }



        holder.postComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guest users get the enter-name dialog (request 500) instead of the comment
                // screen.
                if (!UserDetailEntity.getInstance(mActivity.getActivity()).getName().equals("Guest")) {
                    try {
                        analytcsManager.sentEvent("Community", "Comment");
                    } catch (Exception ex) {
                    }
                    int position = Integer.parseInt(v.getTag().toString());
                    // Records the row so that commentData can later update this entry's comment
                    // count. It also sets the static CommentOnForum.postId before the comment
                    // screen starts, with request 111.
                    likedislikePosition = position;
                    CommunityForumEntityNew cfen = forumDetailList.get(likedislikePosition);
                    int post_id = (int) cfen.getFeedId();
                    CommentOnForum.postId = post_id;
                    MyLogger.println("Post id is 12345 ==" + mActivity.getActivity().getLocalClassName() + " ==== " + post_id + "===" + cfen.toString());
                    MegoUserEventLogger.initializeEvent(mActivity.getActivity(), "CommunityComment");
                    Intent intent = new Intent(mActivity.getActivity(), CommentOnForum.class);
                    intent.putExtra("title", cfen.getShortdesc());
                    intent.putExtra("object", cfen);
                    intent.putExtra("from", "Feed");
                    mActivity.startActivityForResult(intent,111);
                    CommunityMainNew.shouldRefreshView = true;
                } else {
                    Intent dialogIntent = new Intent(mActivity.getActivity(), TwoButtonDialog.class);
                    dialogIntent.putExtra("title", "Enter Name");
                    dialogIntent.putExtra("message", "Enter Name");
                    dialogIntent.putExtra("buttonOne", "Enter Name");
                    dialogIntent.putExtra("promptTypes", TwoButtonDialog.promptTypes.EnterName);
                    mActivity.startActivityForResult(dialogIntent, 500);
                }
            }
        });

        // Long press opens the new-feed name dialog with request 368. Returning false leaves the
        // long press unconsumed.
        holder.ln_mainLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                Intent dialogIntent = new Intent(mActivity.getActivity(), TwoButtonDialog.class);
                dialogIntent.putExtra("title", "Enter Name");
                dialogIntent.putExtra("message", "Enter Name");
                dialogIntent.putExtra("buttonOne", "Enter Name");
                dialogIntent.putExtra("promptTypes", TwoButtonDialog.promptTypes.EnterNewFeed);
                mActivity.startActivityForResult(dialogIntent, 368);
                return false;
            }
        });

        holder.ln_mainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Video posts play inline in the row's video view, and a tap while the video is
                // playing does nothing. Any other post opens the detail page with request 210
                // after recording the row in likedislikePosition.
                int position = (Integer) v.getTag();
                CommunityForumEntityNew entity = forumDetailList.get(position);
                if (entity.getVideo() != null && !entity.getVideo().equalsIgnoreCase("NA")) {
                    if (!holder.iv_comment_video.isPlaying()) {
                        holder.iv_comment_video.setVisibility(View.VISIBLE);
                        holder.iv_comment_video.setVideoURI(Uri.parse(entity.getVideo()));
                        holder.iv_comment_video.start();
                        // A new MediaController anchored to the video view is attached on each
                        // start, giving the user playback controls.
                        MediaController mediaController = new MediaController(mActivity.getActivity());
                        mediaController.setAnchorView(holder.iv_comment_video);
                        holder.iv_comment_video.setMediaController(mediaController);

                    }
                } else {
                    holder.iv_comment_video.setVisibility(View.GONE);
                    CommentOnForum.postId = (int) entity.getFeedId();
                    likedislikePosition=position;
                    MegoUserEventLogger.initializeEvent(mActivity.getContext(), "CommunityDetail");
                    Intent intent = new Intent(mActivity.getActivity(), ForumDetailPage.class);
                    intent.putExtra("object", entity);
                    MyLogger.println("check<<<<<objectvalue=="+entity.getNutrient().toString());
                    mActivity.startActivityForResult(intent,210);
                    CommunityMainNew.shouldRefreshView = true;
                }

            }
        });

        // When the video view loses focus, playback pauses and the view is hidden, which shows the
        // thumbnail underneath again.
        holder.iv_comment_video.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                Log.v("Video", "onFocusChange" + hasFocus);
                if (!hasFocus) {
                    holder.iv_comment_video.pause();
                    if (holder.iv_comment_video.getVisibility() == View.VISIBLE)
                        holder.iv_comment_video.setVisibility(View.GONE);


                }
            }
        });
        // Only logs player info events. Returning false tells the MediaPlayer the event was not
        // handled.
        holder.iv_comment_video.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                Log.v("Video", "onInfo" + what + " " + extra);
                return false;
            }
        });

        // Hides the video view when playback ends, so the row goes back to showing the thumbnail.
        holder.iv_comment_video.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                Log.v("Video", "onCompletion");
                if (holder.iv_comment_video.getVisibility() == View.VISIBLE)
                    holder.iv_comment_video.setVisibility(View.GONE);
            }
        });


        // Same flow as the comment button but with request code 109, including the guest check.
        holder.commentCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!UserDetailEntity.getInstance(mActivity.getActivity()).getName().equals("Guest")) {
                    try {
                        analytcsManager.sentEvent("Community", "Comment");
                    } catch (Exception ex) {
                    }
                    int position = Integer.parseInt(v.getTag().toString());
                    likedislikePosition = position;
                    CommunityForumEntityNew cfen = forumDetailList.get(likedislikePosition);
                    int post_id = (int) cfen.getFeedId();
                    CommentOnForum.postId = post_id;
                    MyLogger.println("Post id is 12345 ==" + mActivity.getActivity().getLocalClassName() + " ==== " + post_id + "===" + cfen.getShortdesc());
                    MegoUserEventLogger.initializeEvent(mActivity.getContext(), "CommunityComment");
                    Intent intent = new Intent(mActivity.getContext(), CommentOnForum.class);
                    intent.putExtra("title", cfen.getShortdesc());
                    intent.putExtra("object", cfen);
                    intent.putExtra("from", "Feed");
                    mActivity.startActivityForResult(intent, 109);
                    CommunityMainNew.shouldRefreshView = true;
                } else {
                    Intent dialogIntent = new Intent(mActivity.getActivity(), TwoButtonDialog.class);
                    dialogIntent.putExtra("title", "Enter Name");
                    dialogIntent.putExtra("message", "Enter Name");
                    dialogIntent.putExtra("buttonOne", "Enter Name");
                    dialogIntent.putExtra("promptTypes", TwoButtonDialog.promptTypes.EnterName);
                    mActivity.startActivityForResult(dialogIntent, 500);
                }
            }
        });

        // Unlike the other comment entry points, this has no guest check. It also adds
        // "seecomment" = true, and it uses request code 109.
        holder.comments_new.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    analytcsManager.sentEvent("Community", "Comment");
                } catch (Exception ex) {
                }
                int position = Integer.parseInt(v.getTag().toString());
                likedislikePosition = position;
                CommunityForumEntityNew cfen = forumDetailList.get(likedislikePosition);
                int post_id = (int) cfen.getFeedId();
                CommentOnForum.postId = post_id;
                MyLogger.println("Post id is 12345 ==" + mActivity.getActivity().getLocalClassName() + " ==== " + post_id + "===" + cfen.getShortdesc());
                MegoUserEventLogger.initializeEvent(mActivity.getContext(), "CommunityComment");
                Intent intent = new Intent(mActivity.getContext(), CommentOnForum.class);
                intent.putExtra("title", cfen.getShortdesc());
                intent.putExtra("object", cfen);
                intent.putExtra("from", "Feed");
                intent.putExtra("seecomment",true);
                mActivity.startActivityForResult(intent,109);
                CommunityMainNew.shouldRefreshView = true;
            }
        });

        holder.likePost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The analytics event is sent before the guest check, so guests' taps are counted
                // too.
                try {
                    analytcsManager.sentEvent("Community", "Like");
                } catch (Exception ex) {
                }
                if (!UserDetailEntity.getInstance(mActivity.getActivity()).getName().equals("Guest")) {
                    // Drops the tap while an earlier like request is still pending.
                    if (isLikedClicked) {
                        return;
                    }
                        System.out.println("Is Cliked == " + isLikedClicked);
                        isLikedClicked = true;
                        // Gets the label from likePost's tag and the row index from the label's
                        // tag, both set at bind time.
                        currentText = (ShimmerTextView) v.getTag();
                        final String id = currentText.getTag().toString();
                        likedislikePosition = Integer.parseInt(id);
                        CommunityForumEntityNew cfen = forumDetailList.get(position);
                        MyLogger.println("<<<< Clicked Position is 0000 = " + likedislikePosition + " <<==>> " + cfen.toString());
                        String choice;
                        // A status of "1" means the post is already liked, so this tap sends
                        // "Dislike". An empty or any other status sends "Like".
                        if (!cfen.getLikeStatus().equalsIgnoreCase("") && Integer.parseInt(cfen.getLikeStatus()) == 1) {
                            choice = "Dislike";
                        } else {
                            choice = "Like";
                        }
                        // The shimmer keeps running on the label until the server callback or the
                        // offline path cancels it.
                        shimmer.start(currentText);
                        if (Utils.isNetworkAvailable(mActivity.getActivity())) {
                            // The request body comes from getLikeDisParam, and choice is passed
                            // along with it. The outcome arrives in onServerResponseSuccess or
                            // onServerResponseError.
                            client.makeRequest("https://srv.fitness.example/api/v3.0/addFeedLike", getLikeDisParam(cfen), choice, false, VolleyClient.PromptTypes.OnlyCircle, AppConstants.LABEL_NONE);
                        } else {
                            // Offline: store the like locally so it can be sent later
                            ArrayList<CommunityForumEntityNew> feeds = appSharedData.communityPosts();
                            // The offline like is queued with a "L" or "D" choice and type "feed".
                            // The cached post list is updated at the same position, then reloaded
                            // through setData, which redraws every row from the cache.
                            CommunityOfflineLikes communityOfflineLikes = new CommunityOfflineLikes();
                            communityOfflineLikes.setId(String.valueOf(cfen.getFeedId()));
                            if (choice.equals("Like")) {
                                communityOfflineLikes.setChoice("L");
                                feeds.get(position).setLikeStatus("1");
                            } else {
                                feeds.get(position).setLikeStatus("0");
                                communityOfflineLikes.setChoice("D");

                            }
                            appSharedData.setCommunityPosts(feeds);
                            communityOfflineLikes.setType("feed");
                            mCachedData.setOfflineLikes(communityOfflineLikes);
                            if (shimmer != null) shimmer.cancel();
                            isLikedClicked = false;
                            setData(appSharedData.communityPosts());
                        }

                } else {
                    Intent dialogIntent = new Intent(mActivity.getActivity(), TwoButtonDialog.class);
                    dialogIntent.putExtra("title", "Enter Name");
                    dialogIntent.putExtra("message", "Enter Name");
                    dialogIntent.putExtra("buttonOne", "Enter Name");
                    dialogIntent.putExtra("promptTypes", TwoButtonDialog.promptTypes.EnterName);
                    mActivity.startActivityForResult(dialogIntent, 500);
                }
            }
        });

        holder.commentPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Reads the index from the plain tag that bind set to the position.
                int position = (Integer) v.getTag();
                CommunityForumEntityNew entity = forumDetailList.get(position);
                if (entity.getVideo() != null && !entity.getVideo().equalsIgnoreCase("NA")) {
                    if (!holder.iv_comment_video.isPlaying()) {
                        holder.iv_comment_video.setVisibility(View.VISIBLE);
                        holder.iv_comment_video.setVideoURI(Uri.parse(entity.getVideo()));
                        holder.iv_comment_video.start();
                        MediaController mediaController = new MediaController(mActivity.getActivity());
                        mediaController.setAnchorView(holder.iv_comment_video);
                        holder.iv_comment_video.setMediaController(mediaController);

                    }
                } else {
                    try {
                        MyLogger.println("check<<<<<<1="+(!(holder.commentPic.getDrawable() instanceof ColorDrawable)));
                        // Only a drawable that is neither missing nor a ColorDrawable is treated
                        // as a loaded picture. It is cast to BitmapDrawable and sent as PNG bytes
                        // to the full-screen viewer, which opens with a slide-up animation. A
                        // failed cast ends up in the catch and is only logged.
                        if (holder.commentPic.getDrawable() != null  && !(holder.commentPic.getDrawable() instanceof ColorDrawable)) {
                            Bitmap bmap = ((BitmapDrawable) holder.commentPic.getDrawable()).getBitmap();
                            Intent mainIntent = new Intent(mActivity.getContext(), FullImage.class);
                            ByteArrayOutputStream stream = new ByteArrayOutputStream();
                            // PNG is lossless, so the quality value 100 has no effect on the
                            // output.
                            bmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                            mainIntent.putExtra("image", stream.toByteArray());
                            mActivity.startActivity(mainIntent);
                            mActivity.getActivity().overridePendingTransition(R.anim.slide_up_activity, 0);
                        }
                    }catch(Exception e){
                        MyLogger.println("check<<<<<<Exception=2="+e.toString());
                    }
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // Row count comes straight from forumDetailList, which setData keeps in sync through
        // notifyDataSetChanged.
        return forumDetailList.size();
    }

    /**
     * Maps the current status to the request choice: empty, "0" or "2" gives "L", and "1" gives
     * "D". Any other number leaves the choice empty. The result looks like
     * {"email":…,"id":42,"choice":"L","type":"feed"}. If parsing or building fails, the literal
     * "NA" is returned.
     */
    private String getLikeDisParam(CommunityForumEntityNew cfen) {
        String params = "NA";
        try {
            String choice = "";
            if (cfen.getLikeStatus().equalsIgnoreCase("") || Integer.parseInt(cfen.getLikeStatus()) == 0 || Integer.parseInt(cfen.getLikeStatus()) == 2) {
                choice = "L";
            } else if (Integer.parseInt(cfen.getLikeStatus()) == 1) {
                choice = "D";
            }
            JSONObject object = new JSONObject();
            object.put("email", UserDetailEntity.getInstance(mActivity.getActivity()).getEmail());
            object.put("id", cfen.getFeedId());
            object.put("choice", choice);
            object.put("type", "feed");
            params = object.toString();

        } catch (Exception ex) {
        }
        return params;
    }

    /**
     * Redraws only the row at likedislikePosition, and only if it is on screen. Off-screen rows
     * are not touched here and show the updated entry when they are bound again. The layout
     * manager must be a LinearLayoutManager for the cast to work.
     */
    public void updateListItem(CommunityForumEntityNew cfen) {
       LinearLayoutManager layoutManager = ((LinearLayoutManager) listView.getLayoutManager());


        int firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
        int lastVisiblePosition = layoutManager.findLastVisibleItemPosition();

        int clickedPosition = likedislikePosition;
        MyLogger.println("<<<< Visile item 0000 == " + firstVisiblePosition + "===" + lastVisiblePosition + "===" + clickedPosition + " << == >> " + cfen.toString());
        View v = null;
        // Converts the adapter position to a child index. For example, with the first visible item
        // at 3 and the clicked item at 5, the child at index 2 is taken.
        if (clickedPosition <= lastVisiblePosition && clickedPosition >= firstVisiblePosition) {
            v = listView.getChildAt(clickedPosition - firstVisiblePosition);
            MyLogger.println("<<<< Visile item 1111 == ");
        }

        if (v != null) {
            // The holder is recovered from the view's tag, which the ViewHolderForum constructor
            // sets to itself.
            ViewHolderForum holder = (ViewHolderForum) v.getTag();
            MyLogger.println("<<<< Visile item 2222 == " + holder);
            String postLikCountText = " Like";
            if (cfen.getTotalLikes() >= 2)
            {
                postLikCountText = " Likes";

            }
            if(cfen.getTotalLikes() == 0) {
                holder.likesCount.setVisibility(View.GONE);
            } else {
                holder.likesCount.setVisibility(View.VISIBLE);
                holder.likesCount.setText(cfen.getTotalLikes() + postLikCountText);
            }
            if (holder != null && holder.comments_new != null) {
                String postCommentCount = " Comment";
                if (cfen.getTotalComments() >= 2)
                {
                    postCommentCount = " Comments";
                }
                if(cfen.getTotalComments() == 0) {
                    holder.comments_new.setVisibility(View.GONE);
                } else {
                    holder.comments_new.setVisibility(View.VISIBLE);
                    holder.comments_new.setText(cfen.getTotalComments() + " " + postCommentCount);
                }
            }
            // The status must be a number here, because an empty string would not parse.
            if (Integer.parseInt(cfen.getLikeStatus()) == 1) {
                MyLogger.println("<<<< Visile item 44440 == " + cfen.getLikeStatus());
                holder.likesClick.setTextColor(mActivity.getActivity().getResources().getColor(R.color.red2));
                holder.likesClick.setCompoundDrawablesWithIntrinsicBounds(mActivity.getActivity().getResources().getDrawable(R.drawable.like), null, null, null);
            } else {
                MyLogger.println("<<<< Visile item 44441 == " + cfen.getLikeStatus());
                holder.likesClick.setCompoundDrawablesWithIntrinsicBounds(mActivity.getActivity().getResources().getDrawable(R.drawable.community_like), null, null, null);
            }
        }
    }

    /**
     * The shimmer is cancelled first, whatever the outcome. Only a JSON body with "status": true
     * changes the entry.
     */
    @Override
    public void onServerResponseSuccess(String action, String response) throws Exception {
        try {
            if (shimmer != null) shimmer.cancel();
            System.out.println("Forum Like Response = " + action + "==" + response);
            if (response != null) {
                JSONObject object = new JSONObject(response);
                boolean status = object.getBoolean("status");
                if (status) {
                    CommunityForumEntityNew cfen = forumDetailList.get(likedislikePosition);
                    long totalLikes = cfen.getTotalLikes();
                    // action is compared without case, so "Dislike" also matches "DisLike". For
                    // example, 5 likes liked gives 6 and status "1", and 5 likes disliked gives 4
                    // and status "0". A count that would go negative (0 disliked) is not stored.
                    if (action.equalsIgnoreCase("Like")) {
                        totalLikes = totalLikes + 1;
                        cfen.setLikeStatus("1");
                    } else if (action.equalsIgnoreCase("DisLike")) {
                        totalLikes = totalLikes - 1;
                        cfen.setLikeStatus("0");
                    }
                    if(totalLikes>=0)
                        cfen.setTotalLikes(totalLikes);
                    forumDetailList.set(likedislikePosition, cfen);

                    HashMap<String,String> hash=new HashMap<String,String>();

                    boolean dislike=false;

                    if(action.equalsIgnoreCase("Dislike"))
                        dislike=true;

                    // Updates the visible row in place instead of calling notifyDataSetChanged, so
                    // the rest of the list is not redrawn.
                    updateListItem(cfen);
                }
            }
        } catch (Exception ex) {
        }
        // The guard is cleared even when parsing fails or the status is false, so further like
        // taps are allowed again.
        isLikedClicked = false;
    }

    /**
     * Replaces every entry that has the same feed id. It does not notify the adapter, so rows
     * already on screen show the new data only after they are rebound.
     */
    public void replaceRefreshEntry(CommunityForumEntityNew cfen) {
        for (int i = 0; i < forumDetailList.size(); i++) {
            if (forumDetailList.get(i).getFeedId() == cfen.getFeedId()) {
                forumDetailList.set(i, cfen);
            }
        }
    }

    @Override
    public void onServerResponseError(String action, String response) {
        // Any error only clears the like guard. The entry and the button keep their state, and the
        // shimmer is not cancelled here.
        isLikedClicked = false;
    }

    /**
     * Sets the comment total on the entry at likedislikePosition, which the comment click handlers
     * set before opening the comment screen. It then redraws that row if it is visible.
     */
    public void commentData(long comments) {
        CommunityForumEntityNew cfen = forumDetailList.get(likedislikePosition);
        cfen.setTotalComments(comments);
        forumDetailList.set(likedislikePosition, cfen);
        updateListItem(cfen);
    }

    /**
     * Turns a band type code into a display name by case-insensitive comparison. Any code not
     * listed falls back to the generic default name, and a null argument throws.
     */
    public static String getBandNameByName(String bandType) {

        if(bandType.equalsIgnoreCase("echronics"))
            return "EvnoMex Dash";
        else if(bandType.equalsIgnoreCase("hband"))
            return "EvnoMex Ultra";
        else if(bandType.equalsIgnoreCase("dive-force"))
            return "EvnoMex Swim";
        else if(bandType.equalsIgnoreCase("divewx1"))
            return "EvnoMex Dive";
        else if(bandType.equalsIgnoreCase("thrust"))
            return "EvnoMex Thrust";
        else if(bandType.equalsIgnoreCase("carebx1"))
            return "EvnoMex Care";
        else if(bandType.equalsIgnoreCase("Drive"))
            return "EvnoMex Drive";
        else if(bandType.equalsIgnoreCase("slim"))
            return "EvnoMex Slim";
        else if(bandType.equalsIgnoreCase("slim hr"))
            return "EvnoMex Slim HR";
        else if(bandType.equalsIgnoreCase("bold"))
            return "EvnoMex Bold HR";
        return "EvnoMex";
    }

    /**
     * Returns the last four characters of a longer name and shorter names unchanged. For example,
     * an 8-character name keeps only characters 5 to 8. A null argument throws.
     */
    public static String getNewName(String name){
        MyLogger.println("getNewName>>>>>"+name);
        if(name.length()==4)
            return name;
        else if(name.length()>4)
             name=name.substring(name.length()-4);

            return name;


    }

    /**
     * Holds one card's views, looked up once when the holder is created.
     */
    class ViewHolderForum extends RecyclerView.ViewHolder {

        TextView tv_developer_mode,commenterName, commentDate, commentMesz, commentCount,comments_new;
        ShimmerTextView likesClick;
        /**
         * The label's original text colors, saved here so an unliked row can be restored after a
         * recycled view was styled red for a like.
         */
        ColorStateList likesDefaultColors;
        ImageView commentPic,iv_videoIcon;
        ImageView postMenu;
        LinearLayout likePost;
        LinearLayout postComment;
        ImageView ivProfile;
        FrameLayout pic_container;
        RelativeLayout  ln_likeCountLayout;
        TextView likesCount;
        CardView ln_mainLayout;
        CustomTextureVideoView iv_comment_video;



        public ViewHolderForum(View convertView) {
            super(convertView);
            tv_developer_mode = (TextView) convertView.findViewById(R.id.tv_developer_mode);
            commenterName = (TextView) convertView.findViewById(R.id.tv_commenter_name);
            commentDate = (TextView) convertView.findViewById(R.id.tv_comment_date);
            commentMesz = (TextView) convertView.findViewById(R.id.tv_comment_mesz);
            commentCount = (TextView) convertView.findViewById(R.id.tv_comment_comment);
            likesClick = (ShimmerTextView) convertView.findViewById(R.id.tv_comment_likes);
            likesDefaultColors = likesClick.getTextColors();
            commentPic = (ImageView) convertView.findViewById(R.id.iv_comment_pic);
           pic_container = (FrameLayout) convertView.findViewById(R.id.pic_container);

            likePost = (LinearLayout) convertView.findViewById(R.id.ln_postLike);
           postComment = (LinearLayout) convertView.findViewById(R.id.ln_postComment);

            postMenu = (ImageView) convertView.findViewById(R.id.iv_postMenu);
            ivProfile = (ImageView) convertView.findViewById(R.id.ivProfile);

           ln_likeCountLayout = (RelativeLayout) convertView.findViewById(R.id.ln_likeCountLayout);
            ln_mainLayout = (CardView) convertView.findViewById(R.id.ln_mainLayout);

            likesCount = (TextView) convertView.findViewById(R.id.tv_comment_likes_counter);
comments_new = (TextView) convertView.findViewById(R.id.tv_comment_comment1);
            iv_videoIcon = (ImageView) convertView.findViewById(R.id.iv_videoIcon);
            iv_comment_video = (CustomTextureVideoView) convertView.findViewById(R.id.iv_comment_video);






            // Tags the root view with its holder, which is how updateListItem gets from a child
            // view back to its ViewHolderForum.
            convertView.setTag(this);

        }
    }

    /**
     * AsyncTask that extracts a thumbnail frame from a video URL.
     */
    private class DownloadImage extends AsyncTask<String, Void, Bitmap> {

        /**
         * The view whose keyed tag is checked against url before the frame is set.
         */
        private ImageView iv;
        /**
         * Set from the execute argument in the background step and compared against the view's
         * keyed tag when the task finishes.
         */
        private String url;

        public DownloadImage(ImageView iv) {
            this.iv = iv;
        }

        @Override
        protected Bitmap doInBackground(String... params) {
            // Only the first execute argument is used.
            url = params[0];
            Bitmap bitmap = null;
            MediaMetadataRetriever retriever = null;
            try {
                retriever = new MediaMetadataRetriever();

                // On API 14 and above, the remote URL is opened with an empty header map.
                if (Build.VERSION.SDK_INT >= 14)
                    retriever.setDataSource(url, new HashMap<String, String>());
                else
                    retriever.setDataSource(url);
                // Called without a time, getFrameAtTime returns a representative frame chosen by
                // the retriever. Any failure leaves bitmap null, and the retriever is released in
                // finally either way.
                bitmap = retriever.getFrameAtTime();
            } catch (Exception ex) {
                ex.printStackTrace();
            } finally {
                if (retriever != null) {
                    try { retriever.release(); } catch (java.io.IOException e) { e.printStackTrace(); }
                }
            }
            return bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            super.onPostExecute(result);

            // The frame is applied only if the view still carries this same video URL under the
            // keyed tag, which stops a recycled row from showing another post's thumbnail. A null
            // result clears the image.
            if (url != null && url.equals(iv.getTag(R.id.iv_comment_pic)))
                iv.setImageBitmap(result);
        }


    }
}
