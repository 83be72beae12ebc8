// Stand-in for Anko Commons (org.jetbrains.anko): the intentFor and find helpers the app calls.
package org.jetbrains.anko

import android.content.Context
import android.content.Intent
import android.view.View

inline fun <reified T : Any> Context.intentFor(): Intent = Intent(this, T::class.java)

fun <T : View> View.find(id: Int): T = findViewById<T>(id)!!
