package app.kit.core.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;

/**
 * Invite posters.
 */
public final class PosterUtils {

    private PosterUtils() {
    }

    /** A copy of the poster with the QR code drawn centred near its bottom (24 dp above the edge). */
    public static Bitmap createPoster(Context context, Bitmap poster, Bitmap qr) {
        Bitmap result = poster.copy(Bitmap.Config.ARGB_8888, true);
        float margin = 24 * context.getResources().getDisplayMetrics().density;
        new Canvas(result).drawBitmap(qr, (result.getWidth() - qr.getWidth()) / 2f,
                result.getHeight() - qr.getHeight() - margin, null);
        return result;
    }
}
