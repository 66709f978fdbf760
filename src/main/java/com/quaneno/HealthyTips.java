/*
 * A fragment that shows a list of health tips. The "from" argument picks where the tips come from:
 * "myStuff" reads saved tips from the local TipsDaoImpl store, and "HealthyTips" uses a cached
 * server response or asks the server. Server replies come back through IResponseUpdater into
 * initServerData and then loadData, which refills the shared tipsList that HealthyTipsAdapter
 * reads on every call. Row actions save a tip to the database (favourite), open ShareTipsPrompt
 * (share), open HealthyTipsPrompt on a long press in "myStuff" mode and handle its result in
 * onActivityResult, or, in "NewTips" mode, report the tip as read. Most collaborators are created
 * in initView, which runs 200 ms after onCreateView, so they stay null until then.
 */
package com.quaneno;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.dravavik.bledemo.dravavik.FileReadWrite;
import com.dravavik.bledemo.dravavik.MyLogger;
import com.dravavik.bledemo.dravavik.Utils;
import com.dravavik.bledemo.mevolife.IResponseUpdater;
import com.dravavik.social.CacheSharedData;
import com.dravavik.social.HealthyTipsPrompt;
import com.dravavik.social.LoginAuthenticator;
import com.dravavik.social.ShareHandler;
import com.dravavik.userlogin.UserDetailEntity;
import com.dravavik.userlogin.VolleyClient;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment class for showing the list of healthy tips.
 */
public class HealthyTips extends Fragment implements IResponseUpdater {

	/**
	 * Id of the tip last picked for saving or deleting. checkTipExistance compares against this
	 * field, so the favourite click and onActivityResult assign it before calling that method.
	 */
	long id;
	String json;
	/**
	 * Backing list for the adapter, which reads this field on every call. loadData refills it in
	 * place, while initView and onActivityResult may swap in a new list from the database.
	 */
	ArrayList<HealthyTipsEntity> tipsList;
	TipsDaoImpl tipsDB;
	Gson gson;
	LinearLayout noData;
	View v;
	ListView tipsView;
	/**
	 * Stays -1 until a "NewTips" row click sets it from the tag on that row's read text.
	 */
	int currentPosition = -1;
	HealthyTipsAdapter adapter;
	LoginAuthenticator authentication;
	ImageView tipscard;
	View shareView;
	CacheSharedData cacheData;
	VolleyClient client;
	LayoutInflater inflaterAdapter;
	/**
	 * Set through setListener. The "NewTips" row click calls it, so it has to be set before that
	 * mode is used.
	 */
	successfullTipCallback successCallback;
	Animation push_out, pushup;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {

		// Inflated with attachToRoot false because the fragment manager adds the returned view to
		// the container itself.
		final View v = inflater.inflate(R.layout.healthytips, container, false);
		authentication = new LoginAuthenticator(getActivity());
		Utils.setstatusBarColor(R.color.healthytips_header_status,
				getActivity());
		adapter = new HealthyTipsAdapter(getActivity());
		tipsView = (ListView) v.findViewById(R.id.lv_tipsList);
		// bound here, as the activity's tips may arrive before the delayed initView
		noData = (LinearLayout) v.findViewById(R.id.tv_no_data);
		// Starts empty so the adapter can report zero rows if it is asked before initView runs.
		tipsList = new ArrayList<HealthyTipsEntity>();

		// Defers initView by 200 ms. If the fragment has been detached by then, getActivity
		// returns null and setup is skipped.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				Activity activity = getActivity();
				if (activity == null)
					return;

				// The Handler belongs to the main thread that runs onCreateView, so this already
				// runs on the UI thread and runOnUiThread runs initView at once.
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						initView(v);
					}
				});
			}
		}, 200);
		return v;
	}

	public void setListener(successfullTipCallback callback) {
		successCallback = callback;
	}

	/**
	 * Functional view call to initialize the view
	 * 
	 * @param view - Parent view of the layout
	 */
	private void initView(View view) {

		shareView = null;
		cacheData = new CacheSharedData(getActivity());
		inflaterAdapter = getActivity().getLayoutInflater();
		client = new VolleyClient(getActivity(),
				HealthyTips.this);
		tipscard = (ImageView) view.findViewById(R.id.tipscard);
		// The adapter is attached only here, so the list shows nothing before the delayed setup.
		tipsView.setAdapter(adapter);
		tipsDB = new TipsDaoImpl(getActivity());
		gson = new Gson();
		push_out = AnimationUtils.loadAnimation(getActivity(),
				R.anim.push_left_out);
		pushup = AnimationUtils.loadAnimation(getActivity(),
				R.anim.push_up);

		// Chains the animations: when a row finishes sliding out with push_out, the whole list
		// plays pushup.
		push_out.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				tipsView.startAnimation(pushup);

			}
		});
		
		// Any exception in this block is swallowed, including missing arguments or a missing
		// "from" key, and the list is then left as it was.
		try {
			if (getArguments().getString("from").equalsIgnoreCase("myStuff")) {
				tipsList = tipsDB.getAllTips();
				// When the database holds no saved tips, the empty-state view replaces the list.
				if (!(tipsList.size() > 0)) {
					noData.setVisibility(View.VISIBLE);
					tipsView.setVisibility(View.GONE);
				}
			} else if (getArguments().getString("from").equalsIgnoreCase("HealthyTips")) {

				MyLogger.println("<<<< tips getting 0000 : " + cacheData.getCacheTips());

				// Any cached value other than "NA" is parsed directly with no network call.
				// Otherwise a request is sent with the user's email, tagged "HealthTips" so that
				// onServerResponseSuccess routes the reply to caching and parsing.
				if(!cacheData.getCacheTips().equalsIgnoreCase("NA")) {
					initServerData(cacheData.getCacheTips());
				} else {
					client.makeRequest("http://srv.tipsapp.example/api/v3.0/getHealthTips",
							Utils.getSingleKeyJson("email",
									UserDetailEntity.getInstance(getActivity())
											.getEmail()), "HealthTips", false,
							VolleyClient.PromptTypes.CircleWithBackground, "");
				}
			}
		}catch (Exception e) {
		}
		// Refreshes rows for the "myStuff" path, which replaced tipsList without going through
		// loadData.
		adapter.notifyDataSetChanged();
	}


	/**
	 * From API 11 on, this loads nextAnim when the superclass supplies no animation. It puts the
	 * fragment's view on a hardware layer while the animation runs and returns it to no layer when
	 * the animation ends.
	 */
	@Override
	public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
		Animation animation = super.onCreateAnimation(transit, enter, nextAnim);
		if (Build.VERSION.SDK_INT >= 11) {
			if ((animation == null) && (nextAnim != 0)) {
				animation = AnimationUtils.loadAnimation(getActivity(), nextAnim);
			}
			if (animation != null) {
				View view = getView();
				view.setLayerType(View.LAYER_TYPE_HARDWARE, null);
				animation.setAnimationListener(new Animation.AnimationListener() {
					@Override
					public void onAnimationStart(Animation animation) {
					}
					@Override
					public void onAnimationRepeat(Animation animation) {
					}
					@Override
					public void onAnimationEnd(Animation animation) {
						View view = getView();
						view.setLayerType(View.LAYER_TYPE_NONE, null);
					}
				});
			}
		}

		return animation;
	}

	/**
	 * Call back method once the activity result is available.
	 * @param requestCode - requestCode for operation
	 * @param resultCode - resultCode of the operation
	 * @param data - Intent data if available.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		try {
			// A null intent or missing extras throws here, and the catch below drops the whole
			// result.
			int position = data.getExtras().getInt("position");

			// Request code 100 comes from the long-press prompt opened in "myStuff" mode.
			if (requestCode == 100) {
				if (resultCode == Activity.RESULT_OK) {
					MyLogger.println("<<<< tips already saved 0000 : " + id
							+ " json : " + tipsList.get(position));

					id = tipsList.get(position).getId();
					// Makes a Gson round trip so that tips is a separate entity with the same
					// fields as the list item.
					json = gson.toJson(tipsList.get(position));

					HealthyTipsEntity tips = gson.fromJson(json,
							HealthyTipsEntity.class);

					// In "myStuff" mode, RESULT_OK deletes the tip, stores deleteTips' return
					// value in id and reloads the list. Other modes save the tip unless its id is
					// already stored.
					if (getArguments().getString("from").equalsIgnoreCase("myStuff")) {
						id = tipsDB.deleteTips(tips, true);
						tipsList = tipsDB.getAllTips();
						adapter.notifyDataSetChanged();
					} else {
						if (checkTipExistance()) {
							Utils.showToast(
									getActivity(),
									getResources().getString(
											R.string.tip_downloaded_toast));
						} else {
							onSaveClick(tips);
							
						}
					}
				}

				// RESULT_CANCELED from the same prompt opens the share prompt for that row with
				// request code 123, which is the same thing the row's share button does.
				if (resultCode == Activity.RESULT_CANCELED) {

					int viewPos = data.getIntExtra("position", 0);
					HealthyTipsEntity entity = (HealthyTipsEntity) adapter
							.getItem(viewPos);
					MyLogger.println("<<<< tip to share is : " + entity.toString());
					Intent intent = new Intent(getActivity(), ShareTipsPrompt.class);
					intent.putExtra("tip", entity.getDesc());
					intent.putExtra("title", entity.getTitle());
					intent.putExtra("viewPositon", viewPos);
					intent.putExtra("tip", entity.getDesc());
					intent.putExtra("viewPositon", viewPos);
					startActivityForResult(intent, 123);
				}
			}
		} catch (Exception e) {
		}

	}

	/**
	 * Starts the TipsProgressBar activity and then inserts straight away. startActivity returns at
	 * once, so the insert does not wait for that screen.
	 */
	protected void onSaveClick(HealthyTipsEntity tips) {
		Intent i = new Intent(getActivity(), TipsProgressBar.class);
		startActivity(i);
		tipsDB.insertTip(tips, true);
	}

	/**
	 * Reads every saved tip from the database on each call and scans them for one whose id equals
	 * the id field. It returns false when nothing is saved.
	 */
	protected boolean checkTipExistance() {
		ArrayList<HealthyTipsEntity> allTips = tipsDB.getAllTips();
		for (int i = 0; i < allTips.size(); i++) {
			MyLogger.println("<<<< tips already saved checking : " + id
					+ " json : " + allTips.get(i).getId());
			if (id == allTips.get(i).getId()) {
				MyLogger.println("<<<< tips already saved 1111 : " + id
						+ " json : " + allTips.get(i).getId());
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Appends 15 sample tips titled "Title Sample 1" to "Title Sample 15". No ids are set on them.
	 */
	public void initDummyData(){
		for (int i = 1; i <= 15; i++) {
			HealthyTipsEntity tips = new HealthyTipsEntity();
			tips.setTitle("Title Sample "+i);
			tips.setDesc("This is the second line description no "+i);
			tipsList.add(tips);
		}
	}

	/**
	 * Caches a row's child views. getView stores it as the row's tag so a recycled row skips the
	 * findViewById lookups.
	 */
	public static class HealthyViewHolder {
		TextView title, desc1;
		LinearLayout mainLayout, ln_tipsLayout, layout_read, cb_selection;
		public ImageView share;
        public ImageView favourite;
		TextView readthis_text;
	}

	/**
	 * Row views for tipsList. The adapter keeps no copy of the data, so refilling or replacing the
	 * outer list and then calling notifyDataSetChanged is enough to update it.
	 */
	class HealthyTipsAdapter extends BaseAdapter {

		Activity activity;
		int[] colorList = { R.color.mevo_pink, R.color.mevo_orange,
				mig.mebase.handler.R.color.deep_white, R.color.mevo_green_tips };
		HealthyViewHolder holder = null;
		int counter = 0;

		public HealthyTipsAdapter(Activity activity) {
			this.activity = activity;
		}

		@Override
		public int getCount() {
			MyLogger.println("<<<< tips new count : " + getArguments().getString("from") + " === " + tipsList.size());
			return tipsList.size();
		}

		@Override
		public Object getItem(int pos) {
			return tipsList.get(pos);
		}

		@Override
		public long getItemId(int pos) {
			return 0;
		}

		/**
		 * Inflating and mode-specific visibility happen only when a row is first created. Text,
		 * tags and all listeners are rebound on every call, because a recycled row may now show a
		 * different position.
		 */
		@Override
		public View getView(final int position, View rowView, ViewGroup parent) {
			holder = null;
			if (rowView == null) {
				rowView = inflaterAdapter.inflate(R.layout.healthytips_format,
						parent, false);
				MyLogger.println("<<<< tips get arguement : " + getArguments().getString("from"));
				holder = new HealthyViewHolder();
				holder.ln_tipsLayout = (LinearLayout) rowView.findViewById(R.id.ln_tipsLayout);
				holder.title = (TextView) rowView.findViewById(R.id.tv_tipsTitle);
				holder.desc1 = (TextView) rowView.findViewById(R.id.tv_tipsDesc1);
				holder.mainLayout = (LinearLayout) rowView.findViewById(R.id.ln_tipsLayout);
				holder.favourite = (ImageView) rowView.findViewById(R.id.iv_favourite);
				holder.share = (ImageView) rowView.findViewById(mig.mebase.handler.R.id.iv_share);
				holder.readthis_text = (TextView) rowView.findViewById(R.id.readthis_text);
				holder.layout_read = (LinearLayout) rowView.findViewById(R.id.layout_read);
				holder.cb_selection = (LinearLayout) rowView.findViewById(R.id.cb_selection);

				SpannableString content = new SpannableString(
						activity.getResources()
								.getString(R.string.tips_readthis));
				// Underlines the whole "read this" string, from index 0 to its length.
				content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
				holder.readthis_text.setText(content);
				holder.readthis_text.setTag(position);
				try {
				if (getArguments().getString("from").equalsIgnoreCase(
						"myStuff")) {
					holder.favourite.setVisibility(View.GONE);
					holder.layout_read.setVisibility(View.GONE);
				} else if (getArguments().getString("from").equalsIgnoreCase("HealthyTips")) {
					holder.favourite.setVisibility(View.VISIBLE);
				} else if (getArguments().getString("from").equalsIgnoreCase("ReadTips")){
					holder.favourite.setVisibility(View.GONE);
					holder.layout_read.setVisibility(View.GONE);
				}
				} catch (Exception ie) {
				}
				
				rowView.setTag(holder);
			} else {
				holder = (HealthyViewHolder) rowView.getTag();
			}
			// The tag is refreshed on every bind so that a long press reads the row's current
			// position.
			holder.mainLayout.setTag(position);
			final HealthyTipsEntity tipsEntity = tipsList.get(position);
			
			// Stores the row view on the selection area so its click handler can reach the row's
			// holder through the row's tag.
			holder.cb_selection.setTag(rowView);
			
		
			holder.mainLayout.setOnLongClickListener(new View.OnLongClickListener() {

				@Override
				public boolean onLongClick(View v) {
					int pos = (Integer) v.getTag();

					// Users who are not registered get no prompt. Returning false leaves the press
					// unconsumed.
					if (!authentication.isUserRegisterd())
						return false;

					final HealthyTipsEntity tipsEntity = tipsList.get(pos);
					shareView = v;
					MyLogger.println("<<<< long press : " + pos);

					if (getArguments().getString("from").equalsIgnoreCase("myStuff")) {
						
						final Intent intent = new Intent(getActivity(),
								HealthyTipsPrompt.class);
						intent.putExtra("from", getArguments().getString("from"));
						// The position is passed as a String extra. onActivityResult later reads
						// the "position" extra from the result intent.
						intent.putExtra("position", String.valueOf(pos));
						startActivityForResult(intent, 100);
					}

					return false;
				}
			});
			
			holder.cb_selection.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					MyLogger.println("<<<< tips checked state is : " + v.getTag().toString() + " ===  " + tipsEntity.toString());

					final View mainView = (View) v.getTag();
					HealthyViewHolder holder = (HealthyViewHolder) mainView.getTag();
					TextView readthis_text = holder.readthis_text;
					// Only "NewTips" mode acts on this click. It posts the email and tip id tagged
					// "ReadTipsUpdate", hands the tip to the callback and slides the row out, and
					// the end of that slide-out starts pushup on the list.
					if (getArguments().getString("from").equalsIgnoreCase("NewTips")) {
						try {
							currentPosition = Integer.parseInt(readthis_text.getTag().toString());

							JSONObject json = new JSONObject();
							json.put("email",
									UserDetailEntity.getInstance(
											getActivity()).getEmail());
							json.put("id", tipsEntity.getId());
							client.makeRequest(
									"http://srv.tipsapp.example/api/v3.0/updateTipReadStatus",
									json.toString(), "ReadTipsUpdate", false,
									VolleyClient.PromptTypes.None,
									"Updating tips");
							MyLogger.println("<<<< tips detach 0000 : " + tipsEntity.getId()
									+ tipsEntity.getTitle() + " ==== " + json.toString());
							successCallback.onSuccess(tipsEntity);
							mainView.startAnimation(push_out);
						} catch (Exception e) {
						}
					}
				}
			});

			holder.title.setText(tipsEntity.getTitle());
			holder.desc1.setText(tipsEntity.getDesc());
			holder.favourite.setTag(holder);
			holder.favourite.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					// position is captured when the row is bound, so the click saves the tip that
					// row showed at that time.
					id = tipsList.get(position).getId();
					json = gson.toJson(tipsList.get(position));
					HealthyTipsEntity tips = gson.fromJson(json, HealthyTipsEntity.class);
					if (checkTipExistance()) {
						Utils.showToast(getActivity(),
								getResources().getString(R.string.tip_downloaded_toast));
					} else {
						((ImageView) v).setImageResource(R.drawable.recipefav_newdb);
						onSaveClick(tips);
						
					}

				}
			});
			holder.share.setTag(rowView);
			holder.share.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					HealthyTipsEntity entity = (HealthyTipsEntity) adapter
							.getItem(position);
					MyLogger.println("<<<< tip to share is : " + entity.toString());
					Intent intent = new Intent(getActivity(),
							ShareTipsPrompt.class);
					intent.putExtra("tip", entity.getDesc());
					intent.putExtra("title", entity.getTitle());
					intent.putExtra("viewPositon", position);
					intent.putExtra("tip", entity.getDesc());
					intent.putExtra("viewPositon", position);
					startActivityForResult(intent, 123);
				}
			});

			
			// The icon shows whether this tip's id is already in the database, which makes each
			// bind read the stored tips.
			if (isExistance(tipsList.get(position).getId())) {
				holder.favourite.setImageResource(R.drawable.recipefav_newdb);
			} else if (!isExistance(tipsList.get(position).getId()))
			{
				holder.favourite.setImageResource(R.drawable.ready_download);
			}
			return rowView;

		}
	}

	@Override
	public void onServerResponseSuccess(String type, String response) {
		MyLogger.println("<<<< tips getting from server is : " + type + " === " + response);
		if (type.equalsIgnoreCase("HealthTips")) {

			if (response != null) {
				// Cached before parsing, so the next "HealthyTips" open takes the cached branch in
				// initView without a request.
				cacheData.setCacheTips(response);
				initServerData(response);
			}
		}
		
		else if (type.equalsIgnoreCase("ReadTipsUpdate")) {
			// nothing to do after the read status update
		}

	}

	/**
	 * Expects a JSON array of tip objects. A reply like [{...},{...}] gives two entities, and
	 * loadData then sees tipsList itself and skips the copy. If the array cannot be parsed, the
	 * list is left untouched. If an element fails, the tips parsed before it remain.
	 */
	private void initServerData(String jsonResponse) {
		JSONArray jsonArray;
		try {
			jsonArray = new JSONArray(jsonResponse);
			if (tipsList != null)
				tipsList.clear();

			Gson gson = new Gson();
			for (int i = 0; i < jsonArray.length(); i++) {
				HealthyTipsEntity tip = gson.fromJson(jsonArray.get(i)
						.toString(), HealthyTipsEntity.class);
				tipsList.add(tip);
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		loadData(tipsList);
	}

	/**
	 * Function to load the data into list view
	 * 
	 * @param newlist
	 *            - List of tips entity to show in the list.
	 */
	public void loadData(ArrayList<HealthyTipsEntity> newlist) {
		
		// A null newlist throws here.
		MyLogger.println("<<<< tips new adapter newlist 0000 : " + newlist.size());
		// the list passed in may be tipsList itself; clearing it then would lose the data
		if(tipsList!=null && tipsList != newlist){
			tipsList.clear();
			tipsList.addAll(newlist);
		}
		
		// Only the empty-state view is toggled here, and the list view's own visibility is not
		// changed.
		if (tipsList != null && tipsList.size() > 0){
			MyLogger.println("<<<< tips new adapter newlist 2222 : " + getArguments().getString("from"));
			noData.setVisibility(View.GONE);
		} else {
			MyLogger.println("<<<< tips new adapter newlist 3333 : " + getArguments().getString("from"));
			noData.setVisibility(View.VISIBLE);
		}
		
		// adapter can be null only when this runs before onCreateView has created it.
		if (adapter != null) {
			MyLogger.println("<<<< tips new adapter newlist 1111 : " + getArguments().getString("from"));
			adapter.notifyDataSetChanged();
		}
		
	}

	@Override
	public void onServerResponseError(String error, String msg) {

	}

	/**
	 * Receives a tip once it has been reported as read in "NewTips" mode.
	 */
	public interface successfullTipCallback {
		public void onSuccess(HealthyTipsEntity entity);
	}

	/**
	 * Same scan as checkTipExistance, but for an id passed in instead of the id field.
	 */
	protected boolean isExistance(long id) {
		ArrayList<HealthyTipsEntity> list = new ArrayList<HealthyTipsEntity>();
		list = tipsDB.getAllTips();
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i).getId() == id) {
				return true;
			}
		}

		return false;
	}

	/**
	 * Renders the view into the ScreenShot/Screen.png file and then shares that fixed path through
	 * ShareHandler. Any failure is only printed and logged.
	 */
	private void share(View view) {
		try {
			MyLogger.println("<<<< screenshot 0000 : " + view);
			File path = saveScreenShort(view);
			File file = new File(FileReadWrite.getFolderPath(getActivity())
					+ "/" + "ScreenShot" + "/" + "Screen.png");
			MyLogger.println("<<<< screenshot 1111 : " + file);
			ShareHandler share = new ShareHandler(getActivity(), "15");
			share.share(Uri.fromFile(file));
		} catch (Exception e) {
			e.printStackTrace();
			MyLogger.println("<<<< screenshot exception is : " + e);
		}

	}

	/**
	 * Draws the view to a bitmap, encodes it with Utils and writes it as Screen.png under the
	 * ScreenShot folder. The returned File is the base folder, not the image, so share builds the
	 * image path itself.
	 */
	public File saveScreenShort(View view) {

		File path = null;
		String folderPath = FileReadWrite.getFolderPath(getActivity());
		Bitmap bmp = getBitmapFromView(view);
		String bmpEncoded = Utils.getEncodedImage(bmp);
		FileReadWrite fr = new FileReadWrite(getActivity());
		fr.writeImageFile(getActivity(), bmpEncoded, "ScreenShot",
				"Screen.png");
		path = new File(folderPath);
		return path;
	}

	/**
	 * Returns an ARGB_8888 bitmap the size of the view, painted with the view's background (or
	 * white when it has none) and then the view itself. The scaling factor is the height divided
	 * by itself, which is 1 for any non-zero height. A zero-sized view makes Bitmap.createBitmap
	 * throw.
	 */
	public static Bitmap getBitmapFromView(View view) {
		int origionalHeight = view.getHeight();
		int origionalWidth = view.getWidth();

		Bitmap returnedBitmap;
		Canvas canvas;

		float scalingFactor;
		int scaledWidth, scaledHeight;

		scalingFactor = (origionalHeight / (float) origionalHeight);

		scaledWidth = (int) (scalingFactor * origionalWidth);
		scaledHeight = (int) (scalingFactor * origionalHeight);

		returnedBitmap = Bitmap.createBitmap(scaledWidth, scaledHeight,
				Bitmap.Config.ARGB_8888);
		canvas = new Canvas(returnedBitmap);

		Drawable bgDrawable = view.getBackground();

		if (bgDrawable != null)
			bgDrawable.draw(canvas);
		else {
			canvas.drawColor(Color.WHITE);
		}

		canvas.save();
		canvas.scale(scalingFactor, scalingFactor);
		view.draw(canvas);
		canvas.restore();
		return returnedBitmap;
	}
	
	@Override
	public void onDetach() {
		
		// Uses reflection to set the support Fragment's private mChildFragmentManager field to
		// null before the normal detach. If the field is missing or cannot be accessed, the error
		// is only printed and detach goes on.
		try {
			Field childFragmentManager = Fragment.class
					.getDeclaredField("mChildFragmentManager");
			childFragmentManager.setAccessible(true);
			childFragmentManager.set(this, null);

		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
		super.onDetach();
	}
}
