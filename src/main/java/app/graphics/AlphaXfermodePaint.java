/*
 * A Paint that can be built anti-aliased with a PorterDuff transfer mode. It clamps setAlpha to
 * 0..255, and it ignores setTextLocales.
 */
package app.graphics;

import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Build;
import android.os.LocaleList;

public final class AlphaXfermodePaint extends Paint {

    public AlphaXfermodePaint(int flags){
        super(flags);
    }

    public AlphaXfermodePaint(PorterDuff.Mode mode){
        super(Paint.ANTI_ALIAS_FLAG);
        setXfermode(new PorterDuffXfermode(mode));
    }

    public AlphaXfermodePaint() {
    }

    @Override
    public void setAlpha(int a){
        // Below API 30 the alpha is merged into the color; for example, a=300 on 0x80FF0000 clamps
        // to 255 and gives 0xFFFF0000.
        if (Build.VERSION.SDK_INT < 30) {
            int color = getColor();
            // Alpha is clamped to 0..255 and written into the color's top byte.
            setColor(Math.max(0, Math.min(255, a)) << 24 | color & 0xFFFFFF);
        } else {
            super.setAlpha(Math.max(0, Math.min(255, a)));
        }
    }

    /**
     * Empty override, so locale lists passed here never reach the paint.
     */
    @Override
    public void setTextLocales(LocaleList locales) {

    }
}
