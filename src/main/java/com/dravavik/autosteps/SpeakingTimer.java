package com.dravavik.autosteps;

/**
 * Holder of the timer callback that StepDisplayer receives when it is time to announce progress.
 */
public class SpeakingTimer {

    public interface Listener {
        void speak();
    }
}
