/*
 * Splits its height into equal cells, one for each entry of the static alphabet, and draws each
 * letter centred in its cell, the touched one in a highlight colour. dispatchTouchEvent takes
 * every event: down and move map the y position to a cell and report the letter only when the cell
 * changes, while up or cancel drop the highlight and hide the text view. Because alphabet is
 * static, a new array applies to every SideBar and shows only after a redraw.
 */
package com.eltafen.ehrcommon.view.sidebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * A vertical letter index: touching or dragging over a letter reports it to the listener and
 * shows it in the optional text view until the finger is lifted.
 */
public class SideBar extends View {

    public static final String[] ALPHABET_ALL = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    /** The letters shown; pages replace it with the letters they have entries for. */
    public static String[] alphabet = ALPHABET_ALL;

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }

    private OnTouchingLetterChangedListener listener;
    private TextView textView;
    /**
     * Index of the highlighted cell, or -1 when no finger is down.
     */
    private int choose = -1;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SideBar(Context context) {
        this(context, null);
    }

    public SideBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SideBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setTextView(TextView textView) {
        this.textView = textView;
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (alphabet.length == 0) {
            return;
        }
        // E.g. a height of 540 px with 27 letters gives 20 px cells.
        float cell = (float) getHeight() / alphabet.length;
        for (int i = 0; i < alphabet.length; i++) {
            paint.setColor(i == choose ? Color.parseColor("#0BB27A") : Color.parseColor("#80848F"));
            // The baseline is the cell's centre minus the midpoint of ascent and descent (ascent
            // is negative), which centres the glyph vertically.
            canvas.drawText(alphabet[i], getWidth() / 2f, cell * i + cell / 2f - (paint.ascent() + paint.descent()) / 2f, paint);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int action = event.getAction();
        // Handled before the size check, so lifting the finger always drops the highlight and
        // hides the text view, even with an empty alphabet.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            choose = -1;
            if (textView != null) {
                textView.setVisibility(View.INVISIBLE);
            }
            invalidate();
            return true;
        }
        if (alphabet.length == 0 || getHeight() == 0) {
            return true;
        }
        // Cell under the finger: with 540 px and 27 letters, y = 250 gives (int) (250 / 540 * 27)
        // = 12. The cast truncates toward zero, so slightly negative y still maps to cell 0;
        // indices outside the array are ignored below.
        int index = (int) (event.getY() / getHeight() * alphabet.length);
        // Reporting only on a change keeps the listener from firing on every move within one cell.
        if (index != choose && index >= 0 && index < alphabet.length) {
            choose = index;
            if (listener != null) {
                listener.onTouchingLetterChanged(alphabet[index]);
            }
            if (textView != null) {
                textView.setText(alphabet[index]);
                textView.setVisibility(View.VISIBLE);
            }
            invalidate();
        }
        // Returning true, the down event included, keeps the rest of the gesture coming to this
        // view.
        return true;
    }
}
