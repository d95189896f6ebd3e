/*
 * Builds a full-screen search dialog with an edit box, a pull-to-refresh list and a right-hand
 * text view. Typed text is filtered for emoji and debounced by 500 ms. Each debounced value goes
 * to the text-change callback and also decides which of two labels the right-hand text shows.
 * Clicking that text can hide the keyboard and dismiss the dialog before the click callback runs.
 * Each show focuses the edit box and opens the keyboard 200 ms later. The subscriber reads the
 * label pair noContentText/text on every debounced change, so setters that change the pair take
 * effect on the next change.
 */
package com.eltafen.ehrcommon.view.dialog;

import android.content.Context;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.eltafen.ehrcommon.view.R;
import com.eltafen.ehrcommon.view.dialog.base.BaseDialog;
import com.eltafen.ehrcommon.view.dialog.base.action.AnimAction;
import com.eltafen.ehrcommon.view.formlayout.EmojiFilter;
import com.eltafen.ehrcommon.view.utils.ViewUtilsKt;
import com.jakewharton.rxbinding4.widget.RxTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

/**
 * Holds only the two callback interfaces and the Builder, which creates, wires and shows the
 * dialog.
 */
public class SearchDialog {

    /**
     * 右侧文本点击监听
     */
    public interface onSearchRightTextClickLinsenter {
        /**
         * Receives the clicked right-hand text view; when auto-dismiss is on, this runs after the
         * dialog has been dismissed.
         */
        void onClick(View view);
    }

    /**
     * 文本变化监听
     */
    public interface onTextChangesLinsenter {
        /**
         * Receives the edit box content as a String on the main thread once input has paused for
         * 500 ms; empty strings are delivered too.
         */
        void textChanges(String text);
    }

    public static final class Builder extends BaseDialog.Builder<Builder> {

        //编辑框
        public final AppCompatEditText viewAEtSearch;
        //刷新
        public final SmartRefreshLayout viewRefreshLayout;
        //右侧文本
        public final TextView viewTvSearchRight;
        //内容区
        public final RecyclerView viewRecyclerContent;
        //项目右侧搜索键监听回调
        public onSearchRightTextClickLinsenter rightTextClickLinsenter;
        //项目搜索文本变化监听回调
        public onTextChangesLinsenter textChangesLinsenter;
        //自动消失Dialog
        public boolean mAutoDismiss = true;
        //自动显示软键盘
        public final boolean autoShowKeyboard = true;
        //无内容时文本
        public String noContentText;
        //有内容时文本
        public String text;

        /**
         * Inflates the layout and wires every listener in the constructor, so all view fields are
         * non-null afterwards and the setters below only adjust views that already exist.
         */
        public Builder(Context context) {
            super(context);
            setContentView(R.layout.view_dialog_search);
            setAnimStyle(AnimAction.IOS);
            setBackgroundDimEnabled(false);
            //全屏展示
            setWidth(WindowManager.LayoutParams.MATCH_PARENT);
            setHeight(ViewUtilsKt.getContextRect(getActivity()));
            //设置重力居中，显示居中
            setGravity(Gravity.CENTER);

            //无内容时文本
            noContentText = getString(R.string.view_cancel);
            // Both labels start as the same cancel string, so the right-hand text does not change
            // with input until setSearchRightText(String, String) gives them different values.
            text = noContentText;

            viewAEtSearch = findViewById(R.id.viewAEtSearch);
            viewRefreshLayout = findViewById(R.id.viewRefreshLayout);
            viewTvSearchRight = findViewById(R.id.viewTvSearchRight);
            viewRecyclerContent = findViewById(R.id.viewRecyclerContent);

            // Defaults the list to a vertical linear layout; setLayoutManager can replace it.
            viewRecyclerContent.setLayoutManager(new LinearLayoutManager(context));
            viewTvSearchRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The keyboard is hidden before dismiss so it is closed through the edit box's
                    // window token while that window is still attached.
                    if (mAutoDismiss) {
                        //关闭搜索Dialog前提下，隐藏软键盘
                        hideKeyboard(viewAEtSearch);
                        dismiss();
                    }
                    if (rightTextClickLinsenter != null) {
                        rightTextClickLinsenter.onClick(v);
                    }
                }
            });
            //过滤非法字符
            viewAEtSearch.setFilters(new InputFilter[]{new EmojiFilter()});
            //文本变化监听回调，时间间隔在500毫秒
            RxTextView.textChanges(viewAEtSearch)
                    .debounce(500, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .map(CharSequence::toString)
                    .subscribe(s -> {
                        // The text-change observable also emits the box's current text when
                        // subscribed, so after the first 500 ms the callback fires once and the
                        // label is set even with no typing.
                        if (textChangesLinsenter != null) {
                            textChangesLinsenter.textChanges(s);
                        }
                        // Example: clearing the box to "" shows noContentText, while typing "ab"
                        // shows text once input pauses for 500 ms.
                        if (TextUtils.isEmpty(s)) {
                            viewTvSearchRight.setText(noContentText);
                        } else {
                            viewTvSearchRight.setText(text);
                        }
                    });
            addOnShowListener(dialog -> {
                // autoShowKeyboard is a final field set to true, so this branch runs on every
                // show.
                if (autoShowKeyboard) {
                    viewAEtSearch.requestFocus();
                    showKeyboard(viewAEtSearch);
                }
            });
        }

        /**
         * 隐藏软键盘
         */
        private void hideKeyboard(View focusView) {
            // A null view is ignored; otherwise the keyboard is closed for the window the view is
            // attached to.
            if (focusView == null) {
                return;
            }
            getSystemService(InputMethodManager.class).hideSoftInputFromWindow(focusView.getWindowToken(), 0);
        }

        /**
         * 显示软键盘
         */
        private void showKeyboard(View focusView) {
            if (focusView == null) {
                return;
            }
            // Showing the keyboard 200 ms later lets the request arrive after the dialog window is
            // attached and the edit box has taken focus from requestFocus.
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    getSystemService(InputMethodManager.class).showSoftInput(focusView, 0);
                }
            }, 200);
        }

        /**
         * 添加内容间隔线
         *
         * @param itemDecoration
         * @return
         */
        public Builder addItemDecoration(@NonNull RecyclerView.ItemDecoration itemDecoration) {
            // Decorations accumulate, so each call adds one more rather than replacing the
            // previous one.
            viewRecyclerContent.addItemDecoration(itemDecoration);
            return this;
        }

        @Override
        public void dismiss() {
            // Makes dismiss a no-op before the dialog is created or while it is hidden, so the
            // click handler and callers can call it at any time.
            if (!isCreated() || !isShowing()) {
                return;
            }
            super.dismiss();
        }

        /**
         * 获取刷新控件
         *
         * @return
         */
        public SmartRefreshLayout getRefreshLayout() {
            // Gives callers direct access to the refresh layout, for example to end a refresh or
            // load-more started through the listeners set below.
            return viewRefreshLayout;
        }

        @Override
        public boolean isShowing() {
            return super.isShowing();
        }

        /**
         * 设置适配器
         *
         * @param adapter
         * @return
         */
        public Builder setAdapter(@Nullable RecyclerView.Adapter adapter) {
            // Passing null removes the current adapter and empties the list.
            viewRecyclerContent.setAdapter(adapter);
            return this;
        }

        /**
         * 点击右侧文本时，是否自动关闭Dialog
         *
         * @param autoDismiss
         * @return
         */
        public Builder setAutoDismiss(boolean autoDismiss) {
            mAutoDismiss = autoDismiss;
            return this;
        }

        /**
         * 设置提示
         *
         * @param hint
         * @return
         */
        public Builder setEditextHint(String hint) {
            viewAEtSearch.setHint(hint);
            return this;
        }

        /**
         * 设置布局管理器
         *
         * @param manager
         * @return
         */
        public Builder setLayoutManager(@Nullable RecyclerView.LayoutManager manager) {
            viewRecyclerContent.setLayoutManager(manager);
            return this;
        }

        /**
         * 设置刷新监听器
         *
         * @param refreshListener
         * @return
         */
        public Builder setOnRefreshListener(@Nullable OnRefreshListener refreshListener) {
            // Refresh is switched on here, so pull-to-refresh stays enabled even when the listener
            // passed in is null.
            viewRefreshLayout.setEnableRefresh(true);
            viewRefreshLayout.setOnRefreshListener(refreshListener);
            return this;
        }

        /**
         * 设置右侧文本
         *
         * @param searchRightText
         * @return
         */
        public Builder setSearchRightText(String searchRightText) {
            // Sets both labels to the same value, so after this the right-hand text stays fixed
            // whatever is typed.
            viewTvSearchRight.setText(searchRightText);
            this.noContentText = searchRightText;
            this.text = searchRightText;
            return this;
        }

        /**
         * 设置监听
         *
         * @param rightTextClickLinsenter
         * @return
         */
        public Builder setSearchRightTextClickLinsenter(onSearchRightTextClickLinsenter rightTextClickLinsenter) {
            this.rightTextClickLinsenter = rightTextClickLinsenter;
            return this;
        }

        /**
         * 设置右侧文本颜色
         *
         * @return
         */
        public Builder setSearchRightTextColor(@ColorInt int rightTextColor) {
            viewTvSearchRight.setTextColor(rightTextColor);
            return this;
        }

        /**
         * 设置文本变化监听
         *
         * @param linsenter
         * @return
         */
        public Builder setTextChangesLinsenter(onTextChangesLinsenter linsenter) {
            this.textChangesLinsenter = linsenter;
            return this;
        }

        /**
         * 设置自动显示软键盘，当前不生效
         *
         */
        public Builder setAutoShowKeyboard(boolean autoShowKeyboard) {
            // Returns the builder unchanged; keyboard behaviour on show is governed by the final
            // autoShowKeyboard field.
            return this;
        }

        @Override
        public BaseDialog show() {
            // 如果当前已经显示状态就直接返回
            if (isShowing()) {
                // A second show() call while visible returns the existing dialog without
                // re-running the base show logic.
                return getDialog();
            }
            return super.show();
        }

        /**
         * 设置无内容时右侧文本显示内容、有内容时文本显示内容
         */
        public Builder setSearchRightText(String noContentText, String text) {
            // Only the empty-state label is shown right away; the other label appears after the
            // next debounced non-empty text.
            viewTvSearchRight.setText(noContentText);
            //无内容时文本
            this.noContentText = noContentText;
            //有内容时文本
            this.text = text;
            return this;
        }

        /**
         * 设置加载监听器
         *
         * @param loadMoreListener
         * @return
         */
        public Builder setOnRefreshListener(@Nullable OnLoadMoreListener loadMoreListener) {
            // This overload takes a load-more listener and enables load-more, independently of the
            // refresh switch set by the other overload.
            viewRefreshLayout.setEnableLoadMore(true);
            viewRefreshLayout.setOnLoadMoreListener(loadMoreListener);
            return this;
        }
    }
}
