/*
 * Holds one optional handler and forwards activity-result triples (request code, result code,
 * Intent) to it. notify does nothing until setOnNotifyHandler supplies a handler, and setting a
 * new one replaces the old.
 */
package com.lorvaro.eschool;

import android.content.Intent;

public class ActivityResultNotifier {

    private Action3<Integer, Integer, Intent> onNotifyHandler;

    public ActivityResultNotifier() {
    }

    public void notify(int requestCode, int resultCode, Intent viewArgs) {
        if (onNotifyHandler == null) return;
        onNotifyHandler.invoke(requestCode, resultCode, viewArgs);
    }

    public Action3<Integer, Integer, Intent> getOnNotifyHandler() {
        return onNotifyHandler;
    }

    public void setOnNotifyHandler(Action3<Integer, Integer, Intent> onNotifyHandler) {
        this.onNotifyHandler = onNotifyHandler;
    }
}
