/*
 * Lets the user edit a company name, prefilled from the "name" extra, and suggests matching
 * companies from a fuzzy server search. Each non-empty edit stores the text in keyword and
 * reschedules searchRunnable with delay 300, so getData runs once typing pauses; emptying the
 * field cancels it and clears the list. getData fills results with the matches, or with the
 * keyword alone when there are none or the request fails, and the adapter reads results directly.
 * Tapping a row sends a RefreshEvent carrying the chosen item and closes the screen.
 */
package com.dravivex.ehr.ui.more.company;

import app.helper.EventBusUtils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dravivex.common.sdk.entity.DialogSelectItem;
import com.dravivex.common.sdk.event.RefreshEvent;
import com.dravivex.ehr.api.ApiEHR;
import com.dravivex.ehr.api.ApiResultElement;
import com.dravivex.ehr.api.IApiCallBack;
import com.dravivex.ehr.base.BaseActivity;
import com.dravivex.ehr.widget.TitleBar;
import com.dravivex.oldehr.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.util4.EhrUtils;

/**
 * 企业名称编辑页面，输入关键字模糊搜索公司列表
 *
 */
@Route(path = "/old/public/SearchCompanyActivity")
public class SearchCompanyActivity extends BaseActivity {

    /**
     * These four views are filled by ButterKnife.bind in onCreate, so they are null before that
     * call.
     */
    @BindView(R.id.search_company_name)
    public EditText mName;

    @BindView(R.id.search_company_title)
    public TitleBar mTitleBar;

    @BindView(R.id.iv_clear_input)
    public ImageView mClear;

    @BindView(R.id.search_company_content)
    public RecyclerView mRecyclerView;

    public String keyword;
    public SearchResultAdapter resultAdapter;
    /**
     * Replaced wholesale on a successful search, so code must read this field each time rather
     * than keep a reference to an older list.
     */
    public List<DialogSelectItem> results;//模糊搜索结果
    public String initialName;

    public static void startThis(Context context, String name) {
        Intent intent = new Intent(context, SearchCompanyActivity.class);
        intent.putExtra("name", name);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_company);
        ButterKnife.bind(this);

        mTitleBar.setTitle("\u4f01\u4e1a\u540d\u79f0");

        results = new ArrayList<>();

        initialName = getIntent().getStringExtra("name");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        resultAdapter = new SearchResultAdapter();
        mRecyclerView.setAdapter(resultAdapter);

        // The text is set before the watcher is attached, so the prefilled name shows without
        // starting a search.
        mName.setText(initialName);
        if (!TextUtils.isEmpty(initialName)) {
            // Puts the cursor after the prefilled text and shows the clear button by hand, since
            // the watcher did not run for it.
            mName.setSelection(initialName.length());
            mClear.setVisibility(View.VISIBLE);
        }
        mName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                keyword = s.toString();
                if (!TextUtils.isEmpty(s)) {
                    mClear.setVisibility(View.VISIBLE);
                    // Removing the pending searchRunnable before posting it again means a burst of
                    // edits leaves only the last one scheduled.
                    hd.removeCallbacks(searchRunnable);
                    hd.postDelayed(searchRunnable, 300);
                } else {
                    mClear.setVisibility(View.GONE);
                    refreshList();
                    // Cancels any search still scheduled so that a late run cannot refill the list
                    // for an empty field.
                    hd.removeCallbacks(searchRunnable);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Adds a 1-pixel gap under every row, with no other offsets.
                outRect.set(0, 0, 0, 1);
            }
        });
        mClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setText also fires the watcher, which already empties keyword and the list; the
                // next lines repeat those steps directly.
                mName.setText("");
                keyword = "";
                refreshList();
                mClear.setVisibility(View.GONE);
            }
        });
    }

    public final Runnable searchRunnable = new Runnable() {
        @Override
        public void run() {
            getData();
        }
    };

    private void getData() {
        // keyword is checked again because the search runs after a delay and the field may have
        // been emptied in the meantime.
        if (TextUtils.isEmpty(keyword)) {
            refreshList();
        } else {
            HashMap<String, Object> map = new HashMap<>();
            map.put("keyword", keyword);
            // Asks for the first page with at most 5 matches.
            map.put("p", 1);
            map.put("limit", 5);
            ApiEHR.getInstance().getApiData("qyInfo/hr/company/fuzzySearchByCorpName", map, new IApiCallBack<ApiResultElement>() {
                @Override
                public void onFailure(String message) {
                    results.clear();
                    addKeywordFallback();
                }

                @Override
                public void onSuccess(ApiResultElement data) {
                    // On success the matches replace results; on failure they were cleared above,
                    // and either way the fallback decides the final rows.
                    results = data.getDataArrayList("objects", DialogSelectItem.class);
                    addKeywordFallback();
                }
            });
        }
    }

    // 无搜索结果时，以输入的关键字作为唯一选项
    private void addKeywordFallback() {
        // Guards against a null list from the response, so that the size check and later adapter
        // calls always have a list to work on.
        if (results == null) {
            results = new ArrayList<>();
        }
        // Example: typing "Acme" with no matches gives one row with content "Acme" and an empty
        // id, so the typed name can still be picked.
        if (results.size() == 0) {
            DialogSelectItem dialogSelectItem = new DialogSelectItem();
            dialogSelectItem.setContent(keyword);
            dialogSelectItem.setId("");
            results.add(dialogSelectItem);
        }
        refreshList();
    }

    private void refreshList() {
        // An empty keyword always empties the list, even for a response that arrives after the
        // field was cleared: its fallback row with empty content is added and then removed here.
        if (TextUtils.isEmpty(keyword)) {
            results.clear();
        }
        resultAdapter.notifyDataSetChanged();
    }

    public class SearchResultAdapter extends RecyclerView.Adapter {
        @Override
        public int getItemCount() {
            return results.size();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new SearchContentViewHolder(LayoutInflater.from(context).inflate(R.layout.item_city, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
            SearchContentViewHolder searchContentViewHolder = (SearchContentViewHolder) holder;
            // Every occurrence of keyword in the content is replaced with the colour markup from
            // EhrUtils for #0bb27a, and the result is parsed as HTML. For example, with keyword
            // "Tech", "Acme Tech" shows "Tech" highlighted; any markup already in the content is
            // also interpreted.
            String text = results.get(position).getContent();
            String color = EhrUtils.getHtmlFormatTextColor("#0bb27a", keyword);
            searchContentViewHolder.contentText.setText(Html.fromHtml(text.replace(keyword, color)));

            searchContentViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The whole selected item, including the empty id of a keyword fallback row,
                    // is sent with REFRESH_SEARCH_COMPANY_SUCCESS before the screen closes.
                    EventBusUtils.sendEvent(new RefreshEvent(RefreshEvent.REFRESH_SEARCH_COMPANY_SUCCESS, results.get(position)));
                    context.finish();
                }
            });
        }
    }

    public class SearchContentViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.title)
        public TextView contentText;

        public SearchContentViewHolder(View itemView) {
            super(itemView);
            // Fills contentText from the row view through the matching binding class.
            ButterKnife.bind(this, itemView);
        }
    }
}
