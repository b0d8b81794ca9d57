/*
 * Binds a course message conversation screen to a CourseMessageConversationBindingModel. The
 * constructor maps fifteen views. After that, each change notice sets one bit in mDirtyFlags and
 * requests a rebind, and executeBindings later writes only the views whose bits are set. Notices
 * reach onFieldChange by local slot: 0 and 1 are the two click-listener fields, 2 is the model
 * itself and 3 is the message list. Typed text flows back to the model through an inverse
 * listener. The emoticon and menu switch buttons route clicks to _internalCallbackOnClick, which
 * hands a panel name to the model's switch action.
 */
package com.lorvaro.eschool.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.content.res.AppCompatResources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvaro.eschool.Action;
import com.lorvaro.eschool.R;
import com.lorvaro.eschool.controls.AppImageView;
import com.lorvaro.eschool.controls.EmoticonSelectorControl;
import com.lorvaro.eschool.controls.MessageConversationMessageRecyclerView;
import com.lorvaro.eschool.data.MessageConversation;
import com.lorvaro.eschool.generated.callback.OnClickListener;
import com.lorvaro.eschool.models.binding.CourseMessageConversationBindingModel;
import com.lorvaro.eschool.models.binding.CourseMessageItemBindingModel;

public class ControlCourseMessageConversationBindingImpl extends ControlCourseMessageConversationBinding implements OnClickListener.Listener {

    /**
     * Null because the layout has no included sub-layouts for mapBindings to resolve.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The only view that has an id but no binding expression. It lands in slot 14 and reaches
        // the superclass as elementGuestDescription.
        sViewsWithIds.put(R.id.elementGuestDescription, 14);
    }
    // views
    private final ConstraintLayout rootLayout;
    /**
     * Pull-to-refresh container in slot 1. Its enabled, refreshing and listener state all come
     * from the model.
     */
    private final SwipeRefreshLayout refreshLayout;
    // listeners
    private final View.OnClickListener mCallback2;
    /**
     * Click wrappers built in the constructor with ids 1 and 2. _internalCallbackOnClick uses the
     * id to tell the emoticon switch from the menu switch.
     */
    private final View.OnClickListener mCallback1;
    // Inverse Binding Event Handlers

    private InverseBindingListener elementInputMessageandroidTextAttrChanged = new InverseBindingListener() {
        // Runs when the input box text changes and copies the current text into the model. If no
        // model is set, the typed text is only kept in the view.
        @Override
        public void onChange() {
            // Inverse of bindingModel.inputMessage
            //         is bindingModel.setInputMessage((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(elementInputMessage);
            // localize variables for thread safety
            // bindingModel != null
            boolean bindingModelJavaLangObjectNull = false;
            // bindingModel
            CourseMessageConversationBindingModel bindingModel = mBindingModel;

            bindingModelJavaLangObjectNull = (bindingModel) != (null);
            if (bindingModelJavaLangObjectNull) {
                bindingModel.setInputMessage(callbackArg_0);
            }
        }
    };
    /**
     * View references pulled from the binding array by slot number. They are final, so they are
     * fixed for the life of this binding.
     */
    private final TextView elementGuestIntroduction;
    private final TextView elementGuestName;
    private final AppImageView elementGuestAvatar;
    private final RelativeLayout elementReadOnlyHint;
    private final LinearLayout elementMenuSelector;
    private final LinearLayout elementMenuSendImage;
    private final ImageButton elementEmoticonSwitch;
    private final ImageButton elementMenuSwitch;
    private final Button elementSendMessage;

    /**
     * mapBindings walks the inflated tree once and fills a 15-slot array, indexed 0 to 14, with
     * the views this binding needs.
     */
    public ControlCourseMessageConversationBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ControlCourseMessageConversationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the count of observable slots. updateRegistration and onFieldChange use slots 0
        // to 3, and a higher slot would fall outside that count.
        super(bindingComponent, root, 4
            , (EmoticonSelectorControl) bindings[7]
            , (LinearLayout) bindings[14]
            , (EditText) bindings[3]
            , (MessageConversationMessageRecyclerView) bindings[2]
            );
        // Each mapped view's layout tag is cleared once the view has been found, so the views
        // carry no tag after binding.
        this.elementEmoticonSelector.setTag(null);
        this.elementInputMessage.setTag(null);
        this.elementList.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.refreshLayout = (SwipeRefreshLayout) bindings[1];
        this.refreshLayout.setTag(null);
        this.elementReadOnlyHint = (RelativeLayout) bindings[10];
        this.elementReadOnlyHint.setTag(null);
        this.elementGuestAvatar = (AppImageView) bindings[11];
        this.elementGuestAvatar.setTag(null);
        this.elementGuestName = (TextView) bindings[12];
        this.elementGuestName.setTag(null);
        this.elementGuestIntroduction = (TextView) bindings[13];
        this.elementGuestIntroduction.setTag(null);
        this.elementEmoticonSwitch = (ImageButton) bindings[4];
        this.elementEmoticonSwitch.setTag(null);
        this.elementMenuSwitch = (ImageButton) bindings[5];
        this.elementMenuSwitch.setTag(null);
        this.elementSendMessage = (Button) bindings[6];
        this.elementSendMessage.setTag(null);
        this.elementMenuSelector = (LinearLayout) bindings[8];
        this.elementMenuSelector.setTag(null);
        this.elementMenuSendImage = (LinearLayout) bindings[9];
        this.elementMenuSendImage.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new OnClickListener(this, 2);
        mCallback1 = new OnClickListener(this, 1);
        // Forces the first executeBindings to write every view. That includes the text watcher and
        // switch listeners, which are attached only under the full-refresh bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x800 is the full-refresh bit, and every mask in executeBindings includes it.
                // Assigning it, not OR-ing it in, is enough because it already covers any pending
                // smaller bits.
                mDirtyFlags = 0x800L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means a model change has not yet reached the views.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // bindingModel
        if (20 == variableId) {
            setBindingModel((CourseMessageConversationBindingModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBindingModel(CourseMessageConversationBindingModel BindingModel) {
        // Moves the slot-2 change listener from the old model to the new one before storing it.
        // Bit 0x4 sits in every property mask, so all model-driven views refresh. Listeners
        // attached only under 0x800 are left as they are.
        updateRegistration(2, BindingModel);
        this.mBindingModel = BindingModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning true tells the base class to schedule a rebind. Unknown slots return false and
        // change nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeBindingModelOnSendMessageBtnClick((ObservableField<View.OnClickListener>) object, fieldId);
            case 1 :
                return onChangeBindingModelOnSendImageBtnClick((ObservableField<View.OnClickListener>) object, fieldId);
            case 2 :
                return onChangeBindingModel((CourseMessageConversationBindingModel) object, fieldId);
            case 3 :
                return onChangeBindingModelMessageBindingModels((ObservableArrayList<CourseMessageItemBindingModel>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBindingModelOnSendMessageBtnClick(ObservableField<View.OnClickListener> BindingModelOnSendMessageBtnClick, int fieldId) {
        // Field id 0 is the all-properties notice, which ObservableField sends when its value is
        // set. Bit 0x1 then re-reads the send-button listener.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBindingModelOnSendImageBtnClick(ObservableField<View.OnClickListener> BindingModelOnSendImageBtnClick, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBindingModel(CourseMessageConversationBindingModel BindingModel, int fieldId) {
        // Each listed property id gets its own bit: readOnlyMode 0x10, disabled 0x20, isLoading
        // 0x40, inputMessage 0x80, visiblePanel 0x100, messageSending 0x200, messageConversation
        // 0x400. Id 0 sets 0x4, the same as swapping in a new model. Any other id returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // readOnlyMode
        else if (fieldId == 85) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // disabled
        else if (fieldId == 38) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        // isLoading
        else if (fieldId == 56) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        // inputMessage
        else if (fieldId == 50) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        // visiblePanel
        else if (fieldId == 108) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        // messageSending
        else if (fieldId == 68) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        // messageConversation
        else if (fieldId == 67) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBindingModelMessageBindingModels(ObservableArrayList<CourseMessageItemBindingModel> BindingModelMessageBindingModels, int fieldId) {
        // Bit 0x8 marks a change to the list held in slot 3. executeBindings then hands the list
        // to elementList again.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The bits are copied and cleared under the lock, and all view work happens outside it. A
        // change that arrives during the run sets fresh bits and causes another rebind rather than
        // being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local, so the whole pass uses one model even if setBindingModel runs at
        // the same time.
        CourseMessageConversationBindingModel bindingModel = mBindingModel;
        Drawable emoticonSwitchBackground = null;
        int emoticonSelectorVisibility = 0;
        int menuSelectorVisibility = 0;
        Drawable menuSwitchBackground = null;
        boolean inputMessageIsNull = false;
        ObservableArrayList<CourseMessageItemBindingModel> bindingModelMessageBindingModels = null;
        String inputMessage = null;
        boolean bindingModelIsReadOnlyModeInv = false;
        View.OnClickListener bindingModelOnSendMessageBtnClickGet = null;
        View.OnClickListener bindingModelOnSendImageBtnClickGet = null;
        int readOnlyHintVisibility = 0;
        boolean bindingModelIsMessageSendingInv = false;
        String guestIntroduction = null;
        String guestName = null;
        String guestAvatar = null;
        boolean bindingModelIsLoading = false;

        if ((dirtyFlags & 0xfffL) != 0) {
            // The mask 0x805 is full refresh, new model or send-button field change. Slot 0 is
            // re-registered each time, so the listener follows whichever field the current model
            // holds. A null field clears the registration.
            if ((dirtyFlags & 0x805L) != 0) {
                ObservableField<View.OnClickListener> bindingModelOnSendMessageBtnClick = null;
                if (bindingModel != null) {
                    // read bindingModel.onSendMessageBtnClick
                    bindingModelOnSendMessageBtnClick = bindingModel.onSendMessageBtnClick;
                }
                updateRegistration(0, bindingModelOnSendMessageBtnClick);

                if (bindingModelOnSendMessageBtnClick != null) {
                    // read bindingModel.onSendMessageBtnClick.get()
                    bindingModelOnSendMessageBtnClickGet = bindingModelOnSendMessageBtnClick.get();
                }
            }
            // The mask 0x834 covers read-only mode, disabled state and model changes. The
            // read-only flag feeds both the hint (0x814) and the refresh-enable rule, which also
            // depends on disabled.
            if ((dirtyFlags & 0x834L) != 0) {
                boolean bindingModelIsReadOnlyMode = false;
                if (bindingModel != null) {
                    // read bindingModel.isReadOnlyMode
                    bindingModelIsReadOnlyMode = bindingModel.isReadOnlyMode();
                }
                if ((dirtyFlags & 0x814L) != 0) {
                    if (bindingModelIsReadOnlyMode) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                    readOnlyHintVisibility = ((bindingModelIsReadOnlyMode) ? (View.VISIBLE) : (View.GONE));
                }

                // read !bindingModel.isReadOnlyMode
                bindingModelIsReadOnlyModeInv = !bindingModelIsReadOnlyMode;
                // Bit 0x2000 is set only when the model is not read-only. It later gates the
                // isDisabled read, so disabled is only consulted when it can affect
                // refreshLayoutEnabled.
                if ((dirtyFlags & 0x834L) != 0) {
                    if (bindingModelIsReadOnlyModeInv) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
            }
            // Send-button enabling depends only on messageSending (0x200) or a model or full
            // refresh.
            if ((dirtyFlags & 0xa04L) != 0) {
                boolean bindingModelIsMessageSending = false;
                if (bindingModel != null) {
                    // read bindingModel.isMessageSending
                    bindingModelIsMessageSending = bindingModel.isMessageSending();
                }

                // read !bindingModel.isMessageSending
                bindingModelIsMessageSendingInv = !bindingModelIsMessageSending;
            }
            if ((dirtyFlags & 0x806L) != 0) {
                ObservableField<View.OnClickListener> bindingModelOnSendImageBtnClick = null;
                if (bindingModel != null) {
                    // read bindingModel.onSendImageBtnClick
                    bindingModelOnSendImageBtnClick = bindingModel.onSendImageBtnClick;
                }
                updateRegistration(1, bindingModelOnSendImageBtnClick);

                if (bindingModelOnSendImageBtnClick != null) {
                    // read bindingModel.onSendImageBtnClick.get()
                    bindingModelOnSendImageBtnClickGet = bindingModelOnSendImageBtnClick.get();
                }
            }
            // Without a model, isLoading stays false, so the refresh spinner is turned off.
            if ((dirtyFlags & 0x844L) != 0) {
                if (bindingModel != null) {
                    // read bindingModel.isLoading
                    bindingModelIsLoading = bindingModel.getIsLoading();
                }
            }
            // Example: visiblePanel "Emoticon" shows the emoticon selector with the active face
            // icon, hides the menu selector and uses the plain plus icon. Null or any other value
            // hides both selectors and uses both plain icons.
            if ((dirtyFlags & 0x904L) != 0) {
                String visiblePanel = null;
                if (bindingModel != null) {
                    // read bindingModel.visiblePanel
                    visiblePanel = bindingModel.getVisiblePanel();
                }

                // panel names are compared by reference
                boolean bindingModelVisiblePanelEmoticon = visiblePanel == "Emoticon";
                boolean bindingModelVisiblePanelMenu = visiblePanel == "Menu";
                if ((dirtyFlags & 0x904L) != 0) {
                    if (bindingModelVisiblePanelEmoticon) {
                            dirtyFlags |= 0x800000L;
                            dirtyFlags |= 0x8000000L;
                    }
                    else {
                            dirtyFlags |= 0x400000L;
                            dirtyFlags |= 0x4000000L;
                    }
                }
                if ((dirtyFlags & 0x904L) != 0) {
                    if (bindingModelVisiblePanelMenu) {
                            dirtyFlags |= 0x80000L;
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                            dirtyFlags |= 0x100000L;
                    }
                }

                if (bindingModelVisiblePanelEmoticon) {
                        emoticonSwitchBackground = AppCompatResources.getDrawable(elementEmoticonSwitch.getContext(), R.drawable.ic_2018___wechat_face_active);
                }
                else {
                        emoticonSwitchBackground = AppCompatResources.getDrawable(elementEmoticonSwitch.getContext(), R.drawable.ic_2018___wechat_face);
                }
                emoticonSelectorVisibility = ((bindingModelVisiblePanelEmoticon) ? (View.VISIBLE) : (View.GONE));
                menuSelectorVisibility = ((bindingModelVisiblePanelMenu) ? (View.VISIBLE) : (View.GONE));
                if (bindingModelVisiblePanelMenu) {
                        menuSwitchBackground = AppCompatResources.getDrawable(elementMenuSwitch.getContext(), R.drawable.ic_2018___wechat_plus_active);
                }
                else {
                        menuSwitchBackground = AppCompatResources.getDrawable(elementMenuSwitch.getContext(), R.drawable.ic_2018___wechat_plus);
                }
            }
            // Bit 0x10000000 is set only for a non-null message. That bit guards the isEmpty call
            // below, so isEmpty never runs on null.
            if ((dirtyFlags & 0x884L) != 0) {
                if (bindingModel != null) {
                    // read bindingModel.inputMessage
                    inputMessage = bindingModel.getInputMessage();
                }

                // read bindingModel.inputMessage == null
                inputMessageIsNull = (inputMessage) == (null);
                if ((dirtyFlags & 0x884L) != 0) {
                    if (inputMessageIsNull) {
                            dirtyFlags |= 0x20000000L;
                    }
                    else {
                            dirtyFlags |= 0x10000000L;
                    }
                }
            }
            // If there is no model or no conversation, all three guest values stay null, and the
            // avatar and both text views receive null.
            if ((dirtyFlags & 0xc04L) != 0) {
                MessageConversation bindingModelMessageConversation = null;
                if (bindingModel != null) {
                    // read bindingModel.messageConversation
                    bindingModelMessageConversation = bindingModel.getMessageConversation();
                }

                if (bindingModelMessageConversation != null) {
                    guestIntroduction = bindingModelMessageConversation.MessageConversation_GuestIntroduction;
                    guestName = bindingModelMessageConversation.MessageConversation_GuestName;
                    guestAvatar = bindingModelMessageConversation.MessageConversation_GuestAvatar;
                }
            }
            // Registering the list in slot 3 makes changes to its contents set bit 0x8, even when
            // the model itself does not notify.
            if ((dirtyFlags & 0x80cL) != 0) {
                if (bindingModel != null) {
                    // read bindingModel.messageBindingModels
                    bindingModelMessageBindingModels = bindingModel.getMessageBindingModels();
                }
                updateRegistration(3, bindingModelMessageBindingModels);
            }
        }

        boolean bindingModelIsDisabledInv = false;
        if ((dirtyFlags & 0x2000L) != 0) {
            boolean bindingModelIsDisabled = false;
            if (bindingModel != null) {
                // read bindingModel.isDisabled
                bindingModelIsDisabled = bindingModel.isDisabled();
            }
            bindingModelIsDisabledInv = !bindingModelIsDisabled;
        }
        boolean inputMessageIsEmpty = false;
        if ((dirtyFlags & 0x10000000L) != 0 && inputMessage != null) {
            // read bindingModel.inputMessage.isEmpty()
            inputMessageIsEmpty = inputMessage.isEmpty();
        }
        boolean refreshLayoutEnabled = false;
        if ((dirtyFlags & 0x834L) != 0) {
            // Enabled only when the model is neither read-only nor disabled. Example: readOnly
            // false with disabled false gives true, readOnly false with disabled true gives false,
            // and readOnly true gives false without reading disabled.
            refreshLayoutEnabled = ((bindingModelIsReadOnlyModeInv) ? (bindingModelIsDisabledInv) : (false));
        }
        int menuSwitchVisibility = 0;
        int sendMessageVisibility = 0;
        if ((dirtyFlags & 0x884L) != 0) {
            // Null counts as empty. Example: "" or null shows the menu switch and hides the send
            // button, while "hi" hides the menu switch and shows the send button.
            boolean inputMessageIsNullOrEmpty = ((inputMessageIsNull) ? (true) : (inputMessageIsEmpty));
            if ((dirtyFlags & 0x884L) != 0) {
                if (inputMessageIsNullOrEmpty) {
                        dirtyFlags |= 0x20000L;
                        dirtyFlags |= 0x2000000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                        dirtyFlags |= 0x1000000L;
                }
            }
            menuSwitchVisibility = ((inputMessageIsNullOrEmpty) ? (View.VISIBLE) : (View.GONE));
            sendMessageVisibility = ((inputMessageIsNullOrEmpty) ? (View.GONE) : (View.VISIBLE));
        }

        if ((dirtyFlags & 0x904L) != 0) {
            this.elementEmoticonSelector.setVisibility(emoticonSelectorVisibility);
            ViewBindingAdapter.setBackground(this.elementEmoticonSwitch, emoticonSwitchBackground);
            ViewBindingAdapter.setBackground(this.elementMenuSwitch, menuSwitchBackground);
            this.elementMenuSelector.setVisibility(menuSelectorVisibility);
        }
        if ((dirtyFlags & 0x814L) != 0) {
            // The input box is editable only when the model is not in read-only mode. The hint
            // shows exactly when the input box is disabled.
            this.elementInputMessage.setEnabled(bindingModelIsReadOnlyModeInv);
            this.elementReadOnlyHint.setVisibility(readOnlyHintVisibility);
        }
        if ((dirtyFlags & 0x884L) != 0) {
            TextViewBindingAdapter.setText(this.elementInputMessage, inputMessage);
            this.elementMenuSwitch.setVisibility(menuSwitchVisibility);
            this.elementSendMessage.setVisibility(sendMessageVisibility);
        }
        if ((dirtyFlags & 0x800L) != 0) {
            // Attached only on a full refresh, which in practice means the first bind. A model
            // swap keeps the same watcher, which always reads mBindingModel at change time.
            TextViewBindingAdapter.setTextWatcher(this.elementInputMessage, null, null, null, elementInputMessageandroidTextAttrChanged);
            this.elementEmoticonSwitch.setOnClickListener(mCallback1);
            this.elementMenuSwitch.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x80cL) != 0) {
            this.elementList.setList(bindingModelMessageBindingModels);
        }
        if ((dirtyFlags & 0x834L) != 0) {
            this.refreshLayout.setEnabled(refreshLayoutEnabled);
        }
        if ((dirtyFlags & 0x804L) != 0) {
            // The model itself is the refresh listener, so its type must be usable as
            // SwipeRefreshLayout's OnRefreshListener. A null model removes the listener.
            this.refreshLayout.setOnRefreshListener(bindingModel);
        }
        if ((dirtyFlags & 0x844L) != 0) {
            this.refreshLayout.setRefreshing(bindingModelIsLoading);
        }
        if ((dirtyFlags & 0xc04L) != 0) {
            this.elementGuestAvatar.setUrl(guestAvatar);
            TextViewBindingAdapter.setText(this.elementGuestName, guestName);
            TextViewBindingAdapter.setText(this.elementGuestIntroduction, guestIntroduction);
        }
        if ((dirtyFlags & 0xa04L) != 0) {
            // The send button stays disabled while messageSending is true. This blocks a second
            // send until the model clears the flag.
            this.elementSendMessage.setEnabled(bindingModelIsMessageSendingInv);
        }
        if ((dirtyFlags & 0x805L) != 0) {
            this.elementSendMessage.setOnClickListener(bindingModelOnSendMessageBtnClickGet);
        }
        if ((dirtyFlags & 0x806L) != 0) {
            this.elementMenuSendImage.setOnClickListener(bindingModelOnSendImageBtnClickGet);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // Both cases read the model, its onSwitchPanelBtnClick field and that field's action in
        // turn. If any of them is null, the click is ignored.
        switch(sourceId) {
            case 2: {
                // localize variables for thread safety
                // bindingModel.onSwitchPanelBtnClick != null
                boolean bindingModelOnSwitchPanelBtnClickJavaLangObjectNull = false;
                // bindingModel.onSwitchPanelBtnClick.get()
                Action<String> bindingModelOnSwitchPanelBtnClickGet = null;
                // bindingModel != null
                boolean bindingModelJavaLangObjectNull = false;
                // bindingModel.onSwitchPanelBtnClick
                ObservableField<Action<String>> bindingModelOnSwitchPanelBtnClick = null;
                // bindingModel
                CourseMessageConversationBindingModel bindingModel = mBindingModel;

                bindingModelJavaLangObjectNull = (bindingModel) != (null);
                if (bindingModelJavaLangObjectNull) {

                    bindingModelOnSwitchPanelBtnClick = bindingModel.onSwitchPanelBtnClick;

                    bindingModelOnSwitchPanelBtnClickJavaLangObjectNull = (bindingModelOnSwitchPanelBtnClick) != (null);
                    if (bindingModelOnSwitchPanelBtnClickJavaLangObjectNull) {

                        bindingModelOnSwitchPanelBtnClickGet = bindingModelOnSwitchPanelBtnClick.get();

                        if (bindingModelOnSwitchPanelBtnClickGet != null) {
                            // The menu switch, wired with callback id 2, asks the model to switch
                            // to the "Menu" panel.
                            bindingModelOnSwitchPanelBtnClickGet.invoke("Menu");
                        }
                    }
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // bindingModel != null
                boolean bindingModelJavaLangObjectNull = false;
                // bindingModel.onSwitchPanelBtnClick != null
                boolean bindingModelOnSwitchPanelBtnClickJavaLangObjectNull = false;
                // bindingModel.onSwitchPanelBtnClick.get()
                Action<String> bindingModelOnSwitchPanelBtnClickGet = null;
                // bindingModel
                CourseMessageConversationBindingModel bindingModel = mBindingModel;
                // bindingModel.onSwitchPanelBtnClick
                ObservableField<Action<String>> bindingModelOnSwitchPanelBtnClick = null;

                bindingModelJavaLangObjectNull = (bindingModel) != (null);
                if (bindingModelJavaLangObjectNull) {

                    bindingModelOnSwitchPanelBtnClick = bindingModel.onSwitchPanelBtnClick;

                    bindingModelOnSwitchPanelBtnClickJavaLangObjectNull = (bindingModelOnSwitchPanelBtnClick) != (null);
                    if (bindingModelOnSwitchPanelBtnClickJavaLangObjectNull) {

                        bindingModelOnSwitchPanelBtnClickGet = bindingModelOnSwitchPanelBtnClick.get();

                        if (bindingModelOnSwitchPanelBtnClickGet != null) {
                            // The emoticon switch, wired with callback id 1, asks for the
                            // "Emoticon" panel.
                            bindingModelOnSwitchPanelBtnClickGet.invoke("Emoticon");
                        }
                    }
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
