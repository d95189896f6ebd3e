// Stand-in for VictorAlbertos' RxCache 2.x, io.rx_cache2.ProviderKey (JitPack only, not served):
// the key under which a provider's values are cached.
package io.rx_cache2;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface ProviderKey {
    String value();
}
