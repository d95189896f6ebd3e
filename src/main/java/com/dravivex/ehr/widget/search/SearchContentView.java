/*
 * A search bar that switches between an entry view and an expanded text input, and reports what is
 * typed to a SearchActionListener. The constructor inflates the layout, binds the child views
 * through ButterKnife and only then wires the listeners. Typing is debounced on a main-looper
 * Handler through searchRunnable, while emptying the input reports an empty keyword at once. The
 * listener given to setSearchCallBack is dereferenced without a null check when searching,
 * toggling or hiding the keyboard, so it must be set before the user interacts.
 */
package com.dravivex.ehr.widget.search;

import app.helper.CommonUtil;

import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dravivex.oldehr.R;

import ui.search.SearchActionListener;

/**
 * Description:搜索
 */

public class SearchContentView extends LinearLayout implements
        View.OnClickListener {


    @BindView(R.id.v_go_search)
    public View mGoSearchLayout;
    @BindView(R.id.employee_department_search_layout)
    public View mSearchViewLayout;
    @BindView(R.id.employee_department_search_input)
    public EditText mSearchInput;
    @BindView(R.id.iv_clear_input)
    public View mSearchInputDelete;
    @BindView(R.id.employee_department_search_cancel)
    public View mSearchCancel;
    @BindView(R.id.employee_department_search_show)
    public TextView mSearchShow;

    public SearchActionListener searchCallBack;

    /**
     * Created in setupListeners on the main looper, so searchRunnable runs on the UI thread, where
     * the EditText may be read.
     */
    public Handler handler;
    // 输入停止后延迟触发搜索
    public final Runnable searchRunnable = new Runnable() {
        @Override
        public void run() {
            // Reads the text when it runs, not when it is posted, so the keyword is whatever the
            // input holds 300 ms after the last change.
            notifySearch(mSearchInput.getText().toString());
        }
    };

    public SearchContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View rootView = LayoutInflater.from(context).inflate(R.layout.view_search_content, this);
        // Must run before setupListeners, which calls methods on the bound fields; before binding
        // those fields are null.
        ButterKnife.bind(this, rootView);
        setupListeners();
    }

    @Override
    public void onClick(View v) {
        // One listener serves the three views registered in setupListeners, so the click is told
        // apart by view id.
        int id = v.getId();
        if (id == R.id.v_go_search) {
            toggleSearchView(true);

        } else if (id == R.id.iv_clear_input) {
            mSearchInput.setText("");
            notifySearch("");

        } else if (id == R.id.employee_department_search_cancel) {
            toggleSearchView(false);
        }
    }


    /**
     * 搜索提示文字
     *
     * @param hint 提示文案
     */
    public void setSearchHint(String hint) {
        mSearchInput.setHint(hint);
        // Puts the same hint on the input and on the display text view.
        mSearchShow.setHint(hint);
    }

    /**
     * 设置搜索栏的显示与隐藏
     */
    public void setSearchView(boolean isShow) {
        // Unlike toggleSearchView, this only changes the views and keyboard and does not call
        // isShowSearchView on the callback.
        if (isShow) {
            mGoSearchLayout.setVisibility(GONE);
            mSearchViewLayout.setVisibility(View.VISIBLE);
            // Each opening starts from an empty query.
            mSearchInput.setText("");
            CommonUtil.showKb(mSearchInput, getContext());
        } else {
            // The keyboard is hidden through the callback before the input layout is hidden.
            searchCallBack.hideKeyboard(mSearchInput);
            mGoSearchLayout.setVisibility(VISIBLE);
            mSearchViewLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 设置搜索回调
     *
     * @param listener 搜索回调
     */
    public void setSearchCallBack(SearchActionListener listener) {
        searchCallBack = listener;
    }

    private void setupListeners() {
        mGoSearchLayout.setOnClickListener(this);
        mSearchCancel.setOnClickListener(this);
        mSearchInputDelete.setOnClickListener(this);

        handler = new Handler(getContext().getMainLooper());
        mSearchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear button is shown only while there is text to clear.
                mSearchInputDelete.setVisibility(s.length() > 0 ? VISIBLE : GONE);
                if (!TextUtils.isEmpty(s)) {
                    // Restarts the timer on every change: typing "a", "b", "c" within 300 ms posts
                    // three times, but only the last post survives and runs once with "abc".
                    handler.removeCallbacks(searchRunnable);
                    handler.postDelayed(searchRunnable, 300);
                } else {
                    // Cancels any pending search so that an older keyword cannot arrive after the
                    // empty one.
                    handler.removeCallbacks(searchRunnable);
                    notifySearch("");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * notify UI
     *
     * @param keyword 搜索条件
     */
    private void notifySearch(String keyword) {
        searchCallBack.searchData(keyword);
    }


    /**
     * 切换显示搜索view
     *
     * @param open 是否显示
     */
    private void toggleSearchView(boolean open) {
        // The views are switched first, then the callback is told the new state.
        setSearchView(open);
        searchCallBack.isShowSearchView(open);
    }
}
