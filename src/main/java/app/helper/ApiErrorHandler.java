package app.helper;

import android.content.Context;
import android.text.TextUtils;

import com.dravivex.common.sdk.http.exception.CodeException;
import com.dravivex.ehr.common.ToastUtil;
import com.dravivex.ehr.db.employee.EmployeeUtil;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * Shared handling of a failed employee request. The failure is a result code, or the whole
 * result as JSON (resultcode, errormsg), as ApiCallBack passes it for these codes. A missing or
 * deleted employee (12002, 12006) is told to the user, dropped from the local employee store and
 * reported to the CodeHandler; anything else goes to the FallbackHandler.
 */
public class ApiErrorHandler {

    public interface CodeHandler {
        void handlerSuccess(int code);
    }

    public interface FallbackHandler {
        void noHandler();
    }

    private final Context context;
    private int code;
    private String errorMsg;
    private String empId;

    public ApiErrorHandler(Context context, String failure) {
        this.context = context;
        if (failure == null) {
            return;
        }
        try {
            code = Integer.parseInt(failure.trim());
        } catch (NumberFormatException e) {
            try {
                JsonElement element = new JsonParser().parse(failure);
                if (element.isJsonObject()) {
                    JsonObject result = element.getAsJsonObject();
                    code = result.has("resultcode") ? result.get("resultcode").getAsInt() : 0;
                    errorMsg = result.has("errormsg") && !result.get("errormsg").isJsonNull()
                            ? result.get("errormsg").getAsString() : null;
                }
            } catch (RuntimeException notJson) {
                code = 0;
            }
        }
    }

    public void setEmpId(String empId) {
        this.empId = empId;
    }

    public void HandlerFailureMsg(CodeHandler codeHandler, FallbackHandler fallbackHandler) {
        switch (code) {
            case CodeException.CODE_12002_NO_EMPLOYEE:
            case CodeException.CODE_12006_EMPLOYEE_DELETE:
                ToastUtil.showToast(context, TextUtils.isEmpty(errorMsg)
                        ? (code == CodeException.CODE_12006_EMPLOYEE_DELETE ? "员工已经被删除" : "该员工不存在") : errorMsg);
                if (!TextUtils.isEmpty(empId) && EmployeeUtil.employeeDao != null) {
                    EmployeeUtil.delete(empId);
                }
                if (codeHandler != null) {
                    codeHandler.handlerSuccess(code);
                }
                break;
            default:
                if (fallbackHandler != null) {
                    fallbackHandler.noHandler();
                }
                break;
        }
    }
}
