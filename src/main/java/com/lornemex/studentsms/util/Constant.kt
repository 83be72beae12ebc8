/*
 * Holds the shared user-facing message for a missing internet connection.
 */
package com.lornemex.studentsms.util

const val  NO_INTERNET = "No Internet Connection"
