/*
 * Holds the wallet-data reply: which payout methods are on, a threshold, two text strings, and the
 * payout values to offer.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class WalletDataResponse {

    @Expose
    @SerializedName("status")
    public int status;

    @Expose
    @SerializedName("message")
    public String message;

    /**
     * Read from "paytmOpt"; false when the key is missing.
     */
    @Expose
    @SerializedName("paytmOpt")
    public boolean paytmEnabled;

    @Expose
    @SerializedName("paypalOpt")
    public boolean paypalEnabled;

    /**
     * An int, while payoutValues holds strings, so comparing the two needs parsing.
     */
    @Expose
    @SerializedName("threshold")
    public int threshold;

    @Expose
    @SerializedName("transText")
    public String transText;

    @Expose
    @SerializedName("miniText")
    public String miniText;

    /**
     * Payout values arrive as strings, not numbers; the list is null when the key is missing.
     */
    @Expose
    @SerializedName("payoutValues")
    public ArrayList<String> payoutValues = null;

}
