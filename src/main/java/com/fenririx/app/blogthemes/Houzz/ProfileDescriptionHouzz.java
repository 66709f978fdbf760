package com.fenririx.app.blogthemes.Houzz;

/** Author page of the Houzz blog theme: FROM_PROFILE_DESC is set while the listing is reached from an author page. */
public class ProfileDescriptionHouzz {
    public static boolean FROM_PROFILE_DESC = false;
}
