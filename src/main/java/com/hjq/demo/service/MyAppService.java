/*
 * Bound service that measures how long a given app package is in the foreground. Clients bind, get
 * the service from LocalBinder, call setListener and then startMonitoring. A Timer thread ticks
 * once per second after a five-second delay and posts each tick to the main thread, where
 * UsageAccessHelper.isInForeground decides whether the counter grows before the listener receives
 * the count. onDestroy stops the timer.
 */
package com.hjq.demo.service;

import android.app.Service;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import com.hjq.demo.helper.UsageAccessHelper;

import java.util.LinkedList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class MyAppService extends Service {

    private static final String TAG = "MyAppService";
    private LocalBinder binder = new LocalBinder();
    private TickListener listener;
    private Handler mainHandler;

    /**
     * Counts ticks in which the package was in the foreground, so it equals seconds only while
     * ticks keep their one-second spacing; reset to zero on each successful start.
     */
    private int foregroundSeconds = 0;  //检测前台界面时长
    public static final String APP_PACKAGE_NAME = "app_package_name";

    private boolean running = false;    //是否已经开始计时
    private Timer timer;    //计时器

    private List<TickListener> listeners = new LinkedList<>();  //接口回调监听器
    private UsageStatsManager usageStatsManager;

    /**
     * 时间提示接口
     */
    public interface TickListener {
        void onTick(int second);
    }

    public class LocalBinder extends Binder {
        public MyAppService getService() {
            return MyAppService.this;
        }
    }


    @Override
    public IBinder onBind(Intent intent) {
        Log.i(TAG, "MyAppService----onBind");
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.i(TAG, "MyAppService----onCreate");
        // onCreate runs on the main thread, so this handler posts to the main looper and the
        // counter and listener are touched only there.
        mainHandler = new Handler();
        // LOLLIPOP is API 21, so the manager is fetched from API 22 on and stays null otherwise.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            usageStatsManager = (UsageStatsManager) getSystemService(Context.USAGE_STATS_SERVICE);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.i(TAG, "MyAppService----onStartCommand");
        return super.onStartCommand(intent, flags, startId);
    }

    public void startMonitoring(String packageName) {
        Log.i(TAG, "MyAppService----showMyInfo");
        // Either guard turns repeat calls into a no-op until onDestroy clears both running and
        // timer.
        if (running) {
            return;
        }

        if(timer!=null) return;

        foregroundSeconds = 0;

        this.running = true;

        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                Log.i(TAG, "Service在运行");

                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        //发消息到主线程
                        Log.i(TAG, "MyAppService----showMyInfo-----timer1");
                        if (UsageAccessHelper.isInForeground(MyAppService.this,packageName)) {
                            foregroundSeconds++;
                        }

                        // Every tick reports, even when the count is unchanged; setListener must
                        // have been called before the first tick, five seconds after start.
                        listener.onTick(foregroundSeconds);
                    }
                });
            }
        }, 5000, 1000);
    }

    /**
     * 计时监听器
     */
    public void setListener(TickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        running = false;
        if (timer != null) {
            timer.cancel(); //timer.cancle();这个方法用来取消当前的任务,在你项目中引用的时候如果是每隔多长时间执行一次的任务是可以释放资源的,这样他就不会在一直执行
            timer = null;
        }
    }

    private void sendEndBroadcast() {
        Intent intent = new Intent();
        intent.setAction("com.example.dqbh.EndReceiver");
        sendBroadcast(intent);
    }
}
