/*
 * Shows the online exam list as a panel view: it loads categories, picks a default, searches exams
 * in the selected category and fills a RecyclerView with ExamItemAdapter rows. Loading starts when
 * the panel navigates to this view's title, or when the refresh button is pressed. Categories load
 * on a background thread; updateList runs inside their Success callback, and its own Success
 * stores the exams, builds the adapter on the main thread and fetches which exams are favorites.
 * Refresh, navigation and the category button do nothing while isLoading is set. Category picks
 * from the popup and favorite toggles rerun the search or the favorite lookup on new threads.
 */
package com.lorvaro.eschool.partialcontrols;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.google.gson.reflect.TypeToken;
import com.lorvaro.eschool.Action;
import com.lorvaro.eschool.App;
import com.lorvaro.eschool.R;
import com.lorvaro.eschool.data.Category;
import com.lorvaro.eschool.data.DataHandler;
import com.lorvaro.eschool.data.ExamBase;
import com.lorvaro.eschool.data.ExamCategoryProvider;
import com.lorvaro.eschool.data.ExamProvider;
import com.lorvaro.eschool.databinding.PartialExamListBinding;
import com.lorvaro.eschool.manager.ExamManager;
import com.lorvaro.eschool.models.DataSourceTypes;
import com.lorvaro.eschool.models.ICategory;
import com.lorvaro.eschool.models.binding.ExamListBindingModel;
import com.lorvaro.eschool.models.binding.PanelBindingModel;
import com.lorvaro.eschool.models.viewmodels.ExamSearchViewModel;
import com.lorvaro.eschool.net.HttpClientFactory;
import com.lorvaro.eschool.net.HttpResponseMessage;
import com.lorvaro.eschool.utility.Linq;
import com.lorvaro.eschool.utility.ThreadHelper;
import com.lorvaro.eschool.windows.Window_Category;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

public class ExamList extends LinearLayout {

    private final PartialExamListBinding _partialExamListBinding;
    final ExamListBindingModel _examListBindingModel;
    private ExamBase[] _examList;

    /**
     * The layout is inflated and attached to this view. The refresh listener and the
     * category-button listener are registered on the binding model before any data is loaded.
     */
    public ExamList(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        _partialExamListBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.partial_exam_list, this, true);
        _examListBindingModel = new ExamListBindingModel();
        _partialExamListBinding.setBindingModel(_examListBindingModel);
        _partialExamListBinding.elementList.setLayoutManager(new LinearLayoutManager(context));
        _examListBindingModel.addRefreshListBtnClickListener(v->{
            if (_examListBindingModel.getIsLoading())
                return;
            updateCategoryAsync();
        });
        initWindowCategory();
    }

    /**
     * Moves the navigating listener from the previous panel model to the new one, so this view
     * stops reacting to a panel it no longer belongs to; passing null only detaches it.
     */
    public void setBindingModel(PanelBindingModel bindingModel) {
        PanelBindingModel bm = _partialExamListBinding.getPanelBindingModel();
        if (bm != null){
            bm.removeOnNavigatingListener(onPanelNavigatingCallback);
        }
        _partialExamListBinding.setPanelBindingModel(bindingModel);
        if (bindingModel != null) {
            bindingModel.addOnNavigatingListener(onPanelNavigatingCallback);
        }
    }

    /**
     * Set by updateOnce so that repeated navigations to this panel do not reload. It is cleared
     * when navigation targets the menu that is already active, so choosing it again forces a
     * reload.
     */
    private boolean updated;

    /**
     * Kept in a field so the same instance can be removed in setBindingModel; a new lambda would
     * not match the one that was registered.
     */
    private final Action<String> onPanelNavigatingCallback =
            s -> onPanelNavigatingHandler(s);

    private void onPanelNavigatingHandler(String title){
        // Only navigation to this panel's fixed title string triggers loading.
        if (!Objects.equals(title, "在线题库"))
            return;
        if (_examListBindingModel.getIsLoading())
            return;
        PanelBindingModel bm = _partialExamListBinding.getPanelBindingModel();
        if (bm != null){
            if (Objects.equals(title, bm.getActiveMenu())){
                updated = false;
            }
        }
        updateOnce();
    }

    private void updateOnce(){
        if (updated) return;
        updated = true;
        updateCategoryAsync();
    }

    private void updateCategoryAsync(){
        // The first category load reads from the remote source only, not from the database.
        new Thread(()->updateCategory(false, true)).start();
    }

    private void updateCategory(boolean from_database, boolean from_remote){
        _examListBindingModel.setIsLoading(true);
        ExamCategoryProvider.getInstance().get(from_database, from_remote, new DataHandler<Category[]>() {
            @Override
            public void Success(Integer requestCode, Category[] categories, DataSourceTypes dataSourceType) {
                // The default selection is the first top-level category and its first child, or no
                // child if it has none.
                if (categories != null && categories.length != 0) {
                    Category[] nested = nestCategories(categories);
                    _examListBindingModel.setCategories(nested);
                    ICategory parentCategory = nested[0];
                    _examListBindingModel.setSelectedCategoryParent(parentCategory);
                    if (parentCategory.getChildren() != null && parentCategory.getChildren().size() != 0) {
                        _examListBindingModel.setSelectedCategory(parentCategory.getChildren().get(0));
                    }else{
                        _examListBindingModel.setSelectedCategory(null);
                    }
                }else{
                    _examListBindingModel.setCategories(null);
                    _examListBindingModel.setSelectedCategory(null);
                }
                // Exams come from the same source as the categories: a database result searches
                // the database only, and any other source type searches remotely.
                boolean fromDatabase = dataSourceType == DataSourceTypes.Database;
                updateList(fromDatabase, !fromDatabase);
            }

            @Override
            public void Finally(DataSourceTypes dataSourceType) {
                _examListBindingModel.setIsLoading(false);
            }
        });
    }

    private void updateListAsync(boolean from_database, boolean from_remote){
        new Thread(()->updateList(from_database, from_remote)).start();
    }

    /**
     * CategoryChildren is always set; Category_Id stays at its default when no category is
     * selected.
     */
    private void updateList(boolean from_database, boolean from_remote){
        ExamSearchViewModel vm = new ExamSearchViewModel();
        vm.CategoryChildren = true;
        if (_examListBindingModel.getSelectedCategory() != null)
            vm.Category_Id = _examListBindingModel.getSelectedCategory().getCategoryId();
        _examListBindingModel.setIsLoading(true);
        ExamProvider.getInstance().search(vm, from_database, from_remote, new DataHandler<ExamBase[]>() {
            @Override
            public void Success(Integer requestCode, ExamBase[] examBases, DataSourceTypes dataSourceType) {
                // Kept so updateFavoriteIdList can send the ids of the exams now shown.
                _examList = examBases;
                updateListElement(examBases);
                // The favorite lookup makes an HTTP call, so it runs on its own thread instead of
                // inside this callback.
                updateFavoriteIdListAsync();
            }

            @Override
            public void Finally(DataSourceTypes dataSourceType) {
                _examListBindingModel.setIsLoading(false);
            }
        });
    }

    private void updateListElement(ExamBase[] examList) {
        // A null or empty result clears the rows by removing the adapter.
        if (examList == null || examList.length == 0){
            ThreadHelper.runOnMainThread(getContext(), ()->{
                _partialExamListBinding.elementList.setAdapter(null);
            });
            return;
        }
        // Arrays.asList wraps the array without copying, so the adapter holds the same ExamBase
        // objects as _examList.
        List<ExamBase> source = Arrays.asList(examList);
        // The adapter is built and set on the main thread because RecyclerView may only be changed
        // there.
        ThreadHelper.runOnMainThread(getContext(), ()->{
            ExamItemAdapter adapter = new ExamItemAdapter(this, source, R.layout.item_exam);
            _partialExamListBinding.elementList.setAdapter(adapter);
        });
    }

    /**
     * Opens the exam page at a path built from Exam_Id, e.g. Exam_Id 42 gives /tk/sj/42; without a
     * panel binding model, only a warning is logged.
     */
    final void onItemClick(ExamBase exam){
        if (_partialExamListBinding.getPanelBindingModel() == null) {
            App.LoggerProvider().create(this).logWarning("控制面板绑定模型不应为空");
            return;
        }
        _partialExamListBinding.getPanelBindingModel().startBrowser(getContext(), "/tk/sj/" + exam.Exam_Id, false, true, "/tk");
    }

    final void onFavoriteBtnClick(ExamBase exam){
        // The new state is the opposite of the current one: an exam missing from the id list, or
        // any exam when the list is null, is set as a favorite, and one already in it is unset.
        // The id list is then reloaded so onFavoriteBtnClick reads the server's state next time.
        List<Integer> favoriteIds = _examListBindingModel.favoriteIdList.get();
        boolean favorite = favoriteIds == null || !favoriteIds.contains(exam.Exam_Id);
        new Thread(()->{
            ExamManager.getInstance().setFavorite(exam.Exam_Id, null, favorite);
            updateFavoriteIdList();
        }).start();
    }

    /**
     * Builds a two-level tree in one pass over the input order. A category with a parent id goes
     * under a top-level category seen earlier whose id matches with ==, so a child listed before
     * its parent, or whose parent is itself a child, is dropped. E.g. [A(id 1), B(parent 1),
     * C(parent 2)] returns [A] with A.Children = [B], and C is left out. Children lists are added
     * to the input objects in place.
     */
    private Category[] nestCategories(Category[] categories){
        List<Category> topLevel = new ArrayList<>();
        for (Category category : categories) {
            if (category.getParentId() != null){
                Category parent = null;
                for (Category candidate: topLevel) {
                    if (category.getParentId() == candidate.getCategoryId()){
                        parent = candidate;
                        break;
                    }
                }
                if (parent == null) continue;
                if (parent.Children == null)
                    parent.Children = new ArrayList<>();
                parent.Children.add(category);
            } else {
                topLevel.add(category);
            }
        }
        return topLevel.toArray(new Category[0]);
    }

    private Window_Category windowCategory;

    /**
     * The popup is created on the first click and reused; each opening copies the current
     * categories and selection into it.
     */
    private void initWindowCategory(){
        _examListBindingModel.addSelectCategoryBtnClickListener(v->{
            if (_examListBindingModel.getIsLoading())
                return;
            if (_examListBindingModel.getCategories() == null || _examListBindingModel.getCategories().length == 0)
                return;
            if (windowCategory == null){
                windowCategory = new Window_Category(getContext());
                windowCategory.addCategoryClickListener(category -> {
                    if (_examListBindingModel.getCategories() == null || _examListBindingModel.getCategories().length == 0)
                        return;
                    // Finds the picked category's top-level parent by id among the nested
                    // categories; the result is null if none matches.
                    ICategory parentCategory = Linq.firstOrDefault(_examListBindingModel.getCategories(),
                            c-> c.getCategoryId() == category.getParentId());
                    _examListBindingModel.setSelectedCategoryParent(parentCategory);
                    _examListBindingModel.setSelectedCategory(category);
                    windowCategory.dismiss();
                    // After a pick, only the exam search reruns, from the remote source and on a
                    // new thread; categories are not reloaded.
                    updateListAsync(false, true);
                });
            }
            ICategory[] categories = _examListBindingModel.getCategories();
            windowCategory.setCategories(categories);
            windowCategory.setSelectedCategoryParent(_examListBindingModel.getSelectedCategoryParent());
            windowCategory.setSelectedCategory(_examListBindingModel.getSelectedCategory());
            windowCategory.showAtLocation(this, Gravity.NO_GRAVITY, 0, 0);
        });
    }

    private void updateFavoriteIdListAsync(){
        new Thread(this::updateFavoriteIdList).start();
    }

    private void updateFavoriteIdList(){
        // With no exams, the favorite list is cleared and no request is made.
        if (_examList == null || _examList.length == 0) {
            _examListBindingModel.favoriteIdList.set(null);
            return;
        }
        // The ids of all shown exams go out in one POST. The response is read as a list of
        // integers that replaces favoriteIdList, which onFavoriteBtnClick checks with contains.
        List<Integer> ids = Linq.select(_examList, e -> e.Exam_Id);
        HttpResponseMessage message = HttpClientFactory.CreateDefaultAuthorizationHttpClient()
                .postAsJson("https://exam.example/api/examRecord/IsFavorite/exam", ids);
        // On an unsuccessful status, the previous favorite list is kept.
        if (!message.isSuccessStatusCode())
            return;
        List<Integer> list = message.readAs(new TypeToken<List<Integer>>(){}.getType());
        _examListBindingModel.favoriteIdList.set(list);
    }

}
