/*
 * Extends Player to play courses and remember where the user stopped. Cached courses are served
 * through a local VideoFileDecryptHttpServer, and the URI it supplies is played. Other URIs are
 * played directly and may start caching in the background. After each start, a message offers a
 * jump to the position saved in UserCourseStore and hides after ten seconds. While the status is
 * Playing, a timer reports the current position to the server every three minutes; stop and
 * detaching shut down the decrypt server and the timers.
 */
package com.lorvaro.eschool.controls;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.lorvaro.eschool.IntervalTimer;
import com.lorvaro.eschool.R;
import com.lorvaro.eschool.data.Course;
import com.lorvaro.eschool.data.UserCourse;
import com.lorvaro.eschool.data.UserCourseStore;
import com.lorvaro.eschool.databinding.PartialCourseplayerMessageBinding;
import com.lorvaro.eschool.manager.AccountManager;
import com.lorvaro.eschool.manager.CourseCacheManager;
import com.lorvaro.eschool.models.PlayerStatus;
import com.lorvaro.eschool.models.binding.CoursePlayerBindingModel;
import com.lorvaro.eschool.models.binding.PlayerBindingModel;
import com.lorvaro.eschool.net.HttpClientFactory;
import com.lorvaro.eschool.net.VideoFileDecryptHttpServer;
import com.lorvaro.eschool.utility.CourseHelper;
import com.lorvaro.eschool.utility.DialogHelper;
import com.lorvaro.eschool.utility.ThreadHelper;

import java.util.Timer;
import java.util.TimerTask;

public class CoursePlayer extends Player {

    public CoursePlayer(Context context, AttributeSet attrs) {

        super(context, attrs);

        initMessageView();

        initRecordTimer();
    }

    private final VideoFileDecryptHttpServer _videoFileDecryptHttpServer = new VideoFileDecryptHttpServer();

    private final IntervalTimer _recordTimer = new IntervalTimer();

    private final PartialCourseplayerMessageBinding _partialCourseplayerMessageBinding =
            DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.partial_courseplayer_message, null, false);

    private void initMessageView() {


        _partialCourseplayerMessageBinding.getRoot().setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        // The saved tingkejindu value is multiplied by 1000 for seek, so 95 becomes seek(95000). A
        // missing binding model, null or a value below 1 leaves the button without effect.
        _partialCourseplayerMessageBinding.setSkipBtnClickListener(v -> {

            UserCourse userCourse = _partialCourseplayerMessageBinding.getBindingModel();
            if (userCourse == null) {
                return;
            }

            if (userCourse.tingkejindu == null || userCourse.tingkejindu < 1) {
                return;
            }

            seek(userCourse.tingkejindu * 1000);
            setMessageVisibility(View.GONE);
        });

        super.setMessageView(_partialCourseplayerMessageBinding.getRoot());
    }

    @Override
    protected PlayerBindingModel createBindingModel() {

        return new CoursePlayerBindingModel();
    }

    /**
     * This function is prohibited for other classes
     */
    @Override
    public final void play() {
    }

    /**
     * Does nothing unless the course is cached. The previous decrypt server is stopped before a
     * new one starts, and its callback is moved to the main thread. A null URI shows an alert;
     * otherwise playback starts with caching off, since the file is already cached.
     */
    public void play(@NonNull Course course) {

        if (!CourseCacheManager.getInstance().isCached(course)) {
            return;
        }

        _videoFileDecryptHttpServer.stop();

        _videoFileDecryptHttpServer.startAsync(course, uri ->
                ThreadHelper.runOnMainThread(getContext(), () -> {
                    if (uri == null) {
                        DialogHelper.alert(getContext(), "播放失败！可能的原因：课件未缓存。");
                        return;
                    }
                    play(course, uri, false);
                })
        );
    }

    public void play(@NonNull Course course, @NonNull Uri uri) {

        play(course, uri, true);
    }

    private Course course;

    /**
     * Stops current playback first, then records the course, sets the media URI and starts Player.
     * Caching starts on a new thread only when cache is true, the course can be cached and it is
     * not cached yet. The saved-position message appears only when the store has a record for the
     * course.
     */
    public void play(@NonNull Course course, @NonNull Uri uri, boolean cache) {

        super.stop();
        this.course = course;

        getCoursePlayerBindingModel().setMediaUri(uri);

        super.play();

        if (cache && CourseHelper.canCache(course) && !CourseCacheManager.getInstance().isCached(course)) {
            new Thread(() -> CourseCacheManager.getInstance().startCaching(course, uri)).start();
        }

        UserCourse userCourse = UserCourseStore.getInstance().findByCourseId(course.id);
        if (userCourse != null) {
            showPrePositionInfoMessage(userCourse);
        }
    }

    @Override
    public void stop() {

        super.stop();
        _videoFileDecryptHttpServer.stop();
    }

    public CoursePlayerBindingModel getCoursePlayerBindingModel() {

        return (CoursePlayerBindingModel) getBindingModel();
    }

    /**
     * Releases the decrypt server, the message hide timer and the record timer when the view
     * leaves the window.
     */
    @Override
    protected void onDetachedFromWindow() {

        super.onDetachedFromWindow();
        _videoFileDecryptHttpServer.stop();
        if (_prevPositionInfoMessageTimer != null) {
            _prevPositionInfoMessageTimer.cancel();
        }

        if (_recordTimer != null) {
            _recordTimer.stop();
        }
    }

    private Timer _prevPositionInfoMessageTimer;

    /**
     * Cancels any earlier hide timer so the new message gets its full ten seconds. The TimerTask
     * runs on the Timer's own thread, so hiding is posted to the UI thread. The message is visible
     * only for a positive saved position.
     */
    private void showPrePositionInfoMessage(UserCourse userCourse) {

        _partialCourseplayerMessageBinding.setBindingModel(userCourse);

        setMessageVisibility(userCourse != null && userCourse.tingkejindu != null && userCourse.tingkejindu > 0 ? View.VISIBLE : GONE);

        if (_prevPositionInfoMessageTimer != null) {
            _prevPositionInfoMessageTimer.cancel();
        }

        _prevPositionInfoMessageTimer = new Timer();
        _prevPositionInfoMessageTimer.schedule(new TimerTask() {
            @Override
            public void run() {

                CoursePlayer.this.post(() -> {
                    setMessageVisibility(View.GONE);
                });
            }
        }, 10 * 1000);

    }

    private void initRecordTimer() {

        // Three minutes, in milliseconds.
        _recordTimer.setInterval(60 * 3 * 1000);

        _recordTimer.setTick(this::record);

        // The timer runs only while the status is Playing; any other status stops it.
        addStatusChangedListener(status -> {
            if (status == PlayerStatus.Playing) {
                _recordTimer.start();
            } else {
                _recordTimer.stop();
            }
        });
    }

    /**
     * Sends nothing when there is no course, when not playing, during the first ten seconds (10000
     * ms) or when logged out. The position goes out in whole seconds, so 125400 becomes 125, and
     * only after a UserCourse is found for the course.
     */
    private void record() {

        if (course == null || getCoursePlayerBindingModel().getPlayerStatus() != PlayerStatus.Playing) {
            return;
        }

        if (getCoursePlayerBindingModel().getPosition() < 10 * 1000 || !AccountManager.getInstance().hasLoggedIn()) {
            return;
        }

        int position = (int) (getCoursePlayerBindingModel().getPosition() / 1000f);

        UserCourse userCourse = UserCourseStore.getInstance().findByCourseId(course.id);
        if (userCourse == null) {
            return;
        }

        String url = "https://eschool.example/api/usercourse/Record/" + userCourse.id + "?position=" + position;

        HttpClientFactory.CreateDefaultAuthorizationHttpClient().post(url);
    }
}
