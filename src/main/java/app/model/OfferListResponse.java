/*
 * Holds the offer-list reply. Gson builds each element of offers as an Offer from the field's
 * generic type, and leaves the list null if the key is missing.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OfferListResponse {

    @Expose
    @SerializedName("message")
    public String message;

    @Expose
    @SerializedName("status")
    public int status;

    @Expose
    @SerializedName("offers")
    public List<Offer> offers;

}
