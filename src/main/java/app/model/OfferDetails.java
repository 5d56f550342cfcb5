/*
 * Full detail of one offer, nested inside OfferDetailsResponse. Unlike Offer, it carries a package
 * name, a second description field and a list of instruction pairs.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OfferDetails {

    @Expose
    @SerializedName("offerAmount")
    public String offerAmount;

    @Expose
    @SerializedName("offerName")
    public String offerName;

    @Expose
    @SerializedName("packageName")
    public String packageName;

    @Expose
    @SerializedName("payoutType")
    public String payoutType;

    @Expose
    @SerializedName("imageUrl")
    public String imageUrl;

    @Expose
    @SerializedName("description")
    public String description;

    @Expose
    @SerializedName("descriptionLoc")
    public String descriptionLoc;

    /**
     * Each element is a KeyValue built from a JSON object with propertyName and propertyValue; the
     * list is null when the key is absent.
     */
    @Expose
    @SerializedName("instructions")
    public List<KeyValue> instructions;

}
