/*
 * Sends an exam's favorite flag to the server as a POST with query parameters. The async variant
 * runs it on a new thread, and the response is never read.
 */
package com.lorvaro.eschool.manager;

import com.lorvaro.eschool.net.HttpClientFactory;

public class ExamManager {
    private static ExamManager instance;

    private ExamManager() {

    }

    public static ExamManager getInstance() {
        if (instance == null) {
            instance = new ExamManager();
        }
        return instance;
    }

    public void setFavoriteAsync(int examId, String examItemId, boolean value) {
        new Thread(() -> this.setFavorite(examId, examItemId, value)).start();
    }

    public void setFavorite(int examId, String examItemId, boolean value) {
        String url = "https://eschool.example/api/examRecord/Favorite?examId=" + examId + "&value=" + value;
        // Without an item id the parameter is omitted and only examId and value are sent.
        if (examItemId != null) {
            url += "&examItemId=" + examItemId;
        }

        HttpClientFactory.CreateDefaultAuthorizationHttpClient().post(url);
    }
}
