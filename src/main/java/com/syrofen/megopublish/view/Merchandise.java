/*
 * Shows a merchandise screen where a user's coins reduce the price of an item. onCreate reads the
 * coins, their money value, a category id and a box id from the launching intent. initView then
 * starts a category request with command id 4. When that reply arrives, onResponseObtained picks
 * the first item that is not the user's box and fills the price texts. It then sends an
 * item-detail request, whose media fills the view pager, and a latest-products request, whose
 * items fill the horizontal recycler. The buy button reads the "is_verified" preference, which
 * onResume refreshes from the user service, and sends unverified users to number verification
 * first.
 */
package com.syrofen.megopublish.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.syrofen.mecomapp.MainApplication;
import com.syrofen.megopublish.R;
import com.syrofen.megopublish.adaptor.MerchandiseAdapter;
import com.syrofen.megopublish.dependency.MegoPublishCart;
import com.syrofen.megopublish.otp.VerifyNumberActivity;
import com.syrofen.megopublish.prefrences.AppPreference;
import com.syrofen.megopublish.socket.Response;
import com.syrofen.megopublish.socket.RestApiController;
import com.syrofen.megopublish.util.Utility;
import com.syrofen.megopublish.view.Details.BasicItem_VPager_Mevo;
import com.syrofen.megouser.MegoUser;
import com.syrofen.megouser.sdkinterfaces.IUserDetail;
import com.syrofen.megouser.sdkinterfaces.UserDetails;
import com.syrofen.rest.incoming.GetNextPageDetail;
import com.syrofen.rest.incoming.ProductsLatest;
import com.syrofen.rest.outgoing.LprProductResponse;
import com.syrofen.rest.outgoing.RootDetail;
import com.syrofen.theme.bean.MecomMainView;
import com.syrofen.theme.bean.MegoBaseItem;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/**
 * Implements Response, so every reply and error from the RestApiController instances created here
 * comes back to onResponseObtained or onErrorObtained, told apart only by the command id each
 * request was built with.
 */
public class Merchandise extends AppCompatActivity implements Response
{
    ImageView back;
    AppPreference appPreference;
    TextView titel,pre_price,coinvalue,buynowprice,whatisthis;
    Button buynow;
    ViewPager content_viewpager;
    /**
     * Copied from the intent extras in onCreate. Apart from the extras themselves, they are never
     * reassigned, except currency_symbol, which is set only from the category reply.
     */
    String coins,value,currency_symbol,catagoryid,userBoxid;
    RecyclerView recyclerView;
    /**
     * Holds one dot view per page, in page order, so a page index can be used directly as an index
     * here.
     */
    private ArrayList<ImageView> pager_status = new ArrayList<ImageView>();
    LinearLayout radio_ll;
    /**
     * Computed once in initView and used both as the pager's layout height and as the value handed
     * to each page fragment.
     */
    int height;

    /**
     * current_content is the page most recently selected. prevPagerStatus is the page recorded
     * when a scroll starts settling, and setViewPagerStatus uses it to decide which neighbouring
     * dot to clear.
     */
    private int current_content = 0, prevPagerStatus = 0;
    private boolean isSwipe = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_merchandise);
        // The keys must match those written by openMerchandies. If "coinsvalue" is absent, value
        // is null and the BigDecimal step in the category reply throws. The outer catch in
        // onResponseObtained then stops handling after the title and the first price are set.
        coins=getIntent().getStringExtra("coins");
        value =getIntent().getStringExtra("coinsvalue");
        catagoryid=getIntent().getStringExtra("catagoryid");
        userBoxid=getIntent().getStringExtra("userboxid");
        appPreference=new AppPreference(Merchandise.this);
        initView();
    }


    /**
     * Tints the view's background while a finger is down and clears the tint on release. It
     * returns false so the touch is not consumed and the view's own click listener still fires.
     */
    public static void buttonEffect(View button) {
        button.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        v.getBackground().setColorFilter(0xe0f47521,
                                PorterDuff.Mode.SRC_ATOP);
                        v.invalidate();
                        break;
                    }
                    case MotionEvent.ACTION_UP: {
                        v.getBackground().clearColorFilter();
                        v.invalidate();
                        break;
                    }
                }
                return false;
            }
        });
    }





    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, so the flag is re-read after returning from
        // VerifyNumberActivity. The try block below only logs, and it catches the exception a null
        // userDetails would raise. The following if also checks for null and treats it as
        // unverified.
        MegoUser.getInstance(Merchandise.this).getUserDetailsNew(new IUserDetail()
        {
            @Override
            public void onDone(UserDetails userDetails)
            {
                try {
                    System.out.println("AppMainActitivty.onDone check value >>>>>>>>>UserDetails >>" + userDetails);
                    System.out.println("AppMainActitivty.onDone Check Value >>>>>>>>>" + Utility.isValid(userDetails.getPhoneNo()));
                    System.out.println("AppMainActitivty.onDone Check Value >>>>>>>>>" + userDetails.getPhoneNo());
                }catch (Exception e)
                {
                    System.out.println("AppMainActitivty.onDone Check Value Exception >>>>> "+e);
                }


                if (userDetails != null && userDetails.getPhoneNo() != null && Utility.isValid(userDetails.getPhoneNo())) {
                    appPreference.setBoolean("is_verified", true);
                    System.out.println("AppMainActitivty.onDone check value >>>>>>>>>UserDetails " + userDetails.getPhoneNo());

                }  else {
                    appPreference.setBoolean("is_verified", false);
                }
            }
        });
    }




    /**
     * Entry point for opening this screen. The arguments go into the four extras that onCreate
     * reads back.
     */
    public static void openMerchandies(Context context,String coins,String cointvalue,String catagory,String userboxId){
        Intent intent=new Intent(context, Merchandise.class);
        intent.putExtra("coins",coins);
        intent.putExtra("coinsvalue",cointvalue);
        intent.putExtra("catagoryid",catagory);
        intent.putExtra("userboxid",userboxId);
        context.startActivity(intent);
    }

    private void initView(){
        titel=(TextView)findViewById(R.id.titel);
        pre_price=(TextView)findViewById(R.id.txt_buy);
        coinvalue=(TextView)findViewById(R.id.credit);
        buynowprice=(TextView)findViewById(R.id.buyprice);
        whatisthis=(TextView)findViewById(R.id.whatisthis);
        buynow=(Button)findViewById(R.id.button_buynow);
        recyclerView=(RecyclerView)findViewById(R.id.recycler);
        content_viewpager = (ViewPager) findViewById(R.id.content_viewpager);
        back=(ImageView)findViewById(R.id.back);
        radio_ll = (LinearLayout) findViewById(R.id.radio_ll);
        // Division binds before addition, so a detail height of 1000 gives 1000 / 2 + 150 = 650.
        height = Utility.getDetailHeight() / 2+150;
        content_viewpager.getLayoutParams().height = height;
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        buttonEffect(buynow);
        whatisthis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                open_dialouge(coins,value);
            }
        });
        // This category request starts the chain. The detail and latest-product requests are sent
        // only after its reply has chosen a featured item.
        fetchNextlenel(catagoryid);

    }
    /**
     * Command id 4545 matches neither 4 nor 123, so its reply is parsed in the final else branch
     * of onResponseObtained as a MegoBaseItem.
     */
    private void fetchDetailsDetails(String catagoryid) {
        new RestApiController(Merchandise.this, Merchandise.this, 4545,true).getNextLevelDetail(new GetNextPageDetail(null, "item", catagoryid, null), false, 0);
    }

    /**
     * Command id 123 routes the reply to the LprProductResponse branch.
     */
    private void fetchLpr(){
        ProductsLatest productsLatest=new ProductsLatest(3);
        new RestApiController(Merchandise.this, Merchandise.this, 123).makemebasedRequest(productsLatest,123);
    }

    /**
     * Command id 4 routes both the reply to the featured-item branch and any failure to the toast
     * in onErrorObtained.
     */
    private void fetchNextlenel(String categoryid){
        new RestApiController(Merchandise.this, Merchandise.this, 4,true).getNextLevelDetail(new GetNextPageDetail(null, "category", categoryid, "1"), false, 0);
    }
    /**
     * Set by the category reply and read later by the buy button's click listener, so a click uses
     * whichever item the last reply chose.
     */
    MecomMainView mecomMainView;
    @Override
    public void onResponseObtained(Object response, int cmd_Id, boolean status)
    {
        try {
            Gson gson=new Gson();
            // The stripped copy is only logged. Parsing below uses the raw response string.
            String data=response.toString().replaceAll("\n","");
            System.out.println("got response is here with value "+cmd_Id+" "+data);
            if(cmd_Id==4){
                RootDetail rootDetail=gson.fromJson(response.toString(),RootDetail.class);
                ArrayList<MecomMainView> list = rootDetail.mecomItems;

                ArrayList<MecomMainView> arrayList=new ArrayList<>();
                    // Drops items whose product_cubeid equals userBoxid, ignoring case. For
                    // example, with items A, B and C and userBoxid "b", A and C remain and A
                    // becomes the featured item.
                    for(int k=0;k<list.size();k++){
                        if(!list.get(k).product_cubeid.equalsIgnoreCase(userBoxid)){
                            arrayList.add(list.get(k));
                        }
                    }
                // If every item matches userBoxid, an error is shown and handling ends.
                if(arrayList.isEmpty()){
                    Toast.makeText(Merchandise.this, "Something went wrong!", Toast.LENGTH_LONG).show();
                    return;
                }
                mecomMainView=arrayList.get(0);

                arrayList.remove(0);

                // If the item carries neither a currency code nor a symbol, currency_symbol keeps
                // its previous value, which is null before any reply sets it.
                if(Utility.isValid(mecomMainView.currencyCode)||Utility.isValid(mecomMainView.currencysymbol)){
                    AppPreference appPreference=new AppPreference(Merchandise.this);
                    String currencytype=appPreference.getString("currency_type");
                    // A "currency_type" preference of "1" selects the item's symbol. Any other
                    // value selects its currency code, which is then mapped through
                    // Utility.getCurrencySymbol.
                    String currencysymbole=currencytype.equalsIgnoreCase("1")?mecomMainView.currencysymbol:mecomMainView.currencyCode;
                    currency_symbol=Utility.getCurrencySymbol(currencysymbole);
                }


                titel.setText(mecomMainView.tittle);
                pre_price.setText(Utility.getPricewithSymbol(currency_symbol,mecomMainView.currentinappprice));
                coinvalue.setText(coins);

                // The difference is taken exactly in decimal, then shown through String.valueOf.
                // For example, price "10.0" minus value "0.1" gives 9.9, and price "10.5" minus
                // "2" gives 8.5.
                BigDecimal coinValue=new BigDecimal(value.trim());
                double p=new BigDecimal(mecomMainView.currentinappprice.trim()).subtract(coinValue).doubleValue();
                buynowprice.setText(Utility.getPricewithSymbol(currency_symbol, String.valueOf(p)));
                // Both requests are sent after currency_symbol is set, so setRecycler can pass the
                // symbol on to the adapter.
                fetchDetailsDetails(mecomMainView.product_cubeid);
                fetchLpr();

                    // Re-registered on each category reply. Only the latest listener remains on
                    // the button.
                    buynow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v)
                    {
                        AppPreference appPreference=new AppPreference(Merchandise.this);
                        // The verification screen is opened with request code 55. The flag checked
                        // here changes only when onResume queries the user service again.
                        if(!appPreference.getBoolean("is_verified")){
                            Intent i=new Intent(Merchandise.this, VerifyNumberActivity.class);
                            startActivityForResult(i,55);

                        }else {
                            try {
                                // The cart is opened only when the wallet controller class can be
                                // found. Otherwise the click has no visible effect, and any
                                // failure while opening the cart is printed and ignored.
                                if (Utility.isClassPresent("com.syrofen.megowallet.MegoCartController")) {
                                    MegoPublishCart megoPublishCart = new MegoPublishCart(Merchandise.this);
                                    megoPublishCart.opencardForcoinAutoApply(mecomMainView,currency_symbol,Merchandise.this);
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }

                    }
                });



            }else  if(cmd_Id==123){
                try{
                LprProductResponse lprProductResponse=gson.fromJson(response.toString(),LprProductResponse.class);
                    // When mecomItems is null, the recycler is left untouched. Items are filtered
                    // on catId rather than product_cubeid, unlike the category branch.
                    if(lprProductResponse.latestproduct.mecomItems!=null){
                final ArrayList<MecomMainView> arrayList=new ArrayList<>();
                        ArrayList<MecomMainView> list = lprProductResponse.latestproduct.mecomItems;
                        for(int k=0;k<list.size();k++){
                            if(!list.get(k).catId.equalsIgnoreCase(userBoxid)){
                                arrayList.add(list.get(k));
                            }
                        }
                        setRecycler(arrayList);
                }

                 } catch (Exception e) {
                     e.printStackTrace();
                 }

            }else {
                // Handles every command id other than 4 and 123, which in this class means the
                // item-detail reply. Its media list and availability flag drive the pager.
                MegoBaseItem mItem = gson.fromJson(response.toString(), MegoBaseItem.class);
                System.out.println("Merchandise.onResponseObtained response "+response.toString());
                initPaging(mItem.media, mItem.is_available);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }






    @Override
    public void onErrorObtained(String error, int cmd_Id) {

            // Only a failed category request is reported to the user. Failures of the detail and
            // latest-product requests pass silently.
            if(cmd_Id == 4){
                Toast.makeText(Merchandise.this, "Something went wrong!", Toast.LENGTH_LONG).show();
            }
    }


    /**
     * Function to display the page of items
     */
    private void initPaging(ArrayList<String> data, String is_available) {
        // clearing page status
        radio_ll.removeAllViews();
        // Both the dot row and the list are emptied together so they stay the same length as the
        // new page list.
        pager_status.clear();

        List<Fragment> fragments = new Vector<Fragment>();
        for (int i = 0; i < data.size(); i++) {
            BasicItem_VPager_Mevo fragment = new BasicItem_VPager_Mevo(Utility.getDimen(Merchandise.this, R.dimen.detail_backdrop_height, true),
                    MainApplication.width, i, data, is_available);
            fragment.setMerchandise(height);
            fragments.add(i, fragment);
            // Dots are added only when there is more than one page. A single page leaves
            // pager_status empty.
            if (data.size() > 1) {
                ImageView img_status = new ImageView(Merchandise.this);
                img_status.setBackgroundResource(R.drawable.megopublish_themecontent_pagerstatus);
                img_status.setClickable(false);

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(2, 0, 2, 0);
                img_status.setLayoutParams(params);
                pager_status.add(img_status);

                // The first page is shown first, so its dot starts selected.
                if (i == 0)
                    img_status.setSelected(true);

                // adding the pager status to layout
                radio_ll.addView(img_status);
            }
        }

        // set the data in view pager
        ItemDetails_ViewPagerAdapter adapter = new ItemDetails_ViewPagerAdapter(getSupportFragmentManager(), fragments);
        content_viewpager.setAdapter(adapter);

        // page listener for selecting the view on paging
        content_viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The selected index is stored before updating the dots so that
                // onPageScrollStateChanged can record it on the next swipe.
                current_content = position;
                setViewPagerStatus(current_content);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // When a scroll begins settling, the page shown before the change is saved as
                // prevPagerStatus, before onPageSelected reports the new page.
                if (state == ViewPager.SCROLL_STATE_SETTLING && isSwipe)
                    prevPagerStatus = current_content;
                else
                    isSwipe = true;
            }
        });

    }

    /**
     * Function to set the view pager status
     */
    private void setViewPagerStatus(int position) {
            // Only the dot directly next to the new page is cleared. For example, with
            // prevPagerStatus 1, moving to page 2 clears dot 1, and moving to page 0 also clears
            // dot 1.
            pager_status.get(position).setSelected(true);
            if (position > prevPagerStatus)
                pager_status.get(position - 1).setSelected(false);
            else
                pager_status.get(position + 1).setSelected(false);
    }



    /**
     * A one-row horizontal grid lays the items out as a single scrolling strip. The adapter
     * receives the same currency symbol, coin value and coin count that the header shows.
     */
    private void setRecycler(ArrayList<MecomMainView> arrayList){
        GridLayoutManager gridLayoutManager=new GridLayoutManager(Merchandise.this, 1, GridLayoutManager.HORIZONTAL, false);
        MerchandiseAdapter merchandiseAdapter = new MerchandiseAdapter(arrayList,Merchandise.this,currency_symbol,value,coins);

        recyclerView.setAdapter(merchandiseAdapter);
        recyclerView.setLayoutManager(gridLayoutManager);
    }



    /**
     * Opens a bottom sheet explaining the coins. The back key can close it but a touch outside
     * cannot, and its back icon dismisses it. Both price fields show the coin value with the
     * current currency symbol.
     */
    private void open_dialouge(String coins,String value){

        final Dialog dialog = new Dialog(Merchandise.this, R.style.MaterialDialogSheet);
        dialog.setContentView(R.layout.merchandise_info);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        ImageView back;
        TextView creditone,price,valuecalc,pricetwo;
        back=(ImageView)dialog.findViewById(R.id.back);

        creditone=(TextView)dialog.findViewById(R.id.creditone);
        price=(TextView)dialog.findViewById(R.id.price);
        valuecalc=(TextView)dialog.findViewById(R.id.valuecalc);
        pricetwo=(TextView)dialog.findViewById(R.id.pricetwo);

        creditone.setText(coins);
        price.setText(Utility.getPricewithSymbol(currency_symbol,value));
        pricetwo.setText(Utility.getPricewithSymbol(currency_symbol,value));
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });




        dialog.show();
    }



}
