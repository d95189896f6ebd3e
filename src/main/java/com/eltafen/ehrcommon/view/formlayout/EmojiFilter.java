/*
 * An Android input filter that drops surrogate chars, other-symbol chars, U+200D and U+FE0F from
 * each inserted span and keeps the other chars in their order.
 */
package com.eltafen.ehrcommon.view.formlayout;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Drops emoji (surrogate pairs and other symbols) from typed or pasted text.
 */
public class EmojiFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder kept = new StringBuilder();
        boolean changed = false;
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            int type = Character.getType(c);
            // An emoji beyond the basic plane arrives as two surrogate chars, and each is dropped
            // on its own test; U+200D and U+FE0F are the joiner and presentation selector that tie
            // emoji sequences together.
            if (type == Character.SURROGATE || type == Character.OTHER_SYMBOL || c == '\u200D' || c == '\uFE0F') {
                changed = true;
            } else {
                kept.append(c);
            }
        }
        // Null tells the framework to keep the input as typed, spans included; only when something
        // was dropped is the shorter plain text returned, e.g. "a😀b" becomes "ab".
        return changed ? kept : null;
    }
}
