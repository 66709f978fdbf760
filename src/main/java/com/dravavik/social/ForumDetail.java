/*
 * Shows either a forum's posts or one user's community profile with that user's posts, loading
 * pages from a web service as the list scrolls. onCreateView sets up the profile SDK handler and
 * calls loadData, which wires the views in initView and sends the first request in updateData.
 * Every reply comes back through onServerResponseSuccess, keyed by a tag string, and parsed posts
 * are added to forumDetailList, which is then handed to the adapter through setData. The "from"
 * argument picks the mode: "profile" and "mystuff" show the profile card and request profile
 * pages, while other values request forum posts. Writing, editing and deleting posts and changing
 * the profile picture go out through startActivityForResult and come back in onActivityResult,
 * with postPos carrying the chosen row between calls.
 */
package com.dravavik.social;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.jakewharton.picasso.OkHttp3Downloader;
import com.syrofen.activities.MeUserSDKMevo;
import com.syrofen.activities.MegoUserEventLogger;
import com.syrofen.activities.ProfileDetailsResponse;
import com.syrofen.megouser.MegoUserException;
import com.dravavik.bledemo.dravavik.AppConstants;
import com.dravavik.bledemo.dravavik.AppSharedData;
import com.dravavik.bledemo.dravavik.FileReadWrite;
import com.dravavik.bledemo.dravavik.MyLogger;
import com.dravavik.bledemo.dravavik.Utils;
import com.dravavik.bledemo.mevolife.IResponseUpdater;
import com.dravavik.more.ProfileInfoPrompt;
import com.dravavik.userlogin.MevoMegoUserSync;
import com.dravavik.userlogin.UserDetailEntity;
import com.dravavik.userlogin.VolleyClient;
import com.dravavik.userlogin.WebServicesUrl;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("ResourceAsColor")
public class ForumDetail extends BaseFragment implements IResponseUpdater
{

	/**
	 * Created in initView with this fragment as the IResponseUpdater, so its replies arrive in
	 * onServerResponseSuccess or onServerResponseError; onDetach cancels its pending requests.
	 */
	VolleyClient client;

	View rootView;
	LayoutInflater inflater;
	TextView name, title, tv_post, totalcredits_profile;
	ImageView ci_community_profileImg;
	ListView forumList;
	ForumDetailAdapter forumDetailAdapter;
	/**
	 * Backing list for the adapter. It is recreated in initView, cleared before each fresh load,
	 * and passed to forumDetailAdapter.setData after each change so the rows follow it.
	 */
	ArrayList<CommunityForumEntityNew> forumDetailList;
	LinearLayout new_commentlayout, no_commpost_layout;
	long forumid;
	String type;
	Bundle bundle;
	/**
	 * Static, so it holds the mode of the most recently initialised instance; it is read by
	 * refreshVisibility, updateData and both scroll listeners.
	 */
	public static String from = "";
	LinearLayout tabLayout, progressLayout;
	/**
	 * Cleared in onCreateView and onDetach. While it is set, its type replaces "User" in profile
	 * requests, and its id and type are what the post editor receives.
	 */
	public static CommunityForumEntity forumDetailEntity;
	public static ForumDetail instance;
	boolean isLoading = false;
	/**
	 * Paging state for the list's scroll listener; previousTotal is reset to the header count in
	 * initView, so the first page of posts counts as growth.
	 */
	private int totalposts = 0;
	private boolean loading = true;
	private int previousTotal = 0;
	private int visibleThreshold = 2;
	private int currentPage = 0;
	CacheSharedData mCacheSharedData;
	/**
	 * Only the first profile reply seen by this instance is written to the profile cache; later
	 * replies are shown but not cached.
	 */
	private Boolean isProfileSaved = false;

	CommunityProfileEntity profileEntity;

	CardView profileLayout;

	AppSharedData sharedData;

	Picasso picasso;

	public RelativeLayout actionLayout;
	ImageButton add;
	ImageView addComment;
	Animation fadeIn;
	Animation fadeOut;
	/**
	 * email and followerEmail are the viewer and the viewed profile, read from the arguments in
	 * profile modes; both stay empty in the other modes.
	 */
	String email = "";
	String followerEmail = "";
	String pageTitle = "Community";
	String image = "";
	
	/**
	 * Returns the instance set by the latest onCreateView, or null if none has run yet.
	 */
	public static synchronized ForumDetail getInstance() {
		return instance;
	}
	
	@Override
	public boolean canScrollVertically(int direction)
	{
		// Before the view exists, the list is null and the fragment reports that it cannot scroll.
		if (forumList != null)
		{
			return forumList.canScrollVertically(direction);
		}
		return false;
	}

	/**
	 * Taken from the "user_profile" argument: "NA" hides the credits line and allows the full-size
	 * image view, while "User Profile" makes the image open the picture prompt.
	 */
	String struser;

	private MeUserSDKMevo meUserSDKMevo;
	private Context mContext;

	/**
	 * Inflates the layout and records this fragment as the shared instance. It then registers the
	 * SDK response handler before calling loadData, so a profile update reply always has a handler
	 * to reach.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
	{
		rootView = inflater.inflate(R.layout.community_forum_detail,
				container, false);
		Utils.setstatusBarColor(R.color.header_color_new, getActivity());

		// Cleared on each creation so a story entity from an earlier screen is not reused; the
		// "story" path of updateData and onPostClick then use the forum id argument.
		forumDetailEntity = null;

		instance = this;

		mContext = getActivity();
		sharedData = new AppSharedData(getActivity());
		mCacheSharedData = new CacheSharedData(getActivity());
		bundle = getArguments();

		try
		{
			// The handler acts only on a successful PROFILE_UPDATE: it stores the profile JSON,
			// reloads UserDetailEntity from it, starts a sync, shows a toast, marks the user
			// logged in and finishes the host activity. Any exception is shown as a toast.
			meUserSDKMevo = MeUserSDKMevo.getInstance((Activity) mContext, new MeUserSDKMevo.IResponseHandler()
			{
				@Override
				public void onResponse(MeUserSDKMevo.MegoUserType type, MegoUserException exception, ProfileDetailsResponse profileDetailsResponse)
				{
					MyLogger.println("profileDetailsResponse ==== null==" + profileDetailsResponse);
					if (profileDetailsResponse != null)
					{
						MyLogger.println("profileDetailsResponse ==== " + new Gson().toJson(profileDetailsResponse));
					}

					if (exception == null && type == MeUserSDKMevo.MegoUserType.PROFILE_UPDATE)
					{
						new AppSharedData((Activity) mContext).setMeUserDetail(new Gson().toJson(profileDetailsResponse), "EditprofilemainNew");
						UserDetailEntity.getInstance((Activity) mContext);
						// Reads back the JSON written just above, so the store call on the
						// previous line must come first.
						UserDetailEntity.setUserDetailData(new Gson().fromJson(new AppSharedData((Activity) mContext).getMeUserDetail(), ProfileDetailsResponse.class), "editprofilemainnew");
						new MevoMegoUserSync((Activity) mContext);
						// getResources on a fragment that is not attached throws, so the toast is
						// skipped once the fragment has left its activity.
						if ((Activity) mContext != null && isAdded())
						{
							Utils.showToast((Activity) mContext, getResources().getString(R.string.profile_updated));
						}
						new AppSharedData((Activity) mContext).setLoggedIn(true);
						((Activity) mContext).finish();
					}

					if (exception != null)
					{
						Toast.makeText((Activity) mContext,exception.getMessage(),Toast.LENGTH_SHORT).show();
					}

				}
			});
			// Runs inside the try, so a failure in the SDK setup or in the first load is only
			// logged and the inflated view is still returned.
			loadData();
		} catch (Exception e)
		{
			MyLogger.println("<<<< reach forum detail start error " + e);
		}
		return rootView;
	}

	/**
	 * Inflates the "add comment" row. In "recipe" mode a click only logs; otherwise it opens
	 * PostForum with request code 200, in story mode for "story" and in "both" mode for anything
	 * else.
	 */
	public View headerView()
	{
		View headerView = getActivity().getLayoutInflater().inflate(R.layout.community_addcomment, forumList, false);
		LinearLayout new_commentlayout = (LinearLayout) headerView.findViewById(R.id.new_commentlayout);
		new_commentlayout.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				if (type.equalsIgnoreCase("recipe"))
				{
					System.out.println("<<<< making new recipe 0110 : " + forumid);
				} else
				{
					MegoUserEventLogger.initializeEvent(getActivity(), "Community Write Post");

					Intent intent = new Intent(getActivity(), PostForum.class);
					if (type.equalsIgnoreCase("story"))
					{
						intent.putExtra("from", "story");
					} else
					{
						intent.putExtra("from", "both");
					}
					intent.putExtra("forumId", forumid);
					intent.putExtra("type", type);
					startActivityForResult(intent, 200);
				}
			}
		});
		return headerView;
	}

	/**
	 * Does nothing unless shouldRefreshView is set. The flag starts true, so the first call always
	 * builds the views and sends the first request.
	 */
	public void loadData()
	{
		MyLogger.println("<<<< searching community 1111 : " + shouldRefreshView);
		if (!shouldRefreshView)
		{
			return;
		}
		initView(rootView);
		updateData();
		shouldRefreshView = false;
	}

	/**
	 * One listener shared by the profile card, the compose icon and the add button, which tells
	 * them apart by view id.
	 */
	View.OnClickListener mClick = new View.OnClickListener()
	{

		@Override
		public void onClick(View v)
		{
			if (v.getId() == profileLayout.getId())
			{
				if (profileEntity == null)
				{
					return;
				}
				// Does nothing until a profile response has set profileEntity. Status 2 (followed)
				// sends UnFollow, 1 sends Follow; the reply's tag names which one was sent.
				updateFollowStatus(profileEntity.getFollowerStatus());
				String action = profileEntity.getFollowerStatus() == 2 ? "UnFollow" : "Follow";
				makeRequest(WebServicesUrl.COMMUNITY_FOLLOW_UPDATE, getFollowUnFollowParams(email, followerEmail, action), action, true);
				shouldRefreshView = true;
			} else if (new_commentlayout != null && v.getId() == new_commentlayout.getId())
			{
				if (type.equalsIgnoreCase("recipe"))
				{
					MyLogger.println("<<<< making new recipe 0110 : " + forumid);
				}
				else
				{
					MegoUserEventLogger.initializeEvent(getActivity(), "Community Write Post");

					Intent intent = new Intent(getActivity(), PostForum.class);
					if (type.equalsIgnoreCase("story"))
					{
						intent.putExtra("from", "story");
					} else
					{
						intent.putExtra("from", "both");
					}
					intent.putExtra("forumId", forumid);
					intent.putExtra("type", type);
					startActivityForResult(intent, 200);
				}
			} else if (v.getId() == addComment.getId())
			{
				// The compose icon opens the editor through onPostClick in "both" mode, with
				// request code 200.
				onPostClick(PostType.Both);
			}
		}
	};

	/**
	 * Needs non-null arguments: "forumid", "type", "user_profile" and "from", and in profile modes
	 * also "title", "image", "email" and "FollowerEmail".
	 */
	private void initView(View v)
	{

		String fromAddition = "";
		try
		{
			fromAddition = getArguments().getString("fromAddition");
		} catch (Exception e)
		{
			MyLogger.println("Exception from addition  = " + e.getMessage());
		}
		if (fromAddition != null && fromAddition.equalsIgnoreCase("ProfileActivity"))
		{
		}

		// Resets the community last access time; it is set to the current time again only when a
		// ForumDetail or Header reply arrives.
		sharedData.setCommunityLastAccessTime(0);

		add = (ImageButton) v.findViewById(R.id.btnAdd);

		// getLong gives 0 when "forumid" is absent, and that 0 is then sent as the forum id.
		forumid = bundle.getLong("forumid");
		type = bundle.getString("type");
		struser = bundle.getString("user_profile");
		inflater = getActivity().getLayoutInflater();
		addComment = (ImageView) v.findViewById(R.id.iv_addComment);
		addComment.setOnClickListener(mClick);

		from = "";

		forumDetailList = new ArrayList<CommunityForumEntityNew>();
		client = new VolleyClient(getActivity(), this);

		// Builds a Picasso instance whose OkHttp3 disk cache is capped at Integer.MAX_VALUE bytes.
		picasso = new Picasso.Builder(getActivity())
				.downloader(
						new OkHttp3Downloader(getActivity(), Integer.MAX_VALUE))
				.build();

		progressLayout = (LinearLayout) v.findViewById(R.id.pbLayout);

		// Screen the fragment was opened from
		from = bundle.getString("from");

		String socialid = bundle.getString("user_profile");
		MyLogger.println("<<<< reached forum detail : " + forumid + " << == >> " + type + "======" + from
				+ "==mainuser==" + UserDetailEntity.getInstance(getActivity()).getEmail() + "===socialid====" + socialid);

		// Profile and "mystuff" views are read-only lists, so the compose icon is hidden but keeps
		// its space in the layout.
		if (from.equalsIgnoreCase("profile") || from.equalsIgnoreCase("mystuff"))
		{
			addComment.setVisibility(View.INVISIBLE);
		}

		forumList = (ListView) v.findViewById(R.id.lv_forumList);
		ViewGroup header = (ViewGroup) getActivity()
				.getLayoutInflater()
				.inflate(R.layout.community_forum_header_new, forumList, false);
		// The header is added before setAdapter below and cannot be selected. After this, getCount
		// on the list includes one header row on top of the posts.
		forumList.addHeaderView(header, null, false);
		previousTotal = forumList.getHeaderViewsCount();

		profileLayout = (CardView) header
				.findViewById(R.id.ln_profileDetailLayout);

		ci_community_profileImg = (ImageView) header
				.findViewById(R.id.ci_community_profileImg);
		name = (TextView) header.findViewById(R.id.tv_name);
		tv_post = (TextView) header.findViewById(R.id.tv_post);
		totalcredits_profile = (TextView) header
				.findViewById(R.id.totalcredits_profile);

		// Copies the trimmed name text from ProfileActivity's static TextView when that view
		// exists; otherwise the layout's default text stays.
		if (ProfileActivity.name != null)
		{
			name.setText(ProfileActivity.name.getText().toString().trim());
		}
		// The card starts hidden, and refreshVisibility then shows it for the "profile" and
		// "mystuff" modes.
		profileLayout.setVisibility(View.GONE);

		refreshVisibility();

		// Pages the list. For example, with one header, previousTotal is 1; when 20 posts arrive,
		// totalItemCount is 21, so loading clears and currentPage becomes 1. Once the last visible
		// row is within 2 of the end, the next page is requested with index 20, which is the count
		// minus the header.
		forumList.setOnScrollListener(new AbsListView.OnScrollListener()
		{
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState)
			{
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount)
			{
				if (loading)
				{
					if (totalItemCount > previousTotal)
					{
						loading = false;
						previousTotal = totalItemCount;
						currentPage++;
					}
				}
				if (!loading
						&& (totalItemCount - visibleItemCount) <= (firstVisibleItem + visibleThreshold))
				{
					if ((from != null && (from.equalsIgnoreCase("profile") || from
							.equalsIgnoreCase("mystuff"))))
					{
						// This local type shadows the field and is used only for the profile
						// request.
						String type = "User";
						if (forumDetailEntity != null)
						{
							type = forumDetailEntity.getType();
						}
						email = bundle.getString("email");
						followerEmail = bundle.getString("FollowerEmail");
						if (Utils.isNetworkAvailable(getActivity()))
						{
							// forumList.getCount() - 1 is the number of posts loaded so far,
							// because the count includes the one header row.
							makeRequest("https://api.fitness.example/api/v3.0/getUserProfile",
									getForumProfile(email, followerEmail, forumList.getCount() - 1, type,
											" from1"), "CommunityProfile4", true);
						}

					} else
					{
						makeRequest("https://api.fitness.example/api/v3.0/getForumPost",
								getForumDetailParams(UserDetailEntity.getInstance(getActivity()).getEmail(), "" + forumid, forumList.getCount() - 1, type),
								"ForumDetail", false);
					}
					// Blocks further page requests until the item count grows again. If a page
					// comes back empty, the count never grows and no more pages are requested.
					loading = true;
				}
			}
		});

		no_commpost_layout = (LinearLayout) v
				.findViewById(R.id.no_commpost_layout);
		String socialimage = UserDetailEntity.getInstance(getActivity()).getPic_path();

		// In profile modes the avatar URL from the arguments is loaded through a circle transform,
		// and the URL is kept as the view's tag.
		if ((from != null && (from.equalsIgnoreCase("profile") || from
				.equalsIgnoreCase("mystuff"))))
		{
			pageTitle = bundle.getString("title");
			image = bundle.getString("image");
			ci_community_profileImg.setTag(image);
			MyLogger.println("check>>>>socialimage>>>>" + socialimage);
			Picasso.with(getActivity()).load(image)
					.placeholder(R.drawable.dummy_icon)
					.transform(new CircleTransform()).into(ci_community_profileImg);
			MyLogger.println("check>>>>social.ge1>" + image);
			profileLayout.setOnClickListener(mClick);
			email = bundle.getString("email");
			followerEmail = bundle.getString("FollowerEmail");
		}
		forumDetailAdapter = new ForumDetailAdapter(this, forumList);
		forumList.setAdapter(forumDetailAdapter);
		initValues();

		add.setOnClickListener(mClick);

		// Equal emails mean the user is viewing their own profile, so the follow label is blank.
		// In forum modes both fields are still empty strings, which also gives status 0.
		if (email.equalsIgnoreCase(followerEmail))
		{
			updateFollowStatus(0);
		}
		ci_community_profileImg.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View view)
			{


				// Opens the full-size image only when an image URL is present and struser is "NA";
				// a "User Profile" viewer instead gets the picture prompt, whose result comes back
				// as request 1001.
				if (image != null && !image.equalsIgnoreCase("NA") && struser.equalsIgnoreCase("NA"))
				{
					Intent i = new Intent(getActivity(), FullImage.class);
					i.putExtra("image", image);
					startActivity(i);
					getActivity().overridePendingTransition(R.anim.slide_up_activity, 0);
				}
                else if (struser.equalsIgnoreCase("User Profile"))
                {
                    System.out.println("<<<< profile click : ");
                    MegoUserEventLogger.initializeEvent(getActivity(),"ImagePickPrompt");
                    Intent intent = new Intent((Activity)mContext, ProfileInfoPrompt.class);
                    intent.putExtra("from", "profile");
                    startActivityForResult(intent,1001);
                }

			}
		});

		if (from != null && (from.equalsIgnoreCase("mystuff")));

		if (fromAddition != null && fromAddition.equalsIgnoreCase("ProfileActivity"))
		{
		}
	}


	/**
	 * "mystuff" and "profile" show the card and "forum" hides it. Any other value, and null,
	 * leaves its visibility as it was.
	 */
	public void refreshVisibility()
	{
		if (from != null)
		{
			MyLogger.println("<<<< changing visibility for profile layout : " + from);

			if (from.equalsIgnoreCase("mystuff"))
			{
				profileLayout.setVisibility(View.VISIBLE);
			} else if (from.equalsIgnoreCase("profile"))
			{
				profileLayout.setVisibility(View.VISIBLE);
			} else if (from.equalsIgnoreCase("forum"))
			{
				profileLayout.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * The argument is not used; the method only asks the list to redraw and does nothing before
	 * initView.
	 */
	public void refreshActivity(String from)
	{
		if (forumList == null)
		{
			return;
		}
		forumList.invalidate();
	}

	/**
	 * Puts the new post at the top. After onDetach has cleared the adapter, the call does nothing.
	 */
	public void addCommunityPost(CommunityForumEntityNew mForum)
	{
		if (forumDetailAdapter == null)
			return;

		if (forumDetailList != null)
		{
			forumDetailList.add(0, mForum);
			forumDetailAdapter.setData(forumDetailList, followerEmail);
		}
	}

	/**
	 * Any tag containing "CommunityProfile" passes through the isLoading gate, while other tags
	 * are sent at once. Every request shows the circle prompt with the fetching label.
	 */
	private void makeRequest(String url, String params, String tag, boolean isProgress)
	{

		MyLogger.println("Param for community forum 0000 = " + url + " tag "
				+ tag + " params " + params);

		// Only one profile request can be in flight: isLoading is cleared in setProfile and on an
		// error reply, so profile requests are skipped until a profile response, cached profile
		// or error has arrived.
		if (tag.contains("CommunityProfile"))
		{
			MyLogger.println("Param for community forum 1111 a = " + url + " tag "
					+ tag + " params " + params);
			if (!isLoading)
			{
				MyLogger.println("Param for community forum 2222= " + url + " tag "
						+ tag + " params " + params);
				isLoading = true;
				client.makeRequest(url, params, tag, isProgress,
						VolleyClient.PromptTypes.CircleWithMesz,
						AppConstants.LABEL_FETCHING);
			}
		} else
		{
			MyLogger.println("Param for community forum 1111 b= " + url + " tag "
					+ tag + " params " + params);
			client.makeRequest(url, params, tag, isProgress,
					VolleyClient.PromptTypes.CircleWithMesz,
					AppConstants.LABEL_FETCHING);
		}
	}

	/**
	 * Load all animations
	 */
	private void initValues()
	{

		// Make animation instances
		fadeIn = AnimationUtils.loadAnimation(getActivity(),
				org.litepal.R.anim.abc_fade_in);

		fadeOut = AnimationUtils.loadAnimation(getActivity(),
				org.litepal.R.anim.abc_fade_out);
	}

	@Override
	public void onResume()
	{
		super.onResume();
		MyLogger.println("onResume Called : ");
	}

	/**
	 * Starts true and is cleared after each load. Follow changes, editor launches and request 20
	 * set it again, and both loadData and updateData return early while it is false.
	 */
	public boolean shouldRefreshView = true;

	/**
	 * Clears the list, then sends the first-page request for the current mode. Offline profile
	 * modes fall back to the cached profile JSON, and "GridNotification" sends nothing.
	 */
	private void updateData()
	{
		if (!shouldRefreshView)
		{
			return;
		}
		if (forumDetailList != null)
		{
			forumDetailList.clear();
		}
		MyLogger.println("Community request values are == " + from + "===" + type);
		if ((from != null && (from.equalsIgnoreCase("profile") || from
				.equalsIgnoreCase("mystuff"))))
		{
			refreshVisibility();
			profileLayout.setOnClickListener(mClick);
			String type = "User";
			if (forumDetailEntity != null)
			{
				type = forumDetailEntity.getType();
			}

			// The cache is keyed by the viewed profile's email, so an offline reload shows the
			// last profile reply saved for that user.
			if (Utils.isNetworkAvailable(mContext))
			{
				makeRequest("https://api.fitness.example/api/v3.0/getUserProfile",
						getForumProfile(email, followerEmail, 0, type, " from3"), "CommunityProfile1", true);
			} else if (mCacheSharedData.getProfileDetails(followerEmail) != null)
			{
				setProfile(mCacheSharedData.getProfileDetails(followerEmail), followerEmail);

			}
		} else if (from != null && from.equalsIgnoreCase("story"))
		{
			// When forumDetailEntity is set, its forum id is used instead of the "forumid"
			// argument.
			makeRequest("https://api.fitness.example/api/v3.0/getForumPost",
					getForumDetailParams(UserDetailEntity.getInstance(getActivity()).getEmail(), "" + (forumDetailEntity != null ? forumDetailEntity.getForumId() : forumid), 0, "story"), "ForumDetail", true);

		} else if (from != null && from.equalsIgnoreCase("GridNotification"))
		{

		} else
		{
			makeRequest("https://api.fitness.example/api/v3.0/getForumPost",
					getForumDetailParams(UserDetailEntity.getInstance(getActivity()).getEmail(), "" + forumid, 0, type), "ForumDetail", true);
		}

		// Redraws at once, so the cleared list shows while the request is still in flight.
		forumDetailAdapter.notifyDataSetChanged();

		shouldRefreshView = false;
	}

	/**
	 * Here "response" carries the request tag and "from" carries the reply body; each branch below
	 * matches on the tag.
	 */
	@Override
	public void onServerResponseSuccess(String response, String from)
	{
		progressLayout.setVisibility(View.GONE);
		refreshVisibility();

		MyLogger.println("Response from server is == " + response + "===="
				+ from);
		// Passes the tag, which refreshActivity does not use; it only redraws the list.
		refreshActivity(response);
		Gson gson = new Gson();
		if (response.equalsIgnoreCase("ForumDetail"))
		{
			sharedData.setCommunityLastAccessTime(System.currentTimeMillis());

			MyLogger.println("Response ForumDetail : " + from);
			try
			{
				// The body must be a JSON array of posts. They are added after the existing rows
				// in order, and a parse error is only logged, so the rows added before it stay.
				JSONArray posts = new JSONArray(from);
				int length = posts.length();
				for (int indexg = 0; indexg < length; indexg++)
				{
					CommunityForumEntityNew entity = gson.fromJson(posts
							.getString(indexg), CommunityForumEntityNew.class);
					forumDetailList.add(entity);
				}

				forumDetailAdapter.setData(forumDetailList, followerEmail);

			} catch (Exception e)
			{
				MyLogger.println("Error on parsing here===" + e.getMessage());
				e.printStackTrace();
			}

		} else if (response.contains("CommunityProfile"))
		{
			if (!isProfileSaved)
			{
				isProfileSaved = true;
				mCacheSharedData.setProfileDetails(followerEmail, from);

			}
			setProfile(from, followerEmail);
		} else if (response.equalsIgnoreCase("Follow")
				&& from.contains("Followed Successfully"))
		{
			// Both the tag and the body text are checked because an "UnFollowed Successfully" body
			// also contains "Followed Successfully". The list is cleared before the reload because
			// setProfile adds posts to what is already there.
			profileEntity.setFollowerStatus(2);
			updateFollowStatus(2);

			if (forumDetailList != null)
			{
				forumDetailList.clear();
			}
			if (Utils.isNetworkAvailable(mContext))
			{
				makeRequest("https://api.fitness.example/api/v3.0/getUserProfile",
						getForumProfile(email, followerEmail, 0, type, " from4"), "CommunityProfile2", false);
			} else if (mCacheSharedData.getProfileDetails(followerEmail) != null)
			{
				setProfile(mCacheSharedData.getProfileDetails(followerEmail), followerEmail);
			}

			shouldRefreshView = true;
		} else if (response.equalsIgnoreCase("UnFollow")
				&& from.contains("UnFollowed Successfully"))
		{
			// Mirrors the follow branch: status 1 means not followed, and the profile is reloaded
			// from the server or, when offline, from the cache.
			profileEntity.setFollowerStatus(1);
			updateFollowStatus(1);

			if (forumDetailList != null)
			{
				forumDetailList.clear();
			}
			if (Utils.isNetworkAvailable(mContext))
			{
				makeRequest("https://api.fitness.example/api/v3.0/getUserProfile",
						getForumProfile(email, followerEmail, 0, type, " from5"), "CommunityProfile3", false);
			} else if (mCacheSharedData.getProfileDetails(followerEmail) != null)
			{
				setProfile(mCacheSharedData.getProfileDetails(followerEmail), followerEmail);
			}

			shouldRefreshView = true;
		} else if (response.equalsIgnoreCase("Delete") && from != null && from.contains("success"))
		{
			// postPos is the row chosen by the request 605 result; it is reset after the delete.
			if (postPos != -1)
			{
				// The row goes only after the server reports success for the request tagged
				// "Delete" that deletePost sent.
				forumDetailList.remove(postPos);
				forumDetailAdapter.setData(forumDetailList, followerEmail);
				postPos = -1;
			}
		} else if (response.equalsIgnoreCase("Header"))
		{

			// New posts are inserted at indices 0 to n-1, ahead of the existing rows and in their
			// own order. For example, 3 posts land at 0, 1 and 2. A reply of 40 or more posts
			// replaces the whole list.
			MyLogger.println("Response ForumDetail : " + from);
			sharedData.setCommunityLastAccessTime(System.currentTimeMillis());
			try
			{
				JSONArray posts = new JSONArray(from);

				if (posts.length() >= 40)
				{
					forumDetailList.clear();
				}

				for (int indexg = 0; indexg < posts.length(); indexg++)
				{
					CommunityForumEntityNew entity = gson.fromJson(posts.getString(indexg), CommunityForumEntityNew.class);
					forumDetailList.add(indexg, entity);
				}

				forumDetailAdapter.setData(forumDetailList, followerEmail);
			} catch (Exception e)
			{
				MyLogger.println("Error on parsing here===" + e.getMessage());
				e.printStackTrace();
			}

		}
	}

	/**
	 * Clears the profile loading gate first, so a later profile request can go out even if parsing
	 * fails. It then parses the body, shows the total post count and credits, and adds the posts.
	 */
	private void setProfile(String from, String userEmail)
	{
		isLoading = false;
		Gson gson = new Gson();
		MyLogger.println("<<<< getforumprofile param Response CommunityProfile : " +
				from);

		profileEntity = gson.fromJson(from, CommunityProfileEntity.class);

		// Replaced on every call with the server total.
		totalposts = profileEntity.getTotalPosts();
		tv_post.setText("Total Post : " + totalposts);
		// struser must be set, which initView does from the arguments before any reply can arrive.
		if (struser.equalsIgnoreCase("NA"))
			totalcredits_profile.setVisibility(View.GONE);
		else
			totalcredits_profile.setVisibility(View.VISIBLE);

		totalcredits_profile.setText("Mevo credits: "
				+ sharedData.getTotalCoins());
		MyLogger.println("<<<< getforumprofile param details is 0000 : " +
				profileEntity.toString());

		// When the reply has no posts, the list and the follow label are left unchanged.
		if (profileEntity.getPosts() != null && profileEntity.getPosts().size() > 0)
		{
			MyLogger.println("<<<< getforumprofile param details is 1111 : " +
					profileEntity.toString());
			forumDetailList.addAll(profileEntity.getPosts());
			int totalPost = profileEntity.getTotalPosts();
			int totalFollower = profileEntity.getTotalFollower();
			int totalFollowing = profileEntity.getTotalFollowing();

			updateProfileInfo();

			System.out.println("<<<< getforumprofile params final list of posts is : " + forumDetailList.toString());

			forumDetailAdapter.setData(forumDetailList, followerEmail);

			updateFollowStatus(profileEntity.getFollowerStatus());
		}
	}

	/**
	 * Clears the profile gate and hides the spinner; the list and its paging state are not
	 * touched.
	 */
	@Override
	public void onServerResponseError(String from, String error)
	{
		isLoading = false;
		progressLayout.setVisibility(View.GONE);
	}

	/**
	 * Builds the getForumPost body with the viewer email, forum id, start index and type. If
	 * building fails it returns an empty string.
	 */
	private String getForumDetailParams(String email, String forumId, int index, String type)
	{
		String params = "";
		JSONObject parent = new JSONObject();
		try
		{
			parent.put("email", email);

			parent.put("forumId", forumId);
			parent.put("index", index);
			parent.put("type", type);
			params = parent.toString();
		} catch (JSONException e)
		{
			e.printStackTrace();
		}

		return params;
	}

	/**
	 * Builds the getUserProfile body. "from" only tags the log line and is not sent.
	 */
	private String getForumProfile(String email2, String followerEmail2, int index, String type, String from)
	{
		String params = "";
		JSONObject parent = new JSONObject();
		System.out.println("<<<< getforumprofile params : " + email2 + " second : " + followerEmail2 +
				" index : " + index + " forumType : " + type + " from : " + from);


		try
		{
			parent.put("email", email2);
			parent.put("profileEmail", followerEmail2);
			parent.put("index", index);
			parent.put("type", type);
			params = parent.toString();
		} catch (JSONException e)
		{
			e.printStackTrace();
		}

		return params;
	}

	/**
	 * "status" carries the action word "Follow" or "UnFollow", which also becomes the reply tag.
	 */
	private String getFollowUnFollowParams(String email, String followerEmail, String type)
	{
		String params = "";
		JSONObject parent = new JSONObject();
		try
		{
			parent.put("email", email);
			parent.put("followerEmail", followerEmail);
			parent.put("status", type);
			params = parent.toString();
		} catch (JSONException e)
		{
			e.printStackTrace();
		}

		return params;
	}

	/**
	 * Call this function whenever you want to recalculate the height of the
	 * ListView
	 *
	 * @param listView the list whose height is set from its children
	 */
	public static void setListViewHeightBasedOnChildren(ListView listView)
	{
		ListAdapter listAdapter = listView.getAdapter();

		if (listAdapter == null)
		{
			return;
		}

		int totalHeight = 0;
		// Uses the list's width with UNSPECIFIED mode, so each row is measured without a width
		// limit.
		int desiredWidth = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.UNSPECIFIED);
		View listItem = null;
		for (int i = 0; i < listAdapter.getCount(); i++)
		{
			// Passing the last view back in as the convertView lets the adapter reuse one row view
			// for every measurement.
			listItem = listAdapter.getView(i, listItem, listView);
			if (i == 0)
			{
				listItem.setLayoutParams(new ViewGroup.LayoutParams(desiredWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
			}
			listItem.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);
			totalHeight += listItem.getMeasuredHeight();
		}

		ViewGroup.LayoutParams params = listView.getLayoutParams();
		// Adds the dividers between rows. For example, 3 rows of 100 px each with 2 px dividers
		// give 300 + 2 × 2 = 304 px.
		params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
		listView.setLayoutParams(params);
	}

	@Override
	public String getSelfTag()
	{
		return null;
	}

	@Override
	public CharSequence getTitle(Resources res)
	{
		return null;
	}

	/**
	 * Both email extras carry the signed-in user's email, so the receiver sees email equal to
	 * FollowerEmail, which is the own-profile case.
	 */
	private void onProfileClick()
	{
		Intent intent = new Intent(getActivity(), ForumDetail.class);
		intent.putExtra("from", "profile");
		intent.putExtra("email", UserDetailEntity.getInstance(getActivity()).getEmail());
		intent.putExtra("FollowerEmail", UserDetailEntity.getInstance(getActivity()).getEmail());
		startActivity(intent);
		getActivity().finish();
	}

	/**
	 * Maps the PostType to the "from" extra for PostForum, then launches the editor with request
	 * code 200 and marks the view for refresh.
	 */
	private void onPostClick(PostType type)
	{
		String from = "";
		switch (type)
		{
		case Camera:
			from = "camera";
			break;

		case Gallery:
			from = "gallery";
			break;
		case None:
			from = "none";
			break;
		case Both:
			from = "both";
			break;
		case Story:
			from = "story";
			break;
		default:
			break;
		}

		MegoUserEventLogger.initializeEvent(getActivity(), "Community Write Post");

		Intent intent = new Intent(getActivity(), PostForum.class);
		// Without a stored entity, the editor gets the forum id and type from this fragment's
		// arguments.
		if (forumDetailEntity == null)
		{
			intent.putExtra("from", from);
			intent.putExtra("forumId", forumid);
			intent.putExtra("type", this.type);
			startActivityForResult(intent, 200);
			shouldRefreshView = true;
			return;
		}
		// With forumDetailEntity set, a "Success Story" forum always opens the editor in
		// story mode, whatever type was passed.
		if (forumDetailEntity.getType()
				.equalsIgnoreCase("Success Story"))
		{
			intent.putExtra("from", "story");
		} else
		{
			intent.putExtra("from", from);
		}
		intent.putExtra("forumId", forumDetailEntity.getForumId());
		intent.putExtra("type", forumDetailEntity.getType());
		startActivityForResult(intent, 200);
		shouldRefreshView = true;
	}

	/**
	 * Counts only the adapter's rows, without the list header, and returns 0 once onDetach has
	 * cleared the adapter.
	 */
	public int getCurrentAdaptorSize()
	{
		if (forumDetailAdapter == null)
		{
			return 0;
		}
		return forumDetailAdapter.getCount();
	}

	/**
	 * Row index set by a request 605 result; -1 means no row is chosen, so request 200 results are
	 * put at the top instead.
	 */
	int postPos = -1;

	/**
	 * Handles request codes 200 (editor saved), 20 (reload the profile), 605 (row menu result) and
	 * 1001 (picture chosen). -1 and 0 are RESULT_OK and RESULT_CANCELED.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Every failure here is caught and logged, including a missing data intent.
		try
		{
			MyLogger.println("forum detail onactivity == " + requestCode
					+ "==" + resultCode);

			if (requestCode == 200 && resultCode == -1)
			{
				CommunityMainNew.forumDetailEntity = null;

				// The editor returns the saved post as JSON in the "forum" extra. While postPos is
				// set, the row at that index is replaced in place; otherwise the post is put at
				// the top.
				String postObj = data.getExtras().getString("forum");
				MyLogger.println("Inside Forum Detail onActivityResult ==== "
						+ postPos + "===" + postObj + "===="
						+ forumDetailList.size());

				CommunityForumEntityNew entity = new Gson().fromJson(postObj,
						CommunityForumEntityNew.class);
				if (postPos != -1)
				{
					MyLogger.println("Forum detail list size is1 == "
							+ forumDetailList.size());
					forumDetailList.remove(postPos);
					MyLogger.println("Forum detail list size is2 == "
							+ forumDetailList.size());
					forumDetailList.add(postPos, entity);
					MyLogger.println("Forum detail list size is3 == "
							+ forumDetailList.size());
				} else
				{
					forumDetailList.add(0, entity);
				}

				forumDetailAdapter.setData(forumDetailList, followerEmail);
			} else if (requestCode == 20 && resultCode == -1)
			{
				if (forumDetailList != null)
				{
					forumDetailList.clear();
				}
				if (Utils.isNetworkAvailable(mContext))
				{
					makeRequest("https://api.fitness.example/api/v3.0/getUserProfile",
							getForumProfile(email, followerEmail, 0, type, " from2"), "CommunityProfile5", false);
				} else if (mCacheSharedData.getProfileDetails(followerEmail) != null)
				{
					setProfile(mCacheSharedData.getProfileDetails(followerEmail), followerEmail);
				}

				shouldRefreshView = true;
			} else if (requestCode == 605)
			{
				// A missing "position" gives -1, and then neither an edit nor a delete is started.
				postPos = data.getIntExtra("position", -1);
				MyLogger.println("Clicked Position is == " + postPos);
				if (postPos != -1)
				{
					CommunityForumEntityNew forum = forumDetailList.get(postPos);
					// For request 605, RESULT_OK means edit and RESULT_CANCELED means delete.
					if (resultCode == -1)
					{
						MyLogger.println("Community post edit " + postPos);
						editPost();
					} else if (resultCode == 0)
					{
						MyLogger.println("Community post delete " + postPos);
						deletePost(postPos);
					}
				}
			} else if (requestCode == 1001 && resultCode == Activity.RESULT_OK)
            {
                // The chosen bitmap is written out through FileReadWrite and shown at once, before
                // updateProImageForum uploads it.
                Bitmap photo = data.getParcelableExtra("bitmap");

                FileReadWrite fileReadWrite = new FileReadWrite((Activity) mContext);
                fileReadWrite.writeImageFile((Activity) mContext, Utils.getCommunityImage(photo), "ScreenShot", "Cropped.png");
                System.out.println("<<<< get user file path : " + fileReadWrite.getParentPath());

                ci_community_profileImg.setImageBitmap(photo);
                updateProImageForum(photo);
        }
		} catch (Exception e)
		{
			MyLogger.println("forum detail onactivity error == " + e);
		}
	}

	/**
	 * Opens the editor on the row at postPos, which must already be set; the saved post comes back
	 * under request code 200 and replaces that row.
	 */
	private void editPost()
	{
		MegoUserEventLogger.initializeEvent(getActivity(), "Community Write Post");

		Intent intent = new Intent(getActivity(), PostForum.class);
		intent.putExtra("from", "EditPost");
		intent.putExtra("forumId", forumid);
		intent.putExtra("Object", forumDetailList.get(postPos));
		startActivityForResult(intent, 200);
	}

	/**
	 * Sends the row's feed id. The row stays in the list until the "Delete" reply reports success.
	 */
	private void deletePost(int postPos)
	{
		JSONObject parent = new JSONObject();
		try
		{
			parent.put("email", UserDetailEntity.getInstance(getActivity())
					.getEmail());
			parent.put("postId", forumDetailList.get(postPos).getFeedId());
			client.makeRequest(
					"https://api.fitness.example/api/v3.0/deleteForumPost",
					parent.toString(), "Delete", true,
					VolleyClient.PromptTypes.CircleWithMesz,
					getResources().getString(R.string.delete_post));
		} catch (JSONException e)
		{
			e.printStackTrace();
		}
	}

	public void updateComments(Intent data)
	{
		for (int indexi = 0; indexi < forumDetailList.size(); indexi++)
		{
			long total = (long) data.getIntExtra("commentTotal", 0);
			MyLogger.println("<<<< commentTotal : "
					+ forumDetailList.get(indexi).getFeedId() + " postid "
					+ CommentOnForum.postId + " total comments : " + total);
		}
		forumDetailAdapter.notifyDataSetChanged();
	}

	/**
	 * Cancelling here keeps replies from arriving after the fragment has left its activity.
	 * Clearing the adapter makes addCommunityPost a no-op and getCurrentAdaptorSize return 0.
	 */
	@Override
	public void onDetach()
	{
		super.onDetach();
		if (client != null)
		{
			client.cancelRequest();
		}
		forumDetailEntity = null;
		forumDetailAdapter = null;
	}

	/**
	 * Uploads the picture as the string from Utils.getCommunityImage. On success it reads
	 * "profilepic" from the reply, stores it in UserDetailEntity, refreshes the avatar in
	 * ForumDetailRecycler and here, and saves the new path in the stored profile JSON.
	 */
	public void updateProImageForum(Bitmap bitmap)
	{
		String defaultbase64 = Utils.getCommunityImage(bitmap);
		meUserSDKMevo.updateProfilePicture(defaultbase64, new MeUserSDKMevo.IUpdateImage()
		{
			@Override
			public void onDone(MegoUserException exception, String profilePicResponse)
			{
				MyLogger.println("<<<checking Forumdetail>>>> : " + exception + " " + profilePicResponse);
				if (exception == null)
				{
					try
					{
						JSONObject profilepicObject = new JSONObject(profilePicResponse.toString());
						String pic_path = profilepicObject.getString("profilepic");

						MyLogger.println("<<<checking Forumdetail image 1100 : " + pic_path);

						// Must run before the tag and the Picasso load, since both read the path
						// back from UserDetailEntity.
						UserDetailEntity.getInstance((Activity) mContext).setPic_path(pic_path, "editprofilemainnew");
						ForumDetailRecycler.getInstance().setProfilePic();

						MyLogger.println("<<<checking Forumdetail image 1111 : " + UserDetailEntity.getInstance((Activity) mContext).getPic_path());

						ci_community_profileImg.setTag(UserDetailEntity.getInstance((Activity) mContext).getPic_path());

						Gson gson = new Gson();
						ProfileDetailsResponse profileDetailsResponse = gson.fromJson(new AppSharedData((Activity) mContext).getMeUserDetail(), ProfileDetailsResponse.class);
						profileDetailsResponse.profilepic = pic_path;
						Picasso.with(mContext).
								load(UserDetailEntity.getInstance((Activity) mContext).getPic_path()).
								placeholder(R.drawable.dummy_icon_new).
								into(ci_community_profileImg);

						new AppSharedData((Activity) mContext).setMeUserDetail(new Gson().toJson(profileDetailsResponse), "EditprofilemainNew1234s");
					} catch (JSONException e)
					{
						MyLogger.println("<<<checking Forumdetail image 2222 : " + e);
					}
				}

			}
		});
	}

	/** Shows the follow state on the profile card: 0 own profile, 1 not followed, 2 followed. */
	private void updateFollowStatus(int status)
	{
		((TextView) profileLayout.findViewById(R.id.tv_follow)).setText(status == 2 ? "Following" : status == 1 ? "Follow" : "");
	}

	private void updateProfileInfo()
	{
	}

	/**
	 * onPostClick maps each value to a lowercase "from" string for the editor.
	 */
	enum PostType
	{
		Camera, Gallery, None, Both, Story
	}

	public ImageView getProfilePicForamdetail()
	{
		return ci_community_profileImg;

	}

	/**
	 * Pages like the anonymous listener in initView, with a default threshold of 5. For example,
	 * with 30 items of which 8 are visible, it fires once firstVisibleItem reaches 17, because 30
	 * - 8 = 22 <= 17 + 5. The next page is requested with index totalItemCount + 1.
	 */
	public class EndlessScrollListener implements AbsListView.OnScrollListener
	{
		private int visibleThreshold = 5;
		private int currentPage = 0;
		private int previousTotal = 0;
		private boolean loading = true;

		public EndlessScrollListener()
		{
		}

		public EndlessScrollListener(int visibleThreshold)
		{
			this.visibleThreshold = visibleThreshold;
		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem,
				int visibleItemCount, int totalItemCount)
		{
			if (loading)
			{
				if (totalItemCount > previousTotal)
				{
					loading = false;
					previousTotal = totalItemCount;
					currentPage++;
				}
			}
			if (!loading
					&& (totalItemCount - visibleItemCount) <= (firstVisibleItem + visibleThreshold))
			{
				MyLogger.println("1234Load new item required " + (totalItemCount));
				progressLayout.setVisibility(View.GONE);

				if ((from != null && (from.equalsIgnoreCase("profile") || from
						.equalsIgnoreCase("mystuff"))))
				{
					String type = "User";
					if (forumDetailEntity != null)
					{
						type = forumDetailEntity.getType();
					}
					email = bundle.getString("email");
					followerEmail = bundle.getString("FollowerEmail");
					// Offline, it shows the cached profile for followerEmail instead of sending a
					// request.
					if (Utils.isNetworkAvailable(mContext))
					{
						makeRequest("https://api.fitness.example/api/v3.0/getUserProfile",
								getForumProfile(email, followerEmail, (totalItemCount + 1), type, " from1"),
								"CommunityProfile4", true);
					} else if (mCacheSharedData.getProfileDetails(followerEmail) != null)
					{
						setProfile(mCacheSharedData.getProfileDetails(followerEmail), followerEmail);
					}
				} else
				{
					makeRequest("https://api.fitness.example/api/v3.0/getForumPost",
							getForumDetailParams(UserDetailEntity.getInstance(getActivity()).getEmail(), forumid + "",
									totalItemCount + 1, type), "ForumDetail", false);
				}
				loading = true;
			}
		}

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState)
		{

		}

		public int getCurrentPage()
		{
			return currentPage;
		}
	}

}
