/*
 * Turns a course selection into the matching on-device action. Media courses open the course
 * player, downloaded files open in an outside viewer, and exams and unknown templates open
 * BrowserActivity with navigation rules. Courses with jiage above zero are checked against play
 * counts and, when played, have a hit recorded followed by the optional callPlay runnable. Cached
 * media plays from local storage with no authorized URL, while uncached media first gets one from
 * CourseManager or UserCourseManager. Most player launches go through startCoursePlayerActivity,
 * which reuses an open player.
 */
package com.lorvaro.eschool.command;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.webkit.MimeTypeMap;

import com.lorvaro.eschool.Action;
import com.lorvaro.eschool.R;
import com.lorvaro.eschool.activity.BrowserActivity;
import com.lorvaro.eschool.activity.CoursePlayerActivity;
import com.lorvaro.eschool.browser.BrowserSettings;
import com.lorvaro.eschool.data.Course;
import com.lorvaro.eschool.data.UserCourse;
import com.lorvaro.eschool.data.UserCourseStore;
import com.lorvaro.eschool.manager.CourseCacheManager;
import com.lorvaro.eschool.manager.CourseManager;
import com.lorvaro.eschool.manager.UserCourseManager;
import com.lorvaro.eschool.models.CacheStatus;
import com.lorvaro.eschool.models.CourseTemplates;
import com.lorvaro.eschool.models.MessageResultTemplate;
import com.lorvaro.eschool.utility.CourseHelper;
import com.lorvaro.eschool.utility.DialogHelper;
import com.lorvaro.eschool.utility.JsonHelper;
import com.lorvaro.eschool.utility.ThreadHelper;
import com.lorvaro.eschool.utility.UrlProvider;

import java.io.File;
import java.util.ArrayList;

public class CourseCommand {
    /**
     * 本方法只适合于免费课程
     */
    public static void playFreeCourse(Context context,
                                      PlayFreeCourseCommandParameter parameter) {
        // 判断模板
        if (!CourseHelper.isMediaByCourseTemplate(parameter.getCourse())) {
            // Only templates that CourseHelper reports as media can play here; any other template
            // gets an alert and nothing starts.
            DialogHelper.alert(context, "无法播放此种模板的课程");
            return;
        }

        // Playlists are copied as given and are null when the one-argument parameter constructor
        // was used.
        CoursePlayerActivity.ActivityParameter activityParameter = new CoursePlayerActivity.ActivityParameter();
        activityParameter.course = parameter.getCourse();
        activityParameter.playListCourses = parameter.getPlayListCourses();
        activityParameter.playListUserCourses = parameter.getPlayListUserCourses();

        // A cached free course launches the player directly, with the parameters passed as JSON.
        // This path skips startCoursePlayerActivity, so an open player is not reused, and it sets
        // no authorized URL.
        if (CourseCacheManager.getInstance().isCached(parameter.getCourse())) {
            // 播放缓存课程
            Intent intent = new Intent(context, CoursePlayerActivity.class);
            intent.putExtra(CoursePlayerActivity.ActivityParameter.IntentExtraName, JsonHelper.JsonConvert.toJson(activityParameter, CoursePlayerActivity.ActivityParameter.class));
            context.startActivity(intent);
        } else {
            // 播放网络课程
            Uri uri = CourseManager.getInstance().getFreeCourseUri(parameter.getCourse().id);
            if (uri == null) {
                DialogHelper.alert(context, "无法播放此课程：获取免费课程授权失败");
                return;
            }

            activityParameter.authorizedMediaUrl = uri.toString();
            startCoursePlayerActivity(context, activityParameter);
        }
    }

    /**
     * Prepares a user course for offline caching, using the URI from playUserCourse both to check
     * access and as the download source. On failure the action gets Unfinished before the alert.
     * On success a hit is recorded asynchronously whatever the jiage, callPlay runs, and the
     * action gets Caching. Only then does CourseCacheManager start caching from that URI.
     */
    public static void cachingUserCourse(Context context,
                                         UserCourse userCourse,
                                         Runnable callPlay,
                                         Action<CacheStatus> action) {
        MessageResultTemplate<Uri> resultTemplate = UserCourseManager.getInstance().playUserCourse(userCourse);
        if (!resultTemplate.getSucceed()) {
            if (action != null) {
                action.invoke(CacheStatus.Unfinished);
            }
            DialogHelper.alert(context, resultTemplate.getMessage());
            return;
        }

        UserCourseStore.getInstance().addDatabaseHitAsync(userCourse.id);

        if (callPlay != null)
            callPlay.run();

        if (action != null)
            action.invoke(CacheStatus.Caching);

        CourseCacheManager.getInstance().startCaching(userCourse.Course, resultTemplate.getResult());
    }

    /**
     * Overload without a callPlay callback.
     */
    public static void playUserCourse(Context context, PlayUserCourseCommandParameter parameter) {
        playUserCourse(context, parameter, null);
    }


    /**
     * Dispatches on the course template. Media and Exam courses must pass canPlayUserCourse first.
     * Download courses skip that check but must already be cached. Any other moban opens the
     * server's unknown-course page. A null user course or course ends the call silently.
     */
    public static void playUserCourse(Context context,
                                      PlayUserCourseCommandParameter parameter,
                                      Runnable callPlay) {
        UserCourse userCourse = parameter.getUserCourse();
        if (userCourse == null || userCourse.Course == null)
            return;

        Course course = userCourse.Course;

        // 判断模板类型
        if (CourseHelper.isMediaByCourseTemplate(course)) {
            if (!canPlayUserCourse(context, userCourse))
                return;

            playMediaUserCourse(context, parameter, callPlay);
        } else if (course.moban == CourseTemplates.Download) {
            // 打开文件
            if (!CourseCacheManager.getInstance().isCached(course)) {
                DialogHelper.alert(context, "文件未下载，请刷新课程后重试");
                return;
            }

            openFile(context, course);
        } else if (course.moban == CourseTemplates.Exam) {
            if (!canPlayUserCourse(context, userCourse))
                return;
            showCourseExam(context, userCourse, callPlay);
        } else {
            handleUnknownTemplateCourse(context, userCourse);
        }
    }

    /**
     * Courses with jiage zero or below always pass. Otherwise tingkenum must be below ktingkenum
     * and the store's hit check must pass. Example: tingkenum 3 and ktingkenum 3 give 3 < 3 false,
     * so the alert shows and false is returned.
     */
    private static boolean canPlayUserCourse(Context context, UserCourse userCourse) {
        // 检查能否播放课程
        if (userCourse.Course.jiage > 0) {
            if (userCourse.tingkenum < userCourse.ktingkenum
                    && UserCourseStore.getInstance().isHitLessthenMaxHit(userCourse.id))
                return true;

            DialogHelper.alert(context, "可听课次数已用完");
            return false;
        }

        return true;
    }

    private static void playMediaUserCourse(Context context,
                                            PlayUserCourseCommandParameter parameter,
                                            Runnable callPlay) {
        UserCourse userCourse = parameter.getUserCourse();
        // Stays null for cached courses and is passed to the player as is.
        String uri = null;
        // The cached path records the hit through UserCourseManager.addHit. The uncached path uses
        // UserCourseStore.addDatabaseHit only after the URI is obtained, so a failed authorization
        // records nothing. On both paths callPlay runs only when jiage is above zero.
        if (CourseCacheManager.getInstance().isCached(userCourse.Course)) {
            // 是已经缓存的课程，无须 uri
            // 付费课程统计听课次数
            if (userCourse.Course.jiage > 0) {
                UserCourseManager.getInstance().addHit(userCourse.id);
                if (callPlay != null)
                    callPlay.run();
            }
        } else {
            MessageResultTemplate<Uri> resultTemplate = UserCourseManager.getInstance().playUserCourse(userCourse);
            if (!resultTemplate.getSucceed()) {
                DialogHelper.alert(context, "无法播放此课程：" + resultTemplate.getMessage());
                return;
            }

            if (userCourse.Course.jiage > 0) {
                UserCourseStore.getInstance().addDatabaseHit(userCourse.id);
                if (callPlay != null)
                    callPlay.run();
            }

            uri = resultTemplate.getResult().toString();
        }

        CoursePlayerActivity.ActivityParameter activityParameter = new CoursePlayerActivity.ActivityParameter();
        activityParameter.course = userCourse.Course;
        activityParameter.playListCourses = parameter.getPlayListCourses();
        activityParameter.playListUserCourses = parameter.getPlayListUserCourses();
        activityParameter.authorizedMediaUrl = uri;
        startCoursePlayerActivity(context, activityParameter);
    }

    /**
     * The hit is recorded and callPlay runs before the exam page opens, so the count is taken even
     * if the page then fails to load.
     */
    private static void showCourseExam(Context context, UserCourse userCourse, Runnable callPlay) {
        // 统计听课次数
        if (userCourse.Course.jiage > 0) {
            UserCourseStore.getInstance().addDatabaseHit(userCourse.id);
            if (callPlay != null)
                callPlay.run();
        }

        // 显示课程考试
        String url = UrlProvider.Url_Server
                + "/tk/kcsj/"
                + userCourse.Course.id;

        // With AppWebView.canNavigation, these settings keep the exam browser on the exam URL's
        // host. Paths must begin with /tk, the exam URL's own path or the built-in list. Example:
        // Url_Server/tk/answer/9 loads, while Url_Server/course/1 is refused.
        BrowserSettings browserSettings = new BrowserSettings();
        browserSettings.AllowNavigation = true;
        browserSettings.AllowAllUrl = false;
        browserSettings.AllowChildPath = true;
        browserSettings.PathWhiteList = new ArrayList<>();
        browserSettings.PathWhiteList.add("/tk");

        BrowserActivity.ActivityParameter browserActivityParameter = new BrowserActivity.ActivityParameter();
        browserActivityParameter.browserSettings = browserSettings;
        browserActivityParameter.url = url;
        browserActivityParameter.enableRefreshButton = false;
        BrowserActivity.show(context, browserActivityParameter);
    }

    private static void handleUnknownTemplateCourse(Context context, UserCourse userCourse) {
        String url = UrlProvider.Url_Server
                + "/course/unknown/"
                + userCourse.Course.id;

        // AllowAllUrl lets any link from the unknown-course page load inside the browser.
        BrowserSettings browserSettings = new BrowserSettings();
        browserSettings.AllowNavigation = true;
        browserSettings.AllowAllUrl = true;

        BrowserActivity.ActivityParameter parameter = new BrowserActivity.ActivityParameter();
        parameter.browserSettings = browserSettings;
        parameter.url = url;
        BrowserActivity.show(context, parameter);
    }

    private static void openFile(Context context, Course course) {
        // The cached file is shared through a FileProvider whose authority is the
        // defaultContentProvider string resource; the read grant below lets the chosen viewer open
        // it.
        String filePath = CourseCacheManager.getInstance().getCacheFilePath(course);
        File file = new File(filePath);

        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NO_HISTORY keeps the viewer activity out of the back stack once the user leaves it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        Uri uri = FileProvider.getUriForFile(context,
                context.getString(R.string.defaultContentProvider),
                file);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        MimeTypeMap mime = MimeTypeMap.getSingleton();
        // The MIME type comes from the extension of the course's remote url, not the local file;
        // an unknown extension yields null and the type stays unset.
        String mimeType = mime.getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(course.url));
        intent.setDataAndType(uri, mimeType);

        try {
            // A chooser is always shown; if starting it fails, the error is only logged.
            context.startActivity(Intent.createChooser(intent, "打开文件"));
        } catch (Exception err) {
            err.printStackTrace();
        }
    }

    /**
     * Runs on the main thread. When the caller is already the player, playback restarts there with
     * the new parameters instead of opening another player.
     */
    private static void startCoursePlayerActivity(Context context, CoursePlayerActivity.ActivityParameter activityParameter) {
        ThreadHelper.runOnMainThread(context, () -> {
            if (context instanceof CoursePlayerActivity) {
                // 如果在播放页面，则重新开始播放
                ((CoursePlayerActivity) context).startNewPlayTask(activityParameter);
            } else {
                CoursePlayerActivity.show(context, activityParameter);
            }
        });
    }
}
