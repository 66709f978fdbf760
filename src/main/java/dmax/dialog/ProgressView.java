/*
 * Builds a horizontal progress indicator from a row of spots and animates them in a staggered
 * wave. Each constructor calls initProgress, which inflates the spots layout into this view and
 * adds one square spot per count reported by ProgressLayout. onStart creates one animator per
 * spot, each moving that spot's xFactor from 0 to 1, and plays them together through an
 * AnimatorPlayer. onStop stops that player, so it relies on onStart having run first.
 */
package dmax.dialog;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

public class ProgressView extends LinearLayout {

	private AnimatedView[] spots;
	private int size;

	private AnimatorPlayer animator;
	

	/**
	 * Stagger between spots in milliseconds, e.g. spot i=2 starts 300 ms after the first.
	 */
	private static final int DELAY = 150;
	private static final int DURATION = 1500;

    LayoutInflater inflater;

	public ProgressView(Activity context) {
		super(context);
		System.out.println("<<<< experiment progress view 0000 0");
		initProgress(context);
	}

	public ProgressView(Activity context, AttributeSet attrs) {
		super(context, attrs);
		System.out.println("<<<< experiment progress view 0000 1");
		initProgress(context);
	}

	public ProgressView(Activity context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		System.out.println("<<<< experiment progress view 0000 2");

		initProgress(context);
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public ProgressView(
			Activity context,
			AttributeSet attrs,
			int defStyleAttr,
			int defStyleRes
	) {
		super(context, attrs, defStyleAttr, defStyleRes);
		initProgress(context);
	}

	private void initProgress(Activity context) {
		System.out.println("<<<< experiment progress view 1111");
		LayoutInflater inflater = context.getLayoutInflater();

		// The spots container is taken from the inflated layout after attaching it to this view
		ProgressLayout spotsProgress = (ProgressLayout) inflater.inflate(R.layout.dmax_spot_progress, this, true).findViewById(R.id.dmax_spots_progress);

		// This count fixes both the spots array length and how many animators createAnimations
		// builds.
		size = spotsProgress.getSpotsCount();

		System.out.println("<<<< experiment progress view 2222 :" + size );

		spots = new AnimatedView[size];

		int spotSize = getContext().getResources().getDimensionPixelSize(
				R.dimen.spot_size
		);

		int progressWidth = getContext().getResources().getDimensionPixelSize(
				R.dimen.progress_width
		);

		for (int i = 0; i < spots.length; i++) {
			System.out.println("<<<< experiment progress view 3333 :" );

			AnimatedView spot = new AnimatedView(getContext());

			spot.setBackgroundResource(R.drawable.dmax_spots_spot);

			spot.setTarget(progressWidth);

			// Starts each spot at -1, outside the 0 to 1 range the animators later drive.
			spot.setXFactor(-1);

			// Each spot is added as a square of spotSize pixels on each side.
			spotsProgress.addView(spot, spotSize, spotSize);

			spots[i] = spot;

		}

		int count = spotsProgress.getChildCount();

		System.out.println("<<<< experiment progress view 4444 : " + count);

	}

	private Animator[] createAnimations() {
		Animator[] as = new Animator[size];
		System.out.println("<<<< experiment progress view 6666 : " + size);



		for (int i = 0; i < spots.length; i++) {
			System.out.println("<<<< experiment progress view 7777 : ");

			// ObjectAnimator finds the property by the name "xFactor", so AnimatedView must keep a
			// matching setXFactor method.
			Animator a = ObjectAnimator.ofFloat(
					spots[i],
					"xFactor",
					new float[]{0, 1}
			);

			a.setDuration(DURATION);
			a.setInterpolator(new HesitateInterpolator());
			// Each spot starts DELAY later than the one before, giving a wave, e.g. spot 3 (i=3)
			// starts after 450 ms.
			a.setStartDelay(i * DELAY);

			as[i] = a;
		}

		return as;
	}

	public void onStart() {
		System.out.println("<<<< experiment progress view 5555 : " );
		// Builds fresh animators on every start rather than reusing earlier ones.
		animator = new AnimatorPlayer(createAnimations());
		animator.play();
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
	}

	public void onStop() {
		// Uses the player created in onStart, so calling this before onStart finds animator still
		// null.
		animator.stop();
	}
}
