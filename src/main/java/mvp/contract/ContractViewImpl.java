/*
 * View implementation that only keeps the presenter passed at construction.
 */
package mvp.contract;

public class ContractViewImpl implements ContractHolder.ContractView {

    public final ContractHolder.ContractPresenter presenter;

    public ContractViewImpl(ContractHolder.ContractPresenter presenter) {
        this.presenter = presenter;
    }
}
