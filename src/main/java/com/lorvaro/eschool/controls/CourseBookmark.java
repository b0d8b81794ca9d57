/*
 * Shows and edits one course's bookmarks. It loads them from the server, adds an unsaved row at
 * the player's current position, sends a create or update when a description is submitted, and
 * deletes rows. Network calls run on new threads, and the bound list and adapter are changed from
 * those threads only through ThreadHelper.runOnMainThread. Two flags gate user actions: the
 * binding model's loading flag during a list load, and isBusy during a create, update or delete.
 * While either is set, the add, delete, submit and item-click handlers do nothing. setCourse
 * starts a load, and a course change during a load makes that load start over for the new course.
 */
package com.lorvaro.eschool.controls;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.google.gson.reflect.TypeToken;
import com.lorvaro.eschool.Action;
import com.lorvaro.eschool.Func;
import com.lorvaro.eschool.R;
import com.lorvaro.eschool.data.Bookmark;
import com.lorvaro.eschool.data.Course;
import com.lorvaro.eschool.databinding.ControlBookmarkBinding;
import com.lorvaro.eschool.manager.AccountManager;
import com.lorvaro.eschool.models.binding.BookmarkBindingModel;
import com.lorvaro.eschool.models.viewmodels.BookmarkViewModel;
import com.lorvaro.eschool.net.HttpClient;
import com.lorvaro.eschool.net.HttpClientFactory;
import com.lorvaro.eschool.net.HttpResponseMessage;
import com.lorvaro.eschool.utility.DialogHelper;
import com.lorvaro.eschool.utility.Linq;
import com.lorvaro.eschool.utility.ThreadHelper;
import com.lorvaro.eschool.utility.UrlProvider;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class CourseBookmark extends LinearLayout {
    public CourseBookmark(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The layout is inflated and attached to this LinearLayout. The binding model is created
        // before the handlers below, which all use it.
        controlBookmarkBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.control_bookmark, this, true);
        bookmarkBindingModel = new BookmarkBindingModel();
        controlBookmarkBinding.setBindingModel(bookmarkBindingModel);

        bookmarkBindingModel.onRefreshListBtnClick.set(v -> {
            if (isDisabled()) {
                bookmarkBindingModel.setIsLoading(false);
                return;
            }
            updateListAsync();
        });

        bookmarkBindingModel.onAddBtnClick.set(v -> {
            if (isDisabled()) {
                return;
            }

            addButtonClickHandler();
        });

        controlBookmarkBinding.elementList.setOnDeleteButtonClick(bookmark -> {
            if (isDisabled()) {
                return;
            }

            // Only the confirmation callback starts the background delete, so cancelling leaves
            // the row untouched.
            DialogHelper.confirm(this.getContext(), "确定要删除吗？", () -> deleteBookmarkAsync(bookmark));
        });

        controlBookmarkBinding.elementList.setOnRequestSubmit((bookmark, description) -> {
            if (isDisabled()) {
                return;
            }

            // An id of 0 marks a row added locally and not yet saved, so submitting it creates it.
            // Any other id is sent as an update.
            createOrUpdateBookmarkAsync(bookmark.Bookmark_Id == 0, bookmark, description);
        });

        controlBookmarkBinding.elementList.setOnItemClick(bookmark -> {
            if (isDisabled()) {
                return;
            }

            if (onItemClick != null) {
                onItemClick.invoke(bookmark);
            }
        });
    }

    private final ControlBookmarkBinding controlBookmarkBinding;
    private final BookmarkBindingModel bookmarkBindingModel;

    private Course course;

    public void setCourse(Course course) {
        // A course equal to the current one returns before the lock, so setting the same course
        // again never reloads.
        if (Objects.equals(this.course, course)) {
            return;
        }

        // While a load is running, only the course field changes; that load then starts over. The
        // lock makes the load see the new course when it checks, or this call see it ended.
        synchronized (this) {
            this.course = course;
            if (bookmarkBindingModel.getIsLoading()) {
                return;
            }
        }

        updateListAsync();
    }

    private Action<Bookmark> onItemClick;

    public void setOnItemClick(Action<Bookmark> action) {
        onItemClick = action;
    }

    private Func<Integer> onGetPlayerPosition;

    public void setOnGetPlayerPosition(Func<Integer> invoker) {
        onGetPlayerPosition = invoker;
    }

    /**
     * Volatile so that worker threads and the UI thread see each other's writes without the lock.
     * It stays true for the span of one create, update or delete request.
     */
    private volatile boolean isBusy;

    private boolean isDisabled() {
        return isBusy || bookmarkBindingModel.getIsLoading();
    }

    private void updateListAsync() {
        new Thread(this::updateList).start();
    }

    private void updateList() {
        // Without a course there is nothing to load. The course is read before the lock and read
        // again below.
        if (course == null) {
            return;
        }
        // Checked and set under the lock, so two loads started together do not both run.
        synchronized (this) {
            if (isDisabled()) {
                return;
            }

            bookmarkBindingModel.setIsLoading(true);
        }

        // The course is captured once, before the request. The reference comparison after the
        // request tells whether setCourse replaced it meanwhile.
        final Course loadingCourse = course;
        final String url = UrlProvider.Url_Server + "/api/bookmark/course/" + loadingCourse.id;
        HttpClient httpClient = HttpClientFactory.CreateDefaultAuthorizationHttpClient();
        HttpResponseMessage responseMessage = httpClient.get(url);
        // The list is cleared whatever the result, so a failed fetch shows the empty message
        // rather than old rows. The bound list changes on the main thread only.
        ThreadHelper.runOnMainThread(this.getContext(), () -> {
            controlBookmarkBinding.elementList.resetEditMode(true);
            controlBookmarkBinding.elementList.bookmarkList.clear();
        });
        synchronized (this) {
            bookmarkBindingModel.setIsLoading(false);
        }
        // Example: a load for course A is running when setCourse(B) arrives. B is stored and
        // setCourse returns because loading is set. A's load then sees B, discards its response
        // and calls updateList again on this same thread for B.
        if (loadingCourse != course) {
            updateList();
            return;
        }
        // On a failed status the list stays empty, since it was cleared above, and the empty
        // message is shown.
        if (!responseMessage.isSuccessStatusCode()) {
            ThreadHelper.runOnMainThread(this.getContext(), () -> {
                controlBookmarkBinding.elementList.adapter.notifyDataSetChanged();
                toggleEmptyMessage();
            });
            return;
        }

        // A TypeToken carries the generic List<Bookmark> type to readAs.
        List<Bookmark> bookmarks = responseMessage.readAs(new TypeToken<List<Bookmark>>() {
        }.getType());
        if (bookmarks == null || bookmarks.size() == 0) {
            ThreadHelper.runOnMainThread(this.getContext(), () -> {
                controlBookmarkBinding.elementList.adapter.notifyDataSetChanged();
                toggleEmptyMessage();
            });
            return;
        }
        // 按时间顺序排列
        Collections.sort(bookmarks, (x, y) -> x.Bookmark_Position - y.Bookmark_Position);
        ThreadHelper.runOnMainThread(this.getContext(), () -> {
            controlBookmarkBinding.elementList.bookmarkList.addAll(bookmarks);
            controlBookmarkBinding.elementList.adapter.notifyDataSetChanged();
            toggleEmptyMessage();
        });
    }

    private void removeEmptyBookmark() {
        // Rows with no id or an id of 0 or less are unsaved ones. Removing them before an add
        // means a new row replaces any earlier unsaved one. The removal runs on the calling
        // thread, and only the notification is posted.
        List<Bookmark> emptyBookmarks = Linq.where(controlBookmarkBinding.elementList.bookmarkList, m -> m == null || m.Bookmark_Id <= 0);
        if (emptyBookmarks == null || emptyBookmarks.size() == 0) {
            return;
        }
        for (Bookmark bookmark : emptyBookmarks) {
            controlBookmarkBinding.elementList.bookmarkList.remove(bookmark);
        }

        ThreadHelper.runOnMainThread(this.getContext(), () -> {
            controlBookmarkBinding.elementList.adapter.notifyDataSetChanged();
            toggleEmptyMessage();
        });
    }

    private void toggleEmptyMessage() {
        // This changes view visibility, so each caller shown runs it on the main thread or from a
        // click handler.
        controlBookmarkBinding.elementListEmptyMessage.setVisibility(controlBookmarkBinding.elementList.bookmarkList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void createOrUpdateBookmarkAsync(boolean isNew, Bookmark bookmark, String description) {
        // isBusy is checked here, again at the start of createOrUpdateBookmark, and finally under
        // the lock. The early checks skip needless work, and the locked check decides.
        if (isBusy) {
            return;
        }
        new Thread(() -> createOrUpdateBookmark(isNew, bookmark, description)).start();
    }

    private void createOrUpdateBookmark(boolean isNew, Bookmark bookmark, String description) {
        if (isBusy) {
            return;
        }
        // Without a login the submit is dropped with no message.
        if (!AccountManager.getInstance().hasLoggedIn()) {
            return;
        }

        // Position 0 is refused here as in the add handler, so a row with position 0 is never
        // sent.
        if (bookmark.Bookmark_Position == 0) {
            DialogHelper.alert(this.getContext(), "无法在位置0添加书签");
            return;
        }

        BookmarkViewModel model = new BookmarkViewModel();
        this.copyPropertiesToViewModel(bookmark, model);
        model.Bookmark_Description = description;
        if (isNew) {
            // A new bookmark goes out with a null id instead of the local marker 0.
            model.Bookmark_Id = null;
        }

        // Checked and set under the lock, so a second quick submit does not send the bookmark again.
        synchronized (this) {
            if (isBusy) {
                return;
            }
            isBusy = true;
        }
        HttpResponseMessage responseMessage;
        HttpClient httpClient = HttpClientFactory.CreateDefaultAuthorizationHttpClient();
        String url = UrlProvider.Url_Server + "/api/bookmark/course";
        if (isNew) {
            responseMessage = httpClient.postAsJson(url, model);
        } else {
            responseMessage = httpClient.putAsJson(url, model);
        }
        // On success the submitted description is copied back to the row object. For a new row,
        // the server's id, creation date and user name are copied in, so the row stops counting as
        // unsaved.
        if (responseMessage.isSuccessStatusCode()) {
            bookmark.Bookmark_Description = model.Bookmark_Description;
            if (isNew) {
                Bookmark newBookmark = responseMessage.readAs(Bookmark.class);
                if (newBookmark == null) {
                    ThreadHelper.runOnMainThread(this.getContext(), () -> controlBookmarkBinding.elementList.resetEditMode(true));
                    // isBusy must be cleared before updateList, because updateList returns at once
                    // while isDisabled() is true. The reload then fetches the row from the server.
                    isBusy = false;
                    updateList();
                    return;
                }
                bookmark.setBookmark_Id(newBookmark.Bookmark_Id);
                bookmark.setBookmark_CreationDate(newBookmark.Bookmark_CreationDate);
                bookmark.setUserName(newBookmark.UserName);
            }
            ThreadHelper.runOnMainThread(this.getContext(), () -> {
                // The new row was appended at the end, so the list is re-sorted by position, on
                // the main thread like every change of the bound list.
                if (isNew) {
                    sortBookmarkList();
                }
                controlBookmarkBinding.elementList.resetEditMode(true);
                controlBookmarkBinding.elementList.adapter.notifyDataSetChanged();
                toggleEmptyMessage();
            });
        } else {
            // On failure the server's error is shown, and the row keeps its local state and edit
            // mode.
            DialogHelper.alert(this.getContext(), responseMessage.getErrorMessage());
        }

        // Cleared on both the success and the failure path.
        isBusy = false;
    }

    private void sortBookmarkList() {
        Collections.sort(controlBookmarkBinding.elementList.bookmarkList, (a, b) -> a.Bookmark_Position - b.Bookmark_Position);
    }

    private void copyPropertiesToViewModel(Bookmark bookmark, BookmarkViewModel model) {
        model.Bookmark_Description = bookmark.Bookmark_Description;
        model.Bookmark_Id = bookmark.Bookmark_Id;
        model.Bookmark_Position = bookmark.Bookmark_Position;
        model.Course_Id = bookmark.Course_Id;
    }

    private void addButtonClickHandler() {

        if (course == null) {
            return;
        }

        // The player position is in milliseconds and is turned into whole seconds. Example: 12345
        // gives 12. Anything under 1000, or no position callback at all, gives 0, which is
        // refused.
        Integer position = onGetPlayerPosition == null ? 0 : (onGetPlayerPosition.invoke() / 1000);
        if (position == 0) {
            DialogHelper.alert(this.getContext(), "无法在位置0添加书签");
            return;
        }

        removeEmptyBookmark();
        controlBookmarkBinding.elementList.resetEditMode(false);

        Bookmark bookmark = new Bookmark();
        bookmark.Bookmark_Id = 0;
        bookmark.Bookmark_Position = position;
        bookmark.Course_Id = this.course.id;

        controlBookmarkBinding.elementList.bookmarkList.add(bookmark);

        // index is the new size, so the row sits at index - 1. Example: 3 rows plus the new one
        // gives size 4 and an insert at 3. Because a row was just added, index is at least 1, so
        // the new row's id 0 is always activated.
        final int index = controlBookmarkBinding.elementList.bookmarkList.size();
        controlBookmarkBinding.elementList.adapter.notifyItemInserted(index - 1);

        toggleEmptyMessage();

        if (index > 0) {
            controlBookmarkBinding.elementList.activateBookmark(bookmark.Bookmark_Id);
        }
    }

    private void deleteBookmarkAsync(Bookmark bookmark) {
        new Thread(() -> deleteBookmark(bookmark)).start();
    }

    private void deleteBookmark(Bookmark bookmark) {
        // An unsaved row exists only locally, so it is removed without a server call or a login
        // check.
        if (bookmark.Bookmark_Id == 0) {
            removeBookmark(bookmark);
            return;
        }

        if (!AccountManager.getInstance().hasLoggedIn()) {
            return;
        }

        // The busy flag blocks the other handlers while the delete request runs, and it is cleared
        // whatever the status.
        isBusy = true;
        HttpClient httpClient = HttpClientFactory.CreateDefaultAuthorizationHttpClient();
        HttpResponseMessage responseMessage = httpClient.delete(UrlProvider.Url_Server + "/api/bookmark/" + bookmark.Bookmark_Id);
        if (responseMessage.isSuccessStatusCode()) {
            removeBookmark(bookmark);
        } else {
            DialogHelper.alert(this.getContext(), responseMessage.getErrorMessage());
        }

        isBusy = false;
    }

    /**
     * The row is found by indexOf on the main thread, so a row that is already gone is skipped
     * without notifying the adapter.
     */
    private void removeBookmark(final Bookmark removeBookmark) {
        ThreadHelper.runOnMainThread(this.getContext(), () -> {
            // The index is taken on the main thread, where the list changes, and reused for
            // notifyItemRemoved.
            final int index = controlBookmarkBinding.elementList.bookmarkList.indexOf(removeBookmark);
            if (index <= -1) {
                return;
            }

            controlBookmarkBinding.elementList.bookmarkList.remove(index);
            controlBookmarkBinding.elementList.adapter.notifyItemRemoved(index);
            toggleEmptyMessage();
        });
    }
}
