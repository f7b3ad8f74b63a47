package com.lanrafen.data.remote

import com.lanrafen.domain.response.contact.ContactUsRespone
import com.lanrafen.domain.response.content.MainContentResponse
import com.lanrafen.domain.response.contentDetail.ContentDetailResponse
import com.lanrafen.domain.response.displayHTML.HtmlObjectResponse
import com.lanrafen.domain.response.episodeDetail.EpisodeDetailReponse
import com.lanrafen.domain.response.faq.FAQResponse
import com.lanrafen.domain.response.login.LoginResponse
import com.lanrafen.domain.response.loginVerify.VerifyLoginResponse
import com.lanrafen.domain.response.mainCategory.CategoryResponse
import com.lanrafen.domain.response.newSectionDetail.SectionDetailV2
import com.lanrafen.domain.response.order.OrderResponse
import com.lanrafen.domain.response.payment.PaymentResponse
import com.lanrafen.domain.response.plans.SubscriptionPlansResponse
import com.lanrafen.domain.response.search.SearchResponse
import com.lanrafen.domain.response.section.SectionResponse
import com.lanrafen.domain.response.sectionContent.SectionContentReposne
import com.lanrafen.domain.response.signup.SignupResponse
import com.lanrafen.domain.response.slider.SliderResponse
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrofit service. Every call returns Response, so HTTP error statuses do not throw and callers
 * must check isSuccessful. Paths with a leading "/" resolve from the host root; those without one
 * resolve relative to the base URL's path. Both getMainContent and searchMedia hit /api/media and
 * differ only by query key. getCategory's
 * defaults send parent_id as an empty value and type=1. In getEpisodeDetailV2 the contentId path
 * segment carries the season ID. Page numbers are passed as strings. The Authorization header is
 * sent exactly as the caller passes it, so the caller must include any scheme prefix.
 * getPaymentLink asks for JSON through its accept header by default.
 */
interface RemoteServices {

    //region Login
    @FormUrlEncoded
    @POST("api/auth/login/tv")
    suspend fun login(
        @Field("auth_type") authType: Int,
        @Field("email") email: String
    ):Response<LoginResponse>

    /**
     * Registration sends only the email, as a form-encoded field.
     */
    @FormUrlEncoded
    @POST("api/auth/register")
    suspend fun signup(
        @Field("email") email: String
    ):Response<SignupResponse>



    /**
     * The code stays a String so it is sent exactly as entered, including any leading zeros.
     * auth_type goes out as a decimal number.
     */
    @FormUrlEncoded
    @POST("api/auth/otp/verify/tv")
    suspend fun verifyLogin(
        @Field("auth_type") authType: Int,
        @Field("code") code: String,
        @Field("email") email: String
    ): Response<VerifyLoginResponse>

    //endregion


    //region Header movie slider
    @GET("/api/media-sliders")
    suspend fun getSlider():Response<SliderResponse>
    //endregion

    //region MainCategory
    @GET("api/category/tv")
    suspend fun getMainCategory(
        @Query("language") lang: String
    ): Response<CategoryResponse>
    //endregion


    //region MainContents
    @GET("/api/media")
    suspend fun getMainContent(
        @Query("categories_id") categoryId: String
    ): Response<MainContentResponse>
    //endregion


    //region Search Media
    @GET("/api/media")
    suspend fun searchMedia(
        @Query("title") query: String
    ): Response<SearchResponse>
    //endregion

    //region Media Detail
    @GET("/api/media/{contentId}")
    suspend fun getContentDetail(
        @Path("contentId") id: String
    ): Response<ContentDetailResponse>
    //endregion

    //region Sub Category
    @GET("api/category/tv")
    suspend fun getCategory(
        @Query("language") lang: String,
        @Query("parent_id") parentID: String="",
        @Query("type") type: String="1"
    ): Response<CategoryResponse>
    //endregion



    //region Sub Category Content
    @GET("api/page/section")
    suspend fun getSectionContent(
        @Query("name") name: String,
        @Query("language") lang: String,
    ): Response<SectionContentReposne>
    //endregion

    //region Episodes Detail
    @GET("api/mediaSeason/episodes/{contentId}")
    suspend fun getEpisodeDetail(
        @Path("contentId") id: String,
        @Query("page") page: String
    ): Response<EpisodeDetailReponse>
    //endregion

    //region Episodes Detail
    @GET("api/tv/mediaSeason/{contentId}/episodes")
    suspend fun getEpisodeDetailV2(
        @Path("contentId") seasonID: String,
        @Query("language") lang: String,
        @Query("page") page: String,
        @Query("per_page") perPage: String
    ): Response<SectionDetailV2>
    //endregion


    //region Main Section
    @GET("api/page")
    suspend fun getMainSection(
        @Query("page") page: String,
        @Query("language") lang: String
    ): Response<SectionResponse>
    //endregion

    //region Subscription Plans
    @GET("api/subscription/public-plans")
    suspend fun getSubscriptionsPlans(): Response<SubscriptionPlansResponse>
    //endregion


    //region Orders
    @FormUrlEncoded
    @POST("api/order")
    suspend fun submitOrder(
        @Field("type") type: String,
        @Field("related_id") id: String,
        @Header("Authorization") bearerToken: String
    ): Response<OrderResponse>
    //endregion

    //region Payment
    @FormUrlEncoded
    @POST("api/pay/{id}")
    suspend fun getPaymentLink(
        @Path("id") paymentId: Int,
        @Field("success") success: String,
        @Field("cancel") cancel: String,

        @Header("Authorization") bearerToken: String,
        @Header("X-CSRF-TOKEN") csrfToken: String,
        @Header("accept") accept: String = "application/json"

    ): Response<PaymentResponse>
    //endregion


    //region FAQ
    @GET("/api/faq")
    suspend fun getFAQ(
        @Query("page") page: String
    ): Response<FAQResponse>
    //endregion

    //region TermsAndConditions
    @GET("/api/site-config/terms/list")
    suspend fun getTerms(): Response<HtmlObjectResponse>
    //endregion

    //region Policy

    @GET("/api/site-config/privacy_policies/list")
    suspend fun getPolicy(
        @Query("language_id") id: Int
    ):Response<HtmlObjectResponse>
    //endregion

    //region About
    @GET("/api/site-config/about/list")
    suspend fun getAbout():Response<HtmlObjectResponse>
    //endregion

    //region ContactUs
    @GET("/api/site-config/contact/list")
    suspend fun getContactUs():Response<ContactUsRespone>

    //endregion







}
