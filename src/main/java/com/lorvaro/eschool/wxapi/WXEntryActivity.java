/*
 * Receives the WeChat authorization reply for the login dialog and turns it into a signed-in
 * account. A launch with no pending state from Window_Login is closed at once; otherwise the
 * intent goes to the WeChat API, which calls back onResp. A successful reply with a matching state
 * has its code posted to the server on a worker thread in exchange for a bearer token, and the
 * token is passed to AccountManager.signIn. Every failure path ends by finishing the activity,
 * after an alert when there is a message to show.
 */
package com.lorvaro.eschool.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.lorvaro.eschool.App;
import com.lorvaro.eschool.manager.AccountManager;
import com.lorvaro.eschool.models.BearerTokenModel;
import com.lorvaro.eschool.models.viewmodels.ExchangeWeChatCodeViewModel;
import com.lorvaro.eschool.net.HttpClientFactory;
import com.lorvaro.eschool.net.HttpResponseMessage;
import com.lorvaro.eschool.utility.DialogHelper;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    /**
     * This field is shared with Window_Login. It is set to the request's random state when a
     * request is sent, and cleared once a reply with that state is accepted.
     */
    public static String state;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (state == null) {
            finish();

            return;
        }

        App.WeChatApi().handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq req) {

    }

    @Override
    public void onResp(BaseResp resp) {
        // Any nonzero errCode, such as a cancel or denial, just closes this screen.
        if (resp.errCode != BaseResp.ErrCode.ERR_OK) {
            finish();
            return;
        }

        handleWeChatResponseAsync((SendAuth.Resp) resp);
    }

    private void handleWeChatResponseAsync(SendAuth.Resp resp) {
        // The token exchange is a blocking HTTP call, so it runs off the main thread.
        new Thread(() -> handleWeChatResponse(resp)).start();
    }

    private void handleWeChatResponse(SendAuth.Resp resp) {
        // only accept the response to the request this app issued
        if (state == null || !state.equals(resp.state)) {
            finish();

            return;
        }

        // The state is cleared before the exchange, so a repeated delivery of the same reply fails
        // the check above.
        state = null;

        ExchangeWeChatCodeViewModel exchangeWeChatCodeViewModel = new ExchangeWeChatCodeViewModel();
        exchangeWeChatCodeViewModel.Code = resp.code;

        HttpResponseMessage responseMessage = HttpClientFactory.CreateHttpClient()
                .postAsJson(
                        "https://eschool.example/api/auth/ExchangeWeChatCode",
                        exchangeWeChatCodeViewModel
                );

        if (!responseMessage.isSuccessStatusCode()) {
            DialogHelper.alert(this, responseMessage.getErrorMessage(), this::finish);

            return;
        }

        BearerTokenModel bearerTokenModel = responseMessage
                .readAs(BearerTokenModel.class);

        if (bearerTokenModel == null) {
            App.LoggerProvider().create(this).logWarning("数据转换错误");
            finish();

            return;
        }

        if (bearerTokenModel.error != null && !bearerTokenModel.error.isEmpty()) {
            DialogHelper.alert(this, bearerTokenModel.error, this::finish);

            return;
        }

        AccountManager.getInstance().signIn(bearerTokenModel);
        finish();
    }
}
