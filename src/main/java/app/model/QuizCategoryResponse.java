/*
 * Holds the quiz-category reply: whether a quiz is allowed now, a wait time, and the categories to
 * pick from.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class QuizCategoryResponse {

    @Expose
    @SerializedName("message")
    public String message;

    @Expose
    @SerializedName("status")
    public int status;

    @Expose
    @SerializedName("quizAllowed")
    public boolean quizAllowed;

    @Expose
    @SerializedName("waitTime")
    public int waitTime;

    /**
     * Starts null and stays null when the key is missing, so check it before iterating.
     */
    @Expose
    @SerializedName("categories")
    public List<QuizCategory> categories = null;

}
