/*
 * Public-field record of one custom field, tied to its post by blogId.
 */
package com.fenririx.app.bloguploaddb;

public class _BlogCustomField {

    public String blogId;
    public String customfieldtype;
    public String customfielimagepath;
    public String customfieldtittle;
    public String customfieldpostion;

}
