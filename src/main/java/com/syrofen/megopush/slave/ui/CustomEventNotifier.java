/*
 * Builds and posts status-bar notifications from a Push message. Standard ones use a custom large
 * layout, and rich ones add a banner image and up to three tappable action slots. Trial and rich
 * requests first hand the needed image URLs to LoadImage. When the download finishes,
 * onImageDownload picks the rich or standard builder using the push saved in a field, passing the
 * bitmaps keyed by URL. Each action slot opens a landing page, a web link or an activity named by
 * class, depending on the action's flags. Notification ids come from a counter in SharedPreference
 * that is advanced after each post, except in createRichNotifications, which uses the static
 * notification_Id instead.
 */
package com.syrofen.megopush.slave.ui;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.widget.RemoteViews;

import com.syrofen.megopush.LandingPage;
import com.syrofen.megopush.NotificationActions;
import com.syrofen.megopush.Push;
import com.syrofen.megopush.R;
import com.syrofen.megopush.slave.db.LocationsDbHandler;
import com.syrofen.megopush.slave.downloader.IImageDownloader;
import com.syrofen.megopush.slave.landing.attr.MyLandingPage;
import com.syrofen.megopush.slave.sdkpreference.SharedPreference;
import com.syrofen.megopush.slave.utility.MegoPushUtility;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Map;

/**
 * Implements IImageDownloader so LoadImage can call back onImageDownload with the fetched bitmaps;
 * because the instance keeps only the last push it was given, it serves one pending download at a
 * time.
 */
public class CustomEventNotifier implements IImageDownloader {
	
	/**
	 * Expanded layout for rich notifications, created in createRichNotification and again in
	 * createRichExpandableNotifications; createRichNotifications only fills it in, so it must
	 * already exist when that method runs.
	 */
	private RemoteViews myremoteview;
	/**
	 * Holds the event id counter that serves both as notify id and as content-intent request code
	 * in the standard, custom and expandable rich builders.
	 */
	private SharedPreference preference;
	/**
	 * The action currently being wired into a slot; it is reassigned for each slot in turn, so its
	 * value only means something inside one build.
	 */
	private NotificationActions not_action;
	/**
	 * Local database access, used here only by openLandingPage to load a stored landing page.
	 */
	private LocationsDbHandler location;
	private Bitmap biggImage ;
	/**
	 * Static counter shared by all instances and used only by createRichNotifications as its
	 * notify id; it starts at 0 and is incremented after each post.
	 */
	public static int notification_Id;
	/**
	 * The context is held weakly so this object does not keep it alive; every get() below assumes
	 * the context is still reachable, otherwise the calls that follow receive null.
	 */
	private WeakReference<Context> weakReference;
	/**
	 * Last push handed to a create method; onImageDownload reads it, so it must not be replaced
	 * while a download is still pending.
	 */
	private Push push;
	
	
	/**
	 * Both helpers are built from the context right away; afterwards only the context itself is
	 * kept, and only weakly.
	 */
	public CustomEventNotifier(Context context) {
		weakReference = new WeakReference<Context>(context);
		location = new LocationsDbHandler(weakReference.get());
		preference = new SharedPreference(context);
		
		
	}

	/*
	 * 
	 * Trial Notifications which Common for all Standard,rich and custom
	 * 
	 * 
	 */
	public void createTrialNotification(Push push) {
		
		
		// Saved before the download starts because the callback receives no push argument and
		// reads this field instead.
		this.push = push;
		// An image URL equal to "NA" in any case means there is no image, so the standard
		// notification is posted at once with a null bitmap and no download happens.
		if(!push.imageurl.equalsIgnoreCase("NA"))
		{
			// Only the icon URL is fetched here; onImageDownload later routes by notificationtype,
			// so a trial push whose type is rich still reaches the rich builder.
			new LoadImage(weakReference.get(),push.imageurl,this).downloadImage();
		}
		else{
			createStandardExpandableNotifications(null, push);
		}
	}

	/*
	 * 
	 * Creation of Rich Notifications
	 * 
	 * 
	 */

	public void createRichNotification(final Push push) {
	
		
		 // Stored first for the same reason as in createTrialNotification: the download callback
		 // reads it.
		 this.push=push;
		// Fetches the icon, the banner and every action icon in one batch, in the order built by
		// getAllUrlstobeDownloadedFromPush.
		new LoadImage(weakReference.get(), getAllUrlstobeDownloadedFromPush(push), this).downloadImage();
		
		// The layout view is created here, but createRichExpandableNotifications builds its own
		// fresh one when the download completes.
		myremoteview = new RemoteViews(weakReference.get().getPackageName(),R.layout.notification_advanced);
		
	}

	/*
	 * 
	 * Creating the intent used as the notification's content intent
	 * 
	 * 
	 */

	public Intent getPendingIntent(Context context, String pushType,
			 String redirectionLink, int id) {
		// Returns a plain Intent, not a PendingIntent; callers wrap it themselves.
		Intent intent = new Intent(context,DummyNotificationActivity.class);
		
		// The extras travel under the keys "type", "link" and "id", which
		// DummyNotificationActivity must read with the same names.
		intent.putExtra("type", pushType);
		intent.putExtra("link", redirectionLink);
		intent.putExtra("id", id);
		return intent;

	}

	/**
	 * Builds the rich notification once its bitmaps arrive. map is keyed by URL, so each image is
	 * looked up with the same string that was queued for download; a URL missing from map gives
	 * null and the view gets no bitmap. The shape depends on the size of push.actions: with none,
	 * a big-picture style is used; with one to three, the custom tray slots are filled and
	 * attached as the expanded view.
	 */
	private void createRichExpandableNotifications(Push push,
			Map<String,Bitmap> map) {
		
		
		
	
		// A fresh view for each call, so visibility changes made for an earlier notification do
		// not carry over to this one.
		myremoteview = new RemoteViews(weakReference.get().getPackageName(),
				R.layout.notification_advanced);
		
		// The banner fills the large image area of the expanded layout.
		myremoteview.setImageViewBitmap(R.id.extraimage,map.get(push.bannerurl));
		
		

		myremoteview.setTextViewText(R.id.tV_AppName, push.header);
		
		myremoteview.setTextViewText(R.id.tv_NotificationDescription,push.text);	
		// The time is a long, so it is turned into its decimal string before
		// MegoPushUtility.getFormattedTime formats it.
		if (!Long.toString(push.time).equalsIgnoreCase("NA")) {
			myremoteview.setTextViewText(R.id.tV_NotificationTime,MegoPushUtility.getFormattedTime(Long.toString(push.time)));
		}else{
			myremoteview.setViewVisibility(R.id.tV_NotificationTime, View.GONE);
		}
		
		// The icon is set only when that URL was found in map; otherwise the layout's default
		// image stays.
		if(map.get(push.imageurl)!=null)
		myremoteview.setImageViewBitmap(R.id.iV_NotificationIcon, map.get(push.imageurl));
		
		// The id 0 here is only an extra; the pending intents below choose their own request
		// codes.
		Intent resultIntent = getPendingIntent(weakReference.get(), push.pushType, push.redirectionLink, 0);
		TaskStackBuilder stackBuilder = TaskStackBuilder.create(weakReference.get());
		// The current time cast to int keeps only the low 32 bits, but it still gives this
		// action's pending intent a request code that changes between posts, so intents from
		// earlier notifications are not matched and reused. With flags 0, an existing match would
		// be returned with its old extras.
		PendingIntent actionPendingIntent =  PendingIntent.getActivity(
				weakReference.get(), (int) System.currentTimeMillis(), resultIntent, 0);

		stackBuilder.addNextIntent(resultIntent);
		// Keyed by the current event id, which is also the notify id below, so each notification
		// gets its own content intent; FLAG_UPDATE_CURRENT refreshes the extras if that code comes
		// up again.
		PendingIntent resultPendingIntent = stackBuilder.getPendingIntent(preference.getEvent_id(),PendingIntent.FLAG_UPDATE_CURRENT);
		
		NotificationManager notificationManager = null;
		Notification.Builder builder;
		Notification notification = null;

		
		
		 // Both branches below create a new builder, so any setting has to go on the builder they
		 // create.
		 notificationManager  = (NotificationManager) weakReference.get().getSystemService(Context.NOTIFICATION_SERVICE);
		 builder = new Notification.Builder(weakReference.get());

		
		
		
		
		// With no buttons, the banner is shown through the platform big-picture style, and the
		// custom tray is not attached later.
		if(push.actions.size()==0)
		{
			 // The expanded form repeats the header as its title and the text as summary, so both
			 // stay visible when the picture is shown.
			 Notification.BigPictureStyle notiStyle = new    Notification.BigPictureStyle();
			 notiStyle.setBigContentTitle(push.header);
			 notiStyle.setSummaryText(push.text);
			 notiStyle.bigPicture(map.get(push.bannerurl)); 
			
			 notificationManager  = (NotificationManager) weakReference.get().getSystemService(Context.NOTIFICATION_SERVICE);
				 builder = new Notification.Builder(weakReference.get());
				
				 // The large icon is the downloaded icon bitmap, which may be null if that URL is
				 // missing from map.
				 builder.setSmallIcon(R.drawable.app_small_icon)
					.setAutoCancel(true)
					.setLargeIcon(map.get(push.imageurl))
					.setContentTitle(push.header)
					.setContentText(push.text)
					.setStyle(notiStyle);
		}else{
		 // With buttons, the collapsed notification gets one system action, the bundled app icon
		 // as large icon and the task-stack content intent; the buttons themselves live in the
		 // custom expanded view set further down.
		 builder = new Notification.Builder(weakReference.get())
			.addAction(R.drawable.app_icon, "sult", actionPendingIntent)
			.setSmallIcon(R.drawable.app_small_icon)
			.setAutoCancel(true)
			.setLargeIcon(BitmapFactory.decodeResource(weakReference.get().getResources(), R.drawable.app_icon))
			.setContentIntent(resultPendingIntent)
			.setContentText(push.text)
			.setContentTitle(push.header);
		}
		try {
			// Priority and the DEFAULT_ALL sound, vibration and lights exist only from API 16; the
			// try keeps a failure here from stopping the post.
			if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN)
			{	
						builder.setPriority(Notification.PRIORITY_HIGH).setDefaults(Notification.DEFAULT_ALL);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// Built before the slots are filled. This works because the RemoteViews object is attached
		// by reference below and only turned into a parcel when notify runs.
		notification = builder.build();
		
		/*
		 * If number of buttons are 1
		 */
		
		if(push.actions.size()==1)
		{
			// One button: hide both side slots, their images and both dividers so only the center
			// slot shows.
			myremoteview.setViewVisibility(R.id.leftServe, View.GONE);
			myremoteview.setViewVisibility(R.id.RightServe, View.GONE);
			myremoteview.setViewVisibility(R.id.divider2, View.GONE);
			myremoteview.setViewVisibility(R.id.divider1, View.GONE);
			myremoteview.setViewVisibility(R.id.RightServeImage, View.GONE);
			myremoteview.setViewVisibility(R.id.leftServeImage, View.GONE);

			// actions is turned into an array only to reach an element by index; the order of
			// actions decides which slot each one takes.
			not_action = (NotificationActions) push.actions.toArray()[0];
			
			myremoteview.setImageViewBitmap(R.id.centerServeImage, map.get(not_action.icon_url));
			myremoteview.setTextViewText(R.id.centerServeText,not_action.content);

			// isLandingPage "1" opens MyLandingPage with the landing page whose action_type
			// matches, and "0" opens a link or an activity; any other value leaves the slot
			// without a click handler.
			if (not_action.isLandingPage.equalsIgnoreCase("1")) {
				
				// May be null when push.page holds no entry with this action_type; the extra is
				// put even then.
				LandingPage page_land = getLandingPage(push.page,not_action.action_type);
				Intent intent=null;
				intent = new Intent(weakReference.get(),MyLandingPage.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.putExtra("landdata", page_land);// this is an object of landing attributes Model class
				intent.putExtra("action_type",not_action.action_type);
				intent.putExtra("buttonlink", not_action.redirection_url);
				PendingIntent pendingIntennt;
				pendingIntennt = PendingIntent.getActivity(weakReference.get(), 0, intent,PendingIntent.FLAG_UPDATE_CURRENT);
				// The click goes on the whole center container, so both its image and its text
				// respond to a tap.
				myremoteview.setOnClickPendingIntent(R.id.centerServe,pendingIntennt);
			}else if (not_action.isLandingPage.equalsIgnoreCase("0")) {

				// These four action types all open the link in whatever app handles ACTION_VIEW.
				if (not_action.action_type.equalsIgnoreCase("storeurl")
						|| not_action.action_type.equalsIgnoreCase("url")
						|| not_action.action_type.equalsIgnoreCase("share")
						|| not_action.action_type.equalsIgnoreCase("custom")){ 
					
					String pushURLStr = not_action.redirection_url;
					if (!pushURLStr.startsWith("http://") && !pushURLStr.startsWith("https://"))
					{
						pushURLStr = "http://" + pushURLStr;
					}
					Intent navigationIntent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(pushURLStr));
					PendingIntent pendingIntennt;
					
					// Request code 0 for this slot. Extras do not count when pending intents are
					// matched, so a distinct code per slot is what keeps slots with the same
					// target from sharing one intent.
					pendingIntennt = PendingIntent.getActivity(weakReference.get(), 0,navigationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
					myremoteview.setOnClickPendingIntent(R.id.centerServe,pendingIntennt);
				}else if(not_action.action_type.equalsIgnoreCase("deeplink")){
					
					Intent intent=null;
					PendingIntent pendingIntennt;
					
					// For deeplink, redirection_url is taken as the name of an activity class in
					// this package, and that activity is started explicitly.
					intent = new Intent().setClassName(weakReference.get(), not_action.redirection_url);
					
					pendingIntennt = PendingIntent.getActivity(weakReference.get(), 0, intent,PendingIntent.FLAG_UPDATE_CURRENT);
					myremoteview.setOnClickPendingIntent(R.id.centerServe,pendingIntennt);
				}
		}
		}
		
	/*
	 * 
	 * If action Buttons are 2
	 * 
	 * 
	 */
	else if(push.actions.size()==2)
	{
		// Two buttons: hide the center slot and divider2, leaving the left and right slots with
		// the divider between them.
		myremoteview.setViewVisibility(R.id.centerServe, View.GONE);
		myremoteview.setViewVisibility(R.id.divider2, View.GONE);
		not_action = (NotificationActions) push.actions.toArray()[0];
		myremoteview.setTextViewText(R.id.leftServeText,not_action.content);
		
		
		// The action's icon comes from the same map, keyed by its icon_url.
		myremoteview.setImageViewBitmap(R.id.leftServeImage, map.get(not_action.icon_url));
		
		if (not_action.isLandingPage.equalsIgnoreCase("1")) {
			
			LandingPage page_land = getLandingPage(push.page,not_action.action_type);
			Intent intent=null;
			intent = new Intent(weakReference.get(),MyLandingPage.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.putExtra("landdata", page_land);// this is an object of landing attributes Model class
			intent.putExtra("action_type",not_action.action_type);
			intent.putExtra("buttonlink", not_action.redirection_url);
			PendingIntent pendingIntennt;
			pendingIntennt = PendingIntent.getActivity(weakReference.get(), 0, intent,PendingIntent.FLAG_UPDATE_CURRENT);
			myremoteview.setOnClickPendingIntent(R.id.leftServe,pendingIntennt);
		}
		else if (not_action.isLandingPage.equalsIgnoreCase("0")) {
			if (not_action.action_type.equalsIgnoreCase("storeurl")
						|| not_action.action_type.equalsIgnoreCase("url")
						|| not_action.action_type.equalsIgnoreCase("share")
						|| not_action.action_type.equalsIgnoreCase("custom")){
				
					String pushURLStr = not_action.redirection_url;
					if (!pushURLStr.startsWith("http://") && !pushURLStr.startsWith("https://")){
						
						pushURLStr = "http://" + pushURLStr;
					}
					Intent navigationIntent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(pushURLStr));
					PendingIntent pendingIntennt;
					
					pendingIntennt = PendingIntent.getActivity(weakReference.get(), 0,navigationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
					myremoteview.setOnClickPendingIntent(R.id.leftServe, pendingIntennt);
			}else if(not_action.action_type.equalsIgnoreCase("deeplink")){
				
				Intent intent=null;
				PendingIntent pendingIntennt;
				
				// Same explicit class-name start as in the one-button case, here bound to the left
				// slot.
				intent = new Intent().setClassName(weakReference.get(), not_action.redirection_url);
				
				pendingIntennt = PendingIntent.getActivity(weakReference.get(), 0, intent,PendingIntent.FLAG_UPDATE_CURRENT);
				myremoteview.setOnClickPendingIntent(R.id.leftServe,pendingIntennt);
				
				
			}
		}
		// The second action always takes the right slot.
		not_action = (NotificationActions) push.actions.toArray()[1];
		myremoteview.setTextViewText(R.id.RightServeText,not_action.content);
		
		// A missing icon URL gives a null bitmap for the right image.
		myremoteview.setImageViewBitmap(R.id.RightServeImage, map.get(not_action.icon_url));

		
			if (not_action.isLandingPage.equalsIgnoreCase("1")) {
			
			LandingPage page_land = getLandingPage(push.page,not_action.action_type);
			Intent intent=null;
			intent = new Intent(weakReference.get(),MyLandingPage.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.putExtra("landdata", page_land);// this is an object of landing attributes Model class
			intent.putExtra("action_type",not_action.action_type);
			intent.putExtra("buttonlink", not_action.redirection_url);
			PendingIntent pendingIntennt;
			// Code 1 for the right slot keeps its intent apart from the left slot's code 0 intent
			// to the same activity.
			pendingIntennt = PendingIntent.getActivity(weakReference.get(), 1, intent,PendingIntent.FLAG_UPDATE_CURRENT);
			myremoteview.setOnClickPendingIntent(R.id.RightServe,pendingIntennt);
			}
			else if (not_action.isLandingPage.equalsIgnoreCase("0")) {
				if (not_action.action_type.equalsIgnoreCase("storeurl")
						|| not_action.action_type.equalsIgnoreCase("url")
						|| not_action.action_type.equalsIgnoreCase("share")
						|| not_action.action_type.equalsIgnoreCase("custom")){

					String pushURLStr = not_action.redirection_url;
					if (!pushURLStr.startsWith("http://") && !pushURLStr.startsWith("https://"))
					{
						pushURLStr = "http://" + pushURLStr;
					}
					Intent navigationIntent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(pushURLStr));
					PendingIntent pendingIntennt;
					
					pendingIntennt = PendingIntent.getActivity(weakReference.get(), 1,navigationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
					myremoteview.setOnClickPendingIntent(R.id.RightServe, pendingIntennt);
				
				}else if(not_action.action_type.equalsIgnoreCase("deeplink")){
					
					Intent intent=null;
					PendingIntent pendingIntennt;
					
					intent = new Intent().setClassName(weakReference.get(), not_action.redirection_url);
					
					pendingIntennt = PendingIntent.getActivity(weakReference.get(), 1, intent,PendingIntent.FLAG_UPDATE_CURRENT);
					myremoteview.setOnClickPendingIntent(R.id.RightServe,pendingIntennt);
					
					
				}
			}		
	}
	else if(push.actions.size()==3)
	{
				// Three buttons: every slot keeps the layout's visibility, and request codes run
				// 0, 1, 2 from left to right.
				not_action = (NotificationActions) push.actions.toArray()[0];
				myremoteview.setTextViewText(R.id.leftServeText,not_action.content);
				
				myremoteview.setImageViewBitmap(R.id.leftServeImage, map.get(not_action.icon_url));

				if (not_action.isLandingPage.equalsIgnoreCase("1")) {
					LandingPage page_land = getLandingPage(push.page,not_action.action_type);
					Intent intent=null;
					intent = new Intent(weakReference.get(),MyLandingPage.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					intent.putExtra("landdata", page_land);// this is an object of landing attributes Model class
					intent.putExtra("action_type",not_action.action_type);
					intent.putExtra("buttonlink", not_action.redirection_url);
					PendingIntent pendingIntennt;
					pendingIntennt = PendingIntent.getActivity(weakReference.get(), 0, intent,PendingIntent.FLAG_UPDATE_CURRENT);
					myremoteview.setOnClickPendingIntent(R.id.leftServe,pendingIntennt);
				}
				else if (not_action.isLandingPage.equalsIgnoreCase("0")) {
					if (not_action.action_type.equalsIgnoreCase("storeurl")
							|| not_action.action_type.equalsIgnoreCase("url")
							|| not_action.action_type.equalsIgnoreCase("share")
							|| not_action.action_type.equalsIgnoreCase("custom")){
						Intent navigationIntent = new Intent(Intent.ACTION_VIEW,
								Uri.parse(not_action.redirection_url));
						PendingIntent pendingIntennt;
						pendingIntennt = PendingIntent.getActivity(weakReference.get(), 0,navigationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
						myremoteview.setOnClickPendingIntent(R.id.leftServe, pendingIntennt);
					}else if(not_action.action_type.equalsIgnoreCase("deeplink")){
						
						Intent intent=null;
						PendingIntent pendingIntennt;
						
						intent = new Intent().setClassName(weakReference.get(), not_action.redirection_url);
						
						pendingIntennt = PendingIntent.getActivity(weakReference.get(), 0, intent,PendingIntent.FLAG_UPDATE_CURRENT);
						myremoteview.setOnClickPendingIntent(R.id.leftServe,pendingIntennt);
					}
				}

				not_action = (NotificationActions) push.actions.toArray()[1];
				// The middle action of three goes to the center slot, which the one-button case
				// also uses.
				myremoteview.setTextViewText(R.id.centerServeText,not_action.content);
				
				myremoteview.setImageViewBitmap(R.id.centerServeImage, map.get(not_action.icon_url));

				if (not_action.isLandingPage.equalsIgnoreCase("1")) {
					LandingPage page_land = getLandingPage(push.page,not_action.action_type);
					Intent intent=null;
					intent = new Intent(weakReference.get(),MyLandingPage.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					intent.putExtra("landdata", page_land);// this is an object of landing attributes Model class
					intent.putExtra("action_type",not_action.action_type);
					intent.putExtra("buttonlink", not_action.redirection_url);
					PendingIntent pendingIntennt;
					pendingIntennt = PendingIntent.getActivity(weakReference.get(), 1, intent,PendingIntent.FLAG_UPDATE_CURRENT);
					myremoteview.setOnClickPendingIntent(R.id.centerServe,pendingIntennt);
				}
				else if (not_action.isLandingPage.equalsIgnoreCase("0")) {

					if (not_action.action_type.equalsIgnoreCase("storeurl")
							|| not_action.action_type.equalsIgnoreCase("url")
							|| not_action.action_type.equalsIgnoreCase("share")
							|| not_action.action_type.equalsIgnoreCase("custom"))
					{
						String pushURLStr = not_action.redirection_url;
						if (!pushURLStr.startsWith("http://")&& !pushURLStr.startsWith("https://"))
						{
							pushURLStr = "http://" + pushURLStr;
						}
						Intent navigationIntent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(pushURLStr));
						navigationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						PendingIntent pendingIntennt;
						pendingIntennt = PendingIntent.getActivity(weakReference.get(), 1,navigationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
						myremoteview.setOnClickPendingIntent(R.id.centerServe, pendingIntennt);
					}else if(not_action.action_type.equalsIgnoreCase("deeplink")){
						
						Intent intent=null;
						PendingIntent pendingIntennt;
						
						intent = new Intent().setClassName(weakReference.get(), not_action.redirection_url);
						
						pendingIntennt = PendingIntent.getActivity(weakReference.get(), 1, intent,PendingIntent.FLAG_UPDATE_CURRENT);
						myremoteview.setOnClickPendingIntent(R.id.centerServe,pendingIntennt);
						
						
						}
					}
				
				// The third action takes the right slot with request code 2.
				not_action = (NotificationActions) push.actions.toArray()[2];
				myremoteview.setTextViewText(R.id.RightServeText,not_action.content);
				
				myremoteview.setImageViewBitmap(R.id.RightServeImage, map.get(not_action.icon_url));

				if (not_action.isLandingPage.equalsIgnoreCase("1")) {
					LandingPage page_land = getLandingPage(push.page,not_action.action_type);
					Intent intent=null;
					intent = new Intent(weakReference.get(),MyLandingPage.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					intent.putExtra("landdata", page_land);// this is an object of landing attributes Model class
					intent.putExtra("action_type",not_action.action_type);
					intent.putExtra("buttonlink", not_action.redirection_url);
					PendingIntent pendingIntennt;
					pendingIntennt = PendingIntent.getActivity(weakReference.get(), 2, intent,PendingIntent.FLAG_UPDATE_CURRENT);
					myremoteview.setOnClickPendingIntent(R.id.RightServe,pendingIntennt);
				}
				else if (not_action.isLandingPage.equalsIgnoreCase("0")) {
					if (not_action.action_type.equalsIgnoreCase("storeurl")
							|| not_action.action_type.equalsIgnoreCase("url")
							|| not_action.action_type.equalsIgnoreCase("share")
							|| not_action.action_type.equalsIgnoreCase("custom")){
						
						String pushURLStr = not_action.redirection_url;
						if (!pushURLStr.startsWith("http://") && !pushURLStr.startsWith("https://"))
						{
							pushURLStr = "http://" + pushURLStr;
						}
						Intent navigationIntent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(pushURLStr));
						PendingIntent pendingIntennt;
						pendingIntennt = PendingIntent.getActivity(weakReference.get(), 2,navigationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
						myremoteview.setOnClickPendingIntent(R.id.RightServe, pendingIntennt);
					}else if(not_action.action_type.equalsIgnoreCase("deeplink")){
						
						Intent intent=null;
						PendingIntent pendingIntennt;
						
						intent = new Intent().setClassName(weakReference.get(), not_action.redirection_url);
						
						pendingIntennt = PendingIntent.getActivity(weakReference.get(), 2, intent,PendingIntent.FLAG_UPDATE_CURRENT);
						myremoteview.setOnClickPendingIntent(R.id.RightServe,pendingIntennt);
					}
				}
		}
		
		else if(push.actions.size() == 0) 
		{
			// Size 0: the tray is hidden, and the view is then not attached because the next check
			// needs at least one action. More than three actions matches no branch, so the tray is
			// attached with the layout's default slots.
			myremoteview.setViewVisibility(R.id.actionTray, View.GONE);
		}
		
		if (push.actions.size() != 0) {
			
			notification.bigContentView = myremoteview;
			
		}
		// The stored event id is used as the notify id and then advanced, so the next post gets a
		// new id rather than replacing this notification.
		notificationManager.notify(preference.getEvent_id(), notification);
		preference.setEvent_id(preference.getEvent_id() + 1);
	}

	
	
	
	
	/**
	 * Fills the view made by createRichNotification and posts it; myremoteview must already exist,
	 * or the first line throws a NullPointerException. Unlike the other builders, it posts under
	 * the static notification_Id, and every slot's pending intent uses request code 0. A
	 * landing-page button here opens the page from openLandingPage, except the left slot of three,
	 * which matches by action_type.
	 */
	@SuppressLint("NewApi")
	public void createRichNotifications(Push push, Map<String,Bitmap> map) {
	
		
		
		myremoteview.setImageViewBitmap(R.id.extraimage,map.get(push.bannerurl));
		// The notification is built plainly, with no content intent, priority or default sound;
		// taps are only handled by the slot buttons.
		NotificationManager notificationManager = (NotificationManager) weakReference.get().getSystemService(Context.NOTIFICATION_SERVICE);
		android.app.Notification n = null;

		Notification.Builder builder = new android.app.Notification.Builder(
				weakReference.get());
		builder.setContentTitle(push.header);
		builder.setContentText(push.text);
		builder.setTicker(push.header);
		builder.setAutoCancel(true);
		builder.setSmallIcon(R.drawable.app_small_icon);

		n = builder.build();

		// The builder already set auto-cancel; the flag is OR-ed in so the builder's other flags
		// are kept.
		n.flags |= Notification.FLAG_AUTO_CANCEL;
		// Attached before the slots are filled; later changes to the same object still reach the
		// posted notification because it is turned into a parcel at notify time.
		n.bigContentView = myremoteview;
		
		 
		
		if(push.actions.size()==1)
		{			
				// One button: same hiding of side slots and dividers as in the expandable builder.
				myremoteview.setViewVisibility(R.id.leftServe, View.GONE);
				myremoteview.setViewVisibility(R.id.RightServe, View.GONE);
				myremoteview.setViewVisibility(R.id.divider2, View.GONE);
				myremoteview.setViewVisibility(R.id.divider1, View.GONE);
				myremoteview.setViewVisibility(R.id.RightServeImage, View.GONE);
				myremoteview.setViewVisibility(R.id.leftServeImage, View.GONE);

				not_action = (NotificationActions) push.actions.toArray()[0];
				
				myremoteview.setImageViewBitmap(R.id.centerServeImage, map.get(not_action.icon_url));
			
				myremoteview.setTextViewText(R.id.centerServeText,not_action.content);
				
				if (not_action.isLandingPage.equalsIgnoreCase("1")) {
					myremoteview.setOnClickPendingIntent(R.id.centerServe, PendingIntent.getActivity(weakReference.get(), 0, openLandingPage(), PendingIntent.FLAG_UPDATE_CURRENT));
				}
				else if (not_action.isLandingPage.equalsIgnoreCase("0")) {
					if (not_action.action_type.equalsIgnoreCase("storeurl")
							|| not_action.action_type.equalsIgnoreCase("url")
							|| not_action.action_type.equalsIgnoreCase("share")
							|| not_action.action_type.equalsIgnoreCase("custom"))
					{
						Intent navigationIntent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(not_action.redirection_url));
						PendingIntent pendingIntennt;
						pendingIntennt = PendingIntent.getActivity(weakReference.get(), 0,navigationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
						
						myremoteview.setOnClickPendingIntent(R.id.centerServe, pendingIntennt);
						
					}else if(not_action.action_type.equalsIgnoreCase("deeplink")){
						
						Intent intent=null;
						PendingIntent pendingIntennt;
						
						intent = new Intent().setClassName(weakReference.get(), not_action.redirection_url);
						
						pendingIntennt = PendingIntent.getActivity(weakReference.get(), 0, intent,PendingIntent.FLAG_UPDATE_CURRENT);
						myremoteview.setOnClickPendingIntent(R.id.centerServe,pendingIntennt);
						
						
					}
				}
			}//End 1
			
			
		else if(push.actions.size()==2)
		{
			
			// Two buttons use the left and right slots; the center slot and divider2 are hidden.
			myremoteview.setViewVisibility(R.id.centerServe, View.GONE);
			myremoteview.setViewVisibility(R.id.divider2, View.GONE);
			not_action = (NotificationActions) push.actions.toArray()[0];
			myremoteview.setTextViewText(R.id.leftServeText,not_action.content);
			
			
			myremoteview.setImageViewBitmap(R.id.leftServeImage, map.get(not_action.icon_url));
			
			if (not_action.isLandingPage.equalsIgnoreCase("1")) {
				myremoteview.setOnClickPendingIntent(R.id.leftServe, PendingIntent.getActivity(weakReference.get(), 0, openLandingPage(), PendingIntent.FLAG_UPDATE_CURRENT));
			}
			else if (not_action.isLandingPage.equalsIgnoreCase("0")) {
				if (not_action.action_type.equalsIgnoreCase("storeurl")
						|| not_action.action_type.equalsIgnoreCase("url")
						|| not_action.action_type.equalsIgnoreCase("share")
						|| not_action.action_type.equalsIgnoreCase("custom"))
				{
					Intent navigationIntent = new Intent(				Intent.ACTION_VIEW,							Uri.parse(not_action.redirection_url));
					PendingIntent pendingIntennt;
					pendingIntennt = PendingIntent.getActivity(weakReference.get(), 0,navigationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
					myremoteview.setOnClickPendingIntent(R.id.leftServe,pendingIntennt);
					}else if(not_action.action_type.equalsIgnoreCase("deeplink")){
						
						Intent intent=null;
						PendingIntent pendingIntennt;
						
						intent = new Intent().setClassName(weakReference.get(), not_action.redirection_url);
						
						pendingIntennt = PendingIntent.getActivity(weakReference.get(), 0, intent,PendingIntent.FLAG_UPDATE_CURRENT);
						myremoteview.setOnClickPendingIntent(R.id.leftServe,pendingIntennt);
						
						
					}
			}
			// The second of two actions takes the right slot.
			not_action = (NotificationActions) push.actions.toArray()[1];
			myremoteview.setTextViewText(R.id.RightServeText,not_action.content);
			
			myremoteview.setImageViewBitmap(R.id.RightServeImage, map.get(not_action.icon_url));
			
			if (not_action.isLandingPage.equalsIgnoreCase("1")) {
				myremoteview.setOnClickPendingIntent(R.id.RightServe, PendingIntent.getActivity(weakReference.get(), 0, openLandingPage(), PendingIntent.FLAG_UPDATE_CURRENT));
			}
			else if (not_action.isLandingPage.equalsIgnoreCase("0")) {
				if (not_action.action_type.equalsIgnoreCase("storeurl")
						|| not_action.action_type.equalsIgnoreCase("url")
						|| not_action.action_type.equalsIgnoreCase("share")
						|| not_action.action_type.equalsIgnoreCase("custom"))
				{
					
					Intent navigationIntent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(not_action.redirection_url));
					PendingIntent pendingIntennt;
					pendingIntennt = PendingIntent.getActivity(weakReference.get(), 0,navigationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
					myremoteview.setOnClickPendingIntent(R.id.RightServe, pendingIntennt);
					}else if(not_action.action_type.equalsIgnoreCase("deeplink")){
						
						Intent intent=null;
						PendingIntent pendingIntennt;
						
						intent = new Intent().setClassName(weakReference.get(), not_action.redirection_url);
						
						pendingIntennt = PendingIntent.getActivity(weakReference.get(), 0, intent,PendingIntent.FLAG_UPDATE_CURRENT);
						myremoteview.setOnClickPendingIntent(R.id.RightServe,pendingIntennt);
						
						
					}
			}		
		}//End 2
		
		
		else if(push.actions.size()==3)
		{
			// The first of three actions takes the left slot.
			not_action = (NotificationActions) push.actions.toArray()[0];
			myremoteview.setTextViewText(R.id.leftServeText,not_action.content);
			
			myremoteview.setImageViewBitmap(R.id.leftServeImage, map.get(not_action.icon_url));
			
			if (not_action.isLandingPage.equalsIgnoreCase("1")) {
				
				// The one slot in this method that matches the landing page by action_type, as the
				// expandable builder does.
				LandingPage page_land = getLandingPage(push.page,not_action.action_type);
				Intent intent=null;
				intent = new Intent(weakReference.get(),MyLandingPage.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.putExtra("landdata", page_land);// this is an object of landing attributes Model class
				intent.putExtra("action_type",not_action.action_type);
				intent.putExtra("buttonlink", not_action.redirection_url);
				PendingIntent pendingIntennt;
				pendingIntennt = PendingIntent.getActivity(weakReference.get(), 0, intent,PendingIntent.FLAG_UPDATE_CURRENT);
				myremoteview.setOnClickPendingIntent(R.id.leftServe,pendingIntennt);
				}
			else if (not_action.isLandingPage.equalsIgnoreCase("0")) {
					if (not_action.action_type.equalsIgnoreCase("storeurl")
							|| not_action.action_type.equalsIgnoreCase("url")
							|| not_action.action_type.equalsIgnoreCase("share")
							|| not_action.action_type.equalsIgnoreCase("custom"))
					{
						Intent navigationIntent = new Intent(Intent.ACTION_VIEW,Uri.parse(not_action.redirection_url));
						PendingIntent pendingIntennt;
						pendingIntennt = PendingIntent.getActivity(weakReference.get(), 0,navigationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
						myremoteview.setOnClickPendingIntent(R.id.leftServe, pendingIntennt);
					}else if(not_action.action_type.equalsIgnoreCase("deeplink")){
						
						Intent intent=null;
						PendingIntent pendingIntennt;
						
						intent = new Intent().setClassName(weakReference.get(), not_action.redirection_url);
						
						pendingIntennt = PendingIntent.getActivity(weakReference.get(), 0, intent,PendingIntent.FLAG_UPDATE_CURRENT);
						myremoteview.setOnClickPendingIntent(R.id.leftServe,pendingIntennt);
					}
			}

				not_action = (NotificationActions) push.actions.toArray()[1];
				myremoteview.setTextViewText(R.id.centerServeText,not_action.content);
				
				myremoteview.setImageViewBitmap(R.id.centerServeImage, map.get(not_action.icon_url));
				
				if (not_action.isLandingPage.equalsIgnoreCase("1")) {
					// The center button of three opens the stored landing page from
					// openLandingPage.
					myremoteview.setOnClickPendingIntent(R.id.centerServe, PendingIntent.getActivity(weakReference.get(), 0, openLandingPage(), PendingIntent.FLAG_UPDATE_CURRENT));
					}
				else if (not_action.isLandingPage.equalsIgnoreCase("0")) {
					if (not_action.action_type.equalsIgnoreCase("storeurl")
							|| not_action.action_type.equalsIgnoreCase("url")
							|| not_action.action_type.equalsIgnoreCase("share")
							|| not_action.action_type.equalsIgnoreCase("custom"))
					{
						
						Intent navigationIntent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(not_action.redirection_url));
						navigationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						PendingIntent pendingIntennt;
						pendingIntennt = PendingIntent.getActivity(weakReference.get(), 0,navigationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
									myremoteview
											.setOnClickPendingIntent(
													R.id.centerServe,
													pendingIntennt);
						}else if(not_action.action_type.equalsIgnoreCase("deeplink")){
							
							Intent intent=null;
							PendingIntent pendingIntennt;
							
							intent = new Intent().setClassName(weakReference.get(), not_action.redirection_url);
							
							pendingIntennt = PendingIntent.getActivity(weakReference.get(), 0, intent,PendingIntent.FLAG_UPDATE_CURRENT);
							myremoteview.setOnClickPendingIntent(R.id.centerServe,pendingIntennt);
						}
					}
				
				// The third action takes the right slot.
				not_action = (NotificationActions) push.actions.toArray()[2];
				myremoteview.setTextViewText(R.id.RightServeText,not_action.content);
				
				myremoteview.setImageViewBitmap(R.id.RightServeImage, map.get(not_action.icon_url));
				
				if (not_action.isLandingPage.equalsIgnoreCase("1")) {
					myremoteview.setOnClickPendingIntent(R.id.RightServe, PendingIntent.getActivity(weakReference.get(), 0, openLandingPage(), PendingIntent.FLAG_UPDATE_CURRENT));
				}
				else if (not_action.isLandingPage.equalsIgnoreCase("0")) {
					if (not_action.action_type.equalsIgnoreCase("storeurl")
							|| not_action.action_type.equalsIgnoreCase("url")
							|| not_action.action_type.equalsIgnoreCase("share")
							|| not_action.action_type.equalsIgnoreCase("custom"))
					{
						
						Intent navigationIntent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(not_action.redirection_url));
						PendingIntent pendingIntennt;
						pendingIntennt = PendingIntent.getActivity(weakReference.get(), 0,navigationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
						myremoteview.setOnClickPendingIntent(R.id.RightServe, pendingIntennt);
					}else if(not_action.action_type.equalsIgnoreCase("deeplink")){
						
						Intent intent=null;
						PendingIntent pendingIntennt;
						
						intent = new Intent().setClassName(weakReference.get(), not_action.redirection_url);
						
						pendingIntennt = PendingIntent.getActivity(weakReference.get(), 0, intent,PendingIntent.FLAG_UPDATE_CURRENT);
						myremoteview.setOnClickPendingIntent(R.id.RightServe,pendingIntennt);
						
						
					}
				}
		}//End 3
		
			// Posts under the static counter, then advances it for the next call of this method.
			notificationManager.notify(notification_Id, n);
			notification_Id++;
		
		}
			
	
	
	
	
	
	
	

	/**
	 * Builds a notification whose content view is notif_tray_large, filled from the push fields
	 * that are not "NA", and tapping it opens DummyNotificationActivity. bitmap may be null, in
	 * which case the layout keeps its own image.
	 */
	private void createStandardExpandableNotifications(Bitmap bitmap,
			Push push) {
				
		// The same layout is the collapsed content, so its size is limited to the standard
		// notification height.
		RemoteViews myNotificationView = new RemoteViews(weakReference.get().getPackageName(), R.layout.notif_tray_large);
		Bitmap bigImage;
    	
       	Intent intent = getPendingIntent(weakReference.get(), push.pushType, push.redirectionLink, 0);
		
		
    	// The request code is the current event id, the same value used as the notify id below, so
    	// each posted notification keeps its own content intent.
    	PendingIntent activity = PendingIntent.getActivity(weakReference.get(),preference.getEvent_id(),intent,PendingIntent.FLAG_UPDATE_CURRENT);
    	Notification.Builder builder = new Notification.Builder(weakReference.get()).
		
    			setSmallIcon(R.drawable.app_small_icon).
    			
    			setAutoCancel(true).
    			
    			setContentIntent( activity).
    			
    			setContent(myNotificationView);
    	
    	try {
			// Same API 16 guard as in the rich builder.
			if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN)
			{
						builder.setPriority(Notification.PRIORITY_HIGH).setDefaults(Notification.DEFAULT_ALL);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// Only a non-null bitmap is set, so the layout's image stays in place when there is no
		// download.
		if(bitmap!=null)
		{
		 	 bigImage = bitmap;
		 	
		 	myNotificationView.setImageViewBitmap(R.id.content_image, 	bigImage);
		}
		
		
		// A field equal to "NA" in any case is treated as absent, and the layout's own text is
		// left unchanged.
		if(!(push.header).equalsIgnoreCase("NA"))
		myNotificationView.setTextViewText(R.id.content_title, push.header);		
		if(!(push.text).equalsIgnoreCase("NA"))
		myNotificationView.setTextViewText(R.id.content_subtitle, push.text);		
				
		
		if(!(push.status).equalsIgnoreCase("NA"))
		myNotificationView.setTextViewText(R.id.notification_status, push.status);

		if (!Long.toString(push.time).equalsIgnoreCase("NA")) {
			myNotificationView.setTextViewText(R.id.content_date,MegoPushUtility.getFormattedTime(Long.toString(push.time)));
		}		
		
		// The manager is fetched through the weakly held context, like every other platform call
		// here.
		NotificationManager notificationManager = (NotificationManager) weakReference.get().getSystemService(Context.NOTIFICATION_SERVICE);
		
		// strict "1" makes the notification persistent. The flags are assigned, not OR-ed, so the
		// builder's auto-cancel is dropped and only NO_CLEAR and ONGOING_EVENT remain, keeping it
		// in the tray until it is cancelled in code. getNotification is the older name of build on
		// this builder.
		if(push.strict.equalsIgnoreCase("1"))
		{
			Notification notification = builder.getNotification();
			notification.flags = Notification.FLAG_NO_CLEAR|Notification.FLAG_ONGOING_EVENT; 
			
			// The sound URI names only the package, with no resource path.
			notification.sound = Uri.parse("android.resource://"+ weakReference.get().getPackageName());
			notificationManager.notify(preference.getEvent_id(), notification); 
			
		}else
		{
			// Posts that are not strict play the system default notification sound.
			builder.setSound(Settings.System.DEFAULT_NOTIFICATION_URI);
			notificationManager.notify(preference.getEvent_id(),builder.build());
					
		}		
		// Advanced only after posting, so the request code and the notify id above read the same
		// value.
		preference.setEvent_id(preference.getEvent_id()+1);
	
	}
		
	
	/**
	 * Same layout and fields as the standard builder, but public and taking the bitmap directly,
	 * with no download step.
	 */
	public void createCustomNotifications(Bitmap bitmap,
			Push push) {
		
		// A new view for each call, so text from an earlier push cannot carry over into this one.
		RemoteViews myNotificationView = new RemoteViews(weakReference.get().getPackageName(), R.layout.notif_tray_large);
		Bitmap bigImage;
    	Intent intent = getPendingIntent(weakReference.get(), push.pushType, push.redirectionLink, 0);
    	PendingIntent activity = PendingIntent.getActivity(weakReference.get(),preference.getEvent_id(),intent,PendingIntent.FLAG_UPDATE_CURRENT);
    	Notification.Builder builder = new Notification.Builder(weakReference.get()).
		
    			setSmallIcon(R.drawable.app_small_icon).
    			
    			setAutoCancel(true).
    			
    			setContentIntent( activity).
    			
    			setContent(myNotificationView);
    
		try {
			if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN)
			{
						builder.setPriority(Notification.PRIORITY_HIGH).setDefaults(Notification.DEFAULT_ALL);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// A null bitmap leaves the layout's default image.
		if(bitmap!=null)
		{
		 	 bigImage = bitmap;
		 	 myNotificationView.setImageViewBitmap(R.id.content_image, bigImage);
		}
		
		if(!(push.header).equalsIgnoreCase("NA"))
		myNotificationView.setTextViewText(R.id.content_title, push.header);		
		if(!(push.text).equalsIgnoreCase("NA"))
		myNotificationView.setTextViewText(R.id.content_subtitle, push.text);		
		if(!(push.status).equalsIgnoreCase("NA"))
		myNotificationView.setTextViewText(R.id.notification_status, push.status);

		if (!Long.toString(push.time).equalsIgnoreCase("NA")) {
			myNotificationView.setTextViewText(R.id.content_date,MegoPushUtility.getFormattedTime(Long.toString(push.time)));
		}		
		
		NotificationManager notificationManager = (NotificationManager) weakReference.get().getSystemService(Context.NOTIFICATION_SERVICE);
		
		// The id is read once and the counter advanced before posting, so the id is used up even
		// if notify fails. The request code above read the same value as long as nothing changed
		// the counter in between.
		int notifId = preference.getEvent_id();
		preference.setEvent_id(notifId + 1);
		if(push.strict.equalsIgnoreCase("1"))
		{
			// Same persistent-flag handling as in the standard builder: auto-cancel is replaced by
			// NO_CLEAR and ONGOING_EVENT.
			Notification notification = builder.getNotification();
			notification.flags = Notification.FLAG_NO_CLEAR|Notification.FLAG_ONGOING_EVENT; 
			
			notification.sound = Uri.parse("android.resource://"+ weakReference.get().getPackageName());
			notificationManager.notify(notifId, notification); 
			
		}else
		{
			builder.setSound(Settings.System.DEFAULT_NOTIFICATION_URI);
			notificationManager.notify(notifId,builder.build());
					
		}		
		
		
	}
	
	
	/*
	 * 
	 * Builds an intent for the stored landing page 1
	 * 
	 */
	public Intent openLandingPage() {
		// Loads the landing page that location.getLandingPage returns for 1 and puts it in as
		// "landdata"; unlike the per-action intents, it adds no action_type or button link.
		LandingPage page_land = location.getLandingPage(1);
		Intent intent = new Intent(weakReference.get(), MyLandingPage.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("landdata", page_land);// this is an object of landing attributes Model class
		return intent;
	}

	@Override
	public void onImageDownload(Map<String,Bitmap> map) {
		
		// Dispatches on the notificationtype of the saved push. "rich" passes the whole map, while
		// "standard" takes only the icon bitmap, which is null if that URL is absent. Any other
		// type posts nothing.
		if(push.notificationtype.equalsIgnoreCase("rich")){
			createRichExpandableNotifications(push, map);
		}else if (push.notificationtype.equalsIgnoreCase("standard")){
			createStandardExpandableNotifications(map.get(push.imageurl), push);
		}
	}

	@Override
	public void onSoundDownload(Uri soundPath) {
		
	}
	
	public ArrayList<String> getAllUrlstobeDownloadedFromPush(Push push)
	{
		// The order is the icon URL, then the banner for rich pushes, then each action's icon URL
		// in list order; for example, a rich push with two actions gives [image, banner, icon0,
		// icon1]. Duplicates are kept, and the strings are the keys later used to look up the
		// downloaded map.
		ArrayList<String> list =new ArrayList<String>();
		
		list.add(push.imageurl);
		
		if(push.notificationtype.equalsIgnoreCase("rich")){
			list.add(push.bannerurl);
		}
		
		// A null or empty actions list simply adds no icon URLs.
		if(push.actions != null && push.actions.size() > 0){
			
			for(int i=0;i<push.actions.size();i++){
				
				list.add(push.actions.get(i).icon_url);
			}
		}
		
		return list;
	
				
	}
	
	public  LandingPage getLandingPage(ArrayList<LandingPage> list,String typeofLandingPageToBeshown)
	{
		LandingPage landing = null;
		
		// Linear scan that returns the first entry whose action_type matches the requested type,
		// ignoring case. For example, a list typed [url, deeplink] searched with "URL" returns the
		// first entry.
		for(int i=0; i<list.size(); i++){
			
			if(list.get(i).action_type.equalsIgnoreCase(typeofLandingPageToBeshown)){
				
				landing=list.get(i);
				break;
			}
		}
		
		// With no match or an empty list, null is returned; a null list throws at size().
		return landing;
		
	}
	
	


}
