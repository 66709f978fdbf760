/*
 * Declares paired start and stop callbacks, both taking no arguments.
 */
package dmax.dialog;

public interface ProgressViewCallBacks {
	void onStart();
	void onStop();
}
