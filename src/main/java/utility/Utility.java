/*
 * Darkens a color by scaling each RGB channel and applies the result as the activity window's
 * status bar color on API 21 and later.
 */
package utility;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

/**
 * 更改狀態列顏色
 */
public class Utility {

    @SuppressLint("NewApi")
    public static void setstatusBarColor(int color, Activity activity) {
        // Below API 21 the call does nothing.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = activity.getWindow();
            // The window only paints a status bar color with this flag set.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(changeColorHSB(color));
        }
    }

    private static final float SHADE_FACTOR = 0.7f;

    public static int changeColorHSB(int color) { //將顏色的RGB各乘以SHADE_FACTOR 使其變暗
        // The casts truncate, so 255, 128, 64 become 178, 89, 44; Color.rgb makes the result fully
        // opaque.
        return Color.rgb((int) (Color.red(color) * SHADE_FACTOR), (int) (Color.green(color) * SHADE_FACTOR), (int) (Color.blue(color) * SHADE_FACTOR)
        );
    }


}
