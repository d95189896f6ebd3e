package m6;

import com.dravivex.ehr.module.hr.mvp.model.entity.SelectDepAndEmpMultipleItem;

import java.util.List;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.functions.Function;

/**
 * Emits a list of picker rows as one item, so it can follow another list in a concatenation.
 */
public final class ListFlattener implements Function<List<SelectDepAndEmpMultipleItem>, ObservableSource<List<SelectDepAndEmpMultipleItem>>> {
    public static final ListFlattener INSTANCE = new ListFlattener();

    @Override
    public ObservableSource<List<SelectDepAndEmpMultipleItem>> apply(List<SelectDepAndEmpMultipleItem> list) {
        return Observable.just(list);
    }
}
