/*
 * Loads the work address list from the server and turns it into DialogSelectItem entries.
 * executeUseCase calls getWorkAddressList on the inherited mApiEHR with the constants 1 and 100,
 * reads the array under the objects key and maps each address to an item. A failure's text goes to
 * onError.
 */
package app.usecase.employee;

import com.dravivex.common.sdk.entity.DialogSelectItem;
import com.dravivex.ehr.api.ApiResultElement;
import com.dravivex.ehr.api.IApiCallBack;
import com.dravivex.ehr.entity.WorkAddress;

import java.util.ArrayList;
import java.util.List;

import app.usecase.UseCase;

public class WorkAddressUseCase extends UseCase<WorkAddressUseCase.WorkAddressRequest, WorkAddressUseCase.WorkAddressResult> {
    @Override
    public void executeUseCase(WorkAddressRequest requestValues) {
        mApiEHR.getWorkAddressList(1, 100, new IApiCallBack<ApiResultElement>() {
            @Override
            public void onFailure(String errorMsg) {
                getUseCaseCallBack().onError(errorMsg);
            }

            @Override
            public void onSuccess(ApiResultElement result) {
                // The entries are read from the array stored under the objects key of the reply
                // data.
                List<WorkAddress> workAddresses = result.getDataArrayList("objects",WorkAddress.class);
                List<DialogSelectItem> items = new ArrayList<>();
                // Each item's content is the address text and its id is the address id. Order is
                // kept, and an empty array yields an empty result.
                for (WorkAddress w : workAddresses){
                    DialogSelectItem item = new DialogSelectItem();
                    item.setContent(w.getAddress());
                    item.setId(w.getId());
                    items.add(item);
                }
                getUseCaseCallBack().onSuccess(new WorkAddressResult(items));
            }
        });
    }

    public static final class WorkAddressRequest implements UseCase.RequestValues {
        public int limit;

        public WorkAddressRequest(int limit) {
            this.limit = limit;
        }
    }

    public static final class WorkAddressResult implements UseCase.ResponseValue {
        public List<DialogSelectItem> dialogSelectItems;

        public WorkAddressResult(List<DialogSelectItem> dialogSelectItems) {
            this.dialogSelectItems = dialogSelectItems;
        }

        public List<DialogSelectItem> getDialogSelectItems() {
            return dialogSelectItems;
        }
    }
}
