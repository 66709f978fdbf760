/*
 * Opens the blog screens, whose content comes from the blog service of the local test server, in
 * four ways and checks what each shows: the dashboard's blog card, the first item of the Me tab's
 * menu, two deep links, and the deep-link home after recreation. It builds on SignedIn's openTab,
 * next, settle and home. Three recursive view searches (firstText, homeSections and card) read
 * results out of the screens. tap sends a click to the nearest clickable ancestor and returns the
 * screen it started.
 */
package com.example.mevoblogs;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dravavik.bledemo.dravavik.WristMainItemListFragmentLatest;
import com.dravavik.social.SignedIn;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Blogs from the blog service on the server stand-in: the dashboard's blog card, the blog home from the Me tab, deep links. */
public class BlogsTest extends SignedIn {

    /**
     * Looks only at direct children, not deeper, and returns null when none of them is a TextView.
     */
    private static String firstText(ViewGroup g) {
        for (int i = 0; i < g.getChildCount(); i++) {
            if (g.getChildAt(i) instanceof TextView) return ((TextView) g.getChildAt(i)).getText().toString();
        }
        return null;
    }

    /** Items on the home page's list of sections (the tag chips' layout carries an unused list of the same id). */
    private static int homeSections(android.view.View v) {
        // A list counts only when it has this id and an adapter, so the copy in the tag chips,
        // which has no adapter, counts as 0.
        if (v instanceof RecyclerView && v.getId() == R.id.homePageContainer && ((RecyclerView) v).getAdapter() != null) {
            return ((RecyclerView) v).getAdapter().getItemCount();
        }
        int n = 0;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            // Children are combined with max, not a sum, so a second list with the same id is not
            // added to the first.
            n = Math.max(n, homeSections(((ViewGroup) v).getChildAt(i)));
        }
        return n;
    }

    /** The first blog card (a rootLl holding an author) under v. */
    private static android.view.View card(android.view.View v) {
        // Searches depth first and returns the first match in child order, or null if there is
        // none.
        if (v.getId() == R.id.rootLl && v.findViewById(R.id.author) != null) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            android.view.View c = card(((ViewGroup) v).getChildAt(i));
            if (c != null) return c;
        }
        return null;
    }

    @Test
    public void dashboardBlogCardOpensTheBlog() throws Exception {
        openTab(R.id.llStats);
        android.view.View page = WristMainItemListFragmentLatest.getInstance().getView();
        // The card's title is read first and then compared with the blog that opens.
        String title = ((TextView) page.findViewById(R.id.txt_blog)).getText().toString();
        page.findViewById(R.id.ll_blog).performClick();
        MevoBlogDescriptionActivity blog = Robolectric.buildActivity(MevoBlogDescriptionActivity.class, next()).setup().get();
        assertEquals(title, firstText((ViewGroup) ((ViewGroup) blog.findViewById(android.R.id.content)).getChildAt(0)));
        // Guards against both sides being empty, which would let the equality above pass.
        assertTrue(title.length() > 0);
    }

    @Test
    public void blogHomeShowsTabsHomeConfigAndTags() throws Exception {
        openTab(R.id.tabLayout5); // the Me tab; its menu's first item is the blog
        RecyclerView menu = com.dravavik.more.NewDashboardMe.getInstance().getView().findViewById(R.id.menu);
        android.view.View row = menu.getChildAt(0);
        // The centre of the first menu row, in the list's own coordinates.
        float x = row.getX() + row.getWidth() / 2f, y = row.getY() + row.getHeight() / 2f;
        // A down and then an up 50 ms later are sent to the list itself, so the tap goes through
        // the list's touch handling rather than through a click on the row.
        menu.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        menu.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        Intent open = next();
        assertEquals(MevoBlogMainActivity.class.getName(), open.getComponent().getClassName());
        MevoBlogMainActivity main = Robolectric.buildActivity(MevoBlogMainActivity.class, open).setup().get();
        settle();
        TabLayout tabs = main.findViewById(R.id.tab_layout);
        // Six tabs are expected, with Author at index 1 and Articles at index 2.
        assertEquals(6, tabs.getTabCount());
        assertEquals("Author", tabs.getTabAt(1).getText().toString());
        assertEquals("Articles", tabs.getTabAt(2).getText().toString());
        // The home tab is expected to hold one section.
        assertEquals(1, homeSections(main.findViewById(android.R.id.content)));

        // the first card shows its author and text; a tap on it opens the blog
        android.view.View card = card(main.findViewById(android.R.id.content));
        assertEquals("Editorial team", ((TextView) card.findViewById(R.id.author)).getText().toString());
        assertEquals("A brisk walk of 10,000 steps a day keeps the heart strong.", ((TextView) card.findViewById(R.id.description)).getText().toString());
        card.performClick();
        Intent blog = Shadows.shadowOf(main).getNextStartedActivity();
        // The opened blog travels as a serialized Blogs object under blog_list_key.
        assertEquals("Walking 10,000 steps", ((com.fenririx.app.bean.incoming.Blogs) blog.getSerializableExtra("blog_list_key")).blogTitle);

        // the author tab names the author in full; a tap on the name opens the author
        tabs.getTabAt(1).select();
        settle();
        assertEquals("Editorial team", ((TextView) main.findViewById(R.id.name)).getText().toString());
        assertEquals(MevoAuthorDescription.class.getName(), tap(main, main.findViewById(R.id.name)).getComponent().getClassName());
        // a tap on a category of the articles tab lists that category's blogs
        tabs.getTabAt(2).select();
        settle();
        assertEquals("Fitness", tap(main, main.findViewById(R.id.category_name)).getStringExtra("blog_category_id_key"));
    }

    /** Taps v as a finger does (the nearest clickable view takes it) and returns the screen started. */
    private static Intent tap(android.app.Activity a, android.view.View v) {
        while (!v.isClickable() && v.getParent() instanceof android.view.View) v = (android.view.View) v.getParent();
        v.performClick();
        Intent next = Shadows.shadowOf(a).getNextStartedActivity();
        // A null intent fails here rather than as a NullPointerException in the caller.
        assertTrue("the tap opens a screen", next != null);
        return next;
    }

    @Test
    public void deepLinksOpenBlogAndHome() throws Exception {
        openTab(R.id.llStats);
        // A Blogdetail link with an id is expected to open the description screen, and a bare home
        // link to open DeepLinkHome.
        new Deeplink("blog:Blogdetail:501", home).callDeeplink();
        Intent toBlog = next();
        assertEquals(MevoBlogDescriptionActivity.class.getName(), toBlog.getComponent().getClassName());
        MevoBlogDescriptionActivity blog = Robolectric.buildActivity(MevoBlogDescriptionActivity.class, toBlog).setup().get();
        settle();
        assertTrue(firstText((ViewGroup) ((ViewGroup) blog.findViewById(android.R.id.content)).getChildAt(0)).length() > 0);

        new Deeplink("blog:home", home).callDeeplink();
        DeepLinkHome deepHome = Robolectric.buildActivity(DeepLinkHome.class, next()).setup().get();
        settle();
        assertEquals(1, homeSections(deepHome.findViewById(android.R.id.content)));
    }

    @Test
    public void deepLinkHomeShowsOneHomePageAfterARotation() throws Exception {
        ActivityController<DeepLinkHome> deepHome = Robolectric.buildActivity(DeepLinkHome.class).setup();
        settle();
        // recreate runs the teardown and rebuild of a rotation; the linear container must still
        // hold one page, not one per creation.
        deepHome.recreate();
        settle();
        assertEquals(1, ((ViewGroup) deepHome.get().findViewById(R.id.linear)).getChildCount());
    }
}
