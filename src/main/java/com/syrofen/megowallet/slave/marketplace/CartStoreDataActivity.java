/*
 * Lists each store in the cart with its item count and total, and opens that store's cart when a
 * row is tapped. onCreate must bind views and then create the controller, adapter and preferences,
 * because the themed header and the fetch use them. Selecting a row stores its position and writes
 * its id into CartPrefrence. The result that comes back under request code 188 either drops that
 * row after a successful payment or reloads all rows.
 */
package com.syrofen.megowallet.slave.marketplace;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syrofen.megowallet.MegoCartController;
import com.syrofen.megowallet.R;
import com.syrofen.megowallet.slave.dialog.MecartSpotsDialog;
import com.syrofen.megowallet.slave.utillity.CartPrefrence;

import java.util.ArrayList;

public class CartStoreDataActivity extends AppCompatActivity implements StoreSelectedCallBack {
    ArrayList<CartStoreData> cartStoreDataArrayList=new ArrayList<>();
    CartStoreAdapter adapter;
    RecyclerView storeRecycler;
    CardView emptyCard;
    LinearLayout llmain;
    MecartSpotsDialog spotsDialog;
    MegoCartController cartController;
    CartPrefrence prefrence;
    int selectedposition;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cart_store_data);
        initView();
        // Must run before setHeader, which reads the theme colour from prefrence, and before init,
        // which uses the adapter and controller.
        initialise();
        setHeader();
        init();
    }

    private void setHeader() {
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setDisplayShowTitleEnabled(false);

        View customNav = View.inflate(this, R.layout.cart_custom_action_bar, null);

        final TextView cartPageTitle = (TextView) customNav.findViewById(R.id.cart_page_title);

        cartPageTitle.setText("CART");

        actionBar.setCustomView(customNav);
        actionBar.setDisplayShowCustomEnabled(true);
        customNav.findViewById(R.id.iv_circle).setVisibility(View.GONE);
        customNav.findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor(prefrence.getThemeColor())));
    }

    private void init() {
        storeRecycler.setLayoutManager(new LinearLayoutManager(this));
        storeRecycler.setAdapter(adapter);
        // Rows are filled after the adapter is attached, so the notify below is what makes them
        // appear.
        fetchItems();
        adapter.notifyDataSetChanged();
    }

    private void fetchItems() {
        ArrayList<String> storeId=cartController.getStoreId();
        cartStoreDataArrayList.clear();
        startDialog("Please wait...","");
        // The store id is written to the preferences before each pair of totals is read, so the
        // totals are read with that id set; after the loop the last id stays stored.
        for(String id:storeId){
            prefrence.setStoreId(id);
            CartStoreData data=new CartStoreData();
            data.storeId=id;
            data.noOfItems=cartController.getTotalCartItem();
            data.price=cartController.getTotalPrice();
            cartStoreDataArrayList.add(data);
        }
        stopDialog();

    }

    private void initialise() {


        cartController = MegoCartController.getInstance(this);
        adapter = new CartStoreAdapter(cartStoreDataArrayList, this,this);
        prefrence = CartPrefrence.getInstance(this);

    }

    private void initView() {
        emptyCard = (CardView) findViewById(R.id.empty_card_view);
        storeRecycler = (RecyclerView)findViewById(R.id.store_recycler);
        llmain = (LinearLayout) findViewById(R.id.ll_main);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 188) {
            if (resultCode == RESULT_OK && data!=null) {
                boolean paymentSucess=data.getBooleanExtra("PaymentSuccess",false);
                if(paymentSucess){
                    // selectedposition is the row last tapped in selectedstore; that row is
                    // removed without a reload.
                    cartStoreDataArrayList.remove(selectedposition);
                    if(cartStoreDataArrayList.isEmpty()){
                        // When the last store is paid, the screen closes and order tracking
                        // starts; onBackPressed also finishes the activity.
                        onBackPressed();
                        cartController.startOrderTracking(this);
                    }
                    else {
                        adapter.notifyDataSetChanged();
                    }
                    return;
                }
            }
            // Any other outcome for this request code, such as a cancel or a failed payment,
            // rebuilds the list from the controller.
            fetchItems();
            adapter.notifyDataSetChanged();
        }

    }

    @Override
    public void selectedstore(int position) {
        // Remembered so onActivityResult knows which row to drop after payment.
        selectedposition=position;
        prefrence.setStoreId(cartStoreDataArrayList.get(position).storeId);
        cartController.openCartExceptMarket(this, false);


    }

    private void startDialog(String buttonText, String detail) {
        System.out.println("NewCartSummary.startDialog " + detail);
        // No dialog is shown while the activity is finishing or, from API 17, once it is
        // destroyed.
        if (isFinishing()) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (isDestroyed()) {
                return;
            }
        }
        // Any open dialog is closed first, so at most one is showing; buttonText is passed to the
        // dialog, while detail is only printed.
        stopDialog();

        spotsDialog = MecartSpotsDialog.startProgressDialog(this, buttonText);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Every exit from this screen resets the app detail, including the exit after the last
        // store is paid.
        prefrence.setAppDetail("MasterApp");
        finish();
    }

    @SuppressLint("WrongConstant")
    public void stopDialog() {
        // Errors from dismissing or cancelling are ignored.
        try {
            if (spotsDialog != null) {
                spotsDialog.dismiss();
                spotsDialog.cancel();
            }
        } catch (Exception ex) {
        }
    }
}
