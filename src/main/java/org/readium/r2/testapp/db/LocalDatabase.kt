/*
 * Declares the Room database at schema version 7 over books, accounts, bookmarks, highlights and
 * user statistics, and exposes one generated DAO for each. The companion hands SingletonHolder a
 * lambda that builds the database from a Context. Step migrations cover 2 to 3 through 6 to 7, so
 * Room chains them to bring an older file up to 7. With no matching path, such as from version 1
 * or on a downgrade, fallbackToDestructiveMigration drops and recreates every table, losing all
 * stored data.
 */
package org.readium.r2.testapp.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import org.readium.r2.testapp.domain.model.AccountDbModel
import org.readium.r2.testapp.domain.model.Bookmark
import org.readium.r2.testapp.domain.model.Highlight
import org.readium.r2.testapp.domain.model.HighlightStyleConverter
import org.readium.r2.testapp.domain.model.LoginSourceConverter
import org.readium.r2.testapp.domain.model.StatisticDbModel
import org.readium.r2.testapp.utils.SingletonHolder

/**
 * Raising the version without adding a matching Migration sends existing installs through the
 * destructive fallback.
 */
@Database(
    entities = [
        BookDbModel::class,
        AccountDbModel::class,
        Bookmark::class,
        Highlight::class,
        StatisticDbModel::class
    ],
    version = 7
)
@TypeConverters(LoginSourceConverter::class, HighlightStyleConverter::class)

abstract class LocalDatabase : RoomDatabase() {

    abstract fun bookDao(): BookDao

    abstract fun accountDao(): AccountDao

    abstract fun bookmarkDao(): BookmarkDao

    abstract fun highlightDao(): HighlightDao

    abstract fun statisticsDao(): StatisticsDao

    companion object : SingletonHolder<LocalDatabase, Context>({
        /**
         * applicationContext keeps the database from holding a shorter-lived Activity or Service
         * context.
         */
        Room.databaseBuilder(
                it.applicationContext,
                LocalDatabase::class.java,
                "books_database"
            ).addMigrations(MIGRATION_2_3)
            .addMigrations(MIGRATION_3_4)
            .addMigrations(MIGRATION_4_5)
            .addMigrations(MIGRATION_5_6)
            .addMigrations(MIGRATION_6_7)
            .fallbackToDestructiveMigration()
            .build()
    })
}

/**
 * Existing book rows receive the DEFAULT given here; the column is NOT NULL, matching the non-null
 * language property. SQLite matches BOOKS to the Books table regardless of case.
 */
val MIGRATION_2_3 = object : Migration(2, 3) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE BOOKS ADD COLUMN 'language' TEXT NOT NULL DEFAULT ' '")
    }
}

/**
 * Both columns are nullable, so existing accounts keep NULL email and phone.
 */
val MIGRATION_3_4 = object : Migration(3, 4) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE Accounts ADD COLUMN email TEXT DEFAULT NULL")
        database.execSQL("ALTER TABLE Accounts ADD COLUMN phone TEXT DEFAULT NULL")
    }
}

/**
 * Both tables declare ON DELETE CASCADE on book_id, so removing a book also removes its bookmarks
 * and highlights when foreign keys are enforced. The unique index allows one bookmark per location
 * in a book. The table names differ only in case from those in the DAO queries, which SQLite
 * accepts.
 */
val MIGRATION_4_5 = object : Migration(4, 5) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("CREATE TABLE IF NOT EXISTS `Bookmarks` (`id` INTEGER, `creation_date` " +
                "INTEGER DEFAULT CURRENT_TIMESTAMP, `book_id` INTEGER NOT NULL, `publication_id` " +
                "TEXT NOT NULL, `resource_index` INTEGER NOT NULL, `resource_href` TEXT NOT NULL, " +
                "`resource_type` TEXT NOT NULL, `resource_title` TEXT NOT NULL, `location` TEXT NOT NULL, " +
                "`locator_text` TEXT NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`book_id`) REFERENCES " +
                "`Books`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_Bookmarks_book_id_location` ON " +
                "`Bookmarks` (`book_id`, `location`)")

        database.execSQL("CREATE TABLE IF NOT EXISTS `Highlights` (`id` INTEGER PRIMARY KEY" +
                " AUTOINCREMENT NOT NULL, `creation_date` INTEGER DEFAULT CURRENT_TIMESTAMP, `book_id`" +
                " INTEGER NOT NULL, `style` TEXT NOT NULL, `tint` INTEGER NOT NULL DEFAULT 0, " +
                "`href` TEXT NOT NULL, `type` TEXT NOT NULL, `title` TEXT DEFAULT NULL, " +
                "`total_progression` REAL NOT NULL DEFAULT 0, `locations` TEXT NOT NULL DEFAULT " +
                "'{}', `text` TEXT NOT NULL DEFAULT '{}', `annotation` TEXT NOT NULL DEFAULT '', " +
                "FOREIGN KEY(`book_id`) REFERENCES `Books`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        database.execSQL("CREATE INDEX IF NOT EXISTS `index_Highlights_book_id` ON `Highlights` " +
                "(`book_id`)")
    }
}

/**
 * Existing accounts get 0, which Room reads as false for a Boolean property.
 */
val MIGRATION_5_6 = object : Migration(5, 6) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE Accounts ADD COLUMN " +
                "is_referred INTEGER NOT NULL DEFAULT (0)")
    }
}

/**
 * The table starts empty; no statistics are derived from existing rows.
 */
val MIGRATION_6_7 = object : Migration(6, 7) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // One statistics row per account, keyed by username, as StatisticDbModel declares it.
        database.execSQL("CREATE TABLE IF NOT EXISTS `UserStatistics` (`owner` TEXT NOT NULL, " +
                "`books_completed` INTEGER NOT NULL, `pages_turned` INTEGER NOT NULL, " +
                "`daily_reading_time` INTEGER NOT NULL, `weekly_reading_time` INTEGER NOT NULL, " +
                "`daily_reading_time_timestamp` INTEGER NOT NULL, " +
                "`update_timestamp` INTEGER NOT NULL, " +
                "PRIMARY KEY(`owner`))")
    }
}
