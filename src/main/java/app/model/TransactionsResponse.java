/*
 * Holds the user-transactions reply. Gson fills transactions as an ArrayList of Transaction, and
 * the list stays null when the key is missing.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class TransactionsResponse {

    @Expose
    @SerializedName("message")
    public String message;

    @Expose
    @SerializedName("status")
    public int status;

    @Expose
    @SerializedName("transactions")
    public ArrayList<Transaction> transactions = null;

}
