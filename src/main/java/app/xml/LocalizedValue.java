/*
 * Read-only value carrying options, a text value and its language.
 */
package app.xml;

import ai.e_2;

public interface LocalizedValue {
    e_2 getOptions();

    String getValue();

    String getLanguage();
}
