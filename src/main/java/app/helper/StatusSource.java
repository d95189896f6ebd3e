/*
 * Fills the select list by running WorkAddressUseCase through UseCaseHandler with a request
 * argument of 1, then copying the result's dialog items into selectItems. A loading flag keeps
 * requests from overlapping.
 */
package app.helper;

import java.util.ArrayList;

import app.usecase.UseCase;
import app.usecase.UseCaseHandler;
import app.usecase.employee.WorkAddressUseCase;
import app.util3.SelectHolder;

/**
 * @Description 下拉　在职状态
 */

public class StatusSource extends SelectHolder {

    public static final StatusSource INSTANCE = new StatusSource();

    public boolean loading = false;

    public static StatusSource getInstance() {
        addToList(INSTANCE);
        return INSTANCE;
    }

    @Override
    public void refreshSelect(final Callback2 callback) {
        // Overlapping refreshes are dropped without calling back; an error reaches the callback's
        // onFailure.
        if (loading) {
            return;
        }
        loading = true;
        UseCaseHandler.getInstance().execute(new WorkAddressUseCase(), new WorkAddressUseCase
                        .WorkAddressRequest
                        (1),
                new UseCase.Callback2<WorkAddressUseCase
                        .WorkAddressResult>() {
                    @Override
                    public void onError(String msg) {
                        // loading is cleared before the callback here, but after it in onSuccess.
                        // A refresh started from inside onFailure therefore goes ahead, while one
                        // started inside onSuccess is dropped.
                        loading = false;
                        callback.onFailure(msg);
                    }

                    @Override
                    public void onSuccess(WorkAddressUseCase.WorkAddressResult result) {
                        // A new list is made each time, so anyone still holding the old list sees
                        // its contents unchanged.
                        selectItems = new ArrayList<>();
                        selectItems.addAll(result.getDialogSelectItems());
                        callback.onSuccess(selectItems, null);
                        loading = false;

                    }
                });
    }
}
