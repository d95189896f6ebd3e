package mvp

/**
 * 所有 Model 的基础接口
 */
interface IModel {

    /**
     * 在框架中 Presenter 的 onDestroy 时会默认调用此方法
     */
    fun onDestroy()
}
