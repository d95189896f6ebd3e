package mvp;

import com.eltafen.common.mvp.BaseMvpActivity;

/**
 * Field injection of BaseMvpActivity's presenter, called by the members injectors.
 */
public final class PresenterInjector {

    private PresenterInjector() {
    }

    public static <P extends IPresenter> void injectPresenter(BaseMvpActivity<P> instance, P presenter) {
        instance.setPresenter(presenter);
    }
}
