/*
 * Creates BookDetailViewModel by wiring one BookRepository and one token use case into both the
 * download use case and the shared-book use case.
 */
package org.readium.r2.testapp.opds.viewmodels.factories

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import org.readium.r2.testapp.accountmodels.usecases.GetTokenUseCaseImpl
import org.readium.r2.testapp.download.book.usecases.DownloadBookUseCaseImpl
import org.readium.r2.testapp.opds.usecases.SharedBookUseCaseImpl
import org.readium.r2.testapp.opds.viewmodels.BookDetailViewModel
import org.readium.r2.testapp.repositories.BookRepository
import org.readium.r2.testapp.repositories.account.AccountRepository

/**
 * Builds BookDetailViewModel with its download and shared-book use cases; any other class is
 * rejected.
 */
class BookDetailViewModelFactory(private val application: Application) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts a request for a supertype such as ViewModel itself, which
        // is why the result needs the unchecked cast to T.
        if (modelClass.isAssignableFrom(BookDetailViewModel::class.java)) {
            val bookRepository = BookRepository.getInstance(application)
            // One GetTokenUseCaseImpl instance is shared by the downloader and the shared-book
            // helper.
            val getTokenUseCase = GetTokenUseCaseImpl(AccountRepository.getInstance(application))
            return BookDetailViewModel(
                downloader = DownloadBookUseCaseImpl(application, bookRepository, getTokenUseCase),
                sharedBookHelper = SharedBookUseCaseImpl(bookRepository, getTokenUseCase),
                booksRepository = bookRepository
            ) as T
        }
        // Reached for any class that BookDetailViewModel cannot be assigned to.
        throw IllegalArgumentException("Can't create a ViewModel of the specified class")
    }
}
