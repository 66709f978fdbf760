/*
 * Single-choice list of one product's variants, drawn as radio rows. lastposition holds the chosen
 * index. Binding that row marks it selected and reports a MecomMainView built by
 * Utility.getMecomobject from the product title and the variant's discounted price and cube id.
 * Tapping another row moves lastposition and rebinds every row, and that rebind is how the new
 * pick gets reported.
 */
package com.syrofen.megopublish.addonnew;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syrofen.megopublish.R;
import com.syrofen.megopublish.util.Utility;
import com.syrofen.theme.bean.MecomMainView;
import com.syrofen.theme.bean.VariantDetials;

import java.util.ArrayList;

public class AddonRadioAdapter	extends RecyclerView.Adapter<AddonRadioViewHolder>
{

	Context	context;
	 int lastposition;
	ArrayList<VariantDetials> variantDetials;
	RadioSelectCallback radioSelectCallback;
	String productMainTitel;
	String theamColor;


	public	AddonRadioAdapter(Context context,int lastposition,ArrayList<VariantDetials> variantDetials,String themcolor,String productMainTitel,RadioSelectCallback radioSelectCallback)
	{
		this.context=context;
		this.lastposition=lastposition;
		this.variantDetials=variantDetials;
		this.theamColor=themcolor;
		this.radioSelectCallback=radioSelectCallback;
		this.productMainTitel=productMainTitel;
	}

	@Override
	public AddonRadioViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View	view = LayoutInflater.from(parent.getContext()).inflate(R.layout.addon_radio, parent, false);
		return	new AddonRadioViewHolder(view);
	}

	@Override
	public void onBindViewHolder(AddonRadioViewHolder holder, final int	poistion) {

		// Reporting happens during bind, so the selected row reports again each time it is
		// rebound, for example after scrolling back, and receivers must treat repeats as
		// replacements. If lastposition is outside the list, nothing is reported.
		if(lastposition==poistion)
			{
				setRadioSelected(true,holder);

				MecomMainView mecomobject=Utility.getMecomobject(productMainTitel,variantDetials.get(poistion).discounted_price,variantDetials.get(poistion).cube_id);

				radioSelectCallback.onSelectVarient(mecomobject);
			}
		else
			{
				setRadioSelected(false,holder);

			}

		holder.productname.setText(variantDetials.get(poistion).title);

		holder.readio_main_layout.setOnClickListener(new View.OnClickListener()
		{
			
			@Override
			public void onClick(View v)
			{
				if(lastposition!=poistion)
				{
					lastposition=poistion;

					// A full refresh clears the old row's mark and redraws the new one, whose bind
					// then sends the callback.
					notifyDataSetChanged();

				}
				
			}
		});



	}

	/**
	 * Tints the radio image with the theme color, which must parse, and swaps the drawable to
	 * match the state.
	 */
	private	void	setRadioSelected(boolean isSelected,AddonRadioViewHolder holder)
	{
		holder.radioImage.setBackgroundColor(Color.parseColor(theamColor));
		if(isSelected)
		{
			holder.radioImage.setBackgroundColor(Color.parseColor(theamColor));
			holder.radioImage.setImageResource(R.drawable.radio_selected);
		}
		else
		{
			holder.radioImage.setImageResource(R.drawable.unselected_radio);
		}

	}

	@Override
	public int getItemCount()
	{
	
		return	variantDetials.size();
	}
}
