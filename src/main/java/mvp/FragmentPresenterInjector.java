package mvp;

import com.eltafen.common.mvp.BaseMvpFragment;

/**
 * Field injection of BaseMvpFragment's presenter, called by the members injectors.
 */
public final class FragmentPresenterInjector {

    private FragmentPresenterInjector() {
    }

    public static <P extends IPresenter> void injectPresenter(BaseMvpFragment<P> instance, P presenter) {
        instance.setPresenter(presenter);
    }
}
