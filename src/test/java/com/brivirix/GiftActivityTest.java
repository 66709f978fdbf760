/*
 * Robolectric test of the daily gift screen, which builds the activity twice in one test. The
 * first instance must show a coupon matching the code pattern with the scratch layer visible, and
 * then has run called on it. The second instance must show the same coupon with the layer gone. So
 * the coupon and the scratched state have to outlive the activity instance that created them.
 */
package com.brivirix;

import android.view.View;
import android.widget.TextView;

import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The daily gift: one coupon a day behind a scratch layer that stays off once scratched. */
@RunWith(RobolectricTestRunner.class)
public class GiftActivityTest {

    @Test
    public void sameCouponAllDayAndScratchedLayerStaysHidden() {
        GiftActivity gift = Robolectric.buildActivity(GiftActivity.class).setup().get();
        String coupon = ((TextView) gift.findViewById(R.id.couponcode)).getText().toString();
        // The pattern accepts only the fixed prefix followed by 10, 20, 30, 40 or 50.
        assertTrue(coupon.matches("EVNOMEX[1-5]0"));
        assertEquals(View.VISIBLE, gift.findViewById(R.id.scratch_view).getVisibility());
        gift.run();   // half the layer scratched off

        // A fresh activity in the same test, so only state kept outside the first instance can
        // carry the coupon and the scratched flag over to it.
        GiftActivity again = Robolectric.buildActivity(GiftActivity.class).setup().get();
        assertEquals(coupon, ((TextView) again.findViewById(R.id.couponcode)).getText().toString());
        assertEquals(View.GONE, again.findViewById(R.id.scratch_view).getVisibility());
    }
}
