/*
 * A WebView that routes the app's own server pages through a cookie-exchange page when the user is
 * logged in, and decides for each in-page navigation whether it may load. Every loadUrl call
 * records the requested address as originalUrl; that address is let through unchecked and supplies
 * the default host and path for the whitelists. A navigation is checked in this order: a custom or
 * default URL handler, the login-page redirect, the BrowserSettings flags, then host and path
 * whitelists. Main-frame load errors replace the page with a short message, and downloads go to
 * AppDownloadManager.
 */
package com.lorvaro.eschool.browser;

import android.annotation.TargetApi;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lorvaro.eschool.Action;
import com.lorvaro.eschool.Func2;
import com.lorvaro.eschool.manager.AccountManager;
import com.lorvaro.eschool.manager.AppDownloadManager;
import com.lorvaro.eschool.net.HttpWebRequest;
import com.lorvaro.eschool.utility.UrlProvider;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public final class Browser extends WebView {

    /**
     * Always part of the path whitelist in canNavigation, so the exchange page and the login page
     * stay reachable whatever the settings say.
     */
    private static final String[] internalWhiteList = new String[]{
            "/account/exchangecookie",
            "/denglu"
    };

    public Browser(Context context) {
        super(context);
        // Every constructor calls init; the _isInit flag keeps the client and settings setup to
        // one run per instance.
        init();
    }

    public Browser(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public Browser(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public Browser(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private boolean _isInit;
    /**
     * Read on every navigation decision, so a value passed to setBrowserSettings takes effect on
     * the next navigation.
     */
    private BrowserSettings browserSettings = new BrowserSettings();
    public Action<String> onReceivedTitle;
    /**
     * Called only for navigations that shouldOverride lets through, never for blocked or handled
     * ones.
     */
    private Action<Uri> onUrlChanging;
    private String originalUrl;

    @Override
    public void loadUrl(String url) {

        // Set before the exchange check, so originalUrl keeps the requested address even when the
        // exchange page is loaded instead. If the page later navigates to exactly this address,
        // shouldOverride lets it load.
        originalUrl = url;

        if (toExchangeCookiePageIfSameHost(url, null)) {
            return;
        }

        super.loadUrl(url);
    }

    @Override
    public void loadUrl(String url, Map<String, String> additionalHttpHeaders) {

        originalUrl = url;

        // The caller's headers go to the exchange page load, together with the authorization
        // header that AccountManager adds.
        if (toExchangeCookiePageIfSameHost(url, additionalHttpHeaders)) {
            return;
        }

        super.loadUrl(url, additionalHttpHeaders);
    }

    public void loadHtml(String content) {
        // The base URL is null and originalUrl is not updated, so navigation checks still use the
        // last loadUrl address.
        loadDataWithBaseURL(null, "<html><body>" + content + "</body></html>", "text/html", "UTF-8", null);
    }


    /**
     * 得到当前请求的原始地址
     *
     * @see #loadUrl(String)
     * @see #loadUrl(String, Map)
     */
    public Uri getOriginalUri() {
        // Null until loadUrl has been called once.
        return originalUrl == null ? null : Uri.parse(originalUrl);
    }

    /**
     * 获取历史记录中前一个地址
     *
     * @see #getHistoryUrl(String)
     */
    public String getHistoryUrl() {
        return getHistoryUrl(null);
    }

    /**
     * 获取历史记录中前一个地址
     */
    public String getHistoryUrl(String defaultIfEmpty) {
        WebBackForwardList list = copyBackForwardList();
        // A current index of 0 means there is no earlier entry. Example: with three entries and
        // current index 2, the URL at index 1 is returned.
        return list.getCurrentIndex() > 0 ? list.getItemAtIndex(list.getCurrentIndex() - 1).getUrl() : defaultIfEmpty;
    }

    public BrowserSettings getBrowserSettings() {
        return browserSettings;
    }

    public void setBrowserSettings(@NonNull BrowserSettings value) {
        browserSettings = value;
    }

    private void init() {

        if (_isInit) {
            return;
        }

        _isInit = true;

        WebViewClient webClient = new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {

                // Returning true stops the WebView from loading the address. Both overloads send
                // their decision through shouldOverride.
                boolean result = shouldOverride(view, request.getUrl());

                if (!result && onUrlChanging != null) {
                    onUrlChanging.invoke(request.getUrl());
                }

                return result;
            }

            @SuppressWarnings("deprecation")
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                Uri uri = Uri.parse(url);
                boolean result = shouldOverride(view, uri);

                if (!result && onUrlChanging != null) {
                    onUrlChanging.invoke(uri);
                }

                return result;
            }

            // The order matters. An address equal to the original passes even when AllowNavigation
            // is false. Handler and login checks run before the flags, so they still work on pages
            // that allow no navigation.
            private boolean shouldOverride(WebView view, Uri url) {

                //当前地址是初始地址，无需阻止
                Uri originalUri = getOriginalUri();
                // Uri.compareTo compares the two string forms, so a change of case or an added
                // fragment makes the addresses differ.
                if (originalUri != null && originalUri.compareTo(url) == 0) {
                    return false;
                }

                if (handleUrlLoading(url)) {
                    return true;
                }

                //在线课程登录页跳转
                if (handleLoginPage(url)) {
                    return true;
                }

                //非浏览页面，直接返回
                if (!browserSettings.AllowNavigation) {
                    return true;
                }

                //允许所有跳转
                if (browserSettings.AllowAllUrl) {
                    return false;
                }

                return !canNavigation(url);
            }

            /**
             * 处理跳转到在线课程登录页面
             */
            private boolean handleLoginPage(Uri uri) {
                // Matched by a lowercase prefix, so "/DengLu/index" counts as the login page.
                if (uri.getPath() == null || !uri.getPath().toLowerCase().startsWith("/denglu")) {
                    return false;
                }

                // Gives false for another host or when not logged in, so the remaining checks then
                // decide.
                return toExchangeCookiePageIfSameHost(uri.toString(), null);
            }

            private boolean handleUrlLoading(Uri url) {
                // A custom handler replaces the default one completely; the default course handler
                // is not also consulted.
                Func2<Uri, Boolean> handler = getBrowserSettings().HandleUrlLoading;
                if (handler == null) {
                    return DefaultUrlLoadingHandler.getInstance().shouldHandle(getContext(), url);
                }

                return handler.invoke(url);
            }

            @SuppressWarnings("deprecation")
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                showErrorPath(view, errorCode);
            }

            @TargetApi(Build.VERSION_CODES.M)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {

                // getErrorCode exists only from API 23. Below that, ERROR_HOST_LOOKUP is shown as
                // the code. A failed image, script or frame leaves the page as it is.
                if (!request.isForMainFrame()) {
                    return;
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // Called for main-frame failures only, as checked above.
                    showErrorPath(view, error.getErrorCode());
                } else {
                    showErrorPath(view, WebViewClient.ERROR_HOST_LOOKUP);
                }
            }

            private void showErrorPath(WebView view, int errorCode) {
                // The error code is shown in the message. Loading this data replaces whatever the
                // view was showing.
                view.loadDataWithBaseURL(null, "<html><body><p style='text-align:center;color:#ccc'>加载失败（" + errorCode + "）</p></body></html>", "text/html", "UTF-8", null);
            }
        };

        WebChromeClient webChromeClient = new WebChromeClient() {

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);

                if (onReceivedTitle != null) {
                    onReceivedTitle.invoke(title);
                }
            }
        };

        setWebViewClient(webClient);
        setWebChromeClient(webChromeClient);

        WebSettings webSettings = getSettings();

        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAppCacheEnabled(true);
        // Uses the same user agent string as HttpWebRequest.
        webSettings.setUserAgentString(HttpWebRequest.UserAgent);

        // Each download is handed to AppDownloadManager, and then the system list of downloads is
        // opened.
        setDownloadListener((url, browserUA, fileName, mime, contentLength) -> {
            Uri uri = Uri.parse(url);
            if (uri == null) {
                return;
            }

            AppDownloadManager.download(getContext(), uri);

            getContext().startActivity(new Intent(DownloadManager.ACTION_VIEW_DOWNLOADS));
        });
    }


    /**
     * Two stages: the host must be whitelisted, then the path, and with exact matching the query
     * as well. Both are needed for true.
     */
    public boolean canNavigation(Uri url) {
        //主机白名单包括对外连接白名单和自身主机
        String host = url.getHost();
        ArrayList<String> hostWhiteList = new ArrayList<>();
        // The host of the original address is always the first entry. It is null before any
        // loadUrl and is then skipped.
        hostWhiteList.add(originalUrl == null ? null : Uri.parse(originalUrl).getHost());

        if (browserSettings.HostWhiteList != null && browserSettings.HostWhiteList.size() > 0) {
            hostWhiteList.addAll(browserSettings.HostWhiteList);
        }

        //主机不在主机白名单，不允许跳转
        boolean allowHost = false;
        // Compared without regard to case. A URL with no host never matches, so it is blocked.
        for (String item : hostWhiteList) {
            if (item == null) {
                continue;
            }

            if (item.equalsIgnoreCase(host)) {
                allowHost = true;
                break;
            }
        }

        if (!allowHost) {
            return false;
        }

        //请求页面白名单包括内置路径，请求原始路径和自定义路径
        Uri originalUri = getOriginalUri();
        ArrayList<String> pathWhiteList = new ArrayList<String>() {
            {
                addAll(Arrays.asList(internalWhiteList));
            }
        };
        if (originalUri != null) {
            // The original path joins the whitelist, so the starting page itself stays reachable.
            pathWhiteList.add(originalUri.getPath().toLowerCase());
        }
        if (browserSettings.PathWhiteList != null && browserSettings.PathWhiteList.size() > 0) {
            pathWhiteList.addAll(browserSettings.PathWhiteList);
        }

        //路径不在白名单，不允许跳转
        String path = url.getPath().toLowerCase();
        for (String item : pathWhiteList) {

            if (item == null) {
                continue;
            }

            String allowedPath = item.toLowerCase();

            // With AllowChildPath, a prefix is enough and the query is ignored; for example
            // "/course" allows "/course/12?x=1".
            if (browserSettings.AllowChildPath) {
                if (path.startsWith(allowedPath)) {
                    return true;
                }
            } else {
                // With exact matching, the query must also equal the original address's query,
                // even for internal and custom entries. Example: if the original is "/a?x=1", then
                // "/a?x=1" passes, "/a?x=2" fails, and "/denglu" with no query fails too.
                if (!allowedPath.equals(path)) {
                    continue;
                }

                String originalQuery = originalUri == null ? null : originalUri.getQuery();
                String query = url.getQuery();

                if (originalQuery == null ? query != null : !originalQuery.equals(query)) {
                    continue;
                }

                return true;
            }
        }

        return false;
    }

    /**
     * 检查请求页是否在当前服务器上面，同一服务器且已登录时转到交换 Cookie 页面。
     *
     * @see UrlProvider#Uri_Server
     */
    private boolean toExchangeCookiePageIfSameHost(String url, Map<String, String> additionalHttpHeaders) {
        // A null or empty address becomes "/", which has no host, so it fails the host check
        // below.
        Uri uri = Uri.parse(url == null || url.isEmpty() ? "/" : url);
        if (uri == null) {
            return false;
        }

        // The host is compared with case, against the host of UrlProvider.Uri_Server.
        if (!UrlProvider.Uri_Server.getHost().equals(uri.getHost())) {
            return false;
        }

        if (!AccountManager.getInstance().hasLoggedIn()) {
            return false;
        }

        toExchangeCookiePage(uri, additionalHttpHeaders);
        return true;
    }

    private void toExchangeCookiePage(Uri uri, Map<String, String> additionalHttpHeaders) {

        if (additionalHttpHeaders == null) {
            additionalHttpHeaders = new HashMap<>();
        }

        AccountManager.getInstance().setAuthorizationHeader(additionalHttpHeaders);

        try {
            // Only the path and the query go into ReturnUrl. For example "/wlkt/play/5?a=1"
            // becomes "%2Fwlkt%2Fplay%2F5%3Fa%3D1".
            String targetPath = uri.getPath();
            String query = uri.getQuery();

            if (query != null) {
                targetPath += "?" + query;
            }

            String url = "https://school.example/account/exchangecookie?ReturnUrl=" + URLEncoder.encode(targetPath, "UTF-8");

            // super.loadUrl skips this class's override, so originalUrl stays as the requested
            // address and the exchange is not triggered again.
            super.loadUrl(url, additionalHttpHeaders);
        } catch (Exception e) {
            // If building the address fails, the error is only logged and nothing loads, yet the
            // caller has already got true.
            e.printStackTrace();
        }
    }

    /**
     * 设置地址改变通知
     *
     * @param value 通知的动作
     */
    public void setOnUrlChanging(Action<Uri> value) {
        onUrlChanging = value;
    }
}
