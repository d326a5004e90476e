package org.readium.r2.testapp.repositories.account

/**
 * it denotes the global statistics that is requested
 *
 * @param [key] the value to use in query to request this data
 */
enum class StatisticRequestType(val key: String) {
    /**
     * the number of books completely read by a user
     */
    CompletedBooks("books_completed_count"),

    /**
     * the time spent reading today by a user
     */
    DailyReadingTime("time_spent_reading_today"),

    /**
     * the number of pages turned by a user
     */
    PagesTurned("pages_turned_count"),

    /**
     * the time spent reading this week by a user
     */
    WeeklyReadingTime("time_spent_reading_this_week");
}
