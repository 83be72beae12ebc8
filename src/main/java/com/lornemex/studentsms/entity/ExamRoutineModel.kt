/*
 * A named exam and its routine entries, Java-serializable together with them.
 */
package com.lornemex.studentsms.entity

import java.io.Serializable

data class ExamRoutineModel(
        var name: String? = null,
        var routine: List<RoutineItem>? = null
) : Serializable
