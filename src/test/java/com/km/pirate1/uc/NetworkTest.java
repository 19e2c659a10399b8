/*
 * Checks JniTestHelper's network queries against a shadowed ConnectivityManager. Before each group
 * of checks, only() clears the wifi and mobile slots and installs one CONNECTED network of the
 * asked type, also as the active network, so no earlier state carries over. The expectations show
 * that hasNetWork counts only wifi and mobile, while isNetworkConnected accepts any active
 * network, Ethernet included.
 */
package com.km.pirate1.uc;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkInfo.DetailedState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class NetworkTest {

    @Test
    public void networkChecksTellWifiMobileAndOtherNetworksApart() throws Exception {
        Launch.launcher();
        Context app = RuntimeEnvironment.getApplication();
        ShadowConnectivityManager networks = shadowOf(
                (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE));
        // A null context must answer false rather than throw.
        assertFalse(JniTestHelper.isNetworkConnected(null));

        only(networks, ConnectivityManager.TYPE_ETHERNET);
        // Clearing the active network after only() leaves an Ethernet entry registered but nothing
        // active, so both queries must answer false.
        networks.setActiveNetworkInfo(null);
        assertFalse(JniTestHelper.isNetworkConnected(app));
        assertFalse(JniTestHelper.hasNetWork());

        only(networks, ConnectivityManager.TYPE_WIFI);
        assertTrue(JniTestHelper.isWifiConnected(app));
        assertFalse(JniTestHelper.isMobileConnected(app));
        assertTrue(JniTestHelper.hasNetWork());

        only(networks, ConnectivityManager.TYPE_MOBILE);
        assertTrue(JniTestHelper.isMobileConnected(app));
        assertFalse(JniTestHelper.isWifiConnected(app));
        assertTrue(JniTestHelper.hasNetWork());

        only(networks, ConnectivityManager.TYPE_ETHERNET);
        assertTrue(JniTestHelper.isNetworkConnected(app));
        assertFalse(JniTestHelper.hasNetWork());
    }

    private static void only(ShadowConnectivityManager networks, int type) {
        networks.setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
        networks.setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        NetworkInfo info = ShadowNetworkInfo.newInstance(DetailedState.CONNECTED, type, 0, true,
                NetworkInfo.State.CONNECTED);
        networks.setNetworkInfo(type, info);
        networks.setActiveNetworkInfo(info);
    }
}
