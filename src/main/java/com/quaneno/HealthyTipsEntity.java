package com.quaneno;

import com.google.gson.Gson;

/**
 * One health tip: server rows (getTips / getHealthTips) are read with Gson into these fields, and
 * saved tips are kept in tips_Table by TipsDaoImpl. toString gives Gson JSON.
 */
public class HealthyTipsEntity {
	private long id;
	private String title;
	private String desc;
	private long serverId;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public long getServerId() {
		return serverId;
	}

	public void setServerId(long serverId) {
		this.serverId = serverId;
	}

	@Override
	public String toString() {
		return new Gson().toJson(this);
	}
}
