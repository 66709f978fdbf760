/*
 * Public-field record for one blog post, holding its category, text fields, and lists of its
 * images and custom fields, both starting empty.
 */
package com.fenririx.app.bloguploaddb;

import java.util.ArrayList;

public class _Blog {

    public String blogCategoryName;
    public String blogid;
    public String blogTittle;
    public String blogSubTitle;
    public String blogDes;
    public String blogTag;
    public ArrayList<_BlogImage> blogImages = new ArrayList<>();
    public ArrayList<_BlogCustomField> blogCustomFields = new ArrayList<>();
    public String blogCategoryId;


}
