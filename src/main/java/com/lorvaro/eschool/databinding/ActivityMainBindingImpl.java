/*
 * Binds a PanelBindingModel to a main screen with five menu entries and five content panels. Two
 * of the panels are included layouts with their own bindings, PartialHomeBinding and
 * PartialUsercenterBinding. The model's activeMenu decides which panel is VISIBLE and which are
 * GONE. It also decides whether each entry's icon and text use the blue drawable with lightblue or
 * the gray drawable with text_bsbase. setBindingModel and the observer callbacks only set bits in
 * mDirtyFlags; executeBindings later reads and clears them, updates the views and hands the model
 * to the panels. Clicks come back through _internalCallbackOnClick, which calls navigate on the
 * model with the label for that entry.
 */
package com.lorvaro.eschool.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.lorvaro.eschool.R;
import com.lorvaro.eschool.models.binding.PanelBindingModel;

public class ActivityMainBindingImpl extends ActivityMainBinding implements com.lorvaro.eschool.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The bindings array has 20 slots. The two included layouts sit inside the view at index 1
        // and take slots 18 and 19, after the 18 plain views at 0 to 17.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(20);
        sIncludes.setIncludes(1, 
            new String[] {"partial_home", "partial_usercenter"},
            new int[] {18, 19},
            new int[] {com.lorvaro.eschool.R.layout.partial_home,
                com.lorvaro.eschool.R.layout.partial_usercenter});
        // No extra views are collected by id, so mapBindings fills the array only with tagged
        // views and the two includes.
        sViewsWithIds = null;
    }
    /**
     * Bit set of pending work: 0x1 means the model was replaced or changed as a whole, 0x2 means
     * model property 30 changed, and 0x4 means a full refresh. It starts at -1, but the
     * constructor's invalidateAll overwrites it with 0x4.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView1;
    @NonNull
    private final android.widget.TextView mboundView10;
    /**
     * Despite the name, this field holds the partial_home binding from slot 18; mboundView111 is
     * the RelativeLayout at slot 11.
     */
    @Nullable
    private final com.lorvaro.eschool.databinding.PartialHomeBinding mboundView11;
    @NonNull
    private final android.widget.RelativeLayout mboundView111;
    /**
     * Holds the partial_usercenter binding from slot 19; the LinearLayout at slot 12 is
     * mboundView121.
     */
    @Nullable
    private final com.lorvaro.eschool.databinding.PartialUsercenterBinding mboundView12;
    @NonNull
    private final android.widget.LinearLayout mboundView121;
    @NonNull
    private final android.widget.ImageView mboundView13;
    @NonNull
    private final android.widget.TextView mboundView14;
    @NonNull
    private final android.widget.LinearLayout mboundView15;
    @NonNull
    private final android.widget.ImageView mboundView16;
    @NonNull
    private final android.widget.TextView mboundView17;
    @NonNull
    private final com.lorvaro.eschool.partialcontrols.OnlineClass mboundView2;
    @NonNull
    private final com.lorvaro.eschool.partialcontrols.LiveCourseList mboundView3;
    @NonNull
    private final com.lorvaro.eschool.partialcontrols.ExamList mboundView4;
    @NonNull
    private final android.widget.LinearLayout mboundView5;
    @NonNull
    private final android.widget.ImageView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.LinearLayout mboundView8;
    @NonNull
    private final android.widget.ImageView mboundView9;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    /**
     * The digit in each listener name is the id it was built with and the sourceId that
     * _internalCallbackOnClick switches on.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;

    /**
     * mapBindings walks the inflated tree and returns 20 objects, which the private constructor
     * casts into the view and child-binding fields.
     */
    public ActivityMainBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ActivityMainBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable slots; slot 0 is used for the model through
        // updateRegistration.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Each bound view's tag is cleared after lookup, because mapBindings found the view
        // through that tag.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.support.constraint.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (com.lorvaro.eschool.databinding.PartialHomeBinding) bindings[18];
        // Registers the included binding as a child of this one; the same is done for the user
        // center include below.
        setContainedBinding(this.mboundView11);
        this.mboundView111 = (android.widget.RelativeLayout) bindings[11];
        this.mboundView111.setTag(null);
        this.mboundView12 = (com.lorvaro.eschool.databinding.PartialUsercenterBinding) bindings[19];
        setContainedBinding(this.mboundView12);
        this.mboundView121 = (android.widget.LinearLayout) bindings[12];
        this.mboundView121.setTag(null);
        this.mboundView13 = (android.widget.ImageView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.TextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (android.widget.LinearLayout) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (android.widget.ImageView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (android.widget.TextView) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView2 = (com.lorvaro.eschool.partialcontrols.OnlineClass) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (com.lorvaro.eschool.partialcontrols.LiveCourseList) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (com.lorvaro.eschool.partialcontrols.ExamList) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.ImageView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.LinearLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.ImageView) bindings[9];
        this.mboundView9.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view.
        setRootTag(root);
        // listeners
        mCallback2 = new com.lorvaro.eschool.generated.callback.OnClickListener(this, 2);
        // The listeners are created once and never replaced. That is why executeBindings attaches
        // them only on a full refresh.
        mCallback1 = new com.lorvaro.eschool.generated.callback.OnClickListener(this, 1);
        mCallback5 = new com.lorvaro.eschool.generated.callback.OnClickListener(this, 5);
        mCallback4 = new com.lorvaro.eschool.generated.callback.OnClickListener(this, 4);
        mCallback3 = new com.lorvaro.eschool.generated.callback.OnClickListener(this, 3);
        // The only place that sets 0x4 before the first pass, so the first executeBindings fills
        // every view and attaches every click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x4 alone already passes every mask in
                // executeBindings (0x7, 0x5 and 0x4).
                mDirtyFlags = 0x4L;
        }
        // The included panels are invalidated too, so their own views refresh in the same pass.
        mboundView11.invalidateAll();
        mboundView12.invalidateAll();
        // Schedules executeBindings instead of running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either included binding also counts, even when this binding's own flags
        // are 0.
        if (mboundView11.hasPendingBindings()) {
            return true;
        }
        if (mboundView12.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 19 is accepted, and it goes to setBindingModel through a cast, so a
        // value of another type throws ClassCastException. Any other id returns false and changes
        // nothing.
        if (19 == variableId) {
            setBindingModel((PanelBindingModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBindingModel(@Nullable PanelBindingModel BindingModel) {
        // Moves observable slot 0 from the previous model to this one, so its property changes
        // reach onFieldChange with localFieldId 0; a null model leaves the slot empty.
        updateRegistration(0, BindingModel);
        this.mBindingModel = BindingModel;
        synchronized(this) {
            // Bit 0x1 passes both the 0x7 and 0x5 masks. The next pass therefore recomputes the
            // menu visuals and also hands the new model to the five panels.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding that variable 19 changed.
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Both included bindings get the same lifecycle owner as this one.
        mboundView11.setLifecycleOwner(lifecycleOwner);
        mboundView12.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0, the model, is the only observed field; changes in any other slot are ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeBindingModel((PanelBindingModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBindingModel(PanelBindingModel BindingModel, int fieldId) {
        // fieldId 0 is the whole-object notification and is treated like a new model (bit 0x1).
        // Returning true makes the base class request a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 30) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock, so a change that arrives during this pass
        // sets fresh bits and schedules another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int bindingModelVisibility6 = 0;
        int bindingModelVisibility7 = 0;
        int colorSelected1 = 0;
        android.graphics.drawable.Drawable drawableSelected5 = null;
        int colorSelected3 = 0;
        boolean bindingModelHomeAndroidStringLiSMenu = false;
        int bindingModelVisibility4 = 0;
        java.lang.String bindingModelActiveMenu = null;
        boolean bindingModelUserCenterAndroidStringLiSMenu = false;
        boolean bindingModelOnlineClassAndroidStringLiSMenu = false;
        int colorSelected5 = 0;
        int bindingModelVisibility2 = 0;
        boolean bindingModelExamAndroidStringLiSMenu = false;
        // The model is read once into a local, so the whole pass uses the same instance even if
        // setBindingModel runs meanwhile.
        PanelBindingModel bindingModel = mBindingModel;
        int bindingModelVisibility3 = 0;
        android.graphics.drawable.Drawable drawableSelected1 = null;
        int colorSelected2 = 0;
        android.graphics.drawable.Drawable drawableSelected3 = null;
        boolean bindingModelLiveCourseAndroidStringLiSMenu = false;
        android.graphics.drawable.Drawable drawableSelected4 = null;

        // Any of the three bits recomputes every visual. With a null model, activeMenu stays null
        // and no comparison is true. Every panel is then GONE and every entry gets its gray icon
        // and text_bsbase colour.
        if ((dirtyFlags & 0x7L) != 0) {



                    // read bindingModel
            if (bindingModel != null) {
                // read bindingModel.activeMenu
                bindingModelActiveMenu = bindingModel.getActiveMenu();
            }


            // read bindingModel.activeMenu == "课堂首页"
            bindingModelHomeAndroidStringLiSMenu = (bindingModelActiveMenu) == ("课堂首页");
            // read bindingModel.activeMenu == "网络课堂"
            bindingModelOnlineClassAndroidStringLiSMenu = (bindingModelActiveMenu) == ("网络课堂");
            // read bindingModel.activeMenu == "个人中心"
            bindingModelUserCenterAndroidStringLiSMenu = (bindingModelActiveMenu) == ("个人中心");
            // read bindingModel.activeMenu == "在线题库"
            bindingModelExamAndroidStringLiSMenu = (bindingModelActiveMenu) == ("在线题库");
            // read bindingModel.activeMenu == "直播课程"
            bindingModelLiveCourseAndroidStringLiSMenu = (bindingModelActiveMenu) == ("直播课程");
        if((dirtyFlags & 0x7L) != 0) {
            if(bindingModelHomeAndroidStringLiSMenu) {
                    dirtyFlags |= 0x4000L;
            }
            else {
                    dirtyFlags |= 0x2000L;
            }
        }
        if((dirtyFlags & 0x7L) != 0) {
            if(bindingModelOnlineClassAndroidStringLiSMenu) {
                    dirtyFlags |= 0x40L;
                    dirtyFlags |= 0x400L;
                    dirtyFlags |= 0x1000000L;
            }
            else {
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x200L;
                    dirtyFlags |= 0x800000L;
            }
        }
        if((dirtyFlags & 0x7L) != 0) {
            if(bindingModelUserCenterAndroidStringLiSMenu) {
                    dirtyFlags |= 0x100L;
                    dirtyFlags |= 0x40000L;
                    dirtyFlags |= 0x10000000L;
            }
            else {
                    dirtyFlags |= 0x80L;
                    dirtyFlags |= 0x20000L;
                    dirtyFlags |= 0x8000000L;
            }
        }
        if((dirtyFlags & 0x7L) != 0) {
            if(bindingModelExamAndroidStringLiSMenu) {
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x400000L;
                    dirtyFlags |= 0x4000000L;
            }
            else {
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x200000L;
                    dirtyFlags |= 0x2000000L;
            }
        }
        if((dirtyFlags & 0x7L) != 0) {
            if(bindingModelLiveCourseAndroidStringLiSMenu) {
                    dirtyFlags |= 0x1000L;
                    dirtyFlags |= 0x10000L;
                    dirtyFlags |= 0x100000L;
            }
            else {
                    dirtyFlags |= 0x800L;
                    dirtyFlags |= 0x8000L;
                    dirtyFlags |= 0x80000L;
            }
        }


                // read bindingModelHomeAndroidStringLiSMenu ? View.VISIBLE : View.GONE
                bindingModelVisibility2 = ((bindingModelHomeAndroidStringLiSMenu) ? (android.view.View.VISIBLE) : (android.view.View.GONE));

                // read bindingModelOnlineClassAndroidStringLiSMenu ? drawable/ic_2018___onlineclass___onlineclass_blue : drawable/ic_2018___onlineclass___onlineclass_gray
                drawableSelected4 = (bindingModelOnlineClassAndroidStringLiSMenu) ? (getDrawableFromResource(mboundView6, R.drawable.ic_2018___onlineclass___onlineclass_blue)) : (getDrawableFromResource(mboundView6, R.drawable.ic_2018___onlineclass___onlineclass_gray));
                // read bindingModelOnlineClassAndroidStringLiSMenu ? color/lightblue : color/text_bsbase
                colorSelected3 = (bindingModelOnlineClassAndroidStringLiSMenu) ? (getColorFromResource(mboundView7, R.color.lightblue)) : (getColorFromResource(mboundView7, R.color.text_bsbase));
                // read bindingModelOnlineClassAndroidStringLiSMenu ? View.VISIBLE : View.GONE
                bindingModelVisibility3 = ((bindingModelOnlineClassAndroidStringLiSMenu) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read bindingModelUserCenterAndroidStringLiSMenu ? View.VISIBLE : View.GONE
                bindingModelVisibility4 = ((bindingModelUserCenterAndroidStringLiSMenu) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read bindingModelUserCenterAndroidStringLiSMenu ? drawable/ic_2018___onlineclass___usercenter_blue : drawable/ic_2018___onlineclass___usercenter_gray
                drawableSelected1 = (bindingModelUserCenterAndroidStringLiSMenu) ? (getDrawableFromResource(mboundView16, R.drawable.ic_2018___onlineclass___usercenter_blue)) : (getDrawableFromResource(mboundView16, R.drawable.ic_2018___onlineclass___usercenter_gray));
                // read bindingModelUserCenterAndroidStringLiSMenu ? color/lightblue : color/text_bsbase
                colorSelected5 = (bindingModelUserCenterAndroidStringLiSMenu) ? (getColorFromResource(mboundView17, R.color.lightblue)) : (getColorFromResource(mboundView17, R.color.text_bsbase));
                // read bindingModelExamAndroidStringLiSMenu ? drawable/ic_2018___onlineclass___onlineexam_blue : drawable/ic_2018___onlineclass___onlineexam_gray
                drawableSelected3 = (bindingModelExamAndroidStringLiSMenu) ? (getDrawableFromResource(mboundView13, R.drawable.ic_2018___onlineclass___onlineexam_blue)) : (getDrawableFromResource(mboundView13, R.drawable.ic_2018___onlineclass___onlineexam_gray));
                // read bindingModelExamAndroidStringLiSMenu ? color/lightblue : color/text_bsbase
                colorSelected2 = (bindingModelExamAndroidStringLiSMenu) ? (getColorFromResource(mboundView14, R.color.lightblue)) : (getColorFromResource(mboundView14, R.color.text_bsbase));
                // read bindingModelExamAndroidStringLiSMenu ? View.VISIBLE : View.GONE
                bindingModelVisibility6 = ((bindingModelExamAndroidStringLiSMenu) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read bindingModelLiveCourseAndroidStringLiSMenu ? color/lightblue : color/text_bsbase
                colorSelected1 = (bindingModelLiveCourseAndroidStringLiSMenu) ? (getColorFromResource(mboundView10, R.color.lightblue)) : (getColorFromResource(mboundView10, R.color.text_bsbase));
                // read bindingModelLiveCourseAndroidStringLiSMenu ? drawable/ic_2018___onlineclass___live_blue : drawable/ic_2018___onlineclass___live_gray
                drawableSelected5 = (bindingModelLiveCourseAndroidStringLiSMenu) ? (getDrawableFromResource(mboundView9, R.drawable.ic_2018___onlineclass___live_blue)) : (getDrawableFromResource(mboundView9, R.drawable.ic_2018___onlineclass___live_gray));
                // read bindingModelLiveCourseAndroidStringLiSMenu ? View.VISIBLE : View.GONE
                bindingModelVisibility7 = ((bindingModelLiveCourseAndroidStringLiSMenu) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

        // Each menu entry has one comparison result. When the exam comparison is true, mboundView4
        // is VISIBLE, mboundView13 shows the blue exam icon and mboundView14 turns lightblue,
        // while the other entries get GONE, gray and text_bsbase.
        if ((dirtyFlags & 0x7L) != 0) {

            this.mboundView10.setTextColor(colorSelected1);
            // The included panels are shown or hidden through their root views; the home entry has
            // no icon or colour of its own here.
            this.mboundView11.getRoot().setVisibility(bindingModelVisibility2);
            this.mboundView12.getRoot().setVisibility(bindingModelVisibility4);
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView13, drawableSelected3);
            this.mboundView14.setTextColor(colorSelected2);
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView16, drawableSelected1);
            this.mboundView17.setTextColor(colorSelected5);
            this.mboundView2.setVisibility(bindingModelVisibility3);
            this.mboundView3.setVisibility(bindingModelVisibility7);
            this.mboundView4.setVisibility(bindingModelVisibility6);
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView6, drawableSelected4);
            this.mboundView7.setTextColor(colorSelected3);
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView9, drawableSelected5);
        }
        // The model is handed on only for 0x1 (new or wholly changed model) or 0x4 (full refresh).
        // A change to property 30 alone does not trigger it.
        if ((dirtyFlags & 0x5L) != 0) {

            this.mboundView11.setBindingModel(bindingModel);
            this.mboundView12.setBindingModel(bindingModel);
            this.mboundView2.setPanelBindingModel(bindingModel);
            this.mboundView3.setBindingModel(bindingModel);
            this.mboundView4.setBindingModel(bindingModel);
        }
        // Click listeners are attached only on a full refresh, because the listener objects are
        // fixed for the binding's life.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView111.setOnClickListener(mCallback3);
            this.mboundView121.setOnClickListener(mCallback4);
            this.mboundView15.setOnClickListener(mCallback5);
            this.mboundView5.setOnClickListener(mCallback1);
            this.mboundView8.setOnClickListener(mCallback2);
        }
        // Runs the included bindings' pending work last, so they use the model handed to them
        // earlier in this pass.
        executeBindingsOn(mboundView11);
        executeBindingsOn(mboundView12);
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        boolean bindingModelNavigate1BindingModel = false;
        boolean bindingModelNavigate0BindingModel = false;
        boolean bindingModelNavigate2BindingModel = false;
        boolean bindingModelNavigate4BindingModel = false;
        boolean bindingModelNavigate3BindingModel = false;

        // Each id maps to one entry: 1 comes from mboundView5, 2 from mboundView8, 3 from
        // mboundView111, 4 from mboundView121 and 5 from mboundView15. Each case calls navigate
        // with that entry's label. When mBindingModel is null the click does nothing.
        switch(sourceId) {
            case 1: {





                        // read bindingModel != null
                        bindingModelNavigate4BindingModel = (mBindingModel) != (null);

                        if (bindingModelNavigate4BindingModel) {





                                    // Only this case uses the two-argument navigate and passes the
                                    // root view's Context; the other four pass the label alone.
                                    mBindingModel.navigate("网络课堂", getRoot().getContext());
                            break;
                        }
                break;
            }
            case 5: {





                        // read bindingModel != null
                        bindingModelNavigate3BindingModel = (mBindingModel) != (null);

                        if (bindingModelNavigate3BindingModel) {





                                    mBindingModel.navigate("个人中心");
                            break;
                        }
                break;
            }
            case 4: {





                        // read bindingModel != null
                        bindingModelNavigate1BindingModel = (mBindingModel) != (null);

                        if (bindingModelNavigate1BindingModel) {





                                    mBindingModel.navigate("在线题库");
                            break;
                        }
                break;
            }
            case 3: {





                        // read bindingModel != null
                        bindingModelNavigate2BindingModel = (mBindingModel) != (null);

                        if (bindingModelNavigate2BindingModel) {





                                    mBindingModel.navigate("课堂首页");
                            break;
                        }
                break;
            }
            case 2: {





                        // read bindingModel != null
                        bindingModelNavigate0BindingModel = (mBindingModel) != (null);

                        if (bindingModelNavigate0BindingModel) {





                                    mBindingModel.navigate("直播课程");
                            break;
                        }
                break;
            }
        }
    }

}
