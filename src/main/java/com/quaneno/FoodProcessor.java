/*
 * Reads one food's detail JSON text and exposes its category, serving quantities, calories,
 * nutrients and image. The constructor only stores the text, and parse must run before any getter.
 * parse fills the fields only after the whole read succeeds and then returns this; any failure
 * returns null instead. parse also keeps the raw nutrients object, which the public getNutrient
 * looks up by enum name on each call, while Nutrient, Quantity and Calorie are inner classes
 * holding the parsed pieces.
 */
package com.quaneno;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.dravavik.bledemo.dravavik.MyLogger;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FoodProcessor {

	@SerializedName("calories")
	private Calorie calorie;
	@SerializedName("w")
	private  ArrayList<Quantity> quantityList;
	@SerializedName("w")
	private ArrayList<Nutrient> nutrientsList;
	/**
	 * Default value until parse stores the image value.
	 */
	private String image  = "NA";
    private String categoryname;
	String foodresponse = "NA";
	/**
	 * The nutrients object set by parse and read by the public getNutrient; while it is null,
	 * lookups return the NA defaults.
	 */
	JSONObject nutrientObj = null;
	Gson gson;

	public FoodProcessor(String foodjsonres){
        this.foodresponse = foodjsonres;
        gson = new Gson();
    }

	public FoodProcessor parse(){
		ArrayList<Quantity> quantityList = new ArrayList<Quantity>();
		ArrayList<Nutrient> nuList = new ArrayList<Nutrient>();
		try {
			JSONObject object = new JSONObject(foodresponse);

			// optString returns an empty string when the key is absent, so a missing category does
			// not stop the parse.
			categoryname = object.optString("category");
			// Unlike the category, a missing quantity array makes the loop throw, so parse returns
			// null.
			JSONArray quantityArray = object.optJSONArray("quantity");

			for (int i = 0; i < quantityArray.length(); i++) {
				Quantity quantityObj = new Quantity();
				JSONObject obj = quantityArray.optJSONObject(i);
				// optDouble yields NaN for a missing or non-numeric field, so such quantities read
				// as NaN instead of failing.
				float quantity = (float) obj.optDouble("qty");
				String quantityUnit = obj.optString("qtyUnit");
				float quantityWeight = (float) obj.optDouble("gmWgt");
				quantityObj.setQuantity(quantity);
				quantityObj.setQuantityUnit(quantityUnit);
				quantityObj.setQuantityWeight(quantityWeight);
				quantityList.add(quantityObj);
			}

			String jCalorie = object.optString("calories");

			// The calories value is read as JSON text and mapped by Gson through the value and
			// unit names on Calorie.
			Calorie calorie = gson.fromJson(jCalorie, Calorie.class);
			// getJSONObject throws when nutrients is absent, which makes parse return null.
			nutrientObj = object.getJSONObject("nutrients");

			if (nutrientObj != null) {

				// Fourteen entries in this order, without Calcium and Potassium; an entry is null
				// where its lookup failed.
				nuList.add(getNutrient(NutrientOptions.Protein,nutrientObj));
				nuList.add(getNutrient(NutrientOptions.TotalFat,nutrientObj));
				nuList.add(getNutrient(NutrientOptions.TotalCarbohydrates,nutrientObj));
				nuList.add(getNutrient(NutrientOptions.Sugars,nutrientObj));
				nuList.add(getNutrient(NutrientOptions.DietaryFiber,nutrientObj));
				nuList.add(getNutrient(NutrientOptions.Sodium,nutrientObj));
				nuList.add(getNutrient(NutrientOptions.VitaminA,nutrientObj));
				nuList.add(getNutrient(NutrientOptions.VitaminC,nutrientObj));
				nuList.add(getNutrient(NutrientOptions.Cholesterol,nutrientObj));
				nuList.add(getNutrient(NutrientOptions.SaturatedFat,nutrientObj));
				nuList.add(getNutrient(NutrientOptions.PolyunsaturatedFat,nutrientObj));
				nuList.add(getNutrient(NutrientOptions.MonounsaturatedFat,nutrientObj));
				nuList.add(getNutrient(NutrientOptions.TransFat,nutrientObj));
				nuList.add(getNutrient(NutrientOptions.Iron,nutrientObj));

			}
			String url = object.optString("image");

            // Fields are assigned only here, after every read succeeded, so a failed parse leaves
            // earlier values in place.
            this.quantityList = quantityList;
            nutrientsList = nuList;
            this.calorie = calorie;
            image = url;

            return  this;

        } catch (Exception e) {
            MyLogger.println("Exception in food proecessor is == "+e.getMessage());
        }

        return null;

	}

	/**
	 * Each name is also the key looked up in the nutrients object, e.g. TotalFat is read from
	 * "TotalFat".
	 */
	public enum NutrientOptions {
		Protein, TotalFat, TotalCarbohydrates, Sugars, DietaryFiber,
		Calcium, Sodium, VitaminA, VitaminC, Cholesterol, SaturatedFat, PolyunsaturatedFat,MonounsaturatedFat,
		TransFat, Iron, Potassium}

    public Calorie getCalorie() {
        return calorie;
    }

    public void setCalorie(Calorie calorei) {
        this.calorie = calorei;
    }

    public ArrayList<Quantity> getQuantitylist() {
        return quantityList;
    }

    public void setQuantitylist(ArrayList<Quantity> quantity) {
        this.quantityList = quantity;
    }

    public ArrayList<Nutrient> getNutrientsList() {
        return nutrientsList;
    }

    public void setNutrientsList(ArrayList<Nutrient> nutrient) {
        this.nutrientsList = nutrient;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }


	/**
	 * Normalises the value through getDouble, e.g. "12" becomes "12.0" and "NA" becomes an empty
	 * string; a missing key or a non-numeric value returns null instead of throwing.
	 */
	private Nutrient getNutrient(NutrientOptions name,JSONObject nutrient) throws JSONException {

		try {

			Nutrient nutrientObj = new Nutrient();
			MyLogger.println("Nutrient name is ==="+name.toString());
			nutrientObj.setName(name.toString());

			JSONObject obj = nutrient.optJSONObject(nutrientObj.getName());

			String nutrientValue = obj.getString("value");

			if (nutrientValue.equalsIgnoreCase("NA")) {
				nutrientObj.setValue("");
			} else {
				nutrientObj.setValue(obj.getDouble("value")+"");
			}
			nutrientObj.setUnit(obj.optString("unit"));
			return nutrientObj;
		}catch (Exception e){
			return null;
		}
	}


	/**
	 * Starts from value and unit NA and keeps the raw value text, e.g. {"value":"3.5","unit":"g"}
	 * gives "3.5" and "g"; if the key is missing the lookup throws and the NA defaults are
	 * returned.
	 */
	public Nutrient getNutrient(NutrientOptions name) {

		Nutrient nutrientObj = new Nutrient();

		try {

			MyLogger.println("Nutrient name is ==="+name.toString());
			nutrientObj.setName(name.toString());
			nutrientObj.setUnit("NA");
			nutrientObj.setValue("NA");

			JSONObject obj = FoodProcessor.this.nutrientObj.optJSONObject(nutrientObj.getName());

			String nutrientValue = obj.getString("value");

			if (!nutrientValue.equalsIgnoreCase("NA")) {
				nutrientObj.setValue(nutrientValue);
			} else {
				nutrientObj.setValue("NA");
			}
			// optString leaves the unit empty when the entry has no unit field.
			nutrientObj.setUnit(obj.optString("unit"));

			MyLogger.println("Nutrient values are === "+nutrientObj.getName()+"==="+obj.getString("value"));


		}catch (Exception e){
			MyLogger.println("Exception in get nutrient  is == "+e.getMessage());
			return nutrientObj;
		}

        return nutrientObj;
    }


	public class Nutrient {

		private String name;
		private String unit;
		private String value;

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getUnit() {
			return unit;
		}

		public void setUnit(String unit) {
			this.unit = unit;
		}

		public String getValue() {
			return value;
		}

		public void setValue(String value) {
			this.value = value;
		}

        @Override
        public String toString() {
            // Serialises this nutrient's fields with the outer instance's Gson.
            return gson.toJson(this);
        }
    }

	/**
	 * One serving option, filled by parse from an element of the quantity array.
	 */
	public class Quantity {

		@SerializedName("qty")
		private float quantity;
		@SerializedName("qtyUnit")
		private String quantityUnit;
		@SerializedName("gmWgt")
		private float quantityWeight;

		public float getQuantity() {
			return quantity;
		}

		public void setQuantity(float quantity) {
			this.quantity = quantity;
		}

		public String getQuantityUnit() {
			return quantityUnit;
		}

		public void setQuantityUnit(String quantityUnit) {
			this.quantityUnit = quantityUnit;
		}
		public float getQuantityWeight() {
			return quantityWeight;
		}
		public void setQuantityWeight(float quantityWeight) {
			this.quantityWeight = quantityWeight;
		}
	}

	/**
	 * Calorie amount and unit, as mapped by Gson from the calories value.
	 */
	public class Calorie {

		@SerializedName("value")
		private float calorie;
		@SerializedName("unit")
		private String calorieUnit;

		public float getCalorie() {
			return calorie;
		}

		public void setCalorie(float calorie) {
			this.calorie = calorie;
		}

		public String getCalorieUnit() {
			return calorieUnit;
		}

		public void setCalorieUnit(String calorieUnit) {
			this.calorieUnit = calorieUnit;
		}

	}

}
