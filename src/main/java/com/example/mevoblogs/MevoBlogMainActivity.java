/*
 * Shows a blog home screen whose tabs, pager pages and overflow menu are all built from a tab list
 * fetched through BlogServiceHandler. onCreate starts the fetch, then sets up the toolbar and
 * looks up the views. The fetch callback keeps only category and profile tabs in tabsesToShow,
 * puts Home before them and Recent, Popular and Tags after them, and initPaging then builds one
 * fragment per tab. The same tabsesToShow order gives the menu item ids, so a tab's index there is
 * its menu id and its tab position minus one.
 */
package com.example.mevoblogs;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.syrofen.megoauth.AuthorisedPreference;
import com.fenririx.app.bean.incoming.TabResponse;
import com.fenririx.app.bean.incoming.Tabs;
import com.fenririx.app.blogupload.BlogUploadActivity;
import com.fenririx.app.blogutil.DataFetcher;
import com.fenririx.app.megoblogs.BlogServiceHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import utility.Utility;

public class MevoBlogMainActivity extends AppCompatActivity {
	private ViewPager content_image;
	private FrameLayout contentMain;

	private ArrayList<ImageView> pager_status = new ArrayList<ImageView>();
	private boolean isSwipe = true;
	private int current_content = 0;
	private int prevPagerStatus = 0;
	private Menu menu;
	private ActionBar actionBar;
	private TextView actionBarTitle;
	private AuthorisedPreference authorisedPreference;
	private MevoBlogManager mevoBlogManager;
	/**
	 * Holds the titles of the tabs in tabsesToShow, in the same order, filled only by the fetch
	 * callback.
	 */
	ArrayList<String> title_array = new ArrayList<String>();
	ArrayList<ArrayList> sub_blogtittle_array = new ArrayList<ArrayList>();

	/**
	 * Category and profile tabs from the response, in response order; the menu ids, the tab
	 * positions (shifted by one for Home) and the pager pages all index into this list.
	 */
	private ArrayList<Tabs> tabsesToShow = new ArrayList<Tabs>();
	private TabLayout tabLayout;
	private TabResponse tabResponse;


	/**
	 * fetchTabs runs before initViews, but its callback uses tabLayout and content_image, so the
	 * callback must arrive after onCreate has returned.
	 */
	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mainblogactivity);
		authorisedPreference = new AuthorisedPreference(MevoBlogMainActivity.this);
		mevoBlogManager = new MevoBlogManager(MevoBlogMainActivity.this);
		fetchTabs();
		System.out.println("MevoBlogMainActivity.onCreate    "+tabsesToShow.size());
		initHeader();
		initViews();
	}


	@Override
	protected void onResume() {
		super.onResume();
	}

	private void initHeader(){
		Toolbar toolbar = (Toolbar) findViewById(R.id.my_toolbar);
		setSupportActionBar(toolbar);
		toolbar.setOverflowIcon(ContextCompat.getDrawable(getApplicationContext(), R.drawable.category));
		toolbar.setOverflowIcon(null);
		actionBar = getSupportActionBar();
		actionBarTitle = (TextView) toolbar.findViewById(R.id.toolbar_title);
		actionBarTitle.setText("Fitness Article");
		// Color.parseColor throws IllegalArgumentException if the stored theme color is not a
		// parseable color string.
		toolbar.setBackgroundColor(Color.parseColor(authorisedPreference.getThemeColor()));
		toolbar.setTitle("");
		actionBarTitle.setTextColor(Color.parseColor("#FFFFFF"));

		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setDisplayHomeAsUpEnabled(true);

		if(getSupportActionBar()!=null){
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			getSupportActionBar().setDisplayShowHomeEnabled(true);

		}
		Utility.setstatusBarColor(Color.parseColor(authorisedPreference.getThemeColor()),MevoBlogMainActivity.this);

	}


	private void initViews(){
		contentMain = (FrameLayout) findViewById(R.id.content_main);
		content_image = (ViewPager) findViewById(R.id.content_image);
		tabLayout = (TabLayout) findViewById(R.id.tab_layout);

	}


	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// Clearing drops the items inflated from main_menu too, so only the items added below are
		// ever shown.
		menu.clear();

		// With n shown tabs, ids 0 to n-1 are the tabs, n is Recent, n+1 is Popular and n+2 is Add
		// Post; for n = 3 that gives ids 3, 4 and 5.
		int changableValue = tabsesToShow.size();
			for (int i=0;i<tabsesToShow.size();i++){
				menu.add(0,i,0,tabsesToShow.get(i).tabTitle);
				System.out.println("MevoBlogMainActivity.onPrepareOptionsMenuefnfe    "+ tabsesToShow.get(i).tabTitle);
			}
			menu.add(0,changableValue,0,"Recent");
			menu.add(0,changableValue+1,0,"Popular");
		menu.add(0,changableValue+2,0,"Add Post");
		return super.onPrepareOptionsMenu(menu);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		this.menu = menu;
		getMenuInflater().inflate(R.menu.main_menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if(item.getItemId()== android.R.id.home) {
			finish();
		}
		System.out.println("MevoBlogMainActivity.onOptionsItemSelected "+ item.getItemId());
		int changableValue = tabsesToShow.size();
		// Ids below n map straight to tabsesToShow indexes, so the list must not change between
		// building the menu and the click.
		if(item.getItemId()< tabsesToShow.size()) {
			if (tabsesToShow.get(item.getItemId()).tabType.equalsIgnoreCase("category")) {

				Intent intent = new Intent(MevoBlogMainActivity.this,MevoCategory.class);
				intent.putExtra("tabId",tabsesToShow.get(item.getItemId()).tabId);
				System.out.println("MevoBlogMainActivity.onOptionsItemSelds,lected"+ item.getItemId());
				startActivity(intent);
			}else if(tabsesToShow.get(item.getItemId()).tabType.equalsIgnoreCase("profile")){
				Intent intent = new Intent(MevoBlogMainActivity.this,MevoBlogAuthorActivity.class);
				// The whole Tabs object goes into the extra, which compiles only because Tabs is
				// Serializable or Parcelable.
				intent.putExtra("tab",tabsesToShow.get(item.getItemId()));
				System.out.println("MevoBlogMainActivity.onOptionsItemSelected    ----     "+String.valueOf(tabsesToShow.get(item.getItemId())));
				System.out.println("wa.medmdndsfnewrjkwheuiakl,;lwkobrb"+item.getItemId());
				startActivity(intent);

			}
		}else if(item.getItemId()== changableValue){

			// "NA" fills the category, tag and profile slots, which do not apply to the recent
			// list.
			mevoBlogManager.callMevoBlogListActivity("recent","NA","NA","NA","Recent");

		}else if(item.getItemId()== changableValue+1){

			mevoBlogManager.callMevoBlogListActivity("popular","NA","NA","NA","Popular");

		}else if(item.getItemId()== changableValue+2){

			// add post
			Intent intent = new Intent(MevoBlogMainActivity.this, BlogUploadActivity.class);
			startActivity(intent);

		}


		if (item.getItemId() == android.R.id.home) {
			this.onBackPressed();
		}
		return super.onOptionsItemSelected(item);
	}

	private void fetchTabs(){
		// The callback is the only place where tabs, pages and the draft id list get filled.
		BlogServiceHandler.getInstance(MevoBlogMainActivity.this).fetchTabs(MevoBlogMainActivity.this,new DataFetcher() {

			@Override
			public void dataFetched(boolean isSuccess,Object  response) {
				// On failure, or on a null or empty tab list, nothing is built: the TabLayout
				// stays empty and the pager gets no adapter.
				if(isSuccess) {

					tabResponse = (TabResponse) response;
					if (tabResponse.tabses != null && !tabResponse.tabses.isEmpty()) {

						// Keeps the full unfiltered list for setDraftTabIdForCategory, which reads
						// it instead of taking a parameter.
						tabsArrayList  = tabResponse.tabses;
						setDraftTabIdForCategory();

						for(int i=0;i<tabResponse.tabses.size();i++){
							// Tabs of any other type are dropped here, so the menu handler only
							// has to tell category from profile; a null tabType would throw here.
							if(tabResponse.tabses.get(i).tabType.equalsIgnoreCase("category")||tabResponse.tabses.get(i).tabType.equalsIgnoreCase("profile")){
								tabsesToShow.add(tabResponse.tabses.get(i));
								title_array.add(tabResponse.tabses.get(i).tabTitle);
							}

						}
						// Home goes first, which is why every later lookup into tabsesToShow uses
						// position minus one.
						tabLayout.addTab(tabLayout.newTab().setText("Home"));
						for(int j=0;j<tabsesToShow.size();j++){

							tabLayout.addTab(tabLayout.newTab().setText(tabsesToShow.get(j).tabTitle));
							System.out.println("MevoBlogaswdfmlsefMainActivity.dataFetched       "+tabsesToShow.get(j).tabTitle);
						}

						tabLayout.addTab(tabLayout.newTab().setText("Recent"));
						tabLayout.addTab(tabLayout.newTab().setText("Popular"));
						tabLayout.addTab(tabLayout.newTab().setText("Tags"));

						// The tabs must all be added before initPaging, because it reads the pages
						// straight from the TabLayout.
						initPaging();
						System.out.println("MevoBlogMainActivity.dataFetched 1 "+title_array.size());
					}
				}
			}
		}, false);
	}

	/**
	 * Static, so other classes can read the ids; it lives on past this activity and is replaced
	 * each time the tabs load.
	 */
	public static ArrayList<String> tabIdsForDrafts;
	private ArrayList<Tabs> tabsArrayList;
	private void setDraftTabIdForCategory(){
		try {
			Tabs category_tab = null;
			ArrayList<Tabs> tabs = tabsArrayList ;
			// A fresh list is made on each call, so ids from an earlier load are not kept.
			MevoBlogMainActivity.tabIdsForDrafts = new ArrayList<String>();
			for (int i = 0; i < tabs.size(); i++) {
				category_tab = tabs.get(i);
				if (category_tab.tabType.equalsIgnoreCase("Category")) {
					tabIdsForDrafts.add(category_tab.tabId);
				}
			}
		}catch(Exception e){
			// Any exception is only printed, leaving tabIdsForDrafts holding the ids collected so
			// far.
			e.printStackTrace();
		}
	}


	private void setView(){
		addFragment(new MevoBlogHomePage(),false);
	}

	/**
	 * After step i, fragments holds exactly i+1 entries, which keeps each add(i, ...) index valid
	 * and lines each page up with its tab.
	 */
	private void initPaging() {

		System.out.println("MevoBlogMainActivity.initPagingjdfosj     "+tabsesToShow.size());
		pager_status.clear();
		List<Fragment> fragments = new Vector<Fragment>();
		ArrayList<String> mPageTitle = new ArrayList<String>();
		System.out.println("MevoBlogMainActivity.initPaging check value pre "+tabsesToShow.size());
		try {
			// Every tab position gets a page. With n shown tabs the layout has n + 4 tabs.
			for (int i = 0; i < tabLayout.getTabCount(); i++) {

				// Titles are stored in tab order and handed to the adapter alongside the
				// fragments.
				mPageTitle.add(tabLayout.getTabAt(i).getText().toString());
				System.out.println("looplooploplooplooplooplooplooppploolop  -   " + i + "---------" +tabLayout.getTabAt(i).getText().toString());


				if (tabLayout.getTabAt(i).getText().toString()
						.equalsIgnoreCase("home")) {
					fragments.add(i,new MevoBlogHomePage());


				}
				if (tabLayout.getTabAt(i).getText().toString()
						.equalsIgnoreCase("bodybuilding workout")||tabLayout.getTabAt(i).getText().toString()
						.equalsIgnoreCase("ARTICLES")||tabLayout.getTabAt(i).getText().toString()
						.equalsIgnoreCase("ARTICLE")) {

					System.out.println("articles areticles articles");
					System.out.println("11111111111111111111111111111");
					Bundle args = new Bundle();
					MevoCategory_Fragment mevoCategory_fragment = new MevoCategory_Fragment();
					// Position i matches shown tab i-1 because Home is at position 0; a title
					// match at position 0 would throw here.
					args.putString("tabId",tabsesToShow.get(i-1).tabId);
					mevoCategory_fragment.setArguments(args);
					fragments.add(i, mevoCategory_fragment);

				}

				// This match is on the exact title "author", not on tabType; other profile tabs
				// reach the fallback below.
				if (tabLayout.getTabAt(i).getText().toString().equalsIgnoreCase("author")) {
					System.out.println("2222222222222222222222222");

					Bundle args = new Bundle();
					MevoBlogAuthorFragment mevoBlogAuthorFragment = new MevoBlogAuthorFragment();
					args.putString("tab",tabsesToShow.get(i-1).tabId);
					mevoBlogAuthorFragment.setArguments(args);
					fragments.add(i, mevoBlogAuthorFragment);
				}
				if (tabLayout.getTabAt(i).getText().toString().equalsIgnoreCase("recent")) {
					System.out.println("2222222222222222222222222");
					Bundle args = new Bundle();
					MevoBlogListActivity_Fragment mevoBlogAuthorFragment = new MevoBlogListActivity_Fragment();
					args.putString("blog_type_key","recent");
					args.putString("blog_category_id_key","NA");
					args.putString("blog_tag_key","NA");
					args.putString("profile_id_key","NA");
					args.putString("blog_title_key","Recent");
					mevoBlogAuthorFragment.setArguments(args);
					fragments.add(i, mevoBlogAuthorFragment);
				}
				if (tabLayout.getTabAt(i).getText().toString().equalsIgnoreCase("popular")) {


					Bundle args = new Bundle();
					MevoBlogListActivity_Fragment mevoBlogAuthorFragment = new MevoBlogListActivity_Fragment();
					args.putString("blog_type_key","popular");
					args.putString("blog_category_id_key","NA");
					args.putString("blog_tag_key","NA");
					args.putString("profile_id_key","NA");
					args.putString("blog_title_key","POPULAR");
					mevoBlogAuthorFragment.setArguments(args);
					fragments.add(i, mevoBlogAuthorFragment);
				}

				if (tabLayout.getTabAt(i).getText().toString().equalsIgnoreCase("tags")) {
					System.out.println("4444444444444444444");
					fragments.add(i, new Tags_Fragment());


				}
				// The size still equals i only when no title matched, so the page is picked by
				// tabType. For example, with shown tabs ARTICLES and one profile tab titled "Jo",
				// position 1 matches by title, while position 2 lands here and gets an author
				// fragment for tabsesToShow.get(1).
				if (fragments.size() == i) {
					Tabs tab = tabsesToShow.get(i-1);
					Bundle args = new Bundle();
					if (tab.tabType.equalsIgnoreCase("profile")) {
						MevoBlogAuthorFragment mevoBlogAuthorFragment = new MevoBlogAuthorFragment();
						args.putString("tab",tab.tabId);
						mevoBlogAuthorFragment.setArguments(args);
						fragments.add(i, mevoBlogAuthorFragment);
					} else {
						MevoCategory_Fragment mevoCategory_fragment = new MevoCategory_Fragment();
						args.putString("tabId",tab.tabId);
						mevoCategory_fragment.setArguments(args);
						fragments.add(i, mevoCategory_fragment);
					}
				}
			}
		}catch (Exception e){
			e.printStackTrace();
			System.out.println("MevoBlogMainActivity.initPaging "+e);
		}

		System.out.println("MevoBlogMainActivity.initPaging check value "+fragments);
		System.out.println("MevoBlogMainActivity.initPaging check value size "+fragments.size());
		// Keeping every page in memory means no page's fragment is torn down and rebuilt while
		// swiping between tabs.
		content_image.setOffscreenPageLimit(fragments.size());
		ItemDetails_ViewPagerAdapter adapter = new ItemDetails_ViewPagerAdapter(getSupportFragmentManager(), fragments,mPageTitle);
		content_image.setAdapter(adapter);
		// setupWithViewPager replaces the hand-added tabs with ones built from the adapter's page
		// titles, so page and tab order must agree.
		tabLayout.setupWithViewPager(content_image);

	}

	private void setViewPagerStatus(int currentPage) {

	}


	private void addFragment(Fragment fragment,boolean isAddToBackStack){
		// A null name with POP_BACK_STACK_INCLUSIVE pops every back stack entry, so the new
		// fragment never sits above older ones.
		getSupportFragmentManager().popBackStack(null,FragmentManager.POP_BACK_STACK_INCLUSIVE);
		FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
		if(isAddToBackStack){
			// The class name serves as the back stack entry name.
			fragmentTransaction.addToBackStack(fragment.getClass().getName());
		}

		// The replace swaps out whatever is in content_main. The commit is not immediate, so the
		// fragment is attached on a later main-thread pass.
		fragmentTransaction.replace(R.id.content_main, fragment).setTransitionStyle(
		FragmentTransaction.TRANSIT_FRAGMENT_FADE);
		fragmentTransaction.commit();

	}
}
