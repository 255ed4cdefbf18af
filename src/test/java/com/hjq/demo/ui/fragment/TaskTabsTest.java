package com.hjq.demo.ui.fragment;

import static com.hjq.demo.MainLooper.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.demo.StandInServer;
import com.hjq.demo.model.api.TaskApi;
import com.hjq.demo.model.entity.TaskData;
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
    public void signIn() {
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

    // ---- the server

    private void fail(String path) {
        Handler old = server.fail(path);
        restores.add(0, () -> server.reroute(path, old));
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

    /** Lets the answers already on their way arrive. */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 25; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
    }
}
