/*
 * Exercises the gold screens after seeding one user with two gold records: 50 earned (type 0,
 * reason 1) and 20 spent (type 1, reason 3). Each test launches a screen and drives it with
 * clicks. It follows the activities that screen starts with App.follow, and waits wherever an
 * answer comes back in the background. balanceOf recomputes the balance from the stored records,
 * so the sign-in and redeem tests check what the backend holds rather than what a screen shows.
 */
package com.dorvadex.coolshow.custom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dorvadex.coolshow.MainActivity;
import com.dorvadex.coolshow.R;
import com.dorvadex.coolshow.custom.view.SignInDialog;
import com.dorvadex.coolshow.dishes.RecipeData;
import com.dorvadex.coolshow.dishes.fragment.FragmentMain;
import com.dorvadex.yibaker.view.TitleView;
import com.dorvadex.coolshow.custom.bean.business.IncomeStateBusiness;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import host.App;

/** Gold: the balance and its records with the type filter, the daily sign-in, and redeem codes. */
@RunWith(RobolectricTestRunner.class)
public class GoldTest {
    JsonObject me;

    @Before
    public void setUp() {
        Accounts.fresh();
        me = Accounts.user("13800138000", "Me", "abc123");
        // With 50 earned and 20 spent the balance is 30, the value the tests below wait for.
        gold(0, 50, 1, 1000);
        gold(1, 20, 3, 2000);
        Accounts.signIn(me, "abc123");
    }

    /**
     * Adds one gold record for the user; balanceOf counts type 1 as spending and any other type as
     * earning.
     */
    private void gold(int type, int delta, int reason, long time) {
        JsonObject g = new JsonObject();
        g.addProperty("inst_account_id", Accounts.id(me));
        g.addProperty("inst_type", type);
        g.addProperty("inst_delta", delta);
        g.addProperty("inst_reason", reason);
        g.addProperty("inst_time", time);
        App.backend().store.add("gold", "inst_id", g);
    }

    private static String balance(MyGoldActivity gold) {
        return ((TextView) gold.findViewById(R.id.count)).getText().toString();
    }

    @Test
    public void balanceAndRecordsFilteredByType() {
        // the user centre opens it with the balance it last read
        MyGoldActivity gold = App.launch(MyGoldActivity.class, new Intent(App.app(), MyGoldActivity.class).putExtra("ObjectData", 25));
        // The extra says 25, so the label reaching 30 shows the screen replaced the passed value
        // with the balance it read.
        App.waitFor(() -> "30".equals(balance(gold)), 10000);

        // The records entry is the title's right text, and it must be visible to be tapped.
        TextView records = ((TitleView) gold.findViewById(R.id.title_view)).rightTextView;
        assertEquals(android.view.View.VISIBLE, records.getVisibility());
        records.performClick();
        GoldRecordActivity all = (GoldRecordActivity) App.follow(gold);
        // Unfiltered, both records are listed.
        App.waitFor(() -> all.page.data.size() == 2, 10000);
        // the title's right text picks a type (a click within 500 ms of the last is dropped): the
        // sixth row lists the records of reason 3
        App.settle(600);
        ((TitleView) all.findViewById(R.id.title_layout)).rightTextView.performClick();
        SelectRecordTypeActivity types = (SelectRecordTypeActivity) App.follow(all);
        ListView typeList = findList(types.getWindow().getDecorView());
        // Position 5 is the sixth row, which lists reason 3, so only the 20-gold spend remains
        // below.
        typeList.performItemClick(null, 5, 5);
        GoldRecordActivity filtered = (GoldRecordActivity) App.follow(types);
        App.waitFor(() -> filtered.page.data.size() == 1, 10000);
        // The single remaining record is the spend of 20, not the earning of 50.
        assertEquals(20, (int) filtered.page.data.get(0).inst_delta);

        // a record opens its details
        ListView list = filtered.findViewById(R.id.xlistview);
        // Clicks the first adapter item that is an IncomeStateBusiness of type 0, whatever its
        // position.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object row = list.getAdapter().getItem(i);
            if (row instanceof IncomeStateBusiness && ((IncomeStateBusiness) row).type == 0) {
                list.performItemClick(null, i, i);
                break;
            }
        }
        RecordDetailActivity detail = (RecordDetailActivity) App.follow(filtered);
        // The detail shows the chosen record's amount, 20.
        assertEquals("20", ((TextView) detail.findViewById(R.id.tv_detail_amount)).getText().toString());
    }

    @Test
    public void commonProblemsOpenFromMyGoldAndCloseWithBack() {
        MyGoldActivity gold = App.launch(MyGoldActivity.class);
        gold.findViewById(R.id.common_problem).performClick();
        CommonProblemActivity problems = (CommonProblemActivity) App.follow(gold);
        TitleView title = problems.findViewById(R.id.custom_titleview);
        assertEquals("Common problems", title.titleTextView.getText().toString());
        // The title and a question come from the screen's own content.
        assertTrue(App.texts(problems).contains("How do I earn gold?"));
        title.leftImageButton.performClick();
        // isFinishing shows that the left button finished the screen.
        assertTrue(problems.isFinishing());
    }

    @Test
    public void dailySignInEarnsGoldOncePerDay() {
        // The sign-in row lives on the home tab of MainActivity.
        FragmentMain home = RecipeData.home(App.launch(MainActivity.class));
        SignInDialog dialog = openSignIn(home);
        dialog.findViewById(R.id.sign_button).performClick();
        // Exactly one sign-in is stored before the dialog closes.
        App.waitFor(() -> App.backend().store.all("signins").size() == 1, 10000);
        App.waitFor(() -> !dialog.isShowing(), 10000);
        // 30 before plus the sign-in's reward: 35 means a 5-gold record was added.
        assertEquals(35, balanceOf());

        // Opening the dialog again the same day leaves the button unclickable.
        assertFalse(openSignIn(home).findViewById(R.id.sign_button).isClickable());
    }

    /** Taps the home tab's sign-in row; the dialog shows once the day's state is read. */
    private static SignInDialog openSignIn(FragmentMain home) {
        android.view.View row = home.getView().findViewById(R.id.dish_sign);
        assertTrue(row.isShown());
        row.performClick();
        // The dialog appears only after the day's state is read, so the wait checks both its type
        // and that it is showing.
        App.waitFor(() -> ShadowDialog.getLatestDialog() instanceof SignInDialog && ShadowDialog.getLatestDialog().isShowing(), 10000);
        return (SignInDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * Searches the view tree depth-first for the first ListView and returns null if there is none;
     * the type screen's list is found without an id.
     */
    private static ListView findList(android.view.View v) {
        if (v instanceof ListView) return (ListView) v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                ListView found = findList(((android.view.ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Sums every stored gold record, subtracting type 1 and adding the rest: 50 - 20 = 30 after
     * setUp.
     */
    private int balanceOf() {
        int sum = 0;
        for (JsonObject g : App.backend().store.all("gold")) {
            sum += g.get("inst_type").getAsInt() == 1 ? -g.get("inst_delta").getAsInt() : g.get("inst_delta").getAsInt();
        }
        return sum;
    }

    @Test
    public void redeemCodeAddsItsGoldOnce() {
        JsonObject code = new JsonObject();
        code.addProperty("xchng_code", "CODE2026");
        code.addProperty("xchng_pwd", "1234");
        code.addProperty("xchng_cnt", 100);
        // Added straight to the store's list, without an id field.
        App.backend().store.all("redeem_codes").add(code);

        MyGoldActivity gold = App.launch(MyGoldActivity.class, new Intent(App.app(), MyGoldActivity.class).putExtra("ObjectData", 30));
        gold.findViewById(R.id.btn_gift_ex).performClick();
        ExchangeGoldActivity exchange = (ExchangeGoldActivity) App.follow(gold);
        ((EditText) exchange.findViewById(R.id.et_exchange_code)).setText("CODE2026");
        ((EditText) exchange.findViewById(R.id.et_exchange_password)).setText("9999");
        // A wrong password must give the error toast.
        exchange.findViewById(R.id.tv_exchange_gold).performClick();
        App.waitFor(() -> "Wrong code or password".equals(ShadowToast.getTextOfLatestToast()), 10000);

        ((EditText) exchange.findViewById(R.id.et_exchange_password)).setText("1234");
        exchange.findViewById(R.id.tv_exchange_gold).performClick();
        // The right code and password open the detail screen once the answer arrives.
        App.waitFor(() -> shadowOf(exchange).peekNextStartedActivity() != null, 10000);
        ExchangeDetailActivity detail = (ExchangeDetailActivity) App.follow(exchange);
        assertEquals("100", ((TextView) detail.findViewById(R.id.tv_exchange_count)).getText().toString());
        detail.findViewById(R.id.btn_exchange).performClick();
        App.waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null, 10000);
        // 30 plus the code's 100; the gold is added only by the detail screen's button.
        assertEquals(130, balanceOf());
    }
}
