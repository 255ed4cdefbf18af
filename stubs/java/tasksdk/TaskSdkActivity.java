package tasksdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

/**
 * Stand-in for the outside task SDKs and apps that the home tab's entries open (game, trial,
 * video, survey and reading task walls, the WeChat mini program, the Douyin follow task): none of
 * them can be had, so each opens this one plain screen, which names what was opened, for which
 * user, and what the app handed over.
 */
public final class TaskSdkActivity extends Activity {

    private static final String SDK = "sdk";
    private static final String USER = "user";
    private static final String DETAIL = "detail";

    public static void start(Context context, String sdk, String userId, String detail) {
        Intent intent = new Intent(context, TaskSdkActivity.class)
                .putExtra(SDK, sdk)
                .putExtra(USER, userId)
                .putExtra(DETAIL, detail);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        String detail = getIntent().getStringExtra(DETAIL);
        text.setText(getIntent().getStringExtra(SDK) + "\n用户 " + getIntent().getStringExtra(USER)
                + (detail == null ? "" : "\n" + detail));
        text.setPadding(40, 40, 40, 40);
        setContentView(text);
    }
}
