package com.dravavik.challengesnew;

import com.google.gson.annotations.SerializedName;

/** Answer of joinChallenge: whether it worked and the message to show. */
public class ChallengeRegisterEntity {
    @SerializedName("status")
    private boolean status;
    @SerializedName(value = "msg", alternate = {"message"})
    private String msg;

    public String getMsg() {
        return msg;
    }
}
