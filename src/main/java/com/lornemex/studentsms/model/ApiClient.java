/*
 * getClient builds one shared Retrofit instance with a Gson converter on its first call and
 * returns that same instance on later calls.
 */
package com.lornemex.studentsms.model;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {
    /**
     * Retrofit requires the base ending in a slash; the relative paths in ApiInterface resolve
     * against it.
     */
    public static final String BASE_URL = "https://portal.example/api/";
    private static Retrofit retrofit;

    public static Retrofit getClient() {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
