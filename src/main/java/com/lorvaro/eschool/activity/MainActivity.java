/*
 * Runs the home screen, a data-bound panel whose active menu drives the toolbar title, logo,
 * settings item visibility and lazy loading of user info. Three seconds after creation a worker
 * thread sends any pending log file to the app-check endpoint and applies the reply. It deletes
 * the log when accepted, stores or clears account info, updates the stored WeChat client id and
 * may prompt for an update. An account status listener, registered in onCreate and removed in
 * onDestroy, keeps the panel's user info in step with login state.
 */
package com.lorvaro.eschool.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.Observable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.ActionBar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.lorvaro.eschool.App;
import com.lorvaro.eschool.BR;
import com.lorvaro.eschool.R;
import com.lorvaro.eschool.browser.BrowserSettings;
import com.lorvaro.eschool.data.DataHandler;
import com.lorvaro.eschool.data.UserInfoProvider;
import com.lorvaro.eschool.databinding.ActivityMainBinding;
import com.lorvaro.eschool.manager.AccountManager;
import com.lorvaro.eschool.manager.AppSettingsManager;
import com.lorvaro.eschool.models.AppSettings;
import com.lorvaro.eschool.models.ClientAppCheckedResult;
import com.lorvaro.eschool.models.DataSourceTypes;
import com.lorvaro.eschool.models.UserInfo;
import com.lorvaro.eschool.models.binding.PanelBindingModel;
import com.lorvaro.eschool.models.viewmodels.ClientAppCheckViewModel;
import com.lorvaro.eschool.net.HttpClientFactory;
import com.lorvaro.eschool.net.HttpResponseMessage;
import com.lorvaro.eschool.utility.Encoder;
import com.lorvaro.eschool.utility.JsonHelper;
import com.lorvaro.eschool.utility.UrlProvider;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;

public class MainActivity extends AppToolBarActivity {

    /**
     * Its binding model holds activeMenu, activeSubMenu and userInfo, which are written both from
     * the main thread and from the worker threads started below.
     */
    ActivityMainBinding _viewDataBinding;
    private ActionBar _actionBar;
    /**
     * Stays null until onCreateOptionsMenu runs, which is why the property callback checks it
     * before changing visibility.
     */
    private MenuItem _menuSetting;
    /**
     * Kept in a field so onDestroy removes the very instance that was registered.
     */
    private Runnable _statusChangedListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding is set up first because the status listener and the property callback both
        // dereference _viewDataBinding.
        initDataBinding();
        initEvents();
        _actionBar = getSupportActionBar();
        _actionBar.setLogo(R.drawable.ic_home);
        _actionBar.setDisplayHomeAsUpEnabled(false);
        setToolBarTitle("课堂首页");
        // The delayed post runs on the main thread after 3000 ms; checkAppAsync then moves the
        // network work onto a new thread.
        _viewDataBinding.getRoot().postDelayed(this::checkAppAsync, 3000);
    }

    private void initDataBinding() {
        LayoutInflater layoutInflater = getLayoutInflater();
        // Inflated without a parent, bound explicitly, and only then set as the content view.
        View rootView = layoutInflater.inflate(R.layout.activity_main, null, false);
        _viewDataBinding = DataBindingUtil.bind(rootView);
        PanelBindingModel pbm = new PanelBindingModel();
        _viewDataBinding.setBindingModel(pbm);
        setContentView(rootView);
        // Reacts only to activeMenu and activeSubMenu changes, not to userInfo changes. The
        // settings item is shown only while the active menu equals the personal-centre title
        // compared below.
        _viewDataBinding.getBindingModel().addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                PanelBindingModel bm = _viewDataBinding.getBindingModel();
                if (propertyId == BR.activeMenu || propertyId == BR.activeSubMenu) {
                    navActiveMenuChangedHandler(bm.getActiveMenu(), bm.getActiveSubMenu());
                    if (_menuSetting != null) {
                        _menuSetting.setVisible("个人中心".equals(bm.getActiveMenu()));
                    }
                }
            }
        });
    }

    /**
     * Each URL the page loads opens in a new BrowserActivity with a title bar, the HTML title and
     * "/tk" as its path whitelist. The settings travel as a JSON extra, and returning true reports
     * the URL as handled.
     */
    private void initBrowsers() {
        BrowserSettings browserSettings = new BrowserSettings();
        browserSettings.AllowNavigation = true;
        browserSettings.AllowChildPath = true;
        browserSettings.HandleUrlLoading = (Uri url) -> {
            BrowserSettings pageSettings = new BrowserSettings();
            pageSettings.AllowNavigation = true;
            pageSettings.AllowChildPath = true;
            pageSettings.ShowTitleBar = true;
            pageSettings.HtmlTitle = true;
            pageSettings.PathWhiteList = new ArrayList<>(java.util.Collections.singletonList("/tk"));
            Intent intent = new Intent(this,BrowserActivity.class);
            intent.putExtra("browserSettings", JsonHelper.JsonConvert.toJson(pageSettings,BrowserSettings.class));
            intent.putExtra("url",url.toString());
            startActivity(intent);
            return true;
        };
    }

    private void initEvents() {
        // Logging in loads the user info if it is missing. Logging out clears it from the panel.
        // onDestroy removes the listener again.
        _statusChangedListener = () -> {
            if (AccountManager.getInstance().hasLoggedIn()) {
                loadUserInfoIfNull();
            } else {
                _viewDataBinding.getBindingModel().setUserInfo(null);
            }
        };
        AccountManager.getInstance().addStatusChangedListener(_statusChangedListener);
    }

    @Override
    protected void onDestroy() {
        AccountManager.getInstance().removeStatusChangedListener(_statusChangedListener);
        super.onDestroy();
    }


    /**
     * activeMenu must not be null, since a switch on a null String throws NullPointerException.
     * The up button is always turned off, and the logo is shown only for the home title.
     */
    private void navActiveMenuChangedHandler(String activeMenu, String activeSubMenu) {
        setToolBarTitle(activeMenu);
        boolean logoEnabled = false;
        switch (activeMenu) {
            case "个人中心":
                loadUserInfoIfNull();
                break;
            case "课堂首页":
                logoEnabled = true;
                break;
            default:
                break;
        }
        _actionBar.setDisplayHomeAsUpEnabled(false);
        _actionBar.setDisplayUseLogoEnabled(logoEnabled);
    }

    private void checkAppAsync() {
        Thread thread = new Thread(this::checkApp);
        thread.start();
    }

    /**
     * Runs on the worker thread. Non-empty log data is sent in a JSON POST, otherwise a plain GET
     * is made. A non-success status or an unreadable reply ends the check without any effect.
     */
    private void checkApp() {
        String logData = getLogData();
        String url = "https://learn.example" + UrlProvider.ApiClientAppInfoCheck;
        HttpResponseMessage responseMessage;
        if (logData == null || logData.isEmpty()) {
            responseMessage = HttpClientFactory.CreateDefaultAuthorizationHttpClient().get(url);
        } else {
            ClientAppCheckViewModel clientAppCheckViewModel = new ClientAppCheckViewModel();
            clientAppCheckViewModel.LogData = logData;
            responseMessage = HttpClientFactory.CreateDefaultAuthorizationHttpClient().postAsJson(url, clientAppCheckViewModel);
        }
        if (!responseMessage.isSuccessStatusCode()) {
            return;
        }
        ClientAppCheckedResult result = responseMessage.readAs(ClientAppCheckedResult.class);
        if (result == null) {
            return;
        }
        if (result.LogDataAccepted) {
            deleteAllLogFiles();
        }
        // With account info present, the user is saved and shown on the panel. With none, a
        // logged-in user is logged out.
        if (result.AccountInfo != null) {
            // Anonymous subclass whose instance initializer copies the account fields into a new
            // UserInfo.
            UserInfo userInfo = new UserInfo() {{
                Avatar = result.AccountInfo.Avatar;
                Name = result.AccountInfo.NickName;
                UserId = result.AccountInfo.UserId;
                UserName = result.AccountInfo.UserName;
                PhoneNumber = result.AccountInfo.PhoneNumber;
            }};
            UserInfoProvider.getInstance().save(userInfo);
            _viewDataBinding.getBindingModel().setUserInfo(userInfo);
        } else if (AccountManager.getInstance().hasLoggedIn()) {
            AccountManager.getInstance().logout();
        }
        String wechatClientAppId = result.WeChatClientAppId;
        // Acts only when the server sends a non-null id that differs from the current one. The
        // shared settings are updated, saved asynchronously, and App.invalidateWeChatApi is then
        // called.
        if (wechatClientAppId != null && !wechatClientAppId.equals(AppSettings.Current().getWeChatClientAppId())) {
            ((AppSettings) AppSettings.Current()).setWeChatClientAppId(wechatClientAppId);
            AppSettingsManager.getInstance().saveAppSettingsAsync(AppSettings.Current());
            App.invalidateWeChatApi();
        }
        // Prompts when the update is forced, or when a newest version exists and recommends
        // updating. For example, ForcedUpdate false with NewestVersion null returns here.
        if (!result.ForcedUpdate
                && (result.NewestVersion == null || !result.NewestVersion.ClientAppInfo_RecommendedUpdate)
        ) {
            return;
        }
        showUpdateMessageDialog(result);
    }

    private void deleteAllLogFiles() {
        String path = App.LoggerProvider().getLogFilePath();
        File file = new File(path);
        if (!file.exists()) {
            return;
        }
        file.delete();

    }

    /**
     * Returns null when the file is missing or empty, and an empty file is deleted first.
     * Otherwise the whole file is read into a buffer sized to its length and converted by Encoder.
     * On IOException the trace is printed and null is returned.
     */
    private String getLogData() {
        String path = App.LoggerProvider().getLogFilePath();
        File file = new File(path);
        if (!file.exists()) {
            return null;
        }
        if (file.length() == 0) {
            file.delete();
            return null;
        }
        String result = null;
        FileInputStream fis = null;
        try {
            byte[] buffer = new byte[(int) file.length()];
            fis = new FileInputStream(file);
            fis.read(buffer);
            result = Encoder.toString(buffer);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    /**
     * When info is already shown, it is only cleared on logout. When none is shown and the user is
     * logged in, it is fetched on a new thread, and only the first element of a non-empty result
     * is used.
     */
    private void loadUserInfoIfNull() {
        if (_viewDataBinding.getBindingModel().getUserInfo() != null) {
            if (!AccountManager.getInstance().hasLoggedIn()) {
                _viewDataBinding.getBindingModel().setUserInfo(null);
            }
            return;
        }
        if (!AccountManager.getInstance().hasLoggedIn()) {
            return;
        }
        Thread thread = new Thread(() -> {
            UserInfoProvider.getInstance().get(true, true, new DataHandler<UserInfo[]>() {
                @Override
                public void Success(Integer dataCount, UserInfo[] data, DataSourceTypes sourceType) {
                    if (data == null || data.length == 0) {
                        return;
                    }
                    _viewDataBinding.getBindingModel().setUserInfo(data[0]);
                }
            });
        });
        thread.start();
    }

    /**
     * Called from the worker thread, so the dialog is created and shown through a handler on the
     * main looper, unless the activity has finished by then.
     */
    private void showUpdateMessageDialog(ClientAppCheckedResult result) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setTitle(result.ForcedUpdate ? "请安装最新版本" : "检测到新版本")
                .setMessage(new StringBuilder("已检测到新版本，")
                        .append(result.ForcedUpdate ? "请下载安装。" : "建议您下载安装。")
                        .toString()
                )
                .setIcon(android.R.drawable.ic_dialog_alert);
        Runnable actionRunnable = () -> {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.learn.example/app")));
        };
        // For a forced update the dialog cannot be cancelled. The positive listener is attached
        // after show(), so clicking opens the download page without dismissing the dialog.
        if (result.ForcedUpdate) {
            builder.setCancelable(false);
            builder.setPositiveButton("前往下载页面", null);
            Handler handler = new Handler(getMainLooper());
            handler.post(() -> {
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                AlertDialog alertDialog = builder.create();
                alertDialog.show();
                alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> actionRunnable.run());
            });
        } else {
            // For an optional update, the negative button just dismisses, and the positive button
            // opens the download page and lets the dialog close.
            builder.setNegativeButton("以后再说", (dialog, which) -> {
                dialog.dismiss();
            }).setPositiveButton("前往下载页面", (dialog, which) -> {
                actionRunnable.run();
            });
            Handler handler = new Handler(getMainLooper());
            handler.post(() -> {
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                builder.create().show();
            });
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.home, menu);
        _menuSetting = menu.findItem(R.id.btn_setting);
        // Hidden at first; the property callback shows it once the personal-centre menu becomes
        // active.
        _menuSetting.setVisible(false);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the settings item is handled here, and every item is still passed to super.
        if (item.getItemId() == R.id.btn_setting) {
            Intent intent = new Intent(this, SettingsActivity.class);
            startActivity(intent);
        }
        return super.onOptionsItemSelected(item);
    }
}
