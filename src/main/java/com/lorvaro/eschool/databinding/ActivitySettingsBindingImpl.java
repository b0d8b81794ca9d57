/*
 * Binds a SettingsActivity to a settings screen with two switches, a button and a text view. The
 * switches are bound both ways. executeBindings copies the AppSettings values networkWarning and
 * autoPlayNextCourse into the switches, the version into the text view and a click handler onto
 * the button. It picks the work by the bits in mDirtyFlags. The AppSettings object is observed,
 * not the activity, so a change to one of its properties marks only the matching switch dirty.
 * Flipping a switch runs an InverseBindingListener that writes the new state back through the
 * AppSettings setter.
 */
package com.lorvaro.eschool.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class ActivitySettingsBindingImpl extends ActivitySettingsBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts and no id-only views, so the bindings array holds just the five
        // tagged views.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.Switch mboundView1;
    @NonNull
    private final android.widget.Switch mboundView2;
    @NonNull
    private final android.widget.Button mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    /**
     * One listener object is cached and reused across passes; setValue points it at the current
     * activity each time.
     */
    private com.lorvaro.eschool.databinding.ActivitySettingsBindingImpl.OnClickListenerImpl mBindingModelClearCahceBtnClickHandlerAndroidViewViewOnClickListener;
    // Inverse Binding Event Handlers
    private android.databinding.InverseBindingListener mboundView1androidCheckedAttrChanged = new android.databinding.InverseBindingListener() {
        // Runs when mboundView1's checked state changes and writes isChecked into
        // appSettings.networkWarning. The value is boxed to Boolean and unboxed again for the
        // setter.
        @Override
        public void onChange() {
            // Inverse of bindingModel.appSettings.networkWarning
            boolean bindingModelAppSettingsNetworkWarning = mboundView1.isChecked();
            // bindingModel != null
            boolean bindingModelJavaLangObjectNull = false;
            // bindingModel
            com.lorvaro.eschool.activity.SettingsActivity bindingModel = mBindingModel;
            // bindingModel.appSettings.networkWarning = bindingModelAppSettingsNetworkWarning
            java.lang.Boolean bindingModelAppSettingsNetworkWarningAndroidDatabindingCollectionsDynamicConverterBOXINGBoolean = null;
            // bindingModel.appSettings
            com.lorvaro.eschool.models.AppSettings bindingModelAppSettings = null;
            // bindingModel.appSettings != null
            boolean bindingModelAppSettingsJavaLangObjectNull = false;



            // If the activity or its AppSettings is null, the switch change is dropped and nothing
            // is written.
            bindingModelJavaLangObjectNull = (bindingModel) != (null);
            if (bindingModelJavaLangObjectNull) {


                bindingModelAppSettings = bindingModel.getAppSettings();

                bindingModelAppSettingsJavaLangObjectNull = (bindingModelAppSettings) != (null);
                if (bindingModelAppSettingsJavaLangObjectNull) {




                    bindingModelAppSettingsNetworkWarningAndroidDatabindingCollectionsDynamicConverterBOXINGBoolean = (java.lang.Boolean) (bindingModelAppSettingsNetworkWarning);
                    bindingModelAppSettings.setNetworkWarning((boolean) (bindingModelAppSettingsNetworkWarningAndroidDatabindingCollectionsDynamicConverterBOXINGBoolean));
                }
            }
        }
    };
    /**
     * Same write-back as the listener above, but for mboundView2 and
     * appSettings.autoPlayNextCourse.
     */
    private android.databinding.InverseBindingListener mboundView2androidCheckedAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of bindingModel.appSettings.autoPlayNextCourse
            boolean bindingModelAppSettingsAutoPlayNextCourse = mboundView2.isChecked();
            // bindingModel != null
            boolean bindingModelJavaLangObjectNull = false;
            // bindingModel
            com.lorvaro.eschool.activity.SettingsActivity bindingModel = mBindingModel;
            // bindingModel.appSettings.autoPlayNextCourse = bindingModelAppSettingsAutoPlayNextCourse
            java.lang.Boolean bindingModelAppSettingsAutoPlayNextCourseAndroidDatabindingCollectionsDynamicConverterBOXINGBoolean = null;
            // bindingModel.appSettings
            com.lorvaro.eschool.models.AppSettings bindingModelAppSettings = null;
            // bindingModel.appSettings != null
            boolean bindingModelAppSettingsJavaLangObjectNull = false;



            bindingModelJavaLangObjectNull = (bindingModel) != (null);
            if (bindingModelJavaLangObjectNull) {


                bindingModelAppSettings = bindingModel.getAppSettings();

                bindingModelAppSettingsJavaLangObjectNull = (bindingModelAppSettings) != (null);
                if (bindingModelAppSettingsJavaLangObjectNull) {




                    bindingModelAppSettingsAutoPlayNextCourseAndroidDatabindingCollectionsDynamicConverterBOXINGBoolean = (java.lang.Boolean) (bindingModelAppSettingsAutoPlayNextCourse);
                    bindingModelAppSettings.setAutoPlayNextCourse((boolean) (bindingModelAppSettingsAutoPlayNextCourseAndroidDatabindingCollectionsDynamicConverterBOXINGBoolean));
                }
            }
        }
    };


    /**
     * Bits: 0x1 means AppSettings changed as a whole, 0x2 a new activity, 0x4 AppSettings property
     * 47, 0x8 property 33 and 0x10 a full refresh. The value starts at -1 until the constructor's
     * invalidateAll sets 0x10.
     */
    private long mDirtyFlags = -1L;

    public ActivitySettingsBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivitySettingsBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The one observable slot holds the activity's AppSettings, registered in executeBindings.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.Switch) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.Switch) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.Button) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 alone passes every mask used in executeBindings (0x1f, 0x17, 0x1b, 0x12 and
                // 0x10).
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 19 is accepted; the cast throws ClassCastException for a value that is
        // not a SettingsActivity.
        if (19 == variableId) {
            setBindingModel((com.lorvaro.eschool.activity.SettingsActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBindingModel(@Nullable com.lorvaro.eschool.activity.SettingsActivity BindingModel) {
        // The activity itself is not observed. Setting it only marks 0x2, and the next
        // executeBindings registers the AppSettings it returns.
        this.mBindingModel = BindingModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeBindingModelAppSettings((com.lorvaro.eschool.models.AppSettings) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBindingModelAppSettings(com.lorvaro.eschool.models.AppSettings BindingModelAppSettings, int fieldId) {
        // fieldId 0 is the whole-object notification and sets 0x1, which passes both switch masks.
        // For example, property 33 sets 0x8, which passes 0x1b but not 0x17, so only mboundView2
        // is set again.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 47) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 33) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so changes during the pass set new bits and cause
        // another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String bindingModelVersion = null;
        android.view.View.OnClickListener bindingModelClearCahceBtnClickHandlerAndroidViewViewOnClickListener = null;
        java.lang.Boolean bindingModelAppSettingsNetworkWarningAndroidDatabindingCollectionsDynamicConverterBOXINGBoolean = null;
        boolean bindingModelAppSettingsAutoPlayNextCourse = false;
        com.lorvaro.eschool.models.AppSettings bindingModelAppSettings = null;
        com.lorvaro.eschool.activity.SettingsActivity bindingModel = mBindingModel;
        boolean bindingModelAppSettingsNetworkWarningJavaLangBooleanUnboxed = false;

        if ((dirtyFlags & 0x1fL) != 0) {



                    // read bindingModel != null
                    boolean bindingModelJavaLangObjectNull = (bindingModel) != (null);


                    if (bindingModelJavaLangObjectNull) {


                        // The click handler and version are read only for a new activity or a full
                        // refresh (0x12); AppSettings changes never re-read them.
                        if ((dirtyFlags & 0x12L) != 0) {



                                // read bindingModel.clearCacheBtnClickHandler(_)
                                bindingModelClearCahceBtnClickHandlerAndroidViewViewOnClickListener = (((mBindingModelClearCahceBtnClickHandlerAndroidViewViewOnClickListener == null) ? (mBindingModelClearCahceBtnClickHandlerAndroidViewViewOnClickListener = new com.lorvaro.eschool.databinding.ActivitySettingsBindingImpl.OnClickListenerImpl()) : mBindingModelClearCahceBtnClickHandlerAndroidViewViewOnClickListener).setValue(bindingModel));
                                // read bindingModel.version
                                bindingModelVersion = bindingModel.getVersion();
                        }
                    }
                    // read bindingModel.appSettings
                    bindingModelAppSettings = ((bindingModel != null) ? (bindingModel.getAppSettings()) : (null));

                    // Re-registers slot 0 on every pass that gets here. A different AppSettings
                    // from the activity becomes observed and the old one is dropped; null leaves
                    // the slot empty.
                    updateRegistration(0, bindingModelAppSettings);


                    // Mask 0x17 leaves out 0x8, so a property-33 change does not re-read
                    // networkWarning.
                    if ((dirtyFlags & 0x17L) != 0 && bindingModelAppSettings != null) {
                        // read bindingModel.appSettings.networkWarning
                        bindingModelAppSettingsNetworkWarningAndroidDatabindingCollectionsDynamicConverterBOXINGBoolean = (bindingModelAppSettings.getNetworkWarning());
                    }


                    // Mask 0x1b leaves out 0x4, so a property-47 change does not re-read
                    // autoPlayNextCourse.
                    if ((dirtyFlags & 0x1bL) != 0 && bindingModelAppSettings != null) {
                        // read bindingModel.appSettings.autoPlayNextCourse
                        bindingModelAppSettingsAutoPlayNextCourse = bindingModelAppSettings.getAutoPlayNextCourse();
                    }


                    // read bindingModelAppSettingsNetworkWarning == null ? false : bindingModelAppSettingsNetworkWarning
                    bindingModelAppSettingsNetworkWarningJavaLangBooleanUnboxed = (bindingModelAppSettingsNetworkWarningAndroidDatabindingCollectionsDynamicConverterBOXINGBoolean) == (null) ? (false) : (bindingModelAppSettingsNetworkWarningAndroidDatabindingCollectionsDynamicConverterBOXINGBoolean);
        }

        // networkWarning is held as a Boolean, and a null value becomes false before setChecked.
        if ((dirtyFlags & 0x17L) != 0) {

            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView1, bindingModelAppSettingsNetworkWarningJavaLangBooleanUnboxed);
        }
        // The inverse listeners are attached only on a full refresh, with null as the
        // OnCheckedChangeListener.
        if ((dirtyFlags & 0x10L) != 0) {

            android.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.mboundView1, (android.widget.CompoundButton.OnCheckedChangeListener)null, mboundView1androidCheckedAttrChanged);
            android.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.mboundView2, (android.widget.CompoundButton.OnCheckedChangeListener)null, mboundView2androidCheckedAttrChanged);
        }
        if ((dirtyFlags & 0x1bL) != 0) {

            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView2, bindingModelAppSettingsAutoPlayNextCourse);
        }
        // Applies the button listener and version read under the same 0x12 mask.
        if ((dirtyFlags & 0x12L) != 0) {

            this.mboundView3.setOnClickListener(bindingModelClearCahceBtnClickHandlerAndroidViewViewOnClickListener);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, bindingModelVersion);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The activity that clicks are forwarded to; it is replaced on each pass that reads the
         * handler.
         */
        private com.lorvaro.eschool.activity.SettingsActivity value;
        /**
         * Returns null for a null activity, so the button then gets no click listener.
         */
        public OnClickListenerImpl setValue(com.lorvaro.eschool.activity.SettingsActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the click and its view to the activity's clearCacheBtnClickHandler.
            this.value.clearCacheBtnClickHandler(arg0); 
        }
    }

}
