/*
 * Stand-in for the HR server's employee-lifecycle calls (part of EhrServer): pending entrants and
 * their entry or giving up, probation to regular and departures (lists by work status, formal-date
 * change, cancelled leave, contract tasks, status history), employee documents (attachment types,
 * attachments, upload tokens), self-service forms and WeChat binding, and
 * archives. It keeps what the app sends and answers from that state; employees live in EhrServer's
 * shared store under the app's field names (emp_name, dep_id, dep_name, job_title_name, hire_date,
 * formal_dt, leave_date, work_status: 1 probation, 2 regular, 3 leaving, 4 left).
 */
package ehrserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static ehrserver.EhrServer.need;
import static ehrserver.EhrServer.ok;
import static ehrserver.EhrServer.str;

public class LifecycleServer implements EhrServer.Part {
    /** Status of a pending entrant: waiting, entered, given up. */
    static final int WAITING = 1, ENTERED = 2, GIVEN_UP = 3;
    /** The reasons for giving up an entry, by the id the app sends (1-based). */
    private static final String[] GIVE_UP_REASONS = {"", "个人原因", "接受其他Offer", "工作不感兴趣", "原单位留任", "薪资不满意", "工作地点不满意", "其它"};

    private final EhrServer server;
    private final Map<String, JsonObject> entrants = new LinkedHashMap<>();     // id -> pending entrant
    private final List<JsonObject> history = new ArrayList<>();                // status events, newest last
    private final Map<String, JsonArray> attachmentTypes = new HashMap<>();    // company_no -> groups of types
    private final Map<String, JsonObject> attachments = new LinkedHashMap<>(); // id -> attachment
    private final Map<String, String> uploadTokens = new HashMap<>();          // upload token -> key
    private final Map<String, JsonObject> files = new LinkedHashMap<>();      // key -> uploaded file (filename, size, data)
    private final Map<String, JsonObject> selfService = new LinkedHashMap<>(); // employee id -> submitted form
    private final Map<String, Boolean> wechatBound = new HashMap<>();          // employee id -> bound
    private final List<JsonObject> wechatBindings = new ArrayList<>();         // binding events, oldest first
    private final List<JsonObject> archiveForms = new ArrayList<>();
    private final Map<String, JsonObject> reliefTasks = new LinkedHashMap<>();  // id -> contract relief task (status 1 pending, 2 cancelled)
    private final Map<String, int[]> notifyDays = new HashMap<>();             // company_no -> days of each NOTIFY entry
    static final String[] NOTIFY = {"formal", "leave", "hire", "contract_expired", "birth", "anniversary", "retirement", "intern_expiring"};

    LifecycleServer(EhrServer server) {
        this.server = server;
    }

    // ============ state for tests (what reaches the server from outside the app) ============

    /** A pending entrant of the company, as an offer accepted elsewhere leaves one; returns its id. */
    public String addEntrant(String companyNo, JsonObject fields) {
        synchronized (server) {
            JsonObject entrant = fields.deepCopy();
            entrant.addProperty("id", String.valueOf(server.nextId()));
            entrant.addProperty("company_no", companyNo);
            entrant.addProperty("status", WAITING);
            entrant.addProperty("add_dt", now());
            entrants.put(entrant.get("id").getAsString(), entrant);
            return entrant.get("id").getAsString();
        }
    }

    public JsonObject entrant(String id) {
        synchronized (server) {
            JsonObject entrant = entrants.get(id);
            return entrant == null ? null : entrant.deepCopy();
        }
    }

    /** An attachment type of the company's archive settings, in the group (parent) named. */
    public void addAttachmentType(String companyNo, String groupType, String groupName, String type, String name, int max, boolean important) {
        synchronized (server) {
            JsonArray groups = attachmentTypes.computeIfAbsent(companyNo, k -> new JsonArray());
            JsonObject group = null;
            for (JsonElement g : groups) if (groupType.equals(str(g.getAsJsonObject(), "type"))) group = g.getAsJsonObject();
            if (group == null) {
                group = new JsonObject();
                group.addProperty("type", groupType);
                group.addProperty("name", groupName);
                group.add("list", new JsonArray());
                groups.add(group);
            }
            JsonObject item = new JsonObject();
            item.addProperty("type", type);
            item.addProperty("name", name);
            item.addProperty("max", String.valueOf(max));
            item.addProperty("view", "1");
            item.addProperty("is_show", 1);
            item.addProperty("is_important", important ? 1 : 0);
            group.getAsJsonArray("list").add(item);
        }
    }

    /** An employee's self-service form, as the employee submits it on WeChat. */
    public void submitSelfService(String employeeId, String formType) {
        synchronized (server) {
            JsonObject form = new JsonObject();
            form.addProperty("form_type", formType);
            form.addProperty("submit_dt", System.currentTimeMillis());
            selfService.put(employeeId, form);
        }
    }

    /** The employee binds WeChat (in the WeChat client). */
    public void bindWechat(String employeeId) {
        synchronized (server) {
            wechatBound.put(employeeId, true);
            JsonObject employee = server.employees.get(employeeId);
            JsonObject event = new JsonObject();
            event.addProperty("emp_id", employeeId);
            event.add("emp_name", employee.get("emp_name"));
            event.add("company_no", employee.get("company_no"));
            event.addProperty("is_bound", true);
            event.addProperty("add_dt", String.valueOf(System.currentTimeMillis()));
            wechatBindings.add(event);
        }
    }

    /** An employee's archive form, submitted for approval (status 1 pending, 2 approved, 3 refused). */
    public void submitArchiveForm(String employeeId, int status, String updatedBy) {
        synchronized (server) {
            JsonObject form = new JsonObject();
            form.addProperty("employee_id", employeeId);
            form.addProperty("status", status);
            form.addProperty("submit_dt", System.currentTimeMillis());
            form.addProperty("update_dt", System.currentTimeMillis());
            form.addProperty("update_by_name", updatedBy);
            archiveForms.add(form);
        }
    }

    /** The employee becomes regular on the date, as the probation page does; kept in the history. */
    public void makeRegular(String employeeId, String date) {
        synchronized (server) {
            JsonObject employee = server.employees.get(employeeId);
            employee.addProperty("work_status", 2);
            employee.addProperty("formal_dt", date);
            record(employee, "formal", "转正日期: " + date);
        }
    }

    /**
     * A contract relief task of the employee, as the departure pages (H5, which the app opens and
     * whose requests it passes on) make one when the contract is to end on the date; returns its id.
     */
    public String addReliefTask(String employeeId, String relieveDate) {
        synchronized (server) {
            JsonObject employee = server.employees.get(employeeId);
            JsonObject task = new JsonObject();
            task.addProperty("id", String.valueOf(server.nextId()));
            task.add("employee_id", employee.get("id"));
            task.add("company_no", employee.get("company_no"));
            task.addProperty("relieve_date", relieveDate);
            task.addProperty("status", 1);
            reliefTasks.put(task.get("id").getAsString(), task);
            return task.get("id").getAsString();
        }
    }

    public JsonObject reliefTask(String id) {
        synchronized (server) {
            JsonObject task = reliefTasks.get(id);
            return task == null ? null : task.deepCopy();
        }
    }

    /** The card of the employee's pending contract relief task, as the detail's card groups show it, or null. */
    JsonObject reliefCard(String employeeId) {
        for (JsonObject task : reliefTasks.values()) {
            if (!employeeId.equals(str(task, "employee_id")) || task.get("status").getAsInt() != 1) continue;
            JsonObject card = new JsonObject();
            card.addProperty("group_key", "employee_contract_relieve");
            card.addProperty("group_type", "card_info");
            card.addProperty("title", "合同解除");
            card.addProperty("value", "合同将于" + str(task, "relieve_date") + "解除");
            card.add("record_id", task.get("id"));
            card.addProperty("extend", "");
            card.add("list", new JsonArray());
            return card;
        }
        return null;
    }

    /** The file uploaded under the key (filename, content_type, size, data in Base64), or null. */
    public JsonObject file(String key) {
        synchronized (server) {
            JsonObject file = files.get(key);
            return file == null ? null : file.deepCopy();
        }
    }

    public List<JsonObject> attachments() {
        synchronized (server) {
            return new ArrayList<>(attachments.values());
        }
    }

    // ============ calls ============

    @Override
    public JsonElement route(String call, Map<String, String> query, JsonObject body, String token) {
        if ("POST /".equals(call) && body.has("token")) return ok(upload(body));
        if (!isOurs(call)) return null;
        JsonObject account = server.user(token);
        String company = str(account, "company_no");
        if (call.startsWith("GET /v1/emp_history/info/")) {
            String id = call.substring("GET /v1/emp_history/info/".length(), call.length() - 1);
            JsonArray list = new JsonArray();
            for (JsonObject event : history) if (id.equals(str(event, "employee_id"))) list.add(event.deepCopy());
            return ok(list);
        }
        switch (call) {
            // ---- onboarding ----
            case "GET /employee/intent_employee_list/app_intention_list/":
                return ok(page(entrantsOf(company, WAITING, query.get("keyword")), query));
            case "GET /employee/intent_employee_list/app_recently_list/":
                return ok(page(entrantsOf(company, ENTERED, query.get("keyword")), query));
            case "GET /employee/intent_employee_list/app_give_up_list/":
                return ok(page(entrantsOf(company, GIVEN_UP, null), query));
            case "POST /employee/intent_employee/create/": {
                JsonObject fields = body.deepCopy();
                need(fields, "emp_name", "请输入姓名");
                JsonObject data = new JsonObject();
                data.addProperty("id", addEntrant(company, fields));
                return ok(data);
            }
            case "GET /employee/app_intent/detail/":
                return ok(entrantDetail(entrantOf(company, query.get("id"))));
            case "POST /employee/intent_employee/give_up/": {
                String reason = need(body, "give_up_reason", "请选择放弃理由");
                for (String id : ids(body)) {
                    JsonObject entrant = entrantOf(company, id);
                    if (entrant.get("status").getAsInt() != WAITING) throw new EhrServer.Refusal(400, "该员工已不是待入职状态");
                    entrant.addProperty("status", GIVEN_UP);
                    entrant.addProperty("give_up_reason", reason);
                    int index = reason.matches("[1-7]") ? Integer.parseInt(reason) : 7;
                    entrant.addProperty("give_up_reason_text", GIVE_UP_REASONS[index]);
                    entrant.addProperty("remark", str(body, "remark"));
                }
                return done("已放弃入职");
            }
            case "POST /employee/intent_employee/delete/":
                for (String id : ids(body)) {
                    entrantOf(company, id);
                    entrants.remove(id);
                }
                return done("删除成功");
            case "POST /employee/employee/confirm_entry/":
                return ok(confirmEntry(company, body));
            case "GET /v1/workdesk/work_notify_config/": {
                return ok(notifyConfig(company));
            }
            // ---- probation, departures ----
            case "GET /v1/employee/search/": {
                String type = query.get("type");
                if (!"1".equals(type) && !"3".equals(type) && !"4".equals(type)) return null;
                List<JsonObject> list = new ArrayList<>();
                for (JsonObject e : server.employees.values()) {
                    if (company.equals(str(e, "company_no")) && type.equals(str(e, "work_status")) && matches(e, query.get("keyword"))) {
                        JsonObject row = e.deepCopy(); // the reason given, as the leavers' rows read it
                        row.addProperty("leave_reason_text", e.has("leave_reason") ? str(e, "leave_reason") : "");
                        list.add(row);
                    }
                }
                return ok(page(list, query));
            }
            case "GET /v1/app_multi_data/formal_history/": {
                JsonArray list = new JsonArray();
                for (int i = history.size() - 1; i >= 0; i--) {
                    JsonObject event = history.get(i);
                    if (company.equals(str(event, "company_no")) && "formal".equals(str(event, "kind"))) list.add(event.deepCopy());
                }
                JsonObject data = new JsonObject();
                data.add("objects", list);
                return ok(data);
            }
            case "POST /v1/employee/change_formal_dt/": {
                JsonObject employee = employeeOf(company, need(body, "emp_id", "缺少员工"));
                String date = need(body, "formal_dt", "请选择转正日期");
                if (!"1".equals(str(employee, "work_status"))) throw new EhrServer.Refusal(400, "该员工不在试用期");
                employee.addProperty("formal_dt", date);
                record(employee, "formal_dt", "转正日期改为 " + date);
                return done("修改成功");
            }
            case "POST /v1/employee/cancel_leave/": {
                JsonObject employee = employeeOf(company, need(body, "emp_id", "缺少员工"));
                if (!"3".equals(str(employee, "work_status"))) throw new EhrServer.Refusal(400, "该员工不是待离职状态");
                String status = need(body, "ctype", "请选择员工状态");
                if (!"1".equals(status) && !"2".equals(status)) throw new EhrServer.Refusal(400, "员工状态错误");
                employee.addProperty("work_status", Integer.parseInt(status));
                employee.remove("leave_date");
                record(employee, "leave_cancel", "取消离职");
                return done("已取消离职");
            }
            case "POST /v1/contract/cancel_task/": {
                JsonObject task = reliefTasks.get(need(body, "id", "缺少合同任务"));
                if (task == null || !company.equals(str(task, "company_no"))) throw new EhrServer.Refusal(400, "合同任务不存在");
                if (task.get("status").getAsInt() != 1) throw new EhrServer.Refusal(400, "合同任务已撤销");
                task.addProperty("status", 2);
                return done("已取消");
            }
            // ---- documents ----
            case "GET /v1/employee/attachment/type/": {
                employeeOf(company, query.get("id"));
                JsonArray groups = attachmentTypes.getOrDefault(company, new JsonArray()).deepCopy();
                int important = 0, importantDone = 0;
                for (JsonElement g : groups) {
                    for (JsonElement t : g.getAsJsonObject().getAsJsonArray("list")) {
                        JsonObject type = t.getAsJsonObject();
                        int count = attachmentsOf(query.get("id"), str(type, "type")).size();
                        type.addProperty("count", String.valueOf(count));
                        if (type.get("is_important").getAsInt() == 1) {
                            important++;
                            if (count > 0) importantDone++;
                        }
                    }
                }
                JsonObject data = new JsonObject();
                data.add("attachment_type", groups);
                data.addProperty("total_count", String.valueOf(attachmentsOf(query.get("id"), null).size()));
                data.addProperty("important_done_rate", (important == 0 ? 100 : importantDone * 100 / important) + "%");
                return ok(data);
            }
            case "GET /v1/employee/attachment/": {
                employeeOf(company, query.get("id"));
                JsonArray list = new JsonArray();
                for (JsonObject a : attachmentsOf(query.get("id"), query.get("type"))) list.add(a.deepCopy());
                return ok(list);
            }
            case "GET /v1/employee/attachment/files/": {
                employeeOf(company, query.get("id"));
                JsonArray list = new JsonArray(), undo = new JsonArray();
                for (JsonObject a : attachmentsOf(query.get("id"), null)) list.add(a.deepCopy());
                for (JsonElement g : attachmentTypes.getOrDefault(company, new JsonArray())) {
                    for (JsonElement t : g.getAsJsonObject().getAsJsonArray("list")) {
                        JsonObject type = t.getAsJsonObject();
                        if (type.get("is_important").getAsInt() == 1 && attachmentsOf(query.get("id"), str(type, "type")).isEmpty()) {
                            undo.add(type.get("name"));
                        }
                    }
                }
                JsonObject data = new JsonObject();
                data.add("list", list);
                data.add("important_undo", undo);
                return ok(data);
            }
            case "POST /v1/upload/get_token/": {
                String name = need(body, "file_name", "缺少文件名");
                String key = "upload/" + server.nextId() + "/" + name;
                String uploadToken = "ut" + server.nextId() + Long.toHexString(System.nanoTime());
                uploadTokens.put(uploadToken, key);
                JsonObject data = new JsonObject();
                data.addProperty("key", key);
                data.addProperty("upload_token", uploadToken);
                data.addProperty("url", "/files/" + key);
                return ok(data);
            }
            case "POST /v1/employee/attachment/":
                return ok(addAttachments(company, account, body));
            case "POST /v1/employee/attachment/delete/": {
                // The app names the attachment by its file key.
                String key = need(body, "key", "缺少附件");
                JsonObject attachment = null;
                for (JsonObject a : attachments.values()) if (key.equals(str(a, "key"))) attachment = a;
                if (attachment == null) throw new EhrServer.Refusal(400, "附件不存在");
                employeeOf(company, str(attachment, "employee_id"));
                attachments.remove(str(attachment, "id"));
                return ok(JsonNull.INSTANCE);
            }
            // ---- self-service and WeChat ----
            case "GET /v1/self_service/emp_table/": {
                List<JsonObject> list = new ArrayList<>();
                for (JsonObject e : server.employees.values()) {
                    JsonObject form = selfService.get(str(e, "id"));
                    if (!company.equals(str(e, "company_no")) || form == null || !str(form, "form_type").equals(query.get("form_type"))) continue;
                    JsonObject row = e.deepCopy();
                    row.addProperty("is_submit", true);
                    row.add("submit_dt", form.get("submit_dt"));
                    list.add(row);
                }
                return ok(page(list, query));
            }
            case "GET /employee/app_intent/intention_emp_table/":
                return ok(page(entrantsOf(company, WAITING, null), query));
            case "POST /v1/self_service/cancel_invitation/": {
                String id = need(body, "emp_id", "缺少员工");
                employeeOf(company, id);
                selfService.remove(id);
                return done("已取消邀请");
            }
            case "GET /employee/employee_wechat/employee_list/": {
                boolean bound = "1".equals(query.get("is_bound"));
                List<JsonObject> list = new ArrayList<>();
                for (JsonObject e : server.employees.values()) {
                    if (company.equals(str(e, "company_no")) && inService(e) && wechatBound.getOrDefault(str(e, "id"), false) == bound) list.add(e);
                }
                return ok(page(list, query));
            }
            case "GET /employee/employee_wechat/stat_info/": {
                int bound = 0;
                for (JsonObject e : server.employees.values()) {
                    if (company.equals(str(e, "company_no")) && inService(e) && wechatBound.getOrDefault(str(e, "id"), false)) bound++;
                }
                JsonObject data = new JsonObject();
                data.addProperty("wechat_emp_count", bound);
                return ok(data);
            }
            case "GET /v1/emp_wechat/get_wechat_binding_activity/": {
                List<JsonObject> list = new ArrayList<>();
                for (int i = wechatBindings.size() - 1; i >= 0; i--) {
                    if (company.equals(str(wechatBindings.get(i), "company_no"))) list.add(wechatBindings.get(i));
                }
                return ok(page(list, query));
            }
            // ---- archives ----
            case "GET /v1/archive/employee/app/":
            case "GET /v1/archive/attachment/app/": {
                boolean employed = !"0".equals(query.get("is_employed"));
                boolean materials = call.contains("/attachment/");
                List<JsonObject> list = new ArrayList<>();
                for (JsonObject e : server.employees.values()) {
                    if (!company.equals(str(e, "company_no")) || inService(e) != employed || !matches(e, query.get("emp_name"))) continue;
                    if (materials ? missingMaterials(company, e) : missingInfo(e)) list.add(e);
                }
                return ok(page(list, query));
            }
            case "GET /v1/archive_app/form_list/": {
                List<JsonObject> list = new ArrayList<>();
                for (JsonObject form : archiveForms) {
                    JsonObject e = server.employees.get(str(form, "employee_id"));
                    if (e == null || !company.equals(str(e, "company_no")) || !str(form, "status").equals(query.get("status"))) continue;
                    JsonObject row = form.deepCopy();
                    for (String key : new String[]{"emp_name", "dep_name", "job_title_name"}) row.addProperty(key, str(e, key) == null ? "" : str(e, key));
                    list.add(row);
                }
                return ok(page(list, query));
            }
            default:
                return null;
        }
    }

    /** The calls of this part, so that a call without a session is refused only when it is ours. */
    private static boolean isOurs(String call) {
        return call.contains("/intent_employee") || call.contains("/app_intent/") || call.contains("/confirm_entry/")
                || call.contains("/work_notify_config/") || call.startsWith("GET /v1/employee/search/")
                || call.contains("/formal_history/") || call.contains("/change_formal_dt/") || call.contains("/cancel_leave/")
                || call.contains("/contract/cancel_task/") || call.contains("/emp_history/info/")
                || call.contains("/v1/employee/attachment/") || call.contains("/v1/upload/get_token/")
                || call.contains("/self_service/emp_table/") || call.contains("/self_service/cancel_invitation/")
                || call.contains("/employee_wechat/") || call.contains("/emp_wechat/") || call.contains("/v1/archive/") || call.contains("/archive_app/form_list/");
    }

    /** The entrant with its fields in the groups the detail screen shows. */
    private static JsonObject entrantDetail(JsonObject entrant) {
        JsonObject detail = entrant.deepCopy();
        String[][] fields = {{"emp_name", "姓名"}, {"mobile", "手机号"}, {"dep_name", "部门"}, {"job_title_name", "职位"}, {"hire_date", "预计入职日期"}};
        JsonArray items = new JsonArray();
        for (String[] field : fields) {
            JsonObject item = new JsonObject();
            item.addProperty("item_key", field[0]);
            item.addProperty("title", field[1]);
            item.addProperty("value", str(entrant, field[0]) == null ? "" : str(entrant, field[0]));
            item.addProperty("color", "#333333");
            items.add(item);
        }
        JsonObject group = new JsonObject();
        group.addProperty("group_key", "base_info");
        group.addProperty("title", "基本信息");
        group.add("list", items);
        JsonArray groups = new JsonArray();
        groups.add(group);
        detail.add("group", groups);
        return detail;
    }

    private JsonObject confirmEntry(String company, JsonObject body) {
        JsonObject entrant = entrantOf(company, need(body, "intention_employee_id", "缺少待入职员工"));
        if (entrant.get("status").getAsInt() != WAITING) throw new EhrServer.Refusal(400, "该员工已不是待入职状态");
        need(body, "emp_name", "请输入姓名");
        need(body, "hire_date", "请选择入职日期");
        JsonObject fields = new JsonObject();
        for (Map.Entry<String, JsonElement> e : body.entrySet()) {
            if (!e.getValue().isJsonNull() && !"intention_employee_id".equals(e.getKey())) fields.add(e.getKey(), e.getValue());
        }
        JsonObject employee = server.addEmployee(company, fields);
        entrant.addProperty("status", ENTERED);
        entrant.add("employee_id", employee.get("id"));
        record(server.employees.get(employee.get("id").getAsString()), "entry", "入职");
        JsonObject data = new JsonObject();
        data.addProperty("success", true);
        data.addProperty("msg", "入职成功");
        data.add("employee_id", employee.get("id"));
        return data;
    }

    /**
     * The file store's upload (the app posts it to the upload host, which the base-host setting points
     * here): a multipart form of the key, the upload token that get_token gave for it, and the file.
     */
    private JsonObject upload(JsonObject body) {
        String key = uploadTokens.get(str(body, "token"));
        if (key == null) throw new EhrServer.Refusal(401, "上传凭证无效");
        if (!key.equals(str(body, "key"))) throw new EhrServer.Refusal(400, "文件名与上传凭证不符");
        if (!body.has("file") || !body.get("file").isJsonObject()) throw new EhrServer.Refusal(400, "缺少文件");
        JsonObject file = body.getAsJsonObject("file");
        uploadTokens.remove(str(body, "token"));
        files.put(key, file.deepCopy());
        JsonObject data = new JsonObject();
        data.addProperty("key", key);
        data.addProperty("filename", str(file, "filename"));
        data.addProperty("filesize", str(file, "size"));
        data.addProperty("mimeType", str(file, "content_type"));
        data.addProperty("url", server.url() + "files/" + key);
        return data;
    }

    private JsonArray addAttachments(String company, JsonObject account, JsonObject body) {
        JsonObject employee = employeeOf(company, need(body, "id", "缺少员工"));
        String type = need(body, "type", "缺少附件类型");
        if (!body.has("attachment") || !body.get("attachment").isJsonArray() || body.getAsJsonArray("attachment").size() == 0) {
            throw new EhrServer.Refusal(400, "请选择附件");
        }
        JsonArray added = new JsonArray();
        for (JsonElement item : body.getAsJsonArray("attachment")) {
            JsonObject a = item.getAsJsonObject();
            String key = need(a, "key", "缺少文件");
            JsonObject attachment = new JsonObject();
            attachment.addProperty("id", String.valueOf(server.nextId()));
            attachment.add("employee_id", employee.get("id"));
            attachment.addProperty("type", type);
            attachment.addProperty("type_id", Integer.parseInt(type.replaceAll("\\D", "0")));
            attachment.addProperty("parent_type", parentTypeOf(company, type));
            attachment.addProperty("key", key);
            attachment.addProperty("filename", str(a, "filename"));
            attachment.addProperty("file_size", str(a, "file_size"));
            attachment.addProperty("sort", str(a, "sort"));
            attachment.addProperty("url", server.url() + "files/" + key);
            attachment.addProperty("add_dt", now());
            attachment.add("add_name", account.get("nickname"));
            attachments.put(attachment.get("id").getAsString(), attachment);
            added.add(attachment.deepCopy());
        }
        return added;
    }

    // ============ helpers ============

    private List<JsonObject> entrantsOf(String company, int status, String keyword) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject e : entrants.values()) {
            if (company.equals(str(e, "company_no")) && e.get("status").getAsInt() == status && matches(e, keyword)) list.add(e);
        }
        return list;
    }

    private JsonObject entrantOf(String company, String id) {
        JsonObject entrant = id == null ? null : entrants.get(id);
        if (entrant == null || !company.equals(str(entrant, "company_no"))) throw new EhrServer.Refusal(12006, "该待入职员工不存在");
        return entrant;
    }

    private JsonObject employeeOf(String company, String id) {
        JsonObject employee = id == null ? null : server.employees.get(id);
        if (employee == null || !company.equals(str(employee, "company_no"))) throw new EhrServer.Refusal(12002, "该员工不存在");
        return employee;
    }

    private List<JsonObject> attachmentsOf(String employeeId, String type) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject a : attachments.values()) {
            if (str(a, "employee_id").equals(employeeId) && (type == null || type.isEmpty() || type.equals(str(a, "type")))) list.add(a);
        }
        return list;
    }

    private int parentTypeOf(String company, String type) {
        for (JsonElement g : attachmentTypes.getOrDefault(company, new JsonArray())) {
            for (JsonElement t : g.getAsJsonObject().getAsJsonArray("list")) {
                if (type.equals(str(t.getAsJsonObject(), "type"))) {
                    String parent = str(g.getAsJsonObject(), "type");
                    return parent.matches("\\d+") ? Integer.parseInt(parent) : 0;
                }
            }
        }
        throw new EhrServer.Refusal(400, "附件类型不存在");
    }

    private boolean missingMaterials(String company, JsonObject employee) {
        for (JsonElement g : attachmentTypes.getOrDefault(company, new JsonArray())) {
            for (JsonElement t : g.getAsJsonObject().getAsJsonArray("list")) {
                JsonObject type = t.getAsJsonObject();
                if (type.get("is_important").getAsInt() == 1 && attachmentsOf(str(employee, "id"), str(type, "type")).isEmpty()) return true;
            }
        }
        return false;
    }

    private static boolean missingInfo(JsonObject employee) {
        for (String key : new String[]{"mobile", "dep_name", "job_title_name", "hire_date"}) {
            if (str(employee, key) == null || str(employee, key).isEmpty()) return true;
        }
        return false;
    }

    private static boolean inService(JsonObject employee) {
        return !"4".equals(str(employee, "work_status"));
    }

    private static boolean matches(JsonObject o, String keyword) {
        return keyword == null || keyword.isEmpty() || (str(o, "emp_name") != null && str(o, "emp_name").contains(keyword));
    }

    private void record(JsonObject employee, String kind, String content) {
        JsonObject event = new JsonObject();
        event.addProperty("kind", kind);
        event.add("employee_id", employee.get("id"));
        event.add("company_no", employee.get("company_no"));
        for (String key : new String[]{"emp_name", "dep_name", "job_title_name", "head_img_url"}) {
            event.addProperty(key, str(employee, key) == null ? "" : str(employee, key));
        }
        event.addProperty("content", content);
        event.addProperty("add_dt", now());
        history.add(event);
        // the HR feed tells of it too
        server.part(HrServer.class).addHistory(str(employee, "company_no"), str(employee, "dep_id") == null ? "" : str(employee, "dep_id"),
                str(event, "emp_name") + " " + content, "");
    }

    private static List<String> ids(JsonObject body) {
        List<String> ids = new ArrayList<>();
        if (body.has("ids") && body.get("ids").isJsonArray()) for (JsonElement e : body.getAsJsonArray("ids")) ids.add(e.getAsString());
        if (ids.isEmpty()) throw new EhrServer.Refusal(400, "请选择员工");
        return ids;
    }

    private static JsonObject page(List<JsonObject> all, Map<String, String> query) {
        int limit = query.containsKey("limit") && query.get("limit").matches("\\d+") ? Math.max(1, Integer.parseInt(query.get("limit"))) : 20;
        int p = query.containsKey("p") && query.get("p").matches("\\d+") ? Math.max(1, Integer.parseInt(query.get("p"))) : 1;
        JsonArray objects = new JsonArray();
        for (int i = (p - 1) * limit; i < Math.min(all.size(), p * limit); i++) objects.add(all.get(i).deepCopy());
        JsonObject data = new JsonObject();
        data.add("objects", objects);
        data.addProperty("total_count", all.size());
        data.addProperty("totalpage", (all.size() + limit - 1) / limit);
        data.addProperty("p", p);
        data.addProperty("limit", limit);
        return data;
    }

    private static JsonObject done(String message) {
        JsonObject data = new JsonObject();
        data.addProperty("success", true);
        data.addProperty("msg", message);
        return ok(data);
    }

    /** The reminder settings of the company: for each entry of NOTIFY, the days ahead that its to-do list covers. */
    JsonObject notifyConfig(String company) {
        int[] days = notifyDays.computeIfAbsent(company, k -> new int[]{7, 7, 7, 7, 7, 7, 7, 7});
        JsonObject data = new JsonObject();
        for (int i = 0; i < NOTIFY.length; i++) data.add(NOTIFY[i], notifyItem(i + 1, days[i]));
        return data;
    }

    private static JsonObject notifyItem(int type, int days) {
        JsonObject item = new JsonObject();
        item.addProperty("conf_type", type);
        item.addProperty("conf_value", days);
        return item;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
