/*
 * Builds a four-field form in code and posts it as JSON to the blog platform when Post is tapped.
 * send() checks only that a title was entered, copies the trimmed fields into an AddBlogRequest,
 * adds the signed-in user's email to the serialized body, and sends it with MegoHttp. The server's
 * "msg" is shown as a toast either way, and the screen closes only when "status" is true.
 */
package com.fenririx.app.blogupload;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.dravavik.userlogin.UserDetailEntity;
import com.fenririx.app.bean.outgoing.AddBlogRequest;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.syrofen.megoauth.MegoAuthorizer;
import com.syrofen.megoauth.MegoHttp;

import org.json.JSONObject;

/** Write a new blog post (title, subtitle, text, category) and send it to the blog platform (addBlog). */
public class BlogUploadActivity extends AppCompatActivity {

    static final String URL = "https://api.example/me_blogs/MeBlogs/blogs";

    private EditText title;
    private EditText subtitle;
    private EditText category;
    private EditText text;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        title = field(root, "Title");
        subtitle = field(root, "Subtitle");
        category = field(root, "Category");
        text = field(root, "Write your post");
        // A minimum of five lines makes the post body look like a text area rather than a one-line
        // field.
        text.setMinLines(5);
        Button post = new Button(this);
        post.setText("Post");
        post.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });
        root.addView(post);
        setContentView(root);
    }

    private EditText field(LinearLayout root, String hint) {
        EditText e = new EditText(this);
        e.setHint(hint);
        root.addView(e);
        return e;
    }

    private void send() {
        // Only the title is required, and a title of spaces alone counts as empty because of trim.
        if (title.getText().toString().trim().length() == 0) {
            title.setError("Enter a title");
            return;
        }
        AddBlogRequest request = new AddBlogRequest(this, true, new MegoAuthorizer(this).getDummyToken(this));
        request.title = title.getText().toString().trim();
        request.subtitle = subtitle.getText().toString().trim();
        request.description = text.getText().toString().trim();
        // An empty category is sent as "NA", the same none value the blog list arguments use.
        request.categoryId = category.getText().toString().trim().length() == 0 ? "NA" : category.getText().toString().trim();
        request.tags = request.categoryId;
        // The request is turned into a tree so a field can be added before sending. The email
        // comes from the stored user details.
        JsonObject body = new Gson().toJsonTree(request).getAsJsonObject();
        body.addProperty("email", UserDetailEntity.getInstance(this).getEmail());
        MegoHttp.post(URL, body.toString(), new MegoHttp.Callback() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject o = new JSONObject(response);
                    Toast.makeText(BlogUploadActivity.this, o.optString("msg"), Toast.LENGTH_SHORT).show();
                    if (o.optBoolean("status")) {
                        finish();
                    }
                } catch (Exception ignore) {
                    Toast.makeText(BlogUploadActivity.this, "Could not read the server reply. Please try again.", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(String error) {
                // Every transport failure is reported as being offline, whatever the error text
                // says.
                Toast.makeText(BlogUploadActivity.this, "Opps! you are Offline", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
