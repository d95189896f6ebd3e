package com.eltafen.ehrcommon.view.dialog.adapter;

/**
 * An item of a menu dialog: the text shown and whether it is marked as selected.
 */
public interface IMenuItemData {

    String getItemText();

    default boolean isItemSelect() {
        return false;
    }
}
