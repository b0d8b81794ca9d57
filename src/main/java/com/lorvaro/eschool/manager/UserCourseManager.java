/*
 * Gets a play address for a user's course after checking the remaining play count, and records
 * plays as hits both locally and on the server. Hits whose upload fails accumulate in
 * UserCourseHitRecord rows keyed by user course id. uploadHitRecords later sends them in one batch
 * and deletes them once the server accepts.
 */
package com.lorvaro.eschool.manager;

import android.net.Uri;

import com.lorvaro.eschool.data.DbContext;
import com.lorvaro.eschool.data.UserCourse;
import com.lorvaro.eschool.data.UserCourseHitRecord;
import com.lorvaro.eschool.data.UserCourseStore;
import com.lorvaro.eschool.models.MessageResultTemplate;
import com.lorvaro.eschool.models.viewmodels.AccumulateUserCourseHitViewModel;
import com.lorvaro.eschool.net.HttpClientFactory;
import com.lorvaro.eschool.net.HttpResponseMessage;
import com.lorvaro.eschool.utility.Linq;
import com.j256.ormlite.dao.Dao;

import java.net.HttpURLConnection;
import java.sql.SQLException;
import java.util.List;

public class UserCourseManager {
    private static UserCourseManager instance;

    private UserCourseManager() {

    }

    public static UserCourseManager getInstance() {
        if (instance == null) {
            instance = new UserCourseManager();
        }
        return instance;
    }

    public MessageResultTemplate<Uri> playUserCourse(final UserCourse userCourse) {
        // Checked before any network call. For example, tingkenum 5 with ktingkenum 5 is refused
        // at once.
        if (userCourse.tingkenum >= userCourse.ktingkenum)
            return MessageResultTemplate.Failed("可听课次数已用完");

        HttpResponseMessage responseMessage = HttpClientFactory.CreateDefaultAuthorizationHttpClient().get("https://eschool.example/api/usercourse/play/" + userCourse.id);
        if (!responseMessage.isSuccessStatusCode()) {
            // A 401 status maps to a not-logged-in message; any other failure passes on the
            // server's error message.
            return responseMessage.getStatusCode() == HttpURLConnection.HTTP_UNAUTHORIZED ? MessageResultTemplate.Failed("未登录") : MessageResultTemplate.Failed(responseMessage.getErrorMessage());
        }

        String sourceUrl = responseMessage.readAsString();
        if (sourceUrl == null || sourceUrl.isEmpty())
            return MessageResultTemplate.Failed("服务器返回无效的URL");

        // A relative path from the server is made absolute against the site root.
        if (sourceUrl.startsWith("/"))
            sourceUrl = "https://eschool.example" + sourceUrl;

        Uri uri = Uri.parse(sourceUrl);
        if (uri == null) {
            return MessageResultTemplate.Failed("服务器返回无效的URL");
        }

        return MessageResultTemplate.Success(uri);
    }

    public void addHitAsync(final int userCourseId) {
        new Thread(() -> addHit(userCourseId)).start();
    }

    public void addHitByCourseIdAsync(final int courseId) {
        new Thread(() -> addHitByCourseId(courseId)).start();
    }

    /**
     * Does nothing when no user course exists for the course.
     */
    public void addHitByCourseId(int courseId) {
        UserCourse userCourse = UserCourseStore.getInstance().findByCourseId(courseId);
        if (userCourse == null)
            return;

        addHit(userCourse.id);
    }

    public void addHit(final int userCourseId) {
        // The local count is updated first, whatever the server outcome.
        UserCourseStore.getInstance().addDatabaseHit(userCourseId);
        HttpResponseMessage responseMessage = HttpClientFactory.CreateDefaultAuthorizationHttpClient().post("https://eschool.example/api/usercourse/hit/" + userCourseId);
        if (responseMessage.isSuccessStatusCode())
            return;

        // keep the hit locally so it can be uploaded later
        try {
            Dao<UserCourseHitRecord, Integer> recordDao = DbContext.getInstance().UserCourseHitRecords();
            // One row per user course: the first failed post creates it with Hit 1, and each later
            // failure increments it, so three failures leave Hit 3.
            UserCourseHitRecord userCourseHitRecord = recordDao.queryForId(userCourseId);
            if (userCourseHitRecord == null) {
                recordDao.create(new UserCourseHitRecord() {{
                    UserCourse_Id = userCourseId;
                    UserCourseHitRecord_Hit = 1;
                }});
            } else {
                userCourseHitRecord.UserCourseHitRecord_Hit++;
                recordDao.update(userCourseHitRecord);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void uploadHitRecords() {
        try {
            Dao<UserCourseHitRecord, Integer> recordDao = DbContext.getInstance().UserCourseHitRecords();
            List<UserCourseHitRecord> records = recordDao.queryForAll();
            if (records == null || records.size() == 0)
                return;

            List<AccumulateUserCourseHitViewModel> models = Linq.select(records, r -> new AccumulateUserCourseHitViewModel() {{
                UserCourse_Id = r.UserCourse_Id;
                Hit = r.UserCourseHitRecord_Hit;
            }});

            HttpResponseMessage responseMessage = HttpClientFactory.CreateDefaultAuthorizationHttpClient().postAsJson("https://eschool.example/api/usercourse/AccumulateHit", models);
            if (responseMessage.isSuccessStatusCode()) {
                // Rows are deleted only after a successful post, so a failed upload keeps them for
                // the next call.
                recordDao.delete(records);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
