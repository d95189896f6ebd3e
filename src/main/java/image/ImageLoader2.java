package image;

import android.widget.ImageView;

/**
 * Image loading abstraction. Each overload places the image from a URL into an ImageView, with an
 * optional error or placeholder resource, load parameters, or a result callback.
 */
public interface ImageLoader2 {
    /**
     * 加载指定url的图片
     *
     * @param url 图片地址
     * @param iv  要显示图片的ImageView
     */
    void loadImageUri(String url, ImageView iv);

    /**
     * 加载指定url的图片
     *
     * @param url      图片地址
     * @param iv       要显示图片的ImageView
     * @param defImage 错误时显示的图片id
     */
    void loadImageUriError(String url, ImageView iv, int defImage);

    /**
     * 加载指定url的图片
     *
     * @param url      图片地址
     * @param iv       要显示图片的ImageView
     * @param defImage 等待时显示的图片id
     */
    void loadImageUriPlaceholder(String url, ImageView iv, int defImage);

    /**
     * 加载指定url的图片
     *
     * @param url    图片地址
     * @param iv     要显示图片的ImageView
     * @param params 加载参数
     */
    void loadImageUri(String url, ImageView iv, int[] params);

    /**
     * 加载指定url的图片，通过回调返回结果
     *
     * @param url      图片地址
     * @param iv       要显示图片的目标ImageView
     * @param listener 结果回调
     */
    void loadImageCallback(String url, ImageView iv, ImageLoadCallback listener);

    /**
     * 加载指定url的图片，通过回调返回结果
     *
     * @param url      图片地址
     * @param params   加载参数
     * @param listener 结果回调
     */
    void loadImageCallback(final String url, ImageView iv, int[] params, final ImageLoadCallback listener);

}
