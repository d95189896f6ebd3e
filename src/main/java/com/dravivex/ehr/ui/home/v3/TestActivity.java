/*
 * Fetches the work-desk card list once on creation and shows each card in a vertical list. The
 * layout is set before binding so ButterKnife can find the list view. The adapter is attached
 * while the list is still empty, and a successful response replaces the card list and tells the
 * adapter to redraw.
 */
package com.dravivex.ehr.ui.home.v3;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dravivex.common.sdk.entity.HomeWrapCard;
import com.dravivex.ehr.api.ApiEHR;
import com.dravivex.ehr.api.ApiResultElement;
import com.dravivex.ehr.api.IApiCallBack;
import com.dravivex.ehr.base.BaseActivity;
import com.dravivex.oldehr.R;

import java.util.ArrayList;
import java.util.List;

public class TestActivity extends BaseActivity {
    @BindView(R.id.text_content)
    public RecyclerView mCardView;

    /**
     * Starts empty so the list shows nothing until the request succeeds; the adapter reads this
     * field on every call, which is why replacing the whole list in onSuccess is enough.
     */
    public List<HomeWrapCard> cards = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
        ButterKnife.bind(this);
        final CardAdapter adapter = new CardAdapter();
        mCardView.setLayoutManager(new LinearLayoutManager(this));
        mCardView.setAdapter(adapter);
        ApiEHR.getInstance().getApiDataNoParams("/v1/app_workdesk_v3/card/", new IApiCallBack<ApiResultElement>() {
            @Override
            public void onSuccess(ApiResultElement result) {
                cards = result.getDataArrayList(HomeWrapCard.class);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(String error) {

            }
        });
    }

    /**
     * Inner class with no list of its own: it counts and binds straight from the activity's cards
     * field.
     */
    public class CardAdapter extends RecyclerView.Adapter {

        @Override
        public int getItemCount() {
            return cards.size();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            HomeWrapCard card = cards.get(position);
            TestViewHolder cardPlus = (TestViewHolder) holder;
            // Each bind builds a fresh config from the card and hands it to the recycled card
            // view.
            cardPlus.wrapCardView.setViewParams(new HomeWrapCardView.CardConfig().setData(card));
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
            return new TestViewHolder(LayoutInflater.from(context).inflate(R.layout.item_home_card, viewGroup, false));
        }
    }

    public class TestViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_home_card)
        public HomeWrapCardView wrapCardView;

        public TestViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }
}
