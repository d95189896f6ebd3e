/*
 * Supplies no extra request headers: every call returns a new, empty, mutable HashMap whatever
 * host is passed.
 */
package http.headers;

import java.util.HashMap;
import java.util.Map;

public class EmptyHeadersProvider implements HeadersProvider {
    @Override
    public Map<String, String> addHeaders(String orgHost) {
        return new HashMap<>();
    }
}
