/*
 * Builds a list menu dialog with the BOTTOM animation. Its rows come from a MenuAdapter holding
 * items of type T, and it has an optional title block, a subtitle and a cancel button. Row taps
 * and cancel taps both dismiss first when mAutoDismiss is set, then report to OnListener with
 * either the item at the tapped position or a cancel event. Choosing a centered gravity swaps in
 * the IOS animation and clears the cancel text. show() can cap the height once the first layout is
 * known.
 */
package com.eltafen.ehrcommon.view.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.eltafen.ehrcommon.view.R;
import com.eltafen.ehrcommon.view.dialog.adapter.MenuAdapter;
import com.eltafen.ehrcommon.view.dialog.base.BaseDialog;
import com.eltafen.ehrcommon.view.dialog.base.action.AnimAction;

import java.util.Arrays;
import java.util.List;

public final class MenuDialog {

    @SuppressWarnings({"unchecked", "UnusedReturnValue", "unused"})
    public static final class Builder<T>
            extends BaseDialog.Builder<Builder<T>>
            implements View.OnClickListener, MenuAdapter.OnItemClickListener {

        // Mirrors the flag that showSelect last passed on to the adapter.
        public boolean isShowSelect = false;

        public final RecyclerView mRecyclerView;
        public final TextView mCancelView;
        public final RelativeLayout mViewRlTitle;
        public final TextView mViewTvMenuTitle;
        public final TextView mViewTvMenuSubtitle;
        public final MenuAdapter<T> mAdapter;

        // mAutoDismiss makes every row or cancel tap close the dialog before the listener runs.
        // isLimitHeight is read only in show(), so it must be set before that call.
        public boolean mAutoDismiss = true;
        public boolean isLimitHeight = true;

        // 菜单点击监听器
        public OnListener<T> mListener;

        public Builder(Context context) {
            super(context);

            setContentView(R.layout.dialog_menu);
            setAnimStyle(AnimAction.BOTTOM);

            mRecyclerView = findViewById(R.id.rv_menu_list);
            mCancelView = findViewById(R.id.tv_menu_cancel);
            mViewRlTitle = findViewById(R.id.view_rl_title);
            mViewTvMenuTitle = findViewById(R.id.view_tv_menu_title);
            mViewTvMenuSubtitle = findViewById(R.id.view_tv_menu_subtitle);

            mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            // The adapter starts with null data until setList supplies the rows. The builder
            // receives its item clicks.
            mAdapter = new MenuAdapter<>(null);
            mAdapter.setOnItemClickListener(this);
            mRecyclerView.setAdapter(mAdapter);

            mCancelView.setOnClickListener(this);
        }

        /**
         * 添加选项
         */
        public Builder<T> setList(T... items) {
            // Arrays.asList wraps the varargs array as a fixed-size list, which is passed to the
            // list overload.
            return setList(Arrays.asList(items));
        }

        // Takes a list of T's subtype too: a Builder<> made in a call chain is a Builder<Object>, and a
        // List<DialogSelectItem> must not go to setList(T...) as one item.
        public Builder<T> setList(List<? extends T> list) {
            mAdapter.setNewData(list);
            return this;
        }

        /**
         * 设置标题
         */
        public Builder<T> setTitle(@StringRes int id) {
            return setTitle(getString(id));
        }

        // Setting title text also reveals the title block, which otherwise keeps its layout
        // visibility. setTitleColor and setTitleSize do not reveal it.
        public Builder<T> setTitle(CharSequence text) {
            mViewTvMenuTitle.setText(text);
            mViewRlTitle.setVisibility(View.VISIBLE);
            return this;
        }

        public Builder<T> setTitleColor(@ColorRes int colId) {
            mViewTvMenuTitle.setTextColor(ContextCompat.getColor(getContext(), colId));
            return this;
        }

        public Builder<T> setTitleSize(float size){
            mViewTvMenuTitle.setTextSize(size);
            return this;
        }

        /**
         * 设置副标题
         */
        public Builder<T> setSubtitle(@StringRes int id) {
            return setSubtitle(getString(id));
        }

        // Unlike setTitle, this does not change the title block's visibility.
        public Builder<T> setSubtitle(CharSequence text) {
            mViewTvMenuSubtitle.setText(text);
            return this;
        }

        public Builder<T> setSubtitleColor(@ColorRes int colId) {
            mViewTvMenuSubtitle.setTextColor(ContextCompat.getColor(getContext(), colId));
            return this;
        }

        public Builder<T> setSubtitleSize(float size){
            mViewTvMenuSubtitle.setTextSize(size);
            return this;
        }

        /**
         * 设置取消
         */
        public Builder<T> setCancel(@StringRes int id) {
            return setCancel(getString(id));
        }

        public Builder<T> setCancel(CharSequence text) {
            mCancelView.setText(text);
            return this;
        }

        public Builder<T> setAutoDismiss(boolean dismiss) {
            mAutoDismiss = dismiss;
            return this;
        }

        public Builder<T> setListener(OnListener<T> listener) {
            mListener = listener;
            return this;
        }

        // Returns nothing, unlike the other setters, so it cannot sit in a call chain. It must run
        // before show() to have any effect.
        public void setLimitHeight(boolean limitHeight) {
            isLimitHeight = limitHeight;
        }

        @Override
        public Builder<T> setGravity(int gravity) {
            // For CENTER or CENTER_VERTICAL, the cancel text is cleared and the IOS animation
            // replaces BOTTOM; any other gravity leaves both as they are. Order matters: a later
            // setCancel restores the text, and a later setAnimStyle overrides the animation.
            switch (gravity) {
                case Gravity.CENTER_VERTICAL:
                case Gravity.CENTER:
                    setCancel(null);
                    setAnimStyle(AnimAction.IOS);
                    break;
                default:
                    break;
            }
            return super.setGravity(gravity);
        }

        public Builder<T> showSelect(boolean isShowSelect) {
            this.isShowSelect = isShowSelect;
            // Stores the flag and forwards it to the adapter straight away, so the rows reflect it
            // without another setList.
            if(mAdapter != null){
                mAdapter.showSelectView(this.isShowSelect);
            }
            return this;
        }

        // 菜单点击监听器
        @Override
        public void onItemClick(View view, int position) {
            // Dismiss runs before the callback. The listener then gets getDialog() and the
            // adapter's item at the tapped position; for example, position 2 of [a, b, c] gives c.
            if (mAutoDismiss) {
                dismiss();
            }
            if (mListener != null) {
                mListener.onSelected(getDialog(), position, mAdapter.getItem(position));
            }
        }

        @Override
        public void onClick(View view) {
            if (mAutoDismiss) {
                dismiss();
            }
            // With auto-dismiss on, any click here closes the dialog, but onCancel fires only for
            // the cancel view and only when a listener is set.
            if (view == mCancelView && mListener != null) {
                mListener.onCancel(getDialog());
            }
        }

        @Override
        public BaseDialog create() {
            return super.create();
        }

        @Override
        public BaseDialog show() {
            BaseDialog dialog = super.show();

            if (isLimitHeight) {
                // 限制对话框的最大高度
                dialog.getContentView().addOnLayoutChangeListener(new View.OnLayoutChangeListener() {

                    @Override
                    public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
                        // Removed on its first call, so the check runs once per show and later
                        // changes to the content height are not measured again.
                        v.removeOnLayoutChangeListener(this);
                        // 如果内容布局的高度大于其宽度的 1.5 倍
                        if (v.getHeight() > (v.getWidth() * 3 / 2)) {
                            Window window = dialog.getWindow();
                            if (window != null) {
                                WindowManager.LayoutParams params = window.getAttributes();
                                // The cap is 1.5 times the content width in integer math. A width
                                // of 720 gives 1080, so a 1300 px tall menu is cut to 1080 while a
                                // 900 px one is left alone; a width of 721 gives 1081.
                                params.height = v.getWidth() * 3 / 2;
                                window.setAttributes(params);
                            }
                        }
                    }
                });
            }
            return dialog;
        }

    }

    /**
     * onCancel defaults to doing nothing, so only onSelected must be implemented. data is whatever
     * the adapter holds at the tapped position.
     */
    public interface OnListener<T> {

        /**
         * 选择条目后回调
         *
         * @param dialog     对话框对象
         * @param position   选项下标
         * @param data       选项内容
         */
        void onSelected(BaseDialog dialog, int position, T data);

        /**
         * 点击取消后回调
         *
         * @param dialog     对话框对象
         */
        default void onCancel(BaseDialog dialog) {}
    }
}
