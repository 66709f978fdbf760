package com.fenririx.app.bloguploaddb;

/** Stored form of _Blog in the blog upload store. */
public class Blog extends _Blog {
}
