/*
 * Title bar row for home sections, inflated from view_part_bar with its views bound by
 * ButterKnife. When built from XML, the title text and bottom-line visibility come from the
 * PartBarView styleable attributes. The "all" entry becomes visible only once a click listener is
 * set, and hideAll hides it again.
 */
package com.dravivex.ehr.ui.home;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dravivex.oldehr.R;

/**
 * Desc : 标题栏，可显示“全部”入口和底部分割线
 */
public class PartBarView extends RelativeLayout {

    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_all)
    public TextView tvAll;
    @BindView(R.id.line_bottom)
    public View lineBottom;
    @BindView(R.id.tv_space)
    public View spaceView;


    public PartBarView(Context context) {
        super(context);
        init(context, null);
    }

    /**
     * This constructor form needs API 21.
     */
    @TargetApi(21)
    public PartBarView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    public PartBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public PartBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // In the layout editor nothing is inflated or bound, so the bound fields stay null and the
        // setters below would throw.
        if (isInEditMode()) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.view_part_bar, this);
        ButterKnife.bind(this, view);
        // Instances created in code have no attributes and keep the layout's defaults.
        if (attrs == null) {
            return;
        }
        TypedArray typedArray = null;
        try {
            // A missing text attribute gives a null title, and has_bottom_line defaults to false,
            // which hides the line. Any exception while reading is printed and the remaining
            // attributes are skipped; the array is recycled in finally either way.
            typedArray = context.obtainStyledAttributes(attrs, R.styleable.PartBarView);
            String text = typedArray.getString(R.styleable.PartBarView_text);
            tvTitle.setText(text);
            boolean hasBottomLine = typedArray.getBoolean(R.styleable.PartBarView_has_bottom_line, false);
            lineBottom.setVisibility(hasBottomLine ? VISIBLE : GONE);
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (typedArray != null) {
                typedArray.recycle();
            }
        }
    }

    public void setText(String text) {
        tvTitle.setText(text);
    }

    public void setLineBottomVisible(int visible) {
        lineBottom.setVisibility(visible);
    }

    /**
     * Setting a listener also reveals the entry; hideAll hides it but leaves the listener in
     * place.
     */
    public void setOnAllClickListener(View.OnClickListener listener) {
        tvAll.setVisibility(VISIBLE);
        tvAll.setOnClickListener(listener);
    }

    public void setSpaceViewVisible(int visible) {
        spaceView.setVisibility(visible);
    }

    public void hideAll() {
        tvAll.setVisibility(GONE);
    }
}
