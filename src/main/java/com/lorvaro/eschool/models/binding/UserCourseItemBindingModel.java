/*
 * Bindable state for one user course row: it derives an icon resource and the visibility of three
 * right-side controls from the bound course. Setting a course moves a property-change listener
 * from the old course to the new one, so later changes on that course re-run updateIcon and
 * updateRightControlsState without the screen doing anything. The three visibility setters are
 * private because only updateRightControlsState sets them. A static binding adapter applies the
 * chosen icon to an ImageView.
 */
package com.lorvaro.eschool.models.binding;

import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.databinding.BindingAdapter;
import android.databinding.Observable;
import android.databinding.ObservableField;
import android.view.View;
import android.widget.ImageView;

import com.lorvaro.eschool.R;
import com.lorvaro.eschool.data.Course;
import com.lorvaro.eschool.data.UserCourse;
import com.lorvaro.eschool.models.CourseTemplates;
import com.lorvaro.eschool.utility.CourseHelper;
import com.lorvaro.eschool.utility.PathHelper;

import java.util.Objects;

public class UserCourseItemBindingModel extends BaseObservable {
  private UserCourse userCourse;
  @Bindable
  public UserCourse getUserCourse() { return userCourse; }
  public void setUserCourse(UserCourse value) {
    // The early return means setting an equal value again neither re-registers the listener nor
    // recomputes derived state.
    if (Objects.equals(this.userCourse, value))
      return;
    // Detach from the outgoing course before replacing it; otherwise that course would keep
    // refreshing this row after the row shows another course.
    if (this.userCourse != null && this.userCourse.Course != null)
      this.userCourse.Course.removeOnPropertyChangedCallback(onCoursePropertyChanged);
    this.userCourse = value;
    notifyPropertyChanged(102);
    if (this.userCourse != null && this.userCourse.Course != null)
      this.userCourse.Course.addOnPropertyChangedCallback(onCoursePropertyChanged);
    // Recompute right away, since the new course's current values produce no callback on their
    // own.
    updateIcon();
    updateRightControlsState();
  }

  private boolean rightArrowIconHidden;
  @Bindable
  public boolean isRightArrowIconHidden() { return rightArrowIconHidden; }
  private void setRightArrowIconHidden(boolean value) {
    if (Objects.equals(this.rightArrowIconHidden, value))
      return;
    this.rightArrowIconHidden = value;
    notifyPropertyChanged(87);
  }

  private boolean progressHidden;
  @Bindable
  public boolean isProgressHidden() { return progressHidden; }
  private void setProgressHidden(boolean value) {
    if (Objects.equals(this.progressHidden, value))
      return;
    this.progressHidden = value;
    notifyPropertyChanged(83);
  }

  private boolean cloudDownloadIconHidden;
  @Bindable
  public boolean isCloudDownloadIconHidden() { return cloudDownloadIconHidden; }
  private void setCloudDownloadIconHidden(boolean value) {
    if (Objects.equals(this.cloudDownloadIconHidden, value))
      return;
    this.cloudDownloadIconHidden = value;
    notifyPropertyChanged(32);
  }

  private Integer courseIconResourceId;
  @Bindable
  public Integer getCourseIconResourceId() { return courseIconResourceId; }
  public void setCourseIconResourceId(Integer value) {
    if (Objects.equals(this.courseIconResourceId, value))
      return;
    this.courseIconResourceId = value;
    notifyPropertyChanged(36);
  }

  public final ObservableField<View.OnClickListener> onDeleteCacheBtnClick = new ObservableField<>();
  public final ObservableField<View.OnClickListener> onItemContentClick = new ObservableField<>();

  // Refreshes icon and right-side controls when the bound course's properties change
  private final Observable.OnPropertyChangedCallback onCoursePropertyChanged = new Observable.OnPropertyChangedCallback() {
    @Override
    public void onPropertyChanged(Observable sender, int propertyId) {
      // Ids 22 and 69 refresh both the icon and the controls, 101 refreshes only the icon, and any
      // other property change is ignored.
      switch (propertyId) {
        case 22:
        case 69:
          updateIcon();
          updateRightControlsState();
          break;

        case 101:
          updateIcon();
          break;
      }
    }
  };

  /**
   * Each branch shows exactly one of the cloud icon, right arrow and progress indicator: no course
   * gives the cloud, a live or non-cacheable course the arrow, a cached course the arrow, a
   * caching course the progress indicator, and any other cache status the cloud.
   */
  private void updateRightControlsState() {
    if (userCourse == null || userCourse.Course == null) {
      setCloudDownloadIconHidden(false);
      setRightArrowIconHidden(true);
      setProgressHidden(true);
      return;
    }
    Course course = userCourse.Course;
    // Live or non-cacheable courses never reach the cache status check.
    if (course.moban == CourseTemplates.Live || !CourseHelper.canCache(course)) {
      setCloudDownloadIconHidden(true);
      setRightArrowIconHidden(false);
      setProgressHidden(true);
      return;
    }
    switch (course.getCacheStatus()) {
      case Cached:
        setCloudDownloadIconHidden(true);
        setRightArrowIconHidden(false);
        setProgressHidden(true);
        break;

      case Caching:
        setCloudDownloadIconHidden(true);
        setRightArrowIconHidden(true);
        setProgressHidden(false);
        break;

      default:
        setCloudDownloadIconHidden(false);
        setRightArrowIconHidden(true);
        setProgressHidden(true);
        break;
    }
  }

  public void updateIcon() {
    // Without a course the previous icon id is kept, which is null before any course is set, so
    // the adapter falls back to icon_video.
    if (userCourse == null || userCourse.Course == null)
      return;
    Integer iconResId;
    Course course = userCourse.Course;
    switch (course.moban) {
      case CourseTemplates.Custom:
      case CourseTemplates.Audio:
      case CourseTemplates.Video:
      case CourseTemplates.Replay:
        iconResId = R.drawable.icon_video;
        break;

      case CourseTemplates.Live:
        iconResId = R.drawable.icon_live;
        break;

      case CourseTemplates.Download:
        // The extension test ignores case: "PDF" gives icon_pdf, "zip" or "RAR" gives icon_rar,
        // and anything else, a null extension included, gives the generic file icon.
        String extension = PathHelper.getExtension(course.url);
        if ("pdf".equalsIgnoreCase(extension))
          iconResId = R.drawable.icon_pdf;
        else if ("zip".equalsIgnoreCase(extension) || "rar".equalsIgnoreCase(extension))
          iconResId = R.drawable.icon_rar;
        else
          iconResId = R.drawable.file;
        break;

      case CourseTemplates.Exam:
        iconResId = R.drawable.ic_2018___exam;
        break;

      default:
        // Any template value not listed above gets this fallback icon.
        iconResId = R.drawable.ic_ie9;
        break;
    }
    setCourseIconResourceId(iconResId);
  }

  @BindingAdapter("courseIconImageResourceId")
  public static void setCourseIconImageViewResourceId(ImageView imageView, Integer resourceId) {
    // A null id, as before updateIcon has set one, shows icon_video.
    if (resourceId == null)
      imageView.setImageResource(R.drawable.icon_video);
    else
      imageView.setImageResource(resourceId);
  }
}
