package com.syrofen.activities;

import android.content.Context;
import android.content.Intent;
import android.util.Patterns;

import com.google.gson.Gson;
import com.syrofen.beans.BasicSetupMevo;
import com.syrofen.beans.ProfileCustomField;
import com.syrofen.megouser.MeUserClient;
import com.syrofen.megouser.MegoUserException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Sign-in, registration, password reset and profile editing against the user server
 * (me_users/MeUser/meuser). Each getInstance call gives a helper bound to one screen and one
 * response handler; results of initialize and updateProfileDetails come back through
 * IResponseHandler on the main thread, with a non-null ProfileDetailsResponse even on failure
 * (then holding at least the email that was sent). Screens forward onStart/onStop/onDestroy and
 * onActivityResult; after onDestroy the handler is no longer called, though replies are still
 * stored.
 */
public class MeUserSDKMevo {

    public enum MegoUserType {
        EMAIL_LOGIN, EMAIL_REG, FACEBOOK_LOGIN, FACEBOOK_REG, GOOGLE_LOGIN, GOOGLE_REG, FORGOT_PASW, PROFILE_UPDATE
    }

    public interface IResponseHandler {
        void onResponse(MegoUserType megoUserType, MegoUserException megoUserException, ProfileDetailsResponse profileDetailsResponse);
    }

    /** Result of updateProfilePicture: on success the server's reply JSON, with "profilepic". */
    public interface IUpdateImage {
        void onDone(MegoUserException e, String response);
    }

    public interface IRemoveImage {
        void onDone(MegoUserException e);
    }

    private final MeUserClient client;
    private final IResponseHandler handler;
    private ProfileDetailsResponse userObject;
    private boolean destroyed;

    private MeUserSDKMevo(Context context, IResponseHandler handler) {
        this.client = new MeUserClient(context);
        this.handler = handler;
    }

    public static MeUserSDKMevo getInstance(Context context, IResponseHandler handler) {
        return new MeUserSDKMevo(context, handler);
    }

    public static String getMewardId(Context context) {
        return new MeUserClient(context).getMewardId();
    }

    public static String getTokenKey(Context context) {
        return new MeUserClient(context).getTokenKey();
    }

    /**
     * Ends the session on the server (when there is one) and clears it on the device whatever the
     * server says. listener gets true when the server confirmed, false with the reason otherwise.
     */
    public static void logout(Context context, final SDK_.ILogout listener) {
        final MeUserClient client = new MeUserClient(context);
        if (!client.hasSession()) {
            client.clearSession();
            MeUserClient.runOnMain(new Runnable() {
                @Override
                public void run() {
                    listener.onDone(true, "");
                }
            });
            return;
        }
        client.post(MeUserClient.ACTION_LOGOUT, new JSONObject(), new MeUserClient.Callback() {
            @Override
            public void onDone(JSONObject reply, MegoUserException error) {
                client.clearSession();
                listener.onDone(error == null, error == null ? "" : error.getMessage());
            }
        });
    }

    /** Social sign-in with no credentials of its own; same as initialize(type, "NA", "NA"). */
    public void initialize(MegoUserType type) throws MegoUserException {
        initialize(type, "NA", "NA");
    }

    /**
     * EMAIL_LOGIN signs in with email and password; FORGOT_PASW asks the server to mail a
     * password reset to email (password unused). Bad input throws before anything is sent.
     * Facebook and Google sign-in are not available in this app and throw.
     */
    public void initialize(final MegoUserType type, final String email, String password) throws MegoUserException {
        JSONObject body = new JSONObject();
        switch (type) {
            case EMAIL_LOGIN:
                checkEmail(email);
                checkPassword(password);
                put(body, "email", email.trim());
                put(body, "password", password);
                put(body, "logintype", "email");
                client.post(MeUserClient.ACTION_LOGIN, body, sessionCallback(type, email.trim()));
                break;
            case FORGOT_PASW:
                checkEmail(email);
                put(body, "email", email.trim());
                client.post(MeUserClient.ACTION_FORGOT_PASSWORD, body, new MeUserClient.Callback() {
                    @Override
                    public void onDone(JSONObject reply, MegoUserException error) {
                        respond(type, error, withEmail(null, email.trim()));
                    }
                });
                break;
            case FACEBOOK_LOGIN:
            case FACEBOOK_REG:
                throw new MegoUserException("Facebook sign-in is not available, please use your email");
            case GOOGLE_LOGIN:
            case GOOGLE_REG:
                throw new MegoUserException("Google sign-in is not available, please use your email");
            case EMAIL_REG:
                throw new MegoUserException("Please enter your name, email and password to register");
            default:
                throw new MegoUserException("Please use updateProfileDetails to change the profile");
        }
    }

    /**
     * EMAIL_REG registers a new account from setup, with custom as its first custom profile
     * fields. Other types are passed on to initialize(type, setup.email, setup.password).
     */
    public void initialize(ArrayList<ProfileCustomField> custom, MegoUserType type, BasicSetupMevo setup) throws MegoUserException {
        if (setup == null) {
            throw new MegoUserException("Please enter your name, email and password to register");
        }
        if (type != MegoUserType.EMAIL_REG) {
            initialize(type, setup.email, setup.password);
            return;
        }
        checkEmail(setup.email);
        checkPassword(setup.password);
        if (setup.firstname == null || setup.firstname.trim().length() == 0) {
            throw new MegoUserException("Please enter your name");
        }
        JSONObject body = new JSONObject();
        put(body, "email", setup.email.trim());
        put(body, "password", setup.password);
        put(body, "firstname", setup.firstname);
        put(body, "lastname", setup.lastname);
        put(body, "gender", setup.gender);
        put(body, "custom", customJson(custom));
        client.post(MeUserClient.ACTION_REGISTRATION, body, sessionCallback(type, setup.email.trim()));
    }

    /**
     * The signed-in user's profile as this helper holds it, read from the stored session the
     * first time. Callers edit it with the chained setters and pass it to updateProfileDetails.
     */
    public ProfileDetailsResponse getUserObject() {
        if (userObject == null) {
            userObject = client.getProfile();
            if (userObject == null) {
                userObject = new ProfileDetailsResponse();
            }
        }
        return userObject;
    }

    /**
     * Sends the editable profile fields of user (names, gender, picture, custom fields) and reports
     * PROFILE_UPDATE with the server's profile. The flag is accepted for the callers and does not
     * change the request.
     */
    public void updateProfileDetails(final ProfileDetailsResponse user, boolean flag) {
        userObject = user;
        if (!client.hasSession()) {
            respond(MegoUserType.PROFILE_UPDATE, new MegoUserException("No user is signed in"), user);
            return;
        }
        JSONObject body = new JSONObject();
        put(body, "email", user.email);
        put(body, "firstname", user.firstname);
        put(body, "lastname", user.lastname);
        put(body, "gender", user.gender);
        put(body, "profilepic", user.profilepic);
        put(body, "custom", customJson(user.custom));
        client.post(MeUserClient.ACTION_UPDATE_PROFILE, body, new MeUserClient.Callback() {
            @Override
            public void onDone(JSONObject reply, MegoUserException error) {
                ProfileDetailsResponse profile = null;
                if (error == null) {
                    profile = client.saveReply(reply);
                    if (profile == null) {
                        client.saveProfile(user);
                    } else {
                        userObject = profile;
                    }
                }
                respond(MegoUserType.PROFILE_UPDATE, error, profile != null ? profile : user);
            }
        });
    }

    /** Uploads image (Base64 text) as the profile picture. */
    public void updateProfilePicture(String image, final IUpdateImage listener) {
        if (!client.hasSession()) {
            MeUserClient.runOnMain(new Runnable() {
                @Override
                public void run() {
                    listener.onDone(new MegoUserException("No user is signed in"), null);
                }
            });
            return;
        }
        JSONObject body = new JSONObject();
        put(body, "image", image);
        client.post(MeUserClient.ACTION_UPDATE_PICTURE, body, new MeUserClient.Callback() {
            @Override
            public void onDone(JSONObject reply, MegoUserException error) {
                if (error == null) {
                    storePicture(reply.optString("profilepic", "NA"));
                }
                listener.onDone(error, reply == null ? null : reply.toString());
            }
        });
    }

    /** Removes the profile picture; throws when nobody is signed in. */
    public void removeProfilePicture(final IRemoveImage listener) throws MegoUserException {
        if (!client.hasSession()) {
            throw new MegoUserException("No user is signed in");
        }
        client.post(MeUserClient.ACTION_REMOVE_PICTURE, new JSONObject(), new MeUserClient.Callback() {
            @Override
            public void onDone(JSONObject reply, MegoUserException error) {
                if (error == null) {
                    storePicture("NA");
                }
                listener.onDone(error);
            }
        });
    }

    public void onStart() {
        destroyed = false;
    }

    /** Requests keep running while the screen is stopped; their results are delivered. */
    public void onStop() {
    }

    public void onDestroy() {
        destroyed = true;
    }

    /** No sign-in flow of this SDK starts another activity, so there is no result to take. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    private MeUserClient.Callback sessionCallback(final MegoUserType type, final String email) {
        return new MeUserClient.Callback() {
            @Override
            public void onDone(JSONObject reply, MegoUserException error) {
                ProfileDetailsResponse profile = null;
                if (error == null) {
                    profile = client.saveReply(reply);
                    userObject = profile;
                }
                respond(type, error, withEmail(profile, email));
            }
        };
    }

    private void storePicture(String url) {
        ProfileDetailsResponse profile = client.getProfile();
        if (profile != null) {
            profile.profilepic = url;
            client.saveProfile(profile);
        }
        if (userObject != null) {
            userObject.profilepic = url;
        }
    }

    private void respond(MegoUserType type, MegoUserException error, ProfileDetailsResponse profile) {
        if (!destroyed && handler != null) {
            handler.onResponse(type, error, profile);
        }
    }

    private static ProfileDetailsResponse withEmail(ProfileDetailsResponse profile, String email) {
        if (profile == null) {
            profile = new ProfileDetailsResponse();
        }
        if (profile.email == null || profile.email.length() == 0) {
            profile.email = email;
        }
        return profile;
    }

    private static void checkEmail(String email) throws MegoUserException {
        if (email == null || !Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches()) {
            throw new MegoUserException("Please enter a valid email address");
        }
    }

    private static void checkPassword(String password) throws MegoUserException {
        if (password == null || password.length() == 0) {
            throw new MegoUserException("Please enter your password");
        }
    }

    private static JSONArray customJson(ArrayList<ProfileCustomField> custom) {
        try {
            return new JSONArray(new Gson().toJson(custom == null ? new ArrayList<ProfileCustomField>() : custom));
        } catch (JSONException e) {
            return new JSONArray();
        }
    }

    private static void put(JSONObject body, String key, Object value) {
        try {
            body.put(key, value == null ? "" : value);
        } catch (JSONException e) {
            // keys are fixed names, values plain text or arrays
        }
    }
}
