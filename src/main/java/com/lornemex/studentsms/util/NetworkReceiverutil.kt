package com.lornemex.studentsms.util

import android.app.Activity
import com.lornemex.studentsms.utilities.NetworkChangeReceiver

fun Activity.unregisterNetworkReceiver(networkChangeReceiver: NetworkChangeReceiver){
    try {
        // Takes the receiver that was registered. Any exception from unregistering is printed and
        // swallowed.
        unregisterReceiver(networkChangeReceiver)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
