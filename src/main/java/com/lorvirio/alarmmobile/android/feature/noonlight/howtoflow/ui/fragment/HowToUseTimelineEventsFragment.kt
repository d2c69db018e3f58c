/*
 * A fixed how-to-use page about timeline events that reuses a layout from the safety button
 * feature.
 */
package com.lorvirio.alarmmobile.android.feature.noonlight.howtoflow.ui.fragment

import com.lorvirio.alarmmobile.android.R

class HowToUseTimelineEventsFragment : BaseHowToUsePageFragment(R.layout.safety_button_how_to_use_timeline_events_fragment)
