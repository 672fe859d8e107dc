/*
 * Sets up process-wide services when the app starts. onCreate builds the Dagger
 * ApplicationComponent, injects this object's fields from it, and only then uses those fields to
 * plant the log tree, open the database, save the version and create notification channels. The
 * component and the snackbar manager live in the companion object, so other classes can read them
 * statically once onCreate has run. A lifecycle handler reports foreground and background changes
 * back here, which registers and unregisters the connectivity receiver. Glide's memory caches
 * follow the system's memory callbacks.
 */
package de.evtalor.mobile.android

import android.annotation.SuppressLint
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Build

import androidx.multidex.MultiDexApplication

import com.bumptech.glide.Glide
import com.facebook.FacebookSdk

import de.evtalor.mobile.android.db.DatabaseUtils
import de.evtalor.mobile.android.di.component.ApplicationComponent
import de.evtalor.mobile.android.di.component.DaggerApplicationComponent
import de.evtalor.mobile.android.di.module.ApplicationModule
import de.evtalor.mobile.android.di.module.ControllerModule
import de.evtalor.mobile.android.di.module.NetworkModule
import de.evtalor.mobile.android.di.module.OkHttpInterceptorModule
import de.evtalor.mobile.android.di.module.StorageModule
import de.evtalor.mobile.android.di.module.TrackerModule
import de.evtalor.mobile.android.notifications.NotificationUtils
import de.evtalor.mobile.android.preferences.ApplicationSharedPreferences
import de.evtalor.mobile.android.receiver.NetworkStateReceiver
import de.evtalor.mobile.android.ui.SnackbarManager
import de.evtalor.mobile.android.ui.SnackbarManagerInterface
import de.evtalor.mobile.android.util.Utils

import io.branch.referral.Branch

import javax.inject.Inject

import net.danlew.android.joda.JodaTimeAndroid

import timber.log.Timber

@SuppressLint("Registered")
open class EGymApp : MultiDexApplication(), EGymActivityLifecycleHandler.AppStateListener {
    @Inject
    lateinit var logTree: Timber.Tree

    @Inject
    lateinit var sharedPreferences: ApplicationSharedPreferences

    @Inject
    lateinit var databaseUtils: DatabaseUtils

    @Inject
    lateinit var notificationUtils: NotificationUtils

    @JvmField
    var playServicesAvailable: Boolean = false

    /**
     * Created in onCreate. onAppForeground registers it and onAppBackground unregisters it, and
     * Android throws when unregistering a receiver that is not registered, so the two callbacks
     * must alternate, starting with foreground.
     */
    private var networkStateReceiver: NetworkStateReceiver? = null

    override fun onCreate() {
        super.onCreate()
        // On a device the Facebook SDK's FacebookInitProvider (manifest) has initialized it before
        // onCreate, and this returns at once; a host that starts no content providers, such as
        // Robolectric, initializes it here.
        @Suppress("DEPRECATION")
        FacebookSdk.sdkInitialize(this)
        JodaTimeAndroid.init(this)
        Timber.i("\n-----Starting eGym application...-----\n")
        // The component must be stored before inject(this) and before anything reads
        // EGymApp.applicationComponent, such as GlideConfiguration's init, because the lateinit
        // property throws if read earlier.
        applicationComponent = DaggerApplicationComponent.builder()
                .applicationModule(ApplicationModule(this))
                .trackerModule(TrackerModule())
                .networkModule(NetworkModule())
                .controllerModule(ControllerModule())
                .storageModule(StorageModule())
                .okHttpInterceptorModule(OkHttpInterceptorModule())
                .build()
        // Fills the @Inject fields. logTree, databaseUtils, sharedPreferences and
        // notificationUtils are all used below and would throw
        // UninitializedPropertyAccessException before this call.
        applicationComponent.inject(this)
        val lifecycleHandler = EGymActivityLifecycleHandler()
        lifecycleHandler.appStateListener = this
        registerActivityLifecycleCallbacks(lifecycleHandler)
        networkStateReceiver = NetworkStateReceiver()
        // Timber drops calls made while no tree is planted, so the Timber.i above reaches no tree
        // unless one was planted elsewhere.
        Timber.plant(logTree)
        // The value is discarded; the property is read only for the side effect of its getter
        // during startup.
        databaseUtils.readableDatabase
        snackbarManager = SnackbarManager()
        // branchInitDisabled can only change through the protected setter, so only a subclass can
        // skip Branch, and it must set the flag before this check runs.
        if (!branchInitDisabled) {
            Branch.getAutoInstance(this)
        }
        playServicesAvailable = Utils.isGooglePlayServicesAvailable(applicationContext)
        if (!playServicesAvailable) {
            Timber.w("GoogleApiClient could not be initialized as Play Services not available!")
        }
        sharedPreferences.saveVersion()
        // Notification channels exist from Android O on
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val manager = notificationUtils.context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val friendsTitle = notificationUtils.context.resources.getString(R.string.notification_channel_friends_title)
            val friendsDescription = notificationUtils.context.resources.getString(R.string.notification_channel_friends_description)
            val trainerTemplatesTitle = notificationUtils.context.resources.getString(R.string.notification_channel_trainer_templates_title)
            val trainerTemplatesDescription = notificationUtils.context.resources.getString(R.string.notification_channel_trainer_templates_description)
            // Calling createNotificationChannel again for an existing ID only updates its name and
            // description, so running this on every start refreshes the titles without resetting
            // the user's importance choice.
            val friendsChannel = NotificationChannel("friend-requests-notification-channel",
                    friendsTitle, NotificationManager.IMPORTANCE_DEFAULT)
            friendsChannel.description = friendsDescription
            val trainerTemplatesChannel = NotificationChannel("trainer-templates-notification-channel",
                    trainerTemplatesTitle, NotificationManager.IMPORTANCE_DEFAULT)
            trainerTemplatesChannel.description = trainerTemplatesDescription
            manager.createNotificationChannel(friendsChannel)
            manager.createNotificationChannel(trainerTemplatesChannel)
        }
    }

    override fun onLowMemory() {
        super.onLowMemory()
        // Drops everything in Glide's memory caches.
        Glide.get(this).clearMemory()
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        // Passes the system's level through so Glide trims its caches to match.
        Glide.get(this).trimMemory(level)
    }

    final override fun onAppBackground() {
        unregisterReceiver(networkStateReceiver)
    }

    final override fun onAppForeground() {
        // Connectivity broadcasts are received only between foreground and background callbacks.
        registerReceiver(networkStateReceiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
    }

    companion object {
        /**
         * protected set lets only subclasses change the flag.
         */
        var branchInitDisabled = false
            protected set

        @JvmStatic
        lateinit var applicationComponent: ApplicationComponent
            protected set

        private lateinit var snackbarManager: SnackbarManagerInterface

        @Synchronized
        @JvmStatic
        fun getSnackbarManager(): SnackbarManagerInterface {
            return snackbarManager
        }

        @JvmStatic
        fun isDebug(): Boolean {
            return BuildConfig.DEBUG
        }
    }
}
