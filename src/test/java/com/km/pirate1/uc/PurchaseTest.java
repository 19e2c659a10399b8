/*
 * Checks the purchase path. JniTestHelper.startPurchase(index) is expected to open a TalkingData
 * charge request, send an order to the pay SDK stub, and report the outcome under the "game" tag.
 * payOrder() rebuilds the order the stub received from its "pay " log line, so the tests assert on
 * the fields the app put in the order. Each test starts with a launched app, no SIM and a cleared
 * log. The stub's static paid flag is reset after each test so it cannot carry over into the next.
 */
package com.km.pirate1.uc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.telephony.TelephonyManager;

import cn.uc.paysdk.SDKCore;

import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowTelephonyManager;

@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {
    private ShadowTelephonyManager sim;

    @Before
    public void start() throws Exception {
        Launch.launcher();
        sim = shadowOf((TelephonyManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.TELEPHONY_SERVICE));
        // With the SIM absent, the pay code is expected to be the one used for operator 0,
        // whatever the operator string says.
        sim.setSimState(TelephonyManager.SIM_STATE_ABSENT);
        ShadowLog.clear();
    }

    @After
    public void unpaid() {
        SDKCore.setPaid(false);
    }

    @Test
    public void unpaidPurchaseTellsTheGameItFailed() throws Exception {
        JniTestHelper.startPurchase(3);

        String request = Launch.logs("TalkingData").get(0);
        assertTrue(request, request.startsWith("onChargeRequest: "));
        // Product 3 is expected to cost 8 CNY. The order id comes before this suffix and varies,
        // so only the two ends are checked.
        assertTrue(request, request.endsWith(", 8元火力全开，无限弹药, 8.0, CNY, 1.0, uc优视"));
        JSONObject order = payOrder();
        assertEquals("8元火力全开，无限弹药", order.getString("product_name"));
        assertEquals("8", order.getString("order_amount"));
        assertEquals("30000914157303", order.getString("pay_code"));
        // When unpaid, no onChargeSuccess may follow the request.
        assertEquals(1, Launch.logs("TalkingData").size());
        assertEquals(Arrays.asList("Purchasefailed"), Launch.logs("game"));
    }

    @Test
    public void paidPurchaseCompletesTheChargeAndTellsTheGame() throws Exception {
        SDKCore.setPaid(true);
        JniTestHelper.startPurchase(7);

        List<String> events = Launch.logs("TalkingData");
        // Splitting "onChargeRequest: <id>, ..." on ": " or ", " puts the order id at index 1.
        // This lets the success line be matched against the same id.
        String orderId = events.get(0).split("[:,] ")[1];
        assertEquals("onChargeSuccess: " + orderId + ", 29.0, CNY", events.get(1));
        assertEquals("29", payOrder().getString("order_amount"));
        assertEquals(Arrays.asList("Purchasesuccess"), Launch.logs("game"));
    }

    @Test
    public void operatorByMncSortsCodesIntoCarriers() {
        // Codes outside the Unicom and Telecom lists give 0. This includes China Mobile's own
        // codes, an empty string, null, an unknown code and non-numeric text.
        for (String mobile : new String[] {"46000", "46002", "46007", "46020", "", null, "46099",
                "abc"}) {
            assertEquals(mobile, 0, Soap.getOperatorByMnc(mobile));
        }
        for (String unicom : new String[] {"46001", "46006"}) {
            assertEquals(unicom, 1, Soap.getOperatorByMnc(unicom));
        }
        for (String telecom : new String[] {"46003", "46005", "46011"}) {
            assertEquals(telecom, 2, Soap.getOperatorByMnc(telecom));
        }
    }

    @Test
    public void payCodeIsTheReadySimCarriersAndChinaMobilesWithoutOne() throws Exception {
        // The SIM is still absent here, so the operator 46003 is ignored.
        sim.setSimOperator("46003");
        assertEquals("30000914157301", payCodeOfFirstProduct());

        // Once the SIM is ready, 46003 (operator 2) gives TOOL1, 46006 (operator 1) gives 009, and
        // 46007 (operator 0) gives the same code as no SIM.
        sim.setSimState(TelephonyManager.SIM_STATE_READY);
        assertEquals("TOOL1", payCodeOfFirstProduct());
        sim.setSimOperator("46006");
        assertEquals("009", payCodeOfFirstProduct());
        sim.setSimOperator("46007");
        assertEquals("30000914157301", payCodeOfFirstProduct());
    }

    private String payCodeOfFirstProduct() throws Exception {
        // Clearing the log first makes payOrder read this call's order and not an earlier one.
        ShadowLog.clear();
        JniTestHelper.startPurchase(1);
        return payOrder().getString("pay_code");
    }

    /**
     * Takes the first "pay " line and parses the rest as the JSON the stub built from the order's
     * extras. The test fails if no such line was logged.
     */
    private static JSONObject payOrder() throws Exception {
        for (String line : Launch.logs("SDKCore")) {
            if (line.startsWith("pay ")) {
                return new JSONObject(line.substring(4));
            }
        }
        throw new AssertionError("the pay SDK was not asked to pay");
    }
}
