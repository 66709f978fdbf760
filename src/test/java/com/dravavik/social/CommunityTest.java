package com.dravavik.social;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dravavik.bledemo.dravavik.AppSharedData;
import com.dravavik.bledemo.dravavik.MainWristActivity;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;
import com.google.gson.Gson;
import com.syrofen.activities.ProfileDetailsResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import appserver.AppServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 48: the community tab of the dashboard against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CommunityTest {
    static AppServer server;
    Context context;

    @Before
    public void signedIn() {
        context = RuntimeEnvironment.getApplication();
        server = AppServer.start(0);
        System.setProperty("app.server", "http://127.0.0.1:" + server.port());
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + context.getPackageName()
                + "/" + R.raw.alarmsound), new ShadowMediaPlayer.MediaInfo(1000, 0));
        ProfileDetailsResponse profile = new ProfileDetailsResponse();
        profile.email = "ann@fit.example";
        profile.setFirstname("Ann");
        new AppSharedData(context).setMeUserDetail(new Gson().toJson(profile), "test");
        new AppSharedData(context).setLoggedIn(true);
        new com.dravavik.userlogin.MevoMegoUserSync(context); // as sign-in does: marks the user synced
    }

    @After
    public void stop() {
        System.clearProperty("app.server");
        server.stop();
    }

    static String call(String action, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + server.port() + "/api/v3.0/" + action).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = c.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    /** Id of the newest post of a user, as the server gave it. */
    static String postOf(String email) throws Exception {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("\"id\":\"(\\d+)\"")
                .matcher(call("getNewsfeedById", "{\"email\":\"" + email + "\"}"));
        m.find();
        return m.group(1);
    }

    static void settle() throws Exception {
        for (int i = 0; i < 20; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            Thread.sleep(50);
        }
    }

    private MainWristActivity home;

    private ForumDetailRecycler openCommunity() throws Exception {
        home = Robolectric.buildActivity(MainWristActivity.class).setup().get();
        settle();
        home.findViewById(R.id.tabLayout3).performClick();
        settle();
        return ForumDetailRecycler.getInstance();
    }

    private static View row(ForumDetailRecycler feed, int i) {
        RecyclerView list = feed.getView().findViewById(R.id.lv_forumList);
        list.measure(0, 0);
        list.layout(0, 0, 480, 4000);
        return list.getChildAt(i);
    }

    private Intent next() {
        return Shadows.shadowOf(home).getNextStartedActivity();
    }

    /** Reads, likes, posts with a photo from the gallery, and deletes one's own post. */
    @Test
    public void feedLikePostWithPhotoAndDelete() throws Exception {
        call("addUserNewsfeed", "{\"email\":\"bob@fit.example\",\"desc\":\"Morning run by the lake\"}");
        ForumDetailRecycler feed = openCommunity();
        View row = row(feed, 0);
        assertEquals("Morning run by the lake", ((TextView) row.findViewById(R.id.tv_comment_mesz)).getText().toString());
        row.findViewById(R.id.ln_postLike).performClick();
        settle();
        assertTrue(call("getFeedLikes", "{\"id\":\"" + postOf("bob@fit.example") + "\"}").contains("ann@fit.example"));

        feed.getView().findViewById(R.id.new_commentlayout).performClick();
        Intent toPost = next();
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE);
        PostForum post = Robolectric.buildActivity(PostForum.class, toPost).setup().get();
        ((TextView) post.findViewById(R.id.et_chal_comment)).setText("Ten thousand steps before breakfast today");
        post.findViewById(R.id.gallery_linear).performClick();
        java.io.File photo = new java.io.File(context.getCacheDir(), "photo.png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(photo)) {
            android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        android.net.Uri uri = android.net.Uri.fromFile(photo);
        Shadows.shadowOf(post).receiveResult(Shadows.shadowOf(post).getNextStartedActivity(), -1, new Intent().setData(uri));
        Shadows.shadowOf(post).receiveResult(Shadows.shadowOf(post).getNextStartedActivity(), -1,
                new Intent().putExtra("CROP_IMAGE_EXTRA_RESULT_URI", uri));
        settle();
        post.findViewById(R.id.iv_premium).performClick();
        settle();
        assertTrue(post.isFinishing());
        Shadows.shadowOf(home).receiveResult(toPost, -1, Shadows.shadowOf(post).getResultIntent());
        settle();
        row = row(feed, 0);
        assertEquals("Ten thousand steps before breakfast today", ((TextView) row.findViewById(R.id.tv_comment_mesz)).getText().toString());
        String mine = call("getNewsfeedById", "{\"email\":\"ann@fit.example\"}");
        assertTrue(mine.contains("Ten thousand steps") && !mine.contains("\"image\":\"NA\""));

        row.findViewById(R.id.iv_postMenu).performClick();
        Intent menu = next();
        assertEquals(HealthyTipsPrompt.class.getName(), menu.getComponent().getClassName());
        Shadows.shadowOf(home).receiveResult(menu, 0, new Intent().putExtra("position", 0));
        settle();
        assertEquals("{\"response\":[]}", call("getNewsfeedById", "{\"email\":\"ann@fit.example\"}"));
        assertEquals(1, ((RecyclerView) feed.getView().findViewById(R.id.lv_forumList)).getAdapter().getItemCount());
    }

    /** Opens a poster's profile from the feed, follows them, and comments on their post. */
    @Test
    public void profileFollowAndComment() throws Exception {
        call("addUserNewsfeed", "{\"email\":\"bob@fit.example\",\"desc\":\"Hill repeats this evening\"}");
        ForumDetailRecycler feed = openCommunity();
        row(feed, 0).findViewById(R.id.tv_commenter_name).performClick();
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class, next()).setup().get();
        settle();
        View card = ((ForumDetail) profile.getSupportFragmentManager().findFragmentById(R.id.ln_container)).profileLayout;
        assertEquals("Follow", ((TextView) card.findViewById(R.id.tv_follow)).getText().toString());
        card.performClick();
        settle();
        assertTrue(call("getMyFollowingList", "{\"email\":\"ann@fit.example\"}").contains("bob@fit.example"));
        assertEquals("Following", ((TextView) card.findViewById(R.id.tv_follow)).getText().toString());

        row(feed, 0).findViewById(R.id.ln_postComment).performClick();
        Intent toComments = next();
        CommentOnForum comments = Robolectric.buildActivity(CommentOnForum.class, toComments).setup().get();
        android.widget.EditText input = comments.findViewById(android.R.id.edit);
        input.setText("Good luck on the hills");
        comments.findViewById(android.R.id.button1).performClick();
        settle();
        assertTrue(call("getFeedComments", "{\"feedId\":\"" + postOf("bob@fit.example") + "\"}").contains("Good luck on the hills"));
        comments.finish();
        Shadows.shadowOf(home).receiveResult(toComments, -1, Shadows.shadowOf(comments).getResultIntent());
        settle();
        assertEquals("1  Comment", ((TextView) row(feed, 0).findViewById(R.id.tv_comment_comment1)).getText().toString());
        row(feed, 0).findViewById(R.id.tv_comment_comment1).performClick();
        comments = Robolectric.buildActivity(CommentOnForum.class, next()).setup().get();
        settle();
        android.widget.ListView list = comments.findViewById(android.R.id.list);
        list.performItemClick(null, 0, 0);
        CommentOnForum replies = Robolectric.buildActivity(CommentOnForum.class, Shadows.shadowOf(comments).getNextStartedActivity()).setup().get();
        ((TextView) replies.findViewById(android.R.id.edit)).setText("Thanks!");
        replies.findViewById(android.R.id.button1).performClick();
        settle();
        android.widget.ListView replyList = replies.findViewById(android.R.id.list);
        assertTrue(replyList.getAdapter() instanceof ReplyOnCommentAdapter);
        assertEquals(1, replyList.getAdapter().getCount());
        replyList.getOnItemLongClickListener().onItemLongClick(replyList, null, 0, 0);
        Intent toEdit = Shadows.shadowOf(replies).getNextStartedActivity();
        CommunityCommentEdit edit = Robolectric.buildActivity(CommunityCommentEdit.class, toEdit).setup().get();
        ((TextView) edit.findViewById(R.id.et_comment)).setText("Thanks, Bob!");
        edit.findViewById(R.id.txtDone).performClick();
        settle();
        Shadows.shadowOf(replies).receiveResult(toEdit, -1, Shadows.shadowOf(edit).getResultIntent());
        settle();
        View reply = replyList.getAdapter().getView(0, null, replyList);
        assertEquals("Thanks, Bob!", ((TextView) reply.findViewById(R.id.tv_comment_mesz)).getText().toString());
    }
}
