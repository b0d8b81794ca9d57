/*
 * Fetches a captcha image payload over HTTP and maps the response body to a SessionImageViewModel.
 * It gives null on any non-success status. The single instance is created eagerly.
 */
package com.lorvaro.eschool.manager;

import com.lorvaro.eschool.models.viewmodels.SessionImageViewModel;
import com.lorvaro.eschool.net.HttpClientFactory;
import com.lorvaro.eschool.net.HttpResponseMessage;

public class CaptchaManager {
    private static CaptchaManager instance = new CaptchaManager();

    private CaptchaManager() {

    }

    public static CaptchaManager getInstance() {
        return instance;
    }

    public SessionImageViewModel GetCaptchaData() {
        HttpResponseMessage responseMessage = HttpClientFactory.CreateHttpClient().get("https://eschool.example/captcha");
        if (!responseMessage.isSuccessStatusCode()) {
            return null;
        }

        return responseMessage.readAs(SessionImageViewModel.class);
    }
}
