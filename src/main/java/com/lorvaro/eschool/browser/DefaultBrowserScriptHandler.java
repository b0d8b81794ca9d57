package com.lorvaro.eschool.browser;

import android.content.Intent;
import android.net.Uri;
import android.webkit.JavascriptInterface;

import com.lorvaro.eschool.activity.BrowserActivity;
import com.lorvaro.eschool.activity.CoursePlayerActivity;
import com.lorvaro.eschool.manager.AccountManager;
import com.lorvaro.eschool.manager.CourseCacheManager;
import com.lorvaro.eschool.models.PlayCourseBrowserBridgeModel;
import com.lorvaro.eschool.models.binding.LoginDialogBindingModel;
import com.lorvaro.eschool.utility.DialogHelper;
import com.lorvaro.eschool.utility.Encoder;
import com.lorvaro.eschool.utility.JsonHelper;
import com.lorvaro.eschool.utility.Regexs;

public class DefaultBrowserScriptHandler {
    private final AppWebView _webBrowser;

    public DefaultBrowserScriptHandler(AppWebView webBrowser) {
        this._webBrowser = webBrowser;
    }

    private boolean canExecute() {
        // 空地址、相对地址、about:blank 或本站主机才允许执行
        String url = this._webBrowser.getUrl();
        if (url == null)
            return true;
        Uri uri = Uri.parse(url);
        return !uri.isAbsolute() || url.equals("about:blank") || Regexs.isEschoolHost(url);
    }

    @JavascriptInterface
    public void signIn(String parameter) {
        this._webBrowser.post(() -> signInCore(parameter));
    }

    private void signInCore(String parameter) {
        if (parameter == null || parameter.isEmpty())
            return;

        if (!canExecute())
            return;

        SignParameters json = JsonHelper.JsonConvert.fromJson(parameter, SignParameters.class);
        if (json == null || json.success == null || json.success.isEmpty())
            return;

        if (AccountManager.getInstance().hasLoggedIn()) {
            String script = json.success + "('" + AccountManager.getInstance().getToken().getAccessToken() + "')";
            this._webBrowser.evaluateJavascript(script, null);
            return;
        }

        LoginDialogBindingModel dialogModel = new LoginDialogBindingModel();
        dialogModel.setMessage(json.message);

        DialogHelper.showLoginDialog(
                this._webBrowser.getContext(),
                () -> {
                    String script = json.success + "('" + AccountManager.getInstance().getToken().getAccessToken() + "')";
                    this._webBrowser.evaluateJavascript(script, null);
                },
                dialogModel,
                true,
                () -> {
                    if (!AccountManager.getInstance().hasLoggedIn()) {
                        String script = json.fail + "()";
                        this._webBrowser.evaluateJavascript(script, null);
                    }
                });
    }

    @JavascriptInterface
    public void setTitle(String title) {
        this._webBrowser.post(() -> setTitleCore(title));
    }

    private void setTitleCore(String title) {
        if (!canExecute())
            return;

        if ((this._webBrowser.getContext() instanceof BrowserActivity)) {
            ((BrowserActivity) this._webBrowser.getContext()).setTitle(title);
        }
    }

    @JavascriptInterface
    public void openUrl(String parameter) {
        this._webBrowser.post(() -> openUrlCore(parameter));
    }

    private void openUrlCore(String parameter) {
        if (parameter == null || parameter.isEmpty())
            return;

        if (!canExecute())
            return;

        try {
            parameter = Encoder.encodeUrlForLowVersion(parameter);

            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(parameter));
            this._webBrowser.getContext().startActivity(intent);
        } catch (Exception err) {
        }
    }

    @JavascriptInterface
    public void playCourse(String parameter) {
        this._webBrowser.post(() -> playCourseCore(parameter));
    }

    private void playCourseCore(String parameter) {
        if (parameter == null || parameter.isEmpty())
            return;

        if (!canExecute())
            return;

        PlayCourseBrowserBridgeModel model = JsonHelper.JsonConvert.fromJson(parameter, PlayCourseBrowserBridgeModel.class);
        if (model == null || model.Course == null)
            return;

        DialogHelper.networkWarning(this._webBrowser.getContext(), () -> {
            CoursePlayerActivity.ActivityParameter activityParameter = new CoursePlayerActivity.ActivityParameter();
            activityParameter.course = model.Course;
            activityParameter.position = model.Position;
            activityParameter.autoLoadPlayList = true;

            if (!CourseCacheManager.getInstance().isCached(model.Course)) {
                if (model.AuthorizedMediaUri == null || model.AuthorizedMediaUri.isEmpty())
                    return;
                activityParameter.authorizedMediaUrl = model.AuthorizedMediaUri;
            }
            CoursePlayerActivity.show(this._webBrowser.getContext(), activityParameter);

        }, model.Course);
    }

    @JavascriptInterface
    public void closeWindow() {
        this._webBrowser.post(() -> closeWindowCore());
    }

    private void closeWindowCore() {
        if (!canExecute())
            return;

        if ((this._webBrowser.getContext() instanceof BrowserActivity))
            ((BrowserActivity) this._webBrowser.getContext()).finish();
    }

    public class SignParameters {
        /**
         * 登录对话框显示的提示信息
         */
        public String message;
        /**
         * 成功后调用的html上的方法
         */
        public String success;
        /**
         * 失败后调用的html上的方法
         */
        public String fail;
    }
}
