/*
 * Builds the drawer's feature menu under chosen read permissions, then checks which entries appear
 * and that tapping one reaches the click listener. buildMenu installs a fake application in
 * AppInstanceHolder, sets the companion's selectedPermissions and runs FeatureMenuBuilder. The
 * access manager fake, installed once per class, hands those permissions to every
 * execWithPermissionsManager block, so each build sees the permissions of its own call.
 * forgetResolvedManager resets the holder's lazily resolved manager before and after the class.
 * That way this class's fake is the one read, and the next class gets its own.
 */
package com.lorvirio.alarmmobile.android.menu.view

import android.app.Application
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.api.AppInstanceHolder
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.MultiSystemAccessManagerHolder
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionEnum
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionItem
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionValueEnum
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsManager
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy

/**
 * Which drawer entries a customer sees follows the selected customer's permissions.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FeatureMenuPermissionGatingTest {

    /**
     * Names of the listener methods invoked, in call order.
     */
    private val clicked = mutableListOf<String>()

    /** Records the name of each listener method called. */
    private val listener = Proxy.newProxyInstance(
        javaClass.classLoader, arrayOf(FeatureMenuItemClickListener::class.java)
    ) { _, method, _ ->
        clicked += method.name
        // The listener only records calls and gives null as the result of every method.
        null
    } as FeatureMenuItemClickListener

    /**
     * Grants each given permission at READ only; any permission not given is absent.
     */
    private fun buildMenu(vararg readPermissions: PermissionEnum): List<FeatureMenuItem> {
        // Debug flags read by the menu (chatbot, people) come from the application's preferences.
        AppInstanceHolder().init(answering(AlarmApplication::class.java) { method, _ ->
            if (method.name == "getContext") RuntimeEnvironment.getApplication() else null
        })
        // Written before building, because the access manager fake reads this field each time the
        // menu asks for permissions.
        selectedPermissions = PermissionsManager(readPermissions.map {
            PermissionItem(it.value, PermissionValueEnum.READ.value)
        })
        val context = RuntimeEnvironment.getApplication()
        // The design wraps R.array.menu_items, and both theme values are 0, since only titles and
        // callbacks are checked.
        return FeatureMenuBuilder(context, listener, MenuTheme(0, 0), MenuDesign(R.array.menu_items))
            .buildFeatureMenuItems()
    }

    @Test
    fun entriesFollowTheCustomersReadPermissions() {
        // Only lights and thermostats are granted, so the entries for locks, garage and cars must
        // be missing.
        val titles = buildMenu(PermissionEnum.LIGHTS_IN_APP, PermissionEnum.ZWAVE_THERMOSTATS).map { it.titleResId }

        assertTrue(R.string.menu_lights in titles)
        assertTrue(R.string.menu_thermostats in titles)
        assertFalse(R.string.menu_locks in titles)
        assertFalse(R.string.menu_garage in titles)
        assertFalse(R.string.menu_cars in titles)
        // The two refer-a-friend entries read differently, so a person can tell them apart.
        val refer = buildMenu(PermissionEnum.SHOW_REFER_A_FRIEND_CARD, PermissionEnum.CC_REFER_A_FRIEND)
            .filter { it.titleResId == R.string.menu_refer_a_friend || it.titleResId == R.string.menu_cc_refer_a_friend }
        // A count of 2 distinct titles also requires both refer entries to be present.
        assertEquals(2, refer.map { it.title }.distinct().size)
    }

    @Test
    fun customerWithoutPermissionsKeepsOnlyTheAlwaysShownEntries() {
        // Entries whose titleResId is -1 are dropped before comparing, leaving only titled entries
        // in menu order.
        val titles = buildMenu().map { it.titleResId }.filter { it != -1 }

        // These entries appear with no permission at all, and in this order.
        assertEquals(
            listOf(
                R.string.menu_alternate_home, R.string.menu_account_header, R.string.menu_settings_header,
                R.string.menu_app_settings, R.string.menu_about_header, R.string.menu_support,
                R.string.menu_about, R.string.menu_logout
            ),
            titles
        )
    }

    @Test
    fun tappingAPermittedEntryCallsItsListener() {
        // single fails if the lights entry is missing or shown twice.
        val lights = buildMenu(PermissionEnum.LIGHTS_IN_APP).single { it.titleResId == R.string.menu_lights }

        // methodCall is the entry's tap action; the !! fails the test if the entry has none.
        lights.methodCall!!.invoke()

        // Exactly one listener call is made, and it comes from the lights entry.
        assertEquals(listOf("lightsMenuClicked"), clicked)
    }

    companion object {
        private var selectedPermissions = PermissionsManager(emptyList())

        /** An implementation answering through the block, with false, 0 or null otherwise. */
        @Suppress("UNCHECKED_CAST")
        private fun <T> answering(type: Class<T>, answer: (java.lang.reflect.Method, Array<Any?>?) -> Any?): T =
            Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, args ->
                answer(method, args) ?: when (method.returnType) {
                    // A proxy can't return null for a primitive return type, so primitives default
                    // to false or 0.
                    Boolean::class.javaPrimitiveType -> false
                    Int::class.javaPrimitiveType -> 0
                    Long::class.javaPrimitiveType -> 0L
                    else -> null
                }
            } as T

        @BeforeClass
        @JvmStatic
        fun selectCustomer() {
            // The menu asks the selected system's access manager for the permissions.
            MultiSystemAccessManagerHolder.init {
                // execWithPermissionsManager runs the block it is given with the current
                // selectedPermissions and returns the block's result. The selected customer id is
                // 1.
                answering(IMultiSystemAccessManager::class.java) { method, args ->
                    when (method.name) {
                        "execWithPermissionsManager" ->
                            @Suppress("UNCHECKED_CAST")
                            (args!![0] as (PermissionsManager) -> Any?).invoke(selectedPermissions)
                        "getSelectedCustomerId" -> 1
                        else -> null
                    }
                }
            }
            // Drops any manager the holder already resolved, so the fake just installed is the one
            // read.
            forgetResolvedManager()
        }

        @AfterClass
        @JvmStatic
        fun releaseCustomer() = forgetResolvedManager()

        /**
         * The holder resolves its manager once per test sandbox; this makes the next read take the
         * provider set last, so test classes sharing the sandbox each see their own manager.
         */
        private fun forgetResolvedManager() {
            val holder = MultiSystemAccessManagerHolder::class.java
            // The provider most recently passed to init.
            val provider = holder.getDeclaredField("provider").apply { isAccessible = true }
            // The Kotlin lazy instance behind the holder's multiSystemAccessManager property.
            val lazy = holder.getDeclaredField("multiSystemAccessManager\$delegate")
                .apply { isAccessible = true }.get(null)
            // Kotlin lazy's marker for a value not yet computed.
            val uninitialized = Class.forName("kotlin.UNINITIALIZED_VALUE").getField("INSTANCE").get(null)
            // The lazy's initializer is replaced with one that calls the current provider, so the
            // next read gets the manager that provider makes.
            @Suppress("UNCHECKED_CAST")
            lazy.javaClass.getDeclaredField("initializer").apply { isAccessible = true }
                .set(lazy, { (provider.get(null) as () -> Any?).invoke() })
            // Setting the value back to the marker makes the next read run the initializer again
            // instead of returning the stored manager.
            lazy.javaClass.getDeclaredField("_value").apply { isAccessible = true }.set(lazy, uninitialized)
        }
    }
}
