/*
 * Calls the server's QR-code login endpoint. One call fetches session data for a QR image, and a
 * second posts that session data back and reads the result. The single instance is created when
 * the class loads.
 */
package com.lorvaro.eschool.manager;

import com.lorvaro.eschool.models.QRCodeLoginResult;
import com.lorvaro.eschool.models.viewmodels.SessionImageViewModel;
import com.lorvaro.eschool.net.HttpClient;
import com.lorvaro.eschool.net.HttpClientFactory;
import com.lorvaro.eschool.net.HttpResponseMessage;
import com.lorvaro.eschool.utility.UrlProvider;

public class QRCodeManager {
    private static QRCodeManager instance = new QRCodeManager();
    private QRCodeManager()
    {

    }
    public static QRCodeManager getInstance()
    {
        return instance;
    }
    public SessionImageViewModel GetQRCodeData()
    {
        // Sends a GET with a client from CreateHttpClient and reads the body as the session image
        // model. Any non-success status gives null.
        String url=UrlProvider.Url_Server+"/api/auth/qrcodelogin";
        HttpClient httpClient= HttpClientFactory.CreateHttpClient();
        HttpResponseMessage response=httpClient.get(url);
        if(response.isSuccessStatusCode()) {
            return response.readAs(SessionImageViewModel.class);
        }
        return null;
    }
    public QRCodeLoginResult CheckQRCode(String sessionData)
    {
        // sessionData is added to the query exactly as passed in, and every check sends
        // jwtBearer=true.
        String url=UrlProvider.Url_Server+"/api/auth/qrcodelogin?jwtBearer=true&sessionData="+sessionData;
        HttpClient httpClient= HttpClientFactory.CreateHttpClient();
        HttpResponseMessage response=httpClient.post(url);
        // A non-success status returns null, so callers must handle null.
        if(response.isSuccessStatusCode())
        {
            return response.readAs(QRCodeLoginResult.class);
        }
        else
            return null;
    }
}
