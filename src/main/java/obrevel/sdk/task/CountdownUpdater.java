/*
 * Countdown listener that writes the remaining time into the bound time view, shortening texts
 * that start with "00" and showing "00:00" when finished.
 */
package obrevel.sdk.task;

import ui.home.task.holder.CountdownBinding;

import lib.sdk.internal.timer.CountdownListener;
import lib.sdk.internal.util.AppLauncher;

public class CountdownUpdater implements CountdownListener {


    public final CountdownBinding binding;

    public CountdownUpdater(CountdownBinding binding) {
        this.binding = binding;
    }

    @Override
    public void onFinish() {
        binding.timeView.setText("00:00");
    }

    @Override
    public void onTick(int seconds) {
        String timer = AppLauncher.formatTime(seconds);
        // substring(3) drops the "00" and the character after it, so a formatted "00:05:30" would
        // show as "05:30".
        if (timer.startsWith("00"))
            timer = timer.substring(3);
        binding.timeView.setText(timer);
    }
}
