/*
 * Widens the framework's single show and dismiss listener into lists of listeners, and adds a
 * Builder that collects settings before the dialog exists. Builder.create makes a new BaseDialog
 * and applies the settings to it and to its window. show() creates the dialog once, then shows it
 * unless the activity behind the Context is finishing. Setters called after creation pass cancel,
 * content, key and listener settings straight to the dialog, but width, height, gravity, animation
 * and dim take effect only in create. Builder methods return B so that subclass builders can chain
 * their own setters.
 */
package com.eltafen.ehrcommon.view.dialog.base;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.ColorRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatDialog;
import androidx.core.content.ContextCompat;

import com.eltafen.ehrcommon.view.dialog.base.action.AnimAction;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the app's dialogs: a dialog without title or window background, whose content view,
 * size, gravity, animation and listeners are set through a Builder subclass.
 */
public class BaseDialog extends AppCompatDialog {

    /**
     * Called in the order they were added, each with this BaseDialog; addOnShowListener appends
     * here.
     */
    private final List<OnShowListener> mShowListeners = new ArrayList<>();
    private final List<OnDismissListener> mDismissListeners = new ArrayList<>();
    private View mContentView;

    public BaseDialog(Context context) {
        this(context, 0);
    }

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        // The framework keeps one show listener, and this one passes the call on to the list.
        // Looping over a copy lets a listener add or remove listeners during the call without a
        // ConcurrentModificationException. Calling setOnShowListener or setOnDismissListener from
        // outside would replace this dispatcher, and the added listeners would stop being called.
        super.setOnShowListener(dialog -> {
            for (OnShowListener listener : new ArrayList<>(mShowListeners)) {
                listener.onShow(BaseDialog.this);
            }
        });
        super.setOnDismissListener(dialog -> {
            for (OnDismissListener listener : new ArrayList<>(mDismissListeners)) {
                listener.onDismiss(BaseDialog.this);
            }
        });
    }

    @Override
    public void setContentView(View view) {
        // Recorded here for getContentView.
        mContentView = view;
        super.setContentView(view);
    }

    public View getContentView() {
        return mContentView;
    }

    public void addOnShowListener(OnShowListener listener) {
        mShowListeners.add(listener);
    }

    public void addOnDismissListener(OnDismissListener listener) {
        mDismissListeners.add(listener);
    }

    /**
     * Removes the first equal entry, so a listener added twice needs two calls.
     */
    public void removeOnDismissListener(OnDismissListener listener) {
        mDismissListeners.remove(listener);
    }

    /**
     * Adapts the framework key listener, which also passes the key code, to the two-argument form;
     * the return value tells whether the event is consumed, and null clears the listener.
     */
    public void setOnKeyListener(OnKeyListener listener) {
        super.setOnKeyListener(listener == null ? null : (DialogInterface.OnKeyListener) (dialog, keyCode, event) ->
                listener.onKey(BaseDialog.this, event));
    }

    public interface OnShowListener {
        void onShow(BaseDialog dialog);
    }

    public interface OnDismissListener {
        void onDismiss(BaseDialog dialog);
    }

    public interface OnKeyListener {
        /**
         * @return true when the key event is consumed
         */
        boolean onKey(BaseDialog dialog, KeyEvent event);
    }

    @SuppressWarnings("unchecked")
    public static class Builder<B extends Builder<?>> {

        /**
         * Shared by all builders; post and postDelayed run their Runnable on the main thread
         * whatever thread calls them.
         */
        private static final Handler HANDLER = new Handler(Looper.getMainLooper());

        private final Context mContext;
        /**
         * Found once in the constructor; it is null when the Context wraps no Activity, for
         * example an application context.
         */
        private final Activity mActivity;
        /**
         * Null until create(); several setters check it to pass changes on to a dialog that
         * already exists.
         */
        private BaseDialog mDialog;
        private View mContentView;

        private int mAnimStyle = AnimAction.DEFAULT;
        private int mGravity = Gravity.CENTER;
        /**
         * WRAP_CONTENT also means "not set" for the width: setContentView takes the layout's width
         * only while mWidth still holds it.
         */
        private int mWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int mHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
        private boolean mCancelable = true;
        private boolean mCanceledOnTouchOutside = true;
        private boolean mBackgroundDimEnabled = true;
        private OnKeyListener mOnKeyListener;
        private final List<OnShowListener> mShowListeners = new ArrayList<>();
        private final List<OnDismissListener> mDismissListeners = new ArrayList<>();

        public Builder(Context context) {
            mContext = context;
            mActivity = findActivity(context);
        }

        private static Activity findActivity(Context context) {
            // Follows the chain of base contexts until it meets an Activity; reaching a context
            // that is not a ContextWrapper gives null.
            while (context instanceof ContextWrapper) {
                if (context instanceof Activity) {
                    return (Activity) context;
                }
                context = ((ContextWrapper) context).getBaseContext();
            }
            return null;
        }

        public B setContentView(@LayoutRes int id) {
            // Inflating against a throwaway FrameLayout, without attaching, turns the root's
            // layout_width and layout_height into LayoutParams that setContentView(View) can read;
            // with a null parent those attributes would be dropped.
            return setContentView(LayoutInflater.from(mContext).inflate(id, new FrameLayout(mContext), false));
        }

        public B setContentView(View view) {
            mContentView = view;
            // A width the builder was not given is the layout's own, as the dialog library takes it: a
            // layout whose root is match_parent wide spans the window.
            ViewGroup.LayoutParams params = view.getLayoutParams();
            // Example: after setWidth(300) the layout's width is ignored, and calling setWidth
            // after setContentView also wins, since create reads mWidth.
            if (params != null && mWidth == ViewGroup.LayoutParams.WRAP_CONTENT) {
                mWidth = params.width;
            }
            // Swaps the content of an existing dialog; the window width is not reapplied here.
            if (mDialog != null) {
                mDialog.setContentView(view);
            }
            return (B) this;
        }

        /**
         * Like setWidth, setHeight, setAnimStyle and setBackgroundDimEnabled, this only stores the
         * value, and create copies it to the window, so a dialog that already exists keeps its old
         * value.
         */
        public B setGravity(int gravity) {
            mGravity = gravity;
            return (B) this;
        }

        public B setWidth(int width) {
            mWidth = width;
            return (B) this;
        }

        public B setHeight(int height) {
            mHeight = height;
            return (B) this;
        }

        /**
         * One of the AnimAction styles, or any window animation style resource.
         */
        public B setAnimStyle(int id) {
            mAnimStyle = id;
            return (B) this;
        }

        public B setCancelable(boolean cancelable) {
            mCancelable = cancelable;
            if (mDialog != null) {
                mDialog.setCancelable(cancelable);
            }
            return (B) this;
        }

        public B setCanceledOnTouchOutside(boolean cancel) {
            mCanceledOnTouchOutside = cancel;
            if (mDialog != null) {
                mDialog.setCanceledOnTouchOutside(cancel);
            }
            return (B) this;
        }

        public B setBackgroundDimEnabled(boolean enabled) {
            mBackgroundDimEnabled = enabled;
            return (B) this;
        }

        public B setOnKeyListener(OnKeyListener listener) {
            mOnKeyListener = listener;
            if (mDialog != null) {
                mDialog.setOnKeyListener(listener);
            }
            return (B) this;
        }

        /**
         * Before creation listeners are queued and handed over in create; after creation they go
         * straight to the dialog, so none is added twice.
         */
        public B addOnShowListener(OnShowListener listener) {
            if (mDialog != null) {
                mDialog.addOnShowListener(listener);
            } else {
                mShowListeners.add(listener);
            }
            return (B) this;
        }

        public B addOnDismissListener(OnDismissListener listener) {
            if (mDialog != null) {
                mDialog.addOnDismissListener(listener);
            } else {
                mDismissListeners.add(listener);
            }
            return (B) this;
        }

        /**
         * Builds the dialog from the settings so far; show() calls it when needed.
         */
        public BaseDialog create() {
            // Each call builds a fresh BaseDialog and replaces mDialog without dismissing the
            // previous one; queued listeners are handed to each new dialog, but listeners added
            // after the first create are not.
            if (mContentView == null) {
                throw new IllegalArgumentException("Dialog layout cannot be empty");
            }
            // Theme 0 makes the context's default dialog theme apply.
            mDialog = new BaseDialog(mContext);
            mDialog.setContentView(mContentView);
            mDialog.setCancelable(mCancelable);
            mDialog.setCanceledOnTouchOutside(mCanceledOnTouchOutside);
            if (mOnKeyListener != null) {
                mDialog.setOnKeyListener(mOnKeyListener);
            }
            for (OnShowListener listener : mShowListeners) {
                mDialog.addOnShowListener(listener);
            }
            for (OnDismissListener listener : mDismissListeners) {
                mDialog.addOnDismissListener(listener);
            }
            Window window = mDialog.getWindow();
            if (window != null) {
                // With the window background transparent, the content view's own background is the
                // only one that shows.
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                WindowManager.LayoutParams params = window.getAttributes();
                params.width = mWidth;
                params.height = mHeight;
                params.gravity = mGravity;
                // DEFAULT (-1) keeps the theme's animation, while NO_ANIM (0) is written through
                // and turns the animation off.
                if (mAnimStyle != AnimAction.DEFAULT) {
                    params.windowAnimations = mAnimStyle;
                }
                window.setAttributes(params);
                // The flag is set or cleared explicitly, so the result does not depend on what the
                // theme sets.
                if (mBackgroundDimEnabled) {
                    window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                } else {
                    window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                }
            }
            return mDialog;
        }

        public BaseDialog show() {
            // Creates only the first time; later calls show the same dialog again, and only the
            // settings whose setters forward to mDialog have changed on it.
            if (mDialog == null) {
                create();
            }
            // A finishing activity can no longer add windows.
            if (mActivity == null || !mActivity.isFinishing()) {
                // With no Activity found, the dialog is shown anyway.
                mDialog.show();
            }
            // Returned even when the activity is finishing and the dialog was not shown.
            return mDialog;
        }

        public void dismiss() {
            if (mDialog != null) {
                mDialog.dismiss();
            }
        }

        public boolean isCreated() {
            return mDialog != null;
        }

        public boolean isShowing() {
            return mDialog != null && mDialog.isShowing();
        }

        public BaseDialog getDialog() {
            return mDialog;
        }

        public View getContentView() {
            return mContentView;
        }

        public Context getContext() {
            return mContext;
        }

        /**
         * The activity the dialog was built with, or null when its Context wraps none.
         */
        public Activity getActivity() {
            return mActivity;
        }

        public Resources getResources() {
            return mContext.getResources();
        }

        public String getString(@StringRes int id) {
            return mContext.getString(id);
        }

        public String getString(@StringRes int id, Object... formatArgs) {
            return mContext.getString(id, formatArgs);
        }

        public int getColor(@ColorRes int id) {
            return ContextCompat.getColor(mContext, id);
        }

        public <S> S getSystemService(Class<S> serviceClass) {
            return ContextCompat.getSystemService(mContext, serviceClass);
        }

        /**
         * Searches the builder's content view, so it works before create; it throws if no content
         * view has been set.
         */
        public <V extends View> V findViewById(int id) {
            if (mContentView == null) {
                throw new IllegalStateException("setContentView must be called first");
            }
            return mContentView.findViewById(id);
        }

        public boolean post(Runnable r) {
            return HANDLER.post(r);
        }

        public boolean postDelayed(Runnable r, long delayMillis) {
            return HANDLER.postDelayed(r, delayMillis);
        }
    }
}
