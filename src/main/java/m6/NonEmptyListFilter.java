package m6;

import com.dravivex.ehr.module.hr.mvp.model.entity.SelectDepAndEmpMultipleItem;

import java.util.List;

import io.reactivex.rxjava3.functions.Predicate;

/**
 * Lets through only lists of picker rows that hold something.
 */
public final class NonEmptyListFilter implements Predicate<List<SelectDepAndEmpMultipleItem>> {
    public static final NonEmptyListFilter INSTANCE = new NonEmptyListFilter();

    @Override
    public boolean test(List<SelectDepAndEmpMultipleItem> list) {
        return list != null && !list.isEmpty();
    }
}
