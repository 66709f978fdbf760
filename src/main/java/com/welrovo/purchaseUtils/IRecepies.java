/*
 * Callback that receives the looked-up item list, or a message when there are no items.
 */
package com.welrovo.purchaseUtils;

import java.util.List;

public interface IRecepies {

	public void recepies(List<MevoItem> mevoItemList);
	public void noItems(String errorInfo);
}
