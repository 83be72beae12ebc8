/*
 * Gives Kotlin callers the answer of NetworkChecker.checkNetworkAccess unchanged.
 */
package com.lornemex.studentsms.util

import android.content.Context
import com.lornemex.studentsms.utilities.NetworkChecker

object NetworkUtil {

    fun isOnline(context: Context): Boolean = NetworkChecker.checkNetworkAccess(context)
}
