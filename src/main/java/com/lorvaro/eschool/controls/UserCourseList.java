/*
 * Shows a user's courses as a ListView and keeps each course's cache status and download progress
 * in step with the shared CourseCacheManager. The three cache listeners are registered when the
 * view is attached and removed when it is detached. While attached, each listener finds the
 * matching course by id in the current array and updates that course's model. setUserCourses
 * builds a data-binding adapter whose row taps go through a login dialog and then a network
 * warning before being dispatched by course template. Media courses are played or cached, download
 * courses go through the system download manager, and exams and other templates open
 * BrowserActivity; a static binding adapter picks each row's icon.
 */
package com.lorvaro.eschool.controls;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.databinding.BindingAdapter;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.ListView;

import com.daimajia.swipe.SwipeLayout;
import com.lorvaro.eschool.Action;
import com.lorvaro.eschool.DataBindingListViewAdapter;
import com.lorvaro.eschool.R;
import com.lorvaro.eschool.activity.BrowserActivity;
import com.lorvaro.eschool.activity.CoursePlayerActivity;
import com.lorvaro.eschool.browser.BrowserSettings;
import com.lorvaro.eschool.data.Course;
import com.lorvaro.eschool.data.UserCourse;
import com.lorvaro.eschool.data.UserCourseStore;
import com.lorvaro.eschool.databinding.ItemUsercourseBinding;
import com.lorvaro.eschool.manager.AppDownloadManager;
import com.lorvaro.eschool.manager.CourseCacheManager;
import com.lorvaro.eschool.manager.UserCourseManager;
import com.lorvaro.eschool.models.CacheStatus;
import com.lorvaro.eschool.models.CourseTemplates;
import com.lorvaro.eschool.models.MessageResultTemplate;
import com.lorvaro.eschool.models.event.DataEventArgs;
import com.lorvaro.eschool.models.event.ProgressEventArgs;
import com.lorvaro.eschool.utility.CourseHelper;
import com.lorvaro.eschool.utility.DialogHelper;
import com.lorvaro.eschool.utility.FileUtility;
import com.lorvaro.eschool.utility.JsonHelper;
import com.lorvaro.eschool.utility.Linq;
import com.lorvaro.eschool.utility.PathHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class UserCourseList extends ListView {
    public UserCourseList(final Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration happens here rather than in the constructor, and each add is matched by a
        // remove in onDetachedFromWindow, so the list only gets cache events while it is on
        // screen.
        CourseCacheManager.getInstance().addProgressListener(onCourseCacheProgressCallback);
        CourseCacheManager.getInstance().addErrorListener(onCourseCacheErrorCallback);
        CourseCacheManager.getInstance().addFinishedListener(onCourseCacheFinishedCallback);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        CourseCacheManager.getInstance().removeProgressListener(onCourseCacheProgressCallback);
        CourseCacheManager.getInstance().removeErrorListener(onCourseCacheErrorCallback);
        CourseCacheManager.getInstance().removeFinishedListener(onCourseCacheFinishedCallback);
    }

    /**
     * The array currently shown. It is read by the adapter, the three cache callbacks,
     * updateCourseCacheInfo and playCourse, and only setUserCourses replaces it.
     */
    private UserCourse[] userCourses;

    private final Action<ProgressEventArgs<Course>> onCourseCacheProgressCallback = args -> {
        if (userCourses == null || userCourses.length == 0) return;
        UserCourse uc;
        // Matching is by course id, and only the first match is updated, so if two entries share a
        // course id, only the earlier one reflects progress.
        if ((uc = Linq.firstOrDefault(userCourses, t -> t.Course != null && t.Course.id == args.getData().id)) == null)
            return;
        // Progress is the position divided by the length, and values above 1 or below 0 are reset
        // to 0. For example, 50 of 200 gives 0.25, while 300 of 200 gives 1.5, which becomes 0.
        double progress = (double) args.getPosition() / args.getLength();
        uc.Course.setProgress(progress > 1 || progress < 0 ? 0d : progress);
    };

    private final Action<DataEventArgs<Course>> onCourseCacheErrorCallback = courseEventArgs -> {
        if (userCourses == null || userCourses.length == 0) return;
        UserCourse uc;
        if ((uc = Linq.firstOrDefault(userCourses, t -> t.Course != null && t.Course.id == courseEventArgs.getData().id)) == null)
            return;
        // On error the status is read back from the manager instead of being set to a fixed value,
        // so the row shows whatever state the cache was left in.
        uc.Course.setCacheStatus(CourseCacheManager.getInstance().getCacheStatus(uc.Course));
    };

    private final Action<DataEventArgs<Course>> onCourseCacheFinishedCallback = courseEventArgs -> {
        if (userCourses == null || userCourses.length == 0) return;
        UserCourse uc;
        if ((uc = Linq.firstOrDefault(userCourses, t -> t.Course != null && t.Course.id == courseEventArgs.getData().id)) == null)
            return;
        // Once caching finishes the course is marked Cached and its progress is cleared so the bar
        // no longer shows.
        uc.Course.setCacheStatus(CacheStatus.Cached);
        uc.Course.setProgress(0);
    };

    public void setUserCourses(UserCourse[] userCourses) {
        // Objects.equals on arrays compares references, so passing the same array instance again
        // skips both the adapter rebuild and the status refresh. A new array with equal contents
        // still rebuilds.
        if (Objects.equals(this.userCourses, userCourses)) return;
        this.userCourses = userCourses;
        if (userCourses == null) {
            setAdapter(null);
        } else {
            DataBindingListViewAdapter<UserCourse> adapter = new DataBindingListViewAdapter<UserCourse>(getContext(), userCourses, R.layout.item_usercourse);
            // The handlers are attached once per inflated item view and read the bound model at
            // click time, so they act on whatever row the view currently shows.
            adapter.setOnViewInflated(itemView -> {
                ItemUsercourseBinding binding = DataBindingUtil.getBinding(itemView);
                binding.setOnItemContentClick(view -> {
                    // Taps are ignored while the swipe menu is open or half open (any status other
                    // than Close), so closing a swipe does not also open the course.
                    if (itemView instanceof SwipeLayout && ((SwipeLayout) itemView).getOpenStatus() != SwipeLayout.Status.Close) {
                        return;
                    }
                    UserCourse userCourse = binding.getBindingModel();
                    if (userCourse == null || userCourse.Course == null)
                        return;
                    // itemClickHandler runs only after the login dialog calls back and then the
                    // network warning calls back.
                    DialogHelper.showLoginDialog(getContext(), () -> DialogHelper.networkWarning(getContext(), () -> itemClickHandler(binding)));
                });
                binding.setOnDeleteCacheBtnClick(view -> {
                    UserCourse userCourse = binding.getBindingModel();
                    if (userCourse == null || userCourse.Course == null)
                        return;
                    deleteCacheBtnClickHandler(userCourse);
                });
            });
            setAdapter(adapter);
        }
        // The status lookup runs off the UI thread. When the array is null the thread starts but
        // returns at once.
        new Thread(() -> {
            updateCourseCacheInfo();
        }).start();
    }

    @BindingAdapter("courseIcon")
    public static void setCourseIcon(ImageView imageView, Course course) {
        if (course == null) return;
        int id;
        // The template decides the icon, and custom, audio, replay and video courses share one
        // video icon.
        switch (course.moban) {
            case CourseTemplates.Custom:
            case CourseTemplates.Audio:
            case CourseTemplates.Replay:
            case CourseTemplates.Video: {
                id = R.drawable.icon_video;
            }
            break;
            case CourseTemplates.Live: {
                id = R.drawable.icon_live;
            }
            break;
            case CourseTemplates.Download: {
                // A null extension becomes an empty string and gets the generic file icon.
                // Lowercasing lets ".PDF" match the ".pdf" case.
                String ext = Objects.toString(PathHelper.getExtension(course.url), "").toLowerCase();
                switch (ext) {
                    case ".pdf":
                        id = R.drawable.icon_pdf;
                        break;
                    case ".zip":
                    case ".rar":
                        id = R.drawable.icon_rar;
                        break;
                    default:
                        id = R.drawable.file;
                        break;
                }
            }
            break;
            case CourseTemplates.Exam://考试
                id = R.drawable.ic_2018___exam;
                break;
            default:
                id = R.drawable.ic_ie9;
                break;
        }
        imageView.setImageResource(id);
    }

    /**
     * Gathers a status for every course before applying any. Live and non-media courses are always
     * reported as Uncached, and only the other media courses are queried from the cache manager.
     */
    private void updateCourseCacheInfo() {
        // Snapshot, since setUserCourses may replace the array while this runs
        UserCourse[] userCourses = this.userCourses;
        if (userCourses == null || userCourses.length == 0) return;
        List<CacheStatus> list = new ArrayList<>();
        List<Course> courses = new ArrayList<>();
        for (UserCourse userCourse : userCourses) {
            // Courses without a Course are skipped in both lists, keeping them index-aligned. For
            // example, entries [A, null, B] yield courses [A, B] and two statuses.
            if (userCourse.Course == null) continue;
            courses.add(userCourse.Course);
            if (CourseHelper.isMediaByCourseTemplate(userCourse.Course)) {
                if (userCourse.Course.moban != CourseTemplates.Live)
                    list.add(CourseCacheManager.getInstance().getCacheStatus(userCourse.Course));
                else
                    list.add(CacheStatus.Uncached);
            } else {
                list.add(CacheStatus.Uncached);
            }
        }
        // Statuses are applied in a second pass, and progress is reset so stale bars from an
        // earlier list do not carry over.
        for (int i = 0; i < list.size(); i++) {
            courses.get(i).setCacheStatus(list.get(i));
            courses.get(i).setProgress(0d);
        }
    }

    private void deleteCacheBtnClickHandler(UserCourse userCourse) {
        // Any running cache job for this course is stopped before its files are deleted on a
        // background thread.
        CourseCacheManager.getInstance().stop(userCourse.Course);
        new Thread(() -> {
            // The temp file is deleted regardless of the result. The status becomes Uncached only
            // if deleting the cache info file returns true; otherwise an alert says deletion
            // failed because the file may be in use.
            FileUtility.delete(CourseCacheManager.getInstance().getTempFile(userCourse.Course));
            if (FileUtility.delete(CourseCacheManager.getInstance().getCacheFileInfo(userCourse.Course))) {
                userCourse.Course.setCacheStatus(CacheStatus.Uncached);
            } else {
                DialogHelper.alert(getContext(), "删除失败：缓存文件可能正在被使用。");
            }
        }).start();
    }

    private void itemClickHandler(ItemUsercourseBinding binding) {
        UserCourse uc = binding.getBindingModel();
        // The root is made unclickable during dispatch and made clickable again at the end of this
        // same call. The longer work runs in threads started from here.
        binding.getRoot().setClickable(false);
        if (CourseHelper.isMediaByCourseTemplate(uc.Course)) {
            // A course that is already cached, or cannot be cached, plays directly. Otherwise a
            // course in Caching asks whether to stop, and any other status starts caching on a
            // background thread.
            if (uc.Course.getCacheStatus() == CacheStatus.Cached || !CourseHelper.canCache(uc.Course)) {
                playCourse(uc);
            } else {
                switch (uc.Course.getCacheStatus()) {
                    case Caching:
                        DialogHelper.confirm(getContext(), "课件正在下载，是否停止下载？", () -> {
                            CourseCacheManager.getInstance().stop(uc.Course);
                        });
                        break;
                    default:
                        new Thread(() -> startCaching(uc)).start();
                        break;
                }
            }
        } else if (uc.Course.moban == CourseTemplates.Download) {
            new Thread(() -> downloadCourseFile(uc)).start();
        } else if (uc.Course.moban == CourseTemplates.Exam) {//考试
            showCourseExam(uc);
        } else
            handleUnknownTemplateCourse(uc);
        binding.getRoot().setClickable(true);
    }

    private void startCaching(UserCourse uc) {
        // playUserCourse resolves the course's Uri. On failure the status becomes Unfinished and
        // the alert is posted to the UI thread.
        MessageResultTemplate<Uri> result = UserCourseManager.getInstance().playUserCourse(uc);
        if (!result.getSucceed()) {
            uc.Course.setCacheStatus(CacheStatus.Unfinished);
            post(() -> {
                DialogHelper.alert(getContext(), result.getMessage());
            });
            return;
        }
        // On success a hit is recorded, the local count is incremented and the course is marked
        // Caching. The Uri then goes to the cache manager, whose events reach the callbacks above.
        UserCourseStore.getInstance().addDatabaseHitAsync(uc.id);
        uc.setTingkenum(uc.getTingkenum() + 1);
        uc.Course.setCacheStatus(CacheStatus.Caching);
        CourseCacheManager.getInstance().startCaching(uc.Course, result.getResult());
    }

    private void downloadCourseFile(UserCourse uc) {
        MessageResultTemplate<Uri> result = UserCourseManager.getInstance().playUserCourse(uc);
        if (!result.getSucceed()) {
            DialogHelper.alert(getContext(), result.getMessage());
            return;
        }
        UserCourseStore.getInstance().addDatabaseHitAsync(uc.id);
        uc.setTingkenum(uc.getTingkenum() + 1);
        // The file is queued under the course name, and then the system downloads screen is
        // opened.
        AppDownloadManager.download(getContext(), result.getResult(), uc.Course.name);
        getContext().startActivity(new Intent(DownloadManager.ACTION_VIEW_DOWNLOADS));
    }

    private void showCourseExam(UserCourse uc) {
        // The exam page is addressed by course id. The browser may navigate, but not to any URL;
        // it is limited to child paths and the listed path.
        String url = "https://eschool.example/tk/kcsj/" + uc.Course.id;
        Intent intent = new Intent(getContext(), BrowserActivity.class);
        BrowserSettings settings = new BrowserSettings();
        settings.HtmlTitle = true;
        settings.ShowTitleBar = true;
        settings.AllowNavigation = true;
        settings.AllowAllUrl = false;
        settings.AllowChildPath = true;
        settings.PathWhiteList = new ArrayList<>(Collections.singletonList("/tk/cscj"));
        // Settings are sent as a JSON string under "browserSettings", alongside the start address
        // under "url".
        intent.putExtra("browserSettings", JsonHelper.JsonConvert.toJson(settings, BrowserSettings.class));
        intent.putExtra("url", url);
        getContext().startActivity(intent);
    }

    private void handleUnknownTemplateCourse(UserCourse uc) {
        String url = "https://eschool.example/course/unknown/" + uc.Course.id;
        Intent intent = new Intent(getContext(), BrowserActivity.class);
        BrowserSettings settings = new BrowserSettings();
        settings.HtmlTitle = true;
        settings.ShowTitleBar = true;
        settings.AllowNavigation = true;
        // Unlike the exam page, this browser is allowed to open any URL.
        settings.AllowAllUrl = true;
        intent.putExtra("browserSettings", JsonHelper.JsonConvert.toJson(settings, BrowserSettings.class));
        intent.putExtra("url", url);
        getContext().startActivity(intent);
    }


    private void playCourse(UserCourse uc) {
        // The playlist is every media course sharing the tapped course's smallid, in array order.
        // It includes the tapped course, since this method is only reached from the media branch.
        List<UserCourse> userCourseList = Linq.where(userCourses, u -> u.Course != null && u.Course.smallid == uc.Course.smallid && CourseHelper.isMediaByCourseTemplate(u.Course));
        UserCourse[] playableList = userCourseList.toArray(new UserCourse[userCourseList.size()]);
        new Thread(() -> {
            // The player is launched from a background thread.
            CoursePlayerActivity.playUserCourse(getContext(), uc, null, playableList);
        }).start();
    }

}
