/*
 * Lets a list tab hand the requesting user's own leaderboard entry up to its host.
 */
package com.melnonor;

public interface CurrentUserCallback {

    void onGetUserData(UserLeaderbordData userLeaderbordData);

}
