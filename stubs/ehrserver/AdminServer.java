/*
 * Stand-in for the HR server's administrator accounts and permissions (the calls of the app's
 * AdminAccountDataSource): the company's accounts (the owner and the administrators it invites), invite,
 * cancel and repeat an invitation, stop, start and remove an account, each account's permission scope
 * (permission groups, single permissions, management groups, departments, contract companies, work
 * areas) and its update, and the company's permission tree, permission groups, management groups and
 * function switches, and the account's own management scope. It keeps the accounts as the app sends them
 * and answers from them; the tree is the permissions that the app checks (EhrServer.permissionTree), the
 * groups and the switches start empty and are set up through this part's methods. An administrator's
 * own permission tree and type (EhrServer) are answered from what its owner gave it here.
 */
package ehrserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static ehrserver.EhrServer.need;
import static ehrserver.EhrServer.ok;
import static ehrserver.EhrServer.str;

public class AdminServer implements EhrServer.Part {
    private final EhrServer server;
    /** Invited and joined administrators of all companies, by id. */
    private final Map<String, JsonObject> admins = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> permissionGroups = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> managementGroups = new LinkedHashMap<>();
    private final JsonArray switches = new JsonArray();

    public AdminServer(EhrServer server) {
        this.server = server;
    }

    @Override
    public JsonElement route(String call, Map<String, String> query, JsonObject body, String token) {
        switch (call) {
            case "GET /ucenter/api/v2/company_users/all_user_list/":
                return ok(list(server.user(token), query));
            case "POST /ucenter/api/v2/company_users/invite/add_user/":
                return ok(invite(server.user(token), body));
            case "POST /ucenter/companys/user/stop_user/":
                joined(server.user(token), body).addProperty("is_stop", true);
                return ok(JsonNull.INSTANCE);
            case "POST /ucenter/companys/user/start_user/":
                joined(server.user(token), body).addProperty("is_stop", false);
                return ok(JsonNull.INSTANCE);
            case "POST /ucenter/companys/user/remove_user/":
                admins.remove(joined(server.user(token), body).get("id").getAsString());
                return ok(JsonNull.INSTANCE);
            case "POST /ucenter/companys/invite/cancel_invite/":
                admins.remove(invitation(server.user(token), body).get("id").getAsString());
                return ok(JsonNull.INSTANCE);
            case "POST /ucenter/api/v2/company_users/invite/retry/": {
                JsonObject admin = invitation(server.user(token), body);
                admin.addProperty("invit_time", System.currentTimeMillis());
                admin.addProperty("invite_count", admin.get("invite_count").getAsInt() + 1);
                return ok(JsonNull.INSTANCE);
            }
            case "GET /ucenter/api/v2/company_users/permission_scope/detail/":
                return ok(scope(admin(server.user(token), query.get("company_user_id"))));
            case "POST /ucenter/api/v2/company_users/permission_scope/update/":
                update(admin(server.user(token), str(body, "company_user_id")), body);
                return ok(JsonNull.INSTANCE);
            case "GET /ucenter/api/v2/permission/tree/":
                server.user(token);
                return ok(EhrServer.permissionTree());
            case "GET /ucenter/api/v2/permission_group/list/":
                server.user(token);
                return ok(values(permissionGroups));
            case "GET /ucenter/api/v2/permission_group/permission_ids/": {
                server.user(token);
                JsonArray ids = new JsonArray();
                for (String id : split(query.get("perm_group_ids"))) {
                    JsonObject group = permissionGroups.get(Integer.valueOf(id));
                    if (group == null) continue;
                    for (JsonElement p : group.getAsJsonArray("permission_ids")) if (!ids.contains(p)) ids.add(p);
                }
                return ok(ids);
            }
            case "GET /ucenter/api/v2/management_group/list/":
                server.user(token);
                return ok(values(managementGroups));
            case "GET /ucenter/api/v2/management_group/info/": {
                server.user(token);
                JsonObject group = managementGroups.get(Integer.valueOf(needQuery(query, "mgmt_group_id", "缺少管理组")));
                if (group == null) throw new EhrServer.Refusal(400, "管理组不存在");
                return ok(group.deepCopy());
            }
            case "GET /v1/org_scope/info/":
                return ok(orgScope(server.user(token)));
            case "GET /company_setting/function_switch_list/":
                server.user(token);
                return ok(switches.deepCopy());
            default:
                return null;
        }
    }

    // ============ set-up and reading, for tests (under the server's lock) ============

    /** Adds a permission group holding these permissions; returns its id. */
    public int addPermissionGroup(String name, int... permissionIds) {
        synchronized (server) {
            JsonObject group = group(name);
            JsonArray ids = new JsonArray();
            for (int id : permissionIds) ids.add(id);
            group.add("permission_ids", ids);
            permissionGroups.put(group.get("id").getAsInt(), group);
            return group.get("id").getAsInt();
        }
    }

    /** Adds a management group whose scope is the whole company; returns its id. */
    public int addManagementGroup(String name) {
        synchronized (server) {
            JsonObject group = group(name);
            JsonObject all = new JsonObject();
            all.add("objs", new JsonArray());
            all.addProperty("select_all", true);
            JsonObject scope = new JsonObject();
            scope.add("dept", all);
            group.add("scope", scope);
            managementGroups.put(group.get("id").getAsInt(), group);
            return group.get("id").getAsInt();
        }
    }

    /** Turns a company function ("work_zone", "contract_company") on or off. */
    public void setFunction(String name, boolean enabled) {
        synchronized (server) {
            JsonObject function = new JsonObject();
            function.addProperty("function_name", name);
            function.addProperty("is_enable", enabled);
            switches.add(function);
        }
    }

    /** The company's owner invites this mobile (as the app's invite call does); returns the invitation. */
    public JsonObject invite(String companyNo, String mobile) {
        synchronized (server) {
            JsonObject owner = new JsonObject();
            owner.addProperty("company_no", companyNo);
            JsonObject body = new JsonObject();
            body.addProperty("mobile", mobile);
            return invite(owner, body);
        }
    }

    /** The invited person accepts the invitation sent to this mobile: the account joins the company. */
    public void accept(String mobile) {
        synchronized (server) {
            for (JsonObject admin : admins.values()) {
                if (mobile.equals(str(admin, "mobile"))) {
                    admin.addProperty("join_dt", System.currentTimeMillis());
                    admin.add("invit_time", JsonNull.INSTANCE);
                    admin.addProperty("is_enabled", 1);
                    JsonObject account = server.accounts.get(mobile);
                    if (account == null) continue;
                    server.part(AccountServer.class).join(mobile, str(admin, "company_no"));
                    if (str(account, "company_no").isEmpty()) {
                        account.add("company_no", admin.get("company_no"));
                        account.addProperty("is_activated", true);
                    }
                }
            }
        }
    }

    /** The administrator (invited or joined) with this mobile, as kept; null when there is none. */
    public JsonObject admin(String mobile) {
        synchronized (server) {
            for (JsonObject admin : admins.values()) {
                if (mobile.equals(str(admin, "mobile"))) return admin.deepCopy();
            }
            return null;
        }
    }

    // ============ the account's own permissions (EhrServer) ============

    /** Whether the account, an administrator of the company it works in, holds the permission of this id: a super administrator every one. */
    boolean holds(JsonObject account, JsonElement id) {
        JsonObject admin = administrator(account);
        if (admin == null) return false;
        if (admin.get("company_user_type").getAsInt() == 0) return true;
        for (JsonElement top : marked(admin)) {
            List<JsonElement> nodes = new ArrayList<>();
            nodes.add(top);
            top.getAsJsonObject().getAsJsonArray("children").forEach(nodes::add);
            for (JsonElement node : nodes) {
                JsonObject p = node.getAsJsonObject();
                if (id.equals(p.get("id")) && p.get("has").getAsBoolean()) return true;
            }
        }
        return false;
    }

    /** The account's company_user_type as an administrator of the company it works in; null when it is none. */
    JsonElement userType(JsonObject account) {
        JsonObject admin = administrator(account);
        return admin == null ? JsonNull.INSTANCE : admin.get("company_user_type");
    }

    /** Whether the account is a stopped administrator of the company. */
    boolean stopped(String mobile, String companyNo) {
        for (JsonObject admin : admins.values()) {
            if (mobile.equals(str(admin, "mobile")) && companyNo.equals(str(admin, "company_no"))) return admin.get("is_stop").getAsBoolean();
        }
        return false;
    }

    /** The account's record as an administrator of the company it works in, joined and not stopped; null when none. */
    private JsonObject administrator(JsonObject account) {
        for (JsonObject admin : admins.values()) {
            if (str(account, "mobile").equals(str(admin, "mobile")) && str(account, "company_no").equals(str(admin, "company_no"))
                    && !admin.get("join_dt").isJsonNull() && !admin.get("is_stop").getAsBoolean()) {
                return admin;
            }
        }
        return null;
    }

    // ============ calls ============

    private JsonObject list(JsonObject user, Map<String, String> query) {
        String companyNo = str(user, "company_no");
        List<JsonObject> rows = new ArrayList<>();
        JsonObject company = server.company(companyNo);
        if (company != null && str(company, "owner") != null) {
            JsonObject owner = server.account(str(company, "owner"));
            JsonObject row = new JsonObject();
            row.addProperty("id", str(owner, "pid"));
            row.add("account", owner.get("mobile"));
            row.add("mobile", owner.get("mobile"));
            row.add("nickname", owner.get("nickname"));
            row.addProperty("is_owner", true);
            row.addProperty("company_user_type", 0);
            row.addProperty("user_type", 0);
            row.addProperty("is_enabled", 1);
            row.addProperty("is_stop", false);
            row.addProperty("join_dt", 1);
            rows.add(row);
        }
        String type = query.get("company_user_type");
        for (JsonObject admin : admins.values()) {
            if (!companyNo.equals(str(admin, "company_no"))) continue;
            boolean stopped = admin.get("is_stop").getAsBoolean();
            if ("1".equals(type) && stopped || "2".equals(type) && !stopped) continue;
            rows.add(row(admin));
        }
        int p = query.containsKey("p") ? Integer.parseInt(query.get("p")) : 1;
        int limit = query.containsKey("limit") ? Integer.parseInt(query.get("limit")) : 20;
        JsonArray objects = new JsonArray();
        for (int i = (p - 1) * limit; i < rows.size() && objects.size() < limit; i++) objects.add(rows.get(i));
        JsonObject page = new JsonObject();
        page.addProperty("p", p);
        page.addProperty("limit", limit);
        page.addProperty("total_count", rows.size());
        page.addProperty("totalpage", Math.max(1, (rows.size() + limit - 1) / limit));
        page.add("objects", objects);
        return page;
    }

    /** An account row of the list: the names of its groups and permissions filled in from their ids. */
    private JsonObject row(JsonObject admin) {
        JsonObject row = admin.deepCopy();
        row.add("account", admin.get("mobile"));
        row.addProperty("is_owner", false);
        row.add("management_group_list", named(managementGroups, admin.getAsJsonArray("mgmt_group_ids")));
        row.add("permission_group_list", named(permissionGroups, admin.getAsJsonArray("perm_group_ids")));
        JsonArray permissions = new JsonArray();
        for (JsonElement top : marked(admin)) {
            if (top.getAsJsonObject().get("has").getAsBoolean()) permissions.add(top);
        }
        row.add("permission_list", permissions);
        row.addProperty("permission_select_all", selectAll(admin));
        JsonObject dept = new JsonObject();
        JsonObject kept = scopeDept(admin);
        dept.add("select_all", kept.get("select_all"));
        JsonArray names = new JsonArray();
        if (kept.has("objs")) for (JsonElement obj : kept.getAsJsonArray("objs")) names.add(obj.getAsJsonObject().get("name"));
        dept.add("select_names", names);
        JsonObject scope = new JsonObject();
        scope.add("dept", dept);
        scope.add("select_all", kept.get("select_all"));
        row.add("scope", scope);
        return row;
    }

    private JsonObject invite(JsonObject user, JsonObject body) {
        String mobile = need(body, "mobile", "请输入手机号");
        String companyNo = str(user, "company_no");
        JsonObject company = server.company(companyNo);
        if (company != null && mobile.equals(str(company, "owner"))) throw new EhrServer.Refusal(400, "该手机号已是企业创建者");
        for (JsonObject admin : admins.values()) {
            if (companyNo.equals(str(admin, "company_no")) && mobile.equals(str(admin, "mobile"))) {
                throw new EhrServer.Refusal(400, "该手机号已被邀请");
            }
        }
        JsonObject admin = new JsonObject();
        String id = String.valueOf(server.nextId());
        admin.addProperty("id", id);
        admin.addProperty("code", "admin" + id);
        admin.addProperty("company_no", companyNo);
        admin.addProperty("mobile", mobile);
        JsonObject account = server.account(mobile);
        admin.add("nickname", account == null ? JsonNull.INSTANCE : account.get("nickname"));
        int type = body.has("user_type") && !body.get("user_type").isJsonNull() ? body.get("user_type").getAsInt() : 1;
        admin.addProperty("user_type", type);
        admin.addProperty("company_user_type", type);
        admin.addProperty("is_enabled", 0);
        admin.addProperty("is_stop", false);
        admin.add("join_dt", JsonNull.INSTANCE);
        admin.addProperty("invit_time", System.currentTimeMillis());
        admin.addProperty("invite_count", 1);
        admin.add("perm_group_ids", array(body, "perm_group_ids"));
        admin.add("permission_ids", array(body, "competences"));
        admin.add("mgmt_group_ids", array(body, "mgmt_group_ids"));
        if (body.has("remark")) admin.add("remark", body.get("remark"));
        JsonObject scope = new JsonObject();
        if (body.has("org_scope") && body.get("org_scope").isJsonObject()) {
            scope.add("dept", depts(body.getAsJsonObject("org_scope").get("dep_ids")));
        }
        admin.add("scope", scope);
        admins.put(id, admin);
        return admin.deepCopy();
    }

    private void update(JsonObject admin, JsonObject body) {
        if (body.has("company_user_type") && !body.get("company_user_type").isJsonNull()) {
            admin.add("company_user_type", body.get("company_user_type"));
            admin.add("user_type", body.get("company_user_type"));
        }
        admin.add("mgmt_group_ids", array(body, "mgmt_group_ids"));
        admin.add("perm_group_ids", array(body, "perm_group_ids"));
        if (body.has("permission_ids")) admin.add("permission_ids", array(body, "permission_ids"));
        if (body.has("remark")) admin.add("remark", body.get("remark"));
        if (body.has("scope") && body.get("scope").isJsonObject()) {
            JsonObject sent = body.getAsJsonObject("scope");
            JsonObject scope = new JsonObject();
            scope.add("dept", depts(sent.get("dep_ids")));
            String companyNo = str(admin, "company_no");
            scope.add("contract_company", chosen(sent.get("contract_company_ids"), id -> contractCompany(companyNo, id)));
            scope.add("work_area", chosen(sent.get("work_area_ids"), id -> server.part(EmployeeServer.class).workArea(companyNo, id)));
            admin.add("scope", scope);
        }
        admin.addProperty("update_dt", System.currentTimeMillis());
    }

    /** The account's permission scope as the setting screen reads it. */
    private JsonObject scope(JsonObject admin) {
        JsonObject data = new JsonObject();
        data.add("id", admin.get("id"));
        data.add("company_user_type", admin.get("company_user_type"));
        data.add("is_enabled", admin.get("is_enabled"));
        data.add("is_stop", admin.get("is_stop"));
        data.add("mgmt_group_ids", admin.get("mgmt_group_ids"));
        data.add("perm_group_ids", admin.get("perm_group_ids"));
        data.add("permission_ids", admin.get("permission_ids"));
        data.add("permission_tree", marked(admin));
        data.addProperty("permission_select_all", selectAll(admin));
        data.add("remark", admin.has("remark") ? admin.get("remark") : new com.google.gson.JsonPrimitive(""));
        data.add("scope", admin.get("scope").deepCopy());
        return data;
    }

    /**
     * The account's own management scope (v1/org_scope/info/): the departments it manages, each with those under
     * it in "list"; an owner or a super administrator manages them all, an administrator of a group its group's.
     */
    private JsonObject orgScope(JsonObject account) {
        JsonObject admin = administrator(account);
        JsonObject kept = null;
        if (admin != null && admin.get("company_user_type").getAsInt() != 0) {
            JsonArray groups = admin.getAsJsonArray("mgmt_group_ids");
            JsonObject group = groups.size() == 0 ? null : managementGroups.get(groups.get(0).getAsInt());
            kept = group == null ? scopeDept(admin) : group.getAsJsonObject("scope").getAsJsonObject("dept");
        }
        boolean all = kept == null || kept.get("select_all").getAsBoolean();
        List<String> ids = new ArrayList<>();
        if (!all && kept.has("objs")) for (JsonElement obj : kept.getAsJsonArray("objs")) ids.add(str(obj.getAsJsonObject(), "id"));
        JsonObject dept = new JsonObject();
        dept.addProperty("select_all", all);
        dept.add("objs", departments(str(account, "company_no"), all ? null : ids));
        JsonObject data = new JsonObject();
        data.add("dept", dept);
        return data;
    }

    // ============ helpers ============

    /** The company's departments of these ids (null: those at the top), each with those under it in "list" (EmployeeServer's tree). */
    private JsonArray departments(String companyNo, List<String> ids) {
        EmployeeServer tree = server.part(EmployeeServer.class);
        if (ids == null) return tree.children(companyNo, "");
        JsonArray list = new JsonArray();
        for (JsonObject d : server.departments.values()) {
            if (companyNo.equals(str(d, "company_no")) && ids.contains(str(d, "id"))) {
                JsonObject node = d.deepCopy();
                node.add("list", tree.children(companyNo, str(d, "id")));
                list.add(node);
            }
        }
        return list;
    }

    private JsonObject admin(JsonObject user, String id) {
        JsonObject admin = id == null ? null : admins.get(id);
        if (admin == null || !str(user, "company_no").equals(str(admin, "company_no"))) {
            throw new EhrServer.Refusal(400, "账号不存在");
        }
        return admin;
    }

    private JsonObject joined(JsonObject user, JsonObject body) {
        JsonObject admin = admin(user, str(body, "id"));
        if (admin.get("join_dt").isJsonNull()) throw new EhrServer.Refusal(400, "该账号尚未接受邀请");
        return admin;
    }

    private JsonObject invitation(JsonObject user, JsonObject body) {
        String code = need(body, "code", "缺少邀请码");
        for (JsonObject admin : admins.values()) {
            if (code.equals(str(admin, "code")) && str(user, "company_no").equals(str(admin, "company_no"))
                    && admin.get("join_dt").isJsonNull()) {
                return admin;
            }
        }
        throw new EhrServer.Refusal(400, "邀请不存在或已失效");
    }

    /** The tree with "has" set on each permission the account holds, directly or through its groups. */
    private JsonArray marked(JsonObject admin) {
        List<JsonElement> held = new ArrayList<>();
        for (JsonElement id : admin.getAsJsonArray("permission_ids")) held.add(id);
        for (JsonElement groupId : admin.getAsJsonArray("perm_group_ids")) {
            JsonObject group = permissionGroups.get(groupId.getAsInt());
            if (group != null) for (JsonElement id : group.getAsJsonArray("permission_ids")) held.add(id);
        }
        JsonArray marked = EhrServer.permissionTree();
        for (JsonElement top : marked) {
            JsonObject t = top.getAsJsonObject();
            boolean any = held.contains(t.get("id"));
            for (JsonElement child : t.getAsJsonArray("children")) {
                // A held parent stands for its whole branch (the app sends only the parent's id then).
                boolean has = held.contains(t.get("id")) || held.contains(child.getAsJsonObject().get("id"));
                child.getAsJsonObject().addProperty("has", has);
                any |= has;
            }
            t.addProperty("has", any);
        }
        return marked;
    }

    private boolean selectAll(JsonObject admin) {
        JsonArray marked = marked(admin);
        if (marked.size() == 0) return false;
        for (JsonElement top : marked) {
            if (!top.getAsJsonObject().get("has").getAsBoolean()) return false;
            for (JsonElement child : top.getAsJsonObject().getAsJsonArray("children")) {
                if (!child.getAsJsonObject().get("has").getAsBoolean()) return false;
            }
        }
        return true;
    }

    private JsonObject scopeDept(JsonObject admin) {
        JsonObject scope = admin.getAsJsonObject("scope");
        if (scope.has("dept")) return scope.getAsJsonObject("dept");
        JsonObject none = new JsonObject();
        none.addProperty("select_all", false);
        return none;
    }

    /** The departments of these ids as {objs, select_all}; no ids sent means the whole company. */
    private JsonObject depts(JsonElement ids) {
        JsonObject dept = new JsonObject();
        JsonArray objs = new JsonArray();
        if (ids != null && ids.isJsonArray()) {
            for (JsonElement id : ids.getAsJsonArray()) {
                JsonObject kept = server.departments.get(id.getAsString());
                JsonObject obj = new JsonObject();
                obj.add("id", id);
                obj.add("name", kept == null ? JsonNull.INSTANCE : kept.get("name"));
                obj.addProperty("is_select", true);
                objs.add(obj);
            }
        }
        dept.add("objs", objs);
        dept.addProperty("select_all", ids == null || ids.isJsonNull());
        return dept;
    }

    /** The items of these ids, each with the fields that its part keeps for it and marked chosen, as {objs, select_all}; no ids sent means all. */
    private static JsonObject chosen(JsonElement ids, java.util.function.Function<String, JsonObject> kept) {
        JsonObject scope = ids(ids);
        for (JsonElement e : scope.getAsJsonArray("objs")) {
            JsonObject obj = e.getAsJsonObject();
            JsonObject k = kept.apply(obj.get("id").getAsString());
            if (k != null) for (Map.Entry<String, JsonElement> field : k.entrySet()) obj.add(field.getKey(), field.getValue().deepCopy());
            obj.addProperty("is_select", true);
        }
        return scope;
    }

    /** The company's contract company of this id (HrServer), or null. */
    private JsonObject contractCompany(String companyNo, String id) {
        for (JsonObject kept : server.part(HrServer.class).contractCompanies) {
            if (companyNo.equals(str(kept, "company_no")) && id.equals(str(kept, "id"))) return kept;
        }
        return null;
    }

    private static JsonObject ids(JsonElement ids) {
        JsonObject scope = new JsonObject();
        JsonArray objs = new JsonArray();
        if (ids != null && ids.isJsonArray()) {
            for (JsonElement id : ids.getAsJsonArray()) {
                JsonObject obj = new JsonObject();
                obj.add("id", id);
                objs.add(obj);
            }
        }
        scope.add("objs", objs);
        scope.addProperty("select_all", ids == null || ids.isJsonNull());
        return scope;
    }

    private JsonObject group(String name) {
        JsonObject group = new JsonObject();
        group.addProperty("id", server.nextId());
        group.addProperty("name", name);
        group.addProperty("description", "");
        group.addProperty("is_enabled", true);
        group.addProperty("is_visible", true);
        group.addProperty("order", 0);
        group.addProperty("type", 1);
        group.addProperty("isSelect", false);
        return group;
    }

    private static JsonArray named(Map<Integer, JsonObject> groups, JsonArray ids) {
        JsonArray list = new JsonArray();
        for (JsonElement id : ids) {
            JsonObject group = groups.get(id.getAsInt());
            if (group != null) list.add(group.deepCopy());
        }
        return list;
    }

    private static JsonArray values(Map<Integer, JsonObject> groups) {
        JsonArray list = new JsonArray();
        for (JsonObject group : groups.values()) list.add(group.deepCopy());
        return list;
    }

    /** A list the app sent (null or missing: empty). */
    private static JsonArray array(JsonObject body, String key) {
        JsonElement e = body.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray().deepCopy() : new JsonArray();
    }

    private static List<String> split(String value) {
        List<String> list = new ArrayList<>();
        if (value != null) for (String s : value.split(",")) if (!s.trim().isEmpty()) list.add(s.trim());
        return list;
    }

    private static String needQuery(Map<String, String> query, String key, String message) {
        String value = query.get(key);
        if (value == null || value.trim().isEmpty()) throw new EhrServer.Refusal(400, message);
        return value.trim();
    }
}
