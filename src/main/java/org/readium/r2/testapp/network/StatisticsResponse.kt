package org.readium.r2.testapp.network

import com.google.gson.annotations.SerializedName

/** Reading statistics; the times are minutes. */
data class StatisticsResponse(
    @SerializedName("books_completed_count") val completedBooks: Int,
    @SerializedName("pages_turned_count") val pagesTurned: Int,
    @SerializedName("time_spent_reading_today") val dailyReadingTime: Long,
    @SerializedName("time_spent_reading_this_week") val weeklyReadingTime: Long
)
