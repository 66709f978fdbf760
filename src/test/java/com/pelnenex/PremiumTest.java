package com.pelnenex;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;
import com.welrovo.android.iab.v3.BillingProcessor;
import com.welrovo.purchaseUtils.Mode;
import com.welrovo.purchaseUtils.PurchaseDaoImp;
import com.welrovo.purchaseUtils.PurchaseItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

/** The premium screens and a plan bought through the billing stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PremiumTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /** From the side menu: with every feature unlocked (PurchaseHandler as written) the screen shows the owned combo, no plan tabs. */
    @Test
    public void sideMenuPremiumShowsOwnedCombo() {
        Activity screen = Robolectric.buildActivity(GetPremiumStar.class,
                new Intent(context, GetPremiumStar.class).putExtra("receipePurchase_module", "19")).setup().get();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ivPremium).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.viewpager).getVisibility());
    }

    /**
     * The food plans as NewPremiumFragment opens them, from the store's products in PurchaseTable
     * (nothing in the app writes them, so the test does): offline nothing starts; the billing
     * stand-in leaves the plan unpaid; once a test marks it paid the purchase is recorded.
     */
    @Test
    public void foodPlanBoughtOnlyWhenBillingPays() {
        PurchaseDaoImp store = new PurchaseDaoImp(context);
        String[][] plans = {{PremiumFeatures.PREMIUM_FEATURE_ALLAPP_12, "999"}, {PremiumFeatures.PREMIUM_FEATURE_ALLAPP_1, "99"},
                {PremiumFeatures.WORKOUT_FEATURE_ALLAPP_12, "499"}, {PremiumFeatures.WORKOUT_FEATURE_ALLAPP_1, "49"},
                {PremiumFeatures.FOOD_FEATURE_ALLAPP_12, "599"}, {PremiumFeatures.FOOD_FEATURE_ALLAPP_1, "59"}};
        for (String[] p : plans) {
            PurchaseItem item = new PurchaseItem();
            item.inappID = p[0];
            item.inappprice = p[1];
            item.purchaseStatus = "0";
            item.inapptype = "permanent";
            store.insertBandEntity(item);
        }
        Activity star = Robolectric.buildActivity(PremiumStar.class,
                new Intent(context, PremiumStar.class).putExtra("strtype", "Food")).setup().get();
        assertEquals(context.getString(R.string.premium_Rs) + " 599 billed annually", ((TextView) star.findViewById(R.id.btn_premium12)).getText().toString());
        assertEquals("You save 15% when you choose the 12 month plan ", ((TextView) star.findViewById(R.id.txt_saveammount)).getText().toString());

        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        Shadows.shadowOf(cm).setActiveNetworkInfo(null);
        star.findViewById(R.id.bottomLayout12).performClick();
        assertEquals("No Internet connection, Purchase request can not be initiated.", ShadowToast.getTextOfLatestToast());
        Shadows.shadowOf(cm).setActiveNetworkInfo(online);

        star.findViewById(R.id.bottomLayout12).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals("0", store.getPurchaseStatus(PremiumFeatures.FOOD_FEATURE_ALLAPP_12, Mode.SHOP));
        assertEquals("", ShadowToast.getTextOfLatestToast()); // the billing error's toast (its message is empty)

        BillingProcessor.PAID.add(PremiumFeatures.FOOD_FEATURE_ALLAPP_12);
        star.findViewById(R.id.bottomLayout12).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1", store.getPurchaseStatus(PremiumFeatures.FOOD_FEATURE_ALLAPP_12, Mode.SHOP));
        assertEquals("successfully", ShadowToast.getTextOfLatestToast());
    }
}
