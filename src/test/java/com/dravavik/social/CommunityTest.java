package com.dravavik.social;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The community tab of the dashboard against the server stand-in. */
public class CommunityTest extends SignedIn {
    /** Id of the newest post of a user, as the server gave it. */
    static String postOf(String email) throws Exception {
        // Takes the first "id":"digits" in the getNewsfeedById reply. find()'s result is not
        // checked, so a reply without an id makes group(1) throw IllegalStateException.
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("\"id\":\"(\\d+)\"")
                .matcher(call("getNewsfeedById", "{\"email\":\"" + email + "\"}"));
        m.find();
        return m.group(1);
    }

    /**
     * tabLayout3 shows the community feed; getInstance returns the feed fragment it displays.
     */
    private ForumDetailRecycler openCommunity() throws Exception {
        openTab(R.id.tabLayout3);
        return ForumDetailRecycler.getInstance();
    }

    private static View row(ForumDetailRecycler feed, int i) {
        RecyclerView list = feed.getView().findViewById(R.id.lv_forumList);
        // measure(0, 0) uses UNSPECIFIED in both directions, and the 4000-pixel-tall layout gives
        // several rows views. getChildAt(i) is null when fewer than i + 1 rows exist.
        list.measure(0, 0);
        list.layout(0, 0, 480, 4000);
        return list.getChildAt(i);
    }

    /** Reads, likes, posts with a photo from the gallery (a too short text is refused), and deletes one's own post. */
    @Test
    public void feedLikePostWithPhotoAndDelete() throws Exception {
        call("addUserNewsfeed", "{\"email\":\"bob@fit.example\",\"desc\":\"Morning run by the lake\"}");
        ForumDetailRecycler feed = openCommunity();
        View row = row(feed, 0);
        assertEquals("Morning run by the lake", ((TextView) row.findViewById(R.id.tv_comment_mesz)).getText().toString());
        row.findViewById(R.id.ln_postLike).performClick();
        settle();
        // The like goes to the server, so the post's likes must now include ann.
        assertTrue(call("getFeedLikes", "{\"id\":\"" + postOf("bob@fit.example") + "\"}").contains("ann@fit.example"));

        feed.getView().findViewById(R.id.new_commentlayout).performClick();
        // This request intent is kept so the editor's result can be returned to home against it.
        Intent toPost = next();
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE);
        PostForum post = Robolectric.buildActivity(PostForum.class, toPost).setup().get();
        ((TextView) post.findViewById(R.id.et_chal_comment)).setText("Too short");
        post.findViewById(R.id.iv_premium).performClick();
        // "Too short" is refused with the minLimit toast, and the screen stays open.
        assertEquals(post.getString(R.string.minLimit), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertTrue(!post.isFinishing());
        ((TextView) post.findViewById(R.id.et_chal_comment)).setText("Ten thousand steps before breakfast today");
        post.findViewById(R.id.gallery_linear).performClick();
        // A 40×30 PNG written to the cache directory serves as the chosen gallery photo.
        java.io.File photo = new java.io.File(context.getCacheDir(), "photo.png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(photo)) {
            android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        android.net.Uri uri = android.net.Uri.fromFile(photo);
        // The first result (-1, RESULT_OK) answers the gallery pick with the file URI as data. The
        // second answers the crop step with the same URI in CROP_IMAGE_EXTRA_RESULT_URI.
        Shadows.shadowOf(post).receiveResult(Shadows.shadowOf(post).getNextStartedActivity(), -1, new Intent().setData(uri));
        Shadows.shadowOf(post).receiveResult(Shadows.shadowOf(post).getNextStartedActivity(), -1,
                new Intent().putExtra("CROP_IMAGE_EXTRA_RESULT_URI", uri));
        settle();
        post.findViewById(R.id.iv_premium).performClick();
        settle();
        assertTrue(post.isFinishing());
        // Returning the editor's result to home adds the new post to the top of the feed.
        Shadows.shadowOf(home).receiveResult(toPost, -1, Shadows.shadowOf(post).getResultIntent());
        settle();
        row = row(feed, 0);
        assertEquals("Ten thousand steps before breakfast today", ((TextView) row.findViewById(R.id.tv_comment_mesz)).getText().toString());
        String mine = call("getNewsfeedById", "{\"email\":\"ann@fit.example\"}");
        // An image field other than "NA" shows the photo was uploaded with the post.
        assertTrue(mine.contains("Ten thousand steps") && !mine.contains("\"image\":\"NA\""));

        row.findViewById(R.id.iv_postMenu).performClick();
        Intent menu = next();
        assertEquals(HealthyTipsPrompt.class.getName(), menu.getComponent().getClassName());
        // Result code 0 with position 0 picks the menu entry that deletes the post.
        Shadows.shadowOf(home).receiveResult(menu, 0, new Intent().putExtra("position", 0));
        settle();
        assertEquals("{\"response\":[]}", call("getNewsfeedById", "{\"email\":\"ann@fit.example\"}"));
        // Only bob's post is left in the feed.
        assertEquals(1, ((RecyclerView) feed.getView().findViewById(R.id.lv_forumList)).getAdapter().getItemCount());
    }

    /** A post just written shows at the top of the feed (as the editor returns it, without a like status) and can be liked. */
    @Test
    public void likeOwnNewPost() throws Exception {
        ForumDetailRecycler feed = openCommunity();
        feed.getView().findViewById(R.id.new_commentlayout).performClick();
        // The editor is not built. The post is written through the API instead, and its JSON reply
        // is returned as the "Object" extra, the form the editor returns.
        String written = new org.json.JSONObject(call("addUserNewsfeed", "{\"email\":\"ann@fit.example\",\"desc\":\"Ten thousand steps before breakfast today\"}")).getString("response");
        Shadows.shadowOf(home).receiveResult(next(), -1, new Intent().putExtra("Object", written));
        settle();
        row(feed, 0).findViewById(R.id.ln_postLike).performClick();
        settle();
        assertTrue(call("getFeedLikes", "{\"id\":\"" + postOf("ann@fit.example") + "\"}").contains("ann@fit.example"));
    }

    /** Opens a poster's profile from the feed, follows them, and comments on their post. */
    @Test
    public void profileFollowAndComment() throws Exception {
        call("addUserNewsfeed", "{\"email\":\"bob@fit.example\",\"desc\":\"Hill repeats this evening\"}");
        ForumDetailRecycler feed = openCommunity();
        // Tapping the poster's name opens ProfileActivity.
        row(feed, 0).findViewById(R.id.tv_commenter_name).performClick();
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class, next()).setup().get();
        settle();
        // The profile page is the ForumDetail fragment inside ln_container.
        ForumDetail page = (ForumDetail) profile.getSupportFragmentManager().findFragmentById(R.id.ln_container);
        View card = page.profileLayout;
        assertEquals("Follow", ((TextView) card.findViewById(R.id.tv_follow)).getText().toString());
        // Tapping the profile card follows bob, which the server and the label then confirm.
        card.performClick();
        settle();
        assertTrue(call("getMyFollowingList", "{\"email\":\"ann@fit.example\"}").contains("bob@fit.example"));
        assertEquals("Following", ((TextView) card.findViewById(R.id.tv_follow)).getText().toString());
        // Position 1 of the profile list holds bob's post.
        assertEquals("Hill repeats this evening", ((CommunityForumEntityNew) page.forumList.getItemAtPosition(1)).getShortdesc());

        row(feed, 0).findViewById(R.id.ln_postComment).performClick();
        Intent toComments = next();
        CommentOnForum comments = Robolectric.buildActivity(CommentOnForum.class, toComments).setup().get();
        // The comment screen uses the framework ids edit, button1 and list for its input, send
        // button and list.
        android.widget.EditText input = comments.findViewById(android.R.id.edit);
        input.setText("Good luck on the hills");
        comments.findViewById(android.R.id.button1).performClick();
        settle();
        assertTrue(call("getFeedComments", "{\"feedId\":\"" + postOf("bob@fit.example") + "\"}").contains("Good luck on the hills"));
        comments.finish();
        // Returning the comment screen's result updates the row's comment count; "1  Comment" has
        // two spaces.
        Shadows.shadowOf(home).receiveResult(toComments, -1, Shadows.shadowOf(comments).getResultIntent());
        settle();
        assertEquals("1  Comment", ((TextView) row(feed, 0).findViewById(R.id.tv_comment_comment1)).getText().toString());
        row(feed, 0).findViewById(R.id.tv_comment_comment1).performClick();
        comments = Robolectric.buildActivity(CommentOnForum.class, next()).setup().get();
        settle();
        android.widget.ListView list = comments.findViewById(android.R.id.list);
        // Tapping the first comment opens a reply screen, which is also a CommentOnForum.
        list.performItemClick(null, 0, 0);
        CommentOnForum replies = Robolectric.buildActivity(CommentOnForum.class, Shadows.shadowOf(comments).getNextStartedActivity()).setup().get();
        ((TextView) replies.findViewById(android.R.id.edit)).setText("Thanks!");
        replies.findViewById(android.R.id.button1).performClick();
        settle();
        android.widget.ListView replyList = replies.findViewById(android.R.id.list);
        assertTrue(replyList.getAdapter() instanceof ReplyOnCommentAdapter);
        assertEquals(1, replyList.getAdapter().getCount());
        // A long click on the reply opens CommunityCommentEdit for it.
        replyList.getOnItemLongClickListener().onItemLongClick(replyList, null, 0, 0);
        Intent toEdit = Shadows.shadowOf(replies).getNextStartedActivity();
        CommunityCommentEdit edit = Robolectric.buildActivity(CommunityCommentEdit.class, toEdit).setup().get();
        ((TextView) edit.findViewById(R.id.et_comment)).setText("Thanks, Bob!");
        edit.findViewById(R.id.txtDone).performClick();
        settle();
        Shadows.shadowOf(replies).receiveResult(toEdit, -1, Shadows.shadowOf(edit).getResultIntent());
        settle();
        // The reply list is not laid out, so the row view is built straight from its adapter.
        View reply = replyList.getAdapter().getView(0, null, replyList);
        assertEquals("Thanks, Bob!", ((TextView) reply.findViewById(R.id.tv_comment_mesz)).getText().toString());
    }
}
