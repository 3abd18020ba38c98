/*
 * Generic Gson wrapper whose exposed data field holds the parsed list of items.
 */
package com.dalsalin.guessing.api.classes;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;

public class GSDataResponse <T> {

    @Expose
    public ArrayList<T> data;
}
