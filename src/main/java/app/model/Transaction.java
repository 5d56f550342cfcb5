/*
 * One transaction row as Gson reads it. Amount, date and time all arrive as text, so any
 * arithmetic or ordering on them needs parsing first.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Transaction {

    @Expose
    @SerializedName("id")
    public int id;

    @Expose
    @SerializedName("amount")
    public String amount;

    @Expose
    @SerializedName("transName")
    public String transName;

    @Expose
    @SerializedName("transDate")
    public String transDate;

    @Expose
    @SerializedName("transTime")
    public String transTime;

}
