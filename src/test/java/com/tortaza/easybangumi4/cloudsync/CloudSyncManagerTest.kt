/*
 * Drives CloudSyncManager end to end against a live WebDAV server, using two installs. The app's
 * own install is wired by the injector, and otherDevice installs get their own database,
 * preferences, files and secret store. Each repository change reaches a CloudSyncEventBatcher,
 * whose count the manager exposes as pendingChangeCount. upload, download and testConnection leave
 * a state whose stage, message and error kind the tests assert. The server's access log lets a
 * test check the exact PUT statuses a sync caused.
 */
package com.tortaza.easybangumi4.cloudsync

import android.content.Context
import android.content.ContextWrapper
import android.content.SharedPreferences
import androidx.room.InvalidationTracker
import androidx.room.Room
import com.squareup.moshi.Moshi
import com.tortaza.easybangumi4.APP
import com.tortaza.easybangumi4.base.preferences.android.AndroidPreferenceStore
import com.tortaza.easybangumi4.cartoon.entity.CartoonInfo
import com.tortaza.easybangumi4.cartoon.repository.CartoonRepository
import com.tortaza.easybangumi4.cartoon.repository.db.CartoonDatabase
import com.tortaza.easybangumi4.cloudsync.model.CloudSyncCodec
import com.tortaza.easybangumi4.cloudsync.model.CloudSyncMerger
import com.tortaza.easybangumi4.cloudsync.model.CloudSyncProvider
import com.tortaza.easybangumi4.cloudsync.remote.CloudSyncRemoteException
import com.tortaza.inject.core.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.net.ServerSocket

@RunWith(RobolectricTestRunner::class)
class CloudSyncManagerTest {

    /**
     * JUnit makes a new test instance for each test, so each test gets its own server, port and
     * folder, and stop() shuts it down afterwards.
     */
    private val server = WebDavTestServer()

    @After
    fun stop() = server.close()

    /** One install of the app: its library, settings, secrets and sync state. */
    private class Device(
        val repository: CartoonRepository,
        val preferences: CloudSyncPreferences,
        val secrets: CloudSyncSecretStore,
        val manager: CloudSyncManager,
    ) {
        // This must run before any sync call. It selects WebDAV, stores the address and user in
        // the preferences, and stores the password in the secret store.
        fun useWebDav(url: String, password: String = WebDavTestServer.PASSWORD) {
            preferences.provider.set(CloudSyncProvider.WEBDAV)
            preferences.webDavUrl.set(url)
            preferences.webDavUsername.set(WebDavTestServer.USER)
            secrets.setWebDavPassword(password)
        }

        // The ids are sorted so comparisons do not depend on the order the flow emits.
        suspend fun favourites() = repository.flowAllStar().first().map { it.id }.sorted()
    }

    /** The app's own install, as APP joins it. */
    private fun appDevice() = Device(Inject.get(), Inject.get(), Inject.get(), Inject.get())

    /** Another install with its own files, preferences and database. */
    private fun otherDevice(name: String): Device {
        // This context keeps the device's files under a subfolder named after the device and
        // prefixes its preference files with that name, so its settings and local sync state stay
        // apart from the app's.
        val context = object : ContextWrapper(APP.instance) {
            override fun getFilesDir() = File(super.getFilesDir(), name).apply { mkdirs() }
            override fun getSharedPreferences(file: String, mode: Int): SharedPreferences =
                super.getSharedPreferences("$name-$file", mode)
        }
        val database = Room.databaseBuilder(APP.instance, CartoonDatabase::class.java, "$name.db").build()
        val batcher = CloudSyncEventBatcher()
        // The repository passes every changed key to this device's batcher, the same link that
        // feeds pendingChangeCount.
        val repository = CartoonRepository(database) { batcher.submit(it) }
        val preferences = CloudSyncPreferences(AndroidPreferenceStore(context))
        val secrets = CloudSyncSecretStore(context)
        val moshi = Inject.get<Moshi>()
        // The same wiring the app uses. OneDriveAuthController gets the app context but this
        // device's preferences.
        val manager = CloudSyncManager(
            repository, preferences, secrets, batcher, CloudSyncLocalStore(context, moshi), CloudSyncCodec(moshi),
            CloudSyncMerger(), OneDriveAuthController(APP.instance, preferences),
        )
        return Device(repository, preferences, secrets, manager)
    }

    private fun cartoon(id: String) = CartoonInfo(id = id, source = "net", name = "Cartoon $id")

    /**
     * The state message becomes the failure text, so a failed sync shows its reason.
     */
    private fun CloudSyncManager.assertSuccess() = assertEquals(state.value.message, CloudSyncStage.SUCCESS, state.value.stage)

    @Test
    fun uploadThenDownloadOnASecondEmptyLibraryBringsFavouritesAndHistoryAcross() = runBlocking {
        val phone = appDevice()
        phone.useWebDav(server.url)
        phone.repository.modify(cartoon("star").copy(starTime = 100L, tags = "b, a"))
        phone.repository.modify(
            cartoon("seen").copy(lastHistoryTime = 200L, lastEpisodeLabel = "ep 3", lastEpisodeIndex = 2, lastProcessTime = 9000L),
        )
        // This third change counts toward the three pending changes, but the tablet's favourites
        // below show it is not carried across.
        phone.repository.modify(cartoon("file").copy(source = "easybangumi_local", starTime = 1L))
        // The repository hands each change to the batcher, whose count the screen shows.
        withTimeout(5000) { while (phone.manager.pendingChangeCount.value < 3) delay(20) }

        // A successful upload empties the batcher, which is why the pending count reads 0
        // afterwards.
        phone.manager.upload()
        phone.manager.assertSuccess()
        assertEquals(0, phone.manager.pendingChangeCount.value)

        val tablet = otherDevice("tablet")
        tablet.useWebDav(server.url)
        tablet.manager.download()
        tablet.manager.assertSuccess()
        // The device's own files stay on it.
        assertEquals(listOf("star"), tablet.favourites())
        // Tags stored as "b, a" arrive as a then b, so somewhere on the sync path their order is
        // sorted.
        assertEquals(listOf("a", "b"), tablet.repository.getByCartoonSummary("star", "net")!!.tagList)
        val seen = tablet.repository.flowAllHistory().first().single()
        // The episode label, the episode index and the progress all survive the round trip
        // unchanged.
        assertEquals(listOf("seen", "ep 3", 2, 9000L), listOf(seen.id, seen.lastEpisodeLabel, seen.lastEpisodeIndex, seen.lastProcessTime))
    }

    @Test
    fun aWriteThatMeetsAChangedETagIsRetriedAndEndsMerged() = runBlocking {
        val phone = appDevice()
        val tablet = otherDevice("tablet")
        phone.useWebDav(server.url)
        tablet.useWebDav(server.url)
        tablet.repository.modify(cartoon("t1").copy(starTime = 1L))
        tablet.manager.upload()
        tablet.manager.assertSuccess()

        // While the phone applies what it read, and before it writes, the tablet uploads again.
        phone.repository.modify(cartoon("p1").copy(starTime = 2L))
        // armed makes the observer act only on the first invalidation of CartoonInfoV2 in the
        // app's database.
        var armed = true
        Inject.get<CartoonDatabase>().invalidationTracker.addObserver(object : InvalidationTracker.Observer(arrayOf("CartoonInfoV2")) {
            override fun onInvalidated(tables: Set<String>) {
                if (!armed) return
                armed = false
                // Blocking inside the observer holds the phone's sync until the tablet's new
                // upload has finished, so the remote file already carries a different ETag when
                // the phone writes.
                runBlocking {
                    tablet.repository.modify(cartoon("t2").copy(starTime = 3L))
                    tablet.manager.upload()
                }
            }
        })
        phone.manager.upload()
        phone.manager.assertSuccess()
        // The PUTs in order: the tablet's first upload gets 201, the tablet's second gets 204, the
        // phone's conditional PUT meets the changed ETag and gets 412, and the phone's retry after
        // merging again gets 204.
        assertEquals(listOf(201, 204, 412, 204), server.statuses("PUT"))
        // The retried upload merged in t2, so the phone now holds all three favourites.
        assertEquals(listOf("p1", "t1", "t2"), phone.favourites())

        // The tablet downloads the merged file and so picks up p1.
        tablet.manager.download()
        assertEquals(listOf("p1", "t1", "t2"), tablet.favourites())
    }

    @Test
    fun failuresEndInAnErrorStateOfTheirKind() = runBlocking {
        val phone = appDevice()
        // state.error must be a CloudSyncRemoteException, otherwise the cast fails the test.
        fun assertError(kind: CloudSyncRemoteException.Kind) {
            val state = phone.manager.state.value
            assertEquals(CloudSyncStage.ERROR, state.stage)
            assertEquals(state.message, kind, (state.error as CloudSyncRemoteException).kind)
        }

        phone.useWebDav(server.url, password = "wrong")
        phone.manager.testConnection()
        assertError(CloudSyncRemoteException.Kind.AUTH_REQUIRED)

        // Binding port 0 and closing the socket at once leaves a port nothing listens on, so the
        // connection attempt ends as a NETWORK error.
        val closedPort = ServerSocket(0).use { it.localPort }
        phone.useWebDav("http://127.0.0.1:$closedPort/sync/")
        phone.manager.testConnection()
        assertError(CloudSyncRemoteException.Kind.NETWORK)

        // Nothing uploaded yet: a download has nothing to merge.
        phone.useWebDav(server.url)
        phone.manager.download()
        // A remote file that does not exist ends as INVALID_RESPONSE, not as an auth or network
        // error.
        assertError(CloudSyncRemoteException.Kind.INVALID_RESPONSE)

        // OneDrive has no client id in this build.
        phone.preferences.provider.set(CloudSyncProvider.ONEDRIVE)
        phone.manager.upload()
        assertError(CloudSyncRemoteException.Kind.NOT_CONFIGURED)
        // The injected controller's own state also reports that OneDrive is not configured.
        assertEquals(false, Inject.get<OneDriveAuthController>().state.value.configured)
    }
}
