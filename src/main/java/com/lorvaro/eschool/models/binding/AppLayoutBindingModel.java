/*
 * Gives data-binding layouts shared navigation actions: opening in-app browser pages, handing
 * links to external viewers, starting activities by class name and prompting for login. Each
 * shorter startBrowser and startBrowserAuthorize overload forwards to the five-argument form,
 * passing false flags and no whitelist. The authorize path checks AccountManager first. When
 * nobody is logged in, it gives the same startBrowser call to the login dialog as its callback.
 * Every URL goes through pathToUrl before use, so both site-relative paths and full URLs are
 * accepted.
 */
package com.lorvaro.eschool.models.binding;

import android.content.Context;
import android.content.Intent;
import android.databinding.BaseObservable;
import android.net.Uri;
import android.support.annotation.NonNull;

import com.lorvaro.eschool.activity.BrowserActivity;
import com.lorvaro.eschool.browser.BrowserSettings;
import com.lorvaro.eschool.manager.AccountManager;
import com.lorvaro.eschool.utility.DialogHelper;
import com.lorvaro.eschool.utility.JsonHelper;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Declared abstract though it has no abstract methods, so only subclasses such as HomeBindingModel
 * and DialogBindingModel are instantiated.
 */
public abstract class AppLayoutBindingModel extends BaseObservable {
    public void startBrowserAuthorize(@NonNull Context context, @NonNull String url) {
        startBrowserAuthorize(context, url, false, false, null);
    }

    public void startBrowserAuthorize(@NonNull Context context, @NonNull String url, boolean allowAllUrl) {
        startBrowserAuthorize(context, url, allowAllUrl, false, null);
    }

    public void startBrowserAuthorize(@NonNull Context context, @NonNull String url, boolean allowAllUrl, boolean allowChildPath) {
        startBrowserAuthorize(context, url, allowAllUrl, allowChildPath, null);
    }

    public void startBrowserAuthorize(@NonNull Context context, @NonNull String url, boolean allowAllUrl, boolean allowChildPath, String pathWhiteList) {
        // For a logged-out user the browser is opened from the login dialog's callback rather than
        // here, so it waits on that dialog.
        if (!AccountManager.getInstance().hasLoggedIn()) {
            DialogHelper.showLoginDialog(context, () -> {
                startBrowser(context, url, allowAllUrl, allowChildPath, pathWhiteList);
            });
        } else {
            startBrowser(context, url, allowAllUrl, allowChildPath, pathWhiteList);
        }
    }

    public void startBrowser(@NonNull Context context, @NonNull String url) {
        startBrowser(context, url, false, false, null);
    }

    public void startBrowser(@NonNull Context context, @NonNull String url, boolean allowAllUrl) {
        startBrowser(context, url, allowAllUrl, false, null);
    }

    public void startBrowser(@NonNull Context context, @NonNull String url, boolean allowAllUrl, boolean allowChildPath) {
        startBrowser(context, url, allowAllUrl, allowChildPath, null);
    }

    public void startBrowser(@NonNull Context context, @NonNull String url, boolean allowAllUrl, boolean allowChildPath, String pathWhiteList) {
        // Normalizes the target before it is stored: "/course/1" gets the site host prefixed,
        // while a full URL passes through unchanged.
        url = pathToUrl(url);
        Intent intent = new Intent(context, BrowserActivity.class);
        BrowserSettings settings = new BrowserSettings();
        settings.ShowTitleBar = true;
        settings.HtmlTitle = true;
        // Navigation is on if either scope flag is on. For example, allowAllUrl false with
        // allowChildPath true gives AllowNavigation true and AllowAllUrl false.
        settings.AllowNavigation = allowAllUrl || allowChildPath;
        settings.AllowAllUrl = allowAllUrl;
        settings.AllowChildPath = allowChildPath;
        // A null or empty whitelist leaves PathWhiteList at its BrowserSettings default; otherwise
        // it becomes a one-item mutable list.
        if (pathWhiteList != null && !pathWhiteList.isEmpty()) {
            settings.PathWhiteList = new ArrayList<>(Collections.singletonList(pathWhiteList));
        }
        // The settings travel as JSON under the "browserSettings" key next to the "url" key.
        // Renaming either key has to be matched where the browser activity reads its extras.
        intent.putExtra("browserSettings", JsonHelper.JsonConvert.toJson(settings, BrowserSettings.class));
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    /**
     * Unlike startBrowser, this skips BrowserSettings and the login check and lets any app that
     * handles ACTION_VIEW open the link. startActivity throws ActivityNotFoundException when no
     * app does.
     */
    public void openLink(@NonNull Context context, @NonNull String path) {
        String url = pathToUrl(path);
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    // Paths starting with '/' are resolved against the site host; anything else is used as is.
    private String pathToUrl(String url) {
        if (url == null) return null;
        // An empty path means the site root: "" becomes "/" and then gets the host prefix.
        if (url.isEmpty()) {
            url = "/";
        }
        if (url.charAt(0) == '/') {
            return "https://learning.example" + url;
        }
        return url;
    }

    /**
     * Resolves the class by reflection. A null name, or one that Class.forName cannot find,
     * returns silently without starting anything.
     */
    public void startCustomActivity(Context context, String className) {
        if (className == null) return;
        // A name with no dot is taken as relative to the app package: "HomeActivity" becomes
        // "com.lorvaro.eschool.HomeActivity".
        if (className.indexOf(".") == -1) {
            className = "com.lorvaro.eschool." + className;
        }
        Class activityClass;
        try {
            activityClass = Class.forName(className);
        } catch (ClassNotFoundException e) {
            return;
        }
        context.startActivity(new Intent(context, activityClass));
    }

    public void startCustomActivity(Context context, String className, boolean loginRequired) {
        // Like startBrowserAuthorize: DialogHelper.showLoginDialog runs the action at once when
        // someone is already logged in, so only a logged-out user sees the login dialog.
        if (loginRequired) {
            DialogHelper.showLoginDialog(context, () -> startCustomActivity(context, className));
        } else {
            startCustomActivity(context, className);
        }
    }

    /**
     * Opens the dialog with no follow-up action, and only for a logged-out user; for a logged-in
     * user nothing happens.
     */
    public void showLoginDialog(Context context) {
        if (!AccountManager.getInstance().hasLoggedIn()) {
            DialogHelper.showLoginDialog(context, null);
        }
    }

}
