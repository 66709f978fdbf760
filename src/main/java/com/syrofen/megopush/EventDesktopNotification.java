/*
 * Shows a stored push notification in a title-less activity: onCreate reads the JSON saved in
 * AppPrefrences, clears it, and parses it with Gson into a Push through getDesktopObject. The
 * push's promptId picks a layout, and init then looks up a fixed set of view ids in it. Only the
 * views that the chosen layout actually contains get the push's header, text, time, icon and up to
 * two action buttons. Tapping an action button opens a web address, shares content or starts an
 * activity by class name, depending on the action's type. getLandingPage is a separate lookup that
 * finds a landing-page action by its type.
 */
package com.syrofen.megopush;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syrofen.megopush.slave.db.AppPrefrences;
import com.syrofen.megopush.slave.downloader.util.ImageLoader;
import com.syrofen.megopush.slave.utility.Utility;

import java.util.ArrayList;

public class EventDesktopNotification extends Activity
{
	private TextView header, text, time, action1, action2;
	private ImageView icon;
	private ImageLoader imageLoader;
	private LinearLayout parentLayout;
	/**
	 * Set from push.actions at each button tap and read straight after in the same handler; both
	 * buttons share this one field.
	 */
	private NotificationActions not_action;
	/**
	 * Parsed notification, kept as a field so the click handlers can still read its actions after
	 * onCreate returns.
	 */
	private Push push;
	private View leftBorder;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before any setContentView below, because Android rejects window features
		// requested after content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		AppPrefrences appPrefrences = AppPrefrences.getAppPrefrences();
		String data = appPrefrences.getDesktopNotification(EventDesktopNotification.this);
		// Overwriting the stored value with "none" right after reading it makes each stored
		// notification show once: a recreated activity reads "none" and sets no layout.
		appPrefrences.setDesktopNotification(EventDesktopNotification.this, "none");
		imageLoader = new ImageLoader(this);
		
		if(!data.equalsIgnoreCase("none"))
		{
			
			// A JSON string Gson cannot parse gives null here, so nothing below runs and no layout
			// is set.
			push = getDesktopObject(data);
			if(push != null)
			{
				
			// only plain decimal ids pick a layout; anything else leaves the content unset
			int count = -1;
			// The pattern accepts 0 to 99 with no leading zeros, which also keeps parseInt from
			// throwing; e.g. "12" gives medium_action_two, while "07" or "100" stay -1 and match
			// no case.
			if(push.promptId.matches("0|[1-9][0-9]?"))
				count = Integer.parseInt(push.promptId);
				
			switch(count)
			{
			case 0:
				
				setContentView(R.layout.small_action_one);
				break;
			case 1:
				
				setContentView(R.layout.small_action_two);
				break;
			case 2:
				
				setContentView(R.layout.small_action_three);
				break;
			case 3:
				setContentView(R.layout.prompt_megopush);
				break;

			case 4:
				
				setContentView(R.layout.prompt_small_rich_one);
				break;
			case 5:
				setContentView(R.layout.small_action_six);
				break;
			case 6:
				setContentView(R.layout.small_nonaction_one); 
				break;
			case 7:
				setContentView(R.layout.small_nonaction_two); 
				break;
			case 8:
				setContentView(R.layout.small_nonaction_three); 
				break;
			case 9:
				setContentView(R.layout.small_nonaction_four); 
				break;
			case 10:
				setContentView(R.layout.small_nonaction_five);
				break;
			case 11:
				setContentView(R.layout.medium_action_one);
				break;
			case 12:
				setContentView(R.layout.medium_action_two);
				break;
			case 13:
				setContentView(R.layout.medium_action_three);
				break;
			case 14:
				setContentView(R.layout.medium_action_four);
				break;
			case 15:
				setContentView(R.layout.medium_action_five);
				break;
			case 16:
				setContentView(R.layout.medium_action_six);
				break;
			case 17:
				setContentView(R.layout.medium_action_seven);
				break;
			case 18:
				setContentView(R.layout.medium_action_eight);
				break;
			case 19:
				setContentView(R.layout.medium_action_nine);
				break;
			case 20:
				setContentView(R.layout.medium_action_ten);
				break;
			case 21:
				setContentView(R.layout.medium_action_eleven);
				break;
			case 22:
				setContentView(R.layout.medium_action_twelve);
				break;
			case 24:
				setContentView(R.layout.medium_action_fourteen);
				break;
			case 25:
				setContentView(R.layout.medium_action_fifteen);
				break;
			case 26:
				setContentView(R.layout.medium_action_sixteen);
				break;
			case 27:
				setContentView(R.layout.medium_action_seventeen);
				break;
			case 28:
				setContentView(R.layout.medium_action_eighteen);
				break;
			case 29:
				setContentView(R.layout.medium_action_nineteen);
				break;
			case 31:
				setContentView(R.layout.medium_action_twentyone);
				break;
			case 32:
				setContentView(R.layout.medium_action_twentytwo);
				break;
			case 33:
				setContentView(R.layout.medium_action_twentythree);
				break;
			case 34:
				setContentView(R.layout.medium_action_twentyfour);
				break;
			case 35:
				setContentView(R.layout.medium_action_twentyfive);
				break;
			case 36:
				setContentView(R.layout.medium_action_twentysix);
				break;
			case 37:
				setContentView(R.layout.medium_action_twentyseven);
				break;
			case 38:
				setContentView(R.layout.medium_action_twentyeight);
				break;
			case 39:
				setContentView(R.layout.medium_action_twentynine);
				break;
			case 40:
				setContentView(R.layout.medium_nonaction_one); 
				break;
			case 41:
				setContentView(R.layout.medium_nonaction_two); 
				break;
			case 42:
				setContentView(R.layout.medium_nonaction_three); 
				break;
			case 43:
				setContentView(R.layout.medium_nonaction_four); 
				break;
				
			case 45:
				setContentView(R.layout.medium_nonaction_six); 
				break;
			case 46:
				setContentView(R.layout.medium_nonaction_seven); 
				break;
			case 47:
				setContentView(R.layout.medium_nonaction_eight); 
				break;
			case 48:
				setContentView(R.layout.medium_nonaction_nine); 
				break;
			case 49:
				setContentView(R.layout.large_action_one);
				break;
			case 51:
				setContentView(R.layout.large_action_three);
				break;
				
			case 52:
				setContentView(R.layout.large_action_six);
				break;
			case 53:
				setContentView(R.layout.large_action_seven);
				break;
			case 54:
				setContentView(R.layout.large_action_eight);
				break;

			case 55:
				setContentView(R.layout.large_nonaction_one);
				break;
				
			case 56:
				setContentView(R.layout.large_nonaction_two);
				break;
				
			case 57:
				setContentView(R.layout.large_nonaction_four);
				break;
			case 58:
				setContentView(R.layout.large_nonaction_five);
				break;
			case 59:
				setContentView(R.layout.large_nonaction_six);
				break;
			case 60:
				setContentView(R.layout.large_nonaction_seven);
				break;
			}
			// Must follow setContentView, since the lookups search the chosen layout; any id that
			// layout lacks yields null, so the null checks below decide which parts get filled.
			init();
			if(header != null)
			{
				// "NA", in any letter case, marks a missing value, and the layout's own text is
				// kept then.
				if(!push.header.equalsIgnoreCase("NA"))
					header.setText(push.header);
			}
			
			if(text != null)
			{
				if(!push.text.equalsIgnoreCase("NA"))
					text.setText(push.text);
			}
			
			if(time != null)
			{
				if(!Long.toString(push.time).equalsIgnoreCase("NA"))
					time.setText(Long.toString(push.time));
			}
			if(icon != null)
			{
				// An image url other than "NA" only switches on the bundled app_icon drawable; the
				// url itself is not loaded here.
				if(!push.imageurl.equalsIgnoreCase("NA"))
					icon.setImageResource(R.drawable.app_icon);
			}
			
			
			if(action1 != null)
			{
				if(push.actions != null && push.actions.size() > 0) action1.setText(push.actions.get(0).content);
				// a push without this action has no word for it (and nothing to do on a tap): hidden
				else action1.setVisibility(View.GONE);
				action1.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// Index 0 of the action list is the action whose content labels this
						// button.
						not_action = (NotificationActions) push.actions.toArray()[0];
	  
						if(not_action.action_type.equalsIgnoreCase("storeurl") || not_action.action_type.equalsIgnoreCase("url") || not_action.action_type.equalsIgnoreCase("custom"))
						  {
							String url = not_action.redirection_url;
							if (!url.startsWith("http://") && !url.startsWith("https://"))
							   url = "http://" + url;
							
						    Intent intent = new Intent("android.intent.action.VIEW").setData(Uri.parse(url));
						    startActivity(intent); 
						  }
						  else if(not_action.action_type.equalsIgnoreCase("share"))
						  {
							  // Hands the action's content and its redirection_url to the shared
							  // sharing helper.
							  Utility.shareData(getApplicationContext(), not_action.content, not_action.redirection_url);
						  }
						  else if(not_action.action_type.equalsIgnoreCase("deeplink"))
						  {
							  // For a deeplink, redirection_url holds a fully qualified activity
							  // class name, started as an explicit intent in this app's package.
							  Intent intent = new Intent().setClassName(EventDesktopNotification.this,not_action.redirection_url);
							  startActivity(intent);
						  }
							
							
					}
				});
				
			}
			
			if(action2 != null)
			{
				// The second button uses index 1, so it is shown only when the push has at least
				// two actions.
				if(push.actions != null && push.actions.size() > 1) action2.setText(push.actions.get(1).content);
				else action2.setVisibility(View.GONE);
				action2.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						
						// Same dispatch as the first button, applied to the second action.
						not_action = (NotificationActions) push.actions.toArray()[1];
					
						if(not_action.action_type.equalsIgnoreCase("storeurl") || not_action.action_type.equalsIgnoreCase("url") || not_action.action_type.equalsIgnoreCase("custom"))
						  {
							String url = not_action.redirection_url;
							if (!url.startsWith("http://") && !url.startsWith("https://"))
							   url = "http://" + url;
							
						    Intent intent = new Intent("android.intent.action.VIEW").setData(Uri.parse(url));
						    startActivity(intent); 
						  }
						  else if(not_action.action_type.equalsIgnoreCase("share"))
						  {
							  Utility.shareData(getApplicationContext(), not_action.content, not_action.redirection_url);
						  }
						  else if(not_action.action_type.equalsIgnoreCase("deeplink"))
						  {
							  
							  Intent intent = new Intent().setClassName(EventDesktopNotification.this,not_action.redirection_url);
							    startActivity(intent);
						  }
					    
					
					}
				});
			}
			
				
				
			}		
		}
		
	}
	

	
	/**
	 * Returns null instead of throwing when the JSON is malformed or does not fit Push, so callers
	 * must check for null.
	 */
	public Push getDesktopObject(String json)
	{
		com.google.gson.Gson gson = new com.google.gson.Gson();
		Push desktop_not = null;
		try
		{
			 desktop_not = gson.fromJson(json.toString(), Push.class);
		}catch(Exception e)
		{}
		
		return desktop_not;
	}
	
	
	/**
	 * Linear scan that returns the first entry whose action_type equals type ignoring case, or
	 * null if none matches or the list is empty; the list itself must not be null.
	 */
	public LandingPage getLandingPage(ArrayList<LandingPage> not_action, String type)
	{
// FOR LANDING PAGE
		for(int i=0; i< not_action.size(); i++)
		{
			if(not_action.get(i).action_type.equalsIgnoreCase(type))
			{
				return not_action.get(i);
			}
		}
		return null;
	}
	
	/**
	 * Looks up the views by ids shared across the layouts; a field becomes null when the current
	 * layout has no view with that id.
	 */
	private void init()
	{
		header = (TextView) findViewById(R.id.tv_header);
		text = (TextView) findViewById(R.id.tv_header_desc);
		time = (TextView) findViewById(R.id.tv_time);
		icon =(ImageView) findViewById(R.id.iv_credits);
		action1 = (TextView) findViewById(R.id.tv_action1);
		action2 = (TextView) findViewById(R.id.tv_action2);
	}
}
