/*
 * Fetches department choices from the DepartmentDataSource singleton and passes its ready-made
 * DialogSelectItem list to the use-case callback. The request type carries no data.
 */
package app.usecase.employee;

import com.dravivex.common.sdk.entity.DialogSelectItem;
import com.dravivex.common.sdk.entity.EmployeeDepartment;

import java.util.List;

import app.usecase.UseCase;

import app.util3.DepartmentDataSource;
import app.util3.SelectHolder;

public class DepartmentSelectItemsUseCase extends UseCase<DepartmentSelectItemsUseCase.DepartmentSelectItemsRequest, DepartmentSelectItemsUseCase.DepartmentSelectItemsResult> {
    @Override
    public void executeUseCase(DepartmentSelectItemsRequest requestValues) {
        // Callback2 delivers both the display items and the EmployeeDepartment list behind them;
        // only the items are wrapped into the result.
        DepartmentDataSource.getInstance().getSelectItem(new SelectHolder.Callback2<List<EmployeeDepartment>>() {
            @Override
            public void onSuccess(List<DialogSelectItem> selectItems, List<EmployeeDepartment> objectValue) {
                getUseCaseCallBack().onSuccess(new DepartmentSelectItemsResult(selectItems));
            }

            @Override
            public void onFailure(String message) {

            }
        });
    }

    public static final class DepartmentSelectItemsRequest implements UseCase.RequestValues {
    }

    /**
     * The getter hands back the list received from the data source itself.
     */
    public static final class DepartmentSelectItemsResult implements UseCase.ResponseValue {
        public List<DialogSelectItem> dialogSelectItems;

        public DepartmentSelectItemsResult(List<DialogSelectItem> dialogSelectItems) {
            this.dialogSelectItems = dialogSelectItems;
        }

        public List<DialogSelectItem> getDialogSelectItems() {
            return dialogSelectItems;
        }
    }
}
