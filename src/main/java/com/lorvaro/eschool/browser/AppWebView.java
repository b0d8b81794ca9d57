/*
 * Embeds a WebView that keeps in-page navigation within the hosts and paths its BrowserSettings
 * allow, measured against the URL last passed to loadUrl. Construction runs init once. Init
 * installs a WebViewClient that asks an optional external handler first and then canNavigation,
 * and a WebChromeClient that forwards titles and progress to the public callbacks. It also adds a
 * JavaScript bridge named external and a download listener. originalUrl is the shared anchor:
 * canNavigation admits it as is and adds its host and path to the allow lists, so rules beyond the
 * settings' own lists only apply after loadUrl.
 */
package com.lorvaro.eschool.browser;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lorvaro.eschool.Action;
import com.lorvaro.eschool.Func2;
import com.lorvaro.eschool.manager.AppDownloadManager;
import com.lorvaro.eschool.net.HttpWebRequest;
import com.lorvaro.eschool.utility.Linq;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

public final class AppWebView extends WebView {

    /**
     * Paths allowed on any permitted host, besides the original path and PathWhiteList. They are
     * compared lowercased, by prefix when AllowChildPath is set.
     */
    private static final String[] internalWhiteList = new String[]{"/denglu"};

    private BrowserSettings browserSettings;
    /**
     * URL given to the latest loadUrl call and the reference point for canNavigation; loadHtml and
     * the error page leave it unchanged.
     */
    private String originalUrl;
    /**
     * Guards init so the clients, settings and bridge are installed only once per instance.
     */
    private boolean _isInit;

    /**
     * Optional listener for the page load progress that WebChromeClient reports (0 to 100); when
     * null, progress is ignored.
     */
    public Action<Integer> onProgress;
    public Action<String> onReceivedTitle;

    public AppWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Settings must exist before init, because the clients read them through
        // getBrowserSettings at each navigation; a later setBrowserSettings therefore applies to
        // subsequent links.
        browserSettings = new BrowserSettings();
        init();
    }

    public AppWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        browserSettings = new BrowserSettings();
        init();
    }

    public void loadUrl(String url) {
        // Recorded before loading so the navigation checks this load triggers already see the new
        // anchor.
        originalUrl = url;
        super.loadUrl(url);
    }

    public void loadUrl(String url, Map<String, String> additionalHttpHeaders) {
        originalUrl = url;
        super.loadUrl(url, additionalHttpHeaders);
    }

    /**
     * 加载指定的html内容
     *
     * @param body 带有 html 标签的 body 内容
     */
    public void loadHtml(String body) {
        // Wraps the fragment in a UTF-8 page with a device-width, non-scalable viewport; with a
        // null base URL, relative links in the body resolve against about:blank.
        String html = "<html><head>" +
                "<meta charset='utf-8' />" +
                "<meta name='viewport' content='width=device-width,initial-scale=1.0,user-scalable=0' />" +
                "</head><body>" + body + "</body></html>";
        loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
    }

    public Uri getOriginalUri() {
        // Null until one of the loadUrl overloads has been called.
        return originalUrl == null ? null : Uri.parse(originalUrl);
    }

    public BrowserSettings getBrowserSettings() {
        return browserSettings;
    }

    public void setBrowserSettings(BrowserSettings browserSettings) {
        // Must not be null, since canNavigation reads its fields directly.
        this.browserSettings = browserSettings;
    }

    private void init() {
        if (this._isInit)
            return;

        this._isInit = true;

        WebViewClient webViewClient = new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                Uri url = request.getUrl();
                return this.shouldOverrideCore(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // String-based callback; the URL is parsed so both overloads share one decision
                // path.
                return this.shouldOverrideCore(view, Uri.parse(url));
            }

            // Returning true cancels the WebView's own load. A HandleUrlLoading callback that
            // claims the URI cancels it whatever the allow lists say; otherwise the URI loads only
            // if canNavigation admits it.
            private boolean shouldOverrideCore(WebView view, Uri uri) {
                //优先调用外部处理程序
                if (this.handleUrlLoading(uri))
                    return true;

                // 然后判断内部是否可以加载此url
                return !AppWebView.this.canNavigation(uri);
            }

            private boolean handleUrlLoading(Uri uri) {
                // Read on every call rather than captured, so the current settings object is
                // always used.
                Func2<Uri, Boolean> handler = getBrowserSettings().HandleUrlLoading;
                if (handler == null)
                    return false;

                return handler.invoke(uri);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                showErrorPath(view, errorCode);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Failed subresources such as images are ignored; only a failed main document is
                // replaced by the error page.
                if (request.isForMainFrame()) {
                    showErrorPath(view, error.getErrorCode());
                }
            }

            private void showErrorPath(WebView view, int errorCode) {
                // Shows a centred grey message with the WebView error code inside the parentheses;
                // since this goes through loadDataWithBaseURL, originalUrl is untouched.
                view.loadDataWithBaseURL(null, "<html><body><p style='text-align:center;color:#ccc'>加载失败（" + errorCode + "）</p></body></html>", "text/html", "UTF-8", null);
            }
        };

        WebChromeClient webChromeClient = new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // The field is read at each event, so the callback may be assigned after
                // construction.
                if (AppWebView.this.onReceivedTitle != null)
                    AppWebView.this.onReceivedTitle.invoke(title);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (AppWebView.this.onProgress != null)
                    AppWebView.this.onProgress.invoke(newProgress);
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                try {
                    // An exception from the base handling is dropped and false is returned
                    // instead.
                    return super.onJsAlert(view, url, message, result);
                } catch (Exception err) {
                }

                return false;
            }

            @Override
            public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
                try {
                    return super.onJsConfirm(view, url, message, result);
                } catch (Exception err) {
                }

                return false;
            }
        };

        this.setWebViewClient(webViewClient);
        this.setWebChromeClient(webChromeClient);

        // JavaScript must be on for the external bridge and for the callback scripts the bridge
        // evaluates.
        WebSettings settings = this.getSettings();
        settings.setDefaultTextEncodingName("utf-8");
        //允许https 与 http 混合内容
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        settings.setJavaScriptEnabled(true);
        // Shares the user agent string defined for HttpWebRequest.
        settings.setUserAgentString(HttpWebRequest.UserAgent);
        settings.setUseWideViewPort(true);
        settings.setSupportZoom(true);

        // Pinch zoom is enabled while the on-screen zoom buttons stay hidden.
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);

        // Exposes DefaultBrowserScriptHandler to page scripts as window.external; each of its
        // actions checks the current URL before running.
        this.addJavascriptInterface(new DefaultBrowserScriptHandler(this), "external");
        // Only the URL reaches AppDownloadManager; the user agent, content disposition, MIME type
        // and length are not forwarded. The system downloads list is opened right after.
        this.setDownloadListener((url, userAgent, contentDisposition, mimetype, contentLength) -> {
            AppDownloadManager.download(getContext(), url);
            getContext().startActivity(new Intent(DownloadManager.ACTION_VIEW_DOWNLOADS));
        });
    }

    public boolean canNavigation(Uri uri) {
        Uri originUrlUri = getOriginalUri();
        // 不改变源地址，一律允许
        if (originUrlUri != null && originUrlUri.compareTo(uri) == 0)
            return true;

        // 禁止导航 返回false
        if (!browserSettings.AllowNavigation)
            return false;

        // 允许所有地址时,允许导航
        if (browserSettings.AllowAllUrl)
            return true;

        // 判断主机名
        ArrayList<String> allowedHosts = new ArrayList<>();
        // The host may be null for URIs such as mailto:, and equalsIgnoreCase(null) is false, so
        // such a URI is refused here.
        String host = uri.getHost();

        if (originUrlUri != null && originUrlUri.getHost() != null) {
            allowedHosts.add(originUrlUri.getHost());
        }

        if (browserSettings.HostWhiteList != null && browserSettings.HostWhiteList.size() > 0) {
            allowedHosts.addAll(browserSettings.HostWhiteList);
        }

        // Host comparison ignores case but is exact, so a subdomain of an allowed host does not
        // match.
        if (!Linq.any(allowedHosts, s -> s.equalsIgnoreCase(host)))
            return false;

        // 判断路径
        ArrayList<String> allowedPaths = new ArrayList<>(Arrays.asList(internalWhiteList));

        if (originUrlUri != null && originUrlUri.getPath() != null) {
            allowedPaths.add(originUrlUri.getPath());
        }

        if (browserSettings.PathWhiteList != null && browserSettings.PathWhiteList.size() > 0) {
            allowedPaths.addAll(browserSettings.PathWhiteList);
        }

        // Both sides are lowercased, so path matching ignores case in both modes.
        String path = uri.getPath().toLowerCase();

        for (String allowPath : allowedPaths) {
            allowPath = allowPath.toLowerCase();
            if (browserSettings.AllowChildPath) {
                // A plain string prefix, not segment-aware: an allowed /tk also admits /tkx.
                if (path.startsWith(allowPath))
                    return true;
            } else {
                if (allowPath.equalsIgnoreCase(path))
                    return true;
            }
        }

        return false;
    }
}
