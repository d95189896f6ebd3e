package com.eltafen.ehrcommon.view.dialog.base.action;

/**
 * Window animation styles for BaseDialog.Builder.setAnimStyle. They are framework styles until the
 * app has its own animation styles.
 */
public interface AnimAction {

    /** Keeps the animation of the dialog theme. */
    int DEFAULT = -1;

    /** No animation. */
    int NO_ANIM = 0;

    /** Grows from the centre, as iOS alerts do. */
    int IOS = android.R.style.Animation_Dialog;

    /** Slides up from the bottom edge. */
    int BOTTOM = android.R.style.Animation_InputMethod;

    /** Slides in from the right. */
    int RIGHT = android.R.style.Animation_Translucent;
}
