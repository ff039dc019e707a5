package com.pelverel.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.pelverel.core.ad.AdDataCore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AgencyAndAdStoreTest {

    @Test
    public void everyAgencyNumberLandsOnTheOnlyEnabledAgency() {
        // 1 is tt; 2 is gdt, disabled, so it falls back to tt; the rest are out of range.
        for (int agency : new int[]{1, 2, 0, -3, 3}) {
            assertEquals(UnityJsonKey.Agency.TT_AD, UnityJsonKey.ConvertAgency.convertToAgency(agency));
        }
        // fixAgency clamps below and above instead of picking at random.
        for (int position : new int[]{1, 2, 0, 7}) {
            assertEquals(UnityJsonKey.Agency.TT_AD, UnityJsonKey.ConvertAgency.fixAgency(position));
        }
    }

    @Test
    public void adStoreReadsEveryAgencyForTheManifestChannel() {
        // Reads the ad list for the manifest channel; gdt ids are read too, though that agency is
        // not chosen.
        AdDataCore.init();

        assertEquals("YOUR_TT_REWARD_VIDEO_CODE_ID", AdDataCore.getAdCodeId("tt", UnityJsonKey.AdFactory.REWARD_VIDEO));
        assertEquals("YOUR_GDT_NATIVE_EXPRESS_POS_ID", AdDataCore.getAdCodeId("gdt", UnityJsonKey.AdFactory.NATIVE_EXPRESS));
        assertNull(AdDataCore.getAdCodeId("tt", "no_such_position"));
    }
}
