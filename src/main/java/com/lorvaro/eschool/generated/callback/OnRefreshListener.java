/*
 * Turns a SwipeRefreshLayout refresh into a Listener call carrying the source number fixed at
 * construction, so one listener can serve several refresh layouts.
 */
package com.lorvaro.eschool.generated.callback;

public final class OnRefreshListener implements android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener {
    final Listener mListener;
    final int mSourceId;
    public OnRefreshListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }
    @Override
    public void onRefresh() {
        mListener._internalCallbackOnRefresh(mSourceId );
    }
    public interface Listener {
        void _internalCallbackOnRefresh(int sourceId );
    }
}
