/*
 * Stand-in for the app's HR server (the API host that AppUtils.getBaseUrl names, reached through the
 * Retrofit interfaces AccountApi, BaseSdkApi, CallLogin and CallGeneral). This class serves the
 * calls of the start chain: device activation, company info, user info, the account's permissions,
 * is-registered, SMS codes, image captcha, login, register, complete profile, company name check
 * and search, register invites, reset password, dictionaries, areas, privacy-policy status and
 * logout; each other part of the app has its calls in a Part of its own (MainServer, HrServer,
 * ...), registered in the constructor. It listens on loopback, keeps what the app sends (devices,
 * accounts, codes, companies) and answers from that state in the app's envelope:
 * {"resultcode": int, "result": bool, "msg": str, "errormsg": str, "data": ...}; the app judges
 * success by "result" and shows "errormsg" on failure.
 */
package ehrserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

public class EhrServer {
    private static final String CAPTCHA_IMAGE = "/v1/system/captcha/image/";

    private HttpServer http;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, JsonObject> devices = new HashMap<>();        // uuid (or device_id) -> report + tokens
    final Map<String, JsonObject> accounts = new LinkedHashMap<>();         // mobile -> account
    final Map<String, JsonObject> companies = new LinkedHashMap<>();        // company_no -> company
    private final Map<String, String> sessions = new HashMap<>();           // accesstoken -> mobile
    private final Map<String, String> codes = new HashMap<>();              // mobile|scene -> SMS code
    private final Map<String, String> lastCodes = new HashMap<>();          // mobile -> last SMS code
    private final Map<String, String> captchas = new LinkedHashMap<>();     // hashkey -> captcha text
    private final Map<String, String> verified = new HashMap<>();           // verified_token -> mobile
    private final Map<String, JsonArray> dictionaries = new HashMap<>();    // type -> entries
    private final List<JsonObject> invites = new ArrayList<>();
    private final Map<String, String> corporations = new LinkedHashMap<>(); // registered name -> social business id
    private JsonArray areas = new JsonArray();                               // provinces, each with its cities
    private final Map<String, List<String>> withheld = new HashMap<>();     // mobile -> permission codes not granted
    private boolean captchaRequired;
    private String lastHashKey;
    private int nextId = 1;
    /** The port of the last server started in this JVM: the app keeps Retrofit clients made for it. */
    private static int lastPort;
    /**
     * Employees and departments of all companies, by id, shared by the parts: each a JSON object holding
     * "id", "company_no" and the fields under the names the app sends and reads (the employee part sets them).
     */
    final Map<String, JsonObject> employees = new LinkedHashMap<>();
    final Map<String, JsonObject> departments = new LinkedHashMap<>();
    /** The endpoints of the app's other parts, each in a file of its own, registered one line each. */
    private final List<Part> parts = new ArrayList<>();

    /** The calls of one part of the app; they run under the server's lock. */
    interface Part {
        /** Answers one call ("GET /path/"); null when it is not this part's. */
        JsonElement route(String call, Map<String, String> query, JsonObject body, String token);
    }

    public EhrServer() {
        parts.add(new LifecycleServer(this));
        parts.add(new EmployeeServer(this));
        parts.add(new EmployeeDetailServer(this));
        parts.add(new AccountServer(this));
        parts.add(new AdminServer(this));
        parts.add(new HrServer(this));
        parts.add(new CalendarStatsWebServer(this));
        parts.add(new MainServer(this));
        parts.add(new RecruitmentServer(this));
        parts.add(new AttendanceServer(this));
        parts.add(new CardServer(this));
    }

    /** A part's own endpoints, by class. */
    @SuppressWarnings("unchecked")
    public <T> T part(Class<T> type) {
        for (Part part : parts) if (type.isInstance(part)) return (T) part;
        throw new IllegalArgumentException("no part " + type);
    }

    /** A refused call: answered with result false, this code and this message. */
    static class Refusal extends RuntimeException {
        final int code;

        Refusal(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    public static void main(String[] args) throws IOException {
        EhrServer server = new EhrServer();
        server.start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("EhrServer listening on " + server.url());
    }

    /** Starts on 127.0.0.1; port 0 takes the last server's port in this JVM if free, else lets the OS choose. */
    public void start(int port) throws IOException {
        if (port == 0 && lastPort != 0) {
            try {
                http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), lastPort), 0);
            } catch (IOException e) {
                http = null;
            }
        }
        if (http == null) http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        lastPort = http.getAddress().getPort();
        http.createContext("/", this::handle);
        http.start();
    }

    public void stop() {
        if (http != null) {
            http.stop(0);
            http = null;
        }
    }

    /** Base URL, e.g. "http://127.0.0.1:40123/". */
    public String url() {
        return "http://" + hostSetting();
    }

    /** The value for the app's "m_api_host" setting (with "m_api_pre" = "http://"). */
    public String hostSetting() {
        return "127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    // ============ state for tests ============

    /** Keeps an account; with a company name it also creates that company, owned by the account. */
    public synchronized JsonObject addAccount(String mobile, String password, String nickname, String companyName) {
        JsonObject account = newAccount(mobile);
        account.addProperty("password", password);
        account.addProperty("nickname", nickname);
        if (companyName != null) {
            JsonObject company = new JsonObject();
            company.addProperty("company_name", companyName);
            joinCompany(account, createCompany(company, account));
        }
        return account.deepCopy();
    }

    /** Invites a mobile to a company; returns the invite code. */
    public synchronized String addInvite(String mobile, String companyNo, String invitedBy) {
        if (!companies.containsKey(companyNo)) throw new IllegalArgumentException("no company " + companyNo);
        JsonObject invite = new JsonObject();
        invite.addProperty("code", token());
        invite.addProperty("mobile", mobile);
        invite.addProperty("company_no", companyNo);
        invite.addProperty("invit_by", invitedBy);
        invite.addProperty("invit_dt", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        invites.add(invite);
        return invite.get("code").getAsString();
    }

    /** Keeps the entries answered by v1/dictionary/info/?type=TYPE (a JSON array). */
    public synchronized void putDictionary(String type, String jsonArray) {
        dictionaries.put(type, JsonParser.parseString(jsonArray).getAsJsonArray());
    }

    /** Keeps the provinces answered by v1/province/ (a JSON array of {id, name, list: cities}). */
    public synchronized void putAreas(String jsonArray) {
        areas = JsonParser.parseString(jsonArray).getAsJsonArray();
    }

    /** Keeps a corporation of the business register, found by the company name search. */
    public synchronized void addCorporation(String name, String socialBusinessId) {
        corporations.put(name, socialBusinessId);
    }

    /** Whether sending an SMS code needs an image captcha first. */
    public synchronized void requireCaptcha(boolean required) {
        captchaRequired = required;
    }

    public synchronized String lastCode(String mobile) {
        return lastCodes.get(mobile);
    }

    public synchronized String lastHashKey() {
        return lastHashKey;
    }

    public synchronized String captchaText(String hashKey) {
        return captchas.get(hashKey);
    }

    public synchronized JsonObject account(String mobile) {
        JsonObject account = accounts.get(mobile);
        return account == null ? null : account.deepCopy();
    }

    public synchronized JsonObject company(String companyNo) {
        JsonObject company = companies.get(companyNo);
        return company == null ? null : company.deepCopy();
    }

    /** Keeps an employee of the company with these fields; returns it with its new "id". */
    public synchronized JsonObject addEmployee(String companyNo, JsonObject fields) {
        JsonObject employee = fields.deepCopy();
        employee.addProperty("id", String.valueOf(nextId()));
        employee.addProperty("company_no", companyNo);
        employees.put(employee.get("id").getAsString(), employee);
        return employee.deepCopy();
    }

    /** A new id for anything the server keeps. */
    int nextId() {
        return nextId++;
    }

    /** Takes these permissions from the account (a company owner holds every one that the app checks). */
    public synchronized void withhold(String mobile, String... codes) {
        withheld.computeIfAbsent(mobile, m -> new ArrayList<>()).addAll(java.util.Arrays.asList(codes));
    }

    public synchronized int deviceCount() {
        return devices.size();
    }

    // ============ HTTP ============

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (!path.endsWith("/")) path += "/";
        int status = 200;
        String type = "application/json;charset=utf-8";
        byte[] bytes;
        try {
            if ("GET".equals(exchange.getRequestMethod()) && path.startsWith(CAPTCHA_IMAGE)) {
                bytes = captchaImage(path.substring(CAPTCHA_IMAGE.length(), path.length() - 1));
                type = "image/png";
            } else {
                Map<String, String> query = parseForm(exchange.getRequestURI().getRawQuery());
                JsonObject body = parseBody(exchange.getRequestBody(), exchange.getRequestHeaders().getFirst("Content-Type"));
                String token = exchange.getRequestHeaders().getFirst("accesstoken");
                JsonElement data;
                synchronized (this) {
                    data = route(exchange.getRequestMethod() + " " + path, query, body, token);
                }
                if (data == null) {
                    status = 404;
                    data = envelope(404, false, "接口不存在: " + path, JsonNull.INSTANCE);
                }
                bytes = data.toString().getBytes(StandardCharsets.UTF_8);
            }
        } catch (Refusal r) {
            status = r.code == 404 ? 404 : 200;
            bytes = envelope(r.code, false, r.getMessage(), JsonNull.INSTANCE).toString().getBytes(StandardCharsets.UTF_8);
        } catch (RuntimeException e) {
            status = 500;
            bytes = envelope(500, false, "服务器错误: " + e, JsonNull.INSTANCE).toString().getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Answers one call; null when the method and path are not served. */
    private JsonElement route(String call, Map<String, String> query, JsonObject body, String token) {
        switch (call) {
            case "POST /v1/app/activate/":
                return ok(activate(body));
            case "GET /ucenter/api/v2/permission/my/":
                return ok(permissions(user(token)));
            case "GET /ucenter/companys/company_info/":
                return ok(companyInfo(user(token)));
            case "GET /ucenter/users/users_info/":
                return ok(userInfo(user(token)));
            case "POST /ucenter/v2/users/is_registered/": {
                JsonObject data = new JsonObject();
                data.addProperty("mobile_exists", accounts.containsKey(need(body, "mobile", "请输入手机号")));
                return ok(data);
            }
            case "GET /ucenter/services/sms/check_sms_validcode/": {
                JsonObject data = new JsonObject();
                data.addProperty("is_captcha", captchaRequired);
                return ok(data);
            }
            case "GET /v1/system/captcha/":
                return ok(newCaptcha());
            case "POST /ucenter/v2/sms/send_verification_code/":
                return ok(sendCode(body));
            case "POST /ucenter/v2/sms/check_verification_code/": {
                String mobile = need(body, "mobile", "请输入手机号");
                useCode(mobile, need(body, "scene", "缺少验证码场景"), str(body, "verifycode"));
                String verifiedToken = token();
                verified.put(verifiedToken, mobile);
                JsonObject data = new JsonObject();
                data.addProperty("is_verified", true);
                data.addProperty("verified_token", verifiedToken);
                return ok(data);
            }
            case "POST /ucenter/v2/users/login/":
                return ok(login(body));
            case "POST /ucenter/v2/users/register/": {
                String mobile = need(body, "mobile", "请输入手机号");
                if (accounts.containsKey(mobile)) throw new Refusal(400, "该手机号已注册");
                useCode(mobile, "register", str(body, "verifycode"));
                JsonObject account = newAccount(mobile);
                account.addProperty("promotion_channel_code", str(body, "promotion_channel_code"));
                account.addProperty("wechat_code", str(body, "wechat_code"));
                return ok(session(account));
            }
            case "POST /ucenter/v2/users/register/perfect_information/":
                return ok(perfectInformation(user(token), token, body));
            case "GET /ucenter/companys/check_company_name/":
                checkCompanyName(query.get("company_name"));
                return ok(JsonNull.INSTANCE);
            case "GET /qyInfo/hr/company/fuzzySearchByCorpName/": {
                String keyword = query.get("keyword");
                if (keyword == null || keyword.trim().isEmpty()) throw new Refusal(400, "请输入企业名称");
                int limit = query.containsKey("limit") ? Integer.parseInt(query.get("limit")) : 10;
                int skip = (query.containsKey("p") ? Integer.parseInt(query.get("p")) - 1 : 0) * limit;
                JsonArray objects = new JsonArray();
                int total = 0;
                for (Map.Entry<String, String> corp : corporations.entrySet()) {
                    if (!corp.getKey().contains(keyword.trim())) continue;
                    if (total++ < skip || objects.size() >= limit) continue;
                    JsonObject item = new JsonObject();
                    item.addProperty("id", corp.getValue());
                    item.addProperty("name", corp.getKey());
                    objects.add(item);
                }
                JsonObject data = new JsonObject();
                data.add("objects", objects);
                data.addProperty("total_count", total);
                return ok(data);
            }
            case "GET /v1/province/": {
                JsonObject data = new JsonObject();
                data.addProperty("limit", String.valueOf(areas.size()));
                data.addProperty("next", "");
                data.add("objects", areas.deepCopy());
                return ok(data);
            }
            case "GET /ucenter/companys/invite/get_register_invite_list/": {
                JsonArray list = new JsonArray();
                for (JsonObject invite : invites) {
                    if (invite.get("mobile").getAsString().equals(query.get("mobile"))) {
                        JsonObject item = new JsonObject();
                        item.add("code", invite.get("code"));
                        item.add("company_name", companies.get(invite.get("company_no").getAsString()).get("fullname"));
                        item.add("invit_by", invite.get("invit_by"));
                        item.add("invit_dt", invite.get("invit_dt"));
                        list.add(item);
                    }
                }
                return ok(list);
            }
            case "POST /ucenter/v2/users/reset_password/": {
                String mobile = verified.get(str(body, "verified_token"));
                if (mobile == null) throw new Refusal(11414, "验证码已失效，请重新获取");
                String password = need(body, "new_password", "请输入新密码");
                if (!password.equals(str(body, "new_password_repeated"))) throw new Refusal(400, "两次输入的密码不一致");
                accounts.get(mobile).addProperty("password", password);
                verified.remove(str(body, "verified_token"));
                return ok(JsonNull.INSTANCE);
            }
            case "GET /v1/dictionary/info/": {
                String type = query.get("type");
                if (type == null || type.isEmpty()) throw new Refusal(400, "缺少字典类型");
                JsonArray entries = dictionaries.get(type);
                return ok(entries == null ? new JsonArray() : entries.deepCopy());
            }
            case "POST /account/v4/users/update_privacy_policy_status/":
                user(token).addProperty("privacy_policy_status", true);
                return ok(new JsonObject());
            case "GET /ucenter/v2/users/logout/":
                user(token);
                sessions.remove(token);
                return ok(JsonNull.INSTANCE);
            default:
                for (Part part : parts) {
                    JsonElement answer = part.route(call, query, body, token);
                    if (answer != null) return answer;
                }
                return null;
        }
    }

    // ============ calls ============

    private JsonObject activate(JsonObject body) {
        String id = str(body, "uuid");
        if (id == null || id.isEmpty()) id = str(body, "device_id");
        if (id == null || id.isEmpty()) throw new Refusal(400, "缺少设备标识");
        JsonObject device = devices.get(id);
        if (device == null) {
            device = new JsonObject();
            device.addProperty("device_token", token());
            device.addProperty("android_token", token());
            devices.put(id, device);
        }
        for (Map.Entry<String, JsonElement> e : body.entrySet()) {
            if (!e.getKey().endsWith("_token")) device.add(e.getKey(), e.getValue());
        }
        JsonObject data = new JsonObject();
        data.add("device_token", device.get("device_token"));
        data.add("android_token", device.get("android_token"));
        return data;
    }

    private JsonObject companyInfo(JsonObject account) {
        JsonObject company = companies.get(str(account, "company_no"));
        if (company == null) throw new Refusal(400, "当前账号未加入企业");
        JsonObject data = company.deepCopy();
        data.remove("owner");
        data.addProperty("is_owner", account.get("mobile").equals(company.get("owner")));
        int users = 0;
        for (JsonObject a : accounts.values()) {
            if (company.get("company_no").equals(a.get("company_no"))) users++;
        }
        data.addProperty("user_count", users);
        data.addProperty("max_users", MAX_USERS.getOrDefault(str(company, "edition_code"), 0));
        return data;
    }

    /** The account's profile, as the app's UserInfo. */
    private JsonObject userInfo(JsonObject account) {
        JsonObject data = new JsonObject();
        data.add("pid", account.get("pid"));
        data.add("account", account.get("mobile"));
        data.add("mobile", account.get("mobile"));
        data.add("nickname", account.get("nickname"));
        data.add("name", account.get("nickname"));
        data.add("is_activated", account.get("is_activated"));
        data.add("company_user_type", part(AdminServer.class).userType(account)); // an administrator's type (0: super)
        if (account.has("unbound")) data.addProperty("mobile", "");
        for (String key : new String[]{"avatar", "province_id", "city_id", "town_id"}) if (account.has(key)) data.add(key, account.get(key));
        if (companies.containsKey(str(account, "company_no"))) data.add("company", companyInfo(account));
        return data;
    }

    private JsonObject newCaptcha() {
        String chars = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < 4; i++) text.append(chars.charAt(random.nextInt(chars.length())));
        lastHashKey = token();
        captchas.put(lastHashKey, text.toString());
        JsonObject data = new JsonObject();
        data.addProperty("is_captcha", true);
        data.addProperty("hashkey", lastHashKey);
        data.addProperty("captcha", CAPTCHA_IMAGE + lastHashKey + "/");
        return data;
    }

    private JsonObject sendCode(JsonObject body) {
        String mobile = need(body, "mobile", "请输入手机号");
        String scene = need(body, "scene", "缺少验证码场景");
        boolean exists = accounts.containsKey(mobile);
        if ("register".equals(scene)) {
            if (exists) throw new Refusal(400, "该手机号已注册");
        } else if ("login".equals(scene) || "reset_password".equals(scene)) {
            if (!exists) throw new Refusal(400, "该手机号未注册");
        } else {
            throw new Refusal(400, "未知的验证码场景: " + scene);
        }
        if (captchaRequired) {
            String hashKey = str(body, "hashkey");
            String text = hashKey == null ? null : captchas.remove(hashKey);
            if (text == null || !text.equalsIgnoreCase(str(body, "captcha"))) {
                throw new Refusal(1059003, "图形验证码错误");
            }
        }
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(mobile + "|" + scene, code);
        lastCodes.put(mobile, code);
        JsonObject data = new JsonObject();
        data.addProperty("is_captcha", captchaRequired);
        return data;
    }

    private JsonObject login(JsonObject body) {
        String mobile = need(body, "mobile", "请输入手机号");
        JsonObject account = accounts.get(mobile);
        if (account == null) throw new Refusal(400, "该手机号未注册");
        String code = str(body, "verifycode");
        String password = str(body, "password");
        if (code != null && !code.isEmpty()) {
            useCode(mobile, "login", code);
        } else if (password != null && !password.isEmpty()) {
            String kept = str(account, "password");
            if (kept == null) throw new Refusal(400, "该账号未设置密码，请使用验证码登录");
            if (!kept.equals(password)) throw new Refusal(400, "密码错误");
        } else {
            throw new Refusal(400, "请输入验证码或密码");
        }
        if (str(body, "wechat_code") != null) account.addProperty("wechat_code", str(body, "wechat_code"));
        return session(account);
    }

    private JsonObject perfectInformation(JsonObject account, String token, JsonObject body) {
        String nickname = need(body, "nickname", "请输入姓名");
        JsonObject company;
        if (body.has("company") && body.get("company").isJsonObject()) {
            JsonObject request = body.getAsJsonObject("company");
            checkCompanyName(str(request, "company_name"));
            company = createCompany(request, account);
        } else {
            company = null;
            List<String> chosen = new ArrayList<>();
            if (body.has("invite_list") && body.get("invite_list").isJsonArray()) {
                for (JsonElement e : body.getAsJsonArray("invite_list")) chosen.add(e.getAsString());
            }
            for (Iterator<JsonObject> it = invites.iterator(); it.hasNext(); ) {
                JsonObject invite = it.next();
                if (invite.get("mobile").equals(account.get("mobile")) && chosen.contains(invite.get("code").getAsString())) {
                    if (company == null) company = companies.get(invite.get("company_no").getAsString());
                    it.remove();
                }
            }
            if (company == null) throw new Refusal(400, "请选择要加入的企业");
        }
        account.addProperty("nickname", nickname);
        joinCompany(account, company);
        JsonObject data = new JsonObject();
        data.addProperty("accesstoken", token);
        data.add("pid", account.get("pid"));
        data.add("name", company.get("fullname"));
        data.add("company_no", company.get("company_no"));
        data.addProperty("is_activated", true);
        data.add("subscription", company.get("subscription").deepCopy());
        return data;
    }

    private void checkCompanyName(String name) {
        if (name == null || name.trim().isEmpty()) throw new Refusal(400, "请输入企业名称");
        for (JsonObject company : companies.values()) {
            if (company.get("fullname").getAsString().equals(name.trim())) throw new Refusal(1052105, "该企业已注册");
        }
    }

    // ============ state helpers ============

    private JsonObject newAccount(String mobile) {
        JsonObject account = new JsonObject();
        account.addProperty("pid", String.valueOf(nextId++));
        account.addProperty("mobile", mobile);
        account.addProperty("company_no", "");
        account.addProperty("is_activated", false);
        accounts.put(mobile, account);
        return account;
    }

    /** The permissions that the app checks: each top-level code, then its children. */
    private static final String[][] PERMISSIONS = {
            {"employee", "employee_base", "employee_extra", "employee_secrecy", "employee_delete",
                    "data_employee_check_1000", "departure_employee_check_1000", "recruitment"},
            {"organization", "organization_edit_1000", "position_edit_1000", "jobsystem_edit_1000"},
            {"attendance", "attendance_view", "attendance_group_manage", "edit_schedule"},
            {"company_center", "selfservice_invitation_edit_new", "selfservice_invitation_view_new"},
            {"econtract", "econtract_view", "econtract_edit"},
            {"recruitment", "common_operation", "screen_resume", "interview_following", "employed_following", "common_config"},
            {"secret_position"}};
    /** Their names as the app shows them, in the same places. */
    private static final String[][] NAMES = {
            {"员工管理", "人事管理", "员工扩展信息", "查看高管信息", "删除员工", "查看人事数据", "查看全公司已离职员工", "招聘管理员"},
            {"组织架构", "编辑组织", "编辑岗位", "管理职务体系"},
            {"考勤", "查看考勤", "管理考勤组", "编辑排班"},
            {"员工自助", "编辑邀请", "查看邀请"},
            {"电子合同", "电子合同查看", "电子合同编辑"},
            {"招聘管理", "常用操作", "人才寻访", "面试跟进", "在职跟进", "简历和招聘设置"},
            {"机密岗位"}};

    /** The company's permission tree (AdminServer serves it): each permission's id (its place), code and name, its children under it. */
    static JsonArray permissionTree() {
        JsonArray tree = new JsonArray();
        for (int i = 0; i < PERMISSIONS.length; i++) {
            JsonObject top = permission(100 * i + 100, PERMISSIONS[i][0], NAMES[i][0]);
            for (int j = 1; j < PERMISSIONS[i].length; j++) top.getAsJsonArray("children").add(permission(100 * i + 100 + j, PERMISSIONS[i][j], NAMES[i][j]));
            tree.add(top);
        }
        return tree;
    }

    /**
     * The account's permission tree: a company owner holds each permission that was not withheld, an
     * administrator those that the owner gave it (AdminServer; a super administrator all).
     */
    JsonArray permissions(JsonObject account) {
        JsonObject company = companies.get(str(account, "company_no"));
        boolean owner = company != null && account.get("mobile").equals(company.get("owner"));
        AdminServer admins = part(AdminServer.class);
        List<String> taken = withheld.getOrDefault(account.get("mobile").getAsString(), new ArrayList<>());
        JsonArray tree = permissionTree();
        for (JsonElement top : tree) {
            List<JsonElement> nodes = new ArrayList<>();
            nodes.add(top);
            top.getAsJsonObject().getAsJsonArray("children").forEach(nodes::add);
            for (JsonElement node : nodes) {
                JsonObject p = node.getAsJsonObject();
                p.addProperty("has", (owner || admins.holds(account, p.get("id"))) && !taken.contains(str(p, "codename")));
            }
        }
        return tree;
    }

    private static JsonObject permission(int id, String code, String name) {
        JsonObject p = new JsonObject();
        p.addProperty("id", id);
        p.addProperty("name", name);
        p.addProperty("codename", code);
        p.add("children", new JsonArray());
        return p;
    }

    /** The accounts (the owner's and its administrators') that each edition lets a company open. */
    private static final Map<String, Integer> MAX_USERS = new HashMap<>();
    static {
        MAX_USERS.put("personal_edition", 3);
        MAX_USERS.put("enterprise_edition", 20);
        MAX_USERS.put("group_edition", 100);
    }

    /** A company from the app's company block (company_name, province_id, industry_id, ...). */
    private JsonObject createCompany(JsonObject request, JsonObject owner) {
        JsonObject company = new JsonObject();
        for (Map.Entry<String, JsonElement> e : request.entrySet()) {
            company.add("company_name".equals(e.getKey()) ? "fullname" : e.getKey(), e.getValue());
        }
        company.addProperty("fullname", company.get("fullname").getAsString().trim());
        company.addProperty("company_no", "C" + (nextId++));
        company.addProperty("accredit_status", "0"); // not accredited yet
        company.add("owner", owner.get("mobile"));
        company.add("subscription", new JsonArray());
        company.addProperty("edition_code", "personal_edition"); // the free edition; a paid one is bought (MainServer.setEdition)
        company.addProperty("edition_name", "个人版");
        company.addProperty("is_demo", false);
        companies.put(company.get("company_no").getAsString(), company);
        return company;
    }

    private void joinCompany(JsonObject account, JsonObject company) {
        account.add("company_no", company.get("company_no"));
        account.addProperty("is_activated", true);
        if (account.get("mobile").equals(company.get("owner"))) company.add("contacts", account.get("nickname"));
    }

    /** A new access token for the account, answered as the app's LoginBean. */
    JsonObject session(JsonObject account) {
        String token = token();
        sessions.put(token, account.get("mobile").getAsString());
        JsonObject company = companies.get(str(account, "company_no"));
        JsonObject data = new JsonObject();
        data.addProperty("accesstoken", token);
        data.add("pid", account.get("pid"));
        data.add("name", company != null ? company.get("fullname") : account.get("nickname"));
        data.add("company_no", account.get("company_no"));
        data.add("is_activated", account.get("is_activated"));
        data.addProperty("is_hr", company != null);
        data.addProperty("is_employee", false);
        return data;
    }

    /** Binds a new mobile (and password) to the account: it signs in with them from now on. */
    void bindMobile(JsonObject account, String mobile, String password) {
        String old = account.get("mobile").getAsString();
        accounts.remove(old);
        account.addProperty("mobile", mobile);
        account.addProperty("password", password);
        account.remove("unbound");
        accounts.put(mobile, account);
        sessions.replaceAll((token, owner) -> owner.equals(old) ? mobile : owner);
        for (JsonObject company : companies.values()) {
            if (company.get("owner").getAsString().equals(old)) company.addProperty("owner", mobile);
        }
    }

    /** The account that the access token belongs to; refused when there is none. */
    JsonObject user(String token) {
        if (token == null || token.isEmpty()) throw new Refusal(403, "身份认证信息未提供");
        String mobile = sessions.get(token);
        if (mobile == null) throw new Refusal(401, "登录已失效，请重新登录");
        return accounts.get(mobile);
    }

    private void useCode(String mobile, String scene, String code) {
        String kept = codes.get(mobile + "|" + scene);
        if (kept == null || !kept.equals(code)) throw new Refusal(400, "验证码错误或已失效");
        codes.remove(mobile + "|" + scene);
    }

    private String token() {
        return String.format("%032x", new BigInteger(128, random));
    }

    // ============ envelope and parsing ============

    static JsonObject ok(JsonElement data) {
        return envelope(200, true, "", data);
    }

    /** A page by "p" (from 1) and "limit" (20 unless given): {objects, p, limit, total_count, totalpage}. */
    static JsonObject page(JsonArray all, Map<String, String> query) {
        int limit = query.containsKey("limit") ? Math.max(1, Integer.parseInt(query.get("limit"))) : 20;
        int p = query.containsKey("p") ? Math.max(1, Integer.parseInt(query.get("p"))) : 1;
        JsonArray objects = new JsonArray();
        for (int i = (p - 1) * limit; i < Math.min(all.size(), p * limit); i++) objects.add(all.get(i));
        JsonObject data = new JsonObject();
        data.add("objects", objects);
        data.addProperty("p", p);
        data.addProperty("limit", limit);
        data.addProperty("total_count", all.size());
        data.addProperty("totalpage", Math.max(1, (all.size() + limit - 1) / limit));
        return data;
    }

    static JsonObject envelope(int code, boolean result, String message, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("resultcode", code);
        o.addProperty("result", result);
        o.addProperty("msg", message);
        o.addProperty("errormsg", message);
        o.add("data", data);
        return o;
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static String need(JsonObject o, String key, String message) {
        String value = str(o, key);
        if (value == null || value.trim().isEmpty()) throw new Refusal(400, message);
        return value.trim();
    }

    static Map<String, String> parseForm(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw == null || raw.isEmpty()) return map;
        try {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                map.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return map;
    }

    static JsonObject parseBody(InputStream in, String contentType) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        for (int n; (n = in.read(chunk)) > 0; ) buffer.write(chunk, 0, n);
        if (contentType != null && contentType.startsWith("multipart/form-data")) {
            return parseMultipart(buffer.toByteArray(), contentType.substring(contentType.indexOf("boundary=") + 9));
        }
        String text = new String(buffer.toByteArray(), StandardCharsets.UTF_8).trim();
        if (text.isEmpty() || text.startsWith("--")) return new JsonObject(); // a multipart upload's parts are no form fields
        if (text.startsWith("{")) {
            try {
                return JsonParser.parseString(text).getAsJsonObject();
            } catch (RuntimeException e) {
                throw new Refusal(400, "请求格式错误");
            }
        }
        JsonObject form = new JsonObject();
        for (Map.Entry<String, String> e : parseForm(text).entrySet()) form.addProperty(e.getKey(), e.getValue());
        return form;
    }

    /**
     * A multipart form: each text part under its name; a file part as an object of its filename,
     * content_type, size and data (Base64).
     */
    static JsonObject parseMultipart(byte[] bytes, String boundary) {
        JsonObject form = new JsonObject();
        String raw = new String(bytes, StandardCharsets.ISO_8859_1);
        for (String part : raw.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String headers = part.substring(0, split);
            String content = part.substring(split + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            if (!name.find()) continue;
            java.util.regex.Matcher filename = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
            java.util.regex.Matcher type = java.util.regex.Pattern.compile("(?i)content-type: *(\\S+)").matcher(headers);
            byte[] data = content.getBytes(StandardCharsets.ISO_8859_1);
            if (filename.find()) {
                JsonObject file = new JsonObject();
                file.addProperty("filename", new String(filename.group(1).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
                file.addProperty("content_type", type.find() ? type.group(1) : "");
                file.addProperty("size", data.length);
                file.addProperty("data", java.util.Base64.getEncoder().encodeToString(data));
                form.add(name.group(1), file);
            } else {
                form.addProperty(name.group(1), new String(data, StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    private byte[] captchaImage(String hashKey) throws IOException {
        String text;
        synchronized (this) {
            text = captchas.get(hashKey);
        }
        if (text == null) throw new Refusal(404, "验证码图片不存在");
        try {
            BufferedImage image = new BufferedImage(100, 40, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = image.createGraphics();
            g.setColor(Color.WHITE);
            g.fillRect(0, 0, 100, 40);
            g.setColor(Color.DARK_GRAY);
            g.setFont(new Font(Font.MONOSPACED, Font.BOLD, 24));
            g.drawString(text, 16, 29);
            g.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            return out.toByteArray();
        } catch (Throwable e) {
            throw new IllegalStateException("cannot draw captcha: " + e);
        }
    }
}
