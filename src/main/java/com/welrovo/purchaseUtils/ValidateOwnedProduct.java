/*
 * Brings the local purchase table in line with the products the billing library reports as owned.
 * Construction creates a BillingProcessor with this object as its handler. When initialization
 * completes, each owned subscription and each owned managed product is given status 1 unless it is
 * already unlocked, and the registered IBillingProcessorStatus is told true. setISkuIdStatus must
 * be called before that, because onBillingInitialized calls the listener directly.
 * onPurchaseHistoryRestored repeats the same marking but reports nothing.
 */
package com.welrovo.purchaseUtils;

import android.content.Context;

import com.welrovo.android.iab.v3.BillingProcessor;
import com.welrovo.android.iab.v3.TransactionDetails;

import java.util.List;

/**
 * This class used for validate the in app purchase. <br>
 * Owned products and subscriptions are marked as purchased in the local store.
 */
public class ValidateOwnedProduct implements BillingProcessor.IBillingHandler {
    
    IBillingProcessorStatus iBillingProcessorStatus;
    BillingProcessor        bp;
    Context                 context;
    
    public ValidateOwnedProduct(Context con, String publicLicenseKey) {
        context = con;
        bp = new BillingProcessor(context, publicLicenseKey, this);
    }
    
    @Override
    public void onBillingError(int errorCode, Throwable throwable) {
    }
    
    @Override
    public void onBillingInitialized() {
        // Runs before the owned lists below are read.
        bp.loadOwnedPurchasesFromGoogle();
        List<String> subscribeOwnedProductList = bp.listOwnedSubscriptions();
        System.out.println("HelloOwned Managed Product==onBillingInitialized: " + bp.listOwnedSubscriptions().size());
        // Both branches report true, so the listener learns only that the check finished, not
        // whether anything is owned.
        if (subscribeOwnedProductList.size() > 0 || bp.listOwnedProducts().size() > 0) {
            System.out.println("HelloOwned Managed Product==3=onBillingInitialized: if ===case");
            for (String subscriptionProduct : subscribeOwnedProductList) {
                System.out.println("HelloOwned Subscription=2=onBillingInitialized: " + subscriptionProduct);
                
                // The isUnlocked check skips rows that already hold "1". An owned ID with no local
                // row stays unrecorded, because the update matches no row.
                if (!MeInappUtility.getInstance().isUnlocked(context,subscriptionProduct)) {
                	MeInappUtility.getInstance().updatePurchaseStatusShop(context,subscriptionProduct, 1);
                }
            }
            
            List<String> managedOwnedProductList = bp.listOwnedProducts();
            for (String managedProduct : managedOwnedProductList) {
                System.out.println("HelloOwned Managed Product==3=onBillingInitialized: " + managedProduct);
                if (!MeInappUtility.getInstance() .isUnlocked(context, managedProduct)) {
                	MeInappUtility.getInstance().updatePurchaseStatusShop(context, managedProduct, 1);
                }
            }
            iBillingProcessorStatus.purchaseSkuIdStstus(true);
            
        } else {
            System.out.println("HelloOwned Managed Product==3=onBillingInitialized: else ===case");
            iBillingProcessorStatus.purchaseSkuIdStstus(true);
        }
    }
    
    @Override
    public void onProductPurchased(String productId, TransactionDetails details) {
        
    }
    
    /**
     * Must be set before billing initialization completes, because onBillingInitialized calls this
     * listener.
     */
    public void setISkuIdStatus(IBillingProcessorStatus iBillingProcessorStatus) {
        this.iBillingProcessorStatus = iBillingProcessorStatus;
    }
    
    @Override
    public void onPurchaseHistoryRestored() {
        System.out.println("HelloOwned Managed Product==1: " + bp.listOwnedSubscriptions().size());
        
        // Does the same marking as onBillingInitialized, but handles products before subscriptions
        // and does not notify any listener.
        List<String> managedOwnedProductList = bp.listOwnedProducts();
        
        for (String managedProduct : managedOwnedProductList) {
            
            if (!MeInappUtility.getInstance().isUnlocked(context, managedProduct)) {
            	MeInappUtility.getInstance().updatePurchaseStatusShop(context, managedProduct, 1);
            }
        }
        
        List<String> subscribeOwnedProductList = bp.listOwnedSubscriptions();
        
        for (String subscriptionProduct : subscribeOwnedProductList) {
            if (!MeInappUtility.getInstance().isUnlocked(context, subscriptionProduct)) {
            	MeInappUtility.getInstance().updatePurchaseStatusShop(context, subscriptionProduct, 1);
            }
        }
        
    }
    
}
