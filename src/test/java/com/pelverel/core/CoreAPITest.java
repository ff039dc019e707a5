/*
 * Checks CoreAPI's helpers under Robolectric: clipboard copy, opening a link in a browser, a
 * stable device id, manifest meta-data and asset reads with their absent cases, and size
 * conversions at a set density.
 */
package com.pelverel.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.pelverel.TestApp;
import com.pelverel.base.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class CoreAPITest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void copyToPutsTextOnTheClipboard() {
        assertTrue(CoreAPI.getInstance().copyTo("invite-42"));

        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("invite-42", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void gotoBrowserStartsViewIntentInANewTask() {
        CoreAPI.getInstance().gotoBrowser("https://example.com/news");

        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Uri.parse("https://example.com/news"), intent.getData());
        // The intent is started through the application, outside any activity task, which Android
        // allows only with NEW_TASK.
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void deviceIdIsKeptOnceMade() {
        // The id made on the first call is unchanged after ANDROID_ID changes, so it is kept once
        // made; it is 32 characters long.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "3f2a9c81d07e4b55");
        String id = CoreAPI.getInstance().getDeviceId();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "77aa00bb11cc22dd");

        assertEquals(32, id.length());
        assertEquals(id, CoreAPI.getInstance().getDeviceId());
    }

    @Test
    public void metaDataAndAssetsAreReadWithEmptyOrNullWhenAbsent() {
        CoreAPI api = CoreAPI.getInstance();
        assertEquals("Official", api.getMetaDataValue("UMENG_CHANNEL"));
        // An absent meta-data key gives an empty string, while an absent asset gives null.
        assertEquals("", api.getMetaDataValue("NO_SUCH_KEY"));
        assertTrue(api.getJsonFromAssets("ywl_ad_info_list.json").contains("\"channel_official\""));
        assertNull(api.getJsonFromAssets("no_such_file.json"));
    }

    /**
     * xxhdpi is density 3, so the 360 by 640 dp screen is 1080 by 1920 px.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void sizesConvertAtTheScreenDensity() {
        MainActivity activity = TestApp.start();
        CoreAPI api = CoreAPI.getInstance();

        // 10 dp times 3 is 30 px; 100 px divided by 3 is 33.3, which comes back as 33.
        assertEquals(30, api.dp2px(10));
        assertEquals(33, api.px2dp(100));
        assertEquals(1080, api.getScreenWidth(activity));
        assertEquals(1920, api.getScreenHeight(activity));
        assertTrue(api.getStatusBarHeight() > 0);
        assertTrue(api.getNavigationBarHeight() > 0);
    }
}
