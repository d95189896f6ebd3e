package com.eltafen.ehrcommon.view.popup;

/**
 * One row of an {@link ArrayStylePopupWindow}: its text, and whether it stands for the selected
 * item.
 */
public interface IArrayStyleItemData {
    String getItemText();

    boolean isSelect(Object selectItemData);
}
