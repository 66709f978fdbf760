/*
 * Lists the swipe-refresh directions with integer codes 0 to 2; getFromInt scans values() for a
 * matching code and returns BOTH when none matches, as for 7.
 */
package com.dravavik.social;

public enum SwipyRefreshLayoutDirection {
	TOP(0),
	BOTTOM(1),
	BOTH(2);

	private int mValue;

	SwipyRefreshLayoutDirection(int value) {
		mValue = value;
	}

	public static SwipyRefreshLayoutDirection getFromInt(int value) {
		for (SwipyRefreshLayoutDirection policy : SwipyRefreshLayoutDirection.values()) {
			if (policy.mValue == value) {
				return policy;
			}
		}
		return BOTH;
	}
}
