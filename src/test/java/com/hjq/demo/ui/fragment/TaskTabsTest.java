package com.hjq.demo.ui.fragment;

import static com.hjq.demo.MainLooper.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.demo.Clicks;
import com.hjq.demo.StandInServer;
import com.hjq.demo.model.api.TaskApi;
import com.hjq.demo.model.entity.TaskData;
import com.hjq.demo.model.params.CancelTaskParams;
import com.hjq.demo.model.params.GetTaskParams;
import com.hjq.demo.model.params.SubmitTaskParams;
import com.hjq.demo.other.AuditItem;
import com.hjq.demo.other.TaskItem;
import com.hjq.demo.other.UserManager;
import com.hjq.demo.other.event.TaskChangedEvent;
import com.hjq.demo.ui.activity.TaskRegisterActivity;
import com.hjq.demo.ui.activity.TaskTryActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.shengjue.dqbh.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import stubserver.Handler;
import stubserver.Store;

/**
 * The task lists' tabs (all tasks, given up, audit) in the trial and register task screens, when
 * their loads overlap or a request fails.
 */
@RunWith(RobolectricTestRunner.class)
public class TaskTabsTest {

    @ClassRule
    public static final StandInServer server = new StandInServer();
    private static int users;

    private final List<ActivityController<?>> screens = new ArrayList<>();
    private final List<Runnable> restores = new ArrayList<>();
    private Store.User user;

    @Before
    public void signIn() throws Exception {
        Clicks.enable();
        String phone = "1370000" + String.format("%04d", ++users);
        user = server.signIn(phone);
        UserManager.getInstance().setPhone(phone);
        UserManager.getInstance().setTaskGuideShown(true);
    }

    @After
    public void closeScreens() {
        for (ActivityController<?> screen : screens) {
            screen.pause().stop().destroy();
        }
        restores.forEach(Runnable::run);
    }

    @Test
    public void overlappingReloadsShowEachRowOnceAndAFailedOneKeepsTheRows() throws Exception {
        int order = claim(201);
        SubmitTaskParams submit = new SubmitTaskParams();
        submit.setTaskOrderId(order);
        submit.setTaskId(201);
        submit.setContent("{\"phone\":\"13900000000\",\"shot\":\"shot.png\"}");
        TaskApi.submitTask(submit).blockingFirst();
        TaskRegisterActivity activity = open(TaskRegisterActivity.class);
        RecyclerView list = activity.findViewById(R.id.rv_task_register);
        RecyclerView audits = activity.findViewById(R.id.rv_audit);
        waitUntil(() -> rows(list).contains("即将开始") && rows(audits).contains("注册理财应用"));
        List<String> shownList = rows(list);
        List<String> shownAudits = rows(audits);

        // two reloads before either answers
        AtomicInteger listed = count("app/task/list");
        AtomicInteger audited = count("app/task/audit");
        EventBus.getDefault().post(new TaskChangedEvent());
        EventBus.getDefault().post(new TaskChangedEvent());
        waitUntil(() -> listed.get() == 2 && audited.get() == 2);
        settle();
        assertEquals(shownList, rows(list));
        assertEquals(shownAudits, rows(audits));

        // a failed reload of the audits
        fail("app/task/audit");
        ShadowToast.reset();
        EventBus.getDefault().post(new TaskChangedEvent());
        waitUntil(() -> "服务器繁忙".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(shownAudits, rows(audits));
    }

    @Test
    public void aFailedPullOnTheGivenUpTabSaysWhyAndEnds() throws Exception {
        AtomicInteger loaded = count("app/task/cancelled");
        TaskTryActivity activity = open(TaskTryActivity.class);
        waitUntil(() -> loaded.get() == 1);
        settle();
        ((ViewPager) activity.findViewById(R.id.vp_main)).setCurrentItem(1);
        SmartRefreshLayout refresh = activity.findViewById(R.id.srl_task_cancel);
        fail("app/task/cancelled");
        ShadowToast.reset();

        refresh.autoRefresh();
        waitUntil(() -> refresh.getState() != RefreshState.None);
        waitUntil(() -> "服务器繁忙".equals(ShadowToast.getTextOfLatestToast()) && refresh.getState() == RefreshState.None);
    }

    @Test
    public void aFailedCancelOfTheHeldTaskIsToldInBothTabs() throws Exception {
        giveUp(claim(102), 102);
        claim(101);
        TaskTryActivity activity = open(TaskTryActivity.class);
        RecyclerView list = activity.findViewById(R.id.rv_task_register);
        RecyclerView givenUp = activity.findViewById(R.id.rv_task_cancel);
        waitUntil(() -> activity.getOngoingTaskData() != null && rows(list).contains("2 试玩答题领奖")
                && rows(givenUp).contains("应用市场搜索下载"));
        fail("app/task/cancel");

        ShadowToast.reset();
        click(list, "2 试玩答题领奖");
        awaitDialog("不能同时抢多个任务哦！\n要放弃上个任务并领取该任务吗？").findViewById(R.id.tv_message_confirm).performClick();
        waitUntil(() -> "服务器繁忙".equals(ShadowToast.getTextOfLatestToast()));

        ((ViewPager) activity.findViewById(R.id.vp_main)).setCurrentItem(1);
        ShadowToast.reset();
        click(givenUp, "应用市场搜索下载");
        awaitDialog("不能同时抢多个任务哦！\n要放弃上个任务并领取该任务吗？").findViewById(R.id.tv_message_confirm).performClick();
        waitUntil(() -> "服务器繁忙".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aFailedCancelAfterDecliningTheNotesIsToldInBothTabs() throws Exception {
        TaskTryActivity activity = open(TaskTryActivity.class);
        RecyclerView list = activity.findViewById(R.id.rv_task_register);
        RecyclerView givenUp = activity.findViewById(R.id.rv_task_cancel);
        waitUntil(() -> rows(list).contains("2 应用市场搜索下载"));
        Handler cancel = fail("app/task/cancel");

        ShadowToast.reset();
        click(list, "2 应用市场搜索下载");
        awaitDialog("请在应用市场搜索关键字下载，直接下载无效。").findViewById(R.id.tv_message_cancel).performClick();
        waitUntil(() -> "服务器繁忙".equals(ShadowToast.getTextOfLatestToast()));

        // given up through the api, it is claimed again from the given-up tab
        server.reroute("app/task/cancel", cancel);
        giveUp(ordersOf(102).get(0).id, 102);
        EventBus.getDefault().post(new TaskChangedEvent());
        waitUntil(() -> activity.getOngoingTaskData() == null && rows(givenUp).contains("应用市场搜索下载"));
        fail("app/task/cancel");
        ((ViewPager) activity.findViewById(R.id.vp_main)).setCurrentItem(1);
        ShadowToast.reset();
        click(givenUp, "应用市场搜索下载");
        awaitDialog("请在应用市场搜索关键字下载，直接下载无效。").findViewById(R.id.tv_message_cancel).performClick();
        waitUntil(() -> "服务器繁忙".equals(ShadowToast.getTextOfLatestToast()));
    }

    // ---- the server

    private Handler fail(String path) {
        Handler old = server.fail(path);
        restores.add(0, () -> server.reroute(path, old));
        return old;
    }

    /** Counts the answers of this path from now on. */
    private AtomicInteger count(String path) {
        AtomicInteger answers = new AtomicInteger();
        Handler[] old = new Handler[1];
        old[0] = server.reroute(path, call -> {
            Object data = old[0].handle(call);
            answers.incrementAndGet();
            return data;
        });
        restores.add(0, () -> server.reroute(path, old[0]));
        return answers;
    }

    private int claim(long taskId) {
        GetTaskParams params = new GetTaskParams();
        params.setPhone(user.phone);
        params.setUserId(user.id);
        params.setTaskId(taskId);
        return TaskApi.getTask(params).blockingFirst();
    }

    /** Gives the order up, long enough ago that the task can be claimed again. */
    private void giveUp(int order, long taskId) {
        CancelTaskParams params = new CancelTaskParams();
        params.setId(order);
        params.setTaskId(taskId);
        TaskApi.cancelTask(params).blockingFirst();
        synchronized (server.store()) {
            server.store().order(order).changed = server.store().order(order).changed.minusDays(7);
        }
    }

    private List<Store.Order> ordersOf(long taskId) {
        List<Store.Order> orders = new ArrayList<>();
        synchronized (server.store()) {
            for (Store.Order o : server.store().orders) {
                if (o.userId.equals(user.id) && o.taskId == taskId) {
                    orders.add(o);
                }
            }
        }
        return orders;
    }

    // ---- screens

    private <T extends Activity> T open(Class<T> type) {
        ActivityController<T> controller = Robolectric.buildActivity(type, new Intent(RuntimeEnvironment.getApplication(), type)).setup();
        screens.add(controller);
        return controller.get();
    }

    /** The list's rows: a task's name (with its row type in a sectioned list), or a header's text. */
    private static List<String> rows(RecyclerView list) {
        List<String> rows = new ArrayList<>();
        for (Object item : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            if (item instanceof TaskItem) {
                TaskItem row = (TaskItem) item;
                TaskData task = row.getItemType() == 4 ? row.getOngoingData().getTaskInfo() : row.getTaskData();
                rows.add(row.getItemType() == 1 ? task.getName() : row.getItemType() + " " + task.getName());
            } else if (item instanceof AuditItem) {
                rows.add(((AuditItem) item).getData().getTaskName());
            } else {
                rows.add(((TaskData) item).getName());
            }
        }
        return rows;
    }

    /** Taps the row as the user would. */
    private static void click(RecyclerView list, String row) {
        int position = rows(list).indexOf(row);
        assertTrue(row + " in " + rows(list), position >= 0);
        list.scrollToPosition(position);
        waitUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    private static Dialog awaitDialog(String message) {
        Dialog[] found = new Dialog[1];
        waitUntil(() -> {
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                TextView text = dialog.findViewById(R.id.tv_message_message);
                if (dialog.isShowing() && text != null && message.contentEquals(text.getText())) {
                    found[0] = dialog;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Lets the answers already on their way arrive. */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 25; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
    }
}
