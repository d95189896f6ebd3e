/*
 * Stand-in for the HR server's calendar and statistics calls (CallGeneral, BaseSdkApi): the month's
 * events, reminders added, edited, finished and deleted, the overdue ("delayed") items, the daily
 * mottos, the account's permissions, and the staff statistics, which are computed from the employees
 * the server holds (EhrServer's shared store). Events are kept per account; lists start empty and the
 * mottos are put by tests, as the server's editors would. Answers are in the app's envelope.
 */
package ehrserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static ehrserver.EhrServer.need;
import static ehrserver.EhrServer.ok;
import static ehrserver.EhrServer.str;

public class CalendarStatsWebServer implements EhrServer.Part {
    /** Event status: 1 in progress, 2 done. */
    private static final int DONE = 2;
    /** work_status of a departed employee. */
    private static final int LEFT = 4;
    /** The link of a custom event in the delayed list: it opens the event's detail. */
    private static final String EVENT_LINK = "ehr://workdesk/calendar_screen/";

    private final EhrServer server;
    /** id -> event: id, pid (the account's), event, event_dt, status, emp_id, emp_name. */
    private final Map<String, JsonObject> events = new LinkedHashMap<>();
    private final List<String> mottos = new ArrayList<>();
    /** The query of the last statistics search condition asked for (query_format), for tests. */
    private Map<String, String> lastQueryFormat;
    /** Charts served after the staff charts, as the server's editors would add them. */
    private final JsonArray moreCharts = new JsonArray();
    /** Every call that reached this part ("PUT /path/"), in order, for tests. */
    private final List<String> calls = new ArrayList<>();

    CalendarStatsWebServer(EhrServer server) {
        this.server = server;
    }

    // ============ state for tests ============

    /** Keeps a line of the daily motto list. */
    public void addMotto(String content) {
        synchronized (server) {
            mottos.add(content);
        }
    }

    /** The events of the account with this mobile, in the order they were kept. */
    public List<JsonObject> events(String mobile) {
        synchronized (server) {
            String pid = str(server.account(mobile), "pid");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject e : events.values()) if (pid.equals(str(e, "pid"))) list.add(e.deepCopy());
            return list;
        }
    }

    /** Serves one more chart: its bar series (counts over the labels), after the staff charts. */
    public void addBarChart(String description, List<String> labels, int[]... series) {
        JsonObject chart = chart(new ArrayList<>(), description, "dep_name", "bar", "", 0, new LinkedHashMap<>());
        labels.forEach(chart.getAsJsonArray("xAxis")::add);
        JsonArray showData = new JsonArray();
        for (int[] counts : series) {
            JsonObject show = new JsonObject();
            show.addProperty("show_type", "bar");
            show.add("series", new com.google.gson.Gson().toJsonTree(counts));
            showData.add(show);
        }
        chart.add("showdata", showData);
        synchronized (server) {
            moreCharts.add(chart);
        }
    }

    public Map<String, String> lastQueryFormat() {
        synchronized (server) {
            return lastQueryFormat;
        }
    }

    public List<String> calls() {
        synchronized (server) {
            return new ArrayList<>(calls);
        }
    }

    // ============ calls ============

    @Override
    public JsonElement route(String call, Map<String, String> query, JsonObject body, String token) {
        calls.add(call);
        switch (call) {
            case "GET /v1/calendar/info/":
                return ok(month(server.user(token), Integer.parseInt(query.get("year")), Integer.parseInt(query.get("month"))));
            case "POST /v1/event/create/":
                return ok(dateEvent(newEvent(server.user(token), body)));
            case "POST /v1/employee/batch_custom_reminder/": {
                JsonObject account = server.user(token);
                String empId = need(body, "emp_id", "请选择关联员工");
                JsonObject employee = server.employees.get(empId);
                if (employee == null || !str(account, "company_no").equals(str(employee, "company_no"))) {
                    throw new EhrServer.Refusal(400, "员工不存在或已删除");
                }
                JsonObject last = null;
                if (body.has("objects") && body.get("objects").isJsonArray()) {
                    for (JsonElement o : body.getAsJsonArray("objects")) {
                        JsonObject fields = o.getAsJsonObject().deepCopy();
                        fields.addProperty("emp_id", empId);
                        last = newEvent(account, fields);
                    }
                }
                if (last == null) throw new EhrServer.Refusal(400, "未填写提醒内容");
                return ok(dateEvent(last));
            }
            case "POST /v1/event/update/": {
                JsonObject event = event(server.user(token), str(body, "id"));
                event.addProperty("event", need(body, "content", "未填写提醒内容"));
                event.addProperty("event_dt", date(need(body, "event_dt", "未设置提醒时间")));
                if (str(body, "emp_id") != null) linkEmployee(event, str(body, "emp_id"));
                return ok(dateEvent(event));
            }
            case "POST /v1/event/finish/":
                event(server.user(token), str(body, "id")).addProperty("status", DONE);
                return ok(new JsonObject());
            case "POST /v1/event/delete/":
                events.remove(event(server.user(token), str(body, "id")).get("id").getAsString());
                return ok(new JsonObject());
            case "GET /workbench/daily_motto/": {
                server.user(token);
                int limit = query.containsKey("limit") ? Integer.parseInt(query.get("limit")) : 20;
                JsonArray objects = new JsonArray();
                for (String content : mottos) {
                    if (objects.size() >= limit) break;
                    JsonObject o = new JsonObject();
                    o.addProperty("content", content);
                    objects.add(o);
                }
                return ok(page(objects, mottos.size(), 0, limit));
            }
            case "GET /v1/workdesk/notify/":
                return ok(notify(server.user(token), query));
            case "GET /v1/employee/app_v2/statistics_emp_info/":
                return ok(staffInfo(staff(server.user(token), query.get("dep_id"))));
            case "GET /v1/app_workdesk/statistics_emp/": {
                JsonArray charts = charts(staff(server.user(token), query.get("dep_id")), sexes(token));
                charts.addAll(moreCharts);
                return ok(charts);
            }
            case "GET /v1/emp_utils/query_format/":
                return ok(queryFormat(server.user(token), query, sexes(token)));
            default:
                return null;
        }
    }

    // ============ calendar ============

    private JsonObject newEvent(JsonObject account, JsonObject fields) {
        JsonObject event = new JsonObject();
        event.addProperty("id", String.valueOf(server.nextId()));
        event.add("pid", account.get("pid"));
        event.addProperty("event", need(fields, "content", "未填写提醒内容"));
        event.addProperty("event_dt", date(need(fields, "event_dt", "未设置提醒时间")));
        event.addProperty("status", 1);
        if (str(fields, "emp_id") != null && !str(fields, "emp_id").isEmpty()) linkEmployee(event, str(fields, "emp_id"));
        events.put(event.get("id").getAsString(), event);
        return event;
    }

    private void linkEmployee(JsonObject event, String empId) {
        JsonObject employee = server.employees.get(empId);
        if (employee == null) throw new EhrServer.Refusal(400, "员工不存在或已删除");
        event.addProperty("emp_id", empId);
        event.add("emp_name", employee.get("emp_name"));
    }

    /** The account's own event, refused when there is none with this id. */
    private JsonObject event(JsonObject account, String id) {
        JsonObject event = id == null ? null : events.get(id);
        if (event == null || !str(account, "pid").equals(str(event, "pid"))) throw new EhrServer.Refusal(400, "提醒不存在或已删除");
        return event;
    }

    /** A date "yyyy-MM-dd"; refused when the text is not one. */
    private static String date(String text) {
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
            format.setLenient(false);
            return format.format(format.parse(text));
        } catch (java.text.ParseException e) {
            throw new EhrServer.Refusal(400, "提醒时间格式错误");
        }
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }

    /** The month's events by day, as the app's CalendarInfoBean; no holidays are held. */
    private JsonObject month(JsonObject account, int year, int month) {
        String prefix = String.format(Locale.CHINA, "%04d-%02d-", year, month);
        Map<String, JsonArray> days = new java.util.TreeMap<>();
        for (JsonObject e : events.values()) {
            String dt = str(e, "event_dt");
            if (!str(account, "pid").equals(str(e, "pid")) || !dt.startsWith(prefix)) continue;
            JsonArray list = days.get(dt);
            if (list == null) days.put(dt, list = new JsonArray());
            list.add(item(e));
        }
        JsonArray calendar = new JsonArray();
        for (Map.Entry<String, JsonArray> day : days.entrySet()) {
            JsonObject bean = new JsonObject();
            bean.addProperty("date", day.getKey());
            bean.add("list", day.getValue());
            calendar.add(bean);
        }
        JsonObject data = new JsonObject();
        data.add("calendar", calendar);
        data.add("holiday_info", new JsonArray());
        return data;
    }

    /** A custom event (type 1; no event_type, which the app's adapters label 自定义) as a calendar list item. */
    private static JsonObject item(JsonObject e) {
        JsonObject item = new JsonObject();
        item.add("id", e.get("id"));
        item.add("event", e.get("event"));
        item.add("event_dt", e.get("event_dt"));
        item.addProperty("type", 1);
        item.add("status", e.get("status"));
        item.addProperty("url", EVENT_LINK);
        if (e.has("emp_id")) {
            item.add("emp_id", e.get("emp_id"));
            item.add("emp_name", e.get("emp_name"));
        }
        return item;
    }

    private static JsonObject dateEvent(JsonObject e) {
        JsonObject data = new JsonObject();
        data.add("id", e.get("id"));
        data.add("event", e.get("event"));
        data.add("date", e.get("event_dt"));
        data.addProperty("type", 1);
        data.add("status", e.get("status"));
        if (e.has("emp_id")) {
            data.add("emp_id", e.get("emp_id"));
            data.add("emp_name", e.get("emp_name"));
        }
        return data;
    }

    /**
     * The work desk notices: with list_type=delay_list a page (offset, limit) of the account's
     * overdue events (before today and not done), else the counts of the overdue and today's events.
     */
    private JsonObject notify(JsonObject account, Map<String, String> query) {
        String today = today();
        List<JsonObject> delayed = new ArrayList<>();
        JsonArray todays = new JsonArray();
        for (JsonObject e : events.values()) {
            if (!str(account, "pid").equals(str(e, "pid")) || e.get("status").getAsInt() == DONE) continue;
            int order = str(e, "event_dt").compareTo(today);
            if (order < 0) delayed.add(e);
            else if (order == 0) todays.add(notice(e));
        }
        if ("delay_list".equals(query.get("list_type"))) {
            int offset = query.containsKey("offset") ? Integer.parseInt(query.get("offset")) : 0;
            int limit = query.containsKey("limit") ? Integer.parseInt(query.get("limit")) : 20;
            JsonArray objects = new JsonArray();
            for (int i = offset; i < delayed.size() && objects.size() < limit; i++) {
                JsonObject e = delayed.get(i);
                JsonObject o = new JsonObject();
                o.add("id", e.get("id"));
                o.add("event", e.get("event"));
                o.add("event_dt", e.get("event_dt"));
                // no type: the event's own, as the calendar list gives it (no event_type), a reminder the user wrote (自定义)
                o.addProperty("link", EVENT_LINK);
                if (e.has("emp_name")) o.add("emp_name", e.get("emp_name"));
                objects.add(o);
            }
            return page(objects, delayed.size(), offset, limit);
        }
        JsonArray delayedNotices = new JsonArray();
        for (JsonObject e : delayed) delayedNotices.add(notice(e));
        JsonObject data = new JsonObject();
        data.add("delay_list", noticeList(delayedNotices, "已延期事项"));
        data.add("today_list", noticeList(todays, "今日待办"));
        return data;
    }

    private static JsonObject notice(JsonObject e) {
        JsonObject o = new JsonObject();
        o.add("id", e.get("id"));
        o.add("desc", e.get("event"));
        o.add("event_dt", e.get("event_dt"));
        o.add("status", e.get("status"));
        o.addProperty("type", 1);
        o.addProperty("url", EVENT_LINK);
        return o;
    }

    private static JsonObject noticeList(JsonArray data, String desc) {
        JsonObject list = new JsonObject();
        list.addProperty("count", data.size());
        list.addProperty("desc", desc);
        list.addProperty("more_url", "");
        list.add("data", data);
        return list;
    }

    private static JsonObject page(JsonArray objects, int total, int offset, int limit) {
        JsonObject data = new JsonObject();
        data.add("objects", objects);
        data.addProperty("total_count", total);
        data.addProperty("offset", offset);
        data.addProperty("limit", limit);
        data.addProperty("p", limit <= 0 ? 1 : offset / limit + 1);
        data.addProperty("totalpage", limit <= 0 ? 1 : Math.max(1, (total + limit - 1) / limit));
        return data;
    }

    // ============ statistics ============

    /** The company's employees, of the department when one is given. */
    private List<JsonObject> staff(JsonObject account, String depId) {
        String companyNo = str(account, "company_no");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject e : server.employees.values()) {
            if (!companyNo.equals(str(e, "company_no"))) continue;
            if (depId != null && !depId.isEmpty() && !depId.equals(str(e, "dep_id"))) continue;
            list.add(e);
        }
        return list;
    }

    private static boolean left(JsonObject e) {
        return e.has("work_status") && !e.get("work_status").isJsonNull() && e.get("work_status").getAsInt() == LEFT;
    }

    /** The staff overview: in service, hired this month and last month, dates not filled in. */
    private static JsonObject staffInfo(List<JsonObject> staff) {
        java.util.Calendar now = java.util.Calendar.getInstance();
        String thisMonth = new SimpleDateFormat("yyyy-MM", Locale.CHINA).format(now.getTime());
        now.add(java.util.Calendar.MONTH, -1);
        String lastMonth = new SimpleDateFormat("yyyy-MM", Locale.CHINA).format(now.getTime());
        int current = 0, hiredThisMonth = 0, hiredLastMonth = 0, noHireDate = 0, noLeaveDate = 0;
        for (JsonObject e : staff) {
            String hired = str(e, "hire_date");
            if (left(e)) {
                if (str(e, "leave_date") == null || str(e, "leave_date").isEmpty()) noLeaveDate++;
                continue;
            }
            current++;
            if (hired == null || hired.isEmpty()) noHireDate++;
            else if (hired.startsWith(thisMonth)) hiredThisMonth++;
            else if (hired.startsWith(lastMonth)) hiredLastMonth++;
        }
        JsonObject data = new JsonObject();
        data.addProperty("current", current);
        data.addProperty("current_month_count", hiredThisMonth);
        data.addProperty("last_month_count", hiredLastMonth);
        data.addProperty("no_hire_date_count", noHireDate);
        data.addProperty("no_leave_date_count", noLeaveDate);
        data.addProperty("incr_rate", hiredLastMonth == 0 ? "-" : (hiredThisMonth - hiredLastMonth) * 100 / hiredLastMonth + "%");
        data.addProperty("last_update_dt", String.valueOf(System.currentTimeMillis()));
        return data;
    }

    /** The company's sexes, code -> label, from its enumerations (the app keeps an employee's sex as the code). */
    private Map<String, String> sexes(String token) {
        Map<String, String> sexes = new LinkedHashMap<>();
        for (JsonElement sex : server.part(EmployeeServer.class).enums(str(server.user(token), "company_no")).getAsJsonArray("sex")) {
            sexes.put(str(sex.getAsJsonObject(), "type"), str(sex.getAsJsonObject(), "name"));
        }
        return sexes;
    }

    /** The charts of the staff in service: sex (pie, by the labels), department (bar), job title top 9 (bar). */
    private static JsonArray charts(List<JsonObject> staff, Map<String, String> sexes) {
        JsonArray charts = new JsonArray();
        charts.add(chart(staff, "性别统计", "sex", "pie", "未填写", 0, sexes));
        charts.add(chart(staff, "部门人数统计", "dep_name", "bar", "未分配部门", 0, new LinkedHashMap<>()));
        charts.add(chart(staff, "岗位人数top9统计", "job_title_name", "bar", "未填写", 9, new LinkedHashMap<>()));
        return charts;
    }

    /**
     * The workbench's statistics card (personnel_statistics): each chart of the company's staff that counts
     * anyone, as its title, its index among the charts the app loads (statistics_emp) and its type.
     */
    JsonArray cardItems(String token) {
        JsonArray charts = charts(staff(server.user(token), null), sexes(token)), items = new JsonArray();
        for (int i = 0; i < charts.size(); i++) {
            JsonObject chart = charts.get(i).getAsJsonObject();
            if (chart.getAsJsonArray("xAxis").size() == 0) continue;
            JsonObject item = new JsonObject();
            item.add("title", chart.get("description"));
            item.addProperty("index", String.valueOf(i));
            item.add("type", chart.get("show_type"));
            items.add(item);
        }
        return items;
    }

    /** One chart: the in-service staff counted by the field's value or its label (the most first when limited). */
    private static JsonObject chart(List<JsonObject> staff, String description, String key, String type, String none, int top,
                                    Map<String, String> labels) {
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (JsonObject e : staff) {
            if (left(e)) continue;
            String value = labels.getOrDefault(str(e, key), str(e, key));
            if (value == null || value.isEmpty()) value = none;
            counts.put(value, counts.containsKey(value) ? counts.get(value) + 1 : 1);
        }
        List<Map.Entry<String, Integer>> entries = new ArrayList<>(counts.entrySet());
        if (top > 0) {
            entries.sort((a, b) -> b.getValue() - a.getValue());
            if (entries.size() > top) entries = entries.subList(0, top);
        }
        JsonArray xAxis = new JsonArray(), series = new JsonArray(), rows = new JsonArray();
        for (Map.Entry<String, Integer> entry : entries) {
            xAxis.add(entry.getKey());
            series.add(entry.getValue());
            JsonObject row = new JsonObject();
            row.addProperty("name", entry.getKey());
            row.addProperty("count", String.valueOf(entry.getValue()));
            rows.add(row);
        }
        JsonObject show = new JsonObject();
        show.addProperty("show_type", type);
        show.addProperty("name", description);
        show.add("series", series);
        JsonArray showData = new JsonArray();
        showData.add(show);
        JsonObject table = new JsonObject();
        JsonArray titles = new JsonArray(), keys = new JsonArray();
        titles.add("名称");
        titles.add("人数");
        keys.add("name");
        keys.add("count");
        table.add("show_up_titles", titles);
        table.add("show_value_keys", keys);
        table.add("show_value_data", rows);
        JsonObject chart = new JsonObject();
        chart.addProperty("description", description);
        chart.addProperty("search_key", key);
        chart.addProperty("show_type", type);
        chart.addProperty("left_unit", "人");
        chart.addProperty("right_unit", "");
        chart.add("xAxis", xAxis);
        chart.add("showdata", showData);
        chart.add("table", table);
        return chart;
    }

    /**
     * The employee search conditions behind one value of a chart (chart_name = the chart's search
     * key, chart_serie_name = the value), in the keys of the advanced search: the staff in service (work
     * status 6: on probation, regular and leaving, as the charts count them) of the department, with that
     * sex (its code), department or job title.
     */
    private JsonObject queryFormat(JsonObject account, Map<String, String> query, Map<String, String> sexes) {
        lastQueryFormat = new java.util.HashMap<>(query);
        String key = query.get("chart_name"), value = query.get("chart_serie_name");
        if (key == null || key.isEmpty() || value == null || value.isEmpty()) throw new EhrServer.Refusal(400, "缺少统计项");
        JsonObject data = new JsonObject();
        data.addProperty("work_status", 6);
        if (query.get("dep_id") != null && !query.get("dep_id").isEmpty()) data.addProperty("dep_id", query.get("dep_id"));
        switch (key) {
            case "sex":
                for (Map.Entry<String, String> sex : sexes.entrySet()) if (sex.getValue().equals(value)) value = sex.getKey();
                data.addProperty("sex", value);
                break;
            case "dep_name":
            case "job_title_name": {
                String idKey = key.equals("dep_name") ? "dep_id" : "job_title_id";
                for (JsonObject e : staff(account, null)) {
                    if (value.equals(str(e, key)) && str(e, idKey) != null) {
                        data.addProperty(idKey, str(e, idKey));
                        break;
                    }
                }
                if (!data.has(idKey)) throw new EhrServer.Refusal(400, "统计项不存在: " + value);
                break;
            }
            default:
                throw new EhrServer.Refusal(400, "统计项不存在: " + key);
        }
        return data;
    }
}
