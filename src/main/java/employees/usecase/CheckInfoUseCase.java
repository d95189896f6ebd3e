/*
 * Checks request parameters through mApiEHR.checkInfo and reports the outcome to the use case
 * callback. On success it reads the "info" member of the returned data object. When that member is
 * a JSON object, the message names its emp_name. When it is JSON null or not an object, the
 * reported message stays the empty string. On failure the API message is forwarded to onError
 * unchanged.
 */
package employees.usecase;

import com.dravivex.ehr.api.ApiResultElement;
import com.dravivex.ehr.api.IApiCallBack;

import java.util.HashMap;

import app.usecase.UseCase;

import com.google.gson.JsonObject;

public class CheckInfoUseCase extends UseCase<CheckInfoUseCase.CheckInfoRequestValue, CheckInfoUseCase.CheckInfoResponseValue> {

    public static final class CheckInfoRequestValue implements RequestValues {
        public HashMap<String, Object> requestParams;

        public CheckInfoRequestValue(HashMap<String, Object> requestParams) {
            this.requestParams = requestParams;
        }
    }

    public static final class CheckInfoResponseValue implements ResponseValue {
        public String msgStr;

        public CheckInfoResponseValue(String msgStr) {
            this.msgStr = msgStr;
        }

        public String getMsgStr() {
            return msgStr;
        }
    }

    @Override
    public void executeUseCase(CheckInfoRequestValue requestValues) {
        mApiEHR.checkInfo(requestValues.requestParams, new IApiCallBack<ApiResultElement>() {
            @Override
            public void onSuccess(ApiResultElement result) {
                JsonObject jsonObject = result.getData().getAsJsonObject();
                String msgStr = "";
                // Both checks are needed: isJsonNull filters an explicit null, and isJsonObject
                // rejects arrays or primitives before getAsJsonObject, which would otherwise
                // throw.
                if (!jsonObject.get("info").isJsonNull() && jsonObject.get("info").isJsonObject()) {
                    msgStr = "手机号码已经被" + jsonObject.get("info").getAsJsonObject().get("emp_name") + "使用";
                }
                getUseCaseCallBack().onSuccess(new CheckInfoResponseValue(msgStr));
            }

            @Override
            public void onFailure(String message) {
                getUseCaseCallBack().onError(message);
            }
        });
    }
}
