/*
 * Builds a Retrofit ApiInterface on ApiClient.BASE_URL, with Gson converting bodies and an OkHttp
 * client that runs a ConnectivityInterceptor on every request; each call builds a new client and
 * service.
 */
package com.lornemex.studentsms.util

import android.content.Context
import com.lornemex.studentsms.model.ApiClient
import com.lornemex.studentsms.model.ApiInterface
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

fun getApiService(context: Context): ApiInterface = Retrofit.Builder()
        .baseUrl(ApiClient.BASE_URL)
        .client(OkHttpClient.Builder().addInterceptor(ConnectivityInterceptor(context)).build())
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(ApiInterface::class.java)
