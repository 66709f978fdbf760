/*
 * Builds a tabbed blog screen from a server-supplied tab list: a TabLayout of titles and a
 * ViewPager with one child fragment per tab. onCreateView starts fetchTabs, and onViewCreated
 * binds the tab strip and pager. The fetch callback prepends a fixed Home tab, fills the tab
 * strip, and calls initPaging. initPaging maps each tab type to a fragment and links tab clicks
 * and page swipes in both directions. The callback uses tabLayout and content_image, so it depends
 * on onViewCreated having assigned them.
 */
package com.example.mevoblogs;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.syrofen.megoauth.AuthorisedPreference;
import com.fenririx.app.bean.incoming.TabResponse;
import com.fenririx.app.bean.incoming.Tabs;
import com.fenririx.app.blogutil.BlogUtility;
import com.fenririx.app.blogutil.DataFetcher;
import com.fenririx.app.megoblogs.BlogServiceHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class MevoBlogMainActivity_Fragment extends Fragment {
    private TabResponse tabResponse;
    private TabLayout tabLayout;
    private View view;
    private FrameLayout contentMain;
    private Menu menu;
    /**
     * Static, so it is shared by every instance; setDraftTabIdForCategory replaces it with the ids
     * of the last fetched "Category" tabs.
     */
    public static ArrayList<String> tabIdsForDrafts;
    /**
     * Cleared in initPaging; nothing in this class adds to it.
     */
    private ArrayList<ImageView> pager_status = new ArrayList<>();
    private ViewPager content_image;
    /**
     * Read in onPageScrollStateChanged, where any state other than a swipe settling sets it back
     * to true.
     */
    private boolean isSwipe = true;
    /**
     * Position of the page last reported by onPageSelected.
     */
    private int current_content = 0;
    /**
     * Copied from current_content when a swipe starts settling.
     */
    private int prevPagerStatus = 0;
    List<Fragment> fragments;
    private AuthorisedPreference authorisedPreference;
    /**
     * Points at the same list object as tabResponse.tabses, so it also gains the Home tab inserted
     * later.
     */
    private ArrayList<Tabs> tabsArrayList;
    ArrayList<String> title_array = new ArrayList<>();
    ArrayList<String> tabTypes;
    ArrayList<ArrayList> sub_blogtittle_array = new ArrayList<>();
    private ActionBar actionBar;
    private TextView actionBarTitle;
    private  MevoBlogManager mevoBlogManager;
    /**
     * Kept index-aligned with tabResponse.tabses and the TabLayout positions, so initPaging can
     * read tab ids by the same index.
     */
    private ArrayList<Tabs> tabsesToShow = new ArrayList<>();

    @Nullable

    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // This local shadows the field; the field is assigned later in onViewCreated.
        View view = inflater.inflate(R.layout.mainblogactivity, container, false);
        authorisedPreference = new AuthorisedPreference(getActivity());
        BlogUtility.setCustomColorInStatusBar(getActivity(), "#FFFFFF");
        mevoBlogManager=new MevoBlogManager(getActivity());
        // The tabs and pager are filled only when the fetch callback fires, not here.
        fetchTabs();
        System.out.println("MevoBlogMainActivity.onCreate    " + tabsesToShow.size());
        initHeader();
        initViews();
        return view;
    }

    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // These lookups fill the fields that the fetch callback and initPaging write to.
        contentMain = (FrameLayout) view.findViewById(R.id.content_main);
        content_image = (ViewPager) view.findViewById(R.id.content_image);
        tabLayout = (TabLayout) view.findViewById(R.id.tab_layout);
        // The theme colour must be a string Color.parseColor accepts, such as "#RRGGBB", or this
        // throws IllegalArgumentException.
        tabLayout.setBackgroundColor(Color.parseColor(authorisedPreference.getThemeColor()));
        this.view = view;

    }



    /**
     * For the Home/up item, this finishes the host activity and also calls onBackPressed; any
     * other item goes only to the superclass.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            getActivity().finish();
        }
        System.out.println("MevoBlogMainActivity.onOptionsItemSelected " + item.getItemId());
        if (item.getItemId() == android.R.id.home) {
            getActivity().onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

    private void fetchTabs() {

        // On success the bean is cast to TabResponse. On failure (flag false) nothing is built,
        // and the tab strip and pager stay empty.
        BlogServiceHandler.getInstance(getActivity()).fetchTabs(getActivity(), new DataFetcher() {
            public void dataFetched(boolean flag, final Object bean) {
                if (flag) {

                    tabResponse = (TabResponse) bean;

                    // A null or empty tab list also leaves the screen without tabs or pages; the
                    // Home tab is added only when the server sent at least one tab.
                    if (tabResponse.tabses == null || tabResponse.tabses.isEmpty()) {

                    } else {
                        // This assigns the same list reference, not a copy.
                        MevoBlogMainActivity_Fragment.this.tabsArrayList = tabResponse.tabses;

                        // Runs before Home is inserted, so the draft ids come only from server
                        // tabs.
                        setDraftTabIdForCategory();
                        // A fixed "Home" tab is always shown first
                        Tabs tabs1 = new Tabs();
                        tabs1.tabType = "home";
                        tabs1.tabTitle = "Home";
                        tabs1.tabId = "NA";
                        // Home goes to index 0, so server tab i ends up at position i+1 in the tab
                        // strip, title_array and the pager.
                        tabResponse.tabses.add(0, tabs1);
                        // A single pass adds the tab, its title and its Tabs entry, which keeps
                        // all three in the same order.
                        for (int i = 0; i < tabResponse.tabses.size(); i++) {
                            Tabs t = tabResponse.tabses.get(i);
                            tabLayout.addTab(tabLayout.newTab().setText(t.tabTitle));
                            title_array.add(t.tabTitle);
                            tabsesToShow.add(tabResponse.tabses.get(i));
                            System.out.println("tabsesToShow tabTitle ===  " + String.valueOf(tabsesToShow));
                            System.out.println("tabNameeee tabTitle ===  " + t.tabTitle);
                        }

                        // Called only after every tab exists, because initPaging reads tab text by
                        // position.
                        initPaging();
                        System.out.println("MevoBlogMainActivity.dataFetched 1 check" + tabLayout.getTabCount());
                    }

                }

            }
        }, false);


    }


    /**
     * Collects the tabId of each tab whose tabType equals "Category" in any letter case.
     */
    private void setDraftTabIdForCategory() {
        try {
            ArrayList<Tabs> tabsArrayList = this.tabsArrayList;
            // The old list is replaced, not cleared, so another holder of the previous list keeps
            // its old contents.
            MevoBlogMainActivity_Fragment.tabIdsForDrafts = new ArrayList<>();
            for (int i = 0; i < tabsArrayList.size(); i++) {
                Tabs t = tabsArrayList.get(i);
                if (t.tabType.equalsIgnoreCase("Category")) {
                    tabIdsForDrafts.add(t.tabId);
                }
            }
        } catch (Exception e) {
            // If a tab has a null tabType, the loop stops here and the list holds only the ids
            // gathered before it.
            e.printStackTrace();
        }
    }

    /**
     * Swaps in a fresh home page as the only content, with no back-stack entry.
     */
    private void setView() {
        addFragment(new MevoBlogHomePage(), false);
    }

    private void initHeader() {
    }

    private void initViews() {
    }

    private void initPaging() {
        // tabText returns null past the last tab, so these logs print null for positions that do
        // not exist.
        System.out.println("MevoBlogMainActivity.dataFetched 0 check " + tabText(0));

        System.out.println("MevoBlogMainActivity.dataFetched 1 check " + tabText(1));
        System.out.println("MevoBlogMainActivity.dataFetched 2 check " + tabText(2));
        System.out.println("MevoBlogMainActivity.dataFetched 3 check " + tabText(3));
        System.out.println("MevoBlogMainActivity.dataFetched 4 check " + tabText(4));
        System.out.println("MevoBlogMainActivity.dataFetched 5 check " + tabText(5));
        System.out.println("MevoBlogMainActivity.dataFetched 6 check " + tabText(6));
        System.out.println("MevoBlogMainActivity.initPagingjdfosj     " + tabsesToShow.size());
        pager_status.clear();
        // Rebuilt on every call, so the adapter always receives a new list.
        fragments = new Vector<>();
        System.out.println("MevoBlogMainActivity.initPaging check value pre " + tabsesToShow.size());
        System.out.println("tabLayout.getTabCount()    " + tabLayout.getTabCount());

        try {
            // Each iteration adds exactly one fragment at index i. Example: server tabs [recent,
            // category id 7] become [home, recent, category] and give [home page, recent list,
            // category fragment with tabId 7].
            for (int i = 0; i < tabResponse.tabses.size(); i++) {

                // For a home tab, this adds the page; the chain below then skips it, because the
                // last branch excludes "home".
                if (tabResponse.tabses.get(i).tabType.toString().equalsIgnoreCase("home")) {
                    fragments.add(i, new MevoBlogHomePage());

                }

                System.out.println("&&&&&&&&&&&&&&&tabtyperrrrr  " + tabResponse.tabses.get(i).tabType + "&&&&&&&&&&&&&&&qweqweqwe" + i);


                // Types are compared case-insensitively; the first matching branch wins.
                if (tabResponse.tabses.get(i).tabType.equalsIgnoreCase("profile")) {

                    Bundle bundle = new Bundle();

                    MevoBlogAuthorFragment mevoBlogAuthorFragment = new MevoBlogAuthorFragment();
                    // The id is read from tabsesToShow at the same index, which works because both
                    // lists share the same order.
                    bundle.putString("tab", tabsesToShow.get(i).tabId);
                    mevoBlogAuthorFragment.setArguments(bundle);
                    fragments.add(i, mevoBlogAuthorFragment);


                } else if (tabResponse.tabses.get(i).tabType.equalsIgnoreCase("category")) {
                    Bundle bundle = new Bundle();

                    MevoCategory_Fragment mevoCategory_fragment = new MevoCategory_Fragment();
                    bundle.putString("tabId", tabsesToShow.get(i).tabId);
                    System.out.println("tabId2222body" + tabsesToShow.get(i).tabId);
                    mevoCategory_fragment.setArguments(bundle);
                    fragments.add(i, mevoCategory_fragment);


                } else if (tabResponse.tabses.get(i).tabType.equalsIgnoreCase("recent")) {
                    Bundle bundle = new Bundle();

                    MevoBlogListActivity_Fragment mevoBlogListActivity = new MevoBlogListActivity_Fragment();
                    bundle.putString("blog_type_key", "recent");
                    bundle.putString("blog_category_id_key", "NA");
                    bundle.putString("blog_tag_key", "NA");
                    bundle.putString("profile_id_key", "NA");
                    bundle.putString("blog_title_key", "Recent");
                    mevoBlogListActivity.setArguments(bundle);
                    fragments.add(i, mevoBlogListActivity);
                } else if (tabResponse.tabses.get(i).tabType.equalsIgnoreCase("popular")) {
                    Bundle bundle = new Bundle();

                    MevoBlogListActivity_Fragment mevoBlogListActivity = new MevoBlogListActivity_Fragment();
                    bundle.putString("blog_type_key", "popular");
                    bundle.putString("blog_category_id_key", "NA");
                    bundle.putString("blog_tag_key", "NA");
                    bundle.putString("profile_id_key", "NA");
                    bundle.putString("blog_title_key", "POPULAR");
                    mevoBlogListActivity.setArguments(bundle);
                    fragments.add(i, mevoBlogListActivity);
                } else if (tabResponse.tabses.get(i).tabType.equalsIgnoreCase("tags")) {
                    Tags_Fragment mevoTags_fragment = new Tags_Fragment();
                    fragments.add(i, mevoTags_fragment);

                } else if (tabLayout.getTabAt(i).getText().toString().equalsIgnoreCase("All")) {
                    Bundle bundle = new Bundle();

                    MevoBlogListActivity_Fragment mevoBlogListActivity = new MevoBlogListActivity_Fragment();
                    bundle.putString("blog_type_key", "all");
                    bundle.putString("blog_category_id_key", "NA");
                    bundle.putString("blog_tag_key", "NA");
                    bundle.putString("profile_id_key", "NA");
                    bundle.putString("blog_title_key", "ALL");
                    mevoBlogListActivity.setArguments(bundle);
                    fragments.add(i, mevoBlogListActivity);
                } else if (!tabResponse.tabses.get(i).tabType.equalsIgnoreCase("home")) {
                    fragments.add(i, new Fragment());
                }


            }
        } catch (Exception e) {
            // An exception, for example from a null tabType, ends the loop early; the pager then
            // gets fewer pages than there are tabs.
            e.printStackTrace();
            System.out.println("MevoBlogMainActivity.initPaginghey123 check--- " + e);
        }
        System.out.println("MevoBlogMainActivity.initPaging check value size " + fragments.size());
        // Keeps every page alive, so switching tabs does not recreate child fragments.
        content_image.setOffscreenPageLimit(fragments.size());
        content_image.setAdapter(new ItemDetails_ViewPagerAdapter(getChildFragmentManager(), fragments, null));

        // Swiping the pager moves the tab indicator.
        content_image.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

        // Selecting a tab moves the pager to the same position; together with the listener above,
        // this keeps the two in step.
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                System.out.println("MainActivity.onClick" + tabLayout.getTabTextColors());
                content_image.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                System.out.println("MainActivity.onClick" + tabLayout.newTab().getText());

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                System.out.println("MainActivity.onClick" + tabLayout.newTab().getText());

            }
        });


        // ViewPager keeps this single set listener apart from the ones added with
        // addOnPageChangeListener, so both are told of page changes.
        content_image.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                current_content = position;
                setViewPagerStatus(current_content);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

                // The page index is saved when a swipe starts settling; any other state re-enables
                // isSwipe.
                if (state == ViewPager.SCROLL_STATE_SETTLING && isSwipe) {
                    prevPagerStatus = current_content;
                } else {
                    isSwipe = true;
                }

            }
        });


    }

    /**
     * Replaces whatever sits in content_main, with a fade; addToStack decides whether Back can
     * return to the previous content.
     */
    private void addFragment(Fragment fragment, boolean addToStack) {
        // A null name with POP_BACK_STACK_INCLUSIVE pops every entry, so the new fragment starts
        // from an empty back stack.
        getActivity().getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);

        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        if (addToStack) {
            transaction.addToBackStack(fragment.getClass().getName());
        }
        transaction.replace(R.id.content_main, fragment).setTransitionStyle(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        transaction.commit();
    }

    /**
     * Returns null for an index with no tab; a tab whose text is null yields the string "null".
     */
    private String tabText(int index) {
        TabLayout.Tab tab = tabLayout.getTabAt(index);
        return tab == null ? null : String.valueOf(tab.getText());
    }

    /**
     * Has no body, so page changes only update current_content.
     */
    private void setViewPagerStatus(int current_content) {

    }
}
