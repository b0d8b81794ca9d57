/*
 * Shows the user's courses filtered by a category picked from two levels: parents and their
 * categories. Navigating to this panel's destination loads category parents on a background thread
 * through UserCourseCategoryProvider. On success it puts an "all subjects" entry at the front of
 * each parent's list, selects the first parent and its first category, then searches
 * UserCourseProvider with a view model built from that selection. The refresh button and picks in
 * Window_Category start the same loads. The loading flags in OnlineClassBindingModel block input
 * while either load runs, and after each load a 5 s timer shows the empty-course message if the
 * list is still empty.
 */
package com.lorvaro.eschool.partialcontrols;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.lorvaro.eschool.Action;
import com.lorvaro.eschool.R;
import com.lorvaro.eschool.data.CourseCategory;
import com.lorvaro.eschool.data.CourseCategoryParent;
import com.lorvaro.eschool.data.DataHandler;
import com.lorvaro.eschool.data.UserCourse;
import com.lorvaro.eschool.data.UserCourseCategoryProvider;
import com.lorvaro.eschool.data.UserCourseProvider;
import com.lorvaro.eschool.databinding.PartialOnlineclassBinding;
import com.lorvaro.eschool.models.DataSourceTypes;
import com.lorvaro.eschool.models.binding.OnlineClassBindingModel;
import com.lorvaro.eschool.models.binding.PanelBindingModel;
import com.lorvaro.eschool.models.viewmodels.UserCourseSearchForUserViewModel;
import com.lorvaro.eschool.windows.Window_Category;

import java.util.ArrayList;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

public class OnlineClass extends LinearLayout {
    /**
     * Set when the first category load starts; reset() clears it when the already active menu is
     * entered again.
     */
    private boolean updated = false;
    /**
     * Replaced each time the timer is started and cancelled when a load begins, so the empty
     * message is never shown while a load is still running.
     */
    private Timer _emptyCourseMessageTimer;
    /**
     * Created on the first selector click and reused afterwards, so its category listener is
     * registered only once.
     */
    private Window_Category windowCategory;
    private final Action<String> onPanelNavigatingCallback =
            this::onPanelNavigatingHandler;

    private final PartialOnlineclassBinding _partialOnlineclassBinding;

    /**
     * Holds the category parents, the current selection, the loaded courses, both loading flags
     * and the visibility of the empty message; the layout binds to it and both worker threads
     * write to it.
     */
    private final OnlineClassBindingModel _onlineClassBindingModel;

    public OnlineClass(final Context context, @Nullable final AttributeSet attrs) {
        super(context, attrs);

        _partialOnlineclassBinding =
                DataBindingUtil.inflate(LayoutInflater.from(context),
                        R.layout.partial_onlineclass,
                        OnlineClass.this,
                        true);

        _onlineClassBindingModel = new OnlineClassBindingModel();
        _partialOnlineclassBinding.setBindingModel(_onlineClassBindingModel);

        initBindingModel();

        initWindowCategory();
    }

    private void initBindingModel() {
        // The refresh button reloads categories with false and true as localEnable and
        // remoteEnable.
        _onlineClassBindingModel.addRefreshListBtnClickListener(view -> {
            if (!acceptUserInput()) return;

            updateCategoryWithNewThread(false
                    , true);
        });
    }

    private void initWindowCategory() {
        _onlineClassBindingModel.addSelectCategoryBtnClickListener((view) -> {
            if (!acceptUserInput()) return;

            if (windowCategory == null) {
                windowCategory = new Window_Category(OnlineClass.this.getContext());
                // Finds the parent whose id equals the clicked category's parent id. If there are
                // no parents or none matches, the click is ignored and the window stays open.
                // Otherwise it stores the selection, closes the window and searches courses with
                // both flags true.
                windowCategory.addCategoryClickListener((category) -> {
                    if (_onlineClassBindingModel.getCategoryParents() == null || _onlineClassBindingModel.getCategoryParents().length == 0) {
                        return;
                    }
                    CourseCategoryParent parent = null ;
                    for (CourseCategoryParent item : _onlineClassBindingModel.getCategoryParents()) {
                        if (category.getParentId().intValue()==item.id){
                            parent = item;
                            break;
                        }
                    }
                    if (parent == null) {
                        return;
                    }

                    _onlineClassBindingModel.setSelectedCategoryParent(parent);
                    _onlineClassBindingModel.setSelectedCategory((CourseCategory) category);
                    windowCategory.dismiss();

                    updateUserCoursesWithNewThread(true
                            , true);

                });
            }

            // The window gets the current parents and selection each time it opens, so it reflects
            // the latest load.
            windowCategory.setCategories(_onlineClassBindingModel.getCategoryParents());
            windowCategory.setSelectedCategoryParent(_onlineClassBindingModel.getSelectedCategoryParent());
            windowCategory.setSelectedCategory(_onlineClassBindingModel.getSelectedCategory());
            windowCategory.showAtLocation(OnlineClass.this,
                    Gravity.NO_GRAVITY,
                    0,
                    0);
        });
    }

    public void setPanelBindingModel(final PanelBindingModel value) {
        final PanelBindingModel oldValue = _partialOnlineclassBinding.getPanelBindingModel();
        if (oldValue != null) oldValue.removeOnNavigatingListener(onPanelNavigatingCallback);

        _partialOnlineclassBinding.setPanelBindingModel(value);
        if (value != null) value.addOnNavigatingListener(onPanelNavigatingCallback);
    }

    /**
     * False while categories or courses are loading, or while the view is disabled. It guards the
     * refresh button, the selector and navigation.
     */
    public boolean acceptUserInput() {
        return
                !_onlineClassBindingModel.getCategoryIsLoading()
                        && !_onlineClassBindingModel.getUserCourseIsLoading()
                        && isEnabled();
    }

    private void onPanelNavigatingHandler(final String destination) {
        //只接受 “网络课堂” 参数。其它丢弃
        if (!Objects.equals(destination, "网络课堂")) return;
        // A navigation event that arrives during a load is dropped, so no reload happens after
        // that load ends.
        if (!acceptUserInput()) return;

        final PanelBindingModel bindingModel = _partialOnlineclassBinding.getPanelBindingModel();
        if (bindingModel != null) {
            if (Objects.equals(destination, bindingModel.getActiveMenu())) {
                //再次进入当前菜单时重置，以便重新加载
                reset();
            }
        }

        //只更新一次
        updateOnce();
    }

    /**
     * Clears the flag, the selection and the course list so updateOnce reloads from scratch. The
     * category parents themselves are kept until the new result replaces them.
     */
    private void reset() {
        updated = false;
        _onlineClassBindingModel.setSelectedCategoryParent(null);
        _onlineClassBindingModel.setSelectedCategory(null);
        _onlineClassBindingModel.setUserCourses(null);
    }

    private void updateOnce() {
        if (updated)
            return;
        updated = true;

        updateCategoryWithNewThread(true, true);
    }

    private void updateCategoryWithNewThread(boolean localEnable, boolean remoteEnable) {
        new Thread(() -> updateCategory(localEnable, remoteEnable)).start();
    }

    /**
     * Runs on a worker thread. On success it picks the default selection and then calls
     * updateUserCourses directly on the same thread. Finally clears the category flag and restarts
     * the empty-message timer.
     */
    private void updateCategory(boolean localEnable, boolean remoteEnable) {
        _onlineClassBindingModel.setCategoryIsLoading(true);
        stopEmptyCourseMessageTimer();

        UserCourseCategoryProvider.getInstance().get(localEnable, remoteEnable, new DataHandler<CourseCategoryParent[]>() {
            @Override
            public void Success(Integer statusCode, CourseCategoryParent[] data, DataSourceTypes source) {
                // An empty result clears both the parents and the selection, so the course search
                // that follows is sent with no parent or category id.
                if (data == null || data.length == 0) {
                    _onlineClassBindingModel.setCategoryParents(null);
                    _onlineClassBindingModel.setSelectedCategoryParent(null);
                    _onlineClassBindingModel.setSelectedCategory(null);
                } else {
                    //为每个大类插入 “<全部科目>” 小类
                    insertAllCategory(data);

                    _onlineClassBindingModel.setCategoryParents(data);
                    //默认选中第一个大类
                    _onlineClassBindingModel.setSelectedCategoryParent(data[0]);

                    // Because insertAllCategory has just put the all-subjects entry (id -1) at
                    // index 0, the default selection covers all courses of the first parent.
                    if (data[0].Categories != null && data[0].Categories.size() > 0) {
                        _onlineClassBindingModel.setSelectedCategory(data[0].Categories.get(0)); //第一个小类作为默认选中项
                    }else{
                        _onlineClassBindingModel.setSelectedCategory(new CourseCategory(){{
                            id = -1;
                            bigid = data[0].id; //如果总类别下面没有小类， 就默认选中总类别的所有课程
                        }});
                    }
                }

                // Courses are loaded from the same side the categories came from. Database
                // categories give (true, false); any other source gives (false, true).
                boolean fromDatabase = source == DataSourceTypes.Database;
                //更新课程
                updateUserCourses(fromDatabase, !fromDatabase);
            }

            @Override
            public void Finally(DataSourceTypes source) {
                _onlineClassBindingModel.setCategoryIsLoading(false);
                startEmptyCourseMessageTimer();
            }
        });
    }

    /**
     * Changes the parents' lists in place. Each parent gets an entry with id -1, its own id as
     * bigid and the all-subjects name at index 0; a null list is first replaced with an empty one.
     */
    private void insertAllCategory(CourseCategoryParent[] parents) {
        for (CourseCategoryParent item : parents) {
            if (item.Categories == null) {
                item.Categories = new ArrayList<>();
            }
            //每个大类的小类列表最前面都有一个小类别 “<全部科目>”
            item.Categories.add(0, new CourseCategory() {{
                id = -1;
                bigid = item.id;
                name = "<全部科目>";
            }});
        }
    }

    private void updateUserCoursesWithNewThread(boolean localEnable, boolean remoteEnable) {
        new Thread(() -> updateUserCourses(localEnable, remoteEnable)).start();
    }

    /**
     * Sets CategoryParent_Id from the selected parent, and Category_Id only for a real category.
     * Example: parent 3 with the all-subjects entry selected sends only CategoryParent_Id = 3, so
     * the search spans the whole parent.
     */
    private void updateUserCourses(boolean localEnable, boolean remoteEnable) {
        _onlineClassBindingModel.setUserCourseIsLoading(true);
        stopEmptyCourseMessageTimer();

        final UserCourseSearchForUserViewModel viewModel = new UserCourseSearchForUserViewModel();
        if (_onlineClassBindingModel.getSelectedCategoryParent() != null) {
            viewModel.CategoryParent_Id = _onlineClassBindingModel.getSelectedCategoryParent().id;
        }
        CourseCategory selectedCategory = _onlineClassBindingModel.getSelectedCategory();
        if (selectedCategory!=null&&selectedCategory.id != -1) { //如果不是“全部科目”，就显示选中的小类别
            viewModel.Category_Id = selectedCategory.id;
        }

        //搜索课程列表
        UserCourseProvider.getInstance().search(viewModel, localEnable, remoteEnable, new DataHandler<UserCourse[]>() {
            @Override
            public void Success(Integer statusCode, UserCourse[] data, DataSourceTypes source) {
                //返回UserCourse有可能没有Category Name有可能没有
                setUserCourseCategory(data);
                _onlineClassBindingModel.setUserCourses(data);
            }

            @Override
            public void Finally(DataSourceTypes source) {
                _onlineClassBindingModel.setUserCourseIsLoading(false);
                startEmptyCourseMessageTimer();
            }
        });
    }

    /**
     * Joins every parent's categories into one list and gives each course the category whose id
     * equals its Course.smallid. Example: smallid 12 links to the category with id 12. Courses
     * without a Course, an empty input or missing parents leave everything unchanged.
     */
    private void setUserCourseCategory(UserCourse[] userCourses) {
        if (userCourses == null || userCourses.length == 0)
            return;

        CourseCategoryParent[] categoryParents = _onlineClassBindingModel.getCategoryParents();
        if (categoryParents == null) return;

        final ArrayList<CourseCategory> categories = new ArrayList<>();
        for (CourseCategoryParent item : categoryParents) {
            if (item.Categories == null) continue;

            categories.addAll(item.Categories);
        }

        for (UserCourse item : userCourses) {
            if (item.Course == null) continue;

            for (CourseCategory category : categories) {
                if (item.Course.smallid == category.id) {
                    item.Course.Category = category;
                }
            }
        }
    }

    /**
     * Cancelling an already cancelled Timer does nothing, so this is harmless when no message is
     * pending.
     */
    private void stopEmptyCourseMessageTimer() {
        if (_emptyCourseMessageTimer != null) {
            _emptyCourseMessageTimer.cancel();
        }
    }

    /**
     * Hides the message first and then schedules the check only when the list is empty. The check
     * runs once on the Timer's own thread after 5000 ms.
     */
    private void startEmptyCourseMessageTimer() {
        if (_emptyCourseMessageTimer != null) {
            _emptyCourseMessageTimer.cancel();
        }

        _onlineClassBindingModel.setEmptyCourseMessageVisible(false);
        if (_onlineClassBindingModel.getUserCourses() == null || _onlineClassBindingModel.getUserCourses().length == 0) {
            _emptyCourseMessageTimer = new Timer();

            //启动一个等待时间 时间默认为5s 等待加载结束后得到课程。
            _emptyCourseMessageTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    //取消计时器
                    if (_emptyCourseMessageTimer != null) {
                        // The task is one-shot, so cancelling here lets the Timer's background
                        // thread end.
                        _emptyCourseMessageTimer.cancel();
                    }

                    //5s 后仍然没有课程，就显示空课程提示。
                    if (_onlineClassBindingModel.getUserCourses() == null || _onlineClassBindingModel.getUserCourses().length == 0) {
                        _onlineClassBindingModel.setEmptyCourseMessageVisible(true);
                    }
                }
            }, 5_000);
        }
    }
}
