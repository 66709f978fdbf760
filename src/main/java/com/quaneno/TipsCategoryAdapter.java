/*
 * Binds a list of tip categories to grid rows, keeping only the categories that match the tips
 * type given to the constructor and marking entries that are locked or new. When fetchedTileAds is
 * true, the grid reserves an extra slot for each ITEM_COUNT items, so getView and the click
 * handlers convert between grid positions and list indices by subtracting or adding position /
 * ITEM_COUNT. A click opens TipsActivityNew for the chosen category, unless both the category and
 * the premium feature are locked, in which case showPurchasePage opens the premium page.
 * unlockTips1 sends a purchase-count request through the VolleyClient, and its reply arrives in
 * onServerResponseSuccess, which reuses the intent and index saved by the last click.
 */
package com.quaneno;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mitano.RecipieDetail;
import com.pelnenex.GetPremiumStar;
import com.pelnenex.PremiumStar;
import com.pelnenex.PurchaseHandler;
import com.dravavik.bledemo.dravavik.MyLogger;
import com.dravavik.bledemo.mevolife.IResponseUpdater;
import com.dravavik.bledemo.utils.Util;
import com.dravavik.social.ImageLoader;
import com.dravavik.userlogin.UserDetailEntity;
import com.dravavik.userlogin.VolleyClient;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;

import java.util.ArrayList;

import org.json.JSONObject;

public class TipsCategoryAdapter extends BaseAdapter implements IResponseUpdater {
	Activity act;
	LayoutInflater inflaterAdapter;
	ArrayList<TipsCategoryEntity> adapterCategoryList;
	ImageLoader imageLoader;
	/**
	 * Grid position of the last clicked row, or -1 before any click; getView compares it with each
	 * position to choose the row background.
	 */
	int currentIndex = -1;
	public static final int TITLE_ID = 100;
	/**
	 * The intent and the entity saved by the last click, so that unlockTips1 and
	 * onServerResponseSuccess later act on that same category.
	 */
	Intent currentIntent;
	private boolean fetchedTileAds;
	int tileindex = 0;
	public static int ITEM_COUNT = 5;
	VolleyClient client;
	String tipstype;
	PurchaseHandler purchaseHandler;
	/**
	 * Set from a "Remaining" response to total minus unlocked, and lowered by one, never below
	 * zero, on each successful "UpdateCounter" reply.
	 */
	int REMAINING_COUNT = 0;
	TipsCategoryEntity clickedTips;
	/**
	 * Holds the row most recently bound by getView and is overwritten on every call.
	 */
	ViewHolder holder;

	public TipsCategoryAdapter(Activity act, String tipstype) {
		this.act = act;
		imageLoader = new ImageLoader(this.act);
		inflaterAdapter = act.getLayoutInflater();
		adapterCategoryList = new ArrayList<TipsCategoryEntity>();
		client = new VolleyClient(act, this);
		this.tipstype = tipstype;
		JSONObject payload = new JSONObject();
		try {
			payload.put("type", "tips");
			payload.put("boxid",	"NA");
		} catch (Exception e) {
		}
		tileindex = 0;
		MyLogger.println("1989 Tile Ads Enable = "	+ RecipieDetail.isTileAds);

			// Picks the premium feature that governs locking: "Food" in any letter case uses the
			// Food feature, and any other type uses Workout.
			if (tipstype.equalsIgnoreCase("Food"))
				purchaseHandler = new PurchaseHandler(act,
						PurchaseHandler.PremiumFeature.Food);
			else
				purchaseHandler = new PurchaseHandler(act,
						PurchaseHandler.PremiumFeature.Workout);

	}

	/**
	 * Replaces the list contents and refreshes the grid; if either list is null, nothing changes
	 * and no refresh is sent.
	 */
	public void setData(ArrayList<TipsCategoryEntity> getCategoryList) {

		if (this.adapterCategoryList != null && getCategoryList != null) {

			this.adapterCategoryList.clear();

			// A type of "NA" in any case keeps every category; otherwise a category is kept only
			// when its type equals tipstype ignoring case, so tipstype "food" keeps a "Food"
			// category and drops a "Workout" one.
			if (!tipstype.equalsIgnoreCase("NA")) {

				for (int i = 0; i < getCategoryList.size(); i++) {
					MyLogger.println("<<<<<1989 Tile Ads Enable 2=="+i+"===="+ tipstype.equalsIgnoreCase(getCategoryList.get(i).getType()));
					if (tipstype.equalsIgnoreCase(getCategoryList.get(i).getType())) {

						this.adapterCategoryList.add(getCategoryList.get(i));
					}
				}
			} else {
				this.adapterCategoryList.addAll(getCategoryList);
			}
			MyLogger.println("<<<<<1989 Tile Ads Enable 3= "
					+ this.adapterCategoryList);

			notifyDataSetChanged();
		}
	}

	@Override
	public int getCount() {
		// with tile ads, one extra slot follows every ITEM_COUNT items
		if (fetchedTileAds) {
			// For 12 items and ITEM_COUNT 5, k is 2 and the remainder 2 is nonzero, giving 15; for
			// 10 items the remainder is 0, giving 12.
			int k = adapterCategoryList.size() / ITEM_COUNT;
			if ((adapterCategoryList.size() % ITEM_COUNT) == 0) {
				return adapterCategoryList.size() + k;
			} else {
				return adapterCategoryList.size() + k + 1;
			}
		} else {
			return adapterCategoryList.size();
		}
	}
	
	@Override
	public Object getItem(int position) {
		
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		
		holder = null;
		// Reuses the holder cached in a recycled row's tag, and inflates the layout and looks up
		// the child views only when no row is available for reuse.
		if (convertView == null) {
			convertView = inflaterAdapter.inflate(R.layout.tips_grid_item,
					parent, false);
			holder = new ViewHolder();
			
			holder.tips_layout = (RelativeLayout) convertView.findViewById(R.id.tips_layout);
			holder.categoryText = (TextView) convertView.findViewById(R.id.categoryText);
			holder.categoryIcon = (ImageView) convertView.findViewById(R.id.categoryIcon);
			holder.lockIcon = (ImageView) convertView.findViewById(R.id.iv_tipsLock);
			holder.tvNew = (TextView) convertView.findViewById(R.id.tvNew);
			holder.tvFree = (TextView) convertView.findViewById(R.id.tvFree);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		// Counts the tile slots before this position: with ITEM_COUNT 5, position 7 gives 1, so it
		// maps to list index 6.
		tileindex = position / ITEM_COUNT;
		MyLogger.println("1989<<<< setting grid adapter 1111 position : "+ position + "  tileindex= " + tileindex);
		if (fetchedTileAds) {
			holder.lockIcon.setTag(position - tileindex);
			// Positions 5, 10, 15 and so on are tile slots: they lose the row click listener and
			// show the lock icon in place of a category.
			if (((position % ITEM_COUNT) == 0) && position > 0) {

				String selector = "" + (position * tileindex + (TITLE_ID));

				holder.tips_layout.setOnClickListener(null);
				act.runOnUiThread(new Runnable() {
					@Override
					public void run() {
					}
				});

				holder.categoryIcon.setClickable(true);
				holder.lockIcon.setVisibility(View.VISIBLE);

			} else {
				// Ordinary positions reset the icon's click state, because a recycled row may have
				// been bound as a tile slot.
				holder.lockIcon.setBackgroundResource(R.drawable.tips_lock);
				holder.categoryIcon.setOnClickListener(null);
				holder.categoryIcon.setClickable(false);

				// The background is set only after a click has happened; the clicked row turns
				// dark grey and every other row takes the light colour.
				if (currentIndex != -1) {
					if (position == currentIndex) {
						MyLogger.println("<<<< setting grid adapter current index 0000 : "
								+ (position - tileindex));
						holder.tips_layout.setBackgroundColor(act.getResources()
								.getColor(R.color.grey_dark));
					} else {
						MyLogger.println("<<<< setting grid adapter current index 1111 : "
								+ (position - tileindex));
						holder.tips_layout.setBackgroundColor(act.getResources()
								.getColor(mig.mebase.handler.R.color.deep_white));
					}
				}

				TipsCategoryEntity tipsEntity = adapterCategoryList
						.get((position - tileindex));

				if(tipsEntity.isPurchaseStatus()){
					holder.tvFree.setVisibility(View.GONE);
				}else {
					holder.tvFree.setVisibility(View.GONE);
				}

				if (!tipsEntity.isPurchaseStatus()
						&& !purchaseHandler.isFeatureUnlocked()) {
					holder.lockIcon.setVisibility(View.VISIBLE);
				} else {
					holder.lockIcon.setVisibility(View.GONE);
				}

				//lock removed
				holder.lockIcon.setVisibility(View.GONE);

				 holder.categoryText.setText(tipsEntity.getCatName() + " (" + tipsEntity.getTotal()+ ")");

				 // The row tag stores the list index, and the click listener reads it back.
				 holder.tips_layout.setTag(position - tileindex);
				holder.categoryIcon.setTag(tipsEntity.getCatIcon());

				if (tipsEntity.getIsNew() != null
						&& tipsEntity.getIsNew().equals("true")) {
					holder.tvNew.setText("New");
					holder.tvNew.setVisibility(View.VISIBLE);
				} else {
					holder.tvNew.setVisibility(View.GONE);
				}

				imageLoader.DisplayImage(adapterCategoryList.get(
						(position - tileindex)).getCatIcon(), act,
						holder.categoryIcon, "TipsCategory");

				 holder.tips_layout.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View view) {
								currentIndex = -1;
								clickedTips = null;
								// The tag holds the list index; adding index / ITEM_COUNT turns it
								// back into a grid position for highlighting, so index 6 becomes 6
								// + 1 = 7.
								currentIndex = Integer.parseInt(view.getTag()
										.toString());
								clickedTips = adapterCategoryList
										.get(currentIndex);
								MyLogger.println("<<<<< cat name : "
										+ clickedTips.getCatName());
								currentIndex += currentIndex / ITEM_COUNT;
								currentIntent = new Intent(act,
										TipsActivityNew.class);
								currentIntent.putExtra("id",
										clickedTips.getId());
								currentIntent.putExtra("name",
										clickedTips.getCatName());

								MyLogger.println("Clicked Position is == "
										+ currentIndex);

								// A category is treated as locked only when it is not purchased
								// and the premium feature is not unlocked; otherwise the tips
								// screen opens at once.
								if(!clickedTips.isPurchaseStatus()
										&& !purchaseHandler.isFeatureUnlocked()){
									showPurchasePage();
								} else {
									act.startActivity(currentIntent);
								}

							// Refreshes the grid so that the row at the new currentIndex is drawn
							// highlighted.
							notifyDataSetChanged();
						}
					});

			}

		} else {

			// With no tile slots, the grid position and the list index are the same.
			holder.lockIcon.setTag(position);

			if (currentIndex != -1) {
				if (position == currentIndex) {
					MyLogger.println("<<<< setting grid adapter current index 0000 : "
							+ (position - tileindex));
				// The highlight colours depend on the dark-theme check: the dark theme uses fixed
				// hex colours, and the light theme uses colour resources.
				if(Util.isDaskTheme(act))	
					holder.tips_layout.setBackgroundColor(Color.parseColor("#5b5b5b"));
				else
					holder.tips_layout.setBackgroundColor(act.getResources()
										.getColor(R.color.grey_dark));
				} else {
					MyLogger.println("<<<< setting grid adapter current index 1111 : "
							+ (position - tileindex));
					if(Util.isDaskTheme(act)) 
					holder.tips_layout.setBackgroundColor(Color.parseColor("#000000"));
				else
					holder.tips_layout.setBackgroundColor(act.getResources()
						.getColor(mig.mebase.handler.R.color.deep_white));
				}
			}

		TipsCategoryEntity	tipsEntity = adapterCategoryList.get(position);

			if (!tipsEntity.isPurchaseStatus()
					&& !purchaseHandler.isFeatureUnlocked()) {
				holder.lockIcon.setVisibility(View.VISIBLE);
			} else {
				holder.lockIcon.setVisibility(View.GONE);
			}

			 holder.categoryText.setText(tipsEntity.getCatName()+" ("+tipsEntity.getTotal()+")");

			 holder.tips_layout.setTag(position);
			 holder.categoryIcon.setTag(tipsEntity.getCatIcon());

				if (tipsEntity.getIsNew() != null
						&& tipsEntity.getIsNew().equals("true")) {
					holder.tvNew.setText("New");
					holder.tvNew.setVisibility(View.VISIBLE);
				} else {
					holder.tvNew.setVisibility(View.GONE);
				}
				
				if(tipsEntity.isPurchaseStatus()){
					holder.tvFree.setVisibility(View.GONE);
				}else {
					holder.tvFree.setVisibility(View.GONE);
				}

			imageLoader.DisplayImage(adapterCategoryList.get(position)
					.getCatIcon(), act, holder.categoryIcon, "NA");
			holder.tips_layout.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					currentIndex = -1;
					clickedTips = null;
					// The index comes from the row tag, which was set to the bound position during
					// binding.
					currentIndex = Integer.parseInt(view.getTag().toString());
					clickedTips = adapterCategoryList.get(currentIndex);
					currentIntent = new Intent(act, TipsActivityNew.class);
					currentIntent.putExtra("id", adapterCategoryList.get(
							currentIndex).getId());
					currentIntent.putExtra("name", adapterCategoryList.get(
							currentIndex).getCatName());

					MyLogger.println("Clicked Position is == "
							+ adapterCategoryList.get(currentIndex).getId());

					// The lock check uses the entity captured when the row was bound, which is the
					// same entry as the one at the tag index.
					if (!tipsEntity.isPurchaseStatus()
							&& !purchaseHandler.isFeatureUnlocked()) {
						showPurchasePage();
					} else {
						act.startActivity(currentIntent);
					}

					notifyDataSetChanged();
				}
			});

		}

		return convertView;
	}

	static class ViewHolder {
		RelativeLayout tips_layout;
		TextView categoryText, tvNew, tvFree;
		ImageView categoryIcon, lockIcon;
		
	}

	/**
	 * Opens the premium page with a module code that differs for food and for every other type;
	 * the request code TITLE_ID (100) is what the host activity receives in onActivityResult.
	 */
	public void showPurchasePage() {
		Intent intent = new Intent(act, GetPremiumStar.class);

		if (tipstype.equalsIgnoreCase("food")) {
			intent.putExtra("receipePurchase_module", "17");
		} else {
			intent.putExtra("receipePurchase_module", "18");
		}

		act.startActivityForResult(intent, TITLE_ID);

	}

	@Override
	public void onServerResponseError(String caller, String error) {

	}

	/**
	 * Marks the last clicked category as purchased locally, then reports the unlock to the server
	 * under the caller tag "UpdateCounter", whose reply is handled in onServerResponseSuccess. It
	 * must run only after a click has set clickedTips, because it dereferences that field.
	 */
	public void unlockTips1() {
		clickedTips.setPurchaseStatus(true);
		MyLogger.println("Unlock clickedTips adsadoter");
		
		JSONObject jobj = null;
		try {
			jobj = new JSONObject();
			jobj.put("email", UserDetailEntity.getInstance(act).getEmail());
			jobj.put("boxid", "NA");
			jobj.put("productid", clickedTips.getId());
			jobj.put("type", "Tips");
		} catch (Exception e) {
			MyLogger.println("Event Excepton == " + e.getMessage());
		}
		client.makeRequest(
				"http://api.tracker.example/api/v3.0/updateFeaturePurchaseCount",
				jobj.toString(), "UpdateCounter", false, VolleyClient.PromptTypes.None, "");
	}

	/**
	 * Builds handlers for both features, but the result depends only on whether the Food feature
	 * is unlocked.
	 */
	private Boolean isPremiumUser() {
		PurchaseHandler storePurchaseHandler  = new PurchaseHandler(act,
				PurchaseHandler.PremiumFeature.Food);

		PurchaseHandler workoutPurchaseHandler = new PurchaseHandler(act,
				PurchaseHandler.PremiumFeature.Workout);
		
		if(storePurchaseHandler.isFeatureUnlocked())
			return true;
		else
		return false;
	}

	@Override
	public void onServerResponseSuccess(String caller, String response) {

		// Replies are routed by caller tag: "UpdateCounter" for unlock reports and "Remaining" for
		// the unlock quota.
		if (caller.equalsIgnoreCase("UpdateCounter")) {
			try {
				JSONObject jsonobj = new JSONObject(response);
				// A true status marks the entry purchased and launches the saved intent; a false
				// status opens the premium page with request code 100. Parse errors are swallowed
				// silently.
				if (jsonobj.getBoolean("status")) {

					if (currentIntent != null) {
						if (REMAINING_COUNT != 0)
							REMAINING_COUNT--;

						adapterCategoryList.get(currentIndex)
								.setPurchaseStatus(true);
						notifyDataSetChanged();
						act.startActivity(currentIntent);
					}

				} else {
					final Intent intent = new Intent(act, PremiumStar.class);
					intent.putExtra("receipePurchase_module", "15");
					act.startActivityForResult(intent, 100);
				}
			} catch (Exception e) {
			}
		} else if (caller.equalsIgnoreCase("Remaining")) {

			try {
				JSONObject object = new JSONObject(response);
				JSONObject tips = object.getJSONObject("tips");
				// For total 10 and unlocked 3, the count becomes 7; if a key is missing, the old
				// value stays and the error is only logged.
				REMAINING_COUNT = tips.getInt("total")
						- tips.getInt("unlocked");
			} catch (Exception e) {
				MyLogger.println("Exception at recipe = " + e.getMessage());

			}

		}

	}

}
