/*
 * Groups the view and presenter contracts, built on Viewable and Alivable.
 */
package mvp.contract;

import app.usecase.Alivable;
import app.usecase.Viewable;

public interface ContractHolder {
    interface ContractView extends Viewable {
    }

    interface ContractPresenter extends Alivable {
    }
}
