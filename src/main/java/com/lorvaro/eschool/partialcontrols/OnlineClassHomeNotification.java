/*
 * Shows a rotating list of notices in a home panel and opens full-screen ads. Each time the view
 * is attached, a background thread asks AdvertisementProvider for notices, and a second request
 * for full-screen ads is queued on the view 3000 ms later. Results flow into updateList and
 * showFullScreenAd, which hand every view change to the main thread. updateList packs notices two
 * per row and starts the shared IntervalTimer, whose ticks call scroll to move forward one row;
 * detaching stops the timer.
 */
package com.lorvaro.eschool.partialcontrols;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.lorvaro.eschool.Action;
import com.lorvaro.eschool.DataBindingRecylerAdapter;
import com.lorvaro.eschool.IntervalTimer;
import com.lorvaro.eschool.R;
import com.lorvaro.eschool.data.Advertisement;
import com.lorvaro.eschool.data.AdvertisementProvider;
import com.lorvaro.eschool.manager.AdvertisementManager;
import com.lorvaro.eschool.models.DataProviderHandler;
import com.lorvaro.eschool.models.DataSourceTypes;
import com.lorvaro.eschool.models.binding.OnlineClassHomeNotificationBindingModel;
import com.lorvaro.eschool.utility.ThreadHelper;
import com.lorvaro.eschool.windows.Window_Html;
import com.lorvaro.eschool.windows.Window_HtmlFull;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class OnlineClassHomeNotification extends LinearLayout {

    /**
     * Shared by updateList, which stops and restarts it, and onDetachedFromWindow, which stops it.
     * Each tick goes through post, so scroll touches the RecyclerView on the UI thread whatever
     * thread fires the tick.
     */
    private final IntervalTimer timer = new IntervalTimer() {{
        setInterval(5000);
        setTick(()-> post(OnlineClassHomeNotification.this::scroll));
    }};

    public OnlineClassHomeNotification(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        // Inflating with attachToRoot true adds the layout's children to this LinearLayout, so the
        // lookup below searches inside this view.
        View root = LayoutInflater.from(context).inflate(R.layout.partial_onlineclasshome_notification, this, true);
        _elementList = root.findViewById(R.id.elementList);
        // The layout manager is stock apart from smooth scrolling, so each rotation step moves at
        // a set pace.
        _elementList.setLayoutManager(new LinearLayoutManager(context){
            @Override
            public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
                LinearSmoothScroller linearSmoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {
                    @Override
                    protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                        // Milliseconds per pixel: at density 2.0 this is 1.36, so a 300-pixel row
                        // scrolls in about 408 ms.
                        return displayMetrics.density * 68 / 100f;
                    }
                };
                linearSmoothScroller.setTargetPosition(position);
                this.startSmoothScroll(linearSmoothScroller);
            }
        });
    }

    private final RecyclerView _elementList;

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Every attach sends fresh requests, so reattaching reloads the notices and can show the
        // full-screen ads again.
        loadAdvertisementsAsync();
    }

    /**
     * The scrolling stops with the view; the next attach loads the notices and starts it again.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        timer.stop();
    }

    private void loadAdvertisementsAsync() {
        // Keeps the provider calls off the UI thread; their callbacks reach views only through
        // ThreadHelper or post.
        new Thread(this::loadAdvertisements).start();
    }

    private void loadAdvertisements() {

        AdvertisementProvider.getInstance().get("网络课堂", null, true, true, new DataProviderHandler<Advertisement[]>() {
            @Override
            public void onSuccess(Integer requestId, Advertisement[] advertisements, DataSourceTypes sourceType) {
                updateList(advertisements);
            }
        });

        // Queued through the view's own handler, so this second request starts on the UI thread
        // 3000 ms later, not on the loading thread.
        postDelayed(()-> AdvertisementProvider.getInstance().get("全屏广告", "网络课堂", false, true, new DataProviderHandler<Advertisement[]>() {
            @Override
            public void onSuccess(Integer requestId, Advertisement[] advertisements, DataSourceTypes sourceType) {
                showFullScreenAd(advertisements);
            }
        }), 3000);
    }

    /**
     * One click handler shared by every row; it opens the tapped notice's content under its title
     * in an HTML window.
     */
    private final Action<Advertisement> onItemClick = advertisement -> {
        Window_Html window = new Window_Html(getContext());
        window.load(advertisement.Advertisement_Content, advertisement.Advertisement_Title);
        window.show();
    };

    public void updateList(Advertisement[] advertisements){

        // Stopped before the list is replaced so no tick scrolls an adapter that is about to be
        // swapped; it restarts only if the new data needs rotation.
        timer.stop();

        if (advertisements == null || advertisements.length == 0) {

            // No notices clears the list and leaves the timer stopped.
            ThreadHelper.runOnMainThread(getContext(), ()->_elementList.setAdapter(null));

            return;
        }

        AdvertisementManager.sort(advertisements);

        // After sorting, only the first notice gets this fixed short title.
        advertisements[0].Advertisement_ShortTitle = "最新";

        List<OnlineClassHomeNotificationBindingModel> list = new ArrayList<>();

        // Packs notices two per row: 5 notices give rows [0,1], [2,3] and [4], and the last row
        // has no second item.
        for (int index = 0; index < advertisements.length; index += 2) {

            Advertisement[] items = Arrays.copyOfRange(advertisements, index, Math.min(advertisements.length, index + 2));

            OnlineClassHomeNotificationBindingModel bindingModel = new OnlineClassHomeNotificationBindingModel();
            bindingModel.setOnItemClick(onItemClick);
            bindingModel.setFirst(items[0]);
            if (items.length > 1)
                bindingModel.setSecond(items[1]);

            list.add(bindingModel);
        }

        DataBindingRecylerAdapter adapter = new DataBindingRecylerAdapter(list, R.layout.item_onlineclasshome_notification);

        ThreadHelper.runOnMainThread(getContext(),() -> _elementList.setAdapter(adapter));

        // More than 2 notices means at least two rows, the least that scroll can rotate; with 1 or
        // 2 notices there is one row and no timer.
        if (advertisements.length > 2) {
            timer.start();
        }
    }

    final void scroll() {
        // Skips while there is no list or the panel is hidden; the timer keeps ticking and the
        // next tick tries again.
        if (_elementList.getAdapter() == null || getVisibility() != View.VISIBLE) {
            return;
        }

        int count = _elementList.getAdapter().getItemCount();

        if (count < 2) {
            return;
        }

        // Moves forward one row and wraps: with 3 rows, 0 goes to 1, 1 to 2 and 2 to 0. If no row
        // is fully visible this gives -1, so the target becomes row 0.
        int current = ((LinearLayoutManager) _elementList.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
        int target = current + 1;
        if (target == count) {
            target = 0;
        }
        _elementList.smoothScrollToPosition(target);
    }

    final void showFullScreenAd(Advertisement[] advertisements){
        if (advertisements == null || advertisements.length == 0) {
            return;
        }

        // A single ad needs no ordering.
        if (advertisements.length > 1) {
            AdvertisementManager.sort(advertisements);
        }

        // Opens one full-screen window per ad, in sorted order, all in one pass on the main
        // thread.
        ThreadHelper.runOnMainThread(getContext(), ()->{
            for (Advertisement advertisement : advertisements) {
                Window_HtmlFull full = new Window_HtmlFull(getContext());
                full.load(advertisement.Advertisement_Content);
                full.show();
            }
        });
    }
}
