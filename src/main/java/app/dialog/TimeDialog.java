/*
 * Provides a three-column hour, minute and second picker inside the UiDialog shell. The builder
 * fills one PickerAdapter per column with zero-padded labels whose list index equals the value,
 * attaches a PickerLayoutManager to each RecyclerView, and scrolls every column to the current
 * clock time. The setters clamp or parse a value and scroll the matching column. On confirm, the
 * picked positions of the three layout managers are reported through TimeListener; on cancel,
 * onCancel is called. Both calls happen after dismissIfAllowed.
 */
package app.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.base.BaseDialog;
import com.hjq.demo.R;
import com.hjq.demo.app.AppAdapter;
import com.hjq.demo.manager.PickerLayoutManager;

import app.aop.SingleClick;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * desc   : 时间选择对话框
 */
public final class TimeDialog {

    public static final class TimeBuilder extends UiDialog.UiBuilder<TimeBuilder> {

        /**
         * Optional; when null, cancel and confirm only dismiss (subject to autoDismiss) and report
         * nothing.
         */
        @Nullable
        private TimeListener listener;

        private final RecyclerView hourView;
        private final PickerAdapter hourAdapter;
        private final PickerLayoutManager hourLayoutManager;

        private final RecyclerView minuteView;
        private final PickerAdapter minuteAdapter;
        private final PickerLayoutManager minuteLayoutManager;

        private final RecyclerView secondView;
        private final PickerAdapter secondAdapter;
        private final PickerLayoutManager secondLayoutManager;

        public TimeBuilder(Context context) {
            super(context);

            // Inflates the picker layout into UiBuilder's content container, so the title and
            // buttons come from the shared dialog layout.
            setContentLayout(R.layout.time_dialog);
            setTitleRes(R.string.time_title);

            hourView = findViewById(R.id.rv_time_hour);
            minuteView = findViewById(R.id.rv_time_minute);
            secondView = findViewById(R.id.rv_time_second);

            hourAdapter = new PickerAdapter(context);
            minuteAdapter = new PickerAdapter(context);
            secondAdapter = new PickerAdapter(context);

            // 初始化时间
            ArrayList<String> hourList = new ArrayList<>(24);
            // Item i is stored at index i, so a picked position is the hour itself; for example i
            // = 7 gives the label "07 " followed by the hour unit string.
            for (int i = 0; i <= 23; i++) {
                hourList.add((i < 10 ? "0" : "") + i + " " + getString(R.string.common_hour));
            }

            ArrayList<String> minuteList = new ArrayList<>(60);
            // Same scheme for minutes 0 to 59; values below 10 get a leading zero so every label
            // has two digits.
            for (int i = 0; i <= 59; i++) {
                minuteList.add((i < 10 ? "0" : "") + i + " " + getString(R.string.common_minute));
            }

            ArrayList<String> secondList = new ArrayList<>(60);
            for (int i = 0; i <= 59; i++) {
                secondList.add((i < 10 ? "0" : "") + i + " " + getString(R.string.common_second));
            }

            // The data must be set before the setHour, setMinute and setSecond calls below,
            // because their clamping reads getCount() from these adapters.
            hourAdapter.setData(hourList);
            minuteAdapter.setData(minuteList);
            secondAdapter.setData(secondList);

            hourLayoutManager = new PickerLayoutManager.Builder(context).build();
            minuteLayoutManager = new PickerLayoutManager.Builder(context).build();
            secondLayoutManager = new PickerLayoutManager.Builder(context).build();

            hourView.setLayoutManager(hourLayoutManager);
            minuteView.setLayoutManager(minuteLayoutManager);
            secondView.setLayoutManager(secondLayoutManager);

            hourView.setAdapter(hourAdapter);
            minuteView.setAdapter(minuteAdapter);
            secondView.setAdapter(secondAdapter);

            // 获取当前的时间
            Calendar calendar = Calendar.getInstance();
            // HOUR_OF_DAY runs from 0 to 23, matching the hour list indexes, so the current time
            // selects its own label.
            setHour(calendar.get(Calendar.HOUR_OF_DAY));
            setMinute(calendar.get(Calendar.MINUTE));
            setSecond(calendar.get(Calendar.SECOND));
        }

        public TimeBuilder setListener(TimeListener listener) {
            this.listener = listener;
            return this;
        }

        public TimeBuilder setTime(String time) {
            // Only two exact formats are accepted. Any other string, such as "21:2:10", matches
            // neither pattern and leaves all three columns unchanged. A null time throws
            // NullPointerException at matches.
            if (time.matches("\\d{6}")) {
                // 210210
                setHourText(time.substring(0, 2));
                setMinuteText(time.substring(2, 4));
                setSecondText(time.substring(4, 6));
            } else if (time.matches("\\d{2}:\\d{2}:\\d{2}")) {
                // 21:02:10
                setHourText(time.substring(0, 2));
                // In the colon form the two-digit fields sit at 0-2, 3-5 and 6-8. For "21:02:10"
                // this yields "21", "02" and "10", and parseInt turns "02" into 2.
                setMinuteText(time.substring(3, 5));
                setSecondText(time.substring(6, 8));
            }
            return this;
        }

        public TimeBuilder setHour(int hour) {
            // Out-of-range hours are clamped: -3 and 24 both become 0, while 30 becomes getCount()
            // - 1, which is 23 for the 24 hour labels.
            if (hour < 0 || hour == 24) {
                hour = 0;
            } else if (hour > hourAdapter.getCount() - 1) {
                hour = hourAdapter.getCount() - 1;
            }
            hourView.scrollToPosition(hour);
            return this;
        }

        public TimeBuilder setHourText(String hour) {
            // Parsing goes through Integer.parseInt, so a non-numeric string throws
            // NumberFormatException, and a leading zero such as "08" parses as 8.
            return setHour(Integer.parseInt(hour));
        }

        public TimeBuilder setMinute(int minute) {
            // Minutes are clamped to 0 through 59: -1 becomes 0, and both 60 and 75 become 59.
            if (minute < 0) {
                minute = 0;
            } else if (minute > minuteAdapter.getCount() - 1) {
                minute = minuteAdapter.getCount() - 1;
            }
            minuteView.scrollToPosition(minute);
            return this;
        }

        public TimeBuilder setMinuteText(String minute) {
            return setMinute(Integer.parseInt(minute));
        }

        public TimeBuilder setSecond(int second) {
            // Same clamping as setMinute, applied to the 60 second labels.
            if (second < 0) {
                second = 0;
            } else if (second > secondAdapter.getCount() - 1) {
                second = secondAdapter.getCount() - 1;
            }
            secondView.scrollToPosition(second);
            return this;
        }

        public TimeBuilder setSecondText(String second) {
            return setSecond(Integer.parseInt(second));
        }

        public TimeBuilder hideSecond() {
            // GONE hides the second column and also removes it from layout measurement.
            secondView.setVisibility(View.GONE);
            return this;
        }

        /**
         * {@link View.OnClickListener}
         */

        @SingleClick
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.tv_ui_cancel) {
                // dismissIfAllowed runs before the listener check, so the dialog closes even when
                // no listener is set, unless autoDismiss was turned off.
                dismissIfAllowed();
                if (listener == null) {
                    return;
                }
                // 取消按钮被点击
                listener.onCancel(getDialog());
            } else if (id == R.id.tv_ui_confirm) {
                // The three picked positions are passed straight through as hour, minute and
                // second, since each list stores value i at index i.
                dismissIfAllowed();
                if (listener == null) {
                    return;
                }
                // 确定按钮被点击
                listener.onSelected(getDialog(), hourLayoutManager.getPickedPosition(), minuteLayoutManager.getPickedPosition(), secondLayoutManager.getPickedPosition());
            }
        }
    }

    /**
     * One adapter class serves all three columns; its private constructor means only code inside
     * TimeDialog can create it.
     */
    public final static class PickerAdapter extends AppAdapter<String> {

        private PickerAdapter(Context context) {
            super(context);
        }

        @NonNull
        @Override
        public PickerAdapter.PickerItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new PickerItemHolder();
        }

        public final class PickerItemHolder extends AppAdapter<?>.ViewHolder {

            private final TextView textView;

            public PickerItemHolder() {
                super(R.layout.picker_item);
                textView = findViewById(R.id.tv_picker_name);
            }

            @Override
            public void onBindView(int position) {
                // Shows the label string stored at this position; the holder keeps no other
                // per-item state.
                textView.setText(getItem(position));
            }
        }
    }

    /**
     * 时间对话框监听
     */
    public interface TimeListener {

        /**
         * 取消按钮被点击
         *
         * @param dialog            对话框对象
         */
        default void onCancel(BaseDialog dialog) {
        }

        /**
         * 时间选择完毕
         *
         * @param dialog            对话框对象
         * @param hour              选择的小时
         * @param minute            选择的分钟
         * @param second            选择的秒数
         */
        void onSelected(BaseDialog dialog, int hour, int minute, int second);
    }
}
