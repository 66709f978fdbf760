/*
 * Shows the replies under one comment in a ListView and lets the user like or unlike each reply.
 * getView binds each row from its own copy of the reply list, hides the nested-reply section,
 * reply button and divider, and shows the option menu only to the poster or the replier. Tapping
 * the like count either sends a request through VolleyClient, whose success callback updates that
 * reply and redraws only its visible row, or, offline, flips the status in the cached reply list
 * keyed by commentId, queues an offline like and reloads from the cache. likedislikePosition links
 * a tap to its later response, so only the latest tap is tracked.
 */
package com.dravavik.social;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.syrofen.activities.MegoUserEventLogger;
import com.dravavik.bledemo.dravavik.AppConstants;
import com.dravavik.bledemo.dravavik.AppSharedData;
import com.dravavik.bledemo.dravavik.MyLogger;
import com.dravavik.bledemo.dravavik.Utils;
import com.dravavik.bledemo.mevolife.IResponseUpdater;
import com.dravavik.userlogin.UserDetailEntity;
import com.dravavik.userlogin.VolleyClient;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;

import java.util.ArrayList;

import org.json.JSONObject;

public class ReplyOnCommentAdapter extends BaseAdapter implements IResponseUpdater 
{
	LayoutInflater inflater;
	String from = "";
	ArrayList<ReplyEntity> commentList;
	Activity activity;
	/**
	 * Set on each like tap and read when the response arrives; a second tap before the first
	 * response changes which row that response updates.
	 */
	int likedislikePosition;
	ImageLoader loader;
	VolleyClient client;
	ListView listView;
	/**
	 * Compared with the signed-in user's email to decide whether the option menu is shown.
	 */
	String posterEmail = "";
	/**
	 * Key for the offline reply cache; stays 0 until setData is called with a real comment id.
	 */
	int commentId;
	AppSharedData mSharedData ;
	CacheSharedData mCachedData;
	
	/**
	 * The caller's list is copied into a new ArrayList through setData, so later changes to the
	 * caller's list do not reach the adapter.
	 */
	public ReplyOnCommentAdapter(Activity activity,ArrayList<ReplyEntity> commentList,ListView listView)
	{
		this.activity = activity;
		this.commentList = new ArrayList<ReplyEntity>();
		setData(commentList,0);
		this.from = from;
		this.inflater = activity.getLayoutInflater();
		loader = new ImageLoader(activity); 	
		client = new VolleyClient (activity,this);
		this.listView = listView;
		mSharedData = new AppSharedData(activity);
		mCachedData = new CacheSharedData(activity);
	}
	
	/**
	 * Replaces the contents in place, so the list object the adapter holds never changes; a null
	 * list is ignored and leaves both the rows and commentId as they were.
	 */
	public void setData(ArrayList<ReplyEntity> commentList,int cmtId)
	{
		if(commentList!=null&&this.commentList!=null)
		{
			this.commentList.clear();
			this.commentList.addAll(commentList);
			this.commentId = cmtId;
			notifyDataSetChanged();
		}
	}
	
	
	public void setEmail(String posterEmail)
	{
		this.posterEmail = posterEmail;
	}
	
	@Override
	public int getCount() 
	{
		return commentList.size();
	}

	@Override
	public Object getItem(int position)
	{
		return null;
	}

	@Override
	public long getItemId(int position)
	{
		return 0;
	}
	

	/**
	 * Rows are inflated once and reused; the view holder stored as the row's tag saves repeating
	 * the findViewById lookups on each bind.
	 */
	@Override
	public View getView(final int position, View convertView, ViewGroup parent)
	{
		SubCommentViewHolder viewHolder = null;
		if(convertView ==null)
		{
			convertView = inflater.inflate(R.layout.chal_comment_comment_format,parent,false);
			viewHolder = new SubCommentViewHolder();
			viewHolder.commenterUrl = (ImageView)convertView.findViewById(R.id.cv_commenter_img);
			viewHolder.commenterName = (TextView)convertView.findViewById(R.id.tv_commenter_name);
			viewHolder.commentMesz = (TextView)convertView.findViewById(R.id.tv_comment_mesz);
			viewHolder.commentDate = (TextView)convertView.findViewById(R.id.tv_comment_date);
			viewHolder.commentLike = (TextView)convertView.findViewById(R.id.iv_likeCount);
			viewHolder.mainLayout = (RelativeLayout)convertView.findViewById(R.id.ln_mainLayout);
			viewHolder.userLayout = (RelativeLayout)convertView.findViewById(R.id.rl_userLayout);
			viewHolder.optionMenu = (ImageView)convertView.findViewById(R.id.iv_editOption);
			viewHolder.commentReply = (ImageView)convertView.findViewById(R.id.iv_reply);
			viewHolder.viewMore = ( TextView)convertView.findViewById(R.id.tv_viewMore);
			
			viewHolder.commenterUrlReply = (ImageView)convertView.findViewById(R.id.cv_commenter_img_reply);
			viewHolder.commenterNameReply = (TextView)convertView.findViewById(R.id.tv_commenter_name_reply);
			viewHolder.commentMeszReply = (TextView)convertView.findViewById(R.id.tv_comment_mesz_reply);
			viewHolder.commentDateReply = (TextView)convertView.findViewById(R.id.tv_comment_date_reply);
			viewHolder.commentLikeReply = (TextView)convertView.findViewById(R.id.iv_replylike);
			viewHolder.mainLayoutReply = (RelativeLayout)convertView.findViewById(R.id.rl_replyLayout);
			viewHolder.userLayoutReply = (RelativeLayout)convertView.findViewById(R.id.rl_userLayout_reply);
			viewHolder.optionMenuReply = (ImageView)convertView.findViewById(R.id.iv_editOption_reply);
			
			viewHolder.divider = (ImageView)convertView.findViewById(R.id.iv_divider);
			// Hidden once at inflation, so reused rows keep it hidden.
			viewHolder.divider.setVisibility(View.GONE);
			convertView.setTag(viewHolder);
		}
		else
		{
			viewHolder = (SubCommentViewHolder)convertView.getTag();
		}	
		// Tags are rewritten on every bind because a reused row still carries the position of the
		// reply it showed before.
		viewHolder.mainLayout.setTag(position);
		final ReplyEntity rep = commentList.get(position);
		viewHolder.commentLike.setTag(position);
		viewHolder.userLayout.setTag(position);
		viewHolder.commenterName.setText(rep.getReplierName());
		viewHolder.commentMesz.setText(rep.getReplyMesz());
		String date = "";
		// Joins a date part and a 12-hour time part, both formatted by Utils from the reply
		// timestamp, with " at " between them.
		date = Utils.getFormatedDateUTC(rep.getReplyDate(), "MMM dd, yy") +" at "+ Utils.getFormatedDateUTC(rep.getReplyDate(),"hh:mm a");
		viewHolder.commentDate.setText(date);
		
		// A picture is loaded only when the URL is non-null, is not "NA" in any case and contains
		// "http"; anything else shows the placeholder icon.
		if(rep.getReplierUrl()!=null&&(!rep.getReplierUrl().equalsIgnoreCase("NA"))&&(rep.getReplierUrl().contains("http")))
		{
			viewHolder.commenterUrl.setTag(rep.getReplierUrl());
			loader.DisplayImage(rep.getReplierUrl(), activity, viewHolder.commenterUrl, "THUMB",R.drawable.dummy_icon);
		}
		else
		{
			viewHolder.commenterUrl.setImageResource(R.drawable.dummy_icon);
		}
		// A count of 0 or less shows empty text rather than "0".
		if(rep.getTotalLikes()>0)
		{
			viewHolder.commentLike.setText(""+rep.getTotalLikes());
		}
		else
		{
			viewHolder.commentLike.setText("");
		}
		 if(rep.getLikeStatus()==1)
			viewHolder.commentLike.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.like,0);
		else
		{
			viewHolder.commentLike.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.community_like,0);
		}
		// The reply-within-reply section is hidden for every row.
		viewHolder.mainLayoutReply.setVisibility(View.GONE);
		viewHolder.commentLike.setTag(position);
		viewHolder.commentLike.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v)
			{
				
				// Reads the row from the view's tag, which getView refreshes on each bind, so a
				// reused row reports its current position.
				final int position = (Integer)v.getTag();
				likedislikePosition = position; 
				String label = "Like";
				// A reply already liked (status 1) makes this tap a dislike; any other status
				// makes it a like.
				if(commentList.get(position).getLikeStatus()==1)
					 label = "Dislike";
				// The label travels with the request and comes back in onServerResponseSuccess,
				// which uses it to decide whether to add or remove the like.
				if(Utils.isNetworkAvailable(activity))
					client.makeRequest("http://srv.fitshare.example/api/v3.0/addFeedLike",getLikeDisParam(commentList.get(position).getReplyId(),commentList.get(position).getLikeStatus()),label, false,VolleyClient.PromptTypes.OnlyCircle,AppConstants.LABEL_NONE);
				else
				{
					// offline: store the choice locally so it can be sent later
					ArrayList<ReplyEntity> replyList = mSharedData.getReplyList(String.valueOf(commentId));
					// The cached list is indexed by the same position as the adapter list, so this
					// relies on the cache holding the replies in the same order; only the status
					// flips offline, and totalLikes is left unchanged.
					CommunityOfflineLikes mlikes = new CommunityOfflineLikes();
					mlikes.setId(String.valueOf(commentList.get(position).getReplyId()));
					if(label.equals("Like"))
					{
						mlikes.setChoice("L");
						replyList.get(position).setLikeStatus(1);
					}
					else
					{
						mlikes.setChoice("D");
						replyList.get(position).setLikeStatus(0);
					}
					mSharedData.setReplyList(String.valueOf(commentId),replyList);
					mlikes.setType("comment");
				
					mCachedData.setOfflineLikes(mlikes);
					// Reloading from the cache makes the new like icon show at once, without
					// waiting for a network response.
					setData(mSharedData.getReplyList(String.valueOf(commentId)),commentId);
				}
			}	
		}); 
		// Hidden first because a reused row may still have it visible from a previous reply.
		viewHolder.optionMenu.setVisibility(View.GONE);
		// && binds tighter than ||, so the menu shows when posterEmail is non-null and matches the
		// user, or when the replier's email matches the user.
		if(posterEmail!=null&&posterEmail.equalsIgnoreCase(UserDetailEntity.getInstance(activity).getEmail())||
				commentList.get(position).getReplierEmail().equalsIgnoreCase(UserDetailEntity.getInstance(activity).getEmail()))
		{
			MyLogger.println("<<<< posterEmail : "+posterEmail+" == from list == "+commentList.get(position).getReplierEmail()+" == user email ==  "+UserDetailEntity.getInstance(activity).getEmail());
			viewHolder.optionMenu.setVisibility(View.VISIBLE);
			viewHolder.optionMenu.setTag(position);
		}
		viewHolder.optionMenu.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0)
			{
			}
		});
		viewHolder.commentReply.setVisibility(View.GONE);
		return convertView;
	}

	/**
	 * Logs an event and opens CommentOnForum with the comment text as title; putting the comment
	 * object as an extra requires it to be Serializable or Parcelable.
	 */
	private void openReplyActivity(CommentsEntityNew cen)
	{
		MegoUserEventLogger.initializeEvent(activity, "CommunityComment");
		Intent intent = new Intent(activity,CommentOnForum.class);
		intent.putExtra("title", cen.getCommentMesz());
		intent.putExtra("object", cen);
		intent.putExtra("from", "Comment");
		activity.startActivity(intent);
	}

	@Override
	public void onServerResponseError(String label, String errorString) 
	{

	}

	/**
	 * Handles only the Like and Dislike labels; a true status sets the liked state and moves the
	 * count by one, a false status leaves the reply as it was, and the row is redrawn either way.
	 */
	@Override
	public void onServerResponseSuccess(String label, String resp)
	{
		Gson gson = new Gson();
		if(label.equalsIgnoreCase("Like")||label.equalsIgnoreCase("Dislike"))
		{
			try
			{
				ReplyEntity  rep = commentList.get(likedislikePosition);
				JSONObject mainObj = new JSONObject(resp);
				boolean status = mainObj.getBoolean("status");
				MyLogger.println("On Server Response ==="+resp);
				if(status)
				{
					if(label.equalsIgnoreCase("Like"))
					{
						rep.setLikeStatus(1);
						rep.setTotalLikes(rep.getTotalLikes()+1);
					}
					else
					{
						rep.setLikeStatus(0);
						rep.setTotalLikes(rep.getTotalLikes()-1);
					}
						
				}
				commentList.remove(likedislikePosition);
				commentList.add(likedislikePosition, rep);
				updateListItem(rep);
			}
			catch(Exception e)
			{
				// Any failure, such as an unparseable response, a missing status key or a stale
				// position, is logged and the row stays as it was.
				MyLogger.println("ON server response =="+e.getMessage());
			}
			
		}
	}
	

	/**
	 * Redraws just the tapped row if it is on screen: with rows 4 to 9 visible and a tap on row 6,
	 * the child index is 6 - 4 = 2; rows off screen pick up the change in getView when they scroll
	 * back in.
	 */
	private void updateListItem(ReplyEntity rep)
	{
		View v = null;
		int  firstVisiblePosition = listView.getFirstVisiblePosition();
		int  lastVisiblePosition = listView.getLastVisiblePosition();
		if((likedislikePosition<=lastVisiblePosition)&&(likedislikePosition>=firstVisiblePosition))
		{
			int childIndex = likedislikePosition-firstVisiblePosition;
			v = listView.getChildAt(childIndex);
		}
		
		if(v!=null)
		{
			SubCommentViewHolder viewHolder = (SubCommentViewHolder)v.getTag();
			MyLogger.println("<<<< Visile item 2222 == "+viewHolder);
			if(viewHolder!=null&&viewHolder.commentLike!=null)
			{
				if(rep.getTotalLikes()>0) 
				{
					MyLogger.println("<<<< Visile item 33330 == ");
					// Unlike getView, this count text carries a trailing space.
					viewHolder.commentLike.setText(rep.getTotalLikes()+" ");
				}	
				else
					viewHolder.commentLike.setText("");
				if(rep.getLikeStatus()==1)
				{
					viewHolder.commentLike.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.like,0);
				}	
				else
					viewHolder.commentLike.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.community_like,0);
			}
		}
	}
	

	/**
	 * Builds the like request body with the user's email, the reply id, choice and type "reply";
	 * choice is "L" for status 0 or 2, "D" for 1 and empty for any other value, and "NA" is
	 * returned if building the JSON throws.
	 */
	private String getLikeDisParam(int postId , int likeStatus) 
	{
		JSONObject mainObj = null;
		String choice = "NA";
		String jsonString = "NA";
		try 
		{
		 mainObj = new JSONObject(); 
		 choice = "";
		 if(likeStatus==0||likeStatus==2)
			 choice="L";
		 else if(likeStatus==1)
			 choice = "D";
		 
		 mainObj.put("email", UserDetailEntity.getInstance(activity).getEmail());
		 mainObj.put("id", postId);
		 mainObj.put("choice", choice);
		 mainObj.put("type", "reply");
		 jsonString = mainObj.toString();
		} 
		catch (Exception e) 
		{
		}
		return jsonString;
	}

	
	/**
	 * Views found once per inflated row and kept as that row's tag for reuse.
	 */
	static class SubCommentViewHolder
	{
		
		ImageView commenterUrl;
		TextView commenterName;
		TextView commentMesz;
		TextView commentDate;
		TextView commentLike;
		RelativeLayout mainLayout,userLayout,userLayoutReply,mainLayoutReply;
		ImageView divider;
		ImageView optionMenu, commentReply,optionMenuReply;
		TextView viewMore;
		
		ImageView commenterUrlReply;
		TextView commenterNameReply;
		TextView commentMeszReply;
		TextView commentDateReply;
		TextView commentLikeReply;
	
	
	}
}
