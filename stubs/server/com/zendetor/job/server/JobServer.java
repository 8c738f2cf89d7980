// Stand-in for the job site's backend, which cannot be had: a small in-memory HTTP server (the JDK's
// com.sun.net.httpserver and Gson), seeded from seed.json, serving the endpoints that RepositoryImpl calls.
// It also answers WeChat's code-to-user lookup (sns/userinfo): a code "x" is the WeChat user with
// unionid "u_x" and openid "o_x".
package com.zendetor.job.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.Period;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import javax.imageio.ImageIO;

public class JobServer {

    private static final String USER_NAME_REGEX = "^[\\u4e00-\\u9fa5A-Za-z0-9·]{2,20}$";
    /** resume fields that the app sends as text and reads as numbers */
    private static final List<String> RESUME_INT_FIELDS = List.of("gender", "edu", "marriage", "work_exp", "privacy",
            "work_type", "job_instant", "job_salary_from", "job_salary_to");
    /** picture-code characters, each a 3x5 bitmap, one row of three bits per digit */
    private static final String PIC_CHARS = "23456789ABCDEFHK";
    /** company scale codes, as the app's Config.COMPANYSIZE lists them */
    private static final String[] SCALES = {"20人以下", "20-99人", "100-499人", "500-999人", "1000-9999人", "10000人以上"};
    private static final List<String> JOB_INT_FIELDS = List.of("category_id", "work_type", "salary_from", "salary_to",
            "salary_unit", "region", "work_years", "edu", "peoples");
    private static final List<String> JOB_BOOL_FIELDS = List.of("salary_face", "privacy_number", "apply_before_contact", "urgent");
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final String RESUME_CLOSED = "您的简历为关闭状态，无法投递";
    private static final String[] PIC_GLYPHS = {
            "71747", "71717", "55711", "74717", "74757", "71222", "75757", "75717",
            "25755", "65656", "34443", "65556", "74647", "74644", "55755", "56465"};

    public final JsonObject seed;
    /** ids of the users whose daily login was logged */
    public final List<String> loginLogs = new CopyOnWriteArrayList<>();
    public final List<String> errorLogs = new CopyOnWriteArrayList<>();

    /**
     * Each token maps to the user's own JsonObject inside seed's users array, not a copy, so an
     * edit made through one token shows through every other token of that user. Removing entries
     * whose value is that object (by ==) signs the user out everywhere.
     */
    private final Map<String, JsonObject> sessions = new ConcurrentHashMap<>();
    /**
     * Holds only the last code per phone: a new send overwrites it. Nothing removes a code after a
     * check succeeds, so it keeps passing every later check until the next send to that phone
     * replaces it.
     */
    private final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    /**
     * Key is the UUID handed out with the picture. The entry is removed only when /api/captcha
     * accepts the text, so a wrong guess can retry the same picture.
     */
    private final Map<String, String> picCodes = new ConcurrentHashMap<>();
    /**
     * Tokens issued by captcha(). /api/sms/send removes one as it checks it, so each token is good
     * for a single SMS send.
     */
    private final Set<String> captchas = ConcurrentHashMap.newKeySet();
    /**
     * File name (numeric id plus the original extension, e.g. "105.png") to bytes, served under
     * /static/upload/. The generated resume text files of /api/resume/download live here too.
     */
    private final Map<String, byte[]> uploads = new ConcurrentHashMap<>();
    /** face verification sessions: bizToken -> {user, realName, idNum} */
    private final Map<String, JsonObject> faceTokens = new ConcurrentHashMap<>();
    /**
     * One counter for every id the server creates (users, companies, jobs, messages,
     * conversations, orders, labels, views), so ids never collide across kinds and always grow.
     * The first id handed out is 101. /api/im/messages relies on this growth to page by last_id.
     */
    private final AtomicInteger nextId = new AtomicInteger(100);
    /**
     * Draws the picture-code characters and the four SMS digits.
     */
    private final SecureRandom random = new SecureRandom();
    /**
     * Written by a request handler and read from another thread through picVerifyText(), hence
     * volatile.
     */
    private volatile String lastPicText;
    /**
     * No executor is set on it, so the JDK runs every exchange on the server's own dispatcher
     * thread, one request at a time; the unsynchronized Gson trees in seed depend on that.
     */
    private final HttpServer http;

    /**
     * The body of one route: it returns the whole response object (usually ok(...) or fail(...)),
     * which route() writes as JSON. A RuntimeException it throws becomes a code "500" envelope.
     */
    interface Handler {
        JsonObject handle(HttpExchange exchange) throws IOException;
    }

    /**
     * Requires /seed.json on the classpath. The server binds only the loopback address; with port
     * 0 the system picks a free port, which baseUrl() then reports. Every context is created
     * before start(), and the JDK refuses a second context for a path that already has one.
     */
    public JobServer(int port) throws IOException {
        seed = JsonParser.parseReader(new InputStreamReader(
                JobServer.class.getResourceAsStream("/seed.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        route("/api/config", ex -> {
            JsonObject config = seed.getAsJsonObject("config").deepCopy();
            if (config.has("appGuideImage")) {
                for (JsonElement image : config.getAsJsonArray("appGuideImage")) {
                    JsonObject guide = image.getAsJsonObject();
                    guide.addProperty("url", baseUrl() + guide.get("url").getAsString().substring(1));
                }
            }
            // The site-id request header picks an entry of dict.SITE_LIST. Its name then replaces
            // site_name; an unknown or missing id leaves the seeded value.
            JsonObject site = site(ex.getRequestHeaders().getFirst("site-id"));
            if (site != null) {
                config.add("site_name", site.get("name"));
            }
            return ok(config);
        });
        route("/api/kefu", ex -> ok(seed.get("kefu_mobile")));
        route("/api/page_config", ex -> {
            // The alias's JSON value is sent back as a string holding its JSON text (toString), so
            // the client has to parse it a second time. An alias that is missing from page_config
            // gives 404.
            JsonElement page = seed.getAsJsonObject("page_config").get(query(ex, "alias"));
            return page == null ? fail("404", "页面不存在") : ok(new JsonPrimitive(page.toString()));
        });
        route("/api/login_log", ex -> {
            JsonObject user = sessionUser(ex);
            if (user == null) {
                return fail("401", "请先登录");
            }
            // One entry per call, duplicates kept; the id is read as text, so 7 and "7" both log
            // "7".
            loginLogs.add(user.get("id").getAsString());
            return ok(new JsonPrimitive(true));
        });
        route("/api/error_log", ex -> {
            // The raw request body, decoded as UTF-8 and never parsed.
            errorLogs.add(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            return ok(new JsonPrimitive(true));
        });
        // The JDK matches a request to the context with the longest path prefix, so a path with no
        // route of its own falls to a shorter one. For example "/api/job/foo" reaches the
        // "/api/job" handler.
        routeCaptcha();
        routeAccount();
        routeWechat();
        routeResume();
        routeCompany();
        routeCompanyList();
        routeJob();
        routeChat();
        routeBrowse();
        routeRelease();
        routeResumes();
        routeHome();
        routeSettings();
        routeShield();
        routeResumeFile();
        routeMy();
        route("/api/dict", ex -> ok(seed.get("dict")));
        route("/api/category_template", ex -> {
            // Keyed by category id as a string; a category with no templates gets an empty array
            // rather than an error.
            JsonElement templates = seed.getAsJsonObject("category_templates").get(query(ex, "category_id"));
            return ok(templates == null ? new JsonArray() : templates);
        });
        // The whole request body is stored as the image, with no multipart parsing. The name query
        // only lends its extension: name "a.b.png" with id 105 gives "105.png". With no name,
        // String.valueOf gives "null", which has no dot, so the file is plain "105".
        route("/api/upload_image", ex -> {
            String name = String.valueOf(query(ex, "name"));
            String id = String.valueOf(nextId.incrementAndGet());
            String file = id + (name.contains(".") ? name.substring(name.lastIndexOf('.')) : "");
            uploads.put(file, ex.getRequestBody().readAllBytes());
            JsonObject image = new JsonObject();
            image.addProperty("id", id);
            image.addProperty("url", baseUrl() + "static/upload/" + file);
            return ok(image);
        });
        // Uploaded names are looked up in uploads; any other path under /static/ is read from the
        // classpath by art().
        http.createContext("/static/", ex -> {
            String path = ex.getRequestURI().getPath();
            byte[] bytes = path.startsWith("/static/upload/") ? uploads.get(path.substring("/static/upload/".length())) : art(path);
            // A length of -1 tells the JDK that no body follows, which is how a missing file gets
            // a bare 404.
            ex.sendResponseHeaders(bytes == null ? 404 : 200, bytes == null ? -1 : bytes.length);
            try (OutputStream out = ex.getResponseBody()) {
                if (bytes != null) {
                    out.write(bytes);
                }
            }
        });
        http.start();
    }

    /** The stand-in's own pictures under static/ (the site's guide pages). */
    private static byte[] art(String path) throws IOException {
        // The request path is used as the classpath resource name as is: "/static/guide/1.png"
        // loads resource "/static/guide/1.png". A missing resource gives null.
        try (InputStream in = JobServer.class.getResourceAsStream(path)) {
            return in == null ? null : in.readAllBytes();
        }
    }

    /**
     * Reads the port actually bound, so it stays right when the server was started on port 0. The
     * trailing "/" means callers append paths without a leading slash.
     */
    public String baseUrl() {
        return "http://localhost:" + http.getAddress().getPort() + "/";
    }

    /** Signs the seeded user with this mobile in: the user with a new token. */
    public JsonObject login(String mobile) {
        JsonObject user = userByPhone(mobile);
        return user == null ? null : signIn(user);
    }

    /** The SMS code last sent to this phone, or null. */
    public String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** The text of the last picture code handed out. */
    public String picVerifyText() {
        return lastPicText;
    }

    /** The text of the picture code handed out under this key, or null once used. */
    public String picVerifyText(String code) {
        return picCodes.get(code);
    }

    /** The company of the user with this mobile (of the main account for a child account), or null. */
    public JsonObject companyOf(String mobile) {
        JsonObject user = userByPhone(mobile);
        return user == null ? null : company(user);
    }

    /** The seeded or posted job with this id (live: a test may change it), or null. */
    public JsonObject job(int id) {
        // Ids are compared as text, so the int 5 finds a job stored with either 5 or "5".
        return jobById(String.valueOf(id));
    }

    /** Applications sent (info_id, company_id, user_id of the seeker, created_at, status 0), live. */
    public JsonArray applications() {
        // This and the accessors below hand back the array inside seed itself. A test that adds,
        // edits or removes entries therefore changes what the next request sees, and a key absent
        // from seed.json gives null.
        return seed.getAsJsonArray("applications");
    }

    /** Interview invitations sent (id, info_id, company_id, user_id of the seeker, interview_time, address, created_at), live. */
    public JsonArray interviews() {
        return seed.getAsJsonArray("interviews");
    }

    /** Resumes viewed (type 1), starred (2) by a company and companies that viewed the seeker (3): id, company_id, user_id, type, created_at; live. */
    public JsonArray resumeViews() {
        return seed.getAsJsonArray("resume_views");
    }

    /** Orders created (id, type "meal"|"coin", company_id, status "unpaid", ...), live: a test marks one paid. */
    public JsonArray orders() {
        return seed.getAsJsonArray("orders");
    }

    /** Jobs starred (user_id, info_id), live. */
    public JsonArray stars() {
        return seed.getAsJsonArray("stars");
    }

    /** Reports received (the fields as posted plus reporter_id and created_at), live. */
    public JsonArray reports() {
        return seed.getAsJsonArray("reports");
    }

    /** Companies blocked by seekers ({user_id, company_id}), live. */
    public JsonArray blocks() {
        return seed.getAsJsonArray("blocks");
    }

    /** Feedback received (user_id, content, contact, created_at), live. */
    public JsonArray feedbacks() {
        return seed.getAsJsonArray("feedbacks");
    }

    /** The greeting ("greet") or auto-reply ("auto_reply") phrases ({id, content, sort}) of the user with this mobile, live. */
    public JsonArray phrases(String kind, String mobile) {
        // Creates the kind's map and the user's empty list in seed when they are absent, just as
        // the phrase routes do.
        return phraseList(kind, userByPhone(mobile));
    }

    public void stop() {
        // A delay of 0 stops at once without waiting for exchanges in progress.
        http.stop(0);
    }

    private void routeCaptcha() {
        route("/api/captcha_visible", ex -> ok(new JsonPrimitive(captchaVisible())));
        // len defaults to 4 characters; a non-numeric len throws inside the handler and comes back
        // as a code "500" envelope. The text is stored under a fresh UUID key and also kept in
        // lastPicText for tests. The image is sent inline as a PNG data URI.
        route("/api/pic_verify", ex -> {
            String len = query(ex, "len");
            StringBuilder text = new StringBuilder();
            for (int i = 0; i < (len == null ? 4 : Integer.parseInt(len)); i++) {
                text.append(PIC_CHARS.charAt(random.nextInt(PIC_CHARS.length())));
            }
            String code = UUID.randomUUID().toString();
            picCodes.put(code, text.toString());
            lastPicText = text.toString();
            JsonObject pic = new JsonObject();
            pic.addProperty("code", code);
            pic.addProperty("image", "data:image/png;base64," + Base64.getEncoder().encodeToString(png(lastPicText)));
            return ok(pic);
        });
        route("/api/captcha", ex -> {
            String text = picCodes.get(String.valueOf(query(ex, "code")));
            // The text is compared ignoring case, so "ab3k" passes for "AB3K". A missing code or
            // input reads as "null" through String.valueOf, which never matches a stored text.
            if (text == null || !text.equalsIgnoreCase(String.valueOf(query(ex, "input")))) {
                return fail("400", "图形验证码错误");
            }
            // Removed only after a correct answer, so a picture code works once; the reply is a
            // one-time token for /api/sms/send.
            picCodes.remove(query(ex, "code"));
            return ok(captcha());
        });
        route("/api/captcha_tencent", ex -> {
            JsonObject body = body(ex);
            // Any non-empty ticket is accepted and answered with a fresh one-time token.
            return str(body, "ticket").isEmpty() ? fail("400", "验证失败，请重试") : ok(captcha());
        });
        route("/api/sms/send", ex -> {
            JsonObject body = body(ex);
            String phone = str(body, "phone");
            // Eleven digits, a leading 1 and a second digit from 3 to 9: "13800000000" passes and
            // "12800000000" fails.
            if (!phone.matches("^1[3-9]\\d{9}$")) {
                return fail("400", "请输入正确的手机号");
            }
            // remove() runs before captchaVisible() is checked, so a token sent along is spent
            // even when no captcha is required. A missing or unknown token fails only while
            // captchaVisible() is true.
            if (!captchas.remove(str(body, "captcha")) && captchaVisible()) {
                return fail("400", "请先完成验证");
            }
            StringBuilder code = new StringBuilder();
            for (int i = 0; i < 4; i++) {
                code.append(random.nextInt(10));
            }
            smsCodes.put(phone, code.toString());
            // The code is printed to standard output; tests read it through smsCode().
            System.out.println("SMS to " + phone + ": " + code);
            return ok(new JsonPrimitive(true));
        });
        route("/api/sms/verify", ex -> {
            JsonObject body = body(ex);
            // Checks without consuming the code, so the same code still passes /api/login and the
            // other SMS checks afterwards.
            return smsOk(body) ? ok(new JsonPrimitive(true)) : fail("400", "短信验证码错误");
        });
    }

    private void routeAccount() {
        route("/api/exist_phone", ex -> {
            JsonObject exists = new JsonObject();
            exists.addProperty("id", true);
            // The data is {"id": true}: only the presence of an account is reported, not its id.
            return userByPhone(query(ex, "phone")) == null ? fail("404", "该手机号尚未注册") : ok(exists);
        });
        route("/api/login", ex -> {
            JsonObject body = body(ex);
            JsonObject user = userByPhone(str(body, "phone"));
            if (user == null) {
                return fail("404", "该手机号尚未注册");
            }
            // The password branch is taken whenever the key is present, even with an empty value.
            // register() stores "" as the password, so a newly registered user can only sign in by
            // SMS until a password is set.
            if (body.has("password")) {
                String password = str(user, "password");
                return !password.isEmpty() && password.equals(str(body, "password"))
                        ? ok(signIn(user)) : fail("400", "手机号或密码错误");
            }
            return smsOk(body) ? ok(signIn(user)) : fail("400", "短信验证码错误");
        });
        route("/api/child_login", ex -> {
            JsonObject body = body(ex);
            JsonObject main = userById(query(ex, "main_id"));
            // main_id must name a top-level account, one whose pid is "0".
            if (main == null || !"0".equals(str(main, "pid"))) {
                return fail("10010", "主账号ID不存在，请核对后重新输入");
            }
            JsonObject child = userByPhone(str(body, "phone"));
            // The child's pid must equal the main account's id. The SMS code is then checked for
            // the phone in the body, which is the child's.
            if (child == null || !str(main, "id").equals(str(child, "pid"))) {
                return fail("10010", "该手机号不是此主账号的子账号");
            }
            return smsOk(body) ? ok(signIn(child)) : fail("400", "短信验证码错误");
        });
        route("/api/register", ex -> register(body(ex), null));
        route("/api/register_company", ex -> {
            JsonObject body = body(ex);
            // Same checks as /api/register, plus a company named after company_name owned by the
            // new user.
            return str(body, "company_name").isEmpty() ? fail("400", "请输入企业名称") : register(body, str(body, "company_name"));
        });
        route("/api/user_info", ex -> {
            JsonObject user = sessionUser(ex);
            return user == null ? fail("401", "请先登录") : ok(userJson(user));
        });
        route("/api/user/name_exist", ex -> {
            JsonObject user = userByName(query(ex, "username"));
            // The data is the owner's id, or JSON null when the name is free.
            return ok(user == null ? JsonNull.INSTANCE : user.get("id"));
        });
        route("/api/user/name", ex -> {
            JsonObject user = sessionUser(ex);
            JsonObject body = body(ex);
            String name = str(body, "username");
            // The checks run in this order and the first failing one gives the message. The body
            // phone must be the account's own, and the SMS code is checked against it.
            String error = user == null ? "请先登录" : !str(user, "phone").equals(str(body, "phone")) ? "手机号与当前账号不一致"
                    : !smsOk(body) ? "短信验证码错误" : !name.matches(USER_NAME_REGEX) ? "用户名格式错误"
                    : userByName(name) != null ? "该用户名已存在" : null;
            if (error != null) {
                return fail("400", error);
            }
            // Changes the user object itself, so every session of the user sees the new name at
            // once.
            user.addProperty("username", name);
            return ok(new JsonPrimitive(1));
        });
        route("/api/user/phone", ex -> {
            JsonObject user = sessionUser(ex);
            JsonObject body = body(ex);
            String phone = str(body, "phone");
            JsonObject owner = userByPhone(phone);
            // A phone already held by this same account passes, so re-binding the current number
            // works.
            String error = user == null ? "请先登录" : !smsOk(body) ? "短信验证码错误"
                    : owner != null && owner != user ? "该手机号已被其他账号使用" : null;
            if (error != null) {
                return fail("400", error);
            }
            // The reply reads "bind" or "change" depending on whether the account had a phone
            // before. sync_resume also writes the new phone into the resume, creating the default
            // resume when the user has none.
            boolean bind = str(user, "phone").isEmpty();
            user.addProperty("phone", phone);
            if (body.has("sync_resume") && body.get("sync_resume").getAsBoolean()) {
                resume(user).addProperty("phone", phone);
            }
            return ok(new JsonPrimitive(bind ? "绑定成功" : "修改成功"));
        });
        route("/api/user/password", ex -> {
            JsonObject user = sessionUser(ex);
            JsonObject body = body(ex);
            String error = user == null ? "请先登录" : !str(user, "phone").equals(str(body, "phone")) ? "手机号与当前账号不一致"
                    : !smsOk(body) ? "短信验证码错误" : str(body, "password").isEmpty() ? "请输入新的密码" : null;
            if (error != null) {
                return fail("400", error);
            }
            user.addProperty("password", str(body, "password"));
            // Drops every session of this user, other devices included, before one new token is
            // issued and returned.
            sessions.values().removeIf(signedIn -> signedIn == user);
            JsonObject result = new JsonObject();
            result.addProperty("ok", true);
            result.add("token", signIn(user).get("token"));
            return ok(result);
        });
        // Needs no session and leaves existing sessions signed in; only the phone, SMS code and a
        // non-empty password are checked.
        route("/api/user/reset_password", ex -> {
            JsonObject body = body(ex);
            JsonObject user = userByPhone(str(body, "phone"));
            if (user == null) {
                return fail("404", "该手机号尚未注册");
            }
            if (!smsOk(body)) {
                return fail("400", "短信验证码错误");
            }
            if (str(body, "password").isEmpty()) {
                return fail("400", "请输入新的密码");
            }
            user.addProperty("password", str(body, "password"));
            JsonObject result = new JsonObject();
            result.addProperty("ok", true);
            return ok(result);
        });
    }

    private void routeWechat() {
        // Answers in WeChat's own shape, without the code/msg envelope. A missing or empty code
        // gives errcode 40029; code "x" gives openid "o_x" and unionid "u_x".
        route("/sns/userinfo", ex -> {
            String code = query(ex, "code");
            JsonObject wechatUser = new JsonObject();
            if (code == null || code.isEmpty()) {
                wechatUser.addProperty("errcode", 40029);
                wechatUser.addProperty("errmsg", "invalid code");
                return wechatUser;
            }
            wechatUser.addProperty("openid", "o_" + code);
            wechatUser.addProperty("unionid", "u_" + code);
            wechatUser.addProperty("nickname", "微信用户" + code);
            wechatUser.addProperty("headimgurl", "");
            return wechatUser;
        });
        route("/api/wechat/login", ex -> {
            // userBy never matches an empty value, so a missing unionid always gives 404.
            JsonObject user = userBy("unionid", str(body(ex), "unionid"));
            return user == null ? fail("404", "该微信尚未绑定账号") : ok(signIn(user));
        });
        route("/api/wechat/bind", ex -> {
            JsonObject user = sessionUser(ex);
            JsonObject body = body(ex);
            // When unionid is empty, owner is null and the message is the one for a failed
            // authorization; a unionid held by another account gets the "already bound" message.
            JsonObject owner = userBy("unionid", str(body, "unionid"));
            if (user == null) {
                return fail("401", "请先登录");
            }
            if (str(body, "unionid").isEmpty() || owner != null && owner != user) {
                return fail("400", owner != null ? "该微信已绑定其他账号" : "微信授权失败");
            }
            // Copies the three fields from the body; a key the body lacks is stored as "".
            for (String key : new String[]{"unionid", "openid", "headimgurl"}) {
                user.addProperty(key, str(body, key));
            }
            return ok(userJson(user));
        });
    }

    private void routeResume() {
        // POST merges the body into the resume. Any other method returns the resume with its
        // dictionary names, counts and score. Through prefix matching this context also receives
        // unmatched /api/resume/... paths.
        route("/api/resume", ex -> {
            JsonObject user = sessionUser(ex);
            if (user == null) {
                return fail("401", "请先登录");
            }
            if ("POST".equals(ex.getRequestMethod())) {
                changeResume(resume(user), body(ex));
                return ok(new JsonPrimitive(true));
            }
            return ok(resumeCounts(user, resumeJson(resume(user))));
        });
        // Changes only the account phone, without an SMS check, and leaves the resume phone as it
        // was.
        route("/api/resume/change_phone", ex -> {
            JsonObject user = sessionUser(ex);
            String phone = str(body(ex), "phone");
            JsonObject owner = userByPhone(phone);
            if (user == null || owner != null && owner != user) {
                return fail("400", user == null ? "请先登录" : "该手机号已被其他账号使用");
            }
            user.addProperty("phone", phone);
            return ok(new JsonPrimitive(true));
        });
        route("/api/resume/update_phone", ex -> {
            JsonObject user = sessionUser(ex);
            if (user == null) {
                return fail("401", "请先登录");
            }
            // Changes only the resume phone; the account phone stays.
            resume(user).addProperty("phone", str(body(ex), "phone"));
            return ok(new JsonPrimitive(true));
        });
        route("/api/resume/refresh_check", ex -> {
            JsonObject user = sessionUser(ex);
            if (user == null) {
                return fail("401", "请先登录");
            }
            JsonObject resume = resume(user);
            // A privacy of 100 is the closed resume. resume() creates new resumes with privacy 0,
            // so they pass.
            if (resume.get("privacy").getAsInt() == 100) {
                return fail("400", RESUME_CLOSED);
            }
            resume.addProperty("refreshed_at", now());
            return ok(new JsonPrimitive(true));
        });
        route("/api/resume/miss_info", ex -> {
            JsonObject user = sessionUser(ex);
            return user == null ? fail("401", "请先登录") : ok(missInfo(resume(user)));
        });
        route("/api/resume/work", ex -> addExp(ex, "works"));
        route("/api/resume/work/edit", ex -> editExp(ex, "works"));
        route("/api/resume/edu", ex -> addExp(ex, "educations"));
        route("/api/resume/edu/edit", ex -> editExp(ex, "educations"));
        route("/api/resume/project", ex -> addExp(ex, "projects"));
        route("/api/resume/project/edit", ex -> editExp(ex, "projects"));
        route("/api/resume/train", ex -> addExp(ex, "trains"));
        route("/api/resume/train/edit", ex -> editExp(ex, "trains"));
        // URL segment paired with the resume array it edits; the loop below registers one delete
        // route per pair. Each lambda captures its own loop variable.
        String[][] expTypes = {{"work", "works"}, {"edu", "educations"}, {"project", "projects"}, {"train", "trains"}};
        for (String[] type : expTypes) {
            route("/api/resume/" + type[0] + "/delete", ex -> {
                JsonObject user = sessionUser(ex);
                String id = str(body(ex), "id");
                JsonArray exps = user == null ? null : resume(user).getAsJsonArray(type[1]);
                // Removes the first entry whose id matches as text. A resume without that array
                // gives exps null and falls through to 404.
                for (int i = 0; exps != null && i < exps.size(); i++) {
                    if (str(exps.get(i).getAsJsonObject(), "id").equals(id)) {
                        exps.remove(i);
                        return ok(new JsonPrimitive(true));
                    }
                }
                return fail(user == null ? "401" : "404", user == null ? "请先登录" : "经历不存在");
            });
        }
        route("/api/custom_fields", ex -> ok(seed.get("custom_fields")));
        route("/api/resume/custom_fields", ex -> {
            JsonObject user = sessionUser(ex);
            if (user == null) {
                return fail("401", "请先登录");
            }
            JsonObject resume = resume(user);
            for (Map.Entry<String, JsonElement> field : body(ex).entrySet()) {
                // Only keys of the form custom_field_<digits> are stored: "custom_field_3" is
                // kept, while "custom_field_x" and "name" are dropped.
                if (field.getKey().matches("custom_field_\\d+")) {
                    resume.add(field.getKey(), field.getValue());
                }
            }
            return ok(new JsonPrimitive(true));
        });
    }

    private void routeCompany() {
        // A child account reaches its main account's company through company().
        route("/api/company/my", ex -> {
            JsonObject user = sessionUser(ex);
            JsonObject company = user == null ? null : company(user);
            return company == null ? fail("404", user == null ? "请先登录" : "尚未创建企业") : ok(companyJson(company));
        });
        route("/api/company", ex -> {
            JsonObject user = sessionUser(ex);
            JsonObject company = user == null ? null : company(user);
            if (company == null) {
                return fail("404", user == null ? "请先登录" : "尚未创建企业");
            }
            for (Map.Entry<String, JsonElement> field : body(ex).entrySet()) {
                // Every posted key except id and user_id overwrites the company field of the same
                // name as sent, including keys the company did not have before.
                if (!field.getKey().equals("id") && !field.getKey().equals("user_id")) {
                    company.add(field.getKey(), field.getValue());
                }
            }
            return ok(new JsonPrimitive(true));
        });
        route("/api/company/licence", ex -> {
            JsonObject user = sessionUser(ex);
            JsonObject company = user == null ? null : company(user);
            String ids = str(body(ex), "ids");
            if (company == null || ids.isEmpty()) {
                return fail("400", company == null ? "尚未创建企业" : "请上传营业执照");
            }
            // Stores the posted ids as given and sets licence_status to 1. A signed-out caller
            // gets the "no company yet" message as well.
            company.addProperty("licence_ids", ids);
            company.addProperty("licence_status", 1);
            return ok(new JsonPrimitive(true));
        });
    }

    private void routeCompanyList() {
        route("/api/company/list", ex -> {
            // A missing query parameter reads as "null" through String.valueOf. site() then finds
            // nothing, which means no site filter; the keyword "null" is skipped the same way.
            JsonObject site = site(String.valueOf(query(ex, "site_id")));
            List<String> areas = values(ex, "area_id");
            List<String> subareas = values(ex, "subarea_id");
            List<String> welfare = values(ex, "welfare");
            String keyword = String.valueOf(query(ex, "keyword")).trim();
            JsonArray items = new JsonArray();
            for (JsonElement e : seed.getAsJsonArray("companies")) {
                JsonObject company = e.getAsJsonObject();
                List<JsonObject> jobs = companyJobs(str(company, "id"));
                // Each flag starts true when its filter is empty and is otherwise OR-ed over the
                // company's open jobs. One matching job is enough, so a company with no open jobs
                // passes only when none of these three filters is set.
                boolean inSite = site == null, inArea = areas.isEmpty(), hasWelfare = welfare.isEmpty();
                for (JsonObject job : jobs) {
                    String top = topOf("REGION_LIST", str(job, "region"));
                    // A site matches by name: the SITE_LIST entry's name must equal the
                    // REGION_LIST name of the top region above the job's region.
                    inSite |= site != null && str(site, "name").equals(treeName("REGION_LIST", top));
                    inArea |= areas.contains(str(job, "region")) || areas.contains(top);
                    // A job passes only when it has every requested welfare code, not just one of
                    // them.
                    hasWelfare |= job.getAsJsonObject("welfare_value").keySet().containsAll(welfare);
                }
                if (inSite && inArea && hasWelfare
                        && (subareas.isEmpty() || subareas.contains(str(company, "subarea_id")))
                        && (keyword.isEmpty() || "null".equals(keyword) || str(company, "name").contains(keyword))) {
                    items.add(companyItem(company, jobs));
                }
            }
            // Filtering runs over all companies first; only then is the requested page cut out.
            JsonObject page = page(ex, items);
            page.addProperty("pageIndex", pageIndex(ex));
            return ok(page);
        });
        route("/api/company/subarea", ex -> {
            JsonArray subareas = new JsonArray();
            // Only the top-level entries of CATEGORY_LIST, each reduced to id and name.
            for (JsonElement e : seed.getAsJsonObject("dict").getAsJsonArray("CATEGORY_LIST")) {
                subareas.add(idName(e.getAsJsonObject()));
            }
            return ok(subareas);
        });
        route("/api/company/detail", ex -> {
            JsonObject company = companyById(String.valueOf(query(ex, "id")));
            if (company != null) {
                // Records a company-page visit (job id 0) for a signed-in seeker before the reply
                // is built.
                browse(ex, str(company, "id"), 0);
            }
            return company == null ? fail("404", "企业不存在") : ok(companyJson(company));
        });
        route("/api/company/jobs", ex -> {
            JsonObject jobs = new JsonObject();
            jobs.add("items", jobItems(companyJobs(String.valueOf(query(ex, "company_id")))));
            return ok(jobs);
        });
        route("/api/company/subscribe/check", ex -> {
            JsonObject user = sessionUser(ex);
            if (user == null) {
                return fail("401", "请先登录");
            }
            JsonObject check = new JsonObject();
            check.addProperty("subscribe", subscription(user, String.valueOf(query(ex, "company_id"))) != null);
            return ok(check);
        });
        route("/api/company/subscribe", ex -> {
            JsonObject user = sessionUser(ex);
            JsonObject body = body(ex);
            JsonObject company = companyById(str(body, "company_id"));
            if (user == null || company == null) {
                return fail(user == null ? "401" : "404", user == null ? "请先登录" : "企业不存在");
            }
            JsonObject subscription = subscription(user, str(company, "id"));
            // A missing subscribe flag reads as false and unsubscribes. Both directions are
            // idempotent: subscribing twice keeps one entry.
            if (bool(body, "subscribe") && subscription == null) {
                subscription = new JsonObject();
                subscription.add("user_id", user.get("id"));
                subscription.add("company_id", company.get("id"));
                seed.getAsJsonArray("company_subscriptions").add(subscription);
            } else if (!bool(body, "subscribe") && subscription != null) {
                seed.getAsJsonArray("company_subscriptions").remove(subscription);
            }
            return ok(new JsonPrimitive(true));
        });
        route("/api/subscribe/position", ex -> ok(new JsonArray()));
        route("/api/subscribe/company", ex -> {
            JsonObject user = sessionUser(ex);
            if (user == null) {
                return fail("401", "请先登录");
            }
            JsonArray items = new JsonArray();
            JsonArray subscriptions = seed.getAsJsonArray("company_subscriptions");
            // Walks backwards so that the newest subscriptions come first.
            for (int i = subscriptions.size() - 1; i >= 0; i--) {
                JsonObject subscription = subscriptions.get(i).getAsJsonObject();
                JsonObject company = companyById(str(subscription, "company_id"));
                if (str(subscription, "user_id").equals(str(user, "id")) && company != null) {
                    List<JsonObject> jobs = companyJobs(str(company, "id"));
                    JsonObject detail = companyJson(company);
                    detail.addProperty("effective_jobs", jobs.size());
                    // companyJobs lists the newest job id first, so info carries the title of the
                    // company's latest open job.
                    if (!jobs.isEmpty()) {
                        JsonObject info = new JsonObject();
                        info.add("title", jobs.get(0).get("title"));
                        detail.add("info", info);
                    }
                    JsonObject item = new JsonObject();
                    item.addProperty("company_id", Integer.parseInt(str(company, "id")));
                    item.add("company_name", company.get("name"));
                    item.add("company", detail);
                    items.add(item);
                }
            }
            JsonObject page = page(ex, items);
            // total is the full count of subscriptions before paging.
            page.addProperty("total", items.size());
            return ok(page);
        });
    }

    /** The company's jobs that have not expired, newest first. */
    private List<JsonObject> companyJobs(String companyId) {
        // openJobs() returns a fresh list sorted newest id first; removing the other companies'
        // jobs keeps that order.
        List<JsonObject> jobs = openJobs();
        jobs.removeIf(job -> !str(job, "company_id").equals(companyId));
        return jobs;
    }

    /** A company as the company list reads it (CompanyListBean.ItemsBean), with its first three jobs. */
    private JsonObject companyItem(JsonObject company, List<JsonObject> jobs) {
        JsonObject item = new JsonObject();
        item.addProperty("id", Integer.parseInt(str(company, "id")));
        item.add("name", company.get("name"));
        item.addProperty("logo", logoUrl(company));
        item.add("scale_value", company.get("scale_value"));
        JsonObject json = companyJson(company);
        // companyJson sets subarea only when the company's subarea_id matches a top-level
        // category, so "" otherwise.
        item.addProperty("subarea_name", json.has("subarea") ? str(json.getAsJsonObject("subarea"), "name") : "");
        item.addProperty("effective_jobs", jobs.size());
        JsonArray infos = new JsonArray();
        // At most three jobs, the newest first.
        for (JsonObject job : jobs.subList(0, Math.min(3, jobs.size()))) {
            JsonObject info = new JsonObject();
            info.add("id", job.get("id"));
            info.add("title", job.get("title"));
            info.add("salary_display", job.get("salary_display"));
            infos.add(info);
        }
        item.add("info_list", infos);
        return item;
    }

    /**
     * The user's subscription entry for the company, or null; ids are compared as text.
     */
    private JsonObject subscription(JsonObject user, String companyId) {
        for (JsonElement e : seed.getAsJsonArray("company_subscriptions")) {
            if (str(e.getAsJsonObject(), "user_id").equals(str(user, "id"))
                    && str(e.getAsJsonObject(), "company_id").equals(companyId)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private void routeJob() {
        route("/api/job", ex -> {
            JsonObject job = jobById(query(ex, "id"));
            if (job == null) {
                return fail("404", "职位不存在");
            }
            // Every fetch counts a view, whether or not anyone is signed in. The job needs a views
            // field, which /api/company/job/add sets to 0.
            job.addProperty("views", job.get("views").getAsInt() + 1);
            browse(ex, str(job, "company_id"), job.get("id").getAsInt());
            return ok(jobJson(job));
        });
        route("/api/job/interest", ex -> {
            JsonObject job = jobById(query(ex, "id"));
            JsonArray items = new JsonArray();
            for (JsonElement e : seed.getAsJsonArray("jobs")) {
                JsonObject other = e.getAsJsonObject();
                // The other open jobs of the same category, in seed order and at most ten. An
                // unknown id leaves job null and gives an empty list.
                if (job != null && other != job && str(other, "category_id").equals(str(job, "category_id"))
                        && !expired(other) && items.size() < 10) {
                    items.add(jobJson(other));
                }
            }
            JsonObject interest = new JsonObject();
            interest.add("items", items);
            return ok(interest);
        });
        route("/api/job/status", ex -> {
            JsonObject user = sessionUser(ex);
            if (user == null) {
                return fail("401", "请先登录");
            }
            JsonArray statuses = new JsonArray();
            for (String id : String.valueOf(query(ex, "ids")).split(",")) {
                // Entries that are not plain digits are skipped: ids "3,x, 7" answer for 3 and 7.
                if (id.trim().matches("\\d+")) {
                    JsonObject status = new JsonObject();
                    status.addProperty("id", Integer.parseInt(id.trim()));
                    status.addProperty("has_apply", application(user, id.trim()) != null);
                    status.addProperty("has_star", star(user, id.trim()) != null);
                    statuses.add(status);
                }
            }
            return ok(statuses);
        });
        route("/api/job/star", ex -> star(ex, true));
        route("/api/job/unstar", ex -> star(ex, false));
        route("/api/job/contact", ex -> {
            JsonObject user = sessionUser(ex);
            JsonObject job = jobById(query(ex, "id"));
            if (user == null || job == null) {
                return fail(user == null ? "401" : "404", user == null ? "请先登录" : "职位不存在");
            }
            // A job with apply_before_contact shows its contact only to seekers who have applied
            // to it; the others get code 800410.
            if (bool(job, "apply_before_contact") && application(user, str(job, "id")) == null) {
                return fail("800410", "该职位需投递简历后才能查看联系方式");
            }
            boolean privacy = bool(job, "privacy_number");
            JsonObject contact = new JsonObject();
            contact.addProperty("privacyNumber", privacy);
            contact.addProperty("contact_mobile", str(job, privacy ? "privacy_mobile" : "contact_mobile"));
            contact.addProperty("contact_phone", privacy ? "" : str(job, "contact_phone"));
            // A privacy number reveals only the job's virtual mobile and extension, valid for
            // three minutes from now; the real phone is left empty.
            if (privacy) {
                contact.addProperty("extension", str(job, "privacy_extension"));
                contact.addProperty("expire_time", LocalDateTime.now().plusMinutes(3).format(TIME));
            }
            return ok(contact);
        });
        route("/api/job/apply_ban", ex -> {
            JsonObject user = sessionUser(ex);
            if (user == null) {
                return fail("401", "请先登录");
            }
            JsonObject resume = resume(user);
            // An audit of 2 gives code 1100 and still puts the remark in data. Otherwise the
            // remark (maybe "") comes back as success.
            if (resume.has("audit") && resume.get("audit").getAsInt() == 2) {
                JsonObject failure = fail("1100", "您的简历未通过审核");
                JsonObject remark = new JsonObject();
                remark.addProperty("remark", str(resume, "remark"));
                failure.add("data", remark);
                return failure;
            }
            JsonObject remark = new JsonObject();
            remark.addProperty("remark", str(resume, "remark"));
            return ok(remark);
        });
        route("/api/job/apply", ex -> {
            JsonObject user = sessionUser(ex);
            JsonObject job = jobById(str(body(ex), "info_id"));
            // The checks run in this order and the first failing one wins: signed in, job exists,
            // seeker account (type 1), job not expired, resume not closed, not applied before.
            // Only the missing session uses code 401.
            String error = user == null ? "请先登录" : job == null ? "职位不存在"
                    : user.get("type").getAsInt() != 1 ? "企业账号不能投递简历" : expired(job) ? "职位已过期"
                    : resume(user).get("privacy").getAsInt() == 100 ? RESUME_CLOSED
                    : application(user, str(job, "id")) != null ? "您已投递过该职位" : null;
            if (error != null) {
                return fail(user == null ? "401" : "400", error);
            }
            JsonObject application = new JsonObject();
            application.addProperty("id", nextId.incrementAndGet());
            application.add("info_id", job.get("id"));
            application.add("company_id", job.get("company_id"));
            application.add("user_id", user.get("id"));
            application.addProperty("created_at", now());
            application.addProperty("status", 0);
            applications().add(application);
            // A message goes only into a conversation that already exists between the seeker and
            // the company's owner; none is created here.
            JsonObject conversation = conversationOf(str(user, "id"), str(companyById(str(job, "company_id")), "user_id"));
            if (conversation != null) {
                JsonObject resume = new JsonObject();
                resume.addProperty("id", Integer.parseInt(str(user, "id")));
                resume.addProperty("name", str(resume(user), "name"));
                // Type 9 is the resume card; it carries the seeker's id and resume name.
                message(conversation, user, 9, "我投递了简历").add("resume", resume);
            }
            return ok(new JsonPrimitive(true));
        });
        route("/api/job/refresh", ex -> {
            // ownJob only finds jobs of the caller's own company, so other companies' ids give
            // 404.
            JsonObject job = ownJob(sessionUser(ex), str(body(ex), "id"));
            if (job == null) {
                return fail("404", "职位不存在");
            }
            job.addProperty("info_updated_at", now());
            return ok(new JsonPrimitive("刷新成功"));
        });
        route("/api/job/auto_refresh", ex -> {
            JsonObject body = body(ex);
            JsonObject job = ownJob(sessionUser(ex), str(body, "id"));
            if (job == null) {
                return fail("404", "职位不存在");
            }
            // refresh_cron must be a number in the body; without one the handler throws and the
            // reply is code "500".
            job.addProperty("refresh_cron", body.get("refresh_cron").getAsInt());
            return ok(new JsonPrimitive(true));
        });
        // The pre-top route stores the same record under pre_top instead of top.
        route("/api/job/top", ex -> top(ex, "top", "置顶成功"));
        route("/api/job/pre_top", ex -> top(ex, "pre_top", "置顶已提交，职位审核通过后生效"));
        route("/api/company/verification_status", ex -> {
            // Needs no session: the company is found through the user_id query.
            JsonObject owner = userById(query(ex, "user_id"));
            JsonObject company = owner == null ? null : company(owner);
            if (company == null) {
                return fail("404", "企业不存在");
            }
            JsonObject verification = company.has("verification") ? company.getAsJsonObject("verification") : new JsonObject();
            JsonObject status = new JsonObject();
            for (String key : new String[]{"companyAuth", "realNameAuth", "fieldAuth"}) {
                // realNameAuth is also true when the owner's real_name_auth reads "1"; the stored
                // number 1 reads as "1" through str().
                status.addProperty(key, bool(verification, key) || key.equals("realNameAuth") && "1".equals(str(owner, "real_name_auth")));
            }
            return ok(status);
        });
        route("/api/site_verification", ex -> ok(seed.get("site_verification")));
        route("/api/company/authentication_center", ex -> {
            JsonObject user = sessionUser(ex);
            JsonObject company = user == null ? null : company(user);
            if (company == null) {
                return fail(user == null ? "401" : "404", user == null ? "请先登录" : "尚未创建企业");
            }
            // Passes only when the company's verification holds a companyAuth that reads as true.
            if (!company.has("verification") || !bool(company.getAsJsonObject("verification"), "companyAuth")) {
                return fail("400", "企业尚未通过资质核验，请联系客服");
            }
            return ok(new JsonPrimitive(true));
        });
        route("/api/report", ex -> {
            JsonObject user = sessionUser(ex);
            JsonObject body = body(ex);
            String error = user == null ? "请先登录" : str(body, "reason").isEmpty() ? "请选择举报原因"
                    : str(body, "content").isEmpty() ? "请输入举报说明" : null;
            if (error != null) {
                return fail(user == null ? "401" : "400", error);
            }
            // Stores a copy of the body plus a new id, the reporter and the time; reason and
            // content must not be empty.
            JsonObject report = body.deepCopy();
            report.addProperty("id", nextId.incrementAndGet());
            report.add("reporter_id", user.get("id"));
            report.addProperty("created_at", now());
            reports().add(report);
            return ok(new JsonPrimitive(true));
        });
    }

    private void routeChat() {
        route("/api/im/user_id", ex -> {
            JsonObject user = sessionUser(ex);
            JsonObject other = userById(query(ex, "user_id"));
            if (user == null || other == null) {
                return fail(user == null ? "401" : "404", user == null ? "请先登录" : "用户不存在");
            }
            JsonObject imUser = new JsonObject();
            // This "im_<user id>" form is what the conversation(me, convId, infoId) lookup accepts
            // as a conv_id.
            imUser.addProperty("imUserId", "im_" + str(other, "id"));
            return ok(imUser);
        });
        route("/api/im/create_by_info", ex -> {
            JsonObject user = sessionUser(ex);
            JsonObject job = jobById(str(body(ex), "info_id"));
            if (user == null || job == null) {
                return fail(user == null ? "401" : "404", user == null ? "请先登录" : "职位不存在");
            }
            // Only when the config switch im_real_name is on must the seeker have real_name_auth
            // "1"; code 5001 asks for it.
            if (bool(seed.getAsJsonObject("config"), "im_real_name") && !"1".equals(str(user, "real_name_auth"))) {
                return fail("5001", "请先完成实名认证");
            }
            JsonObject company = companyById(str(job, "company_id"));
            // The caller is the seeker side and the company's owner the other side. An existing
            // conversation about another job gets that job as pending.
            JsonObject conversation = conversation(user, str(user, "id"), str(company, "user_id"), str(job, "id"));
            JsonObject bean = new JsonObject();
            bean.add("conv_id", conversation.get("conv_id"));
            bean.add("name", job.get("contact_name"));
            bean.addProperty("avatar", logoUrl(company));
            return ok(bean);
        });
        route("/api/im/create_by_resume", ex -> {
            JsonObject user = sessionUser(ex);
            JsonObject body = body(ex);
            JsonObject company = user == null ? null : company(user);
            if (company == null || seeker(str(body, "resume_id")) == null) {
                return fail("400", company == null ? "尚未创建企业" : "简历不存在");
            }
            // Contacting a resume is free for VIP companies, for an existing conversation and for
            // a resume already downloaded. Otherwise the first call, without pay=true, returns
            // code 105 as a question, and the call with pay=true spends one coin, giving 800200
            // when the balance is too low.
            if (!bool(company, "is_vip") && conversationOf(str(body, "resume_id"), str(company, "user_id")) == null && download(company, str(body, "resume_id")) == null) {
                if (!"true".equals(query(ex, "pay"))) {
                    return fail("105", "与该求职者沟通需消耗1个E币，是否继续？");
                }
                if (!spend(company, 1, "发起沟通")) {
                    return fail("800200", "E币余额不足，请先充值");
                }
            }
            return ok(convJson(conversation(user, str(body, "resume_id"), str(company, "user_id"), str(body, "info_id")), user));
        });
        route("/api/im/conv_info", ex -> {
            JsonObject user = sessionUser(ex);
            String info = String.valueOf(query(ex, "info_id"));
            JsonObject conversation = user == null ? null
                    : conversation(user, String.valueOf(query(ex, "conv_id")), info.matches("[1-9]\\d*") ? info : "0");
            return conversation == null ? fail("404", "会话不存在") : ok(convJson(conversation, user));
        });
        route("/api/im/chat_with_job", ex -> {
            JsonObject user = sessionUser(ex);
            JsonObject body = body(ex);
            JsonObject company = user == null ? null : company(user);
            // First the pair (uid as seeker, company_uid as company user) is tried. For an
            // employer, the fallback reads company_uid as the seeker's id against the caller's
            // company; in that form uid carries a job id.
            JsonObject conversation = conversationOf(str(body, "uid"), str(body, "company_uid"));
            if (conversation == null && company != null) {
                conversation = conversationOf(str(body, "company_uid"), str(company, "user_id"));
            }
            if (user == null || conversation == null) {
                return fail("404", "会话不存在");
            }
            // When the employer owns job uid and it differs from the conversation's job, it is
            // stored as pending without pending_by, so convJson shows the pending state to neither
            // side.
            if (company != null && str(conversation, "user_id").equals(str(body, "company_uid"))
                    && ownJob(user, str(body, "uid")) != null && !str(conversation, "info_id").equals(str(body, "uid"))) {
                conversation.addProperty("pending_info_id", str(body, "uid"));
            }
            // update=1 moves the pending job into info_id and clears the pending marks; the reply
            // flags newUpdated 1.
            if ("1".equals(str(body, "update")) && conversation.has("pending_info_id")) {
                conversation.add("info_id", conversation.remove("pending_info_id"));
                conversation.remove("pending_by");
                JsonObject bean = convJson(conversation, user);
                bean.addProperty("newUpdated", 1);
                return ok(bean);
            }
            return ok(convJson(conversation, user));
        });
        route("/api/im/check_conv", ex -> {
            JsonObject user = sessionUser(ex);
            if (user == null) {
                return fail("401", "请先登录");
            }
            // Employers always pass; only seekers are checked.
            if (company(user) != null) {
                return ok(new JsonPrimitive(true));
            }
            JsonObject resume = resume(user);
            JsonObject check = seed.getAsJsonObject("conv_check");
            // Each row: conv_check switch, resume field, error code, message. The rows are tried
            // in this order and the first required part that is empty stops the check; the skills
            // switch looks at the resume's "skill" field.
            String[][] parts = {{"skills", "skill", "300101", "请先完善专业技能"}, {"trains", "trains", "300102", "请先完善培训经历"},
                    {"educations", "educations", "300103", "请先完善教育经历"}, {"works", "works", "300104", "请先完善工作经历"},
                    {"projects", "projects", "300105", "请先完善项目经历"}};
            for (String[] part : parts) {
                JsonElement value = resume.get(part[1]);
                // Absent, JSON null, an empty array and an empty string all count as missing.
                if (bool(check, part[0]) && (value == null || value.isJsonNull()
                        || (value.isJsonArray() ? value.getAsJsonArray().isEmpty() : value.getAsString().isEmpty()))) {
                    return fail(part[2], part[3]);
                }
            }
            if (str(resume, "name").isEmpty()) {
                return fail("300106", "请先完善简历基本信息");
            }
            // The name check and the ban check run whatever the switches say.
            return bool(user, "im_banned") ? fail("300107", "您的账号暂时无法沟通，请联系客服") : ok(new JsonPrimitive(true));
        });
        route("/api/im/messages", ex -> {
            JsonObject user = sessionUser(ex);
            JsonObject conversation = user == null ? null : conversation(user, String.valueOf(query(ex, "conv_id")), "0");
            if (conversation == null) {
                return fail("404", "会话不存在");
            }
            String last = String.valueOf(query(ex, "last_id"));
            JsonArray messages = new JsonArray();
            for (JsonElement message : list(conversation, "messages")) {
                // last_id is "null" when absent, which returns every message. Otherwise only later
                // ids pass: last_id 120 returns messages 121 and up, which works because nextId
                // only grows.
                if (!last.matches("\\d+") || message.getAsJsonObject().get("id").getAsInt() > Integer.parseInt(last)) {
                    messages.add(message);
                }
            }
            return ok(messages);
        });
        route("/api/im/send", ex -> {
            JsonObject user = sessionUser(ex);
            JsonObject body = body(ex);
            JsonObject conversation = user == null ? null : conversation(user, str(body, "conv_id"), "0");
            if (conversation == null) {
                return fail("404", "会话不存在");
            }
            JsonObject company = company(user);
            // Type 6 is the phone exchange. A non-VIP company asks for 2 coins (code 105) until
            // /api/im/pay marks the conversation paid. type must be numeric, or parseInt throws
            // and the reply is code "500".
            if ("6".equals(str(body, "type")) && company != null && !bool(company, "is_vip") && !bool(conversation, "paid")) {
                return fail("105", "交换电话需支付2个E币，是否支付？");
            }
            // For type 4 the content is a job id; the message text becomes a fixed label and a
            // card with the job's id and title is attached.
            JsonObject job = str(body, "type").equals("4") ? jobById(str(body, "content")) : null;
            JsonObject message = message(conversation, user, Integer.parseInt(str(body, "type")), job == null ? str(body, "content") : "[职位]");
            if (job != null) {
                JsonObject card = new JsonObject();
                card.add("id", job.get("id"));
                card.add("title", job.get("title"));
                message.add("job", card);
            }
            // Types 5 and 6 are exchange requests; each gets a request block with status 0 that
            // /api/im/answer later sets.
            if (str(body, "type").matches("[56]")) {
                JsonObject request = new JsonObject();
                request.add("msg_id", message.get("id"));
                request.addProperty("status", 0);
                message.add("request", request);
            }
            return ok(message);
        });
        route("/api/im/answer", ex -> {
            JsonObject user = sessionUser(ex);
            JsonObject body = body(ex);
            for (JsonElement e : seed.getAsJsonArray("conversations")) {
                JsonObject conversation = e.getAsJsonObject();
                for (JsonElement m : list(conversation, "messages")) {
                    JsonObject message = m.getAsJsonObject();
                    // The message must carry a request and belong to a conversation the caller is
                    // part of; the first match in seed order is answered.
                    if (user != null && message.has("request") && str(message, "id").equals(str(body, "msg_id"))
                            && conversation(user, str(conversation, "conv_id"), "0") != null) {
                        boolean accept = "1".equals(str(body, "accept"));
                        message.getAsJsonObject("request").addProperty("status", accept ? 1 : 2);
                        String mobile = str(user, "phone");
                        // The answerer's reply is a type 8 message: a refusal, or for type 5 their
                        // WeChat number (or their phone when none is set), or for type 6 their
                        // phone.
                        message(conversation, user, 8, !accept ? "对方拒绝了您的交换请求" : str(message, "type").equals("5")
                                ? "我的微信号：" + (str(user, "wechat_num").isEmpty() ? mobile : str(user, "wechat_num")) : "我的手机号：" + mobile);
                        return ok(message);
                    }
                }
            }
            return fail("404", "消息不存在");
        });
        route("/api/im/contact", ex -> {
            JsonObject user = sessionUser(ex);
            JsonObject conversation = user == null ? null : conversation(user, String.valueOf(query(ex, "conv_id")), "0");
            if (conversation == null) {
                return fail("404", "会话不存在");
            }
            // The other side is the company user when the caller is the seeker in this
            // conversation, and the seeker otherwise.
            JsonObject other = userById(str(conversation, str(conversation, "user_id").equals(str(user, "id")) ? "company_user_id" : "user_id"));
            JsonObject job = jobById(str(conversation, "info_id"));
            JsonObject contact = new JsonObject();
            // With a privacy number on the conversation's job, both sides see the job's virtual
            // mobile and extension for three minutes instead of the real phone.
            boolean privacy = job != null && bool(job, "privacy_number");
            contact.addProperty("phone", privacy ? str(job, "privacy_mobile") : other == null ? "" : str(other, "phone"));
            contact.addProperty("extension", privacy ? str(job, "privacy_extension") : "");
            contact.addProperty("expire_time", privacy ? LocalDateTime.now().plusMinutes(3).format(TIME) : "");
            contact.addProperty("privacyNumber", privacy);
            return ok(contact);
        });
        route("/api/im/pay", ex -> {
            JsonObject user = sessionUser(ex);
            JsonObject company = user == null ? null : company(user);
            JsonObject conversation = company == null ? null : conversation(user, str(body(ex), "conv_id"), "0");
            if (conversation == null) {
                return fail("404", "会话不存在");
            }
            // Two coins buy the conversation's paid flag, after which type 6 messages go through
            // without asking.
            if (!spend(company, 2, "交换电话")) {
                return fail("800200", "E币余额不足，请先充值");
            }
            conversation.addProperty("paid", true);
            return ok(new JsonPrimitive("支付成功"));
        });
        route("/api/im/delete", ex -> {
            JsonObject user = sessionUser(ex);
            JsonObject conversation = user == null ? null : conversation(user, str(body(ex), "conv_id"), "0");
            if (conversation == null) {
                return fail("404", "会话不存在");
            }
            // Hides the conversation for this user only; the conversation and its messages stay
            // for the other side. The four-argument conversation() lookup removes the user from
            // deleted_by again.
            list(conversation, "deleted_by").add(str(user, "id"));
            return ok(new JsonPrimitive(true));
        });
        route("/api/im/conv/list", ex -> {
            JsonObject user = sessionUser(ex);
            if (user == null) {
                return fail("401", "请先登录");
            }
            JsonArray list = new JsonArray();
            JsonArray conversations = seed.getAsJsonArray("conversations");
            // Walks backwards so that the newest conversations come first.
            for (int i = conversations.size() - 1; i >= 0; i--) {
                JsonObject conversation = conversations.get(i).getAsJsonObject();
                if (conversation(user, str(conversation, "conv_id"), "0") != null
                        && !list(conversation, "deleted_by").contains(new JsonPrimitive(str(user, "id")))) {
                    list.add(convJson(conversation, user));
                }
            }
            return ok(list);
        });
    }

    private void routeRelease() {
        route("/api/company/job/info", ex -> {
            // Only the caller's own company's job; anything else gives 400.
            JsonObject job = ownJob(sessionUser(ex), query(ex, "id"));
            return job == null ? fail("400", "职位不存在") : ok(releaseJson(job));
        });
        route("/api/company/job/add", ex -> {
            JsonObject company = myCompany(ex);
            if (company == null) {
                return fail("400", "尚未创建企业");
            }
            // Sets the defaults that other routes read (views, refresh_cron, an empty welfare map)
            // before saveJob stores the posted fields; the id is numeric here.
            JsonObject job = new JsonObject();
            job.addProperty("id", nextId.incrementAndGet());
            job.addProperty("company_id", Integer.parseInt(str(company, "id")));
            job.addProperty("views", 0);
            job.addProperty("refresh_cron", 0);
            job.addProperty("is_validated", 1);
            job.add("welfare_value", new JsonObject());
            saveJob(job, body(ex));
            seed.getAsJsonArray("jobs").add(job);
            return ok(releaseJson(job));
        });
        route("/api/company/job/edit", ex -> {
            JsonObject body = body(ex);
            JsonObject job = ownJob(sessionUser(ex), str(body, "id"));
            if (job == null) {
                return fail("400", "职位不存在");
            }
            saveJob(job, body);
            return ok(releaseJson(job));
        });
    }

    /** Stores the posted position fields on the job, with the names, texts and dates derived from them. */
    private void saveJob(JsonObject job, JsonObject body) {
        JsonObject dict = seed.getAsJsonObject("dict");
        for (Map.Entry<String, JsonElement> field : body.entrySet()) {
            String key = field.getKey();
            // Arrays and objects read as "" for the typed fields below, but the else branch stores
            // them unchanged.
            String value = field.getValue().isJsonPrimitive() ? field.getValue().getAsString() : "";
            if (key.equals("id") || key.equals("company_id")) {
                continue;
            } else if (JOB_INT_FIELDS.contains(key)) {
                // "15" becomes 15, "-3" becomes -3 and "abc" becomes 0.
                job.addProperty(key, value.matches("-?\\d+") ? Integer.parseInt(value) : 0);
            } else if (JOB_BOOL_FIELDS.contains(key)) {
                job.addProperty(key, value.equals("1") || value.equals("true"));
            } else if (key.equals("welfare")) {
                JsonObject welfare = new JsonObject();
                // Each code is looked up in WELFARE_LIST; unknown codes are dropped and the whole
                // map is replaced. "1, 9" with 9 unknown gives {"1": its name}.
                for (String code : value.split(",")) {
                    String name = codeValue(dict.getAsJsonArray("WELFARE_LIST"), code.trim());
                    if (!name.isEmpty()) {
                        welfare.addProperty(code.trim(), name);
                    }
                }
                job.add("welfare_value", welfare);
            } else if (key.equals("expired_days")) {
                // Counted in days from now, with 30 days when the value is not all digits;
                // expired() later parses it with TIME.
                job.addProperty("expired_at", LocalDateTime.now().plusDays(value.matches("\\d+") ? Integer.parseInt(value) : 30).format(TIME));
            } else {
                job.add(key, field.getValue());
            }
        }
        // Removing the range makes salary() read 0 for both ends.
        if (bool(job, "salary_face")) {
            job.remove("salary_from");
            job.remove("salary_to");
        }
        // The leading "0" lets an unknown category, which gives "", parse as 0: subarea "12" gives
        // "012", which is 12.
        job.addProperty("subarea_id", Integer.parseInt("0" + subareaOf(str(job, "category_id"))));
        job.addProperty("work_years_value", codeValue(dict.getAsJsonArray("WORK_EXP_LIST"), str(job, "work_years")));
        job.addProperty("edu_value", codeValue(dict.getAsJsonArray("EDU_LIST"), str(job, "edu")));
        JsonObject area = new JsonObject();
        area.addProperty("name", treeName("REGION_LIST", str(job, "region")));
        job.add("trading_area", area);
        int from = salary(job, "salary_from");
        int to = salary(job, "salary_to");
        // Negotiable gives the fixed negotiable text. work_type 2 shows salary_from with a
        // per-hour, per-day or per-time unit, where salary_unit is clamped to 1..3, so 0 gives per
        // hour and 5 per time. Otherwise: 3000-8000 gives "3-8千", 10000-15000 gives "1-1.5万", and
        // 8000-12000 gives "8千-1.2万".
        job.addProperty("salary_display", bool(job, "salary_face") ? "面议"
                : salary(job, "work_type") == 2 ? from + new String[]{"元/时", "元/天", "元/次"}[Math.max(1, Math.min(3, salary(job, "salary_unit"))) - 1]
                : to < 10000 ? money(from, 1000) + "-" + money(to, 1000) + "千"
                : from >= 10000 ? money(from, 10000) + "-" + money(to, 10000) + "万"
                : money(from, 1000) + "千-" + money(to, 10000) + "万");
        job.addProperty("info_updated_at", now());
    }

    private static String money(int amount, int unit) {
        // Divides exactly; 1000 and 10000 always give a terminating result. stripTrailingZeros
        // turns 3000/1000 into 3, and toPlainString turns the 1E+1 that 10000/1000 gives into
        // "10".
        return new BigDecimal(amount).divide(new BigDecimal(unit)).stripTrailingZeros().toPlainString();
    }

    /** A job as the release form reads it (PositionReleaseBean): the stored fields with the category and region names. */
    private JsonObject releaseJson(JsonObject job) {
        JsonObject json = job.deepCopy();
        json.addProperty("category_name", treeName("CATEGORY_LIST", str(job, "category_id")));
        json.addProperty("region_name", treeName("REGION_LIST", str(job, "region")));
        return json;
    }

    /** The name of an id in a two-level dictionary list, or "". */
    private String treeName(String list, String id) {
        // Checks the top-level entry first, then its children, in list order; only two levels are
        // searched and "" is returned when nothing matches.
        for (JsonElement parent : seed.getAsJsonObject("dict").getAsJsonArray(list)) {
            if (str(parent.getAsJsonObject(), "id").equals(id)) {
                return str(parent.getAsJsonObject(), "name");
            }
            for (JsonElement child : parent.getAsJsonObject().getAsJsonArray("children")) {
                if (str(child.getAsJsonObject(), "id").equals(id)) {
                    return str(child.getAsJsonObject(), "name");
                }
            }
        }
        return "";
    }

    private void routeResumes() {
        route("/api/resume/list", ex -> {
            JsonObject viewer = sessionUser(ex);
            JsonObject company = viewer == null ? null : company(viewer);
            JsonObject site = site(String.valueOf(query(ex, "site_id")));
            // The filters all come from the query string. Absent ones read as "null", and values()
            // drops "null", so they impose nothing.
            List<String> areas = values(ex, "regions");
            List<String> categories = values(ex, "subarea_right");
            List<String> subareas = values(ex, "subarea_left");
            String exp = String.valueOf(query(ex, "work_exp"));
            String[] age = String.valueOf(query(ex, "age")).split("-");
            String keyword = String.valueOf(query(ex, "keyword")).trim();
            JsonArray items = new JsonArray();
            for (String id : seed.getAsJsonObject("resumes").keySet()) {
                // Every resume key is taken as a user id, so each resume in seed needs a matching
                // user.
                JsonObject user = userById(id);
                JsonObject resume = seed.getAsJsonObject("resumes").getAsJsonObject(id);
                JsonObject json = resumeJson(resume);
                if (!json.has("job_regions")) {
                    json.add("job_regions", new JsonArray());
                }
                // The region ids as JSON text, e.g. "[11,1101]". The word-boundary regex below
                // matches whole ids only: "11" matches, while "110" does not match inside "1101".
                String regions = json.get("job_regions").toString();
                String top = "";
                boolean inSite = site == null;
                for (JsonElement region : json.getAsJsonArray("job_regions")) {
                    // Builds ",t1,,t2," so that contains(",a,") checks for an exact top-level id.
                    top += "," + topOf("REGION_LIST", region.getAsString()) + ",";
                    inSite |= site != null && str(site, "name").equals(treeName("REGION_LIST", topOf("REGION_LIST", region.getAsString())));
                }
                String tops = top;
                int years = age(resume);
                // The keyword is searched in the name, the JSON of the categories and the raw JSON
                // of the works.
                String text = str(resume, "name") + json.get("infoCateforyArrObj") + resume.get("works");
                // A row must be a seeker (type 1) and visible to the caller. Area, category and
                // subarea follow: subarea_left counts only when no subarea_right category is
                // given.
                boolean match = user.get("type").getAsInt() == 1 && visible(company, id, resume)
                        && inSite
                        && (areas.isEmpty() || areas.stream().anyMatch(a -> regions.matches(".*\\b" + a + "\\b.*") || tops.contains("," + a + ",")))
                        && (categories.isEmpty() || categories.stream().anyMatch(c -> ("," + str(resume, "info_category") + ",").contains("," + c + ",")))
                        && (!categories.isEmpty() || subareas.isEmpty() || subareas.contains(str(resume, "info_subarea")))
                        && (exp.isEmpty() || exp.equals("null") || exp.equals("-1") || List.of(exp.split(",")).contains(str(resume, "work_exp")))
                        && (age.length < 2 || years >= Integer.parseInt(age[0]) && (age[1].equals("0") || years <= Integer.parseInt(age[1])))
                        && (!"1".equals(query(ex, "photo")) || resume.has("user_photo") && !str(resume.getAsJsonObject("user_photo"), "url").isEmpty())
                        && (keyword.isEmpty() || keyword.equals("null") || text.contains(keyword));
                // Query name paired with the resume field it filters; each value list must contain
                // the resume's value when it is not empty.
                for (String[] key : new String[][]{{"edu", "edu"}, {"gender", "gender"}, {"instant", "job_instant"}, {"work_type", "work_type"}}) {
                    match &= values(ex, key[0]).isEmpty() || values(ex, key[0]).contains(str(resume, key[1]));
                }
                if (match) {
                    // List rows never carry the phone; /api/resume/detail masks it or shows it
                    // after a download.
                    json.remove("phone");
                    json.addProperty("id", Integer.parseInt(id));
                    json.add("name_value", resume.get("name"));
                    json.addProperty("realNameAuth", user == null ? 0 : Integer.parseInt("0" + str(user, "real_name_auth")));
                    json.addProperty("age", years);
                    json.addProperty("resume_updated_at", str(resume, "refreshed_at"));
                    json.addProperty("has_download", company != null && download(company, id) != null);
                    json.addProperty("has_apply", company != null && applied(company, id));
                    json.addProperty("isBrowse", company != null && resumeView(company, id, "1") != null);
                    json.add("labelsList", new JsonArray());
                    json.add("labelValue", company == null ? JsonNull.INSTANCE : labelValue(company, id));
                    items.add(json);
                }
            }
            // Sorted by refresh time, newest first, as text in TIME format; a resume never
            // refreshed has "" and sorts last. The sort is stable, so ties keep seed order.
            List<JsonElement> sorted = new ArrayList<>(items.asList());
            sorted.sort((a, b) -> str(b.getAsJsonObject(), "resume_updated_at").compareTo(str(a.getAsJsonObject(), "resume_updated_at")));
            JsonArray list = new JsonArray();
            sorted.forEach(list::add);
            JsonObject page = page(ex, list);
            page.addProperty("pageIndex", pageIndex(ex));
            return ok(page);
        });
        route("/api/resume/detail", ex -> {
            JsonObject viewer = sessionUser(ex);
            String id = String.valueOf(query(ex, "id"));
            JsonObject user = seeker(id);
            JsonObject company = viewer == null ? null : company(viewer);
            // The seeker can always see their own resume; anyone else needs visible(), with
            // company null for guests and seekers.
            if (user == null
                    || viewer != user && !visible(company, id, resume(user))) {
                return fail("400", "简历不存在");
            }
            JsonObject json = resumeCounts(user, resumeJson(resume(user)));
            boolean downloaded = company != null && download(company, id) != null;
            if (company != null) {
                // Each company keeps one viewed (type 1) and one viewed-the-seeker (type 3) record
                // per resume: the old one is removed and a fresh one added with a new id and time.
                for (String type : new String[]{"1", "3"}) {
                    resumeViews().remove(resumeView(company, id, type));
                    resumeViews().add(view(company, id, type));
                }
                json.addProperty("is_collected", resumeView(company, id, "2") != null);
                json.add("labelValue", labelValue(company, id));
            }
            json.addProperty("callPhone", downloaded);
            String phone = str(json, "phone");
            // Masked unless the company has downloaded the resume or the owner is looking:
            // "13812345678" becomes "138****5678". Numbers shorter than 11 characters are shown as
            // they are.
            if (!downloaded && viewer != user && phone.length() >= 11) {
                json.addProperty("phone", phone.substring(0, 3) + "****" + phone.substring(7));
            }
            return ok(json);
        });
        route("/api/resume/apply", ex -> {
            // Only applications sent to the caller's company are found.
            JsonObject application = ownApplication(ex, query(ex, "apply_id"));
            if (application == null) {
                return fail("400", "投递记录不存在");
            }
            JsonObject apply = new JsonObject();
            apply.addProperty("remark", str(application, "remark"));
            return ok(apply);
        });
        route("/api/resume/apply/remark", ex -> {
            JsonObject body = body(ex);
            JsonObject application = ownApplication(ex, str(body, "apply_id"));
            if (application == null) {
                return fail("400", "投递记录不存在");
            }
            application.addProperty("remark", str(body, "remark"));
            return ok(new JsonPrimitive(true));
        });
        route("/api/resume/labels", ex -> {
            JsonObject company = myCompany(ex);
            JsonObject body = body(ex);
            if (company == null) {
                return fail("400", "尚未创建企业");
            }
            if (!company.has("resume_label_values")) {
                company.add("resume_label_values", new JsonObject());
            }
            // Stores the comma list of label ids for this resume, replacing the previous list;
            // labelValue() reads it back.
            company.getAsJsonObject("resume_label_values").addProperty(str(body, "resume_id"), str(body, "labels"));
            return ok(new JsonPrimitive(true));
        });
        route("/api/resume/collect", ex -> collect(ex, true));
        route("/api/resume/collect/delete", ex -> collect(ex, false));
        route("/api/resume/check_download", ex -> {
            JsonObject company = myCompany(ex);
            String id = String.valueOf(query(ex, "id"));
            if (company == null) {
                return fail("400", "尚未创建企业");
            }
            JsonObject check = new JsonObject();
            // A resume already downloaded answers show false and costs nothing.
            check.addProperty("show", download(company, id) == null);
            if (download(company, id) != null) {
                return ok(check);
            }
            String cost = downloadCost(company);
            if (cost == null) {
                return fail("10005", "简历下载次数不足，请联系客服");
            }
            JsonObject response = ok(check);
            // ok() sets msg to "" and this overwrites it with the prompt, naming either a download
            // from the allowance or one coin.
            response.addProperty("msg", "下载该简历将消耗1" + (cost.equals("view_resumes") ? "次简历下载次数" : "个E币") + "，是否继续？");
            return response;
        });
        route("/api/resume/download", ex -> {
            JsonObject company = myCompany(ex);
            String id = str(body(ex), "resume_id");
            JsonObject user = seeker(id);
            if (company == null || user == null) {
                return fail("400", company == null ? "尚未创建企业" : "简历不存在");
            }
            // Only the first download charges, one from view_resumes or one coin, and records it;
            // later calls are free.
            if (download(company, id) == null) {
                String cost = downloadCost(company);
                if (cost == null) {
                    return fail("400", "简历下载次数不足");
                }
                if (cost.equals("view_resumes")) {
                    company.addProperty(cost, company.get(cost).getAsInt() - 1);
                } else {
                    spend(company, 1, "下载简历");
                }
                JsonObject download = new JsonObject();
                download.add("company_id", company.get("id"));
                download.addProperty("user_id", id);
                download.addProperty("created_at", now());
                seed.getAsJsonArray("resume_downloads").add(download);
            }
            String name = str(resume(user), "name") + "的简历.txt";
            // Every call writes the text file again (name and phone) and returns its URL under
            // /static/upload/.
            uploads.put("resume_" + id + ".txt", (str(resume(user), "name") + " " + str(resume(user), "phone")).getBytes(StandardCharsets.UTF_8));
            JsonObject file = new JsonObject();
            file.addProperty("url", baseUrl() + "static/upload/resume_" + id + ".txt");
            file.addProperty("name", name);
            return ok(file);
        });
        route("/api/resume/buy_record", ex -> {
            JsonObject company = myCompany(ex);
            if (company == null || seeker(str(body(ex), "resume_id")) == null) {
                return fail("400", company == null ? "尚未创建企业" : "简历不存在");
            }
            // Charges one coin on every call; nothing but the money record remembers the purchase.
            return spend(company, 1, "购买沟通记录") ? ok(new JsonPrimitive("购买成功")) : fail("800200", "E币余额不足，请先充值");
        });
        route("/api/resume/contact", ex -> {
            JsonObject company = myCompany(ex);
            String id = String.valueOf(query(ex, "id"));
            // The phone is shown only after a download.
            if (company == null || download(company, id) == null) {
                return fail("400", company == null ? "尚未创建企业" : "请先下载简历");
            }
            JsonObject contact = new JsonObject();
            contact.addProperty("phone", str(resume(seeker(id)), "phone"));
            contact.addProperty("privacyNumber", false);
            return ok(contact);
        });
        route("/api/company/resume/invite_complete", ex -> {
            JsonObject company = myCompany(ex);
            JsonObject body = body(ex);
            if (company == null) {
                return fail("400", "尚未创建企业");
            }
            JsonObject invite = new JsonObject();
            invite.add("company_id", company.get("id"));
            invite.add("resume_id", body.get("resume_id"));
            invite.add("keys", body.get("keys"));
            invite.addProperty("created_at", now());
            seed.getAsJsonArray("invite_completes").add(invite);
            return ok(new JsonPrimitive(true));
        });
        route("/api/company/job_list", ex -> {
            JsonObject company = myCompany(ex);
            JsonObject jobs = new JsonObject();
            // The caller's own open jobs, newest first; without a company the list is empty.
            jobs.add("items", jobItems(company == null ? List.of() : companyJobs(str(company, "id"))));
            return ok(jobs);
        });
        route("/api/interview/create", ex -> {
            JsonObject company = myCompany(ex);
            JsonObject body = body(ex);
            JsonObject job = ownJob(sessionUser(ex), str(body, "info_id"));
            // The invited seeker comes from user_id when the body has it, and from resume_id
            // otherwise.
            JsonObject user = seeker(str(body, body.has("user_id") ? "user_id" : "resume_id"));
            if (company == null || user == null) {
                return fail("400", company == null ? "尚未创建企业" : "简历不存在");
            }
            if (str(body, "date").isEmpty() || str(body, "time").isEmpty()) {
                return fail("400", "请选择面试时间");
            }
            JsonObject interview = new JsonObject();
            interview.addProperty("id", nextId.incrementAndGet());
            // A job that is not the caller's own gives info_id 0 rather than an error.
            interview.addProperty("info_id", job == null ? 0 : job.get("id").getAsInt());
            interview.addProperty("company_id", Integer.parseInt(str(company, "id")));
            interview.addProperty("user_id", Integer.parseInt(str(user, "id")));
            interview.addProperty("interview_time", str(body, "date") + " " + str(body, "time"));
            interview.addProperty("address", str(body, "address"));
            interview.addProperty("type", str(body, "type"));
            interview.addProperty("created_at", now());
            interviews().add(interview);
            JsonObject conversation = conversationOf(str(user, "id"), str(company, "user_id"));
            if (conversation != null) {
                JsonObject card = new JsonObject();
                card.add("id", interview.get("id"));
                card.addProperty("title", job == null ? "" : str(job, "title"));
                card.add("interview_time", interview.get("interview_time"));
                card.add("address", interview.get("address"));
                card.add("type", interview.get("type"));
                card.add("company_id", interview.get("company_id"));
                // A type 7 card goes into an existing conversation with the seeker, sent as the
                // caller.
                message(conversation, sessionUser(ex), 7, "面试邀请").add("interview", card);
            }
            return ok(interview);
        });
    }

    private JsonObject collect(HttpExchange ex, boolean collect) throws IOException {
        JsonObject company = myCompany(ex);
        String id = str(body(ex), "resume_id");
        if (company == null || seeker(id) == null) {
            return fail("400", company == null ? "尚未创建企业" : "简历不存在");
        }
        // Removing first keeps one starred (type 2) record per company and resume: starring twice
        // leaves a single record with a fresh id, and un-starring removes it. Removing null when
        // there is none changes nothing.
        resumeViews().remove(resumeView(company, id, "2"));
        if (collect) {
            resumeViews().add(view(company, id, "2"));
        }
        return ok(new JsonPrimitive(true));
    }

    /** Whether a company (null: a guest or seeker) sees this resume: public, or open to the companies it was sent to. */
    private boolean visible(JsonObject company, String id, JsonObject resume) {
        // Privacy 0 is public. Privacy 1 is open only to companies that received an application
        // from this seeker. Any other value, such as 100, is visible to no company.
        int privacy = resume.has("privacy") ? resume.get("privacy").getAsInt() : 0;
        return privacy == 0 || privacy == 1 && company != null && applied(company, id);
    }

    /** The user with this resume id (a resume seeded without an account stands for itself), or null. */
    private JsonObject seeker(String id) {
        JsonObject user = userById(id);
        // Needs an existing user who either has a resume in seed or is a seeker (type 1); anything
        // else gives null.
        return user == null || !seed.getAsJsonObject("resumes").has(id) && user.get("type").getAsInt() != 1 ? null : user;
    }

    private boolean applied(JsonObject company, String userId) {
        for (JsonElement e : applications()) {
            // Ids are compared as text, so numeric and string ids match.
            if (str(e.getAsJsonObject(), "company_id").equals(str(company, "id")) && str(e.getAsJsonObject(), "user_id").equals(userId)) {
                return true;
            }
        }
        return false;
    }

    private JsonObject ownApplication(HttpExchange ex, String id) {
        JsonObject company = myCompany(ex);
        for (JsonElement e : applications()) {
            if (company != null && str(e.getAsJsonObject(), "id").equals(id)
                    && str(e.getAsJsonObject(), "company_id").equals(str(company, "id"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject download(JsonObject company, String userId) {
        for (JsonElement e : seed.getAsJsonArray("resume_downloads")) {
            // The company's download record for this resume owner, or null.
            if (str(e.getAsJsonObject(), "company_id").equals(str(company, "id")) && str(e.getAsJsonObject(), "user_id").equals(userId)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** What a download spends: the VIP allowance "view_resumes", else coins "e_money", else null. */
    private static String downloadCost(JsonObject company) {
        // A VIP company with a positive allowance uses it first; otherwise any positive coin
        // balance is used. A VIP with 0 view_resumes and 5 coins spends a coin.
        return bool(company, "is_vip") && company.has("view_resumes") && company.get("view_resumes").getAsInt() > 0 ? "view_resumes"
                : company.has("e_money") && company.get("e_money").getAsInt() > 0 ? "e_money" : null;
    }

    /** Spends the company's coins, with a money record; false when it has too few. */
    private static boolean spend(JsonObject company, int coins, String remark) {
        // Refuses rather than going below zero, and leaves the balance untouched in that case.
        if (!company.has("e_money") || company.get("e_money").getAsInt() < coins) {
            return false;
        }
        company.addProperty("e_money", company.get("e_money").getAsInt() - coins);
        moneyRecord(company, remark, -coins);
        return true;
    }

    /** The array under this key, added empty when missing. */
    private static JsonArray list(JsonObject object, String key) {
        if (!object.has(key)) {
            object.add(key, new JsonArray());
        }
        return object.getAsJsonArray(key);
    }

    private static void moneyRecord(JsonObject company, String remark, int amount) {
        JsonObject record = new JsonObject();
        record.addProperty("remark", remark);
        record.addProperty("amount", amount);
        record.addProperty("created_at", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")));
        // asList() is a view backed by the array, so inserting at index 0 keeps the newest record
        // first. These times stop at the minute, unlike TIME.
        list(company, "money_records").asList().add(0, record);
    }

    private JsonObject resumeView(JsonObject company, String userId, String type) {
        for (JsonElement e : resumeViews()) {
            JsonObject view = e.getAsJsonObject();
            // company_id is stored as text by view() and user_id may come as either type; str()
            // makes both compare as text.
            if (str(view, "company_id").equals(str(company, "id")) && str(view, "user_id").equals(userId) && str(view, "type").equals(type)) {
                return view;
            }
        }
        return null;
    }

    private JsonObject view(JsonObject company, String userId, String type) {
        JsonObject view = new JsonObject();
        view.addProperty("id", nextId.incrementAndGet());
        view.addProperty("company_id", str(company, "id"));
        view.addProperty("user_id", userId);
        view.addProperty("type", Integer.parseInt(type));
        view.addProperty("created_at", now());
        return view;
    }

    /** The company's labels put on this resume ({id, name, icon_color}). */
    private JsonArray labelValue(JsonObject company, String userId) {
        // An empty stored value splits into [""], which matches no label with a real id.
        List<String> ids = List.of((company.has("resume_label_values")
                ? str(company.getAsJsonObject("resume_label_values"), userId) : "").split(","));
        JsonArray labels = new JsonArray();
        // The result follows the order of the company's label list, not the order of the stored
        // ids.
        for (JsonElement label : resumeLabels(company)) {
            if (ids.contains(str(label.getAsJsonObject(), "id"))) {
                labels.add(label);
            }
        }
        return labels;
    }

    private static int age(JsonObject resume) {
        String birthday = str(resume, "birthday");
        // Whole years only, and 0 for a birthday that is empty or not in yyyy-MM-dd form. Someone
        // one day short of their 24th birthday counts as 23.
        return birthday.matches("\\d{4}-\\d{2}-\\d{2}")
                ? Period.between(LocalDate.parse(birthday), LocalDate.now()).getYears() : 0;
    }

    /** The conversation between this seeker and company user, created (about the job) on first use; another job waits as pending. */
    private JsonObject conversation(JsonObject me, String seekerId, String companyUserId, String infoId) {
        JsonObject conversation = conversationOf(seekerId, companyUserId);
        // A new conversation starts unpaid, hidden by nobody and about infoId; conv_id is the next
        // id as text.
        if (conversation == null) {
            conversation = new JsonObject();
            conversation.addProperty("conv_id", String.valueOf(nextId.incrementAndGet()));
            conversation.addProperty("user_id", seekerId);
            conversation.addProperty("company_user_id", companyUserId);
            conversation.addProperty("info_id", infoId);
            conversation.addProperty("paid", false);
            conversation.add("deleted_by", new JsonArray());
            conversation.add("messages", new JsonArray());
            seed.getAsJsonArray("conversations").add(conversation);
        } else if (!infoId.isEmpty() && !infoId.equals("0") && !infoId.equals(str(conversation, "info_id"))) {
            conversation.addProperty("pending_info_id", infoId);
            conversation.addProperty("pending_by", str(me, "id"));
        } else if (infoId.equals(str(conversation, "info_id"))) {
            conversation.remove("pending_info_id");
        }
        // Any lookup through here makes the conversation visible again to the caller, undoing
        // /api/im/delete.
        list(conversation, "deleted_by").remove(new JsonPrimitive(str(me, "id")));
        return conversation;
    }

    /** The user's conversation with this id, or with the other side's IM id "im_<user id>" (found or created, about the job infoId); null if not his. */
    private JsonObject conversation(JsonObject me, String convId, String infoId) {
        JsonObject company = company(me);
        // An "im_<id>" conv_id names the other user rather than a conversation, and the
        // conversation is found or created.
        if (convId.startsWith("im_")) {
            JsonObject other = seeker(convId.substring(3));
            JsonObject otherCompany = userById(convId.substring(3)) == null ? null : company(userById(convId.substring(3)));
            if (company != null && other != null) {
                List<JsonObject> jobs = companyJobs(str(company, "id"));
                // For a new conversation asked about job "0", the employer's newest open job is
                // used, or "0" when the company has none; otherwise infoId is passed on as it is.
                return conversation(me, str(other, "id"), str(company, "user_id"), !infoId.equals("0")
                        || conversationOf(str(other, "id"), str(company, "user_id")) != null || jobs.isEmpty() ? infoId : str(jobs.get(0), "id"));
            }
            // A seeker naming a company's user (or child account) gets their conversation with
            // that company's owner.
            return otherCompany == null ? null : conversation(me, str(me, "id"), str(otherCompany, "user_id"), infoId);
        }
        for (JsonElement e : seed.getAsJsonArray("conversations")) {
            JsonObject conversation = e.getAsJsonObject();
            // A plain conv_id matches when the caller is its seeker, or belongs to the company
            // whose owner it was opened with (child accounts included).
            if (str(conversation, "conv_id").equals(convId) && (str(conversation, "user_id").equals(str(me, "id"))
                    || company != null && str(conversation, "company_user_id").equals(str(company, "user_id")))) {
                return conversation;
            }
        }
        return null;
    }

    /** The conversation of this seeker and this company user, or null. */
    private JsonObject conversationOf(String seekerId, String companyUserId) {
        for (JsonElement e : seed.getAsJsonArray("conversations")) {
            // At most one conversation exists per pair, since the four-argument conversation()
            // always looks here before creating one.
            if (str(e.getAsJsonObject(), "user_id").equals(seekerId) && str(e.getAsJsonObject(), "company_user_id").equals(companyUserId)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject message(JsonObject conversation, JsonObject from, int type, String content) {
        JsonObject message = new JsonObject();
        message.addProperty("id", nextId.incrementAndGet());
        // The sender's id is stored as text, and the time uses TIME.
        message.addProperty("from_uid", str(from, "id"));
        message.addProperty("type", type);
        message.addProperty("content", content);
        message.addProperty("created_at", now());
        list(conversation, "messages").add(message);
        return message;
    }

    /** A conversation as the signed-in side reads it (IMChatConvBean). */
    private JsonObject convJson(JsonObject conversation, JsonObject me) {
        // The caller counts as the seeker side when the conversation's seeker id is theirs.
        boolean seeker = str(conversation, "user_id").equals(str(me, "id"));
        // Only the side that asked for the pending job sees it, with needUpdate 1 and updated 0;
        // the other side still sees the current job.
        boolean pending = conversation.has("pending_info_id") && str(conversation, "pending_by").equals(str(me, "id"));
        JsonObject job = jobById(str(conversation, pending ? "pending_info_id" : "info_id"));
        JsonObject seekerUser = userById(str(conversation, "user_id"));
        JsonObject resume = seekerUser == null ? new JsonObject() : resume(seekerUser);
        JsonObject companyUser = userById(str(conversation, "company_user_id"));
        JsonObject company = companyUser == null ? null : company(companyUser);
        JsonObject json = new JsonObject();
        json.add("conv_id", conversation.get("conv_id"));
        json.add("uid", conversation.get("user_id"));
        json.add("company_uid", conversation.get("company_user_id"));
        // The seeker sees the job's contact name, or the company's when the conversation has no
        // known job; the employer sees the resume name.
        json.addProperty("name", seeker ? (job != null ? str(job, "contact_name") : company == null ? "" : str(company, "contact_name")) : str(resume, "name"));
        json.addProperty("needUpdate", pending ? 1 : 0);
        json.addProperty("newUpdated", 0);
        json.addProperty("updated", pending ? 0 : 1);
        if (job != null) {
            JsonObject jobInfo = new JsonObject();
            jobInfo.add("id", job.get("id"));
            jobInfo.add("title", job.get("title"));
            json.add("jobInfo", jobInfo);
        }
        JsonObject resumeInfo = new JsonObject();
        // The leading "0" makes an empty seeker id parse as 0.
        resumeInfo.addProperty("id", Integer.parseInt("0" + str(conversation, "user_id")));
        resumeInfo.addProperty("name", str(resume, "name"));
        json.add("resume", resumeInfo);
        JsonObject imConv = new JsonObject();
        imConv.add("conv_id", json.get("conv_id"));
        imConv.add("name", json.get("name"));
        // The seeker sees the company logo; the employer sees the resume photo, or "" when there
        // is none.
        imConv.addProperty("avatar", seeker ? (company == null ? "" : logoUrl(company))
                : resume.has("user_photo") ? str(resume.getAsJsonObject("user_photo"), "url") : "");
        json.add("imConv", imConv);
        return json;
    }

    private void routeBrowse() {
        route("/api/browse/list", ex -> {
            JsonObject user = sessionUser(ex);
            if (user == null) {
                return fail("401", "请先登录");
            }
            Map<String, JsonObject> byCompany = new LinkedHashMap<>();
            JsonArray records = seed.getAsJsonArray("browse_records");
            // Walks backwards, so each company's item takes the id of the caller's newest visit
            // and is listed in newest-first order.
            for (int i = records.size() - 1; i >= 0; i--) {
                JsonObject record = records.get(i).getAsJsonObject();
                JsonObject company = companyById(str(record, "company_id"));
                if (!str(record, "user_id").equals(str(user, "id")) || company == null) {
                    continue;
                }
                JsonObject item = byCompany.get(str(company, "id"));
                if (item == null) {
                    item = new JsonObject();
                    item.add("id", record.get("id"));
                    JsonObject json = new JsonObject();
                    for (String key : new String[]{"id", "name", "logo", "is_service", "is_vip", "auth", "labels"}) {
                        if (company.has(key)) {
                            json.add(key, company.get(key));
                        }
                    }
                    String scale = str(company, "scale");
                    // A scale code 0 to 5 is shown through SCALES; any other value falls back to
                    // the stored scale_value.
                    json.addProperty("scale_value", scale.matches("[0-5]") ? SCALES[Integer.parseInt(scale)] : str(company, "scale_value"));
                    json.add("subarea", companyJson(company).get("subarea"));
                    json.add("infoList", new JsonArray());
                    item.add("company", json);
                    byCompany.put(str(company, "id"), item);
                }
                JsonObject job = jobById(str(record, "info_id"));
                JsonArray infos = item.getAsJsonObject("company").getAsJsonArray("infoList");
                boolean listed = false;
                for (JsonElement info : infos) {
                    listed |= job != null && str(info.getAsJsonObject(), "id").equals(str(job, "id"));
                }
                // Each job appears once per company. Company-page visits (job id 0) add no entry,
                // since no job has id 0.
                if (job != null && !listed) {
                    JsonObject info = new JsonObject();
                    info.add("id", job.get("id"));
                    info.add("title", job.get("title"));
                    infos.add(info);
                }
            }
            JsonArray items = new JsonArray();
            byCompany.values().forEach(items::add);
            JsonObject page = page(ex, items);
            page.addProperty("total", items.size());
            return ok(page);
        });
        route("/api/browse/delete", ex -> {
            JsonObject user = sessionUser(ex);
            if (user == null) {
                return fail("401", "请先登录");
            }
            String id = str(body(ex), "id");
            String companyId = null;
            for (JsonElement e : seed.getAsJsonArray("browse_records")) {
                // Keeps the company of the last record whose id matches. An unknown id leaves
                // companyId null, and since equals(null) is false nothing is removed.
                companyId = str(e.getAsJsonObject(), "id").equals(id) ? str(e.getAsJsonObject(), "company_id") : companyId;
            }
            String company = companyId;
            // Deletes every visit of the caller to that company, not just the one record named.
            seed.getAsJsonArray("browse_records").asList().removeIf(e -> str(e.getAsJsonObject(), "user_id").equals(str(user, "id"))
                    && str(e.getAsJsonObject(), "company_id").equals(company));
            return ok(new JsonObject());
        });
        route("/api/video_call/room_info", ex -> {
            JsonObject room = new JsonObject();
            // 11 is the status sent when no room matches; with several matches the last one wins.
            room.addProperty("status", 11);
            for (JsonElement e : seed.getAsJsonArray("video_rooms")) {
                if (str(e.getAsJsonObject(), "info_apply_log_id").equals(query(ex, "info_apply_log_id"))) {
                    room.add("status", e.getAsJsonObject().get("status"));
                }
            }
            return ok(room);
        });
        route("/api/video_call/notice_company", ex -> {
            JsonObject user = sessionUser(ex);
            if (user == null) {
                return fail("401", "请先登录");
            }
            JsonObject notice = new JsonObject();
            notice.add("company_id", body(ex).get("company_id"));
            notice.add("user_id", user.get("id"));
            notice.addProperty("created_at", now());
            seed.getAsJsonArray("video_notices").add(notice);
            return ok(new JsonObject());
        });
    }

    /** Records that the signed-in seeker viewed this company's page (infoId 0) or job. */
    private void browse(HttpExchange ex, String companyId, int infoId) {
        JsonObject user = sessionUser(ex);
        if (user != null && user.get("type").getAsInt() == 1) {
            JsonObject record = new JsonObject();
            record.addProperty("id", nextId.incrementAndGet());
            record.add("user_id", user.get("id"));
            record.addProperty("company_id", companyId);
            record.addProperty("info_id", infoId);
            record.addProperty("created_at", now());
            seed.getAsJsonArray("browse_records").add(record);
        }
    }

    private void routeHome() {
        route("/api/home/switch", ex -> ok(seed.get("home_switch")));
        route("/api/banner", ex -> {
            JsonObject ads = new JsonObject();
            for (String position : seed.getAsJsonObject("banners").keySet()) {
                // Each banner position gets an "ad" prefix: position "1" becomes "ad1".
                ads.add("ad" + position, seed.getAsJsonObject("banners").get(position));
            }
            JsonObject banner = new JsonObject();
            banner.add("ads", ads);
            return ok(banner);
        });
        route("/api/home/statistics", ex -> {
            int jobs = 0;
            for (JsonElement e : seed.getAsJsonArray("jobs")) {
                // Counts only jobs that have not expired; companies and resumes are counted whole.
                jobs += expired(e.getAsJsonObject()) ? 0 : 1;
            }
            JsonObject stats = new JsonObject();
            stats.addProperty("companyCount", seed.getAsJsonArray("companies").size());
            stats.addProperty("infoCount", jobs);
            stats.addProperty("resumeCount", seed.getAsJsonObject("resumes").size());
            return ok(stats);
        });
        route("/api/announcement", ex -> {
            JsonObject page = page(ex, seed.getAsJsonArray("announcements"));
            page.addProperty("pageIndex", pageIndex(ex));
            return ok(page);
        });
        route("/api/announcement/detail", ex -> {
            for (JsonElement e : seed.getAsJsonArray("announcements")) {
                // The id is compared as text with the query value; an absent id matches nothing.
                if (str(e.getAsJsonObject(), "id").equals(query(ex, "id"))) {
                    return ok(e);
                }
            }
            return fail("404", "公告不存在");
        });
        route("/api/special", ex -> ok(page(ex, seed.getAsJsonArray("specials"))));
        route("/api/company/vip", ex -> {
            JsonArray companies = new JsonArray();
            for (JsonElement e : seed.getAsJsonArray("companies")) {
                JsonObject company = e.getAsJsonObject();
                if (bool(company, "is_vip")) {
                    JsonObject item = new JsonObject();
                    item.addProperty("id", Integer.parseInt(str(company, "id")));
                    item.add("name", company.get("name"));
                    item.addProperty("logo", logoUrl(company));
                    companies.add(item);
                }
            }
            return ok(page(ex, companies));
        });
        route("/api/home/subarea", ex -> {
            JsonObject user = userById(String.valueOf(query(ex, "user_id")));
            // A user_id naming a user with a saved custom_subarea wins over the ids query;
            // otherwise the ids query is used, and an absent one selects nothing.
            List<String> selected = List.of((user != null && user.has("custom_subarea")
                    ? str(user, "custom_subarea") : String.valueOf(query(ex, "ids"))).split(","));
            JsonArray subareas = new JsonArray();
            for (JsonElement e : seed.getAsJsonObject("dict").getAsJsonArray("CATEGORY_LIST")) {
                JsonObject subarea = new JsonObject();
                subarea.add("id", e.getAsJsonObject().get("id"));
                subarea.add("name", e.getAsJsonObject().get("name"));
                subarea.addProperty("select", selected.contains(str(e.getAsJsonObject(), "id")));
                subareas.add(subarea);
            }
            return ok(subareas);
        });
        route("/api/home/icon", ex -> ok(seed.get("icons")));
        route("/api/job/immediate", ex -> {
            JsonArray urgent = new JsonArray();
            // Only jobs whose urgent flag reads true; companies the seeker blocked are left out.
            for (JsonObject job : openJobs(ex)) {
                if (bool(job, "urgent")) {
                    JsonObject item = new JsonObject();
                    item.add("info_id", job.get("id"));
                    item.add("jobInfo", jobItem(job));
                    urgent.add(item);
                }
            }
            return ok(page(ex, urgent));
        });
        route("/api/job/latest", ex -> {
            List<JsonObject> jobs = openJobs(ex);
            // Newest info_updated_at first, and the higher id on a tie; a job never updated has ""
            // and sorts last.
            jobs.sort((a, b) -> str(b, "info_updated_at").equals(str(a, "info_updated_at"))
                    ? b.get("id").getAsInt() - a.get("id").getAsInt()
                    : str(b, "info_updated_at").compareTo(str(a, "info_updated_at")));
            return ok(page(ex, jobItems(jobs)));
        });
        route("/api/job/nearby", ex -> {
            String lat = query(ex, "lat");
            String lng = query(ex, "lng");
            if (lat == null || lng == null || lat.isEmpty() || lng.isEmpty()) {
                return fail("400", "请先定位");
            }
            JsonArray nearby = new JsonArray();
            List<JsonObject> jobs = openJobs(ex);
            // Jobs without a two-value location are dropped; the rest are sorted nearest first.
            jobs.removeIf(job -> !job.has("location") || job.getAsJsonArray("location").size() < 2);
            jobs.sort((a, b) -> Double.compare(distance(a, lat, lng), distance(b, lat, lng)));
            for (JsonObject job : jobs) {
                JsonObject item = jobItem(job);
                // The distance is sent in whole metres, truncated.
                item.addProperty("distance", (int) distance(job, lat, lng));
                nearby.add(item);
            }
            return ok(page(ex, nearby));
        });
        route("/api/custom_subarea", ex -> {
            JsonObject user = sessionUser(ex);
            if (user == null) {
                return fail("401", "请先登录");
            }
            // POST stores the ids string exactly as sent; GET returns only the entries that are
            // plain digits, as numbers.
            if ("POST".equals(ex.getRequestMethod())) {
                user.addProperty("custom_subarea", str(body(ex), "ids"));
                return ok(new JsonPrimitive(true));
            }
            JsonArray ids = new JsonArray();
            for (String id : str(user, "custom_subarea").split(",")) {
                if (id.trim().matches("\\d+")) {
                    ids.add(Integer.parseInt(id.trim()));
                }
            }
            return ok(ids);
        });
        route("/api/job/interest_list", ex -> {
            JsonObject user = userById(String.valueOf(query(ex, "user_id")));
            // A user_id naming a user uses that user's custom_subarea even when it is empty. An
            // empty value splits into [""], which keeps only jobs whose category has no subarea in
            // the dictionary, since subareaOf gives "" for those.
            String ids = user != null ? str(user, "custom_subarea") : String.valueOf(query(ex, "subarea_ids"));
            List<String> subareas = List.of(ids.split(","));
            List<JsonObject> jobs = openJobs(ex);
            jobs.removeIf(job -> !subareas.contains(subareaOf(str(job, "category_id"))));
            return ok(page(ex, jobItems(jobs)));
        });
        route("/api/dict_cate", ex -> ok(seed.get("dict_cate")));
        route("/api/job/list", ex -> {
            List<JsonObject> jobs = openJobs(ex);
            JsonObject site = site(String.valueOf(query(ex, "site_id")));
            List<String> areas = values(ex, "area_id");
            List<String> categories = values(ex, "category_ids");
            List<String> subareas = values(ex, "subarea_ids");
            String low = String.valueOf(query(ex, "salary_low"));
            String high = String.valueOf(query(ex, "salary_high"));
            boolean face = "1".equals(query(ex, "salary_face"));
            String model = String.valueOf(query(ex, "salary_model"));
            List<String> welfare = values(ex, "welfare");
            List<String> workExp = values(ex, "work_exp");
            List<String> edu = values(ex, "edu");
            List<String> labels = values(ex, "company_label");
            List<String> workType = values(ex, "work_type");
            String keyword = String.valueOf(query(ex, "keyword")).trim();
            boolean fresh = "1".equals(query(ex, "fresh_graduate"));
            jobs.removeIf(job -> site != null && !str(site, "name").equals(treeName("REGION_LIST", topOf("REGION_LIST", str(job, "region")))));
            jobs.removeIf(job -> !areas.isEmpty() && !areas.contains(str(job, "region"))
                    && !areas.contains(topOf("REGION_LIST", str(job, "region"))));
            // Categories win over subareas: subarea_ids count only when no category_ids are given.
            jobs.removeIf(job -> !categories.isEmpty() ? !categories.contains(str(job, "category_id"))
                    : !subareas.isEmpty() && !subareas.contains(subareaOf(str(job, "category_id"))));
            // salary_face=1 keeps only negotiable jobs. Otherwise a bound drops negotiable jobs
            // and ranges outside it: low 5000 drops jobs with salary_to up to 5000, and high 8000
            // drops those with salary_from of 8000 or more.
            jobs.removeIf(job -> face ? !bool(job, "salary_face") : (low.matches("\\d+") || high.matches("\\d+"))
                    && (bool(job, "salary_face")
                    || low.matches("\\d+") && salary(job, "salary_to") <= Integer.parseInt(low)
                    || high.matches("\\d+") && salary(job, "salary_from") >= Integer.parseInt(high)));
            jobs.removeIf(job -> !model.isEmpty() && !"null".equals(model) && !model.equals(str(job, "salary_model")));
            jobs.removeIf(job -> !welfare.isEmpty() && !job.getAsJsonObject("welfare_value").keySet().containsAll(welfare));
            jobs.removeIf(job -> !workExp.isEmpty() && !workExp.contains(str(job, "work_years")));
            jobs.removeIf(job -> !edu.isEmpty() && !edu.contains(str(job, "edu")));
            // A job passes when its company's labels share at least one value with the requested
            // labels.
            jobs.removeIf(job -> !labels.isEmpty() && Collections.disjoint(labels,
                    List.of(str(companyById(str(job, "company_id")), "labels").split(","))));
            jobs.removeIf(job -> !workType.isEmpty() && !workType.contains(str(job, "work_type")));
            jobs.removeIf(job -> !keyword.isEmpty() && !"null".equals(keyword) && !(str(job, "title").contains(keyword)
                    || str(companyById(str(job, "company_id")), "name").contains(keyword)));
            // fresh_graduate keeps only jobs whose work_years is 200.
            jobs.removeIf(job -> fresh && !"200".equals(str(job, "work_years")));
            JsonObject page = page(ex, jobItems(jobs));
            page.addProperty("pageIndex", pageIndex(ex));
            page.add("itemsTop", new JsonArray());
            return ok(page);
        });
        route("/api/site_host", ex -> {
            JsonObject host = seed.getAsJsonObject("site_host").deepCopy();
            if (!host.has("site_url")) {
                // By default the site URL is baseUrl() without its trailing "/".
                host.addProperty("site_url", baseUrl().substring(0, baseUrl().length() - 1));
            }
            return ok(host);
        });
    }

    /** The jobs that have not expired, newest id first. */
    private void routeMy() {
        route("/api/job/apply_list", ex -> {
            JsonObject user = sessionUser(ex);
            if (user == null) {
                return fail("401", "请先登录");
            }
            JsonArray list = new JsonArray();
            // Walks backwards for newest first; applications whose job no longer exists are
            // skipped.
            for (int i = applications().size() - 1; i >= 0; i--) {
                JsonObject application = applications().get(i).getAsJsonObject();
                JsonObject job = jobById(str(application, "info_id"));
                if (str(application, "user_id").equals(str(user, "id")) && job != null) {
                    JsonObject item = new JsonObject();
                    item.addProperty("info_id", job.get("id").getAsInt());
                    item.add("title", job.get("title"));
                    item.addProperty("company_name", str(companyById(str(job, "company_id")), "name"));
                    list.add(item);
                }
            }
            JsonObject page = page(ex, list);
            page.addProperty("pageIndex", pageIndex(ex));
            return ok(page);
        });
        route("/api/interview/receive_list", ex -> {
            JsonObject user = sessionUser(ex);
            if (user == null) {
                return fail("401", "请先登录");
            }
            JsonObject page = page(ex, interviewList("user_id", str(user, "id")));
            page.addProperty("pageIndex", pageIndex(ex));
            return ok(page);
        });
        route("/api/resume/refresh", ex -> {
            JsonObject user = sessionUser(ex);
            if (user == null) {
                return fail("401", "请先登录");
            }
            // Unlike /api/resume/refresh_check, a closed resume is refreshed too.
            resume(user).addProperty("refreshed_at", LocalDateTime.now().format(TIME));
            return ok(new JsonPrimitive(true));
        });
        route("/api/resume/score", ex -> {
            JsonObject user = sessionUser(ex);
            return user == null ? fail("401", "请先登录") : ok(score(resume(user)));
        });
        // Both switches simply report whether the token belongs to a session.
        route("/api/resume/check_complete_show", ex -> ok(new JsonPrimitive(sessionUser(ex) != null)));
        route("/api/user/check_psw_show", ex -> ok(new JsonPrimitive(sessionUser(ex) != null)));
        route("/api/user/guide_list", ex -> {
            JsonObject user = sessionUser(ex);
            if (user == null) {
                return fail("401", "请先登录");
            }
            JsonArray guides = new JsonArray();
            // The single guide card is offered only while real-name authentication is not done.
            if (!"1".equals(str(user, "real_name_auth"))) {
                guides.add(JsonParser.parseString("{\"router\": \"account-real-name-auth\", \"message\": \"完成实名认证，求职更安心\","
                        + " \"operateName\": \"去认证\", \"iconUrl\": \"\", \"backgroundColor\": \"#FFF5E6\", \"fontColor\": \"#333333\","
                        + " \"operateBackgroundColor\": [\"#FF9500\", \"#FF6000\"]}"));
            }
            return ok(guides);
        });
        route("/api/user/switch_check", ex -> {
            JsonObject user = sessionUser(ex);
            if (user == null) {
                return fail("401", "请先登录");
            }
            // The other account must share the phone and have the asked type: "2" for employer,
            // "1" for seeker.
            return otherRole(user, query(ex, "type")) == null
                    ? fail("404", "该手机号的" + ("2".equals(query(ex, "type")) ? "企业" : "个人") + "账号不存在")
                    : ok(new JsonPrimitive(true));
        });
        route("/api/user/switch", ex -> {
            JsonObject user = sessionUser(ex);
            JsonObject other = user == null ? null : otherRole(user, str(body(ex), "type"));
            // Signs into the other account with a new token; the caller's old token stays valid.
            return other == null ? fail("404", "账号不存在") : ok(signIn(other));
        });
        route("/api/company/info", ex -> {
            JsonObject company = myCompany(ex);
            if (company == null) {
                return fail("400", "尚未创建企业");
            }
            int notViewed = 0;
            for (JsonElement e : applications()) {
                // Counts the applications still at status 0; the stored number 0 reads as "0"
                // through str().
                if (str(e.getAsJsonObject(), "company_id").equals(str(company, "id")) && str(e.getAsJsonObject(), "status").equals("0")) {
                    notViewed++;
                }
            }
            JsonObject info = new JsonObject();
            info.add("company_id", company.get("id"));
            // Sent as a string: the number of companies-viewed (type 3) records of this company.
            info.addProperty("viewed_count", String.valueOf(resumeViewList(company, "3").size()));
            info.addProperty("not_view_resumes", notViewed);
            info.add("adminCard", seed.get("admin_card"));
            info.addProperty("address", str(company, "address"));
            info.addProperty("sms_count", company.has("sms_count") ? company.get("sms_count").getAsInt() : 0);
            info.addProperty("is_service", company.has("is_service") ? company.get("is_service").getAsInt() : 0);
            info.addProperty("is_vip", bool(company, "is_vip"));
            info.add("vip_company_video_interview_enable_flag", seed.getAsJsonObject("config").get("vip_company_video_interview_enable_flag"));
            return ok(info);
        });
        route("/api/company/rights", ex -> {
            JsonObject company = myCompany(ex);
            if (company == null) {
                return fail("400", "尚未创建企业");
            }
            JsonObject rights = new JsonObject();
            for (String key : new String[]{"e_money", "view_resumes", "sms_count", "fair_ticket", "meal_name", "vip_expired_at"}) {
                // Missing entries default to "0", or "" for meal_name and vip_expired_at.
                rights.add(key, company.has(key) ? company.get(key) : new JsonPrimitive(key.equals("meal_name") || key.equals("vip_expired_at") ? "" : "0"));
            }
            // Whole days from today to vip_expired_at, read as a yyyy-MM-dd date: an expiry in ten
            // days gives 10, and a past one a negative count. Without a date or without VIP it is
            // 0.
            long days = !company.has("vip_expired_at") || !company.get("is_vip").getAsBoolean() ? 0
                    : java.time.temporal.ChronoUnit.DAYS.between(java.time.LocalDate.now(), java.time.LocalDate.parse(str(company, "vip_expired_at")));
            rights.addProperty("remain_days", days);
            return ok(rights);
        });
        route("/api/pay/authentication", ex -> myCompany(ex) == null ? fail("400", "尚未创建企业") : ok(new JsonPrimitive(true)));
        route("/api/vip/meal", ex -> ok(seed.get("vip_meal")));
        route("/api/vip/buy", ex -> {
            JsonObject company = myCompany(ex);
            JsonObject meal = seed.getAsJsonObject("vip_meal");
            // There is a single meal in seed; its id must match meal_id exactly.
            if (company == null || !str(body(ex), "meal_id").equals(str(meal, "id"))) {
                return company == null ? fail("400", "尚未创建企业") : fail("400", "套餐不存在");
            }
            JsonObject order = order("meal", company);
            order.add("meal_id", meal.get("id"));
            order.add("price", meal.get("price"));
            return ok(orderId(order));
        });
        route("/api/coin/buy", ex -> {
            JsonObject company = myCompany(ex);
            if (company == null) {
                return fail("400", "尚未创建企业");
            }
            JsonObject order = order("coin", company);
            // The amount is stored as the client sent it; the order stays unpaid.
            order.add("amount", body(ex).get("virtualMoneys"));
            return ok(orderId(order));
        });
        route("/api/coin/order", ex -> {
            JsonObject body = body(ex);
            JsonObject company = myCompany(ex);
            JsonObject order = null;
            for (JsonElement e : orders()) {
                // Keeps the last order with that id that belongs to the caller's company.
                order = company != null && str(e.getAsJsonObject(), "id").equals(str(body, "id"))
                        && str(e.getAsJsonObject(), "company_id").equals(str(company, "id")) ? e.getAsJsonObject() : order;
            }
            if (order == null) {
                return fail("404", "订单不存在");
            }
            // Records the chosen payment and trade type. The status stays "unpaid"; only a test
            // marks an order paid.
            order.addProperty("pay_type", str(body, "payType"));
            order.addProperty("trade_type", str(body, "tradeType"));
            JsonObject prepay = new JsonObject();
            prepay.addProperty("appid", "wx_stand_in");
            prepay.addProperty("mch_id", "1900000000");
            prepay.addProperty("prepay_id", "wx" + str(order, "id"));
            prepay.addProperty("nonce_str", UUID.randomUUID().toString().replace("-", ""));
            return ok(prepay);
        });
        route("/api/pay/wx_sign", ex -> {
            JsonObject sign = body(ex);
            // The sign is the upper-case hex of the Java hashCode of the body's JSON text, so the
            // same body always gets the same sign.
            sign.addProperty("sign", Integer.toHexString(sign.toString().hashCode()).toUpperCase());
            return ok(sign);
        });
        route("/api/company/money", ex -> {
            JsonObject company = myCompany(ex);
            if (company == null) {
                return fail("400", "尚未创建企业");
            }
            JsonObject money = new JsonObject();
            money.addProperty("e_money", company.has("e_money") ? company.get("e_money").getAsInt() : 0);
            money.add("records", company.has("money_records") ? company.get("money_records") : new JsonArray());
            return ok(money);
        });
        route("/api/company/receive_resumes", ex -> {
            JsonObject company = myCompany(ex);
            if (company == null) {
                return fail("400", "尚未创建企业");
            }
            JsonArray list = new JsonArray();
            for (int i = applications().size() - 1; i >= 0; i--) {
                JsonObject application = applications().get(i).getAsJsonObject();
                if (str(application, "company_id").equals(str(company, "id"))) {
                    // Newest first. A seeded application without an id gets its position plus one
                    // as the row id.
                    list.add(resumeRow(application.has("id") ? application.get("id").getAsInt() : i + 1, application,
                            str(jobById(str(application, "info_id")), "title")));
                }
            }
            return ok(list);
        });
        route("/api/company/resume_views", ex -> {
            JsonObject company = myCompany(ex);
            return company == null ? fail("400", "尚未创建企业") : ok(resumeViewList(company, query(ex, "type")));
        });
        route("/api/company/interviews", ex -> {
            JsonObject company = myCompany(ex);
            return company == null ? fail("400", "尚未创建企业") : ok(interviewList("company_id", str(company, "id")));
        });
    }

    private JsonObject myCompany(HttpExchange ex) {
        JsonObject user = sessionUser(ex);
        return user == null ? null : company(user);
    }

    /** The account with the same phone and the other role (type 1 seeker, 2 employer). */
    private JsonObject otherRole(JsonObject user, String type) {
        for (JsonElement e : seed.getAsJsonArray("users")) {
            JsonObject other = e.getAsJsonObject();
            // Matches by phone and type, and skips the caller's own account.
            if (str(other, "phone").equals(str(user, "phone")) && str(other, "type").equals(type) && other != user) {
                return other;
            }
        }
        return null;
    }

    /** Resume score: 20 points for each filled part. */
    private JsonObject score(JsonObject resume) {
        String[][] parts = {{"name", "基本信息"}, {"user_photo", "头像"}, {"info_category", "求职意向"}, {"works", "工作经历"}, {"educations", "教育经历"}};
        JsonArray items = new JsonArray();
        int total = 0;
        for (String[] part : parts) {
            JsonElement value = resume.get(part[0]);
            // An array counts as filled when it is not empty, an object when its url is not empty,
            // and anything else when its text is not empty.
            boolean complete = value != null && (value.isJsonArray() ? value.getAsJsonArray().size() > 0
                    : value.isJsonObject() ? !str(value.getAsJsonObject(), "url").isEmpty() : !value.getAsString().isEmpty());
            // Five parts at 20 points each give 0 to 100; a name plus works gives "40".
            total += complete ? 20 : 0;
            JsonObject item = new JsonObject();
            item.addProperty("tip", part[1]);
            item.addProperty("score", "20");
            item.addProperty("complete", complete);
            items.add(item);
        }
        JsonObject score = new JsonObject();
        score.addProperty("totalScore", String.valueOf(total));
        score.add("items", items);
        return score;
    }

    private JsonArray interviewList(String key, String id) {
        JsonArray list = new JsonArray();
        // Newest first. key is "user_id" for the seeker's list and "company_id" for the company's,
        // compared as text.
        for (int i = interviews().size() - 1; i >= 0; i--) {
            JsonObject interview = interviews().get(i).getAsJsonObject();
            JsonObject job = jobById(str(interview, "info_id"));
            if (str(interview, key).equals(id)) {
                JsonObject item = interview.deepCopy();
                item.addProperty("title", job == null ? "" : str(job, "title"));
                item.addProperty("company_name", str(companyById(str(interview, "company_id")), "name"));
                item.addProperty("name", str(resume(userById(str(interview, "user_id"))), "name"));
                list.add(item);
            }
        }
        return list;
    }

    private JsonArray resumeViewList(JsonObject company, String type) {
        JsonArray list = new JsonArray();
        // Newest first, filtered by the company and the view type given as text.
        for (int i = resumeViews().size() - 1; i >= 0; i--) {
            JsonObject view = resumeViews().get(i).getAsJsonObject();
            if (str(view, "company_id").equals(str(company, "id")) && str(view, "type").equals(type)) {
                list.add(resumeRow(view.get("id").getAsInt(), view, ""));
            }
        }
        return list;
    }

    private JsonObject resumeRow(int id, JsonObject from, String title) {
        JsonObject row = new JsonObject();
        row.addProperty("id", id);
        // user_id must be numeric, since the row sends it as a number.
        row.addProperty("user_id", Integer.parseInt(str(from, "user_id")));
        row.addProperty("info_id", from.has("info_id") ? from.get("info_id").getAsInt() : 0);
        row.addProperty("name", str(resume(userById(str(from, "user_id"))), "name"));
        row.addProperty("title", title);
        row.add("created_at", from.get("created_at"));
        return row;
    }

    private JsonObject order(String type, JsonObject company) {
        JsonObject order = new JsonObject();
        // Order ids are numeric text from nextId; every new order starts "unpaid".
        order.addProperty("id", String.valueOf(nextId.incrementAndGet()));
        order.addProperty("type", type);
        order.add("company_id", company.get("id"));
        order.addProperty("status", "unpaid");
        order.addProperty("created_at", LocalDateTime.now().format(TIME));
        orders().add(order);
        return order;
    }

    private static JsonObject orderId(JsonObject order) {
        JsonObject id = new JsonObject();
        id.add("id", order.get("id"));
        return id;
    }

    private void routeResumeFile() {
        route("/api/resume_file", ex -> {
            JsonObject user = sessionUser(ex);
            if (user == null) {
                return fail("401", "请先登录");
            }
            JsonArray items = new JsonArray();
            for (JsonElement e : seed.getAsJsonArray("resume_files")) {
                if (str(e.getAsJsonObject(), "user_id").equals(str(user, "id"))) {
                    items.add(e);
                }
            }
            return ok(items);
        });
        route("/api/resume_file/upload", ex -> {
            JsonObject user = sessionUser(ex);
            if (user == null) {
                return fail("401", "请先登录");
            }
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            byte[] body = ex.getRequestBody().readAllBytes();
            // ISO-8859-1 maps each byte to exactly one char, so the offsets found in text are byte
            // offsets into body.
            String text = new String(body, StandardCharsets.ISO_8859_1);
            // The boundary comes from the Content-Type header; the first part is taken to be the
            // file.
            String boundary = "--" + type.substring(type.indexOf("boundary=") + 9);
            // The file bytes run from just after the first blank line to the CRLF that comes
            // before the next boundary.
            int start = text.indexOf("\r\n\r\n") + 4;
            int end = text.indexOf("\r\n" + boundary, start);
            // The part header is decoded as UTF-8 so that non-ASCII file names survive.
            String header = new String(body, 0, start, StandardCharsets.UTF_8);
            int at = header.indexOf("filename=\"") + 10;
            String name = header.substring(at, header.indexOf('"', at));
            int dot = name.lastIndexOf('.');
            String id = String.valueOf(nextId.incrementAndGet());
            // A name "cv.pdf" with id 105 is stored as "105.pdf", with file_name "cv" and ext
            // "pdf"; a name without a dot keeps no extension.
            String file = id + (dot < 0 ? "" : name.substring(dot));
            uploads.put(file, Arrays.copyOfRange(body, start, end));
            JsonObject item = new JsonObject();
            item.addProperty("id", Integer.parseInt(id));
            item.add("user_id", user.get("id"));
            item.addProperty("url", baseUrl() + "static/upload/" + file);
            item.addProperty("file_name", dot < 0 ? name : name.substring(0, dot));
            item.addProperty("ext", dot < 0 ? "" : name.substring(dot + 1));
            seed.getAsJsonArray("resume_files").add(item);
            return ok(new JsonPrimitive("上传成功"));
        });
        route("/api/resume_file/rename", ex -> {
            JsonObject body = body(ex);
            // Only the caller's own files are found; a missing file_name stores JSON null.
            JsonObject file = resumeFile(sessionUser(ex), str(body, "id"));
            if (file == null) {
                return fail("404", "文件不存在");
            }
            file.add("file_name", body.get("file_name"));
            return ok(new JsonPrimitive("修改成功"));
        });
        route("/api/resume_file/delete", ex -> {
            JsonObject file = resumeFile(sessionUser(ex), str(body(ex), "id"));
            if (file == null) {
                return fail("404", "文件不存在");
            }
            seed.getAsJsonArray("resume_files").remove(file);
            return ok(new JsonPrimitive("删除成功"));
        });
    }

    private JsonObject resumeFile(JsonObject user, String id) {
        for (JsonElement e : seed.getAsJsonArray("resume_files")) {
            if (user != null && str(e.getAsJsonObject(), "user_id").equals(str(user, "id"))
                    && str(e.getAsJsonObject(), "id").equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private void routeShield() {
        route("/api/shield_company", ex -> {
            JsonObject user = sessionUser(ex);
            if (user == null) {
                return fail("401", "请先登录");
            }
            JsonArray items = new JsonArray();
            for (JsonElement e : blocks()) {
                JsonObject company = companyById(str(e.getAsJsonObject(), "company_id"));
                if (str(e.getAsJsonObject(), "user_id").equals(str(user, "id")) && company != null) {
                    JsonObject item = new JsonObject();
                    item.addProperty("company_id", company.get("id").getAsInt());
                    item.add("company_name", company.get("name"));
                    items.add(item);
                }
            }
            JsonObject list = new JsonObject();
            list.add("items", items);
            return ok(list);
        });
        route("/api/shield_company/block", ex -> {
            JsonObject user = sessionUser(ex);
            JsonObject company = companyById(str(body(ex), "company_id"));
            if (user == null || company == null) {
                return fail(user == null ? "401" : "404", user == null ? "请先登录" : "企业不存在");
            }
            // Blocking twice keeps a single block entry.
            if (block(user, str(company, "id")) == null) {
                JsonObject block = new JsonObject();
                block.add("user_id", user.get("id"));
                block.add("company_id", company.get("id"));
                blocks().add(block);
            }
            return ok(new JsonPrimitive(true));
        });
        route("/api/shield_company/unblock", ex -> {
            JsonObject user = sessionUser(ex);
            if (user == null) {
                return fail("401", "请先登录");
            }
            // Removing a block that does not exist changes nothing; the reply is {"ok": true}
            // either way.
            blocks().remove(block(user, str(body(ex), "company_id")));
            return ok(okBean());
        });
        route("/api/company/search", ex -> {
            // An absent keyword becomes "", which every company name contains.
            String keyword = String.valueOf(query(ex, "keyword") == null ? "" : query(ex, "keyword")).trim();
            JsonArray items = new JsonArray();
            for (JsonElement e : seed.getAsJsonArray("companies")) {
                if (str(e.getAsJsonObject(), "name").contains(keyword)) {
                    items.add(idName(e.getAsJsonObject()));
                }
            }
            JsonObject list = new JsonObject();
            list.add("items", items);
            return ok(list);
        });
        route("/api/job/star_list", ex -> {
            JsonObject user = sessionUser(ex);
            if (user == null) {
                return fail("401", "请先登录");
            }
            JsonArray starred = new JsonArray();
            // Walks backwards for newest first; stars whose job is gone are skipped.
            for (int i = stars().size() - 1; i >= 0; i--) {
                JsonObject star = stars().get(i).getAsJsonObject();
                JsonObject job = jobById(str(star, "info_id"));
                if (str(star, "user_id").equals(str(user, "id")) && job != null) {
                    JsonObject item = new JsonObject();
                    item.addProperty("info_id", job.get("id").getAsInt());
                    item.add("title", job.get("title"));
                    item.addProperty("company_name", str(companyById(str(job, "company_id")), "name"));
                    starred.add(item);
                }
            }
            JsonObject page = page(ex, starred);
            page.addProperty("pageIndex", pageIndex(ex));
            return ok(page);
        });
    }

    /** The seeker's block of this company, or null. */
    private JsonObject block(JsonObject user, String companyId) {
        // The seeker's block of this company, compared by text ids; openJobs(ex) uses it to hide
        // that company's jobs.
        for (JsonElement e : blocks()) {
            JsonObject block = e.getAsJsonObject();
            if (str(block, "user_id").equals(str(user, "id")) && str(block, "company_id").equals(companyId)) {
                return block;
            }
        }
        return null;
    }

    private void routeSettings() {
        route("/api/wechat/unbind", ex -> {
            JsonObject user = sessionUser(ex);
            if (user == null) {
                return fail("401", "请先登录");
            }
            for (String key : new String[]{"unionid", "openid", "headimgurl"}) {
                user.remove(key);
            }
            return ok(new JsonPrimitive(true));
        });
        route("/api/user/wechat_num", ex -> {
            JsonObject user = sessionUser(ex);
            String wechatNum = str(body(ex), "wechatNum");
            if (user == null || wechatNum.isEmpty()) {
                return fail(user == null ? "401" : "400", user == null ? "请先登录" : "请输入微信号");
            }
            user.addProperty("wechat_num", wechatNum);
            return ok(new JsonPrimitive("修改成功"));
        });
        route("/api/user/log_off", ex -> {
            JsonObject user = sessionUser(ex);
            JsonObject body = body(ex);
            // The checks run in order; the body phone must be the account's own, and the SMS code
            // is checked against it.
            String error = user == null ? "请先登录" : str(body, "reason").isEmpty() ? "请输入注销原因"
                    : !str(user, "phone").equals(str(body, "phone")) || !smsOk(body) ? "短信验证码错误" : null;
            if (error != null) {
                return fail("400", error);
            }
            // Removes only the user entry and its sessions; the resume, company and other records
            // stay in seed.
            seed.getAsJsonArray("users").remove(user);
            sessions.values().removeIf(signedIn -> signedIn == user);
            return ok(new JsonPrimitive(true));
        });
        route("/api/user/real_name_auth", ex -> {
            JsonObject user = sessionUser(ex);
            JsonObject body = body(ex);
            // The SMS code is looked up by the account's own phone, not a phone in the body.
            String code = user == null ? null : smsCodes.get(str(user, "phone"));
            String error = user == null ? "请先登录" : str(body, "name").isEmpty() ? "请输入您的姓名"
                    : !str(body, "id_card").matches("(^\\d{15}$)|(^\\d{17}([0-9]|X)$)") ? "请输入正确的身份证号码"
                    : code == null || !code.equals(str(body, "smscode")) ? "短信验证码错误" : null;
            if (error != null) {
                return fail("400", error);
            }
            realNameDone(user, str(body, "name"), str(body, "id_card"));
            return ok(new JsonPrimitive(true));
        });
        route("/api/user/face_auth", ex -> {
            JsonObject user = sessionUser(ex);
            JsonObject body = body(ex);
            if (user == null) {
                return fail("401", "请先登录");
            }
            JsonObject face = new JsonObject();
            face.addProperty("bizToken", UUID.randomUUID().toString());
            face.addProperty("logId", UUID.randomUUID().toString());
            face.addProperty("url", str(body, "redirectUrl"));
            // The face session keeps a copy of the body (with realName and idNum) plus the user
            // id, under a fresh bizToken.
            JsonObject session = body.deepCopy();
            session.add("user_id", user.get("id"));
            faceTokens.put(str(face, "bizToken"), session);
            return ok(face);
        });
        route("/api/user/face_detect_info", ex -> {
            // The token is removed on its first use, so every face session completes once.
            JsonObject session = faceTokens.remove(str(body(ex), "bizToken"));
            JsonObject user = session == null ? null : userById(str(session, "user_id"));
            if (user == null) {
                return fail("400", "人脸核验失败");
            }
            // The name and id number come from the body that /api/user/face_auth received.
            realNameDone(user, str(session, "realName"), str(session, "idNum"));
            return ok(new JsonPrimitive("ok"));
        });
        route("/api/resume_label", ex -> {
            JsonObject company = ownCompany(ex);
            if (company == null) {
                return fail("404", "尚未创建企业");
            }
            JsonObject labels = new JsonObject();
            labels.add("items", resumeLabels(company));
            return ok(labels);
        });
        route("/api/resume_label/add", ex -> {
            JsonObject company = ownCompany(ex);
            JsonObject body = body(ex);
            if (company == null || str(body, "name").isEmpty()) {
                return fail("400", company == null ? "尚未创建企业" : "请输入标签名称");
            }
            JsonObject label = new JsonObject();
            label.addProperty("id", nextId.incrementAndGet());
            label.addProperty("name", str(body, "name"));
            label.addProperty("icon_color", str(body, "icon_color"));
            // The new label sorts after the labels already there.
            label.addProperty("sort", resumeLabels(company).size() + 1);
            resumeLabels(company).add(label);
            return ok(new JsonPrimitive(true));
        });
        route("/api/resume_label/edit", ex -> {
            JsonObject body = body(ex);
            JsonObject label = resumeLabel(ex, str(body, "id"));
            if (label == null || str(body, "name").isEmpty()) {
                return fail("400", label == null ? "标签不存在" : "请输入标签名称");
            }
            for (String key : new String[]{"name", "icon_color", "sort"}) {
                // A key the body lacks is stored as JSON null, which is how Gson's add() treats
                // null.
                label.add(key, body.get(key));
            }
            return ok(new JsonPrimitive(true));
        });
        route("/api/resume_label/delete", ex -> {
            JsonObject company = ownCompany(ex);
            JsonObject label = resumeLabel(ex, str(body(ex), "id"));
            // A label is only found through the caller's company, so company is not null when
            // remove() runs.
            return label == null ? fail("400", "标签不存在") : ok(new JsonPrimitive(resumeLabels(company).remove(label)));
        });
        route("/api/company/verification", ex -> {
            JsonObject owner = userById(str(body(ex), "user_id"));
            if (sessionUser(ex) == null || owner == null || company(owner) == null) {
                return fail("404", "企业不存在");
            }
            JsonObject apply = new JsonObject();
            apply.addProperty("biz_no", UUID.randomUUID().toString());
            apply.addProperty("apply_result", baseUrl() + "certify?biz_no=" + str(apply, "biz_no"));
            return ok(apply);
        });
        for (String kind : new String[]{"greet", "auto_reply"}) {
            // One route set per phrase kind, each lambda capturing its own kind.
            route("/api/phrase/" + kind, ex -> {
                JsonObject user = sessionUser(ex);
                return user == null ? fail("401", "请先登录") : ok(phraseList(kind, user));
            });
            route("/api/phrase/" + kind + "/add", ex -> {
                JsonObject user = sessionUser(ex);
                String content = str(body(ex), "content");
                if (user == null || content.trim().isEmpty()) {
                    return fail("400", user == null ? "请先登录" : "请输入内容");
                }
                JsonObject phrase = new JsonObject();
                phrase.addProperty("id", nextId.incrementAndGet());
                phrase.addProperty("content", content);
                // Every new phrase gets sort 1.
                phrase.addProperty("sort", 1);
                phraseList(kind, user).add(phrase);
                return ok(new JsonPrimitive(true));
            });
            route("/api/phrase/" + kind + "/edit", ex -> {
                JsonObject user = sessionUser(ex);
                JsonObject body = body(ex);
                JsonObject phrase = null;
                // Keeps the last phrase whose id matches; a signed-out caller searches an empty
                // list and gets "not found".
                for (JsonElement e : user == null ? new JsonArray() : phraseList(kind, user)) {
                    phrase = str(e.getAsJsonObject(), "id").equals(str(body, "id")) ? e.getAsJsonObject() : phrase;
                }
                if (phrase == null || str(body, "content").trim().isEmpty()) {
                    return fail("400", phrase == null ? "内容不存在" : "请输入内容");
                }
                phrase.add("content", body.get("content"));
                return ok(new JsonPrimitive(true));
            });
        }
        route("/api/feedback", ex -> {
            JsonObject user = sessionUser(ex);
            // The body object itself is stored, with the user and the time added.
            JsonObject feedback = body(ex);
            if (user == null || str(feedback, "content").trim().isEmpty()) {
                return fail(user == null ? "401" : "400", user == null ? "请先登录" : "请输入反馈内容");
            }
            feedback.add("user_id", user.get("id"));
            feedback.addProperty("created_at", now());
            feedbacks().add(feedback);
            return ok(new JsonPrimitive(true));
        });
    }

    private static void realNameDone(JsonObject user, String name, String idCard) {
        user.addProperty("real_name", name);
        user.addProperty("id_card", idCard);
        // Marks the account as verified; this is the value "1" that other routes read through
        // str().
        user.addProperty("real_name_auth", 1);
    }

    private JsonObject ownCompany(HttpExchange ex) {
        JsonObject user = sessionUser(ex);
        return user == null ? null : company(user);
    }

    private static JsonArray resumeLabels(JsonObject company) {
        return list(company, "resume_labels");
    }

    private JsonObject resumeLabel(HttpExchange ex, String id) {
        JsonObject company = ownCompany(ex);
        for (JsonElement label : company == null ? new JsonArray() : resumeLabels(company)) {
            if (str(label.getAsJsonObject(), "id").equals(id)) {
                return label.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonArray phraseList(String kind, JsonObject user) {
        // The phrases object must exist in seed; the kind's map and the user's list are created on
        // first use.
        JsonObject lists = seed.getAsJsonObject("phrases");
        if (!lists.has(kind)) {
            lists.add(kind, new JsonObject());
        }
        if (!lists.getAsJsonObject(kind).has(str(user, "id"))) {
            lists.getAsJsonObject(kind).add(str(user, "id"), new JsonArray());
        }
        return lists.getAsJsonObject(kind).getAsJsonArray(str(user, "id"));
    }

    private List<JsonObject> openJobs() {
        // A fresh list on each call, so callers may filter and sort it without touching seed.
        List<JsonObject> jobs = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("jobs")) {
            if (!expired(e.getAsJsonObject())) {
                jobs.add(e.getAsJsonObject());
            }
        }
        // Numeric id, highest first.
        jobs.sort((a, b) -> b.get("id").getAsInt() - a.get("id").getAsInt());
        return jobs;
    }

    /** The open jobs that reach this seeker: none of the companies he blocked. */
    private List<JsonObject> openJobs(HttpExchange ex) {
        List<JsonObject> jobs = openJobs();
        JsonObject seeker = sessionUser(ex);
        // A guest or employer sees every open job; a seeker misses the companies they blocked.
        jobs.removeIf(job -> seeker != null && block(seeker, str(job, "company_id")) != null);
        return jobs;
    }

    /** A job as the lists read it (JobBean.Items). */
    private JsonObject jobItem(JsonObject job) {
        // The job's company must exist, since its name and flags are read without a null check.
        JsonObject item = job.deepCopy();
        JsonObject company = companyById(str(job, "company_id"));
        JsonObject info = new JsonObject();
        info.addProperty("logo", logoUrl(company));
        info.addProperty("is_vip", bool(company, "is_vip"));
        info.addProperty("labels", str(company, "labels"));
        item.add("company", info);
        item.add("company_name", company.get("name"));
        item.addProperty("is_service", company.has("is_service") ? company.get("is_service").getAsInt() : 0);
        return item;
    }

    private JsonArray jobItems(List<JsonObject> jobs) {
        JsonArray items = new JsonArray();
        for (JsonObject job : jobs) {
            items.add(jobItem(job));
        }
        return items;
    }

    /** The top-level category (subarea) id of a category id, from the dictionary. */
    private String subareaOf(String categoryId) {
        for (JsonElement parent : seed.getAsJsonObject("dict").getAsJsonArray("CATEGORY_LIST")) {
            // Only children match; a top-level id gives "".
            for (JsonElement child : parent.getAsJsonObject().getAsJsonArray("children")) {
                if (str(child.getAsJsonObject(), "id").equals(categoryId)) {
                    return str(parent.getAsJsonObject(), "id");
                }
            }
        }
        return "";
    }

    /** The top-level id of an id in a two-level dictionary list (the id itself when it is top-level). */
    private String topOf(String list, String id) {
        for (JsonElement parent : seed.getAsJsonObject("dict").getAsJsonArray(list)) {
            // A top-level id is returned as itself; an unknown id gives "".
            if (str(parent.getAsJsonObject(), "id").equals(id)) {
                return id;
            }
            for (JsonElement child : parent.getAsJsonObject().getAsJsonArray("children")) {
                if (str(child.getAsJsonObject(), "id").equals(id)) {
                    return str(parent.getAsJsonObject(), "id");
                }
            }
        }
        return "";
    }

    private static int salary(JsonObject job, String key) {
        // A missing field reads as 0, so a negotiable job whose range was removed compares as 0 to
        // 0.
        return job.has(key) ? job.get(key).getAsInt() : 0;
    }

    /** The comma-separated values of a query parameter, without empty ones and "0" / negative ids (none chosen). */
    private static List<String> values(HttpExchange ex, String name) {
        List<String> values = new ArrayList<>();
        for (String value : String.valueOf(query(ex, name)).split(",")) {
            // Drops empty parts, the "null" of an absent parameter, "0" and anything starting with
            // "-": "3,0,-1, 5," gives ["3", "5"].
            if (!value.trim().isEmpty() && !value.trim().equals("null") && !value.trim().equals("0")
                    && !value.trim().startsWith("-")) {
                values.add(value.trim());
            }
        }
        return values;
    }

    /** Metres between a job's location [lng, lat] and the given point. */
    private static double distance(JsonObject job, String lat, String lng) {
        JsonArray location = job.getAsJsonArray("location");
        double lat1 = Math.toRadians(location.get(1).getAsDouble());
        double lat2 = Math.toRadians(Double.parseDouble(lat));
        double dLng = Math.toRadians(location.get(0).getAsDouble() - Double.parseDouble(lng));
        // The spherical law of cosines on an earth of radius 6371000 m. The clamp stops rounding
        // from pushing the value past 1, which would make acos return NaN for identical points.
        double cos = Math.sin(lat1) * Math.sin(lat2) + Math.cos(lat1) * Math.cos(lat2) * Math.cos(dLng);
        return 6371000 * Math.acos(Math.min(1, Math.max(-1, cos)));
    }

    private static int pageIndex(HttpExchange ex) {
        String page = query(ex, "page");
        // Anything other than plain digits, or a value below 1 such as "0", reads as page 1.
        return page == null || !page.matches("\\d+") ? 1 : Math.max(1, Integer.parseInt(page));
    }

    /** {items} of one page of the list, by the query's page (from 1) and size. */
    private static JsonObject page(HttpExchange ex, JsonArray list) {
        String size = query(ex, "size");
        // The size defaults to 10, and size 0 gives an empty page. Page 2 with size 10 takes list
        // indices 10 to 19.
        int limit = size == null || !size.matches("\\d+") ? 10 : Integer.parseInt(size);
        JsonArray items = new JsonArray();
        for (int i = (pageIndex(ex) - 1) * limit; i < list.size() && i < pageIndex(ex) * limit; i++) {
            items.add(list.get(i));
        }
        JsonObject page = new JsonObject();
        page.add("items", items);
        return page;
    }

    private JsonObject site(String siteId) {
        // Ids are compared as text; "null" from an absent parameter matches nothing, which callers
        // take as no site filter.
        for (JsonElement e : seed.getAsJsonObject("dict").getAsJsonArray("SITE_LIST")) {
            if (str(e.getAsJsonObject(), "id").equals(siteId)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject star(HttpExchange ex, boolean star) throws IOException {
        JsonObject user = sessionUser(ex);
        JsonObject job = jobById(str(body(ex), "id"));
        if (user == null || job == null) {
            return fail(user == null ? "401" : "404", user == null ? "请先登录" : "职位不存在");
        }
        JsonObject starred = star(user, str(job, "id"));
        if (star && starred == null) {
            starred = new JsonObject();
            starred.add("user_id", user.get("id"));
            starred.add("info_id", job.get("id"));
            stars().add(starred);
        } else if (!star && starred != null) {
            stars().remove(starred);
        }
        // Starring answers true while un-starring answers {"ok": true}. Both are idempotent.
        return ok(star ? new JsonPrimitive(true) : okBean());
    }

    private JsonObject top(HttpExchange ex, String key, String done) throws IOException {
        JsonObject body = body(ex);
        JsonObject job = ownJob(sessionUser(ex), str(body, "id"));
        if (job == null) {
            return fail("404", "职位不存在");
        }
        // Days must be a positive integer without a leading zero: "7" passes, while "07" and "0"
        // fail.
        if (!str(body, "days").matches("[1-9]\\d*")) {
            return fail("400", "请选择置顶天数");
        }
        JsonObject top = new JsonObject();
        top.addProperty("type", str(body, "top_type"));
        top.addProperty("days", Integer.parseInt(str(body, "days")));
        top.addProperty("until", LocalDateTime.now().plusDays(Integer.parseInt(str(body, "days"))).format(TIME));
        // The record holds the type, the days and the end time now plus those days, and replaces
        // any earlier record under the same key.
        job.add(key, top);
        return ok(new JsonPrimitive(done));
    }

    /** What the resume lacks for applying: the missing basic items, else the first missing part that seed.apply_check asks for. */
    private JsonObject missInfo(JsonObject resume) {
        JsonArray fields = new JsonArray();
        String[][] basics = {{"姓名", "name"}, {"性别", "gender"}, {"出生日期", "birthday"}, {"学历", "edu"},
                {"期望地点", "job_regions"}, {"期望薪资", "job_salary_from"}, {"期望岗位", "info_category"}, {"手机号", "phone"}};
        for (String[] basic : basics) {
            JsonElement value = resume.get(basic[1]);
            // Salary counts as missing only when both ends are negative (the default is -1). Other
            // numbers count when 0 or below, so gender 0 or edu 0 are missing; strings count when
            // empty.
            boolean missing = value == null || value.isJsonNull()
                    || (value.isJsonArray() ? value.getAsJsonArray().isEmpty()
                    : basic[1].equals("job_salary_from") ? value.getAsInt() < 0 && resume.get("job_salary_to").getAsInt() < 0
                    : value.getAsJsonPrimitive().isNumber() ? value.getAsInt() <= 0 : value.getAsString().isEmpty());
            if (missing) {
                fields.add(basic[0]);
            }
        }
        JsonArray customs = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("custom_fields")) {
            JsonObject field = e.getAsJsonObject();
            // A required custom field that is empty goes both into customs (with its form
            // settings) and into the missing list.
            if (bool(field, "required") && str(resume, str(field, "key")).isEmpty()) {
                JsonObject custom = new JsonObject();
                custom.add("key", field.get("key"));
                custom.add("label", field.get("label"));
                custom.addProperty("type", "select".equals(str(field, "type")) ? "2" : "1");
                custom.addProperty("required", true);
                custom.addProperty("switch", true);
                custom.add("options", field.has("options") ? field.get("options") : new JsonArray());
                customs.add(custom);
                JsonObject missing = new JsonObject();
                missing.add("key", field.get("key"));
                missing.add("label", field.get("label"));
                fields.add(missing);
            }
        }
        JsonObject check = seed.getAsJsonObject("apply_check");
        // The apply_check parts are tried only when nothing above is missing, and at most one of
        // them is reported, in the order education, work, avatar.
        if (fields.isEmpty()) {
            if (bool(check, "education") && resume.getAsJsonArray("educations").isEmpty()) {
                fields.add("教育经历");
            } else if (bool(check, "work") && resume.getAsJsonArray("works").isEmpty()) {
                fields.add("工作经历");
            } else if (bool(check, "avatar") && str(resume.getAsJsonObject("user_photo"), "url").isEmpty()) {
                fields.add("头像");
            }
        }
        JsonObject info = new JsonObject();
        info.add("errorFields", fields);
        info.add("customs", customs);
        return info;
    }

    /** The job as the app reads it: with its company's name, owner, logo, scale and trade, and its address info. */
    private JsonObject jobJson(JsonObject job) {
        // A copy, so the reply's additions never reach the stored job; its company must exist.
        JsonObject json = job.deepCopy();
        JsonObject company = companyById(str(job, "company_id"));
        JsonObject info = new JsonObject();
        JsonObject logo = new JsonObject();
        logo.addProperty("url", logoUrl(company));
        info.add("logo", logo);
        info.add("short_name", company.get("short_name"));
        info.addProperty("is_service", company.has("is_service") ? company.get("is_service").getAsInt() : 0);
        info.addProperty("is_vip", bool(company, "is_vip"));
        String scale = str(company, "scale");
        // A code 0 to 5 gives the SCALES text, anything else "".
        info.addProperty("scale_value", scale.matches("[0-5]") ? SCALES[Integer.parseInt(scale)] : "");
        info.add("subarea", companyJson(company).get("subarea"));
        json.add("company", info);
        json.add("company_name", company.get("name"));
        // The leading "0" makes an empty owner id parse as 0.
        json.addProperty("user_id", Integer.parseInt("0" + str(company, "user_id")));
        JsonObject address = new JsonObject();
        address.add("location", job.has("location") ? job.get("location") : new JsonArray());
        address.add("display_address", job.get("address"));
        json.add("addressInfo", address);
        return json;
    }

    private static String logoUrl(JsonObject company) {
        // Only an object logo with a url gives a URL; a plain string logo reads as "".
        return company.has("logo") && company.get("logo").isJsonObject() ? str(company.getAsJsonObject("logo"), "url") : "";
    }

    private JsonObject jobById(String id) {
        for (JsonElement e : seed.getAsJsonArray("jobs")) {
            // Ids are compared as text, so a job stored as 5 or "5" matches "5".
            if (str(e.getAsJsonObject(), "id").equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The job with this id of the user's company, or null. */
    private JsonObject ownJob(JsonObject user, String id) {
        JsonObject job = jobById(id);
        JsonObject company = user == null ? null : company(user);
        // Checks ownership through company(), so a child account reaches its main account's jobs.
        return job != null && company != null && str(company, "id").equals(str(job, "company_id")) ? job : null;
    }

    private JsonObject companyById(String id) {
        for (JsonElement e : seed.getAsJsonArray("companies")) {
            if (str(e.getAsJsonObject(), "id").equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject application(JsonObject user, String jobId) {
        return userJob(applications(), user, jobId);
    }

    private JsonObject star(JsonObject user, String jobId) {
        return userJob(stars(), user, jobId);
    }

    private static JsonObject userJob(JsonArray list, JsonObject user, String jobId) {
        for (JsonElement e : list) {
            // The user's entry for that job in the given list, compared by text ids, or null.
            if (str(e.getAsJsonObject(), "user_id").equals(str(user, "id")) && str(e.getAsJsonObject(), "info_id").equals(jobId)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static boolean expired(JsonObject job) {
        String expiredAt = str(job, "expired_at");
        // A job without expired_at never expires. Any other value must follow TIME, or parsing
        // throws.
        return !expiredAt.isEmpty() && LocalDateTime.parse(expiredAt, TIME).isBefore(LocalDateTime.now());
    }

    private static boolean bool(JsonObject object, String key) {
        JsonElement value = object.get(key);
        // Gson reads a string through Boolean.parseBoolean, so only true or "true" (in any case)
        // gives true. The number 1 and the string "1" both read as false.
        return value != null && !value.isJsonNull() && value.getAsBoolean();
    }

    private static String now() {
        return LocalDateTime.now().format(TIME);
    }

    private JsonObject register(JsonObject body, String companyName) {
        String name = str(body, "username");
        String phone = str(body, "phone");
        // The checks run in order and the first failing one gives the message: name format, name
        // taken, phone format, phone taken, SMS code.
        String error = !name.matches(USER_NAME_REGEX) ? "用户名格式错误" : userByName(name) != null ? "该用户名已存在"
                : !phone.matches("^1[3-9]\\d{9}$") ? "请输入正确的手机号" : userByPhone(phone) != null ? "该手机号已注册"
                : !smsOk(body) ? "短信验证码错误" : null;
        if (error != null) {
            return fail("400", error);
        }
        JsonObject user = new JsonObject();
        user.addProperty("id", String.valueOf(nextId.incrementAndGet()));
        user.addProperty("username", name);
        user.addProperty("phone", phone);
        // 1 is a seeker and 2 an employer; pid "0" marks a main account.
        user.addProperty("type", companyName == null ? 1 : 2);
        user.addProperty("pid", "0");
        user.addProperty("password", "");
        user.addProperty("real_name_auth", 0);
        seed.getAsJsonArray("users").add(user);
        if (companyName != null) {
            JsonObject company = new JsonObject();
            // An employer's company gets its own id, which differs from the user's id.
            company.addProperty("id", String.valueOf(nextId.incrementAndGet()));
            company.add("user_id", user.get("id"));
            company.addProperty("name", companyName);
            company.addProperty("contact_name", name);
            company.addProperty("mobile", phone);
            seed.getAsJsonArray("companies").add(company);
        }
        JsonObject registered = new JsonObject();
        registered.add("id", user.get("id"));
        // The reply holds only the new id and a token; the same signed-in session comes from
        // signIn().
        registered.add("token", signIn(user).get("token"));
        return ok(registered);
    }

    private JsonObject addExp(HttpExchange ex, String list) throws IOException {
        JsonObject user = sessionUser(ex);
        if (user == null) {
            return fail("401", "请先登录");
        }
        // The body is checked before the id is taken, so a rejected entry uses up no id.
        JsonObject exp = expFields(body(ex), list);
        if (exp == null) {
            return fail("400", "请完善经历信息");
        }
        int id = nextId.incrementAndGet();
        exp.addProperty("id", id);
        JsonObject resume = resume(user);
        if (!resume.has(list)) {
            resume.add(list, new JsonArray());
        }
        // The new entry goes at the end; the reply's data is its numeric id.
        resume.getAsJsonArray(list).add(exp);
        return ok(new JsonPrimitive(id));
    }

    private JsonObject editExp(HttpExchange ex, String list) throws IOException {
        JsonObject user = sessionUser(ex);
        if (user == null) {
            return fail("401", "请先登录");
        }
        JsonObject body = body(ex);
        JsonObject exp = expFields(body, list);
        JsonArray exps = resume(user).getAsJsonArray(list);
        for (int i = 0; exp != null && exps != null && i < exps.size(); i++) {
            if (str(exps.get(i).getAsJsonObject(), "id").equals(str(body, "id"))) {
                // The whole entry is replaced, keeping the id that was stored before.
                exp.add("id", exps.get(i).getAsJsonObject().get("id"));
                exps.set(i, exp);
                return ok(new JsonPrimitive(true));
            }
        }
        // An incomplete body gives 400 before any lookup; an unknown id gives 404.
        return fail(exp == null ? "400" : "404", exp == null ? "请完善经历信息" : "经历不存在");
    }

    /** The experience from the request, or null when a required field is empty (a work's empty leave_at is 至今). */
    private static JsonObject expFields(JsonObject body, String list) {
        String[] keys = list.equals("works") ? new String[]{"company", "job", "content", "join_at", "leave_at"}
                : list.equals("projects") ? new String[]{"name", "job", "content", "join_at", "leave_at"}
                : list.equals("trains") ? new String[]{"name", "content", "join_at", "leave_at"}
                : new String[]{"school", "education", "join_at", "leave_at"};
        JsonObject exp = new JsonObject();
        for (String key : keys) {
            // An empty leave_at is allowed for works, projects and trains, but not for educations.
            if (str(body, key).isEmpty() && (list.equals("educations") || !key.equals("leave_at"))) {
                return null;
            }
            exp.addProperty(key, str(body, key));
        }
        if (list.equals("educations")) {
            // education must be numeric, or parseInt throws and the reply is code "500".
            exp.addProperty("education", Integer.parseInt(str(body, "education")));
            exp.addProperty("major", str(body, "major"));
        }
        return exp;
    }

    private void changeResume(JsonObject resume, JsonObject changes) {
        for (Map.Entry<String, JsonElement> field : changes.entrySet()) {
            String key = field.getKey();
            // JSON null is stored as ""; other primitives are stored as their text.
            String value = field.getValue().isJsonNull() ? "" : field.getValue().getAsString();
            if (RESUME_INT_FIELDS.contains(key)) {
                // An empty value stores 0, and any other value must be an integer.
                resume.addProperty(key, value.isEmpty() ? 0 : Integer.parseInt(value));
            } else if (key.equals("job_region")) {
                JsonArray regions = new JsonArray();
                // "11, 1101" becomes [11, 1101]; empty parts are skipped.
                for (String id : value.split(",")) {
                    if (!id.trim().isEmpty()) {
                        regions.add(Integer.parseInt(id.trim()));
                    }
                }
                resume.add("job_regions", regions);
            } else if (key.equals("user_photo_id")) {
                JsonObject photo = new JsonObject();
                for (String file : uploads.keySet()) {
                    // The photo id matches an upload named exactly the id, or the id plus an
                    // extension; the last match wins. With no match an empty photo object replaces
                    // the old one.
                    if (file.equals(value) || file.startsWith(value + ".")) {
                        photo.addProperty("url", baseUrl() + "static/upload/" + file);
                    }
                }
                resume.add("user_photo", photo);
            } else {
                resume.addProperty(key, value);
            }
        }
    }

    /** The resume as the app reads it: the stored one with the dictionary names of its codes. */
    private JsonObject resumeCounts(JsonObject user, JsonObject json) {
        // Reply field paired with the seed array that is counted by the user's id.
        String[][] counts = {{"applyNum", "applications"}, {"interviewNum", "interviews"}, {"collectNum", "stars"}};
        for (String[] count : counts) {
            int n = 0;
            for (JsonElement e : seed.getAsJsonArray(count[1])) {
                n += str(e.getAsJsonObject(), "user_id").equals(str(user, "id")) ? 1 : 0;
            }
            json.addProperty(count[0], n);
        }
        // The IM count is always 0.
        json.addProperty("imNum", 0);
        json.addProperty("id", Integer.parseInt(str(user, "id")));
        // totalScore divided by 100: "60" gives 0.6, sent both as score and as complete_percent.
        double score = Integer.parseInt(str(score(resume(user)), "totalScore")) / 100.0;
        json.addProperty("score", score);
        json.addProperty("complete_percent", score);
        return json;
    }

    private JsonObject resumeJson(JsonObject resume) {
        // A copy, so the added names never reach the stored resume.
        JsonObject json = resume.deepCopy();
        JsonObject dict = seed.getAsJsonObject("dict");
        String[][] names = {{"edu", "EDU_LIST"}, {"marriage", "MARRIAGE_LIST"}, {"work_exp", "WORK_EXP_LIST"},
                {"work_type", "WORK_TYPE_LIST"}, {"job_instant", "JOB_INSTANT_LIST"}};
        for (String[] name : names) {
            // Each code becomes "<field>_value" with its dictionary text, or "" for an unknown
            // code.
            json.addProperty(name[0] + "_value", codeValue(dict.getAsJsonArray(name[1]), str(json, name[0])));
        }
        JsonArray categories = new JsonArray();
        // Each comma-separated category id becomes an object with its parent's id as subarea_id;
        // ids that are not children in CATEGORY_LIST are dropped.
        for (String id : str(json, "info_category").split(",")) {
            for (JsonElement parent : dict.getAsJsonArray("CATEGORY_LIST")) {
                for (JsonElement child : parent.getAsJsonObject().getAsJsonArray("children")) {
                    if (str(child.getAsJsonObject(), "id").equals(id.trim())) {
                        JsonObject category = new JsonObject();
                        category.add("id", child.getAsJsonObject().get("id"));
                        category.add("subarea_id", parent.getAsJsonObject().get("id"));
                        category.add("name", child.getAsJsonObject().get("name"));
                        categories.add(category);
                    }
                }
            }
        }
        json.add("infoCateforyArrObj", categories);
        for (String list : new String[]{"projects", "trains"}) {
            // Projects and trains are added as empty arrays when absent.
            if (!json.has(list)) {
                json.add(list, new JsonArray());
            }
        }
        if (json.has("educations")) {
            for (JsonElement education : json.getAsJsonArray("educations")) {
                JsonObject edu = education.getAsJsonObject();
                edu.addProperty("education_value", codeValue(dict.getAsJsonArray("EDU_LIST"), str(edu, "education")));
            }
        }
        return json;
    }

    /** The company as the app reads it: its category ids with their dictionary names. */
    private JsonObject companyJson(JsonObject company) {
        JsonObject json = company.deepCopy();
        for (JsonElement parent : seed.getAsJsonObject("dict").getAsJsonArray("CATEGORY_LIST")) {
            // The category is looked up only among the children of the company's subarea.
            if (str(parent.getAsJsonObject(), "id").equals(str(company, "subarea_id"))) {
                json.add("subarea", idName(parent.getAsJsonObject()));
                for (JsonElement child : parent.getAsJsonObject().getAsJsonArray("children")) {
                    if (str(child.getAsJsonObject(), "id").equals(str(company, "category_id"))) {
                        json.add("category", idName(child.getAsJsonObject()));
                    }
                }
            }
        }
        return json;
    }

    private static JsonObject idName(JsonObject item) {
        JsonObject idName = new JsonObject();
        idName.add("id", item.get("id"));
        idName.add("name", item.get("name"));
        return idName;
    }

    private static String codeValue(JsonArray list, String code) {
        for (JsonElement item : list) {
            // Codes are compared as text, so 3 and "3" both match "3".
            if (str(item.getAsJsonObject(), "code").equals(code)) {
                return str(item.getAsJsonObject(), "value");
            }
        }
        return "";
    }

    /** The user's resume, a new empty one on first use. */
    private JsonObject resume(JsonObject user) {
        JsonObject resumes = seed.getAsJsonObject("resumes");
        String id = str(user, "id");
        if (!resumes.has(id)) {
            // The default resume uses -1 for the salaries and job_instant, which missInfo() reads
            // as not filled in.
            JsonObject resume = JsonParser.parseString("{\"user_photo\": {\"url\": \"\"}, \"name\": \"\", \"gender\": 0,"
                    + " \"birthday\": \"\", \"edu\": 0, \"marriage\": 0, \"work_exp\": 0, \"privacy\": 0,"
                    + " \"info_subarea\": \"\", \"info_category\": \"\", \"job_salary_from\": -1, \"job_salary_to\": -1,"
                    + " \"job_regions\": [], \"work_type\": 0, \"job_instant\": -1, \"educations\": [], \"works\": []}")
                    .getAsJsonObject();
            // The resume starts with the account's phone; a later change to one leaves the other
            // alone.
            resume.add("phone", user.get("phone"));
            resumes.add(id, resume);
        }
        return resumes.getAsJsonObject(id);
    }

    /** The company of the user, or of the main account for a child account. */
    private JsonObject company(JsonObject user) {
        // A pid other than "0" names the main account whose company is used. A user without pid
        // reads as "", so it looks for a company owned by "".
        String owner = "0".equals(str(user, "pid")) ? str(user, "id") : str(user, "pid");
        for (JsonElement e : seed.getAsJsonArray("companies")) {
            if (str(e.getAsJsonObject(), "user_id").equals(owner)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject signIn(JsonObject user) {
        JsonObject signedIn = userJson(user);
        // A new token for every sign-in; the earlier tokens stay valid.
        signedIn.addProperty("token", UUID.randomUUID().toString());
        sessions.put(signedIn.get("token").getAsString(), user);
        return signedIn;
    }

    private static JsonObject userJson(JsonObject user) {
        JsonObject json = user.deepCopy();
        json.remove("password");
        // Anything but pid "0" counts as a child account and gets childUserId set to its own id.
        if (!"0".equals(str(user, "pid"))) {
            json.add("childUserId", user.get("id"));
        }
        return json;
    }

    private JsonObject sessionUser(HttpExchange ex) {
        // A missing token header reads as "null", which never names a session.
        return sessions.get(String.valueOf(ex.getRequestHeaders().getFirst("token")));
    }

    private JsonObject userByPhone(String phone) {
        return userBy("phone", phone);
    }

    private JsonObject userByName(String name) {
        return userBy("username", name);
    }

    private JsonObject userById(String id) {
        return userBy("id", id);
    }

    private JsonObject userBy(String key, String value) {
        for (JsonElement e : seed.getAsJsonArray("users")) {
            JsonObject user = e.getAsJsonObject();
            // A null or empty value never matches, so users with an empty phone or unionid are not
            // found through "".
            if (value != null && !value.isEmpty() && value.equals(str(user, key))) {
                return user;
            }
        }
        return null;
    }

    private boolean smsOk(JsonObject body) {
        // The code is looked up by the body's phone, so it only passes for the number it was sent
        // to.
        String code = smsCodes.get(str(body, "phone"));
        return code != null && code.equals(str(body, "smscode"));
    }

    private JsonObject captcha() {
        String captcha = UUID.randomUUID().toString();
        captchas.add(captcha);
        JsonObject bean = new JsonObject();
        bean.addProperty("captcha", captcha);
        return bean;
    }

    /** Whether sending an SMS code asks for the captcha of the config's type: the seed's "captcha_visible" switch. */
    private boolean captchaVisible() {
        // Both the seed switch and a config captcha of 1 or 2 are needed; a missing captcha reads
        // as 0.
        return seed.get("captcha_visible").getAsBoolean() && (captchaMode() == 1 || captchaMode() == 2);
    }

    private int captchaMode() {
        JsonElement captcha = seed.getAsJsonObject("config").get("captcha");
        return captcha == null || captcha.isJsonNull() ? 0 : captcha.getAsInt();
    }

    /** The code drawn in a 3x5 pixel font, four pixels a dot. */
    private static byte[] png(String text) throws IOException {
        int scale = 4;
        // Each character takes four cells (three plus a gap) after a one-cell margin, at four
        // pixels per cell: four characters give (16+1)*4 = 68 pixels by 28.
        BufferedImage image = new BufferedImage((text.length() * 4 + 1) * scale, 7 * scale, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < image.getWidth(); x++) {
            for (int y = 0; y < image.getHeight(); y++) {
                image.setRGB(x, y, 0xF2F2F2);
            }
        }
        for (int i = 0; i < text.length(); i++) {
            // Only characters of PIC_CHARS can come here; any other character gives index -1 and
            // throws.
            String glyph = PIC_GLYPHS[PIC_CHARS.indexOf(text.charAt(i))];
            for (int row = 0; row < 5; row++) {
                int bits = glyph.charAt(row) - '0';
                for (int col = 0; col < 3; col++) {
                    // The digit's value is read as three bits, with the 4 bit the leftmost column.
                    if ((bits >> (2 - col) & 1) == 1) {
                        for (int dx = 0; dx < scale; dx++) {
                            for (int dy = 0; dy < scale; dy++) {
                                // The glyph starts one cell in from the left and one cell down
                                // from the top.
                                image.setRGB(((i * 4 + 1 + col) * scale) + dx, ((row + 1) * scale) + dy, 0x333333);
                            }
                        }
                    }
                }
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private void route(String path, Handler handler) {
        http.createContext(path, ex -> {
            JsonObject response;
            try {
                response = handler.handle(ex);
            } catch (RuntimeException e) {
                response = fail("500", String.valueOf(e.getMessage()));
            }
            byte[] body = response.toString().getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            // Always HTTP 200: success or failure is carried in the JSON code field.
            ex.sendResponseHeaders(200, body.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        });
    }

    private static JsonObject body(HttpExchange ex) throws IOException {
        // The body stream can be read only once, so a second call in the same exchange gets an
        // empty body. Empty input parses to JSON null, and that, like any non-object, becomes {}.
        JsonElement body = JsonParser.parseReader(new InputStreamReader(ex.getRequestBody(), StandardCharsets.UTF_8));
        return body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
    }

    private static String str(JsonObject object, String key) {
        JsonElement value = object.get(key);
        // A number or boolean gives its text (5 gives "5", true gives "true"); an object or array
        // throws.
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static String query(HttpExchange ex, String name) {
        String query = ex.getRequestURI().getRawQuery();
        // Pairs without "=" are skipped and the first pair with a value wins; "a=" gives "".
        // Values are URL-decoded as UTF-8, so "+" becomes a space.
        for (String pair : query == null ? new String[0] : query.split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv[0].equals(name) && kv.length == 2) {
                return URLDecoder.decode(kv[1], StandardCharsets.UTF_8);
            }
        }
        return null;
    }

    private static JsonObject okBean() {
        JsonObject bean = new JsonObject();
        bean.addProperty("ok", true);
        return bean;
    }

    private static JsonObject ok(JsonElement data) {
        // Success is the code "200" with an empty msg and the result under data.
        JsonObject response = fail("200", "");
        response.add("data", data);
        return response;
    }

    private static JsonObject fail(String code, String msg) {
        JsonObject response = new JsonObject();
        response.addProperty("code", code);
        response.addProperty("msg", msg);
        return response;
    }

    public static void main(String[] args) throws IOException {
        // The port comes from the port system property and defaults to 8080.
        JobServer server = new JobServer(Integer.parseInt(System.getProperty("port", "8080")));
        System.out.println("job backend stand-in on " + server.baseUrl());
    }
}
