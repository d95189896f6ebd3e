/*
 * Sends an EmployeeDetail to mApiEHR.addWaitEntry and relays the result through the use case
 * callback. On success the response is parsed into a new EmployeeDetail, which becomes the
 * response value. The request object is not the one returned. On failure the API message goes
 * straight to onError.
 */
package employees.usecase;

import com.dravivex.common.sdk.entity.EmployeeDetail;
import com.dravivex.ehr.api.ApiResultElement;
import com.dravivex.ehr.api.IApiCallBack;

import app.usecase.UseCase;

public class EmployeeDetailUseCase extends UseCase<EmployeeDetailUseCase.EmployeeDetailRequestValue, EmployeeDetailUseCase.EmployeeDetailResponseValue> {

    public static final class EmployeeDetailRequestValue implements RequestValues {
        public EmployeeDetail employeeDetail;

        public EmployeeDetailRequestValue(EmployeeDetail employeeDetail) {
            this.employeeDetail = employeeDetail;
        }
    }

    public static final class EmployeeDetailResponseValue implements ResponseValue {
        public EmployeeDetail employeeDetail;

        public EmployeeDetailResponseValue(EmployeeDetail employeeDetail) {
            this.employeeDetail = employeeDetail;
        }

        public EmployeeDetail getEmployeeDetail() {
            return employeeDetail;
        }
    }

    @Override
    public void executeUseCase(EmployeeDetailRequestValue requestValues) {
        mApiEHR.addWaitEntry(requestValues.employeeDetail, new IApiCallBack<ApiResultElement>() {
            @Override
            public void onSuccess(ApiResultElement result) {
                // The response body is parsed with parseObject into EmployeeDetail, and the caller
                // reads it through getEmployeeDetail.
                getUseCaseCallBack().onSuccess(new EmployeeDetailResponseValue(result.parseObject(EmployeeDetail.class)));
            }

            @Override
            public void onFailure(String message) {
                getUseCaseCallBack().onError(message);
            }
        });
    }
}
