package mvp

/**
 * Presenter 契约接口的另一个名字
 */
typealias BasePresenter = IPresenter
