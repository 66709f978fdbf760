/*
 * Own public copy of the spots dialog's ProgressLayout: the frame the spots move in; the
 * number of spots comes from the layout attribute DMAX_spotsCount (default 8).
 */
package dmax.dialog;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ProgressLayout extends FrameLayout {

    private static final int DEFAULT_COUNT = 8;

    private int spotsCount = DEFAULT_COUNT;

    public ProgressLayout(Context context) {
        this(context, null);
    }

    public ProgressLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.Dmax_ProgressLayout,
                    defStyleAttr, 0);
            spotsCount = a.getInt(R.styleable.Dmax_ProgressLayout_DMAX_spotsCount, DEFAULT_COUNT);
            a.recycle();
        }
    }

    public int getSpotsCount() {
        return spotsCount;
    }
}
