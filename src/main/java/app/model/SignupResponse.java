/*
 * Holds the sign-up reply. Its userId and securityToken have the int and String types that the
 * other ApiService calls send, alongside the social name and image URL.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SignupResponse {

    @Expose
    @SerializedName("status")
    public int status;

    @Expose
    @SerializedName("message")
    public String message;

    @Expose
    @SerializedName("userId")
    public int userId;

    @Expose
    @SerializedName("securityToken")
    public String securityToken;

    @Expose
    @SerializedName("socialName")
    public String socialName;

    @Expose
    @SerializedName("socialImgurl")
    public String socialImgurl;

}
