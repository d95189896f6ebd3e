// Stand-in for the chaoliu mock library's com.chaoliu.mock.annotation.MOCK (not served): marks a
// Retrofit method with the JSON file that would answer it when enable is true. Nothing here reads
// it, so the real endpoint is always called.
package com.chaoliu.mock.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface MOCK {
    boolean enable() default true;

    String value();
}
