/*
 * Stand-in for the HR server's calls of the main screen and the workbench (part of EhrServer): the
 * maintenance notices, the people-limit status, the app's H5 config, the function switches (the update
 * record), the workbench's function grid,
 * cards (a new company starts with each type the workbench builds; the figures of a card given none are
 * computed from what the other parts hold) and card settings, home notices
 * and their clicks, red dots (the last message and notice), the privacy-policy status, the menu permissions,
 * the message sessions and their messages (read, all read), the official notices, the company list,
 * the QR short links and the push device registrations. It keeps what tests and the app put in, per
 * company, and answers from it; lists start empty. A company's edition is set here, as the vendor's
 * sales office sets it; the H5 package that the config names is a 7z archive built from the files
 * put in, served by the server's file host on loopback.
 */
package ehrserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import com.sun.net.httpserver.HttpServer;

import org.apache.commons.compress.archivers.sevenz.SevenZArchiveEntry;
import org.apache.commons.compress.archivers.sevenz.SevenZOutputFile;
import org.apache.commons.compress.utils.SeekableInMemoryByteChannel;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.Arrays;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class MainServer implements EhrServer.Part {
    private final EhrServer server;
    private final List<JsonObject> maintenance = new ArrayList<>();             // web notices: text, start_dt, end_dt
    private final Map<String, Integer> peopleLimits = new HashMap<>();          // company_no -> max employees
    private final JsonObject appConfig = new JsonObject();
    private final Map<String, List<JsonObject>> functions = new HashMap<>();    // company_no -> grid items
    private final Map<String, Map<String, JsonObject>> cards = new HashMap<>(); // company_no -> type -> card
    private final Map<String, List<String>> selected = new HashMap<>();         // company_no -> shown card types, in order
    /** The cards a company starts with: each type that the workbench (HomeWrapCardView) builds, all shown. */
    private static final String[][] STARTING_CARDS = {{"personnel_to_do", "人事待办"}, {"staff_roster", "员工花名册"},
            {"recruitment", "招聘快报"}, {"emp-entry", "入职员工"}, {"emp-formal", "转正员工"}, {"emp-leave", "离职员工"},
            {"personnel_dynamics", "人事动态"}, {"personnel_statistics", "人事数据统计"}, {"emp-risk", "企业风险"}, {"laws", "法规快报"}};
    /**
     * The HR to-dos of the workbench, in the agenda's order: type, name, and the part and call (with its
     * query) of the list that the agenda opens for it.
     */
    private static final Object[][] TO_DOS = {
            {"will_enter", "待入职", LifecycleServer.class, "GET /employee/intent_employee_list/app_intention_list/", new String[0]},
            {"will_format", "待转正", LifecycleServer.class, "GET /v1/employee/search/", new String[]{"type", "1"}},
            {"will_leave", "待离职", LifecycleServer.class, "GET /v1/employee/search/", new String[]{"type", "3"}},
            {"contract_expire", "合同即将到期", HrServer.class, "GET /employee/emp_contract/sign_emp/", new String[0]},
            {"contract_not_signed", "合同未签订", HrServer.class, "GET /employee/emp_contract/unsign_emp/", new String[0]},
            {"delay_td", "已延期", HrServer.class, "GET /v1/app_workdesk/delay_event_list/", new String[0]},
            {"will_retired", "即将退休", HrServer.class, "GET /employee/emp_retire/expire_list/", new String[0]},
            {"intern_expiring", "实习即将到期", HrServer.class, "GET /employee/emp_intern/app_custom_list/", new String[0]},
            {"birthday", "生日", HrServer.class, "GET /v1/employee/search/", new String[]{"type", "8"}},
            {"anniversary", "入职周年", HrServer.class, "GET /v1/employee/anniversary/", new String[0]}};
    /** Companies whose cards are still the ones they started with. */
    private final java.util.Set<String> starting = new java.util.HashSet<>();
    private final Map<String, List<JsonObject>> notices = new HashMap<>();      // position_code -> materials
    private final Map<String, Integer> hits = new HashMap<>();                  // position_material_id -> clicks reported
    private final Map<String, JsonObject> sessions = new LinkedHashMap<>();     // id -> session (with "mobile")
    private final Map<String, JsonObject> messages = new LinkedHashMap<>();     // id -> message (with "session_id")
    private final List<JsonObject> officialNotices = new ArrayList<>();
    private final Map<String, String> shortLinks = new HashMap<>();             // key -> url
    private final Map<String, JsonObject> functionSwitches = new HashMap<>();   // serial_no -> switch
    /** The push registrations and logins the app sent, in order: each the call's body with "call". */
    public final List<JsonObject> pushCalls = new ArrayList<>();

    /** The H5 package's files, path -> text, in the order they were put. */
    private final Map<String, String> h5Files = new LinkedHashMap<>();
    /** The file host of the H5 packages: one a JVM, serving path -> bytes. */
    private static HttpServer fileHost;
    private static final Map<String, byte[]> hosted = new ConcurrentHashMap<>();

    MainServer(EhrServer server) {
        this.server = server;
    }

    // ============ state for tests ============

    public synchronized void addMaintenance(String text, String startDt) {
        JsonObject notice = new JsonObject();
        notice.addProperty("text", text);
        notice.addProperty("start_dt", startDt);
        maintenance.add(notice);
    }

    public synchronized void setPeopleLimit(String companyNo, int max) {
        peopleLimits.put(companyNo, max);
    }

    /** A function of the company's workbench grid, opening this link. */
    public synchronized void addFunction(String companyNo, String title, String link) {
        addFunction(companyNo, title, link, null);
    }

    /** A function of the workbench grid with its badge data (a red dot once it changes), or none when null. */
    public synchronized void addFunction(String companyNo, String title, String link, String badge) {
        JsonObject function = new JsonObject();
        function.addProperty("title", title);
        function.addProperty("icon", "");
        function.addProperty("link", link);
        if (badge != null) function.addProperty("badge_data", badge);
        functions.computeIfAbsent(companyNo, k -> new ArrayList<>()).add(function);
    }

    /**
     * A card the company's workbench offers; shown ones come in the order they were added or saved.
     * The first card a test adds replaces the cards the company started with.
     */
    public synchronized void addCard(String companyNo, String type, String title, boolean shown, JsonObject obj) {
        if (starting.remove(companyNo)) {
            cards.remove(companyNo);
            selected.remove(companyNo);
        }
        cards.computeIfAbsent(companyNo, k -> new LinkedHashMap<>()).put(type, card(type, title, obj));
        if (shown) selected.computeIfAbsent(companyNo, k -> new ArrayList<>()).add(type);
    }

    /** The card types the company's workbench shows, in order. */
    public synchronized List<String> shownCards(String companyNo) {
        cardsOf(companyNo);
        return new ArrayList<>(selected.getOrDefault(companyNo, new ArrayList<>()));
    }

    /** How often the app reported a click on the home notice or banner of this material id. */
    public synchronized int hits(String positionMaterialId) {
        return hits.getOrDefault(positionMaterialId, 0);
    }

    /** A notice or banner at a home position ("10001" notices, "10002" banners); returns its material id. */
    public synchronized String addNotice(String positionCode, String title, String type, String url) {
        JsonObject notice = new JsonObject();
        notice.addProperty("id", String.valueOf(server.nextId()));
        notice.addProperty("name", title);
        notice.addProperty("title", title);
        notice.addProperty("type", type);
        notice.addProperty("url", url);
        notice.addProperty("position_material_id", notice.get("id").getAsString());
        notices.computeIfAbsent(positionCode, k -> new ArrayList<>()).add(notice);
        return notice.get("id").getAsString();
    }

    /** A message to the account, in a session of that title (made on first use); returns the message id. */
    public synchronized String addMessage(String mobile, String sessionTitle, String text, String detailUrl) {
        JsonObject session = null;
        for (JsonObject s : sessions.values()) {
            if (s.get("mobile").getAsString().equals(mobile) && s.get("title").getAsString().equals(sessionTitle)) session = s;
        }
        if (session == null) {
            session = new JsonObject();
            session.addProperty("id", String.valueOf(server.nextId()));
            session.addProperty("mobile", mobile);
            session.addProperty("title", sessionTitle);
            sessions.put(session.get("id").getAsString(), session);
        }
        JsonObject message = new JsonObject();
        message.addProperty("id", String.valueOf(server.nextId()));
        message.add("session_id", session.get("id"));
        message.addProperty("title", sessionTitle);
        message.addProperty("detail_title", text);
        message.addProperty("detail_url", detailUrl);
        message.addProperty("add_dt", System.currentTimeMillis());
        message.addProperty("is_read", false);
        messages.put(message.get("id").getAsString(), message);
        return message.get("id").getAsString();
    }

    public synchronized boolean isRead(String messageId) {
        return messages.get(messageId).get("is_read").getAsBoolean();
    }

    /** A notice of the official site's news, published at addDt (yyyy-MM-dd HH:mm:ss); returns its id. */
    public synchronized String addOfficialNotice(String title, String desc, String addDt) {
        JsonObject notice = new JsonObject();
        notice.addProperty("id", String.valueOf(server.nextId()));
        notice.addProperty("base_title", title);
        notice.addProperty("desc", desc);
        notice.addProperty("content", desc);
        notice.addProperty("add_dt", addDt);
        notice.addProperty("author", "");
        notice.addProperty("diagram", "");
        notice.addProperty("identification", "");
        notice.addProperty("tag_id", "");
        notice.addProperty("source", 0);
        notice.addProperty("status", 1);
        officialNotices.add(notice);
        return notice.get("id").getAsString();
    }

    /** A QR short link: key -> the url it stands for. */
    public synchronized void addShortLink(String key, String url) {
        shortLinks.put(key, url);
    }

    /** A value of the app's config (v1/app/config/), such as "customer_service_hotline". */
    public synchronized void setAppConfig(String key, String value) {
        appConfig.addProperty(key, value);
    }

    /**
     * The company's edition ("personal_edition" is the free one) and its subscription: its end date
     * and the days left; no end date leaves no subscription.
     */
    public void setEdition(String companyNo, String code, String name, String endDt, int daysLeft) {
        synchronized (server) {
            JsonObject company = server.companies.get(companyNo);
            company.addProperty("edition_code", code);
            company.addProperty("edition_name", name);
            JsonArray subscription = new JsonArray();
            if (endDt != null) {
                JsonObject sub = new JsonObject();
                sub.addProperty("end_dt", endDt);
                sub.addProperty("left", daysLeft);
                sub.addProperty("is_gift", false);
                subscription.add(sub);
            }
            company.add("subscription", subscription);
        }
    }

    /**
     * Puts a file in the H5 package: the package is built again and the config's "h5_file_url" names
     * it (a new name for each build), on the file host under "h5files.example/ehr/".
     */
    public synchronized void addH5File(String path, String text) {
        h5Files.put(path, text);
        try {
            SeekableInMemoryByteChannel channel = new SeekableInMemoryByteChannel();
            try (SevenZOutputFile archive = new SevenZOutputFile(channel)) {
                for (Map.Entry<String, String> file : h5Files.entrySet()) {
                    SevenZArchiveEntry entry = new SevenZArchiveEntry();
                    entry.setName(file.getKey());
                    archive.putArchiveEntry(entry);
                    archive.write(file.getValue().getBytes(StandardCharsets.UTF_8));
                    archive.closeArchiveEntry();
                }
            }
            String path7z = "/h5files.example/ehr/h5_" + server.nextId() + ".7z";
            hosted.put(path7z, Arrays.copyOf(channel.array(), (int) channel.size()));
            appConfig.addProperty("h5_file_url", "http://127.0.0.1:" + fileHost().getAddress().getPort() + path7z);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static synchronized HttpServer fileHost() throws IOException {
        if (fileHost == null) {
            fileHost = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            fileHost.createContext("/", exchange -> {
                byte[] bytes = hosted.get(exchange.getRequestURI().getPath());
                exchange.sendResponseHeaders(bytes == null ? 404 : 200, bytes == null ? -1 : bytes.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    if (bytes != null) out.write(bytes);
                }
            });
            fileHost.start();
        }
        return fileHost;
    }

    /** A function switch; the app reads its update record from the description of "GN2006". */
    public synchronized void setFunctionSwitch(String serialNo, String name, String desc) {
        JsonObject function = new JsonObject();
        function.addProperty("id", String.valueOf(server.nextId()));
        function.addProperty("serial_no", serialNo);
        function.addProperty("name", name);
        function.addProperty("desc", desc);
        function.addProperty("status", 1);
        functionSwitches.put(serialNo, function);
    }

    // ============ calls ============

    @Override
    public JsonElement route(String call, Map<String, String> query, JsonObject body, String token) {
        switch (call) {
            case "GET /v1/web_notice/": {
                JsonArray list = new JsonArray();
                maintenance.forEach(list::add);
                JsonObject data = new JsonObject();
                data.add("list", list);
                return EhrServer.ok(data);
            }
            case "GET /employee/restraint/status/": {
                String companyNo = companyNo(token);
                int current = 0;
                for (JsonObject employee : server.employees.values()) {
                    if (companyNo.equals(EhrServer.str(employee, "company_no")) && !"4".equals(EhrServer.str(employee, "work_status"))) current++;
                }
                JsonObject data = new JsonObject();
                int max = peopleLimits.getOrDefault(companyNo, 0);
                data.addProperty("max_num", max);
                data.addProperty("current_num", current);
                data.addProperty("status", max > 0 && current >= max);
                return EhrServer.ok(data);
            }
            case "GET /content/api/wx_function_switch/detail/": {
                JsonObject function = functionSwitches.get(query.get("serial_no"));
                if (function == null) throw new EhrServer.Refusal(404, "功能不存在");
                return EhrServer.ok(function.deepCopy());
            }
            case "GET /v1/app/config/":
                return EhrServer.ok(appConfig.deepCopy());
            case "GET /v1/app_workdesk_v3/app_toolbar/": {
                JsonArray list = new JsonArray();
                functions.getOrDefault(companyNo(token), new ArrayList<>()).forEach(list::add);
                return EhrServer.ok(list);
            }
            case "GET /v1/app_workdesk_v3/card/": {
                String companyNo = companyNo(token);
                JsonArray list = new JsonArray();
                for (String type : shownCards(companyNo)) {
                    JsonObject card = cards.get(companyNo).get(type).deepCopy();
                    card.addProperty("is_hide", false);
                    if (card.getAsJsonObject("obj").size() == 0) card.add("obj", figures(type, companyNo, token));
                    list.add(card);
                }
                return EhrServer.ok(list);
            }
            case "GET /workbench/app_workbench_card_list/": {
                String companyNo = companyNo(token);
                List<String> shown = shownCards(companyNo);
                JsonArray select = new JsonArray(), hide = new JsonArray();
                for (String type : shown) select.add(setting(cards.get(companyNo).get(type)));
                for (JsonObject card : cardsOf(companyNo).values()) {
                    if (!shown.contains(card.get("type").getAsString())) hide.add(setting(card));
                }
                JsonObject data = new JsonObject();
                data.add("select", select);
                data.add("hide", hide);
                return EhrServer.ok(data);
            }
            case "POST /workbench/app_workbench_card_list/": {
                String companyNo = companyNo(token);
                JsonElement fields = body.get("select_fields");
                if (fields == null || !fields.isJsonArray()) throw new EhrServer.Refusal(400, "请选择卡片");
                List<String> types = new ArrayList<>();
                for (JsonElement type : fields.getAsJsonArray()) {
                    if (!cardsOf(companyNo).containsKey(type.getAsString())) {
                        throw new EhrServer.Refusal(400, "卡片不存在");
                    }
                    types.add(type.getAsString());
                }
                selected.put(companyNo, types);
                return EhrServer.ok(new JsonObject());
            }
            case "GET /operation/position/relative_materials/": {
                server.user(token);
                JsonArray list = new JsonArray();
                notices.getOrDefault(query.get("position_code"), new ArrayList<>()).forEach(list::add);
                return EhrServer.ok(list);
            }
            case "POST /operation/position/statis_material_hits/": {
                server.user(token);
                String id = EhrServer.str(body, "position_material_id");
                if (id == null) throw new EhrServer.Refusal(400, "缺少素材");
                hits.merge(id, 1, Integer::sum);
                return EhrServer.ok(new JsonObject());
            }
            case "GET /op/app/activity/badge/": {
                // A red dot a target: its last change (the latest message of the account, the latest notice).
                String mobile = server.user(token).get("mobile").getAsString();
                long lastMessage = 0, lastNotice = 0;
                int unread = 0;
                for (JsonObject message : messages.values()) {
                    if (!sessions.get(message.get("session_id").getAsString()).get("mobile").getAsString().equals(mobile)) continue;
                    lastMessage = Math.max(lastMessage, message.get("add_dt").getAsLong());
                    if (!message.get("is_read").getAsBoolean()) unread++;
                }
                for (JsonObject notice : officialNotices) {
                    try {
                        lastNotice = Math.max(lastNotice, new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(notice.get("add_dt").getAsString()).getTime());
                    } catch (java.text.ParseException e) {
                        throw new IllegalStateException(e);
                    }
                }
                JsonArray list = new JsonArray();
                if (lastMessage > 0) list.add(badge("my_message", lastMessage, unread));
                if (lastNotice > 0) list.add(badge("announcement", lastNotice, officialNotices.size()));
                return EhrServer.ok(list);
            }
            case "GET /account/v4/users/privacy_policy_status/": {
                JsonObject account = server.user(token);
                JsonObject data = new JsonObject();
                data.addProperty("privacy_policy_status", account.has("privacy_policy_status")
                        && account.get("privacy_policy_status").getAsBoolean());
                data.addProperty("privacy_policy_time", "");
                return EhrServer.ok(data);
            }
            case "GET /workbench/all_main_menu/": {
                // The company's menus: recruitment (招聘) is permitted once the company has opened it and the account holds its permission.
                JsonObject company = server.companies.get(companyNo(token));
                boolean held = false;
                for (JsonElement p : server.permissions(server.user(token))) {
                    held |= "recruitment".equals(EhrServer.str(p.getAsJsonObject(), "codename")) && p.getAsJsonObject().get("has").getAsBoolean();
                }
                JsonObject recruit = new JsonObject();
                recruit.addProperty("menu_code", "recruitment");
                recruit.addProperty("menu_name", "招聘");
                recruit.addProperty("is_enable", true);
                recruit.addProperty("has_permission", held && company != null && company.has("recruitment")
                        && company.getAsJsonObject("recruitment").get("is_open").getAsBoolean());
                JsonArray menus = new JsonArray();
                menus.add(recruit);
                JsonObject data = new JsonObject();
                data.add("main_menu", menus);
                return EhrServer.ok(data);
            }
            case "GET /ucenter/api/sessions/": {
                String mobile = server.user(token).get("mobile").getAsString();
                JsonArray objects = new JsonArray();
                int unread = 0;
                for (JsonObject session : sessions.values()) {
                    if (!session.get("mobile").getAsString().equals(mobile)) continue;
                    JsonObject item = session.deepCopy();
                    int count = 0;
                    long last = 0;
                    for (JsonObject message : messages.values()) {
                        if (!message.get("session_id").equals(session.get("id"))) continue;
                        if (!message.get("is_read").getAsBoolean()) count++;
                        last = Math.max(last, message.get("add_dt").getAsLong());
                        item.add("content", message.get("detail_title"));
                    }
                    item.addProperty("unread_count", count);
                    item.addProperty("msg_date", last);
                    unread += count;
                    objects.add(item);
                }
                return EhrServer.ok(page(objects, unread, query));
            }
            case "GET /ucenter/api/messages/": {
                server.user(token);
                JsonObject session = sessions.get(query.get("session_id"));
                if (session == null) throw new EhrServer.Refusal(404, "会话不存在");
                JsonArray objects = new JsonArray();
                int unread = 0;
                for (JsonObject message : messages.values()) {
                    if (!message.get("session_id").equals(session.get("id"))) continue;
                    objects.add(message.deepCopy());
                    if (!message.get("is_read").getAsBoolean()) unread++;
                }
                return EhrServer.ok(page(objects, unread, query));
            }
            case "POST /ucenter/api/sessions/set_session/": {
                String mobile = server.user(token).get("mobile").getAsString();
                for (JsonObject message : messages.values()) {
                    if (sessions.get(message.get("session_id").getAsString()).get("mobile").getAsString().equals(mobile)) {
                        message.addProperty("is_read", true);
                    }
                }
                return EhrServer.ok(new JsonObject());
            }
            case "GET /operation/official_website/dynamic_content/": {
                JsonArray objects = new JsonArray();
                officialNotices.forEach(objects::add);
                return EhrServer.ok(page(objects, 0, query));
            }
            case "GET /ucenter/companys/company/list/": {
                JsonObject account = server.user(token);
                JsonArray list = new JsonArray();
                JsonObject company = server.company(EhrServer.str(account, "company_no"));
                if (company != null) list.add(company);
                return EhrServer.ok(list);
            }
            case "GET /api/v1/revert.json/": {
                String url = shortLinks.get(query.get("key"));
                if (url == null) throw new EhrServer.Refusal(404, "链接不存在");
                JsonObject data = new JsonObject();
                data.addProperty("url", url);
                return EhrServer.ok(data);
            }
            case "POST /push/mobile/register/":
            case "POST /push/mobile/login/":
            case "POST /push/mobile/login_out/":
            case "POST /push/mobile/update_topics/": {
                JsonObject record = body.deepCopy();
                record.addProperty("call", call);
                pushCalls.add(record);
                return EhrServer.ok(new JsonObject());
            }
            default:
                if (call.startsWith("POST /ucenter/api/messages/") && call.endsWith("/set_message/")) {
                    server.user(token);
                    String id = call.substring("POST /ucenter/api/messages/".length(), call.length() - "/set_message/".length());
                    JsonObject message = messages.get(id);
                    if (message == null) throw new EhrServer.Refusal(404, "消息不存在");
                    message.addProperty("is_read", true);
                    return EhrServer.ok(new JsonObject());
                }
                return null;
        }
    }

    private String companyNo(String token) {
        String companyNo = EhrServer.str(server.user(token), "company_no");
        if (companyNo == null) throw new EhrServer.Refusal(400, "请先加入企业");
        return companyNo;
    }

    /** The company's cards, the ones it starts with until any are kept. */
    private Map<String, JsonObject> cardsOf(String companyNo) {
        if (!cards.containsKey(companyNo)) {
            Map<String, JsonObject> start = new LinkedHashMap<>();
            for (String[] card : STARTING_CARDS) start.put(card[0], card(card[0], card[1], null));
            cards.put(companyNo, start);
            selected.put(companyNo, new ArrayList<>(start.keySet()));
            starting.add(companyNo);
        }
        return cards.get(companyNo);
    }

    private static JsonObject card(String type, String title, JsonObject obj) {
        JsonObject card = new JsonObject();
        card.addProperty("type", type);
        card.addProperty("title", title);
        card.addProperty("can_hide", true);
        card.add("obj", obj == null ? new JsonObject() : obj);
        return card;
    }

    /**
     * The figures of a card that was given none, from what the other parts hold, in the shape that
     * HomeWrapCardView reads: each count that of the list the card's rows and "view all" open.
     */
    private JsonObject figures(String type, String companyNo, String token) {
        JsonObject obj = new JsonObject();
        switch (type) {
            case "staff_roster":
                return roster(companyNo, token);
            case "recruitment": {
                // The open positions, and today's interviews (the card shows their time of day).
                String today = LocalDate.now().toString();
                JsonObject interviews = listed(RecruitmentServer.class, "GET /recruitment/api/v2/interview/schedule/", token,
                        "interview_dt", "{\"gte\":\"" + today + "\",\"lte\":\"" + today + "\"}", "limit", "3");
                for (JsonElement interview : interviews.getAsJsonArray("objects")) {
                    JsonObject item = interview.getAsJsonObject();
                    item.addProperty("interview_dt", LocalDateTime.parse(EhrServer.str(item, "interview_dt")).atZone(ZoneId.systemDefault()).toEpochSecond());
                }
                obj.add("job_position_count", listed(RecruitmentServer.class, "GET /recruitment/api/v2/job_position/list/", token).get("total_count"));
                obj.add("interview_info_count", interviews.get("total_count"));
                obj.add("interview_list", interviews.get("objects"));
                return obj;
            }
            case "emp-entry":
                return employees(listed(LifecycleServer.class, "GET /employee/intent_employee_list/app_intention_list/", token, "limit", "3"), "hire_date");
            case "emp-formal":
                return employees(listed(LifecycleServer.class, "GET /v1/employee/search/", token, "type", "1", "limit", "3"), "formal_dt");
            case "emp-leave":
                return employees(listed(LifecycleServer.class, "GET /v1/employee/search/", token, "type", "3", "limit", "3"), "leave_date");
            case "personnel_to_do": {
                JsonArray list = new JsonArray();
                for (Object[] todo : TO_DOS) {
                    int num = listed((Class<?>) todo[2], (String) todo[3], token, (String[]) todo[4]).get("total_count").getAsInt();
                    if (num == 0) continue;
                    JsonObject item = new JsonObject();
                    item.addProperty("type", (String) todo[0]);
                    item.addProperty("title", (String) todo[1] + num + "人");
                    item.addProperty("num", num);
                    item.addProperty("icon", "");
                    list.add(item);
                }
                obj.add("list", list);
                return obj;
            }
            case "personnel_statistics":
                obj.add("list", server.part(CalendarStatsWebServer.class).cardItems(token));
                return obj;
            case "personnel_dynamics": {
                JsonObject feed = listed(HrServer.class, "GET /employee/hr_history/", token, "limit", "3");
                obj.add("list", feed.get("objects"));
                obj.add("total_num", feed.get("total_count"));
                return obj;
            }
            default:
                return obj;
        }
    }

    /** An employee card's figures: the count, and the first employees, each in the group of its job title, the date in seconds. */
    private static JsonObject employees(JsonObject page, String dateKey) {
        JsonArray groups = new JsonArray();
        for (JsonElement e : page.getAsJsonArray("objects")) {
            JsonObject employee = e.getAsJsonObject();
            String date = EhrServer.str(employee, dateKey);
            if (date != null && date.length() >= 10) {
                employee.addProperty(dateKey, LocalDate.parse(date.substring(0, 10)).atStartOfDay(ZoneId.systemDefault()).toEpochSecond());
            }
            JsonObject group = new JsonObject();
            group.add("job_title_id", employee.get("job_title_id"));
            group.add("job_title_name", employee.get("job_title_name"));
            JsonArray members = new JsonArray();
            members.add(employee);
            group.add("job_emp_list", members);
            groups.add(group);
        }
        JsonObject obj = new JsonObject();
        obj.add("total_num", page.get("total_count"));
        obj.add("emp_list", groups);
        return obj;
    }

    /**
     * The roster card's figures, from what the server keeps: the employees in service, and the rates of
     * those bound to WeChat, with complete information and with their materials (the lists the
     * card's charts open).
     */
    private JsonObject roster(String companyNo, String token) {
        int current = 0;
        for (JsonObject employee : server.employees.values()) {
            if (companyNo.equals(EhrServer.str(employee, "company_no")) && !"4".equals(EhrServer.str(employee, "work_status"))) current++;
        }
        JsonObject count = new JsonObject();
        count.addProperty("title", "在职员工");
        count.addProperty("type", "2");
        count.addProperty("num", current);
        JsonArray list = new JsonArray(), analysis = new JsonArray();
        list.add(count);
        analysis.add(rate("员工端开通率", "selfServiceWechatBind", current, count("GET /employee/employee_wechat/employee_list/", token, "is_bound", "1")));
        analysis.add(rate("信息完整率", "info", current, current - count("GET /v1/archive/employee/app/", token)));
        analysis.add(rate("材料存档率", "material", current, current - count("GET /v1/archive/attachment/app/", token)));
        JsonObject obj = new JsonObject();
        obj.add("list", list);
        obj.add("analysis", analysis);
        return obj;
    }

    /** How many employees one of LifecycleServer's lists holds (its total_count), for this account. */
    private int count(String call, String token, String... query) {
        return listed(LifecycleServer.class, call, token, query).get("total_count").getAsInt();
    }

    /** The page (objects, total_count) that a part answers to this account's call, the query given as key, value, .... */
    private JsonObject listed(Class<?> part, String call, String token, String... query) {
        Map<String, String> params = new HashMap<>();
        for (int i = 0; i < query.length; i += 2) params.put(query[i], query[i + 1]);
        JsonElement answer = ((EhrServer.Part) server.part(part)).route(call, params, new JsonObject(), token);
        return answer.getAsJsonObject().getAsJsonObject("data");
    }

    private static JsonObject rate(String title, String name, int total, int part) {
        JsonObject rate = new JsonObject();
        rate.addProperty("title", title);
        rate.addProperty("name", name);
        rate.addProperty("total_num", total);
        rate.addProperty("percent", total == 0 ? 0 : part * 100 / total);
        return rate;
    }

    private static JsonObject badge(String target, long updated, int value) {
        JsonObject badge = new JsonObject();
        badge.addProperty("target", target);
        badge.addProperty("updated_dt", updated);
        badge.addProperty("value", value);
        return badge;
    }

    private static JsonObject setting(JsonObject card) {
        JsonObject setting = new JsonObject();
        setting.add("type", card.get("type"));
        setting.add("title", card.get("title"));
        setting.add("can_hide", card.get("can_hide"));
        return setting;
    }

    /** The page that the query asks for, with the unread count. */
    private static JsonObject page(JsonArray all, int unread, Map<String, String> query) {
        JsonObject data = EhrServer.page(all, query);
        data.addProperty("unread", unread);
        return data;
    }
}
