/*
 * Runs the purchase flow for a screen. It looks up stored items through MeInappUtility, starts
 * store purchases through IABController and records the result locally. initializeIAB must run
 * with an Activity context before startPurchase or onActivityResult, because both use the
 * controller it creates. The Activity must also forward its results here. On success,
 * onPurchaseSuccess saves the token and writes status 1 for the product, and later startPurchase
 * calls read that back as already purchased.
 */
package com.welrovo.purchaseUtils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.google.IABController;
import com.google.MePreference;
import com.syrofen.merchandising.utility.MeUtility;
import com.dravavik.bledemo.dravavik.MyLogger;

import java.util.ArrayList;
import java.util.List;

public class RecepiesManager implements IABController.IPurchaseResult {
	private String store;
	private IABController iabController;
	Context context;
	IPurchaseInfo purchaseInfo;
	MevoError mevoError;
	String boxID;
	String skuID;
	boolean skuidTrue;
	
	public RecepiesManager(Context context) {
		this.context = context;
		// Store selector, read once at construction. startPurchase launches a purchase only when
		// this value equals "1".
		store = MePreference.getInstance(context).getStore();
	}

	/**
	 * Produces one entry per ID, in input order. An ID without a stored row adds a null entry,
	 * because getMevoItem returns null for it.
	 */
	public void getRecepiesList(List<String> cubeIDList, IRecepies recepies) {
		List<MevoItem> mevoItemList = new ArrayList<MevoItem>();
		for (String cubeID : cubeIDList) {
			mevoItemList.add(MeInappUtility.getInstance().getRecepiesItemList(context, cubeID));
		}
		recepies.recepies(mevoItemList);
	}

	/**
	 * Only Mode.SHOP is handled. The box must already have a stored row, because its status text
	 * is dereferenced before the store check.
	 */
	public void startPurchase(String boxID, Mode mode, IPurchaseInfo purchaseInfo) {
		this.boxID = boxID;
		this.purchaseInfo = purchaseInfo;
		if (mode == Mode.SHOP) {
			String status = MeInappUtility.getInstance().getPurchaseStatus(context, boxID, mode);
			// "1" is the value onPurchaseSuccess writes, so a completed purchase blocks a second
			// attempt here.
			if (status.equalsIgnoreCase("1")) {
				Toast.makeText(context, "You have already purchased this plan", 0).show();
				return;
			}
			if (store.equalsIgnoreCase("1")) {
				if (MeUtility.getInstance().isNetworkOnline(context)) {
					// The stored inapptype for the box is passed along with its ID.
					iabController.onBuyClicked(boxID,
							MeInappUtility.getInstance().getInappType(context, boxID));
				} else {
					Toast.makeText(context, "No Internet connection, Purchase request can not be initiated.", 0)
							.show();
				}
			}

		}

	}
	
	public void getPurchaseStatus(List<String> cubeIDList,IPurchase purchase) {
		  getInAppValidId(new IBillingProcessorStatus() {
		   @Override
		   public void purchaseSkuIdStstus(boolean result) {
		    System.out.println("check<<<<<<<RequestIntentService.onHandleIntent1" + result);
		    List<PurchaseItem> purchaseList = new ArrayList<PurchaseItem>();
		    for (String cubeID : cubeIDList) {
		     purchaseList.add(MeInappUtility.getInstance().getPurchaseInfo(context,cubeID));
		    }
		    purchase.purchaseStatus(purchaseList);
		    }
		   });
		}
	
	// Store validation is disabled; the callback is never invoked.
	public void getInAppValidId(IBillingProcessorStatus iBillingProcessorStatus){

		}
 



	@Override
	public void onPurchaseSuccess(String orderId, String packageName, String productId,
			String purchaseToken) {
		// The token is saved before the local status is marked as purchased.
		MePreference.getInstance(context).setPurchaseToken(purchaseToken);
		MeInappUtility.getInstance().updatePurchaseStatusShop(context,productId, 1);
		Toast.makeText(context, "successfully", 0).show();
		MyLogger.println("InApp>>>>>Purchasecheck>>>>" + orderId + "===" + packageName + "===="
				+ productId);
	}

	@Override
	public void onPurchaseError(String err) {
		Toast.makeText(context, err, 0).show();
	}

	public void initializeIAB() {
		// The Context given to the constructor must be an Activity, or this cast throws
		// ClassCastException.
		iabController = new IABController((Activity) context);
		iabController.initiateInAppStore(store);
		// Registers this object to receive purchase results through onPurchaseSuccess and
		// onPurchaseError.
		iabController.setPurchaseResult(this);
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		iabController.onActivityResult(requestCode, resultCode, data);
	}

	public void registerMevoError(MevoError mevoError) {
		this.mevoError=mevoError;
	}
	public interface MevoError{
		
	}
}
