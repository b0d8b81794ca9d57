/*
 * Stand-in replacement of the app's server, which cannot be had. A small HTTP server on 127.0.0.1
 * that answers every call the app makes from the seed data beside it (stub-server-data.json);
 * changes (plays, records, favourites, bookmarks, messages, uploads) live in memory.
 * In-process: StubServer.start() returns its base URL; run the app with the system property
 * eschool.server set to it. Alone: java ... com.lorvaro.eschool.stubserver.StubServer [port].
 */
package com.lorvaro.eschool.stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executors;

public class StubServer implements HttpHandler {
    private static final String SeedFile = "stub-server-data.json";
    private static final int FailuresBeforeCaptcha = 3;
    private static final int TokenSeconds = 7 * 24 * 3600;
    private static final int CaptchaSeconds = 300;
    private static final int MaxUploadBytes = 2 * 1024 * 1024;
    private static final String JsonType = "application/json; charset=utf-8";
    // Seven-segment digits: segment bits (top, upper right, lower right, bottom, lower left,
    // upper left, middle) and each segment's rectangle {x, y, width, height}.
    private static final int[] Digits = {0x3F, 0x06, 0x5B, 0x4F, 0x66, 0x6D, 0x7D, 0x07, 0x7F, 0x6F};
    private static final int[][] Bars = {{0, 0, 14, 3}, {11, 0, 3, 12}, {11, 12, 3, 12}, {0, 21, 14, 3},
            {0, 12, 3, 12}, {0, 0, 3, 12}, {0, 10, 14, 3}};
    private static final Gson Json = new Gson();
    private static StubServer current;

    private final HttpServer server;
    private final JsonObject data;
    private final Random random = new Random();
    private final Map<String, Grant> tokens = new HashMap<>();
    private final Map<String, Grant> captchas = new HashMap<>();
    private final Map<String, Integer> failures = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final Map<String, String> fileTypes = new HashMap<>();

    /** Starts a fresh server (seed data, empty memory) on a free port; returns its base URL. */
    public static String start() throws IOException {
        return start(0);
    }

    public static synchronized String start(int port) throws IOException {
        stop();
        current = new StubServer(port);
        return "http://127.0.0.1:" + current.server.getAddress().getPort();
    }

    public static synchronized void stop() {
        if (current != null) {
            current.server.stop(0);
            current = null;
        }
    }

    /** The answer the server holds for a captcha session, or null; tests read it in place of the image. */
    public static synchronized String captchaAnswer(String session) {
        synchronized (current) {
            Grant grant = current.captchas.get(session);
            return grant == null ? null : grant.value;
        }
    }

    public static void main(String[] args) throws IOException {
        String url = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Stand-in server at " + url + "; point the app at it with -Deschool.server=" + url);
    }

    private StubServer(int port) throws IOException {
        try (Reader reader = new InputStreamReader(StubServer.class.getResourceAsStream(SeedFile), StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(reader).getAsJsonObject();
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread thread = new Thread(r, "stub-server");
            thread.setDaemon(true);
            return thread;
        }));
        server.start();
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            byte[] body = readAll(exchange.getRequestBody());
            synchronized (this) {
                reply = route(exchange, body);
            }
        } catch (Refusal refusal) {
            reply = refusal.reply;
        } catch (RuntimeException e) {
            // Malformed or incomplete request data (bad JSON, missing fields, bad numbers).
            reply = refuse(400, "", "请求数据无效：" + e).reply;
        }
        Headers headers = exchange.getResponseHeaders();
        headers.set("Content-Type", reply.type);
        for (Map.Entry<String, String> header : reply.headers.entrySet()) {
            headers.set(header.getKey(), header.getValue());
        }
        exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply.body);
        }
    }

    private Reply route(HttpExchange exchange, byte[] body) throws IOException {
        String method = exchange.getRequestMethod();
        boolean get = method.equals("GET"), post = method.equals("POST");
        // Read from the raw target: a path such as //api/advertisement/all would parse as a host.
        String[] target = exchange.getRequestURI().toString().split("\\?", 2);
        String path = URLDecoder.decode(target[0].replace("+", "%2B"), "UTF-8").replaceAll("/{2,}", "/");
        String lower = path.toLowerCase(Locale.ROOT);
        Map<String, String> query = query(target.length > 1 ? target[1] : null);
        String base = "http://127.0.0.1:" + exchange.getLocalAddress().getPort();
        JsonObject caller = caller(exchange.getRequestHeaders());
        String id;
        if (get && lower.equals("/captcha")) {
            return captcha();
        } else if (post && lower.equals("/api/auth/jwtbearer")) {
            return login(parse(body).getAsJsonObject());
        } else if (post && lower.equals("/api/auth/exchangewechatcode")) {
            JsonObject user = find("users", "WeChatCode", str(parse(body).getAsJsonObject(), "Code"));
            if (user == null) {
                throw refuse(400, "", "微信授权码无效");
            }
            return json(200, token(user));
        } else if ((get || post) && lower.equals("/api/clientappinfo/check")) {
            return check(query, post ? parse(body).getAsJsonObject() : null, caller, base);
        } else if (get && lower.equals("/api/user/info")) {
            return json(200, userInfo(need(caller), base, true));
        } else if (get && lower.equals("/api/usercourse/category")) {
            return userCourseCategories(need(caller));
        } else if (post && lower.equals("/api/usercourse/search")) {
            return searchUserCourses(need(caller), parse(body).getAsJsonObject());
        } else if (get && (id = tail(lower, "/api/usercourse/play/")) != null) {
            JsonObject userCourse = ownUserCourse(need(caller), id);
            String url = mediaUrl(course(userCourse), base);
            usePlay(userCourse);
            return text(url);
        } else if (post && (id = tail(lower, "/api/usercourse/hit/")) != null) {
            return json(200, usePlay(ownUserCourse(need(caller), id)));
        } else if (post && (id = tail(lower, "/api/usercourse/record/")) != null) {
            JsonObject userCourse = ownUserCourse(need(caller), id);
            int position = Integer.parseInt(String.valueOf(query.get("position")));
            if (position < 0) {
                throw refuse(400, "position", "位置无效");
            }
            userCourse.addProperty("tingkejindu", position);
            return json(200, userCourse);
        } else if (get && (id = tail(lower, "/api/course/authorize/")) != null) {
            return authorize(caller, id, base);
        } else if (get && lower.equals("/api/course/live")) {
            return live(caller);
        } else if (get && lower.equals("/api/exam/categories")) {
            return json(200, data.get("examCategories"));
        } else if (post && lower.equals("/api/exam/searchbaseinfo")) {
            return searchExams(parse(body).getAsJsonObject());
        } else if (post && lower.equals("/api/examrecord/isfavorite/exam")) {
            JsonArray favorites = favorites(need(caller)), result = new JsonArray();
            for (JsonElement examId : parse(body).getAsJsonArray()) {
                if (favorites.contains(new JsonPrimitive(examId.getAsString()))) {
                    result.add(examId.getAsInt());
                }
            }
            return json(200, result);
        } else if (post && lower.equals("/api/examrecord/favorite")) {
            return favorite(need(caller), query);
        } else if (get && (id = tail(lower, "/api/messageconversation/bycourse/")) != null) {
            return conversation(caller, id, base);
        } else if (get && (id = tail(lower, "/api/messageconversation/newest/")) != null) {
            return newestMessages(conversationById(id), Integer.parseInt(query.getOrDefault("after", "0")));
        } else if (post && (id = tail(lower, "/api/messageconversation/senderinfo/")) != null) {
            return senders(conversationById(id), parse(body).getAsJsonArray(), base);
        } else if (post && lower.equals("/api/messageconversation/sendmessage")) {
            return sendMessage(need(caller), parse(body).getAsJsonObject());
        } else if (post && (id = tail(lower, "/api/message/setdeleted/")) != null) {
            return deleteMessage(need(caller), id);
        } else if (post && lower.equals("/api/file")) {
            return upload(need(caller), exchange.getRequestHeaders().getFirst("Content-Type"), body);
        } else if (get && (id = tail(lower, "/upload/db/")) != null && files.containsKey(id)) {
            return new Reply(200, fileTypes.get(id), files.get(id));
        } else if (get && (id = tail(lower, "/api/bookmark/course/")) != null) {
            return bookmarks(need(caller), id);
        } else if ((post || method.equals("PUT")) && lower.equals("/api/bookmark/course")) {
            return saveBookmark(need(caller), parse(body).getAsJsonObject(), post);
        } else if (method.equals("DELETE") && (id = tail(lower, "/api/bookmark/")) != null) {
            JsonObject bookmark = ownBookmark(need(caller), id);
            arr("bookmarks").remove(bookmark);
            return json(200, bookmark);
        } else if (get && lower.equals("/api/advertisement/all")) {
            return advertisements(query);
        } else if (get && (id = tail(lower, "/avatar/")) != null && find("users", "UserId", id.replace(".jpg", "")) != null) {
            return new Reply(200, "image/jpeg", jpeg(solid(Integer.parseInt(id.replace(".jpg", "")), 64, 64)));
        } else if (get) {
            for (JsonElement element : arr("courses")) {
                JsonObject course = (JsonObject) element;
                String url = str(course, "url");
                if (path.equals(url)) {
                    return media(course, path, exchange.getRequestHeaders().getFirst("Range"));
                } else if (url != null && path.equals(url.substring(0, url.lastIndexOf('/') + 1) + "封面.jpg")) {
                    return new Reply(200, "image/jpeg", jpeg(solid(course.get("id").getAsInt(), 320, 180)));
                }
            }
        }
        throw refuse(404, "", "找不到资源：" + method + " " + path);
    }

    // Identity

    private Reply captcha() throws IOException {
        String answer = String.format("%04d", random.nextInt(10000));
        String session = UUID.randomUUID().toString();
        Grant grant = new Grant(answer, CaptchaSeconds);
        captchas.put(session, grant);
        BufferedImage image = new BufferedImage(80, 32, BufferedImage.TYPE_INT_RGB);
        Graphics2D graphics = image.createGraphics();
        graphics.setColor(Color.WHITE);
        graphics.fillRect(0, 0, 80, 32);
        graphics.setColor(new Color(40, 60, 140));
        for (int i = 0; i < answer.length(); i++) {
            for (int s = 0; s < Bars.length; s++) {
                if ((Digits[answer.charAt(i) - '0'] >> s & 1) != 0) {
                    graphics.fillRect(6 + i * 18 + Bars[s][0], 4 + Bars[s][1], Bars[s][2], Bars[s][3]);
                }
            }
        }
        graphics.setColor(Color.GRAY);
        for (int i = 0; i < 5; i++) {
            graphics.drawLine(random.nextInt(80), random.nextInt(32), random.nextInt(80), random.nextInt(32));
        }
        graphics.dispose();
        JsonObject result = new JsonObject();
        result.addProperty("ImageDataUri", "data:image/jpeg;base64," + Base64.getEncoder().encodeToString(jpeg(image)));
        result.addProperty("SessionData", session);
        result.addProperty("Expire", Instant.ofEpochMilli(grant.expires).truncatedTo(ChronoUnit.SECONDS).toString());
        return json(200, result);
    }

    /** Password login by user name or phone; after repeated failures of a name a captcha is asked. */
    private Reply login(JsonObject model) {
        String name = str(model, "UserName"), password = str(model, "Password");
        if (name == null || name.isEmpty() || password == null || password.isEmpty()) {
            throw refuse(400, "", "请输入手机号/密码");
        }
        String key = name.toLowerCase(Locale.ROOT);
        if (failures.getOrDefault(key, 0) >= FailuresBeforeCaptcha) {
            Grant captcha = captchas.remove(str(model, "CaptchaSessionData"));
            if (captcha == null || captcha.expired() || !captcha.value.equals(str(model, "Captcha"))) {
                throw refuse(400, "Captcha", "验证码错误");
            }
        }
        JsonObject user = find("users", "UserName", name);
        if (user == null) {
            user = find("users", "PhoneNumber", name);
        }
        if (user == null || !password.equals(str(user, "Password"))) {
            JsonObject errors = errors("", "用户名或密码错误");
            if (failures.merge(key, 1, Integer::sum) >= FailuresBeforeCaptcha) {
                errors.add("Captcha", new JsonArray());
                errors.getAsJsonArray("Captcha").add("请输入验证码");
            }
            throw new Refusal(json(400, errors));
        }
        failures.remove(key);
        return json(200, token(user));
    }

    private JsonObject token(JsonObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, new Grant(str(user, "UserName"), TokenSeconds));
        JsonObject result = new JsonObject();
        result.addProperty("access_token", token);
        result.addProperty("expires_in", TokenSeconds);
        return result;
    }

    /** The user of a valid "Authorization: Bearer &lt;access_token&gt;" header, else null. */
    private JsonObject caller(Headers headers) {
        String authorization = headers.getFirst("Authorization");
        Grant grant = authorization != null && authorization.startsWith("Bearer ") ? tokens.get(authorization.substring(7)) : null;
        return grant == null || grant.expired() ? null : find("users", "UserName", grant.value);
    }

    private static JsonObject need(JsonObject caller) {
        if (caller == null) {
            throw refuse(401, "", "未登录或登录授权已过期");
        }
        return caller;
    }

    private static JsonObject userInfo(JsonObject user, String base, boolean withPhone) {
        JsonObject info = new JsonObject();
        info.add("UserId", user.get("UserId"));
        info.add("UserName", user.get("UserName"));
        info.add("Name", user.get("NickName"));
        info.add("ExternalUserId", user.get("ExternalUserId"));
        info.add("ExternalUserType", user.get("ExternalUserType"));
        info.add("PhoneNumber", withPhone ? user.get("PhoneNumber") : null);
        info.addProperty("Avatar", base + "/avatar/" + str(user, "UserId") + ".jpg");
        return info;
    }

    /** Newest release above the caller's version, forced flag, caller's account, log receipt. */
    private Reply check(Map<String, String> query, JsonObject model, JsonObject caller, String base) {
        JsonObject app = data.getAsJsonObject("clientApp"), result = new JsonObject(), newest = null;
        String[] asked = (query.getOrDefault("version", "0") + ".0.0").split("\\.");
        long askedVersion = version(Integer.parseInt(asked[0]), Integer.parseInt(asked[1]), Integer.parseInt(asked[2]));
        boolean forced = false;
        JsonArray releases = app.getAsJsonObject("versions").getAsJsonArray(String.valueOf(query.get("system")));
        for (JsonElement element : releases == null ? new JsonArray() : releases) {
            JsonObject release = (JsonObject) element;
            if (version(release) <= askedVersion) {
                continue;
            }
            forced |= release.get("ClientAppInfo_ForcedUpdate").getAsBoolean();
            if (newest == null || version(release) > version(newest)) {
                newest = release;
            }
        }
        String log = model == null ? null : str(model, "LogData");
        if (log != null && !log.isEmpty()) {
            JsonObject entry = new JsonObject();
            entry.addProperty("UserName", caller == null ? null : str(caller, "UserName"));
            entry.addProperty("Date", now());
            entry.addProperty("LogData", log);
            arr("clientLogs").add(entry);
        }
        result.add("NewestVersion", newest);
        result.addProperty("ForcedUpdate", forced);
        if (caller != null) {
            JsonObject account = new JsonObject();
            account.add("UserName", caller.get("UserName"));
            account.add("NickName", caller.get("NickName"));
            account.addProperty("Avatar", base + "/avatar/" + str(caller, "UserId") + ".jpg");
            account.add("PhoneNumber", caller.get("PhoneNumber"));
            account.add("UserId", caller.get("UserId"));
            result.add("AccountInfo", account);
        }
        result.addProperty("LogDataAccepted", log != null && !log.isEmpty());
        result.add("WeChatClientAppId", app.get("WeChatClientAppId"));
        return json(200, result);
    }

    private static long version(JsonObject release) {
        return version(release.get("ClientAppInfo_VersionMajor").getAsInt(), release.get("ClientAppInfo_VersionMinor").getAsInt(),
                release.get("ClientAppInfo_VersionRevision").getAsInt());
    }

    private static long version(int major, int minor, int revision) {
        return major * 1000000L + minor * 1000L + revision;
    }

    // Courses

    /** The parents and categories that hold at least one of the caller's courses. */
    private Reply userCourseCategories(JsonObject user) {
        Set<String> parentIds = new HashSet<>(), categoryIds = new HashSet<>();
        for (JsonObject userCourse : userCourses(user)) {
            parentIds.add(str(course(userCourse), "bigid"));
            categoryIds.add(str(course(userCourse), "smallid"));
        }
        JsonObject result = new JsonObject();
        result.add("CategoryParents", filter(arr("categoryParents"), "id", parentIds));
        result.add("Categories", filter(arr("categories"), "id", categoryIds));
        return json(200, result);
    }

    private Reply searchUserCourses(JsonObject user, JsonObject model) {
        String parentId = str(model, "CategoryParent_Id"), categoryId = str(model, "Category_Id");
        JsonArray result = new JsonArray();
        for (JsonObject userCourse : userCourses(user)) {
            JsonObject course = course(userCourse);
            if ((parentId == null || Integer.parseInt(parentId) <= 0 || parentId.equals(str(course, "bigid")))
                    && (categoryId == null || Integer.parseInt(categoryId) <= 0 || categoryId.equals(str(course, "smallid")))) {
                result.add(withCourse(userCourse));
            }
        }
        return paging(result);
    }

    private List<JsonObject> userCourses(JsonObject user) {
        return findAll("userCourses", "username", str(user, "UserName"));
    }

    private JsonObject ownUserCourse(JsonObject user, String id) {
        JsonObject userCourse = find("userCourses", "id", id);
        if (userCourse == null || !str(user, "UserName").equals(str(userCourse, "username"))) {
            throw refuse(404, "", "没有此课程");
        }
        return userCourse;
    }

    private JsonObject course(JsonObject userCourse) {
        return find("courses", "id", str(userCourse, "kcid"));
    }

    private JsonObject withCourse(JsonObject userCourse) {
        JsonObject copy = userCourse.deepCopy();
        copy.add("Course", course(userCourse));
        return copy;
    }

    /** Counts one play of a user course; refused when none is left. */
    private static JsonObject usePlay(JsonObject userCourse) {
        int used = userCourse.get("tingkenum").getAsInt();
        if (used >= userCourse.get("ktingkenum").getAsInt()) {
            throw refuse(400, "", "此课程的播放次数已用完");
        }
        userCourse.addProperty("tingkenum", used + 1);
        userCourse.addProperty("tingkeshijian", now());
        return userCourse;
    }

    private static String mediaUrl(JsonObject course, String base) {
        if (str(course, "url") == null) {
            throw refuse(400, "", "此课程没有可播放的内容");
        }
        return base + str(course, "url");
    }

    /** A free course, or one the caller has bought, gets its media URL. */
    private Reply authorize(JsonObject caller, String courseId, String base) {
        JsonObject course = find("courses", "id", courseId);
        if (course == null) {
            throw refuse(404, "", "没有此课程");
        }
        boolean owned = false;
        for (JsonObject userCourse : caller == null ? new ArrayList<JsonObject>() : userCourses(caller)) {
            owned |= courseId.equals(str(userCourse, "kcid"));
        }
        if (course.get("jiage").getAsInt() > 0 && !owned) {
            throw refuse(403, "", "此课程是收费课程");
        }
        return text(mediaUrl(course, base));
    }

    /** Live and replay courses, with the caller's user courses among them. */
    private Reply live(JsonObject caller) {
        JsonArray courses = new JsonArray(), userCourses = new JsonArray();
        Set<String> ids = new HashSet<>();
        for (JsonElement element : arr("courses")) {
            int template = ((JsonObject) element).get("moban").getAsInt();
            if (template == 3 || template == 5) {
                courses.add(element);
                ids.add(str((JsonObject) element, "id"));
            }
        }
        for (JsonObject userCourse : caller == null ? new ArrayList<JsonObject>() : userCourses(caller)) {
            if (ids.contains(str(userCourse, "kcid"))) {
                userCourses.add(withCourse(userCourse));
            }
        }
        JsonObject result = new JsonObject();
        result.add("Courses", courses);
        result.add("UserCourses", userCourses);
        return json(200, result);
    }

    /** The course's media bytes, made from its id and duration; Range requests get 206. */
    private static Reply media(JsonObject course, String path, String range) {
        int seconds = 0;
        for (String part : String.valueOf(str(course, "changdu")).split(":")) {
            seconds = seconds * 60 + (part.matches("\\d+") ? Integer.parseInt(part) : 0);
        }
        byte[] bytes = new byte[16 * 1024 + seconds * 256];
        int id = course.get("id").getAsInt();
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) ((i * 31 + id * 7) ^ (i >> 9));
        }
        String type = path.endsWith(".mp3") ? "audio/mpeg" : path.endsWith(".pdf") ? "application/pdf" : "video/mp4";
        if (range == null || !range.startsWith("bytes=")) {
            return new Reply(200, type, bytes).header("Accept-Ranges", "bytes");
        }
        String[] bounds = range.substring(6).split("-", -1);
        int length = bytes.length;
        long start = bounds[0].isEmpty() ? Math.max(0, length - Long.parseLong(bounds[1])) : Long.parseLong(bounds[0]);
        long end = bounds[0].isEmpty() || bounds[1].isEmpty() ? length - 1 : Math.min(Long.parseLong(bounds[1]), length - 1);
        if (start >= length || start > end) {
            return new Reply(416, type, new byte[0]).header("Content-Range", "bytes */" + length);
        }
        return new Reply(206, type, Arrays.copyOfRange(bytes, (int) start, (int) end + 1))
                .header("Accept-Ranges", "bytes").header("Content-Range", "bytes " + start + "-" + end + "/" + length);
    }

    // Exams

    /** Visible exams of a category (and its descendants when asked), by keyword. */
    private Reply searchExams(JsonObject model) {
        String categoryId = str(model, "Category_Id"), keyword = str(model, "Keyword");
        Set<String> categories = new HashSet<>();
        if (categoryId != null) {
            categories.add(categoryId);
            boolean children = model.has("CategoryChildren") && model.get("CategoryChildren").getAsBoolean();
            for (int size = 0; children && size != categories.size(); ) {
                size = categories.size();
                for (JsonElement element : arr("examCategories")) {
                    if (categories.contains(str((JsonObject) element, "Category_ParentId"))) {
                        categories.add(str((JsonObject) element, "Category_Id"));
                    }
                }
            }
        }
        JsonArray result = new JsonArray();
        for (JsonElement element : arr("exams")) {
            JsonObject exam = (JsonObject) element;
            if (!exam.get("Exam_Hidden").getAsBoolean() && (categoryId == null || categories.contains(str(exam, "Category_Id")))
                    && (keyword == null || str(exam, "Exam_Name").contains(keyword))) {
                result.add(exam);
            }
        }
        return paging(result);
    }

    private JsonArray favorites(JsonObject user) {
        JsonObject all = data.getAsJsonObject("favorites");
        if (!all.has(str(user, "UserName"))) {
            all.add(str(user, "UserName"), new JsonArray());
        }
        return all.getAsJsonArray(str(user, "UserName"));
    }

    /** Sets or clears a favourite exam, or exam item when examItemId is given. */
    private Reply favorite(JsonObject user, Map<String, String> query) {
        String examId = String.valueOf(Integer.parseInt(String.valueOf(query.get("examId"))));
        if (find("exams", "Exam_Id", examId) == null) {
            throw refuse(404, "", "没有此试卷");
        }
        JsonPrimitive key = new JsonPrimitive(query.get("examItemId") == null ? examId : examId + "/" + query.get("examItemId"));
        JsonArray favorites = favorites(user);
        favorites.remove(key);
        if (Boolean.parseBoolean(query.get("value"))) {
            favorites.add(key);
        }
        return json(200, favorites);
    }

    // Messages and files

    /** The course's conversation (made on first use); only a signed-in caller can reply. */
    private Reply conversation(JsonObject caller, String courseId, String base) {
        JsonObject course = find("courses", "id", courseId), conversation = find("conversations", "Course_Id", courseId);
        if (course == null) {
            throw refuse(404, "", "没有此课程");
        }
        if (conversation == null) {
            conversation = new JsonObject();
            conversation.addProperty("MessageConversation_Id", nextId("conversations", "MessageConversation_Id"));
            conversation.add("Course_Id", course.get("id"));
            conversation.addProperty("MessageConversation_CanReply", true);
            conversation.addProperty("MessageConversation_CreationDate", now());
            conversation.add("MessageConversation_Topic", course.get("name"));
            conversation.addProperty("MessageConversation_Type", 1);
            arr("conversations").add(conversation);
        }
        JsonObject result = conversation.deepCopy();
        result.addProperty("MessageConversation_CanReply", caller != null && conversation.get("MessageConversation_CanReply").getAsBoolean());
        if (conversation.has("MessageConversation_GuestUserId")) {
            result.addProperty("MessageConversation_GuestAvatar", base + "/avatar/" + str(conversation, "MessageConversation_GuestUserId") + ".jpg");
        }
        return json(200, result);
    }

    private JsonObject conversationById(String id) {
        JsonObject conversation = find("conversations", "MessageConversation_Id", id);
        if (conversation == null) {
            throw refuse(404, "MessageConversation_Id", "没有此会话");
        }
        return conversation;
    }

    private List<JsonObject> messages(JsonObject conversation) {
        return findAll("messages", "MessageConversation_Id", str(conversation, "MessageConversation_Id"));
    }

    /** Messages after the given id in id order, and every deleted id of the conversation. */
    private Reply newestMessages(JsonObject conversation, int after) {
        JsonArray messages = new JsonArray(), deleted = new JsonArray();
        for (JsonObject message : messages(conversation)) {
            if (message.has("Message_Deleted") && message.get("Message_Deleted").getAsBoolean()) {
                deleted.add(message.get("Message_Id"));
            } else if (message.get("Message_Id").getAsInt() > after) {
                messages.add(message);
            }
        }
        JsonObject result = new JsonObject();
        result.add("Messages", messages);
        result.add("DeletedIdList", deleted);
        return json(200, result);
    }

    /** The senders of the given messages of the conversation. */
    private Reply senders(JsonObject conversation, JsonArray messageIds, String base) {
        Set<String> seen = new HashSet<>();
        JsonArray result = new JsonArray();
        for (JsonObject message : messages(conversation)) {
            JsonObject sender = find("users", "UserId", str(message, "Message_SenderUserId"));
            if (messageIds.contains(message.get("Message_Id")) && sender != null && seen.add(str(sender, "UserId"))) {
                result.add(userInfo(sender, base, false));
            }
        }
        return json(200, result);
    }

    private Reply sendMessage(JsonObject user, JsonObject model) {
        JsonObject conversation = conversationById(str(model, "MessageConversation_Id"));
        if (!conversation.get("MessageConversation_CanReply").getAsBoolean()) {
            throw refuse(403, "", "此会话不能回复");
        }
        int type = model.get("Message_ContentType").getAsInt();
        String content = str(model, "Message_Content"), fileId = str(model, "DatabaseFile_Id");
        if (type == 1 && (content == null || content.trim().isEmpty())) {
            throw refuse(400, "Message_Content", "请输入消息内容");
        } else if (type == 2 && !files.containsKey(fileId)) {
            throw refuse(400, "DatabaseFile_Id", "图片不存在");
        } else if (type != 1 && type != 2) {
            throw refuse(400, "Message_ContentType", "不支持的消息类型");
        }
        JsonObject message = new JsonObject();
        message.addProperty("Message_Id", nextId("messages", "Message_Id"));
        message.add("MessageConversation_Id", conversation.get("MessageConversation_Id"));
        message.addProperty("DatabaseFile_Id", type == 2 ? fileId : null);
        message.addProperty("Message_Content", type == 1 ? content : null);
        message.addProperty("Message_Date", now());
        message.addProperty("Message_Deleted", false);
        message.add("Message_SenderExternalUserId", user.get("ExternalUserId"));
        message.add("Message_SenderExternalUserType", user.get("ExternalUserType"));
        message.add("Message_SenderUserId", user.get("UserId"));
        message.add("Message_SenderUserName", user.get("UserName"));
        message.addProperty("Message_ContentType", type);
        arr("messages").add(message);
        return json(200, message);
    }

    private Reply deleteMessage(JsonObject user, String id) {
        JsonObject message = find("messages", "Message_Id", id);
        if (message == null) {
            throw refuse(404, "", "没有此消息");
        } else if (!str(user, "UserId").equals(str(message, "Message_SenderUserId"))) {
            throw refuse(403, "", "只能删除自己的消息");
        }
        message.addProperty("Message_Deleted", true);
        return json(200, message);
    }

    /** Stores an uploaded file: a raw body, or the first part of a multipart/form-data body. */
    private Reply upload(JsonObject user, String contentType, byte[] body) {
        String type = contentType == null ? "application/octet-stream" : contentType;
        if (type.startsWith("multipart/form-data") && type.contains("boundary=")) {
            String text = new String(body, StandardCharsets.ISO_8859_1);
            String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
            int head = text.indexOf(boundary), start = text.indexOf("\r\n\r\n", head) + 4, end = text.indexOf("\r\n" + boundary, start);
            if (head < 0 || start < 4 || end < 0) {
                throw refuse(400, "", "上传的数据无效");
            }
            String headers = text.substring(head, start).toLowerCase(Locale.ROOT);
            int typeAt = headers.indexOf("content-type:");
            type = typeAt < 0 ? "application/octet-stream" : headers.substring(typeAt + 13).split("\r\n")[0].trim();
            body = text.substring(start, end).getBytes(StandardCharsets.ISO_8859_1);
        }
        if (body.length == 0 || body.length > MaxUploadBytes) {
            throw refuse(400, "", body.length == 0 ? "请选择文件" : "文件不能超过 2MB");
        }
        String id = UUID.randomUUID().toString().replace("-", "");
        files.put(id, body);
        fileTypes.put(id, type);
        JsonObject result = new JsonObject();
        result.addProperty("DatabaseFile_Id", id);
        return json(200, result);
    }

    // Bookmarks

    /** The caller's bookmarks of a course and the shared ones (these carry no user name). */
    private Reply bookmarks(JsonObject user, String courseId) {
        JsonArray result = new JsonArray();
        for (JsonElement element : arr("bookmarks")) {
            JsonObject bookmark = (JsonObject) element;
            String owner = str(bookmark, "UserName");
            if (courseId.equals(str(bookmark, "Course_Id")) && (owner == null || owner.equals(str(user, "UserName")))) {
                result.add(bookmark);
            }
        }
        return json(200, result);
    }

    private Reply saveBookmark(JsonObject user, JsonObject model, boolean create) {
        JsonObject bookmark;
        if (create) {
            if (find("courses", "id", str(model, "Course_Id")) == null) {
                throw refuse(400, "Course_Id", "没有此课程");
            }
            bookmark = new JsonObject();
            bookmark.addProperty("Bookmark_Id", nextId("bookmarks", "Bookmark_Id"));
            bookmark.addProperty("Bookmark_CreationDate", now());
            bookmark.add("Course_Id", model.get("Course_Id"));
            for (JsonObject userCourse : userCourses(user)) {
                if (str(model, "Course_Id").equals(str(userCourse, "kcid"))) {
                    bookmark.add("UserCourse_Id", userCourse.get("id"));
                }
            }
            bookmark.add("UserName", user.get("UserName"));
        } else {
            bookmark = ownBookmark(user, str(model, "Bookmark_Id"));
        }
        if (!model.has("Bookmark_Position") || model.get("Bookmark_Position").getAsInt() <= 0) {
            throw refuse(400, "Bookmark_Position", "无法在位置0添加书签");
        }
        bookmark.add("Bookmark_Position", model.get("Bookmark_Position"));
        bookmark.add("Bookmark_Description", model.get("Bookmark_Description"));
        if (create) {
            arr("bookmarks").add(bookmark);
        }
        return json(200, bookmark);
    }

    private JsonObject ownBookmark(JsonObject user, String id) {
        JsonObject bookmark = find("bookmarks", "Bookmark_Id", id);
        if (bookmark == null) {
            throw refuse(404, "", "没有此书签");
        } else if (!str(user, "UserName").equals(str(bookmark, "UserName"))) {
            throw refuse(403, "", "只能修改自己的书签");
        }
        return bookmark;
    }

    /** Advertisements of a page and position; an empty position means those without one. */
    private Reply advertisements(Map<String, String> query) {
        String page = query.get("pageName"), position = query.get("position");
        JsonArray result = new JsonArray();
        for (JsonElement element : arr("advertisements")) {
            JsonObject advertisement = (JsonObject) element;
            String at = str(advertisement, "Advertisement_Position");
            if ((page == null || page.equals(str(advertisement, "Advertisement_PageName")))
                    && (position == null || position.isEmpty() ? at == null : position.equals(at))) {
                result.add(advertisement);
            }
        }
        return json(200, result);
    }

    // Helpers

    private JsonArray arr(String name) {
        if (!data.has(name)) {
            data.add(name, new JsonArray());
        }
        return data.getAsJsonArray(name);
    }

    /** The first element of a seed array whose field equals the value as text, else null. */
    private JsonObject find(String array, String field, String value) {
        List<JsonObject> found = findAll(array, field, value);
        return found.isEmpty() ? null : found.get(0);
    }

    /** Every element of a seed array whose field equals the value as text, in array order. */
    private List<JsonObject> findAll(String array, String field, String value) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonElement element : arr(array)) {
            if (value != null && value.equals(str((JsonObject) element, field))) {
                result.add((JsonObject) element);
            }
        }
        return result;
    }

    private static JsonArray filter(JsonArray array, String field, Set<String> values) {
        JsonArray result = new JsonArray();
        for (JsonElement element : array) {
            if (values.contains(str((JsonObject) element, field))) {
                result.add(element);
            }
        }
        return result;
    }

    private int nextId(String array, String field) {
        int max = 0;
        for (JsonElement element : arr(array)) {
            max = Math.max(max, ((JsonObject) element).get(field).getAsInt());
        }
        return max + 1;
    }

    private static String str(JsonObject object, String field) {
        JsonElement value = object == null ? null : object.get(field);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static String tail(String path, String prefix) {
        return path.startsWith(prefix) && path.length() > prefix.length() ? path.substring(prefix.length()) : null;
    }

    private static String now() {
        return Instant.now().truncatedTo(ChronoUnit.SECONDS).toString();
    }

    private static JsonElement parse(byte[] body) {
        return JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
    }

    private static Map<String, String> query(String raw) throws IOException {
        Map<String, String> query = new HashMap<>();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int equals = pair.indexOf('=');
            query.put(URLDecoder.decode(equals < 0 ? pair : pair.substring(0, equals), "UTF-8"),
                    equals < 0 ? "" : URLDecoder.decode(pair.substring(equals + 1), "UTF-8"));
        }
        return query;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static BufferedImage solid(int seed, int width, int height) {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D graphics = image.createGraphics();
        graphics.setColor(Color.getHSBColor(seed * 0.137f % 1f, 0.5f, 0.8f));
        graphics.fillRect(0, 0, width, height);
        graphics.dispose();
        return image;
    }

    private static byte[] jpeg(BufferedImage image) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "jpg", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    private static Reply paging(JsonArray result) {
        JsonObject paging = new JsonObject();
        paging.addProperty("Count", result.size());
        paging.add("Result", result);
        return json(200, paging);
    }

    private static Reply json(int status, JsonElement value) {
        return new Reply(status, JsonType, Json.toJson(value).getBytes(StandardCharsets.UTF_8));
    }

    private static Reply text(String value) {
        return new Reply(200, "text/plain; charset=utf-8", value.getBytes(StandardCharsets.UTF_8));
    }

    /** ASP.NET ModelState shape: {"field": ["message"]}. */
    private static JsonObject errors(String field, String message) {
        JsonArray messages = new JsonArray();
        messages.add(message);
        JsonObject errors = new JsonObject();
        errors.add(field, messages);
        return errors;
    }

    private static Refusal refuse(int status, String field, String message) {
        return new Refusal(json(status, errors(field, message)));
    }

    private static final class Reply {
        final int status;
        final String type;
        final byte[] body;
        final Map<String, String> headers = new HashMap<>();

        Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }

        Reply header(String name, String value) {
            headers.put(name, value);
            return this;
        }
    }

    private static final class Refusal extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final Reply reply;

        Refusal(Reply reply) {
            super(null, null, false, false);
            this.reply = reply;
        }
    }

    /** A value (user name of a token, answer of a captcha) valid for a number of seconds. */
    private static final class Grant {
        final String value;
        final long expires;

        Grant(String value, int seconds) {
            this.value = value;
            this.expires = System.currentTimeMillis() + seconds * 1000L;
        }

        boolean expired() {
            return System.currentTimeMillis() >= expires;
        }
    }
}
