/*
 * Talks to the server to report the app's state and to find a newer build, then drives the update
 * UI. checkApp posts the log contents and stored settings (only when logged in), deletes the log
 * once the server accepts it, and copies returned account and setting data into local storage.
 * getNewestVersion fetches the newest version info. runUpdateLogic shows a prompt,
 * showUpdateDialog downloads the package through the shared CommonFileCacheManager behind a
 * progress dialog, and runApk installs it. Network calls are synchronous on the caller's thread,
 * while dialog work is posted through ThreadHelper.runOnMainThread.
 */
package com.lorvaro.eschool;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.Button;

import com.lorvaro.eschool.data.UserInfoProvider;
import com.lorvaro.eschool.manager.AccountManager;
import com.lorvaro.eschool.manager.AppSettingsManager;
import com.lorvaro.eschool.manager.CommonFileCacheManager;
import com.lorvaro.eschool.models.AppSettings;
import com.lorvaro.eschool.models.AppSettingsStoreModel;
import com.lorvaro.eschool.models.ClientAppCheckedResult;
import com.lorvaro.eschool.models.ClientAppInfo;
import com.lorvaro.eschool.models.CommonFile;
import com.lorvaro.eschool.models.CommonFileTypes;
import com.lorvaro.eschool.models.MessageResultTemplate;
import com.lorvaro.eschool.models.UserInfo;
import com.lorvaro.eschool.models.UserSettings;
import com.lorvaro.eschool.models.event.IDataEventArgs;
import com.lorvaro.eschool.models.event.IFinishedEventArgs;
import com.lorvaro.eschool.models.event.IProgressEventArgs;
import com.lorvaro.eschool.models.viewmodels.ClientAppCheckViewModel;
import com.lorvaro.eschool.net.HttpClientFactory;
import com.lorvaro.eschool.net.HttpResponseMessage;
import com.lorvaro.eschool.utility.DialogHelper;
import com.lorvaro.eschool.utility.Encoder;
import com.lorvaro.eschool.utility.ThreadHelper;
import com.lorvaro.eschool.utility.UrlProvider;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.HttpURLConnection;

public final class AppSynchronizer {
    /**
     * Used to build every dialog this class shows, to start activities and to resolve the
     * FileProvider URI.
     */
    private final Context context;

    public AppSynchronizer(Context context) {
        this.context = context;
    }

    /**
     * Returns null when the request fails or the body can't be read as ClientAppCheckedResult.
     * Otherwise it updates the local account and settings and returns the parsed result.
     */
    public ClientAppCheckedResult checkApp() {
        // The log is read before the login check, so a zero-length log file is deleted even for a
        // logged-out user. Its contents are only sent when logged in.
        String logData = getLogData();

        final String apiRequestPathAppCheck = UrlProvider.Url_Server + UrlProvider.ApiClientAppInfoCheck;

        ClientAppCheckViewModel clientAppCheckViewModel = new ClientAppCheckViewModel();
        // A logged-out request carries neither log data nor settings, only the otherwise empty
        // view model.
        if (AccountManager.getInstance().hasLoggedIn()) {
            clientAppCheckViewModel.LogData = logData;

            AppSettingsStoreModel store = (AppSettingsStoreModel) AppSettingsManager.getInstance().readAppSettings();
            if (store != null) {
                clientAppCheckViewModel.UserSettings = store.toUserSetting();
            }
        }

        HttpResponseMessage httpResponseMessage = HttpClientFactory.CreateDefaultAuthorizationHttpClient().postAsJson(apiRequestPathAppCheck, clientAppCheckViewModel);

        if (!httpResponseMessage.isSuccessStatusCode())
            return null;

        ClientAppCheckedResult data = httpResponseMessage.readAs(ClientAppCheckedResult.class);
        if (data == null)
            return null;

        // The log file is deleted only if it was actually sent and the server accepted it, so logs
        // not yet sent survive a failed or logged-out check.
        if (data.LogDataAccepted && clientAppCheckViewModel.LogData != null)
            deleteAllLogFiles();

        // The account update runs first and logs the user out when the server returns no account
        // info. updateUserSetting does its own logged-in check after that.
        updateAccountInfo(data);
        updateUserSetting(data);

        return data;
    }

    /**
     * Every outcome is wrapped in MessageResultTemplate. A failure carries a user-facing message
     * and success carries the ClientAppInfo.
     */
    public MessageResultTemplate<ClientAppInfo> getNewestVersion() {
        final String apiRequestPathGetAppNewestVersion = UrlProvider.Url_Server + UrlProvider.ApiClientAppInfoNewest;

        HttpResponseMessage httpResponseMessage = HttpClientFactory.CreateDefaultAuthorizationHttpClient().get(apiRequestPathGetAppNewestVersion);
        if (!httpResponseMessage.isSuccessStatusCode())
            return new MessageResultTemplate<>(false, httpResponseMessage.getErrorMessage());

        // 204 No Content means the server has nothing newer. It is reported as a failure with an
        // already-latest message rather than parsed.
        if (httpResponseMessage.getStatusCode() == HttpURLConnection.HTTP_NO_CONTENT)
            return new MessageResultTemplate<>(false, "当前使用的版本已是最新版本");

        ClientAppInfo data = httpResponseMessage.readAs(ClientAppInfo.class);
        if (data == null)
            return new MessageResultTemplate<>(false, "数据错误");

        return new MessageResultTemplate<>(true, null, data);
    }

    /**
     * Removes the single log file that getLogData reads; a missing file is a no-op.
     */
    private void deleteAllLogFiles() {
        File logFile = new File(App.LoggerProvider().getLogFilePath());
        if (!logFile.exists()) return;
        logFile.delete();
    }

    /**
     * Returns the whole log file decoded by Encoder.toString, or null when the file is absent,
     * empty or unreadable. An empty file is deleted here so it isn't picked up again.
     */
    private String getLogData() {
        File logFile = new File(App.LoggerProvider().getLogFilePath());
        if (!logFile.exists()) return null;
        if (logFile.length() == 0) {
            logFile.delete();
            return null;
        }

        FileInputStream fis = null;
        try {
            // The buffer is sized from the file length cast to int, so the whole log is held in
            // memory at once.
            byte[] buffer = new byte[(int) logFile.length()];
            fis = new FileInputStream(logFile);
            fis.read(buffer);
            return Encoder.toString(buffer);
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    /**
     * Only runs for a logged-in user. A non-null AccountInfo is mapped field by field into a
     * UserInfo (NickName becomes Name) and saved through UserInfoProvider; a null AccountInfo logs
     * the user out.
     */
    private void updateAccountInfo(ClientAppCheckedResult data) {
        if (!AccountManager.getInstance().hasLoggedIn()) return;

        if (data.AccountInfo != null) {
            UserInfo user = new UserInfo();
            user.Avatar = data.AccountInfo.Avatar;
            user.Name = data.AccountInfo.NickName;
            user.UserId = data.AccountInfo.UserId;
            user.UserName = data.AccountInfo.UserName;
            user.PhoneNumber = data.AccountInfo.PhoneNumber;

            UserInfoProvider.getInstance().save(user);
        } else {
            AccountManager.getInstance().logout();
        }
    }

    /**
     * Merges server-side settings into the stored AppSettings, creating a fresh instance when none
     * is stored. It saves them with the server's LastSettingDate, then copies them into
     * AppSettings.Current() so in-memory readers see the change. Null UserSettings leaves
     * everything untouched.
     */
    private void updateUserSetting(ClientAppCheckedResult data) {
        if (!AccountManager.getInstance().hasLoggedIn()) return;

        if (data.UserSettings != null) {
            UserSettings userSettings = data.UserSettings;

            AppSettings storeSettings = (AppSettings) AppSettingsManager.getInstance().readAppSettings();
            if (storeSettings == null) storeSettings = new AppSettings();
            storeSettings.setAutoCaching(userSettings.AutoCaching);
            storeSettings.setAutoPlayNextCourse(userSettings.AutoPlayNextCourse);
            storeSettings.setCourseCategoryId(userSettings.CourseCategoryId);
            storeSettings.setExamCategoryId(userSettings.ExamCategoryId);
            storeSettings.setNetworkWarning(userSettings.NetworkWarning);

            AppSettingsManager.getInstance().saveAppSettings(storeSettings, userSettings.LastSettingDate);

            AppSettings globalSettings = (AppSettings) AppSettings.Current();
            globalSettings.copyData(storeSettings);
        }
    }

    /**
     * isMustUpdate chooses between a blocking prompt with only an update button and a dismissible
     * one with a later option; both update buttons lead to showUpdateDialog. The builder is
     * configured on the calling thread, while create and show are posted to the main thread.
     */
    public void runUpdateLogic(ClientAppInfo appInfo, boolean isMustUpdate) {
        final String updatePrompt = "已检测到新版本，" + (isMustUpdate ? "请下载安装。" : "建议您下载安装。");
        AlertDialog.Builder builder_UpdatePrompt = new AlertDialog.Builder(context)
                .setTitle(isMustUpdate ? "请安装最新版本" : "检测到新版本")
                .setMessage(updatePrompt)
                .setIcon(android.R.drawable.ic_dialog_alert);
        if (isMustUpdate) {
            builder_UpdatePrompt.setCancelable(false);
            // A null listener is passed only so the button exists. Its real click handler is
            // attached after showing and dismisses explicitly, so the dialog stays until
            // showUpdateDialog has been called.
            builder_UpdatePrompt.setPositiveButton("立即更新", null);
            ThreadHelper.runOnMainThread(context, () -> {
                AlertDialog dialog_UpdatePrompt = builder_UpdatePrompt.create();
                // getButton only yields the button once the dialog is shown, so a failed show ends
                // here.
                if (!DialogHelper.safeShow(context, dialog_UpdatePrompt)) return;

                dialog_UpdatePrompt.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener((View v) -> {
                    showUpdateDialog(true, appInfo);
                    DialogHelper.safeDismiss(context, dialog_UpdatePrompt);
                });
            });
        } else {
            ThreadHelper.runOnMainThread(context, () -> {
                AlertDialog dialog_UpdatePrompt = builder_UpdatePrompt
                        .setNegativeButton("以后再说", (DialogInterface dialog, int which) -> {
                            DialogHelper.safeDismiss(context, dialog);
                        })
                        .setPositiveButton("立即更新", (DialogInterface dialog, int which) -> {
                            showUpdateDialog(false, appInfo);
                            DialogHelper.safeDismiss(context, dialog);
                        })
                        .create();
                DialogHelper.safeShow(context, dialog_UpdatePrompt);
            });
        }
    }

    /**
     * Describes the package as a CommonFile of type App with an apk extension and a version
     * number, so the cache manager can tell whether this build is already downloading or
     * downloaded.
     */
    private void showUpdateDialog(boolean isMustUpdate, ClientAppInfo appInfo) {
        CommonFile commonFile = new CommonFile(CommonFileTypes.App, "", "apk");
        // Packs the version into one integer as major*1000000 + minor*1000 + revision, e.g. 2.5.13
        // becomes 2005013.
        commonFile.setVersion(appInfo.ClientAppInfo_VersionMajor * 1000000 + appInfo.ClientAppInfo_VersionMinor * 1000 + appInfo.ClientAppInfo_VersionRevision);
        // A download already in progress is left alone with no second dialog, and a finished
        // download is installed straight away.
        if (CommonFileCacheManager.getInstance().isCaching(commonFile)) {
            return;
        }
        if (CommonFileCacheManager.getInstance().isCached(commonFile)) {
            runApk(CommonFileCacheManager.getInstance().getCacheFilePath(commonFile));
            return;
        }
        // Falls back to a fixed default download address when the server gives no link.
        String url = appInfo.ClientAppInfo_DownloadLink == null ? "https://www.vendor.example/app/android/app_android.apk" : appInfo.ClientAppInfo_DownloadLink;
        ProgressDialog dialog_Download = new ProgressDialog(context);
        dialog_Download.setTitle("更新中");
        dialog_Download.setMessage("正在下载安装文件，请稍候...");
        dialog_Download.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        // A mandatory update can't be cancelled, while cancelling an optional one stops the
        // download.
        if (isMustUpdate) {
            dialog_Download.setCanceledOnTouchOutside(false);
            dialog_Download.setCancelable(false);
        } else {
            dialog_Download.setOnCancelListener((DialogInterface dialog) -> {
                CommonFileCacheManager.getInstance().stop(commonFile);
            });
        }

        // If the dialog can't be shown, no listener is registered and no download starts.
        if (!DialogHelper.safeShow(context, dialog_Download)) return;

        // These handlers may fire off the main thread, so each posts its dialog work back to it.
        Action<IProgressEventArgs<CommonFile>> onDownloadProgressChangedHandler = (IProgressEventArgs<CommonFile> e) -> {
            ThreadHelper.runOnMainThread(context, () -> {
                // Percentage from position over length, e.g. 512 of 2048 gives 25.
                int p = (int) (((double) e.getPosition() / e.getLength()) * 100);
                dialog_Download.setProgress(p);
            });
        };
        Action<IDataEventArgs<CommonFile>> onDownloadErrorHandler = (IDataEventArgs<CommonFile> e) -> {
            ThreadHelper.runOnMainThread(context, () -> {
                DialogHelper.safeDismiss(context, dialog_Download);
                DialogHelper.alert(context, "更新失败，请稍后重试，或前往官方网站下载。");
            });
        };
        Action<IFinishedEventArgs<CommonFile>> onDownloadFinishedHandler = (IFinishedEventArgs<CommonFile> e) -> {
            ThreadHelper.runOnMainThread(context, () -> {
                DialogHelper.safeDismiss(context, dialog_Download);
                // A finish that isn't complete shows a retry message; only a completed download is
                // handed to runApk.
                if (!e.isCompleted()) {
                    DialogHelper.alert(context, "未下载成功，请稍后再试。");
                } else {
                    runApk(CommonFileCacheManager.getInstance().getCacheFilePath(commonFile));
                }
            });
        };
        // Listeners go on the shared manager singleton and are removed when the progress dialog is
        // dismissed, as the error and finish handlers do, so they don't outlive this download.
        CommonFileCacheManager.getInstance().addProgressListener(onDownloadProgressChangedHandler);
        CommonFileCacheManager.getInstance().addErrorListener(onDownloadErrorHandler);
        CommonFileCacheManager.getInstance().addFinishedListener(onDownloadFinishedHandler);
        dialog_Download.setOnDismissListener((DialogInterface dialog) -> {
            CommonFileCacheManager.getInstance().removeProgressListener(onDownloadProgressChangedHandler);
            CommonFileCacheManager.getInstance().removeErrorListener(onDownloadErrorHandler);
            CommonFileCacheManager.getInstance().removeFinishedListener(onDownloadFinishedHandler);
        });

        // startCaching runs on its own thread; progress, error and finish arrive through the
        // listeners above.
        new Thread(() -> {
            CommonFileCacheManager.getInstance().startCaching(commonFile, Uri.parse(url));
        }).start();
    }

    /**
     * On Android 8.0 and later without permission to install unknown apps, shows a two-step dialog
     * instead of installing. Otherwise it opens the package installer for the file.
     */
    private void runApk(String filePath) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !context.getPackageManager().canRequestPackageInstalls()) {
            // Set once the user has been sent to the settings screen; the next click retries the install
            final boolean[] hasStartSetting = {false};
            AlertDialog.Builder builder_InstallPermission = new AlertDialog.Builder(context)
                    .setMessage("安装此更新需要打开未知来源权限")
                    .setIcon(android.R.drawable.ic_dialog_alert);
            builder_InstallPermission.setCancelable(false);
            builder_InstallPermission.setPositiveButton("前往设置", null);
            ThreadHelper.runOnMainThread(context, () -> {
                AlertDialog dialog_InstallPermission = builder_InstallPermission.create();
                dialog_InstallPermission.setCanceledOnTouchOutside(false);
                if (!DialogHelper.safeShow(context, dialog_InstallPermission)) return;
                Button btn_Yes = dialog_InstallPermission.getButton(AlertDialog.BUTTON_POSITIVE);
                // The first click opens the unknown-sources settings. A later click dismisses and
                // calls runApk again, which rechecks the permission and shows this dialog again if
                // it is still missing.
                btn_Yes.setOnClickListener((View v) -> {
                    if (hasStartSetting[0]) {
                        DialogHelper.safeDismiss(context, dialog_InstallPermission);
                        new Thread(() -> {
                            runApk(filePath);
                        }).start();
                    } else {
                        Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
                        context.startActivity(intent);
                        // The flag and button label change after a one-second delay, once the
                        // settings screen has had time to open. The Handler binds to the main
                        // looper because click handlers run there.
                        new Handler().postDelayed(() -> {
                            hasStartSetting[0] = true;
                            btn_Yes.setText("已设置完成，开始安装");
                        }, 1000);
                    }
                });
            });
        } else {
            File file = new File(filePath);

            Intent intent = new Intent(Intent.ACTION_VIEW);
            // NEW_TASK lets startActivity work even when context isn't an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The file is exposed through the FileProvider whose authority is the
            // defaultContentProvider string, and the read-grant flag lets the installer open that
            // content URI.
            Uri uriForFile = FileProvider.getUriForFile(context, context.getString(R.string.defaultContentProvider), file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(uriForFile, "application/vnd.android.package-archive");
            // Any exception from starting the installer, such as no activity to handle it, is
            // printed and swallowed.
            try {
                this.context.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
