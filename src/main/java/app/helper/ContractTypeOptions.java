package app.helper;

import com.dravivex.common.sdk.entity.DialogSelectItem;
import com.dravivex.ehr.api.ApiEHR;
import com.dravivex.ehr.api.ApiResultElement;
import com.dravivex.ehr.api.IApiCallBack;
import com.dravivex.ehr.entity.ContractType;

import java.util.ArrayList;
import java.util.List;

import app.util3.SelectHolder;

public class ContractTypeOptions extends SelectHolder<List<ContractType>> {
    public static final ContractTypeOptions instance = new ContractTypeOptions();
    public boolean loading = false;

    public static ContractTypeOptions getInstance() {
        addToList(instance);
        return instance;
    }

    @Override
    public void refreshSelect(final Callback2 callback) {
        if (loading) return;
        loading = true;
        ApiEHR.getInstance().getContractType(new IApiCallBack<ApiResultElement>() {
            @Override
            public void onFailure(String message) {
                loading = false;
            }

            @Override
            public void onSuccess(ApiResultElement response) {
                loading = false;
                //合同类型
                selectItems = new ArrayList<>();
                extraData = response.getDataArrayList(ContractType.class);
                for (ContractType item : extraData) {
                    if (item.getContractTypeTitle().equals("其他")) {
                        continue;
                    }
                    DialogSelectItem contractTypeItem = new DialogSelectItem();
                    contractTypeItem.setType(item.getContractTypeNumber());
                    contractTypeItem.setContent(item.getContractTypeTitle());
                    contractTypeItem.setIsUsed(item.getIsUsed());
                    contractTypeItem.setId(item.getId());
                    selectItems.add(contractTypeItem);
                }
                // 删除禁止
                removeForbidden();
                // 返回待选择的列表
                callback.onSuccess(selectItems, extraData);
            }
        });
    }
}
