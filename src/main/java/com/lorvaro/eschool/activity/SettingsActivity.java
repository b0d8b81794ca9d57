/*
 * Edits a working copy of the current app settings through data binding. Each property change
 * copies the working copy back into the shared current settings and saves it. It can also clear
 * the course cache on a worker thread after confirmation, and open the system directory picker for
 * the cache folder. The activity itself is the binding model, so the layout reaches getAppSettings
 * and getVersion through it.
 */
package com.lorvaro.eschool.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.Observable;
import android.os.Bundle;
import android.view.View;

import com.lorvaro.eschool.R;
import com.lorvaro.eschool.databinding.ActivitySettingsBinding;
import com.lorvaro.eschool.manager.AppSettingsManager;
import com.lorvaro.eschool.manager.CourseCacheManager;
import com.lorvaro.eschool.models.AppSettings;
import com.lorvaro.eschool.utility.DialogHelper;

public class SettingsActivity extends AppToolBarActivity {

    /**
     * Request code that marks the cache-directory pick passed to startActivityForResult.
     */
    private static final int SelectDirectoryCode_Cache = 1;
    private ActivitySettingsBinding _activitySettingsBinding;
    private AppSettings appSettings;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Bound edits land in this copy first, and the callback then pushes each change into
        // AppSettings.Current().
        appSettings = new AppSettings();
        appSettings.copyData(AppSettings.Current());
        appSettings.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                ((AppSettings) AppSettings.Current()).copyData(appSettings);
                // Saves synchronously on whichever thread changed the property.
                AppSettingsManager.getInstance().saveAppSettings(appSettings);
            }
        });
        _activitySettingsBinding = DataBindingUtil.inflate(
                getLayoutInflater(),
                R.layout.activity_settings,
                null,
                true);
        _activitySettingsBinding.setBindingModel(this);
        setContentView(_activitySettingsBinding.getRoot());
    }

    public AppSettings getAppSettings() {
        return appSettings;
    }

    /**
     * After confirmation the cache is deleted on a new thread. The completion alert is shown even
     * if some files were in use and stayed on disk.
     */
    public void clearCacheBtnClickHandler(View view) {
        DialogHelper.confirm(this, "确定要清空课件缓存吗？", () -> {
            Thread thread = new Thread(() -> {
                CourseCacheManager.getInstance().deleteAll();
                DialogHelper.alert(this, "操作完成！如果仍有缓存未被删除，可能是因为文件正在被使用，请待文件空闲后再重新执行此操作。");
            });
            thread.start();
        });
    }

    public void setCacheDirBtnClickHandler(View view) {
        openSelectDirectory(SelectDirectoryCode_Cache);
    }

    private void openSelectDirectory(int actionCode) {
        // ACTION_OPEN_DOCUMENT_TREE asks for a directory, and the chooser wrapper titles the
        // picker.
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        startActivityForResult(Intent.createChooser(intent, "请选择保存目录"), actionCode);
    }

    public String getVersion() {
        // A fixed string handed to the binding rather than one read from the package.
        return "1.11";
    }
}
