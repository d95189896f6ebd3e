/*
 * Fetches scope choices from the ScopeSelectUtil singleton and forwards them to the use-case
 * callback. The DialogSelectItem list becomes a SelectItemsResult, the accompanying object value
 * is discarded, and a failure message is passed unchanged to onError.
 */
package app.usecase.employee;

import com.dravivex.common.sdk.entity.DialogSelectItem;

import java.util.List;

import app.usecase.UseCase;

import app.util3.ScopeSelectUtil;
import app.util3.SelectHolder;

public class SelectItemsUseCase extends UseCase<SelectItemsUseCase.SelectItemsRequest, SelectItemsUseCase.SelectItemsResult> {
    @Override
    public void executeUseCase(SelectItemsRequest requestValues) {
        ScopeSelectUtil.getInstance().getSelectItem(new SelectHolder.Callback2<Object>() {
            @Override
            public void onSuccess(List<DialogSelectItem> selectItems, Object objectValue) {
                getUseCaseCallBack().onSuccess(new SelectItemsResult(selectItems));
            }

            @Override
            public void onFailure(String message) {
                getUseCaseCallBack().onError(message);
            }
        });
    }

    /**
     * Has no fields: the items depend only on ScopeSelectUtil, not on anything the caller sends.
     */
    public static final class SelectItemsRequest implements UseCase.RequestValues {
    }

    public static final class SelectItemsResult implements UseCase.ResponseValue {
        public List<DialogSelectItem> dialogSelectItems;

        public SelectItemsResult(List<DialogSelectItem> dialogSelectItems) {
            this.dialogSelectItems = dialogSelectItems;
        }

        public List<DialogSelectItem> getDialogSelectItems() {
            return dialogSelectItems;
        }
    }
}
