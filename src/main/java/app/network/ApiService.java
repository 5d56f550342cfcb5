/*
 * Declares the server's endpoints for a Retrofit client. Each method POSTs to a path relative to
 * the Retrofit instance's base URL and sends its arguments as form-url-encoded fields keyed by the
 * @Field names. The reply is parsed into the matching app.model class. Nothing is sent until the
 * caller runs execute() or enqueue() on the returned Call, and a Call runs only once, so a retry
 * needs clone(). signUp is the only call without userId and securityToken; every call sends
 * versionName and versionCode. Primitive int arguments are always sent, while a null object
 * argument is left out of the form.
 */
package app.network;

import android.net.Uri;

import app.model.AppOpenResponse;
import app.model.InviteResponse;
import app.model.LuckyCoinResponse;
import app.model.LuckyCoinSubmitResponse;
import app.model.OfferClickResponse;
import app.model.OfferDetailsResponse;
import app.model.OfferListResponse;
import app.model.QuizCategoryResponse;
import app.model.QuizStartResponse;
import app.model.QuizSubmitResponse;
import app.model.SignupResponse;
import app.model.TransactionsResponse;
import app.model.WalletDataResponse;
import app.model.WalletRedeemResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ApiService {
    /**
     * Sends identity and app version only, with no userFrom. The reply carries status, forceUpdate
     * and coin and amount values.
     */
    @FormUrlEncoded
    @POST("appOpen")
    Call<AppOpenResponse> openApp(@Field("userId")
                                    int userId, @Field("securityToken")
                                    String securityToken, @Field("versionName")
                                    String versionName, @Field("versionCode")
                                    int versionCode);

    /**
     * Sends the common five fields: userId, securityToken, versionName, versionCode and userFrom.
     * The reply's transactions list may be null.
     */
    @FormUrlEncoded
    @POST("userTransactions")
    Call<TransactionsResponse> getUserTransactions(@Field("userId")
                                                     int userId, @Field("securityToken")
                                                     String securityToken, @Field("versionName")
                                                     String versionName, @Field("versionCode")
                                                     int versionCode, @Field("userFrom")
                                                     String userFrom);

    /**
     * offerId goes as a String although Offer.offerId is an int, so the caller converts it: offer
     * 42 is sent as offerId=42.
     */
    @FormUrlEncoded
    @POST("offerClicked")
    Call<OfferClickResponse> clickOffer(@Field("userId")
                                          int userId, @Field("securityToken")
                                          String securityToken, @Field("versionName")
                                          String versionName, @Field("versionCode")
                                          int versionCode, @Field("offerId")
                                          String offerId, @Field("userFrom")
                                          String userFrom);

    @FormUrlEncoded
    @POST("luckyCoinSubmit")
    Call<LuckyCoinSubmitResponse> submitLuckyCoin(@Field("userId")
                                                    int userId, @Field("securityToken")
                                                    String securityToken, @Field("versionName")
                                                    String versionName, @Field("versionCode")
                                                    int versionCode, @Field("coinAmount")
                                                    String coinAmount, @Field("transName")
                                                    String transName, @Field("luckytoken")
                                                    String luckyToken, @Field("userFrom")
                                                    String userFrom);

    /**
     * categoryId, rightAnswer and wrongAnswer are all Strings, so counts are turned into text
     * first: 7 right and 3 wrong go as rightAnswer=7&wrongAnswer=3.
     */
    @FormUrlEncoded
    @POST("quizSubmit")
    Call<QuizSubmitResponse> submitQuiz(@Field("userId")
                                          int userId, @Field("securityToken")
                                          String securityToken, @Field("versionName")
                                          String versionName, @Field("versionCode")
                                          int versionCode, @Field("categoryId")
                                          String categoryId, @Field("quizToken")
                                          String quizToken, @Field("rightAnswer")
                                          String rightAnswer, @Field("wrongAnswer")
                                          String wrongAnswer, @Field("userFrom")
                                          String userFrom);

    /**
     * Payout fields come before versionName and versionCode here. Six String parameters sit in a
     * row, from securityToken to versionName, so swapping two still compiles but sends values
     * under the wrong keys.
     */
    @FormUrlEncoded
    @POST("walletRedeem")
    Call<WalletRedeemResponse> redeemWallet(@Field("userId")
                                              int userId, @Field("securityToken")
                                              String securityToken, @Field("payoutNumber")
                                              String payoutNumber, @Field("payoutCoin")
                                              String payoutCoin, @Field("payoutEmail")
                                              String payoutEmail, @Field("paymode")
                                              String paymode, @Field("versionName")
                                              String versionName, @Field("versionCode")
                                              int versionCode, @Field("userFrom")
                                              String userFrom);

    /**
     * categoryId comes first here, before userId, unlike in submitQuiz. QuizCategory.categoryId is
     * an int, so category 5 is passed as "5".
     */
    @FormUrlEncoded
    @POST("quizStart")
    Call<QuizStartResponse> startQuiz(@Field("categoryId")
                                        String categoryId, @Field("userId")
                                        int userId, @Field("securityToken")
                                        String securityToken, @Field("versionName")
                                        String versionName, @Field("versionCode")
                                        int versionCode, @Field("userFrom")
                                        String userFrom);

    /**
     * socialImgUrl is a Uri and is turned into text by the client's string converter, or by
     * toString() when no converter is set. The reply supplies the userId and securityToken types
     * the other calls take.
     */
    @FormUrlEncoded
    @POST("userSignup")
    Call<SignupResponse> signUp(@Field("deviceType")
                                  String deviceType, @Field("deviceId")
                                  String deviceId, @Field("deviceName")
                                  String deviceName, @Field("socialType")
                                  String socialType, @Field("socialId")
                                  String socialId, @Field("socialEmail")
                                  String socialEmail, @Field("socialName")
                                  String socialName, @Field("socialImgurl")
                                  Uri socialImgUrl, @Field("advertisingId")
                                  String advertisingId, @Field("versionName")
                                  String versionName, @Field("versionCode")
                                  int versionCode, @Field("fcmToken")
                                  String fcmToken, @Field("utmSource")
                                  String utmSource, @Field("utmMedium")
                                  String utmMedium, @Field("utmTerm")
                                  String utmTerm, @Field("utmContent")
                                  String utmContent, @Field("utmCampaign")
                                  String utmCampaign);

    /**
     * Sends the common fields only. Each Offer in the reply has an int offerId, which clickOffer
     * and getOfferDetails take as text.
     */
    @FormUrlEncoded
    @POST("offerList")
    Call<OfferListResponse> getOfferList(@Field("userId")
                                           int userId, @Field("securityToken")
                                           String securityToken, @Field("versionName")
                                           String versionName, @Field("versionCode")
                                           int versionCode, @Field("userFrom")
                                           String userFrom);

    /**
     * transName is sent here and also to luckyCoinSubmit. The reply's luckyToken is a String, the
     * type submitLuckyCoin sends under "luckytoken".
     */
    @FormUrlEncoded
    @POST("getLuckyCoin")
    Call<LuckyCoinResponse> getLuckyCoin(@Field("userId")
                                           int userId, @Field("securityToken")
                                           String securityToken, @Field("versionName")
                                           String versionName, @Field("versionCode")
                                           int versionCode, @Field("transName")
                                           String transName, @Field("userFrom")
                                           String userFrom);

    /**
     * Posts the same fields, in the same order, to the same luckyCoinSubmit path as
     * submitLuckyCoin. The two are separate declarations, so changing one's fields or path does
     * not change the other.
     */
    @FormUrlEncoded
    @POST("luckyCoinSubmit")
    Call<LuckyCoinSubmitResponse> submitLuckyCoinAlt(@Field("userId")
                                                       int userId, @Field("securityToken")
                                                       String securityToken, @Field("versionName")
                                                       String versionName, @Field("versionCode")
                                                       int versionCode, @Field("coinAmount")
                                                       String coinAmount, @Field("transName")
                                                       String transName, @Field("luckytoken")
                                                       String luckyToken, @Field("userFrom")
                                                       String userFrom);

    /**
     * Sends the common fields only. quizAllowed and waitTime come back with the categories list,
     * which stays null when the key is absent.
     */
    @FormUrlEncoded
    @POST("quizCategory")
    Call<QuizCategoryResponse> getQuizCategories(@Field("userId")
                                                   int userId, @Field("securityToken")
                                                   String securityToken, @Field("versionName")
                                                   String versionName, @Field("versionCode")
                                                   int versionCode, @Field("userFrom")
                                                   String userFrom);

    /**
     * Sends the same fields as clickOffer, but the reply nests an OfferDetails object under
     * "offer_details", which is null if that key is missing.
     */
    @FormUrlEncoded
    @POST("offerDetails")
    Call<OfferDetailsResponse> getOfferDetails(@Field("userId")
                                                 int userId, @Field("securityToken")
                                                 String securityToken, @Field("versionName")
                                                 String versionName, @Field("versionCode")
                                                 int versionCode, @Field("offerId")
                                                 String offerId, @Field("userFrom")
                                                 String userFrom);

    /**
     * Sends the common fields only. Every InviteResponse value except status arrives as a String.
     */
    @FormUrlEncoded
    @POST("inviteData")
    Call<InviteResponse> getInviteData(@Field("userId")
                                         int userId, @Field("securityToken")
                                         String securityToken, @Field("versionName")
                                         String versionName, @Field("versionCode")
                                         int versionCode, @Field("userFrom")
                                         String userFrom);

    @FormUrlEncoded
    @POST("walletData")
    Call<WalletDataResponse> getWalletData(@Field("userId")
                                             int userId, @Field("securityToken")
                                             String securityToken, @Field("versionName")
                                             String versionName, @Field("versionCode")
                                             int versionCode, @Field("userFrom")
                                             String user_from);

}
