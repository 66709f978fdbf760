package com.quaneno;

import com.google.gson.Gson;

/**
 * One shopping-list row of shopping_Table: the ingredient text (content), its recipe (id, name,
 * image) and the row key (dbid). toString gives Gson JSON.
 */
public class ShoppingEntity {
	private int dbid;
	private int id;
	private String content;
	private String recipeName;
	private String recipeImage;

	public int getDbid() {
		return dbid;
	}

	public void setDbid(int dbid) {
		this.dbid = dbid;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getRecipeName() {
		return recipeName;
	}

	public void setRecipeName(String recipeName) {
		this.recipeName = recipeName;
	}

	public String getRecipeImage() {
		return recipeImage;
	}

	public void setRecipeImage(String recipeImage) {
		this.recipeImage = recipeImage;
	}

	@Override
	public String toString() {
		return new Gson().toJson(this);
	}
}
