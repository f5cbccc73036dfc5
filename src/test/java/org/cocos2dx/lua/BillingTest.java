/*
 * Drives AppActivity's Google Play billing path from Lua's side. Before each test,
 * BillingClient.catalogue gets a price for every product, purchaseOutcome sets how the next
 * purchase ends, and the activity is started. Lua callback handles are registered through
 * AppActivity's CallFunc setters. Results are checked as recorded lines of the form
 * "callLuaFunctionWithString <handle> <value>". The tests cover the price list, the codes a
 * purchase starts with, the result codes, and restoring paid purchases.
 */
package org.cocos2dx.lua;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.android.billingclient.api.BillingClient;

import java.lang.reflect.Method;
import java.time.Duration;

import org.junit.Before;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** The product prices are static once known, so the test of the price list runs first. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class BillingTest extends GameTest {
    private static final String[] PRODUCTS = {"pack1", "pack2", "pack3", "pack4", "pack5", "noad",
            "coin1", "coin2", "coin3", "coin4", "coin5", "coin6", "pack101", "pack202"};

    @Before
    public void openTheStore() {
        BillingClient.purchaseOutcome = "canceled";
        for (String product : PRODUCTS) {
            // Each price follows the name's length: "noad" is listed at $4.99 and "pack101" at
            // $7.99.
            BillingClient.catalogue.put(product, "$" + product.length() + ".99");
        }
        start("US");
    }

    /** AppActivity.payWares is private: Lua reaches it through the bridge. */
    private static void payWares(String product) throws Exception {
        // setAccessible opens the private method, and invoke takes a null target because the
        // method is static.
        Method payWares = AppActivity.class.getDeclaredMethod("payWares", String.class);
        payWares.setAccessible(true);
        payWares.invoke(null, product);
        idle();
    }

    private static void connect() {
        AppActivity.dispatchInitBilling(0);
        // One second of main-looper time lets the queued connection finish before the test goes
        // on.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void a_priceListReachesLuaOnlyWhenEveryProductIsListed() {
        // With one product missing, the client still connects ("1"), but handle 9 is never called.
        BillingClient.catalogue.remove("pack202");
        AppActivity.setProductInfoCallFunc(9);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("1", GooglePayManager.billingClientIsReady());
        assertFalse(String.join("\n", lua()).contains("callLuaFunctionWithString 9"));

        BillingClient.catalogue.put("pack202", "$7.99");
        AppActivity.setProductInfoCallFunc(10);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));

        // Builds the expected string, such as "pack1:$5.99;pack2:$5.99;…", with one "name:price;"
        // per product in this array's order.
        StringBuilder prices = new StringBuilder();
        for (String product : PRODUCTS) {
            prices.append(product).append(":").append(BillingClient.catalogue.get(product)).append(";");
        }
        assertTrue(lua().contains("callLuaFunctionWithString 10 " + prices));
    }

    @Test
    public void payWaresReportsHowThePurchaseStarted() throws Exception {
        connect();
        // A known product starts with "0", an unknown id with "2" and an empty id with "3"; each
        // answer goes to a new handle, so an earlier line cannot satisfy the check.
        String[][] starts = {{"pack1", "0"}, {"unknown", "2"}, {"", "3"}};
        int handle = 11;
        for (String[] start : starts) {
            AppActivity.setStartGoogleCallFunc(handle);
            payWares(start[0]);
            assertEquals(start[1], GooglePayManager.getStarGoogleResult());
            assertTrue(lua().contains("callLuaFunctionWithString " + handle++ + " " + start[1]));
        }

        // A paid product is owned until it is consumed, two seconds later.
        BillingClient.purchaseOutcome = "purchased";
        // The first purchase is paid, so a second one before consumption starts with "1". Three
        // seconds of looper time is past the consumption delay, after which the purchase starts
        // with "0" again.
        payWares("coin1");
        AppActivity.setStartGoogleCallFunc(20);
        payWares("coin1");
        assertEquals("1", GooglePayManager.getStarGoogleResult());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        payWares("coin1");
        assertEquals("0", GooglePayManager.getStarGoogleResult());
    }

    @Test
    public void payResultsReachLua() throws Exception {
        connect();
        // Each outcome maps to the code Lua receives: canceled gives 1, error 2, pending 3 and
        // purchased 0.
        String[][] outcomes = {{"canceled", "1"}, {"error", "2"}, {"pending", "3"}, {"purchased", "0"}};
        int handle = 30;
        for (String[] outcome : outcomes) {
            BillingClient.purchaseOutcome = outcome[0];
            AppActivity.setPayCallFunc(handle);
            payWares("pack2");
            idle();
            assertTrue(outcome[0], lua().contains("callLuaFunctionWithString " + handle++ + " " + outcome[1]));
        }
    }

    @Test
    public void paidPurchasesAreRestoredFromTheHistory() throws Exception {
        connect();
        BillingClient.purchaseOutcome = "purchased";
        payWares("noad");
        AppActivity.setQueryHistFunc(40);
        idle();
        // Once noad is paid, handle 40 receives "1" and getBuyNoad reports it.
        assertTrue(lua().contains("callLuaFunctionWithString 40 1"));
        assertEquals("1", AppActivity.getBuyNoad());

        AppActivity.setGoogleBuDanCallFunc(41);
        connect();
        connect();
        // Two reconnects give exactly one call on handle 41, and pack1, never bought here, is not
        // among what it restores.
        assertEquals(1, lua().stream().filter(line -> line.startsWith("callLuaFunctionWithString 41 ")).count());
        assertFalse(String.join("\n", lua()).contains("callLuaFunctionWithString 41 pack1:"));
    }
}
