/*
 * Stand-in for the HR server's attendance calls of the HR module (HrApi, attendance2/*): the company's
 * attendance period settings, shifts, attendance groups (type, staff, managers, weekly shifts, rules),
 * employees' schedules and the overviews drawn from them (month, groups, schedule table, the day's
 * shifts and who works them), the clock-in wifi and places and the rules (general, make-up, overtime)
 * that a group picks, and the company's user accounts that can manage a group. It keeps what the app
 * and the tests send, per company, and answers from it in the app's envelope; lists start empty.
 */
package ehrserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class AttendanceServer implements EhrServer.Part {
    private static final String GROUP = "/attendance2/api/new_group/";
    private static final String[] TYPE_NAMES = {"1", "固定班制", "2", "自定义排班", "98", "无需打卡", "99", "不考勤", "100", "不定时工时"};

    private final EhrServer server;
    /** company_no -> the attendance period settings made on the web ({start_day, mode, ...}). */
    final Map<String, JsonObject> periods = new HashMap<>();
    /** Shifts by id, each with "company_no" and the fields the app sends. */
    final Map<String, JsonObject> shifts = new LinkedHashMap<>();
    /** Attendance groups by id, each with "company_no" and the fields the app sends. */
    final Map<String, JsonObject> groups = new LinkedHashMap<>();
    /** emp_id -> day (yyyy-MM-dd) -> shift id, as scheduled one by one. */
    final Map<String, Map<String, String>> schedules = new HashMap<>();
    /** Clock-in wifi, places and rules by id, each with "company_no" and "kind" (wifi, place, general, complement, overtime). */
    final Map<String, JsonObject> settings = new LinkedHashMap<>();
    /** The last body each call carried, by call ("POST /path/"), for tests. */
    final Map<String, JsonObject> received = new HashMap<>();

    AttendanceServer(EhrServer server) {
        this.server = server;
    }

    // ============ state for tests (what the web client of the server would set) ============

    /** The company sets up attendance: periods start on day 1 of each month; mode 0 schedules by fixed shifts only. */
    public synchronized void configure(String companyNo, int mode) {
        JsonObject p = new JsonObject();
        p.addProperty("start_day", 1);
        p.addProperty("start_month", 1);
        p.addProperty("start_year", 2018);
        p.addProperty("status", 1);
        p.addProperty("mode", mode);
        for (String key : new String[]{"work_hours", "leave_record", "outing_record", "overtime_record"}) p.addProperty(key, false);
        periods.put(companyNo, p);
    }

    /** A shift with one work span (clock in at start, out at end). */
    public synchronized JsonObject addShift(String companyNo, String name, String shortName, String start, String end) {
        JsonObject s = new JsonObject();
        s.addProperty("name", name);
        s.addProperty("short_name", shortName);
        s.addProperty("shift_type", 1);
        s.addProperty("shift_color", "#5282F7");
        s.addProperty("start_1", start);
        s.addProperty("end_1", end);
        int minutes = (Integer.parseInt(end.substring(0, 2)) * 60 + Integer.parseInt(end.substring(3)) + 1440
                - Integer.parseInt(start.substring(0, 2)) * 60 - Integer.parseInt(start.substring(3))) % 1440;
        s.addProperty("work_hours", String.valueOf(minutes / 60f));
        return keepShift(companyNo, s).deepCopy();
    }

    /** The company's rest shift (shift type 0, no work span), the one a day off is scheduled with. */
    public synchronized String addRestShift(String companyNo) {
        JsonObject s = new JsonObject();
        s.addProperty("name", "休息");
        s.addProperty("short_name", "休息");
        s.addProperty("shift_type", 0);
        s.addProperty("start_1", "");
        s.addProperty("id", String.valueOf(server.nextId()));
        s.addProperty("company_no", companyNo);
        s.addProperty("is_default", true);
        s.addProperty("add_dt", System.currentTimeMillis());
        shifts.put(s.get("id").getAsString(), s);
        return s.get("id").getAsString();
    }

    /**
     * A group of these employees: type 1 (fixed) works the first shift Monday to Friday; type 2 (custom)
     * is scheduled day by day from these shifts.
     */
    public synchronized JsonObject addGroup(String companyNo, String name, int type, String[] shiftIds, String... empIds) {
        JsonObject g = new JsonObject();
        g.addProperty("name", name);
        g.addProperty("attendance_type", type);
        g.addProperty("daily_time", "8");
        JsonArray shifts = new JsonArray();
        if (type == 1) {
            for (int i = 0; i < 7; i++) shifts.add(i < 5 ? shiftIds[0] : "");
        } else {
            for (String id : shiftIds) shifts.add(id);
        }
        g.add(type == 1 ? "fixed_setting_json" : "custom_setting_json", shifts);
        JsonArray emps = new JsonArray();
        for (String id : empIds) {
            JsonObject e = new JsonObject();
            e.addProperty("emp_id", id);
            emps.add(e);
        }
        g.add("selected_emps", emps);
        return keepGroup(companyNo, null, g).deepCopy();
    }

    /** A rule set up on the web: kind general (deductions), complement (make-up clock-ins) or overtime; returns its id. */
    public synchronized String addRule(String companyNo, String kind, String name) {
        JsonObject r = new JsonObject();
        r.addProperty(kind.equals("general") ? "name" : "rule_name", name);
        return keepSetting(companyNo, kind, r);
    }

    /** A clock-in wifi set up on the web; returns its id. */
    public synchronized String addWifi(String companyNo, String ssid, String mac) {
        JsonObject w = new JsonObject();
        w.addProperty("ssid", ssid);
        w.addProperty("mac", mac);
        return keepSetting(companyNo, "wifi", w);
    }

    /** A clock-in place set up on the web (range in metres); returns its id. */
    public synchronized String addPlace(String companyNo, String name, String address, double latitude, double longitude, int range) {
        JsonObject p = new JsonObject();
        p.addProperty("name", name);
        p.addProperty("address_name", address);
        p.addProperty("latitude", String.valueOf(latitude));
        p.addProperty("longitude", String.valueOf(longitude));
        p.addProperty("card_range", String.valueOf(range));
        return keepSetting(companyNo, "place", p);
    }

    private String keepSetting(String companyNo, String kind, JsonObject o) {
        String id = String.valueOf(server.nextId());
        o.addProperty("id", id);
        o.addProperty("company_no", companyNo);
        o.addProperty("kind", kind);
        o.addProperty("add_dt", System.currentTimeMillis());
        settings.put(id, o);
        return id;
    }

    public synchronized JsonObject group(String id) {
        JsonObject g = groups.get(id);
        return g == null ? null : g.deepCopy();
    }

    /** The company's groups, in the order they were made. */
    public synchronized List<JsonObject> groups(String companyNo) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject g : groups.values()) if (companyNo.equals(EhrServer.str(g, "company_no"))) list.add(g.deepCopy());
        return list;
    }

    public synchronized List<JsonObject> shifts(String companyNo) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject s : shifts.values()) if (companyNo.equals(EhrServer.str(s, "company_no"))) list.add(s.deepCopy());
        return list;
    }

    /** The shift id the employee works on the day (yyyy-MM-dd), or null. */
    public synchronized String shiftOn(String empId, String day) {
        return scheduled(empId, day);
    }

    public synchronized JsonObject received(String call) {
        JsonObject o = received.get(call);
        return o == null ? null : o.deepCopy();
    }

    // ============ calls ============

    @Override
    public JsonElement route(String call, Map<String, String> query, JsonObject body, String token) {
        if (!call.contains("/attendance2/api/") && !call.equals("GET /ucenter/companys/user/")) return null;
        if (!call.startsWith("GET ")) received.put(call, body.deepCopy());
        String companyNo = EhrServer.str(server.user(token), "company_no");
        if (companyNo == null || companyNo.isEmpty()) throw new EhrServer.Refusal(400, "当前账号未加入企业");
        switch (call) {
            case "GET /ucenter/companys/user/":
                return EhrServer.ok(users(companyNo));
            case "GET /attendance2/api/periods/get_config/":
                return EhrServer.ok(period(companyNo, null, null));
            case "GET /attendance2/api/general/one_month/":
                return EhrServer.ok(monthOverview(companyNo, query));
            case "GET /attendance2/api/mobileend/index/group/":
            case "GET /attendance2/api/mobileend/index/group_emp_statistics/":
                period(companyNo, null, null);
                return EhrServer.ok(groupStatistics(companyNo));
            case "GET /attendance2/api/new_group/list/":
            case "GET /attendance2/api/mobileend/groups/":
                return EhrServer.ok(groupList(companyNo, query));
            case "POST /attendance2/api/new_group/add/":
                return EhrServer.ok(idOf(keepGroup(companyNo, null, body)));
            case "GET /attendance2/api/card_wifi/":
                return EhrServer.ok(EhrServer.page(settings(companyNo, "wifi"), query));
            case "GET /attendance2/api/card_point/":
                return EhrServer.ok(EhrServer.page(settings(companyNo, "place"), query));
            case "GET /attendance2/api/complementcardrule/":
                return EhrServer.ok(EhrServer.page(settings(companyNo, "complement"), query));
            case "GET /attendance2/api/overtime/rules/":
                return EhrServer.ok(EhrServer.page(settings(companyNo, "overtime"), query));
            case "GET /attendance2/api/general/rules/": {
                // The general rules come as one object {data: [...]} in place of the page's list.
                JsonObject data = EhrServer.page(settings(companyNo, "general"), query);
                JsonObject rules = new JsonObject();
                rules.add("data", data.remove("objects"));
                data.add("objects", rules);
                return EhrServer.ok(data);
            }
            case "GET /attendance2/api/shifts/":
                return EhrServer.ok(shiftList(companyNo, query));
            case "GET /attendance2/api/mobileend/shifts/list_for_group/": {
                JsonArray list = new JsonArray();
                for (String id : query.getOrDefault("shift_ids", "").split(";")) {
                    JsonObject s = shifts.get(id);
                    if (s != null && companyNo.equals(EhrServer.str(s, "company_no"))) list.add(row(s));
                }
                return EhrServer.ok(EhrServer.page(list, query));
            }
            case "GET /attendance2/api/shifts/detail/":
                return EhrServer.ok(row(shift(companyNo, query.get("id"))));
            case "POST /attendance2/api/shifts/add/":
                return EhrServer.ok(idOf(keepShift(companyNo, body)));
            case "PUT /attendance2/api/shifts/edit/": {
                JsonObject s = shift(companyNo, EhrServer.str(body, "id"));
                checkShift(companyNo, body, s);
                for (Map.Entry<String, JsonElement> e : body.entrySet()) if (!"id".equals(e.getKey())) s.add(e.getKey(), e.getValue());
                return EhrServer.ok(new JsonObject());
            }
            case "DELETE /attendance2/api/shifts/remove/": {
                JsonObject s = shift(companyNo, EhrServer.str(body, "id"));
                for (JsonObject g : groups.values()) {
                    if (contains(g.get("fixed_setting_json"), s.get("id").getAsString())
                            || contains(g.get("custom_setting_json"), s.get("id").getAsString())) {
                        throw new EhrServer.Refusal(400, "该班次正在被考勤组「" + EhrServer.str(g, "name") + "」使用，无法删除");
                    }
                }
                shifts.remove(s.get("id").getAsString());
                return EhrServer.ok(new JsonObject());
            }
            case "GET /attendance2/api/mobileend/schedule/h_overview/":
                return EhrServer.ok(scheduleTable(companyNo, query));
            case "GET /attendance2/api/mobileend/schedule/v_overview/":
                return EhrServer.ok(dayShifts(companyNo, day(query.get("day"))));
            case "GET /attendance2/api/mobileend/schedule/shift_employees/":
                return EhrServer.ok(shiftEmployees(companyNo, query));
            case "GET /attendance2/api/mobileend/schedule/month_shifts/":
                return EhrServer.ok(monthShifts(companyNo, query));
            case "POST /attendance2/api/mobileend/schedule/month_shifts_change/":
                changeSchedules(companyNo, body);
                return EhrServer.ok(new JsonObject());
            default:
                break;
        }
        if (call.startsWith("GET " + GROUP) && call.endsWith("/detail/")) {
            return EhrServer.ok(groupDetail(group(companyNo, pathId(call, "GET " + GROUP))));
        }
        if (call.startsWith("PUT " + GROUP) && call.endsWith("/edit/")) {
            keepGroup(companyNo, group(companyNo, pathId(call, "PUT " + GROUP)), body);
            return EhrServer.ok(new JsonObject());
        }
        if (call.startsWith("DELETE " + GROUP) && call.endsWith("/remove/")) {
            JsonObject g = group(companyNo, pathId(call, "DELETE " + GROUP));
            if (bool(g, "is_default")) throw new EhrServer.Refusal(400, "默认考勤组不能删除");
            groups.remove(g.get("id").getAsString());
            return EhrServer.ok(new JsonObject());
        }
        return null;
    }

    // ============ periods and overviews ============

    /** The period settings with the period holding today (or the month asked for): its first and last day. */
    private JsonObject period(String companyNo, String year, String month) {
        JsonObject p = periods.get(companyNo);
        if (p == null) throw new EhrServer.Refusal(1080015, "暂未配置考勤");
        Calendar c = Calendar.getInstance();
        if (year != null && month != null) c.set(Integer.parseInt(year), Integer.parseInt(month) - 1, 1);
        JsonObject data = p.deepCopy();
        data.addProperty("current_year", c.get(Calendar.YEAR));
        data.addProperty("current_month", c.get(Calendar.MONTH) + 1);
        JsonArray current = new JsonArray();
        current.add(date(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, 1));
        current.add(date(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.getActualMaximum(Calendar.DAY_OF_MONTH)));
        data.add("current_period", current);
        return data;
    }

    /** The month's figures: the staff under attendance; no clock-in, leave or overtime records are kept here. */
    private JsonObject monthOverview(String companyNo, Map<String, String> query) {
        JsonObject p = period(companyNo, query.get("year"), query.get("month"));
        JsonObject data = new JsonObject();
        for (String key : new String[]{"abnormal", "absence", "attend", "change", "early", "late", "leave", "miss_card",
                "outing_work", "overtime", "use_annual", "use_vacation"}) data.addProperty(key, 0);
        for (String key : new String[]{"has_upload", "need_account", "need_card_account", "need_emp_sync"}) data.addProperty(key, false);
        data.addProperty("total_emp", members(companyNo, null).size());
        data.add("year", p.get("current_year"));
        data.add("month", p.get("current_month"));
        data.add("current_period", p.get("current_period"));
        return data;
    }

    /** Per attendance type: how many groups and how many employees in them. */
    private JsonArray groupStatistics(String companyNo) {
        Map<Integer, int[]> counts = new TreeMap<>();
        for (JsonObject g : groups.values()) {
            if (!companyNo.equals(EhrServer.str(g, "company_no"))) continue;
            int[] c = counts.computeIfAbsent(g.get("attendance_type").getAsInt(), t -> new int[2]);
            c[0]++;
            c[1] += members(companyNo, g).size();
        }
        JsonArray list = new JsonArray();
        for (Map.Entry<Integer, int[]> e : counts.entrySet()) {
            JsonObject o = new JsonObject();
            o.addProperty("attendance_type", e.getKey());
            o.addProperty("cnt", e.getValue()[0]);
            o.addProperty("employee_nums", e.getValue()[1]);
            list.add(o);
        }
        return list;
    }

    /** The schedule table of the month: a row an employee (by type and name), a shift a day. */
    private JsonObject scheduleTable(String companyNo, Map<String, String> query) {
        JsonObject p = period(companyNo, query.get("year"), query.get("month"));
        JsonArray days = p.getAsJsonArray("current_period");
        List<String> head = daysBetween(days.get(0).getAsString(), days.get(1).getAsString());
        String type = query.get("attendance_type"), name = query.get("emp_name");
        JsonArray rows = new JsonArray();
        for (JsonObject e : members(companyNo, null)) {
            JsonObject g = groupOf(e);
            if (type != null && !type.equals(g.get("attendance_type").getAsString())) continue;
            if (name != null && !name.isEmpty() && !EhrServer.str(e, "emp_name").contains(name)) continue;
            JsonObject row = employee(e);
            row.add("attendance_type", g.get("attendance_type"));
            JsonArray list = new JsonArray();
            for (String day : head) list.add(schedule(e, day));
            row.add("schedules", list);
            rows.add(row);
        }
        JsonObject table = new JsonObject();
        JsonArray dateHead = new JsonArray();
        for (String day : head) dateHead.add(day);
        table.add("date_head", dateHead);
        JsonObject current = new JsonObject();
        current.add("period_start", days.get(0));
        current.add("period_end", days.get(1));
        table.add("current_period", current);
        JsonObject data = EhrServer.page(rows, query);
        table.add("data", data.remove("objects"));
        data.add("objects", table);
        return data;
    }

    /** The shifts worked on the day, each with how many work it. */
    private JsonArray dayShifts(String companyNo, String day) {
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (JsonObject e : members(companyNo, null)) {
            String shift = scheduled(EhrServer.str(e, "id"), day);
            if (shift != null && shifts.containsKey(shift)) counts.merge(shift, 1, Integer::sum);
        }
        JsonArray list = new JsonArray();
        for (Map.Entry<String, Integer> c : counts.entrySet()) {
            JsonObject o = new JsonObject();
            o.addProperty("cnt", c.getValue());
            o.add("shift_info", shiftInfo(shifts.get(c.getKey())));
            list.add(o);
        }
        return list;
    }

    private JsonObject shiftEmployees(String companyNo, Map<String, String> query) {
        String day = day(query.get("day")), shift = query.get("shift_id"), name = query.get("emp_name");
        String type = query.get("attendance_type");
        JsonArray list = new JsonArray();
        for (JsonObject e : members(companyNo, null)) {
            if (shift != null && !shift.equals(scheduled(EhrServer.str(e, "id"), day))) continue;
            if (name != null && !name.isEmpty() && !EhrServer.str(e, "emp_name").contains(name)) continue;
            JsonObject g = groupOf(e);
            if (type != null && !type.equals(g.get("attendance_type").getAsString())) continue;
            JsonObject row = employee(e);
            row.add("attendance_type", g.get("attendance_type"));
            list.add(row);
        }
        return EhrServer.page(list, query);
    }

    /** One employee's month: the day's shifts, and every shift of the company to choose from. */
    private JsonObject monthShifts(String companyNo, Map<String, String> query) {
        JsonObject e = member(companyNo, query.get("emp_id"));
        JsonObject data = employee(e);
        int year = Integer.parseInt(query.get("year")), month = Integer.parseInt(query.get("month"));
        data.addProperty("year", year);
        data.addProperty("month", month);
        Calendar c = Calendar.getInstance();
        c.set(year, month - 1, 1);
        JsonArray list = new JsonArray();
        for (String day : daysBetween(date(year, month, 1), date(year, month, c.getActualMaximum(Calendar.DAY_OF_MONTH)))) {
            JsonObject s = schedule(e, day);
            if (s.has("shift_id")) list.add(s);
        }
        data.add("schedules", list);
        // The shifts to choose from: a custom group's own, else every shift of the company.
        JsonObject choices = new JsonObject();
        JsonElement own = groupOf(e).get("custom_setting_json");
        for (JsonObject s : shifts.values()) {
            if (companyNo.equals(EhrServer.str(s, "company_no")) && (own == null || !own.isJsonArray()
                    || contains(own, s.get("id").getAsString()))) choices.add(s.get("id").getAsString(), shiftInfo(s));
        }
        data.add("shifts", choices);
        return data;
    }

    private void changeSchedules(String companyNo, JsonObject body) {
        JsonObject e = member(companyNo, EhrServer.str(body, "emp_id"));
        JsonElement list = body.get("schedules");
        if (list == null || !list.isJsonArray() || list.getAsJsonArray().size() == 0) throw new EhrServer.Refusal(400, "没有修改班次");
        Map<String, String> kept = new HashMap<>();
        for (JsonElement item : list.getAsJsonArray()) {
            JsonObject s = item.getAsJsonObject();
            kept.put(day(EhrServer.str(s, "access_date")), shift(companyNo, EhrServer.str(s, "shift_id")).get("id").getAsString());
        }
        schedules.computeIfAbsent(e.get("id").getAsString(), k -> new HashMap<>()).putAll(kept);
    }

    // ============ groups ============

    /** Adds (g null) or changes a group from the app's body, as the web server checks it. */
    private JsonObject keepGroup(String companyNo, JsonObject g, JsonObject body) {
        String name = EhrServer.need(body, "name", "请输入考勤组名称").trim();
        JsonElement type = body.get("attendance_type");
        if (type == null || type.isJsonNull()) throw new EhrServer.Refusal(400, "请选择考勤类型");
        if (type.getAsInt() != 99) EhrServer.need(body, "daily_time", "请输入考勤标准时长");
        for (JsonObject other : groups.values()) {
            if (other != g && companyNo.equals(EhrServer.str(other, "company_no")) && name.equals(EhrServer.str(other, "name"))) {
                throw new EhrServer.Refusal(400, "考勤组名称已存在");
            }
        }
        for (String key : new String[]{"fixed_setting_json", "custom_setting_json"}) {
            JsonElement ids = body.get(key);
            if (ids == null || !ids.isJsonArray()) continue;
            for (JsonElement id : ids.getAsJsonArray()) if (!id.getAsString().isEmpty()) shift(companyNo, id.getAsString());
        }
        if (g == null) {
            g = new JsonObject();
            g.addProperty("id", String.valueOf(server.nextId()));
            g.addProperty("company_no", companyNo);
            g.addProperty("is_default", false);
            g.addProperty("add_dt", System.currentTimeMillis());
            groups.put(g.get("id").getAsString(), g);
        }
        for (Map.Entry<String, JsonElement> e : body.entrySet()) {
            if (!"id".equals(e.getKey()) && !"company_no".equals(e.getKey())) g.add(e.getKey(), e.getValue().deepCopy());
        }
        g.addProperty("name", name);
        return g;
    }

    private JsonObject groupList(String companyNo, Map<String, String> query) {
        String type = query.get("attendance_type"), name = query.get("name");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject g : groups.values()) {
            if (!companyNo.equals(EhrServer.str(g, "company_no"))) continue;
            if (type != null && !type.equals(g.get("attendance_type").getAsString())) continue;
            if (name != null && !name.isEmpty() && !EhrServer.str(g, "name").contains(name)) continue;
            found.add(g);
        }
        String order = query.containsKey("order_by") ? query.get("order_by") : query.getOrDefault("ordering", "");
        Comparator<JsonObject> byName = Comparator.comparing(g -> EhrServer.str(g, "name"));
        Comparator<JsonObject> byAdded = Comparator.comparingLong(g -> g.get("add_dt").getAsLong());
        if (order.startsWith("name")) found.sort(order.endsWith("_desc") ? byName.reversed() : byName);
        if (order.startsWith("add_dt")) found.sort(order.endsWith("_asc") ? byAdded : byAdded.reversed());
        JsonArray list = new JsonArray();
        for (JsonObject g : found) {
            JsonObject o = new JsonObject();
            for (String key : new String[]{"id", "name", "attendance_type", "is_default"}) o.add(key, g.get(key));
            o.addProperty("attendance_type_name", typeName(g.get("attendance_type").getAsInt()));
            o.addProperty("emp_count", members(companyNo, g).size());
            JsonArray week = new JsonArray();
            JsonElement fixed = g.get("fixed_setting_json");
            if (fixed != null && fixed.isJsonArray()) {
                for (JsonElement id : fixed.getAsJsonArray()) {
                    JsonObject s = shifts.get(id.getAsString());
                    JsonObject d = new JsonObject();
                    d.addProperty("short_name", s == null ? "休" : EhrServer.str(s, "short_name"));
                    d.addProperty("shift_color", s == null ? "#BBBEC4" : EhrServer.str(s, "shift_color"));
                    week.add(d);
                }
            }
            o.add("attendance_date", week);
            list.add(o);
        }
        return EhrServer.page(list, query);
    }

    private JsonObject groupDetail(JsonObject g) {
        JsonObject data = g.deepCopy();
        data.remove("company_no");
        data.addProperty("attendance_type_name", typeName(g.get("attendance_type").getAsInt()));
        data.addProperty("emp_count", members(EhrServer.str(g, "company_no"), g).size());
        // The working days of a fixed group, e.g. "星期一、星期二": the days that have a shift.
        String[] week = {"星期一", "星期二", "星期三", "星期四", "星期五", "星期六", "星期天"};
        List<String> days = new ArrayList<>();
        JsonElement fixed = g.get("fixed_setting_json");
        if (fixed != null && fixed.isJsonArray()) {
            for (int i = 0; i < fixed.getAsJsonArray().size() && i < 7; i++) {
                if (!fixed.getAsJsonArray().get(i).getAsString().isEmpty()) days.add(week[i]);
            }
        }
        data.addProperty("attendance_date", String.join("、", days));
        JsonArray managers = new JsonArray();
        JsonElement ids = g.get("managers");
        if (ids != null && ids.isJsonArray()) {
            for (JsonElement id : ids.getAsJsonArray()) {
                for (JsonObject a : server.accounts.values()) {
                    if (id.getAsString().equals(EhrServer.str(a, "pid"))) {
                        JsonObject m = new JsonObject();
                        m.add("user_id", a.get("pid"));
                        m.add("user_nickname", a.get("nickname"));
                        managers.add(m);
                    }
                }
            }
        }
        data.add("managers", managers);
        // The picked wifi and places, kept as ids, are answered as the kept objects.
        for (String key : new String[]{"wifi_list", "point_list", "out_point_list"}) {
            JsonElement kept = g.get(key);
            if (kept == null || !kept.isJsonArray()) continue;
            JsonArray picked = new JsonArray();
            for (JsonElement id : kept.getAsJsonArray()) {
                JsonObject o = settings.get(id.getAsString());
                if (o != null) picked.add(row(o));
            }
            data.add(key, picked);
        }
        return data;
    }

    /** The company's wifi, places or rules of one kind, in the order they were set up. */
    private JsonArray settings(String companyNo, String kind) {
        JsonArray list = new JsonArray();
        for (JsonObject o : settings.values()) {
            if (companyNo.equals(EhrServer.str(o, "company_no")) && kind.equals(EhrServer.str(o, "kind"))) list.add(row(o));
        }
        return list;
    }

    private JsonObject group(String companyNo, String id) {
        JsonObject g = id == null ? null : groups.get(id);
        if (g == null || !companyNo.equals(EhrServer.str(g, "company_no"))) throw new EhrServer.Refusal(400, "考勤组不存在");
        return g;
    }

    // ============ shifts ============

    private JsonObject keepShift(String companyNo, JsonObject body) {
        checkShift(companyNo, body, null);
        JsonObject s = body.deepCopy();
        s.addProperty("id", String.valueOf(server.nextId()));
        s.addProperty("company_no", companyNo);
        s.addProperty("is_default", false);
        s.addProperty("add_dt", System.currentTimeMillis());
        shifts.put(s.get("id").getAsString(), s);
        return s;
    }

    private void checkShift(String companyNo, JsonObject body, JsonObject self) {
        String name = EhrServer.need(body, "name", "名称不能为空").trim();
        EhrServer.need(body, "short_name", "简称不能为空");
        EhrServer.need(body, "start_1", "上下班时间必须填写");
        EhrServer.need(body, "end_1", "上下班时间必须填写");
        for (JsonObject other : shifts.values()) {
            if (other != self && companyNo.equals(EhrServer.str(other, "company_no")) && name.equals(EhrServer.str(other, "name"))) {
                throw new EhrServer.Refusal(400, "班次名称已存在");
            }
        }
    }

    private JsonObject shiftList(String companyNo, Map<String, String> query) {
        String type = query.get("shift_type"), name = query.get("name");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject s : shifts.values()) {
            if (!companyNo.equals(EhrServer.str(s, "company_no"))) continue;
            if (type != null && !type.equals(s.get("shift_type").getAsString())) continue;
            if (name != null && !name.isEmpty() && !EhrServer.str(s, "name").contains(name)) continue;
            found.add(s);
        }
        String order = query.containsKey("order_by") ? query.get("order_by") : query.getOrDefault("ordering", "");
        Comparator<JsonObject> byStart = Comparator.comparing(s -> EhrServer.str(s, "start_1"));
        Comparator<JsonObject> byAdded = Comparator.comparingLong(s -> s.get("add_dt").getAsLong());
        if (order.startsWith("start_1")) found.sort(order.endsWith("_asc") ? byStart : byStart.reversed());
        if (order.startsWith("add_dt")) found.sort(order.endsWith("_asc") ? byAdded : byAdded.reversed());
        JsonArray list = new JsonArray();
        for (JsonObject s : found) list.add(row(s));
        return EhrServer.page(list, query);
    }

    private JsonObject shift(String companyNo, String id) {
        JsonObject s = id == null ? null : shifts.get(id);
        if (s == null || !companyNo.equals(EhrServer.str(s, "company_no"))) throw new EhrServer.Refusal(400, "班次不存在");
        return s;
    }

    /** A shift as the schedule screens read it: its work spans, rest and hours. */
    private static JsonObject shiftInfo(JsonObject s) {
        JsonObject o = new JsonObject();
        for (String key : new String[]{"id", "name", "short_name", "shift_color"}) o.add(key, s.get(key));
        o.add("type", s.get("shift_type"));
        JsonArray time = new JsonArray();
        for (int i = 1; i <= 3; i++) {
            String start = EhrServer.str(s, "start_" + i);
            if (start == null || start.isEmpty()) continue;
            JsonObject span = new JsonObject();
            span.addProperty("start", start);
            span.addProperty("end", EhrServer.str(s, "end_" + i));
            time.add(span);
        }
        o.add("time", time);
        if (EhrServer.str(s, "rest_start_dt") != null) {
            JsonObject rest = new JsonObject();
            rest.add("start", s.get("rest_start_dt"));
            rest.add("end", s.get("rest_end_dt"));
            o.add("rest", rest);
        }
        String hours = EhrServer.str(s, "work_hours");
        if (hours != null && hours.matches("[0-9.]+")) o.addProperty("work_hours", Float.parseFloat(hours));
        return o;
    }

    // ============ employees and schedules ============

    /** The company's employees under attendance (in a group), or those of one group. */
    private List<JsonObject> members(String companyNo, JsonObject group) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject e : server.employees.values()) {
            if (!companyNo.equals(EhrServer.str(e, "company_no"))) continue;
            JsonObject g = groupOf(e);
            if (g != null && (group == null || g == group)) list.add(e);
        }
        return list;
    }

    /** The first group that names the employee or the employee's department. */
    private JsonObject groupOf(JsonObject e) {
        for (JsonObject g : groups.values()) {
            if (!EhrServer.str(g, "company_no").equals(EhrServer.str(e, "company_no"))) continue;
            if (listed(g.get("selected_emps"), "emp_id", EhrServer.str(e, "id"))
                    || listed(g.get("selected_deps"), "dep_id", EhrServer.str(e, "dep_id"))) return g;
        }
        return null;
    }

    private JsonObject member(String companyNo, String empId) {
        JsonObject e = empId == null ? null : server.employees.get(empId);
        if (e == null || !companyNo.equals(EhrServer.str(e, "company_no"))) throw new EhrServer.Refusal(400, "员工不存在");
        if (groupOf(e) == null) throw new EhrServer.Refusal(400, "该员工未加入考勤组");
        return e;
    }

    private static JsonObject employee(JsonObject e) {
        JsonObject o = new JsonObject();
        o.add("emp_id", e.get("id"));
        for (String key : new String[]{"emp_name", "dep_name", "emp_no", "job_title_name", "head_img_url"}) {
            if (e.has(key)) o.add(key, e.get(key));
        }
        return o;
    }

    /** The shift of the day: one scheduled for it, else the fixed group's shift of that weekday. */
    private String scheduled(String empId, String day) {
        Map<String, String> own = schedules.get(empId);
        if (own != null && own.containsKey(day)) return own.get(day);
        JsonObject e = server.employees.get(empId);
        JsonObject g = e == null ? null : groupOf(e);
        JsonElement week = g == null ? null : g.get("fixed_setting_json");
        if (week == null || !week.isJsonArray() || g.get("attendance_type").getAsInt() != 1) return null;
        Calendar c = Calendar.getInstance();
        try {
            c.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(day));
        } catch (ParseException ex) {
            return null;
        }
        int monday0 = (c.get(Calendar.DAY_OF_WEEK) + 5) % 7;
        if (monday0 >= week.getAsJsonArray().size()) return null;
        String id = week.getAsJsonArray().get(monday0).getAsString();
        return id.isEmpty() ? null : id;
    }

    private JsonObject schedule(JsonObject e, String day) {
        JsonObject o = new JsonObject();
        o.addProperty("access_date", day);
        JsonObject s = shifts.get(String.valueOf(scheduled(EhrServer.str(e, "id"), day)));
        if (s != null) {
            o.add("shift_id", s.get("id"));
            o.add("shift_name", s.get("name"));
            o.add("shift_short_name", s.get("short_name"));
            o.add("shift_color", s.get("shift_color"));
        }
        return o;
    }

    /** The company's user accounts, as the person-in-charge picker lists them. */
    private JsonArray users(String companyNo) {
        JsonArray list = new JsonArray();
        JsonObject company = server.companies.get(companyNo);
        for (JsonObject a : server.accounts.values()) {
            if (!companyNo.equals(EhrServer.str(a, "company_no"))) continue;
            JsonObject u = new JsonObject();
            u.add("id", a.get("pid"));
            u.add("account", a.get("mobile"));
            u.add("mobile", a.get("mobile"));
            u.add("nickname", a.get("nickname"));
            u.addProperty("is_owner", company != null && a.get("mobile").equals(company.get("owner")));
            u.addProperty("is_enabled", 1);
            u.addProperty("is_stop", false);
            list.add(u);
        }
        return list;
    }

    // ============ helpers ============

    /** The answer to an add: the new thing's id (the app reads none, but wants data). */
    private static JsonObject idOf(JsonObject o) {
        JsonObject data = new JsonObject();
        data.add("id", o.get("id"));
        return data;
    }

    private static JsonObject row(JsonObject o) {
        JsonObject r = o.deepCopy();
        r.remove("company_no");
        return r;
    }

    private static String typeName(int type) {
        for (int i = 0; i < TYPE_NAMES.length; i += 2) if (TYPE_NAMES[i].equals(String.valueOf(type))) return TYPE_NAMES[i + 1];
        return "";
    }

    private static boolean listed(JsonElement list, String key, String id) {
        if (id == null || list == null || !list.isJsonArray()) return false;
        for (JsonElement item : list.getAsJsonArray()) {
            if (item.isJsonObject() && id.equals(EhrServer.str(item.getAsJsonObject(), key))) return true;
        }
        return false;
    }

    private static boolean contains(JsonElement list, String id) {
        if (list == null || !list.isJsonArray()) return false;
        for (JsonElement item : list.getAsJsonArray()) if (id.equals(item.getAsString())) return true;
        return false;
    }

    private static boolean bool(JsonObject o, String key) {
        JsonElement v = o.get(key);
        return v != null && !v.isJsonNull() && v.getAsBoolean();
    }

    /** A day as the app sends it ("2024-5-7" or "2024-05-07") in yyyy-MM-dd. */
    private static String day(String text) {
        if (text == null) throw new EhrServer.Refusal(400, "缺少日期");
        try {
            return new SimpleDateFormat("yyyy-MM-dd").format(new SimpleDateFormat("yyyy-M-d").parse(text));
        } catch (ParseException e) {
            throw new EhrServer.Refusal(400, "日期格式错误: " + text);
        }
    }

    private static String date(int year, int month, int day) {
        return String.format("%04d-%02d-%02d", year, month, day);
    }

    private static List<String> daysBetween(String first, String last) {
        List<String> days = new ArrayList<>();
        Calendar c = Calendar.getInstance();
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
        try {
            c.setTime(f.parse(first));
        } catch (ParseException e) {
            throw new EhrServer.Refusal(400, "日期格式错误: " + first);
        }
        for (String d = f.format(c.getTime()); d.compareTo(last) <= 0; c.add(Calendar.DATE, 1), d = f.format(c.getTime())) days.add(d);
        return days;
    }

    private static String pathId(String call, String prefix) {
        String rest = call.substring(prefix.length());
        return rest.substring(0, rest.indexOf('/'));
    }
}
