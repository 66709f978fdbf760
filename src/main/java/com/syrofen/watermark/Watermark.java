/*
 * Fills a caller-supplied ViewGroup with a watermark view chosen by WatermarkType, but only if
 * WatermarkUtill reports that type enabled for the stored preferences; otherwise it hides the
 * container. setWatermark clears the container and then calls init, which inflates the layout,
 * adds it and wires the clicks. Link buttons inside the view open web pages through ACTION_VIEW
 * intents. Container clicks go to the caller's listener, or to processClick when none is given.
 * One shared instance holds the context weakly, and initialize separately registers an
 * authorization callback with MegoAuthorizer.
 */
package com.syrofen.watermark;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syrofen.megoauth.IAuthorized;
import com.syrofen.megoauth.MegoAuthorizer;
import com.syrofen.megoauth.R;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

public class Watermark {

	protected static final String FREE = "free";

    protected static final String Popup ="Popup";
    protected static final String Footer = "Footer";

    protected static final String Splash ="Splash";
    protected static final String Menu ="Menu";
    /**
     * Held weakly so the shared instance does not keep its first caller's context alive;
     * processClick returns quietly once it has been cleared.
     */
    private WeakReference<Context> ctx;
    private WatermarkPref watermarkPref;

    /**
     * One full-size, centered params object is reused for every watermark view added.
     */
    private LinearLayout.LayoutParams layoutParams;

    private static Watermark controller;

    /**
     * Returns the shared instance, creating it with the given context on first use.
     */
    public static Watermark getInstance(Context mContext) {
        // Only the first call's context is used; later calls ignore their argument and return the
        // existing instance.
        if (controller==null) {
            controller = new Watermark(mContext);
        }
        return controller;
    }

    private Watermark(Context c) {
        ctx = new WeakReference<Context>(c);
        // Preferences come from WatermarkPref's own shared instance, built from the same context.
        watermarkPref = WatermarkPref.getInstance(ctx.get());

        layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;
    }

    /**
     * Registers an authorization callback whose success handler is empty and whose failure handler
     * only logs the message.
     */
    public void initialize(MegoAuthorizer megoAuthorizer,JSONObject jsonObject) {
        checkAutherization(megoAuthorizer, jsonObject);

    }

    private void checkAutherization(MegoAuthorizer megoAuthorizer,JSONObject jsonObject) {
        megoAuthorizer.register(new IAuthorized() {
            @Override
            public void onSucessAuthorization(String s, String s1, String s2) {
            }

            @Override
            public void onFailureAuthorization(String s) {
                System.out.println("====GP==WatermarkUtill.onFailureAuthorization===" + s);
            }
        });

    }

    private void init(final ViewGroup viewGroup, final WatermarkUtill.WatermarkType watermarkType, final View.OnClickListener onClickListener) {
        System.out.println("====GP==WatermarkController.init--"+watermarkType+"====="+WatermarkUtill.isEnabled(watermarkType, watermarkPref));
        // Disabled types hide the container; enabled types inflate a layout, add it, make the
        // container visible and then wire the clicks.
        if(WatermarkUtill.isEnabled(watermarkType, watermarkPref)) {
            System.out.println("====GP==WatermarkController.init--");
            View watermarkView = inflateWatermark(watermarkType);
            // inflateWatermark gives null for types it does not map, and then nothing is added and
            // the container keeps its previous visibility.
            if(watermarkView != null ){
                viewGroup.addView(watermarkView,layoutParams);
                viewGroup.setVisibility(View.VISIBLE);
                // Both link buttons are looked up in the inflated view. In a layout without either
                // id, findViewById returns null, and the resulting exception is caught and logged
                // so the container wiring below still runs.
                try{
                    TextView evnomexClick = watermarkView.findViewById(R.id.evnomex_click);

                    TextView downloadNowTextView = watermarkView.findViewById(R.id.download_now_button);
                    System.out.println("====GP==WatermarkController.init--download_now_button "+downloadNowTextView);

                    evnomexClick.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Uri uri = Uri.parse("http://www.fitband.example/");
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            // FLAG_ACTIVITY_NEW_TASK is needed because the held context may not be
                            // an activity.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            ctx.get().startActivity(intent);
                        }
                    });

                    downloadNowTextView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            System.out.println("====GP==WatermarkController.init--setOnClickListener ");
                            Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.example.app");
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            ctx.get().startActivity(intent);
                        }
                    });
                }catch (Exception ex){
                    ex.printStackTrace();
                    System.out.println("got exception is here " +ex);
                }

                // For MENU2, clicks come from two children: a touch-down on watermark_mevo, and a
                // click on watermark_choco that acts only when a redirect URL is stored for this
                // type. Every other type makes the whole container clickable instead.
                if(watermarkType==WatermarkUtill.WatermarkType.MENU2){
                    System.out.println("Watermark.init menu 1");
                    viewGroup.findViewById(R.id.watermark_mevo).setOnTouchListener(new View.OnTouchListener() {
                           @Override
                           public boolean onTouch(View view, MotionEvent motionEvent) {
                               // Acting only on ACTION_DOWN fires once per touch rather than on
                               // every move or up event.
                               if(motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                                   if(onClickListener!=null){
                                       onClickListener.onClick(view);
                                   }else {
                                       processClick();
                                   }
                               }

                               // Returning false leaves the touch unconsumed, so the view's normal
                               // handling still gets it.
                               return false;
                           }
                       });

                       viewGroup.findViewById(R.id.watermark_choco).setOnClickListener(new View.OnClickListener() {
                           @Override
                           public void onClick(View view) {
                               if(WatermarkUtill.isNotNull(WatermarkUtill.getRedirectUrl(watermarkPref, watermarkType))){
                                   if(onClickListener!=null){
                                       onClickListener.onClick(view);
                                   }else {
                                       processClick();
                                   }

                               }
                           }
                       });
                   }else{
                       viewGroup.setOnClickListener(new View.OnClickListener() {
                           @Override
                           public void onClick(View view) {
                               System.out.println("Watermark.onClick home ");
                               if(onClickListener!=null){
                                   onClickListener.onClick(view);
                               }else {

                                   processClick();
                               }

                           }
                       });

                }

            }
        }else {
            System.out.println("====GP==WatermarkController.init false--");
            viewGroup.setVisibility(View.GONE);
        }
    }

    /**
     * Fallback when no listener was supplied: opens the site in a new task, or does nothing if the
     * context has been collected.
     */
    private void processClick() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.fitband.example/"));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Context context = ctx.get();
        if (context == null) {
            return;
        }
        context.startActivity(intent);
    }

    private void init(final ViewGroup viewGroup, WatermarkUtill.WatermarkType watermarkType) {
        init(viewGroup,watermarkType,null);
    }


    /**
     * Each type maps to a layout inflated without a parent: POPUP and FOOTER share one, MENU and
     * MENU3 share another, and any unlisted type yields null.
     */
    private View inflateWatermark(WatermarkUtill.WatermarkType watermarkType)
    {System.out.println("value is here "+watermarkType);
        if(watermarkType==WatermarkUtill.WatermarkType.SPLASH){
            return View.inflate(ctx.get(),R.layout.mego_watermark_splash, null);
        }else if(watermarkType==WatermarkUtill.WatermarkType.SPLASH2){
            return View.inflate(ctx.get(),R.layout.mego_watermark_splash2, null);
        }else if(watermarkType==WatermarkUtill.WatermarkType.POPUP){
            return View.inflate(ctx.get(),R.layout.mego_watermark_prompt, null);
        }else if(watermarkType==WatermarkUtill.WatermarkType.MENU){
            return View.inflate(ctx.get(),R.layout.mego_watermark_menumevo2, null);
        }else if(watermarkType==WatermarkUtill.WatermarkType.FOOTER){
            return View.inflate(ctx.get(),R.layout.mego_watermark_prompt, null);
        }else if(watermarkType==WatermarkUtill.WatermarkType.MENU2){
            return View.inflate(ctx.get(),R.layout.mego_watermark_prompt2, null);
        } else if(watermarkType==WatermarkUtill.WatermarkType.MENU3){
            return View.inflate(ctx.get(),R.layout.mego_watermark_menumevo2, null);
        }
        return null;
    }
    /**
     * Without a listener, container clicks fall back to processClick.
     */
    public void setWatermark(ViewGroup viewGroup,
                                  WatermarkUtill.WatermarkType watermarkType)
    {
        setWatermark(viewGroup,watermarkType,null);
    }

    public void setWatermark(ViewGroup viewGroup,
                                  WatermarkUtill.WatermarkType watermarkType,View.OnClickListener onClickListener)
    {
        // A null container is ignored; existing children are removed first, so repeated calls
        // replace the watermark rather than stacking new ones.
        if(viewGroup == null){
            System.out.println("====GP==WatermarkController.setWatermark===viewGroup");
            return;
        }
        if(viewGroup.getChildCount()>0){
            viewGroup.removeAllViews();
        }
        init(viewGroup,watermarkType,onClickListener);
    }

    @Deprecated
    public View setWatermark(WatermarkUtill.WatermarkType watermarkType)
    {
        return new LinearLayout(ctx.get().getApplicationContext());
    }



}
