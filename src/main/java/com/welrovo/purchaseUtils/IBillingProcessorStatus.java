/*
 * Callback that receives one true or false result when a billing check ends.
 */
package com.welrovo.purchaseUtils;

public interface IBillingProcessorStatus {
	void purchaseSkuIdStstus(boolean result);
}
