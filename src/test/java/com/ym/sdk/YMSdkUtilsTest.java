/*
 * Robolectric test of the sign-in cycle: after application setup, Init without phone-state
 * permission signs in with a kept USER_DATA id that stays the same across calls, Init with
 * permission signs in with the device id, and Exit clears the signed-in id.
 */
package com.ym.sdk;

import static org.junit.Assert.*;

import android.app.Activity;
import android.app.Application;
import android.telephony.TelephonyManager;
import com.umeng.commonsdk.UMConfigure;
import java.util.Objects;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class YMSdkUtilsTest {

    @Test
    public void initSignsInKeptIdOrDeviceIdAndExitSignsOff() throws Exception {
        var app = RuntimeEnvironment.getApplication();
        YMSdkUtils.InitApplication(app);
        assertTrue(UMConfigure.getInitStatus());
        var tm = Shadows.shadowOf(app.getSystemService(TelephonyManager.class));
        tm.setReadPhoneStatePermission(false);
        var activity = Robolectric.setupActivity(Activity.class);
        YMSdkUtils.Init(activity);
        // Captured after the first Init so the second call can be checked to reuse it.
        var id = SharedPreferencesUtils.getStringData("USER_DATA");
        YMSdkUtils.Init(activity);
        assertEquals(id, SharedPreferencesUtils.getStringData("USER_DATA"));
        assertSignedIn(app, id);
        tm.setReadPhoneStatePermission(true);
        tm.setDeviceId("35");
        YMSdkUtils.Init(activity);
        assertSignedIn(app, "35");
        YMSdkUtils.Exit(activity);
        assertSignedIn(app, null);
    }

    private static void assertSignedIn(Application app, String id) throws Exception {
        var p = app.getSharedPreferences("mobclick_agent_user_" + app.getPackageName(), 0);
        // Polls up to 50 times at 100 ms, about five seconds, since the value may be written
        // asynchronously.
        for (int i = 0; i < 50 && !Objects.equals(id, p.getString("au_u", null)); i++) Thread.sleep(100);
        assertEquals(id, p.getString("au_u", null));
    }
}
