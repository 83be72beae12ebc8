package com.lornemex.studentsms.util

import java.io.IOException

/**
 * An IOException subclass, so an OkHttp interceptor can throw it.
 */
class NoConnectivityException : IOException() {

    // You can send any message whatever you want from here.
  override  val message:String
        get() = "No Internet Connection"
}
