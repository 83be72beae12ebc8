package com.lornemex.studentsms.util

import android.app.Activity
import com.lornemex.studentsms.utilities.NetworkChangeReceiver

fun Activity.unregisterNetworkReceiver(){
    try {
        // Any exception from unregistering is printed and swallowed.
        unregisterReceiver(NetworkChangeReceiver(this))
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
