/*
 * One quiz question with its answer and its choice strings, as Gson reads it; choices starts null
 * and stays null when the key is absent.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class QuizQuestion {

    @Expose
    @SerializedName("id")
    public int id;

    @Expose
    @SerializedName("question")
    public String question;

    @Expose
    @SerializedName("answer")
    public String answer;

    @Expose
    @SerializedName("choices")
    public List<String> choices = null;

}
