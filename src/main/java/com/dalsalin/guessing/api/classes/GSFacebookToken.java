/*
 * Gson payload with three exposed fields, sent under the keys facebook_token, score and secret; it
 * has no logic.
 */
package com.dalsalin.guessing.api.classes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GSFacebookToken {

    @Expose
    @SerializedName("facebook_token")
    public String facebookToken;

    @Expose
    @SerializedName("score")
    public Integer score;

    @Expose
    @SerializedName("secret")
    public String secret;
}
