/*
 * Public-field record linking one image path to its post's blogId.
 */
package com.fenririx.app.bloguploaddb;

public class _BlogImage {

    public String blogId;
    public String blogImagePath;

}
