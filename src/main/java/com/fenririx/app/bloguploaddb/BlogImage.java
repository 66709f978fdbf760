package com.fenririx.app.bloguploaddb;

/** Stored form of _BlogImage in the blog upload store. */
public class BlogImage extends _BlogImage {
}
