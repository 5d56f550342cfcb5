/*
 * One name/value pair of strings, read from the JSON keys propertyName and propertyValue;
 * OfferDetails holds a list of them.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class KeyValue {

    @Expose
    @SerializedName("propertyName")
    public String name;

    @Expose
    @SerializedName("propertyValue")
    public String value;

}
