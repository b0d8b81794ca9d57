/*
 * Holds two independent handler slots that take permission names and a request code. request
 * forwards to the request handler and notify to the notify handler. Each call silently does
 * nothing while its slot is unset, and setting a slot replaces any earlier handler.
 */
package com.lorvaro.eschool;

public class PermissionNotifier {

    private Action2<String[], Integer> requestHandler;

    private Action2<String[], Integer> onNotifyHandler;

    public PermissionNotifier() {
    }

    public void request(String[] permissions, int requestCode) {
        if (this.requestHandler == null) return;
        this.requestHandler.invoke(permissions, requestCode);
    }

    public void notify(String[] permissions, int requestCode) {
        if (this.onNotifyHandler == null) return;
        this.onNotifyHandler.invoke(permissions, requestCode);
    }

    public Action2<String[], Integer> getRequestHandler() {
        return requestHandler;
    }

    public void setRequestHandler(Action2<String[], Integer> requestHandler) {
        this.requestHandler = requestHandler;
    }

    public Action2<String[], Integer> getOnNotifyHandler() {
        return onNotifyHandler;
    }

    public void setOnNotifyHandler(Action2<String[], Integer> onNotifyHandler) {
        this.onNotifyHandler = onNotifyHandler;
    }
}
