/*
 * Shows a paywall screen for one plan family, chosen by the "strtype" intent extra ("food",
 * "workout" or "combo"), with a yearly product and a monthly product. onCreate creates the billing
 * manager and asks it for the product list. The callback then fills both price labels and a
 * savings line from the items of the chosen family. The two bottom layouts start a purchase of the
 * yearly or monthly product for the same family. Results come back through purchaseResult and
 * purchaseStatus, and onActivityResult hands every activity result to the manager once it exists.
 */
package com.pelnenex;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.MePreference;
import com.google.gson.Gson;
import com.welrovo.purchaseUtils.IPurchase;
import com.welrovo.purchaseUtils.IPurchaseInfo;
import com.welrovo.purchaseUtils.IRecepies;
import com.welrovo.purchaseUtils.MevoItem;
import com.welrovo.purchaseUtils.Mode;
import com.welrovo.purchaseUtils.PurchaseItem;
import com.welrovo.purchaseUtils.RecepiesManager;
import com.dravavik.bledemo.dravavik.ActionBarClicks;
import com.dravavik.bledemo.dravavik.AppSharedData;
import com.dravavik.bledemo.dravavik.MyLogger;
import com.dravavik.bledemo.dravavik.Utils;
import com.dravavik.bledemo.utils.Util;
import com.dravavik.userlogin.ProfileInfo;
import com.dravavik.userlogin.UserDetailEntity;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;

import java.text.DecimalFormat;
import java.util.List;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

public class PremiumStar extends AppCompatActivity implements ActionBarClicks, IPurchaseInfo, IPurchase {
    TextView btn_premium12, btn_premium3, btn_subpremium12;
    /**
     * Compared against "NA" in purchaseResult before a successful result is reported through
     * onPurchaseSuccess.
     */
    String boxID = "";
    TextView btn_subpremium3;
    TextView txt_saveammount;
    DecimalFormat precision;
    /**
     * foodamounttyear holds the yearly price and calculatevalue the saving of the yearly plan over
     * twelve monthly payments. Both are whole currency units parsed from store price strings in
     * the product callback, whatever the plan family.
     */
    int calculatevalue, foodamounttyear;

    String LICENCE_KEY = "YOUR_GOOGLE_PLAY_LICENSE_KEY";
    ImageView id_close_premi;
    /**
     * Monthly price in whole units, set in the product callback and used as the divisor for the
     * savings percentage.
     */
    int foodamountthree;
    AppSharedData sharedData;
    LinearLayout bottomLayout12, bottomLayout3;
    /**
     * Static, so it is shared across instances of the screen; purchaseResult sets it on success
     * and nothing in this class clears it.
     */
    public static boolean isAnyItemPurchased = false;
    /**
     * Accepts a local part of 1 to 256 allowed characters, an "@", a first domain label, then one
     * or more dot-prefixed labels. askForBinding uses matches(), so the whole string must fit.
     */
    public final static Pattern EMAIL_ADDRESS_PATTERN = Pattern.compile("[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}\\@[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}(\\.[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25})+");
    RecepiesManager recepiesManager;
    /**
     * strType has equalsIgnoreCase called on it in the callback and both click handlers, so the
     * "strtype" extra has to be present.
     */
    String currencytype, strType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Util.onActivityCreateSetTheme(this, this);
        setContentView(R.layout.get_primium_star);
        sharedData = new  AppSharedData(getApplicationContext());
        bottomLayout12 = (LinearLayout) findViewById(R.id.bottomLayout12);
        bottomLayout3 = (LinearLayout) findViewById(R.id.bottomLayout3);
        id_close_premi = (ImageView) findViewById(R.id.id_close_premi);
        btn_premium3 = (TextView) findViewById(R.id.btn_premium3);
        btn_subpremium3 = (TextView) findViewById(R.id.btn_subpremium3);
        btn_premium12 = (TextView) findViewById(R.id.btn_premium12);
        btn_subpremium12 = (TextView) findViewById(R.id.btn_subpremium12);
        txt_saveammount = (TextView) findViewById(R.id.txt_saveammount);
        // Only "food", "workout" or "combo" (case ignored) match a branch in the callback and the
        // click handlers; any other value matches none of them.
        strType = getIntent().getStringExtra("strtype");
        recepiesManager = new RecepiesManager(this);
        // The licence key is stored in the preference singleton before the billing manager is
        // initialised.
        MePreference.getInstance(this).setGoogleLicenceKey(LICENCE_KEY);
        recepiesManager.initializeIAB();
        // The anonymous IRecepies receives the product details for PremiumFeatures' feature list,
        // and recepies() fills the labels from them.
        recepiesManager.getRecepiesList(PremiumFeatures.getFeatureList(), new IRecepies() {
            @Override
            public void recepies(List<MevoItem> list) {
                precision = new DecimalFormat("0.00");
                // Every returned item is visited, but only ids of the selected family update a
                // price. If the list held several matches, the last one would win.
                for (MevoItem item : list) {
                    MyLogger.println("<<<< PremiumStar : " + new Gson().toJson(item));

                    if (strType.equalsIgnoreCase("food")) {
                        if (item.getId().equalsIgnoreCase("com.mevofitness.food12")) {
                            System.out.println("Values here is ==food12= " + item.getPrice());
                            String price = item.getPrice();
                            // Strips a trailing ".00" so parseInt gets a whole number, e.g.
                            // "499.00" becomes "499". A price with other decimals, separators or
                            // symbols makes parseInt throw NumberFormatException.
                            if (price != null && price.endsWith(".00")) {
                                price = price.replace(".00", "");
                            }
                            foodamounttyear = Integer.parseInt(price);
                            // The label shows the unmodified store price, not the parsed integer.
                            btn_premium12.setText(getResources().getString(R.string.premium_Rs) + " " + item.getPrice() + " billed annually");
                        }
                        if (item.getId().equalsIgnoreCase("com.mevofitness.food1")) {
                            System.out.println("Values here is ==food3= " + item.getPrice());
                            String price = item.getPrice();
                            if (price != null && price.endsWith(".00")) {
                                price = price.replace(".00", "");
                            }
                            foodamountthree = Integer.parseInt(price);
                            btn_premium3.setText(getResources().getString(R.string.premium_Rs) + " " + item.getPrice() + " billed monthly");

                        }
                    } else if (strType.equalsIgnoreCase("workout")) {
                        // Same parsing and labelling as the food branch, for the workout yearly
                        // product.
                        if (item.getId().equalsIgnoreCase("com.mevofitness.workout12")) {
                            System.out.println("Values here is ==workout12= " + item.getPrice());
                            String price = item.getPrice();
                            if (price != null && price.endsWith(".00")) {
                                price = price.replace(".00", "");
                            }
                            foodamounttyear = Integer.parseInt(price);
                            btn_premium12.setText(getResources().getString(R.string.premium_Rs) + " " + item.getPrice() + " billed annually");
                        }
                        if (item.getId().equalsIgnoreCase("com.mevofitness.workout1")) {
                            System.out.println("Values here is =workout3== " + item.getPrice());
                            String price = item.getPrice();
                            if (price != null && price.endsWith(".00")) {
                                price = price.replace(".00", "");
                            }
                            foodamountthree = Integer.parseInt(price);
                            btn_premium3.setText(getResources().getString(R.string.premium_Rs) + " " + item.getPrice() + " billed monthly");
                        }
                    } else if (strType.equalsIgnoreCase("combo")) {
                        // Same parsing and labelling as the food branch, for the combo yearly
                        // product.
                        if (item.getId().equalsIgnoreCase("com.mevofitness.combo12")) {
                            System.out.println("Values here is ==combo12= " + item.getPrice());
                            String price = item.getPrice();
                            if (price != null && price.endsWith(".00")) {
                                price = price.replace(".00", "");
                            }
                            foodamounttyear = Integer.parseInt(price);
                            btn_premium12.setText(getResources().getString(R.string.premium_Rs) + " " + item.getPrice() + " billed annually");
                        }
                        if (item.getId().equalsIgnoreCase("com.mevofitness.combo1")) {
                            System.out.println("Values here is ==combo3= " + item.getPrice());
                            String price = item.getPrice();
                            if (price != null && price.endsWith(".00")) {
                                price = price.replace(".00", "");
                            }
                            foodamountthree = Integer.parseInt(price);
                            btn_premium3.setText(getResources().getString(R.string.premium_Rs) + " " + item.getPrice() + " billed monthly");
                        }
                    }

                    // Overwritten for each item, so it ends up with the currency of the last item
                    // in the list.
                    currencytype = item.getCurrencyType();
                }
                // Saving of the yearly plan compared to twelve monthly payments, in percent
                calculatevalue = (foodamountthree * 12) - foodamounttyear;
                // Integer division truncates. Example: monthly 100 and yearly 1000 give
                // calculatevalue 1200 - 1000 = 200, then percent 200 * 100 / 1200 = 16. A yearly
                // price above twelve monthly payments yields a negative value.
                int percent = calculatevalue * 100 / (foodamountthree * 12);
                if (calculatevalue == 0) {
                    txt_saveammount.setText("You save " + percent + "% when you choose the 12 month plan ");
                } else {
                    txt_saveammount.setText("You save " + percent + "% when you choose the 12 month plan ");
                }
            }

            @Override
            public void noItems(String msg) {

            }
        });


        id_close_premi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Starts the yearly purchase for the product id chosen by strType; any exception thrown
        // while starting it is only printed.
        bottomLayout12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    if (strType.equalsIgnoreCase("food")) {
                        recepiesManager.startPurchase("com.mevofitness.food12", Mode.SHOP, PremiumStar.this);
                    } else if (strType.equalsIgnoreCase("workout")) {
                        recepiesManager.startPurchase("com.mevofitness.workout12", Mode.SHOP, PremiumStar.this);
                    } else if (strType.equalsIgnoreCase("combo")) {
                        recepiesManager.startPurchase("com.mevofitness.combo12", Mode.SHOP, PremiumStar.this);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Starts the monthly purchase for the same plan family, with the same exception handling
        // as the yearly button.
        bottomLayout3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    if (strType.equalsIgnoreCase("food")) {
                        recepiesManager.startPurchase("com.mevofitness.food1", Mode.SHOP, PremiumStar.this);
                    } else if (strType.equalsIgnoreCase("workout")) {
                        recepiesManager.startPurchase("com.mevofitness.workout1", Mode.SHOP, PremiumStar.this);
                    } else if (strType.equalsIgnoreCase("combo")) {
                        recepiesManager.startPurchase("com.mevofitness.combo1", Mode.SHOP, PremiumStar.this);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }




    /**
     * Back in the action bar closes the paywall.
     */
    @Override
    public void onBackClick() {
        finish();
    }

    /**
     * The remaining ActionBarClicks callbacks have no effect on this screen.
     */
    @Override
    public void onBackHeadClick() {

    }

    @Override
    public void onCrossIconClick() {

    }

    @Override
    public void onSearchClick() {

    }

    @Override
    public void onFilterClick() {

    }

    @Override
    public void onPremiumClick() {

    }

    @Override
    public void onTurbleshootClick() {

    }




    /**
     * Result code 1 counts as success: it sets the static flag and logs the box id through
     * onPurchaseSuccess. Any other code shows the failure toast.
     */
    @Override
    public void purchaseResult(int result) {
        MyLogger.println("on purchase result == " + result);
        if (result == 1 && !boxID.equalsIgnoreCase("NA")) {
            isAnyItemPurchased = true;
            MyLogger.println("<<<< inspection setting shouldrefresh true : " + 10);
            onPurchaseSuccess(boxID);
        } else {
            Utils.showToast(this, "Unable to purchase, Insufficient Coin");
        }
    }

    /**
     * Opens ProfileInfo when the stored email fails EMAIL_ADDRESS_PATTERN; a matching email leads
     * to no action.
     */
    private void askForBinding() {
        if (EMAIL_ADDRESS_PATTERN.matcher(UserDetailEntity.getInstance(this).getEmail()).matches()) {

        } else {
            startActivity(new Intent(PremiumStar.this, ProfileInfo.class));
        }
    }

    private void onPurchaseSuccess(String boxID) {
        MyLogger.println("purchaseStatus Item Received: == " + boxID);
    }

    /**
     * Turns each item into Gson JSON and parses it back into a JSONObject so it can go into a
     * JSONArray. The array's text is handed to setBoxIDStatus; an empty list gives "[]". Any
     * exception skips the store call entirely.
     */
    @Override
    public void purchaseStatus(List<PurchaseItem> list) {
        try {
            JSONArray mArray = new JSONArray();
            for (PurchaseItem purchaseItem : list) {
                String response = new Gson().toJson(purchaseItem);
                mArray.put(new JSONObject(response));
                MyLogger.println("purchaseStatus Item Received: == " + response);
            }
            sharedData.setBoxIDStatus(mArray.toString());
        } catch (Exception e) {
            MyLogger.println("Inside exception " + e);
        }
    }

    @Override
    public void errorInfo(String code) {

    }

    /**
     * The super call runs first, and the result is forwarded to the billing manager only if
     * onCreate created it.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(recepiesManager!=null) {
            recepiesManager.onActivityResult(requestCode, resultCode, data);
        }
    }
}
