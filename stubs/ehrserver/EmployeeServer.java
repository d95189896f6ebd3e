/*
 * Stand-in for the HR server's employee and department calls (the employee tab, search,
 * departments, job titles, roster filter and table, type lists, contact book, detail, add and its
 * mobile and ID-number checks), reached through CallGeneral and BaseSdkApi; the edit screens, the
 * wage card and the ID card are EmployeeDetailServer's, the avatar CardServer's. It keeps the
 * company's employees and departments in EhrServer's shared stores (server.employees /
 * server.departments), under the field names the app sends and reads, and answers from them in the
 * app's envelope. Lists start empty.
 */
package ehrserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static ehrserver.EhrServer.need;
import static ehrserver.EhrServer.ok;
import static ehrserver.EhrServer.str;

public class EmployeeServer implements EhrServer.Part {
    /** work_status of a departed employee. */
    private static final int LEFT = 4;

    private final EhrServer server;
    /** company_no -> the fields of the add form (v1 get_add_or_re_entry_config), as the web admin sets them. */
    private final Map<String, JsonArray> addForms = new java.util.HashMap<>();
    /** company_no -> the company's enumerations (work_type, education, ...), each a list of {type, name}. */
    private final Map<String, JsonObject> enums = new java.util.HashMap<>();
    /**
     * The enumerations every company starts with, as the app names their values (work types as in
     * WorkTypeSelect, work states as in EmployeeDetail); the other lists start empty until the web
     * admin fills them.
     */
    private static final String[] ENUM_KEYS = {"account_type", "add_staff_status", "age", "age_group", "bank_name",
            "country", "credentials_type", "degree", "education", "family_relationship", "is_married", "ov_marital_status",
            "has_children", "nation", "politics_status", "probation", "probation_period", "professional_rank", "sex",
            "skill_level", "service_age", "task_status", "task_type", "constellation", "work_hour", "unusual_change_reason",
            "work_year", "work_type", "work_status", "contract_status", "conversation_status", "zodiac", "award_type",
            "contract_period", "is_veteran", "habitual_hand", "learning_style", "leave_reason", "investigation_result",
            "work_age"};
    private static final String DEFAULT_ENUMS = "{\"work_type\":[{\"type\":0,\"name\":\"全职\"},{\"type\":1,\"name\":\"兼职\"},"
            + "{\"type\":2,\"name\":\"实习\"},{\"type\":3,\"name\":\"退休返聘\"},{\"type\":4,\"name\":\"劳务派遣\"},"
            + "{\"type\":5,\"name\":\"劳务外包\"}],\"work_status\":[{\"type\":1,\"name\":\"试用期\"},{\"type\":2,\"name\":\"正式\"},"
            + "{\"type\":3,\"name\":\"待离职\"},{\"type\":4,\"name\":\"已离职\"}],"
            + "\"sex\":[{\"type\":1,\"name\":\"男\"},{\"type\":2,\"name\":\"女\"}]}";
    /** company_no -> the company's job titles (posts), each {id, name}, as the app and the web admin add them. */
    private final Map<String, JsonArray> jobTitles = new java.util.HashMap<>();
    /** company_no -> the columns of the roster table, each {name, value (the employee's field)}, as the web admin sets them. */
    private final Map<String, JsonArray> rosterColumns = new java.util.HashMap<>();
    /** The columns of template 0001, which a company's roster table starts with. */
    private static final String ROSTER_COLUMNS = "[{\"name\":\"名字\",\"value\":\"emp_name\"},{\"name\":\"工号\",\"value\":\"emp_no\"},"
            + "{\"name\":\"部门\",\"value\":\"dep_name\"},{\"name\":\"职位\",\"value\":\"job_title_name\"},"
            + "{\"name\":\"手机号\",\"value\":\"mobile\"},{\"name\":\"员工状态\",\"value\":\"work_status\"}]";
    /** company_no -> the company's work areas, each {id, name, parent_id, list}, as the web admin sets them. */
    private final Map<String, JsonArray> workAreas = new java.util.HashMap<>();
    /** The last body of each call that changes state, by call, for tests. */
    private final Map<String, JsonObject> received = new java.util.HashMap<>();
    /** How many times each call of this part was answered, for tests. */
    private final Map<String, Integer> answered = new java.util.HashMap<>();

    EmployeeServer(EhrServer server) {
        this.server = server;
    }

    // ============ state for tests ============

    /** Keeps a department of the company; returns it with its new "id". */
    public JsonObject addDepartment(String companyNo, String name, String parentId) {
        synchronized (server) {
            JsonObject body = new JsonObject();
            body.addProperty("name", name);
            body.addProperty("sup_department_id", parentId == null ? "" : parentId);
            body.addProperty("category", 2);
            return newDepartment(companyNo, body).deepCopy();
        }
    }

    /** Keeps a work area of the company at the top of its tree; returns it with its new "id". */
    public JsonObject addWorkArea(String companyNo, String name) {
        synchronized (server) {
            JsonObject area = new JsonObject();
            area.addProperty("id", String.valueOf(server.nextId()));
            area.addProperty("name", name);
            area.addProperty("parent_id", "");
            area.addProperty("level", 1);
            area.add("list", new JsonArray());
            workAreas.computeIfAbsent(companyNo, k -> new JsonArray()).add(area);
            return area.deepCopy();
        }
    }

    /** The company's work area of this id as kept, anywhere in its tree; null when there is none. */
    JsonObject workArea(String companyNo, String id) {
        List<JsonElement> areas = new ArrayList<>();
        if (workAreas.containsKey(companyNo)) workAreas.get(companyNo).forEach(areas::add);
        for (int i = 0; i < areas.size(); i++) {
            JsonObject area = areas.get(i).getAsJsonObject();
            if (id.equals(str(area, "id"))) return area;
            area.getAsJsonArray("list").forEach(areas::add);
        }
        return null;
    }

    /** The fields of the company's add-employee form: a JSON array of {field_key, field_name, is_required}. */
    public void putAddForm(String companyNo, String jsonArray) {
        synchronized (server) {
            addForms.put(companyNo, JsonParser.parseString(jsonArray).getAsJsonArray());
        }
    }

    /** The columns of the company's roster table: a JSON array of {name, value}, value an employee's field. */
    public void putRosterColumns(String companyNo, String jsonArray) {
        synchronized (server) {
            rosterColumns.put(companyNo, JsonParser.parseString(jsonArray).getAsJsonArray());
        }
    }

    /** The company's job titles, each {id, name}, in the order they were added. */
    public List<JsonObject> jobTitles(String companyNo) {
        synchronized (server) {
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement t : jobTitles.getOrDefault(companyNo, new JsonArray())) list.add(t.getAsJsonObject().deepCopy());
            return list;
        }
    }

    /** Sets some of the company's enumerations as the web admin does: a JSON object of lists, e.g. {"work_type": [...]}. */
    public void putEnums(String companyNo, String jsonObject) {
        synchronized (server) {
            JsonObject kept = enums(companyNo);
            for (Map.Entry<String, JsonElement> e : JsonParser.parseString(jsonObject).getAsJsonObject().entrySet()) {
                kept.add(e.getKey(), e.getValue());
            }
        }
    }

    public JsonObject employee(String id) {
        synchronized (server) {
            JsonObject e = server.employees.get(id);
            return e == null ? null : e.deepCopy();
        }
    }

    public JsonObject department(String id) {
        synchronized (server) {
            JsonObject d = server.departments.get(id);
            return d == null ? null : d.deepCopy();
        }
    }

    /** The employees of the company, in the order they were kept. */
    public List<JsonObject> employees(String companyNo) {
        synchronized (server) {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject e : server.employees.values()) if (companyNo.equals(str(e, "company_no"))) list.add(e.deepCopy());
            return list;
        }
    }

    /** The departments of the company, in the order they were kept. */
    public List<JsonObject> departments(String companyNo) {
        synchronized (server) {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject d : server.departments.values()) if (companyNo.equals(str(d, "company_no"))) list.add(d.deepCopy());
            return list;
        }
    }

    /** How many times the app has made this call ("GET /path/") so far. */
    public int answered(String call) {
        synchronized (server) {
            return answered.getOrDefault(call, 0);
        }
    }

    /** The last body that the app sent with this call ("POST /path/"), or null. */
    public JsonObject received(String call) {
        synchronized (server) {
            JsonObject body = received.get(call);
            return body == null ? null : body.deepCopy();
        }
    }

    // ============ calls ============

    @Override
    public JsonElement route(String call, Map<String, String> query, JsonObject body, String token) {
        switch (call) {
            case "GET /v1/employee/query_config/":
                answered.merge(call, 1, Integer::sum);
                return ok(labelCounts(company(token)));
            case "GET /orgs/organization/structure/":
                return ok(organization(company(token)));
            case "GET /orgs/department/info/": {
                JsonObject d = department(company(token), query.get("id"));
                JsonObject data = d.deepCopy();
                data.addProperty("count", count(d));
                // 上级组织: the name of the held parent; a top-level department answers none (the app shows the company).
                JsonObject parent = server.departments.get(str(d, "sup_department_id"));
                if (parent == null) data.remove("sup_department_name");
                else data.addProperty("sup_department_name", str(parent, "name"));
                return ok(data);
            }
            case "POST /orgs/department/add/": {
                String companyNo = company(token);
                keep(call, body);
                need(body, "name", "请输入组织名称");
                String parent = str(body, "sup_department_id");
                if (parent != null && !parent.isEmpty()) department(companyNo, parent);
                for (JsonObject d : server.departments.values()) {
                    if (companyNo.equals(str(d, "company_no")) && body.get("name").getAsString().trim().equals(str(d, "name"))
                            && same(parent, str(d, "sup_department_id"))) {
                        throw new EhrServer.Refusal(400, "同级组织下已有该名称");
                    }
                }
                return ok(row(newDepartment(companyNo, body)));
            }
            case "POST /orgs/department/update/": {
                keep(call, body);
                JsonObject d = department(company(token), str(body, "id"));
                need(body, "name", "请输入组织名称");
                for (String key : new String[]{"name", "short_name", "serial_no", "description", "sup_department_id",
                        "leader_id", "leader_name", "category", "open_date", "is_virtual"}) {
                    if (body.has(key)) d.add(key, body.get(key));
                }
                return ok(JsonNull.INSTANCE);
            }
            case "POST /orgs/department/delete/": {
                keep(call, body);
                String companyNo = company(token);
                JsonObject d = department(companyNo, str(body, "id"));
                if (count(d) > 0) throw new EhrServer.Refusal(400, "该部门下有在职员工，无法删除");
                for (JsonObject child : server.departments.values()) {
                    if (d.get("id").getAsString().equals(str(child, "sup_department_id"))) {
                        throw new EhrServer.Refusal(400, "该部门下有子部门，无法删除");
                    }
                }
                server.departments.remove(d.get("id").getAsString());
                return ok(JsonNull.INSTANCE);
            }
            case "GET /v1/department/direct_emp_list/": {
                String companyNo = company(token);
                String dep = query.get("dep_id");
                JsonArray list = new JsonArray();
                for (JsonObject e : server.employees.values()) {
                    if (companyNo.equals(str(e, "company_no")) && dep != null && dep.equals(str(e, "dep_id")) && !left(e)) {
                        list.add(row(e));
                    }
                }
                JsonObject data = page(list, query);
                data.add("list", data.remove("objects"));
                return ok(data);
            }
            case "GET /v1/employee/search/": {
                if ("8".equals(query.get("type"))) return null; // the birthdays within the reminder days: HrServer's
                String companyNo = company(token);
                String keyword = query.get("keyword") == null ? "" : query.get("keyword").trim();
                JsonArray list = new JsonArray();
                for (JsonObject e : server.employees.values()) {
                    if (!companyNo.equals(str(e, "company_no"))) continue;
                    if (keyword.isEmpty() || contains(e, "emp_name", keyword) || contains(e, "mobile", keyword)
                            || contains(e, "emp_no", keyword)) {
                        list.add(row(e));
                    }
                }
                return ok(page(list, query));
            }
            case "GET /employee/modify_fields/get_add_or_re_entry_config/": {
                JsonArray fields = addForms.get(company(token));
                JsonObject data = new JsonObject();
                data.addProperty("status", 1);
                data.addProperty("config_type", 1);
                JsonArray groups = new JsonArray();
                if (fields != null) {
                    JsonObject group = new JsonObject();
                    group.addProperty("group_title", "基本信息");
                    group.addProperty("group_type", 1);
                    group.add("fields", fields.deepCopy());
                    groups.add(group);
                }
                data.add("result", groups);
                return ok(data);
            }
            case "GET /v1/emp_job_no/check_no_repeat/": {
                String companyNo = company(token);
                String no = query.get("emp_no");
                JsonArray emps = new JsonArray();
                for (JsonObject e : server.employees.values()) {
                    if (companyNo.equals(str(e, "company_no")) && no != null && no.equals(str(e, "emp_no"))) emps.add(row(e));
                }
                JsonObject data = new JsonObject();
                data.add("emps", emps);
                return ok(data);
            }
            case "POST /v1/employee/create/": {
                String companyNo = company(token);
                keep(call, body);
                need(body, "emp_name", "请输入员工姓名");
                String no = str(body, "emp_no");
                if (no != null && !no.isEmpty()) {
                    for (JsonObject e : server.employees.values()) {
                        if (companyNo.equals(str(e, "company_no")) && no.equals(str(e, "emp_no")) && !left(e)) {
                            throw new EhrServer.Refusal(400, "工号" + no + "已被" + str(e, "emp_name") + "使用");
                        }
                    }
                }
                String dep = str(body, "dep_id");
                if (dep != null && !dep.isEmpty()) body.add("dep_name", department(companyNo, dep).get("name"));
                if (!body.has("work_status") || body.get("work_status").isJsonNull()) body.addProperty("work_status", 2);
                return ok(row(server.addEmployee(companyNo, body)));
            }
            case "POST /v1/employee/delete/": {
                keep(call, body);
                String companyNo = company(token);
                JsonObject e = employee(companyNo, str(body, "id"));
                server.employees.remove(e.get("id").getAsString());
                return ok(JsonNull.INSTANCE);
            }
            case "POST /v1/employee/advanced_search/": {
                keep(call, body);
                return ok(searchPage(search(company(token), body), body));
            }
            case "POST /v1/employee/app_advanced_search/": {
                // The roster table: the company's columns, and a row of those fields for each employee found.
                keep(call, body);
                String companyNo = company(token);
                JsonArray columns = rosterColumns.getOrDefault(companyNo, JsonParser.parseString(ROSTER_COLUMNS).getAsJsonArray());
                JsonArray rows = new JsonArray();
                for (JsonElement found : search(companyNo, body)) {
                    JsonObject r = new JsonObject();
                    for (JsonElement c : columns) {
                        String key = str(c.getAsJsonObject(), "value");
                        r.addProperty(key, shown(companyNo, key, str(found.getAsJsonObject(), key)));
                    }
                    rows.add(r);
                }
                JsonObject data = searchPage(rows, body);
                data.add("header", columns.deepCopy());
                data.addProperty("p", body.has("p") ? body.get("p").getAsInt() : 1);
                return ok(data);
            }
            case "POST /v1/emp_utils/verify_info/": {
                // Whether the mobile number is an employee's in service already, and whose.
                String companyNo = company(token);
                JsonArray info = new JsonArray();
                for (JsonObject e : server.employees.values()) {
                    if (companyNo.equals(str(e, "company_no")) && !left(e) && same(str(body, "mobile"), str(e, "mobile"))
                            && str(e, "mobile") != null && !str(e, "mobile").isEmpty()) {
                        info.add(row(e));
                    }
                }
                JsonObject data = new JsonObject();
                data.addProperty("is_used", info.size() > 0);
                data.add("info", info);
                return ok(data);
            }
            case "GET /v1/emp_utils/check_credentials_exist/": {
                // Whether the ID number (of this type, where both have one) is an employee's in service already.
                String companyNo = company(token);
                String no = query.get("credentials_no"), type = query.get("credentials_type");
                JsonObject data = new JsonObject();
                data.addProperty("credentials_is_used", false);
                for (JsonObject e : server.employees.values()) {
                    if (companyNo.equals(str(e, "company_no")) && !left(e) && no != null && !no.isEmpty() && no.equals(str(e, "credentials_no"))
                            && (type == null || type.isEmpty() || str(e, "credentials_type") == null || type.equals(str(e, "credentials_type")))) {
                        data.addProperty("credentials_is_used", true);
                        data.add("info", row(e));
                        break;
                    }
                }
                return ok(data);
            }
            case "GET /api/orgs/job_title/paged_list/":
                return ok(page(jobTitles.getOrDefault(company(token), new JsonArray()).deepCopy(), query));
            case "POST /orgs/job_title/add/": {
                keep(call, body);
                JsonArray titles = jobTitles.computeIfAbsent(company(token), k -> new JsonArray());
                String name = need(body, "name", "请输入岗位名称").trim();
                for (JsonElement t : titles) {
                    if (name.equals(str(t.getAsJsonObject(), "name"))) throw new EhrServer.Refusal(400, "该岗位已经存在");
                }
                JsonObject title = new JsonObject();
                title.addProperty("id", String.valueOf(server.nextId()));
                title.addProperty("name", name);
                titles.add(title);
                return ok(title.deepCopy());
            }
            case "GET /v1/emp_book/": {
                String companyNo = company(token);
                boolean leave = "true".equals(query.get("leave"));
                JsonArray list = new JsonArray();
                for (JsonObject e : server.employees.values()) {
                    if (companyNo.equals(str(e, "company_no")) && left(e) == leave) {
                        JsonObject book = e.deepCopy();
                        book.addProperty("is_delete", false);
                        if (!book.has("first_py")) pinyin(book);
                        list.add(book);
                    }
                }
                JsonObject data = new JsonObject();
                data.addProperty("is_add", false);
                data.add("list", list);
                return ok(data);
            }
            case "GET /company_setting/emp_enum_info/":
                return ok(enums(company(token)).deepCopy());
            case "GET /v1/employee/app/list/": {
                String companyNo = company(token);
                JsonArray list = new JsonArray();
                for (JsonObject e : server.employees.values()) {
                    if (!companyNo.equals(str(e, "company_no")) || left(e)) continue;
                    String date = typeDate(e, query.get("type"));
                    boolean yearly = "8".equals(query.get("type")) || "23".equals(query.get("type"));
                    if (date != null && inPeriod(date, yearly, query.get("month"), query.get("later"))) {
                        JsonObject r = row(e);
                        r.addProperty("content", date);
                        list.add(r);
                    }
                }
                JsonObject data = page(list, query);
                data.addProperty("totalpage", (list.size() + 29) / 30);
                return ok(data);
            }
            case "GET /api/orgs/work_area/tree/": {
                JsonArray areas = workAreas.get(company(token));
                return ok(areas == null ? new JsonArray() : areas.deepCopy());
            }
            case "GET /v1/emp_book/app_detail/":
                return ok(linkman(employee(company(token), query.get("emp_id"))));
            default:
                break;
        }
        if (call.startsWith("GET /v1/employee/info/")) {
            String id = call.substring("GET /v1/employee/info/".length(), call.length() - 1);
            JsonObject info = employee(company(token), id).deepCopy();
            // The part-time posts (kept by the detail's part) as the detail's header lists them.
            JsonArray subDep = new JsonArray();
            for (JsonObject post : server.part(EmployeeDetailServer.class).records(id, "subsidiary_dep")) {
                post.addProperty("sub_job_title_name", jobTitleName(company(token), str(post, "sub_job_title_id")));
                subDep.add(post);
            }
            info.add("sub_dep", subDep);
            return ok(info);
        }
        return null;
    }

    // ============ helpers ============

    /** The contact book's card of an employee: its fields in the groups that the card lists. */
    private static JsonObject linkman(JsonObject e) {
        JsonObject detail = row(e);
        String[][][] groups = {{{"base_info", "基本信息"}, {"emp_name", "姓名"}, {"dep_name", "部门"}, {"job_title_name", "职位"}},
                {{"contact_info", "联系方式"}, {"mobile", "手机号", "ehr://tel/"}, {"work_email", "工作邮箱", "ehr://email/"}}};
        JsonArray list = new JsonArray();
        for (String[][] fields : groups) {
            JsonArray items = new JsonArray();
            for (int i = 1; i < fields.length; i++) {
                String value = str(e, fields[i][0]);
                JsonObject item = new JsonObject();
                item.addProperty("title", fields[i][1]);
                item.addProperty("value", value == null ? "" : value);
                boolean action = fields[i].length > 2 && value != null && !value.isEmpty();
                if (action) item.addProperty("action", fields[i][2] + value);
                item.addProperty("color", action ? "#0bb27a" : "#333333");
                items.add(item);
            }
            JsonObject group = new JsonObject();
            group.addProperty("group_key", fields[0][0]);
            group.addProperty("title", fields[0][1]);
            group.add("list", items);
            list.add(group);
        }
        detail.add("group", list);
        return detail;
    }

    /** The name in pinyin as the contact book sorts and searches it: full_py "zhang san", first_py "zs". */
    private static void pinyin(JsonObject book) {
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        format.setVCharType(HanyuPinyinVCharType.WITH_V);
        StringBuilder full = new StringBuilder();
        StringBuilder first = new StringBuilder();
        String name = str(book, "emp_name") == null ? "" : str(book, "emp_name").trim();
        for (char c : name.toCharArray()) {
            String[] spelled;
            try {
                spelled = PinyinHelper.toHanyuPinyinStringArray(c, format);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                throw new IllegalStateException(e);
            }
            String syllable = spelled == null || spelled.length == 0 ? String.valueOf(c).toLowerCase() : spelled[0];
            if (full.length() > 0) full.append(' ');
            full.append(syllable);
            first.append(syllable.charAt(0));
        }
        book.addProperty("full_py", full.toString());
        book.addProperty("first_py", first.length() == 0 ? "#" : first.toString());
    }

    /**
     * The date of the employee that a type list (the links employee/list/app/N) goes by: 8 the
     * birthday and 23 the hire date, each coming back every year; 12 the contract's end; 18 the
     * day the probation ends. Null when the employee has none.
     */
    private static String typeDate(JsonObject e, String type) {
        String key = "8".equals(type) ? "bithday" : "23".equals(type) ? "hire_date" : "12".equals(type) ? "contract_end_dt"
                : "18".equals(type) ? "formal_dt" : null;
        String value = key == null ? null : str(e, key);
        return value == null || value.length() < 10 ? null : value.substring(0, 10);
    }

    /**
     * month: today, this_week, this (month), prev, next; later: the next N days; neither: any date.
     * A yearly date (birthday, hire date) counts on its day of any year.
     */
    private static boolean inPeriod(String date, boolean yearly, String month, String later) {
        java.time.LocalDate day = java.time.LocalDate.parse(date);
        java.time.LocalDate today = java.time.LocalDate.now();
        if (yearly) {
            for (int year = today.getYear() - 1; year <= today.getYear() + 1; year++) {
                if (inPeriod(day.withYear(year).toString(), false, month, later)) return true;
            }
            return false;
        }
        if (later != null && !later.isEmpty()) {
            return !day.isBefore(today) && !day.isAfter(today.plusDays(Integer.parseInt(later)));
        }
        if (month == null || month.isEmpty()) return true;
        switch (month) {
            case "today":
                return day.equals(today);
            case "this_week": {
                java.time.LocalDate monday = today.minusDays(today.getDayOfWeek().getValue() - 1);
                return !day.isBefore(monday) && day.isBefore(monday.plusDays(7));
            }
            case "prev":
                return java.time.YearMonth.from(day).equals(java.time.YearMonth.from(today).minusMonths(1));
            case "next":
                return java.time.YearMonth.from(day).equals(java.time.YearMonth.from(today).plusMonths(1));
            default:
                return java.time.YearMonth.from(day).equals(java.time.YearMonth.from(today));
        }
    }

    private String company(String token) {
        String companyNo = str(server.user(token), "company_no");
        if (companyNo == null || companyNo.isEmpty()) throw new EhrServer.Refusal(400, "当前账号未加入企业");
        return companyNo;
    }

    /** The company's enumerations: every list the app reads, the defaults until the admin changes them. */
    JsonObject enums(String companyNo) {
        JsonObject kept = enums.get(companyNo);
        if (kept == null) {
            kept = JsonParser.parseString(DEFAULT_ENUMS).getAsJsonObject();
            for (String key : ENUM_KEYS) if (!kept.has(key)) kept.add(key, new JsonArray());
            enums.put(companyNo, kept);
        }
        return kept;
    }

    /**
     * The value of an employee's field as the app shows it: the name of the company's enumeration
     * (sex, work_type, ...) whose type is the kept code, else the kept value itself.
     */
    String shown(String companyNo, String key, String value) {
        JsonElement list = companyNo == null || value == null ? null : enums(companyNo).get(key);
        if (list != null && list.isJsonArray()) {
            for (JsonElement option : list.getAsJsonArray()) {
                if (option.isJsonObject() && value.equals(str(option.getAsJsonObject(), "type"))) return str(option.getAsJsonObject(), "name");
            }
        }
        return value;
    }

    private String jobTitleName(String companyNo, String id) {
        for (JsonElement t : jobTitles.getOrDefault(companyNo, new JsonArray())) {
            if (t.getAsJsonObject().get("id").getAsString().equals(id)) return str(t.getAsJsonObject(), "name");
        }
        return null;
    }

    /** The company's employees that the advanced search's filter (work status, organization, work type, sex, job, keyword) finds. */
    private JsonArray search(String companyNo, JsonObject body) {
        String keyword = str(body, "keyword") == null ? "" : str(body, "keyword").trim();
        JsonArray list = new JsonArray();
        for (JsonObject e : server.employees.values()) {
            if (!companyNo.equals(str(e, "company_no")) || !status(e, body)) continue;
            // dep_id is an organization: a department or a work area (the filter sends either under it).
            if (!matches(e, body, "dep_id") && !same(str(body, "dep_id"), str(e, "work_place_id"))) continue;
            if (!matches(e, body, "work_type") || !matches(e, body, "sex")
                    || !matches(e, body, "job_title_id")) continue;
            if (!keyword.isEmpty() && !contains(e, "emp_name", keyword) && !contains(e, "mobile", keyword)) continue;
            list.add(row(e));
        }
        return list;
    }

    private void keep(String call, JsonObject body) {
        received.put(call, body.deepCopy());
    }

    private JsonObject newDepartment(String companyNo, JsonObject body) {
        JsonObject d = new JsonObject();
        for (Map.Entry<String, JsonElement> e : body.entrySet()) {
            if (!e.getValue().isJsonNull() && !e.getKey().equals("list") && !e.getKey().equals("children")) d.add(e.getKey(), e.getValue());
        }
        d.addProperty("name", body.get("name").getAsString().trim());
        d.addProperty("id", String.valueOf(server.nextId()));
        d.addProperty("company_no", companyNo);
        d.addProperty("type", 2);
        server.departments.put(d.get("id").getAsString(), d);
        return d;
    }

    private JsonObject department(String companyNo, String id) {
        JsonObject d = id == null ? null : server.departments.get(id);
        if (d == null || !companyNo.equals(str(d, "company_no"))) throw new EhrServer.Refusal(400, "组织不存在或已删除");
        return d;
    }

    private JsonObject employee(String companyNo, String id) {
        JsonObject e = id == null ? null : server.employees.get(id);
        if (e == null || !companyNo.equals(str(e, "company_no"))) throw new EhrServer.Refusal(400, "员工不存在或已删除");
        return e;
    }

    /** Employees in service in the department and the departments under it. */
    private int count(JsonObject department) {
        String id = department.get("id").getAsString();
        int n = 0;
        for (JsonObject e : server.employees.values()) {
            if (id.equals(str(e, "dep_id")) && !left(e)) n++;
        }
        for (JsonObject child : server.departments.values()) {
            if (id.equals(str(child, "sup_department_id"))) n += count(child);
        }
        return n;
    }

    /** The company as the root of its departments, each with its count and its children in "list". */
    private JsonObject organization(String companyNo) {
        JsonObject company = server.company(companyNo);
        JsonObject root = new JsonObject();
        root.addProperty("id", "dep_null");
        root.add("name", company == null ? JsonNull.INSTANCE : company.get("fullname"));
        int total = 0;
        for (JsonObject e : server.employees.values()) {
            if (companyNo.equals(str(e, "company_no")) && !left(e)) total++;
        }
        root.addProperty("count", total);
        root.add("list", children(companyNo, ""));
        return root;
    }

    /** The company's departments under parentId, each with its count and its children in "list". */
    JsonArray children(String companyNo, String parentId) {
        JsonArray list = new JsonArray();
        for (JsonObject d : server.departments.values()) {
            if (!companyNo.equals(str(d, "company_no")) || !same(parentId, str(d, "sup_department_id"))) continue;
            JsonObject node = d.deepCopy();
            node.addProperty("count", count(d));
            node.addProperty("has_permission", true);
            node.add("list", children(companyNo, d.get("id").getAsString()));
            list.add(node);
        }
        return list;
    }

    private JsonObject labelCounts(String companyNo) {
        int inService = 0;
        for (JsonObject e : server.employees.values()) {
            if (companyNo.equals(str(e, "company_no")) && !left(e)) inService++;
        }
        JsonObject label = new JsonObject();
        label.addProperty("type", 2);
        label.addProperty("title", "在职员工");
        label.addProperty("value", inService);
        JsonArray conditions = new JsonArray();
        conditions.add(label);
        JsonObject data = new JsonObject();
        data.add("conditions", conditions);
        return data;
    }

    /** An employee as the lists show it: all kept fields but the company. */
    private static JsonObject row(JsonObject e) {
        JsonObject r = e.deepCopy();
        r.remove("company_no");
        return r;
    }

    /** A page of a search's results by the body's "p" and "limit" (30 unless given), with its page count. */
    private static JsonObject searchPage(JsonArray all, JsonObject body) {
        Map<String, String> paging = new java.util.HashMap<>();
        if (body.has("p")) paging.put("p", body.get("p").getAsString());
        if (body.has("limit")) paging.put("limit", body.get("limit").getAsString());
        JsonObject data = page(all, paging);
        int limit = paging.containsKey("limit") ? Integer.parseInt(paging.get("limit")) : 30;
        data.addProperty("totalpage", (all.size() + limit - 1) / limit);
        return data;
    }

    /** A page of the list by "p" (from 1) and "limit", as {objects, total_count}. */
    private static JsonObject page(JsonArray all, Map<String, String> query) {
        int limit = query.containsKey("limit") ? Integer.parseInt(query.get("limit")) : 30;
        int p = query.containsKey("p") ? Integer.parseInt(query.get("p")) : 1;
        JsonArray objects = new JsonArray();
        for (int i = (p - 1) * limit; i < all.size() && i < p * limit; i++) objects.add(all.get(i));
        JsonObject data = new JsonObject();
        data.add("objects", objects);
        data.addProperty("total_count", all.size());
        return data;
    }

    /** work_status of the search: 1 to 4 that status, any other value (the app sends 6) every one in service. */
    private static boolean status(JsonObject e, JsonObject body) {
        JsonElement wanted = body.get("work_status");
        int w = wanted == null || wanted.isJsonNull() ? 6 : wanted.getAsInt();
        if (w >= 1 && w <= LEFT) {
            JsonElement status = e.get("work_status");
            return status != null && !status.isJsonNull() && status.getAsInt() == w;
        }
        return !left(e);
    }

    /** Whether the employee has the search's value for this key (or the search has none). */
    private static boolean matches(JsonObject e, JsonObject body, String key) {
        String wanted = str(body, key);
        return wanted == null || wanted.isEmpty() || wanted.equals(str(e, key));
    }

    private static boolean left(JsonObject e) {
        JsonElement status = e.get("work_status");
        return status != null && !status.isJsonNull() && status.getAsInt() == LEFT;
    }

    private static boolean contains(JsonObject e, String key, String keyword) {
        String value = str(e, key);
        return value != null && value.contains(keyword);
    }

    private static boolean same(String a, String b) {
        return (a == null ? "" : a).equals(b == null ? "" : b);
    }
}
