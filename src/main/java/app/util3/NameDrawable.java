/*
 * Paints an oval filled with one colour and centres a short text on it, sizing the text from the
 * bounds unless a fixed size was set. The Builder collects text colour and font size. buildRound
 * copies those values into a new drawable, so changing the Builder afterwards leaves drawables
 * already built as they were.
 */
package app.util3;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;

/**
 * A coloured circle with a short text (a person's name or its last characters) drawn in its
 * centre, used as a placeholder avatar. Made with builder().beginConfig()...endConfig().buildRound.
 */
public class NameDrawable extends ShapeDrawable {

    /**
     * Never null: a null text given to the constructor becomes an empty string, so draw always has
     * a string to hand to drawText.
     */
    private final String text;
    private final Paint textPaint;
    /**
     * Copied from the Builder. A value of 0 or below means the size is worked out from the bounds
     * on each draw.
     */
    private final int fontSize;

    /**
     * The fill colour goes on the ShapeDrawable's own paint. Text settings go on a separate paint,
     * so the two never affect each other.
     */
    private NameDrawable(Builder builder, String text, int color) {
        super(new OvalShape());
        this.text = text == null ? "" : text;
        this.fontSize = builder.fontSize;
        getPaint().setColor(color);
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(builder.textColor);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setStyle(Paint.Style.FILL);
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void draw(Canvas canvas) {
        // The oval is painted first so that the text drawn next lies on top of it.
        super.draw(canvas);
        Rect r = getBounds();
        int width = r.width();
        int height = r.height();
        // Without a font size the text takes half of the smaller side.
        textPaint.setTextSize(fontSize > 0 ? fontSize : Math.min(width, height) / 2f);
        // ascent is negative, so this moves the baseline down by half the glyph height. For
        // example, ascent -30 and descent 8 give (8 - 30) / 2 = -11, and the baseline becomes
        // centreY + 11.
        float baseline = r.exactCenterY() - (textPaint.descent() + textPaint.ascent()) / 2;
        canvas.drawText(text, r.exactCenterX(), baseline, textPaint);
    }

    public String getText() {
        return text;
    }

    public static final class Builder {
        private int textColor = Color.WHITE;
        /**
         * -1 means no fixed size: on 96x64 bounds draw uses min(96, 64) / 2 = 32 px.
         */
        private int fontSize = -1;

        private Builder() {
        }

        /**
         * Returns the Builder unchanged, as endConfig does. Both only frame the chained calls.
         */
        public Builder beginConfig() {
            return this;
        }

        public Builder textColor(int color) {
            textColor = color;
            return this;
        }

        /**
         * Text size in pixels.
         */
        public Builder fontSize(int size) {
            fontSize = size;
            return this;
        }

        public Builder endConfig() {
            return this;
        }

        public NameDrawable buildRound(String text, int color) {
            return new NameDrawable(this, text, color);
        }
    }
}
