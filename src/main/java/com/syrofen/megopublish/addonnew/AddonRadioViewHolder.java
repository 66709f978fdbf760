/*
 * Holds the radio image, variant name and clickable row of one addon_radio row, looked up once
 * when the row is created so AddonRadioAdapter can rebind it.
 */
package com.syrofen.megopublish.addonnew;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syrofen.megopublish.R;

class AddonRadioViewHolder	extends RecyclerView.ViewHolder
{

	ImageView radioImage;
	TextView productname;
	LinearLayout readio_main_layout;

	public AddonRadioViewHolder(View view)
	{
		super(view);

		radioImage= (ImageView) view.findViewById(R.id.radioImage);
		readio_main_layout = (LinearLayout) view.findViewById(R.id.readio_main_layout);
		productname = (TextView) view.findViewById(R.id.productname);
	}
}
