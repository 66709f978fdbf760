package com.quaneno;

import java.io.Serializable;

/**
 * One recipe card of the food dashboard; Gson fills it by field name.
 */
public class FoodRecipeModel implements Serializable {
    long id;
    String recipesName;
    String recipesUrl;


}
