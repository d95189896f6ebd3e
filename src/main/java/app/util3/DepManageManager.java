package app.util3;

import android.content.Intent;

import com.dravivex.common.sdk.core.GlobalConfiguration;
import com.dravivex.common.sdk.service.DepManageService;

import storage.KeyValueStore;

/**
 * The account's department-management scope. initDepManage asks DepManageService to load it; the
 * service caches whether the account manages all departments under "is_dept_select_all".
 */
public class DepManageManager {

    private static final String KEY_SELECT_ALL = "is_dept_select_all";
    private static final DepManageManager INSTANCE = new DepManageManager();

    public static DepManageManager getInstance() {
        return INSTANCE;
    }

    public void initDepManage() {
        Intent work = new Intent(GlobalConfiguration.mAppContext, DepManageService.class);
        DepManageService.Companion.enqueueWork(GlobalConfiguration.mAppContext, work);
    }

    /**
     * @return true when the account manages every department (as last loaded).
     */
    public boolean isSelectAll() {
        return KeyValueStore.decodeBoolean(KEY_SELECT_ALL);
    }
}
