/*
 * Starts the app process: on creation it wires analytics and reading-time activity callbacks,
 * installs locale handling, queues background jobs and a token refresh on a shared coroutine
 * scope, then starts a local publication server on a free port and works out the storage
 * directory. The companion object holds that server, the directory and a start flag as
 * process-wide state. The same class gives WorkManager its configuration: a delegating worker
 * factory filled with one factory per background job, each built with its use cases and
 * repositories. onLowMemory cancels the shared scope and puts a fresh one in its place.
 */
package org.readium.r2.testapp

import android.app.Application
import android.content.Context
import android.util.Log

import androidx.work.Configuration
import androidx.work.DelegatingWorkerFactory
import androidx.work.WorkManager

import com.yariksoffice.lingver.Lingver

import java.io.IOException
import java.net.ServerSocket
import java.util.Properties

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus

import org.readium.r2.streamer.server.Server
import org.readium.r2.testapp.accountmodels.usecases.GetTokenUseCaseImpl
import org.readium.r2.testapp.analytics.AnalyticsActivityLifecycleCallbacks
import org.readium.r2.testapp.analytics.AnalyticsManager
import org.readium.r2.testapp.analytics.usecases.ActivityEngagementUseCaseImpl
import org.readium.r2.testapp.analytics.usecases.BookCompletionEngagementUseCaseImpl
import org.readium.r2.testapp.analytics.usecases.BookCompletionQuestionUseCaseImpl
import org.readium.r2.testapp.analytics.usecases.BookDownloadEngagementUseCaseImpl
import org.readium.r2.testapp.analytics.usecases.FirstOpenUseCaseImpl
import org.readium.r2.testapp.analytics.usecases.NotificationOpenUseCaseImpl
import org.readium.r2.testapp.analytics.usecases.PageTurnEngagementUseCaseImpl
import org.readium.r2.testapp.analytics.workerFactories.BookCompletionQuestionWorkerFactory
import org.readium.r2.testapp.analytics.workerFactories.NotificationOpenWorkerFactory
import org.readium.r2.testapp.analytics.workerFactories.TrackActivityWorkerFactory
import org.readium.r2.testapp.analytics.workerFactories.TrackBookCompletionWorkerFactory
import org.readium.r2.testapp.analytics.workerFactories.TrackBookDownloadWorkerFactory
import org.readium.r2.testapp.analytics.workerFactories.TrackFirstOpenWorkerFactory
import org.readium.r2.testapp.analytics.workerFactories.TrackPageTurnWorkerFactory
import org.readium.r2.testapp.language.models.NabuPreferenceLocaleStore
import org.readium.r2.testapp.language.models.WebViewLocaleHelper
import org.readium.r2.testapp.library.models.SplashImageSettingsRepository
import org.readium.r2.testapp.library.models.DownloadSplashImageRepository
import org.readium.r2.testapp.library.models.DownloadSplashImageRequestProvider
import org.readium.r2.testapp.library.models.SplashImageFileProvider
import org.readium.r2.testapp.library.usecases.DownloadSplashImageUseCaseImpl
import org.readium.r2.testapp.library.workerFactory.DownloadSponsorImageWorkerFactory
import org.readium.r2.testapp.login.workerFactories.LogoutWorkerFactory
import org.readium.r2.testapp.network.Result
import org.readium.r2.testapp.network.ServiceBuilder
import org.readium.r2.testapp.network.UserManagementApi
import org.readium.r2.testapp.notification.NabuNotificationManager
import org.readium.r2.testapp.notification.usecases.NotificationTokenUseCaseImpl
import org.readium.r2.testapp.notification.workerFactories.SendNotificationIdTokenWorkerFactory
import org.readium.r2.testapp.playservices.enqueuePlayServicesCheck
import org.readium.r2.testapp.playservices.models.CreateNotificationDelegateImpl
import org.readium.r2.testapp.playservices.usecases.CheckPlayServicesAvailabilityUseCaseImpl
import org.readium.r2.testapp.playservices.workerfactories.CheckPlayServicesWorkerFactory
import org.readium.r2.testapp.repositories.AnalyticsRepository
import org.readium.r2.testapp.repositories.NotificationsRepository
import org.readium.r2.testapp.repositories.UserManagementRepository
import org.readium.r2.testapp.repositories.account.AccountRepository
import org.readium.r2.testapp.repositories.playservices.CheckPlayServicesRepository
import org.readium.r2.testapp.statistics.UpdateLocalReadingStatisticCallback
import org.readium.r2.testapp.statistics.models.enqueueStatisticsSync
import org.readium.r2.testapp.statistics.usecases.UpdateReadingTimeUseCaseImpl
import org.readium.r2.testapp.statistics.workerfactories.addSyncStatisticsFactory
import org.readium.r2.testapp.usermanagement.usecases.SwitchChildWorkUseCaseImpl
import org.readium.r2.testapp.usermanagement.usecases.SwitchParentUseCaseImpl
import org.readium.r2.testapp.usermanagement.workerFactories.SwitchChildWorkerFactory
import org.readium.r2.testapp.usermanagement.workerFactories.SwitchParentWorkerFactory
import org.readium.r2.testapp.versiontracking.models.LatestVersionRepository
import org.readium.r2.testapp.versiontracking.models.UpdateVersionRepository
import org.readium.r2.testapp.versiontracking.models.UpdateVersionRequestProvider
import org.readium.r2.testapp.versiontracking.usecases.UpdateVersionUseCaseImpl
import org.readium.r2.testapp.versiontracking.workerFactories.UpdateStoredVersionWorkerFactory

import timber.log.Timber

/**
 * Also acts as WorkManager's Configuration.Provider, so the worker factories built below are the
 * ones that construct workers for the jobs queued in onCreate.
 */
class NabuApplication : Application(), Configuration.Provider {

    companion object {

        /**
         * Assigned only in onCreate after the port is picked; because it is lateinit, getServer
         * throws UninitializedPropertyAccessException if called before that assignment.
         */
        private lateinit var server: Server

        /**
         * Holds the directory path chosen from the bundled config, always ending in a slash; like
         * server, reading it before onCreate finishes throws.
         */
        private lateinit var R2DIRECTORY: String

        /**
         * Set true only when startServer sees the server alive after start, and reset to false
         * only by stopServer, so it stays false if start threw.
         */
        private var isServerStarted: Boolean = false

        /**
         * Logs any exception that escapes a coroutine launched in applicationScope, so a failing
         * job is recorded instead of crashing the process.
         */
        private val handler = CoroutineExceptionHandler { _, exception ->
            Timber.e("Application scope job raised: $exception")
        }

        /**
         * MainScope brings a SupervisorJob and the main dispatcher, so one failed child does not
         * cancel its siblings. The setter is private because only onLowMemory may replace the
         * scope; callers should read this property at each launch, since a reference kept from
         * before onLowMemory points at a cancelled scope.
         */
        var applicationScope: CoroutineScope = MainScope() + handler
            private set

        fun getServer(): Server {
            return server
        }

        fun getR2DIRECTORY(): String {
            return R2DIRECTORY
        }

        fun isServerStarted(): Boolean {
            return isServerStarted
        }
    }

    /**
     * The order matters: analytics, stats and locale setup come first, the background launches do
     * not wait, and the server is created only after a port has been picked, with the directory
     * resolved last.
     */
    override fun onCreate() {
        super.onCreate()

        initiateAnalytics()
        initiateLocalStatsCollection()
        initiateLingver()

        // Grab a free port for the local publication server
        val serverSocket = ServerSocket(0)
        // Closing the socket frees the port the OS just handed out, so Server can bind it;
        // localPort can still be read after close and keeps the picked number.
        serverSocket.close()

        enqueueRefreshRequests()
        tryRefreshingToken()

        // For example, if the OS assigned port 43517 above, the server is built to listen on
        // 43517.
        server = Server(serverSocket.localPort, applicationContext)
        startServer()
        R2DIRECTORY = getR2Directory()
    }

    /**
     * Registers the analytics lifecycle callbacks on the application so every activity that starts
     * afterwards is reported to the same manager instance, then records the first open.
     */
    private fun initiateAnalytics() {
        val analyticsManager = AnalyticsManager.getInstance(applicationContext)

        registerActivityLifecycleCallbacks(
            AnalyticsActivityLifecycleCallbacks(
                analyticsManager
            )
        )

        trackFirstOpen(analyticsManager)
    }

    private fun initiateLocalStatsCollection() {
        // The use case keeps the scope it is given here, so it gets its own scope, which
        // onLowMemory does not cancel.
        val updateReadingTimeUseCaseImpl =
            UpdateReadingTimeUseCaseImpl.from(applicationContext, MainScope() + handler)

        registerActivityLifecycleCallbacks(
            UpdateLocalReadingStatisticCallback(updateReadingTimeUseCaseImpl)
        )
    }

    private fun trackFirstOpen(analyticsManager: AnalyticsManager) {
        // Runs off the main thread on the Default dispatcher; if onLowMemory cancels the scope
        // before this runs, the first-open event is not sent from this launch.
        applicationScope.launch(Dispatchers.Default) {
            analyticsManager.trackFirstOpen()
        }
    }

    /**
     * Lingver is set up with a preference-backed store before any activity is created, so
     * activities start in the stored locale; the WebView step then runs right after.
     */
    private fun initiateLingver() {
        val localeStore = NabuPreferenceLocaleStore(this)
        Lingver.init(this, localeStore)
        applyWebViewLocaleWorkaround()
    }

    private fun applyWebViewLocaleWorkaround() {
        WebViewLocaleHelper(applicationContext).implementWorkaround()
    }

    /**
     * Queues the recurring work from a background coroutine so onCreate returns without waiting:
     * splash image refresh, version update, inactivity notification, Play services check and
     * statistics sync, in that order.
     */
    private fun enqueueRefreshRequests() = applicationScope.launch(Dispatchers.Default) {
        DownloadSplashImageRequestProvider.from(applicationContext).enqueueImageRefreshRequest()

        UpdateVersionRequestProvider.from(applicationContext).enqueueUpdateVersionRequest()

        NabuNotificationManager.getInstance(applicationContext).enqueueInactivityNotification()

        // Both enqueue calls are extensions on the WorkManager instance, so apply lets them run
        // against it without naming it.
        WorkManager.getInstance(applicationContext).apply {
            enqueuePlayServicesCheck()
            enqueueStatisticsSync()
        }
    }

    /**
     * Any failure, including one thrown inside the repository, is caught and logged, so a failed
     * refresh never reaches the scope's exception handler.
     */
    private fun tryRefreshingToken() = applicationScope.launch(Dispatchers.Default) {
        try {
            val accountRepo = AccountRepository.getInstance(applicationContext)
            // Only Result.Success counts as a usable token; every other Result variant is logged
            // the same way.
            when (accountRepo.getValidAccessTokenSuspending()) {
                is Result.Success -> Timber.i("Valid access token exists or has been refreshed.")
                else -> Timber.i("No valid access token available")
            }
        } catch (error: Throwable) {
            Timber.e(error)
        }
    }

    /**
     * A cancelled scope cannot start new coroutines, so after cancelling every running job a fresh
     * scope with the same handler is installed for later launches.
     */
    override fun onLowMemory() {
        super.onLowMemory()
        applicationScope.cancel("onLowMemory() called by system")

        applicationScope = MainScope() + handler
    }

    /**
     * Cancels pending application jobs before stopping the server so no coroutine keeps running
     * against a stopped server.
     */
    override fun onTerminate() {
        super.onTerminate()
        applicationScope.cancel()
        stopServer()
    }

    /**
     * An IOException from start is swallowed; the isAlive check afterwards decides the flag, so a
     * failed start leaves isServerStarted false and the app keeps running.
     */
    private fun startServer() {
        if (!server.isAlive) {
            try {
                server.start()
            } catch (e: IOException) {
                // do nothing
            }
            if (server.isAlive) {
                isServerStarted = true
            }
        }
    }

    private fun stopServer() {
        // Guarded by isAlive so a server that never started is not stopped and the flag is left
        // untouched.
        if (server.isAlive) {
            server.stop()
            isServerStarted = false
        }
    }

    /**
     * Reads configs/config.properties from the assets; useExternalFileDir defaults to "false", and
     * toBoolean is true only for "true" in any letter case. With useExternalFileDir=true the
     * app-specific external files path plus "/" is returned, otherwise the internal filesDir path
     * plus "/".
     */
    private fun getR2Directory(): String {
        val properties = Properties()
        val inputStream = applicationContext.assets.open("configs/config.properties")
        properties.load(inputStream)
        val useExternalFileDir =
            properties.getProperty("useExternalFileDir", "false")!!.toBoolean()
        return if (useExternalFileDir) {
            applicationContext.getExternalFilesDir(null)?.path + "/"
        } else {
            applicationContext.filesDir?.path + "/"
        }
    }

    /**
     * Each read of this property builds a new configuration with fresh factories, using the
     * singleton repositories and a user service built from the UserManagementApi interface.
     */
    override val workManagerConfiguration: Configuration
        get() {
            val accountRepository = AccountRepository.getInstance(applicationContext)
            val analyticsRepository = AnalyticsRepository.getInstance(applicationContext)
            val notificationsRepository = NotificationsRepository.instance
            val userManagementRepository = UserManagementRepository.getInstance(applicationContext)
            val userManagementApi = ServiceBuilder.buildUserService(UserManagementApi::class.java)

            // Only INFO and higher WorkManager log messages are printed; the custom worker factory
            // replaces the default one for every worker.
            return Configuration.Builder()
                .setMinimumLoggingLevel(Log.INFO)
                .setWorkerFactory(
                    createCustomWorkerFactory(
                        accountRepository,
                        analyticsRepository,
                        notificationsRepository,
                        userManagementRepository,
                        userManagementApi
                    )
                )
                .build()
        }

    /**
     * DelegatingWorkerFactory asks each added factory in turn and uses the first worker returned;
     * when none returns one, WorkManager falls back to its default reflective creation.
     */
    private fun createCustomWorkerFactory(
        accountRepository: AccountRepository,
        analyticsRepository: AnalyticsRepository,
        notificationsRepository: NotificationsRepository,
        userManagementRepository: UserManagementRepository,
        userManagementApi: UserManagementApi
    ): DelegatingWorkerFactory {
        val delegatingWorkerFactory = DelegatingWorkerFactory()

        delegatingWorkerFactory.apply {
            addAnalyticsWorkerFactories(this, accountRepository, analyticsRepository)

            addNotificationWorkerFactories(this, notificationsRepository)

            addLogoutFactory(this, userManagementApi)

            addSwitchUserFactories(this, accountRepository, userManagementRepository)

            addDownloadSponsorImageFactory(this, accountRepository, userManagementApi)

            addVersionUpdateFactory(this, userManagementApi)

            addCheckPlayServicesFactory(this, applicationContext)

            // Called on the apply receiver as an extension, so it adds its factory to this same
            // delegating factory even though no factory is passed in.
            addSyncStatisticsFactory(applicationContext)
        }

        return delegatingWorkerFactory
    }

    private fun addAnalyticsWorkerFactories(
        delegatingWorkerFactory: DelegatingWorkerFactory,
        accountRepository: AccountRepository,
        analyticsRepository: AnalyticsRepository
    ) {
        // One token use case is shared by the six use cases that need authentication; the
        // first-open use case takes only the repository.
        val getTokenUseCase = GetTokenUseCaseImpl(accountRepository)
        val trackActivityUseCase =
            ActivityEngagementUseCaseImpl(analyticsRepository, getTokenUseCase)
        val trackBookCompletedUseCase =
            BookCompletionEngagementUseCaseImpl(analyticsRepository, getTokenUseCase)
        val trackBookDownloadedUseCase =
            BookDownloadEngagementUseCaseImpl(analyticsRepository, getTokenUseCase)
        val trackFirstOpenUseCase =
            FirstOpenUseCaseImpl(analyticsRepository)
        val trackPageTurnUseCase =
            PageTurnEngagementUseCaseImpl(analyticsRepository, getTokenUseCase)
        val bookCompletionQuestionUseCase =
            BookCompletionQuestionUseCaseImpl(analyticsRepository, getTokenUseCase)
        val notificationOpenUseCase =
            NotificationOpenUseCaseImpl(analyticsRepository, getTokenUseCase)

        // Seven factories are added, one per analytics use case built above.
        delegatingWorkerFactory.apply {
            addFactory(TrackActivityWorkerFactory(trackActivityUseCase))
            addFactory(TrackBookCompletionWorkerFactory(trackBookCompletedUseCase))
            addFactory(TrackBookDownloadWorkerFactory(trackBookDownloadedUseCase))
            addFactory(TrackFirstOpenWorkerFactory(trackFirstOpenUseCase))
            addFactory(TrackPageTurnWorkerFactory(trackPageTurnUseCase))
            addFactory(BookCompletionQuestionWorkerFactory(bookCompletionQuestionUseCase))
            addFactory(NotificationOpenWorkerFactory(notificationOpenUseCase))
        }
    }

    private fun addNotificationWorkerFactories(
        delegatingWorkerFactory: DelegatingWorkerFactory,
        notificationsRepository: NotificationsRepository
    ) {
        val notificationTokenUseCase = NotificationTokenUseCaseImpl(notificationsRepository)

        delegatingWorkerFactory.apply {
            addFactory(SendNotificationIdTokenWorkerFactory(notificationTokenUseCase))
        }
    }

    private fun addLogoutFactory(
        delegatingWorkerFactory: DelegatingWorkerFactory,
        userManagementApi: UserManagementApi
    ) {
        delegatingWorkerFactory.apply {
            addFactory(LogoutWorkerFactory(userManagementApi))
        }
    }

    private fun addSwitchUserFactories(
        delegatingWorkerFactory: DelegatingWorkerFactory,
        accountRepository: AccountRepository,
        userManagementRepository: UserManagementRepository
    ) {
        // Builds its own token use case rather than reusing the analytics one; only the
        // child-switch use case needs it, while the parent switch works from the account
        // repository alone.
        val getTokenUseCase = GetTokenUseCaseImpl(accountRepository)
        val switchChildWorkUseCase =
            SwitchChildWorkUseCaseImpl(accountRepository, userManagementRepository, getTokenUseCase)
        val switchParentUseCase = SwitchParentUseCaseImpl(accountRepository)

        delegatingWorkerFactory.apply {
            addFactory(SwitchChildWorkerFactory(switchChildWorkUseCase))
            addFactory(SwitchParentWorkerFactory(switchParentUseCase))
        }
    }

    private fun addDownloadSponsorImageFactory(
        delegatingWorkerFactory: DelegatingWorkerFactory,
        accountRepository: AccountRepository,
        userManagementApi: UserManagementApi
    ) {
        // The splash image use case combines the local file location, the stored image settings,
        // the network repository and a token use case built here.
        val splashImageFileProvider = SplashImageFileProvider.from(applicationContext)
        val splashImageSettingsRepository =
            SplashImageSettingsRepository.getInstance(applicationContext)
        val downloadSplashImageRepository = DownloadSplashImageRepository(userManagementApi)
        val getAccessTokenUseCase = GetTokenUseCaseImpl(accountRepository)
        val downloadSplashImageUseCase =
            DownloadSplashImageUseCaseImpl(
                splashImageFileProvider,
                splashImageSettingsRepository,
                downloadSplashImageRepository,
                getAccessTokenUseCase
            )

        delegatingWorkerFactory.apply {
            addFactory(DownloadSponsorImageWorkerFactory(downloadSplashImageUseCase))
        }
    }

    private fun addVersionUpdateFactory(
        delegatingWorkerFactory: DelegatingWorkerFactory,
        userManagementApi: UserManagementApi
    ) {
        val updateVersionRepository = UpdateVersionRepository(userManagementApi)
        // Pairs the remote version repository with a locally stored latest version, both handed to
        // the single use case behind the version worker.
        val latestVersionRepository = LatestVersionRepository.from(applicationContext)
        val updateVersionUseCase =
            UpdateVersionUseCaseImpl(updateVersionRepository, latestVersionRepository)

        delegatingWorkerFactory.apply {
            addFactory(UpdateStoredVersionWorkerFactory(updateVersionUseCase))
        }
    }

    private fun addCheckPlayServicesFactory(
        delegatingWorkerFactory: DelegatingWorkerFactory,
        context: Context
    ) {
        // The same repository object fills both of the first two constructor parameters, so it
        // serves both roles the use case needs.
        val checkPlayServicesRepository = CheckPlayServicesRepository.from(context)
        // The notification delegate is given to the availability use case together with the
        // repository.
        val createNotificationDelegate = CreateNotificationDelegateImpl()
        val checkPlayServicesAvailabilityUseCase =
            CheckPlayServicesAvailabilityUseCaseImpl(
                checkPlayServicesRepository,
                checkPlayServicesRepository,
                createNotificationDelegate
            )

        delegatingWorkerFactory.apply {
            addFactory(CheckPlayServicesWorkerFactory(checkPlayServicesAvailabilityUseCase))
        }
    }
}
