/*
 * Stand-in for the HR server's call of an employee's avatar (part of EhrServer): the avatar saved
 * (update_avatar) on the employees of EhrServer's shared store; answers are in the app's envelope.
 * The wage card's group and save are EmployeeDetailServer's; the picture upload is LifecycleServer's.
 */
package ehrserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

import static ehrserver.EhrServer.need;
import static ehrserver.EhrServer.ok;
import static ehrserver.EhrServer.str;

public class CardServer implements EhrServer.Part {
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
            case "POST /v1/employee/update_avatar/": {
                received.put(call, body.deepCopy());
                JsonObject employee = employee(token, need(body, "id", "缺少员工"));
                employee.addProperty("head_img_url", need(body, "head_img_url", "缺少头像"));
                return ok(JsonNull.INSTANCE);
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
