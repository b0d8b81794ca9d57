/*
 * Takes over in-browser links to course play and trial pages when the course is owned and cached,
 * opening the app's player. Otherwise it leaves the link to the browser. The singleton and the
 * compiled pattern are created on first use.
 */
package com.lorvaro.eschool.browser;

import android.content.Context;
import android.net.Uri;

import com.lorvaro.eschool.activity.CoursePlayerActivity;
import com.lorvaro.eschool.data.UserCourse;
import com.lorvaro.eschool.data.UserCourseStore;
import com.lorvaro.eschool.manager.CourseCacheManager;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DefaultUrlLoadingHandler {
    private DefaultUrlLoadingHandler() {
    }

    private static DefaultUrlLoadingHandler instance;

    public static DefaultUrlLoadingHandler getInstance() {
        if (instance == null) {
            instance = new DefaultUrlLoadingHandler();
        }

        return instance;
    }

    private Pattern playCourseUrlPattern;

    private Pattern getPlayCourseUrlPattern() {
        if (playCourseUrlPattern == null) {
            // The lookbehinds make the match just the digits after "/wlkt/play/" or "/shiting/" at
            // the start of the path, in any case; for example "/WLKT/play/123/x" yields "123".
            playCourseUrlPattern = Pattern.compile("(?<=^/wlkt/play/)\\d+|(?<=^/shiting/)\\d+", Pattern.CASE_INSENSITIVE);
        }

        return playCourseUrlPattern;
    }

    /**
     * 根据来源地址处理默认行为，如果请求已在程序内处理，将返回true表明该请求已处理完成。
     *
     * @param context 上下文
     * @param url     浏览地址
     * @return 如果请求已在程序内处理，表明该请求已处理完成，返回true；否则返回false。
     */
    public boolean shouldHandle(Context context, Uri url) {

        String action = url.getPath() == null ? "" : url.getPath();

        Matcher matcher = getPlayCourseUrlPattern().matcher(action);
        if (!matcher.find()) {
            return false;
        }

        // The group holds only the digit run found by the pattern.
        int courseId = Integer.parseInt(matcher.group());
        UserCourse userCourse = UserCourseStore.getInstance().findByCourseId(courseId);
        // The browser loads the page normally when the user has no such course, the course data is
        // missing, or it has not been cached.
        if (userCourse == null
                || userCourse.Course == null
                || !CourseCacheManager.getInstance().isCached(userCourse.Course)) {
            return false;
        }

        // Returning true tells Browser not to load the page.
        CoursePlayerActivity.playUserCourseAsync(context, userCourse, null, null);
        return true;
    }
}
