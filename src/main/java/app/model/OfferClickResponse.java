/*
 * Holds the reply to an offer click as Gson reads it: besides status and message, an actionType
 * and an actionUrl, both as text.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OfferClickResponse {

    @Expose
    @SerializedName("message")
    public String message;

    @Expose
    @SerializedName("status")
    public int status;

    @Expose
    @SerializedName("actionType")
    public String actionType;

    @Expose
    @SerializedName("actionUrl")
    public String actionUrl;

}
