/*
 * One entry of AddBlogRequest's custom_field list, with each public field sent under the JSON key
 * named in its annotation.
 */
package com.fenririx.app.bean.outgoing;

import com.google.gson.annotations.SerializedName;
import com.syrofen.megoauth.MegoAuthorizer;

public class BlogCustomUploads
{
    @SerializedName("customid")
   public String customId;
    @SerializedName("customImage")
   public String customImage;
    @SerializedName("customText")
   public String customText;
    @SerializedName("customVideo")
   public String customVideo;
    /**
     * Package-private and never assigned here, so it stays null in every instance.
     */
    MegoAuthorizer megoAuthorizer;
}
