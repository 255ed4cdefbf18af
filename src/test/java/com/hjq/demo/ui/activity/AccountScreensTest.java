/*
 * Drives the balance, bank-card, withdrawal, personal-data and about screens under Robolectric
 * against one StandInServer that all tests share. Each test signs a user in through signIn, which
 * puts the user into the server's session and marks UserManager as logged in. addCard writes a
 * card straight into the store so a test can skip the bind flow. Screens load asynchronously, so
 * tests poll with waitUntil on shown text before asserting. A screen opened by a click is built
 * from the intent its shadow recorded.
 */
package com.hjq.demo.ui.activity;

import static com.hjq.demo.MainLooper.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.hjq.demo.Clicks;
import com.hjq.demo.StandInServer;
import com.hjq.demo.other.UserManager;
import com.hjq.demo.widget.spinner.NiceSpinner;
import com.shengjue.dqbh.R;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;

/** The account screens against the stand-in server, each user signed in as the app keeps a session. */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {

    /**
     * A class rule keeps one server and one store across every test, so each test signs in with
     * its own phone number to keep users apart.
     */
    @ClassRule
    public static final StandInServer server = new StandInServer();

    @Test
    public void bindingACardShowsItOnTheBalanceScreen() throws Exception {
        // The returned store user lets later asserts read what the server saved.
        Store.User user = signIn("13800004444");
        BalanceActivity balance = Robolectric.buildActivity(BalanceActivity.class).setup().get();
        // The bank-name prompt shows the screen has loaded and found no card; clicking withdraw
        // before that would act on an unloaded screen.
        waitUntil(() -> "请先绑定银行卡后再进行提现".contentEquals(balance.mTvBankName.getText()));
        Clicks.click(balance.mBtnWithdraw);
        assertEquals("请先绑定银行卡再进行提现", ShadowToast.getTextOfLatestToast());

        Clicks.click(balance.findViewById(R.id.view_balance_bank));
        // Built from the intent the balance screen started, so the edit screen gets whatever
        // extras that click set.
        BankEditActivity edit = Robolectric.buildActivity(BankEditActivity.class, shadowOf(balance).getNextStartedActivity()).setup().get();
        waitUntil(() -> "请选择绑定的银行".contentEquals(edit.mSpBankName.getText()));
        chooseBank(edit.mSpBankName, 1);
        edit.mEtUsername.setText("张三");
        edit.mEtBankCard.setText("6222020000000001");
        edit.mEtBankCardAgain.setText("6222020000000001");
        // Saves through the right-button handler, passing no view.
        edit.onRightClick(null);

        // The edit screen finishing means the save went through; the balance screen is still alive
        // and must then show the new card.
        waitUntil(edit::isFinishing);
        waitUntil(() -> "中国建设银行".contentEquals(balance.mTvBankName.getText()));
        assertEquals("6222020000000001", balance.mTvBankCard.getText().toString());
        // Read from the store, which proves the card reached the server and not only the screen.
        assertEquals("张三", user.accounts.get(0).name);
    }

    @Test
    public void aWithdrawalLowersTheBalanceAndAppearsInTheRecords() throws Exception {
        // The card is added before the screen is built, so the first load already sees it.
        addCard(signIn("13900000001"));
        BalanceActivity balance = Robolectric.buildActivity(BalanceActivity.class).setup().get();
        // 5.10 is the balance the store holds for this phone; withdrawing 2 should leave 5.10 - 2
        // = 3.10.
        waitUntil(() -> "5.10".contentEquals(balance.mTvBalance.getText()) && "中国银行".contentEquals(balance.mTvBankName.getText()));

        balance.mEtMoney.setText("2");
        Clicks.click(balance.mBtnWithdraw);
        waitUntil(() -> "3.10".contentEquals(balance.mTvBalance.getText()));
        assertEquals("累计提现：2.00元", balance.mTvWithdraw.getText().toString());

        Clicks.click(balance.findViewById(R.id.sb_balance_income_record));
        IncomeDetailActivity records = Robolectric.buildActivity(IncomeDetailActivity.class, shadowOf(balance).getNextStartedActivity()).setup().get();
        // Four rows are expected, with the new withdrawal at index 0.
        waitUntil(() -> records.mRv.getChildCount() == 4);
        View withdrawal = records.mRv.getChildAt(0);
        assertEquals("提现到中国银行", text(withdrawal, R.id.tv_withdraw_item_name));
        // The row shows the amount as "2.0", unlike the two-decimal total above.
        assertEquals("2.0", text(withdrawal, R.id.tv_withdraw_item_commision));
        assertEquals("审核中", text(withdrawal, R.id.tv_withdraw_item_status));
        assertEquals("应用市场搜索下载", text(records.mRv.getChildAt(1), R.id.tv_withdraw_item_name));
    }

    @Test
    public void withdrawChecksTheAmountThenTheServerTheBalance() throws Exception {
        // An unseeded phone, so the newly registered user's balance is too low even for the 1 yuan
        // minimum.
        addCard(signIn("13800005555"));
        BalanceActivity balance = Robolectric.buildActivity(BalanceActivity.class).setup().get();
        waitUntil(() -> "中国银行".contentEquals(balance.mTvBankName.getText()));

        // The first three checks raise their toast right after the click with no wait, so they run
        // before any request; only the last one reaches the server.
        Clicks.click(balance.mBtnWithdraw);
        assertEquals("请输入提现金额", ShadowToast.getTextOfLatestToast());
        balance.mEtMoney.setText("0.99");
        Clicks.click(balance.mBtnWithdraw);
        assertEquals("提现金额不能小于1元", ShadowToast.getTextOfLatestToast());
        // A lone "." counts as no amount, so it gives the empty-input toast and not the
        // minimum-amount one.
        balance.mEtMoney.setText(".");
        Clicks.click(balance.mBtnWithdraw);
        assertEquals("请输入提现金额", ShadowToast.getTextOfLatestToast());
        balance.mEtMoney.setText("1");
        Clicks.click(balance.mBtnWithdraw);
        // The server's refusal arrives asynchronously, hence the wait rather than a plain assert.
        waitUntil(() -> "余额不足".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void bankEditChecksTheFieldsInTheCodesOrder() throws Exception {
        Store.User user = signIn("13800003333");
        BankEditActivity edit = Robolectric.buildActivity(BankEditActivity.class).setup().get();
        waitUntil(() -> "请选择绑定的银行".contentEquals(edit.mSpBankName.getText()));

        // Each save after filling one more field shows the next error, which pins the order: bank,
        // name, card, repeat card, match.
        edit.onRightClick(null);
        assertEquals("请选择银行名称", ShadowToast.getTextOfLatestToast());
        chooseBank(edit.mSpBankName, 0);
        edit.onRightClick(null);
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        edit.mEtUsername.setText("张三");
        edit.mEtBankCard.setText("6222020000000001");
        // With only the first card field filled, the card-number prompt still appears, so that
        // prompt also covers an empty repeat field.
        edit.onRightClick(null);
        assertEquals("请输入卡号", ShadowToast.getTextOfLatestToast());
        edit.mEtBankCardAgain.setText("6222020000000002");
        edit.onRightClick(null);
        assertEquals("两次输入的卡号不一致", ShadowToast.getTextOfLatestToast());
        assertFalse(edit.isFinishing());
        // After every failed save nothing has reached the store.
        assertTrue(user.accounts.isEmpty());
    }

    @Test
    public void personalDataShowsTheUserAndChangesTheName() throws Exception {
        Store.User user = signIn("13900000002");
        addCard(user);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        PersonalDataActivity page = Robolectric.buildActivity(PersonalDataActivity.class).setup().get();
        // Waits for both the store's nickname for this phone and the card block that addCard's
        // data fills.
        waitUntil(() -> "李小红".contentEquals(page.mNameView.getRightText()) && page.mLlDetail.getVisibility() == View.VISIBLE);
        assertEquals("中国银行", page.mTvName.getText().toString());
        assertEquals("6216600000000009", page.mTvCode.getText().toString());

        Clicks.click(page.mNameView);
        // The dialog the name click opened; find returns its first EditText.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        find(dialog.getWindow().getDecorView(), EditText.class).setText("小红");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> "小红".contentEquals(page.mNameView.getRightText()));
        assertEquals("小红", user.nickname);
        // The new name is checked in three places: the store, UserManager's cached detail, and the
        // home screen.
        assertEquals("小红", UserManager.getInstance().getUserDetail().getUserName());
        assertEquals("小红", ((TextView) home.findViewById(R.id.tv_main_name)).getText().toString());
    }

    @Test
    public void aboutShowsTheVersionName() {
        AboutActivity page = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // The expected text fixes the version name, so it must follow any version change.
        assertEquals("版本号：1.1.7", page.mTvVersion.getText().toString());
    }

    /** Stores the phone's user as the signed-in one; a new phone is registered first. */
    private static Store.User signIn(String phone) {
        // A phone already in the store reuses that user and its data; an unknown one is registered
        // with a null second argument.
        Store.User user = server.store().userByPhone(phone);
        if (user == null) {
            user = server.store().register(phone, null);
        }
        // The server session and the UserManager flags are set together, so both sides treat the
        // same user as signed in.
        server.signIn(user);
        UserManager.getInstance().setPhone(phone);
        UserManager.getInstance().setLogin(true);
        return user;
    }

    private static void addCard(Store.User user) {
        Store.Account account = new Store.Account();
        // nextId keeps the card's id unique in the shared store; the bank name and number here are
        // what the personal-data test expects.
        account.id = server.store().nextId();
        account.type = 1;
        account.payName = "中国银行";
        account.payCode = "6216600000000009";
        account.name = "李四";
        user.accounts.add(account);
    }

    /** Opens the spinner's list and taps the entry. */
    private static void chooseBank(NiceSpinner spinner, int position) {
        Clicks.click(spinner);
        // Reads the latest popup window, so this relies on the spinner click having opened exactly
        // that popup.
        ListView list = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // No row view is passed, and the position doubles as the item id.
        list.performItemClick(null, position, position);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Depth-first, returning the first view of the type, or null when there is none; a caller that
     * casts or calls on it then fails.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
