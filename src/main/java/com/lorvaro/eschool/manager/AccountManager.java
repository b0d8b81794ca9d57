package com.lorvaro.eschool.manager;

import com.lorvaro.eschool.data.NameValue;
import com.lorvaro.eschool.data.NameValueStore;
import com.lorvaro.eschool.models.Account;
import com.lorvaro.eschool.models.BearerTokenModel;
import com.lorvaro.eschool.models.IToken;
import com.lorvaro.eschool.models.LoginResult;
import com.lorvaro.eschool.models.LoginResultErrorCode;
import com.lorvaro.eschool.models.NameValueTypes;
import com.lorvaro.eschool.models.Token;
import com.lorvaro.eschool.models.viewmodels.LoginViewModel;
import com.lorvaro.eschool.net.HttpClientFactory;
import com.lorvaro.eschool.net.HttpResponseMessage;
import com.lorvaro.eschool.utility.JsonHelper;
import com.lorvaro.eschool.utility.UrlProvider;

import java.net.HttpURLConnection;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The signed-in account. The token and the remembered account are kept as JSON in the local
 * database (NameValues, types Token and Account); logged in means a stored token that has not
 * expired. Status listeners run on the thread that signs in or out.
 */
public class AccountManager {
    private static final AccountManager instance = new AccountManager();
    private final List<Runnable> statusChangedListeners = new CopyOnWriteArrayList<>();
    private Token token;
    private boolean tokenRead;

    private AccountManager() {
    }

    public static AccountManager getInstance() {
        return instance;
    }

    /**
     * Blocking password login: posts the form as JSON and signs in with the returned bearer token.
     * A 400 whose body names the captcha fails with the Captcha error code.
     */
    public LoginResult login(LoginViewModel loginViewModel) {
        HttpResponseMessage responseMessage = HttpClientFactory.CreateHttpClient()
                .postAsJson("https://eschool.example" + UrlProvider.ApiAuthJwtBearer, loginViewModel);
        if (!responseMessage.isSuccessStatusCode()) {
            return LoginResult.hasCaptchaError(responseMessage.readAsString())
                    ? LoginResult.Failed(responseMessage.getErrorMessage(), LoginResultErrorCode.Captcha)
                    : LoginResult.Failed(responseMessage.getErrorMessage());
        }

        BearerTokenModel bearerTokenModel = responseMessage.readAs(BearerTokenModel.class);
        if (bearerTokenModel == null) {
            return LoginResult.Failed("数据转换错误");
        }
        if (bearerTokenModel.error != null && !bearerTokenModel.error.isEmpty()) {
            return LoginResult.Failed(bearerTokenModel.error);
        }

        signIn(bearerTokenModel);
        return hasLoggedIn() ? LoginResult.Success(getToken()) : LoginResult.Failed("登录授权无效");
    }

    /**
     * Stores the token, expiring expires_in seconds from now (no expires_in: never valid).
     */
    public void signIn(BearerTokenModel bearerTokenModel) {
        Token newToken = new Token();
        newToken.AccessToken = bearerTokenModel.access_token;
        newToken.ExpiresIn = bearerTokenModel.expires_in == null ? null
                : new Date(System.currentTimeMillis() + bearerTokenModel.expires_in * 1000L);
        synchronized (this) {
            NameValueStore.getInstance().save(NameValueTypes.Token, JsonHelper.JsonConvert.toJson(newToken, Token.class));
            token = newToken;
            tokenRead = true;
        }
        onStatusChanged();
    }

    /**
     * Drops the token and the stored user info. Without a token nothing happens.
     */
    public void logout() {
        synchronized (this) {
            if (getToken() == null) {
                return;
            }
            NameValueStore.getInstance().remove(NameValueTypes.Token);
            NameValueStore.getInstance().remove(NameValueTypes.UserInfo);
            token = null;
        }
        onStatusChanged();
    }

    public boolean hasLoggedIn() {
        IToken current = getToken();
        return current != null && current.IsValid();
    }

    /**
     * The stored token, expired or not; null when none is stored.
     */
    public synchronized IToken getToken() {
        if (!tokenRead) {
            token = read(NameValueTypes.Token, Token.class);
            tokenRead = true;
        }
        return token;
    }

    public void setAuthorizationHeader(HttpURLConnection connection) {
        if (hasLoggedIn()) {
            connection.setRequestProperty("Authorization", "Bearer " + getToken().getAccessToken());
        }
    }

    public void setAuthorizationHeader(Map<String, String> headers) {
        if (hasLoggedIn()) {
            headers.put("Authorization", "Bearer " + getToken().getAccessToken());
        }
    }

    public void addStatusChangedListener(Runnable listener) {
        statusChangedListeners.add(listener);
    }

    public void removeStatusChangedListener(Runnable listener) {
        statusChangedListeners.remove(listener);
    }

    /**
     * The remembered account, or null.
     */
    public Account readAccount() {
        return read(NameValueTypes.Account, Account.class);
    }

    public void saveAccount(Account account) {
        NameValueStore.getInstance().save(NameValueTypes.Account, JsonHelper.JsonConvert.toJson(account, Account.class));
    }

    private void onStatusChanged() {
        for (Runnable listener : statusChangedListeners) {
            listener.run();
        }
    }

    private static <T> T read(NameValueTypes type, Class<T> classOfT) {
        List<NameValue> list = NameValueStore.getInstance().read(type);
        if (list == null || list.isEmpty() || list.get(0).NameValue_Value == null) {
            return null;
        }
        return JsonHelper.JsonConvert.fromJson(list.get(0).NameValue_Value, classOfT);
    }
}
