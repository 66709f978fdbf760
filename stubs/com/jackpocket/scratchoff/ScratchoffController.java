/*
 * Stand-in for the scratch-off library's ScratchoffController: watches touches on the
 * scratchable view, counts the share of its area that the touch radius has passed over (on a
 * 20 x 20 grid), and once that reaches the threshold hides the view (fading it out if asked)
 * to show the one behind, and runs the completion callback. Touch observers get every touch.
 */
package com.jackpocket.scratchoff;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class ScratchoffController implements View.OnTouchListener {

    private static final int GRID = 20;

    private final Activity activity;
    private double thresholdPercent = 0.65;
    private boolean fadeOnClear;
    private float touchRadiusPx;
    private Runnable completionCallback;
    private View scratchView;
    private View behindView;
    private final boolean[] cleared = new boolean[GRID * GRID];
    private int clearedCount;
    private boolean completed;
    private boolean enabled = true;
    private final List<View.OnTouchListener> touchObservers = new ArrayList<>();

    public ScratchoffController(Activity activity) {
        this.activity = activity;
        touchRadiusPx = 30 * activity.getResources().getDisplayMetrics().density;
    }

    public ScratchoffController setThresholdPercent(double percent) {
        thresholdPercent = percent;
        return this;
    }

    public ScratchoffController setFadeOnClear(boolean fade) {
        fadeOnClear = fade;
        return this;
    }

    public ScratchoffController setTouchRadiusDip(Context context, int dip) {
        touchRadiusPx = dip * context.getResources().getDisplayMetrics().density;
        return this;
    }

    public ScratchoffController setCompletionCallback(Runnable callback) {
        completionCallback = callback;
        return this;
    }

    public ScratchoffController attach(View scratchableLayout, View behindView) {
        scratchView = scratchableLayout;
        this.behindView = behindView;
        scratchView.setOnTouchListener(this);
        return this;
    }

    public void addTouchObserver(View.OnTouchListener observer) {
        touchObservers.add(observer);
    }

    public void removeTouchObservers() {
        touchObservers.clear();
    }

    public void onPause() {
        enabled = false;
    }

    public void onResume() {
        enabled = true;
    }

    public void onDestroy() {
        enabled = false;
        if (scratchView != null) scratchView.setOnTouchListener(null);
        touchObservers.clear();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        for (View.OnTouchListener o : new ArrayList<>(touchObservers)) {
            o.onTouch(v, event);
        }
        if (!enabled || completed || v.getWidth() == 0 || v.getHeight() == 0) return true;
        float cellW = (float) v.getWidth() / GRID;
        float cellH = (float) v.getHeight() / GRID;
        // Unlike the library, which erases the scratched paths from the view as the finger moves
        // and measures the cleared share from that image, this stub draws nothing and only marks
        // the cells of a 20 by 20 grid whose centres fall within the touch radius of each point,
        // so the share it reaches for the same gesture can differ.
        for (int i = 0; i < event.getHistorySize() + 1; i++) {
            float x = i < event.getHistorySize() ? event.getHistoricalX(i) : event.getX();
            float y = i < event.getHistorySize() ? event.getHistoricalY(i) : event.getY();
            for (int row = 0; row < GRID; row++) {
                for (int col = 0; col < GRID; col++) {
                    float dx = (col + 0.5f) * cellW - x;
                    float dy = (row + 0.5f) * cellH - y;
                    int cell = row * GRID + col;
                    if (!cleared[cell] && dx * dx + dy * dy <= touchRadiusPx * touchRadiusPx) {
                        cleared[cell] = true;
                        clearedCount++;
                    }
                }
            }
        }
        if ((double) clearedCount / cleared.length >= thresholdPercent) {
            complete();
        }
        return true;
    }

    private void complete() {
        completed = true;
        final View view = scratchView;
        Runnable hide = new Runnable() {
            @Override
            public void run() {
                view.setVisibility(View.GONE);
            }
        };
        if (fadeOnClear) {
            view.animate().alpha(0f).setDuration(300).withEndAction(hide).start();
        } else {
            hide.run();
        }
        if (behindView != null) behindView.setVisibility(View.VISIBLE);
        if (completionCallback != null) {
            activity.runOnUiThread(completionCallback);
        }
    }
}
