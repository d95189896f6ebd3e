/*
 * Presenter type for app contracts; adds no members beyond IPresenter.
 */
package app.mvp.base

import mvp.IPresenter

interface BasePresenter2 : IPresenter
