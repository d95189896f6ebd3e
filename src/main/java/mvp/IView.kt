package mvp

import app.mvp.base.BaseView

/**
 * 所有 View 的基础接口
 */
interface IView : BaseView
