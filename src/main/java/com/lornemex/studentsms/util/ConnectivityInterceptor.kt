package com.lornemex.studentsms.util

import android.content.Context
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class ConnectivityInterceptor(private val mContext: Context) : Interceptor {


    /**
     * Interceptor class for selectively rewriting HTTP requests and responses
     *
     * An OkHttp interceptor which checks for Connectivity Errors
     * before making any network calls. Throws a NoConnectivityException
     * when the device is offline.
     */
    override fun intercept(chain: Interceptor.Chain): Response {
        // Checked before proceeding, so offline calls fail with an IOException without any network
        // attempt.
        if (!NetworkUtil.isOnline(mContext)) {
            throw NoConnectivityException()
        }

        val request: Request = chain.request()

        // The rebuilt request keeps the same URL, headers and body.
        val builder: Request.Builder = request.newBuilder()

        val response: Response = chain.proceed(builder.build())

        return response
    }
}
