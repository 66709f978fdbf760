/*
 * Tells meal records from juice records; MyMeal loads TYPE_MEAL.
 */
package com.quaneno;

public enum MealJuiceType {
    TYPE_MEAL,
    TYPE_JUICE
}
