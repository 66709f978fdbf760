/*
 * Keeps one shared instance of the user's profile, which starts from guest defaults until a stored
 * or server profile replaces them. getInstance(Context) creates it once and, if AppSharedData
 * holds something other than "NA", parses that JSON with Gson into a ProfileDetailsResponse and
 * copies it in through setUserDetailData. setUserDetailData writes into the static userDetail, so
 * that instance must already exist when it runs. Body weight sits in a static field outside the
 * instance. toString serializes the shared instance rather than this.
 */
package com.dravavik.userlogin;

import android.content.Context;

import com.google.gson.Gson;
import com.syrofen.activities.ProfileDetailsResponse;
import com.syrofen.beans.ProfileCustomField;
import com.dravavik.bledemo.dravavik.AppConstants;
import com.dravavik.bledemo.dravavik.AppSharedData;
import com.dravavik.bledemo.dravavik.MyLogger;

import java.util.ArrayList;

public class UserDetailEntity {


    /**
     * Null until the first getInstance call; setUserDetailEntity can replace it.
     */
    private static UserDetailEntity userDetail;
    private long id;
    /**
     * SyncingService compares against this default to tell a guest from a signed-in user.
     */
    private String email = "default@default.com";
    private String name = "Guest";
    private int myprotein = 0;
    private int mycarbs = 0;
    private int myfat = 0;
    private int mycalories = 0;

    /**
     * Stays 0 until a DOB custom field is loaded.
     */
    private long dateofbirth = 0L;
    private String gender = "Female";
    /**
     * age, height and targetweight start at 0 until they are set.
     */
    private int age;
    private float height;
    private String heightunit = AppConstants.feetUnit;

    private float targetweight ;


    private String loginType = "";

    private String deviceType;
    private String bandId;

    public String getGoalType() {
        return goalType;
    }

    /**
     * The source argument is only logged.
     */
    public void setGoalType(String goalType, String source) {
        MyLogger.println("<<<< setgoaltype from : " + source);
        this.goalType = goalType;
    }

    private String goalType = "loss";

    /**
     * Being static, this weight is shared by every instance, and Gson skips static fields by
     * default, so toString output leaves it out.
     */
    private static float weight = 60f;
    private float idealWeight;
    private String weightunit = AppConstants.poundUnit;

    private String targetweightUnit = AppConstants.poundUnit;
    /**
     * Used as given; setTargetWeightPerWeek applies no unit conversion or range check.
     */
    private float targetWeightPerWeek = 0.5f;
    private String targetWeightPerWeekUnit;

    private String activity_level = "Moderate";
    private String password = "";
    private String pic_path = "NA";

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getBandId() {
        return bandId;
    }

    public void setBandId(String bandId) {
        this.bandId = bandId;
    }

    /**
     * Creates the instance without loading any stored profile.
     */
    private static UserDetailEntity getInstance(){
        if (userDetail == null) {
            userDetail = new UserDetailEntity();
        }
        return userDetail;
    }

    /**
     * Only the first call reads storage; later calls return the existing instance and ignore the
     * context. userDetail is assigned before setUserDetailData runs, because that method writes
     * through the static field.
     */
    public static UserDetailEntity getInstance(Context context){
        if (userDetail == null) {
            userDetail = new UserDetailEntity();

            // Restore the stored profile, if any
            String data = new AppSharedData(context).getMeUserDetail();
            // "NA" marks that no stored profile exists, and the guest defaults are kept in that
            // case.
            if(!data.equalsIgnoreCase("NA")){
                ProfileDetailsResponse r = new Gson().fromJson(data, ProfileDetailsResponse.class);
                setUserDetailData(r,"LoadingScreen");
            }
        }
        return userDetail;
    }


    /**
     * The (int) cast truncates, so any value below 1 also resets: 0.7 becomes 0 and then 65, while
     * 64.9 stays 64.9. The fallback is written back into the field, so later reads also see 65.
     */
    public float getIdealWeight() {
        // Falls back to 65 when no ideal weight has been set
        try {
            if((int)idealWeight == 0)
            {
               idealWeight = 65f;

            }
        }catch (Exception e)
        {
            return idealWeight;
        }

        return idealWeight;

    }

    public void setIdealWeight(float idealWeight,String source) {
        MyLogger.println("<<<< ideal weight setting in user 1111 : " + source + " weight : " + idealWeight );
        this.idealWeight = idealWeight;
    }

    /**
     * A null response changes nothing. Each custom value is applied only when it is non-empty and
     * not "NA" in any case, so fields missing from the response keep their earlier values. A
     * non-numeric number field throws NumberFormatException out of this method, and fields set
     * before it stay set. r.custom must be non-null, because getCustomField loops over it.
     */
    public static void setUserDetailData(ProfileDetailsResponse r, String source) {
        if(r != null) {
            MyLogger.println("<<<< user pic is here 1234 : " + source + " : " + r.getCustom());
            userDetail.setEmail(r.email, "userdetailentity");
            userDetail.setPic_path(r.profilepic,"userdetailentity1111");
            userDetail.setGender(r.getGender());
            userDetail.setName(r.getFirstName());
            userDetail.setPassword(r.password);
            userDetail.setPic_path(r.profilepic,"userdetailentity2222");

            // Height value and height unit are looked up separately, so a response can update one
            // without the other.
            if (!getCustomField(UserCustomField.EVENT_PROFILE_HEIGHT, r.custom).equalsIgnoreCase("") && !getCustomField(UserCustomField.EVENT_PROFILE_HEIGHT, r.custom).equalsIgnoreCase("NA"))
                userDetail.setHeight(Float.parseFloat(getCustomField(UserCustomField.EVENT_PROFILE_HEIGHT, r.custom)),"userdetail 1");

            if (!getCustomFieldUnit(UserCustomField.EVENT_PROFILE_HEIGHT, r.custom).equalsIgnoreCase("") && !getCustomFieldUnit(UserCustomField.EVENT_PROFILE_HEIGHT, r.custom).equalsIgnoreCase("NA"))
                userDetail.setHeightunit(getCustomFieldUnit(UserCustomField.EVENT_PROFILE_HEIGHT, r.custom));

            if (!getCustomField(UserCustomField.EVENT_WEIGHT_PER_WEEK, r.custom).equalsIgnoreCase("") && !getCustomField(UserCustomField.EVENT_WEIGHT_PER_WEEK, r.custom).equalsIgnoreCase("NA"))
                userDetail.setTargetWeightPerWeek(Float.parseFloat(getCustomField(UserCustomField.EVENT_WEIGHT_PER_WEEK, r.custom)));

            // Weight goes to the static field through setWeight, not to the instance.
            if (!getCustomField(UserCustomField.EVENT_PROFILE_WEIGHT, r.custom).equalsIgnoreCase("") && !getCustomField(UserCustomField.EVENT_PROFILE_WEIGHT, r.custom).equalsIgnoreCase("NA"))
                setWeight(Float.parseFloat(getCustomField(UserCustomField.EVENT_PROFILE_WEIGHT, r.custom)),"setUserDetailData");

            if (!getCustomFieldUnit(UserCustomField.EVENT_PROFILE_WEIGHT, r.custom).equalsIgnoreCase("") && !getCustomFieldUnit(UserCustomField.EVENT_PROFILE_WEIGHT, r.custom).equalsIgnoreCase("NA"))
                userDetail.setWeightunit(getCustomFieldUnit(UserCustomField.EVENT_PROFILE_WEIGHT, r.custom));

            if (!getCustomField(UserCustomField.EVENT_PROFILE_AGE, r.custom).equalsIgnoreCase("") && !getCustomField(UserCustomField.EVENT_PROFILE_AGE, r.custom).equalsIgnoreCase("NA"))
                userDetail.setAge(Integer.parseInt(getCustomField(UserCustomField.EVENT_PROFILE_AGE, r.custom)));

            if (!getCustomField(UserCustomField.EVENT_LIFESTYLE, r.custom).equalsIgnoreCase("") && !getCustomField(UserCustomField.EVENT_LIFESTYLE, r.custom).equalsIgnoreCase("NA"))
                userDetail.setActivity_level(getCustomField(UserCustomField.EVENT_LIFESTYLE, r.custom),"userdetailentity");

            // Unlike the other fields, only an empty goal is skipped, so a goal of "NA" is stored
            // as given.
            if (!getCustomField(UserCustomField.EVENT_GOAL, r.custom).equalsIgnoreCase(""))
                userDetail.setGoalType(getCustomField(UserCustomField.EVENT_GOAL, r.custom),"userdetailentity 0000");


            // Lowercase "na" matches the same values here, because equalsIgnoreCase is used.
            if (!getCustomField(UserCustomField.EVENT_MYCALORIES, r.custom).equalsIgnoreCase("") && !getCustomField(UserCustomField.EVENT_MYCALORIES, r.custom).equalsIgnoreCase("na"))
                userDetail.setMycalories(Integer.parseInt(getCustomField(UserCustomField.EVENT_MYCALORIES, r.custom)));


            if (!getCustomField(UserCustomField.EVENT_MYPROTEIN, r.custom).equalsIgnoreCase("") && !getCustomField(UserCustomField.EVENT_MYPROTEIN, r.custom).equalsIgnoreCase("na"))
                userDetail.setMyprotein(Integer.parseInt(getCustomField(UserCustomField.EVENT_MYPROTEIN, r.custom)));

            if (!getCustomField(UserCustomField.EVENT_MYCARBS, r.custom).equalsIgnoreCase("") && !getCustomField(UserCustomField.EVENT_MYCARBS, r.custom).equalsIgnoreCase("na"))
                userDetail.setMycarbs(Integer.parseInt(getCustomField(UserCustomField.EVENT_MYCARBS, r.custom)));

            if (!getCustomField(UserCustomField.EVENT_MYFATS, r.custom).equalsIgnoreCase("") && !getCustomField(UserCustomField.EVENT_MYFATS, r.custom).equalsIgnoreCase("na"))
                userDetail.setMyfat(Integer.parseInt(getCustomField(UserCustomField.EVENT_MYFATS, r.custom)));

            // Parsed as a double and then cast, so the fraction is dropped: "123.9" becomes 123,
            // and exponent forms like "1.5E3" become 1500.
            if (!getCustomField(UserCustomField.EVENT_DOB, r.custom).equalsIgnoreCase("") && !getCustomField(UserCustomField.EVENT_DOB, r.custom).equalsIgnoreCase("na"))
                userDetail.setDateofbirth((long)Double.parseDouble(getCustomField(UserCustomField.EVENT_DOB, r.custom)));

            // The same parsed value is written to idealWeight and targetweight, which keeps the
            // two equal after each load.
            if (!getCustomField(UserCustomField.EVENT_IDEAL_WEIGHT, r.custom).equalsIgnoreCase("") && !getCustomField(UserCustomField.EVENT_IDEAL_WEIGHT, r.custom).equalsIgnoreCase("na")) {
                MyLogger.println("<<<< ideal weight setting in user 0000 : " + source + " weight : " + Float.parseFloat(getCustomField(UserCustomField.EVENT_IDEAL_WEIGHT, r.custom)) );
                userDetail.setIdealWeight(Float.parseFloat(getCustomField(UserCustomField.EVENT_IDEAL_WEIGHT, r.custom)),"userDetailEntity <<==>> "+source);
                userDetail.setTargetweight(Float.parseFloat(getCustomField(UserCustomField.EVENT_IDEAL_WEIGHT, r.custom)),"userDetailEntity <<==>> "+source);
            }

        }
    }

    /**
     * After this, getInstance returns the given object without loading storage, since userDetail
     * is no longer null.
     */
    public static void setUserDetailEntity(UserDetailEntity userDetail) {
        UserDetailEntity.userDetail = userDetail;
    }

    public static float getWeight() {
        return weight;
    }

    /**
     * Static, so the new value is seen through every instance and by getWeight.
     */
    public static void setWeight(float weight, String source) {
        MyLogger.println("<<<< weight from prompt set weight : " + source + "+===" + weight);
        UserDetailEntity.weight = weight;
    }

    /**
     * Serializes the static userDetail, not this. If Gson throws, the result is "NA"; a null
     * userDetail gives Gson's "null".
     */
    @Override
    public String toString() {
        String json = "NA";
        try {
            Gson gson = new Gson();
            json = gson.toJson(userDetail);
        } catch (Exception e) {
        }
        return json;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email, String source) {
        MyLogger.println("<<<< vvi set email called from : " + source + " value : " + email);
        this.email = email;
    }

    /**
     * Detection is case-insensitive, but only "#NA" and "#na" are removed, so "Ann#Na" is returned
     * unchanged. This branch also skips the capitalizing step: "john#NA" returns "john".
     */
    public String getName() {
        if(this.name != null && this.name.toUpperCase().contains("#NA"))
        {
            return  this.name.replace("#NA","").replace("#na","");

        }

        // A missing or empty name shows as Guest.
        if(this.name == null || this.name.equals(""))
        {
            return  "Guest";
        }

        // Uppercases only the first character: "anna" becomes "Anna".
        return  this.name.substring(0, 1).toUpperCase() + this.name.substring(1);

    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public float getHeight() {
        return height;
    }

    public void setHeight(float height, String source) {
        MyLogger.println("<<<< setting height : " + height + " :::: " + source);
        this.height = height;
    }

    public String getHeightunit() {
        return heightunit;
    }

    public void setHeightunit(String heightunit) {
        this.heightunit = heightunit;
    }


    public String getWeightunit() {
        return weightunit;
    }

    public void setWeightunit(String weightunit) {
        this.weightunit = weightunit;
    }

    public float getTargetweight() {
        return targetweight;
    }

    public void setTargetweight(float targetweight, String source) {
        MyLogger.println("<<<< setting target weight from : " + source + " : " + targetweight);
        this.targetweight = targetweight;
    }

    public float getTargetWeightPerWeek() {
        return targetWeightPerWeek;
    }

    public void setTargetWeightPerWeek(float targetWeightPerWeek) {
        this.targetWeightPerWeek = targetWeightPerWeek;
    }

    public String getActivity_level() {
        return activity_level;
    }

    public void setActivity_level(String activity_level,String source) {
        this.activity_level = activity_level;
        MyLogger.println("<<<< setactivity");
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getPic_path() {
        return pic_path;
    }

    public void setPic_path(String pic_path,String source) {
        MyLogger.println("<<<< setpic path : " + source + " ==== "+pic_path);
        this.pic_path = pic_path;
    }

    public String getLoginType() {
        return loginType;
    }

    public void setLoginType(String loginType) {
        this.loginType = loginType;
    }


    public String getTargetweightUnit() {
        return targetweightUnit;
    }

    public void setTargetweightUnit(String targetweightUnit) {
        this.targetweightUnit = targetweightUnit;
    }

    public String getTargetWeightPerWeekUnit() {
        return targetWeightPerWeekUnit;
    }

    public void setTargetWeightPerWeekUnit(String targetWeightPerWeekUnit) {
        this.targetWeightPerWeekUnit = targetWeightPerWeekUnit;
    }

    /**
     * Returns the value of the first entry whose id matches without regard to case, or "" when
     * none does. The value is returned as stored, with no trimming. fields must be non-null, and
     * so must each entry's id.
     */
    public static String getCustomField(String id, ArrayList<ProfileCustomField> fields) {
        MyLogger.println("<<<< get custom field 0000 : "+ fields);
        for (ProfileCustomField f : fields) {
            MyLogger.println("<<<< get custom field 1111 : "+ f.name + " ==== "+f.value);
            if (f.id.equalsIgnoreCase(id)) {
                MyLogger.println("<<<< get custom field 2222 : "+ f.id + " ==== "+id + " ==== " + f.value);
                return f.value;
            }
        }
        return "";
    }

    /**
     * Works like getCustomField but returns the entry's unit, or "" when no id matches.
     */
    public static String getCustomFieldUnit(String id, ArrayList<ProfileCustomField> fields) {
        MyLogger.println("<<<< get custom field 0000 : "+fields);
        for (ProfileCustomField f : fields) {
            MyLogger.println("<<<< get custom field 1111 : "+f.name + " ==== "+f.unit);
            if (f.id.equalsIgnoreCase(id)) {
                MyLogger.println("<<<< get custom field 2222 : "+f.id + " ==== "+id + " ==== " + f.unit);
                return f.unit;
            }
        }
        return "";
    }

    public long getDateofbirth() {
        return dateofbirth;
    }

    public void setDateofbirth(long dateofbirth) {
        this.dateofbirth = dateofbirth;
    }

    public int getMyprotein() {
        return myprotein;
    }

    public void setMyprotein(int myprotein) {
        this.myprotein = myprotein;
    }

    public int getMycarbs() {
        return mycarbs;
    }

    public void setMycarbs(int mycarbs) {
        this.mycarbs = mycarbs;
    }

    public int getMyfat() {
        return myfat;
    }

    public void setMyfat(int myfat) {
        this.myfat = myfat;
    }

    public int getMycalories() {
        return mycalories;
    }

    public void setMycalories(int mycalories) {
        this.mycalories = mycalories;
    }
}
