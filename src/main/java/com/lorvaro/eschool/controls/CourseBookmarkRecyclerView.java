/*
 * Shows bookmarks in a vertical list where each row has a text box and a delete button, and lets a
 * row's description be edited in place. Taps on a text box are counted through clickTimer: one tap
 * reports the bookmark through onItemClick, and two or more before the tick put it in edit mode.
 * editingBookmark holds the bookmark being edited and is shared with every row binding.
 * findEditingItem maps it back to that row's text box so the text can be focused, read and
 * submitted. Changed text goes to onRequestSubmit, and the caller ends edit mode through
 * resetEditMode.
 */
package com.lorvaro.eschool.controls;

import android.app.Activity;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableField;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.lorvaro.eschool.Action;
import com.lorvaro.eschool.Action2;
import com.lorvaro.eschool.DataBindingRecylerAdapter;
import com.lorvaro.eschool.IntervalTimer;
import com.lorvaro.eschool.R;
import com.lorvaro.eschool.data.Bookmark;
import com.lorvaro.eschool.databinding.ItemBookmarkBinding;
import com.lorvaro.eschool.utility.Linq;
import com.lorvaro.eschool.utility.StringHelper;
import com.lorvaro.eschool.utility.ThreadHelper;

import java.util.Objects;

public class CourseBookmarkRecyclerView extends RecyclerView {

    /**
     * Rows come from this list: the adapter is built on it, and activateBookmark and
     * findEditingItem look bookmarks up in it.
     */
    public final ObservableArrayList<Bookmark> bookmarkList = new ObservableArrayList<>();
    public final DataBindingRecylerAdapter<Bookmark> adapter;
    /**
     * Counts text box taps since the last tick of clickTimer. It is reset to 0 by
     * clickTimerHandler, and also when a tap ends another row's edit.
     */
    private int clickCount;
    private final IntervalTimer clickTimer = new IntervalTimer();
    private Action<Bookmark> onItemClick;
    private Action<Bookmark> onDeleteButtonClick;
    private Action2<Bookmark, String> onRequestSubmit;
    /**
     * Holds the bookmark in edit mode, or null. Every row binding gets this same field, so setting
     * it is seen by all rows.
     */
    private final ObservableField<Bookmark> editingBookmark = new ObservableField<>();

    public CourseBookmarkRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutManager layoutManager = new LinearLayoutManager(context);
        setLayoutManager(layoutManager);

        adapter = new DataBindingRecylerAdapter<Bookmark>(this.bookmarkList, R.layout.item_bookmark) {
            @Override
            public void onBindViewHolder(RecyclerViewViewHolder holder, int position) {
                ItemBookmarkBinding binding = DataBindingUtil.getBinding(holder.itemView);
                // A row whose binding or item is missing is left as it is and gets no listeners.
                if (binding == null) {
                    return;
                }

                final Bookmark item = getItem(position);
                if (item == null) {
                    return;
                }

                binding.setBindingModel(item);
                binding.setEditingBookmark(editingBookmark);
                // The text box starts from the saved description. The Enter handler and
                // listItemClickHandler compare against that description to tell whether the text
                // changed.
                binding.elementEditText.setText(item.Bookmark_Description);

                // bind
                binding.elementEditText.setOnClickListener(v -> textBoxClick(item));
                // Only the Enter key is consumed; other keys return false and keep their default
                // handling. Changed text goes to onRequestSubmit and edit mode stays until the
                // caller ends it. Unchanged text just leaves edit mode.
                binding.elementEditText.setOnKeyListener((v, keyCode, event) -> {
                    if (event.getKeyCode() != KeyEvent.KEYCODE_ENTER) {
                        return false;
                    }
                    // The Enter up event is consumed too, but only the down event acts, so one
                    // press submits once.
                    if (event.getAction() != KeyEvent.ACTION_DOWN) {
                        return true;
                    }

                    String str = binding.elementEditText.getText().toString();
                    if (!Objects.equals(item.Bookmark_Description, str)) {
                        if (onRequestSubmit != null) {
                            onRequestSubmit.invoke(item, binding.elementEditText.getText().toString());
                        }
                    } else {
                        resetEditMode(true);
                    }

                    return true;
                });
                binding.elementDeleteButton.setOnClickListener(v -> {
                    if (onDeleteButtonClick != null) {
                        onDeleteButtonClick.invoke(item);
                    }
                });
                // A tap elsewhere on the row either finishes the current edit or reports the item.
                holder.itemView.setOnClickListener(v -> listItemClickHandler(item));
            }
        };
        setAdapter(adapter);

        // Taps on text boxes are grouped by this interval of 500 before clickTimerHandler decides
        // between a single tap and a multiple tap.
        clickTimer.setInterval(500);
    }

    public void setOnItemClick(Action<Bookmark> onItemClick) {
        this.onItemClick = onItemClick;
    }

    public void setOnDeleteButtonClick(Action<Bookmark> onDeleteButtonClick) {
        this.onDeleteButtonClick = onDeleteButtonClick;
    }

    public void setOnRequestSubmit(Action2<Bookmark, String> onRequestSubmit) {
        this.onRequestSubmit = onRequestSubmit;
    }

    /**
     * When an edit is open and its text box can be found, a tap on any row finishes that edit
     * instead of opening the tapped item. Changed text goes to onRequestSubmit, and unchanged text
     * just leaves edit mode. Otherwise the tapped item goes to onItemClick.
     */
    private void listItemClickHandler(Bookmark item) {
        Bookmark editingModel = editingBookmark.get();
        EditText editText = findEditingItem();
        if (editingModel != null && editText != null) {
            String str = editText.getText().toString();
            if (!Objects.equals(str, editingModel.Bookmark_Description)) {
                if (onRequestSubmit != null) {
                    onRequestSubmit.invoke(editingModel, str);
                }
            } else {
                resetEditMode(true);
            }
        } else {
            if (onItemClick != null && item != null) {
                onItemClick.invoke(item);
            }
        }
    }

    /**
     * Runs on the timer tick for the last tapped bookmark. Example: two taps on one text box make
     * clickCount 2, so the bookmark may enter edit mode; one tap leaves clickCount at 1 and
     * reports the bookmark through onItemClick.
     */
    private void clickTimerHandler(Bookmark item) {
        clickTimer.stop();

        // Any earlier edit is dropped first without hiding the keyboard, because each branch below
        // decides that itself.
        resetEditMode(false);
        if (clickCount > 1) {
            // Only a bookmark whose Bookmark_Id is 0 or whose UserName is non-empty may be edited.
            // Any other bookmark just closes the keyboard.
            if (item.Bookmark_Id == 0 || !StringHelper.isNullOrEmpty(item.UserName)) {
                editingBookmark.set(item);

                // activateEditingItem runs 100 later on the main thread, and does nothing if the
                // row's text box cannot be found by then.
                ThreadHelper.runOnMainThread(getContext(), () -> this.postDelayed(this::activateEditingItem,100));
            } else {
                hideKeyboard();
            }
        } else {
            if (onItemClick != null) {
                onItemClick.invoke(item);
            }

            hideKeyboard();
        }

        clickCount = 0;
    }

    /**
     * A tap on the text box that is already being edited is left to the EditText. If another
     * bookmark is in edit mode, the tap finishes that edit through listItemClickHandler and is not
     * counted.
     */
    private void textBoxClick(Bookmark item) {
        clickTimer.stop();

        Bookmark editingModel = editingBookmark.get();
        if (editingModel != null && item.Bookmark_Id == editingModel.Bookmark_Id) {
            return;
        } else if (editingModel != null) {
            listItemClickHandler(item);

            clickCount = 0;
            return;
        }

        // The timer is stopped and started again on each counted tap, and its tick uses the
        // bookmark from the latest tap.
        clickCount++;
        clickTimer.setTick(() -> clickTimerHandler(item));
        clickTimer.start();
    }

    /**
     * Ends edit mode by clearing editingBookmark. Pass false when the caller will show or hide the
     * keyboard itself.
     */
    public void resetEditMode(boolean requestHide) {
        editingBookmark.set(null);
        if (requestHide) {
            hideKeyboard();
        }
    }

    /**
     * Scrolls to the bookmark with the given id and opens it for editing. Does nothing if no
     * bookmark has that id, or if its index is not below the layout manager's item count.
     */
    public void activateBookmark(int bookmarkId) {
        Bookmark bookmark = Linq.firstOrDefault(bookmarkList, o -> o.Bookmark_Id == bookmarkId);
        if (bookmark == null) {
            return;
        }

        int idx = bookmarkList.indexOf(bookmark);
        if (idx < 0) {
            return;
        }

        resetEditMode(false);

        LayoutManager layoutManager = getLayoutManager();
        if (layoutManager != null) {
            int itemCount = layoutManager.getItemCount();
            if (idx < itemCount) {
                scrollToPosition(idx);
                editingBookmark.set(bookmark);

                // Posted, so the focus step runs after this call returns, once the scroll can lay
                // out the row. findEditingItem returns null for a row that is not laid out.
                this.post(this::activateEditingItem);
            }
        }
    }

    /**
     * Hides the soft keyboard using the window token of the activity's decor view. Does nothing if
     * the context is not an Activity or the activity is finishing.
     */
    private void hideKeyboard() {
        if (getContext() instanceof Activity) {
            Activity activity = (Activity) getContext();
            if (activity.isFinishing()) return;

            View currentFocus = activity.getWindow().peekDecorView();
            if (currentFocus != null) {
                InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputMethodManager != null) {
                    inputMethodManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
                }
            }
        }
    }

    /**
     * Focuses the edited row's text box, puts the caret after its last character and asks for the
     * soft keyboard.
     */
    private void activateEditingItem() {
        EditText editText = findEditingItem();
        if (editText == null) return;

        editText.requestFocus();
        editText.setSelection(editText.getText().length());

        if (getContext() instanceof Activity) {
            Activity activity = (Activity) getContext();
            if (activity.isFinishing()) return;

            InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);

            if (inputMethodManager != null) {
                inputMethodManager.showSoftInput(editText, 0);
            }
        }
    }

    /**
     * Returns the edited row's text box. Returns null when nothing is being edited, the bookmark
     * is no longer in bookmarkList, or its row is not laid out.
     */
    private EditText findEditingItem() {
        Bookmark editingModel = editingBookmark.get();
        if (editingModel == null) {
            return null;
        }

        int idx = bookmarkList.indexOf(editingModel);
        if (idx < 0) {
            return null;
        }

        LayoutManager layoutManager = getLayoutManager();
        if (layoutManager != null) {
            int itemCount = layoutManager.getItemCount();
            if (idx < itemCount) {

                View itemView = layoutManager.findViewByPosition(idx);
                if (itemView == null) return null;

                View editText = itemView.findViewById(R.id.elementEditText);
                if (editText instanceof EditText) {
                    return (EditText) editText;
                }
            }
        }

        return null;
    }

}
