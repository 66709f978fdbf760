/*
 * Callback that reports the outcome of a purchase as an integer status code.
 */
package com.welrovo.purchaseUtils;

public interface IPurchaseInfo {
	public void purchaseResult(int purchaseStatus);
}
