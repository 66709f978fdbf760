/*
 * Holds one reply to a comment as a mutable bean: the replier's email, name and picture URL, the
 * message, a long timestamp, a like count and the current user's like state. The reply adapter
 * reads and writes these fields when it binds rows and applies like results, and toString renders
 * the whole object as JSON.
 */
package com.dravavik.social;

import com.google.gson.Gson;

import java.io.Serializable;

public class ReplyEntity implements Serializable
{
	private int replyId;
	private String replierEmail;
	private String replierUrl;
	private String replierName;
	private String replyMesz;
	private long replyDate;
	private long totalLikes;
	/**
	 * The adapter draws 1 as liked and any other value as not liked; the like request sends a like
	 * for 0 or 2 and a dislike for 1.
	 */
	private int likeStatus;
	
	public int getReplyId() 
	{
		return replyId;
	}
	
	public void setReplyId(int replyId) 
	{
		this.replyId = replyId;
	}
	
	public String getReplierEmail() 
	{
		return replierEmail;
	}
	
	public void setReplierEmail(String replierEmail) 
	{
		this.replierEmail = replierEmail;
	}
	
	public String getReplierUrl()
	{
		return replierUrl;
	}
	
	public void setReplierUrl(String replierUrl)
	 {
		this.replierUrl = replierUrl;
	}
	
	public String getReplierName() 
	{
		return replierName;
	}
	
	public void setReplierName(String replierName) 
	{
		this.replierName = replierName;
	}
	
	public String getReplyMesz()
	 {
		return replyMesz;
	}
	
	public void setReplyMesz(String replyMesz)
	 {
		this.replyMesz = replyMesz;
	}
	
	public long getReplyDate() 
	{
		return replyDate;
	}
	
	public void setReplyDate(long replyDate) 
	{
		this.replyDate = replyDate;
	}
	
	public long getTotalLikes() 
	{
		return totalLikes;
	}
	public void setTotalLikes(long totalLikes) 
	{
		this.totalLikes = totalLikes;
	}
	public int getLikeStatus()
	 {
		return likeStatus;
	}
	public void setLikeStatus(int likeStatus) 
	{
		this.likeStatus = likeStatus;
	}
	/**
	 * Serializes every field through a new Gson instance, so the result is a JSON object, not a
	 * short label.
	 */
	@Override
	public String toString()
	 {
		Gson gson = new Gson();
		return gson.toJson(this);
	}
}
