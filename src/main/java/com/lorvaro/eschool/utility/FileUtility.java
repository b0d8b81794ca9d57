/*
 * Deletes a file with up to deleteRetryCount attempts and a 1000 ms pause after each failed one.
 * deleteAsync does this on a new thread and reports through callbacks; delete blocks and returns
 * the outcome.
 */
package com.lorvaro.eschool.utility;

import java.io.File;

public class FileUtility {

    /**
     * Read once at the start of each call.
     */
    public static int deleteRetryCount = 5;

    public static void deleteAsync(File file, Runnable onDeleted, Runnable onFailed) {
        new Thread(() -> {
            int counter = deleteRetryCount;
            // A file that is already gone ends the loop at once and runs onFailed, not onDeleted.
            while (counter-- > 0 && file.exists()) {
                if (file.delete()) {
                    // Callbacks run on the worker thread.
                    if (onDeleted != null) {
                        onDeleted.run();
                    }
                    return;
                }
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            if (onFailed != null) {
                onFailed.run();
            }
        }).start();
    }

    public static boolean delete(File file) {
        int counter = deleteRetryCount;
        // With 5 attempts, the worst case is 5 failed deletes and 5 sleeps, about 5 s; an
        // interrupted sleep is printed and the loop goes on.
        while (counter-- > 0) {
            // Unlike deleteAsync, a missing file counts as success.
            if (!file.exists()) {
                return true;
            }
            if (file.delete()) {
                return true;
            }
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        return false;
    }
}
