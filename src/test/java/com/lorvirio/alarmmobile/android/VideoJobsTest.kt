package com.lorvirio.alarmmobile.android

import android.graphics.SurfaceTexture
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.lorvirio.alarmmobile.android.activity.DoorbellStreamActivity
import com.lorvirio.alarmmobile.android.activity.MainActivity
import com.lorvirio.alarmmobile.android.debug.DebugFeatureFlags
import com.lorvirio.alarmmobile.android.feature.activityhistory.generateTextForTimeline
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.ui.DeviceAccessPointFragment
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.ui.v2.AllowBluetoothAccessFragment
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.ui.v2.ScanBleDeviceFragment
import com.lorvirio.alarmmobile.android.businessobject.DirectStreamResolutionEnum
import com.lorvirio.alarmmobile.android.feature.video.businessobject.LiveVideoDeviceEnum
import com.lorvirio.alarmmobile.android.feature.video.common.view.SynchronousSurfaceView
import com.lorvirio.alarmmobile.android.feature.video.common.listener.VideoDoubleTapListener
import com.lorvirio.alarmmobile.android.feature.video.common.listener.VideoScaleListener
import com.lorvirio.alarmmobile.android.feature.webviews.ui.fragment.EmberWebViewFragment
import com.lorvirio.alarmmobile.android.businessobject.WebViewItemEnum
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.ui.SearchUninstalledEthernetDevicesFragment
import com.lorvirio.alarmmobile.android.feature.video.live.view.WebRTCSurfaceImpl
import com.lorvirio.alarmmobile.android.tv.activity.LiveTvVideoActivity
import com.lorvirio.alarmmobile.android.tv.view.LiveVideoFrame
import com.lorvirio.alarmmobile.android.feature.imagesensor.ui.fragment.CardAnimatedImageImageSensorLayout
import com.lorvirio.alarmmobile.android.fragment.CardVideoLayout
import com.lorvirio.alarmmobile.android.feature.dailysummary.ui.fragment.CardDailySummaryLayout
import com.lorvirio.alarmmobile.android.feature.imagesensor.ui.fragment.ImageSensorFragmentMvp
import com.lorvirio.alarmmobile.android.feature.imagesensor.util.getImageSensorDetailDateFormatted
import com.lorvirio.alarmmobile.android.feature.video.activitymodal.view.fullscreen.VideoModalFullScreenActivity
import com.lorvirio.alarmmobile.android.feature.video.activitymodal.view.nonfullscreen.VideoModalActivity
import com.lorvirio.alarmmobile.android.feature.video.cameragroups.manage.ManageCameraGroupsFragment
import com.lorvirio.alarmmobile.android.feature.video.cameragroups.save.SaveCameraGroupFragment
import com.lorvirio.alarmmobile.android.feature.video.settings.deviceoverview.view.VideoSettingsDeviceOverviewFragment
import com.lorvirio.alarmmobile.android.fragment.DoorbellSettingsFragment
import com.lorvirio.alarmmobile.android.fragment.VideoFragmentMvp
import com.lorvirio.alarmmobile.android.singleton.RequestProcessor
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.ui.ConfigureCameraFragment
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.ui.NameCameraFragment
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.util.CameraInstallationFlowManager
import com.lorvirio.alarmmobile.barcode.BarcodeScanActivity
import com.lorvirio.alarmmobile.stubs.server.AppDriver
import com.lorvirio.alarmmobile.stubs.server.NetworkDevice
import com.lorvirio.alarmmobile.stubs.server.StandInServer
import com.google.zxing.client.android.Intents

import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowView

/**
 * The video area's jobs (cameras and live video, saved clips, camera groups, video device
 * settings, camera installation, activity history, image sensors, the TV camera wall), each run
 * from the launcher through the app's own classes against the stand-in. Native stream players
 * don't load under Robolectric: a stream's test ends at what the app asked the stand-in for.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class VideoJobsTest {

    private val server: StandInServer
        get() = sharedServer

    @Before
    fun logOut() {
        // As in a new process, no screen's presenter or cached reply is left from an earlier test.
        com.lorvirio.alarmmobile.android.util.PresenterCache.clear()
        (org.robolectric.RuntimeEnvironment.getApplication() as AlarmMobile).clearCache()
        RequestProcessor().sessionToken = null
        server.receivedActions.clear()
        // nor does the app follow an installation of an earlier test.
        val cameras = CameraInstallationFlowManager.getSharedInstallingCamerasHelper(server.customer.systems.first().customerId)
        (cameras.getInstallingCameras() as MutableList).clear()
        cameras.clearCurrentInstallingCamera()
        // View animations run as drawn, as on a device: Robolectric's default runner plays a whole
        // animation within one frame, so the polling pulses (whose steps start one another until
        // they are stopped) never let the main looper go idle.
        ShadowView.setUseRealViewAnimations(true)
    }

    @After
    fun restoreAnimations() {
        ShadowView.setUseRealViewAnimations(false)
    }

    private fun logIn(): AppDriver = AppDriver(server).launch()
        .type("login_edittext_username", "demo")
        .type("login_edittext_password", "demo-password")
        .tap("login_button_login")

    /** Logs in and opens the drawer entry whose title is [titleRes]. */
    private fun openFromDrawer(titleRes: Int): AppDriver {
        val driver = logIn()
        driver.tap(driver.activity.getString(R.string.navigation_drawer_open))
        driver.tap(driver.activity.getString(titleRes))
        return driver
    }

    @Test
    fun videoEntryShowsTheCamerasOfTheSystem() {
        val driver = openFromDrawer(R.string.menu_video)

        assertTrue((driver.activity as MainActivity).activeContentFragment is VideoFragmentMvp)
        assertTrue("GetCameraList" in server.receivedActions)
        val texts = driver.screenTexts()
        assertTrue(texts.toString(), "Driveway" in texts)
        // The camera's name reads white over the black band, and the play glyph shows its word.
        assertEquals(android.graphics.Color.WHITE, driver.activity.findViewById<TextView>(R.id.feature_camera_name_overlay).currentTextColor)
        assertTrue(texts.toString(), driver.activity.getString(R.string.play_button_content_description) in texts)
    }

    @Test
    fun doorbellEntryShowsTheDoorbellCamera() {
        val driver = openFromDrawer(R.string.doorbell)

        assertTrue("GetDoorbellCameraList" in server.receivedActions)
        val texts = driver.screenTexts()
        assertTrue(texts.toString(), "Front Door Bell" in texts)
        // The page's play glyph lies on the camera's picture, apart from its recorded-video button.
        val decor = driver.activity.window.decorView
        val glyph = shownView(decor, R.id.video_card_camera_start_glyph)!!.screenBounds()
        val recorded = shownView(decor, R.id.video_camera_recorded_button)!!.screenBounds()
        assertTrue("$glyph $recorded", !glyph.isEmpty && !android.graphics.Rect.intersects(glyph, recorded))
        assertTrue("$glyph", shownView(decor, R.id.video_card_camera_frame)!!.screenBounds().contains(glyph))
        // Both glyphs show their words.
        assertTrue(driver.screenTexts().toString(), driver.screenTexts().containsAll(listOf(
            driver.activity.getString(R.string.doorbell_page_live_video), driver.activity.getString(R.string.doorbell_page_recorded_video))))
        // Its saved clips are the doorbell's alone.
        driver.openSavedClips()
        val clips = driver.screenTexts()
        assertTrue(clips.toString(), "Someone at the door" in clips && "Motion on the driveway" !in clips)

        // The glyph opens the doorbell's live view: its record and speaker buttons stand side by
        // side over the video, and the landscape ones stay hidden in portrait.
        driver.tap(driver.activity.getString(R.string.video_live))
        driver.tap("video_card_camera_start_glyph")
        val call = driver.activity
        assertTrue(call.javaClass.name, call is DoorbellStreamActivity)
        // The video fills the screen: no bar titled with the app's name stands over it.
        assertFalse(driver.screenTexts().toString(), call.getString(R.string.app_name) in driver.screenTexts())
        val portrait = call.findViewById<android.view.View>(R.id.portrait_doorbell_buttons_layout)
        val record = portrait.findViewById<android.view.View>(R.id.record_now_button)
        val mute = portrait.findViewById<android.view.View>(R.id.twa_mute_button)
        assertTrue(record.isShown && mute.isShown)
        assertTrue("${record.screenBounds()} ${mute.screenBounds()}", !android.graphics.Rect.intersects(record.screenBounds(), mute.screenBounds()))
        assertEquals(record.screenBounds().top, mute.screenBounds().top)
        assertNull(shownView(call.findViewById(R.id.landscape_doorbell_buttons_layout), R.id.record_now_button))
        // The talk button is named beneath it.
        assertTrue(driver.screenTexts().toString(), call.getString(R.string.hold_to_talk) in driver.screenTexts())
        // The call buttons stand at the bottom of the video, each named.
        val endCall = call.findViewById<android.view.View>(R.id.end_call_button).screenBounds()
        assertTrue("$endCall", endCall.top > call.window.decorView.height / 2)
        assertTrue(driver.screenTexts().toString(), driver.screenTexts().containsAll(listOf(
            call.getString(R.string.doorbell_call_end_call), call.getString(R.string.doorbell_call_actions))))
        // Back ends the live view: the doorbell's page under it shows again.
        driver.back()
        assertTrue(driver.screenTexts().toString(), driver.activity is MainActivity && "Front Door Bell" in driver.screenTexts())
    }

    @Test
    fun recordedVideoWithoutThePermissionToViewItSaysSoOverThePlayer() {
        val permissions = server.customer.systems.first().permissions
        val svr = permissions.remove(VIEW_CLIPS_FROM_NVR)
        val sd = permissions.remove(VIEW_FOOTAGE_FROM_SD)
        try {
            val driver = openFromDrawer(R.string.doorbell)
            driver.tap("video_camera_recorded_button")

            assertTrue(driver.activity.javaClass.name, driver.activity is VideoModalActivity)
            assertFalse(server.receivedActions.toString(), "GetContinuousCameras" in server.receivedActions)
            val message = driver.activity.getString(R.string.video_no_svr_sd_permissions)
            assertTrue(driver.screenTexts().toString(), message in driver.screenTexts())
            // The message stands centred in the player's part of the screen, above the scrubber.
            val decor = driver.activity.window.decorView
            val text = shownView(decor, R.id.no_permissions_txt)!!.screenBounds()
            val player = shownView(decor, R.id.video_player_container)!!.screenBounds()
            val scrubber = shownView(decor, R.id.scrubber_container)!!.screenBounds()
            assertTrue("$text $player", Math.abs(text.centerX() - player.centerX()) <= 1)
            assertTrue("$text $player $scrubber", text.top > player.top && text.bottom <= scrubber.top &&
                    Math.abs(text.centerY() - (player.top + scrubber.top) / 2) <= 1)
        } finally {
            svr?.let { permissions[VIEW_CLIPS_FROM_NVR] = it }
            sd?.let { permissions[VIEW_FOOTAGE_FROM_SD] = it }
        }
    }

    @Test
    fun doorbellSettingsOpenFromTheDoorbellToolbar() {
        // Without the video settings redesign the doorbell's cog opens the doorbell's own settings.
        val permissions = server.customer.systems.first().permissions
        val redesign = permissions.remove(VIDEO_SETTINGS_REDESIGN)
        try {
            val driver = openFromDrawer(R.string.doorbell)
            driver.tapToolbarButton(driver.activity.getString(R.string.settings))

            assertTrue((driver.activity as MainActivity).activeContentFragment is DoorbellSettingsFragment)
            val texts = driver.screenTexts()
            assertTrue(texts.toString(), texts.containsAll(listOf(driver.activity.getString(R.string.doorbell_settings_device_name), "Front Door Bell")))
        } finally {
            redesign?.let { permissions[VIDEO_SETTINGS_REDESIGN] = it }
        }
    }

    @Test
    fun doorbellRecordedButtonOpensThePlaybackOfItsRecording() {
        val driver = openFromDrawer(R.string.doorbell)
        driver.tap("video_camera_recorded_button")

        assertTrue(driver.activity.javaClass.name, driver.activity is VideoModalActivity)
        // The recording cameras come from the stand-in; the doorbell's recording and playback follow.
        val actions = server.receivedActions.toString()
        assertTrue(actions, "GetContinuousCameras" in server.receivedActions)
        assertTrue(driver.screenTexts().toString(), "Front Door Bell" in driver.screenTexts())
        assertTrue(actions, "GetContinuousRecordingEventsV2" in server.receivedActions)
        assertTrue(actions, "GetCameraPlaybackProperties" in server.receivedActions)
        // The playback speed the reply names shows once, with its "x".
        assertTrue(driver.screenTexts().toString(), "1x" in driver.screenTexts())
        // The glyph buttons show their words.
        assertTrue(driver.screenTexts().toString(), driver.screenTexts().containsAll(listOf(R.string.video_modal_change_camera,
            R.string.video_modal_choose_day, R.string.video_modal_sound).map { driver.activity.getString(it) }))
        // The date played (or, where the time has no recording, the time its layout shows in its place) is within the screen.
        val date = listOf(R.id.txt_date, R.id.txt_no_recording_current_timestamp).map { driver.activity.findViewById<TextView>(it) }.first { it.isShown }
        val screen = driver.activity.window.decorView.screenBounds()
        assertTrue("${date.text} ${date.screenBounds()} in $screen", date.isShown && date.text.isNotBlank() && screen.contains(date.screenBounds()))

        // Full screen opens the full-screen player, whose glyph buttons show their words too.
        driver.tap(driver.activity.getString(R.string.video_modal_full_screen))
        assertTrue(driver.activity.javaClass.name, driver.activity is VideoModalFullScreenActivity)
        assertTrue(driver.screenTexts().toString(), driver.screenTexts().containsAll(listOf(R.string.video_modal_change_camera,
            R.string.video_modal_choose_day, R.string.video_modal_sound, R.string.video_modal_minimize).map { driver.activity.getString(it) }))
        // Its word takes the minimise glyph's tap: the full-screen player closes.
        driver.tap(driver.activity.getString(R.string.video_modal_minimize))
        assertTrue(driver.activity.isFinishing)
    }

    @Test
    fun doorbellCardOnTheDashboardShowsTheDoorbell() {
        val driver = logIn()
        // The card list scrolls down to the doorbell card.
        val cards = driver.activity.findViewById<RecyclerView>(R.id.dashboard_card_list)
        cards.scrollToPosition(cards.adapter!!.itemCount - 1)
        driver.settle()

        val texts = driver.screenTexts()
        assertTrue(texts.toString(), driver.activity.getString(R.string.doorbell) in texts)
        assertTrue(texts.toString(), "Front Door Bell" in texts)
        // The camera's name reads white (the selector's colour resource, not its id taken for a colour).
        assertEquals(android.graphics.Color.WHITE, spinnerText(driver, "Front Door Bell").currentTextColor)
    }

    /** The camera selector's text showing [name]. */
    private fun spinnerText(driver: AppDriver, name: String): TextView {
        val all = ArrayList<android.view.View>()
        driver.activity.window.decorView.findViewsWithText(all, name, android.view.View.FIND_VIEWS_WITH_TEXT)
        return all.filterIsInstance<TextView>().first { it.id == R.id.video_spinner_item_text }
    }

    @Test
    fun videoCardOnTheDashboardShowsTheCamerasAndOpensVideo() {
        val driver = logIn()
        val card = driver.scrollToCard(CardVideoLayout::class.java)

        // The card's pages are the cameras of the dashboard reply, the first one's name in the selector.
        val pages = card.findViewById<RecyclerView>(R.id.recycler_view_pager)
        assertEquals(server.customer.systems.first().video.cameras.count { !it.isDoorbell }, pages.adapter!!.itemCount)
        assertTrue(driver.screenTexts().toString(), "Driveway" in driver.screenTexts())
        assertEquals(android.graphics.Color.WHITE, spinnerText(driver, "Driveway").currentTextColor)
        // A page is the player's 16:9 frame.
        val page = pages.getChildAt(0)
        assertTrue(page.width > 0 && page.height >= page.width * 9 / 16 - 1)
        // Its play glyph shows its word.
        assertTrue(showsWord(page, driver.activity.getString(R.string.play_button_content_description)))
        // A card page talks through the card's own button: the page's full-screen talk button stays hidden.
        assertNull(shownView(page, R.id.talk_button))
        // The full-screen live view's Close returns to the dashboard, as back does.
        assertTrue(driver.tap("video_camera_fullscreen_button").tap("video_close_fullscreen_button").goOnWithTheScreenLeft().activity is MainActivity)

        driver.tap(driver.activity.getString(R.string.menu_video))
        assertTrue((driver.activity as MainActivity).activeContentFragment is VideoFragmentMvp)
    }

    @Test
    fun imagesCardOffersThePeekInOfItsSensors() {
        val driver = logIn()
        val card = driver.scrollToCard(CardAnimatedImageImageSensorLayout::class.java)
        // The card shows the latest upload's picture, filling its section, with its day and time.
        val picture = { card.findViewById<android.widget.ImageView>(R.id.image_sensor_content_page_image) }
        waitFor { picture()?.drawable != null }
        assertTrue(picture()!!.run { width > 0 && height > 0 })
        assertTrue(card.findViewById<TextView>(R.id.card_image_sensor_timestamp).text.isNotEmpty())
        // Its glyph buttons show their words.
        assertTrue(showsWord(card, driver.activity.getString(R.string.image_sensor_card_view_image)))
        assertTrue(showsWord(card, driver.activity.getString(R.string.image_sensor_peek_in)))

        // The peek-in lists the sensors that can take pictures on request.
        driver.tap("card_image_sensor_peek_in_button")
        assertTrue(driver.screenTexts().toString(), "Hallway Motion" in driver.screenTexts())
        // No sensor checked: nothing is sent, a message asks for one.
        driver.tap(driver.activity.getString(R.string.peek_in_now))
        assertTrue(driver.activity.getString(R.string.peek_in_select_at_least_one_camera) in driver.screenTexts())
        assertFalse("ImageSensorPeek" in server.receivedActions)
    }

    @Test
    fun imagesCardPeekInSendsThePeekAndShowsTheNewPictures() {
        val driver = logIn()
        driver.scrollToCard(CardAnimatedImageImageSensorLayout::class.java)
        val uploads = server.customer.systems.first().video.imageUploads

        driver.tap("card_image_sensor_peek_in_button")
        driver.tap("Hallway Motion")
        driver.tap(driver.activity.getString(R.string.peek_in_now))
        val count = uploads.size
        driver.tap(driver.activity.getString(R.string.peek_in_dialog_confirmation_button_positive))

        assertTrue(server.receivedActions.toString(), "ImageSensorPeek" in server.receivedActions)
        assertEquals(count + 1, uploads.size)
        // The reply shows: the request was sent.
        assertEquals(driver.activity.getString(R.string.peek_in_command_was_sent), ShadowToast.getTextOfLatestToast())
        // Pulling the dashboard down brings the new pictures to the card.
        val swipe = driver.activity.findViewById<SwipeRefreshLayout>(R.id.dashboard_swipe_refresh)
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (listener.get(swipe) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        driver.settle()
        val card = driver.scrollToCard(CardAnimatedImageImageSensorLayout::class.java)
        assertEquals(server.receivedActions.toString(), "Hallway Motion", card.findViewById<TextView>(R.id.device_desc_text_view).text.toString())
        assertEquals(uploads.last().frames, card.findViewById<RecyclerView>(R.id.image_pager).adapter!!.itemCount)
    }

    @Test
    fun savedClipsTabListsTheClipsOfTheSystem() {
        val driver = openFromDrawer(R.string.menu_video)
        driver.openSavedClips()

        assertTrue(server.receivedActions.toString(), "GetSavedClipsHistory" in server.receivedActions)
        val texts = driver.screenTexts()
        assertTrue("$texts ${server.receivedActions}", "Motion on the driveway" in texts)
        // A clip's row shows its texts one below the other, none drawn over another.
        fun find(view: android.view.View, text: String): TextView? = if (view is TextView && view.text.toString() == text) view
            else (view as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it), text) } }
        val status = find(driver.activity.window.decorView, "Motion on the driveway")!!
        val name = find(status.parent as android.view.View, "Driveway")!!
        assertTrue("${name.bottom} ${status.top}", name.height > 0 && status.top >= name.bottom)

        // A clip opens its page: the player's black frame, its controls with their words, and the
        // clip's camera, description and date.
        driver.tap("Someone at the door")
        assertTrue(server.receivedActions.toString(), "GetSavedClipUrl" in server.receivedActions)
        val page = driver.activity.window.decorView
        val frame = shownView(page, R.id.saved_clip_player_frame)!!.screenBounds()
        assertTrue("$frame", frame.width() > 0 && frame.height() > 0)
        val shown = driver.screenTexts()
        assertTrue(shown.toString(), shown.containsAll(listOf("Front Door Bell", "Someone at the door",
            driver.activity.getString(R.string.saved_clip_rewind), driver.activity.getString(R.string.saved_clip_forward))))
        assertTrue(driver.activity.findViewById<TextView>(R.id.saved_clip_date).text.isNotBlank())
        assertTrue(shownView(page, R.id.exo_play) != null || shownView(page, R.id.exo_pause) != null)

        // Back on the list, a checked clip's overflow menu is readable: its items' text colour differs from the popup's background.
        driver.back()
        driver.tap("video_saved_clip_checkbox")
        driver.tap("More options")
        assertTrue(driver.screenTexts().toString(), "Delete" in driver.screenTexts())
        val popup = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).latestPopupWindow!!
        val item = find(popup.contentView.rootView, "Delete")!!
        val background = android.graphics.Bitmap.createBitmap(100, 100, android.graphics.Bitmap.Config.ARGB_8888)
            .also { popup.background.apply { setBounds(0, 0, 100, 100) }.draw(android.graphics.Canvas(it)) }.getPixel(50, 50)
        org.junit.Assert.assertNotEquals(Integer.toHexString(background), background, item.currentTextColor)
    }

    @Test
    fun protectedClipIsDeletedWithTheSelection() {
        // The list's first row is the newest clip.
        val clip = server.customer.systems.first().video.savedClips.maxBy { it.date }
        try {
            val driver = openFromDrawer(R.string.menu_video)
            driver.openSavedClips()
            driver.tap("video_saved_clip_checkbox")
            driver.tap("More options")
            driver.tap(driver.activity.getString(R.string.saved_video_context_menu_protect))
            assertTrue(server.receivedActions.toString(), clip.isProtected)

            // The dialog warns that the protected clip goes too, and it does.
            driver.tap("video_saved_clip_checkbox")
            driver.tap("More options")
            driver.tap(driver.activity.getString(R.string.saved_video_context_menu_delete))
            assertTrue(driver.activity.getString(R.string.saved_video_clip_dialog_delete_protected_message) in driver.screenTexts())
            driver.tap(driver.activity.getString(R.string.dialog_delete))
            assertTrue(server.receivedActions.toString(), clip.isDeleted)
        } finally {
            clip.isDeleted = false
            clip.isProtected = false
        }
    }

    @Test
    fun cameraGroupIsAddedFromTheVideoSettings() {
        val driver = openFromDrawer(R.string.menu_video)
        driver.tap(driver.activity.getString(R.string.video_settings))
        driver.tap(driver.activity.getString(R.string.video_settings_camera_groups))
        assertTrue((driver.activity as MainActivity).activeContentFragment is ManageCameraGroupsFragment)
        assertTrue(driver.screenTexts().contains("Outside"))

        // A new group is offered the next number as its name.
        val name = "Camera Group ${server.customer.systems.first().video.cameraGroups.size + 1}"
        driver.tap(driver.activity.getString(R.string.camera_group_add))
        driver.tap(driver.activity.getString(R.string.camera_group_add_named_camera, "Living Room"))
        // The camera added moves up to the group's cameras, with its Remove button.
        val texts = driver.screenTexts()
        val inGroup = texts.subList(texts.indexOf(driver.activity.getString(R.string.camera_group_cameras_in_group)) + 1,
            texts.indexOf(driver.activity.getString(R.string.camera_group_all_cameras)))
        assertEquals(texts.toString(), listOf("Living Room", driver.activity.getString(R.string.camera_group_remove_camera)), inGroup)
        driver.tap(driver.activity.getString(R.string.save))

        assertTrue("UpdateCameraGroup" in server.receivedActions)
        val added = server.customer.systems.first().video.cameraGroups.last()
        assertEquals(name, added.name)
        assertEquals(listOf(4102), added.cameraIds)
        // Back on the list, which shows the new group.
        assertTrue(driver.screenTexts().contains(name))
    }

    @Test
    fun cameraGroupIsDeletedInEditMode() {
        val driver = openFromDrawer(R.string.menu_video)
        driver.tap(driver.activity.getString(R.string.video_settings))
        driver.tap(driver.activity.getString(R.string.video_settings_camera_groups))
        driver.tap(driver.activity.getString(R.string.edit))
        // In edit mode a row's tap checks it.
        driver.tap("Inside")
        driver.tap(driver.activity.getString(R.string.delete))

        assertTrue("DeleteCameraGroups" in server.receivedActions)
        assertFalse(server.customer.systems.first().video.cameraGroups.any { it.name == "Inside" })
        assertFalse("Inside" in driver.screenTexts())
    }

    @Test
    fun cameraGroupWithoutCamerasIsNotSent() {
        val driver = openFromDrawer(R.string.menu_video)
        driver.tap(driver.activity.getString(R.string.video_settings))
        driver.tap(driver.activity.getString(R.string.video_settings_camera_groups))
        driver.tap(driver.activity.getString(R.string.camera_group_add))
        val groups = server.customer.systems.first().video.cameraGroups.size

        driver.tap(driver.activity.getString(R.string.save))

        assertFalse("UpdateCameraGroup" in server.receivedActions)
        assertEquals(groups, server.customer.systems.first().video.cameraGroups.size)
        assertTrue((driver.activity as MainActivity).activeContentFragment is SaveCameraGroupFragment)
    }

    @Test
    fun deviceOverviewShowsTheCameraStatusAndRenamesTheCamera() {
        val driver = openFromDrawer(R.string.menu_video)
        driver.tap(driver.activity.getString(R.string.video_settings))
        driver.tap("Driveway")
        assertTrue((driver.activity as MainActivity).activeContentFragment is VideoSettingsDeviceOverviewFragment)
        assertTrue(server.receivedActions.toString(), "GetSettingsCameraStatus" in server.receivedActions)
        // The status and signal cards date the stand-in's answers: this year.
        val year = java.time.Year.now(java.time.ZoneId.of(server.customer.systems.first().timeZone))
        val dates = driver.screenTexts().filter { Regex("""\d+/\d+/\d{4}""").containsMatchIn(it) }
        assertTrue(dates.toString(), dates.size == 2 && dates.all { "/$year" in it })

        // The edit icon says what it does, and opens the rename sheet; its name field takes the new name.
        assertTrue(driver.screenTexts().toString(), driver.activity.getString(R.string.video_settings_device_overview_edit_name) in driver.screenTexts())
        driver.tap("edit_icon")
        driver.type("set_camera_name_device_name_edit_text", "Front Drive")
        driver.tap(driver.activity.getString(R.string.save))

        val camera = server.customer.systems.first().video.cameras.first { it.deviceId == 4101 }
        try {
            assertTrue(server.receivedActions.toString(), "SetCameraName" in server.receivedActions)
            assertEquals("Front Drive", camera.name)
            assertTrue(driver.screenTexts().toString(), "Front Drive" in driver.screenTexts())
        } finally {
            camera.name = "Driveway"
        }
    }

    @Test
    fun deviceStatusHistoryThatFailsSaysSo() {
        val driver = openFromDrawer(R.string.menu_video)
        driver.tap(driver.activity.getString(R.string.video_settings))
        driver.tap("Driveway")
        // The status card opens the status page, whose history the service fails to give.
        server.failNext("GetSettingsCameraStatusHistory")
        driver.tap(driver.activity.getString(R.string.video_settings_device_overview_device_online))

        assertTrue(server.receivedActions.toString(), "GetSettingsCameraStatusHistory" in server.receivedActions)
        val texts = driver.screenTexts()
        assertTrue(texts.toString(), driver.activity.getString(R.string.request_failed) in texts)
        assertFalse(texts.toString(), driver.activity.getString(R.string.video_settings_updating) in texts)
    }

    @Test
    fun usageReportLinkOpensTheUsageReport() {
        val driver = openFromDrawer(R.string.menu_video)
        driver.tap(driver.activity.getString(R.string.video_settings))
        driver.tap("Driveway")
        driver.tap(driver.activity.getString(R.string.video_settings_device_overview_usage_report))

        val page = (driver.activity as MainActivity).activeContentFragment as EmberWebViewFragment
        assertEquals(WebViewItemEnum.VIEW_USAGE_REPORT.value, page.webViewUrlId)
    }

    @Test
    fun lightGuardSettingsCanBeRecreatedBySystem() {
        // On rotation or restore the system makes the page again through its no-argument
        // constructor (its device id comes back with the arguments it kept).
        val page = com.lorvirio.alarmmobile.android.feature.video.settings.main.view.LightGuardSettingsHubFragment::class.java
        val recreated = androidx.fragment.app.FragmentFactory().instantiate(page.classLoader!!, page.name)
        assertEquals(page, recreated.javaClass)
    }

    @Test
    fun doorbellItemDialogCanBeRecreatedBySystem() {
        // As the light guard page: the dialog's item type comes back with the arguments it kept.
        val dialog = com.lorvirio.alarmmobile.android.fragment.dialog.DoorbellAssociatedItemDialog::class.java
        val recreated = androidx.fragment.app.FragmentFactory().instantiate(dialog.classLoader!!, dialog.name)
        assertEquals(dialog, recreated.javaClass)
    }

    @Test
    fun pinchAfterADoubleTapGoesOnFromItsZoom() {
        val context = org.robolectric.RuntimeEnvironment.getApplication()
        val container = android.widget.FrameLayout(context)
        val video = android.view.View(context).also { container.addView(it) }
        val doubleTap = VideoDoubleTapListener(video)
        val pinch = VideoScaleListener(video, container, doubleTap)
        // A double tap zooms in; a pinch that has not spread yet (its factor is 1) keeps that zoom.
        doubleTap.onDoubleTap(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, 0f, 0f, 0))
        pinch.onScale(android.view.ScaleGestureDetector(context, pinch))

        assertEquals(VideoDoubleTapListener.DOUBLE_TAP_SCALE, video.scaleX, 0f)
    }

    @Test
    fun tvCameraWallStreamsTheCamerasOfTheSystem() {
        val tv = logIn()
        server.receivedActions.clear()
        // The TV's launcher starts the camera wall with the session the login left.
        tv.launchTv()

        assertTrue(tv.activity is LiveTvVideoActivity)
        assertTrue(server.receivedActions.toString(), "GetCameraList" in server.receivedActions)
        // With more than one camera the wall shows a frame per camera (the doorbells are not in the
        // camera list), each asked for a high resolution stream.
        val cameras = server.customer.systems.first().video.cameras.filter { !it.isDoorbell }
        val frames = listOf(R.id.live_video_frame_1, R.id.live_video_frame_2, R.id.live_video_frame_3, R.id.live_video_frame_4)
            .map { tv.activity.findViewById<LiveVideoFrame>(it) }
        assertEquals(cameras.map { it.name }, frames.mapNotNull { it.camera?.cameraDescription })
        // The frames stand side by side on the screen: each has a size, lies within the screen and covers no other.
        val screen = tv.activity.window.decorView.let { android.graphics.Rect(0, 0, it.width, it.height) }
        val tiles = frames.map { frame ->
            IntArray(2).also { frame.getLocationInWindow(it) }.let { android.graphics.Rect(it[0], it[1], it[0] + frame.width, it[1] + frame.height) }
        }
        assertTrue(tiles.toString(), tiles.all { !it.isEmpty && screen.contains(it) })
        assertTrue(tiles.toString(), tiles.indices.all { i -> tiles.indices.none { j -> i < j && android.graphics.Rect.intersects(tiles[i], tiles[j]) } })
        // Each camera's frame shows it connecting.
        assertTrue(frames.take(cameras.size).all { it.findViewById<android.view.View>(R.id.live_video_progress_bar).isShown })
        assertTrue(server.receivedActions.toString(), cameras.all { it.resolution == DirectStreamResolutionEnum.HIGH.toInt() })
    }

    @Test
    fun addDeviceStartsTheCameraInstallationWithTheAuthorizedModels() {
        val driver = openFromDrawer(R.string.menu_video)
        driver.tap(driver.activity.getString(R.string.video_settings))
        // The row is the last of the settings list: the list scrolls to it first.
        (driver.activity as MainActivity).activeContentFragment!!.requireView().findViewById<RecyclerView>(R.id.recycler)
            .let { it.scrollToPosition(it.adapter!!.itemCount - 1) }
        driver.settle()
        driver.tap(driver.activity.getString(R.string.video_settings_add_device))

        assertTrue("GetAllUninstalledDevicesInCurrentNetwork" in server.receivedActions)
        assertTrue("GetAuthorizedCameraModels" in server.receivedActions)
        val texts = driver.screenTexts()
        assertTrue(texts.toString(), texts.containsAll(listOf("Indoor Camera", "Outdoor Camera")))
        // The barcode button says what it does; the MAC field's hint fits the field.
        assertTrue(texts.toString(), driver.activity.getString(R.string.camera_installations_scan_mac_barcode) in texts)
        val mac = driver.activity.findViewById<android.widget.EditText>(R.id.et_enter_mac)
        assertTrue(mac.paint.measureText(mac.hint.toString()) <= mac.width - mac.totalPaddingLeft - mac.totalPaddingRight)
    }

    @Test
    fun cameraModelsDimOnceNoOtherInstallIsAllowed() {
        val driver = openAddVideoDevice()
        // An install under way polls its progress: the reply says no other device may be installed
        // now. The page shows the same models again as the app comes back to it.
        (org.robolectric.RuntimeEnvironment.getApplication() as AlarmMobile).cacheResponse(
            com.lorvirio.alarmmobile.android.feature.video.camerainstallations.webservice.response
                .GetCameraInstallationProgressResponse(canInstallAnotherDevice = false))
        driver.backgroundAndReturn()

        val cards = driver.activity.findViewById<RecyclerView>(R.id.camera_models_recycler_view)
        val alphas = (0 until cards.childCount).map { cards.getChildAt(it).alpha }
        assertTrue(alphas.toString(), alphas.isNotEmpty() && alphas.all { it == 0.5f })
    }

    @Test
    fun foundDeviceDimsOnceNoOtherInstallIsAllowed() {
        val driver = openAddVideoDevice()
        driver.type("et_enter_mac", waitingMac.lowercase())
        driver.done("et_enter_mac")
        val page = (driver.activity as MainActivity).activeContentFragment as SearchUninstalledEthernetDevicesFragment
        // An install under way said no other device may be installed now; the same search is then
        // answered again, with the same device.
        (org.robolectric.RuntimeEnvironment.getApplication() as AlarmMobile).cacheResponse(
            com.lorvirio.alarmmobile.android.feature.video.camerainstallations.webservice.response
                .GetCameraInstallationProgressResponse(canInstallAnotherDevice = false))
        page.presenter!!.onViewCreated()
        driver.settle()

        assertEquals(0.5f, driver.activity.findViewById<android.view.View>(R.id.camera_name_card_select_button).alpha, 0f)
    }

    @Test
    fun imagesEntryShowsTheSensorsAndPeekInTakesPictures() {
        val driver = openFromDrawer(R.string.menu_images)
        assertTrue((driver.activity as MainActivity).activeContentFragment is ImageSensorFragmentMvp)
        assertTrue("ImageSensorCameraList" in server.receivedActions)
        assertTrue("ImageSensorGallery" in server.receivedActions)
        assertTrue(driver.screenTexts().containsAll(listOf("Hallway Motion", "Basement Motion")))
        // The list has no day headers: each upload's row shows its day with its time.
        val hallway = server.customer.systems.first().video.imageUploads.first { it.sensorId == 5001 }
        val rows = rowViews(driver.activity.findViewById(R.id.image_sensor_uploads)).map { texts(it) }
        assertTrue(rows.toString(), listOf("Hallway Motion", getImageSensorDetailDateFormatted(driver.activity, hallway.date.time)) in rows)

        val uploads = server.customer.systems.first().video.imageUploads.size
        driver.tap(driver.activity.getString(R.string.image_sensor_peek_in))

        assertTrue("ImageSensorPeek" in server.receivedActions)
        assertEquals(uploads + 1, server.customer.systems.first().video.imageUploads.size)
    }

    @Test
    fun peekInTheSensorRefusesShowsTheFailure() {
        val driver = openFromDrawer(R.string.menu_images)
        // The sensor stops taking pictures on request after the screen showed it.
        val system = server.customer.systems.first()
        system.video.imageSensors.first { it.name == "Hallway Motion" }.supportsPeekIn = false
        val uploads = system.video.imageUploads.size

        driver.tap(driver.activity.getString(R.string.image_sensor_peek_in))

        assertTrue("ImageSensorPeek" in server.receivedActions)
        assertEquals(uploads, system.video.imageUploads.size)
        assertTrue(driver.activity.getString(R.string.image_sensor_peek_in_failed) in driver.screenTexts())
        system.video.imageSensors.first { it.name == "Hallway Motion" }.supportsPeekIn = true
    }

    @Test
    fun historyButtonOpensTheActivityTimeline() {
        val driver = logIn()
        driver.tap(driver.activity.getString(R.string.activity_history_title))

        assertTrue(server.receivedActions.toString(), "GetEventHistoryV2" in server.receivedActions)
        val texts = driver.screenTexts()
        assertTrue("$texts ${server.receivedActions}", "Motion on the driveway" in texts)
        // The list fills the end panel: its first row lies within the panel.
        val list = driver.activity.findViewById<RecyclerView>(R.id.activity_history_timeline_recycler_view)
        val firstRow = requireNotNull(list.getChildAt(0)) { "no row laid out" }.screenBounds()
        val panel = driver.activity.findViewById<android.view.View>(R.id.fragment_history).screenBounds()
        assertTrue("$firstRow in $panel", !firstRow.isEmpty && panel.contains(firstRow))
        // The later pages go on from the first: each event has one row, under the header of its day in the customer's time zone.
        val rows = rowViews(driver.activity.findViewById(R.id.activity_history_timeline_recycler_view))
        val driveway = rows.filter { "Motion on the driveway" in texts(it) }
        assertEquals(rows.map { texts(it) }.toString(), 1, driveway.size)
        val header = rows.take(rows.indexOf(driveway.single())).mapNotNull { it.findViewById<TextView>(R.id.timeline_date_header_text) }.last()
        val clip = server.customer.systems.first().video.savedClips.first { it.description == "Motion on the driveway" }
        assertEquals(driver.activity.generateTextForTimeline(clip.date), header.text.toString())
        // The filters open in the panel, with their words; back goes back to the timeline.
        val filters = driver.activity.getString(R.string.activity_history_filters)
        val apply = driver.activity.getString(R.string.activity_history_filters_apply)
        driver.tap(filters)
        assertTrue(driver.screenTexts().containsAll(listOf(filters, apply, driver.activity.getString(R.string.activity_history_filters_recent_activity))))
        // OK on the specified range's start time, left as it was, keeps it (the phone in New York).
        val zone = java.util.TimeZone.getDefault()
        java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone("America/New_York"))
        try {
            fun startTime() = driver.activity.findViewById<TextView>(R.id.specified_time_range_start).text.toString()
            val start = driver.tap(driver.activity.getString(R.string.activity_history_filters_specified_date_range)).let { startTime() }
            driver.tap("specified_time_range_start").tap(driver.activity.getString(R.string.generic_dialog_dismiss))
            assertEquals(start, startTime())
        } finally {
            java.util.TimeZone.setDefault(zone)
        }
        driver.back()
        assertTrue(driver.screenTexts().toString(), "Motion on the driveway" in driver.screenTexts())
        // Only the images, applied, leave their rows alone; Clear and Apply bring back all events.
        val clear = driver.activity.getString(R.string.activity_history_filters_clear)
        driver.tap(filters).tap(clear).tap("activity_history_filters_recycler_view/Images").tap(apply)
        val filtered = driver.screenTexts()
        assertTrue(filtered.toString(), "Images uploaded" in filtered && "Motion on the driveway" !in filtered)
        driver.tap(filters).tap(clear).tap(apply)
        assertTrue("Motion on the driveway" in driver.screenTexts())
        // Back closes the panel and stays on the dashboard.
        driver.back()
        assertFalse(driver.activity.findViewById<androidx.drawerlayout.widget.DrawerLayout>(R.id.drawer_layout).isDrawerOpen(androidx.core.view.GravityCompat.END))
        assertFalse(driver.activity.isFinishing)
    }

    /** The rows of [list], each bound as it shows when the list is scrolled to it. */
    private fun rowViews(list: RecyclerView): List<android.view.View> {
        @Suppress("UNCHECKED_CAST")
        val adapter = list.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        return (0 until adapter.itemCount).map { position ->
            adapter.createViewHolder(list, adapter.getItemViewType(position)).also { adapter.bindViewHolder(it, position) }.itemView
        }
    }

    @Test
    fun dailySummaryCardPlaysTheClipsOfTheDay() {
        val driver = logIn()
        val card = driver.scrollToCard(CardDailySummaryLayout::class.java)
        // The header names the card and shows the day's activity level.
        val title = card.findViewById<TextView>(R.id.card_text)
        assertTrue(title.isShown)
        assertEquals(driver.activity.getString(R.string.daily_summary), title.text.toString())
        assertEquals(android.view.View.VISIBLE, card.findViewById<android.view.View>(R.id.card_header_inner_image).visibility)

        card.findViewById<android.view.View>(R.id.card_frame_layout).performClick()
        driver.settle()

        assertTrue(server.receivedActions.toString(), "GetDailySummary" in server.receivedActions)
        // The sample's three clips (of the last hours: yesterday's and today's) make the playlist: one scrubber step per clip.
        assertEquals(2, card.findViewById<android.widget.SeekBar>(R.id.ds_scrubber_view).max)
        assertEquals(android.view.View.GONE, card.findViewById<android.view.View>(R.id.ds_error_text_view).visibility)
        // The video area shows, with the play control over it (the clip's title shows there once the clips play,
        // which the start command's step shows; here the card stays ready).
        val player = card.findViewById<android.view.ViewGroup>(R.id.ds_player_view)
        assertTrue(player.isShown && player.height > 0)
        val playerTexts = (0 until player.childCount).mapNotNull { (player.getChildAt(it) as? TextView)?.text?.toString() }
        assertTrue(playerTexts.toString(), driver.activity.getString(R.string.play) in playerTexts)
    }

    @Test
    fun sensorEventIsLinkedToACameraAndOpensItsRecording() {
        val driver = logIn()
        driver.tap(driver.activity.getString(R.string.activity_history_title))
        driver.tap("Front Door Sensor opened")
        // The sensor has no camera yet: the recording cameras are offered, with the link toggle.
        driver.tap(driver.activity.getString(R.string.action_sheet_go_to_recordings))
        assertTrue(server.receivedActions.toString(), "GetPrimaryAssociatedVideoDeviceId" in server.receivedActions)
        driver.tap("video_toggle_switch")
        driver.tap("Front Door Bell")

        assertTrue(server.receivedActions.toString(), "AssociateDeviceWithVideoDevice" in server.receivedActions)
        assertEquals(4103, server.customer.systems.first().video.linkedCameras[201])
        assertTrue(driver.activity.javaClass.name, driver.activity is VideoModalActivity)
    }

    /**
     * The toolbar's selection buttons are "if room" items: on the 320dp screen Robolectric
     * gives by default only the first fits and the others go to the overflow menu, so this runs
     * on a tablet-wide screen where the donate button shows on the toolbar.
     */
    @Test
    @Config(qualifiers = "w600dp-h960dp")
    fun checkedClipIsDonatedWithTheFeedbackGiven() {
        val video = server.customer.systems.first().video
        video.acceptedDonationTerms = false
        val driver = openFromDrawer(R.string.menu_video)
        driver.openSavedClips()
        driver.tap("video_saved_clip_checkbox")
        val menu = findCard(driver.activity.window.decorView, androidx.appcompat.widget.Toolbar::class.java)!!.menu
        val items = (0 until menu.size()).map { menu.getItem(it) }
            .map { "${it.title} ${it.isVisible} ${(it as androidx.appcompat.view.menu.MenuItemImpl).isActionButton}" }
        assertTrue(items.toString(), items.any { it == "Donate true true" })

        driver.tapToolbarButton(driver.activity.resources.getQuantityString(R.plurals.saved_clips_accessibility_feedback_button_desc, 1, 1))
        // The thumbs show their words; the word taps its button.
        driver.tap(driver.activity.getString(R.string.donation_clips_dialog_good_quality))
        assertTrue(requireNotNull(org.robolectric.shadows.ShadowDialog.getLatestDialog())
            .findViewById<android.view.View>(R.id.submit_donation_clips_dialog_thumbs_up_button).isSelected)
        driver.type("submit_donation_clips_dialog_comments", "Clear picture")
        driver.tap(driver.activity.getString(R.string.tfa_dialog_submit))
        // The customer has not accepted the terms yet: their page opens, and its Agree button, once the page loaded, goes on.
        assertFalse(server.receivedActions.toString(), "DonateSavedClipsV2" in server.receivedActions)
        val toolbar = findCard(driver.activity.window.decorView, androidx.appcompat.widget.Toolbar::class.java)!!
        assertTrue(toolbar.menu.findItem(R.id.check_mark_menu_item).isEnabled)
        assertTrue(driver.screenTexts().toString(), driver.activity.getString(R.string.agree_string) in driver.screenTexts())
        driver.tapToolbarButton(driver.activity.getString(R.string.agree_string))

        assertEquals(server.receivedActions.toString(), 1, server.receivedActions.count { it == "DonateSavedClipsV2" })
        assertTrue(video.acceptedDonationTerms)
        val donated = video.savedClips.single { it.isDonated }
        assertEquals("Motion in the living room", donated.description)
        assertEquals(2, donated.donationQuality)
        assertEquals("Clear picture", donated.donationComments)
        // Back on the saved clips, the clips are listed again and the donated one shows the donate glyph.
        fun donatedGlyphShows(description: String) = ArrayList<android.view.View>()
            .also { driver.activity.window.decorView.findViewsWithText(it, description, android.view.View.FIND_VIEWS_WITH_TEXT) }
            .single { it.isShown }.let { (it.parent as android.view.View).findViewById<android.view.View>(R.id.donated_glyph).isShown }
        assertTrue(driver.screenTexts().toString(), donatedGlyphShows("Motion in the living room"))
        assertFalse(donatedGlyphShows("Motion on the driveway"))
    }

    @Test
    fun liveViewAsksTheStandInForTheCameraStream() {
        val driver = openFromDrawer(R.string.menu_video)
        val cameras = server.customer.systems.first().video.cameras
        cameras.forEach { it.liveStreamsAsked.clear() }
        // The live tab's play button puts the player in; it asks for the stream once its surface appears.
        driver.tap(driver.activity.getString(R.string.play_button_content_description))
        driver.showPlayerSurface()
        waitFor { cameras.any { it.liveStreamsAsked.isNotEmpty() } }

        val camera = cameras.single { it.liveStreamsAsked.isNotEmpty() }
        assertEquals("Driveway", camera.name)
        assertEquals(listOf(LiveVideoDeviceEnum.WEB_RTC.value), camera.liveStreamsAsked)
    }

    @Test
    fun liveViewFallsBackToRtspWhenNoWebRtcEndpointIsNamed() {
        val camera = server.customer.systems.first().video.cameras.first { it.name == "Driveway" }
        camera.liveStreamsAsked.clear()
        camera.namesWebRtcEndpoint = false
        try {
            val driver = openFromDrawer(R.string.menu_video)
            driver.tap(driver.activity.getString(R.string.play_button_content_description))
            driver.showPlayerSurface()

            // The reply names the camera's RTSP stream alone: an RTSP player takes the WebRTC one's
            // place, and WebRTC is not asked for again.
            waitFor { findCard(driver.activity.window.decorView, SynchronousSurfaceView::class.java) != null }
            assertNull(findCard(driver.activity.window.decorView, WebRTCSurfaceImpl::class.java))
            assertEquals(listOf(LiveVideoDeviceEnum.WEB_RTC.value), camera.liveStreamsAsked)
        } finally {
            camera.namesWebRtcEndpoint = true
        }
    }

    /**
     * Hands the live player's TextureView its surface, as a device's renderer does once the view
     * shows (Robolectric makes none): the player's surface callbacks start the stream.
     */
    private fun AppDriver.showPlayerSurface() {
        val player = findCard(activity.window.decorView, WebRTCSurfaceImpl::class.java)!!.textureSurface
        player.surfaceTextureListener!!.onSurfaceTextureAvailable(SurfaceTexture(false), player.width, player.height)
    }

    /**
     * Opens the Saved Clips tab as a returning user: the first visit's welcome, which would show
     * at a time of its own (once the app has fetched the Nest properties off the main thread) over
     * the list, was seen before.
     */
    private fun AppDriver.openSavedClips() {
        com.lorvirio.alarmmobile.android.feature.video.databases.SavedVideoClipsPreferencesAdapter(activity).putHasSeenWelcomeDialog()
        tap(activity.getString(R.string.video_saved))
    }

    /** Runs the main looper, as the stand-in's replies come in, until [condition] holds (at most 10 s). */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out waiting" }
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
            Thread.sleep(50)
        }
    }

    /** Taps the toolbar's glyph button described as [description] (the drawer may hold an entry of that name). */
    private fun AppDriver.tapToolbarButton(description: String) {
        fun find(view: android.view.View): android.view.View? = when {
            view is TextView && view.isShown && view.contentDescription?.toString() == description -> view
            view is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        find(activity.window.decorView)!!.performClick()
        settle()
    }

    /** Scrolls the dashboard's card list until the card of [layout] is laid out, and returns it. */
    private fun <T : android.view.View> AppDriver.scrollToCard(layout: Class<T>): T {
        val cards = activity.findViewById<RecyclerView>(R.id.dashboard_card_list)
        for (position in 0 until cards.adapter!!.itemCount) {
            cards.scrollToPosition(position)
            settle()
            findCard(cards, layout)?.let { return it }
        }
        error("no ${layout.simpleName} on the dashboard")
    }

    /** Whether a text under [root] that shows reads [word]. */
    private fun showsWord(root: android.view.View, word: String): Boolean = ArrayList<android.view.View>()
        .also { root.findViewsWithText(it, word, android.view.View.FIND_VIEWS_WITH_TEXT) }
        .any { it is TextView && it.isShown && it.text.toString() == word }

    /** The view [id] under [root] that shows, if any. */
    private fun shownView(root: android.view.View, id: Int): android.view.View? = when {
        root.id == id && root.isShown -> root
        root is android.view.ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { shownView(root.getChildAt(it), id) }
        else -> null
    }

    private fun android.view.View.screenBounds(): android.graphics.Rect {
        val at = IntArray(2).also { getLocationOnScreen(it) }
        return android.graphics.Rect(at[0], at[1], at[0] + width, at[1] + height)
    }

    private fun <T : android.view.View> findCard(view: android.view.View, layout: Class<T>): T? {
        if (layout.isInstance(view)) return layout.cast(view)
        if (view is android.view.ViewGroup) {
            for (i in 0 until view.childCount) findCard(view.getChildAt(i), layout)?.let { return it }
        }
        return null
    }

    @Test
    fun clipOfACameraRecordingToAnSvrPlaysItsSvrRecording() {
        val driveway = server.customer.systems.first().video.cameras.first { it.deviceId == 4101 }
        driveway.playbackRequests.clear()
        val driver = logIn()
        driver.tap(driver.activity.getString(R.string.activity_history_title))
        driver.tap("Motion on the driveway")
        driver.tap(driver.activity.getString(R.string.action_sheet_go_to_recordings))

        assertTrue(driver.activity.javaClass.name, driver.activity is VideoModalActivity)
        // The modal selects the driveway and asks for its SVR recording and playback.
        assertTrue(driver.screenTexts().toString(), "Driveway" in driver.screenTexts())
        assertTrue(server.receivedActions.toString(), driveway.playbackRequests.containsAll(listOf("GetContinuousRecordingEventsV2", "GetCameraPlaybackProperties")))
    }

    @Test
    fun svrRecordingIsNotAskedForWithoutThePermissionToViewIt() {
        val driveway = server.customer.systems.first().video.cameras.first { it.deviceId == 4101 }
        driveway.playbackRequests.clear()
        val permissions = server.customer.systems.first().permissions
        val svr = permissions.remove(VIEW_CLIPS_FROM_NVR)
        try {
            val driver = logIn()
            driver.tap(driver.activity.getString(R.string.activity_history_title))
            driver.tap("Motion on the driveway")
            driver.tap(driver.activity.getString(R.string.action_sheet_go_to_recordings))

            assertTrue(driver.activity.javaClass.name, driver.activity is VideoModalActivity)
            assertTrue(server.receivedActions.toString(), "GetContinuousCameras" in server.receivedActions)
            assertTrue(driveway.playbackRequests.toString(), driveway.playbackRequests.isEmpty())
        } finally {
            svr?.let { permissions[VIEW_CLIPS_FROM_NVR] = it }
        }
    }

    @Test
    fun cameraAddedByMacIsConfiguredAndNamed() {
        try {
            val driver = installByMac("Front Gate Bell")

            assertTrue(server.receivedActions.toString(), "GetDevicesByMacAddress" in server.receivedActions)
            assertTrue(server.receivedActions.toString(), "ValidateCameraName" in server.receivedActions)
            // The progress polls brought the device to the end of its installation: it is one of the cameras.
            val camera = server.customer.systems.first().video.cameras.single { it.macAddress == waitingMac }
            assertEquals("Front Gate Bell", camera.name)
            assertTrue(driver.screenTexts().toString(), driver.screenTexts().containsAll(listOf("Front Gate Bell", "Installed")))
        } finally {
            forgetInstall()
        }
    }

    @Test
    fun postInstallationStepsSetTheNotificationDefaults() {
        try {
            val driver = installByMac("Front Gate Bell")
            // The doorbell's first step offers the doorbell-press notification, on by default.
            driver.tap("next_button")
            assertTrue(driver.screenTexts().toString(), driver.activity.getString(R.string.post_installation_notification_doorbell_toggle) in driver.screenTexts())
            driver.tap(driver.activity.getString(R.string.next))

            assertTrue(server.receivedActions.toString(), "CreateMultipleDefaultNotifications" in server.receivedActions)
            val deviceId = server.customer.systems.first().video.cameras.single { it.macAddress == waitingMac }.deviceId
            assertEquals(setOf(1), server.customer.systems.first().cameraInstall.defaultNotifications[deviceId])
            // The step moved on to the recording schedules.
            assertTrue(server.receivedActions.toString(), "GetRecordingSchedules" in server.receivedActions)
        } finally {
            forgetInstall()
        }
    }

    @Test
    fun recordingScheduleIsTurnedOffAfterInstallation() {
        try {
            val driver = installByMac("Front Gate Bell")
            driver.tap("next_button")
            driver.tap(driver.activity.getString(R.string.next))
            // The new camera's schedule shows, on; its switch turns it off.
            assertTrue(driver.screenTexts().toString(), "Record on motion" in driver.screenTexts())
            driver.tap("recordings_list_item_toggle_switch")

            assertTrue(server.receivedActions.toString(), "EnableDisableRecordingSchedule" in server.receivedActions)
            assertFalse(server.customer.systems.first().cameraInstall.recordingSchedules.single().isEnabled)
            // The last step done, the installation list shows again, the camera's steps complete.
            driver.tap(driver.activity.getString(R.string.next))
            assertTrue((driver.activity as MainActivity).activeContentFragment is ConfigureCameraFragment)
            assertFalse(driver.activity.findViewById<android.view.View>(R.id.next_button).isShown)
        } finally {
            forgetInstall()
        }
    }

    @Test
    fun cameraNameIsCheckedBeforeTheInstallStarts() {
        // The MAC address typed with its colons, as the app shows MAC addresses, finds the device too.
        val driver = findByMac("00:0f:7c:10:00:05")
        // Without a name Next does nothing: no name is sent.
        driver.tap(driver.activity.getString(R.string.next))
        assertFalse(server.receivedActions.toString(), "ValidateCameraName" in server.receivedActions)

        // A name another camera has is refused; the page stays, with the reason on the field.
        driver.type("camera_name_card_edit_text", "Driveway")
        driver.tap(driver.activity.getString(R.string.next))
        assertTrue(server.receivedActions.toString(), "ValidateCameraName" in server.receivedActions)
        assertTrue((driver.activity as MainActivity).activeContentFragment is NameCameraFragment)
        assertEquals("A camera is already named Driveway.", driver.activity.findViewById<android.widget.EditText>(R.id.camera_name_card_edit_text).error?.toString())
        assertFalse(server.customer.systems.first().cameraInstall.installing.any())
    }

    /**
     * Starts the installation from the video settings' Add a video device, with the MAC address
     * of the device waiting on the customer's network typed in, and taps the device found: the
     * naming page shows.
     */
    private fun findByMac(mac: String = waitingMac.lowercase()): AppDriver {
        val driver = openFromDrawer(R.string.menu_video)
        driver.tap(driver.activity.getString(R.string.video_settings))
        (driver.activity as MainActivity).activeContentFragment!!.requireView().findViewById<RecyclerView>(R.id.recycler)
            .let { it.scrollToPosition(it.adapter!!.itemCount - 1) }
        driver.settle()
        driver.tap(driver.activity.getString(R.string.video_settings_add_device))
        driver.type("et_enter_mac", mac)
        assertEquals(mac.uppercase(), driver.activity.findViewById<android.widget.EditText>(R.id.et_enter_mac).text.toString().uppercase())
        driver.done("et_enter_mac")
        driver.tap(driver.activity.getString(R.string.camera_installations_card_install_button))
        assertTrue((driver.activity as MainActivity).activeContentFragment is NameCameraFragment)
        return driver
    }

    /** Names the device found by [findByMac] and waits on the configure page until it is installed. */
    private fun installByMac(name: String): AppDriver {
        val driver = findByMac()
        driver.type("camera_name_card_edit_text", name)
        driver.tap(driver.activity.getString(R.string.next))
        assertTrue((driver.activity as MainActivity).activeContentFragment is ConfigureCameraFragment)
        // The page polls the progress every 5 s, and a pull on the list asks at once; the stand-in
        // moves the device on with each answer. (Under Robolectric's clock an answer can come back
        // at the very time of its request, and the poller then drops the next poll as too early.)
        val page = (driver.activity as MainActivity).activeContentFragment as ConfigureCameraFragment
        repeat(10) {
            if (driver.activity.findViewById<android.view.View>(R.id.next_button)?.isShown == true) return driver
            page.doRefresh()
            driver.settle()
        }
        error("not installed: ${driver.screenTexts()} ${server.receivedActions}")
    }

    /** The MAC address of the doorbell waiting on the stand-in customer's network. */
    private val waitingMac = "000F7C100005"

    /** Takes the installed device off the cameras and puts it back on the network, as the sample had it. */
    private fun forgetInstall() {
        val system = server.customer.systems.first()
        system.video.cameras.removeAll { it.macAddress == waitingMac }
        system.cameraInstall.installing.clear()
        system.cameraInstall.recordingSchedules.clear()
        system.cameraInstall.defaultNotifications.clear()
        if (system.cameraInstall.devicesOnNetwork.none { it.macAddress == waitingMac }) {
            system.cameraInstall.devicesOnNetwork.add(NetworkDevice(waitingMac, "Doorbell Camera", isDoorbell = true))
        }
    }

    @Test
    fun scannedCameraQrCodeIsParsedIntoTheMacAddress() {
        val driver = openAddVideoDevice()
        val scanner = driver.scanBarcode("SN:W5C0042;MAC:00:0F:7C:10:00:05")

        assertTrue(server.receivedActions.toString(), "ParseBarcodeScan" in server.receivedActions)
        // The scanning screen handed the MAC address the stand-in read from the code back to the field.
        assertTrue(scanner.isFinishing)
        assertEquals("000F7C100005", driver.activity.findViewById<android.widget.EditText>(R.id.et_enter_mac).text.toString())
    }

    @Test
    fun barcodeTheServiceCantParseShowsTheFailure() {
        val driver = openAddVideoDevice()
        val scanner = driver.scanBarcode("Thank you for choosing us")

        assertTrue(server.receivedActions.toString(), "ParseBarcodeScan" in server.receivedActions)
        // The scanning screen stays, with its message; the field is left as it was.
        assertFalse(scanner.isFinishing)
        val dialog = requireNotNull(org.robolectric.shadows.ShadowDialog.getLatestDialog())
        assertTrue(scanner.getString(com.lorvirio.alarmmobile.barcode.R.string.unable_to_scan) in texts(dialog.window!!.decorView))
        assertEquals("", driver.activity.findViewById<android.widget.EditText>(R.id.et_enter_mac).text.toString())
    }

    @Test
    fun cameraWithoutBluetoothIsGivenTheWifiOfItsAccessPoint() {
        try {
            val driver = startBleCameraSetup(bluetoothOn = false)
            // Bluetooth is off: the page offers to go on without it, through the camera's own Wi-Fi.
            driver.tap(driver.activity.getString(R.string.camera_installation_scan_continue_without_bluetooth_button_text))

            assertTrue((driver.activity as MainActivity).activeContentFragment is DeviceAccessPointFragment)
            assertTrue(server.receivedActions.toString(), "GetCameraInstallationInfo" in server.receivedActions)
            // The network the camera opens, as the stand-in names it for the model.
            assertTrue(driver.screenTexts().toString(), "Wi-FiCamera-XXXX" in driver.screenTexts())
        } finally {
            DebugFeatureFlags.useBleCameraInstall = false
        }
    }

    @Test
    fun bleCameraSetupAsksForBluetoothAccessAndScansForTheCamera() {
        try {
            val driver = startBleCameraSetup(bluetoothOn = true, permissionsGranted = false)
            assertTrue((driver.activity as MainActivity).activeContentFragment is AllowBluetoothAccessFragment)
            assertTrue(driver.screenTexts().toString(), driver.activity.getString(R.string.next) in driver.screenTexts())
            driver.tap("next_button")
            // The system's permission dialog: the user allows Bluetooth access.
            val request = shadowOf(driver.activity).lastRequestedPermission
            shadowOf(driver.activity.application).grantPermissions(*request.requestedPermissions)
            driver.activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                IntArray(request.requestedPermissions.size) { android.content.pm.PackageManager.PERMISSION_GRANTED })
            driver.settle()
            // The scan page starts the scan as it shows (the driver's settling would run the scan's
            // time out, with no camera to answer it).
            driver.activity.findViewById<android.view.View>(R.id.scan_page_main_action_button).performClick()
            val scanner = shadowOf(android.bluetooth.BluetoothAdapter.getDefaultAdapter().bluetoothLeScanner)
            for (round in 0 until 100) {
                shadowOf(android.os.Looper.getMainLooper()).idle()
                if (scanner.activeScans.isNotEmpty()) break
                Thread.sleep(50)
            }

            val page = (driver.activity as MainActivity).activeContentFragment
            assertTrue("$page ${driver.screenTexts()}", page is ScanBleDeviceFragment)
            // The scan for the camera runs on the phone's radio, which Robolectric's adapter stands for.
            assertTrue(scanner.activeScans.isNotEmpty())
            // While it looks for the camera, the page's connect button (which says so) waits for a found device.
            val connect = driver.activity.findViewById<TextView>(R.id.connect_button)
            assertEquals(driver.activity.getString(R.string.camera_installation_connect), connect.text.toString())
            assertFalse(connect.isShown)
        } finally {
            DebugFeatureFlags.useBleCameraInstall = false
        }
    }

    /**
     * Starts the install of the stand-in's Wi-Fi Camera, whose install method is Bluetooth LE (the
     * app takes its Bluetooth flow with the debug setting for it on), names it, and goes through the
     * plug-in and status light pages to the page that sets up the Bluetooth connection (the page
     * that asks for Bluetooth access first, while the app has none).
     */
    private fun startBleCameraSetup(bluetoothOn: Boolean, permissionsGranted: Boolean = true): AppDriver {
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        shadowOf(app.packageManager).setSystemFeature(android.content.pm.PackageManager.FEATURE_BLUETOOTH_LE, true)
        shadowOf(android.bluetooth.BluetoothAdapter.getDefaultAdapter()).setEnabled(bluetoothOn)
        val permissions = arrayOf(android.Manifest.permission.BLUETOOTH_SCAN, android.Manifest.permission.BLUETOOTH_CONNECT)
        if (permissionsGranted) shadowOf(app).grantPermissions(*permissions) else shadowOf(app).denyPermissions(*permissions)
        val driver = openAddVideoDevice()
        DebugFeatureFlags.useBleCameraInstall = true
        driver.tap("Wi-Fi Camera")
        assertTrue(server.receivedActions.toString(), "GetDeviceNameValidationRegExInfo" in server.receivedActions)
        // The name field says what goes in it, and its box keeps its own colours once a name is typed.
        val name = driver.activity.findViewById<android.widget.EditText>(R.id.device_name_input)
        assertEquals(driver.activity.getString(R.string.device_name), name.hint?.toString())
        driver.type("device_name_input", "Porch")
        assertTrue(driver.screenTexts().toString(), "5/16" in driver.screenTexts())
        assertNull(name.backgroundTintList)
        driver.tap("next_button")
        // The plug-in page's Next comes below its instruction.
        assertTrue(driver.activity.findViewById<android.view.View>(R.id.next_button).screenBounds().top >=
            driver.activity.findViewById<android.view.View>(R.id.plug_in_device_description).screenBounds().bottom)
        driver.tap("next_button")
        // The status light's picture shows where the page says "as shown below".
        assertTrue(driver.activity.findViewById<android.view.View>(R.id.led_gif).height > 0)
        // The status light page says what to check, and its buttons say what they do.
        assertTrue(driver.screenTexts().toString(), driver.screenTexts().containsAll(listOf(
            driver.activity.getString(R.string.camera_installation_verify_status_led_description),
            driver.activity.getString(R.string.next), driver.activity.getString(R.string.camera_installation_troubleshoot_button))))
        driver.tap("next_button")
        return driver
    }

    /** Logs in and opens Add a video device from the video settings (the last row of the list). */
    private fun openAddVideoDevice(): AppDriver {
        val driver = openFromDrawer(R.string.menu_video)
        driver.tap(driver.activity.getString(R.string.video_settings))
        (driver.activity as MainActivity).activeContentFragment!!.requireView().findViewById<RecyclerView>(R.id.recycler)
            .let { it.scrollToPosition(it.adapter!!.itemCount - 1) }
        driver.settle()
        driver.tap(driver.activity.getString(R.string.video_settings_add_device))
        return driver
    }

    /**
     * Taps the MAC field's barcode button, which starts the scanning screen, and hands that
     * screen's camera scanner the result a scan of [contents] gives; once the stand-in parsed it,
     * a scanning screen that finished hands its result back to the app, as the system would.
     * Returns the scanning screen.
     */
    private fun AppDriver.scanBarcode(contents: String): android.app.Activity {
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA)
        shadowOf(app.packageManager).setSystemFeature(android.content.pm.PackageManager.FEATURE_CAMERA_ANY, true)
        val caller = activity
        caller.findViewById<android.view.View>(R.id.iv_enter_mac_barcode).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val scanIntent = requireNotNull(shadowOf(caller).nextStartedActivity)
        val controller = org.robolectric.Robolectric.buildActivity(BarcodeScanActivity::class.java, scanIntent).setup()
        val scanner = controller.get()
        val cameraScan = requireNotNull(shadowOf(scanner).nextStartedActivity)
        shadowOf(scanner).receiveResult(cameraScan, android.app.Activity.RESULT_OK, android.content.Intent().putExtra(Intents.Scan.RESULT, contents))
        // The parse request's reply comes in on the main looper.
        for (round in 0 until 100) {
            shadowOf(android.os.Looper.getMainLooper()).idle()
            if (scanner.isFinishing || org.robolectric.shadows.ShadowDialog.getLatestDialog()?.isShowing == true) break
            Thread.sleep(50)
        }
        if (scanner.isFinishing) {
            shadowOf(caller).receiveResult(scanIntent, shadowOf(scanner).resultCode, shadowOf(scanner).resultIntent)
            controller.pause().stop().destroy()
            settle()
        }
        return scanner
    }

    private fun texts(view: android.view.View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun dailySummaryIsSharedWithItsLink() {
        val driver = logIn()
        val card = driver.playDailySummaryToTheEnd()
        // From Android 10 on the summary is shared as the service's link: no storage permission is asked.
        card.findViewById<android.view.View>(R.id.share_button).performClick()

        val shadowActivity = org.robolectric.Shadows.shadowOf(driver.activity)
        waitFor { shadowActivity.peekNextStartedActivity() != null }
        assertTrue(server.receivedActions.toString(), "GetShareableLinkForDailySummary" in server.receivedActions)
        val chooser = shadowActivity.nextStartedActivity
        assertEquals(android.content.Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val share = chooser.getParcelableExtra<android.content.Intent>(android.content.Intent.EXTRA_INTENT)!!
        assertEquals(android.content.Intent.ACTION_SEND, share.action)
        assertEquals("Lakeside Security\n${server.serverUrl}daily-summary/1001/0.mp4", share.getStringExtra(android.content.Intent.EXTRA_TEXT))
    }

    /** Opens the daily summary card and lets each clip of its playlist play to its end, as when watched. */
    private fun AppDriver.playDailySummaryToTheEnd(): CardDailySummaryLayout {
        val card = scrollToCard(CardDailySummaryLayout::class.java)
        card.findViewById<android.view.View>(R.id.card_frame_layout).performClick()
        settle()
        // The content slides open as it is drawn, and the card plays once it is open; the driver's
        // frames leave its slide unfinished (the card stays ready), so it is run to its end here.
        generateSequence(card.findViewById<android.view.View>(R.id.ds_player_view)) { it.parent as? android.view.View }
            .firstNotNullOfOrNull { it.animation }?.let { slide ->
                val now = android.view.animation.AnimationUtils.currentAnimationTimeMillis()
                slide.getTransformation(now, android.view.animation.Transformation())
                slide.getTransformation(now + slide.duration + 1, android.view.animation.Transformation())
            }
        settle()
        val player = findCard(card, android.widget.VideoView::class.java)!!
        repeat(card.findViewById<android.widget.SeekBar>(R.id.ds_scrubber_view).max + 1) {
            org.robolectric.Shadows.shadowOf(player).onCompletionListener.onCompletion(null)
        }
        settle()
        // At the end the download and share buttons take the player's place.
        assertTrue(card.findViewById<android.view.View>(R.id.download_button).isShown)
        return card
    }

    @Test
    fun dailySummaryIsDownloadedToTheGallery() {
        val driver = logIn()
        val card = driver.playDailySummaryToTheEnd()
        // The gallery's new entry gets a stream from the test: Robolectric's own can't be closed
        // on JDK 17 (java.io is not opened to it).
        val gallery = java.io.ByteArrayOutputStream()
        val entry = android.content.ContentUris.withAppendedId(
            android.provider.MediaStore.Video.Media.getContentUri(android.provider.MediaStore.VOLUME_EXTERNAL_PRIMARY), 1)
        org.robolectric.Shadows.shadowOf(driver.activity.contentResolver).registerOutputStream(entry, gallery)
        card.findViewById<android.view.View>(R.id.download_button).performClick()
        driver.grantTheAskedPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)

        waitFor { driver.activity.getString(R.string.saved_video_clip_download_complete) in driver.screenTexts() }
        assertTrue(server.receivedActions.toString(), "GetDailySummaryVideoUrl" in server.receivedActions)
        // The stand-in's video of the day (a line per clip) is what the gallery got.
        assertTrue(gallery.toString(), "9301 Motion on the driveway" in gallery.toString())
    }

    /** Checks the app asked for [permission] alone and answers it as the user's grant would. */
    private fun AppDriver.grantTheAskedPermission(permission: String) {
        val asked = org.robolectric.Shadows.shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(permission), asked.requestedPermissions.toList())
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(permission)
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(android.content.pm.PackageManager.PERMISSION_GRANTED))
    }

    @Test
    fun cameraIsGivenTheWifiNetworkChosenFromItsScan() {
        try {
            val driver = startBleCameraSetup(bluetoothOn = false)
            driver.tap(driver.activity.getString(R.string.camera_installation_scan_continue_without_bluetooth_button_text))
            // The phone is on the camera's network: the app pings the camera (the stand-in's, on
            // loopback, where GetCameraInstallationInfo names it) and asks for its Wi-Fi scan.
            driver.tap(driver.activity.getString(R.string.next))
            waitFor { driver.screenTexts().any { it.startsWith("Maple Street") } }
            driver.tap(driver.screenTexts().first { it.startsWith("Maple Street") })
            driver.type("camera_installation_wifi_password", "garden-gate-42")
            driver.tap(driver.activity.getString(R.string.camera_installation_connect))

            val camera = com.lorvirio.alarmmobile.stubs.server.StandInCamera.of(server.customer)
            waitFor { camera.network != null }
            assertEquals("Maple Street", camera.network)
            assertEquals("garden-gate-42", camera.password)
        } finally {
            DebugFeatureFlags.useBleCameraInstall = false
        }
    }

    companion object {
        private val sharedServer: StandInServer by lazy { StandInServer().start() }

        /** The app's VIDEO_SETTINGS_REDESIGN_PERMISSION. */
        private const val VIDEO_SETTINGS_REDESIGN = 1623

        /** The app's VIEW_CLIPS_FROM_NVR: the SVR's recordings. */
        private const val VIEW_CLIPS_FROM_NVR = 1243

        /** The app's VIEW_FOOTAGE_FROM_SD: the cameras' SD-card recordings. */
        private const val VIEW_FOOTAGE_FROM_SD = 1633

        @JvmStatic
        @BeforeClass
        fun startServer() {
            System.setProperty(AlarmMobileSettings.SERVER_URL_PROPERTY, sharedServer.serverUrl)
        }

        @JvmStatic
        @AfterClass
        fun stopServer() {
            sharedServer.close()
        }
    }
}
