/*
 * Holds the invite-data reply as Gson reads it from JSON. status is the only number; every other
 * field, inviteAmount included, stays as text.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class InviteResponse {

    @Expose
    @SerializedName("message")
    public String message;

    @Expose
    @SerializedName("status")
    public int status;

    @Expose
    @SerializedName("inviteAmount")
    public String inviteAmount;

    @Expose
    @SerializedName("inviteFbUrl")
    public String inviteFbUrl;

    @Expose
    @SerializedName("inviteTextUrl")
    public String inviteTextUrl;

    @Expose
    @SerializedName("inviteText")
    public String inviteText;

    @Expose
    @SerializedName("transText")
    public String transText;

}
