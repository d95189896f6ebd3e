/*
 * A FrameLayout that builds its own children in code: a left view, a centred single-line title and
 * a right view, each a padded TextView as tall as the bar, plus a bottom line. The constructor
 * applies the shared static style first and the XML attributes after it, then sends clicks on the
 * three text views through onClick to the one OnTitleBarListener. onMeasure fixes the bar's height
 * whenever the parent does not. Setters return the bar so calls chain, and getters expose the
 * child views.
 */
package com.dravivex.titlebar;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dravivex.titlebar.style.BaseTitleBarStyle;

/**
 * Title bar with a left (back) view, a centred title, a right view and a bottom line, styled by
 * the style given to initStyle. In XML, the res-auto attributes title, leftTitle, rightTitle,
 * leftIcon, rightIcon and lineVisible set the parts; the left icon defaults to the style's back
 * icon.
 */
public class TitleBar extends FrameLayout implements View.OnClickListener {

    /**
     * Attributes are read from the AttributeSet by this namespace and name directly, not through a
     * styleable array.
     */
    private static final String APP_NS = "http://schemas.android.com/apk/res-auto";

    /**
     * Shared by every bar; the constructor and onMeasure read it, and while it is null hard-coded
     * sizes apply and no colours or drawables are set.
     */
    private static BaseTitleBarStyle sStyle;

    private final TextView mLeftView;
    private final TextView mTitleView;
    private final TextView mRightView;
    private final View mLineView;
    private OnTitleBarListener mListener;

    /**
     * The style of every TitleBar made after this call.
     */
    public static void initStyle(BaseTitleBarStyle style) {
        sStyle = style;
    }

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Horizontal padding of each text view in pixels; without a style it is 12dp.
        int padding = sStyle != null ? sStyle.getHorizontalPadding() : dp2px(12);

        mLeftView = newTextView(Gravity.START | Gravity.CENTER_VERTICAL, padding);
        mTitleView = newTextView(Gravity.CENTER, padding);
        mTitleView.setSingleLine();
        mTitleView.setEllipsize(TextUtils.TruncateAt.END);
        mRightView = newTextView(Gravity.END | Gravity.CENTER_VERTICAL, padding);
        mLineView = new View(context);
        // Height is in pixels, since getLineSize is not converted from dp, so the default line is
        // 1 px at any density.
        LayoutParams lineParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                sStyle != null ? sStyle.getLineSize() : 1, Gravity.BOTTOM);
        addView(mLineView, lineParams);

        if (sStyle != null) {
            setBackground(sStyle.getBackground());
            mLeftView.setCompoundDrawablesWithIntrinsicBounds(sStyle.getBackIcon(), null, null, null);
            mLeftView.setBackground(sStyle.getLeftBackground());
            mLeftView.setTextColor(sStyle.getLeftColor());
            // Style sizes are already pixels from sp2px, so the unit is PX; passing them as SP
            // would scale them twice.
            mLeftView.setTextSize(TypedValue.COMPLEX_UNIT_PX, sStyle.getLeftSize());
            mTitleView.setTextColor(sStyle.getTitleColor());
            mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, sStyle.getTitleSize());
            mRightView.setBackground(sStyle.getRightBackground());
            mRightView.setTextColor(sStyle.getRightColor());
            mRightView.setTextSize(TypedValue.COMPLEX_UNIT_PX, sStyle.getRightSize());
            mLineView.setBackground(sStyle.getLineDrawable());
            mLineView.setVisibility(sStyle.isLineVisible() ? VISIBLE : GONE);
        }

        // Attributes come after the style, so an XML leftIcon replaces the back icon and an XML
        // lineVisible overrides the style's choice.
        if (attrs != null) {
            CharSequence text = attrText(attrs, "title");
            if (text != null) {
                setTitle(text);
            }
            text = attrText(attrs, "leftTitle");
            if (text != null) {
                mLeftView.setText(text);
            }
            text = attrText(attrs, "rightTitle");
            if (text != null) {
                setRightTitle(text);
            }
            int icon = attrs.getAttributeResourceValue(APP_NS, "leftIcon", 0);
            if (icon != 0) {
                mLeftView.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, icon), null, null, null);
            }
            icon = attrs.getAttributeResourceValue(APP_NS, "rightIcon", 0);
            if (icon != 0) {
                setRightIcon(icon);
            }
            String lineVisible = attrs.getAttributeValue(APP_NS, "lineVisible");
            if (lineVisible != null) {
                // Boolean.parseBoolean accepts only "true", ignoring case, so any other value
                // hides the line.
                mLineView.setVisibility(Boolean.parseBoolean(lineVisible) ? VISIBLE : GONE);
            }
        }

        mLeftView.setOnClickListener(this);
        mTitleView.setOnClickListener(this);
        mRightView.setOnClickListener(this);
    }

    /**
     * Adds each child at once, so children stack in creation order: left, title, right, then the
     * line on top. Gravity.CENTER centres the text inside the view, while gravity places the view
     * in the bar.
     */
    private TextView newTextView(int gravity, int padding) {
        TextView view = new TextView(getContext());
        view.setGravity(Gravity.CENTER);
        view.setPadding(padding, 0, padding, 0);
        view.setCompoundDrawablePadding(dp2px(4));
        addView(view, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, gravity));
        return view;
    }

    private CharSequence attrText(AttributeSet attrs, String name) {
        int id = attrs.getAttributeResourceValue(APP_NS, name, 0);
        return id != 0 ? getResources().getText(id) : attrs.getAttributeValue(APP_NS, name);
    }

    /**
     * Rounds to the nearest pixel: 12dp at density 2.625 is 31.5, plus 0.5 gives 32.
     */
    private int dp2px(float dp) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics()) + 0.5f);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Without an exact height the bar takes the style's height.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            // sStyle is read at measure time, so after a later initStyle an existing bar takes the
            // new height on its next measure; wrap_content becomes 48dp by default, while an exact
            // height is kept.
            int height = sStyle != null ? sStyle.getTitleBarHeight() : dp2px(48);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onClick(View v) {
        // Clicks are dropped while no listener is set; onTitleClick and onRightClick default to
        // doing nothing.
        if (mListener == null) {
            return;
        }
        if (v == mLeftView) {
            mListener.onLeftClick(v);
        } else if (v == mTitleView) {
            mListener.onTitleClick(v);
        } else if (v == mRightView) {
            mListener.onRightClick(v);
        }
    }

    public TitleBar setOnTitleBarListener(OnTitleBarListener listener) {
        mListener = listener;
        return this;
    }

    public TitleBar setTitle(int id) {
        return setTitle(getResources().getText(id));
    }

    public TitleBar setTitle(CharSequence text) {
        mTitleView.setText(text);
        return this;
    }

    public CharSequence getTitle() {
        return mTitleView.getText();
    }

    public TitleBar setRightTitle(int id) {
        return setRightTitle(getResources().getText(id));
    }

    public TitleBar setRightTitle(CharSequence text) {
        mRightView.setText(text);
        return this;
    }

    public CharSequence getRightTitle() {
        return mRightView.getText();
    }

    public TitleBar setRightIcon(int id) {
        return setRightIcon(ContextCompat.getDrawable(getContext(), id));
    }

    /**
     * Shows drawable after the right text; null removes the icon.
     */
    public TitleBar setRightIcon(Drawable drawable) {
        mRightView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        return this;
    }

    /**
     * Hides the left view when gone is true, and shows it otherwise.
     */
    public TitleBar setLeftViewGone(boolean gone) {
        mLeftView.setVisibility(gone ? GONE : VISIBLE);
        return this;
    }

    /**
     * Shows the right view when visible is true, and hides it (gone) otherwise, as BaseViewHolder's
     * setGone does: the app passes whether the account may use the action.
     */
    public TitleBar setRightViewGone(boolean visible) {
        mRightView.setVisibility(visible ? VISIBLE : GONE);
        return this;
    }

    public TitleBar setRightColor(int color) {
        mRightView.setTextColor(color);
        return this;
    }

    public TextView getLeftView() {
        return mLeftView;
    }

    public TextView getTitleView() {
        return mTitleView;
    }

    public TextView getRightView() {
        return mRightView;
    }

    public View getLineView() {
        return mLineView;
    }
}
