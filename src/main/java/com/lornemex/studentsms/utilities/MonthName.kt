package com.lornemex.studentsms.utilities

import java.text.DateFormatSymbols

// Full name of a month numbered 1-12, as the haibin calendar numbers them.
fun Int.getMonthName(): String = DateFormatSymbols().months[this - 1]
