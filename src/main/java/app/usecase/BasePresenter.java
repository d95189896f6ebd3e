package app.usecase;

/**
 * Presenter 标记接口
 */
public interface BasePresenter {
}
