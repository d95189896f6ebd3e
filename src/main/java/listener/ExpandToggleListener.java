package listener;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravivex.ehr.ui.home.v3.HomeWrapCardView;

/**
 * Click listener of a card's "open all" row: switches the list container between its full height
 * and the card's collapsed height (maxListHeight), and updates the row's text and arrow.
 * The list starts expanded, so the first click collapses it.
 */
public class ExpandToggleListener implements View.OnClickListener {
    private final HomeWrapCardView card;
    private final TextView openAll;
    private final ImageView arrow;
    private final View container;
    private boolean expanded = true;

    public ExpandToggleListener(HomeWrapCardView card, TextView openAll, ImageView arrow, View container) {
        this.card = card;
        this.openAll = openAll;
        this.arrow = arrow;
        this.container = container;
    }

    @Override
    public void onClick(View v) {
        expanded = !expanded;
        ViewGroup.LayoutParams params = container.getLayoutParams();
        params.height = expanded ? ViewGroup.LayoutParams.WRAP_CONTENT : card.maxListHeight;
        container.setLayoutParams(params);
        openAll.setText(expanded ? "收起" : "展开全部");
        arrow.setRotation(expanded ? 180f : 0f);
    }
}
