/*
 * Holds the reply to a lucky-coin submit as Gson reads it: a status, a message and an int
 * spinScratch value.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LuckyCoinSubmitResponse {

    @Expose
    @SerializedName("message")
    public String message;

    @Expose
    @SerializedName("status")
    public int status;

    @Expose
    @SerializedName("spinScratch")
    public int spinScratch;

}
