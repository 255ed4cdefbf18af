/*
 * Tests the screens reached from the account tab under Robolectric against a StandInServer class
 * rule, checking each action on the server store's user records. Most steps go through tap or
 * open. These click or build a screen and then wait until the HTTP client's dispatcher has no
 * running calls, so an assert right after them sees the server's answer. The rebate, order and
 * favorites tests sign in the seeded user, so their counts and titles come from the seed. itemText
 * forces a layout before it reads a row, since only laid-out rows have view holders.
 */
package com.hjq.demo.ui.activity;

import static com.hjq.demo.MainLooper.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hjq.demo.R;
import com.hjq.demo.StandInServer;
import com.hjq.demo.model.api.TaskApi;
import com.hjq.demo.model.params.GetTaskParams;
import com.hjq.demo.other.UserManager;
import com.hjq.http.EasyConfig;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;

/** The screens that the account tab (MineFragment) opens, each against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class MineScreensTest {

    @ClassRule
    public static final StandInServer server = new StandInServer();

    @Test
    public void settingsSetTheAccountAndPasswordAndLogOut() {
        Store.User user = server.signIn("13800016001");
        SettingActivity activity = open(SettingActivity.class);
        type(activity, R.id.et_setting_account, "zhangsan");
        tap(activity, R.id.tv_setting_account_save);
        assertEquals("zhangsan", user.account);

        // With no old password typed, the new password is accepted for this new user. A wrong old
        // password is then rejected and leaves secret1 in place.
        type(activity, R.id.et_setting_new_password, "secret1");
        tap(activity, R.id.tv_setting_password_save);
        assertEquals("secret1", user.password);
        type(activity, R.id.et_setting_old_password, "wrong");
        type(activity, R.id.et_setting_new_password, "secret2");
        tap(activity, R.id.tv_setting_password_save);
        assertEquals("原密码错误", ShadowToast.getTextOfLatestToast());
        assertEquals("secret1", user.password);

        tap(activity, R.id.tv_setting_logout);
        // Logout must clear the token both on the server and in UserManager, then finish and start
        // the login screen.
        assertNull(user.token);
        assertNull(UserManager.getInstance().getToken());
        assertTrue(activity.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void coinsAreExchangedIntoTheBalanceUpToWhatTheUserHas() {
        Store.User user = server.signIn("13800016002");
        user.coins = 20000;
        CoinExchangeActivity activity = open(CoinExchangeActivity.class);
        assertEquals("20000", text(activity, R.id.tv_coin_exchange_coins));
        // 20000 coins show as 2.00, so 10000 coins make one unit. Exchanging 5000 therefore leaves
        // 15000 coins and adds 0.50 to the balance.
        assertEquals("2.00", text(activity, R.id.tv_coin_exchange_money));
        TextView moneyLabel = (TextView) ((ViewGroup) activity.findViewById(R.id.tv_coin_exchange_money).getParent()).getChildAt(1);
        assertEquals("可兑换(元)", moneyLabel.getText().toString());

        type(activity, R.id.et_coin_exchange, "5000");
        activity.findViewById(R.id.tv_coin_exchange).performClick();
        waitUntil(() -> "15000".equals(text(activity, R.id.tv_coin_exchange_coins)));
        assertEquals("0.50", Store.yuan(user.balance));
        // 16000 is more than the remaining 15000, so the exchange is refused and the coin count
        // stays unchanged.
        type(activity, R.id.et_coin_exchange, "16000");
        tap(activity, R.id.tv_coin_exchange);
        assertEquals("金币不足", ShadowToast.getTextOfLatestToast());
        assertEquals(15000, user.coins);
    }

    @Test
    public void myTasksListTheUsersOrders() throws Exception {
        Store.User user = server.signIn("13800016003");
        GetTaskParams params = new GetTaskParams();
        params.setUserId(user.id);
        params.setPhone(user.phone);
        params.setTaskId(201);
        params.setType(2);
        // The task is claimed directly through TaskApi, and blockingFirst waits for the answer, so
        // the list opened next already holds the order.
        TaskApi.getTask(params).blockingFirst();
        RecyclerView list = open(TaskListActivity.class).findViewById(R.id.rv_list);
        assertEquals(server.store().task(201).get("name").getAsString(), itemText(list, 0, R.id.tv_item_title));
        assertEquals("已领取", itemText(list, 0, R.id.tv_item_detail));
    }

    @Test
    public void rebateIncomeOrdersAndAuthorizationsAreTheUsers() {
        seededUser();
        TaoBaoKeBalanceActivity balance = open(TaoBaoKeBalanceActivity.class);
        // The balance of 12.50 and the three orders are the values the seed holds for this user.
        assertEquals("12.50", text(balance, R.id.tv_tbk_balance_total));
        RecyclerView orders = open(TaoBaoKeMineOrderActivity.class).findViewById(R.id.rv_list);
        assertEquals(3, orders.getAdapter().getItemCount());

        // A user registered with the seeded user's code must appear as the first invited friend,
        // with the new phone as the row's detail.
        server.store().register("13800016004", server.store().userByPhone("13900000001").inviteCode);
        RecyclerView friends = open(TaoBaoKeMineBalanceInviteActivity.class).findViewById(R.id.rv_list);
        assertEquals("13800016004", itemText(friends, 0, R.id.tv_item_detail));

        RecyclerView relations = open(TaoBaoKeMineRelationListActivity.class).findViewById(R.id.rv_list);
        assertEquals("淘宝", itemText(relations, 0, R.id.tv_item_title));
        // Clicking the first authorization removes it, which leaves one row showing the other
        // authorization.
        relations.findViewHolderForAdapterPosition(0).itemView.performClick();
        waitUntil(() -> relations.getAdapter().getItemCount() == 1);
        assertEquals("拼多多", itemText(relations, 0, R.id.tv_item_title));
    }

    @Test
    public void aFoundOrderBecomesTheUsersOnceOnly() {
        seededUser();
        TaoBaoKeMineOrderBackActivity activity = open(TaoBaoKeMineOrderBackActivity.class);
        // Looking up this order number finds one row. Clicking it claims the order and raises the
        // user's orders from 3 to 4. Searching again then reports the order as already owned.
        type(activity, R.id.et_list_input, "T20240510101");
        tap(activity, R.id.tv_list_action);
        RecyclerView found = activity.findViewById(R.id.rv_list);
        assertEquals("高腰阔腿牛仔裤女", itemText(found, 0, R.id.tv_item_title));
        found.findViewHolderForAdapterPosition(0).itemView.performClick();
        waitForServer();
        assertEquals("订单找回成功", ShadowToast.getTextOfLatestToast());
        RecyclerView orders = open(TaoBaoKeMineOrderActivity.class).findViewById(R.id.rv_list);
        assertEquals(4, orders.getAdapter().getItemCount());

        tap(activity, R.id.tv_list_action);
        assertEquals("该订单已在您的订单中", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aLongPressTakesGoodsOffTheFavorites() {
        seededUser();
        RecyclerView list = open(TaoBaoKeMineFavoritesActivity.class).findViewById(R.id.rv_list);
        assertEquals("无线蓝牙耳机 降噪长续航", itemText(list, 0, R.id.tv_item_title));
        // A long press removes the item from the favorites; the footprint list is checked on its
        // own afterwards.
        list.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        waitUntil(() -> list.getAdapter().getItemCount() == 0);
        RecyclerView footprint = open(TaoBaoKeMineFootprintActivity.class).findViewById(R.id.rv_list);
        assertEquals(2, footprint.getAdapter().getItemCount());
    }

    /** The seeded user, whose rebate orders, favorites and authorizations the seed holds. */
    private static void seededUser() {
        // Passing the existing record signs in the seeded user rather than a phone number.
        server.signIn(server.store().userByPhone("13900000001"));
    }

    private static <A extends Activity> A open(Class<A> type) {
        A activity = Robolectric.buildActivity(type).setup().get();
        waitForServer();
        return activity;
    }

    private static void waitForServer() {
        // Waiting for the running call count to reach zero covers every request the screen
        // started, without a fixed delay.
        waitUntil(() -> EasyConfig.getInstance().getClient().dispatcher().runningCallsCount() == 0);
    }

    private static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        waitForServer();
    }

    private static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String itemText(RecyclerView list, int position, int id) {
        // Measuring with unspecified specs and laying out at 1080 by 1920 makes the RecyclerView
        // bind its visible rows. Without this, findViewHolderForAdapterPosition returns null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }
}
