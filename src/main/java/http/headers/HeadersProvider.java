package http.headers;

import java.util.Map;

/**
 * 描 述：添加请求头外部接口
 */
public interface HeadersProvider {
    /**
     * Add headers to request.
     *
     * @return headers
     */
    Map<String, String> addHeaders(String orgHost);
}
