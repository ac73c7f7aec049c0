package de.galvovio.core.view.viewUtil;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import androidx.annotation.NonNull;

public class ScreenUtil
{

    public static float dpToPxWithContext(@NonNull Context context, float dp)
    {
        // The scale is densityDpi / 160. At 480 dpi, 10 dp gives 30.0 px, with no rounding.
        return (dp * ((float) context.getResources().getDisplayMetrics().densityDpi / DisplayMetrics.DENSITY_DEFAULT));
    }

    /**
     * Convert dp to px using the system display metrics.
     *
     * @param dp
     *         The raw dp
     *
     * @return the adjusted pixel value.
     */
    public static int dpToPxSystem(float dp)
    {
        // Uses system resources, not an app context. The cast truncates toward zero, so 10.7 px
        // becomes 10.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static int scaleIntDpToPx(int dp)
    {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
