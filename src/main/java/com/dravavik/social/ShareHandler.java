/*
 * Opens the Android share chooser for images, links and recipe text. Each method builds an
 * ACTION_SEND intent, sets a MIME type and starts a chooser; every method except shareRecipePost
 * also adds the module name as a "Module" extra and takes its chooser title from getChooserTitle.
 * That title becomes a string resource when the module is the pedometer. The module passed to the
 * constructor is the only state shared across calls.
 */
package com.dravavik.social;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.Html;

import com.quaneno.RecipeDetailEntity;
import com.dravavik.bledemo.dravavik.MyLogger;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;

public class ShareHandler {

	Context mContext;
	String SEND_ACTION = Intent.ACTION_SEND;
	final String sharingUrl = "http://www.fitshare.example/androidapp";
	private String module = "";
	public ShareHandler(Context context, String module) {
		mContext = context;
		this.module = module;
	}

	/**
	 * insertImage stores the bitmap in the device's image collection under a fixed title and
	 * description and returns a URI string for it, which becomes the shared stream; each call adds
	 * another stored image.
	 */
	public void share(Bitmap bitmap) {
		Intent intent = new Intent();
		intent.setAction(SEND_ACTION);
		intent.putExtra("Module", module);
		String bitmapPath = MediaStore.Images.Media.insertImage(
				mContext.getContentResolver(), bitmap, "FitShare",
				"FitShare-Live Fit!");
		Uri bitmapUri = Uri.parse(bitmapPath);
		intent.putExtra(Intent.EXTRA_STREAM, bitmapUri);
		intent.setType("image/*");
		mContext.startActivity(Intent.createChooser(intent, getChooserTitle()));

	}

	/**
	 * Shares an existing image URI as given, without writing anything to the image store.
	 */
	public void share(Uri pathUri) {
		Intent intent = new Intent();
		intent.putExtra("Module", module);
		intent.setAction(SEND_ACTION);
		intent.putExtra(Intent.EXTRA_STREAM, pathUri);
		intent.setType("image/*");
		mContext.startActivity(Intent.createChooser(intent, getChooserTitle()));

	}
	
	public void shareRecipe(RecipeDetailEntity mRecipeDetail)
	{
		Intent intent = new Intent();
		intent.putExtra("Module", module);
		intent.setAction(SEND_ACTION);
		intent.setType("text/plain");
		mContext.startActivity(Intent.createChooser(intent, getChooserTitle()));
		
	}

	/**
	 * Appends the feed id as the feeds query parameter on the fixed app link; feedId 42 ends the
	 * link with "?feeds=42".
	 */
	public void shareFeedsPost(long feedId) {
		Intent intent = new Intent();
		intent.putExtra("Module", module);
		intent.setAction(SEND_ACTION);
		intent.putExtra(Intent.EXTRA_TEXT, "http://www.fitshare.example/androidapp?feeds="+feedId);
		intent.setType("text/plain");
		mContext.startActivity(Intent.createChooser(intent, getChooserTitle()));
	}

	/**
	 * Builds an HTML body with the recipe name in bold, then cuisine, difficulty, calories with
	 * "Kcal" and servings, then the ingredients and directions, and converts it to styled text
	 * with Html.fromHtml; this method sets no Module extra and titles the chooser "send".
	 */
	public void shareRecipePost(RecipeDetailEntity mRecipeDetail){
		
		String difficulty=mRecipeDetail.getRecipeType();
		String CaloriesCount=mRecipeDetail.getCalories();
		String servingPersons=mRecipeDetail.getServing();
		String CuisineType=mRecipeDetail.getCuisine();
		
		
		MyLogger.println("Inside here at Recipe Detail new 7777 == "+CuisineType+","+difficulty+", "+CaloriesCount+" calories, "+servingPersons);
		Intent intent=new Intent();
		intent.setAction(Intent.ACTION_SEND);
		// ingredients list text without its surrounding brackets
		intent.putExtra(Intent.EXTRA_TEXT,Html.fromHtml("<b>"
					+ mRecipeDetail.getName()
					+ "</b><br>"+ CuisineType+ ", " + difficulty + ", " + CaloriesCount + "Kcal, " + servingPersons + "<br><br><br>INGREDIENTS<br><br>"
					+ mRecipeDetail.getIngredients().toString().substring(1, mRecipeDetail.getIngredients().toString().length() - 1)
					+ "<br><br><br>METHOD<br><br>"
					+ mRecipeDetail.getDirection()+"<br><br>Download the app now:- http://link.example/app"));
		intent.setType("text/plain");
		intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		
		mContext.startActivity(Intent.createChooser(intent, "send"));
	}

	public void share(String text) {
		Intent intent = new Intent();
		intent.putExtra("Module", module);
		intent.setAction(SEND_ACTION);
		intent.putExtra(Intent.EXTRA_TEXT, "http://www.fitshare.example/androidapp");
		intent.setType("text/plain");
		mContext.startActivity(Intent.createChooser(intent, getChooserTitle()));
	}
	
	/**
	 * Sends the caller's text unchanged as the shared plain text.
	 */
	public void share1(String text) {
		Intent intent = new Intent();
		intent.putExtra("Module", module);
		intent.setAction(SEND_ACTION);
		intent.putExtra(Intent.EXTRA_TEXT, text);
		intent.setType("text/plain");
		mContext.startActivity(Intent.createChooser(intent, getChooserTitle()));
	}
	
	/**
	 * Defaults to "Share Via"; a module equal to "pedometer", ignoring case and surrounding
	 * spaces, uses the share_steps string instead, and a null module keeps the default.
	 */
	private String getChooserTitle() {
		String title = "Share Via";
		if (module != null) {
			MyLogger.println("check<<<<<<<<<inviteNow<<<<"+module);
			if(module.trim().equalsIgnoreCase("pedometer")) {
				title = mContext.getResources().getString(R.string.share_steps);
			}
		}
		return title;
	}
}
