/*
 * Shows a saved notification prompt in an activity with no title bar. On creation it reads the
 * pending notification JSON from app preferences and at once resets the stored value to "none", so
 * a saved notification is shown at most once. Gson turns the JSON into a Push, and its promptId
 * selects the variant: "1" hides the icon and sets header and text, while "2" does the same and
 * also shows the left border. A "none" value, JSON that can't be parsed, or any other id leaves
 * the inflated layout unchanged.
 */
package com.syrofen.megopush;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.syrofen.megopush.slave.db.AppPrefrences;
import com.syrofen.megopush.slave.downloader.util.ImageLoader;

import java.util.ArrayList;

public class TrialDesktopNotification extends Activity{

	Push push;
	private ImageLoader imageLoader;
	private TextView title,subtitle;
	private ImageView imageIcon;
	private View leftBorder;
	private LinearLayout parentLayout;


	private NotificationActions  action;


	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.promt);


		// The value must be read before it is overwritten with "none"; swapping these two lines
		// would discard the notification.
		String getNotificationData =AppPrefrences.getAppPrefrences().getDesktopNotification(this);
		AppPrefrences.getAppPrefrences().setDesktopNotification(this,"none");
		imageLoader = new ImageLoader(this);

		// The views must be bound before the switch below sets their text and visibility.
		initView();
		//CONVERT STRING JSON INTO TRIAL DESKTOP PUSH OBJECT
		if(!getNotificationData.equalsIgnoreCase("none"))
		{
			push = getDesktopObject(getNotificationData);
			// A switch on a String compares with equals, so "1" and "2" match exactly.
			if(push!=null)
			{
				//handle template according to its types
				switch (push.promptId)
				{
					case "1":
						imageIcon.setVisibility(View.GONE);
						title.setText(push.header);
						subtitle.setText(push.text);
						break;
					case "2":
						imageIcon.setVisibility(View.GONE);
						title.setText(push.header);
						subtitle.setText(push.text);
						leftBorder.setVisibility(View.VISIBLE);
						break;
				}}
		}
		parentLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

			}
		});

	}

	//JSON STRING TO TRIAL DESKTOP PUSH OBJECT
	public Push getDesktopObject(String jsonData)
	{
		Gson gson = new Gson();
		try
		{
			// Malformed JSON makes Gson throw, and the exception is caught, so callers get only a
			// Push or null.
			Push desktopObject= gson.fromJson(jsonData.toString(), Push.class);
			if(desktopObject!=null)
			{
				return desktopObject;
			}
			else
			{

				return null;
			}
		}catch(Exception exception){}

		return null;
	}

	/*Intilize all View*/
	private void initView() {
		title=(TextView)findViewById(R.id.title);
		subtitle=(TextView)findViewById(R.id.subTitle);
		imageIcon=(ImageView)findViewById(R.id.imageIcon);
		leftBorder=findViewById(R.id.leftBorder);
		parentLayout=(LinearLayout)findViewById(R.id.parentLayout);
	}


	/**
	 * A linear scan that returns the first entry whose action_type matches actionType ignoring
	 * case, so "OPEN" matches "open". It returns null when no entry matches or the list is empty.
	 */
	public LandingPage getLandingPage(ArrayList<LandingPage> landingPages, String actionType)
	{
		for(int count=0;count<landingPages.size();count++)
		{
			if(landingPages.get(count).action_type.equalsIgnoreCase(actionType))
			{
				return landingPages.get(count);
			}
		}

		return null;
	}
}
