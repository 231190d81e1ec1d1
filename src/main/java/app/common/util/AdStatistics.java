package app.common.util;

import android.os.SystemClock;
import android.view.View;

import app.lib.mvvm.binding.command.ViewCommand;

/**
 * Toasts, image loading, the local device id and the ad statistics sent to the server.
 */
public class AdStatistics {

    /**
     * Binding adapter of the *BindingImpl classes: a click on the view runs the command (none when
     * it is null). With throttle, clicks within 500 ms of the last one that ran are ignored.
     */
    public static void bindCommand(View view, ViewCommand command, boolean throttle) {
        if (command == null) {
            view.setOnClickListener(null);
            return;
        }
        long[] last = {-1000L};
        view.setOnClickListener(v -> {
            long now = SystemClock.uptimeMillis();
            if (!throttle || now - last[0] >= 500L) {
                last[0] = now;
                command.execute();
            }
        });
    }
}
