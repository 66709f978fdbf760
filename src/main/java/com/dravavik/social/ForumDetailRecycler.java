/*
 * Shows the community newsfeed as a scrolling list and keeps it in step with the server and a
 * saved copy in AppSharedData. inViews looks up the views when the view is created, and initView
 * then wires the adapter, shows the saved posts and asks for the first page. Swipes and the
 * refresh icon ask for more, tagged "Header" or "Footer". Replies come back through
 * onServerResponseSuccess or onServerResponseError by that tag, where the list is merged, handed
 * to the adapter and saved again. Screens started from here report back through onActivityResult
 * by request code, and forumDetailList, postPos and checkrefresh carry state between these calls,
 * so initView must run before any reply or result arrives.
 */
package com.dravavik.social;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.analytics.AnalytcsManager;
import com.google.gson.Gson;
import com.syrofen.activities.MeUserSDKMevo;
import com.syrofen.activities.MegoUserEventLogger;
import com.syrofen.activities.ProfileDetailsResponse;
import com.syrofen.megouser.MegoUserException;
import com.dravavik.Utility;
import com.dravavik.bledemo.dravavik.ActionBarClicks;
import com.dravavik.bledemo.dravavik.AppConstants;
import com.dravavik.bledemo.dravavik.AppSharedData;
import com.dravavik.bledemo.dravavik.CircularImageView;
import com.dravavik.bledemo.dravavik.MyLogger;
import com.dravavik.bledemo.dravavik.TwoButtonDialog;
import com.dravavik.bledemo.dravavik.Utils;
import com.dravavik.bledemo.mevolife.IResponseUpdater;
import com.dravavik.meward.shop.DashBoardEarnRedeemHistory;
import com.dravavik.userlogin.MevoMegoUserSync;
import com.dravavik.userlogin.UserDetailEntity;
import com.dravavik.userlogin.VolleyClient;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;
import com.squareup.picasso.Picasso;

import dmax.dialog.SpotsDialog;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ForumDetailRecycler extends Fragment implements IResponseUpdater, MeUserSDKMevo.IResponseHandler, ActionBarClicks
{
    /**
     * Chooses which label is passed as the last argument of every newsfeed request, and is flipped
     * by a request 368 result; being static, it is shared by every instance.
     */
    public static boolean getAllnewFeed = false;
    SwipyRefreshLayout swipeRefreshLayout;
    RecyclerView lv_forumList;
    public ForumDetailRecyclerAdapter adapter;
    ArrayList<CommunityForumEntityNew> forumDetailList;
    /**
     * Set in onCreateView, so getInstance returns null until a view has been created and then
     * returns the fragment whose view was created last.
     */
    public static ForumDetailRecycler instance;
    /**
     * True only from a tap on the refresh icon until the next reply or error, telling both
     * handlers to close the dialog that the tap opened.
     */
    boolean checkrefresh = false;
    GestureDetector gestureDetector;

    VolleyClient client;
    AppSharedData sharedData;

    View view;
    LinearLayout postLayout;
    TextView id_shop_now, view_profile_id;
    ImageLoader loader;
    private Context mContext;
    ImageView profiilePic, refresh_id_social;
    CircularImageView profile_image;
    TextView user_name;
    TextView totalcredits;
    /**
     * Index in forumDetailList of the post chosen for edit or delete through request 605, or -1
     * for none; the Delete reply and the request 201 result both read it later.
     */
    int postPos = -1;
    AnalytcsManager analytcsManager;
    Gson gson;
    MeUserSDKMevo meUser;
    SpotsDialog progressdialog;

    /**
     * Returns the static field, which stays null before any onCreateView.
     */
    public static synchronized ForumDetailRecycler getInstance()
    {
        return instance;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The host activity, later cast to Activity for runOnUiThread in the delayed redraws.
        mContext = getActivity();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        view = inflater.inflate(R.layout.forum_detail_recycler, container, false);
        // inViews runs before the analytics call below, because analytcsManager is only created
        // inside inViews.
        instance = this;
        inViews();


        // An analytics failure is swallowed so that it cannot stop the view from being returned.
        try {
            analytcsManager.screenTracking(getActivity(),"SOCIAL");
        }catch (Exception e){}

        return view;
    }

    View.OnClickListener mClick = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {

            // Only postLayout is given this listener, and the id check keeps any other view from
            // opening the composer.
            if (v.getId() == postLayout.getId())
            {

                // A user still named "Guest" is asked for a name first; the request 500 result
                // stores that name and then opens the composer itself.
                if (UserDetailEntity.getInstance(getActivity()).getName().equals("Guest")) {
                    Intent i = new Intent(getActivity(), TwoButtonDialog.class);
                    i.putExtra("title", "Enter Name");
                    i.putExtra("message", "Enter Name");
                    i.putExtra("buttonOne", "Enter Name");
                    i.putExtra("promptTypes", TwoButtonDialog.promptTypes.EnterName);
                    startActivityForResult(i, 500);

                } else {

                    try {
                        analytcsManager.sentEvent("Community","Write a post");
                    }catch (Exception e){}
                    // Request 200: the result puts the new post at the top of the list.
                    Intent intent = new Intent(mContext, PostForum.class);
                    intent.putExtra("from", "both");
                    startActivityForResult(intent, 200);

                }
            }


        }


    };


    private void inViews()
    {
        // gson doubles as the set-up flag, so the one-time set-up runs only once per fragment
        // instance. The view lookups run for every new view.
        if(gson==null)
        {
            gson = new Gson();
            sharedData = new AppSharedData(mContext);
            analytcsManager = new AnalytcsManager();
            analytcsManager.getInstanse(mContext);

            client = new VolleyClient(getActivity(), this);
            meUser = MeUserSDKMevo.getInstance(getActivity(), this);
        }

        // Some ids come from other modules' R classes, so the layout must contain views from those
        // modules.
        swipeRefreshLayout = (SwipyRefreshLayout) view.findViewById(com.example.mevoblogs.R.id.swipeRefreshLayout);
        lv_forumList = (RecyclerView) view.findViewById(R.id.lv_forumList);
        postLayout = (LinearLayout) view.findViewById(R.id.new_commentlayout);
        postLayout.setOnClickListener(mClick);
        profiilePic = (ImageView) view.findViewById(R.id.profile_pic);
        profile_image = (CircularImageView)view.findViewById(mig.mebase.handler.R.id.profile_image) ;
        user_name = (TextView) view.findViewById(com.example.mevoblogs.R.id.user_name);
        refresh_id_social = (ImageView) view.findViewById(R.id.refresh_id_social);
        totalcredits = (TextView) view.findViewById(R.id.totalcredits_social);
        id_shop_now = (TextView) view.findViewById(R.id.id_shop_now_social);
        view_profile_id = (TextView) view.findViewById(R.id.view_profile_id);
    }

    public void initView()
    {

        // Called from outside this file, after onCreateView, because it uses the views found by
        // inViews.
        lv_forumList.setLayoutManager(new LinearLayoutManager(mContext));

        // Starts a fresh list on each call, so posts held before are dropped from memory; only the
        // saved copy below is shown again.
        forumDetailList = new ArrayList<>();

        // The adapter is given this fragment and the RecyclerView; its data comes only through
        // setData.
        adapter = new ForumDetailRecyclerAdapter(ForumDetailRecycler.this, lv_forumList);
        lv_forumList.setAdapter(adapter);


        id_shop_now.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Utility.hitToShop(mContext);

            }
        });

        view_profile_id.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intentFollow = new Intent(getActivity(), ProfileActivity.class);
                intentFollow.putExtra("from", "profile");
                // The current user's email and id are passed, so the profile screen opens on the
                // user's own profile.
                intentFollow.putExtra("email", UserDetailEntity.getInstance(getActivity()).getEmail());
                intentFollow.putExtra("user_profile", "User Profile");
                intentFollow.putExtra("forumid", UserDetailEntity.getInstance(getActivity()).getId());
                if(UserDetailEntity.getInstance(getActivity()).getEmail().equalsIgnoreCase(""))
                {
                    intentFollow.putExtra("FollowerEmail", UserDetailEntity.getInstance(getActivity()).getEmail());
                }
                else{


                    intentFollow.putExtra("FollowerEmail", UserDetailEntity.getInstance(getActivity()).getEmail());
                }
                intentFollow.putExtra("title", UserDetailEntity.getInstance(getActivity()).getName());
                intentFollow.putExtra("image",UserDetailEntity.getInstance(getActivity()).getPic_path());


                mContext.startActivity(intentFollow);


            }
        });
        swipeRefreshLayout.setEnabled(true);
        String profilePicPath = UserDetailEntity.getInstance(mContext).getPic_path();
        user_name.setText(UserDetailEntity.getInstance(mContext).getName());
        // The tag is set only for a path containing "http", while both Picasso loads below run for
        // any path, with the placeholder shown until the image loads.
        if (profilePicPath != null && profilePicPath.contains("http"))
        {
            profiilePic.setTag(profilePicPath);
        }

        Picasso.with(mContext).load(profilePicPath).placeholder(R.drawable.dummy_icon_new).into(profiilePic);
        Picasso.with(mContext).load(profilePicPath).placeholder(R.drawable.dummy_icon_new).into(profile_image);
        MyLogger.println("Pull refresh loader onupdate");
        // The saved posts are shown at once without waiting for the network. forumDetailList
        // itself is not filled from this copy, so it stays empty until the first reply arrives.
        if (sharedData.communityPosts() != null)
        {
            adapter.setData(sharedData.communityPosts());
            adapter.notifyDataSetChanged();
            setnotifydatalist();
        }

        // With no network no first request is made, and the screen shows only the saved copy.
        if (Utils.isNetworkAvailable(mContext)) {
            JSONObject jobj = new JSONObject();
            try {
                // Index 0 with lastTime 0 is the same body the request 368 handler sends, and the
                // "Header" tag makes the reply merge at the top.
                jobj.put("index", "0");
                jobj.put("lastTime", 0);
            } catch (Exception e) {
            }

            // Only the label differs between these two calls; the URL, body, tag and prompt type
            // are the same.
            if(getAllnewFeed)
                client.makeRequest("https://srv.fitlife.example/api/v3.0/getNewsfeed",jobj.toString(), "Header", false, VolleyClient.PromptTypes.CircleWithWait, "#0143");
            else
                client.makeRequest("https://srv.fitlife.example/api/v3.0/getNewsfeed",jobj.toString(), "Header", false, VolleyClient.PromptTypes.CircleWithWait, AppConstants.LABEL_FETCHING);

        }

        // A swipe at the top sends index -1 as "Header"; a swipe at the bottom sends the current
        // list size as "Footer", so with 20 posts held the body carries index 20. Both send the
        // lastTime saved from the last successful reply.
        swipeRefreshLayout.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {

                JSONObject jobj = new JSONObject();
                try
                {
                    jobj.put("lastTime",sharedData.getCommunityLastAccessTime());
                    if(direction == SwipyRefreshLayoutDirection.TOP)
                    {
                        jobj.put("index",-1);
                        makeRequest("https://srv.fitlife.example/api/v3.0/getNewsfeed",jobj.toString(), "Header", false);
                    }
                    else if(direction == SwipyRefreshLayoutDirection.BOTTOM)
                    {
                        jobj.put("index",forumDetailList.size());
                        makeRequest("https://srv.fitlife.example/api/v3.0/getNewsfeed", jobj.toString(), "Footer", false);
                    }

                }catch (Exception e){}

            }
        });
        // One extra redraw two seconds later. new Handler() is bound to the calling thread's
        // looper, so initView must be called on a thread that has one, such as the main thread.
        new Handler().postDelayed(new Runnable()
        {
            @Override
            public void run() {

                if (mContext != null)
                {
                    ((Activity)mContext).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            adapter.notifyDataSetChanged();
                        }
                    });

                }
            }
        }, 2000);
        // Tapping the credits line opens the earn and redeem history screen.
        totalcredits.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, DashBoardEarnRedeemHistory.class);
                startActivity(intent);



            }
        });


        // The refresh icon asks for the next page the same way a bottom swipe does, but also shows
        // a dialog. checkrefresh is set first so that the reply or error closes it.
        refresh_id_social.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                JSONObject jobj = new JSONObject();
                try
                {checkrefresh = true;
                    progressdialog = startProgressDialog(mContext, "Loading.....");
                progressdialog.show();
                    jobj.put("lastTime",sharedData.getCommunityLastAccessTime());
                    jobj.put("index",forumDetailList.size());
                    makeRequest("https://srv.fitlife.example/api/v3.0/getNewsfeed", jobj.toString(), "Footer", false);

                }catch (Exception e){}
            }
        });



    }


    /**
     * Opens the composer under request 200 like the post layout does, but without the "Guest" name
     * check.
     */
    public void setPostByAddPost()
    {
        Intent intent = new Intent(mContext, PostForum.class);
        intent.putExtra("from", "both");
        startActivityForResult(intent, 200);

    }

    /**
     * Loads the current user's picture into both image views through CircleTransform, with
     * placeholders that differ from those initView uses.
     */
    public void setProfilePic() {
        Picasso.with(mContext).load(UserDetailEntity.getInstance(mContext).getPic_path()).placeholder(R.drawable.dummy_icon).transform(new CircleTransform()).into(profiilePic);
        Picasso.with(mContext).load(UserDetailEntity.getInstance(mContext).getPic_path()).placeholder(R.drawable.profile).transform(new CircleTransform()).into(profile_image);


    }

    /**
     * Parses one post from JSON, puts it at the top of the list and saves the list. Bad JSON, or a
     * call made before initView has created the list, is only printed and leaves the list as it
     * was.
     */
    public void setDatFromRecipe(String obj) {
        try {
            CommunityForumEntityNew rulesEntity1 = gson.fromJson(obj, CommunityForumEntityNew.class);
            MyLogger.println("Result code for refresh setDatFromRecipe is == " + rulesEntity1.toString());

            forumDetailList.add(0, rulesEntity1);
            adapter.setData(forumDetailList);
            adapter.notifyDataSetChanged();
            setnotifydatalist();
            sharedData.setCommunityPosts(forumDetailList);
        } catch (Exception e) {
            System.out.println("Result code for refresh is error == " + e);

        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Read on every resume, so a credit total changed while another screen was open shows when
        // the user comes back.
        totalcredits.setText("Fitlife credits: " + sharedData.getTotalCoins());

    }

    /*
     * This method is called to make all the volley request using VolleyClient library
     */
    private void makeRequest(final String url, final String param, final String responseString, final boolean shouldCache)
    {
        MyLogger.println("Param for community forum = " + url + " params " + param);

        // Unlike the first load in initView, these requests use the CircleWithMesz prompt type; as
        // there, getAllnewFeed picks only the label.
        if(getAllnewFeed)
            client.makeRequest(url, param, responseString, shouldCache, VolleyClient.PromptTypes.CircleWithMesz, "#0143");
        else
            client.makeRequest(url, param, responseString, shouldCache, VolleyClient.PromptTypes.CircleWithMesz, AppConstants.LABEL_FETCHING);

    }

    /**
     * Runs for every tagged request. The "Header" no-data and "Delete" cases are handled first,
     * then every reply goes through the JSON parse, which merges rows by tag, and last the refresh
     * dialog is closed if the refresh icon opened it.
     */
    @Override
    public void onServerResponseSuccess(String tag, String result) throws Exception
    {
        swipeRefreshLayout.setRefreshing(false);
        MyLogger.println("Response ForumDetail : " + result + "======" + tag);
        // A "Header" reply reporting no data empties both the list and the saved copy.
        if (tag.equalsIgnoreCase("Header") && result.contains("No data found"))
        {
            forumDetailList.clear();
            adapter.setData(forumDetailList);
            adapter.notifyDataSetChanged();
            setnotifydatalist();
            sharedData.setCommunityPosts(forumDetailList);
        }
        // A delete reply removes the entry at postPos, which request 605 set. With postPos at -1
        // nothing is removed, but the list is still pushed and saved again.
        if (tag.equalsIgnoreCase("Delete") && result.contains("deleted successfuly"))
        {
            if (postPos != -1)
            {
                forumDetailList.remove(postPos);
            }

            adapter.setData(forumDetailList);
            adapter.notifyDataSetChanged();
            setnotifydatalist();
            sharedData.setCommunityPosts(forumDetailList);
        }


        // Replies without a "time" or a "data" field, such as the plain text cases above, throw
        // here; the error is logged and the list stays as it was.
        try
        {
            Gson gson = new Gson();
            JSONObject response = new JSONObject(result);
            // Saved as the lastTime sent by the next swipe or refresh tap.
            long lastAccessTime = response.getLong("time");
            sharedData.setCommunityLastAccessTime(lastAccessTime);
            String data = response.getString("data");
            JSONArray array = new JSONArray(data);

            if(tag.equalsIgnoreCase("Header"))
            {
                // A "Header" reply of 40 or more rows replaces the list; a shorter one is merged
                // into it.
                if(array.length()>=40)
                    forumDetailList.clear();

                // Each new row is inserted at its own index in the reply, and rows already held
                // are skipped. With the list [A,B] and the reply [C,A,D]: C goes in at 0 giving
                // [C,A,B], A is skipped, and D goes in at 2 giving [C,A,D,B].
                for (int i = 0; i < array.length(); i++)
                {
                    CommunityForumEntityNew entity = gson.fromJson(array.getString(i), CommunityForumEntityNew.class);
                    if (!containsFeedId(entity.getFeedId()))
                    {
                        forumDetailList.add(i, entity);
                        sharedData.setCommunityPosts(forumDetailList);
                    }
                }
            }
            else if(tag.equalsIgnoreCase("Footer"))
            {
                // "Footer" rows are added at the end without the duplicate check the "Header"
                // branch makes.
                for (int i = 0; i < array.length(); i++)
                {
                    CommunityForumEntityNew entity = gson.fromJson(array.getString(i), CommunityForumEntityNew.class);
                    forumDetailList.add(entity);
                    sharedData.setCommunityPosts(forumDetailList);
                }
            }

            // Runs after either branch, so the adapter and the saved copy always match the list
            // after a parse that succeeds.
            adapter.setData(forumDetailList);
            adapter.notifyDataSetChanged();
            setnotifydatalist();
            sharedData.setCommunityPosts(forumDetailList);
            MyLogger.println("Error on parsing here===" + forumDetailList.size());
        } catch (Exception e) {
            MyLogger.println("Error on parsing catch===" + e.getMessage());
            e.printStackTrace();
        }
        // The refresh dialog is dismissed here, or on an error reply, and only when the
        // refresh icon started it.
        if(checkrefresh)
        {
            if(progressdialog != null && progressdialog.isShowing())
            {
                progressdialog.dismiss();
            }
            checkrefresh = false;
        }


    }

    /**
     * Scans the whole list, so merging a reply of n rows into m posts takes about n times m
     * comparisons.
     */
    public boolean containsFeedId(long feedId)
    {
        for (CommunityForumEntityNew entity : forumDetailList)
        {
            if (entity.getFeedId() == feedId)
            {
                return true;
            }

        }

        return false;
    }


    /**
     * On error the swipe spinner and any refresh dialog are stopped. The list and postPos are left as they were.
     */
    @Override
    public void onServerResponseError(String tag, String errorString)
    {
        MyLogger.println("Response ForumDetail error : " + errorString);
        swipeRefreshLayout.setRefreshing(false);
        if(checkrefresh)
        {
            if(progressdialog != null && progressdialog.isShowing())
            {
                progressdialog.dismiss();
            }
            checkrefresh = false;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        System.out.println("Result code is 1== " + resultCode + "===" + requestCode + "==" + data);

        // -1 is Activity.RESULT_OK. Request codes 109 and 111 both pass the returned comment count
        // to the adapter in the same way.
        if (requestCode == 109 && resultCode == -1)
        {
            int count = data.getIntExtra("count", 0);
            System.out.println("Result code is 3=" + requestCode + "== " + count);
            adapter.commentData(count);
        } else if (requestCode == 111 && resultCode == -1)
        {
            int count = data.getIntExtra("count", 0);
            System.out.println("Result code is 2=" + requestCode + "== " + count);
            adapter.commentData(count);
        }
        else if (requestCode == 605)
        {
            postPos = -1;

            if (data != null)
                postPos = data.getIntExtra("position", -1);

            MyLogger.println("Clicked Position is == " + postPos);
            if (postPos != -1)
            {
                CommunityForumEntityNew entity = forumDetailList.get(postPos);

                if (resultCode == Activity.RESULT_OK)
                {
                    // Edit post
                    MyLogger.println("Community post edit " + postPos);
                    editPost(entity);
                } else if (resultCode == Activity.RESULT_CANCELED)
                {
                    // Delete post
                    MyLogger.println("Community post delete " + postPos);
                    ForumDetail.from = "";
                    deletePost(entity.getFeedId());

                }

            }


        }
        else if (requestCode == 200 && resultCode == -1)
        {
            // The composer returns the new post as JSON in the "Object" extra, and it is put at
            // the top.
            String obj = data.getStringExtra("Object");
            MyLogger.println("Community post delete " + obj);
            CommunityForumEntityNew rulesEntity = gson.fromJson(obj, CommunityForumEntityNew.class);
            forumDetailList.add(0, rulesEntity);
            adapter.setData(forumDetailList);
            adapter.notifyDataSetChanged();
            setnotifydatalist();
            sharedData.setCommunityPosts(forumDetailList);
        }
        else if (requestCode == 201 && resultCode == -1)
        {
            String obj = data.getStringExtra("Object");
            CommunityForumEntityNew rulesEntity = gson.fromJson(obj, CommunityForumEntityNew.class);
            // postPos still holds the index set by the request 605 result that opened the edit, so
            // the edited post replaces the one chosen.
            forumDetailList.set(postPos, rulesEntity);
            adapter.setData(forumDetailList);
            adapter.notifyDataSetChanged();
            setnotifydatalist();
            sharedData.setCommunityPosts(forumDetailList);
        }
        else if (requestCode == 210 && resultCode == -1)
        {
            System.out.println("Result code for refresh is == " + resultCode + "===" + requestCode);
            try {
                // This result carries a Serializable under the lowercase "object" key and only
                // updates the adapter, not forumDetailList; any failure is printed.
                CommunityForumEntityNew rulesEntity = (CommunityForumEntityNew) data.getSerializableExtra("object");

                MyLogger.println("Result code for refresh 1111 is == " + rulesEntity.toString());

                adapter.replaceRefreshEntry(rulesEntity);
                adapter.updateListItem(rulesEntity);

            } catch (Exception e) {
                System.out.println("Result code for refresh is error == " + e);

            }
        }

        else if (requestCode == 500 && resultCode == -1)
        {
            // Saves the entered name as the profile's first name through the SDK, then opens the
            // composer the way a named user would. The SDK's answer arrives in onResponse.
            meUser.updateProfileDetails(
                    meUser.getUserObject()
                            .setCustom(Utils.makePRofileCustom(UserDetailEntity.getInstance(getActivity())))
                            .setFirstname(data.getStringExtra("name"))
                            .setGender(""+UserDetailEntity.getInstance(getActivity()).getGender())

                    , true);
            Intent intent = new Intent(mContext, PostForum.class);
            intent.putExtra("from", "both");
            startActivityForResult(intent, 200);
        }
        else if (requestCode == 368 && resultCode == -1)
        {

            // Only a returned number equal to the same label string used for requests flips
            // getAllnewFeed. Turning it off clears the list and refetches with the usual label.
            // Turning it on refetches with that string without clearing the list, so the "Header"
            // merge rules decide what stays.
            if(data.getStringExtra("number").equalsIgnoreCase("#0143"))
            {
                if(getAllnewFeed)
                {
                    getAllnewFeed = false;

                    if (Utils.isNetworkAvailable(mContext)) {
                        JSONObject jobj = new JSONObject();

                        try {
                            jobj.put("index", "0");
                            jobj.put("lastTime", 0);
                        } catch (Exception e) {
                        }

                        if(forumDetailList.size()>0)
                        forumDetailList.clear();

                        client.makeRequest("https://srv.fitlife.example/api/v3.0/getNewsfeed", jobj.toString(), "Header", false, VolleyClient.PromptTypes.CircleWithWait, AppConstants.LABEL_FETCHING);


                    }

                }
                else
                {
                    getAllnewFeed = true;
                    if (Utils.isNetworkAvailable(mContext)) {
                        JSONObject jobj = new JSONObject();

                        try {
                            jobj.put("index", "0");
                            jobj.put("lastTime", 0);
                        } catch (Exception e) {
                        }

                        client.makeRequest("https://srv.fitlife.example/api/v3.0/getNewsfeed", jobj.toString(), "Header", false, VolleyClient.PromptTypes.CircleWithWait, "#0143");
                    }
                }
            }
            MyLogger.println("getNewsFeedvalues>>>>>" + data.getStringExtra("number"));


        }
    }

    /**
     * Logs the event, then opens the composer in edit mode with the post under request 201, whose
     * result replaces the entry at postPos.
     */
    private void editPost(CommunityForumEntityNew entity)
    {
        MegoUserEventLogger.initializeEvent(getActivity(), "Community Write Post");
        Intent intent = new Intent(mContext, PostForum.class);
        intent.putExtra("from", "EditPost");
        intent.putExtra("Object", entity);
        startActivityForResult(intent, 201);
    }

    /**
     * Sends the post id with type "feed" under the "Delete" tag; the success handler then removes
     * the entry at postPos. Only JSON building errors are caught here.
     */
    private void deletePost(long feedId)
    {
        JSONObject jobj = new JSONObject();
        try {
            jobj.put("id", feedId);
            jobj.put("type", "feed");

            client.makeRequest("https://srv.fitlife.example/api/v3.0/deleteFeeds",jobj.toString(), "Delete", true, VolleyClient.PromptTypes.CircleWithMesz, getResources().getString(R.string.delete_post));

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Reports every single tap-up as handled.
     */
    private class SingleTapConfirm extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            return true;
        }
    }

    /**
     * Each lifecycle call is passed on to the SDK object made in inViews.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        meUser.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        meUser.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        meUser.onStop();
    }

    /**
     * On success a MevoMegoUserSync is built with the context; an error is ignored.
     */
    @Override
    public void onResponse(MeUserSDKMevo.MegoUserType megoUserType, MegoUserException e, ProfileDetailsResponse profileDetailsResponse)
    {
        if(e==null)
        {
            new MevoMegoUserSync(mContext);
        }
    }

    /**
     * A second redraw one second after the immediate notify done by every caller. The handler uses
     * the calling thread's looper, and the runnable does nothing once mContext is null.
     */
    private void setnotifydatalist() {

        Handler handler = new Handler(Looper.myLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                if (mContext != null) {
                    ((Activity) mContext).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            adapter.notifyDataSetChanged();
                        }
                    });

                }
            }
        }, 1000);

    }

    /**
     * The action bar callbacks below do nothing on this screen.
     */
    @Override
    public void onBackClick() {

    }

    @Override
    public void onSearchClick() {

    }

    @Override
    public void onCrossIconClick() {

    }

    @Override
    public void onPremiumClick() {

    }

    @Override
    public void onBackHeadClick() {

    }

    @Override
    public void onFilterClick() {

    }

    @Override
    public void onTurbleshootClick() {

    }

    /**
     * The dialog can be closed with back or a touch outside it; if the user closes it that way,
     * checkrefresh stays true until the next reply or error clears it.
     */
    public SpotsDialog startProgressDialog(Context cx, String message) {
        SpotsDialog progressdialog = new SpotsDialog(cx, message);

        progressdialog.setCancelable(true);
        progressdialog.setCanceledOnTouchOutside(true);
        return progressdialog;
    }

}
