/*
 * Binds one playlist row to a `Course`, a `UserCourse` and an observable active course id. It
 * writes the title, category, two counts, a progress row's visibility and active or normal colors
 * and background to ten views. Each setter, and each change on an observed object, ORs a bit into
 * `mDirtyFlags` and requests a rebind. `executeBindings` then takes and clears the flags, computes
 * only the values whose input bits are set, and writes each group of views under the same mask.
 * The row is active when `course.id` equals the active id, or else when `userCourse.kcid` does.
 */
package com.lorvaro.eschool.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvaro.eschool.R;
import com.lorvaro.eschool.data.Course;
import com.lorvaro.eschool.data.CourseCategory;
import com.lorvaro.eschool.data.UserCourse;

public class ItemPlaylistBindingImpl extends ItemPlaylistBinding  {

    /**
     * Both are null, so `mapBindings` is given no included layouts and no id-mapped views to
     * collect.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Text views 1–3 and 5–9 all switch between the active and normal text colors. View 1 also
     * shows the title, 3 the category, and 6 and 8 the two counts; view 2 is shown only on an
     * active row.
     */
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    /**
     * This inner layout is hidden when there is no user course or when more than ten remain.
     */
    @NonNull
    private final LinearLayout mboundView4;
    @NonNull
    private final TextView mboundView5;
    @NonNull
    private final TextView mboundView6;
    @NonNull
    private final TextView mboundView7;
    @NonNull
    private final TextView mboundView8;
    @NonNull
    private final TextView mboundView9;

    public ItemPlaylistBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // `mapBindings` fills a ten-slot array; index N is the view stored in `mboundViewN`.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ItemPlaylistBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 local observable slots are 0 `course`, 1 `userCourse`, 2 `activeCourseId` and 3
        // `userCourse.course`, matching the `updateRegistration` calls and the `onFieldChange`
        // cases.
        super(bindingComponent, root, 4
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // The layout's binding tags are cleared once each view is in its field.
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (TextView) bindings[9];
        this.mboundView9.setTag(null);
        setRootTag(root);
        // This replaces the all-ones start value of `mDirtyFlags` with 0x40 and schedules the
        // first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is part of every mask `executeBindings` tests, so a full refresh rewrites
                // every view group. Plain assignment drops other pending bits, but 0x40 already
                // covers them.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, input or refresh, means a pass is still due.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // These ids match the ones each setter passes to `notifyPropertyChanged`. Any other id
        // returns false and changes nothing; a value of the wrong type fails at the cast.
        if (31 == variableId) {
            setCourse((Course) variable);
        }
        else if (9 == variableId) {
            setUserCourse((UserCourse) variable);
        }
        else if (53 == variableId) {
            setActiveCourseId((ObservableInt) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCourse(@Nullable Course Course) {
        // This moves the listener in slot 0 from the old observable to the new one, so later
        // changes on it reach `onFieldChange` with localFieldId 0. The rebind reads `mCourse` only
        // when it runs.
        updateRegistration(0, Course);
        this.mCourse = Course;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }
    @Override
    public void setUserCourse(@Nullable UserCourse UserCourse) {
        updateRegistration(1, UserCourse);
        this.mUserCourse = UserCourse;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Override
    public void setActiveCourseId(@Nullable ObservableInt ActiveCourseId) {
        updateRegistration(2, ActiveCourseId);
        this.mActiveCourseId = ActiveCourseId;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(53);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot number selects the handler. Slot 3 is only registered inside `executeBindings`,
        // for the course nested in the user course.
        switch (localFieldId) {
            case 0 :
                return onChangeCourse((Course) object, fieldId);
            case 1 :
                return onChangeUserCourse((UserCourse) object, fieldId);
            case 2 :
                return onChangeActiveCourseId((ObservableInt) object, fieldId);
            case 3 :
                return onChangeUserCourseCourse((Course) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCourse(Course Course, int fieldId) {
        // fieldId 0 is a change to the whole object, so it marks the same bit as replacing the
        // course.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUserCourse(UserCourse UserCourse, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 31) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 37) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 13) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeActiveCourseId(ObservableInt ActiveCourseId, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUserCourseCourse(Course UserCourseCourse, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // A change on the nested course marks 0x8, the same bit as `userCourse.course`
                    // being replaced, so the texts under 0x4b are rebuilt.
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and cleared under the lock. A change that arrives during this
            // pass therefore sets fresh bits and requests another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Course course = mCourse;
        UserCourse userCourse = mUserCourse;
        ObservableInt activeCourseId = mActiveCourseId;
        int courseId = 0;
        boolean courseNull = false;

        // 0x4f covers `course`, `userCourse`, `activeCourseId`, `userCourse.course` or a full
        // refresh.
        if ((dirtyFlags & 0x4fL) != 0) {
                if ((dirtyFlags & 0x47L) != 0 && course != null) {
                    // read course.id
                    courseId = course.id;
                }
                if ((dirtyFlags & 0x4bL) != 0) {
                    courseNull = course == null;
                    if (courseNull) {
                        // A null course selects the name and category of `userCourse.course`
                        // (0x10000, 0x400000). Otherwise the course's own name and category are
                        // used (0x8000, 0x200000).
                        dirtyFlags = dirtyFlags | 0x10000L | 0x400000L;
                    } else {
                        dirtyFlags = dirtyFlags | 0x8000L | 0x200000L;
                    }
                }
        }

        int userCourseTingkenum = 0;
        int userCourseKtingkenum = 0;
        boolean userCourseNull = false;
        String userCourseTingkenumInt = null;
        String userCourseKtingkenumInt = null;
        // 0x72 covers `userCourse`, either of its counts or a full refresh; 0x62 and 0x52 narrow
        // this to one count.
        if ((dirtyFlags & 0x72L) != 0) {
                if ((dirtyFlags & 0x62L) != 0) {
                    if (userCourse != null) {
                        // read userCourse.tingkenum
                        userCourseTingkenum = userCourse.getTingkenum();
                    }
                    // read Integer.toString(userCourse.tingkenum)
                    userCourseTingkenumInt = Integer.toString(userCourseTingkenum);
                }
                // The null test later decides whether view 4 is hidden. 0x800000000 marks a
                // present user course and gates the remaining-count test below.
                userCourseNull = userCourse == null;
                if (userCourseNull) {
                    dirtyFlags |= 0x1000000000L;
                } else {
                    dirtyFlags |= 0x800000000L;
                }
                if ((dirtyFlags & 0x52L) != 0) {
                    if (userCourse != null) {
                        // read userCourse.ktingkenum
                        userCourseKtingkenum = userCourse.getKtingkenum();
                    }
                    // read Integer.toString(userCourse.ktingkenum)
                    userCourseKtingkenumInt = Integer.toString(userCourseKtingkenum);
                }
        }

        int activeCourseIdGet = 0;
        boolean activeCourseIdGetCourseId = false;
        if ((dirtyFlags & 0x47L) != 0) {
                if (activeCourseId != null) {
                    // read activeCourseId.get()
                    activeCourseIdGet = activeCourseId.get();
                }
                // A null `course` matches no id, not even an active id of 0. Example: active 5 and
                // course.id 5 set 0x100000; active 5 and course.id 7 set 0x80000.
                activeCourseIdGetCourseId = course != null && activeCourseIdGet == courseId;
                if (activeCourseIdGetCourseId) {
                    dirtyFlags |= 0x100000L;
                } else {
                    dirtyFlags |= 0x80000L;
                }
        }

        boolean active = false;
        boolean moreThanTenLeft = false;
        String userCourseCourseName = null;
        String userCourseCourseCategoryName = null;
        // This runs when no course id matched, when a user course is present, or when the course
        // is null and the nested course's texts are needed.
        if ((dirtyFlags & 0x800490000L) != 0) {
                // the user course counts as active when no course id matched but its kcid does
                if ((dirtyFlags & 0x80000L) != 0
                        && activeCourseIdGet == (userCourse != null ? userCourse.kcid : 0)) {
                    active = true;
                }
                if ((dirtyFlags & 0x800000000L) != 0) {
                    if (userCourse != null) {
                        // The counts are read again because 0x800000000 can be set on a pass that
                        // skipped the 0x62 or 0x52 reads.
                        userCourseTingkenum = userCourse.getTingkenum();
                        userCourseKtingkenum = userCourse.getKtingkenum();
                    }
                    // Example: `ktingkenum` 15 and `tingkenum` 3 give 12 > 10, which is true.
                    // `ktingkenum` 12 and `tingkenum` 3 give 9, which is false.
                    moreThanTenLeft = userCourseKtingkenum - userCourseTingkenum > 10;
                }
                if ((dirtyFlags & 0x410000L) != 0) {
                    Course userCourseCourse = null;
                    if (userCourse != null) {
                        // read userCourse.course
                        userCourseCourse = userCourse.getCourse();
                    }
                    // Slot 3 is moved to the current nested course, or cleared to null, so that
                    // course's changes mark 0x8. This is reached only while `course` is null.
                    updateRegistration(3, userCourseCourse);
                    if ((dirtyFlags & 0x10000L) != 0 && userCourseCourse != null) {
                        // read userCourse.course.name
                        userCourseCourseName = userCourseCourse.name;
                    }
                    if ((dirtyFlags & 0x400000L) != 0) {
                        CourseCategory userCourseCourseCategory = null;
                        if (userCourseCourse != null) {
                            userCourseCourseCategory = userCourseCourse.Category;
                        }
                        if (userCourseCourseCategory != null) {
                            // read userCourse.course.Category.name
                            userCourseCourseCategoryName = userCourseCourseCategory.name;
                        }
                    }
                }
        }

        String courseName = null;
        // 0x8000 is set only when `course` is non-null, so this name is used only in that case.
        if ((dirtyFlags & 0x8000L) != 0 && course != null) {
            // read course.name
            courseName = course.name;
        }
        String courseCategoryName = null;
        if ((dirtyFlags & 0x200000L) != 0) {
            CourseCategory courseCategory = null;
            if (course != null) {
                courseCategory = course.Category;
            }
            if (courseCategory != null) {
                // read course.Category.name
                courseCategoryName = courseCategory.name;
            }
        }

        String titleText;
        String categoryText;
        // Example: a null course whose user course's course is named "Algebra" gives the title
        // "Algebra".
        if ((dirtyFlags & 0x4bL) != 0) {
            // without a course the user course's course supplies the texts
            titleText = courseNull ? userCourseCourseName : courseName;
            categoryText = courseNull ? userCourseCourseCategoryName : courseCategoryName;
        } else {
            titleText = null;
            categoryText = null;
        }

        int mboundView1TextColor = 0;
        int mboundView2TextColor = 0;
        int mboundView3TextColor = 0;
        int mboundView5TextColor = 0;
        int mboundView6TextColor = 0;
        int mboundView7TextColor = 0;
        int mboundView8TextColor = 0;
        int mboundView9TextColor = 0;
        int mboundView2Visibility = 0;
        Drawable mboundView0Background = null;
        if ((dirtyFlags & 0x47L) != 0) {
                // `active` can already be true from the `kcid` match. An id match also makes it
                // true.
                if (activeCourseIdGetCourseId) {
                    active = true;
                }
                if (active) {
                    // These high bits only record which branch was taken; the values below are
                    // picked by `active` itself.
                    dirtyFlags = dirtyFlags | 0x100L | 0x400L | 0x1000L | 0x4000L | 0x40000L | 0x1000000L | 0x4000000L
                            | 0x40000000L | 0x100000000L | 0x400000000L;
                } else {
                    dirtyFlags = dirtyFlags | 0x80L | 0x200L | 0x800L | 0x2000L | 0x20000L | 0x800000L | 0x2000000L
                            | 0x20000000L | 0x80000000L | 0x200000000L;
                }
                mboundView5TextColor = active ? getColorFromResource(mboundView5, R.color.playlist_text_active) : getColorFromResource(mboundView5, R.color.playlist_text);
                mboundView2TextColor = active ? getColorFromResource(mboundView2, R.color.playlist_text_active) : getColorFromResource(mboundView2, R.color.playlist_text);
                // Only an active row shows view 2; inactive rows collapse it with GONE.
                mboundView2Visibility = active ? View.VISIBLE : View.GONE;
                mboundView7TextColor = active ? getColorFromResource(mboundView7, R.color.playlist_text_active) : getColorFromResource(mboundView7, R.color.playlist_text);
                mboundView1TextColor = active ? getColorFromResource(mboundView1, R.color.playlist_text_active) : getColorFromResource(mboundView1, R.color.playlist_text);
                mboundView0Background = getDrawableFromResource(mboundView0, active ? R.drawable.bg_playlist_active : R.drawable.bg_playlist);
                mboundView8TextColor = active ? getColorFromResource(mboundView8, R.color.playlist_text_active) : getColorFromResource(mboundView8, R.color.playlist_text);
                mboundView3TextColor = active ? getColorFromResource(mboundView3, R.color.playlist_text_active) : getColorFromResource(mboundView3, R.color.playlist_text);
                mboundView9TextColor = active ? getColorFromResource(mboundView9, R.color.playlist_text_active) : getColorFromResource(mboundView9, R.color.playlist_text);
                mboundView6TextColor = active ? getColorFromResource(mboundView6, R.color.playlist_text_active) : getColorFromResource(mboundView6, R.color.playlist_text);
        }

        int mboundView4Visibility = 0;
        if ((dirtyFlags & 0x72L) != 0) {
                // Example: a null user course gives GONE. `ktingkenum` 12 and `tingkenum` 3 leave
                // 9, so the view is VISIBLE.
                boolean hideProgress = userCourseNull ? true : moreThanTenLeft;
                if (hideProgress) {
                    dirtyFlags |= 0x10000000L;
                } else {
                    dirtyFlags |= 0x8000000L;
                }
                mboundView4Visibility = hideProgress ? View.GONE : View.VISIBLE;
        }

        // The view writes use the same masks as the computations above. A view is touched only
        // when its inputs changed, and 0x40 forces every group.
        if ((dirtyFlags & 0x47L) != 0) {

                ViewBindingAdapter.setBackground(this.mboundView0, mboundView0Background);
                mboundView1.setTextColor(mboundView1TextColor);
                mboundView2.setTextColor(mboundView2TextColor);
                this.mboundView2.setVisibility(mboundView2Visibility);
                mboundView3.setTextColor(mboundView3TextColor);
                mboundView5.setTextColor(mboundView5TextColor);
                mboundView6.setTextColor(mboundView6TextColor);
                mboundView7.setTextColor(mboundView7TextColor);
                mboundView8.setTextColor(mboundView8TextColor);
                mboundView9.setTextColor(mboundView9TextColor);
        }
        if ((dirtyFlags & 0x4bL) != 0) {

                TextViewBindingAdapter.setText(this.mboundView1, titleText);
                TextViewBindingAdapter.setText(this.mboundView3, categoryText);
        }
        if ((dirtyFlags & 0x72L) != 0) {

                this.mboundView4.setVisibility(mboundView4Visibility);
        }
        // View 6 takes the `tingkenum` string and view 8 the `ktingkenum` string, each under its
        // own count's mask.
        if ((dirtyFlags & 0x62L) != 0) {

                TextViewBindingAdapter.setText(this.mboundView6, userCourseTingkenumInt);
        }
        if ((dirtyFlags & 0x52L) != 0) {

                TextViewBindingAdapter.setText(this.mboundView8, userCourseKtingkenumInt);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    /* flag mapping
        flag 0 (0x1L): course
        flag 1 (0x2L): userCourse
        flag 2 (0x4L): activeCourseId
        flag 3 (0x8L): userCourse.course
        flag 4 (0x10L): userCourse.ktingkenum
        flag 5 (0x20L): userCourse.tingkenum
        flag 6 (0x40L): null
    flag mapping end*/
}
