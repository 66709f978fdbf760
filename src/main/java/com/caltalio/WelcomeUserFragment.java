/*
 * Provides the first setup page, which greets the user by the stored name and offers a next arrow
 * or a skip link. Next moves the host activity's pager to page 1 through
 * WelcomeBandSetUp.getInstance. Skip opens a dialog whose proceed button does the same thing. The
 * dialog's cancel button either finishes the activity, or, for a "Banddevice" launch, shows a
 * progress dialog, starts MainWristActivity after 2 s and finishes the activity 1 s later.
 */
package com.caltalio;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.dravavik.bledemo.dravavik.MainWristActivity;
import com.dravavik.bledemo.dravavik.MyLogger;
import com.dravavik.userlogin.UserDetailEntity;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;

public class WelcomeUserFragment extends Fragment {

    View view;
    TextView skip_all,welcome_name;
    ImageView use_next;
    /**
     * Captured in onAttach and used by setUserName to look up the user.
     */
    Context mcontext;
    String fromwhere;
    /**
     * Each getFragment call overwrites this with the newest instance.
     */
    public static WelcomeUserFragment welcomeuserfrag;
     /**
      * Created in the dialog's cancel path and dismissed by the delayed finish runnable.
      */
     SweetAlertDialog progressdialog;

    /**
     * The launch origin goes into the argument bundle rather than a field, because arguments
     * survive fragment recreation by the framework.
     */
    public static WelcomeUserFragment getFragment(String fromwhere) {
         welcomeuserfrag=new WelcomeUserFragment();
         Bundle b=new Bundle();
         b.putString("from_where",fromwhere);
         welcomeuserfrag.setArguments(b);
         return welcomeuserfrag;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mcontext=context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        view= inflater.inflate(R.layout.welcomeuserfrag, container, false);
        skip_all = (TextView) view.findViewById(R.id.skip_all);
        use_next = (ImageView) view.findViewById(R.id.use_next);
        welcome_name = (TextView) view.findViewById(R.id.welcome_name);
        skip_all.setOnClickListener(onClickListener);
        use_next.setOnClickListener(onClickListener);
        // Holds "Banddevice" or another origin and picks the cancel branch in the skip dialog.
        fromwhere=getArguments().getString("from_where");
        setUserName();
        return view;
    }
  private void setUserName(){
      // If the name lookup throws, the greeting keeps whatever text the layout set, and the catch
      // only logs the picture path.
      try {
          welcome_name.setText("Welcome "+UserDetailEntity.getInstance(mcontext).getName());
          MyLogger.println("NavigationFragment.onDone1----"+UserDetailEntity.getInstance(mcontext).getName());
      } catch (Exception e) {
          MyLogger.println("NavigationFragment.onDone3----"+UserDetailEntity.getInstance(getActivity()).getPic_path());
      }
  }

    /**
     * One listener serves both controls and tells them apart by comparing the clicked view with
     * the stored fields.
     */
    View.OnClickListener onClickListener=new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            if(view==skip_all){
                onCreateDialog().show();
            }
            else if(view==use_next){
                // Page 1 is the SetUpFragment in both page lists the activity builds.
                WelcomeBandSetUp.getInstance().pager.setCurrentItem(1);
            }
        }
    };

    /**
     * Returns the dialog without showing it, so the caller must call show.
     */
    public SweetAlertDialog startProgressDialog(Context context, String titlemsg) {
        SweetAlertDialog pDialog = new SweetAlertDialog(context,SweetAlertDialog.PROGRESS_TYPE);
        pDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        pDialog.setTitleText(titlemsg);
        pDialog.setCancelable(false);
        return pDialog;
    }

    protected Dialog onCreateDialog() {
        final Dialog dialog = new Dialog(getActivity());
        // requestFeature must run before setContentView, otherwise Android throws an
        // AndroidRuntimeException.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.skip_setup_dialog);
        dialog.setTitle("");
        // Copies the window's current attributes, then widens the dialog to full width while the
        // height wraps its content.
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(layoutParams);
        TextView txtProceed = (TextView)dialog.findViewById(mig.mebase.handler.R.id.txtOk);
        TextView txtCancel = (TextView)dialog.findViewById(R.id.txtCancel);
        System.out.println("<<<< onCreateDialog 3333");
        // A touch outside the dialog cancels it, which triggers the cancel listener set below.
        dialog.setCanceledOnTouchOutside(true);
        txtProceed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                            WelcomeBandSetUp.getInstance().pager.setCurrentItem(1);
                            dialog.dismiss();


            }
        });
        txtCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                  // The "Banddevice" origin hands off to MainWristActivity; any other origin just
                  // closes the setup screen.
                  if(fromwhere.equalsIgnoreCase("Banddevice")){

                      try{
                          progressdialog=new SweetAlertDialog(getContext(),SweetAlertDialog.PROGRESS_TYPE);
                          progressdialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
                          progressdialog.setTitleText("Please wait");
                          progressdialog.setCancelable(false);
                          progressdialog.show();

                      }catch (Exception e){
                          e.printStackTrace();
                      }
                      System.out.println("WelcomeUserFragment.onClick------ .. onlclick");
                      // The Handler binds to the main looper of the clicking thread, so both
                      // delayed steps run on the UI thread.
                      new Handler().postDelayed(new Runnable() {
                          @Override
                          public void run() {

                              // The fragment may be detached during the 2 s wait, making
                              // getActivity null, so the runnable stops there.
                              if(getActivity()==null){
                                  return;
                              }
                              System.out.println("WelcomeUserFragment.onClick------ .. intent start");
                              Intent mainwrist=new Intent(getActivity(), MainWristActivity.class);
                              startActivity(mainwrist);

                              System.out.println("WelcomeUserFragment.onClick------ .. handler call");

                              // The second delay makes the activity finish about 3 s after the
                              // tap, once MainWristActivity has been started.
                              new Handler().postDelayed(new Runnable() {
                                  @Override
                                  public void run() {

                                      if(getActivity()==null){
                                          return;
                                      }
                                      System.out.println("WelcomeUserFragment.onClick------ .. finish call");

                                      getActivity().finish();
                                      progressdialog.dismiss();

                                  }
                              },1000);

                          }
                      },2000);

                  }else{
                      getActivity().finish();
                  }

                    // The skip dialog closes straight away in both branches, before the delayed
                    // runnables fire.
                    dialog.dismiss();
                }
            });
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialogInterface) {

                        // Covers a cancel from a touch outside the dialog or the back key.
                        dialog.dismiss();

                }
            });
        return dialog;
        }
}
