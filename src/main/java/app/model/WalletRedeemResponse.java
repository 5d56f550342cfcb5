/*
 * Holds the reply to a wallet redeem. coin and amount come back as text, unlike the int coin and
 * double amount of AppOpenResponse.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class WalletRedeemResponse {

    @Expose
    @SerializedName("message")
    public String message;

    @Expose
    @SerializedName("status")
    public int status;

    @Expose
    @SerializedName("coin")
    public String coin;

    @Expose
    @SerializedName("amount")
    public String amount;

    /**
     * Read from the key "showMsg".
     */
    @Expose
    @SerializedName("showMsg")
    public String showMessage;

}
