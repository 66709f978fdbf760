/*
 * Callback that receives purchase items for a batch of IDs, or an error message text.
 */
package com.welrovo.purchaseUtils;

import java.util.List;

public interface IPurchase {

	public void purchaseStatus(List<PurchaseItem> purchaseItemList);
	public void errorInfo(String errorInfo);
}
