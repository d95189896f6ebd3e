/*
 * Loads the cooperation companies from the server and converts them into DialogSelectItem entries
 * for a selection dialog. executeUseCase calls getCooperationCompany on the inherited mApiEHR with
 * the constant 100. On success each CooperationCompany becomes one item; on failure the error text
 * is passed to onError.
 */
package app.usecase.employee;

import com.dravivex.common.sdk.entity.DialogSelectItem;
import com.dravivex.ehr.api.ApiResultElement;
import com.dravivex.ehr.api.IApiCallBack;
import com.dravivex.ehr.entity.CooperationCompany;

import java.util.ArrayList;
import java.util.List;

import app.usecase.UseCase;

public class CooperationCompanyUseCase extends UseCase<CooperationCompanyUseCase.CooperationCompanyRequest, CooperationCompanyUseCase.CooperationCompanyResult> {
    @Override
    public void executeUseCase(CooperationCompanyRequest requestValues) {
        mApiEHR.getCooperationCompany(new IApiCallBack<ApiResultElement>() {
            @Override
            public void onFailure(String errorMsg) {
                getUseCaseCallBack().onError(errorMsg);
            }

            @Override
            public void onSuccess(ApiResultElement result) {
                List<CooperationCompany> dataArrayList = result.getDataArrayList(CooperationCompany.class);
                List<DialogSelectItem> items = new ArrayList<>();
                // Order is kept and one item is made per company, so an empty list gives an empty
                // result rather than an error. The id comes from getId and the shown text from
                // getName.
                for (CooperationCompany c : dataArrayList) {
                    DialogSelectItem item = new DialogSelectItem();
                    item.setId(c.getId());
                    item.setContent(c.getName());
                    items.add(item);
                }
                getUseCaseCallBack().onSuccess(new CooperationCompanyResult(items));
            }
        }, 100);
    }

    public static final class CooperationCompanyRequest implements UseCase.RequestValues {
        public int limit;

        public CooperationCompanyRequest(int limit) {
            this.limit = limit;
        }
    }

    /**
     * Wraps the converted items. The getter returns this same list object, not a copy.
     */
    public static final class CooperationCompanyResult implements UseCase.ResponseValue {
        public List<DialogSelectItem> dialogSelectItems;

        public CooperationCompanyResult(List<DialogSelectItem> dialogSelectItems) {
            this.dialogSelectItems = dialogSelectItems;
        }

        public List<DialogSelectItem> getDialogSelectItems() {
            return dialogSelectItems;
        }
    }
}
