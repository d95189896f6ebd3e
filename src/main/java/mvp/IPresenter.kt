package mvp

/**
 * 所有 Presenter 的基础接口
 */
interface IPresenter {

    /**
     * 做一些初始化操作
     */
    fun onStart()

    /**
     * 在框架中 Activity/Fragment 的 onDestroy 时会默认调用此方法
     */
    fun onDestroy()
}
