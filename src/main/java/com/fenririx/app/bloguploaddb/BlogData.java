/*
 * Mutable bean that gathers one blog post's text fields, its image list and custom-field list,
 * single custom-field values, one Blog and a list of Blog objects, so all of it can be passed
 * around as one object. Every member is a plain getter and setter pair with no checks. Setters
 * accept null, and the lists are stored and returned by reference rather than copied.
 */
package com.fenririx.app.bloguploaddb;

import java.util.ArrayList;

public class BlogData {

    private String blogId;
    private String blogTitle;
    private String blogSubTitle;
    private String blogDescription;
    private String blogTags;
    private String blogImagePath;
    /**
     * Both lists start empty, so their getters return a non-null list until a setter replaces it;
     * items added through a returned list change this object's own state.
     */
    private ArrayList<BlogImage> blogImgList = new ArrayList<>();
    private ArrayList<BlogCustomField> blogCustomFieldArrayList = new ArrayList();

    /**
     * These single custom-field values are kept alongside the list, and nothing here keeps them in
     * step with the entries in blogCustomFieldArrayList.
     */
    private String customfieldpostion;
    private String customfieldtittle;
    private String customfielimagepath;
    private String customfieldtype ;

    /**
     * Unlike the two lists above, blogList and blog start null and stay null until their setters
     * are called.
     */
    private ArrayList<Blog> blogList;

    private Blog blog;


    public ArrayList<Blog> getBlogList() {
        return blogList;
    }

    public void setBlogList(ArrayList<Blog> blogList) {
        this.blogList = blogList;
    }

    public Blog getBlog() {
        return blog;
    }

    public void setBlog(Blog blog) {
        this.blog = blog;
    }

    public ArrayList<BlogImage> getBlogImgList() {
        return blogImgList;
    }

    /**
     * Stores the caller's list itself, so later changes made by the caller show through
     * getBlogImgList.
     */
    public void setBlogImgList(ArrayList<BlogImage> blogImgList) {
        this.blogImgList = blogImgList;
    }

    public ArrayList<BlogCustomField> getBlogCustomFieldArrayList() {
        return blogCustomFieldArrayList;
    }

    public void setBlogCustomFieldArrayList(ArrayList<BlogCustomField> blogCustomFieldArrayList) {
        this.blogCustomFieldArrayList = blogCustomFieldArrayList;
    }

    public String getCustomfieldtype() {
        return customfieldtype;
    }

    public void setCustomfieldtype(String customfieldtype) {
        this.customfieldtype = customfieldtype;
    }

    public String getBlogId() {
        return blogId;
    }

    public void setBlogId(String blogId) {
        this.blogId = blogId;
    }

    public String getBlogTitle() {
        return blogTitle;
    }

    public void setBlogTitle(String blogTitle) {
        this.blogTitle = blogTitle;
    }

    public String getBlogSubTitle() {
        return blogSubTitle;
    }

    public void setBlogSubTitle(String blogSubTitle) {
        this.blogSubTitle = blogSubTitle;
    }

    public String getBlogDescription() {
        return blogDescription;
    }

    public void setBlogDescription(String blogDescription) {
        this.blogDescription = blogDescription;
    }

    public String getBlogTags() {
        return blogTags;
    }

    public void setBlogTags(String blogTags) {
        this.blogTags = blogTags;
    }

    public String getBlogImagePath() {
        return blogImagePath;
    }

    public void setBlogImagePath(String blogImagePath) {
        this.blogImagePath = blogImagePath;
    }

    public String getCustomfieldpostion() {
        return customfieldpostion;
    }

    public void setCustomfieldpostion(String customfieldpostion) {
        this.customfieldpostion = customfieldpostion;
    }

    public String getCustomfieldtittle() {
        return customfieldtittle;
    }

    public void setCustomfieldtittle(String customfieldtittle) {
        this.customfieldtittle = customfieldtittle;
    }

    public String getCustomfielimagepath() {
        return customfielimagepath;
    }

    public void setCustomfielimagepath(String customfielimagepath) {
        this.customfielimagepath = customfielimagepath;
    }
}
