package com.fenririx.app.megoblogs.customfield.bean;

/** The "custom_field" object of a blog's details; the app reads none of its fields. */
public class BlogCustom {
}
