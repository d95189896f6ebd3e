/*
 * An Rx map function that returns a page response unchanged after validatePageResp has checked its
 * objects list, letting the thrown error end the stream.
 */
package app.util3;

import com.dravivex.common.sdk.http.PageResp;

import io.reactivex.rxjava3.functions.Function;

public final class PageRespChecker implements Function<PageResp, PageResp> {

    public static final PageRespChecker INSTANCE = new PageRespChecker();

    private PageRespChecker() {
        // no instance construction.
    }

    @Override
    public PageResp apply(PageResp pageResp) throws Throwable {
        RxHelpers.validatePageResp(pageResp);
        return pageResp;
    }
}
