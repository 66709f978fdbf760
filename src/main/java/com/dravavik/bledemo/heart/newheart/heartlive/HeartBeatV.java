/*
 * Drives a live heart-rate display. setHeartBit only stores the latest reading. Once
 * startAnimation runs, a Timer ticks every 100 ms, switches to the UI thread through the Activity
 * context and passes the reading to setdata. setdata draws it on LineGraphView, and from time to
 * time it adds a text label to bmplist and updates upHtext. destroy cancels the timer and clears
 * the graph, the labels and the text. Separately, two animator listeners restart each other to
 * pulse img, and pumpHeart plays the pulse animation resource once.
 */
package com.dravavik.bledemo.heart.newheart.heartlive;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravavik.bledemo.presenterinterface.bandconnection.BandConnectionStatusImpl;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;

import java.util.Timer;
import java.util.TimerTask;

public class HeartBeatV {

    private MediaPlayer beat;
    /**
     * Reading from the last tick whose value differed from it. A tick counts as steady only when
     * value equals this.
     */
    private int nextValue;
    private Timer timer;
    /**
     * Cycles from 1 to 10 on each setdata call, wrapping back to 1 after reaching 10.
     */
    int count = 0;
    /**
     * Latest reading from setHeartBit. It starts at -1, so ticks plot nothing until a reading
     * above 5 arrives.
     */
    private int value = -1;
    private int steadyTicks = 0;

    Context context;
    private TextView upHtext;
    private LineGraphView graph;
    private ImageView img;
    LinearLayout bmplist;



    /**
     * When the shrink ends, this grows img by 0.2 over 400 ms and hands over to scaleUpListener.
     * The scale changes are relative, so each grow and shrink pair returns img to its starting
     * scale, and the two listeners keep alternating.
     */
    private Animator.AnimatorListener scaleDownListener = new Animator.AnimatorListener() {
        @Override
        public void onAnimationEnd(Animator animator) {
            img.animate().scaleXBy(0.2f).scaleYBy(0.2f).setDuration(400)
                    .setListener(scaleUpListener);
        }

        @Override
        public void onAnimationRepeat(Animator animation) {
        }

        @Override
        public void onAnimationCancel(Animator animation) {
        }

        @Override
        public void onAnimationStart(Animator animation) {
        }
    };
    /**
     * Shrinks img by 0.2 over 100 ms, then hands back to scaleDownListener, giving a slow swell
     * and a quick snap back.
     */
    private Animator.AnimatorListener scaleUpListener = new Animator.AnimatorListener() {
        @Override
        public void onAnimationEnd(Animator animator) {
            img.animate().scaleXBy(-0.2f).scaleYBy(-0.2f).setDuration(100)
                    .setListener(scaleDownListener);
        }

        @Override
        public void onAnimationRepeat(Animator animation) {
        }

        @Override
        public void onAnimationCancel(Animator animation) {
        }

        @Override
        public void onAnimationStart(Animator animation) {
        }
    };

    public HeartBeatV(Context context, View view) {
        this.context = context;
        graph = (LineGraphView) view.findViewById(R.id.graph_live);
        bmplist =  (LinearLayout) view.findViewById(R.id.bmplist);
        img = (ImageView) view.findViewById(R.id.indicator_);
        upHtext = (TextView) view.findViewById(R.id.upHtext);
        // timer is still null at this point, so this call changes nothing yet.
        destroy();
    }

    public void startAnimation() {
        // Repeated calls start no second timer. A new one can start only after destroy has set
        // timer back to null.
        if(timer==null){

            timer = new Timer();
            TimerTask timertackforspeed = new TimerTask() {
                @Override
                public void run() {
                    //在主线程里面处理数据
                    ((Activity)context).runOnUiThread(new Runnable() {
                        public void run() {
                            System.out.println("HeartBeatV.run check value >>>>>>>>>>>>>>.");

                            // Called on every tick, ten times a second, whatever the current value
                            // is.
                            BandConnectionStatusImpl.getLiveDataIdo();
                            // Readings of 5 or less plot nothing, including the initial -1 and the
                            // 0 that destroy sets.
                            if(value > 5 ){
                                // steadyTicks counts ticks with an unchanged value. After 8 such
                                // ticks, the 9th (about 0.9 s of a steady reading) plots raised
                                // and appends a label, then counting restarts. A change of value
                                // does not reset steadyTicks.
                                if(value == nextValue ){
                                    if(steadyTicks == 8){
                                        setdata(value,true);
                                        steadyTicks = 0;
                                    }else {
                                        setdata(value,false);
                                        steadyTicks++;
                                    }
                                }else{
                                    // A changed reading is plotted flat and becomes the new
                                    // baseline for the steady check.
                                    setdata(value,false);
                                    nextValue = value;

                                }
                            }


                        }
                    });
                }
            };
            // No initial delay and a 100 ms period. At a fixed rate, ticks that run late are
            // caught up rather than skipped.
            timer.scheduleAtFixedRate(timertackforspeed, 0, 100);

        }
    }

    /**
     * Only stores the reading; the display picks it up on the next timer tick.
     */
    public void setHeartBit( int value) {
        System.out.println("DashBoardHeartFragment.onDataChange check heart  value "+ value);
        this.value = value;
    }


    public void pumpHeart() {
        Animation an = AnimationUtils.loadAnimation(context, R.anim.pulse);
        img.startAnimation(an);

    }


    /**
     * random=true draws a raised, labelled point; false draws a plain one. Example: a steady 72
     * draws eight flat points at 72, then one point lifted by 40. That tick also adds the label "
     * 72  " and sets upHtext to "72".
     */
    public void setdata(int d, boolean random) {

        if (count == 10)
            count = 0;
        count++;

        bmplist.getChildCount();
        if (random) {
            TextView tvtemp =(TextView) bmplist.getChildAt(0);
            // Keeps at most four labels. When more than three are present, the oldest is removed
            // before a new one is added.
            if(bmplist.getChildCount()>3){
                tvtemp.setVisibility(View.GONE);
                bmplist.removeViewAt(0);
            }
            TextView tv = new TextView(context);
            tv.setTextColor(Color.parseColor("#d3cece"));
            tv.setTypeface(Typeface.DEFAULT_BOLD);
            tv.setGravity(4);

            System.out.println("HeartBeatV.setdata data random "+ d);

            // Ticks from startAnimation always pass values above 5, so this check only matters for
            // other callers.
            if (d > 0) {
                upHtext.setText(String.valueOf(d));
                tv.setText("  "+String.valueOf(d)+"  ");
                graph.plotProcedure(d, true);

                bmplist.addView(tv);
            }

        } else {
            graph.plotProcedure(d, false);


        }
    }

    public void destroy(){
        if (timer != null) {
            timer.cancel();
            timer = null;
            // Plots a 0 point before invalidateview, which then discards the path anyway.
            value = 0;
            setdata(value,false);

            if (graph != null ) {
                graph.invalidateview();
            }
            if (bmplist != null) {
                bmplist.removeAllViews();
            }
            if (upHtext != null) {
                upHtext.setText("");
            }
        }
    }
}
