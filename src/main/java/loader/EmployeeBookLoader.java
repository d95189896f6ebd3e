package loader;

import app.helper.EventBusUtils;
import app.util4.CacheManager;

import com.dravivex.ehr.api.ApiEHR;
import com.dravivex.ehr.api.ApiResultElement;
import com.dravivex.ehr.api.IApiCallBack;
import com.dravivex.ehr.db.employeebook.EmployeeBook;
import com.dravivex.ehr.db.employeebook.EmployeeBookUtil;

import java.util.List;

/**
 * Loads the company's employee book (people still employed) from the server. A list marked
 * is_add is merged into the local store; the result is then posted on EventBus for the book
 * screen. CacheManager's loading flag is cleared when the request ends.
 */
public class EmployeeBookLoader {

    public static void loadEmployeeBookData() {
        ApiEHR.getInstance().getEmployeeBook(false, "", new IApiCallBack<ApiResultElement>() {
            @Override
            public void onSuccess(ApiResultElement result) {
                CacheManager.getInstance().setEmployeeBookLoading(false);
                if (result.getDataBoolean("is_add")) {
                    List<EmployeeBook> books = result.getDataArrayList2("list", EmployeeBook[].class);
                    if (books != null) {
                        EmployeeBookUtil.saveAll(books);
                    }
                }
                EventBusUtils.sendEvent(result);
            }

            @Override
            public void onFailure(String msg) {
                CacheManager.getInstance().setEmployeeBookLoading(false);
            }
        });
    }
}
