/*
 * Wraps the offer-details reply: a status, a message and one OfferDetails object.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OfferDetailsResponse {

    @Expose
    @SerializedName("status")
    public int status;

    @Expose
    @SerializedName("message")
    public String message;

    /**
     * Read from the snake_case key "offer_details"; null if the reply lacks it.
     */
    @Expose
    @SerializedName("offer_details")
    public OfferDetails offerDetails;

}
