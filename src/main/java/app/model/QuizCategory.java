/*
 * One quiz category as Gson reads it, mapping the JSON keys id, catName and subText onto
 * differently named fields.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class QuizCategory {

    @Expose
    @SerializedName("id")
    public int categoryId;

    @Expose
    @SerializedName("catName")
    public String categoryName;

    @Expose
    @SerializedName("subText")
    public String subtitle;

}
