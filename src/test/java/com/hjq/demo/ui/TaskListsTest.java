/*
 * Drives the task-list screens under Robolectric against a StandInServer shared by the whole
 * class, checking the rows each list shows, what a tap opens and what the server's store records.
 * Each test signs in its own phone number in signIn and opens screens through open, so
 * closeScreens can end them. Server paths are swapped through fail, reroute or count, whose undo
 * steps closeScreens runs after the screens are gone. Rows are read from the adapters' data
 * through rows, and every wait goes through waitUntil, because answers come from other threads.
 * Orders are seeded through the app's own TaskApi and checked in the server's store under its
 * lock.
 */
package com.hjq.demo.ui;

import static com.hjq.demo.MainLooper.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.appbar.AppBarLayout;
import com.hjq.demo.Clicks;
import com.hjq.demo.StandInServer;
import com.hjq.demo.model.api.TaskApi;
import com.hjq.demo.model.entity.TaskData;
import com.hjq.demo.model.entity.TaskOngoingData;
import com.hjq.demo.model.params.GetTaskParams;
import com.hjq.demo.model.params.SubmitTaskParams;
import com.hjq.demo.other.AuditItem;
import com.hjq.demo.other.TaskItem;
import com.hjq.demo.other.UserManager;
import com.hjq.demo.other.event.CancelTaskEvent;
import com.hjq.demo.other.event.TaskChangedEvent;
import com.hjq.demo.ui.activity.ExclusiveActivity;
import com.hjq.demo.ui.activity.LabelActivity;
import com.hjq.demo.ui.activity.TaskDetailRecommitActivity;
import com.hjq.demo.ui.activity.TaskRegisterActivity;
import com.hjq.demo.ui.activity.TaskTryActivity;
import com.hjq.demo.ui.activity.TryMarketActivity;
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
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import stubserver.Handler;
import stubserver.Store;

/**
 * The task screens the tasks tab opens (trial and register task lists with their given-up and
 * audit tabs, exclusive tasks) and the label lists, against the stand-in server, also when their
 * loads overlap or a request fails.
 */
@RunWith(RobolectricTestRunner.class)
public class TaskListsTest {

    /**
     * A ClassRule, so one server instance serves every test of the class; the per-test users keep
     * their orders apart.
     */
    @ClassRule
    public static final StandInServer server = new StandInServer();
    /**
     * Static counter behind the phone numbers: the first test signs in 13900000001, the second
     * 13900000002; past 9999 the %04d field grows to five digits.
     */
    private static int users;

    /**
     * Each activity open built, so closeScreens can pause, stop and destroy it after the test.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();
    /**
     * Undo steps for swapped server paths, each inserted at the front so they run newest first.
     * Example: fail on a path saves the real handler H, a later reroute saves the failing one F;
     * the list is then [put F back, put H back], so H ends up installed, whereas running them
     * oldest first would leave F.
     */
    private final List<Runnable> restores = new ArrayList<>();
    /**
     * The user signIn made for the current test; claim and ordersOf use its id and phone.
     */
    private Store.User user;

    /** A new user for each test, signed in as the app keeps it. */
    @Before
    public void signIn() throws Exception {
        Clicks.enable();
        String phone = "1390000" + String.format("%04d", ++users);
        user = server.signIn(phone);
        UserManager.getInstance().setPhone(phone);
        // Marks the task guide as already seen so the list screens open without it; the guide test
        // clears the flag again for itself.
        UserManager.getInstance().setTaskGuideShown(true);
    }

    @After
    public void closeScreens() {
        // Screens are ended before any handler is put back.
        for (ActivityController<?> screen : screens) {
            screen.pause().stop().destroy();
        }
        restores.forEach(Runnable::run);
    }

    @Test
    public void registerTasksShowOngoingClaimableAndUpcomingSections() {
        // Seeds an ongoing order for task 201 before the screen loads, so the first load already
        // has an ongoing (type 4) row.
        claim(201);
        TaskRegisterActivity activity = open(TaskRegisterActivity.class, null);
        RecyclerView list = activity.findViewById(R.id.rv_task_register);

        // Rows arrive asynchronously, so the wait is for the last header; then the whole list is
        // compared in order, type 1 rows as the bare name and other rows prefixed with their item
        // type.
        waitUntil(() -> rows(list).contains("即将开始"));
        assertEquals(List.of("进行中", "4 注册理财应用", "可领取", "2 注册出行应用", "即将开始", "3 注册购物应用（即将开始）"),
                rows(list));
        assertEquals("审核进度", ((com.google.android.material.tabs.TabLayout) activity.findViewById(R.id.tl_main)).getTabAt(2).getText());

        // A type 3 (upcoming) row must not be claimed; the toast is the screen's refusal.
        click(list, "3 注册购物应用（即将开始）");
        assertEquals("任务暂未开始", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void claimingATrialTaskMovesItToOngoingAndOpensIt() {
        TaskTryActivity activity = open(TaskTryActivity.class, null);
        RecyclerView list = activity.findViewById(R.id.rv_task_register);
        waitUntil(() -> rows(list).contains("2 阅读小说试玩3分钟"));

        // A tap on a claimable (type 2) row claims it: the same task returns as a type 4 row in
        // the first section, TryMarketActivity is started and the server holds exactly one order
        // for task 101.
        click(list, "2 阅读小说试玩3分钟");

        waitUntil(() -> rows(list).contains("4 阅读小说试玩3分钟"));
        assertEquals("进行中", rows(list).get(0));
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(TryMarketActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(1, ordersOf(101).size());
    }

    @Test
    public void theTrialTasksGuideShowsItsTwoStepsOnceAndTheNoticeCloses() {
        // Turns the guide on for this test only; signIn sets it back for the next one.
        UserManager.getInstance().setTaskGuideShown(false);
        TaskTryActivity activity = open(TaskTryActivity.class, null);
        waitUntil(() -> "在任务列表可以领取任务".equals(guideHint(activity)));

        // guideHint reads the mask on top; the first tap moves to the second hint while the seen
        // flag is still false, and only the second tap removes the mask and sets the flag.
        topView(activity).performClick();
        assertEquals("被放弃的任务会被放到这里", guideHint(activity));
        assertFalse(UserManager.getInstance().isTaskGuideShown());
        topView(activity).performClick();
        assertNull(guideHint(activity));
        assertTrue(UserManager.getInstance().isTaskGuideShown());

        // A second screen opened after the flag is set gets 50 ms of looper time, enough for a
        // guide to attach, and must show none.
        TaskTryActivity again = open(TaskTryActivity.class, null);
        idle(Duration.ofMillis(50));
        assertNull(guideHint(again));

        assertEquals(View.VISIBLE, again.findViewById(R.id.ll_task_try_ps).getVisibility());
        // The close icon hides the notice with GONE, not INVISIBLE.
        Clicks.click(again.findViewById(R.id.iv_task_try_close));
        assertEquals(View.GONE, again.findViewById(R.id.ll_task_try_ps).getVisibility());
    }

    @Test
    public void aGivenUpTaskBringsTheListBackToItsFirstTabAndCollapsingHidesTheSubtitle() {
        TaskTryActivity activity = open(TaskTryActivity.class, null);
        ViewPager pager = activity.findViewById(R.id.vp_main);
        pager.setCurrentItem(1);
        // No idling between post and assert, so the pager must be back on page 0 by the time post
        // returns.
        EventBus.getDefault().post(new CancelTaskEvent());
        assertEquals(0, pager.getCurrentItem());

        AppBarLayout appBar = activity.findViewById(R.id.abl_task_register);
        View subtitle = activity.findViewById(R.id.tv_task_register_subtitle);
        // Collapsing without animation; 50 ms of looper time lets the offset change reach the
        // subtitle, which becomes INVISIBLE (it keeps its space), and expanding makes it VISIBLE
        // again.
        appBar.setExpanded(false, false);
        idle(Duration.ofMillis(50));
        assertEquals(View.INVISIBLE, subtitle.getVisibility());
        appBar.setExpanded(true, false);
        idle(Duration.ofMillis(50));
        assertEquals(View.VISIBLE, subtitle.getVisibility());
    }

    @Test
    public void givingUpAtTheTaskNotesMovesTheTaskToTheGivenUpList() {
        TaskTryActivity activity = open(TaskTryActivity.class, null);
        RecyclerView list = activity.findViewById(R.id.rv_task_register);
        RecyclerView givenUp = activity.findViewById(R.id.rv_task_cancel);
        waitUntil(() -> rows(list).contains("2 应用市场搜索下载"));

        click(list, "2 应用市场搜索下载");
        // Claiming this task first shows its notes; the row already turning into a type 4 row
        // shows the claim reached the server while the dialog is open.
        Dialog notes = awaitDialog("请在应用市场搜索关键字下载，直接下载无效。");
        waitUntil(() -> rows(list).contains("4 应用市场搜索下载"));
        // The notes' cancel button gives the task up: the ongoing row goes, the task appears in
        // the given-up list by its bare name, the claimable row returns, and the server stores
        // status 5 on the order.
        notes.findViewById(R.id.tv_message_cancel).performClick();

        waitUntil(() -> rows(givenUp).contains("应用市场搜索下载") && rows(list).contains("2 阅读小说试玩3分钟"));
        assertFalse(rows(list).contains("4 应用市场搜索下载"));
        assertEquals(5, ordersOf(102).get(0).status);
    }

    @Test
    public void aFreshlyClaimedTaskCountsItsTimeLimit() {
        TaskTryActivity activity = open(TaskTryActivity.class, null);
        RecyclerView list = activity.findViewById(R.id.rv_task_register);
        waitUntil(() -> rows(list).contains("2 应用市场搜索下载"));

        click(list, "2 应用市场搜索下载");
        // Confirming the notes keeps the task.
        awaitDialog("请在应用市场搜索关键字下载，直接下载无效。").findViewById(R.id.tv_message_confirm).performClick();
        // The market screen is built from the intent the list screen started, so it gets the same
        // extras.
        TryMarketActivity market = open(TryMarketActivity.class, shadowOf(activity).getNextStartedActivity());
        // Two seconds of looper time; a reading of 00:59:5x then means the limit counts down from
        // 01:00:00, while the order stays at status 0.
        idle(Duration.ofSeconds(2));

        assertTrue(((TextView) market.findViewById(R.id.cv_try_time)).getText().toString().startsWith("00:59:5"));
        assertEquals(0, ordersOf(102).get(0).status);
    }

    @Test
    public void aSecondTrialAtOnceIsRefusedUntilTheFirstIsGivenUp() {
        // The ongoing order exists before the screen loads; the wait also needs getOngoingTaskData
        // to be non-null, so the tap comes after the screen knows of that order.
        claim(101);
        TaskTryActivity activity = open(TaskTryActivity.class, null);
        RecyclerView list = activity.findViewById(R.id.rv_task_register);
        waitUntil(() -> activity.getOngoingTaskData() != null && rows(list).contains("2 试玩答题领奖"));

        // A second claim is answered with a confirm dialog and makes no order for task 103 until
        // confirmed; confirming gives up order 101 (status 5) and then claims 103.
        click(list, "2 试玩答题领奖");
        Dialog refusal = awaitDialog("不能同时抢多个任务哦！\n要放弃上个任务并领取该任务吗？");
        assertTrue(ordersOf(103).isEmpty());
        refusal.findViewById(R.id.tv_message_confirm).performClick();

        waitUntil(() -> !ordersOf(103).isEmpty());
        assertEquals(5, ordersOf(101).get(0).status);
    }

    @Test
    public void aTaskWhoseAppIsInstalledIsNotClaimed() {
        // Installing the task's app package in Robolectric's package manager makes the screen
        // refuse the claim with a toast, before any order is made.
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.example.reader";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(installed);
        TaskTryActivity activity = open(TaskTryActivity.class, null);
        RecyclerView list = activity.findViewById(R.id.rv_task_register);
        waitUntil(() -> rows(list).contains("2 阅读小说试玩3分钟"));

        click(list, "2 阅读小说试玩3分钟");

        assertEquals("您已安装过该软件，请卸载后再接取任务", ShadowToast.getTextOfLatestToast());
        assertTrue(ordersOf(101).isEmpty());
    }

    @Test
    public void aRefusedSubmissionInTheAuditListOpensTheRecommitScreen() throws Exception {
        // Claims and submits task 201 through the app's api, then the admin path refuses that
        // order with a remark; only after that is the screen opened.
        int order = submitted(201);
        // refused by the audit
        server.statusOf(server.url() + "admin/audit?orderId=" + order + "&pass=false&remark=截图不清晰");
        TaskRegisterActivity activity = open(TaskRegisterActivity.class, null);
        RecyclerView audits = activity.findViewById(R.id.rv_audit);
        waitUntil(() -> rows(audits).contains("注册理财应用"));

        click(audits, "注册理财应用");

        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(TaskDetailRecommitActivity.class.getName(), opened.getComponent().getClassName());
    }

    @Test
    public void exclusiveTasksListOnceAndOpenWhenStarted() {
        ExclusiveActivity activity = open(ExclusiveActivity.class, null);
        RecyclerView list = activity.findViewById(R.id.rv_exclusive);
        // The list is compared only once both exclusive rows are in.
        waitUntil(() -> rows(list).size() == 2);
        assertEquals(List.of("新人专属：试玩视频应用", "新人专属：注册社区应用"), rows(list));

        // a second page (empty): the list is not appended to itself
        SmartRefreshLayout refresh = activity.findViewById(R.id.srl_exclusive);
        // autoLoadMore returns true when it starts a load; since the state is None before and
        // after, the two waits see the load start and then finish.
        assertTrue(refresh.autoLoadMore());
        waitUntil(() -> refresh.getState() != RefreshState.None);
        waitUntil(() -> refresh.getState() == RefreshState.None);
        assertEquals(2, rows(list).size());

        // Tapping an exclusive task claims it; once the claim answers, the market screen is
        // started and the order's status is already 1.
        click(list, "新人专属：试玩视频应用");
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(TryMarketActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(1, ordersOf(301).get(0).status);
    }

    @Test
    public void aTaskChangeAfterLoadingMoreKeepsTheExclusiveTasks() {
        ExclusiveActivity activity = open(ExclusiveActivity.class, null);
        RecyclerView list = activity.findViewById(R.id.rv_exclusive);
        waitUntil(() -> rows(list).size() == 2);
        SmartRefreshLayout refresh = activity.findViewById(R.id.srl_exclusive);
        refresh.autoLoadMore();
        waitUntil(() -> refresh.getState() != RefreshState.None);
        waitUntil(() -> refresh.getState() == RefreshState.None);

        // Copies the shown items, because the reload may change the adapter's list in place. The
        // wait ends when the first item no longer equals the copied one or when the screen
        // finishes, so a screen that closes on the reload fails the assert instead of hanging the
        // wait.
        List<TaskOngoingData> shown = new ArrayList<>(((BaseQuickAdapter<TaskOngoingData, ?>) list.getAdapter()).getData());
        EventBus.getDefault().post(new TaskChangedEvent());
        waitUntil(() -> activity.isFinishing() || !shown.get(0).equals(((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().get(0)));
        assertFalse(activity.isFinishing());
        assertEquals(2, rows(list).size());
    }

    @Test
    public void eachLabelListShowsItsOwnTasks() {
        // The type extra picks the list: the quick and expensive lists share one task but
        // otherwise differ in names and order.
        LabelActivity quick = open(LabelActivity.class, new Intent().putExtra(LabelActivity.EXTRA_LABEL_TYPE, LabelActivity.TYPE_QUICK));
        RecyclerView quickList = quick.findViewById(R.id.rv_label);
        waitUntil(() -> !rows(quickList).isEmpty());
        assertEquals(List.of("阅读小说试玩3分钟", "试玩答题领奖", "注册出行应用"), rows(quickList));

        LabelActivity expensive = open(LabelActivity.class, new Intent().putExtra(LabelActivity.EXTRA_LABEL_TYPE, LabelActivity.TYPE_EXPENSIVE));
        RecyclerView expensiveList = expensive.findViewById(R.id.rv_label);
        waitUntil(() -> !rows(expensiveList).isEmpty());
        assertEquals(List.of("应用市场搜索下载", "试玩答题领奖", "注册理财应用"), rows(expensiveList));
    }

    @Test
    public void anExclusiveAnswerWithoutATaskListAddsNoPageAndClosesTheScreen() {
        ExclusiveActivity activity = open(ExclusiveActivity.class, null);
        RecyclerView list = activity.findViewById(R.id.rv_exclusive);
        waitUntil(() -> rows(list).size() == 2);
        // From here the exclusive path answers with a num and an amount but no task list; loading
        // more must add nothing, and a reload that gets the same answer closes the screen with a
        // toast.
        reroute("app/task/exclusive", call -> Map.of("num", 0, "amount", "0.00"));
        SmartRefreshLayout refresh = activity.findViewById(R.id.srl_exclusive);
        refresh.autoLoadMore();
        waitUntil(() -> refresh.getState() != RefreshState.None);
        waitUntil(() -> refresh.getState() == RefreshState.None);
        assertEquals(2, rows(list).size());

        EventBus.getDefault().post(new TaskChangedEvent());
        waitUntil(activity::isFinishing);
        assertEquals("当前暂无专属任务", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPageOfExclusiveTasksThatFailedIsAskedForAgain() {
        ExclusiveActivity activity = open(ExclusiveActivity.class, null);
        RecyclerView list = activity.findViewById(R.id.rv_exclusive);
        waitUntil(() -> rows(list).size() == 2);
        SmartRefreshLayout refresh = activity.findViewById(R.id.srl_exclusive);
        // fail returns the real handler, which the wrapper below calls, so the retry gets a normal
        // answer.
        Handler exclusive = fail("app/task/exclusive");
        refresh.autoLoadMore();
        waitUntil(() -> refresh.getState() != RefreshState.None);
        waitUntil(() -> refresh.getState() == RefreshState.None);

        List<Long> pages = Collections.synchronizedList(new ArrayList<>());
        // Records each pageIndex asked for (0 if the call has none) before passing the call on;
        // the only page asked is 2, the one that failed, so a failed page does not advance the
        // index.
        reroute("app/task/exclusive", call -> {
            pages.add(call.longParam("pageIndex", 0));
            return exclusive.handle(call);
        });
        refresh.autoLoadMore();
        waitUntil(() -> refresh.getState() != RefreshState.None);
        waitUntil(() -> refresh.getState() == RefreshState.None);
        assertEquals(List.of(2L), pages);
    }

    @Test
    public void aReloadingLabelListDropsItsOldRowsAndTellsAFailure() {
        LabelActivity activity = open(LabelActivity.class, new Intent().putExtra(LabelActivity.EXTRA_LABEL_TYPE, LabelActivity.TYPE_QUICK));
        RecyclerView list = activity.findViewById(R.id.rv_label);
        waitUntil(() -> rows(list).size() == 3);

        // a row tapped before the reload answers is no longer in the list
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        // The tap comes right after the event, before the reload answers; the wait then expects
        // the reloaded three rows.
        EventBus.getDefault().post(new TaskChangedEvent());
        row.performClick();
        waitUntil(() -> rows(list).size() == 3);

        // With the label path failing, the next reload must end in the failure toast.
        fail("app/task/label");
        EventBus.getDefault().post(new TaskChangedEvent());
        waitUntil(() -> "服务器繁忙".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void overlappingReloadsShowEachRowOnceAndAFailedOneKeepsTheRows() throws Exception {
        submitted(201);
        TaskRegisterActivity activity = open(TaskRegisterActivity.class, null);
        RecyclerView list = activity.findViewById(R.id.rv_task_register);
        RecyclerView audits = activity.findViewById(R.id.rv_audit);
        waitUntil(() -> rows(list).contains("即将开始") && rows(audits).contains("注册理财应用"));
        // Snapshots of both lists; every later load must end with exactly these rows.
        List<String> shownList = rows(list);
        List<String> shownAudits = rows(audits);

        // two reloads before either answers
        AtomicInteger listed = count("app/task/list");
        // Counting starts before the events, so each count covers only the two reloads.
        AtomicInteger audited = count("app/task/audit");
        EventBus.getDefault().post(new TaskChangedEvent());
        EventBus.getDefault().post(new TaskChangedEvent());
        // Both reloads reached the server on both paths; settle lets both answers land, and the
        // rows must equal the snapshot, none doubled.
        waitUntil(() -> listed.get() == 2 && audited.get() == 2);
        settle();
        assertEquals(shownList, rows(list));
        assertEquals(shownAudits, rows(audits));

        // a failed reload of the audits
        fail("app/task/audit");
        // Reset so the wait only matches a toast raised by this reload.
        ShadowToast.reset();
        EventBus.getDefault().post(new TaskChangedEvent());
        waitUntil(() -> "服务器繁忙".equals(ShadowToast.getTextOfLatestToast()));
        // The failed reload leaves the audits as they were.
        assertEquals(shownAudits, rows(audits));
    }

    @Test
    public void aFailedPullOnTheGivenUpTabSaysWhyAndEnds() throws Exception {
        // Counting starts before the screen opens so the first load of the given-up list is
        // counted; settle lets it land before the path is failed.
        AtomicInteger loaded = count("app/task/cancelled");
        TaskTryActivity activity = open(TaskTryActivity.class, null);
        waitUntil(() -> loaded.get() == 1);
        settle();
        ((ViewPager) activity.findViewById(R.id.vp_main)).setCurrentItem(1);
        SmartRefreshLayout refresh = activity.findViewById(R.id.srl_task_cancel);
        fail("app/task/cancelled");
        ShadowToast.reset();

        // The pull must both show the failure toast and return to None, not stay refreshing.
        refresh.autoRefresh();
        waitUntil(() -> refresh.getState() != RefreshState.None);
        waitUntil(() -> "服务器繁忙".equals(ShadowToast.getTextOfLatestToast()) && refresh.getState() == RefreshState.None);
    }

    // ---- the server, each path put back after the test

    /** Answers this path with a server error; returns its handler. */
    private Handler fail(String path) {
        Handler old = server.fail(path);
        restores.add(0, () -> server.reroute(path, old));
        return old;
    }

    private void reroute(String path, Handler handler) {
        Handler old = server.reroute(path, handler);
        restores.add(0, () -> server.reroute(path, old));
    }

    /** Counts the answers of this path from now on. */
    private AtomicInteger count(String path) {
        AtomicInteger answers = new AtomicInteger();
        // One-element array so the lambda can call the handler it replaces, which reroute returns
        // only after the lambda is built.
        Handler[] old = new Handler[1];
        old[0] = server.reroute(path, call -> {
            // Counted after the real handler answers, so a count of 2 means both answers were
            // built, not that they reached the app; a handler that throws is not counted.
            Object data = old[0].handle(call);
            answers.incrementAndGet();
            return data;
        });
        restores.add(0, () -> server.reroute(path, old[0]));
        return answers;
    }

    // ---- the user's orders, through the app's own api

    private int claim(long taskId) {
        GetTaskParams params = new GetTaskParams();
        params.setPhone(user.phone);
        params.setUserId(user.id);
        params.setTaskId(taskId);
        // blockingFirst waits on the test thread for the app's getTask request and returns its
        // first value, the new order's id.
        return TaskApi.getTask(params).blockingFirst();
    }

    /** Claims the task and submits a filled form for it; gives the order's id. */
    private int submitted(long taskId) {
        int order = claim(taskId);
        SubmitTaskParams submit = new SubmitTaskParams();
        submit.setTaskOrderId(order);
        submit.setTaskId(taskId);
        // The form's content is JSON text with a phone and a screenshot name.
        submit.setContent("{\"phone\":\"13900000000\",\"shot\":\"shot.png\"}");
        // Waits for the submission, so the order is submitted in the store before any screen
        // opens.
        TaskApi.submitTask(submit).blockingFirst();
        return order;
    }

    private List<Store.Order> ordersOf(long taskId) {
        List<Store.Order> orders = new ArrayList<>();
        // Scans the store's orders under its lock, since the server answers on other threads;
        // matching user id and task id keeps other tests' orders out. No match gives an empty
        // list.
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

    private <T extends Activity> T open(Class<T> type, Intent extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        if (extras != null) {
            // putExtras with an intent copies only its extras; its action and component are not
            // used.
            intent.putExtras(extras);
        }
        // setup moves the activity through create, start, resume and visible; the controller is
        // kept for closeScreens.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        screens.add(controller);
        return controller.get();
    }

    /** The list's rows: a task's name (with its row type in a sectioned list), or a header's text. */
    private static List<String> rows(RecyclerView list) {
        List<String> rows = new ArrayList<>();
        for (Object item : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            if (item instanceof TaskItem) {
                TaskItem row = (TaskItem) item;
                // Type 4 rows carry an ongoing order whose task sits under getTaskInfo; the others
                // carry TaskData. Type 1 gives the bare name, any other type its number first, so
                // a type 2 row for task X reads "2 X".
                TaskData task = row.getItemType() == 4 ? row.getOngoingData().getTaskInfo() : row.getTaskData();
                rows.add(row.getItemType() == 1 ? task.getName() : row.getItemType() + " " + task.getName());
            } else if (item instanceof TaskOngoingData) {
                rows.add(((TaskOngoingData) item).getTaskInfo().getName());
            } else if (item instanceof AuditItem) {
                rows.add(((AuditItem) item).getData().getTaskName());
            } else {
                // Any other item is cast to TaskData, so an unexpected item type throws
                // ClassCastException.
                rows.add(((TaskData) item).getName());
            }
        }
        return rows;
    }

    /** Taps the row as the user would. */
    private static void click(RecyclerView list, String row) {
        int position = rows(list).indexOf(row);
        // An absent row fails with the current rows in the message.
        assertTrue(row + " in " + rows(list), position >= 0);
        // A row off screen has no view holder; scrolling and then waiting for the layout pass
        // makes one.
        list.scrollToPosition(position);
        waitUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        // 50 ms so the tap's immediate effects (toasts, dialogs, started activities) run before
        // the caller checks.
        idle(Duration.ofMillis(50));
    }

    private static View topView(Activity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // The decor's last child; guideHint expects the guide's mask there.
        return decor.getChildAt(decor.getChildCount() - 1);
    }

    /** The hint of the guide laid over the screen, or null. */
    private static String guideHint(Activity activity) {
        View top = topView(activity);
        // The mask is known by its class name ending in Guide$MaskView; its hint text is the first
        // child of its first child.
        if (!top.getClass().getName().endsWith("Guide$MaskView")) {
            return null;
        }
        return ((TextView) ((ViewGroup) ((ViewGroup) top).getChildAt(0)).getChildAt(0)).getText().toString();
    }

    private static Dialog awaitDialog(String message) {
        Dialog[] found = new Dialog[1];
        waitUntil(() -> {
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                TextView text = dialog.findViewById(R.id.tv_message_message);
                // Scans every dialog shown so far and keeps one still showing whose message
                // matches; contentEquals compares the CharSequence, so styled text matches too.
                // With several matches the last in the list wins.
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
        // 25 rounds of 20 ms looper time plus 20 ms real sleep, about half a second of each, so
        // answers from server threads can post back and be run.
        for (int i = 0; i < 25; i++) {
            idle(Duration.ofMillis(20));
            Thread.sleep(20);
        }
    }

    private static void idle(Duration time) {
        // Advances Robolectric's paused main looper by this much time, running what falls due;
        // other threads are not waited for.
        shadowOf(Looper.getMainLooper()).idleFor(time);
    }
}
