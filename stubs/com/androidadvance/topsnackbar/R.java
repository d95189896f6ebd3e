// Stand-in for TSnackbar (com.androidadvance.topsnackbar.R): the id of the snackbar's message view.
package com.androidadvance.topsnackbar;

import android.view.View;

public final class R {
    private R() {
    }

    public static final class id {
        public static final int snackbar_text = View.generateViewId();

        private id() {
        }
    }
}
