/*
 * Keeps the base URLs of the app's one server and the relative paths of its pages and API
 * endpoints; endpoint paths are built by joining shared prefixes. It also rewrites absolute URLs
 * to a replacement server when the eschool.server system property is set. toServer reads the
 * property on every call, so setting or clearing it affects later calls without any other step.
 */
package com.lorvaro.eschool.utility;

import android.net.Uri;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UrlProvider
{
    /**
     * System property holding the base URL (e.g. http://127.0.0.1:8080) of a replacement server.
     * When it is set, toServer sends every host of the app's one server there; unset, the URLs
     * below stay as they are.
     */
    public static final String ServerProperty = "eschool.server";
    private static final Pattern ServerHosts = Pattern.compile(
            "^https?://(app|eschool|(www\\.)?learn|exam|courses|school|learning|www\\.training)\\.example(?=[/?#]|$)");

    public static String toServer(String url) {
        String server = System.getProperty(ServerProperty);
        return server == null || url == null ? url : ServerHosts.matcher(url).replaceFirst(Matcher.quoteReplacement(server));
    }

    /**
     * Not final, so code may reassign it. Uri_Server and ServerHttps take its value once, when the
     * class initialises, so a later reassignment changes neither of them.
     */
    public static String Url_Server = "https://app.example";
    public static final Uri Uri_Server = Uri.parse(Url_Server);
    public static final String ServerHttp = "http://app.example";
    private static final String ServerHttps = Url_Server;

    public static final String Captcha = "/captcha";

    public static final String DbFile = "/tempfiles/db";

    public static final String ExamPage = "/tk"; // 题库页
    public static final String ExamScorePage = "/tk/cscj"; // 测试成绩
    public static final String CourseExam = "/tk/kcsj"; // 课程试卷
    public static final String LoginPage = "/denglu"; // 登陆页
    public static final String LivePage = "/zb"; // 直播页

    public static final String MessageConversationCourse = "/MessageConversation/Course";

    public static final String ExchangeCookie = "/account/exchangecookie";

    public static final String CourseUnknown = "/course/unknown";

    private static final String ApiAuth = "/api/auth";
    /**
     * Not final, unlike most paths here. The query fixes system=android and version=1.11, the same
     * values as ApiClientAppInfoNewest.
     */
    public static String ApiClientAppInfoCheck =
            "/api/clientappinfo/check?system=android&version=1.11";
    public static final String ApiAuthJwtBearer = ApiAuth + "/jwtbearer";
    public static final String ApiAuthQRCodeLogin = ApiAuth + "/qrcodelogin";
    /**
     * Ends with "sessionData=", so the caller must append the session value itself; the path is
     * incomplete without it.
     */
    public static final String ApiAuthQRCodeLogin_Post = ApiAuthQRCodeLogin + "?jwtBearer=true&sessionData=";
    public static final String ApiExchangeWeChatCode = ApiAuth + "/ExchangeWeChatCode";

    public static final String ApiUserCourse = "/api/usercourse";
    public static final String ApiUserCourseSearch = ApiUserCourse + "/search";
    public static final String ApiUserCourseHit = ApiUserCourse + "/hit";
    public static final String ApiUserCourseCategory = ApiUserCourse + "/Category";
    public static final String ApiUserCoursePlay = ApiUserCourse + "/play";
    public static final String ApiUserCourseRecord = ApiUserCourse + "/Record";
    public static final String ApiUserCourseAccumulateHit = ApiUserCourse + "/AccumulateHit";

    public static final String ApiCourse = "/api/course";
    public static final String ApiCourseAuthorize = ApiCourse + "/authorize";
    public static final String ApiCourseLive = ApiCourse + "/live";

    public static final String ApiExam = "/api/exam";
    public static final String ApiUserInfo = "/api/user/info";
    public static final String ApiDownloadCenter = "/api/downloadcenter";
    public static final String ApiDownloadCenterGenerateKey = ApiDownloadCenter + "/generatekey";
    public static final String ApiExamSearchBaseInfo = ApiExam + "/SearchBaseInfo";
    public static final String ApiExamCategories = ApiExam + "/Categories";
    public static final String ApiExamReadForUser = ApiExam + "/ReadForUser";
    public static final String ApiExamHandIn = ApiExam + "/HandIn";
    public static final String ApiExamRecord = "/api/examRecord";
    public static final String ApiExamRecordIsFavorite = ApiExamRecord + "/IsFavorite";
    public static final String ApiExamRecordFavorite = ApiExamRecord + "/Favorite";
    public static final String ApiExamRecordIsFavoriteExamItem = ApiExamRecordIsFavorite + "/examitem";
    public static final String ApiExamRecordIsFavoriteExam = ApiExamRecordIsFavorite + "/exam";
    public static final String ApiAdvertisementAll = "/api/advertisement/all"; // 广告列表

    public static final String ApiMessageConversation = "/api/MessageConversation";
    public static final String ApiMessageConversationSenderInfo = ApiMessageConversation + "/SenderInfo";
    public static final String ApiMessageConversationByCourse = ApiMessageConversation + "/ByCourse";
    public static final String ApiMessageConversationSendMessage = ApiMessageConversation + "/SendMessage";
    public static final String ApiMessageConversationNewest = ApiMessageConversation + "/Newest";
    public static final String ApiMessageSetDeleted = "/api/Message/SetDeleted";

    public static final String ApiFile = "/api/file";

    public static final String ApiClientAppInfoNewest =
            "/api/clientappinfo/newest?system=android&version=1.11";
}
