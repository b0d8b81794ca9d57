/*
 * Binds one bookmark row with a timespan text, a creation-date text, an actions container, and an
 * edit text whose look depends on whether this row's bookmark is the one being edited. Setters and
 * property-change callbacks only set bits in mDirtyFlags under the object's lock and then request
 * a rebind. executeBindings later takes those bits, recomputes only the values whose input bits
 * are set, and writes them to the views. Three sources are observed: the bookmark held in the
 * editing field (slot 0), the editing field itself (slot 1) and the row's own bookmark (slot 2).
 */
package com.lorvaro.eschool.databinding;

import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.text.InputType;
import android.util.SparseIntArray;
import android.view.View;

import com.lorvaro.eschool.R;
import com.lorvaro.eschool.data.Bookmark;
import com.lorvaro.eschool.utility.StringHelper;

public class ItemBookmarkBindingImpl extends ItemBookmarkBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Gives the delete button slot 5 in the bindings array even though no expression targets
        // it, so the constructor can pass it to the base class; mapBindings is told there are 6
        // slots, 0 to 5.
        sViewsWithIds.put(R.id.elementDeleteButton, 5);
    }
    // views
    private final android.support.constraint.ConstraintLayout mboundView0;
    private final android.widget.TextView mboundView1;
    private final android.widget.LinearLayout mboundView2;
    private final android.widget.TextView mboundView3;

    public ItemBookmarkBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemBookmarkBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observable slots, matching the registration ids 0 to 2 used below;
        // bindings 5 and 4 become the base class's delete-button and edit-text fields.
        super(bindingComponent, root, 3
            , (android.widget.ImageView) bindings[5]
            , (android.widget.EditText) bindings[4]
            );
        // Clears the tag that mapBindings used to locate each bound view, before the root receives
        // the binding's own tag.
        this.elementEditText.setTag(null);
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // Forces a first full binding pass, so every view is filled even before any variable is
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x100 is part of every mask tested in executeBindings, so this single bit makes
                // the next pass recompute everything.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from any setter or change callback until executeBindings clears the
            // flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Unknown ids return false, so the caller can tell that the variable does not belong to
        // this layout.
        if (41 == variableId) {
            setEditingBookmark((android.databinding.ObservableField<com.lorvaro.eschool.data.Bookmark>) variable);
        }
        else if (20 == variableId) {
            setBindingModel((com.lorvaro.eschool.data.Bookmark) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEditingBookmark(android.databinding.ObservableField<com.lorvaro.eschool.data.Bookmark> ObservableBookmark) {
        // Moves the change listener from the previous field to this one, so a later set() on it
        // reaches onChangeEditingBookmark through slot 1.
        updateRegistration(1, ObservableBookmark);
        this.mEditingBookmark = ObservableBookmark;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }
    @Override
    public void setBindingModel(com.lorvaro.eschool.data.Bookmark BindingModel) {
        // Registers slot 2 so that property changes on the row's bookmark reach
        // onChangeBindingModel.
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
        // Returning true tells the base class that the change matters, and it then schedules a
        // rebind; false ignores the change.
        switch (localFieldId) {
            case 0 :
                return onChangeEditingBookmarkGet((com.lorvaro.eschool.data.Bookmark) object, fieldId);
            case 1 :
                return onChangeEditingBookmark((android.databinding.ObservableField<com.lorvaro.eschool.data.Bookmark>) object, fieldId);
            case 2 :
                return onChangeBindingModel((com.lorvaro.eschool.data.Bookmark) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEditingBookmarkGet(com.lorvaro.eschool.data.Bookmark EditingBookmarkGet, int fieldId) {
        // Field ids 0 and 3 on the held bookmark set bits 0x1 and 0x8, which both lie inside the
        // 0x12f mask, so they only refresh the edit text's look.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 3) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEditingBookmark(android.databinding.ObservableField<com.lorvaro.eschool.data.Bookmark> EditingBookmark, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 3) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBindingModel(com.lorvaro.eschool.data.Bookmark BindingModel, int fieldId) {
        // Each recognised id maps to its own bit so that only the affected view is redone: 4 sets
        // 0x10 (timespan, mask 0x114), 3 and 9 set 0x20 and 0x40 (actions, mask 0x164), and 1 sets
        // 0x80 (date, mask 0x184). Id 0 sets 0x4, which is in every one of those masks.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 4) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 3) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 9) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 1) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes a snapshot of the flags and clears them under the lock, so changes that arrive
        // during this pass set fresh bits and cause another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableField<Bookmark> editingBookmark = mEditingBookmark;
        Bookmark bindingModel = mBindingModel;
        Bookmark editingBookmarkGet = null;
        boolean hasEditingBookmark = false;
        String creationDateText = null;
        String timespan = null;
        int bindingModelId = 0;
        boolean isNewBookmark = false;

        // 0x12f covers every input of the edit text's look: slots 0 and 1, the row model, bits 0x8
        // and 0x20, and the full-refresh bit. Sets 0x40000 when an editing bookmark exists and
        // 0x20000 otherwise; later steps test 0x40000.
        if ((dirtyFlags & 0x12fL) != 0) {
            if (editingBookmark != null) {
                editingBookmarkGet = editingBookmark.get();
            }
            // Points slot 0 at whatever bookmark the field now holds, or drops the listener when
            // it is null, so property changes on a newly placed bookmark are observed.
            updateRegistration(0, editingBookmarkGet);
            hasEditingBookmark = editingBookmarkGet != null;
            if (hasEditingBookmark) {
                dirtyFlags |= 0x40000L;
            }
            else {
                dirtyFlags |= 0x20000L;
            }
        }
        if ((dirtyFlags & 0x1f4L) != 0) {
            if ((dirtyFlags & 0x184L) != 0) {
                // A missing model passes a null date to the formatter.
                creationDateText = StringHelper.toDateString(bindingModel != null ? bindingModel.Bookmark_CreationDate : null, "yyyy.MM.dd HH:mm");
            }
            if ((dirtyFlags & 0x114L) != 0) {
                // the position is stored in seconds
                timespan = StringHelper.intToTimespan((bindingModel != null ? bindingModel.Bookmark_Position : 0) * 1000);
            }
            if ((dirtyFlags & 0x164L) != 0) {
                if (bindingModel != null) {
                    bindingModelId = bindingModel.Bookmark_Id;
                }
                // Id 0 is treated as a bookmark that is not yet saved; 0x10000 marks a new
                // bookmark and 0x8000 an existing one.
                isNewBookmark = bindingModelId == 0;
                if (isNewBookmark) {
                    dirtyFlags |= 0x10000L;
                }
                else {
                    dirtyFlags |= 0x8000L;
                }
            }
        }

        // Falls back to 0 when no bookmark is being edited.
        int editingBookmarkId = (dirtyFlags & 0x40000L) != 0 && editingBookmarkGet != null ? editingBookmarkGet.Bookmark_Id : 0;
        boolean isEditingThis = false;
        boolean hasNoUserName = false;
        // 0x48000 means that either a bookmark is being edited or the row holds an existing
        // bookmark. For example, editing id 7 with row id 7 gives isEditingThis true, while row id
        // 8 gives false.
        if ((dirtyFlags & 0x48000L) != 0) {
            isEditingThis = (dirtyFlags & 0x40000L) != 0
                    && (bindingModel != null ? bindingModel.Bookmark_Id : bindingModelId) == editingBookmarkId;
            // Only checked for existing bookmarks, because new ones are already hidden through
            // isNewBookmark.
            hasNoUserName = (dirtyFlags & 0x8000L) != 0
                    && (bindingModel != null ? bindingModel.UserName : null) == null;
        }

        int actionsVisibility = 0;
        if ((dirtyFlags & 0x164L) != 0) {
            // new bookmarks and bookmarks without a user hide their actions
            boolean hideActions = isNewBookmark || hasNoUserName;
            dirtyFlags |= hideActions ? 0x400L : 0x200L;
            // Example: id 0 gives GONE, id 5 with a null UserName gives GONE, and id 5 with a user
            // name gives VISIBLE.
            actionsVisibility = hideActions ? View.GONE : View.VISIBLE;
        }

        int editTextBackgroundColor = 0;
        int editTextInputType = 0;
        if ((dirtyFlags & 0x12fL) != 0) {
            if (!hasEditingBookmark) {
                isEditingThis = false;
            }
            if (isEditingThis) {
                dirtyFlags |= 0x1000L | 0x4000L;
            }
            else {
                dirtyFlags |= 0x800L | 0x2000L;
            }
            if (isEditingThis) {
                // Other rows keep input type 0, InputType.TYPE_NULL, so the keyboard cannot edit
                // them; the edited row gets multi-line text and a white background instead of a
                // transparent one.
                editTextInputType = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE;
            }
            editTextBackgroundColor = getColorFromResource(this.elementEditText, isEditingThis ? android.R.color.white : android.R.color.transparent);
        }

        if ((dirtyFlags & 0x12fL) != 0) {
            // The resolved color is wrapped in a drawable before it is set as the background.
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.elementEditText, android.databinding.adapters.Converters.convertColorToDrawable(editTextBackgroundColor));
            // api target 3
            if (getBuildSdkInt() >= 3) {
                this.elementEditText.setInputType(editTextInputType);
            }
        }
        // Each view is written only when a bit in its own mask is set, so unrelated changes leave
        // it untouched.
        if ((dirtyFlags & 0x114L) != 0) {
            // api target 1

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, timespan);
        }
        if ((dirtyFlags & 0x164L) != 0) {
            // api target 1

            this.mboundView2.setVisibility(actionsVisibility);
        }
        if ((dirtyFlags & 0x184L) != 0) {
            // api target 1

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, creationDateText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
