/*
 * Tests TaskUplaodView built in code inside a small host activity. bindForm receives text fields,
 * and the test types into the rows of its RecyclerView. getContent must then return a JSON object
 * keyed by each field's key, while getCode returns the text of the extra last row. Rows are always
 * reached through row(), which scrolls first, so fields off the screen can be filled too.
 */
package com.hjq.demo.widget;

import static com.hjq.demo.MainLooper.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.hjq.demo.common.MyActivity;
import com.hjq.demo.model.entity.TaskDetailHtml;
import com.shengjue.dqbh.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TaskUplaodViewTest {

    /** A screen holding the widget, as a task screen would. */
    public static class Host extends MyActivity {
        @Override
        protected int getLayoutId() {
            // Returns 0; each test sets the widget itself as the content view.
            return 0;
        }

        @Override
        protected void initData() {
        }
    }

    @Test
    public void theWidgetBuiltAsALayoutBuildsItShowsItsFormAndHandsBackWhatWasTyped() throws Exception {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        TaskUplaodView view = new TaskUplaodView(host, null);
        host.setContentView(view);
        view.bindForm(host, Arrays.asList(field("name", "姓名"), field("phone", "手机号")));
        RecyclerView rows = view.findViewById(R.id.rv_task_bottom_edit);
        // Two fields give three rows; the assertions below show the third one is the code that
        // getCode returns.
        waitUntil(() -> rows.getChildCount() == 3);

        type(rows, 0, "张三");
        type(rows, 1, "13900000001");
        type(rows, 2, "1234");

        JSONObject content = new JSONObject(view.getContent());
        // Only the two field keys are in the content; the code row is not part of it.
        assertEquals(2, content.length());
        assertEquals("张三", content.getString("name"));
        assertEquals("13900000001", content.getString("phone"));
        assertEquals("1234", view.getCode());
    }

    @Test
    public void eachFieldOfAFormLongerThanTheScreenKeepsItsOwnText() throws Exception {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        TaskUplaodView view = new TaskUplaodView(host, null);
        host.setContentView(view);
        List<TaskDetailHtml.TaskFormInfoBean> form = new ArrayList<>();
        for (int i = 0; i < 30; i++) {
            form.add(field("f" + i, "第" + i + "项"));
        }
        view.bindForm(host, form);
        RecyclerView rows = view.findViewById(R.id.rv_task_bottom_edit);
        waitUntil(() -> rows.getChildCount() > 0);
        // Thirty rows must be more than the screen lays out, so rows get recycled while scrolling
        // and each field must still keep its own text.
        assertTrue("some rows are off the screen", rows.getChildCount() < 30);

        for (int i = 0; i < 30; i++) {
            type(rows, i, "值" + i);
        }

        // Row 0 scrolled away and back while 30 values were typed, so its text must survive view
        // recycling.
        assertEquals("值0", row(rows, 0).getText().toString());
        JSONObject content = new JSONObject(view.getContent());
        assertEquals(30, content.length());
        for (int i = 0; i < 30; i++) {
            assertEquals("值" + i, content.getString("f" + i));
        }
    }

    private static TaskDetailHtml.TaskFormInfoBean field(String key, String name) {
        TaskDetailHtml.TaskFormInfoBean bean = new TaskDetailHtml.TaskFormInfoBean();
        bean.setType("text");
        bean.setKey(key);
        bean.setKeyName(name);
        return bean;
    }

    /** Scrolls the row at this position onto the screen and types the text into it. */
    private static void type(RecyclerView rows, int position, String text) {
        row(rows, position).setText(text);
    }

    private static EditText row(RecyclerView rows, int position) {
        rows.scrollToPosition(position);
        // scrollToPosition only requests a layout, so this waits until a view holder is bound at
        // that position before using it.
        waitUntil(() -> rows.findViewHolderForAdapterPosition(position) != null);
        return rows.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.et_task_detail_bottom_name);
    }
}
