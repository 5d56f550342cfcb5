/*
 * One entry of the offer list as Gson reads it from JSON. The three getters return their public
 * fields unchanged, so reading a field directly gives the same value.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Offer {

    /**
     * An int here, while ApiService's clickOffer and getOfferDetails take offerId as a String, so
     * offer 42 is passed as "42".
     */
    @Expose
    @SerializedName("offerId")
    public int offerId;

    @Expose
    @SerializedName("offerAmount")
    public String offerAmount;

    @Expose
    @SerializedName("offerName")
    public String offerName;

    @Expose
    @SerializedName("payoutType")
    public String payoutType;

    @Expose
    @SerializedName("offerType")
    public String offerType;

    @Expose
    @SerializedName("imageUrl")
    public String imageUrl;

    @Expose
    @SerializedName("description")
    public String description;

    public String getDescription() {
        return description;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getOfferName() {
        return offerName;
    }

}
