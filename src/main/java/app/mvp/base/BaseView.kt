/*
 * Base view whose loading and message hooks default to doing nothing.
 */
package app.mvp.base

interface BaseView {

    fun showLoading() {}

    fun hideLoading() {}

    fun stopLoading() {}

    fun showMessage(message: String) {}
}
