/*
 * Sends an employee's entry confirmation to the server and turns the reply into a
 * ConfirmEntryResult. executeUseCase passes the request's EmployeeDetail to the inherited mApiEHR.
 * A failed call sends its text to the use-case callback's onError, while any reply that arrives
 * goes to onSuccess with the fields read from it.
 */
package app.usecase.employee;

import com.dravivex.common.sdk.entity.EmployeeDetail;
import com.dravivex.ehr.api.ApiResultElement;
import com.dravivex.ehr.api.IApiCallBack;

import app.usecase.UseCase;

public class ConfirmEntryUseCase extends UseCase<ConfirmEntryUseCase.ConfirmEntryRequest, ConfirmEntryUseCase.ConfirmEntryResult> {
    @Override
    public void executeUseCase(ConfirmEntryRequest requestValues) {
        mApiEHR.confirmEntryEmployee(requestValues.employee, new IApiCallBack<ApiResultElement>() {
            @Override
            public void onFailure(String errorMsg) {
                getUseCaseCallBack().onError(errorMsg);
            }

            @Override
            public void onSuccess(ApiResultElement result) {
                // A reply whose success flag is false still reaches onSuccess. Callers must
                // therefore check isSuccess and show msg themselves rather than waiting for
                // onError.
                boolean success = result.getDataBoolean("success");
                String msg = result.getDataStr("msg");
                // Taken from the employee_id key of the reply data and passed on as it is.
                String employeeId = result.getDataStr("employee_id");
                getUseCaseCallBack().onSuccess(new ConfirmEntryResult(success,msg,employeeId));
            }
        });
    }

    /**
     * Wraps the single EmployeeDetail that is sent to confirmEntryEmployee.
     */
    public static final class ConfirmEntryRequest implements UseCase.RequestValues {
        public EmployeeDetail employee;

        public ConfirmEntryRequest(EmployeeDetail employee) {
            this.employee = employee;
        }
    }

    public static final class ConfirmEntryResult implements UseCase.ResponseValue {
        public boolean success;
        public String msg;
        public String employeeId;

        public ConfirmEntryResult(boolean success, String msg, String employeeId) {
            this.success = success;
            this.msg = msg;
            this.employeeId = employeeId;
        }

        public String getEmployeeId() {
            return employeeId;
        }

        public String getMsg() {
            return msg;
        }

        public boolean isSuccess() {
            return success;
        }
    }
}
