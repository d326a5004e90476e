/*
 * Stores and reads downloaded books for an owner, and groups the other services the book screens
 * use: the current account, completed-book tracking, access tokens, OPDS downloads and download
 * analytics. Reads come from the book DAO as Flows that emit again when the table changes. Writes
 * are suspend calls on the same DAO. insertBook turns a parsed Publication into a BookDbModel row,
 * and saveProgression later overwrites that row's progression. Marking a book complete reads the
 * current account first, so it does nothing while no account with a username is present.
 */
package org.readium.r2.testapp.repositories

import android.content.Context

import io.reactivex.Single

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first

import org.readium.r2.shared.publication.Locator
import org.readium.r2.shared.publication.Publication
import org.readium.r2.shared.util.mediatype.MediaType
import org.readium.r2.testapp.accountmodels.tokens.AccessTokenManager
import org.readium.r2.testapp.analytics.AnalyticsManager
import org.readium.r2.testapp.analytics.CompleteBookModel
import org.readium.r2.testapp.analytics.CompletedBooksManager
import org.readium.r2.testapp.db.BookDao
import org.readium.r2.testapp.db.BookDbModel
import org.readium.r2.testapp.db.LocalDatabase
import org.readium.r2.testapp.domain.model.AccountDbModel
import org.readium.r2.testapp.network.OPDSRestApi
import org.readium.r2.testapp.network.ServiceBuilder
import org.readium.r2.testapp.repositories.account.AccountProvider
import org.readium.r2.testapp.repositories.userpreferences.SortOrder
import org.readium.r2.testapp.utils.SingletonHolder
import org.readium.r2.testapp.utils.extensions.authorName
import org.readium.r2.testapp.utils.extensions.id
import org.readium.r2.testapp.utils.extensions.toHeader

class BookRepository private constructor(context: Context) {

    /**
     * The constructor is private, so callers get the shared instance through this SingletonHolder
     * companion by passing a Context.
     */
    companion object : SingletonHolder<BookRepository, Context>(::BookRepository)

    private val bookDao: BookDao = LocalDatabase.getInstance(context).bookDao()
    private val accountProvider = AccountProvider.getInstance(context)
    private val completedBooksManager = CompletedBooksManager.instance
    private val tokenManager = AccessTokenManager.from(context)
    private val restService = ServiceBuilder.buildServiceWithoutGson(OPDSRestApi::class.java)
    private val analyticsManager = AnalyticsManager.getInstance(context)

    fun getOwnedBooks(owner: String, sortOrder: SortOrder) =
        bookDao.getOwnedBooks(owner, sortOrder)

    fun areBooksOwned(owner: String): Flow<Boolean> {
        return bookDao.areBooksOwned(owner)
    }

    fun getOwnedBooksCount(owner: String): Flow<Int> =
        bookDao.ownedBooksCount(owner)

    fun getExistingBook(owner: String, identifier: String): Flow<BookDbModel> {
        return bookDao.getExistingBook(owner, identifier)
    }

    suspend fun insert(book: BookDbModel): Long {
        return bookDao.insert(book)
    }

    /***
     * @param opdsId is required in case identifier is null
     */
    suspend fun insertBook(
        owner: String,
        href: String,
        mediaType: MediaType,
        publication: Publication,
        cover: String?,
        opdsId: String? = null,
        bookLevel: String? = null
    ): Long {

        val author = publication.metadata.authorName
        // The identifier comes from opdsId first, then from the metadata identifier, and last from
        // the title. For example, with no opdsId and no identifier in the metadata, a book titled
        // "Moby Dick" is stored with identifier "Moby Dick".
        val identifier = opdsId ?: publication.metadata.identifier ?: publication.metadata.title
        val title = publication.metadata.title

        // Language codes are joined into one string, so ["en", "fr"] is stored as "en, fr" and an
        // empty list as "".
        val languages = publication.metadata.languages.joinToString(", ")
        // A bookLevel passed by the caller takes priority over the level read from the publication
        // metadata.
        val level = bookLevel
            ?: publication.metadata.level  //TODO what if this value is not present in metadata?
        // A new row starts with an empty JSON object as its progression, until saveProgression
        // replaces it.
        val locator = "{}"

        val bookDbModel = BookDbModel(
            author = author,
            identifier = identifier,
            title = title,
            language = languages,
            level = level,
            cover = cover,
            progression = locator,
            extension = mediaType.toString(),
            owner = owner,
            href = href
        )
        return bookDao.insert(bookDbModel)
    }

    suspend fun delete(book: BookDbModel) {
        bookDao.delete(book)
    }

    suspend fun delete(id: Long) {
        bookDao.deleteBook(id)
    }

    suspend fun saveProgression(bookId: Long, locator: Locator?) {
        // A null locator becomes the text "null", because Kotlin's toString on a null receiver
        // returns that string. So the column gets that text, not an SQL NULL.
        bookDao.saveProgression(bookId, locator?.toJSON().toString())
    }

    suspend fun getBookById(bookId: Long) = bookDao.getBookById(bookId)

    fun getAccountFlow(): Flow<AccountDbModel?> {
        return accountProvider.currentAccount
    }

    fun getBookToComplete(): StateFlow<CompleteBookModel?> = completedBooksManager.bookToComplete

    suspend fun addBookToComplete(bookId: String, locator: Locator) {
        // first() takes only the account that is current at this moment. With no account or no
        // username, the method returns before anything is recorded.
        val username = getAccountFlow().first()?.username ?: return
        val completeBookModel = CompleteBookModel(username, bookId)
        completedBooksManager.addBookToComplete(completeBookModel, locator)
    }

    fun clearBookState() {
        completedBooksManager.clearBookState()
    }

    fun getValidAccessToken(): Single<String> {
        return tokenManager.getValidAccessToken()
    }

    /**
     * Each network call turns the optional token into a header with toHeader before handing it to
     * the REST service.
     */
    suspend fun downloadFile(token: String?, passphrase: String, url: String) =
        restService.downloadFile(token.toHeader(), passphrase, url)

    suspend fun getAssetLinkFromBorrow(token: String?, borrowUrl: String) =
        restService.getAssetLinkFromBorrow(token.toHeader(), borrowUrl)

    suspend fun getCoverImage(token: String?, imageUrl: String) =
        restService.downloadImage(token.toHeader(), imageUrl)

    suspend fun getSharedBook(token: String?, bookId: Int) =
        restService.getSharedBook(token.toHeader(), bookId)


    /**
     * Reports the download of the given publication to analytics
     */
    fun trackBookDownload(publication: Publication?) {
        // A null publication is ignored, so no analytics event is sent.
        if (publication == null) return
        // When the metadata lists no publisher, or the identifier is missing, an empty string is
        // sent in its place.
        val publisher = publication.metadata.publishers.firstOrNull()?.name.orEmpty()
        val title = publication.metadata.title
        val id = publication.metadata.identifier?.id.orEmpty()
        analyticsManager.trackBookDownload(publisher, title, id)
    }
}
