/*
 * Binds one course-conversation message row to a CourseMessageItemBindingModel: it shows or hides
 * the text, image, deleted notice, arrow, placeholder, delete button and VIP badge, aligns the row
 * by sender, and wires the click listeners. Setters and observable-change callbacks only OR bits
 * into the shared mDirtyFlags under a lock and request a rebind. executeBindings later takes a
 * snapshot of those bits, reads only the model values whose bits are set, and writes only the
 * views those bits touch. updateRegistration slots 0–5 line up with the cases in onFieldChange, so
 * each observed object reports back through its own handler.
 */
package com.lorvaro.eschool.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.v7.content.res.AppCompatResources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvaro.eschool.BR;
import com.lorvaro.eschool.R;
import com.lorvaro.eschool.ViewAdapter;
import com.lorvaro.eschool.controls.DefaultImageView;
import com.lorvaro.eschool.controls.FontAwesome;
import com.lorvaro.eschool.data.Message;
import com.lorvaro.eschool.models.UserInfo;
import com.lorvaro.eschool.models.binding.CourseMessageItemBindingModel;
import com.lorvaro.eschool.models.binding.MessageBindingModel;
import com.lorvaro.eschool.models.binding.UserInfoBindingModel;

public class ItemCourseMessageConversationMessageBindingImpl extends ItemCourseMessageConversationMessageBinding {

    /**
     * Both are null, so mapBindings collects only tagged views, with no included layouts and no
     * extra id-only views.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    private final RelativeLayout rootLayout;
    private final LinearLayout contentLayout;
    private final ImageView messageImageView;
    private final View placeholderView;
    private final View arrowView;
    private final DefaultImageView avatarImage;
    private final LinearLayout vipLayout;
    private final LinearLayout nameLayout;
    private final TextView senderNameText;
    private final FontAwesome deleteButton;
    private final RelativeLayout bubbleLayout;
    private final TextView deletedText;
    private final TextView contentText;

    /**
     * mapBindings walks the root and fills a 13-slot array; the private constructor reads indexes
     * 0–12 from it.
     */
    public ItemCourseMessageConversationMessageBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ItemCourseMessageConversationMessageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 passed here is the number of observable local slots, matching cases 0–5 of
        // onFieldChange and the first arguments of updateRegistration.
        super(bindingComponent, root, 6
            );
        this.rootLayout = (RelativeLayout) bindings[0];
        // Each view's binding tag is cleared once it has been captured, so the layout tags no
        // longer sit on the live views.
        this.rootLayout.setTag(null);
        this.contentLayout = (LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.messageImageView = (ImageView) bindings[10];
        this.messageImageView.setTag(null);
        this.placeholderView = (View) bindings[11];
        this.placeholderView.setTag(null);
        this.arrowView = (View) bindings[12];
        this.arrowView.setTag(null);
        this.avatarImage = (DefaultImageView) bindings[2];
        this.avatarImage.setTag(null);
        this.vipLayout = (LinearLayout) bindings[3];
        this.vipLayout.setTag(null);
        this.nameLayout = (LinearLayout) bindings[4];
        this.nameLayout.setTag(null);
        this.senderNameText = (TextView) bindings[5];
        this.senderNameText.setTag(null);
        this.deleteButton = (FontAwesome) bindings[6];
        this.deleteButton.setTag(null);
        this.bubbleLayout = (RelativeLayout) bindings[7];
        this.bubbleLayout.setTag(null);
        this.deletedText = (TextView) bindings[8];
        this.deletedText.setTag(null);
        this.contentText = (TextView) bindings[9];
        this.contentText.setTag(null);
        // invalidateAll must run last, after every view field is assigned, because the rebind it
        // schedules writes to all of them.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x800 appears in every mask tested in executeBindings (for example 0x809 & 0x800
                // is nonzero), so a full invalidation recomputes every view.
                mDirtyFlags = 0x800L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any bit still set, including the 0x800 set by invalidateAll, means executeBindings has
        // not yet consumed the latest changes.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 20 is accepted, the same id setBindingModel announces; any other id
        // returns false and leaves the binding unchanged.
        if (20 == variableId) {
            setBindingModel((CourseMessageItemBindingModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBindingModel(CourseMessageItemBindingModel BindingModel) {
        // Slot 3 moves observation from the old model to the new one, so later model changes
        // arrive at onFieldChange case 3; a null model leaves every view on its default value.
        updateRegistration(3, BindingModel);
        this.mBindingModel = BindingModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration; returning true tells the base
        // class the bit it set needs a rebind, false that the change is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeBindingModelOnScaleImageBtnClick((ObservableField<View.OnClickListener>) object, fieldId);
            case 1 :
                return onChangeBindingModelMessage((MessageBindingModel) object, fieldId);
            case 2 :
                return onChangeBindingModelOnDeleteBtnClick((ObservableField<View.OnClickListener>) object, fieldId);
            case 3 :
                return onChangeBindingModel((CourseMessageItemBindingModel) object, fieldId);
            case 4 :
                return onChangeBindingModelSenderInfo((UserInfoBindingModel) object, fieldId);
            case 5 :
                return onChangeBindingModelOnAtUserBtnClick((ObservableField<View.OnClickListener>) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-field change (BR._all) matters for these listener holders, and it sets bit 0x1,
     * which feeds the image click listener.
     */
    private boolean onChangeBindingModelOnScaleImageBtnClick(ObservableField<View.OnClickListener> BindingModelOnScaleImageBtnClick, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * A whole-object change sets 0x2, id 37 sets 0x40 and id 49 sets 0x80; 0x40 reaches the
     * visibility masks, 0x80 only the image-bitmap mask 0x88a.
     */
    private boolean onChangeBindingModelMessage(MessageBindingModel BindingModelMessage, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 37) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 49) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBindingModelOnDeleteBtnClick(ObservableField<View.OnClickListener> BindingModelOnDeleteBtnClick, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Besides 0x8 for a whole change, id 52 sets 0x100 (alignment and visibility by sender), 91
     * shares bit 0x10 with a sender-info change, 58 sets 0x200 (VIP badge) and 66 shares bit 0x2
     * with a message change.
     */
    private boolean onChangeBindingModel(CourseMessageItemBindingModel BindingModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 52) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 91) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 58) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 66) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 21 sets 0x400, which is only in the avatar mask 0xc18, so it refreshes the avatar bitmap
     * but not the sender name, whose mask is 0x818.
     */
    private boolean onChangeBindingModelSenderInfo(UserInfoBindingModel SenderInfo, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 21) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBindingModelOnAtUserBtnClick(ObservableField<View.OnClickListener> BindingModelOnAtUserBtnClick, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The snapshot is taken and cleared under the lock, so a change arriving mid-binding sets
        // new bits for the next pass and is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every local starts at null, false or 0, and those defaults are what the views receive
        // when the model or a nested object is null; for example, a null model gives arrow 8 and
        // placeholder 0.
        CourseMessageItemBindingModel bindingModel = mBindingModel;
        View.OnClickListener bindingModelOnScaleImageBtnClickGet = null;
        View.OnClickListener bindingModelOnAtUserBtnClickGet = null;
        View.OnClickListener bindingModelOnDeleteBtnClickGet = null;
        MessageBindingModel bindingModelMessage = null;
        Message messageBase = null;
        String messageBaseMessageContent = null;
        Bitmap messageImageMessage = null;
        Bitmap senderInfoBitmapAvatar = null;
        String senderInfoBaseName = null;
        boolean messageDeleted = false;
        boolean notMessageDeleted = false;
        boolean bindingModelIsCurrentUser = false;
        boolean notBindingModelIsCurrentUser = false;
        int deletedTextVisibility = 0;
        int arrowVisibility = 0;
        int placeholderVisibility = 0;
        int vipVisibility = 0;

        // 0xfff covers the twelve bits that setters and change handlers can set; higher bits are
        // only added inside this method to steer the steps further down.
        if ((dirtyFlags & 0xfffL) != 0) {

                // Re-registering slot 0 on every pass makes a replaced ObservableField instance
                // observed instead of the old one.
                if ((dirtyFlags & 0x809L) != 0) {
                        ObservableField<View.OnClickListener> bindingModelOnScaleImageBtnClick = null;
                        if (bindingModel != null) {
                            // read bindingModel.onScaleImageBtnClick
                            bindingModelOnScaleImageBtnClick = bindingModel.onScaleImageBtnClick;
                        }
                        updateRegistration(0, bindingModelOnScaleImageBtnClick);

                        if (bindingModelOnScaleImageBtnClick != null) {
                            // read bindingModel.onScaleImageBtnClick.get()
                            bindingModelOnScaleImageBtnClickGet = bindingModelOnScaleImageBtnClick.get();
                        }
                }
                // 0x9ca is 0x800|0x100|0x80|0x40|0x8|0x2: the message is fetched and re-registered
                // in slot 1 whenever any message- or model-level bit is dirty.
                if((dirtyFlags & 0x9caL) != 0) {
                        if (bindingModel != null) {
                            // read bindingModel.message
                            bindingModelMessage = bindingModel.getMessage();
                        }
                        updateRegistration(1, bindingModelMessage);

                        // The deleted flag feeds the deleted notice, the image and text
                        // visibility, the arrow, the delete button and the bubble, so the widest
                        // message mask 0x94a guards it.
                        if((dirtyFlags & 0x94aL) != 0) {
                                if (bindingModelMessage != null) {
                                    // read bindingModel.message.deleted
                                    messageDeleted = bindingModelMessage.getDeleted();
                                }
                            // These high bits only mark which branch was taken; 0x10000 and
                            // 0x100000 are set only for a message that is not deleted, so the
                            // content-type comparisons below run only then.
                            if((dirtyFlags & 0x84aL) != 0) {
                                if(messageDeleted) {
                                        dirtyFlags |= 0x20000L;
                                        dirtyFlags |= 0x200000L;
                                        dirtyFlags |= 0x20000000000L;
                                }
                                else {
                                        dirtyFlags |= 0x10000L;
                                        dirtyFlags |= 0x100000L;
                                        dirtyFlags |= 0x10000000000L;
                                }
                            }
                            if((dirtyFlags & 0x94aL) != 0) {
                                if(messageDeleted) {
                                        dirtyFlags |= 0x8000000L;
                                }
                                else {
                                        dirtyFlags |= 0x4000000L;
                                }
                            }
                            // The deleted notice is visible (0) only for a deleted message and
                            // gone (8) otherwise.
                            if((dirtyFlags & 0x84aL) != 0) {
                                // read !message.deleted
                                notMessageDeleted = !messageDeleted;
                                // read message.deleted ? 0 : 8
                                deletedTextVisibility = messageDeleted ? ((int) 0) : ((int) 8);
                                // 0x2000000, set only when the message is not deleted, later
                                // triggers the content type == 1 check that picks the active
                                // arrow.
                                if(notMessageDeleted) {
                                        dirtyFlags |= 0x2000000L;
                                }
                                else {
                                        dirtyFlags |= 0x1000000L;
                                }
                            }
                        }
                        // With no message or no base, the content stays null and the text view
                        // receives null.
                        if((dirtyFlags & 0x80aL) != 0) {
                                if (bindingModelMessage != null) {
                                    // read message.base
                                    messageBase = bindingModelMessage.getBase();
                                }

                                if (messageBase != null) {
                                    // read message.base.Message_Content
                                    messageBaseMessageContent = messageBase.Message_Content;
                                }
                        }
                        // The image bitmap has its own mask, 0x88a, so a change to message id 49
                        // (bit 0x80) updates only the picture.
                        if((dirtyFlags & 0x88aL) != 0) {
                                if (bindingModelMessage != null) {
                                    // read bindingModel.message.imageMessage
                                    messageImageMessage = bindingModelMessage.getImageMessage();
                                }
                        }
                }
                // Slot 2 is re-registered so that replacing the delete listener holder is
                // observed, like the other listener fields.
                if((dirtyFlags & 0x80cL) != 0) {
                        ObservableField<View.OnClickListener> bindingModelOnDeleteBtnClick = null;
                        if (bindingModel != null) {
                            // read bindingModel.onDeleteBtnClick
                            bindingModelOnDeleteBtnClick = bindingModel.onDeleteBtnClick;
                        }
                        updateRegistration(2, bindingModelOnDeleteBtnClick);
                        if (bindingModelOnDeleteBtnClick != null) {
                            // read bindingModel.onDeleteBtnClick.get()
                            bindingModelOnDeleteBtnClickGet = bindingModelOnDeleteBtnClick.get();
                        }
                }
                // isCurrentUser drives alignment through 0x908 and the delete button and bubble
                // through 0x94a; with a null model it stays false.
                if((dirtyFlags & 0x94aL) != 0) {
                        if (bindingModel != null) {
                            // read bindingModel.isCurrentUser
                            bindingModelIsCurrentUser = bindingModel.getIsCurrentUser();
                        }
                        if((dirtyFlags & 0x908L) != 0) {
                                if(bindingModelIsCurrentUser) {
                                        dirtyFlags |= 0x80000L;
                                        dirtyFlags |= 0x800000L;
                                }
                                else {
                                        dirtyFlags |= 0x40000L;
                                        dirtyFlags |= 0x400000L;
                                }
                        }
                        // The arrow shows only on the current user's rows and the placeholder only
                        // on other users' rows, so exactly one of the two is visible (0) and the
                        // other gone (8).
                        if((dirtyFlags & 0x908L) != 0) {
                                // read bindingModel.isCurrentUser ? 0 : 8
                                arrowVisibility = bindingModelIsCurrentUser ? ((int) 0) : ((int) 8);
                                // read bindingModel.isCurrentUser ? 8 : 0
                                placeholderVisibility = bindingModelIsCurrentUser ? ((int) 8) : ((int) 0);
                        }

                        // read !bindingModel.isCurrentUser
                        notBindingModelIsCurrentUser = !bindingModelIsCurrentUser;
                        // The negation is computed outside the 0x908 block because the
                        // delete-button and bubble logic below needs it even when only message
                        // bits are dirty.
                        if((dirtyFlags & 0x94aL) != 0) {
                                if(notBindingModelIsCurrentUser) {
                                        dirtyFlags |= 0x200000000L;
                                }
                                else {
                                        dirtyFlags |= 0x100000000L;
                                }
                        }
                }
                // Sender info is re-registered in slot 4 so that its id 21 and whole-object
                // changes reach onChangeBindingModelSenderInfo.
                if((dirtyFlags & 0xc18L) != 0) {
                        UserInfoBindingModel bindingModelSenderInfo = null;
                        if (bindingModel != null) {
                            // read bindingModel.senderInfo
                            bindingModelSenderInfo = bindingModel.getSenderInfo();
                        }
                        updateRegistration(4, bindingModelSenderInfo);
                        if (bindingModelSenderInfo != null) {
                            // read bindingModel.senderInfo.bitmapAvatar
                            senderInfoBitmapAvatar = bindingModelSenderInfo.getBitmapAvatar();
                        }
                    // The name reads base.Name through two null checks; a missing sender or base
                    // gives null text.
                    if((dirtyFlags & 0x818L) != 0) {
                            UserInfo senderInfoBase = null;
                            if (bindingModelSenderInfo != null) {
                                // read bindingModel.senderInfo.base
                                senderInfoBase = bindingModelSenderInfo.getBase();
                            }

                            if (senderInfoBase != null) {
                                // read bindingModel.senderInfo.base.Name
                                senderInfoBaseName = senderInfoBase.Name;
                            }
                    }
                }
                // This listener is attached to the avatar image, not to a separate button.
                if((dirtyFlags & 0x828L) != 0) {
                        ObservableField<View.OnClickListener> bindingModelOnAtUserBtnClick = null;
                        if (bindingModel != null) {
                            // read bindingModel.onAtUserBtnClick
                            bindingModelOnAtUserBtnClick = bindingModel.onAtUserBtnClick;
                        }
                        updateRegistration(5, bindingModelOnAtUserBtnClick);

                        if (bindingModelOnAtUserBtnClick != null) {
                            // read bindingModel.onAtUserBtnClick.get()
                            bindingModelOnAtUserBtnClickGet = bindingModelOnAtUserBtnClick.get();
                        }
                }
                // 0xa08 includes 0x200, the bit set for model id 58, so that change recomputes
                // only the VIP badge.
                if((dirtyFlags & 0xa08L) != 0) {
                        boolean bindingModelIsVip = false;
                        if (bindingModel != null) {
                            // read bindingModel.isVip
                            bindingModelIsVip = bindingModel.getIsVip();
                        }
                        if(bindingModelIsVip) {
                                dirtyFlags |= 0x8000000000L;
                        }
                        else {
                                dirtyFlags |= 0x4000000000L;
                        }

                        // read bindingModel.isVip ? View.VISIBLE : View.GONE
                        vipVisibility = bindingModelIsVip ? ((int) 0) : ((int) 8);
                }
        }

        // For example, the current user's message that is not deleted gives false|false, so the
        // delete button is visible (0); another user's message gives true, so it is gone (8).
        boolean messageDeletedOrNotCurrentUser = false;
        int deleteButtonVisibility = 0;
        if((dirtyFlags & 0x94aL) != 0) {
                // read message.deleted | !bindingModel.isCurrentUser
                messageDeletedOrNotCurrentUser = messageDeleted | notBindingModelIsCurrentUser;
                boolean notCurrentUserOrMessageDeleted = notBindingModelIsCurrentUser | messageDeleted;
                if(messageDeletedOrNotCurrentUser) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
                if(notCurrentUserOrMessageDeleted) {
                        dirtyFlags |= 0x20000000L;
                }
                else {
                        dirtyFlags |= 0x10000000L;
                }

                // read !bindingModel.isCurrentUser | message.deleted ? 8 : 0
                deleteButtonVisibility = notCurrentUserOrMessageDeleted ? ((int) 8) : ((int) 0);
        }

        int messageBaseMessageContentType = 0;
        boolean messageContentTypeNotOne = false;
        boolean messageContentTypeNotTwo = false;
        boolean messageContentTypeIsOne = false;
        // 0x2110000 is the union of the three branch markers, so the content type is read only for
        // a message that is not deleted; otherwise it stays 0 and the comparison flags stay false.
        if ((dirtyFlags & 0x2110000L) != 0) {
                if (bindingModelMessage != null) {
                    // read message.base
                    messageBase = bindingModelMessage.getBase();
                }
                if (messageBase != null) {
                    // read message.base.Message_ContentType
                    messageBaseMessageContentType = messageBase.Message_ContentType;
                }
                if ((dirtyFlags & 0x100000L) != 0) {
                    // read message.base.Message_ContentType != 1
                    messageContentTypeNotOne = messageBaseMessageContentType != 1;
                }
                if ((dirtyFlags & 0x10000L) != 0) {
                    // read message.base.Message_ContentType != 2
                    messageContentTypeNotTwo = messageBaseMessageContentType != 2;
                }
                if ((dirtyFlags & 0x2000000L) != 0) {
                    // read message.base.Message_ContentType == 1
                    messageContentTypeIsOne = messageBaseMessageContentType == 1;
                }
        }

        int messageImageViewVisibility = 0;
        int contentTextVisibility = 0;
        Drawable arrowBackground = null;
        // Worked case: a message not deleted with content type 1 gives hideMessageImage =
        // false|(1!=2) = true, hideContentText = false|false = false and activeArrow = true, so
        // only the text shows and the arrow is active; type 2 flips image and text and leaves the
        // arrow inactive.
        if((dirtyFlags & 0x84aL) != 0) {
                boolean hideMessageImage = messageDeleted | messageContentTypeNotTwo;
                boolean hideContentText = messageDeleted | messageContentTypeNotOne;
                boolean activeArrow = notMessageDeleted & messageContentTypeIsOne;
                if(hideMessageImage) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
                if(hideContentText) {
                        dirtyFlags |= 0x800000000L;
                }
                else {
                        dirtyFlags |= 0x400000000L;
                }
                if(activeArrow) {
                        dirtyFlags |= 0x80000000L;
                }
                else {
                        dirtyFlags |= 0x40000000L;
                }

                messageImageViewVisibility = hideMessageImage ? ((int) 8) : ((int) 0);
                contentTextVisibility = hideContentText ? ((int) 8) : ((int) 0);
                if (activeArrow) {
                    arrowBackground = AppCompatResources.getDrawable(arrowView.getContext(), R.drawable.bg_message_arrow_active);
                }
                else {
                    arrowBackground = AppCompatResources.getDrawable(arrowView.getContext(), R.drawable.bg_message_arrow);
                }
        }

        // The bubble defaults to the inactive drawable; only the branch below can switch it to
        // active.
        boolean useInactiveBubble = true;
        // 0x1000 is set only when the message is not deleted and belongs to the current user; the
        // content type is then read again from the message base, falling back to the earlier value
        // when the base is null.
        if ((dirtyFlags & 0x1000L) != 0) {
                Message currentMessageBase = bindingModelMessage != null ? bindingModelMessage.getBase() : messageBase;
                int currentContentType = currentMessageBase != null ? currentMessageBase.Message_ContentType : messageBaseMessageContentType;
                // read message.base.Message_ContentType != 1
                messageContentTypeNotOne = currentContentType != 1;
        }
        Drawable bubbleBackground = null;
        if((dirtyFlags & 0x94aL) != 0) {
                // For example, the current user's type-1 message gives useInactiveBubble = false
                // and the active bubble; a deleted message or another user's message keeps true
                // and the inactive background.
                if (!messageDeletedOrNotCurrentUser) {
                    useInactiveBubble = messageContentTypeNotOne;
                }
                if(useInactiveBubble) {
                        dirtyFlags |= 0x2000000000L;
                }
                else {
                        dirtyFlags |= 0x1000000000L;
                }
                if (useInactiveBubble) {
                    bubbleBackground = AppCompatResources.getDrawable(bubbleLayout.getContext(), R.drawable.bg_item_course_message_conversation_message);
                }
                else {
                    bubbleBackground = AppCompatResources.getDrawable(bubbleLayout.getContext(), R.drawable.bg_item_course_message_conversation_message_active);
                }
        }

        // Each view is written only under its own mask, so views whose bits are clear keep what
        // the previous pass set.
        if ((dirtyFlags & 0x908L) != 0) {
            ViewAdapter.setAlignParentRight(this.contentLayout, bindingModelIsCurrentUser);
            this.placeholderView.setVisibility(placeholderVisibility);
            this.arrowView.setVisibility(arrowVisibility);
            ViewAdapter.setAlignParentRight(this.nameLayout, bindingModelIsCurrentUser);
            ViewAdapter.setAlignParentRight(this.bubbleLayout, bindingModelIsCurrentUser);
        }
        if ((dirtyFlags & 0x809L) != 0) {
            this.messageImageView.setOnClickListener(bindingModelOnScaleImageBtnClickGet);
        }
        // The image visibility, arrow background, deleted notice and text visibility share mask
        // 0x84a because they all derive from deleted and content type.
        if ((dirtyFlags & 0x84aL) != 0) {
            this.messageImageView.setVisibility(messageImageViewVisibility);
            ViewBindingAdapter.setBackground(this.arrowView, arrowBackground);
            this.deletedText.setVisibility(deletedTextVisibility);
            this.contentText.setVisibility(contentTextVisibility);
        }
        if ((dirtyFlags & 0x88aL) != 0) {
            ViewAdapter.setBitmap(this.messageImageView, messageImageMessage);
        }
        if ((dirtyFlags & 0x828L) != 0) {
            this.avatarImage.setOnClickListener(bindingModelOnAtUserBtnClickGet);
        }
        // The avatar bitmap is set even when sender info is null, which passes a null bitmap to
        // ViewAdapter.setBitmap.
        if ((dirtyFlags & 0xc18L) != 0) {
            ViewAdapter.setBitmap(this.avatarImage, senderInfoBitmapAvatar);
        }
        if ((dirtyFlags & 0xa08L) != 0) {
            this.vipLayout.setVisibility(vipVisibility);
        }
        if ((dirtyFlags & 0x818L) != 0) {
            TextViewBindingAdapter.setText(this.senderNameText, senderInfoBaseName);
        }
        if ((dirtyFlags & 0x80cL) != 0) {
            this.deleteButton.setOnClickListener(bindingModelOnDeleteBtnClickGet);
        }
        // The delete button visibility and bubble background are written together because both
        // come from the combination of deleted and current user.
        if ((dirtyFlags & 0x94aL) != 0) {
            this.deleteButton.setVisibility(deleteButtonVisibility);
            ViewBindingAdapter.setBackground(this.bubbleLayout, bubbleBackground);
        }
        if ((dirtyFlags & 0x80aL) != 0) {
            TextViewBindingAdapter.setText(this.contentText, messageBaseMessageContent);
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
