/*
 * Renders a capped list of product cards in a two-column grid and wires each card's buttons to
 * cart, booking and checkout actions. onBindViewHolder does most of the work. It picks a currency
 * symbol and resets recycled text, then chooses the button label from the shop's show_visibility
 * mode or an async booking status. Next it loads the image or a coloured initial tile and fills
 * the price and discount views, and init_RefreshCustomfield and makeItemUnavailableafter then
 * adjust stock, counter and time-window state. Cart changes go through Utility.getCartCount and
 * MegoPublishCart, and each button click ends with a local "refreshcart" broadcast. Each holder
 * stores itself as the tag of its buttons, so click handlers recover it from the clicked view.
 */
package com.syrofen.megopublish.suggestion;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.design.widget.Snackbar;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.choco.megobooking.BookingManager;
import com.github.ybq.android.spinkit.SpinKitView;
import com.syrofen.mecomapp.MainApplication;
import com.syrofen.megopublish.Customefield.CustomeClick;
import com.syrofen.megopublish.Customefield.DialougeCustomization;
import com.syrofen.megopublish.R;
import com.syrofen.megopublish.addonnew.AddOnPopup;
import com.syrofen.megopublish.dependency.MegoPublishBooking;
import com.syrofen.megopublish.dependency.MegoPublishCart;
import com.syrofen.megopublish.otp.VerifyNumberActivity;
import com.syrofen.megopublish.prefrences.AppPreference;
import com.syrofen.megopublish.util.Resource;
import com.syrofen.megopublish.util.Utility;
import com.syrofen.megopublish.util.layouts.FlowLayout;
import com.syrofen.megopublish.view.AppMainActitivty;
import com.syrofen.megopublish.view.AppSearchActivity;
import com.syrofen.megopublish.view.ItemDetailActivity;
import com.syrofen.megopublish.view.favourite.MyFavActivity;
import com.syrofen.megowallet.MegoCartController;
import com.syrofen.megowallet.slave.cart_database.CartItemBooking;
import com.syrofen.megowallet.slave.utillity.ItemBoxIdCount;
import com.syrofen.megowallet.slave.utillity.MegoCartCallback;
import com.syrofen.theme.bean.CustomTag;
import com.syrofen.theme.bean.CustomTag_;
import com.syrofen.theme.bean.MecomMainView;
import com.syrofen.theme.bean.ShopSetting;

import dmax.dialog.SpotsDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class MegopublishSimilarAdapter extends RecyclerView.Adapter<MegopublishSimilarAdapter.Type_Theme_holder> {
    /**
     * Rows bound by position; getItemCount exposes at most the first ten entries of this list.
     */
    private ArrayList<MecomMainView> thumbList;
    /**
     * Not rendered by this adapter; it is handed whole to the detail screen as "allitemdetails"
     * when a card is tapped.
     */
    private ArrayList<MecomMainView> thumbListmain;
    /**
     * Read on every bind and click (show_visibility, purchasing_type) with no null check, so it
     * must be non-null before the first bind.
     */
    private ShopSetting shopSetting;
    /**
     * Also cast to Activity for startActivityForResult and the screen-size check, so callers must
     * pass an Activity, not an application context.
     */
    private Context context;
    /**
     * Holds the holder most recently built by onCreateViewHolder; binding itself works only on the
     * holder passed in.
     */
    private Type_Theme_holder viewHolder;

    /**
     * The two lists are stored as the same references the caller passes in, so later changes to
     * them appear at the next bind; no copy is made here.
     */
    public MegopublishSimilarAdapter(ArrayList<MecomMainView> thumbList, ArrayList<MecomMainView> thumbListmain, Context context, ShopSetting shopSetting) {
        this.thumbList = thumbList;
        this.thumbListmain = thumbListmain;
        this.context = context;
        this.shopSetting = shopSetting;
    }

    @Override
    public Type_Theme_holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches item views itself; the parent is
        // still passed so the layout params from the XML are applied.
        View v1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.theme15_grid_view_for_home, parent, false);
        // The holder needs the context for name-based id lookups through Resource.getId and for
        // the host-activity check that controls content_date.
        viewHolder = new Type_Theme_holder(context, v1);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final Type_Theme_holder holder1, final int position) {
        final MecomMainView catagory = thumbList.get(position);
        boolean istouchble = false;
        // Stays empty when neither currencyCode nor currencysymbol is valid, and in that case
        // every price is formatted with an empty symbol.
        String curnecy_symode = "";

        // Captured by the direct-checkout callback further down, which reuses this instance to
        // reach the cart controller.
        final MegoPublishCart cart = new MegoPublishCart(context);

        final AppPreference preference = new AppPreference(context);

        System.out.println("Type_ThemeAdvance15.initialize check value >>> " + catagory.currencyCode + "\t\t" + catagory.currencysymbol + "\t\t" + preference.getString("currency_type"));
        if (Utility.isValid(catagory.currencyCode) || Utility.isValid(catagory.currencysymbol)) {
            System.out.println("Type_ThemeAdvance15.initialize check value >>>wwww >>>> ");

            // A stored currency_type of "1" selects the item's symbol field. Any other value,
            // including an empty one, selects the currency code. Either way the value passes
            // through Utility.getCurrencySymbol.
            if (preference.getString("currency_type").equalsIgnoreCase("1")) {
                curnecy_symode = Utility.getCurrencySymbol(catagory.currencysymbol);
            } else {
                curnecy_symode = Utility.getCurrencySymbol(catagory.currencyCode);
            }

            System.out.println("Type_ThemeAdvance15.initialize check value >>>wwww " + curnecy_symode);

            // Written on every bind that has a currency, so the preference ends up holding the
            // symbol of whichever row was bound last.
            preference.setString("mainpage_curency_symbol", curnecy_symode);
        }
        // A final copy is needed because the anonymous click listeners and dialog callbacks below
        // capture it.
        final String cyrrency_symbol = curnecy_symode;

        // Holders are recycled, so text and the strike line left by an earlier item are cleared
        // before anything is filled in for this one.
        holder1.content_title.setText("");
        holder1.content_date.setText("");
        holder1.percent_amount.setText("");

        holder1.txt_buy.setText("");
        holder1.cancelled_amount.setText("");
        holder1.additem.setText("");
        holder1.txt_bycross.setVisibility(View.GONE);
        holder1.notavail.setText("");
        // The item is stored as the tag so the async booking callback can compare tags and drop a
        // result that arrives after the holder was rebound to another item.
        holder1.itemView.setTag(catagory);
        if (catagory != null) {
            int fame_margin = context.getResources().getDimensionPixelSize(R.dimen.megopublish_chaar);
            int image_sizeHeight = context.getResources().getDimensionPixelSize(R.dimen.megopublish_theme15grid_row_image_height1);
            // Column width is half of the screen width after subtracting the frame margin. For
            // example, a width of 1080 px with a 24 px margin gives (1080 − 24) / 2 = 528 px per
            // card.
            int sizeWidth = (MainApplication.width - fame_margin) / 2;
            holder1.main_progress.getLayoutParams().height = image_sizeHeight;
            holder1.main_progress.getLayoutParams().width = sizeWidth;

            holder1.main_top_.getLayoutParams().width = sizeWidth;
            String[] color_code = context.getResources().getStringArray(R.array.megopublish_color_code_new);
            // Background colours cycle through the array by position. With five colours, position
            // 7 uses index 7 % 5 = 2.
            int colour_position = position % color_code.length;
            holder1.main_progress.setBackgroundColor(Color.parseColor(color_code[colour_position]));
            holder1.spin_kit.setVisibility(View.VISIBLE);

            // customtext is shown only for variation products, which later open a customisation
            // dialog instead of adding directly.
            if (catagory.attribute_type.equalsIgnoreCase("product_variation")) {
                holder1.customtext.setVisibility(View.VISIBLE);
            } else {
                holder1.customtext.setVisibility(View.GONE);
            }
            try {
                if (Utility.isValid(catagory.tittle)) {
                    holder1.content_title.setText(catagory.tittle.trim());
                }
                if (Utility.isValid(catagory.subtittle)) {
                    holder1.content_subtitle.setText(catagory.subtittle);
                } else {
                    holder1.content_subtitle.setText("");
                }

                holder1.additem.setVisibility(View.VISIBLE);
                // The class-presence check runs first so the booking module is queried only when
                // its classes are on the classpath; otherwise the normal shop modes below apply.
                if (Utility.isClassPresent("com.choco.megobooking.BookingController") && MegoPublishBooking.getBooking(context).isBookingAvailable(catagory.product_cubeid)) {

                    System.out.println("Type_ThemeAdvance15.initialize check booking " + MegoPublishBooking.getBooking(context).isBookingAvailable(catagory.product_cubeid));
                    // The status arrives asynchronously, so the label may change after the bind
                    // returns.
                    MegoPublishBooking.getBooking(context).getbookStatus(context, catagory.product_cubeid, new BookingManager.BookStatus() {
                        @Override
                        public void success(String s) {
                            // Identity comparison: if the holder now shows another item, the late
                            // status is discarded instead of overwriting that item's button.
                            if (holder1.itemView.getTag() != catagory) {
                                return;
                            }
                            if (Utility.isValid(s)) {
                                holder1.additem.setText(s);

                            } else {
                                // The add-item click later starts a booking only when the label
                                // reads exactly "Book Now", so a non-empty status string from the
                                // booking module makes that click do nothing.
                                holder1.additem.setText("Book Now");
                            }
                        }
                    });
                } else {
                    // Four modes are handled: buy_now, add_cart, price and none. Any other value
                    // leaves the button with the empty text set during the reset.
                    if (shopSetting.show_visibility.equalsIgnoreCase("buy_now")) {
                        holder1.additem.setText("Buy Now");
                    } else if (shopSetting.show_visibility.equalsIgnoreCase("add_cart")) {
                        holder1.additem.setText(context.getResources().getString(R.string.megopublish_addcart));


                    } else if (shopSetting.show_visibility.equalsIgnoreCase("price")) {
                        holder1.main_price.setVisibility(View.GONE);
                        holder1.percent_amount.setVisibility(View.GONE);
                        // In price mode the button itself shows a price. For example, prevprice
                        // "100" and currentinappprice "80" show 80 with the symbol. Equal strings,
                        // or a missing current price, fall back to prevprice.
                        if (Utility.isValid(catagory.prevprice) && Utility.isValid(catagory.currentinappprice) && !catagory.prevprice.equalsIgnoreCase(catagory.currentinappprice)) {
                            holder1.additem.setText(Utility.getPricewithSymbol(cyrrency_symbol, catagory.currentinappprice));
                        } else if (Utility.isValid(catagory.prevprice)) {
                            holder1.additem.setText(Utility.getPricewithSymbol(cyrrency_symbol, catagory.prevprice));
                        }
                    } else if (shopSetting.show_visibility.equalsIgnoreCase("none")) {
                        // none hides both the action button and the price block, so the card shows
                        // only title, image and labels.
                        holder1.additem.setVisibility(View.GONE);
                        holder1.main_price.setVisibility(View.GONE);
                    }
                }

                boolean isImage = false;
                // A global image switch: when Utility.isImage is "1", every card hides its image
                // and placeholder and skips loading.
                isImage = Utility.isImage.equalsIgnoreCase("1") ? true : isImage;
                if (isImage) {
                    holder1.content_image.setVisibility(View.GONE);
                    holder1.placeholder.setVisibility(View.GONE);
                } else {

                    // With no image URL, the card shows a coloured tile holding the title's first
                    // letter instead of the image view.
                    if (!Utility.isValid(Utility.getImageUrl(catagory))) {
                        setPartialImage(context, catagory.tittle.trim(), holder1, position);
                    } else {
                        holder1.content_title_first_main.setVisibility(View.GONE);
                        holder1.content_image.setVisibility(View.VISIBLE);
                    }

                    // Tablets (at least 7 inches and at least 600 px wide) request at half the
                    // screen width and the dimen height. This path skips the per-row sizing and
                    // column margins applied on phones.
                    if (Utility.getScreenInches((Activity) context) >= 7 && MainApplication.width >= 600) {
                        Utility.makeImageRequest(holder1, Utility.getImageUrl(catagory), context, MainApplication.width / 2, (int) context.getResources().getDimension(R.dimen.megopublish_theme15grid_row_image_height1));
                    } else {
                        if (!Utility.isValid(Utility.getImageUrl(catagory))) {
                            holder1.plate_image_back.setBackgroundResource(Utility.getDefaultTypeImage(position % 4, 0));
                        }
                        holder1.content_image.getLayoutParams().height = image_sizeHeight;
                        holder1.content_image.getLayoutParams().width = sizeWidth;
                        // makeImageRequest returns false when no request was made; the card then
                        // falls back to the default plate and the letter tile.
                        if (!Utility.makeImageRequest(holder1, Utility.getImageUrl(catagory), context, sizeWidth, image_sizeHeight)) {
                            holder1.plate_image_back.setBackgroundResource(Utility.getDefaultTypeImage(position % 4, 0));
                            setPartialImage(context, catagory.tittle.trim(), holder1, position);
                        }
                        FrameLayout.LayoutParams params_ = (FrameLayout.LayoutParams) holder1.content_image.getLayoutParams();
                        // Even positions are the left column, so only they get a right margin,
                        // which forms the gutter between the two columns. Odd positions keep
                        // whatever margin the params already carry.
                        if (position % 2 == 0) {
                            params_.setMargins(0, 0, (int) context.getResources().getDimension(R.dimen.megopublish_bottomsripe_texttheme15), 0);
                        }
                        FrameLayout.LayoutParams params1 = (FrameLayout.LayoutParams) holder1.content_title_first_main.getLayoutParams();
                        if (position % 2 == 0) {
                            params1.setMargins(0, 0, (int) context.getResources().getDimension(R.dimen.megopublish_bottomsripe_texttheme15), 0);
                        }

                        holder1.content_image.setLayoutParams(params_);

                        holder1.content_title_first_main.setLayoutParams(params1);
                    }


                }


                if (catagory.customtags != null && ((catagory.customtags.tags != null && catagory.customtags.tags.size() > 0))) {
                    holder1.custom_icon_tag.setVisibility(View.GONE);
                } else {
                    holder1.custom_icon_tag.setVisibility(View.GONE);
                }

                // Null or non-numeric prices parse to 0 here, and 0 later counts as having no
                // price.
                Float prevprice = 0f;
                try {
                    prevprice = Float.parseFloat(catagory.prevprice);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                Float currentinappprice = 0f;
                try {
                    currentinappprice = Float.parseFloat(catagory.currentinappprice);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Discount layout needs two valid, differing price strings with neither parsing to
                // zero. Strings are compared textually, so "100" and "100.0" count as different.
                // With prevprice 100 and current 80, cancelled_amount shows 80 and txt_buy shows
                // 100.
                if (Utility.isValid(catagory.prevprice) && Utility.isValid(catagory.currentinappprice) && !catagory.prevprice.equalsIgnoreCase(catagory.currentinappprice) && !(currentinappprice == 0.0f) && !(prevprice == 0.0f)) {
                    holder1.main_price_layout_grid.setVisibility(View.VISIBLE);
                    holder1.cancelled_amount.setVisibility(View.VISIBLE);
                    holder1.txt_buy.setVisibility(View.VISIBLE);
                    holder1.percent_amount.setVisibility(View.VISIBLE);
                    holder1.txt_bycross.setVisibility(View.VISIBLE);
                    holder1.cancelled_amount.setText(Utility.getPricewithSymbol(cyrrency_symbol, catagory.currentinappprice));
                    holder1.txt_buy.setText(Utility.getPricewithSymbol(cyrrency_symbol, catagory.prevprice));
                    // The percent text is dropped when calcDiscount returns " 0", with its leading
                    // space. Otherwise it becomes the discount followed by " % " and the resource
                    // suffix.
                    String popil_off = !Utility.calcDiscount(catagory.prevprice, catagory.currentinappprice).equalsIgnoreCase(" 0") ? Utility.calcDiscount(catagory.prevprice, catagory.currentinappprice) + " % " + context.getResources().getString(R.string.megopublish_itemperleft) : "";
                    holder1.percent_amount.setText(popil_off);
                } else if (Utility.isValid(catagory.prevprice) && (!(prevprice == 0.0f))) {
                    holder1.main_price_layout_grid.setVisibility(View.VISIBLE);
                    holder1.cancelled_amount.setVisibility(View.VISIBLE);
                    holder1.cancelled_amount.setText(Utility.getPricewithSymbol(cyrrency_symbol, catagory.prevprice));
                } else {

                    holder1.main_price_layout_grid.setVisibility(View.GONE);
                }

                // Runs after the price block so stock status and cart count can override its
                // visibility choices.
                init_RefreshCustomfield(context, holder1, catagory, shopSetting.show_visibility);

                // Reads the label's visibility as it stands here, before makeItemUnavailableafter
                // updates it for this item at the end of the bind.
                if (holder1.notavail.getVisibility() == View.VISIBLE) {
                    holder1.notavail.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Toast.makeText(context, "Item is not available", Toast.LENGTH_LONG).show();
                        }
                    });
                }

                // Checks run in this order: connectivity, store selection, phone verification,
                // open/closed state, booking, variation product, then the shop's purchase mode.
                // The first check that fails decides the outcome.
                holder1.additem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (Utility.isOnline(context)) {
                            if (Utility.getStoreId()) {

                                System.out.println("Type_ThemeAdvance21.onClick check is configure" + Utility.isBookingEnable(context, catagory.product_cubeid));
                                // Unverified users are sent to VerifyNumberActivity with request
                                // code 55, and nothing is added to the cart on this click.
                                if (!preference.getBoolean("is_verified")) {
                                    Intent verifyNumberIntent = new Intent(context, VerifyNumberActivity.class);
                                    ((Activity) context).startActivityForResult(verifyNumberIntent, 55);
                                } else if (preference.getString("is_open").equalsIgnoreCase("close")) {
                                    // A stored is_open value of "close" blocks adding. The
                                    // snackbar stays for 2000 ms.
                                    Snackbar.make(holder1.itemView, "Restaurant is closed now", 2000).setAction("Action", null).show();
                                } else if (Utility.isClassPresent("com.choco.megobooking.BookingController") && MegoPublishBooking.getBooking(context).isBookingAvailable(catagory.product_cubeid)) {
                                    if (holder1.additem.getText().toString().equalsIgnoreCase("Book Now")) {
                                        Utility.callBookingInstance(context, catagory.product_cubeid, catagory.prevprice, catagory.currencysymbol, catagory.currencyCode, MainApplication.getStoreId());
                                    }
                                } else if (catagory.attribute_type.equalsIgnoreCase("product_variation")) {
                                    // A variation product adds nothing directly. The dialog
                                    // returns the chosen variant, which is then added, switched to
                                    // the counter view and offered its add-ons.
                                    new DialougeCustomization().showAddCustomeItemDialouge(context, catagory, false, cyrrency_symbol, new CustomeClick() {
                                        @Override
                                        public void onclick(MecomMainView selectedItem) {

                                            Utility.getCartCount(context, selectedItem, true, position, cyrrency_symbol);
                                            holder1.additem.setVisibility(View.GONE);
                                            holder1.ll_countview.setVisibility(View.VISIBLE);
                                            MegoPublishCart cart = new MegoPublishCart(context);
                                            int countItems = cart.getTotalCount(selectedItem);
                                            holder1.txt_itemcount.setText(String.valueOf(countItems));
                                            openAddon(catagory, context, cyrrency_symbol);

                                        }
                                    });
                                } else {
                                    // The holder comes from the clicked button's tag, which the
                                    // holder constructor sets to itself.
                                    Type_Theme_holder holders = (Type_Theme_holder) v.getTag();

                                    if (shopSetting.show_visibility.equalsIgnoreCase("add_cart")) {
                                        // getCartCount with true adds one unit and returns the new
                                        // count, which the counter then displays.
                                        int numCounter = Utility.getCartCount(context, catagory, true, position, cyrrency_symbol);
                                        holders.additem.setVisibility(View.GONE);
                                        holders.ll_countview.setVisibility(View.VISIBLE);
                                        holders.txt_itemcount.setText(String.valueOf(numCounter));
                                        openAddon(catagory, context, cyrrency_symbol);
                                    } else {
                                        // payment_page goes straight to checkout. The item is
                                        // added, wrapped as a one-element list and sent for an
                                        // estimate. A "success" status opens the order summary;
                                        // any other status resets the booking list. The progress
                                        // dialog is dismissed in both branches.
                                        if (shopSetting.purchasing_type.equalsIgnoreCase("payment_page")) {
                                            final SpotsDialog spotsDialog = Utility.startProgressDialogDownload(context, "Please wait....");
                                            spotsDialog.show();
                                            CartItemBooking cartObj = Utility.getCartCount_Return(context, catagory, true, position, cyrrency_symbol);
                                            ArrayList<CartItemBooking> list = new ArrayList<>();

                                            System.out.println("Type_ThemeAdvance15.onClick check value sssss " + cartObj.cube_id);
                                            list.add(cartObj);

                                            cart.getCartInstance().setBookingListForEstimateAmountPublish(list, "", "", "", "", new MegoCartCallback.OnBookingCallBack() {
                                                @Override
                                                public void onDone(boolean isSuccess, String status) {
                                                    System.out.println("MegoBaseTheme15Basic.onDone check 11" + status);
                                                    if (status.equalsIgnoreCase("success")) {
                                                        spotsDialog.dismiss();
                                                        cart.getCartInstance().startOrderSummary();
                                                    } else {
                                                        spotsDialog.dismiss();
                                                        cart.getCartInstance();
                                                        MegoCartController.getInstance(context).setBookingList1(false);
                                                    }
                                                }
                                            });
                                        } else {
                                            // Otherwise the item is added and the cart screen is
                                            // opened. The class check keeps this from running when
                                            // the cart controller is not packaged.
                                            Utility.getCartCount(context, catagory, true, position, cyrrency_symbol);

                                            try {
                                                if (Utility.isClassPresent("com.syrofen.megowallet.MegoCartController")) {
                                                    cart.getCartInstance().startForResult(context, "NA");
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }
                                }
                            } else {
                                Toast.makeText(context, "Please select delivery address.", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Utility.displayNoInternet(context);
                        }

                        // The broadcast is sent after every click, including those stopped by
                        // connectivity, verification or store checks.
                        sendBroadcastforRefresh();
                    }
                });

                // Decrement flow: a variation product with several cart entries cannot tell which
                // one to remove, so the user is sent to the cart instead.
                holder1.btn_minus_text.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            if (Utility.isOnline(context)) {
                                if (Utility.getStoreId()) {


                                        ArrayList<ItemBoxIdCount> itemBoxIdCounts = MegoCartController.getInstance(context).getCartItemsQuantity(catagory.product_cubeid);
                                        // The size check before get(0) ensures a variation product
                                        // has at least one cart entry; with none it falls to the
                                        // plain decrement branch.
                                        if (catagory.attribute_type.equalsIgnoreCase("product_variation") && itemBoxIdCounts.size() > 0) {
                                            if (itemBoxIdCounts != null && itemBoxIdCounts.size() > 1) {
                                                new DialougeCustomization().gotocartPrompt(context);
                                            } else {
                                                // With exactly one entry, its box id is copied into
                                                // the item so the decrement targets that variant.
                                                catagory.boxId = itemBoxIdCounts.get(0).boxid;
                                                Utility.getCartCount(context, catagory, false, position, cyrrency_symbol);
                                                Type_Theme_holder holders = (Type_Theme_holder) v.getTag();
                                                MegoPublishCart cart = new MegoPublishCart(context);
                                                int countItems = cart.getTotalCount(catagory);
                                                holders.txt_itemcount.setText(String.valueOf(countItems));
                                                holders.txt_itemcount.setText(String.valueOf(countItems));
                                                // When the count drops to zero the card returns from
                                                // the counter to the add button.
                                                if (countItems == 0) {
                                                    holders.additem.setVisibility(View.VISIBLE);
                                                    holders.ll_countview.setVisibility(View.GONE);
                                                }
                                            }

                                        } else {
                                            Utility.getCartCount(context, catagory, false, position, cyrrency_symbol);
                                            Type_Theme_holder holders = (Type_Theme_holder) v.getTag();
                                            MegoPublishCart cart = new MegoPublishCart(context);
                                            int countItems = cart.getTotalCount(catagory);
                                            holders.txt_itemcount.setText(String.valueOf(countItems));
                                            holders.txt_itemcount.setText(String.valueOf(countItems));
                                            if (countItems == 0) {
                                                holders.additem.setVisibility(View.VISIBLE);
                                                holders.ll_countview.setVisibility(View.GONE);
                                            }
                                        }

                                } else {
                                    // With no store selected, the location screen opens instead of
                                    // changing the cart.
                                    Utility.startLocationActivity(context);
                                }


                            } else {
                                Utility.displayNoInternet(context);
                            }

                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                        sendBroadcastforRefresh();
                    }
                });

                // Increment flow: a card may hold at most 19 units through this button. At a count
                // of 20 or more, a bulk-order prompt with the stored store email and phone appears
                // instead.
                holder1.btn_plus_text.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        MegoPublishCart cart = new MegoPublishCart(context);
                        int countItems = cart.getTotalCount(catagory);

                        if (Utility.isOnline(context)) {
                            if (countItems < 20) {
                                if (Utility.getStoreId()) {

                                        ArrayList<ItemBoxIdCount> itemBoxIdCounts = MegoCartController.getInstance(context).getCartItemsQuantity(catagory.product_cubeid);
                                        // A variation product that already has cart entries gets a
                                        // repeat-or-choose dialog. With no entries yet, this click
                                        // adds nothing.
                                        if (catagory.attribute_type.equalsIgnoreCase("product_variation")) {
                                            if (!(itemBoxIdCounts == null || itemBoxIdCounts.size() <= 0)) {
                                                final Dialog dialog = new Dialog(context, R.style.MaterialDialogSheet);
                                                dialog.setContentView(R.layout.custom_field_repit_dialouge);
                                                dialog.setCancelable(true);
                                                dialog.setCanceledOnTouchOutside(true);

                                                dialog.getWindow().setGravity(Gravity.CENTER);
                                                dialog.show();

                                                RelativeLayout background = (RelativeLayout) dialog.findViewById(R.id.background);
                                                TextView itemname = (TextView) dialog.findViewById(R.id.itemname);
                                                CardView ichoose = (CardView) dialog.findViewById(R.id.ichoose);
                                                CardView repeat = (CardView) dialog.findViewById(R.id.repeat);

                                                // Only the repeat card is tinted with the theme
                                                // colour, which marks it as the primary action.
                                                repeat.setCardBackgroundColor(Color.parseColor(MainApplication.getTheamColor()));

                                                TextView lastitem = (TextView) dialog.findViewById(R.id.lastitem);

                                                itemname.setText(catagory.tittle);
                                                // These defaults stay in place if no variant's
                                                // cube_id matches the first entry's lastusedboxid,
                                                // and the repeat button then writes them into the
                                                // item.
                                                String boxId = "NA";
                                                String parentboxid = "NA";
                                                String price = "Na";
                                                for (int i = 0; i < catagory.variant_detials.size(); i++) {
                                                    // The loop does not break, so if several variants
                                                    // match, the last one supplies the box id, price and
                                                    // parent id.
                                                    if (itemBoxIdCounts.get(0).lastusedboxid.equalsIgnoreCase(catagory.variant_detials.get(i).cube_id)) {
                                                        lastitem.setText("Customize: " + catagory.variant_detials.get(i).title);
                                                        boxId = catagory.variant_detials.get(i).cube_id;
                                                        price = catagory.variant_detials.get(i).price;
                                                        parentboxid = catagory.variant_detials.get(i).parent_id;
                                                    }
                                                }
                                                background.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        dialog.dismiss();
                                                    }
                                                });

                                                // Choose dismisses this dialog and reopens the full
                                                // customisation dialog, whose result is added as a
                                                // new unit.
                                                ichoose.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        dialog.dismiss();

                                                        new DialougeCustomization().showAddCustomeItemDialouge(context, catagory, false, cyrrency_symbol, new CustomeClick() {
                                                            @Override
                                                            public void onclick(MecomMainView catagory) {
                                                                dialog.dismiss();
                                                                Utility.getCartCount(context, catagory, true, position, cyrrency_symbol);
                                                                holder1.additem.setVisibility(View.GONE);
                                                                holder1.ll_countview.setVisibility(View.VISIBLE);
                                                                MegoPublishCart cart = new MegoPublishCart(context);
                                                                int countItems = cart.getTotalCount(catagory);
                                                                holder1.txt_itemcount.setText(String.valueOf(countItems));

                                                            }
                                                        });
                                                    }
                                                });

                                                final String finalBoxId = boxId;
                                                final String finalParentboxid = parentboxid;
                                                final String finalPrice = price;
                                                // Repeat changes the shared list item itself,
                                                // setting boxId, parent_boxid_cart and prevprice to
                                                // the last-used variant. These values stay on the
                                                // item for later binds and clicks.
                                                repeat.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        dialog.dismiss();
                                                        catagory.boxId = finalBoxId;
                                                        catagory.parent_boxid_cart = finalParentboxid;
                                                        catagory.prevprice = finalPrice;

                                                        int numCounter = Utility.getCartCount(context, catagory, true, position, cyrrency_symbol);
                                                        holder1.txt_itemcount.setText(String.valueOf(numCounter));


                                                    }
                                                });

                                            }
                                        } else {
                                            int cartCount = Utility.getCount(context, catagory);
                                            System.out.println("Type_ThemeAdvance14.onClick check click status" + (catagory.stock_quantity != null && catagory.stock_quantity.equalsIgnoreCase("0") && cartCount == Integer.parseInt(catagory.stock_quantity)));
                                            // A null or empty stock or "-1" means no limit. Otherwise
                                            // adding stops once the cart count reaches the stock
                                            // quantity. Integer.parseInt throws on non-numeric
                                            // stock.
                                            if (!Utility.isValid(catagory.stock_quantity) || cartCount < Integer.parseInt(catagory.stock_quantity) || catagory.stock_quantity.equalsIgnoreCase("-1")) {
                                                // The new count comes from getCartCount and is
                                                // written through the holder taken from the button's
                                                // tag.
                                                int numCounter = Utility.getCartCount(context, catagory, true, position, cyrrency_symbol);
                                                Type_Theme_holder holders = (Type_Theme_holder) v.getTag();
                                                Utility.getCount(context, catagory);
                                                holders.txt_itemcount.setText(String.valueOf(numCounter));
                                            }

                                        }


                                } else {
                                    Utility.startLocationActivity(context);
                                }

                            } else {
                                new DialougeCustomization().bulkOrderPrompt(context, preference.getString("store_email_id"), preference.getString("Store_Phone_no"));
                            }
                        } else {
                            Utility.displayNoInternet(context);
                        }

                        sendBroadcastforRefresh();
                    }
                });
                // Both label containers are hidden first so that a recycled holder only shows the
                // one chosen below.
                holder1.custom_icon_main.setVisibility(View.GONE);
                holder1.custom_icon_main_picture.setVisibility(View.GONE);
                // Image labels take precedence; text labels are shown only when there are no image
                // labels.
                if (catagory.label_image != null && catagory.label_image.size() > 0) {
                    holder1.custom_icon_main.setVisibility(View.VISIBLE);
                    setIcon(context, holder1, false, catagory.label_image);
                } else if (catagory.label_text != null && catagory.label_text.size() > 0) {
                    holder1.custom_icon_main_picture.setVisibility(View.VISIBLE);
                    setIcon(context, holder1, true, catagory.label_text);
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

        // Returns false only when Utility.isItemAvailable rejects the item; being outside the time
        // window still returns true but shows notavail.
        istouchble = makeItemUnavailableafter(catagory, holder1);

        // The card opens details only when the item passed the availability check and no
        // not-available label is showing. For example, an in-stock item outside its start/end
        // hours yields true from the helper but false here.
        final boolean finalIsAvailable = istouchble ? holder1.notavail.getVisibility() == View.VISIBLE ? false : true : istouchble;

        // The listener is replaced on every bind so it always refers to the item currently in this
        // holder.
        holder1.setClickListener(new ItemClickListener() {

            @Override
            public void onClick(View view, int position, boolean isLongClick) {
                if (finalIsAvailable) {
                    System.out.println("MegopublishSuggestionAdapter.onDonehain call ");
                    Intent intent = new Intent(context, ItemDetailActivity.class);
                    // Variation products open the detail screen by product cube id, others by
                    // their box id. The result returns under request code 188.
                    if (catagory.attribute_type.equalsIgnoreCase("product_variation")) {
                        intent.putExtra("boxiddirect", catagory.product_cubeid);
                    } else {
                        intent.putExtra("boxiddirect", catagory.boxId);
                    }

                    intent.putExtra("fromdirect", false);
                    intent.putExtra("fromrecent", true);
                    // The full list is passed, not the ten-item view this adapter shows.
                    intent.putParcelableArrayListExtra("allitemdetails", thumbListmain);
                    intent.putExtra("fromsuggestion", true);
                    ((Activity) context).startActivityForResult(intent, 188);

                } else {
                    Toast.makeText(context, "Item Is not availabale", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    /**
     * Shows the add-on popup only when the item lists add-on products and Utility converts them
     * into a non-null list; otherwise it does nothing.
     */
    private void openAddon(MecomMainView catagory, Context context, String cyrrency_symbol) {
        if (catagory.addonproducts != null && catagory.addonproducts.size() > 0) {
            AddOnPopup addOnPopup = new AddOnPopup(context);
            ArrayList<MecomMainView> addonlist = Utility.getMecomlistAddon(catagory.addonproducts);
            if (addonlist != null) {
                addOnPopup.intAddonDialouge(addonlist, cyrrency_symbol);
            }

        }
    }

    @Override
    public int getItemCount() {
        // Caps the grid at ten cards. A list of 15 shows 10, and a list of 4 shows 4.
        return thumbList.size() <= 10 ? thumbList.size() : 10;

    }

    @Override
    public long getItemId(int i) {
        return super.getItemId(i);
    }

    /**
     * Sets stock text, the counter area (viewSwitcher) and, in add_cart mode, whether the add
     * button or the count view shows. A price of zero or an unparsable price counts as not for
     * sale.
     */
    private void init_RefreshCustomfield(Context context, Type_Theme_holder holder, final MecomMainView catagory, String show_visibility) {
        Float prevprice = 0f;

        try {
            prevprice = Float.parseFloat(catagory.prevprice);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Without a positive price, the stock text and counter area are hidden unless booking is
        // enabled for the product.
        if (!(prevprice == 0.0f)) {
            // Items count as stocked when they are Digital, or when stockstatus and stock_quantity
            // are present and the quantity is not "0".
            if (catagory.product_type.equalsIgnoreCase("Digital") || (catagory.stockstatus != null && catagory.stock_quantity != null && !catagory.stock_quantity.equalsIgnoreCase("0"))) {
                holder.cancelled_amount.setVisibility(View.VISIBLE);

                // For a stocked, non-digital item whose status is not "Available", only the
                // resource's not-available status is handled. It shows out-of-stock and hides the
                // counter; other statuses leave the views as they were.
                if (!catagory.product_type.equalsIgnoreCase("Digital") && !catagory.stockstatus.equalsIgnoreCase("Available")) {
                    if (catagory.stockstatus.equalsIgnoreCase(context.getResources().getString(R.string.megopublish_notavailable))) {
                        holder.total_quantity.setText(context.getResources().getString(R.string.megopublish_outofstock));
                        holder.total_quantity.setVisibility(View.VISIBLE);
                        holder.viewSwitcher.setVisibility(View.GONE);
                    }
                } else {
                    // Low-stock text appears for quantities 1 to 5. For example, "3" shows the
                    // items-left text, while "6" hides it. A non-numeric quantity throws here.
                    if (Utility.isValid(catagory.stock_quantity) && Integer.parseInt(catagory.stock_quantity) < 6 && Integer.parseInt(catagory.stock_quantity) > 0) {
                        holder.total_quantity.setText(context.getResources().getString(R.string.megopublish_itemleft, catagory.stock_quantity));
                        holder.total_quantity.setVisibility(View.VISIBLE);
                    } else {
                        holder.total_quantity.setVisibility(View.GONE);
                    }
                    holder.viewSwitcher.setVisibility(View.VISIBLE);
                }
            } else {
                // Unstocked items, meaning quantity "0" or missing status or quantity, show the
                // not-available text. The counter stays hidden unless booking is enabled.
                holder.total_quantity.setText(context.getResources().getString(R.string.megopublish_notavailable));
                holder.total_quantity.setVisibility(View.VISIBLE);
                holder.viewSwitcher.setVisibility(View.GONE);
                if (Utility.isBookingEnable(context, catagory.product_cubeid)) {
                    holder.viewSwitcher.setVisibility(View.VISIBLE);
                }
            }
        } else {
            holder.total_quantity.setVisibility(View.GONE);
            holder.viewSwitcher.setVisibility(View.GONE);
            if (Utility.isBookingEnable(context, catagory.product_cubeid)) {
                holder.viewSwitcher.setVisibility(View.VISIBLE);
            }

        }

        MegoPublishCart cart = new MegoPublishCart(context);
        int countItems = cart.getTotalCount(catagory);
        // A positive cart count switches an add_cart card to the counter view unless the item is
        // bookable. Other modes leave the button as set during the bind.
        if (countItems > 0 && (!Utility.isClassPresent("com.choco.megobooking.BookingController") || !MegoPublishBooking.getBooking(context).isBookingAvailable(catagory.product_cubeid))) {

            if (show_visibility.equalsIgnoreCase("add_cart")) {
                holder.additem.setVisibility(View.GONE);
                holder.ll_countview.setVisibility(View.VISIBLE);
                holder.txt_itemcount.setText(String.valueOf(countItems));
            }
        } else {
            if (show_visibility.equalsIgnoreCase("add_cart")) {
                holder.additem.setVisibility(View.VISIBLE);
                holder.ll_countview.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Builds the letter tile. The title must be non-empty because its first character is read. The
     * tile colour cycles through a different colour array than the card background.
     */
    public void setPartialImage(Context context, String tagtitle, Type_Theme_holder holder, int positionItem) {
        String[] color_code = context.getResources().getStringArray(R.array.megopublish_color_code);
        Character initial = tagtitle.charAt(0);
        // The letter is shown only for store types accepted by Utility.isVAlidStoreType; otherwise
        // the tile stays blank.
        if (Utility.isVAlidStoreType(MainApplication.getDefaultType())) {
            holder.content_title_first_new.setText(initial.toString());
        } else {
            holder.content_title_first_new.setText("");
        }
        holder.content_title_first_main.setVisibility(View.VISIBLE);
        holder.content_image.setVisibility(View.GONE);
        int colour_position = positionItem % color_code.length;
        holder.content_title_first_main.setBackgroundColor(Color.parseColor(color_code[colour_position]));
    }

    /**
     * Shows the not-available label when needed and returns whether the card may still open
     * details. The return is false only when Utility.isItemAvailable fails; the time-window case
     * keeps true and leaves the final decision to the caller.
     */
    private boolean makeItemUnavailableafter(MecomMainView mecomMianInfo, Type_Theme_holder holder1) {

        boolean istouchble = true;

        System.out.println("Type_ThemeAdvance15.makeItemUnavailable alex is available if " + mecomMianInfo.is_availabletime + "\t\t" + mecomMianInfo.tittle);
        if (!Utility.isItemAvailable(mecomMianInfo)) {
            Calendar c = Calendar.getInstance();
            // Current time as HH:mm:ss, the format passed to the close-text and time-window
            // helpers.
            SimpleDateFormat df = new SimpleDateFormat("HH:mm:ss");
            String formattedDate = df.format(c.getTime());
            // Both the add button and the counter are hidden so an unavailable item cannot be
            // added from this card.
            holder1.additem.setVisibility(View.GONE);
            holder1.ll_countview.setVisibility(View.GONE);
            holder1.notavail.setVisibility(View.VISIBLE);
            try {
                // The closing text is filled in only when the label is empty.
                if(!Utility.isValid(holder1.notavail.getText().toString())) {
                    holder1.notavail.setText(Utility.makeRestaurantCloseText(mecomMianInfo.start_time, mecomMianInfo.end_time, formattedDate, mecomMianInfo.tittle));
                }

            } catch (Exception e) {
                // Any failure while building the close text falls back to a fixed message.
                System.out.println("Type_ThemeAdvance15.makeItemUnavailableafter check ww " + e);
                holder1.notavail.setText("Item is not available");
            }

            istouchble = false;
        } else {
            holder1.notavail.setVisibility(View.GONE);
            // The window is checked only when both start and end times are valid. Missing times
            // leave the item available all day.
            if (Utility.isValid(mecomMianInfo.start_time) && Utility.isValid(mecomMianInfo.end_time)) {
                try {
                    Calendar c = Calendar.getInstance();
                    SimpleDateFormat df = new SimpleDateFormat("HH:mm:ss");
                    String formattedDate = df.format(c.getTime());
                    System.out.println("Type_ThemeAdvance15.makeItemUnavailableafter check  2");

                    System.out.println("Type_ThemeAdvance15.makeItemUnavailableafter check  1");
                    // ":00" is appended because the stored times carry hours and minutes only. For
                    // example, "09:30" becomes "09:30:00" to match the formatted current time.
                    if (Utility.isTimeBetweenTwoTime(mecomMianInfo.start_time + ":00", mecomMianInfo.end_time + ":00", formattedDate)) {
                        System.out.println("Type_ThemeAdvance15.makeItemUnavailableafter check  3");
                        holder1.notavail.setVisibility(View.GONE);
                        System.out.println("Type_ThemeAdvance15.makeItemUnavailableafter check  5 " + mecomMianInfo.start_time + "\t\t" + mecomMianInfo.end_time);

                    } else {
                        System.out.println("Type_ThemeAdvance15.makeItemUnavailable alex is available wwwww " + mecomMianInfo.is_availabletime + "\t\t" + mecomMianInfo.tittle);
                        holder1.additem.setVisibility(View.GONE);
                        holder1.ll_countview.setVisibility(View.GONE);
                        holder1.notavail.setVisibility(View.VISIBLE);
                        holder1.notavail.setText(Utility.makeRestaurantCloseText(mecomMianInfo.start_time, mecomMianInfo.end_time, formattedDate, mecomMianInfo.tittle));
                    }
                } catch (Exception e) {
                    // An error during the window check leaves the item openable (true) and the
                    // label hidden.
                    e.printStackTrace();
                    System.out.println("Type_ThemeAdvance15.makeItemUnavailableafter check  " + e);
                    istouchble = true;
                }
            }


        }
        return istouchble;
    }

    /**
     * Sends a local broadcast so listeners in the same process can refresh cart state. The message
     * is always "add", including after a decrement.
     */
    private void sendBroadcastforRefresh() {
        Intent intent = new Intent("refreshcart");
        intent.putExtra("message", "add");
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(context);
        localBroadcastManager.sendBroadcast(intent);
    }

    /**
     * Fills at most two label slots. Entries starting with "http" are loaded as images; others
     * become text on the app-style colour. Slots follow list position, so ["http…", "New"] puts an
     * image in slot 1 and text in slot 2.
     */
    private void setIcon(Context context, Type_Theme_holder holder, boolean istext, ArrayList<String> imageUrlList) {
        int count = 0;
        for (final String item : imageUrlList) {

            if (item.startsWith("http")) {

                if (count == 0) {
                    Utility.makeImageRequest1(holder.customicon_image1, item, context.getApplicationContext(), (int) context.getResources().getDimension(R.dimen.megopublish_custom_icon_size), (int) context.getResources().getDimension(R.dimen.megopublish_custom_icon_size));
                } else if (count == 1) {
                    Utility.makeImageRequest1(holder.customicon_image2, item, context.getApplicationContext(), (int) context.getResources().getDimension(R.dimen.megopublish_custom_icon_size), (int) context.getResources().getDimension(R.dimen.megopublish_custom_icon_size));
                }
            } else {
                if (count == 0) {
                    holder.customicon_title1.setText(item);
                    holder.customicon_title1.setBackgroundColor(Color.parseColor(MainApplication.getAppStyle().colorType));
                } else if (count == 1) {
                    holder.customicon_title2.setText(item);
                    holder.customicon_title2.setBackgroundColor(Color.parseColor(MainApplication.getAppStyle().colorType));
                }
            }
            count++;

            // The break after the second entry means extra labels are ignored.
            if (count > 1) {
                break;
            }
        }
    }

    /**
     * Rebuilds a flow layout of tags, limited to two lines. Icon tags load an image and other tags
     * show tinted text. The child cap depends on fullorGrid_: icon tags stop at 3 only when it is
     * 1; text tags stop at 6 for 0 or 2 and at 2 for 1.
     */
    public void initCustomTag(Context context, CustomTag customTag, int fullorGrid_, FlowLayout flowlayout) {
        View customview = null;
        // Cleared first so repeated calls on the same layout do not stack tags.
        flowlayout.removeAllViews();
        flowlayout.setMaxLines(2);
        for (int i = 0; i < customTag.tags.size(); i++) {
            CustomTag_ item = customTag.tags.get(i);
            customview = null;
            if (customTag.type != null) {

                if (customTag.type.equalsIgnoreCase("icon")) {

                    customview = LayoutInflater.from(context).inflate(R.layout.megopublish_custom_icon_tag, null);
                    ImageView iamageview = (ImageView) customview.findViewById(R.id.customicon_tag1);
                    Utility.makeImageRequest(iamageview, null, item.tag_image, context);
                } else {
                    customview = LayoutInflater.from(context).inflate(R.layout.megopublish_custom_title_tag, null);
                    TextView tag_tittle = (TextView) customview.findViewById(R.id.customtext_tag1);
                    // The tag background is tinted from the tag's colour string; Color.parseColor
                    // throws if the string is not a valid colour.
                    Utility.getDrawableTheme(tag_tittle, Color.parseColor(item.color));
                    tag_tittle.setText(item.tag_name);
                }
            }


            flowlayout.addView(customview);
            if (customTag.type.equalsIgnoreCase("icon")) {
                if (fullorGrid_ == 1 && flowlayout.getChildCount() == 3) {
                    break;
                }
            } else {
                if (fullorGrid_ == 0) {
                    if (flowlayout.getChildCount() == 6) {
                        break;
                    }
                } else if (fullorGrid_ == 1) {
                    if (flowlayout.getChildCount() == 2) {
                        break;
                    }
                } else if (fullorGrid_ == 2) {
                    if (flowlayout.getChildCount() == 6) {
                        break;
                    }
                }
            }

        }
    }


    /**
     * Callback that the holder's card click forwards to, with the adapter position and a
     * long-click flag that this holder always passes as false.
     */
    public interface ItemClickListener {
        void onClick(View view, int position, boolean isLongClick);
    }

    /**
     * Caches every view of a card once so binds avoid repeated lookups. It also tags its buttons
     * with itself so click listeners can recover the holder from the clicked view.
     */
    public class Type_Theme_holder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public ImageView placeholder;
        public TextView content_title;
        public TextView content_subtitle;
        public TextView percent_amount;
        public LinearLayout plate_image_back;
        public TextView content_date;
        public LinearLayout social_layout;
        public Button additem;
        public FrameLayout custom_icon_main;
        public ImageView customicon_image1;
        public TextView customicon_title1;
        public ImageView customicon_image2;
        public TextView customicon_title2;
        public ImageView customicon_image3;
        public ImageView customicon_title3;
        public SpinKitView spin_kit;
        public RelativeLayout main_price_layout;
        public LinearLayout main_price_layout_grid;
        public TextView cancelled_amount;
        public LinearLayout main_price;
        public TextView total_quantity;
        public TextView txt_buy;
        public FlowLayout custom_icon_tag;
        public LinearLayout txt_bycross;
        public LinearLayout main_progress;
        public LinearLayout custom_positionpicture;
        public LinearLayout custom_positiontitle;
        public FrameLayout custom_icon_main_picture;
        public ImageView content_image;
        public TextView content_title_first_new;
        public LinearLayout content_title_first_main;
        public LinearLayout main_top_;
        /**
         * Private, but the enclosing adapter reads and writes it directly, as Java allows for
         * inner classes.
         */
        private TextView notavail;
        public FrameLayout viewSwitcher;
        public Button btn_minus;
        public Button btn_plus;
        public TextView txt_itemcount;
        public TextView btn_minus_text;
        public TextView btn_plus_text;
        public LinearLayout ll_countview;
        private TextView customtext;
        private ItemClickListener clickListener;

        /**
         * Leaves all view fields null; the adapter only uses the two-argument constructor.
         */
        public Type_Theme_holder(View itemView) {
            super(itemView);
        }

        public Type_Theme_holder(Context context, View itemView) {
            super(itemView);
            main_top_ = (LinearLayout) itemView.findViewById(R.id.main_top_);
            social_layout = (LinearLayout) itemView.findViewById(R.id.social_layout);
            plate_image_back = (LinearLayout) itemView.findViewById(R.id.plate_image_back);
            placeholder = (ImageView) itemView.findViewById(R.id.publish_pholder);
            customicon_image1 = (ImageView) itemView.findViewById(R.id.customicon_image1);
            customicon_image2 = (ImageView) itemView.findViewById(R.id.customicon_image2);
            customicon_image3 = (ImageView) itemView.findViewById(R.id.customicon_image3);
            customicon_title1 = (TextView) itemView.findViewById(R.id.customicon_title1);
            customicon_title2 = (TextView) itemView.findViewById(R.id.customicon_title2);
            customicon_title3 = (ImageView) itemView.findViewById(R.id.customicon_title3);
            spin_kit = (SpinKitView) itemView.findViewById(R.id.spin_kit);
            main_progress = (LinearLayout) itemView.findViewById(R.id.main_progress);
            content_title_first_main = (LinearLayout) itemView.findViewById(R.id.content_title_first_main);
            content_title_first_new = (TextView) itemView.findViewById(R.id.content_title_first_new);
            total_quantity = (TextView) itemView.findViewById(R.id.total_quantity);
            txt_buy = (TextView) itemView.findViewById(R.id.txt_buy);
            custom_icon_tag = (FlowLayout) itemView.findViewById(R.id.custom_icon_tag);
            txt_bycross = (LinearLayout) itemView.findViewById(R.id.txt_bycross);
            total_quantity = (TextView) itemView.findViewById(R.id.total_quantity);
            cancelled_amount = (TextView) itemView.findViewById(R.id.cancelled_amount);
            // These ids are resolved by name at runtime through Resource.getId instead of R.id
            // constants.
            content_image = (ImageView) itemView.findViewById(Resource.getId(context, "content_image"));
            percent_amount = (TextView) itemView.findViewById(Resource.getId(context, "percent_amount"));
            content_title = (TextView) itemView.findViewById(Resource.getId(context, "content_title"));
            content_subtitle = (TextView) itemView.findViewById(Resource.getId(context, "content_subtitle"));
            content_date = (TextView) itemView.findViewById(Resource.getId(context, "content_date"));
            main_price_layout = (RelativeLayout) itemView.findViewById(Resource.getId(context, "main_price_layout"));
            main_price_layout_grid = (LinearLayout) itemView.findViewById(Resource.getId(context, "main_price_layout_grid"));
            main_price = (LinearLayout) itemView.findViewById(Resource.getId(context, "main_price"));
            custom_positionpicture = (LinearLayout) itemView.findViewById(Resource.getId(context, "custom_positionpicture"));
            custom_positiontitle = (LinearLayout) itemView.findViewById(Resource.getId(context, "custom_positiontitle"));
            custom_icon_main = (FrameLayout) itemView.findViewById(R.id.custom_icon_main);
            custom_icon_main_picture = (FrameLayout) itemView.findViewById(R.id.custom_icon_main_picture);
            notavail = (TextView) itemView.findViewById(R.id.notavail);
            additem = (Button) itemView.findViewById(R.id.additem);

            viewSwitcher = (FrameLayout) itemView.findViewById(R.id.viewSwitcher);
            // The minus and plus controls are held as TextViews here, while the Button fields
            // btn_minus and btn_plus are never assigned.
            btn_minus_text = (TextView) itemView.findViewById(R.id.btn_minus);
            btn_plus_text = (TextView) itemView.findViewById(R.id.btn_plus);
            txt_itemcount = (TextView) itemView.findViewById(R.id.txt_itemcount);
            ll_countview = (LinearLayout) itemView.findViewById(R.id.ll_countview);
            customtext = (TextView) itemView.findViewById(R.id.customtext);
            // Each button and the count view carry the holder, which the click handlers read back
            // through v.getTag().
            additem.setTag(this);
            btn_minus_text.setTag(this);
            btn_plus_text.setTag(this);
            txt_itemcount.setTag(this);

            // content_date is shown only when the app style enables uploads and the host is one of
            // the three listed activities.
            if (MainApplication.getAppStyle().isUpload && (context instanceof AppMainActitivty || context instanceof MyFavActivity || context instanceof AppSearchActivity)) {
                content_date.setVisibility(View.VISIBLE);
            }

            // Every tap on the card goes through onClick below, which forwards to the listener set
            // during binding.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Relies on onBindViewHolder having set clickListener before any tap; getPosition
            // supplies the adapter position that is passed on.
            clickListener.onClick(view, getPosition(), false);

        }

        public void setClickListener(ItemClickListener itemClickListener) {
            this.clickListener = itemClickListener;
        }
    }

}
