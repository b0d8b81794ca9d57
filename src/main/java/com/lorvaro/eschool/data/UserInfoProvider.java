/*
 * Keeps the signed-in user's profile as a single eagerly created singleton on top of the generic
 * DataProvider, which supplies the save and fetch flow these overrides plug into. Remote data
 * comes from the "/api/user/info" endpoint and is parsed from JSON into one UserInfo. Local data
 * is one JSON string in NameValueStore under the UserInfo type. Before that string is written, the
 * avatar URL is downloaded and replaced by an inline base64 data URI.
 */
package com.lorvaro.eschool.data;

import android.net.Uri;

import com.lorvaro.eschool.models.NameValueTypes;
import com.lorvaro.eschool.models.UserInfo;
import com.lorvaro.eschool.net.HttpClientFactory;
import com.lorvaro.eschool.net.HttpResponseMessage;
import com.lorvaro.eschool.utility.Encoder;
import com.lorvaro.eschool.utility.JsonHelper;

import java.util.List;

public class UserInfoProvider extends DataProvider<UserInfo> {

    private static UserInfoProvider instance;
    static {
        instance = new UserInfoProvider();
    }
    public static UserInfoProvider getInstance() { return instance; }
    private UserInfoProvider() { }

    @Override protected void deleteDatabaseData(UserInfo[] data) { }

    /**
     * Wraps the single profile in a one-element array so the inherited array-based save can handle
     * it.
     */
    public void save(UserInfo userInfo) {
        save(new UserInfo[]{userInfo});
    }

    /**
     * Only the first stored entry counts; an empty store, a null value or a failed JSON parse all
     * return null rather than an empty array.
     */
    @Override protected UserInfo[] readDatabaseData() {
        NameValueStore store = NameValueStore.getInstance();
        List<NameValue> result = store.read(NameValueTypes.UserInfo);
        if (result.size() == 0) return null;
        String json = result.get(0).NameValue_Value;
        if (json == null) return null;
        UserInfo info = JsonHelper.JsonConvert.fromJson(json, UserInfo.class);
        if (info == null) return null;
        return new UserInfo[]{info};
    }

    @Override protected void insertOrUpdate(UserInfo[] datas) {
        // Only the first element is stored; any further elements in the array are ignored.
        UserInfo info = datas[0];
        // The avatar is replaced in place, so the caller's object also ends up holding the data
        // URI, or null if the download failed.
        if (info.Avatar != null) info.Avatar = storeImage(info.Avatar);
        String json = JsonHelper.JsonConvert.toJson(info, UserInfo.class);
        NameValueStore store = NameValueStore.getInstance();
        store.save(NameValueTypes.UserInfo, json);
    }

    /**
     * Fetches the image bytes over HTTP and returns them as a base64 data URI labelled image/jpeg,
     * whatever the real format; any parse, network or encoding failure yields null instead of an
     * exception.
     */
    private String storeImage(String url) {
        try {
            Uri uri = Uri.parse(url);
            if (uri == null) return null;
            byte[] bytes = HttpClientFactory.CreateHttpClient().get(url).read();
            if (bytes == null) return null; else return "data:image/jpeg;base64," + Encoder.toBase64String(bytes);
        } catch (Exception ex) {
            return null;
        }
    }
    @Override protected HttpResponseMessage getHttpResponseMessage() {
        return super.getDefaultHttpResponseMessage("/api/user/info");
    }

    /**
     * Turns the response body into a one-element array, or null when the body is null or does not
     * parse.
     */
    @Override protected UserInfo[] parse(String result) {
        if (result == null) return null;
        UserInfo info = JsonHelper.JsonConvert.fromJson(result, UserInfo.class);
        if (info == null) return null;
        else return new UserInfo[]{ info };
    }
}
