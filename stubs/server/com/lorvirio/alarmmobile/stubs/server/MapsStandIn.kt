package com.lorvirio.alarmmobile.stubs.server

import android.content.Context
import android.graphics.Point
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import com.google.android.gms.dynamic.IObjectWrapper
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate
import com.google.android.gms.maps.internal.IGoogleMapDelegate
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method
import java.lang.reflect.Proxy
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowViewGroup

/**
 * A plain stand-in of Google Maps (the Play services map), which can't run here: its renderer
 * comes from Google Play services, which a Robolectric run does not have, so a real MapView never
 * hands out its map. This shadow of MapView (listed in src/test/resources/robolectric.properties)
 * hands out a map at once, whose calls reach a delegate that draws nothing and answers with empty
 * values, and which reports itself loaded as soon as it is asked. It also holds the
 * "GoogleWatermark" view that screens move, as the real map view does.
 */
@Implements(MapView::class)
class ShadowMapView : ShadowViewGroup() {

    @RealObject
    private lateinit var mapView: MapView

    @Implementation
    fun onCreate(savedInstanceState: Bundle?) {
        MapsStandIn.initialize()
        if (mapView.findViewWithTag<ImageView>(WATERMARK_TAG) != null) return
        val layer = RelativeLayout(mapView.context)
        layer.addView(ImageView(mapView.context).apply { tag = WATERMARK_TAG }, RelativeLayout.LayoutParams(1, 1))
        mapView.addView(layer, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }

    @Implementation
    fun getMapAsync(callback: OnMapReadyCallback) {
        MapsStandIn.initialize()
        Handler(Looper.getMainLooper()).post { callback.onMapReady(MapsStandIn.newMap()) }
    }

    @Implementation
    fun onStart() = Unit

    @Implementation
    fun onResume() = Unit

    @Implementation
    fun onPause() = Unit

    @Implementation
    fun onStop() = Unit

    @Implementation
    fun onDestroy() = Unit

    @Implementation
    fun onLowMemory() = Unit

    @Implementation
    fun onSaveInstanceState(outState: Bundle) = Unit

    private companion object {
        const val WATERMARK_TAG = "GoogleWatermark"
    }
}

/**
 * The map as a fragment (SupportMapFragment, also listed in robolectric.properties): its view is a
 * stand-in map view (the shadow above) and it hands out the same do-nothing map at once; the
 * fragment's own lifecycle stays the real one and reaches a do-nothing fragment delegate, which the
 * maps creator that [MapsStandIn.initialize] sets up hands out.
 */
@Implements(SupportMapFragment::class)
class ShadowSupportMapFragment {

    @RealObject
    private lateinit var fragment: SupportMapFragment

    @Implementation
    fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        MapView(inflater.context).apply {
            onCreate(savedInstanceState)
            isClickable = true
        }

    @Implementation
    fun getMapAsync(callback: OnMapReadyCallback) {
        MapsStandIn.initialize()
        Handler(Looper.getMainLooper()).post { if (fragment.isAdded) callback.onMapReady(MapsStandIn.newMap()) }
    }
}

/**
 * The stand-in's start of the maps library (also listed in robolectric.properties): it sets up the
 * factories that a real start would, and reports success.
 */
@Implements(MapsInitializer::class)
class ShadowMapsInitializer {
    companion object {
        @JvmStatic
        @Implementation
        fun initialize(context: Context): Int {
            MapsStandIn.initialize()
            return ConnectionResult.SUCCESS
        }
    }
}

/** The do-nothing map and the factories and creator a real map's start would set up. */
object MapsStandIn {

    fun initialize() {
        // The maps creator, which a real start loads from Play services (the one static field of
        // the library's creator holder that holds an interface): its delegates draw nothing.
        Class.forName("com.google.android.gms.maps.internal.zzcc").declaredFields
            .first { it.type.isInterface }.apply { isAccessible = true }
            .let { creator -> creator.set(null, delegate(creator.type)) }
        CameraUpdateFactory::class.java.getDeclaredField("zza").apply { isAccessible = true }
            .set(null, delegate(ICameraUpdateFactoryDelegate::class.java))
        val factoryType = BitmapDescriptorFactory::class.java.declaredMethods
            .first { it.name == "zza" && it.parameterTypes.size == 1 }
        factoryType.invoke(null, delegate(factoryType.parameterTypes[0]))
    }

    fun newMap(): GoogleMap = GoogleMap(delegate(IGoogleMapDelegate::class.java))

    /**
     * A delegate of the map's interface [type]: interfaces it returns are delegates too, the last
     * object wrapper handed to it comes back (a marker's tag), a camera position is at (0, 0),
     * other values are empty. The map-loaded callback is called at once.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> delegate(type: Class<T>): T =
        Proxy.newProxyInstance(type.classLoader, arrayOf(type), DelegateHandler(type)) as T

    private class DelegateHandler(private val type: Class<*>) : InvocationHandler {
        private var lastWrapper: IObjectWrapper? = null

        override fun invoke(proxy: Any, method: Method, args: Array<out Any?>?): Any? {
            when (method.name) {
                "hashCode" -> return System.identityHashCode(proxy)
                "equals" -> return proxy === args?.get(0)
                "toString" -> return "map stand-in of ${type.simpleName}"
                "asBinder" -> return null
                "setOnMapLoadedCallback" -> {
                    args?.firstOrNull()?.let { callback -> method.parameterTypes[0].getMethod("zzb").invoke(callback) }
                    return null
                }
            }
            args?.filterIsInstance<IObjectWrapper>()?.lastOrNull()?.let { lastWrapper = it }
            val returnType = method.returnType
            return when {
                returnType == Void.TYPE -> null
                returnType == java.lang.Boolean.TYPE -> false
                returnType == Integer.TYPE -> 0
                returnType == java.lang.Float.TYPE -> 0f
                returnType == java.lang.Double.TYPE -> 0.0
                returnType == java.lang.Long.TYPE -> 0L
                returnType == String::class.java -> ""
                returnType == CameraPosition::class.java -> CameraPosition(LatLng(0.0, 0.0), 10f, 0f, 0f)
                returnType == LatLng::class.java -> LatLng(0.0, 0.0)
                returnType == Point::class.java -> Point()
                returnType == IObjectWrapper::class.java -> lastWrapper ?: delegate(IObjectWrapper::class.java)
                returnType.isInterface -> delegate(returnType)
                else -> null
            }
        }
    }
}
