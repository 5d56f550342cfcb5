/*
 * Holds the reply that starts a quiz: a quiz token and the list of questions.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class QuizStartResponse {

    @Expose
    @SerializedName("message")
    public String message;

    /**
     * A boxed Integer, unlike the int status elsewhere. It is null when the key is absent, and
     * unboxing it then throws NullPointerException.
     */
    @Expose
    @SerializedName("status")
    public Integer status;

    @Expose
    @SerializedName("quizToken")
    public String quizToken;

    /**
     * Read from the key "questsions" exactly as written, so the key must match the JSON character
     * for character.
     */
    @Expose
    @SerializedName("questsions")
    public List<QuizQuestion> questions = null;

}
