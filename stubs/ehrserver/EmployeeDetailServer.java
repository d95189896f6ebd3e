/*
 * Stand-in for the HR server's calls of the employee detail, its edit screens, the job record,
 * the part-time posts and the ID-card save (CallGeneral, BaseSdkApi, PartTimeApi). The company's
 * information form (which groups the detail shows and which fields each holds) is set as the web
 * admin sets it; the values are the employee's own fields in EhrServer's shared store, and the
 * records of a multi-record group ("sub_group") and the part-time posts are kept here. Lists start
 * empty.
 */
package ehrserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static ehrserver.EhrServer.need;
import static ehrserver.EhrServer.ok;
import static ehrserver.EhrServer.str;

public class EmployeeDetailServer implements EhrServer.Part {
    private static final String RECORDS = "/employee/";
    private static final String PART_TIME = "employee/emp_sub_department/employee_new/";

    private final EhrServer server;
    /** company_no -> {"info_group": [...], "detail_group": [...]}: groups of {group_key, group_type, title, fields}. */
    private final Map<String, JsonObject> forms = new HashMap<>();
    /** record id -> record of a sub_group (with "group_key" and "employee_id"), or a part-time post. */
    private final Map<String, JsonObject> records = new java.util.LinkedHashMap<>();
    /** The last body of each call that changes state, by call, for tests. */
    private final Map<String, JsonObject> received = new HashMap<>();

    EmployeeDetailServer(EhrServer server) {
        this.server = server;
    }

    // ============ state for tests ============

    /** The company's information form: a JSON object {"info_group": [...], "detail_group": [...]}. */
    public void putForm(String companyNo, String json) {
        synchronized (server) {
            forms.put(companyNo, JsonParser.parseString(json).getAsJsonObject());
        }
    }

    /** The records of the employee's group (or the part-time posts under "subsidiary_dep"). */
    public List<JsonObject> records(String employeeId, String groupKey) {
        synchronized (server) {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject r : records.values()) {
                if (employeeId.equals(str(r, "employee_id")) && groupKey.equals(str(r, "group_key"))) list.add(r.deepCopy());
            }
            return list;
        }
    }

    /** Keeps a record of the employee's group, its fields under their item keys, as the app's add call does. */
    public void addRecord(String employeeId, String groupKey, JsonObject fields) {
        synchronized (server) {
            JsonObject employee = new JsonObject();
            employee.addProperty("id", employeeId);
            JsonObject r = newRecord(employee, groupKey);
            for (String key : fields.keySet()) r.add(key, fields.get(key));
        }
    }

    /** The last body that the app sent with this call ("PUT /path/"), or null. */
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
            case "GET /v1/app_multi_data/group_list/": {
                JsonObject e = employee(token, query.get("id"));
                JsonObject form = form(e);
                JsonObject data = new JsonObject();
                data.add("info_group", groups(e, form.getAsJsonArray("info_group")));
                JsonObject relief = server.part(LifecycleServer.class).reliefCard(str(e, "id"));
                if (relief != null) data.getAsJsonArray("info_group").add(relief);
                data.add("detail_group", groups(e, form.getAsJsonArray("detail_group")));
                return ok(data);
            }
            case "GET /v1/app_multi_data/detail/": {
                JsonObject e = employee(token, query.get("id"));
                JsonObject group = group(e, query.get("group_key"));
                String recordId = query.get("record_id");
                JsonObject values = recordId == null || recordId.isEmpty() ? ("sub_group".equals(str(group, "group_type")) ? new JsonObject() : e)
                        : record(e, str(group, "group_key"), recordId);
                JsonObject g = new JsonObject();
                g.add("group_key", group.get("group_key"));
                g.add("group_type", group.get("group_type"));
                g.add("title", group.get("title"));
                JsonArray list = new JsonArray();
                for (JsonElement f : group.getAsJsonArray("fields")) list.add(item(f.getAsJsonObject(), values));
                g.add("list", list);
                if ("base_info".equals(str(group, "group_key"))) {
                    // The part-time posts show under the base information, each a row of the subsidiary group.
                    JsonObject sub = new JsonObject();
                    sub.addProperty("group_key", "subsidiary_dep");
                    sub.addProperty("group_type", "add_group");
                    sub.addProperty("title", "兼职部门");
                    JsonArray posts = new JsonArray();
                    for (JsonObject r : records(e.get("id").getAsString(), "subsidiary_dep")) posts.add(partTime(r));
                    sub.add("list", posts);
                    JsonArray both = new JsonArray();
                    both.add(g);
                    both.add(sub);
                    return ok(list("group_list", both));
                }
                JsonArray one = new JsonArray();
                one.add(g);
                return ok(list("group_list", one));
            }
            case "GET /v1/app_multi_data/list/": {
                JsonObject e = employee(token, query.get("id"));
                JsonObject group = group(e, query.get("group_key"));
                JsonArray list = new JsonArray();
                for (JsonObject r : records(e.get("id").getAsString(), str(group, "group_key"))) list.add(recordRow(group, r));
                return ok(list("group_list", list));
            }
            case "PUT /v1/employee/update/":
            case "POST /v1/employee/update/": {
                keep(call, body);
                JsonObject e = employee(token, str(body, "id"));
                if (body.has("emp_name")) need(body, "emp_name", "员工姓名不能为空");
                for (Map.Entry<String, JsonElement> f : body.entrySet()) {
                    if (!f.getKey().equals("id") && !f.getKey().equals("emp_id") && !f.getKey().equals("employee_id")
                            && !f.getKey().equals("company_no")) {
                        server.employees.get(e.get("id").getAsString()).add(f.getKey(), f.getValue());
                    }
                }
                return ok(JsonNull.INSTANCE);
            }
            case "GET /employee/emp_sub_department/detail/": {
                JsonObject e = employee(token, query.get("employee_id"));
                for (JsonObject r : records(e.get("id").getAsString(), "subsidiary_dep")) {
                    if (r.get("id").getAsString().equals(query.get("id")) || str(r, "sub_dep_id").equals(query.get("sub_dep_id"))) {
                        return ok(partTimeBean(r));
                    }
                }
                throw new EhrServer.Refusal(400, "兼职信息不存在");
            }
            case "POST /" + PART_TIME:
            case "PUT /" + PART_TIME: {
                keep(call, body);
                JsonObject e = employee(token, str(body, "employee_id"));
                String dep = need(body, "sub_dep_id", "请选择兼职部门");
                JsonObject d = server.departments.get(dep);
                if (d == null || !str(d, "company_no").equals(str(e, "company_no"))) throw new EhrServer.Refusal(400, "组织不存在或已删除");
                if (dep.equals(str(e, "dep_id"))) throw new EhrServer.Refusal(400, "兼职部门不能与所在部门相同");
                JsonObject r = call.startsWith("PUT") ? record(e, "subsidiary_dep", str(body, "id")) : null;
                for (JsonObject other : records(e.get("id").getAsString(), "subsidiary_dep")) {
                    if (dep.equals(str(other, "sub_dep_id")) && (r == null || !other.get("id").equals(r.get("id")))) {
                        throw new EhrServer.Refusal(400, "已兼职该部门");
                    }
                }
                if (r == null) r = newRecord(e, "subsidiary_dep");
                r.addProperty("sub_dep_id", dep);
                r.add("sub_dep_name", d.get("name"));
                r.add("sub_job_title_id", body.get("sub_job_title_id"));
                return ok(partTimeBean(r));
            }
            case "DELETE /" + PART_TIME: {
                JsonObject e = employee(token, query.get("employee_id"));
                for (JsonObject r : records(e.get("id").getAsString(), "subsidiary_dep")) {
                    if (r.get("sub_dep_id").getAsString().equals(query.get("sub_dep_id"))) {
                        records.remove(r.get("id").getAsString());
                        return ok(JsonNull.INSTANCE);
                    }
                }
                throw new EhrServer.Refusal(400, "兼职信息不存在");
            }
            default:
                break;
        }
        // A record of a multi-record group: /employee/{group_key}/employee/.
        String path = call.substring(call.indexOf(' ') + 1);
        if (path.startsWith(RECORDS) && path.endsWith("/employee/") && path.length() > RECORDS.length() + "/employee/".length()) {
            String groupKey = path.substring(RECORDS.length(), path.length() - "/employee/".length());
            keep(call, body);
            JsonObject e = employee(token, str(body, "employee_id") != null ? str(body, "employee_id") : str(body, "emp_id"));
            JsonObject group = group(e, groupKey);
            JsonObject r;
            switch (call.substring(0, call.indexOf(' '))) {
                case "POST":
                    r = newRecord(e, groupKey);
                    break;
                case "PUT":
                    r = record(e, groupKey, str(body, "id"));
                    break;
                case "DELETE":
                    records.remove(record(e, groupKey, str(body, "id")).get("id").getAsString());
                    return ok(JsonNull.INSTANCE);
                default:
                    return null;
            }
            for (JsonElement f : group.getAsJsonArray("fields")) {
                String key = str(f.getAsJsonObject(), "item_key");
                if (body.has(key)) r.add(key, body.get(key));
            }
            JsonObject data = new JsonObject();
            data.add("id", r.get("id"));
            return ok(data);
        }
        return null;
    }

    // ============ helpers ============

    private void keep(String call, JsonObject body) {
        received.put(call, body.deepCopy());
    }

    private JsonObject employee(String token, String id) {
        String companyNo = str(server.user(token), "company_no");
        JsonObject e = id == null ? null : server.employees.get(id);
        if (e == null || companyNo == null || !companyNo.equals(str(e, "company_no"))) throw new EhrServer.Refusal(400, "员工不存在或已删除");
        return e;
    }

    private JsonObject form(JsonObject employee) {
        JsonObject form = forms.get(str(employee, "company_no"));
        if (form == null) {
            form = new JsonObject();
            form.add("info_group", new JsonArray());
            form.add("detail_group", new JsonArray());
        }
        return form;
    }

    private JsonObject group(JsonObject employee, String groupKey) {
        JsonObject form = form(employee);
        for (String part : new String[]{"info_group", "detail_group"}) {
            for (JsonElement g : form.getAsJsonArray(part)) {
                if (str(g.getAsJsonObject(), "group_key").equals(groupKey)) return g.getAsJsonObject();
            }
        }
        throw new EhrServer.Refusal(400, "信息分组不存在");
    }

    private JsonObject record(JsonObject employee, String groupKey, String id) {
        JsonObject r = id == null ? null : records.get(id);
        if (r == null || !employee.get("id").getAsString().equals(str(r, "employee_id")) || !groupKey.equals(str(r, "group_key"))) {
            throw new EhrServer.Refusal(400, "记录不存在或已删除");
        }
        return r;
    }

    private JsonObject newRecord(JsonObject employee, String groupKey) {
        JsonObject r = new JsonObject();
        r.addProperty("id", String.valueOf(server.nextId()));
        r.add("employee_id", employee.get("id"));
        r.addProperty("group_key", groupKey);
        records.put(r.get("id").getAsString(), r);
        return r;
    }

    /** The groups as the detail shows them: each field with the employee's value, or each record a row. */
    private JsonArray groups(JsonObject employee, JsonArray form) {
        JsonArray groups = new JsonArray();
        for (JsonElement ge : form) {
            JsonObject g = ge.getAsJsonObject();
            JsonObject out = new JsonObject();
            out.add("group_key", g.get("group_key"));
            out.add("group_type", g.get("group_type"));
            out.add("title", g.get("title"));
            for (String key : new String[]{"value", "record_id", "extend"}) if (g.has(key)) out.add(key, g.get(key));
            JsonArray list = new JsonArray();
            if ("sub_group".equals(str(g, "group_type"))) {
                for (JsonObject r : records(employee.get("id").getAsString(), str(g, "group_key"))) {
                    for (JsonElement item : recordRow(g, r).getAsJsonArray("list")) list.add(item);
                }
            } else {
                for (JsonElement f : g.getAsJsonArray("fields")) {
                    JsonObject item = item(f.getAsJsonObject(), employee);
                    if (!item.get("value").getAsString().isEmpty()) list.add(item);
                }
            }
            out.add("list", list);
            groups.add(out);
        }
        return groups;
    }

    /** A field of the form with its value from these fields (an enumerated code by its name); a mobile number dials. */
    private JsonObject item(JsonObject field, JsonObject values) {
        JsonObject item = field.deepCopy();
        String key = str(field, "item_key");
        String value = server.part(EmployeeServer.class).shown(str(values, "company_no"), key, str(values, key));
        item.addProperty("value", value == null ? "" : value);
        item.add("really_value", values.has(key) ? values.get(key) : JsonNull.INSTANCE);
        if (!item.has("is_can_edit")) item.addProperty("is_can_edit", true);
        if ("mobile".equals(key) && value != null && !value.isEmpty()) item.addProperty("action", "tel://" + value);
        return item;
    }

    /** One record of a group as a list row: {record_id, title, list}. */
    private static JsonObject recordRow(JsonObject group, JsonObject record) {
        JsonObject row = new JsonObject();
        row.add("record_id", record.get("id"));
        row.add("title", group.get("title"));
        JsonArray list = new JsonArray();
        for (JsonElement f : group.getAsJsonArray("fields")) {
            String key = str(f.getAsJsonObject(), "item_key");
            if (str(record, key) == null) continue;
            JsonObject item = new JsonObject();
            item.add("title", f.getAsJsonObject().get("title"));
            item.addProperty("value", str(f.getAsJsonObject(), "title") + ": " + str(record, key));
            item.addProperty("color", "333333");
            list.add(item);
        }
        row.add("list", list);
        return row;
    }

    private static JsonObject partTime(JsonObject r) {
        JsonObject item = new JsonObject();
        // The row's item_key is the post's id, which the app hands to the part-time screen.
        item.add("item_key", r.get("id"));
        item.addProperty("title", "兼职部门");
        item.add("value", r.get("sub_dep_name"));
        return item;
    }

    private static JsonObject partTimeBean(JsonObject r) {
        JsonObject bean = new JsonObject();
        for (String key : new String[]{"id", "sub_dep_id", "sub_dep_name", "sub_job_title_id"}) {
            bean.add(key, r.has(key) ? r.get(key) : JsonNull.INSTANCE);
        }
        return bean;
    }

    private static JsonObject list(String key, JsonArray list) {
        JsonObject data = new JsonObject();
        data.add(key, list);
        return data;
    }
}
