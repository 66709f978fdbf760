package com.quaneno;

/**
 * Meal card types shared with the meal screens. MealActivityNew implements IButtonEnabled to be
 * told whether the main and the purchase buttons are enabled.
 */
public class MealFragmentCard {

	public interface IButtonEnabled {
		void updateButtonEnabled(boolean isMainEnabled, boolean isPurchasedEnabled);
	}
}
