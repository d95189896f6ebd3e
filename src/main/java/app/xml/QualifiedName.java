/*
 * Read-only name made of prefix, namespace, property name and alias form.
 */
package app.xml;

import ai.a;

public interface QualifiedName {
    String getPrefix();

    String getNamespace();

    String getPropName();

    a getAliasForm();
}
