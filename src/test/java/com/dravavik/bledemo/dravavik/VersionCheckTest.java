/*
 * Checks VersionCheck directly, without Robolectric. Dotted versions compare part by part as
 * integers, a shorter version counts its missing parts as zero, and any version ranks above null.
 * Null, empty or non-numeric text is refused with IllegalArgumentException.
 */
package com.dravavik.bledemo.dravavik;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/** The rules the firmware check rests on. */
public class VersionCheckTest {

    @Test
    public void partsCompareAsNumbersAndMissingPartsCountAsZero() {
        VersionCheck bp = new VersionCheck("1.0.9.10");
        assertEquals(1, new VersionCheck(AppConstants.BAND_LATEST_VERSION).compareTo(bp));
        assertEquals(-1, new VersionCheck("1.0.9.9").compareTo(bp)); // 9 < 10, not text order
        // 1.0.10 wins at the third part, since 10 > 9, before the missing fourth part is ever
        // compared.
        assertEquals(1, new VersionCheck("1.0.10").compareTo(bp));
        assertTrue(new VersionCheck("1.0.9").equals(new VersionCheck("1.0.9.0")));
        assertEquals(1, bp.compareTo(null));
    }

    @Test
    public void unreadableVersionsAreRejected() {
        for (String bad : new String[]{null, "", "v2.1", "1..2"}) {
            try {
                new VersionCheck(bad);
                fail("accepted " + bad);
            } catch (IllegalArgumentException expected) {
            }
        }
    }
}
