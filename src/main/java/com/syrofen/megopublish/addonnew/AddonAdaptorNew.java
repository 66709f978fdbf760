/*
 * Binds the plain add-on product rows: image, title, subtitle, old and current price, and a cart
 * control that is either an add button or a plus/minus count. Each button first changes the cart
 * through Utility.getCartCount, then re-reads the product's total from a new MegoPublishCart and
 * redraws the count. The row therefore shows the stored cart state rather than a local tally.
 * Tapping the row body opens the product detail screen through MegoPublishSDK.
 */
package com.syrofen.megopublish.addonnew;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syrofen.mecomapp.MainApplication;
import com.syrofen.megopublish.MegoPublishSDK;
import com.syrofen.megopublish.R;
import com.syrofen.megopublish.dependency.MegoPublishCart;
import com.syrofen.megopublish.util.Utility;
import com.syrofen.theme.bean.MecomMainView;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class AddonAdaptorNew	extends RecyclerView.Adapter<AddonViewHolder>
{

	ArrayList<MecomMainView> mecomMainViewsArray;
	Context context;
	String curencysymbol;
	/**
	 * Placeholder colors come from resources, and each entry must be a string that
	 * Color.parseColor accepts, or binding throws IllegalArgumentException.
	 */
	String[] megopublish_color_code_new;
	public AddonAdaptorNew(ArrayList<MecomMainView> mecomMainViewsArray,Context context,String curencysymbol)
	{
	this.mecomMainViewsArray=mecomMainViewsArray;
	this.context=context;
	this.curencysymbol=curencysymbol;
	megopublish_color_code_new = context.getResources().getStringArray(R.array.megopublish_color_code_new);
	}

	@Override
	public AddonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
	
		View	view = LayoutInflater.from(parent.getContext()).inflate(R.layout.newadd_on_product, parent, false);
		return	new AddonViewHolder(view);
	}

	@Override
	public void onBindViewHolder(final AddonViewHolder holder, final int	poistion)
	{

		final MecomMainView	mecomMainView=mecomMainViewsArray.get(poistion);
		// Cycles the placeholder colors by position: with 5 colors, row 7 uses entry 7 % 5 = 2. An
		// empty array would throw ArithmeticException here.
		int positions = (poistion) % megopublish_color_code_new.length;
		holder.porcess_view.setBackgroundColor(	Color.parseColor(megopublish_color_code_new[positions]));
		holder.porcess_view.setVisibility(View.VISIBLE);

		// The colored placeholder stays until Picasso reports success; on error it is left
		// showing.
		Picasso.with(context).load(mecomMainView.imageUrl).into(holder.prdct_image, new Callback()
		{
			
			@Override
			public void onSuccess()
			{
				holder.porcess_view.setVisibility(View.GONE);
				holder.prdct_image.setVisibility(View.VISIBLE);
				
			}
			
			@Override
			public void onError()
			{
			
			}
		});

		holder.titel.setText(mecomMainView.tittle);
		holder.description.setText(mecomMainView.subtittle);
		holder.cancelled_amount.setText(Utility.getPricewithSymbol(curencysymbol, mecomMainView.prevprice));
		holder.paid_amount.setText(Utility.getPricewithSymbol(curencysymbol, mecomMainView.currentinappprice));

		// The buttons take the theme color from MainApplication, so that value must also parse as
		// a color.
		holder.additem.setBackgroundColor(Color.parseColor(MainApplication.getTheamColor()));
		holder.btn_plus.setBackgroundColor(Color.parseColor(MainApplication.getTheamColor()));
		holder.btn_minus.setBackgroundColor(Color.parseColor(MainApplication.getTheamColor()));

		// Prices are compared as strings, so "10" and "10.00" count as different and the old-price
		// view stays visible.
		if (mecomMainView.prevprice.equalsIgnoreCase(mecomMainView.currentinappprice))
		{
			holder.cancel_view.setVisibility(View.INVISIBLE);
		}
		else
		{
			holder.cancel_view.setVisibility(View.VISIBLE);
		}


		// set cart count
		int productcount = getProductcount(mecomMainView);
		// The count view replaces the add button only while the cart holds at least one of this
		// product.
		if (productcount>0)
		{
			holder.ll_countview.setVisibility(View.VISIBLE);
			holder.additem.setVisibility(View.GONE);
			holder.txt_itemcount.setText(""+productcount);
		}
		else
		{
			holder.ll_countview.setVisibility(View.GONE);
			holder.additem.setVisibility(View.VISIBLE);
		}


		holder.main_view.setOnClickListener(new View.OnClickListener()
		{
			
			@Override
			public void onClick(View v)
			{
				MegoPublishSDK.callProductDetail(context, mecomMainView.boxId, mecomMainView.tittle);
				
			}
		});



	holder.btn_plus.setOnClickListener(new View.OnClickListener()
	{

		@Override
		public void onClick(View arg0)
		{
		   // The row position is passed as the fourth argument here, whereas AddOnPopup passes 1
		   // when it adds picked variants.
		   Utility.getCartCount(context,mecomMainView,true, poistion, curencysymbol);

		   int productcount = new MegoPublishCart(context).getTotalCount(mecomMainView);

		   holder.txt_itemcount.setText(productcount+"");

		}
	});

	holder.additem.setOnClickListener(new View.OnClickListener()
	{

		@Override
		public void onClick(View v)
		{
			Utility.getCartCount(context,mecomMainView,true, poistion, curencysymbol);
			int productcount = new MegoPublishCart(context).getTotalCount(mecomMainView);

			holder.additem.setVisibility(View.GONE);
			holder.ll_countview.setVisibility(View.VISIBLE);
			holder.txt_itemcount.setText(productcount+"");
		}
	});

	holder.btn_minus.setOnClickListener(new View.OnClickListener()
	{

		@Override
		public void onClick(View arg0)
		{
		   Utility.getCartCount(context,mecomMainView,false, poistion, curencysymbol);
		   int productcount = new MegoPublishCart(context).getTotalCount(mecomMainView);

			holder.txt_itemcount.setText(productcount+"");

			// Going back to zero swaps the count view for the add button again, matching the check
			// made on bind.
			if(productcount==0)
			{
				holder.additem.setVisibility(View.VISIBLE);
				holder.ll_countview.setVisibility(View.GONE);
			}

		}
	});


	}

	@Override
	public int getItemCount() {
		
		return mecomMainViewsArray.size();
	}

	/**
	 * Returns 0 unless Utility.isClassPresent finds com.syrofen.megowallet.MegoCartController, so
	 * without that class every row binds with the add button. The click handlers above read the
	 * count without this check.
	 */
	private int getProductcount(MecomMainView mecomMainView)
	{
		if (Utility.isClassPresent("com.syrofen.megowallet.MegoCartController")) {
			return new MegoPublishCart(context).getTotalCount(mecomMainView);
		}
		else
		{
			return 0;
		}

	}
}
