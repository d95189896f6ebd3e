package widget.watermark;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;

/**
 * Builds a watermark: one tile with the text turned by -30 degrees, repeated in both directions
 * so that it covers the whole view it is set on as background.
 */
public class WatermarkBuilder {

    private static final float ROTATION = -30f;

    private final Context context;
    private final String text;
    private BitmapDrawable watermarkBitmapDrawable;

    public WatermarkBuilder(Context context, String text) {
        this.context = context;
        this.text = text == null ? "" : text;
    }

    public WatermarkBuilder build() {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.argb(0x26, 0x99, 0x99, 0x99));
        paint.setTextSize(14 * metrics.scaledDensity);
        float textWidth = paint.measureText(text);
        // The tile is wider than the text so that neighbouring copies keep a gap between them.
        int width = (int) Math.max(textWidth + 40 * metrics.density, 120 * metrics.density);
        int height = (int) (width * 0.75f);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.rotate(ROTATION, width / 2f, height / 2f);
        canvas.drawText(text, (width - textWidth) / 2f, height / 2f, paint);
        watermarkBitmapDrawable = new BitmapDrawable(context.getResources(), bitmap);
        watermarkBitmapDrawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        return this;
    }

    public BitmapDrawable getWatermarkBitmapDrawable() {
        return watermarkBitmapDrawable;
    }
}
