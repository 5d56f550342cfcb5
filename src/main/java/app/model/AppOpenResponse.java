/*
 * Holds the server's reply to the app-open request as Gson fills it from JSON. Each field takes
 * the key named in its @SerializedName, and @Expose keeps it when Gson is set to skip unexposed
 * fields. A key missing from the JSON leaves a number at 0, a boolean false and a String null.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AppOpenResponse {
    @Expose
    @SerializedName("message")
    public String message;

    @Expose
    @SerializedName("status")
    public int status;

    @Expose
    @SerializedName("forceUpdate")
    public boolean forceUpdate;

    @Expose
    @SerializedName("coin")
    public int coin;

    /**
     * A double here, while WalletRedeemResponse and Transaction read their amount as a String.
     */
    @Expose
    @SerializedName("amount")
    public double amount;

    @Expose
    @SerializedName("currency")
    public String currency;

    @Expose
    @SerializedName("transText")
    public String transText;

    @Expose
    @SerializedName("paycoinLimit")
    public int paycoinLimit;

    @Expose
    @SerializedName("fbLike")
    public String fbLike;

    @Expose
    @SerializedName("twLike")
    public String twLike;

    @Expose
    @SerializedName("telLike")
    public String telLike;

    /**
     * Filled from the key "packAge". The Java name can change freely, but the key must match the
     * JSON exactly.
     */
    @Expose
    @SerializedName("packAge")
    public String packageName;

    @Expose
    @SerializedName("spinScratch")
    public String spinScratch;
}
