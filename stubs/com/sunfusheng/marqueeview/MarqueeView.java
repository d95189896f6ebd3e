// Stand-in for MarqueeView (com.sunfusheng.marqueeview.MarqueeView): shows a list of notices one at
// a time, flipping to the next every few seconds, and reports clicks on the notice shown.
package com.sunfusheng.marqueeview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.ArrayList;
import java.util.List;

public class MarqueeView extends ViewFlipper {
    public interface OnItemClickListener {
        void onItemClick(int position, TextView textView);
    }

    private List<? extends CharSequence> notices = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public MarqueeView(Context context) {
        this(context, null);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(3000);
        setInAnimation(context, android.R.anim.fade_in);
        setOutAnimation(context, android.R.anim.fade_out);
    }

    /** Shows these notices, starting from the first, and flips through them when there are several. */
    public void startWithList(List<? extends CharSequence> notices) {
        this.notices = notices == null ? new ArrayList<>() : notices;
        stopFlipping();
        removeAllViews();
        clearAnimation();
        for (int i = 0; i < this.notices.size(); i++) {
            final int position = i;
            TextView textView = new TextView(getContext());
            textView.setText(this.notices.get(i));
            textView.setSingleLine(true);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setOnClickListener(v -> {
                if (onItemClickListener != null) onItemClickListener.onItemClick(position, textView);
            });
            addView(textView);
        }
        if (this.notices.size() > 1) startFlipping();
    }

    public List<? extends CharSequence> getNotices() {
        return notices;
    }

    /** The index of the notice shown, or -1 when there is none. */
    public int getPosition() {
        return getChildCount() == 0 ? -1 : getDisplayedChild();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }
}
