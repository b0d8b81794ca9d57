/*
 * Runs an action on the main thread of the given context. It runs at once when the caller is
 * already on that thread; otherwise it is posted to the main looper and runs later, so callers
 * cannot assume it has finished.
 */
package com.lorvaro.eschool.utility;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;

public class ThreadHelper {
    public static void runOnMainThread(@NonNull Context context, @NonNull Runnable action){
        Looper mainLooper = context.getMainLooper();

        if (Thread.currentThread().equals(mainLooper.getThread())) {
            action.run();
        }
        else {
            new Handler(mainLooper).post(action);
        }
    }

}
