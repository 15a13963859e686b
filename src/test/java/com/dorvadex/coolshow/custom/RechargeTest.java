/*
 * Robolectric tests of the recharge screen, each starting from a fresh account store with one
 * signed-in user kept in me. The screen is launched with an "ObjectData" extra of "0" and driven
 * by its pay-way radio buttons, amount options and pay button. Outcomes are read from the latest
 * toast and from the fake backend's "orders" and "gold" collections.
 */
package com.dorvadex.coolshow.custom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.widget.RadioButton;

import com.dorvadex.coolshow.R;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import host.App;

/** Recharge: a pay way and an amount are required; the order is placed, the pay service answers unpaid; WeChat needs its app. */
@RunWith(RobolectricTestRunner.class)
public class RechargeTest {
    JsonObject me;

    @Before
    public void setUp() {
        // The store is cleared first, so the user created next is the only account, and signIn
        // needs that record.
        Accounts.fresh();
        me = Accounts.user("13800138000", "Me", "abc123");
        Accounts.signIn(me, "abc123");
    }

    @Test
    public void alipayOrderOfTheChosenAmountStaysUnpaid() {
        RechargeActivity recharge = App.launch(RechargeActivity.class,
                new Intent(App.app(), RechargeActivity.class).putExtra("ObjectData", "0"));
        recharge.findViewById(R.id.tv_recharge_pay).performClick();
        // Idling lets the posted toast appear before its text is read.
        App.idle(100);
        // With neither a pay way nor an amount chosen, the pay-way message shows, so that check
        // comes before the amount check.
        assertEquals("Please choose a way to pay", ShadowToast.getTextOfLatestToast());
        ((RadioButton) recharge.findViewById(R.id.rb_recharge_pay_alipay)).setChecked(true);
        recharge.findViewById(R.id.tv_recharge_pay).performClick();
        App.idle(100);
        assertEquals(recharge.getString(R.string.choose_recharge_amount_hint), ShadowToast.getTextOfLatestToast());

        recharge.findViewById(R.id.tv_recharge_option50).performClick();
        recharge.findViewById(R.id.tv_recharge_pay).performClick();
        // By the time the cancellation toast shows, the order has already been written, so the
        // next lines can read it.
        App.waitFor(() -> "Payment cancelled".equals(ShadowToast.getTextOfLatestToast()), 10000);
        JsonObject order = App.backend().store.all("orders").get(0);
        // The tv_recharge_option50 click leads to a stored charge_amount of 5000.
        assertEquals(5000, order.get("charge_amount").getAsInt());
        // 2 is the charge_way the Alipay radio button yields.
        assertEquals(2, order.get("charge_way").getAsInt());
        // An order left unpaid credits no gold.
        assertEquals(0, App.backend().store.all("gold").size());
    }

    @Test
    public void wechatWithoutTheWeChatAppPlacesNoOrder() {
        RechargeActivity recharge = App.launch(RechargeActivity.class,
                new Intent(App.app(), RechargeActivity.class).putExtra("ObjectData", "0"));
        ((RadioButton) recharge.findViewById(R.id.rb_recharge_pay_wx)).setChecked(true);
        recharge.findViewById(R.id.tv_recharge_option100).performClick();
        recharge.findViewById(R.id.tv_recharge_pay).performClick();
        App.idle(100);
        // the device has no WeChat app, so the WeChat SDK finds none that can pay
        assertEquals(recharge.getString(R.string.wx_not_support_hint), ShadowToast.getTextOfLatestToast());
        // No payment screen was started.
        assertNull(org.robolectric.Shadows.shadowOf(App.app()).getNextStartedActivity());
        // The WeChat check fails before any order is placed.
        assertEquals(0, App.backend().store.all("orders").size());
        assertEquals(0, App.backend().store.all("gold").size());
    }
}
