/*
 * Binds a home panel layout of 21 views to a PanelBindingModel so that each of 20 clickable views
 * hands its click to the model. The constructor takes views 0 to 20 from the array filled by
 * mapBindings, builds one click listener per clickable view, then calls invalidateAll.
 * invalidateAll sets dirty flag 0x2, so the first executeBindings pass attaches the listeners.
 * setBindingModel registers the model in observer slot 0 and sets flag 0x1, but no view update
 * depends on that flag, because every click handler reads mBindingModel only when the click
 * arrives. mDirtyFlags is the shared state, read and written under synchronized(this) in each
 * method that touches it.
 */
package com.lorvaro.eschool.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.lorvaro.eschool.generated.callback.OnClickListener;
import com.lorvaro.eschool.models.binding.PanelBindingModel;

/**
 * Serves as the OnClickListener.Listener for all 20 listeners it creates, so every click on a
 * bound view ends up in _internalCallbackOnClick below.
 */
public class PartialHomeBindingImpl extends PartialHomeBinding implements com.lorvaro.eschool.generated.callback.OnClickListener.Listener {

    /**
     * Both lookup tables stay null, so mapBindings is given no included layouts and no id table
     * for this layout.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Views 1 to 8 are Buttons and views 9 to 20 are LinearLayouts. Each of those 20 gets the
     * click listener whose source id equals its own index, while root view 0 gets no listener.
     */
    @NonNull
    private final android.widget.Button mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView10;
    @NonNull
    private final android.widget.LinearLayout mboundView11;
    @NonNull
    private final android.widget.LinearLayout mboundView12;
    @NonNull
    private final android.widget.LinearLayout mboundView13;
    @NonNull
    private final android.widget.LinearLayout mboundView14;
    @NonNull
    private final android.widget.LinearLayout mboundView15;
    @NonNull
    private final android.widget.LinearLayout mboundView16;
    @NonNull
    private final android.widget.LinearLayout mboundView17;
    @NonNull
    private final android.widget.LinearLayout mboundView18;
    @NonNull
    private final android.widget.LinearLayout mboundView19;
    @NonNull
    private final android.widget.Button mboundView2;
    @NonNull
    private final android.widget.LinearLayout mboundView20;
    @NonNull
    private final android.widget.Button mboundView3;
    @NonNull
    private final android.widget.Button mboundView4;
    @NonNull
    private final android.widget.Button mboundView5;
    @NonNull
    private final android.widget.Button mboundView6;
    @NonNull
    private final android.widget.Button mboundView7;
    @NonNull
    private final android.widget.Button mboundView8;
    @NonNull
    private final android.widget.LinearLayout mboundView9;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback27;
    /**
     * Each listener field's number is seven above the source id it carries, so mCallback8 carries
     * id 1 and mCallback27 carries id 20; that id picks the case in _internalCallbackOnClick.
     */
    @Nullable
    private final View.OnClickListener mCallback15;
    @Nullable
    private final View.OnClickListener mCallback16;
    @Nullable
    private final View.OnClickListener mCallback9;
    @Nullable
    private final View.OnClickListener mCallback25;
    @Nullable
    private final View.OnClickListener mCallback13;
    @Nullable
    private final View.OnClickListener mCallback8;
    @Nullable
    private final View.OnClickListener mCallback14;
    @Nullable
    private final View.OnClickListener mCallback26;
    @Nullable
    private final View.OnClickListener mCallback23;
    @Nullable
    private final View.OnClickListener mCallback11;
    @Nullable
    private final View.OnClickListener mCallback19;
    @Nullable
    private final View.OnClickListener mCallback12;
    @Nullable
    private final View.OnClickListener mCallback24;
    @Nullable
    private final View.OnClickListener mCallback17;
    @Nullable
    private final View.OnClickListener mCallback21;
    @Nullable
    private final View.OnClickListener mCallback20;
    @Nullable
    private final View.OnClickListener mCallback10;
    @Nullable
    private final View.OnClickListener mCallback22;
    @Nullable
    private final View.OnClickListener mCallback18;

    /**
     * mapBindings collects the bound views under root into an array of 21 slots, one per view
     * index 0 to 20, which the private constructor then reads.
     */
    public PartialHomeBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private PartialHomeBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 gives one observable slot, slot 0, which setBindingModel fills
        // through updateRegistration(0, ...) and onFieldChange reads back.
        super(bindingComponent, root, 1
            );
        // Each cast must match the view type at that array index, so a layout change that reorders
        // or retypes a view fails here with ClassCastException. Each view's tag is cleared once
        // the view has been taken from the array.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.Button) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.LinearLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.LinearLayout) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.LinearLayout) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.LinearLayout) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.LinearLayout) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (android.widget.LinearLayout) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (android.widget.LinearLayout) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (android.widget.LinearLayout) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView18 = (android.widget.LinearLayout) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView19 = (android.widget.LinearLayout) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView2 = (android.widget.Button) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView20 = (android.widget.LinearLayout) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView3 = (android.widget.Button) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.Button) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.Button) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.Button) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.Button) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.Button) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.LinearLayout) bindings[9];
        this.mboundView9.setTag(null);
        // Links this binding to the root view so the binding can be found again from that view.
        setRootTag(root);
        // listeners
        mCallback27 = new OnClickListener(this, 20);
        mCallback15 = new OnClickListener(this, 8);
        mCallback16 = new OnClickListener(this, 9);
        mCallback9 = new OnClickListener(this, 2);
        mCallback25 = new OnClickListener(this, 18);
        mCallback13 = new OnClickListener(this, 6);
        mCallback8 = new OnClickListener(this, 1);
        mCallback14 = new OnClickListener(this, 7);
        mCallback26 = new OnClickListener(this, 19);
        mCallback23 = new OnClickListener(this, 16);
        mCallback11 = new OnClickListener(this, 4);
        mCallback19 = new OnClickListener(this, 12);
        mCallback12 = new OnClickListener(this, 5);
        mCallback24 = new OnClickListener(this, 17);
        mCallback17 = new OnClickListener(this, 10);
        mCallback21 = new OnClickListener(this, 14);
        mCallback20 = new OnClickListener(this, 13);
        mCallback10 = new OnClickListener(this, 3);
        mCallback22 = new OnClickListener(this, 15);
        mCallback18 = new OnClickListener(this, 11);
        // Replaces the all-ones starting value of mDirtyFlags with 0x2 alone and requests a
        // rebind; that rebind is what attaches the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // This assigns rather than ORs, so any pending 0x1 is dropped. That does no harm, since
        // executeBindings never acts on 0x1.
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work whenever any flag is set, including 0x1 alone, which
        // executeBindings clears without touching a view.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only variable id 19, the same id setBindingModel announces through
        // notifyPropertyChanged, is accepted. Any other id returns false and changes nothing. A
        // non-null object that is not a PanelBindingModel, passed under id 19, fails the cast with
        // ClassCastException.
        boolean variableSet = true;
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
        // Moves slot 0 observation to the new model, so change events from a previously set model
        // stop reaching onFieldChange. Passing null leaves the slot with nothing to observe.
        updateRegistration(0, BindingModel);
        this.mBindingModel = BindingModel;
        // Flag 0x1 marks the model as changed. The property notice and requestRebind then schedule
        // an executeBindings pass, which finds no view work tied to that flag.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0, which holds the model, is the only registered slot, so any other slot id reports
        // no change.
        switch (localFieldId) {
            case 0 :
                return onChangeBindingModel((PanelBindingModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBindingModel(PanelBindingModel BindingModel, int fieldId) {
        // Only fieldId 0 marks the binding dirty and returns true. Any other field id returns
        // false, so that change does not cause a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags in one locked step, so a flag set by another thread during
        // this pass survives into the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PanelBindingModel bindingModel = mBindingModel;

        // Only flag 0x2 does work here. Example: right after construction the flags are 0x2, so
        // all 20 listeners are attached. A later setBindingModel leaves only 0x1, so this test
        // fails and nothing is reassigned. That is fine, because the listeners stay attached and
        // read the model on each click.
        if ((dirtyFlags & 0x2L) != 0) {
        	
                // Pairs view N with the listener carrying id N. For example, mboundView10 gets
                // mCallback17, whose id is 10, so a click on that view runs case 10.
                this.mboundView1.setOnClickListener(mCallback8);
                this.mboundView10.setOnClickListener(mCallback17);
                this.mboundView11.setOnClickListener(mCallback18);
                this.mboundView12.setOnClickListener(mCallback19);
                this.mboundView13.setOnClickListener(mCallback20);
                this.mboundView14.setOnClickListener(mCallback21);
                this.mboundView15.setOnClickListener(mCallback22);
                this.mboundView16.setOnClickListener(mCallback23);
                this.mboundView17.setOnClickListener(mCallback24);
                this.mboundView18.setOnClickListener(mCallback25);
                this.mboundView19.setOnClickListener(mCallback26);
                this.mboundView2.setOnClickListener(mCallback9);
                this.mboundView20.setOnClickListener(mCallback27);
                this.mboundView3.setOnClickListener(mCallback10);
                this.mboundView4.setOnClickListener(mCallback11);
                this.mboundView5.setOnClickListener(mCallback12);
                this.mboundView6.setOnClickListener(mCallback13);
                this.mboundView7.setOnClickListener(mCallback14);
                this.mboundView8.setOnClickListener(mCallback15);
                this.mboundView9.setOnClickListener(mCallback16);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the number the listener was built with, 1 to 20. Any other value matches no
        // case and does nothing.
        switch(sourceId) {
            case 1: {
                // Each case reads mBindingModel into a local once and calls the model only when it
                // is non-null, so a click before setBindingModel, or after it was set to null, is
                // silently ignored.
                PanelBindingModel bindingModel = mBindingModel;
                boolean bindingModelJavaLangObjectNull = false;
                bindingModelJavaLangObjectNull = (bindingModel) != (null);
                if (bindingModelJavaLangObjectNull) {
                    // The root view's context gives the model a Context to act from. Between the
                    // cases that use this two-argument startBrowser form, only the string differs.
                    bindingModel.startBrowser(getRoot().getContext(), "http://www.training.example/wz/1");
                }
                break;
            }
            case 2: {
                PanelBindingModel bindingModel = mBindingModel;
                boolean bindingModelJavaLangObjectNull = false;
                bindingModelJavaLangObjectNull = (bindingModel) != (null);
                if (bindingModelJavaLangObjectNull) {
                    bindingModel.startBrowser(getRoot().getContext(), "http://www.training.example/wz/6");
                }
                break;
            }
            case 3: {
                PanelBindingModel bindingModel = mBindingModel;
                boolean bindingModelJavaLangObjectNull = false;
                bindingModelJavaLangObjectNull = (bindingModel) != (null);
                if (bindingModelJavaLangObjectNull) {
                    bindingModel.startBrowser(getRoot().getContext(), "http://www.training.example/wz/2");
                }
                break;
            }
            case 4: {
                PanelBindingModel bindingModel = mBindingModel;
                boolean bindingModelJavaLangObjectNull = false;
                bindingModelJavaLangObjectNull = (bindingModel) != (null);
                if (bindingModelJavaLangObjectNull) {
                    bindingModel.startBrowser(getRoot().getContext(), "http://www.training.example/wz/11");
                }
                break;
            }
            case 5: {
                PanelBindingModel bindingModel = mBindingModel;
                boolean bindingModelJavaLangObjectNull = false;
                bindingModelJavaLangObjectNull = (bindingModel) != (null);
                if (bindingModelJavaLangObjectNull) {
                    bindingModel.startBrowser(getRoot().getContext(), "http://www.training.example/wz/4");
                }
                break;
            }
            case 6: {
                PanelBindingModel bindingModel = mBindingModel;
                boolean bindingModelJavaLangObjectNull = false;
                bindingModelJavaLangObjectNull = (bindingModel) != (null);
                if (bindingModelJavaLangObjectNull) {
                    bindingModel.startBrowser(getRoot().getContext(), "http://www.training.example/wz/3");
                }
                break;
            }
            case 7: {
                PanelBindingModel bindingModel = mBindingModel;
                boolean bindingModelJavaLangObjectNull = false;
                bindingModelJavaLangObjectNull = (bindingModel) != (null);
                if (bindingModelJavaLangObjectNull) {
                    bindingModel.startBrowser(getRoot().getContext(), "http://www.training.example/wz/5");
                }
                break;
            }
            case 8: {
                PanelBindingModel bindingModel = mBindingModel;
                boolean bindingModelJavaLangObjectNull = false;
                bindingModelJavaLangObjectNull = (bindingModel) != (null);
                if (bindingModelJavaLangObjectNull) {
                    bindingModel.startBrowser(getRoot().getContext(), "http://www.training.example/wz/13");
                }
                break;
            }
            case 9: {
                PanelBindingModel bindingModel = mBindingModel;
                boolean bindingModelJavaLangObjectNull = false;
                bindingModelJavaLangObjectNull = (bindingModel) != (null);
                if (bindingModelJavaLangObjectNull) {
                    // Case 9 is the only navigate call that also passes a Context; cases 10, 13
                    // and 16 pass the string alone.
                    bindingModel.navigate("\u7f51\u7edc\u8bfe\u5802", getRoot().getContext());
                }
                break;
            }
            case 10: {
                PanelBindingModel bindingModel = mBindingModel;
                boolean bindingModelJavaLangObjectNull = false;
                bindingModelJavaLangObjectNull = (bindingModel) != (null);
                if (bindingModelJavaLangObjectNull) {
                    bindingModel.navigate("\u76f4\u64ad\u8bfe\u7a0b");
                }
                break;
            }
            case 11: {
                PanelBindingModel bindingModel = mBindingModel;
                boolean bindingModelJavaLangObjectNull = false;
                bindingModelJavaLangObjectNull = (bindingModel) != (null);
                if (bindingModelJavaLangObjectNull) {
                    // Cases 11, 15 and 17 use a three-argument startBrowser with a trailing true.
                    // Case 11 passes a string that begins with a slash rather than a full http
                    // string.
                    bindingModel.startBrowser(getRoot().getContext(), "/kcst", true);
                }
                break;
            }
            case 12: {
                PanelBindingModel bindingModel = mBindingModel;
                boolean bindingModelJavaLangObjectNull = false;
                bindingModelJavaLangObjectNull = (bindingModel) != (null);
                if (bindingModelJavaLangObjectNull) {
                    // openLink is used only here and in case 20. This case passes a string that
                    // begins with a slash, while case 20 passes a full http string.
                    bindingModel.openLink(getRoot().getContext(), "/bm");
                }
                break;
            }
            case 13: {
                PanelBindingModel bindingModel = mBindingModel;
                boolean bindingModelJavaLangObjectNull = false;
                bindingModelJavaLangObjectNull = (bindingModel) != (null);
                if (bindingModelJavaLangObjectNull) {
                    bindingModel.navigate("\u5728\u7ebf\u9898\u5e93");
                }
                break;
            }
            case 14: {
                PanelBindingModel bindingModel = mBindingModel;
                boolean bindingModelJavaLangObjectNull = false;
                bindingModelJavaLangObjectNull = (bindingModel) != (null);
                if (bindingModelJavaLangObjectNull) {
                    // Case 14 is the only four-argument startBrowser call, passing false and then
                    // true after its slash-prefixed string.
                    bindingModel.startBrowser(getRoot().getContext(), "/xzzx", false, true);
                }
                break;
            }
            case 15: {
                PanelBindingModel bindingModel = mBindingModel;
                boolean bindingModelJavaLangObjectNull = false;
                bindingModelJavaLangObjectNull = (bindingModel) != (null);
                if (bindingModelJavaLangObjectNull) {
                    bindingModel.startBrowser(getRoot().getContext(), "http://www.training.example/wz/14", true);
                }
                break;
            }
            case 16: {
                PanelBindingModel bindingModel = mBindingModel;
                boolean bindingModelJavaLangObjectNull = false;
                bindingModelJavaLangObjectNull = (bindingModel) != (null);
                if (bindingModelJavaLangObjectNull) {
                    bindingModel.navigate("\u4e2a\u4eba\u4e2d\u5fc3");
                }
                break;
            }
            case 17: {
                PanelBindingModel bindingModel = mBindingModel;
                boolean bindingModelJavaLangObjectNull = false;
                bindingModelJavaLangObjectNull = (bindingModel) != (null);
                if (bindingModelJavaLangObjectNull) {
                    bindingModel.startBrowser(getRoot().getContext(), "http://www.training.example/", true);
                }
                break;
            }
            case 18: {
                PanelBindingModel bindingModel = mBindingModel;
                boolean bindingModelJavaLangObjectNull = false;
                bindingModelJavaLangObjectNull = (bindingModel) != (null);
                if (bindingModelJavaLangObjectNull) {
                    bindingModel.startBrowser(getRoot().getContext(), "http://www.training.example/wz/8");
                }
                break;
            }
            case 19: {
                PanelBindingModel bindingModel = mBindingModel;
                boolean bindingModelJavaLangObjectNull = false;
                bindingModelJavaLangObjectNull = (bindingModel) != (null);
                if (bindingModelJavaLangObjectNull) {
                    bindingModel.startBrowser(getRoot().getContext(), "http://www.training.example/qgfx");
                }
                break;
            }
            // Case 20 serves mboundView20, the last bound view, through mCallback27.
            case 20: {
                PanelBindingModel bindingModel = mBindingModel;
                boolean bindingModelJavaLangObjectNull = false;
                bindingModelJavaLangObjectNull = (bindingModel) != (null);
                if (bindingModelJavaLangObjectNull) {
                    bindingModel.openLink(getRoot().getContext(), "http://www.training.example/wz/15");
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): bindingModel
        flag 1 (0x2L): null
    flag mapping end*/
}
