/*
 * Stand-in for TalkingData game analytics' charges (see TalkingDataGA): a charge success completes
 * the request opened with the same order id; an order id never requested is not a charge.
 */
package com.tendcloud.tenddata;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class TDGAVirtualCurrency {
    private static final Map<String, Object[]> openCharges = new HashMap<>();

    public static synchronized void onChargeRequest(String orderId, String iapId,
            double currencyAmount, String currencyType, double virtualCurrencyAmount,
            String paymentType) {
        openCharges.put(orderId, new Object[] {currencyAmount, currencyType});
        TalkingDataGA.record("onChargeRequest", orderId, iapId, currencyAmount, currencyType,
                virtualCurrencyAmount, paymentType);
    }

    public static synchronized void onChargeSuccess(String orderId) {
        Object[] charge = openCharges.remove(orderId);
        if (charge == null) {
            Log.w(TalkingDataGA.TAG, "no charge was requested for order " + orderId);
            return;
        }
        TalkingDataGA.record("onChargeSuccess", orderId, charge[0], charge[1]);
    }
}
