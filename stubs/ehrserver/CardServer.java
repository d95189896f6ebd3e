/*
 * Stand-in for the HR server's calls of an employee's cards and avatar (part of EhrServer): the
 * detail's group list with the wage group built from the employee's wage-card fields, the wage and
 * bank card saved on the employee (v1/employee/update/), the avatar saved (update_avatar), and the
 * picture upload host (the app names up.qiniu.com; the base-host setting brings the call here as
 * "POST /"), which answers a new address for each upload. It keeps what the app sends on the
 * employees of EhrServer's shared store; answers are in the app's envelope.
 */
package ehrserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

import static ehrserver.EhrServer.need;
import static ehrserver.EhrServer.ok;
import static ehrserver.EhrServer.str;

public class CardServer implements EhrServer.Part {
    /** The wage group's fields, as the app names them, with their titles. */
    private static final String[][] WAGE_FIELDS = {{"bank", "开户银行"}, {"wage_card_no", "工资卡号"},
            {"socical_security_pc_no", "社保电脑号"}, {"housing_fund_no", "公积金账号"}};

    private final EhrServer server;
    /** The last body of each call, for tests. */
    private final Map<String, JsonObject> received = new HashMap<>();

    CardServer(EhrServer server) {
        this.server = server;
    }

    // ============ state for tests ============

    public JsonObject received(String call) {
        synchronized (server) {
            JsonObject body = received.get(call);
            return body == null ? null : body.deepCopy();
        }
    }

    /** Deletes the employee, as another HR user of the company does. */
    public void removeEmployee(String id) {
        synchronized (server) {
            server.employees.remove(id);
        }
    }

    // ============ calls ============

    @Override
    public JsonElement route(String call, Map<String, String> query, JsonObject body, String token) {
        switch (call) {
            case "GET /v1/app_multi_data/group_list/": {
                JsonObject employee = employee(token, query.get("id"));
                JsonArray items = new JsonArray();
                for (String[] field : WAGE_FIELDS) {
                    String value = str(employee, field[0]);
                    if (value == null || value.isEmpty()) continue;
                    JsonObject item = new JsonObject();
                    item.addProperty("item_key", field[0]);
                    item.addProperty("title", field[1]);
                    item.addProperty("value", value);
                    items.add(item);
                }
                JsonObject wage = new JsonObject();
                wage.addProperty("group_key", "wage");
                wage.addProperty("group_type", "wage");
                wage.addProperty("title", "薪酬信息");
                wage.add("list", items);
                JsonArray info = new JsonArray();
                info.add(wage);
                JsonObject data = new JsonObject();
                data.add("detail_group", new JsonArray());
                data.add("info_group", info);
                return ok(data);
            }
            case "POST /v1/employee/update/": {
                received.put(call, body.deepCopy());
                JsonObject employee = employee(token, need(body, "id", "缺少员工"));
                for (Map.Entry<String, JsonElement> e : body.entrySet()) {
                    if (!e.getKey().equals("id") && !e.getKey().equals("company_no")) employee.add(e.getKey(), e.getValue());
                }
                return ok(JsonNull.INSTANCE);
            }
            case "POST /v1/employee/update_avatar/": {
                received.put(call, body.deepCopy());
                JsonObject employee = employee(token, need(body, "id", "缺少员工"));
                employee.addProperty("head_img_url", need(body, "head_img_url", "缺少头像"));
                return ok(JsonNull.INSTANCE);
            }
            case "POST /": {
                String key = "avatar/" + server.nextId() + ".jpeg";
                JsonObject data = new JsonObject();
                data.addProperty("key", key);
                data.addProperty("url", server.url() + "files/" + key);
                return ok(data);
            }
            default:
                return null;
        }
    }

    /** An employee of the account's company; refused when there is none with this id. */
    private JsonObject employee(String token, String id) {
        String companyNo = str(server.user(token), "company_no");
        JsonObject employee = id == null ? null : server.employees.get(id);
        if (employee == null || !str(employee, "company_no").equals(companyNo)) throw new EhrServer.Refusal(400, "员工不存在或已删除");
        return employee;
    }
}
