package com.fenririx.app.blogutil;

import com.syrofen.activities.ProfileDetailsResponse;

/** Result of a login started from a blog screen: the user's profile, or false with what was had. */
public interface UserFetch {
    void userIsFetched(boolean status, ProfileDetailsResponse profileDetailsResponse);
}
