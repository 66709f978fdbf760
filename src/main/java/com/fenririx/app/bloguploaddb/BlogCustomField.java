package com.fenririx.app.bloguploaddb;

/** Stored form of _BlogCustomField in the blog upload store. */
public class BlogCustomField extends _BlogCustomField {
}
