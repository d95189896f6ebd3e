// Stand-in for the ID-card OCR engine SDK's recognition result (dalravex.exocrengine.EXIDCardResult);
// only the fields the app reads are kept, under the SDK's short names.
package dalravex.exocrengine;

import android.graphics.Bitmap;

public class EXIDCardResult {
    /** side of the card: 1 front, 2 back */
    public int b;
    public String c;
    public String d;
    public String e;
    public String f;
    public String g;
    public String h;
    public String i;
    public String j;
    public Bitmap l;
    public Bitmap m;
    public Bitmap n;
    public Bitmap o;
    public String v;
    public String w;
}
