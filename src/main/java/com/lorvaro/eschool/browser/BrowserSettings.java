/*
 * Settings for Browser: adds a title-bar flag and an optional URL-loading handler that replaces
 * DefaultUrlLoadingHandler.
 */
package com.lorvaro.eschool.browser;

import android.net.Uri;

import com.lorvaro.eschool.Func2;

public final class BrowserSettings extends BrowserSettingsBase {

    public boolean ShowTitleBar = false;
    public Func2<Uri, Boolean> HandleUrlLoading;

    /**
     * Copies the fields by reference, so both objects share the same lists and map. A null source
     * changes nothing.
     */
    public void copyData(BrowserSettings settings) {
        if (settings == null) {
            return;
        }

        PathWhiteList = settings.PathWhiteList;
        AllowNavigation = settings.AllowNavigation;
        ShowTitleBar = settings.ShowTitleBar;
        AllowAllUrl = settings.AllowAllUrl;
        AllowChildPath = settings.AllowChildPath;
        HostWhiteList = settings.HostWhiteList;
        HtmlTitle = settings.HtmlTitle;
        HttpHeaders = settings.HttpHeaders;
        Title = settings.Title;
        HandleUrlLoading = settings.HandleUrlLoading;
    }
}
