/*
 * Stand-in for the HR server's calls of the HR module (HrApi): join-company applications and their
 * audit, the HR to-do lists (no contract, contract expiring, anniversaries, birthdays, retiring, internship ending,
 * delayed; dates within the company's reminder days), the HR activity feed, electronic contracts (lists, files, status, signing by SMS code,
 * refusal, revocation), contract companies and interview information. It keeps what the app and
 * the tests send, per company, and answers from it in the app's envelope; lists start empty.
 */
package ehrserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class HrServer implements EhrServer.Part {
    private final EhrServer server;
    /** Join-company applications by id, each with "company_no". */
    final Map<String, JsonObject> applications = new LinkedHashMap<>();
    /** HR activity records, each with "company_no" and "dep_id". */
    final List<JsonObject> history = new ArrayList<>();
    /** Electronic contracts by contract_id, each with "company_no", its files, signer and logs. */
    final Map<String, JsonObject> contracts = new LinkedHashMap<>();
    /** company_no -> the company's electronic-contract account ({is_opened, account_type, ...}). */
    final Map<String, JsonObject> econtractAccounts = new HashMap<>();
    /** contract_id -> SMS code sent for signing it. */
    final Map<String, String> signCodes = new HashMap<>();
    /** Contract companies, each with "company_no". */
    final List<JsonObject> contractCompanies = new ArrayList<>();
    /** Company seals by id, each with "company_no", "is_enable" and its manager's "manager_mobile". */
    final Map<String, JsonObject> seals = new HashMap<>();
    /** Interview information (contact and address) by id, each with "company_no". */
    final Map<String, JsonObject> interviewInfos = new LinkedHashMap<>();
    /** The last body each call carried, by call ("POST /path/"), for tests. */
    final Map<String, JsonObject> received = new HashMap<>();

    HrServer(EhrServer server) {
        this.server = server;
    }

    // ============ state for tests (what other clients of the server would send) ============

    /** An employee's application to join the company, as the WeChat client sends it. */
    public synchronized JsonObject addApplication(String companyNo, String name, String mobile, String reason) {
        JsonObject a = new JsonObject();
        a.addProperty("id", server.nextId());
        a.addProperty("company_no", companyNo);
        a.addProperty("emp_name", name);
        a.addProperty("mobile", mobile);
        a.addProperty("apply_reason", reason);
        a.addProperty("apply_dt", now());
        a.addProperty("apply_status", 1);
        a.addProperty("action_desc", "申请加入企业");
        a.addProperty("invite_name", "");
        a.addProperty("invite_by_id", "");
        a.addProperty("wechat_imgurl", "");
        a.addProperty("is_auto", false);
        applications.put(a.get("id").getAsString(), a);
        return a.deepCopy();
    }

    public synchronized JsonObject application(String id) {
        JsonObject a = applications.get(id);
        return a == null ? null : a.deepCopy();
    }

    /** A record of the HR activity feed of a department. */
    public synchronized void addHistory(String companyNo, String depId, String content, String remark) {
        JsonObject h = new JsonObject();
        h.addProperty("company_no", companyNo);
        h.addProperty("dep_id", depId);
        h.addProperty("add_dt", now());
        h.addProperty("content", content);
        h.addProperty("remark", remark);
        h.addProperty("emp_detail_url", "");
        history.add(h);
    }

    /** The company opens electronic contracts (account_type 2: a third-party signing account). */
    public synchronized void openEcontract(String companyNo, int accountType) {
        JsonObject o = new JsonObject();
        o.addProperty("is_opened", true);
        o.addProperty("account_type", accountType);
        o.addProperty("auth_type", 1);
        o.addProperty("seal_used_count", 0);
        econtractAccounts.put(companyNo, o);
    }

    /** A contract the company sends to a signer (the mobile), with its page images. */
    public synchronized JsonObject addContract(String companyNo, String name, String signerMobile, String addBy,
            String... pictureUrls) {
        JsonObject c = new JsonObject();
        String id = String.valueOf(server.nextId());
        c.addProperty("contract_id", id);
        c.addProperty("company_no", companyNo);
        c.addProperty("contract_name", name);
        c.addProperty("contract_no", "HT" + id);
        c.addProperty("contract_status", 1);
        c.addProperty("contract_add_by", addBy);
        c.addProperty("contract_add_dt", System.currentTimeMillis());
        c.addProperty("sign_target_type", 0);
        c.addProperty("signer_mobile", signerMobile);
        c.addProperty("sign_status", 1);
        JsonArray pics = new JsonArray();
        for (String url : pictureUrls) pics.add(url);
        c.add("picture_urls", pics);
        c.add("logs", new JsonArray());
        contracts.put(id, c);
        return c.deepCopy();
    }

    /** The contract's PDF, as the company uploads it on the web. */
    public synchronized void setContractPdf(String contractId, String pdfUrl) {
        contracts.get(contractId).addProperty("pdf_url", pdfUrl);
    }

    /** A contract company of the company, as the app or the web adds one. */
    public synchronized JsonObject addContractCompany(String companyNo, String name) {
        JsonObject c = new JsonObject();
        c.addProperty("id", String.valueOf(server.nextId()));
        c.addProperty("company_no", companyNo);
        c.addProperty("name", name);
        contractCompanies.add(c);
        return c.deepCopy();
    }

    /** A company seal, managed by the account of the mobile; returns its id. */
    public synchronized String addSeal(String companyNo, String managerMobile, boolean enabled) {
        JsonObject seal = new JsonObject();
        seal.addProperty("id", String.valueOf(server.nextId()));
        seal.addProperty("company_no", companyNo);
        seal.addProperty("is_enable", enabled);
        seal.addProperty("manager_mobile", managerMobile);
        seals.put(seal.get("id").getAsString(), seal);
        return seal.get("id").getAsString();
    }

    /** The company signs the contract with the seal (sign target 1: the company). */
    public synchronized void sealContract(String contractId, String sealId) {
        contracts.get(contractId).addProperty("sign_target_type", 1);
        contracts.get(contractId).addProperty("company_seal_id", sealId);
    }

    public synchronized JsonObject contract(String id) {
        JsonObject c = contracts.get(id);
        return c == null ? null : c.deepCopy();
    }

    public synchronized String signCode(String contractId) {
        return signCodes.get(contractId);
    }

    public synchronized JsonObject received(String call) {
        JsonObject o = received.get(call);
        return o == null ? null : o.deepCopy();
    }

    // ============ calls ============

    @Override
    public JsonElement route(String call, Map<String, String> query, JsonObject body, String token) {
        if (call.startsWith("POST ") || call.startsWith("PUT ")) received.put(call, body.deepCopy());
        if (call.startsWith("GET /econtract/app/contract_status/")) {
            JsonObject c = contract(token, pathId(call, "GET /econtract/app/contract_status/"));
            JsonObject data = new JsonObject();
            data.add("sign_status", c.get("sign_status"));
            return EhrServer.ok(data);
        }
        if (call.startsWith("GET /econtract/app/contract_files/")) {
            JsonObject c = contract(token, pathId(call, "GET /econtract/app/contract_files/"));
            JsonObject data = new JsonObject();
            data.addProperty("pdf_url", c.has("pdf_url") ? c.get("pdf_url").getAsString() : "");
            data.add("picture_urls", c.get("picture_urls").deepCopy());
            return EhrServer.ok(data);
        }
        if (call.startsWith("GET /econtract/contract_sign_record/")) {
            return EhrServer.ok(contractInfo(server.user(token), contract(token, pathId(call, "GET /econtract/contract_sign_record/"))));
        }
        if (call.startsWith("GET /econtract/company_seal/")) {
            JsonObject account = server.user(token);
            JsonObject seal = seals.get(pathId(call, "GET /econtract/company_seal/"));
            if (seal == null || !companyNo(token).equals(EhrServer.str(seal, "company_no"))) throw new EhrServer.Refusal(404, "印章不存在");
            JsonObject data = new JsonObject();
            data.add("is_enable", seal.get("is_enable"));
            data.addProperty("is_manager", EhrServer.str(seal, "manager_mobile").equals(EhrServer.str(account, "mobile")));
            data.add("manager_mobile", seal.get("manager_mobile"));
            return EhrServer.ok(data);
        }
        if (call.startsWith("POST /recruitment/api/config/interview_information/") && call.endsWith("/update/")) {
            JsonObject info = interviewInfo(token, pathId(call, "POST /recruitment/api/config/interview_information/"));
            interviewFields(info, body);
            return EhrServer.ok(JsonNull.INSTANCE);
        }
        if (call.startsWith("POST /recruitment/api/config/interview_information/") && call.endsWith("/delete/")) {
            JsonObject info = interviewInfo(token, pathId(call, "POST /recruitment/api/config/interview_information/"));
            interviewInfos.remove(EhrServer.str(info, "id"));
            return EhrServer.ok(JsonNull.INSTANCE);
        }
        switch (call) {
            case "GET /employee/wechat_emp_client/apply_list/": {
                String company = companyNo(token);
                List<String> statuses = Arrays.asList(need(query, "status", "缺少申请状态").split(","));
                List<JsonObject> list = new ArrayList<>();
                for (JsonObject a : applications.values()) {
                    if (company.equals(EhrServer.str(a, "company_no")) && statuses.contains(a.get("apply_status").getAsString())) {
                        list.add(0, view(a));
                    }
                }
                return EhrServer.ok(page(list, query));
            }
            case "GET /employee/wechat_emp_client/apply_detail/": {
                return EhrServer.ok(view(application(token, need(query, "id", "缺少申请id"))));
            }
            case "POST /employee/wechat_emp_client/apply_audit/": {
                JsonObject account = server.user(token);
                JsonElement ids = body.get("ids");
                if (ids == null || !ids.isJsonArray() || ids.getAsJsonArray().size() == 0) throw new EhrServer.Refusal(400, "请选择申请");
                int type = body.has("c_type") ? body.get("c_type").getAsInt() : 0;
                if (type != 2 && type != 3) throw new EhrServer.Refusal(400, "审核类型错误");
                for (JsonElement id : ids.getAsJsonArray()) {
                    JsonObject a = application(token, id.getAsString());
                    if (a.get("apply_status").getAsInt() != 1) throw new EhrServer.Refusal(400, "该申请已审核");
                    a.addProperty("apply_status", type);
                    a.addProperty("audit_id", EhrServer.str(account, "mobile"));
                    a.addProperty("audit_name", EhrServer.str(account, "nickname"));
                    a.addProperty("audit_dt", now());
                }
                return EhrServer.ok(JsonNull.INSTANCE);
            }
            case "GET /employee/emp_contract/unsign_emp/": {
                // HR to-do "contract not signed": the company's employees with no contract recorded.
                String company = companyNo(token);
                List<JsonObject> list = new ArrayList<>();
                for (JsonObject e : server.employees.values()) {
                    if (company.equals(EhrServer.str(e, "company_no")) && !e.has("contract_id")
                            && named(e, query)) {
                        list.add(view(e));
                    }
                }
                return EhrServer.ok(page(list, query));
            }
            // HR to-dos by date: the employees whose date falls within the days of their reminder setting.
            case "GET /employee/emp_contract/sign_emp/":
                return EhrServer.ok(page(dueWithin(token, query, "contract_end_dt", "contract_expired", false), query));
            case "GET /v1/employee/anniversary/":
                return EhrServer.ok(page(dueWithin(token, query, "hire_date", "anniversary", true), query));
            case "GET /employee/emp_retire/expire_list/":
                return EhrServer.ok(page(dueWithin(token, query, "retire_date", "retirement", false), query));
            case "GET /employee/emp_intern/app_custom_list/":
                return EhrServer.ok(page(dueWithin(token, query, "intern_end_dt", "intern_expiring", false), query));
            case "GET /v1/employee/search/":
                // Type 8: birthdays (the other types of this search are not the to-dos').
                if (!"8".equals(query.get("type"))) return null;
                return EhrServer.ok(page(dueWithin(token, query, "bithday", "birth", true), query));
            case "GET /v1/app_workdesk/delay_event_list/": {
                // Delayed: probation (type 2) or departure (type 3) whose day has passed.
                String company = companyNo(token);
                String today = LocalDate.now().toString();
                List<JsonObject> list = new ArrayList<>();
                for (JsonObject e : server.employees.values()) {
                    String status = EhrServer.str(e, "work_status");
                    String key = "1".equals(status) ? "formal_dt" : "3".equals(status) ? "leave_date" : null;
                    String day = key == null ? null : EhrServer.str(e, key);
                    if (!company.equals(EhrServer.str(e, "company_no")) || day == null || day.length() < 10
                            || day.substring(0, 10).compareTo(today) >= 0 || !named(e, query)) continue;
                    JsonObject row = view(e);
                    row.addProperty("type", "1".equals(status) ? 2 : 3);
                    row.addProperty("event_dt", day.substring(0, 10));
                    row.add("employee_id", e.get("id"));
                    list.add(row);
                }
                return EhrServer.ok(page(list, query));
            }
            case "GET /employee/hr_history/": {
                String company = companyNo(token);
                String dep = query.get("dep_id");
                List<JsonObject> list = new ArrayList<>();
                for (JsonObject h : history) {
                    if (company.equals(EhrServer.str(h, "company_no")) && (dep == null || dep.isEmpty() || dep.equals(EhrServer.str(h, "dep_id")))) {
                        list.add(0, view(h));
                    }
                }
                return EhrServer.ok(page(list, query));
            }
            case "GET /econtract/econtract_opened_record/": {
                JsonObject o = econtractAccounts.get(companyNo(token));
                if (o == null) {
                    o = new JsonObject();
                    o.addProperty("is_opened", false);
                    o.addProperty("account_type", 1);
                }
                return EhrServer.ok(o.deepCopy());
            }
            case "GET /econtract/unsigned_contract_count/": {
                JsonObject account = server.user(token);
                int unsigned = 0, uninitiated = 0;
                for (JsonObject c : contracts.values()) {
                    if (!companyNo(token).equals(EhrServer.str(c, "company_no")) || c.get("sign_status").getAsInt() != 1) continue;
                    if (EhrServer.str(account, "mobile").equals(EhrServer.str(c, "signer_mobile"))) unsigned++;
                    else uninitiated++;
                }
                JsonObject data = new JsonObject();
                data.addProperty("unsigned_count", unsigned);
                data.addProperty("uninitiated_count", uninitiated);
                return EhrServer.ok(data);
            }
            case "GET /econtract/contract_all_sign_record/":
                return EhrServer.ok(contractPage(token, query, 0));
            case "GET /econtract/contract_sign_record_list/":
                return EhrServer.ok(contractPage(token, query, Integer.parseInt(need(query, "record_type", "缺少记录类型"))));
            case "POST /econtract/contract_sign/msg_code/": {
                JsonObject c = contract(token, EhrServer.need(body, "contract_id", "缺少合同id"));
                String code = String.valueOf(100000 + server.nextId() % 900000);
                signCodes.put(EhrServer.str(c, "contract_id"), code);
                return EhrServer.ok(JsonNull.INSTANCE);
            }
            case "POST /econtract/contract_sign_record/": {
                JsonObject c = signable(token, EhrServer.need(body, "contract_id", "缺少合同id"));
                String code = EhrServer.need(body, "msg_code", "请输入验证码");
                if (!code.equals(signCodes.get(EhrServer.str(c, "contract_id")))) throw new EhrServer.Refusal(400, "验证码错误");
                signCodes.remove(EhrServer.str(c, "contract_id"));
                log(c, 2, 4, token);
                c.addProperty("sign_status", 2);
                c.addProperty("contract_status", 4);
                return EhrServer.ok(JsonNull.INSTANCE);
            }
            case "POST /econtract/contract_refuse_record/": {
                JsonObject c = signable(token, EhrServer.need(body, "contract_id", "缺少合同id"));
                c.addProperty("refuse_reason", EhrServer.need(body, "reason", "请输入拒绝原因"));
                log(c, 2, 5, token);
                c.addProperty("sign_status", 3);
                c.addProperty("contract_status", 2);
                return EhrServer.ok(JsonNull.INSTANCE);
            }
            case "POST /econtract/contract_revoke_record/":
            case "POST /econtract/fa_contract_revoke/": {
                JsonObject c = contract(token, EhrServer.need(body, "contract_id", "缺少合同id"));
                if (c.get("sign_status").getAsInt() != 1) throw new EhrServer.Refusal(400, "合同已不可撤回");
                c.addProperty("revoke_reason", EhrServer.need(body, "reason", "请输入撤回原因"));
                log(c, 1, 6, token);
                c.addProperty("sign_status", 4);
                c.addProperty("contract_status", 3);
                return EhrServer.ok(JsonNull.INSTANCE);
            }
            case "GET /econtract/app/fa_contract/sign_url/": {
                JsonObject c = signable(token, need(query, "contract_id", "缺少合同id"));
                JsonObject data = new JsonObject();
                data.addProperty("sign_url", server.url() + "econtract/fa_sign/" + EhrServer.str(c, "contract_id") + "/");
                return EhrServer.ok(data);
            }
            case "GET /recruitment/api/config/interview_information/": {
                String company = companyNo(token);
                List<JsonObject> list = new ArrayList<>();
                for (JsonObject i : interviewInfos.values()) if (company.equals(EhrServer.str(i, "company_no"))) list.add(view(i));
                return EhrServer.ok(page(list, query));
            }
            case "POST /recruitment/api/config/interview_information/": {
                JsonObject info = new JsonObject();
                info.addProperty("id", String.valueOf(server.nextId()));
                info.addProperty("company_no", companyNo(token));
                interviewFields(info, body);
                interviewInfos.put(EhrServer.str(info, "id"), info);
                return EhrServer.ok(JsonNull.INSTANCE);
            }
            case "POST /v1/contract_company/": {
                String company = companyNo(token);
                String name = EhrServer.need(body, "name", "请输入合同公司名称");
                for (JsonObject c : contractCompanies) {
                    if (company.equals(EhrServer.str(c, "company_no")) && name.equals(EhrServer.str(c, "name"))) throw new EhrServer.Refusal(400, "该合同公司已经存在");
                }
                return EhrServer.ok(view(addContractCompany(company, name)));
            }
            case "GET /v1/contract_company/list/": {
                String company = companyNo(token);
                JsonArray list = new JsonArray();
                for (JsonObject c : contractCompanies) if (company.equals(EhrServer.str(c, "company_no"))) list.add(view(c));
                return EhrServer.ok(list);
            }
            default:
                return null;
        }
    }

    // ============ helpers ============

    /**
     * The company's employees (named as the keyword asks) whose date under key falls from today to the days of the
     * reminder setting ahead; yearly: the date's return in this or next year (a year after it at the earliest).
     */
    private List<JsonObject> dueWithin(String token, Map<String, String> query, String key, String setting, boolean yearly) {
        String company = companyNo(token);
        int days = server.part(LifecycleServer.class).notifyConfig(company).getAsJsonObject(setting).get("conf_value").getAsInt();
        LocalDate today = LocalDate.now();
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject e : server.employees.values()) {
            String value = EhrServer.str(e, key);
            if (days <= 0 || !company.equals(EhrServer.str(e, "company_no")) || value == null || value.length() < 10 || !named(e, query)) continue;
            LocalDate day = LocalDate.parse(value.substring(0, 10));
            if (yearly) {
                LocalDate next = day.withYear(today.getYear());
                if (next.isBefore(today)) next = next.plusYears(1);
                if (!next.isAfter(day)) continue;
                day = next;
            }
            if (!day.isBefore(today) && !day.isAfter(today.plusDays(days))) list.add(view(e));
        }
        return list;
    }

    private static boolean named(JsonObject e, Map<String, String> query) {
        String keyword = query.get("keyword");
        return keyword == null || keyword.isEmpty() || String.valueOf(EhrServer.str(e, "emp_name")).contains(keyword);
    }

    private String companyNo(String token) {
        String company = EhrServer.str(server.user(token), "company_no");
        if (company == null) throw new EhrServer.Refusal(400, "当前账号未加入企业");
        return company;
    }

    private JsonObject application(String token, String id) {
        JsonObject a = applications.get(id);
        if (a == null || !companyNo(token).equals(EhrServer.str(a, "company_no"))) throw new EhrServer.Refusal(404, "申请不存在");
        return a;
    }

    private JsonObject contract(String token, String id) {
        JsonObject c = contracts.get(id);
        if (c == null || !companyNo(token).equals(EhrServer.str(c, "company_no"))) throw new EhrServer.Refusal(404, "合同不存在");
        return c;
    }

    private JsonObject interviewInfo(String token, String id) {
        JsonObject i = interviewInfos.get(id);
        if (i == null || !companyNo(token).equals(EhrServer.str(i, "company_no"))) throw new EhrServer.Refusal(404, "面试信息不存在");
        return i;
    }

    /** Contact, mobile and address of an interview place, as the app sends them. */
    private static void interviewFields(JsonObject info, JsonObject body) {
        info.addProperty("linkman", EhrServer.need(body, "linkman", "请输入联系人"));
        info.addProperty("linkman_mobile", EhrServer.need(body, "linkman_mobile", "请输入联系电话"));
        for (String key : new String[]{"province_id", "city_id", "town_id", "address"}) {
            JsonElement v = body.get(key);
            if (v != null && !v.isJsonNull()) info.add(key, v); else info.remove(key);
        }
    }

    /** A contract that the user is to sign and has not yet answered. */
    private JsonObject signable(String token, String id) {
        JsonObject c = contract(token, id);
        if (!EhrServer.str(server.user(token), "mobile").equals(EhrServer.str(c, "signer_mobile"))) throw new EhrServer.Refusal(403, "您不是该合同的签署人");
        if (c.get("sign_status").getAsInt() != 1) throw new EhrServer.Refusal(400, "合同已处理");
        return c;
    }

    /** recordType 0: all of the company; 1: sent by the user; 2: waiting for the user; 3: signed, the user's. */
    private JsonObject contractPage(String token, Map<String, String> query, int recordType) {
        JsonObject account = server.user(token);
        String mobile = EhrServer.str(account, "mobile");
        String name = query.get("contract_name");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : contracts.values()) {
            if (!companyNo(token).equals(EhrServer.str(c, "company_no"))) continue;
            if (recordType == 1 && !mobile.equals(EhrServer.str(c, "add_by_mobile")) && !EhrServer.str(account, "nickname").equals(EhrServer.str(c, "contract_add_by"))) continue;
            if (recordType == 2 && (!mobile.equals(EhrServer.str(c, "signer_mobile")) || c.get("sign_status").getAsInt() != 1)) continue;
            if (recordType == 3 && (c.get("sign_status").getAsInt() != 2
                    || !mobile.equals(EhrServer.str(c, "signer_mobile")) && !EhrServer.str(account, "nickname").equals(EhrServer.str(c, "contract_add_by")))) continue;
            if (name != null && !name.isEmpty() && !EhrServer.str(c, "contract_name").contains(name)) continue;
            list.add(0, contractInfo(account, c));
        }
        return page(list, query);
    }

    private JsonObject contractInfo(JsonObject account, JsonObject c) {
        JsonObject info = view(c);
        info.remove("picture_urls");
        info.remove("signer_mobile");
        info.remove("sign_status");
        info.addProperty("is_signer", EhrServer.str(account, "mobile").equals(EhrServer.str(c, "signer_mobile")));
        info.addProperty("can_revoke", c.get("sign_status").getAsInt() == 1
                && EhrServer.str(account, "nickname").equals(EhrServer.str(c, "contract_add_by")));
        return info;
    }

    private void log(JsonObject contract, int addType, int action, String token) {
        JsonObject log = new JsonObject();
        log.addProperty("add_type", addType);
        log.addProperty("action", action);
        log.add("add_by", server.user(token).get("nickname"));
        log.addProperty("add_dt", now());
        contract.getAsJsonArray("logs").add(log);
    }

    /** What the app reads of a kept object: the object without the server's own keys. */
    private static JsonObject view(JsonObject o) {
        JsonObject v = o.deepCopy();
        v.remove("company_no");
        return v;
    }

    /** The app's page: objects of page p (from 1) of limit rows, with the counts. */
    static JsonObject page(List<JsonObject> all, Map<String, String> query) {
        int limit = query.containsKey("limit") ? Integer.parseInt(query.get("limit")) : 20;
        int p = query.containsKey("p") ? Integer.parseInt(query.get("p")) : 1;
        JsonArray objects = new JsonArray();
        for (int i = (p - 1) * limit; i < Math.min(all.size(), p * limit); i++) objects.add(all.get(i));
        JsonObject data = new JsonObject();
        data.addProperty("ctype", "");
        data.addProperty("limit", limit);
        data.addProperty("next", "");
        data.addProperty("offset", (p - 1) * limit);
        data.addProperty("p", p);
        data.addProperty("previous", "");
        data.addProperty("sincetime", 0);
        data.addProperty("total_count", all.size());
        data.addProperty("totalpage", Math.max(1, (all.size() + limit - 1) / limit));
        data.add("objects", objects);
        return data;
    }

    private static String need(Map<String, String> query, String key, String message) {
        String value = query.get(key);
        if (value == null || value.trim().isEmpty()) throw new EhrServer.Refusal(400, message);
        return value.trim();
    }

    private static String pathId(String call, String prefix) {
        String rest = call.substring(prefix.length());
        return rest.substring(0, rest.indexOf('/'));
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
