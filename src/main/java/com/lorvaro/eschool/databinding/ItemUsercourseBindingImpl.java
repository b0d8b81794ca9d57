/*
 * Binds one UserCourse row to its views. It writes the course name, date, category, icon and
 * progress percentage, sets the cache-state visibilities and the swipe flag, wires two click
 * listeners, and hands the model to an included hit-description binding. Setters and observer
 * callbacks only set bits in mDirtyFlags and request a rebind. executeBindings later takes those
 * bits under the lock, recomputes only the values whose masks match, and writes them to the views.
 * The UserCourse and its Course are observed as local fields 0 and 1, so property changes on
 * either arrive through onFieldChange and mark the same bits.
 */
package com.lorvaro.eschool.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.lorvaro.eschool.R;
import com.lorvaro.eschool.data.Course;
import com.lorvaro.eschool.data.UserCourse;

public class ItemUsercourseBindingImpl extends ItemUsercourseBinding {

    /**
     * The table has thirteen binding slots. The view in slot 4 hosts the included hit-description
     * layout, and that layout's binding is stored in slot 12 instead of a plain view.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(4, 
            new String[] {"partial_item_usercourse_hitdescription"},
            new int[] {12},
            new int[] {R.layout.partial_item_usercourse_hitdescription});
        // No views are looked up by id; every view is reached through its slot index in the
        // bindings array.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final com.lorvaro.eschool.controls.SwipeLayout mboundView0;
    @NonNull
    private final android.widget.Button mboundView1;
    @NonNull
    private final android.widget.TextView mboundView10;
    @NonNull
    private final com.lorvaro.eschool.controls.FontAwesome mboundView11;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @NonNull
    private final android.widget.ImageView mboundView3;
    @NonNull
    private final android.widget.LinearLayout mboundView4;
    @Nullable
    private final com.lorvaro.eschool.databinding.PartialItemUsercourseHitdescriptionBinding mboundView41;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.RelativeLayout mboundView8;
    @NonNull
    private final android.widget.ImageView mboundView9;

    // Check for pending data binding updates
    private long mDirtyFlags = -1L;

    
    /**
     * mapBindings walks the inflated tree and fills a 13-slot array using the include table above;
     * the private constructor then casts each slot to its view type.
     */
    public ItemUsercourseBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ItemUsercourseBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are two observed local fields: 0 for the UserCourse and 1 for its Course, matching
        // the ids used with updateRegistration and onFieldChange.
        super(bindingComponent, root, 2
            );
        this.mboundView0 = (com.lorvaro.eschool.controls.SwipeLayout) bindings[0];
        // Clears the tag that mapBindings used to locate this view; each bound view below gets the
        // same treatment.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.Button) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (com.lorvaro.eschool.controls.FontAwesome) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView41 = (com.lorvaro.eschool.databinding.PartialItemUsercourseHitdescriptionBinding) bindings[12];
        // Registers the included binding as a child of this one; it has no tag to clear because
        // slot 12 holds a binding, not a view.
        setContainedBinding(this.mboundView41);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.RelativeLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.ImageView) bindings[9];
        this.mboundView9.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings pass fills every view, even before
        // any variable is set.
        invalidateAll();
    }

    /**
     * Assigns rather than ORs 0x40. That bit appears in every mask tested in executeBindings
     * (0x73, 0x53, 0x43, 0x63, 0x44, 0x48, 0x41), so one pass rewrites all views.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        mboundView41.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work if any bit of this binding is set or the included binding still has
     * work; the lock only guards the flag read.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView41.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Dispatches by variable id, using the same ids each setter passes to notifyPropertyChanged.
     * Any other id returns false, so the caller learns this layout has no such variable. An object
     * of the wrong type for a known id fails with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (27 == variableId) {
            setOnDeleteCacheBtnClick((View.OnClickListener) variable);
        }
        else if (19 == variableId) {
            setBindingModel((UserCourse) variable);
        }
        else if (12 == variableId) {
            setOnItemContentClick((View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x4, which only the 0x44 check in executeBindings reads, so only mboundView1's
     * click listener is rewritten.
     */
    public void setOnDeleteCacheBtnClick(@Nullable View.OnClickListener OnDeleteCacheBtnClick) {
        this.mOnDeleteCacheBtnClick = OnDeleteCacheBtnClick;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    /**
     * updateRegistration runs first so the previous model stops being observed and the new one is
     * watched as local field 0; passing null only clears the watch. Bit 0x1 then refreshes every
     * model-derived view and the included binding.
     */
    public void setBindingModel(@Nullable UserCourse BindingModel) {
        updateRegistration(0, BindingModel);
        this.mBindingModel = BindingModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    /**
     * Bit 0x8 is read only by the 0x48 check, which rewires mboundView2's click listener.
     */
    public void setOnItemContentClick(@Nullable View.OnClickListener OnItemContentClick) {
        this.mOnItemContentClick = OnItemContentClick;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    /**
     * Forwards the owner to the included binding so both use the same lifecycle.
     */
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView41.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * localFieldId 0 is the observed UserCourse and 1 its Course. Returning true tells the base
     * class a rebind is needed; false means the change is ignored.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeBindingModel((UserCourse) object, fieldId);
            case 1 :
                return onChangeBindingModelCourse((Course) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBindingModel(UserCourse BindingModel, int fieldId) {
        // Field id 0 means every property changed, so the whole model is treated as new through
        // 0x1.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 31) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBindingModelCourse(Course BindingModelCourse, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 17) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 50) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Mask legend: 0x1 means the model was set or fully changed, 0x2 means model field 31 changed
     * or the course fully changed, and 0x40 means everything. 0x53 drives the visibilities and
     * swipe flag, 0x63 the progress text, and 0x43 the name, date, category and icon.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a change arriving mid-pass sets fresh bits and
        // schedules another pass instead of being wiped. From here on, the local copy also gains
        // higher bits that record which branch each condition took; these never reach mDirtyFlags.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener onDeleteCacheBtnClick = mOnDeleteCacheBtnClick;
        java.lang.String bindingModelCourseName = null;
        java.lang.String stringCourseDateStringBindingModelCourseTimes = null;
        int bindingModelCourseMobanInt3Int8 = 0;
        int bindingModelCourseCacheStatusCachingInt0Int8 = 0;
        com.lorvaro.eschool.data.UserCourse bindingModel = mBindingModel;
        android.view.View.OnClickListener onItemContentClick = mOnItemContentClick;
        com.lorvaro.eschool.data.CourseCategory bindingModelCourseCategory = null;
        boolean bindingModelCourseCacheStatusCached = false;
        boolean bindingModelCourseCacheStatusNotCached = false;
        com.lorvaro.eschool.models.CacheStatus bindingModelCourseCacheStatus = null;
        java.util.Date bindingModelCoursetimes = null;
        com.lorvaro.eschool.data.Course bindingModelCourse = null;
        boolean bindingModelCourseCacheStatusCaching = false;
        boolean bindingModelCourseCacheStatusNotCaching = false;
        int bindingModelCourseCacheStatusNotCachingInt0Int8 = 0;
        int bindingModelCourseCacheStatusNotCachedInt0Int8 = 0;
        java.lang.String bindingModelCourseCategoryName = null;
        boolean bindingModelCourseMediaByTemplate = false;
        boolean bindingModelCourseMobanInt3Int8Boolean = false;
        java.lang.String stringPercentageStringDoubleBindingModelCourseProgress = null;
        boolean bindingModelCourseCacheStatusUnfinished = false;
        boolean bindingModelCourseMediaByTemplateBindingModelCourseMobanInt3 = false;
        boolean bindingModelCourseCacheStatusUnfinishedBindingModelCourseMediaByTemplateBindingModelCourseMobanInt3 = false;

        // 0x73 is the union of every model- or course-derived mask; a pass caused only by the
        // listener bits 0x4 or 0x8 skips this block.
        if ((dirtyFlags & 0x73L) != 0) {

                if (bindingModel != null) {
                    // read bindingModel.course
                    bindingModelCourse = bindingModel.getCourse();
                }
                // Re-registers the course as local field 1 on each pass. When the model's course
                // changed, the old course stops being observed; a null course only clears the
                // watch.
                updateRegistration(1, bindingModelCourse);

                // Recomputed when the model or course changes, when course field 17 changes, or on
                // invalidateAll.
                if ((dirtyFlags & 0x53L) != 0) {
                    if (bindingModelCourse != null) {
                        // read bindingModel.course.cacheStatus
                        bindingModelCourseCacheStatus = bindingModelCourse.getCacheStatus();
                    }
                    // read com.lorvaro.eschool.utility.CourseHelper.isMediaByCourseTemplate(bindingModel.course)
                    bindingModelCourseMediaByTemplate = com.lorvaro.eschool.utility.CourseHelper.isMediaByCourseTemplate(bindingModelCourse);
                    if ((dirtyFlags & 0x53L) != 0) {
                        // Media courses set 0x10000 and 0x400000, which later unlock the
                        // Unfinished and moban reads; for other courses those reads never run.
                        if(bindingModelCourseMediaByTemplate) {
                                dirtyFlags |= 0x10000L;
                                dirtyFlags |= 0x400000L;
                        }
                        else {
                                dirtyFlags |= 0x8000L;
                                dirtyFlags |= 0x200000L;
                        }
                    }

                    // read bindingModel.course.cacheStatus == com.lorvaro.eschool.models.CacheStatus.Caching
                    bindingModelCourseCacheStatusCaching = bindingModelCourseCacheStatus == com.lorvaro.eschool.models.CacheStatus.Caching;
                    // read !(bindingModel.course.cacheStatus == com.lorvaro.eschool.models.CacheStatus.Caching)
                    bindingModelCourseCacheStatusNotCaching = bindingModelCourseCacheStatus != com.lorvaro.eschool.models.CacheStatus.Caching;
                    if ((dirtyFlags & 0x53L) != 0) {
                        if(bindingModelCourseCacheStatusCaching) {
                                dirtyFlags |= 0x100L;
                        }
                        else {
                                dirtyFlags |= 0x80L;
                        }
                    }
                    if ((dirtyFlags & 0x53L) != 0) {
                        if(bindingModelCourseCacheStatusNotCaching) {
                                dirtyFlags |= 0x4000L;
                        }
                        else {
                                dirtyFlags |= 0x2000L;
                        }
                    }
                    // read (bindingModel.course.cacheStatus == com.lorvaro.eschool.models.CacheStatus.Caching ? 0 : 8)
                    bindingModelCourseCacheStatusCachingInt0Int8 = (bindingModelCourseCacheStatusCaching) ? (0) : (8);

                    // read (!(bindingModel.course.cacheStatus == com.lorvaro.eschool.models.CacheStatus.Caching) ? 0 : 8)
                    bindingModelCourseCacheStatusNotCachingInt0Int8 = (bindingModelCourseCacheStatusNotCaching) ? (0) : (8);
                }

            // Texts and icon depend only on the model or course changing, not on fields 17 or 50.
            if ((dirtyFlags & 0x43L) != 0) {

                    if (bindingModelCourse != null) {
                        // read bindingModel.course.name
                        bindingModelCourseName = bindingModelCourse.name;
                        // read bindingModel.course.times
                        bindingModelCoursetimes = bindingModelCourse.times;
                        // read bindingModel.course.Category
                        bindingModelCourseCategory = bindingModelCourse.Category;
                    }

                    // read com.lorvaro.eschool.utility.StringHelper.toCourseDateString(bindingModel.course.times)
                    stringCourseDateStringBindingModelCourseTimes = com.lorvaro.eschool.utility.StringHelper.toCourseDateString(bindingModelCoursetimes);

                    // A missing course or category leaves the category name null instead of
                    // throwing.
                    if (bindingModelCourseCategory != null) {
                        // read bindingModel.course.Category.name
                        bindingModelCourseCategoryName = bindingModelCourseCategory.name;
                    }
            }
        // A null course yields 0.0, so the percentage helper still receives a number.
        if ((dirtyFlags & 0x63L) != 0) {

                    // read com.lorvaro.eschool.utility.StringHelper.toPercentageString(bindingModel.course.progress)
                    stringPercentageStringDoubleBindingModelCourseProgress = com.lorvaro.eschool.utility.StringHelper.toPercentageString(java.lang.Double.valueOf((bindingModelCourse != null) ? bindingModelCourse.getProgress() : 0.0));
            }
        }
        // Entered only for media-by-template courses, because only that branch set 0x10000 and
        // 0x400000.
        if ((dirtyFlags & 0x410000L) != 0) {

                if (bindingModel != null) {
                    // read bindingModel.course
                    bindingModelCourse = bindingModel.getCourse();
                }
                updateRegistration(1, bindingModelCourse);

                // A null course counts as moban 0, which differs from 3, so it is treated like any
                // other non-3 template.
                if ((dirtyFlags & 0x400000L) != 0) {
                        // read (bindingModel.course.moban) != (3)
                        bindingModelCourseMobanInt3Int8Boolean = ((bindingModelCourse != null) ? bindingModelCourse.moban : 0) != (3);
                }

            if ((dirtyFlags & 0x10000L) != 0) {

                    if (bindingModelCourse != null) {
                        // read bindingModel.course.cacheStatus
                        bindingModelCourseCacheStatus = bindingModelCourse.getCacheStatus();
                    }
                    // read bindingModel.course.cacheStatus == com.lorvaro.eschool.models.CacheStatus.Unfinished
                    bindingModelCourseCacheStatusUnfinished = bindingModelCourseCacheStatus == com.lorvaro.eschool.models.CacheStatus.Unfinished;
                    if((dirtyFlags & 0x10000L) != 0) {
                        // Unfinished sets 0x400; any other status sets 0x200, which asks for the
                        // Cached check below.
                        if(bindingModelCourseCacheStatusUnfinished) {
                                dirtyFlags |= 0x400L;
                        }
                        else {
                                dirtyFlags |= 0x200L;
                        }
                    }
            }
        }

        // True only for a media course whose moban is not 3. The result picks 0x100000 so the
        // not-cached test runs only for those courses.
        if ((dirtyFlags & 0x53L) != 0) {
            if(bindingModelCourseMediaByTemplate) {
                    bindingModelCourseMediaByTemplateBindingModelCourseMobanInt3 = bindingModelCourseMobanInt3Int8Boolean;
            }
            else {
                    bindingModelCourseMediaByTemplateBindingModelCourseMobanInt3 = false;
            }
            if(bindingModelCourseMediaByTemplateBindingModelCourseMobanInt3) {
                    dirtyFlags |= 0x100000L;
            }
            else {
                    dirtyFlags |= 0x80000L;
            }
        }
        if ((dirtyFlags & 0x100000L) != 0) {
                // read bindingModel.course.cacheStatus != com.lorvaro.eschool.models.CacheStatus.Cached
                bindingModelCourseCacheStatusNotCached = bindingModelCourseCacheStatus != com.lorvaro.eschool.models.CacheStatus.Cached;
        }
        if ((dirtyFlags & 0x200L) != 0) {
                // read bindingModel.course.cacheStatus == com.lorvaro.eschool.models.CacheStatus.Cached
                bindingModelCourseCacheStatusCached = bindingModelCourseCacheStatus == com.lorvaro.eschool.models.CacheStatus.Cached;
        }
        // Swipe flag for media courses: true when Unfinished, otherwise true only when Cached.
        // Example: a media course in the Caching state gives false.
        if ((dirtyFlags & 0x10000L) != 0) {
            if(bindingModelCourseCacheStatusUnfinished) {
                    bindingModelCourseCacheStatusUnfinishedBindingModelCourseMediaByTemplateBindingModelCourseMobanInt3 = true;
            }
            else {
                    bindingModelCourseCacheStatusUnfinishedBindingModelCourseMediaByTemplateBindingModelCourseMobanInt3 = bindingModelCourseCacheStatusCached;
            }
        }
        if ((dirtyFlags & 0x53L) != 0) {
            // Forces not-cached to false unless the course is media with moban not 3. Example: a
            // media course with moban 3 that is not Cached still keeps mboundView8 hidden and
            // mboundView11 shown.
            if(!bindingModelCourseMediaByTemplateBindingModelCourseMobanInt3) {
                    bindingModelCourseCacheStatusNotCached = false;
            }
            if(bindingModelCourseCacheStatusNotCached) {
                    dirtyFlags |= 0x1000L;
                    dirtyFlags |= 0x40000L;
            }
            else {
                    dirtyFlags |= 0x800L;
                    dirtyFlags |= 0x20000L;
            }
            // mboundView8 is shown and mboundView11 hidden while the media course is not cached yet
            bindingModelCourseCacheStatusNotCachedInt0Int8 = (bindingModelCourseCacheStatusNotCached) ? (0) : (8);
            bindingModelCourseMobanInt3Int8 = (bindingModelCourseCacheStatusNotCached) ? (8) : (0);
        }
        // Swipe is off for non-media courses and whenever no 0x53 bit is set, overriding the
        // Unfinished/Cached result.
        if (((dirtyFlags & 0x53L)) == (0) || !bindingModelCourseMediaByTemplate) {
                bindingModelCourseCacheStatusUnfinishedBindingModelCourseMediaByTemplateBindingModelCourseMobanInt3 = false;
        }
        // 0 and 8 are View.VISIBLE and View.GONE. mboundView10 shows only while Caching and
        // mboundView9 only otherwise, so exactly one of the two is visible.
        if ((dirtyFlags & 0x53L) != 0) {
            this.mboundView0.setSwipeEnabled(bindingModelCourseCacheStatusUnfinishedBindingModelCourseMediaByTemplateBindingModelCourseMobanInt3);
            this.mboundView10.setVisibility(bindingModelCourseCacheStatusCachingInt0Int8);
            this.mboundView11.setVisibility(bindingModelCourseMobanInt3Int8);
            this.mboundView8.setVisibility(bindingModelCourseCacheStatusNotCachedInt0Int8);
            this.mboundView9.setVisibility(bindingModelCourseCacheStatusNotCachingInt0Int8);
        }
        if ((dirtyFlags & 0x44L) != 0) {
            this.mboundView1.setOnClickListener(onDeleteCacheBtnClick);
        }
        // Written on model, course or field 50 changes, even while mboundView10 is hidden.
        if ((dirtyFlags & 0x63L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView10, stringPercentageStringDoubleBindingModelCourseProgress);
        }
        if ((dirtyFlags & 0x48L) != 0) {
            this.mboundView2.setOnClickListener(onItemContentClick);
        }
        if ((dirtyFlags & 0x43L) != 0) {
            // setCourseIcon receives the course itself, possibly null, for mboundView3.
            com.lorvaro.eschool.controls.UserCourseList.setCourseIcon(this.mboundView3, bindingModelCourse);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, bindingModelCourseName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, stringCourseDateStringBindingModelCourseTimes);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, bindingModelCourseCategoryName);
        }
        // The included binding gets the model only when the model is set, fully changed or
        // invalidated, not on course-only changes.
        if ((dirtyFlags & 0x41L) != 0) {
            this.mboundView41.setBindingModel(bindingModel);
        }
        // Runs the included binding after this binding's views are written, whether or not this
        // pass handed it a new model.
        executeBindingsOn(mboundView41);
    }
}
