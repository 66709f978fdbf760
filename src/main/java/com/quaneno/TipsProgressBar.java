/*
 * Shows a progress dialog that cannot be cancelled for two seconds, then opens the favourites
 * screen with "from" set to "Tips", dismisses the dialog and finishes itself.
 */
package com.quaneno;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;

@SuppressLint("ResourceAsColor")
public class TipsProgressBar extends Activity {

	SweetAlertDialog dialog;

	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tipsprogressbar);
		dialog = startProgressDialog(this, "Please wait");
        dialog.show();

			// The Handler is created on the UI thread in onCreate, so the delayed task runs there
			// and may start activities and touch the dialog.
			new Handler().postDelayed(new Runnable() {
				
				@Override
				public void run() {
					
					Intent intent = new Intent(TipsProgressBar.this,FavouritesActvityNew.class);
					intent.putExtra("from", "Tips");
					startActivity(intent);
					dialog.dismiss();
					finish();
					showToast();

				}
			}, 2000L);
		
					}
		
		
		/**
		 * Builds a spinner dialog with the given title that the back button cannot dismiss; the
		 * caller must show it.
		 */
		public SweetAlertDialog startProgressDialog(Context context, String message) {

			SweetAlertDialog pdialog = new SweetAlertDialog(context,
					SweetAlertDialog.PROGRESS_TYPE);
			
			pdialog.getProgressHelper()
					.setBarColor(Color.parseColor("#A5DC86"));
			pdialog.setTitleText(message);
			pdialog.setCancelable(false);

			return pdialog;

		}
		

		private void showToast() {
			
			
		}

	}
