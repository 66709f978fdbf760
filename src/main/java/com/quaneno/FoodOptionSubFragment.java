/*
 * Shows up to eight food suggestions as tappable slots and logs the tapped one as a food entry.
 * setData stores the list and fills each slot's image and name, and the click listener turns a
 * tapped slot into a list index for saveFood. saveFood may first open a message prompt and a
 * meal-type prompt, each through startActivityForResult, and onActivityResult resumes saveFood
 * with the remembered clickedPosition. Once a meal type is set, the food's detail JSON goes
 * through FoodProcessor and is stored as a FoodAddedEntity. When the insert returns a positive row
 * id, the tracker screen opens and the host activity finishes a second later.
 */
package com.quaneno;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mitano.AddRecipePrompt;
import com.mitano.FoodSuggestionEntity;
import com.dravavik.bledemo.dravavik.SettingSharedData;
import com.dravavik.bledemo.dravavik.Utils;
import com.dravavik.social.ImageLoader;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;

import java.util.List;

public class FoodOptionSubFragment extends Fragment {


	/**
	 * Host activity saved in onAttach; it stays null if the context is not an Activity, and it is
	 * cast back to Activity to finish it after a food is logged.
	 */
	private Context mContext;

	View view;
	SettingSharedData settingShared;

	/**
	 * Slot n (1 to 8) pairs layout lnN, text nameN and image imageN, and maps to list index n-1 in
	 * both setData and the click listener.
	 */
	LinearLayout ln1,ln2,ln3,ln4,ln5,ln6,ln7,ln8,mainLayout;
	TextView name1,name2,name3,name4,name5,name6,name7,name8;
	ImageView image1,image2,image3,image4,image5,image6,image7,image8;

	ImageLoader loader;

	/**
	 * The list last given to setData; saveFood reads the tapped entry from it by slot index, so
	 * its order must match the order in which the slots were filled.
	 */
	List<FoodSuggestionEntity> suggestedFoodList;

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		if (context instanceof Activity) {
			mContext = (Activity) context;
		}
	}

	public FoodOptionSubFragment() {

	}

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_food_option_sub, container, false);
		// initView binds every slot field and listener, and setData depends on these fields being
		// set.
		initView(view);
		return view;
	}

	private void initView(View view) {

		// Also created again in saveFood, after the prompt setting has been read once from this
		// instance.
		settingShared = new SettingSharedData(getActivity());
		loader = new ImageLoader(getActivity());

		mainLayout = (LinearLayout)view.findViewById(R.id.optionMainLayout);
		ln1 = (LinearLayout)view.findViewById(R.id.layout1);
		ln2 = (LinearLayout)view.findViewById(R.id.layout2);
		ln3 = (LinearLayout)view.findViewById(R.id.layout3);
		ln4 = (LinearLayout)view.findViewById(R.id.layout4);
		ln5 = (LinearLayout)view.findViewById(R.id.layout5);
		ln6 = (LinearLayout)view.findViewById(R.id.layout6);
		ln7 = (LinearLayout)view.findViewById(R.id.layout7);
		ln8 = (LinearLayout)view.findViewById(R.id.layout8);

		name1 = (TextView)view.findViewById(R.id.tv_food_name1);
		name2 = (TextView)view.findViewById(R.id.tv_food_name2);
		name3 = (TextView)view.findViewById(R.id.tv_food_name3);
		name4 = (TextView)view.findViewById(R.id.tv_food_name4);
		name5 = (TextView)view.findViewById(R.id.tv_food_name5);
		name6 = (TextView)view.findViewById(R.id.tv_food_name6);
		name7 = (TextView)view.findViewById(R.id.tv_food_name7);
		name8 = (TextView)view.findViewById(R.id.tv_food_name8);

		image1 = (ImageView)view.findViewById(R.id.iv_food_image1);
		image2 = (ImageView)view.findViewById(R.id.iv_food_image2);
		image3 = (ImageView)view.findViewById(R.id.iv_food_image3);
		image4 = (ImageView)view.findViewById(R.id.iv_food_image4);
		image5 = (ImageView)view.findViewById(R.id.iv_food_image5);
		image6 = (ImageView)view.findViewById(R.id.iv_food_image6);
		image7 = (ImageView)view.findViewById(R.id.iv_food_image7);
		image8 = (ImageView)view.findViewById(R.id.iv_food_image8);

		// All eight slots share one listener, which tells them apart by view id.
		ln1.setOnClickListener(mClick);
		ln2.setOnClickListener(mClick);
		ln3.setOnClickListener(mClick);
		ln4.setOnClickListener(mClick);
		ln5.setOnClickListener(mClick);
		ln6.setOnClickListener(mClick);
		ln7.setOnClickListener(mClick);
		ln8.setOnClickListener(mClick);


	}

	/**
	 * Fills the slots from the first eight suggestions; a shorter list fills only its own slots.
	 * Any exception is printed and swallowed, so slots filled before the failure keep their new
	 * values.
	 */
	public void setData(final List<FoodSuggestionEntity> suggestList){
		try {

			// Stored before any view work, so taps use this list even if filling the slots fails
			// later.
			suggestedFoodList = suggestList;

			System.out.println("Suggest food list is = "+view+"=="+suggestList+"==="+suggestList.size());

			// Binds the views again when the slot fields are unset but a layout exists; if no
			// layout has been inflated yet, the first slot access throws and the catch below
			// swallows it, leaving only the stored list.
			if(image1 == null && view != null)
				initView(view);

			// Up to eight entries are shown, and entries past index 7 are ignored.
			if(suggestList != null && suggestList.size() > 0){

				for (int x = 0; x < Math.min(8, suggestList.size()); x++) {

					FoodSuggestionEntity suggetObj = suggestList.get(x);

					System.out.println("Suggest food list is = "+x+" << == >> "+suggetObj.getImage());

					// The tag holds the entry's image value; only the first slot asks the loader
					// for a MEDIUM image, the other seven ask for THUMB, and all use white_deep as
					// the placeholder.
					switch (x){

						case 0 :
							image1.setTag(suggetObj.getImage());
							loader.DisplayImage(suggetObj.getImage(), getActivity(), image1, "MEDIUM", R.drawable.white_deep);
							name1.setText(suggetObj.getFood());
							System.out.println("Name for 000 is == "+name1.getText());
							break;
						case 1 :
							image2.setTag(suggetObj.getImage());
							loader.DisplayImage(suggetObj.getImage(), getActivity(), image2, "THUMB", R.drawable.white_deep);
							name2.setText(suggetObj.getFood());
							break;
						case 2 :
							image3.setTag(suggetObj.getImage());
							loader.DisplayImage(suggetObj.getImage(), getActivity(), image3, "THUMB", R.drawable.white_deep);
							name3.setText(suggetObj.getFood());
							break;
						case 3 :
							image4.setTag(suggetObj.getImage());
							loader.DisplayImage(suggetObj.getImage(), getActivity(), image4, "THUMB", R.drawable.white_deep);
							name4.setText(suggetObj.getFood());
							break;
						case 4 :
							image5.setTag(suggetObj.getImage());
							loader.DisplayImage(suggetObj.getImage(), getActivity(), image5, "THUMB", R.drawable.white_deep);
							name5.setText(suggetObj.getFood());
							break;
						case 5 :
							image6.setTag(suggetObj.getImage());
							loader.DisplayImage(suggetObj.getImage(), getActivity(), image6, "THUMB", R.drawable.white_deep);
							name6.setText(suggetObj.getFood());
							break;
						case 6 :
							image7.setTag(suggetObj.getImage());
							loader.DisplayImage(suggetObj.getImage(), getActivity(), image7, "THUMB", R.drawable.white_deep);
							name7.setText(suggetObj.getFood());
							break;
						case 7 :
							image8.setTag(suggetObj.getImage());
							loader.DisplayImage(suggetObj.getImage(), getActivity(), image8, "THUMB", R.drawable.white_deep);
							name8.setText(suggetObj.getFood());
							break;
					}
				}

				// Requests a redraw of the whole container after the slots change.
				if(mainLayout != null)
					mainLayout.invalidate();


				System.out.println("Name for 111 is == "+name1.getText());

			}

		}catch (Exception e){

			// Errors are only printed; the method returns normally and callers get no signal.
			System.out.println("Exception here at === "+e.getMessage());

		}
	}

	View.OnClickListener mClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Reset first, so a tap on a view matching none of the eight ids leaves no stale
			// position; saveFood sets it again once it passes its range check.
			clickedPosition = -1;
			int id = v.getId();
			if(id == ln1.getId()){
				saveFood(0);
			}else if(id == ln2.getId()){
				saveFood(1);
			}else if(id == ln3.getId()){
				saveFood(2);
			}else if(id == ln4.getId()){
				saveFood(3);
			}else if(id == ln5.getId()){
				saveFood(4);
			}else if(id == ln6.getId()){
				saveFood(5);
			}else if(id == ln7.getId()){
				saveFood(6);
			}else if(id == ln8.getId()){
				saveFood(7);
			}
		}
	};

	/**
	 * Request code for the meal-type prompt; its result is handled in onActivityResult.
	 */
	private final int LogPromptFlag = 111;
	/**
	 * Slot index of the last tap that reached saveFood, kept so onActivityResult can resume that
	 * save after a prompt returns; -1 means none.
	 */
	int clickedPosition = -1;

	private void saveFood(int food_clicked_position) {

		// Taps on slots with no entry do nothing, e.g. slot 6 (index 5) when only four suggestions
		// were given.
		if(suggestedFoodList == null || food_clicked_position >= suggestedFoodList.size())
			return;

		System.out.println("Meal Type value is === "+FoodSearchNew.MEAL_TYPE);
		System.out.println("food option value s == "+settingShared.isSuggestionPromptEnabled());


		settingShared = new SettingSharedData(getActivity());
		clickedPosition = food_clicked_position;

		FoodSuggestionEntity clickedFood = suggestedFoodList.get(food_clicked_position);

		System.out.println("<<<< 0000 clicked food :  "+clickedFood.toString());

		// The message prompt needs a prompt text longer than five characters and the setting
		// turned on; it opens at most once per fragment instance because the flag is never
		// cleared, and after an OK result onActivityResult continues the save without it.
		if(!isMesagePromptShown && clickedFood.getPrompt() != null && clickedFood.getPrompt().length() > 5 && settingShared.isSuggestionPromptEnabled()) {
			isMesagePromptShown = true;
			Intent intent = new Intent(getActivity(), WaterCheatingPrompt.class);
			intent.putExtra("message", clickedFood.getPrompt());
			startActivityForResult(intent, PromptMessageCode);
			return;
		}

		// A meal type of zero or less means none is chosen yet, so it asks for one and stops;
		// onActivityResult stores the answer and calls saveFood again.
		if(FoodSearchNew.MEAL_TYPE <= 0){
			Intent intent = new Intent(getActivity(), AddRecipePrompt.class);
			intent.putExtra("from", "dashboardQuick");
			startActivityForResult(intent, LogPromptFlag);
			return;
		}

		// Without detail JSON nothing is logged and no screen changes.
		if(clickedFood.getFoodDetail() != null){

			System.out.println("aaaa ===bbb=== "+clickedFood.getFoodDetail());



			FoodProcessor process = new FoodProcessor(clickedFood.getFoodDetail().toString());
			// parse returns itself on success and null if the JSON could not be read.
			process = process.parse();

			// Time is stored in whole seconds by integer division, e.g. 12345 ms becomes 12; the
			// meal type is passed as text.
			FoodAddedEntity foodlogEntity = new FoodAddedEntity(clickedFood.getFood(), clickedFood.getCalories(), FoodSearchNew.MEAL_TYPE+"",System.currentTimeMillis()/1000);
			FoodAddedEntity.FoodNutrition nutritionObj = foodlogEntity.new FoodNutrition();

			// Serving size and unit come from the first quantity entry only, e.g. qty 1.5 and unit
			// cup give "1.5" and "cup".
			foodlogEntity.setServing_size(process.getQuantitylist().get(0).getQuantity() + "");
			foodlogEntity.setServing_size_unit(process.getQuantitylist().get(0).getQuantityUnit() + "");

			Utils.formatString(process.getCalorie().getCalorie());
			// Values are the raw strings from the public getNutrient, which yields "NA" when a
			// nutrient is absent or unreadable.
			String totalFat = String.valueOf(process.getNutrient(FoodProcessor.NutrientOptions.TotalFat).getValue());
			String totalProtein = String.valueOf(process.getNutrient(FoodProcessor.NutrientOptions.Protein).getValue());
			String carbohydrate = String.valueOf(process.getNutrient(FoodProcessor.NutrientOptions.TotalCarbohydrates).getValue());
			String sodium = String.valueOf(process.getNutrient(FoodProcessor.NutrientOptions.Sodium).getValue());
			String dietry = String.valueOf(process.getNutrient(FoodProcessor.NutrientOptions.DietaryFiber).getValue());
			String sugar = String.valueOf(process.getNutrient(FoodProcessor.NutrientOptions.Sugars).getValue());
			String cholestrol = String.valueOf(process.getNutrient(FoodProcessor.NutrientOptions.Cholesterol).getValue());
			String vitaminA = String.valueOf(process.getNutrient(FoodProcessor.NutrientOptions.VitaminA).getValue());
			String vitaminC = String.valueOf(process.getNutrient(FoodProcessor.NutrientOptions.VitaminC).getValue());
			String calcium = String.valueOf(process.getNutrient(FoodProcessor.NutrientOptions.Calcium).getValue());
			String saturatedFat = String.valueOf(process.getNutrient(FoodProcessor.NutrientOptions.SaturatedFat).getValue());
			String PolyUnsaturatedFat = String.valueOf(process.getNutrient(FoodProcessor.NutrientOptions.PolyunsaturatedFat).getValue());
			String MonoUnsaturatedFat = String.valueOf(process.getNutrient(FoodProcessor.NutrientOptions.MonounsaturatedFat).getValue());
			String TransFat = String.valueOf(process.getNutrient(FoodProcessor.NutrientOptions.TransFat).getValue());
			String Iron = String.valueOf(process.getNutrient(FoodProcessor.NutrientOptions.Iron).getValue());

			// Each setter runs only for a value shouldSetValue accepts, so rejected values leave
			// that nutrient unset.
			if(shouldSetValue(carbohydrate)) nutritionObj.setCarbohydrate(carbohydrate);
			if(shouldSetValue(totalProtein)) nutritionObj.setProtein(totalProtein);
			if(shouldSetValue(totalFat)) nutritionObj.setFat(totalFat);
			if(shouldSetValue(dietry)) nutritionObj.setFiber(dietry);
			if(shouldSetValue(sodium)) nutritionObj.setSodium(sodium);
			if(shouldSetValue(sugar)) nutritionObj.setSugar(sugar);
			if(shouldSetValue(cholestrol)) nutritionObj.setCholestrol(cholestrol);
			if(shouldSetValue(saturatedFat)) nutritionObj.setSaturatedFat(saturatedFat);
			if(shouldSetValue(PolyUnsaturatedFat)) nutritionObj.setPolyUnsaturatedFat(PolyUnsaturatedFat);
			if(shouldSetValue(MonoUnsaturatedFat)) nutritionObj.setMonoSaturatedFat(MonoUnsaturatedFat);
			if(shouldSetValue(TransFat)) nutritionObj.setTransFat(TransFat);
			if(shouldSetValue(Iron)) nutritionObj.setIron(Iron);
			if(shouldSetValue(vitaminA)) nutritionObj.setVitamineA(vitaminA);
			if(shouldSetValue(vitaminC)) nutritionObj.setVitamineC(vitaminC);
			if(shouldSetValue(calcium)) nutritionObj.setCalcium(calcium);
			foodlogEntity.setNutrition(nutritionObj);
			// The suggestion's id is stored on the entry as text.
			foodlogEntity.setFooduniqueId(clickedFood.getId()+"");

			long rowid = new FatToFitDB(getActivity()).inserFoodAdded(foodlogEntity, true, false, "foodOption");

			// Only a positive row id leads to the tracker screen; otherwise the user stays on this
			// screen.
			if(rowid > 0){

				Intent intent = new Intent(getActivity(), CaloriesTrackerMain.class);
				// CLEAR_TOP removes the activities above an existing tracker instance in the task
				// before that instance is shown.
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);


				// close the hosting activity shortly after the tracker screen is launched
				new Handler().postDelayed(new Runnable() {
					// Runs 1000 ms later on the thread that created the Handler, and mContext must
					// hold the host Activity by then.
					@Override
					public void run() {

						((Activity)mContext).finish();
					}
				},1000);
			}

		}

	}

	/**
	 * Request code for the message prompt, distinct from LogPromptFlag so onActivityResult can
	 * tell the two results apart.
	 */
	private final int PromptMessageCode = 112;
	/**
	 * Set once the message prompt has been opened and read only by saveFood.
	 */
	boolean isMesagePromptShown = false;

	/**
	 * Rejects null, empty strings and the text "null" in any letter case; any other text,
	 * including "NA", is accepted.
	 */
	private boolean shouldSetValue(String value){

		if(value != null && !value.equalsIgnoreCase("null") && value.length() > 0)
			return true;
		else
			return false;


	}


	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results other than RESULT_OK are ignored, and the tapped food stays unsaved.
		if (requestCode == LogPromptFlag) {
			if (resultCode == Activity.RESULT_OK) {
				// A missing mealtype extra becomes -1, so saveFood asks for the meal type again.
				FoodSearchNew.MEAL_TYPE = data.getIntExtra("mealtype",-1);
				saveFood(clickedPosition);
			}
		}else if(requestCode == PromptMessageCode){
			if(resultCode == Activity.RESULT_OK){

				// Same meal-type check as saveFood; the message prompt is skipped either way
				// because isMesagePromptShown is now true.
				if(FoodSearchNew.MEAL_TYPE <= 0){
					Intent intent = new Intent(getActivity(), AddRecipePrompt.class);
					intent.putExtra("from", "dashboardQuick");
					startActivityForResult(intent, LogPromptFlag);
				}else {
					saveFood(clickedPosition);
				}

			}
		}
	}
}
