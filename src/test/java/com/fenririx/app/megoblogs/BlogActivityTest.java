/*
 * Drives the blog screen in Robolectric on top of a signed-in base class. One test walks the tabs,
 * opens an author group and a category, and checks that tapping a blog starts an activity carrying
 * that blog. It also checks that each back press steps out one level without finishing the screen.
 * A second test calls the description fetch directly with callbacks and checks the parsed fields
 * for a known id and the false status for an unknown one. The inherited settle() follows each step
 * that loads or changes the screen.
 */
package com.fenririx.app.megoblogs;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dravavik.social.SignedIn;
import com.fenririx.app.bean.incoming.Blogs;
import com.fenririx.app.bean.incoming.GetBlogsDescpResponse;
import com.fenririx.app.blogutil.DataFetcher;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

/** The Houzz blog home (BlogActivity; nothing in the app starts it): tabs, author groups, categories, blogs. */
public class BlogActivityTest extends SignedIn {

    /** The shown view of that class, or the shown TextView with that text. */
    private static View find(View v, Class<?> type, String text) {
        // A hidden view cuts off its whole subtree, so a visible child inside a GONE or INVISIBLE
        // parent is never returned.
        if (v.getVisibility() != View.VISIBLE) return null;
        // With null text only the class is checked. With text, the cast assumes type is TextView
        // or a subclass, and the match must be exact, so "Authors (1)" does not match "Authors
        // (2)".
        if (type.isInstance(v) && (text == null || text.equals(((TextView) v).getText().toString()))) return v;
        // Search is depth-first in child order and the first hit wins. A view that is not a group
        // skips the loop.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), type, text);
            if (f != null) return f;
        }
        return null;
    }

    @Test
    public void tabsListAuthorsAndACategorysBlogsThatOpen() throws Exception {
        // setup() takes the activity through create, start, resume and visible, so views exist
        // before any lookup.
        BlogActivity blog = Robolectric.buildActivity(BlogActivity.class).setup().get();
        settle();
        View root = blog.findViewById(R.id.blogContainer);
        TabLayout tabs = (TabLayout) find(root, TabLayout.class, null);
        assertEquals("Author", tabs.getTabAt(0).getText().toString());
        // The single-row list asserted next matches the "(1)" in this label.
        find(root, TextView.class, "Authors (1)").performClick();
        settle();
        assertEquals(1, ((RecyclerView) find(root, RecyclerView.class, null)).getAdapter().getItemCount());
        // Back leaves the author list; finding the group label again proves the previous level is
        // shown.
        blog.onBackPressed();
        settle();
        assertNotNull(find(root, TextView.class, "Authors (1)"));

        tabs.getTabAt(1).select();
        settle();
        find(root, TextView.class, "Fitness (1)").performClick();
        settle();
        RecyclerView blogs = blog.findViewById(R.id.blogRecycler);
        assertEquals(1, blogs.getAdapter().getItemCount());
        // Robolectric records the started activity instead of launching it, so the intent can be
        // read back below.
        blogs.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent open = Shadows.shadowOf(blog).getNextStartedActivity();
        // The blog travels as a Serializable extra under "blog_list_key".
        assertEquals("Walking 10,000 steps", ((Blogs) open.getSerializableExtra("blog_list_key")).blogTitle);
        blog.onBackPressed();
        settle();
        // Another category label being visible shows the category list came back. isFinishing()
        // being false shows back did not close the screen.
        assertNotNull(find(root, TextView.class, "Food (1)"));
        assertFalse(blog.isFinishing());
    }

    @Test
    public void blogDetailsComeByIdAndAnUnknownIdFails() throws Exception {
        BlogActivity blog = Robolectric.buildActivity(BlogActivity.class).setup().get();
        // An anonymous class can only capture effectively final locals, so results go into array
        // slots: 0 for the response, 1 for the status.
        final Object[] got = new Object[2];
        blog.fetchBlogDescription(new DataFetcher() {
            public void dataFetched(boolean status, Object object) { got[0] = object; }
        }, "501");
        settle();
        assertEquals("Walking 10,000 steps", ((GetBlogsDescpResponse) got[0]).title);
        assertEquals("Fitness", ((GetBlogsDescpResponse) got[0]).tags);
        blog.fetchBlogDescription(new DataFetcher() {
            public void dataFetched(boolean status, Object object) { got[1] = status; }
        }, "999");
        settle();
        // The Boolean stored in slot 1 is compared with false boxed to Boolean.
        assertEquals(false, got[1]);
    }
}
