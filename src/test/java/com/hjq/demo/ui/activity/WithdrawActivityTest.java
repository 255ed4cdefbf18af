/*
 * Robolectric tests that drive WithdrawActivity against the server held by the class rule. Each
 * test signs a user in through signIn with a chosen balance, builds the activity with open(),
 * which returns once the HTTP client has no running calls, and then clicks and types into the real
 * views. Results that depend on a server answer are polled with waitUntil. Screens the activity
 * starts are read from its shadow and built by hand from the recorded intent, and a result coming
 * back is handed over with receiveResult. The tests cover a withdrawal and its record, preset
 * amounts, account binding and checks on the typed amount.
 */
package com.hjq.demo.ui.activity;

import static com.hjq.demo.MainLooper.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hjq.bar.TitleBar;
import com.hjq.demo.R;
import com.hjq.demo.StandInServer;
import com.hjq.demo.model.api.UserApi;
import com.hjq.demo.other.UserManager;
import com.hjq.http.EasyConfig;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;

import stubserver.Store;

@RunWith(RobolectricTestRunner.class)
public class WithdrawActivityTest {

    /**
     * One server serves every test in the class. Each test signs in with its own phone number, so
     * balances and accounts set in one test belong to a different user from those of another.
     */
    @ClassRule
    public static final StandInServer server = new StandInServer();

    @Test
    public void aWithdrawalLowersTheBalanceUserApiReportsAndIsListed() throws Exception {
        // A balance of "20" is shown with two decimals, as "20.00".
        Store.User user = signIn("13800003001", "20");
        // The account is added straight to the user held by the server's store before the activity
        // is built, so the first load already reports a bound account of type 2.
        Store.Account alipay = new Store.Account();
        alipay.type = 2;
        alipay.payName = "支付宝";
        alipay.payCode = "zhang@example.com";
        alipay.name = "张三";
        user.accounts.add(alipay);
        WithdrawActivity activity = open();
        assertEquals("20.00", text(activity, R.id.tv_withdraw_amount));

        // The ll_withdraw_alipay option is selected before confirming; then 5 is withdrawn from
        // 20, so the balance should read 15.00.
        activity.findViewById(R.id.ll_withdraw_alipay).performClick();
        ((TextView) activity.findViewById(R.id.et_withdraw_input)).setText("5");
        activity.findViewById(R.id.tv_withdraw_confirm).performClick();
        // The withdrawal is an HTTP request, so the new figure is polled for rather than read at
        // once.
        waitUntil(() -> "15.00".equals(text(activity, R.id.tv_withdraw_amount)));

        assertEquals("申请成功", ShadowToast.getTextOfLatestToast());
        // The success screen carries the bound account's name in its "name" extra.
        Intent success = shadowOf(activity).getNextStartedActivity();
        assertEquals(WithdrawSuccessActivity.class.getName(), success.getComponent().getClassName());
        assertEquals("张三", success.getStringExtra("name"));
        // The balance is also read back through UserApi, blocking for the first emission, so the
        // test shows that the server's figure changed and not only the label.
        assertEquals("15.00", UserApi.getBalance(user.id).blockingFirst().getBalance());

        TitleBar titleBar = activity.findViewById(R.id.title_bar);
        ((ViewGroup) titleBar).getChildAt(2).performClick();
        Intent list = shadowOf(activity).getNextStartedActivity();
        Activity records = Robolectric.buildActivity(WithdrawListActivity.class, list).setup().get();
        RecyclerView recycler = records.findViewById(R.id.rv_withdraw_list);
        // A single record is expected, the withdrawal just made, shown with a minus sign and two
        // decimals.
        waitUntil(() -> recycler.getAdapter().getItemCount() == 1);
        View item = recycler.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("提现到支付宝", ((TextView) item.findViewById(R.id.tv_withdraw_list_title)).getText().toString());
        assertEquals("-5.00", ((TextView) item.findViewById(R.id.tv_withdraw_list_cash)).getText().toString());
    }

    @Test
    public void thePresetAmountsComeFromTheServerAndAPickedOneIsWithdrawn() throws Exception {
        Store.User user = signIn("13800003004", "20");
        Store.Account alipay = new Store.Account();
        alipay.type = 2;
        alipay.name = "王五";
        user.accounts.add(alipay);
        WithdrawActivity activity = open();
        RecyclerView amounts = activity.findViewById(R.id.rv);
        // The four preset amounts are the server's answer, already loaded when open() returns.
        assertEquals(4, amounts.getAdapter().getItemCount());

        activity.findViewById(R.id.ll_withdraw_alipay).performClick();
        // The amount at position 1 asks for confirmation in a dialog. After the confirm, the
        // balance goes from 20 to 15, so that preset is worth 5.
        amounts.findViewHolderForAdapterPosition(1).itemView.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_message_confirm).performClick();
        waitUntil(() -> "15.00".equals(text(activity, R.id.tv_withdraw_amount)));
    }

    @Test
    public void bindingAlipayShowsTheBoundName() throws Exception {
        // A zero balance and no accounts, so the account row shows the unbound text.
        signIn("13800003002", "0");
        WithdrawActivity activity = open();
        assertEquals("您还未绑定支付宝账号", text(activity, R.id.tv_withdraw_ali_name));

        activity.findViewById(R.id.tv_withdraw_ali_bind).performClick();
        // The bind screen is started for a result. Its intent builds that screen and later names
        // the request in receiveResult, which matches it to the request code.
        Intent intent = shadowOf(activity).getNextStartedActivityForResult().intent;
        WithdrawBindAlipayActivity bind = Robolectric.buildActivity(WithdrawBindAlipayActivity.class, intent).setup().get();
        ((TextView) bind.findViewById(R.id.et_withdraw_bind_account)).setText("li@example.com");
        ((TextView) bind.findViewById(R.id.et_withdraw_bind_name)).setText("李四");
        bind.findViewById(R.id.tv_withdraw_bind_confirm).performClick();
        // Binding waits for the confirm in the dialog; the screen finishes once the server has
        // answered.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_message_confirm).performClick();
        waitUntil(bind::isFinishing);

        ShadowActivity shadow = shadowOf(bind);
        // The result code and data the bind screen set are delivered to the withdraw screen by
        // hand, which then reloads the bound name.
        shadowOf(activity).receiveResult(intent, shadow.getResultCode(), shadow.getResultIntent());
        waitUntil(() -> "李四".equals(text(activity, R.id.tv_withdraw_ali_name)));
        assertEquals("李四", text(activity, R.id.tv_withdraw_ali_name));
    }

    @Test
    public void typedAmountsAreCheckedAsWritten() throws Exception {
        // With a balance of 10, any amount above 10 is over the limit.
        signIn("13800003003", "10");
        WithdrawActivity activity = open();
        TextView input = activity.findViewById(R.id.et_withdraw_input);
        View confirm = activity.findViewById(R.id.tv_withdraw_confirm);

        // 10.5 is more than the balance. The overload text, the hidden amount row and the disabled
        // confirm are asserted straight after setText, with no wait.
        input.setText("10.5");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_withdraw_amount_overload).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.ll_withdraw_amount).getVisibility());
        assertFalse(confirm.isEnabled());

        // 0 is not over the limit, so confirm is enabled; it is refused only on click, with a
        // toast.
        input.setText("0");
        assertTrue(confirm.isEnabled());
        confirm.performClick();
        assertEquals("提现金额不能为0", ShadowToast.getTextOfLatestToast());

        // "5." is refused on click because it ends with a decimal point, even though its value
        // would be 5.
        input.setText("5.");
        confirm.performClick();
        assertEquals("提现金额不能以小数点结尾", ShadowToast.getTextOfLatestToast());
    }

    /** A user signed in as the main version's login leaves it, with this balance. */
    private static Store.User signIn(String phone, String balance) {
        // The balance is written onto the server's user object, so every later answer for this
        // user reports it.
        Store.User user = server.signIn(phone);
        user.balance = new BigDecimal(balance);
        // The invite code and the login flag go into UserManager, so the activity treats the
        // session as signed in.
        UserManager.getInstance().setInviteCode(user.inviteCode);
        UserManager.getInstance().setLogin(true);
        return user;
    }

    private static WithdrawActivity open() {
        // setup() runs the lifecycle up to resumed. The wait then lets the requests started while
        // loading finish, so callers read loaded figures.
        WithdrawActivity activity = Robolectric.buildActivity(WithdrawActivity.class).setup().get();
        waitUntil(() -> EasyConfig.getInstance().getClient().dispatcher().runningCallsCount() == 0);
        return activity;
    }

    /**
     * Throws ClassCastException if the view with that id is not a TextView.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
