/*
 * Holds the reply to a lucky-coin request as Gson reads it: whether a spin is allowed, a wait
 * time, a token and an ad flag.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LuckyCoinResponse {

    @Expose
    @SerializedName("message")
    public String message;

    @Expose
    @SerializedName("status")
    public int status;

    @Expose
    @SerializedName("spinAllowed")
    public boolean spinAllowed;

    @Expose
    @SerializedName("waitTime")
    public int waitTime;

    @Expose
    @SerializedName("luckyToken")
    public String luckyToken;

    /**
     * An int here, while AppOpenResponse reads the same "spinScratch" key as a String.
     */
    @Expose
    @SerializedName("spinScratch")
    public int spinScratch;

    @Expose
    @SerializedName("videoAds")
    public boolean videoAds;

}
