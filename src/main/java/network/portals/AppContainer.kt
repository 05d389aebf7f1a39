/*
 * Builds the app's shared objects in one call and keeps them for the screens to read. init must
 * run before any field is read, because each lateinit field throws until it is set. Inside init
 * the order matters: the database and NodeRepository are made before the view models that take
 * them. Several view models also get the container itself, so they can reach its other members
 * later. The same DeferredNode goes to NodeRepository, so every node call that NodeRepository
 * makes waits until the node has been started.
 */
package network.portals

import android.app.NotificationManager
import android.content.Context
import androidx.room.Room
import kotlinx.coroutines.CompletableDeferred
import network.portals.db.AppDatabase
import network.portals.db.MIGRATION_1_2
import network.portals.db.MIGRATION_2_3
import network.portals.db.MIGRATION_3_4
import network.portals.db.MIGRATION_4_5
import network.portals.db.MIGRATION_5_6
import network.portals.service.core.DeferredNode
import network.portals.service.core.NodeRepository
import network.portals.ui.AccountViewModel
import network.portals.ui.ActivationViewModel
import network.portals.ui.CountriesViewModel
import network.portals.ui.PreferencesViewModel
import network.portals.ui.SharedViewModel
import network.portals.ui.VersionViewModel

/**
 * Holds what the app's screens share; made once by MainApplication.
 */
class AppContainer {
    lateinit var deferredNode: DeferredNode
    lateinit var appDatabase: AppDatabase
    lateinit var nodeRepository: NodeRepository
    lateinit var activationViewModel: ActivationViewModel
    lateinit var preferencesViewModel: PreferencesViewModel
    lateinit var countriesViewModel: CountriesViewModel
    lateinit var sharedViewModel: SharedViewModel
    lateinit var accountViewModel: AccountViewModel
    lateinit var versionViewModel: VersionViewModel
    lateinit var appNotificationManager: AppNotificationManager

    fun init(
        ctx: Context,
        deferredNode: DeferredNode,
        deferredRenderer: CompletableDeferred<Renderer>,
        notificationManager: NotificationManager
    ) {
        this.deferredNode = deferredNode
        // Room opens the file on first use, not here. The chained migrations let a database at any
        // version from 1 through 5 reach 6, one step at a time.
        appDatabase = Room.databaseBuilder(ctx, AppDatabase::class.java, DATABASE_NAME)
            .addMigrations(MIGRATION_1_2, MIGRATION_2_3, MIGRATION_3_4, MIGRATION_4_5, MIGRATION_5_6)
            .build()
        nodeRepository = NodeRepository(deferredNode)
        activationViewModel = ActivationViewModel(appDatabase)
        preferencesViewModel = PreferencesViewModel(this, appDatabase)
        countriesViewModel = CountriesViewModel(this, nodeRepository, appDatabase)
        sharedViewModel = SharedViewModel(nodeRepository)
        accountViewModel = AccountViewModel(this, ctx)
        versionViewModel = VersionViewModel()
        appNotificationManager = AppNotificationManager(notificationManager)
    }

    companion object {
        const val DATABASE_NAME = "portals-db"
    }
}
