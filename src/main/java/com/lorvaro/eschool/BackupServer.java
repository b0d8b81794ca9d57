/*
 * Fetches a remote configuration and, when it reports an enabled backup server with a non-empty
 * URL, replaces the static UrlProvider.Url_Server that later requests prepend to their paths. Any
 * failure leaves the current server unchanged.
 */
package com.lorvaro.eschool;

import com.lorvaro.eschool.net.HttpClientFactory;
import com.lorvaro.eschool.net.HttpResponseMessage;
import com.lorvaro.eschool.utility.StringHelper;
import com.lorvaro.eschool.utility.UrlProvider;

public class BackupServer {
    public static void useIfNecessary() {
        HttpResponseMessage responseMessage = HttpClientFactory.CreateDefaultAuthorizationHttpClient().get("https://config.vendor.example/beiyongfuwuqi.json");
        if (!responseMessage.isSuccessStatusCode()) return;

        CheckBackupServerResult checkBackupServerResult = responseMessage.readAs(CheckBackupServerResult.class);
        if (checkBackupServerResult == null || !checkBackupServerResult.IsEnabled || StringHelper.isNullOrEmpty(checkBackupServerResult.Url))
            return;
        UrlProvider.Url_Server = checkBackupServerResult.Url;
    }

    /**
     * Shape of the JSON body read by readAs.
     */
    static class CheckBackupServerResult {
        public boolean IsEnabled;
        public String Url;
    }
}
