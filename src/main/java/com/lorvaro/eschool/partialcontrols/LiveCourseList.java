/*
 * Shows the live-course panel and fills it when the panel navigates to the live-course
 * destination. That navigation event starts a load on a background thread through LiveProvider,
 * keeps only the first LiveCourse returned, and merges its purchased user courses and plain
 * courses into one list. The list is handed to a new LiveCourseAdapter on the main thread. The
 * adapter calls back into setCover for each row and into onItemClick after login. The updated and
 * isLoading flags decide whether a navigation event starts a new load.
 */
package com.lorvaro.eschool.partialcontrols;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lorvaro.eschool.Action;
import com.lorvaro.eschool.R;
import com.lorvaro.eschool.activity.CoursePlayerActivity;
import com.lorvaro.eschool.data.Course;
import com.lorvaro.eschool.data.DataHandler;
import com.lorvaro.eschool.data.LiveProvider;
import com.lorvaro.eschool.data.UserCourse;
import com.lorvaro.eschool.databinding.PartialLiveBinding;
import com.lorvaro.eschool.models.DataSourceTypes;
import com.lorvaro.eschool.models.LiveCourse;
import com.lorvaro.eschool.models.binding.PanelBindingModel;
import com.lorvaro.eschool.net.HttpClientFactory;
import com.lorvaro.eschool.net.HttpResponseMessage;
import com.lorvaro.eschool.utility.DialogHelper;
import com.lorvaro.eschool.utility.Encoder;
import com.lorvaro.eschool.utility.Linq;
import com.lorvaro.eschool.utility.ThreadHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

public class LiveCourseList extends LinearLayout {
    /**
     * Set when a load is started. It is cleared only when the panel navigates to the menu that is
     * already active, so choosing that menu again forces a reload.
     */
    private boolean updated;
    /**
     * First element of the last successful result, or null. onItemClick reads it to tell purchased
     * courses from others.
     */
    private LiveCourse liveCourse;
    /**
     * True from the start of updateLive until the provider's Finally callback runs; navigation
     * events arriving in between are dropped, not queued.
     */
    private boolean isLoading;
    /**
     * Kept in a field so the same instance that was added to one model can later be removed from
     * it.
     */
    private final Action<String> onPanelNavigatingCallback =
            this::onPanelNavigatingHandler;
    private final PartialLiveBinding _partialLiveBinding;

    public LiveCourseList(final Context context, @Nullable final AttributeSet attrs) {
        super(context, attrs);

        _partialLiveBinding =
                DataBindingUtil.inflate(LayoutInflater.from(context),
                        R.layout.partial_live,
                        LiveCourseList.this,
                        true);

        // The list's own vertical scrolling is disabled so the enclosing elementScrollView scrolls
        // the whole content; updateList resets that scroll view to the top.
        _partialLiveBinding.elementList.setLayoutManager(new LinearLayoutManager(context) {
            //禁止列表自身纵向滚动
            @Override public boolean canScrollVertically() {
                return false;
            }
        });
    }

    /**
     * Moves the navigation listener from the old model to the new one; passing null only detaches
     * it.
     */
    public void setBindingModel(final PanelBindingModel value) {
        final PanelBindingModel oldValue = _partialLiveBinding.getPanelBindingModel();
        if (oldValue != null) oldValue.removeOnNavigatingListener(onPanelNavigatingCallback);
        _partialLiveBinding.setPanelBindingModel(value);
        if (value != null) value.addOnNavigatingListener(onPanelNavigatingCallback);
    }

    private void onPanelNavigatingHandler(String destination) {
        //只接受 “直播课程” 参数。其它丢弃
        if (!Objects.equals(destination, "直播课程")) return;

        if (isLoading)
            return;

        final PanelBindingModel bindingModel = _partialLiveBinding.getPanelBindingModel();
        if (bindingModel != null) {
            // Example: the first visit finds updated false and loads. A later visit while this
            // menu is already active clears updated and reloads. Any other visit does nothing.
            if (Objects.equals(destination, bindingModel.getActiveMenu())) {
                updated = false;
            }
        }

        updateOnce();
    }

    private void updateOnce() {
        if (updated) return;
        updated = true;
        updateLiveAsync();
    }

    private void updateLiveAsync() {
        new Thread(this::updateLive).start();
    }

    /**
     * Runs on the thread started by updateLiveAsync, so the provider callbacks also arrive off the
     * main thread; every view change below is posted through ThreadHelper.
     */
    private void updateLive() {
        isLoading = true;

        LiveProvider.getInstance().get(true, true, new DataHandler<LiveCourse[]>() {
            @Override
            public void Success(Integer statusCode, LiveCourse[] data, DataSourceTypes source) {
                // A null or empty result clears liveCourse, and updateList then removes the
                // adapter so the list shows nothing.
                if (data==null||data.length==0){
                    liveCourse = null;
                } else {
                    liveCourse = data[0];
                }

                updateList();
            }

            @Override
            public void Finally(DataSourceTypes source) {
                isLoading = false;
            }
        });
    }

    /**
     * Purchased courses come first, taken from each UserCourse's Course, followed by the plain
     * courses. Example: 2 user courses and 3 courses give 5 rows with the 2 purchased ones on top.
     */
    private void updateList() {
        if (liveCourse == null) {
            ThreadHelper.runOnMainThread(getContext(), () -> {
                _partialLiveBinding.elementList.setAdapter(null);
            });
        } else {
            final List<Course> courseList = new ArrayList<>();
            if (liveCourse.UserCourses!=null&&liveCourse.UserCourses.length>0){
                courseList.addAll(Linq.select(liveCourse.UserCourses, userCourse -> userCourse.Course));
            }
            if (liveCourse.Courses!=null&&liveCourse.Courses.length>0){
                courseList.addAll(Arrays.asList(liveCourse.Courses));
            }

            ThreadHelper.runOnMainThread(getContext(), () -> {
                // A fresh adapter is built on every load instead of updating the old one.
                LiveCourseAdapter adapter = new LiveCourseAdapter(this,courseList, R.layout.item_live);
                _partialLiveBinding.elementList.setAdapter(adapter);
                _partialLiveBinding.elementScrollView.scrollTo(0, 0);
            });
        }
    }

    /**
     * Downloads the cover on its own thread per row. The URL keeps the course url up to and
     * including its last slash and appends the encoded fixed file name. Example: url
     * "/a/b/intro.mp4" gives the prefix "/a/b/". Decoding and setting the bitmap happen on the
     * main thread.
     */
    final void setCover(Course course, ImageView coverControl) {

        new Thread(() -> {
            try {
                final String url = "https://courses.example" + course.url.substring(0, course.url.lastIndexOf("/") + 1)
                        + Encoder.encodeUrl("封面.jpg");

                final HttpResponseMessage response = HttpClientFactory.CreateHttpClient().get(url);
                if (response.isSuccessStatusCode()) {
                    final byte[] data = response.read();
                    ThreadHelper.runOnMainThread(getContext(), () -> {
                        final Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                        coverControl.setImageBitmap(bitmap);
                    });
                } else {
                    // A non-success status is thrown on purpose so it falls into the same catch as
                    // network or null-url errors and shows the default cover.
                    throw new Exception();
                }
            } catch (Exception e) {
                ThreadHelper.runOnMainThread(getContext(), () -> coverControl.setImageResource(R.drawable.img_livecover));
            }
        }).start();
    }

    /**
     * Looks in the current liveCourse for a UserCourse whose kcid equals the course id. With no
     * match, only a course whose jiage is 0 plays, as a free course; any other gets an alert. With
     * a match, it plays as a user course.
     */
    final void onItemClick(Course course){
        // 已购买的课程按用户课程播放；否则只有免费课程可以播放。
        UserCourse userCourse = Linq.firstOrDefault(liveCourse == null || liveCourse.UserCourses == null ? new UserCourse[0] : liveCourse.UserCourses,
                purchased -> (purchased.kcid == course.id));
        if (userCourse == null || liveCourse==null||liveCourse.UserCourses==null||liveCourse.UserCourses.length==0) {
            if (course.jiage == 0){
                CoursePlayerActivity.playFreeCourseAsync(getContext(), course);
            }else {
                DialogHelper.alert(getContext(), "播放失败：此课程是收费课程。");
            }

            return;
        }

        // A purchased entry may arrive without its Course, so the tapped course is filled in
        // before it is handed to the player.
        if (userCourse.Course==null){
            userCourse.Course = course;
        }
        CoursePlayerActivity.playUserCourseAsync(getContext(), userCourse, null, null);
    }
}
