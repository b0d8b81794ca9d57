/*
 * Persists app settings as JSON in the NameValueStore under the AppSettings key. Saving copies an
 * IAppSettings into an AppSettingsStoreModel stamped with a date. Reading parses the first stored
 * entry back into that model.
 */
package com.lorvaro.eschool.manager;

import com.lorvaro.eschool.data.NameValue;
import com.lorvaro.eschool.data.NameValueStore;
import com.lorvaro.eschool.models.AppSettingsStoreModel;
import com.lorvaro.eschool.models.IAppSettings;
import com.lorvaro.eschool.models.NameValueTypes;
import com.lorvaro.eschool.utility.JsonHelper;

import java.util.Date;
import java.util.List;

public class AppSettingsManager {

    private AppSettingsManager() {
    }

    private static AppSettingsManager instance = new AppSettingsManager();

    public static AppSettingsManager getInstance() {
        return instance;
    }

    public void saveAppSettings(final IAppSettings appSettings, final Date lastSettingDate) {
        AppSettingsStoreModel storeModel = new AppSettingsStoreModel();
        storeModel.copyData(appSettings);
        storeModel.setLastSettingDate(lastSettingDate);
        String data = JsonHelper.JsonConvert.toJson(storeModel, AppSettingsStoreModel.class);
        NameValueStore.getInstance().save(NameValueTypes.AppSettings, data);
    }

    public void saveAppSettings(final IAppSettings appSettings) {
        saveAppSettings(appSettings, new Date());
    }

    public void saveAppSettingsAsync(final IAppSettings appSettings) {
        // Runs the save on a new thread, so the caller does not wait for the store write.
        new Thread(() -> saveAppSettings(appSettings)).start();
    }

    public IAppSettings readAppSettings() {
        List<NameValue> list = NameValueStore.getInstance().read(NameValueTypes.AppSettings);
        // No stored entry or a null value returns null, so callers must handle missing settings.
        if (list.size() == 0) {
            return null;
        }
        String data = list.get(0).NameValue_Value;
        if (data == null) {
            return null;
        }
        // The result is the AppSettingsStoreModel, which carries the saved date as well as the
        // settings.
        return JsonHelper.JsonConvert.fromJson(data, AppSettingsStoreModel.class);
    }
}
