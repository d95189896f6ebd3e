/*
 * Stand-in for the HR server's account, settings and company calls (part of ehrserver.EhrServer):
 * change password, profile, phone binding (the hrloo mobile check, its SMS code and set_mobile),
 * push switches per device, feedback, company info edit, the social business id, the account's
 * companies and the switch to another company's token. It keeps what the app sends and answers
 * from that state in the app's envelope.
 */
package ehrserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static ehrserver.EhrServer.need;
import static ehrserver.EhrServer.ok;
import static ehrserver.EhrServer.str;

public class AccountServer implements EhrServer.Part {
    private static final String[] USER_FIELDS = {"province_id", "city_id", "town_id"};
    private static final String[] COMPANY_FIELDS = {"fullname", "contacts", "address", "zip_code", "province_id",
            "city_id", "town_id", "industry_id", "second_industry_id", "company_scale_id", "logo_key", "social_business_id"};

    private final EhrServer server;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, String> bindCodes = new HashMap<>();        // mobile -> SMS code for binding
    private final Map<String, JsonObject> pushes = new HashMap<>();      // device id -> push switches
    private final Map<String, Set<String>> members = new HashMap<>();    // mobile -> companies joined
    private final List<JsonObject> feedbacks = new ArrayList<>();

    AccountServer(EhrServer server) {
        this.server = server;
    }

    // ============ state for tests ============

    /** Keeps the account as a member (HR) of the company, besides the one it works in now. */
    public void join(String mobile, String companyNo) {
        synchronized (server) {
            members.computeIfAbsent(mobile, m -> new LinkedHashSet<>()).add(companyNo);
        }
    }

    /** Makes the account one from the hrloo site: it signs in under its login name but has no phone bound. */
    public void unbind(String mobile) {
        synchronized (server) {
            server.accounts.get(mobile).addProperty("unbound", true);
        }
    }

    public JsonObject push(String deviceId) {
        synchronized (server) {
            JsonObject push = pushes.get(deviceId);
            return push == null ? null : push.deepCopy();
        }
    }

    public List<JsonObject> feedbacks() {
        synchronized (server) {
            return new ArrayList<>(feedbacks);
        }
    }

    public String bindCode(String mobile) {
        synchronized (server) {
            return bindCodes.get(mobile);
        }
    }

    // ============ calls ============

    @Override
    public JsonElement route(String call, Map<String, String> query, JsonObject body, String token) {
        switch (call) {
            case "PUT /ucenter/v2/users/password/": {
                JsonObject account = server.user(token);
                if (!need(body, "password", "请输入原密码").equals(str(account, "password"))) {
                    throw new EhrServer.Refusal(400, "原密码错误");
                }
                String password = need(body, "new_password", "请输入新密码");
                if (!password.equals(str(body, "new_password_repeated"))) throw new EhrServer.Refusal(400, "两次输入的密码不一致");
                account.addProperty("password", password);
                return ok(JsonNull.INSTANCE);
            }
            case "POST /ucenter/users/users_info/": {
                JsonObject account = server.user(token);
                account.addProperty("nickname", need(body, "name", "请输入姓名"));
                if (body.has("avatar")) account.add("avatar", body.get("avatar"));
                for (String key : USER_FIELDS) if (body.has(key)) account.add(key, body.get(key));
                return ok(JsonNull.INSTANCE);
            }
            case "POST /hrloo.php/": {
                if (!"checkMobile".equals(query.get("a"))) return null;
                if (server.account(need(body, "mobile", "请输入手机号")) == null) throw new EhrServer.Refusal(400, "该手机号未注册");
                return ok(JsonNull.INSTANCE);
            }
            case "POST /ucenter/companys/sendsms/": {
                server.user(token);
                String mobile = need(body, "mobile", "请输入手机号");
                if (server.account(mobile) != null) throw new EhrServer.Refusal(400, "该手机号已被注册，请使用其他手机号");
                // The code is only kept here for bindCode to read and is never sent, unlike the
                // real server, which texts it to the mobile.
                bindCodes.put(mobile, String.format("%06d", random.nextInt(1000000)));
                return ok(JsonNull.INSTANCE);
            }
            case "POST /ucenter/users/login/hrloo/set_mobile/": {
                JsonObject account = server.user(token);
                String mobile = need(body, "mobile", "请输入手机号");
                String code = bindCodes.get(mobile);
                if (code == null || !code.equals(str(body, "smscode"))) throw new EhrServer.Refusal(400, "验证码错误或已失效");
                bindCodes.remove(mobile);
                server.bindMobile(account, mobile, need(body, "password", "请输入密码"));
                return ok(JsonNull.INSTANCE);
            }
            case "POST /push/mobile/check_open/":
                return ok(device(body).deepCopy());
            case "POST /push/mobile/open/":
            case "POST /push/mobile/close/": {
                String type = str(body, "type");
                device(body).addProperty(type == null || type.isEmpty() ? "open" : type, call.endsWith("/open/"));
                return ok(JsonNull.INSTANCE);
            }
            case "POST /v1/feedback/": {
                server.user(token);
                JsonObject feedback = new JsonObject();
                feedback.addProperty("content", need(body, "content", "请输入您的意见或建议"));
                feedback.add("contact", body.get("contact"));
                feedback.add("device_id", body.get("device_id"));
                feedbacks.add(feedback);
                return ok(JsonNull.INSTANCE);
            }
            case "POST /ucenter/companys/company_info/": {
                JsonObject company = server.companies.get(str(server.user(token), "company_no"));
                if (company == null) throw new EhrServer.Refusal(400, "当前账号未加入企业");
                String name = need(body, "fullname", "请输入企业名称");
                for (JsonObject other : server.companies.values()) {
                    if (other != company && name.equals(str(other, "fullname"))) throw new EhrServer.Refusal(1052105, "该企业已注册");
                }
                for (String key : COMPANY_FIELDS) if (body.has(key)) company.add(key, body.get(key));
                return ok(JsonNull.INSTANCE);
            }
            case "GET /ucenter/companys/social_business/info/": {
                JsonObject company = server.companies.get(str(server.user(token), "company_no"));
                JsonObject data = new JsonObject();
                String id = company == null ? null : str(company, "social_business_id");
                data.addProperty("social_business_id", id == null || id.isEmpty() ? "0" : id);
                return ok(data);
            }
            case "GET /ucenter/companys/company/list/": {
                JsonArray list = new JsonArray();
                JsonObject account = server.user(token);
                for (String companyNo : companiesOf(account)) list.add(company(account, companyNo, null));
                return ok(list);
            }
            case "POST /ucenter/companys/company_token/": {
                JsonObject account = server.user(token);
                String companyNo = need(body, "company_no", "请选择企业");
                if (!companiesOf(account).contains(companyNo)) throw new EhrServer.Refusal(400, "您不是该企业的成员");
                account.addProperty("company_no", companyNo);
                JsonArray list = new JsonArray();
                list.add(company(account, companyNo, server.session(account).get("accesstoken").getAsString()));
                return ok(list);
            }
            default:
                return null;
        }
    }

    /** The push switches of the device the body names. */
    private JsonObject device(JsonObject body) {
        return pushes.computeIfAbsent(need(body, "deviceId", "缺少设备标识"), id -> {
            JsonObject push = new JsonObject();
            push.addProperty("open", false);
            push.addProperty("entry_register_form", false);
            push.addProperty("staff_detail_form", false);
            return push;
        });
    }

    /** The company the account works in, those it owns and those it joined. */
    private Set<String> companiesOf(JsonObject account) {
        Set<String> list = new LinkedHashSet<>();
        String mobile = str(account, "mobile");
        if (server.companies.containsKey(str(account, "company_no"))) list.add(str(account, "company_no"));
        for (JsonObject company : server.companies.values()) {
            if (mobile.equals(str(company, "owner"))) list.add(str(company, "company_no"));
        }
        list.addAll(members.getOrDefault(mobile, new LinkedHashSet<>()));
        return list;
    }

    /** A company of the account as the app's Company, with the access token for it when one is given. */
    private JsonObject company(JsonObject account, String companyNo, String accessToken) {
        JsonObject company = server.companies.get(companyNo);
        JsonObject item = new JsonObject();
        item.addProperty("company_no", companyNo);
        item.add("name", company.get("fullname"));
        item.add("fullname", company.get("fullname"));
        // The account is an HR (a user) of each of its companies, unless it is a stopped administrator there.
        item.addProperty("is_hr", !server.part(AdminServer.class).stopped(str(account, "mobile"), companyNo));
        if (accessToken != null) item.addProperty("accesstoken", accessToken);
        return item;
    }
}
