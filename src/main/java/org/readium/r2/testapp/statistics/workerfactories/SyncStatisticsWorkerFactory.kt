/*
 * Builds the statistics-sync dependencies and registers a WorkManager factory that supplies them
 * to SyncStatisticsWorker. The extension function wires a local statistics source, a remote source
 * backed by the user-service API and a token use case into one StatisticsRemoteSyncUseCase. It
 * then adds a SyncStatisticsWorkerFactory holding that instance to the delegating factory.
 * WorkManager asks that factory for each worker, and every SyncStatisticsWorker it creates shares
 * the same use case.
 */
package org.readium.r2.testapp.statistics.workerfactories

import android.content.Context
import androidx.work.DelegatingWorkerFactory
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import org.readium.r2.testapp.accountmodels.usecases.GetTokenUseCase
import org.readium.r2.testapp.accountmodels.usecases.GetTokenUseCaseImpl
import org.readium.r2.testapp.network.ServiceBuilder
import org.readium.r2.testapp.network.UserManagementApi
import org.readium.r2.testapp.repositories.account.AccountRepository
import org.readium.r2.testapp.repositories.account.StatisticsLocalDataSource
import org.readium.r2.testapp.repositories.account.StatisticsProvider
import org.readium.r2.testapp.repositories.account.StatisticsRemoteDataSource
import org.readium.r2.testapp.repositories.account.StatisticsRepository
import org.readium.r2.testapp.statistics.usecases.StatisticsRemoteSyncUseCase
import org.readium.r2.testapp.statistics.usecases.StatisticsRemoteSyncUseCaseImpl
import org.readium.r2.testapp.statistics.workers.SyncStatisticsWorker

fun DelegatingWorkerFactory.addSyncStatisticsFactory(context: Context) {
    // Everything built below is kept by the factory beyond this call, so it is given the
    // application context rather than whatever context the caller passed.
    val applicationContext = context.applicationContext
    val statisticsDataSource: StatisticsLocalDataSource = StatisticsProvider.from(applicationContext)
    val networkService: UserManagementApi = ServiceBuilder.buildUserService(UserManagementApi::class.java)
    val remoteDataSource: StatisticsRemoteDataSource = StatisticsRepository(networkService)
    val getTokenUseCase: GetTokenUseCase = GetTokenUseCaseImpl(AccountRepository.getInstance(applicationContext))
    // A single instance is made here and captured by the factory, so all workers it creates share
    // it.
    val statisticsRemoteSyncUseCase: StatisticsRemoteSyncUseCase =
        StatisticsRemoteSyncUseCaseImpl(statisticsDataSource, remoteDataSource, getTokenUseCase)
    this.addFactory(SyncStatisticsWorkerFactory(statisticsRemoteSyncUseCase))
}

class SyncStatisticsWorkerFactory(
    private val useCase: StatisticsRemoteSyncUseCase
) : WorkerFactory() {

    // Returning null for other class names lets the DelegatingWorkerFactory try the next factory.
    override fun createWorker(appContext: Context, workerClassName: String, workerParameters: WorkerParameters): ListenableWorker? {
        // Compares against the fully qualified class name, which is the name WorkManager passes
        // for a request built from SyncStatisticsWorker.
        return if (workerClassName == SyncStatisticsWorker::class.java.name) {
            SyncStatisticsWorker(appContext, workerParameters, useCase)
        } else {
            null
        }
    }
}
