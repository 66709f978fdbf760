package com.fenririx.app.blogsocket;

/** Answers of the blog platform, matched to their request by the code the controller was built with. */
public interface BlogIResponse {
    void onResponseObtained(Object response, int requestCode, boolean flag);

    void onErrorObtained(String message, int requestCode);
}
