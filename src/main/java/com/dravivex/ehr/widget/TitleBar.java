/*
 * Custom title bar that inflates a fixed layout with a centred title, a left image or text button,
 * two right image buttons, a right text button, a red dot, a number badge and a divider. The
 * constructor wires the left button to close the host Activity and reads the title text and
 * divider visibility from XML attributes. After that, the setters swap icons, text, listeners and
 * visibility of each part. Any setter that passes a listener for the left button replaces the
 * default close behaviour. The badge is created lazily on the first right button the first time a
 * number is shown, and it is reused afterwards.
 */
package com.dravivex.ehr.widget;

import app.helper.CommonUtil;
import app.helper.ImageLoaderUtils;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dravivex.ehr.base.BaseActivity;
import com.dravivex.oldehr.R;

public class TitleBar extends FrameLayout {
    public final View titleLayout;
    public final TextView titleText;
    public ImageView leftButton;
    public final TextView leftTextButton;
    public ImageView rightButton;
    public ImageView rightButton2;
    public ImageView redDotView;
    public final TextView rightTextButton;
    public final View dividerLine;

    /**
     * Stays null until showRedDotNumber first runs; until then hideRedDotNumber does nothing.
     */
    public BadgeView badgeView;

    public TitleBar(final Context context, AttributeSet attrs) {
        super(context, attrs);
        View view = LayoutInflater.from(context).inflate(R.layout.title_bar, this);
        titleLayout = view.findViewById(R.id.title_layout);
        leftButton = view.findViewById(R.id.btn_left);
        rightButton = view.findViewById(R.id.btn_right);
        rightButton2 = view.findViewById(R.id.btn_right2);
        leftTextButton = view.findViewById(R.id.btn_left_text);
        redDotView = view.findViewById(R.id.iv_red_dot);
        rightTextButton = view.findViewById(R.id.btn_text_right);
        dividerLine = view.findViewById(R.id.v_line);

        // Default back action: it finishes the host only when the context is an Activity,
        // otherwise a click has no effect.
        leftButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (context instanceof Activity) {
                    ((Activity) context).finish();
                }
            }
        });

        titleText = view.findViewById(R.id.tv_title);
        TypedArray ta = null;
        try {
            // The title comes from titlebar_name, and show_line defaults to false, hiding the
            // divider. Any exception is printed and skipped, and the finally block still recycles
            // the array.
            ta = context.obtainStyledAttributes(attrs, R.styleable.TitleBar);
            String title = ta.getString(R.styleable.TitleBar_titlebar_name);
            titleText.setText(title);
            boolean showLine = ta.getBoolean(R.styleable.TitleBar_show_line, false);
            dividerLine.setVisibility(showLine ? VISIBLE : GONE);

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (ta != null) {
                ta.recycle();
            }
        }

    }

    public void setRedDotComp() {
    }

    public void setTitleViewBg(boolean isHasCheckBox) {
    }

    /**
     * 设置左边按钮的 背景图片和 点击事件
     *
     * @param resId
     * @param listener
     */
    public void setLeftButton(int resId, OnClickListener listener) {
        // A zero resId keeps the current icon and visibility, but the listener is replaced anyway.
        // A null listener therefore removes the default close action.
        if (0 != resId) {
            if (!leftButton.isShown())
                leftButton.setVisibility(View.VISIBLE);
            leftButton.setImageResource(resId);
        }

        leftButton.setOnClickListener(listener);
    }

    /**
     * Hides the left button and moves the title from the centre to the left edge with a 15 dp
     * start margin, 20 sp text and a new colour. It then sets the bar height to the theme's action
     * bar size. The casts require the title to sit in a RelativeLayout and the title layout in
     * this FrameLayout.
     */
    public void setTitleAlignLeft() {
        showLeftButton(false);//设置left隐藏
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) titleText.getLayoutParams();
        layoutParams.removeRule(RelativeLayout.CENTER_IN_PARENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);//设置title 布局的位置对齐方式为 左边对齐
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);

        layoutParams.setMarginStart(CommonUtil.dp2Px(getContext(), 15.0F));

        titleText.setLayoutParams(layoutParams);
        titleText.setTextColor(getResources().getColor(R.color.text_title_4));
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);

        TypedArray a = getContext().obtainStyledAttributes(new int[]{android.R.attr.actionBarSize});
        // If the theme does not define actionBarSize, the default of 0 is used and the title
        // layout gets zero height.
        int actionBarHeight = (int) a.getDimension(0, 0);
        a.recycle();//获取actionBar默认高度

        FrameLayout.LayoutParams titleLayoutParams = (FrameLayout.LayoutParams) this.titleLayout.getLayoutParams();
        titleLayoutParams.height = actionBarHeight;
        this.titleLayout.setLayoutParams(titleLayoutParams);
    }


    public void setLeftButton(int resId) {
        if (0 != resId) {
            if (!leftButton.isShown()) {
                leftButton.setVisibility(View.VISIBLE);
            }

            leftButton.setImageResource(resId);
        }

    }

    public void setRightButton(final String text, final OnClickListener listener) {
        rightTextButton.setText(text);
        rightTextButton.setOnClickListener(listener);
        rightTextButton.setVisibility(VISIBLE);
    }

    public void setRightButtonTextSize(float size) {
        rightTextButton.setTextSize(size);
    }

    /**
     * Text variant: it hides the image button and shows the text button in its place with the
     * given listener.
     */
    public void setLeftButton(final String text, final OnClickListener listener) {
        leftButton.setVisibility(GONE);
        leftTextButton.setVisibility(VISIBLE);
        leftTextButton.setText(text);
        leftTextButton.setOnClickListener(listener);
    }

    /**
     * Like the two-argument version, but clears the button's padding whenever an icon is applied.
     */
    public void setLeftButton(int resId, OnClickListener listener, int p) {
        if (0 != resId) {
            leftButton.setPadding(0, 0, 0, 0);
            if (!leftButton.isShown()) {
                leftButton.setVisibility(View.VISIBLE);
            }

            leftButton.setImageResource(resId);
        }

        leftButton.setOnClickListener(listener);
    }

    public void setLeftButton(OnClickListener listener) {
        leftButton.setOnClickListener(listener);
    }

    /**
     * Only positive ids show the button; zero or negative ids hide it. The listener is still
     * replaced in both cases.
     */
    public void setRightButton(int resId, OnClickListener listener) {
        if (resId > 0) {
            rightButton.setImageResource(resId);
            rightButton.setVisibility(VISIBLE);
        } else {
            rightButton.setVisibility(GONE);
        }

        rightButton.setOnClickListener(listener);
    }

    /**
     * Resolves the icon by name, first as a mipmap and then as a drawable. If neither exists the
     * id stays 0, so setRightButton hides the button.
     */
    public void setRightButtonIcon(String icon, OnClickListener listener) {
        int resId = getResources().getIdentifier(icon, "mipmap", getContext().getPackageName());
        if (0 == resId) {
            resId = getResources().getIdentifier(icon, "drawable", getContext().getPackageName());
        }
        setRightButton(resId, listener);
    }

    /**
     * The first icon is loaded through a URI from ImageLoaderUtils, while the second is set
     * directly as a resource. A zero id leaves that button's icon and visibility unchanged, but
     * both listeners are always replaced.
     */
    public void setRight2ImageButton(int resId, int resId2, OnClickListener listener,
                                     OnClickListener listener2) {
        if (0 != resId) {
            rightButton.setVisibility(View.VISIBLE);
            rightButton.setImageURI(ImageLoaderUtils.getImageUri(resId));
        }

        if (0 != resId2) {

            rightButton2.setVisibility(View.VISIBLE);
            rightButton2.setImageResource(resId2);
        }

        rightButton.setOnClickListener(listener);
        rightButton2.setOnClickListener(listener2);
    }

    /**
     * Updates only the second right button; the first button keeps its icon, visibility and
     * listener.
     */
    public void setRight2ImageButtonOnly(int resId2,
                                         OnClickListener listener2) {
        if (0 != resId2) {
            if (!rightButton2.isShown())
                rightButton2.setVisibility(View.VISIBLE);
            rightButton2.setImageResource(resId2);
        }

        rightButton2.setOnClickListener(listener2);
    }

    public String getTitle() {
        if (titleText != null) {
            return titleText.getText().toString();
        } else {
            return "";
        }
    }

    /**
     * Besides updating the view, it passes the text to a BaseActivity host through setTitleStr so
     * that the host can keep it.
     */
    public void setTitle(String text) {
        titleText.setText(text);
        if (getContext() instanceof BaseActivity) {
            ((BaseActivity) getContext()).setTitleStr(text);
        }
    }

    public void showLine(boolean isShow) {
        dividerLine.setVisibility(isShow ? VISIBLE : GONE);
    }

    public void setTitleVisibility(int visibility){
        titleText.setVisibility(visibility);
    }

    public void setRightBtnVisibility(int visibility) {
        rightButton.setVisibility(visibility);
    }

    public void setRightBtn2Visibility(int visibility) {
        rightButton2.setVisibility(visibility);
    }

    public void setLeftBtnVisibility(int visibility) {
        leftButton.setVisibility(visibility);
    }

    public int getRightBtnVisibility() {
        return rightButton.getVisibility();
    }

    public int getTitleVisibility(){
        return titleText.getVisibility();
    }

    public int getRightBtn2Visibility() {
        return rightButton2.getVisibility();
    }

    public void showLeftButton(boolean isShow) {
        leftButton.setVisibility(isShow ? VISIBLE : GONE);
    }

    public void showRedDot(boolean isShow) {
        redDotView.setVisibility(isShow ? VISIBLE : GONE);
    }


    public void hideRedDotNumber() {
        if (badgeView != null) {
            badgeView.hide();
        }
    }

    /**
     * The first call creates a badge on the first right button with 10 sp text. Later calls only
     * update the text, for example "3", and show the badge again.
     */
    public void showRedDotNumber(String num) {
        if (badgeView == null) {
            badgeView = new BadgeView(getContext(), rightButton);
            badgeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        }
        badgeView.setText(num);
        badgeView.show();
    }

    public void showRightButton(boolean isShow) {
        rightButton.setVisibility(isShow ? VISIBLE : GONE);
    }

    public void showTvRightButton(boolean isShow) {
        rightTextButton.setVisibility(isShow ? VISIBLE : GONE);
    }

    /**
     * Returns true only for VISIBLE, so both INVISIBLE and GONE count as hidden.
     */
    public boolean isShowRedDot() {
        return redDotView.getVisibility() == VISIBLE;
    }

    public View getRightBtnView() {
        return rightButton;
    }


}
