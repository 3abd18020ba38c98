/*
 * Retrofit endpoint definitions, relative to the service's base URL, for token exchange, reading
 * and updating the current user, categories, cards and top users. Each method returns a Call that
 * must be executed or enqueued before any request is sent.
 */
package com.dalsalin.guessing.api;

import com.dalsalin.guessing.api.classes.GSCard;
import com.dalsalin.guessing.api.classes.GSCategory;
import com.dalsalin.guessing.api.classes.GSDataResponse;
import com.dalsalin.guessing.api.classes.GSFacebookToken;
import com.dalsalin.guessing.api.classes.GSUser;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;

public interface IGSAPI {
    @POST("token")
    Call<GSFacebookToken> token(@Body GSFacebookToken token);

    @GET("me")
    Call<GSUser> me();

    @PUT("me")
    Call<GSUser> me(@Body GSUser user);

    @GET("categories")
    Call<GSDataResponse<GSCategory>> categories();

    @GET("cards")
    Call<GSDataResponse<GSCard>> cards(@Query("category_id") Integer categoryID);

    @GET("top-users")
    Call<GSDataResponse<GSUser>> topUsers();
}
