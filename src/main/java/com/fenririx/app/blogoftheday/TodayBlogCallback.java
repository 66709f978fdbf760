package com.fenririx.app.blogoftheday;

import com.fenririx.app.bean.incoming.Blogs;

/** Result of BlogOfTheDay.fetchHomeConfig: the blog of the day, or an error. */
public interface TodayBlogCallback {
    void SucessData(Blogs blogs);

    Void ErrorData();
}
