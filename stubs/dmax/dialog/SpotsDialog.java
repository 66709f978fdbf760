/*
 * Own public copy of the spots progress dialog: an AlertDialog showing a message above a row of
 * spots that slide across while the dialog is shown.
 */
package dmax.dialog;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SpotsDialog extends AlertDialog {

    private static final int DELAY = 150;
    private static final int DURATION = 1500;

    private CharSequence message;
    private AnimatedView[] spots;
    private AnimatorPlayer animator;

    public SpotsDialog(Context context, CharSequence message) {
        super(context);
        this.message = message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        int pad = context.getResources().getDimensionPixelSize(R.dimen.spot_size);
        root.setPadding(pad, pad, pad, pad);

        TextView title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        title.setText(message);
        title.setVisibility(message == null || message.length() == 0 ? View.GONE : View.VISIBLE);
        root.addView(title);

        View progressRoot = LayoutInflater.from(context).inflate(R.layout.dmax_spot_progress, root, false);
        root.addView(progressRoot);
        setContentView(root);

        ProgressLayout progress = (ProgressLayout) progressRoot.findViewById(R.id.dmax_spots_progress);
        int size = context.getResources().getDimensionPixelSize(R.dimen.spot_size);
        int travel = context.getResources().getDimensionPixelSize(R.dimen.progress_width);
        spots = new AnimatedView[progress.getSpotsCount()];
        for (int i = 0; i < spots.length; i++) {
            AnimatedView spot = new AnimatedView(context);
            spot.setBackgroundResource(R.drawable.dmax_spots_spot);
            spot.setTarget(travel);
            spot.setXFactor(-1f);
            progress.addView(spot, size, size);
            spots[i] = spot;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        Animator[] animators = new Animator[spots.length];
        for (int i = 0; i < spots.length; i++) {
            Animator a = ObjectAnimator.ofFloat(spots[i], "xFactor", 0f, 1f);
            a.setDuration(DURATION);
            a.setInterpolator(new HesitateInterpolator());
            a.setStartDelay(i * DELAY);
            animators[i] = a;
        }
        animator = new AnimatorPlayer(animators);
        // The spots cross only once per onStart in this copy, unlike the library's player, which
        // restarts the set each time it ends until stop() is called.
        animator.play();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (animator != null) {
            // This cancels the running set at once; the library's stop() only keeps the player
            // from starting another round.
            animator.stop();
        }
    }
}
