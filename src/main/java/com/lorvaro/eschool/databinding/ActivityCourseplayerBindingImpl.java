/*
 * Implements the course player binding by mapping thirteen layout views into fields and pushing
 * CoursePlayerBindingModel state into them. Three observables are registered: slot 0 for the
 * model's Course, slot 1 for the model itself and slot 2 for its tabPosition field. Each change
 * sets bits in mDirtyFlags, and executeBindings refreshes only the views gated by those bits.
 * Course text fills four TextViews, the selected tab shows one of four panes and hides the rest,
 * and the full-screen flag hides the tab container.
 */
package com.lorvaro.eschool.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lorvaro.eschool.R;
import com.lorvaro.eschool.browser.Browser;
import com.lorvaro.eschool.controls.CoursePlayer;
import com.lorvaro.eschool.controls.PlayList;
import com.lorvaro.eschool.controls.TabControl;
import com.lorvaro.eschool.data.Course;
import com.lorvaro.eschool.models.binding.CoursePlayerBindingModel;
import com.lorvaro.eschool.utility.StringHelper;

import java.util.Date;

public class ActivityCourseplayerBindingImpl extends ActivityCourseplayerBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    /**
     * Dirty bits: 1 is the course, 2 is the binding model, 4 is tabPosition, 8 is a model property
     * change that gates the full-screen read, and 16 is a full invalidation. The starting value -1
     * has every bit set, so the first pass refreshes everything.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final ScrollView mboundView10;
    @NonNull
    private final TabControl mboundView2;
    @NonNull
    private final ScrollView mboundView4;
    @NonNull
    private final TextView mboundView5;
    @NonNull
    private final TextView mboundView6;
    @NonNull
    private final TextView mboundView7;
    @NonNull
    private final TextView mboundView8;
    @NonNull
    private final LinearLayout mboundView9;

    static {
        // Views with their own ids get fixed slots 11 and 12 in the thirteen-entry bindings array;
        // slots 0 to 10 are filled from the tagged views in the layout.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.elementPlayer, 11);
        sViewsWithIds.put(R.id.elementPlayList, 12);
    }

    public ActivityCourseplayerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Thirteen matches the highest slot, 12, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private ActivityCourseplayerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 holds the tab container and slot 3 the talk browser; the 3 passed on is the
        // number of observable registration slots.
        super(bindingComponent, root, 3, (PlayList) bindings[12], (CoursePlayer) bindings[11], (LinearLayout) bindings[1], (Browser) bindings[3]);
        // Clearing the tags after mapping releases the binding tags used to find these views.
        this.elementTabContainer.setTag(null);
        this.elementTalk.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (ScrollView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView2 = (TabControl) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (ScrollView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (LinearLayout) bindings[9];
        this.mboundView9.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigned rather than OR-ed: bit 16 lies inside the 19, 22 and 26 masks used later,
            // so this alone makes every view group refresh.
            this.mDirtyFlags = 16L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any remaining bit, including the initial -1, counts as pending work.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 19 is accepted; for any other id the method returns false so the caller
        // knows the variable was not set.
        if (19 == variableId) {
            setBindingModel((CoursePlayerBindingModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setBindingModel(@Nullable CoursePlayerBindingModel BindingModel) {
        // Registers the new model in slot 1 and drops the listener on any previous model, so
        // changes to the model reach onFieldChange.
        updateRegistration(1, BindingModel);
        this.mBindingModel = BindingModel;
        synchronized (this) {
            // Bit 2 lies in all three masks, so a new model rebinds the course text, the tab panes
            // and the full-screen state.
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    /**
     * Sends each change notification to the handler for the slot the object was registered in;
     * returning true marks the binding for a rebind.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeBindingModelCourse((Course) object, fieldId);
            case 1:
                return onChangeBindingModel((CoursePlayerBindingModel) object, fieldId);
            case 2:
                return onChangeBindingModelTabPosition((ObservableField) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeBindingModelCourse(Course Course, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeBindingModel(CoursePlayerBindingModel BindingModel, int fieldId) {
        // A fieldId of 0 means the whole object changed, so every part driven by the model is
        // marked dirty.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        } else if (fieldId == 52) {
            synchronized (this) {
                this.mDirtyFlags |= 8;
            }
            return true;
        } else if (fieldId != 31) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
    }

    private boolean onChangeBindingModelTabPosition(ObservableField<Integer> ObservableField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags;
        // Reads and clears the flags under the lock, so a change that arrives during binding sets
        // fresh bits and triggers another pass rather than being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        CoursePlayerBindingModel BindingModel = this.mBindingModel;
        int elementTalkVISIBLEtab0SelectedGONE = 0;
        String jiaoshi = null;
        String courseName = null;
        int mboundView4GONEtab1SelectedGONE = 0;
        int mboundView10GONEtab3SelectedGONE = 0;
        String jieshao = null;
        String time = null;
        int mboundView9VISIBLEtab2SelectedGONE = 0;
        int elementTabContainervisibletabContainerGONEtabContainerVISIBLE = 0;
        ObservableField<Integer> tabPosition = null;
        // Thirty-one is 1|2|4|8|16, so values are computed only if some bit is set; 19 is 16|2|1,
        // 22 is 16|4|2 and 26 is 16|8|2.
        if ((31 & dirtyFlags) != 0) {
            if ((dirtyFlags & 19) != 0) {
                Course Course = null;
                if (BindingModel != null) {
                    Course = BindingModel.getCourse();
                }
                // Called even when the course is null, which unregisters any earlier course from
                // slot 0.
                updateRegistration(0, Course);
                Date times = null;
                if (Course != null) {
                    times = Course.times;
                    jieshao = Course.jianjie;
                    jiaoshi = Course.jiaoshi;
                    courseName = Course.name;
                }
                // Runs even when there is no course, in which case a null date is passed.
                time = StringHelper.toCNDateString(times);
            }
            if ((dirtyFlags & 22) != 0) {
                if (BindingModel != null) {
                    tabPosition = BindingModel.tabPosition;
                }
                updateRegistration(2, tabPosition);
                // safeUnbox turns a missing field or a null value into 0, so in that case tab 0 is
                // treated as selected and the talk browser stays visible.
                int selectedTab = ViewDataBinding.safeUnbox(tabPosition != null ? tabPosition.get() : null);
                boolean tab0Selected = selectedTab == 0;
                boolean tab2Selected = selectedTab == 2;
                boolean tab1Selected = selectedTab == 1;
                boolean tab3Selected = selectedTab == 3;
                if ((dirtyFlags & 22) != 0) {
                    if (tab0Selected) {
                        dirtyFlags |= 64;
                    } else {
                        dirtyFlags |= 32;
                    }
                }
                if ((dirtyFlags & 22) != 0) {
                    if (tab2Selected) {
                        dirtyFlags |= 256;
                    } else {
                        dirtyFlags |= 128;
                    }
                }
                if ((dirtyFlags & 22) != 0) {
                    if (tab1Selected) {
                        dirtyFlags |= 16384;
                    } else {
                        dirtyFlags |= 8192;
                    }
                }
                if ((dirtyFlags & 22) != 0) {
                    if (tab3Selected) {
                        dirtyFlags |= 4096;
                    } else {
                        dirtyFlags |= 2048;
                    }
                }
                // Zero is View.VISIBLE and 8 is View.GONE, so exactly one pane shows when the
                // position is 0 to 3; for example, position 2 shows mboundView9 and hides the
                // other three, and a position outside 0 to 3 hides all four.
                elementTalkVISIBLEtab0SelectedGONE = tab0Selected ? 0 : 8;
                mboundView4GONEtab1SelectedGONE = tab1Selected ? 0 : 8;
                mboundView9VISIBLEtab2SelectedGONE = tab2Selected ? 0 : 8;
                mboundView10GONEtab3SelectedGONE = tab3Selected ? 0 : 8;
            }
            if ((dirtyFlags & 26) != 0) {
                boolean isFullScreen = false;
                if (BindingModel != null) {
                    isFullScreen = BindingModel.getIsFullScreen();
                }
                if ((dirtyFlags & 26) != 0) {
                    if (isFullScreen) {
                        dirtyFlags |= 1024;
                    } else {
                        dirtyFlags |= 512;
                    }
                }
                // Full-screen hides the tab container (8); otherwise it is visible (0).
                elementTabContainervisibletabContainerGONEtabContainerVISIBLE = isFullScreen ? 8 : 0;
            }
        }
        if ((dirtyFlags & 26) != 0) {
            this.elementTabContainer.setVisibility(elementTabContainervisibletabContainerGONEtabContainerVISIBLE);
        }
        if ((dirtyFlags & 22) != 0) {
            this.elementTalk.setVisibility(elementTalkVISIBLEtab0SelectedGONE);
            this.mboundView10.setVisibility(mboundView10GONEtab3SelectedGONE);
            // Passes the observable field itself, which may be null, rather than its unboxed
            // value.
            this.mboundView2.setPosition(tabPosition);
            this.mboundView4.setVisibility(mboundView4GONEtab1SelectedGONE);
            this.mboundView9.setVisibility(mboundView9VISIBLEtab2SelectedGONE);
        }
        // The course TextViews update only when the course, the model or a full invalidation
        // marked them; null strings go through TextViewBindingAdapter.setText unchanged.
        if ((dirtyFlags & 19) != 0) {
            TextViewBindingAdapter.setText(this.mboundView5, courseName);
            TextViewBindingAdapter.setText(this.mboundView6, jiaoshi);
            TextViewBindingAdapter.setText(this.mboundView7, jieshao);
            TextViewBindingAdapter.setText(this.mboundView8, time);
        }
    }
}
