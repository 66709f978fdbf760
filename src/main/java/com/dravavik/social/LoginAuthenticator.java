/*
 * Decides whether a real account is stored and pushes the local profile to the MeUserSDKMevo user
 * service. isUserRegisterd reads the email from UserDetailEntity and, for a placeholder, opens the
 * sign-up screen as a side effect. registerToMeUser sends the name, gender, picture and a custom
 * field built from the same entity. On a profile-update reply it saves the result to shared data
 * and the local user table. The constructor needs a non-null activity, since that is the only
 * place userDB is created.
 */
package com.dravavik.social;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.Gson;
import com.syrofen.activities.MeUserSDKMevo;
import com.syrofen.activities.ProfileDetailsResponse;
import com.syrofen.megouser.MegoUserException;
import com.dravavik.bledemo.dravavik.AppSharedData;
import com.dravavik.bledemo.dravavik.MyLogger;
import com.dravavik.bledemo.dravavik.Utils;
import com.dravavik.bledemo.dravavik.WelcomeScreenNew;
import com.dravavik.dao.UserDaoImpl;
import com.dravavik.userlogin.MevoMegoUserSync;
import com.dravavik.userlogin.UserDetailEntity;

public class LoginAuthenticator {
    Activity activity;


    UserDaoImpl userDB;


    public boolean isUserRegisterd() {
        boolean isLogin = false;
        try {
            UserDetailEntity entity = UserDetailEntity.getInstance(activity);
            if (entity == null)
                return false;
            String loginData = entity.getEmail();
            MyLogger.println("Login Authenticator = " + loginData);
            if (loginData != null && !loginData.equalsIgnoreCase("NA") && !loginData.equalsIgnoreCase("default@default.com")) {
                isLogin = true;

            } else {
                // Not registered yet: send the user to the sign-up screen
                Intent mIntent = new Intent(activity, WelcomeScreenNew.class);
                mIntent.putExtra("type", "SIGNUP");
                activity.startActivity(mIntent);
                isLogin = false;
            }

        } catch (Exception e) {
            isLogin = false;
            MyLogger.println("Exception at login authenticator isregiseter = " + e.getMessage());
        }
        return isLogin;
    }


    public LoginAuthenticator(Activity activity) {
        this.activity = activity;
        MyLogger.println("<<<< dao handler error solving log 1 : " + activity);
        if (activity != null) {
            userDB = new UserDaoImpl(activity);
        }


    }

    private MeUserSDKMevo meUserSDKMevo;

    public void registerToMeUser() {

        // The handler runs once the service replies; any non-null profile starts a
        // MevoMegoUserSync, even when an error came with it.
        meUserSDKMevo = MeUserSDKMevo.getInstance(activity, new MeUserSDKMevo.IResponseHandler() {

            @Override
            public void onResponse(MeUserSDKMevo.MegoUserType arg0, MegoUserException execptionerror,
                                   ProfileDetailsResponse profileDetailsResponse) {

                if (profileDetailsResponse != null) {
                    new MevoMegoUserSync(activity);

                    MyLogger.println("profileDetailsResponse ==== " + new Gson().toJson(profileDetailsResponse));

                }

                if (execptionerror == null) {

                    // Only a PROFILE_UPDATE with no error stores the reply as JSON under
                    // "SignUpDetail", writes the current UserDetailEntity to userDB, marks the app
                    // logged in and starts another sync.
                    if (arg0 == MeUserSDKMevo.MegoUserType.PROFILE_UPDATE) {
                        MyLogger.println("profileDetailsResponse 1111 ==== ");
                        new AppSharedData(activity).setMeUserDetail(new Gson().toJson
                                (profileDetailsResponse), "SignUpDetail");
                        MyLogger.println("Detail Inserted first Time===" + userDB.updateUserDetail(UserDetailEntity.getInstance(activity)));
                        MyLogger.println("User Insertd is==" + UserDetailEntity.getInstance(activity).toString());
                        new AppSharedData(activity).setLoggedIn(true);
                        new MevoMegoUserSync(activity);


                    }


                }


            }
        });

        // Gender is turned into a String by concatenation before it is sent.
        meUserSDKMevo.updateProfileDetails(meUserSDKMevo.getUserObject()

                .setCustom(Utils.makePRofileCustom(UserDetailEntity.getInstance(activity)))
                .setFirstname(UserDetailEntity.getInstance(activity).getName())
                .setGender("" + UserDetailEntity.getInstance(activity).getGender())
                .setProfilepic(UserDetailEntity.getInstance(activity).getPic_path()), false);


    }

    interface IListner {
        public void onSuccess();
    }

}
