/*
 * Keeps a player control layout in step with a PlayerBindingModel and passes the layout's
 * seek-bar, spinner and click events back to it. setBindingModel and invalidateAll set bits in
 * mDirtyFlags and request a rebind. Change notices from the model and from its four click-callback
 * ObservableFields arrive through onFieldChange, which turns each one into a bit. executeBindings
 * takes and clears those bits, reads only the model values behind them, works out visibilities,
 * colours, texts and listeners, and updates only the affected views. The seek-bar and spinner
 * handlers read mBindingModel when the event happens and do nothing while it is null.
 */
package com.lorvaro.eschool.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.lorvaro.eschool.R;

/**
 * Implements the three listener interfaces so that the callback objects built in the constructor
 * route seek-bar progress, spinner selection and the click on mboundView15 back into this
 * instance. Each kind has exactly one source, so the handlers ignore sourceId.
 */
public class ControlPlayerBindingImpl extends ControlPlayerBinding implements com.lorvaro.eschool.generated.callback.OnProgressChanged.Listener, com.lorvaro.eschool.generated.callback.OnItemSelected.Listener, com.lorvaro.eschool.generated.callback.OnClickListener.Listener {

    /**
     * Null because the layout has no included layouts that need their own binding.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps three view ids to slots 19, 20 and 21 of the array that mapBindings fills, so those
     * views are found by id and handed to the superclass constructor. The constructor's casts show
     * that slots 0 to 18 hold the views that carry bound expressions.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Every slot number here must stay below the array size of 22 that the public constructor
        // passes to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.elementContentContainer, 19);
        sViewsWithIds.put(R.id.elementPlayerHolder, 20);
        sViewsWithIds.put(R.id.elementMessage, 21);
    }
    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;
    /**
     * Visible only while the player status is Default or Loading.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    /**
     * Receives the model's fast-forward click listener. A null listener in the ObservableField
     * clears the click handling.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView10;
    /**
     * Its text colour is white only while the status is Playing and live mode is off; otherwise it
     * is darker_gray.
     */
    @NonNull
    private final com.lorvaro.eschool.controls.FontAwesome mboundView11;
    /**
     * Shows the model's positionText.
     */
    @NonNull
    private final android.widget.TextView mboundView12;
    /**
     * Visible only when live mode is off.
     */
    @NonNull
    private final android.widget.TextView mboundView13;
    /**
     * Shows durationText and, like mboundView13, is visible only when live mode is off.
     */
    @NonNull
    private final android.widget.TextView mboundView14;
    /**
     * The playback-rate container. It is visible when playbackRateControlVisible is true, and a
     * click on it is forwarded to elementPlaybackRate.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView15;
    /**
     * Receives the full-screen click listener.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView17;
    /**
     * Visible only in live mode, the opposite of mboundView13 and mboundView14.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView18;
    /**
     * Visible when the status is Paused, Stopped or Ended, and it also takes the toggle play/pause
     * listener.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView2;
    /**
     * Hidden while the model reports full screen and visible otherwise.
     */
    @NonNull
    private final android.view.View mboundView3;
    /**
     * The seek bar. Its progress comes from the model, and user drags go back through mCallback30.
     */
    @NonNull
    private final android.widget.SeekBar mboundView5;
    /**
     * Shares the toggle play/pause listener with mboundView2.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView6;
    /**
     * Shows the play or pause glyph. It is white when the media URI is non-null and the status is
     * not Error; otherwise it is darker_gray.
     */
    @NonNull
    private final com.lorvaro.eschool.controls.FontAwesome mboundView7;
    /**
     * Receives the rewind click listener.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView8;
    /**
     * Coloured by the same playing-and-not-live test as mboundView11.
     */
    @NonNull
    private final com.lorvaro.eschool.controls.FontAwesome mboundView9;
    // listeners
    @Nullable
    private final android.databinding.adapters.SeekBarBindingAdapter.OnProgressChanged mCallback30;
    /**
     * Calls _internalCallbackOnItemSelected with source id 3. It is attached to
     * elementPlaybackRate only on a full invalidation.
     */
    @Nullable
    private final android.databinding.adapters.AdapterViewBindingAdapter.OnItemSelected mCallback32;
    /**
     * Calls _internalCallbackOnClick with source id 2 when mboundView15 is clicked.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback31;

    /**
     * mapBindings walks the root view and collects the 22 views into an array indexed as the
     * private constructor expects.
     */
    public ControlPlayerBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    /**
     * The 5 passed to the superclass is the number of observable objects this binding can
     * register. These are local field ids 0 to 4, which onFieldChange dispatches on: the model and
     * its four click-callback fields.
     */
    private ControlPlayerBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 5
            , (android.widget.RelativeLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[21]
            , (com.lorvaro.eschool.controls.TextValueSpinner) bindings[16]
            , (android.view.SurfaceView) bindings[20]
            );
        // Each captured view's tag is reset to null once mapBindings has located it, so the view's
        // tag is left free.
        this.elementControlBar.setTag(null);
        this.elementPlaybackRate.setTag(null);
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.RelativeLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (com.lorvaro.eschool.controls.FontAwesome) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.TextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (android.widget.LinearLayout) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView17 = (android.widget.RelativeLayout) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView18 = (android.widget.RelativeLayout) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView2 = (android.widget.RelativeLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.view.View) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (android.widget.SeekBar) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.RelativeLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (com.lorvaro.eschool.controls.FontAwesome) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.RelativeLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (com.lorvaro.eschool.controls.FontAwesome) bindings[9];
        this.mboundView9.setTag(null);
        // Stores this binding on the root view so that the binding can later be found from the
        // view.
        setRootTag(root);
        // listeners
        mCallback30 = new com.lorvaro.eschool.generated.callback.OnProgressChanged(this, 1);
        // mCallback30 (seek bar, id 1), mCallback32 and mCallback31 must exist before
        // invalidateAll below. The first pass attaches them under bit 0x4000, and the fields are
        // final, so they cannot be assigned later.
        mCallback32 = new com.lorvaro.eschool.generated.callback.OnItemSelected(this, 3);
        mCallback31 = new com.lorvaro.eschool.generated.callback.OnClickListener(this, 2);
        // Replaces the all-ones starting value of mDirtyFlags with 0x4000 and schedules the first
        // executeBindings.
        invalidateAll();
    }

    /**
     * 0x4000 is contained in every property mask that executeBindings tests (for example 0x4021,
     * 0x5001, 0x6001), so this one bit forces every value to be recomputed. It is also the only
     * bit that attaches the event listeners. A plain assignment is enough because 0x4000 already
     * covers every other persistent bit.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4000L;
        }
        requestRebind();
    }

    /**
     * Reports true from the moment a setter or change notice sets a bit until executeBindings
     * takes the bits and clears them.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only variable id 19 belongs to this layout, so any other id returns false and changes
     * nothing. A value of the wrong type throws ClassCastException at the cast, while null is
     * accepted and clears the model.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 19 is the id of the bindingModel variable
        if (19 == variableId) {
            setBindingModel((com.lorvaro.eschool.models.binding.PlayerBindingModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * updateRegistration(0, ...) moves local field 0's change listener from the previous model to
     * this one; null simply unregisters it. Bit 0x1 is part of every model-dependent mask, so all
     * model reads run again. The listener masks do not include it, so listeners are not
     * re-attached.
     */
    @Override
    public void setBindingModel(@Nullable com.lorvaro.eschool.models.binding.PlayerBindingModel BindingModel) {
        updateRegistration(0, BindingModel);
        this.mBindingModel = BindingModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    /**
     * The local field ids match the updateRegistration calls: 0 is the model and 1 to 4 are the
     * full-screen, toggle, fast-forward and rewind ObservableFields. Returning true asks for a
     * rebind, and an unknown id returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeBindingModel((com.lorvaro.eschool.models.binding.PlayerBindingModel) object, fieldId);
            case 1 :
                return onChangeBindingModelOnFullScreenBtnClickCallback((android.databinding.ObservableField<android.view.View.OnClickListener>) object, fieldId);
            case 2 :
                return onChangeBindingModelOnTogglePlayPauseBtnClickCallback((android.databinding.ObservableField<android.view.View.OnClickListener>) object, fieldId);
            case 3 :
                return onChangeBindingModelOnFastForwardBtnClickCallback((android.databinding.ObservableField<android.view.View.OnClickListener>) object, fieldId);
            case 4 :
                return onChangeBindingModelOnRewindBtnClickCallback((android.databinding.ObservableField<android.view.View.OnClickListener>) object, fieldId);
        }
        return false;
    }
    // field ids are the generated property ids of the binding model
    private boolean onChangeBindingModel(com.lorvaro.eschool.models.binding.PlayerBindingModel BindingModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 35) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 52) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 15) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 50) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 16) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 26) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == 42) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == 22) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        else if (fieldId == 21) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * An ObservableField reports its value under fieldId 0 only. Bit 0x2 re-reads the field and
     * resets the click listener on mboundView17.
     */
    private boolean onChangeBindingModelOnFullScreenBtnClickCallback(android.databinding.ObservableField<android.view.View.OnClickListener> OnFullScreenBtnClickCallback, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 re-reads the toggle callback for both mboundView2 and mboundView6.
     */
    private boolean onChangeBindingModelOnTogglePlayPauseBtnClickCallback(android.databinding.ObservableField<android.view.View.OnClickListener> OnTogglePlayPauseBtnClickCallback, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 re-reads the fast-forward callback for mboundView10.
     */
    private boolean onChangeBindingModelOnFastForwardBtnClickCallback(android.databinding.ObservableField<android.view.View.OnClickListener> OnFastForwardBtnClickCallback, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 re-reads the rewind callback for mboundView8.
     */
    private boolean onChangeBindingModelOnRewindBtnClickCallback(android.databinding.ObservableField<android.view.View.OnClickListener> OnRewindBtnClickCallback, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Two kinds of bits are used. The low bits up to 0x4000 record which inputs changed. The
     * higher bits, from 0x8000 up, exist only in the local dirtyFlags and record which branch each
     * boolean test took. Those branch bits let a later operand, such as the Loading check, be
     * evaluated only when the earlier one left the result open. The result reproduces the
     * short-circuit logic of the layout expressions.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared under the lock. A change that lands during this pass
        // therefore sets fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The model is read once outside the lock, so the whole pass uses one instance even if
        // setBindingModel runs at the same time.
        com.lorvaro.eschool.models.binding.PlayerBindingModel bindingModel = mBindingModel;
        com.lorvaro.eschool.models.PlayerStatus bindingModelPlayerStatus = null;
        boolean bindingModelPlayerStatusDefault = false;
        boolean bindingModelPlayerStatusPaused = false;
        boolean bindingModelPlayerStatusPlaying = false;
        boolean bindingModelPlayerStatusLoading = false;
        boolean bindingModelPlayerStatusBuffering = false;
        boolean bindingModelPlayerStatusStopped = false;
        boolean bindingModelPlayerStatusEnded = false;
        boolean bindingModelPlayerStatusNotError = false;
        boolean bindingModelMediaUriNotNull = false;
        boolean bindingModelIsLiveMode = false;
        boolean bindingModelIsLiveModeBoolean1 = false;
        boolean bindingModelPlayerStatusDefaultOrLoading = false;
        boolean bindingModelPlayerStatusPlayingOrBuffering = false;
        boolean bindingModelPlayerStatusPausedOrStopped = false;
        int bindingModelIsLiveModeViewVISIBLEViewGONE = 0;
        int bindingModelIsLiveModeBoolean1ViewVISIBLEViewGONE = 0;
        int bindingModelIsFullScreenViewGONEViewVISIBLE = 0;
        int bindingModelControlBarVisibleViewVISIBLEViewGONE = 0;
        int bindingModelPlaybackRateControlVisibleViewVISIBLEViewGONE = 0;
        int bindingModelPlayerStatusDefaultOrLoadingViewVISIBLEViewGONE = 0;
        int bindingModelPlayerStatusPausedStoppedOrEndedViewVISIBLEViewGONE = 0;
        int bindingModelMediaUriPlayableMboundView7AndroidColorWhiteMboundView7AndroidColorDarkerGray = 0;
        int mboundView11TextColor = 0;
        int mboundView9TextColor = 0;
        int bindingModelProgress = 0;
        java.lang.String bindingModelPositionText = null;
        java.lang.String bindingModelDurationText = null;
        java.lang.String bindingModelPlayPauseIcon = null;
        android.view.View.OnClickListener bindingModelOnFullScreenBtnClickCallbackGet = null;
        android.view.View.OnClickListener bindingModelOnTogglePlayPauseBtnClickCallbackGet = null;
        android.view.View.OnClickListener bindingModelOnFastForwardBtnClickCallbackGet = null;
        android.view.View.OnClickListener bindingModelOnRewindBtnClickCallbackGet = null;

        // 0x7fff is the union of all persistent bits. If none are set, every read is skipped, and
        // the branch-bit blocks below stay idle too because only this block sets their bits.
        if ((dirtyFlags & 0x7fffL) != 0) {
            // The status is read when the status, live mode or whole-model bits are dirty, because
            // the playing-and-not-live colour test depends on both inputs. A null model leaves the
            // status null, so every comparison below is false.
            if ((dirtyFlags & 0x4421L) != 0) {
                if (bindingModel != null) {
                    // read bindingModel.playerStatus
                    bindingModelPlayerStatus = bindingModel.getPlayerStatus();
                }
                // Paused and Default matter only to views that depend on the status alone. A
                // change to live mode by itself (0x400) skips them.
                if ((dirtyFlags & 0x4021L) != 0) {
                    // read bindingModel.playerStatus == PlayerStatus.Paused
                    bindingModelPlayerStatusPaused = (bindingModelPlayerStatus) == (com.lorvaro.eschool.models.PlayerStatus.Paused);
                    // read bindingModel.playerStatus == PlayerStatus.Default
                    bindingModelPlayerStatusDefault = (bindingModelPlayerStatus) == (com.lorvaro.eschool.models.PlayerStatus.Default);
                    // For example, Paused sets 0x100000000; any other status sets 0x80000000,
                    // which later permits the Stopped comparison.
                    if((dirtyFlags & 0x4021L) != 0) {
                        if(bindingModelPlayerStatusPaused) {
                                dirtyFlags |= 0x100000000L;
                        }
                        else {
                                dirtyFlags |= 0x80000000L;
                        }
                    }
                    // Not Default sets 0x200000, which later permits the Loading comparison, as in
                    // Default || Loading.
                    if((dirtyFlags & 0x4021L) != 0) {
                        if(bindingModelPlayerStatusDefault) {
                                dirtyFlags |= 0x400000L;
                        }
                        else {
                                dirtyFlags |= 0x200000L;
                        }
                    }
                }
                // read bindingModel.playerStatus == PlayerStatus.Playing
                bindingModelPlayerStatusPlaying = (bindingModelPlayerStatus) == (com.lorvaro.eschool.models.PlayerStatus.Playing);
                // Not Playing sets 0x20000000, so Buffering is tested later, as in Playing ||
                // Buffering.
                if((dirtyFlags & 0x4021L) != 0) {
                    if(bindingModelPlayerStatusPlaying) {
                            dirtyFlags |= 0x40000000L;
                    }
                    else {
                            dirtyFlags |= 0x20000000L;
                    }
                }
                // Playing sets 0x10000000000, which makes a later block read isLiveMode even when
                // the live-mode block below was skipped.
                if((dirtyFlags & 0x4421L) != 0) {
                    if(bindingModelPlayerStatusPlaying) {
                            dirtyFlags |= 0x10000000000L;
                    }
                    else {
                            dirtyFlags |= 0x8000000000L;
                    }
                }
            }
            // A null model counts as not live, which shows mboundView13 and mboundView14 and hides
            // mboundView18.
            if ((dirtyFlags & 0x4401L) != 0) {
                if (bindingModel != null) {
                    // read bindingModel.isLiveMode
                    bindingModelIsLiveMode = bindingModel.getIsLiveMode();
                }
                if((dirtyFlags & 0x4401L) != 0) {
                    if(bindingModelIsLiveMode) {
                            dirtyFlags |= 0x400000000000L;
                    }
                    else {
                            dirtyFlags |= 0x200000000000L;
                    }
                }
                    // read !bindingModel.isLiveMode
                    bindingModelIsLiveModeBoolean1 = !bindingModelIsLiveMode;
                    // read bindingModel.isLiveMode ? View.VISIBLE : View.GONE
                    bindingModelIsLiveModeViewVISIBLEViewGONE = bindingModelIsLiveMode ? android.view.View.VISIBLE : android.view.View.GONE;
                if((dirtyFlags & 0x4401L) != 0) {
                    if(bindingModelIsLiveModeBoolean1) {
                            dirtyFlags |= 0x4000000L;
                    }
                    else {
                            dirtyFlags |= 0x2000000L;
                    }
                }
                    // read !bindingModel.isLiveMode ? View.VISIBLE : View.GONE
                    bindingModelIsLiveModeBoolean1ViewVISIBLEViewGONE = bindingModelIsLiveModeBoolean1 ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            // updateRegistration(1, ...) runs whenever this group is dirty, so the listener
            // follows a replaced ObservableField. A null field unregisters it and leaves a null
            // click listener for mboundView17.
            if ((dirtyFlags & 0x4003L) != 0) {
                android.databinding.ObservableField<android.view.View.OnClickListener> bindingModelOnFullScreenBtnClickCallback = null;
                if (bindingModel != null) {
                    // read bindingModel.onFullScreenBtnClickCallback
                    bindingModelOnFullScreenBtnClickCallback = bindingModel.onFullScreenBtnClickCallback;
                }
                updateRegistration(1, bindingModelOnFullScreenBtnClickCallback);
                if (bindingModelOnFullScreenBtnClickCallback != null) {
                    bindingModelOnFullScreenBtnClickCallbackGet = bindingModelOnFullScreenBtnClickCallback.get();
                }
            }
            // Registers the toggle callback field as local field 2, following the same rules as
            // the full-screen field.
            if ((dirtyFlags & 0x4005L) != 0) {
                android.databinding.ObservableField<android.view.View.OnClickListener> bindingModelOnTogglePlayPauseBtnClickCallback = null;
                if (bindingModel != null) {
                    // read bindingModel.onTogglePlayPauseBtnClickCallback
                    bindingModelOnTogglePlayPauseBtnClickCallback = bindingModel.onTogglePlayPauseBtnClickCallback;
                }
                updateRegistration(2, bindingModelOnTogglePlayPauseBtnClickCallback);
                if (bindingModelOnTogglePlayPauseBtnClickCallback != null) {
                    bindingModelOnTogglePlayPauseBtnClickCallbackGet = bindingModelOnTogglePlayPauseBtnClickCallback.get();
                }
            }
            // The progress stays 0 when the model is null.
            if ((dirtyFlags & 0x4101L) != 0) {
                if (bindingModel != null) {
                    // read bindingModel.progress
                    bindingModelProgress = bindingModel.getProgress();
                }
            }
            if ((dirtyFlags & 0x4801L) != 0) {
                if (bindingModel != null) {
                    // read bindingModel.positionText
                    bindingModelPositionText = bindingModel.getPositionText();
                }
            }
            // With a null model the duration text is null, and the label is set to that null
            // value.
            if ((dirtyFlags & 0x5001L) != 0) {
                if (bindingModel != null) {
                    // read bindingModel.durationText
                    bindingModelDurationText = bindingModel.getDurationText();
                }
            }
            // For example, isFullScreen true yields GONE for mboundView3; false, or a null model,
            // yields VISIBLE.
            if ((dirtyFlags & 0x4041L) != 0) {
                boolean bindingModelIsFullScreen = false;
                if (bindingModel != null) {
                    // read bindingModel.isFullScreen
                    bindingModelIsFullScreen = bindingModel.getIsFullScreen();
                }
                if((dirtyFlags & 0x4041L) != 0) {
                    if(bindingModelIsFullScreen) {
                            dirtyFlags |= 0x1000000000L;
                    }
                    else {
                            dirtyFlags |= 0x800000000L;
                    }
                }
                    // read bindingModel.isFullScreen ? View.GONE : View.VISIBLE
                    bindingModelIsFullScreenViewGONEViewVISIBLE = bindingModelIsFullScreen ? android.view.View.GONE : android.view.View.VISIBLE;
            }
            // The media URI is only tested against null. A non-null URI sets 0x10000, which
            // permits the not-Error comparison later.
            if ((dirtyFlags & 0x4221L) != 0) {
                java.lang.Object bindingModelMediaUri = null;
                if (bindingModel != null) {
                    // read bindingModel.mediaUri
                    bindingModelMediaUri = bindingModel.getMediaUri();
                }
                    // read bindingModel.mediaUri != null
                    bindingModelMediaUriNotNull = (bindingModelMediaUri) != (null);
                if((dirtyFlags & 0x4221L) != 0) {
                    if(bindingModelMediaUriNotNull) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }
            }
            // A null model gives false, so the control bar becomes GONE.
            if ((dirtyFlags & 0x4081L) != 0) {
                boolean bindingModelControlBarVisible = false;
                if (bindingModel != null) {
                    // read bindingModel.controlBarVisible
                    bindingModelControlBarVisible = bindingModel.getControlBarVisible();
                }
                if((dirtyFlags & 0x4081L) != 0) {
                    if(bindingModelControlBarVisible) {
                            dirtyFlags |= 0x40000000000L;
                    }
                    else {
                            dirtyFlags |= 0x20000000000L;
                    }
                }
                    // read bindingModel.controlBarVisible ? View.VISIBLE : View.GONE
                    bindingModelControlBarVisibleViewVISIBLEViewGONE = bindingModelControlBarVisible ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            // Registers the fast-forward callback field as local field 3.
            if ((dirtyFlags & 0x4009L) != 0) {
                android.databinding.ObservableField<android.view.View.OnClickListener> bindingModelOnFastForwardBtnClickCallback = null;
                if (bindingModel != null) {
                    // read bindingModel.onFastForwardBtnClickCallback
                    bindingModelOnFastForwardBtnClickCallback = bindingModel.onFastForwardBtnClickCallback;
                }
                updateRegistration(3, bindingModelOnFastForwardBtnClickCallback);
                if (bindingModelOnFastForwardBtnClickCallback != null) {
                    bindingModelOnFastForwardBtnClickCallbackGet = bindingModelOnFastForwardBtnClickCallback.get();
                }
            }
            // Bit 0x2000 is the only property bit in this mask, so the playback-rate container
            // updates independently of the others.
            if ((dirtyFlags & 0x6001L) != 0) {
                boolean bindingModelPlaybackRateControlVisible = false;
                if (bindingModel != null) {
                    // read bindingModel.playbackRateControlVisible
                    bindingModelPlaybackRateControlVisible = bindingModel.getPlaybackRateControlVisible();
                }
                if((dirtyFlags & 0x6001L) != 0) {
                    if(bindingModelPlaybackRateControlVisible) {
                            dirtyFlags |= 0x10000000L;
                    }
                    else {
                            dirtyFlags |= 0x8000000L;
                    }
                }
                    // read bindingModel.playbackRateControlVisible ? View.VISIBLE : View.GONE
                    bindingModelPlaybackRateControlVisibleViewVISIBLEViewGONE = bindingModelPlaybackRateControlVisible ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            // Registers the rewind callback field as local field 4.
            if ((dirtyFlags & 0x4011L) != 0) {
                android.databinding.ObservableField<android.view.View.OnClickListener> bindingModelOnRewindBtnClickCallback = null;
                if (bindingModel != null) {
                    // read bindingModel.onRewindBtnClickCallback
                    bindingModelOnRewindBtnClickCallback = bindingModel.onRewindBtnClickCallback;
                }
                updateRegistration(4, bindingModelOnRewindBtnClickCallback);
                if (bindingModelOnRewindBtnClickCallback != null) {
                    bindingModelOnRewindBtnClickCallbackGet = bindingModelOnRewindBtnClickCallback.get();
                }
            }
        }
        // 0xa0210000 is the union of the branch bits 0x80000000, 0x20000000, 0x200000 and 0x10000.
        // The status is read again because the first read runs only under 0x4421, whereas 0x10000
        // can come from a change to the media URI alone (0x200). Each comparison also checks its
        // own branch bit, so Error is tested only for a non-null URI, Loading only when the status
        // is not Default, Buffering only when it is not Playing, and Stopped only when it is not
        // Paused.
        if ((dirtyFlags & 0xa0210000L) != 0) {
            if (bindingModel != null) {
                // read bindingModel.playerStatus
                bindingModelPlayerStatus = bindingModel.getPlayerStatus();
            }
            // read bindingModel.playerStatus != PlayerStatus.Error
            bindingModelPlayerStatusNotError = (dirtyFlags & 0x10000L) != 0 && (bindingModelPlayerStatus) != (com.lorvaro.eschool.models.PlayerStatus.Error);
            // read bindingModel.playerStatus == PlayerStatus.Loading
            bindingModelPlayerStatusLoading = (dirtyFlags & 0x200000L) != 0 && (bindingModelPlayerStatus) == (com.lorvaro.eschool.models.PlayerStatus.Loading);
            // read bindingModel.playerStatus == PlayerStatus.Buffering
            bindingModelPlayerStatusBuffering = (dirtyFlags & 0x20000000L) != 0 && (bindingModelPlayerStatus) == (com.lorvaro.eschool.models.PlayerStatus.Buffering);
            // read bindingModel.playerStatus == PlayerStatus.Stopped
            bindingModelPlayerStatusStopped = (dirtyFlags & 0x80000000L) != 0 && (bindingModelPlayerStatus) == (com.lorvaro.eschool.models.PlayerStatus.Stopped);
        }
        // Example: only the status changes, to Playing. Then 0x20 is dirty, the live-mode block
        // was skipped because 0x4401 lacks 0x20, and this read supplies !isLiveMode for the colour
        // test below.
        if ((dirtyFlags & 0x10000000000L) != 0) {
            if (bindingModel != null) {
                // read bindingModel.isLiveMode
                bindingModelIsLiveMode = bindingModel.getIsLiveMode();
            }
            // The live-mode branch bits are recorded only when the live-mode group itself is
            // dirty; the negation below is computed regardless.
            if ((dirtyFlags & 0x4401L) != 0) {
                if(bindingModelIsLiveMode) {
                        dirtyFlags |= 0x400000000000L;
                }
                else {
                        dirtyFlags |= 0x200000000000L;
                }
            }
                // read !bindingModel.isLiveMode
                bindingModelIsLiveModeBoolean1 = !bindingModelIsLiveMode;
            if ((dirtyFlags & 0x4401L) != 0) {
                if(bindingModelIsLiveModeBoolean1) {
                        dirtyFlags |= 0x4000000L;
                }
                else {
                        dirtyFlags |= 0x2000000L;
                }
            }
        }
        // Example: a non-null URI with status Error gives darker_gray, and so does a null URI
        // whatever the status. White needs both a URI and a status other than Error.
        if ((dirtyFlags & 0x4221L) != 0) {
                // read bindingModel.mediaUri != null && bindingModel.playerStatus != PlayerStatus.Error
                boolean bindingModelMediaUriPlayable = bindingModelMediaUriNotNull && bindingModelPlayerStatusNotError;
            if((dirtyFlags & 0x4221L) != 0) {
                if(bindingModelMediaUriPlayable) {
                        dirtyFlags |= 0x4000000000000L;
                }
                else {
                        dirtyFlags |= 0x2000000000000L;
                }
            }
                // read ... ? @android:color/white : @android:color/darker_gray
                bindingModelMediaUriPlayableMboundView7AndroidColorWhiteMboundView7AndroidColorDarkerGray = bindingModelMediaUriPlayable ? getColorFromResource(mboundView7, android.R.color.white) : getColorFromResource(mboundView7, android.R.color.darker_gray);
        }
        // Loading was computed only when the status was not Default, so this OR gives the same
        // result as evaluating both comparisons.
        if ((dirtyFlags & 0x4021L) != 0) {
                // read bindingModel.playerStatus == PlayerStatus.Default || bindingModel.playerStatus == PlayerStatus.Loading
                bindingModelPlayerStatusDefaultOrLoading = bindingModelPlayerStatusDefault || bindingModelPlayerStatusLoading;
                // read bindingModel.playerStatus == PlayerStatus.Playing || bindingModel.playerStatus == PlayerStatus.Buffering
                bindingModelPlayerStatusPlayingOrBuffering = bindingModelPlayerStatusPlaying || bindingModelPlayerStatusBuffering;
                // read bindingModel.playerStatus == PlayerStatus.Paused || bindingModel.playerStatus == PlayerStatus.Stopped
                bindingModelPlayerStatusPausedOrStopped = bindingModelPlayerStatusPaused || bindingModelPlayerStatusStopped;
            if((dirtyFlags & 0x4021L) != 0) {
                if(bindingModelPlayerStatusDefaultOrLoading) {
                        dirtyFlags |= 0x4000000000L;
                }
                else {
                        dirtyFlags |= 0x2000000000L;
                }
            }
            if((dirtyFlags & 0x4021L) != 0) {
                if(bindingModelPlayerStatusPlayingOrBuffering) {
                        dirtyFlags |= 0x400000000L;
                }
                else {
                        dirtyFlags |= 0x200000000L;
                }
            }
            // Not Paused or Stopped sets 0x800000000000, which lets the Ended comparison run
            // below.
            if((dirtyFlags & 0x4021L) != 0) {
                if(bindingModelPlayerStatusPausedOrStopped) {
                        dirtyFlags |= 0x1000000000000L;
                }
                else {
                        dirtyFlags |= 0x800000000000L;
                }
            }
                // read ... ? View.VISIBLE : View.GONE
                bindingModelPlayerStatusDefaultOrLoadingViewVISIBLEViewGONE = bindingModelPlayerStatusDefaultOrLoading ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        // Example: Playing with live mode on gives false, so mboundView9 and mboundView11 turn
        // darker_gray. They turn white only when the status is Playing and live mode is off.
        if ((dirtyFlags & 0x4421L) != 0) {
                // read bindingModel.playerStatus == PlayerStatus.Playing && !bindingModel.isLiveMode
                boolean bindingModelPlayingNotLive = bindingModelPlayerStatusPlaying && bindingModelIsLiveModeBoolean1;
            if((dirtyFlags & 0x4421L) != 0) {
                if(bindingModelPlayingNotLive) {
                        dirtyFlags |= 0x40000L;
                        dirtyFlags |= 0x100000L;
                }
                else {
                        dirtyFlags |= 0x20000L;
                        dirtyFlags |= 0x80000L;
                }
            }
                mboundView11TextColor = bindingModelPlayingNotLive ? getColorFromResource(mboundView11, android.R.color.white) : getColorFromResource(mboundView11, android.R.color.darker_gray);
                mboundView9TextColor = bindingModelPlayingNotLive ? getColorFromResource(mboundView9, android.R.color.white) : getColorFromResource(mboundView9, android.R.color.darker_gray);
        }
        // The status variable here is the value read earlier in this pass. It is null when the
        // model is null, and then the Ended test is false.
        if ((dirtyFlags & 0x800000000000L) != 0) {
                // read bindingModel.playerStatus == PlayerStatus.Ended
                bindingModelPlayerStatusEnded = (bindingModelPlayerStatus) == (com.lorvaro.eschool.models.PlayerStatus.Ended);
        }
        // Loading is compared again under the not-Playing-or-Buffering branch bit, so the
        // pause-icon test below has the value whichever earlier branch ran.
        if ((dirtyFlags & 0x200000000L) != 0) {
                // read bindingModel.playerStatus == PlayerStatus.Loading
                bindingModelPlayerStatusLoading = (bindingModelPlayerStatus) == (com.lorvaro.eschool.models.PlayerStatus.Loading);
        }
        // Example: Buffering or Loading selects the first glyph, and Ended selects the second
        // glyph and shows mboundView2. A null status selects the second glyph and hides
        // mboundView2.
        if ((dirtyFlags & 0x4021L) != 0) {
                // read Playing || Buffering || Loading
                boolean bindingModelShowPauseIcon = bindingModelPlayerStatusPlayingOrBuffering || bindingModelPlayerStatusLoading;
                // read Paused || Stopped || Ended
                boolean bindingModelPlayerStatusPausedStoppedOrEnded = bindingModelPlayerStatusPausedOrStopped || bindingModelPlayerStatusEnded;
            if((dirtyFlags & 0x4021L) != 0) {
                if(bindingModelShowPauseIcon) {
                        dirtyFlags |= 0x100000000000L;
                }
                else {
                        dirtyFlags |= 0x80000000000L;
                }
            }
            if((dirtyFlags & 0x4021L) != 0) {
                if(bindingModelPlayerStatusPausedStoppedOrEnded) {
                        dirtyFlags |= 0x1000000L;
                }
                else {
                        dirtyFlags |= 0x800000L;
                }
            }
                // FontAwesome pause / play glyphs
                bindingModelPlayPauseIcon = bindingModelShowPauseIcon ? "\uf04c" : "\uf04b";
                bindingModelPlayerStatusPausedStoppedOrEndedViewVISIBLEViewGONE = bindingModelPlayerStatusPausedStoppedOrEnded ? android.view.View.VISIBLE : android.view.View.GONE;
        }

        // Each setter below runs only when its group bits are set; views whose group is clean keep
        // their current state.
        if ((dirtyFlags & 0x4081L) != 0) {
            this.elementControlBar.setVisibility(bindingModelControlBarVisibleViewVISIBLEViewGONE);
        }
        // The callback objects never change, so they are attached only on a full invalidation. The
        // seek bar gets only a progress handler, with no start or stop tracking handlers, and the
        // spinner gets no nothing-selected handler.
        if ((dirtyFlags & 0x4000L) != 0) {
            android.databinding.adapters.AdapterViewBindingAdapter.setOnItemSelectedListener(this.elementPlaybackRate, mCallback32, (android.databinding.adapters.AdapterViewBindingAdapter.OnNothingSelected)null
                , (android.databinding.InverseBindingListener)null);
            this.mboundView15.setOnClickListener(mCallback31);
            android.databinding.adapters.SeekBarBindingAdapter.setOnSeekBarChangeListener(this.mboundView5, (android.databinding.adapters.SeekBarBindingAdapter.OnStartTrackingTouch)null
                , (android.databinding.adapters.SeekBarBindingAdapter.OnStopTrackingTouch)null
                , mCallback30, (android.databinding.InverseBindingListener)null);
        }
        // These three updates share one mask because all of them derive from the status alone.
        if ((dirtyFlags & 0x4021L) != 0) {
            this.mboundView1.setVisibility(bindingModelPlayerStatusDefaultOrLoadingViewVISIBLEViewGONE);
            this.mboundView2.setVisibility(bindingModelPlayerStatusPausedStoppedOrEndedViewVISIBLEViewGONE);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, bindingModelPlayPauseIcon);
        }
        if ((dirtyFlags & 0x4009L) != 0) {
            this.mboundView10.setOnClickListener(bindingModelOnFastForwardBtnClickCallbackGet);
        }
        // Both colours come from the same playing-and-not-live result.
        if ((dirtyFlags & 0x4421L) != 0) {
            this.mboundView11.setTextColor(mboundView11TextColor);
            this.mboundView9.setTextColor(mboundView9TextColor);
        }
        if ((dirtyFlags & 0x4801L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView12, bindingModelPositionText);
        }
        // mboundView14 receives its visibility here and its text in the next block, under a
        // different mask.
        if ((dirtyFlags & 0x4401L) != 0) {
            this.mboundView13.setVisibility(bindingModelIsLiveModeBoolean1ViewVISIBLEViewGONE);
            this.mboundView14.setVisibility(bindingModelIsLiveModeBoolean1ViewVISIBLEViewGONE);
            this.mboundView18.setVisibility(bindingModelIsLiveModeViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x5001L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView14, bindingModelDurationText);
        }
        if ((dirtyFlags & 0x6001L) != 0) {
            this.mboundView15.setVisibility(bindingModelPlaybackRateControlVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x4003L) != 0) {
            this.mboundView17.setOnClickListener(bindingModelOnFullScreenBtnClickCallbackGet);
        }
        // Both views share one listener, so a click on either one reaches the same model callback.
        if ((dirtyFlags & 0x4005L) != 0) {
            this.mboundView2.setOnClickListener(bindingModelOnTogglePlayPauseBtnClickCallbackGet);
            this.mboundView6.setOnClickListener(bindingModelOnTogglePlayPauseBtnClickCallbackGet);
        }
        if ((dirtyFlags & 0x4041L) != 0) {
            this.mboundView3.setVisibility(bindingModelIsFullScreenViewGONEViewVISIBLE);
        }
        // This programmatic change does not reach onSeekBtnClick, because the progress handler
        // acts only on user-initiated changes.
        if ((dirtyFlags & 0x4101L) != 0) {
            android.databinding.adapters.SeekBarBindingAdapter.setProgress(this.mboundView5, bindingModelProgress);
        }
        if ((dirtyFlags & 0x4221L) != 0) {
            this.mboundView7.setTextColor(bindingModelMediaUriPlayableMboundView7AndroidColorWhiteMboundView7AndroidColorDarkerGray);
        }
        if ((dirtyFlags & 0x4011L) != 0) {
            this.mboundView8.setOnClickListener(bindingModelOnRewindBtnClickCallbackGet);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnProgressChanged(int sourceId , android.widget.SeekBar callbackArg_0, int callbackArg_1, boolean callbackArg_2) {
        // bindingModel
        com.lorvaro.eschool.models.binding.PlayerBindingModel bindingModel = mBindingModel;
        // bindingModel != null
        boolean bindingModelJavaLangObjectNull = false;



        // callbackArg_2 is the SeekBar's fromUser flag, so only user drags call onSeekBtnClick.
        // That keeps the setProgress call in executeBindings from looping back into the model. The
        // model receives the SeekBar itself, and the progress value callbackArg_1 is not passed
        // on.
        bindingModelJavaLangObjectNull = (bindingModel) != (null);
        if (bindingModelJavaLangObjectNull) {
            if (callbackArg_2) {
                bindingModel.onSeekBtnClick(callbackArg_0);
            }
        }
    }
    @Override
    public final void _internalCallbackOnItemSelected(int sourceId , android.widget.AdapterView callbackArg_0, android.view.View callbackArg_1, int callbackArg_2, long callbackArg_3) {
        // bindingModel != null
        boolean bindingModelJavaLangObjectNull = false;
        // bindingModel
        com.lorvaro.eschool.models.binding.PlayerBindingModel bindingModel = mBindingModel;
        // bindingModel != null && callbackArg_0 != null
        boolean bindingModelJavaLangObjectNullCallbackArg_0 = false;
        // callbackArg_0 != null
        boolean callbackArg_0JavaLangObjectNull = false;



        // The selected item must be a Float or null; any other item type throws ClassCastException
        // at the cast. The position and id arguments are not used.
        bindingModelJavaLangObjectNull = (bindingModel) != (null);
        callbackArg_0JavaLangObjectNull = (callbackArg_0) != (null);
        bindingModelJavaLangObjectNullCallbackArg_0 = (bindingModelJavaLangObjectNull) && (callbackArg_0JavaLangObjectNull);
        if (bindingModelJavaLangObjectNullCallbackArg_0) {
            callbackArg_0.getSelectedItem();
            bindingModel.setSpeedRatio((java.lang.Float)callbackArg_0.getSelectedItem());
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // elementPlaybackRate != null
        boolean elementPlaybackRateJavaLangObjectNull = false;
        // elementPlaybackRate
        com.lorvaro.eschool.controls.TextValueSpinner elementPlaybackRate = this.elementPlaybackRate;



        // Forwards the click on mboundView15 to elementPlaybackRate, so tapping the container acts
        // like tapping the spinner itself.
        elementPlaybackRateJavaLangObjectNull = (elementPlaybackRate) != (null);
        if (elementPlaybackRateJavaLangObjectNull) {


            elementPlaybackRate.performClick();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
