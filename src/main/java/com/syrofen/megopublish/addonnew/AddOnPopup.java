/*
 * Builds and shows the two add-on dialogs, each a centered sheet that closes on back press,
 * outside touch or its close icon. intAddonDialouge lists products through AddonAdaptorNew, whose
 * rows change the cart themselves, and its no-thanks button only closes the dialog.
 * intAddonDialougeWithVarient shows a heading title and price above AddonAdapterWithVarient rows.
 * The variant each row reports is kept in a local list through the callback, and only submit
 * passes those picks to the cart before closing.
 */
package com.syrofen.megopublish.addonnew;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.syrofen.mecomapp.MainApplication;
import com.syrofen.megopublish.R;
import com.syrofen.megopublish.util.Utility;
import com.syrofen.theme.bean.MecomMainView;

import java.util.ArrayList;

public class AddOnPopup
{
	Context context;
	public AddOnPopup(Context context)
	{
		this.context =context;
	}
	public void intAddonDialouge(ArrayList<MecomMainView> addonListMecomMainView, final String curencysymbol)
	{
		
		final Dialog	dialog = new Dialog(context, R.style.MaterialDialogSheet);
		dialog.setContentView(R.layout.add_on_popup_main_view);
		dialog.setCancelable(true);
		dialog. setCanceledOnTouchOutside(true);
		dialog.getWindow().setGravity(Gravity.CENTER);
		
		dialog.show();
		Button nothanks = (Button) dialog.findViewById(R.id.nothanks);
		ImageView cancel = (ImageView) dialog.findViewById(R.id.cancel_button);
		
		RecyclerView recyclerView = (RecyclerView) dialog.findViewById(R.id.addonlist);
		// Each row formats its prices with the currency symbol passed in here.
		AddonAdaptorNew addonAdapter = new AddonAdaptorNew(addonListMecomMainView, context, curencysymbol);
		
		recyclerView.setLayoutManager(new LinearLayoutManager(context));
		recyclerView.setAdapter(addonAdapter);
	
		cancel.setOnClickListener(new View.OnClickListener()
		{
			
			@Override
			public	void onClick(View arg0)
			{
			
				dialog.dismiss();
				
			}
		});
		
		nothanks.setOnClickListener(new View.OnClickListener()
		{
			
			@Override
			public void onClick(View v)
			{
				dialog.dismiss();
				
			}
		});
		
	}
	public	void intAddonDialougeWithVarient(final ArrayList<MecomMainView> addonListMecomMainView, final String curencysymbol, String titel, String price)
	{
		
		
		final Dialog	dialog = new Dialog(context, R.style.MaterialDialogSheet);
		dialog.setContentView(R.layout.add_on_popup_main_view_with_varient);
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(true);
		dialog.getWindow().setGravity(Gravity.CENTER);
		dialog.show();
		Button submit = (Button) dialog.findViewById(R.id.submit);
		// Holds one chosen variant per row, indexed by row position, and lives only as long as
		// this dialog; the radio callback fills it and submit reads it.
		final ArrayList<MecomMainView> listFreeProduct = new ArrayList<MecomMainView>();
		ImageView cancel = (ImageView) dialog.findViewById(R.id.cancel_button);
		
		TextView titl_view_with_varient = (TextView) dialog.findViewById(R.id.titel);
		TextView	price_view = (TextView) dialog.findViewById(R.id.price);
		titl_view_with_varient.setText(titel);	
		price_view.setText(Utility.getPricewithSymbol(curencysymbol, price));
		RecyclerView recyclerView = (RecyclerView) dialog.findViewById(R.id.addonlist);
		AddonAdapterWithVarient addonAdapter = new AddonAdapterWithVarient(addonListMecomMainView, context, MainApplication.getTheamColor(),new RadioSelectCallbackfirst()
		{
			
			@Override
			public void addToList(MecomMainView mecomMainViewObject, int poistion)
			{
				// Remove then insert at the same index replaces a row's earlier pick: with [A0,
				// A1] and row 1 choosing B, remove(1) leaves [A0] and add(1, B) gives [A0, B]. On
				// a row's first report, remove throws out of range and is swallowed. The insert
				// only lands when the position is at most the current size, so entries line up
				// with rows when rows report in order from 0.
				try {
					listFreeProduct.remove(poistion);
				} catch (Exception e) {
				}
				try
				{
					listFreeProduct.add(poistion, mecomMainViewObject);

				} catch (Exception e)
				{
				}
			
			}
		});
		
		recyclerView.setLayoutManager(new LinearLayoutManager(context));
		recyclerView.setAdapter(addonAdapter);
	
		cancel.setOnClickListener(new View.OnClickListener()
		{
			
			@Override
			public	void onClick(View arg0)
			{
			
				dialog.dismiss();
				
			}
		});
		
		submit.setOnClickListener(new View.OnClickListener()
		{
			
			@Override
			public void onClick(View v)
			{
				// Adds each recorded variant product with a count argument of 1, then closes; if
				// no row reported a pick, nothing is added.
				for (int i = 0; i < listFreeProduct.size(); i++)
				{
					Utility.getCartCount(context, listFreeProduct.get(i), true,1, curencysymbol);
					System.out.println("AddOnPopup.onClick addon free product add count "+i +" name "+listFreeProduct.get(i).tittle);
				}
			
				dialog.dismiss();
				
			}
		});
	}
	
}
