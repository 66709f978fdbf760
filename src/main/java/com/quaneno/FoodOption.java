/*
 * Shows food suggestions eight to a page in a ViewPager, with a row of up to ten dots marking the
 * current page. On view creation the cached suggestion JSON is read: real content is rendered at
 * once, while the "NA" marker triggers a server request whose success callback caches the body and
 * renders it the same way. initFoodOption parses the array into entities and builds one
 * sub-fragment per page. Each sub-fragment gets its slice of the shared list only when its page is
 * shown: page 0 after a short delay, and the others from the page-change listener.
 */
package com.quaneno;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.mitano.FoodSuggestionEntity;
import com.dravavik.bledemo.dravavik.MyLogger;
import com.dravavik.bledemo.dravavik.Utils;
import com.dravavik.bledemo.mevolife.IResponseUpdater;
import com.dravavik.social.CacheSharedData;
import com.dravavik.userlogin.UserDetailEntity;
import com.dravavik.userlogin.VolleyClient;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class FoodOption extends Fragment implements IResponseUpdater {

    ViewPager pager;
    /**
     * Parsed suggestions in array order; page n shows the slice starting at n*8, so the order here
     * fixes which page an item lands on.
     */
    ArrayList<FoodSuggestionEntity> suggestedFoodList;
    VolleyClient client;
    /**
     * Only ten dots exist, so a page past the tenth gets no visible or selected dot.
     */
    ImageView indicator1, indicator2, indicator3, indicator4, indicator5, indicator6, indicator7, indicator8, indicator9, indicator10;
    CacheSharedData cacheData;
    /**
     * Kept so initFoodOption, which can run later from the server callback, can still find the
     * pager in the inflated layout.
     */
    View view;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
         // attachToRoot is false because the host attaches the returned view itself.
         view = inflater.inflate(R.layout.fragment_food_option, container, false);

        initView(view);
        return view;
    }

    private void initView(View v) {
        // Passing this as the updater routes responses to onServerResponseSuccess and
        // onServerResponseError below.
        client = new VolleyClient(getActivity(), this);
        indicator1 = (ImageView) v.findViewById(R.id.iv_indicator_1);
        indicator2 = (ImageView) v.findViewById(R.id.iv_indicator_2);
        indicator3 = (ImageView) v.findViewById(R.id.iv_indicator_3);
        indicator4 = (ImageView) v.findViewById(R.id.iv_indicator_4);
        indicator5 = (ImageView) v.findViewById(R.id.iv_indicator_5);
        indicator6 = (ImageView) v.findViewById(R.id.iv_indicator_6);
        indicator7 = (ImageView) v.findViewById(R.id.iv_indicator_7);
        indicator8 = (ImageView) v.findViewById(R.id.iv_indicator_8);
        indicator9 = (ImageView) v.findViewById(R.id.iv_indicator_9);
        indicator10 = (ImageView) v.findViewById(R.id.iv_indicator_10);
        // Starts empty; both the cached path and the server path append to it through
        // initFoodOption.
        suggestedFoodList=new ArrayList<>();
        cacheData=new CacheSharedData(getActivity());
        String foodSuggestion=cacheData.getFoodSuggestion();
        // Any cached value other than null or "NA" (case-insensitive) is taken to be the JSON
        // array and rendered with no network call.
        if (foodSuggestion!=null&&!foodSuggestion.equalsIgnoreCase("NA")) {
            initFoodOption(foodSuggestion);
        }else if(cacheData.getFoodSuggestion().equalsIgnoreCase("NA"))
        client.makeRequest("https://api.fitness-service.example/api/v3.0/getFoodSuggestions",
                Utils.getSingleKeyJson("email", UserDetailEntity.getInstance(getActivity()).getEmail()),
                "FoodSuggestion", false, VolleyClient.PromptTypes.CircleWithWait, "Loading...");
        System.out.println("Suggest response is == " + foodSuggestion);
    }
    /**
     * Builds the pager from a JSON array string. A missing key or a wrong type throws and is
     * caught, but entries parsed before the failure stay in the list and the pager is still built
     * from them, possibly with zero pages.
     */
    private void initFoodOption(String foodSuggestion)
    {
        try {
            JSONArray arr = new JSONArray(foodSuggestion);


            for (int i=0;i<arr.length();i++) {
                JSONObject foodObj=arr.getJSONObject(i);
                FoodSuggestionEntity foodSuggestionEntity=new FoodSuggestionEntity();
                foodSuggestionEntity.setId(foodObj.getLong("id"));
                foodSuggestionEntity.setPrompt(foodObj.getString("prompt"));
                foodSuggestionEntity.setCalories(foodObj.getString("calories"));
                foodSuggestionEntity.setFood(foodObj.getString("food"));
                foodSuggestionEntity.setImage(foodObj.getString("image"));
                foodSuggestionEntity.setHealthy(foodObj.getBoolean("isHealthy"));
                foodSuggestionEntity.setServing(foodObj.getString("serving"));
                // The nested foodDetail object is kept as its JSON text, not as separate fields.
                foodSuggestionEntity.setFoodDetail(foodObj.getJSONObject("foodDetail").toString());
                suggestedFoodList.add(foodSuggestionEntity);
                System.out.println("Suggested Food == " + foodSuggestionEntity);
            }
            System.out.println("Option array size == " + suggestedFoodList.size());
        } catch (Exception e) {
            // Execution continues past the catch, so the indicators and pager below reflect only
            // what parsed.
            e.printStackTrace();
            System.out.println("exception here ar  = " + e.getMessage());
        }

        // Each page shows 8 suggestions
        setIndicatorVisibvility((suggestedFoodList.size() + 7) / 8);

        // The pager is looked up in the stored view rather than a parameter, so view must already
        // be set by onCreateView.
        pager = (ViewPager) view.findViewById(mig.mebase.handler.R.id.pager);
        // A limit equal to the page count keeps every page alive, e.g. 20 suggestions give a limit
        // of 3. ViewPager raises any value below 1 to 1.
        pager.setOffscreenPageLimit((suggestedFoodList.size() + 7) / 8);
        // The child fragment manager is used because the pages are nested inside this fragment.
        final MyAdapter adapter = new MyAdapter(getChildFragmentManager());
        pager.setAdapter(adapter);

        // The listener is added only after setAdapter, and it does not fire for the initial page,
        // so page 0 is filled here 100 ms after the adapter is set.
        pager.postDelayed(new Runnable() {
            @Override
            public void run() {
                // A page count above zero means at least one suggestion; the first page holds up
                // to eight.
                if (adapter.getCount() > 0) {
                    // With 5 suggestions this passes subList(0, 5); with 20 it passes subList(0,
                    // 8).
                    adapter.getItem(0).setData(suggestedFoodList.subList(0, Math.min(8, suggestedFoodList.size())));
                    setSelectedIndicator(0);
                }
            }
        }, 100);
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(final int position) {
                // Page n covers items n*8 to n*8+7, e.g. page 2 holds items 16 to 23. Since
                // the last page may be partial, last is capped at the list size.
                int first = position * 8;
                int last = Math.min(first + 8, suggestedFoodList.size());
                System.out.println("Food List size is === " + position + "===" + first + "==" + last);
                // subList returns a view backed by suggestedFoodList, not a copy, and the slice is
                // handed over again on every visit to the page.
                adapter.getItem(position).setData(suggestedFoodList.subList(first, last));
                setSelectedIndicator(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Creates every page fragment up front, and getItem returns those same instances, so the
     * delayed task and the listener update the objects the pager received.
     */
    public class MyAdapter extends FragmentStatePagerAdapter {

        /**
         * A partial page is counted, e.g. 20 suggestions give 3 pages, the last holding items 16
         * to 19.
         */
        int PAGE_COUNT = (suggestedFoodList.size() + 7) / 8;

        /**
         * Index in this list equals page position; its size equals PAGE_COUNT.
         */
        ArrayList<FoodOptionSubFragment> fragmentList;

        public MyAdapter(FragmentManager fm) {
            super(fm);
            // The count is fixed here from the list size at construction; items added to the list
            // later do not change it.
            PAGE_COUNT = (suggestedFoodList.size() + 7) / 8;
            fragmentList = new ArrayList<>();
            for (int i = 0; i < PAGE_COUNT; i++) {
                FoodOptionSubFragment fragment = new FoodOptionSubFragment();
                fragmentList.add(fragment);
            }
        }

        @Override
        public FoodOptionSubFragment getItem(int position) {
            System.out.println("<<<< multiple fragment view : " + position);
            // A position outside 0..PAGE_COUNT-1 throws IndexOutOfBoundsException from ArrayList.
            return fragmentList.get(position);
        }


        @Override
        public int getCount() {
            return PAGE_COUNT;
        }

    }

    /**
     * Hides all ten dots, then shows the first Count of them. For example, 3 pages show dots 1 to
     * 3, 0 shows none, and any Count above 10 shows all ten.
     */
    private void setIndicatorVisibvility(int Count) {

        indicator1.setVisibility(View.GONE);
        indicator2.setVisibility(View.GONE);
        indicator3.setVisibility(View.GONE);
        indicator4.setVisibility(View.GONE);
        indicator5.setVisibility(View.GONE);
        indicator6.setVisibility(View.GONE);
        indicator7.setVisibility(View.GONE);
        indicator8.setVisibility(View.GONE);
        indicator9.setVisibility(View.GONE);
        indicator10.setVisibility(View.GONE);
        if (Count > 0)
            indicator1.setVisibility(View.VISIBLE);
        if (Count > 1)
            indicator2.setVisibility(View.VISIBLE);
        if (Count > 2)
            indicator3.setVisibility(View.VISIBLE);
        if (Count > 3)
            indicator4.setVisibility(View.VISIBLE);
        if (Count > 4)
            indicator5.setVisibility(View.VISIBLE);
        if (Count > 5)
            indicator6.setVisibility(View.VISIBLE);
        if (Count > 6)
            indicator7.setVisibility(View.VISIBLE);
        if (Count > 7)
            indicator8.setVisibility(View.VISIBLE);
        if (Count > 8)
            indicator9.setVisibility(View.VISIBLE);
        if (Count > 9)
            indicator10.setVisibility(View.VISIBLE);

    }


    /**
     * Resets every dot to the small image and then marks only the dot for Index in orange. An
     * Index outside 0 to 9 leaves no dot marked.
     */
    private void setSelectedIndicator(int Index) {
        indicator1.setImageResource(R.drawable.recipe_dot_us_small);
        indicator2.setImageResource(R.drawable.recipe_dot_us_small);
        indicator3.setImageResource(R.drawable.recipe_dot_us_small);
        indicator4.setImageResource(R.drawable.recipe_dot_us_small);
        indicator5.setImageResource(R.drawable.recipe_dot_us_small);
        indicator6.setImageResource(R.drawable.recipe_dot_us_small);
        indicator7.setImageResource(R.drawable.recipe_dot_us_small);
        indicator8.setImageResource(R.drawable.recipe_dot_us_small);
        indicator9.setImageResource(R.drawable.recipe_dot_us_small);
        indicator10.setImageResource(R.drawable.recipe_dot_us_small);

        ImageView viewToSelect = null;
        switch (Index) {
            case 0:
                viewToSelect = indicator1;
                break;
            case 1:
                viewToSelect = indicator2;
                break;
            case 2:
                viewToSelect = indicator3;
                break;
            case 3:
                viewToSelect = indicator4;
                break;
            case 4:
                viewToSelect = indicator5;
                break;
            case 5:
                viewToSelect = indicator6;
                break;
            case 6:
                viewToSelect = indicator7;
                break;
            case 7:
                viewToSelect = indicator8;
                break;
            case 8:
                viewToSelect = indicator9;
                break;
            case 9:
                viewToSelect = indicator10;
                break;
        }

        if (viewToSelect != null) {
            viewToSelect.setImageResource(R.drawable.recipe_dot_orange_small);
        }
    }

    /**
     * Handles only the "FoodSuggestion" service code with a non-null body.
     */
    @Override
    public void onServerResponseSuccess(String serviceCode, String jsonString) throws Exception {
        try {
            if (serviceCode.equalsIgnoreCase("FoodSuggestion") && jsonString != null) {
                MyLogger.println("Fetched FoodSuggestion is syncprompt=== " + jsonString);
                // Parsing comes before caching, so a body that is not a JSON array throws here and
                // is never stored.
                JSONArray arr = new JSONArray(jsonString);
                // Caching first means the next initView renders from the cache instead of
                // requesting again.
                cacheData.setFoodSuggestion(jsonString);
                initFoodOption(jsonString);
                MyLogger.println("Fetched FoodSuggestion is syncprompt === " + arr.length()+"==="+cacheData.getFoodSuggestion());
            }
        } catch (Exception ignore) {
            ignore.printStackTrace();
            // The toast is skipped when the fragment is no longer attached, since getActivity is
            // then null.
            if (getActivity() != null) {
                Toast.makeText(getActivity(), "Unable to load food suggestions", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onServerResponseError(String serviceCode, String jsonString) {

    }
}
