package com.lorvirio.alarmmobile.android.businessobject

/**
 * A scene widget on the home screen: the widget, the customer (system) and scene it runs, what it
 * shows of the scene (name, icon and its colors), its state and size. [unitDescription] is the
 * system's name, shown once the user is logged out of that system.
 */
class SceneWidget(
    var widgetId: Int = 0,
    var customerId: Int = 0,
    var unitDescription: String? = null,
    var sceneId: Long = 0,
    var sceneImageId: Int = 0,
    var imageColor: String? = null,
    var sceneName: String? = null,
    var image: String? = null,
    var imageDarkModeColor: String? = null,
    var state: SceneWidgetStateEnum = SceneWidgetStateEnum.ACTIVE,
    var layout: SceneWidgetLayoutEnum = SceneWidgetLayoutEnum.ONE_BY_ONE,
    var sceneType: Int = 0
) {
    override fun toString(): String =
        "SceneWidget(widgetId=$widgetId, customerId=$customerId, sceneId=$sceneId, state=$state, layout=$layout)"
}
