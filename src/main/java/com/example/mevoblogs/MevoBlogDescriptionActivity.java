/*
 * Shows one blog post on a screen built in code: a title, a byline, a picture and a web view that
 * takes the remaining height. onCreate builds the views, then either shows the Blogs passed in the
 * intent or, given only a blog id, asks BlogServiceHandler for it and shows the first blog of the
 * reply. show fills every view from a single Blogs.
 */
package com.example.mevoblogs;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravavik.bledemo.utils.ServerConfig;
import com.fenririx.app.bean.incoming.BlogResponse;
import com.fenririx.app.bean.incoming.Blogs;
import com.fenririx.app.blogutil.BlogUtility;
import com.fenririx.app.blogutil.DataFetcher;
import com.fenririx.app.megoblogs.BlogServiceHandler;
import com.squareup.picasso.Picasso;

/**
 * One blog in full: the Blogs extra "blog_list_key", or the blog with the id in extra "blogId"
 * (deep links), fetched from the blog platform. Shows title, author and date, the picture and the
 * text (a page address is opened in the web view, HTML text is rendered).
 */
public class MevoBlogDescriptionActivity extends AppCompatActivity {

    private TextView title;
    private TextView byline;
    private ImageView image;
    private WebView body;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        title = new TextView(this);
        byline = new TextView(this);
        image = new ImageView(this);
        image.setAdjustViewBounds(true);
        body = new WebView(this);
        root.addView(title);
        root.addView(byline);
        root.addView(image, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        // Height 0 with weight 1 lets the web view take all the space left under the other views.
        root.addView(body, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);

        Object extra = getIntent().getSerializableExtra("blog_list_key");
        // A passed Blogs wins; the id is read only when "blog_list_key" holds no Blogs.
        if (extra instanceof Blogs) {
            show((Blogs) extra);
        } else {
            String blogId = getIntent().getStringExtra("blogId");
            // An id that fails isValid shows nothing at all, not even the not-found text.
            if (BlogUtility.isValid(blogId)) {
                BlogServiceHandler.getInstance(this).fetchBlogs(this, new DataFetcher() {
                    @Override
                    public void dataFetched(boolean status, Object object) {
                        // A failed fetch, a reply of another type or an empty list all end in
                        // "Blog not found"; only the first blog of the reply is shown.
                        if (status && object instanceof BlogResponse && ((BlogResponse) object).blogses != null
                                && !((BlogResponse) object).blogses.isEmpty()) {
                            show(((BlogResponse) object).blogses.get(0));
                        } else {
                            title.setText("Blog not found");
                        }
                    }
                }, "blog", "NA", "NA", "NA", false, "1", blogId);
            }
        }
    }

    private void show(Blogs blog) {
        title.setText(blog.blogTitle);
        String by = BlogUtility.isValid(blog.blogAuthor) ? blog.blogAuthor : "";
        // The byline is the author alone, the date alone, or both separated by two spaces when
        // both pass isValid.
        if (BlogUtility.isValid(blog.blogDate)) {
            by = by + (by.length() > 0 ? "  " : "") + BlogUtility.parseDateToddMMyyyy(blog.blogDate);
        }
        byline.setText(by);
        if (BlogUtility.isValid(blog.blogImage)) {
            Picasso.with(this).load(blog.blogImage).into(image);
        }
        // fullDescription wins over blogDescription. Text starting with "http" is loaded as a page
        // through ServerConfig.rewrite, any other text is rendered as HTML with no base URL, and
        // with neither the web view stays empty.
        String text = blog.fullDescription;
        if (BlogUtility.isValid(text) && text.startsWith("http")) {
            body.loadUrl(ServerConfig.rewrite(text));
        } else if (BlogUtility.isValid(text)) {
            body.loadDataWithBaseURL(null, text, "text/html", "UTF-8", null);
        } else if (BlogUtility.isValid(blog.blogDescription)) {
            body.loadDataWithBaseURL(null, blog.blogDescription, "text/html", "UTF-8", null);
        }
    }
}
