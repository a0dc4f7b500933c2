/*
 * Stand-in for the electronic payment library (com.brinolin.electronicpayment), which is not in
 * the checkout and no registry serves: a billing service, so a plain stand-in that answers unpaid.
 * The payment client counts as absent unless a test's own call sets it present.
 */
package com.brinolin.electronicpayment.json;

import android.app.Activity;

public class BOCPAYUtil {

    private static final BOCPAYUtil INSTANCE = new BOCPAYUtil();
    private boolean present;

    public static BOCPAYUtil getInstanse() {
        return INSTANCE;
    }

    /** Whether the payment client can be used from this activity. */
    public boolean aboutMapQuery(Activity activity) {
        return present;
    }

    /** Pays the order; this stand-in never takes money, so the answer is always unpaid. */
    public String pay(String orderInfo) {
        return "{\"status\":\"unpaid\"}";
    }

    /** For tests only: says whether the payment client is there. */
    public void setPresent(boolean present) {
        this.present = present;
    }
}
