package base;

import com.dravivex.common.sdk.base.BaseEhrMvpActivity;

/**
 * Field injection of BaseEhrMvpActivity's members, called by the members injectors.
 */
public final class ActivityHelper {

    private ActivityHelper() {
    }

    public static void injectMUnused(BaseEhrMvpActivity<?> instance, MUnusedRepository mUnused) {
        instance.setMUnused(mUnused);
    }
}
