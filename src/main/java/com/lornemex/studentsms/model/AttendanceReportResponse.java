/*
 * Declares no fields or methods, so any instance carries no data.
 */
package com.lornemex.studentsms.model;

public class AttendanceReportResponse {
}
