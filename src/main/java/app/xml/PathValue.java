/*
 * Localized value that additionally exposes a path and a namespace string.
 */
package app.xml;

import ai.e_2;

public interface PathValue extends LocalizedValue {
    @Override
    e_2 getOptions();

    String getPath();

    @Override
    String getValue();

    String getNamespace();
}
