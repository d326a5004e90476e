/*
 * Wires the repository from AccountRepository.getInstance into the referral use case and then into
 * AccountMainViewModel, so the factory only needs the Application.
 */
@file:JvmName("AccountMainViewModelKt")

package org.readium.r2.testapp.account.viewmodels

import android.app.Application
import org.readium.r2.testapp.account.usecases.GetReferralUseCaseImpl
import org.readium.r2.testapp.repositories.account.AccountRepository

fun createAccountMainViewModelFrom(application: Application): AccountMainViewModel {
    val accountRepository = AccountRepository.getInstance(application)

    val referralHelper = GetReferralUseCaseImpl(accountRepository)

    return AccountMainViewModel(referralHelper)
}
