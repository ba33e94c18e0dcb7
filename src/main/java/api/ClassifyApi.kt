/*
 * Declares a Retrofit service of suspend HTTP calls: image-classification POSTs that send an
 * access token as a query parameter and a base64 image as a form field, plus a token fetch, an
 * unread-message count, article list and detail reads, and a video data report. Calls with
 * absolute URLs ignore the Retrofit base URL, while getAccessToken and getUnread resolve against
 * it. Each call suspends until the response body is converted to its declared type.
 */
package api

import com.ixrozo.scanner.identify.main.api.response.AccessTokenResponse
import com.ixrozo.scanner.identify.main.api.response.ArticleDetailResponse
import com.ixrozo.scanner.identify.main.api.response.BaseResponse
import com.ixrozo.scanner.identify.main.api.response.CommonClassifyResponse
import com.ixrozo.scanner.identify.main.api.response.DishesClassifyResponse
import com.ixrozo.scanner.identify.main.api.response.ObjectClassifyResponse
import com.ixrozo.scanner.identify.main.api.response.PlantHelpResponse
import com.ixrozo.scanner.identify.main.api.response.UnReadResponse
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

interface ClassifyApi {

    /**
     * Retrofit form-encodes the image field, so base64 characters such as plus and slash are
     * percent-encoded in the body; the same holds for the other classify calls.
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded")
    @POST("https://aip.baidubce.com/rest/2.0/image-classify/v1/animal")
    suspend fun classifyAnimal(
        @Query("access_token") accessToken: String,
        @Field("image") b64: String
    ): CommonClassifyResponse

    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded")
    @POST("https://aip.baidubce.com/rest/2.0/image-classify/v1/classify/ingredient")
    suspend fun classifyIngredient(
        @Query("access_token") accessToken: String,
        @Field("image") b64: String
    ): CommonClassifyResponse

    /**
     * Unlike the animal, ingredient and plant calls, dish results are parsed into
     * DishesClassifyResponse.
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded")
    @POST("https://aip.baidubce.com/rest/2.0/image-classify/v2/dish")
    suspend fun classifyDish(
        @Query("access_token") accessToken: String,
        @Field("image") b64: String
    ): DishesClassifyResponse

    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded")
    @POST("https://aip.baidubce.com/rest/2.0/image-classify/v1/plant")
    suspend fun classifyPlant(
        @Query("access_token") accessToken: String,
        @Field("image") b64: String
    ): CommonClassifyResponse


    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded")
    @POST("https://aip.baidubce.com/rest/2.0/image-classify/v1/multi_object_detect")
    suspend fun detectMultipleObjects(
        @Query("access_token") accessToken: String,
        @Field("image") b64: String
    ): CommonClassifyResponse

    /**
     * General classification parses into ObjectClassifyResponse, not the common type used by
     * multi-object detection above.
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded")
    @POST("https://aip.baidubce.com/rest/2.0/image-classify/v2/advanced_general")
    suspend fun classifyGeneral(
        @Query("access_token") accessToken: String,
        @Field("image") b64: String
    ): ObjectClassifyResponse

    /**
     * The leading slash makes this path replace any path part of the base URL, keeping only its
     * scheme and host.
     */
    @GET("/baidubce/token")
    suspend fun getAccessToken(@Query("pkg") packageName: String): AccessTokenResponse

    /** How many of the app's messages are unread. */
    @GET("api/message/unread")
    suspend fun getUnread(): UnReadResponse

    @GET("https://articles.example/api/allthings/article")
    suspend fun fetchArticleList(): PlantHelpResponse

    @GET("https://articles.example/api/allthings/article/detail")
    suspend fun fetchArticleDetail(@Query("articleId") articleId: Long): ArticleDetailResponse

    /**
     * ts and vc go into the query string, and the map body is serialized by whatever converter the
     * Retrofit instance was built with.
     */
    @POST("https://report.example/video")
    suspend fun postVideoData(
        @Query("ts") ts: Long,
        @Query("vc") vc: String,
        @Body data: MutableMap<String, Any>
    ): BaseResponse

}
