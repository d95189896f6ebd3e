package app.helper;

import java.util.ArrayList;

import app.usecase.UseCase;
import app.usecase.UseCaseHandler;
import app.usecase.employee.CooperationCompanyUseCase;
import app.util3.SelectHolder;

public class RemoteItemOptions extends SelectHolder {
    public static final RemoteItemOptions instance = new RemoteItemOptions();
    public boolean loading = false;

    public static RemoteItemOptions getInstance() {
        addToList(instance);
        return instance;
    }

    @Override
    public void refreshSelect(final Callback2 callback) {
        if (loading) return;
        loading = true;
        UseCaseHandler.getInstance().execute(new CooperationCompanyUseCase(), new CooperationCompanyUseCase.CooperationCompanyRequest(1), new UseCase.Callback2<CooperationCompanyUseCase.CooperationCompanyResult>() {
            @Override
            public void onError(String message) {
                callback.onFailure(message);
                loading = false;
            }

            @Override
            public void onSuccess(CooperationCompanyUseCase.CooperationCompanyResult response) {
                selectItems = new ArrayList<>();
                selectItems.addAll(response.getDialogSelectItems());
                callback.onSuccess(selectItems, null);
                loading = false;
            }
        });

    }

}
