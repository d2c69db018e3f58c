/*
 * Declares what the view can ask of a post-alarm survey presenter: answer, back and exit actions,
 * plus text-change and teardown callbacks. Most of these carry the text entry's current contents
 * so that typing not yet sent can be kept.
 */
package com.lorvirio.alarmmobile.android.feature.postalarmanalytics.presenter

import com.lorvirio.alarmmobile.android.feature.postalarmanalytics.client.PostAlarmAnalyticsClient
import com.lorvirio.alarmmobile.android.feature.postalarmanalytics.ui.PostAlarmAnalyticsView
import com.lorvirio.alarmmobile.android.feature.postalarmanalytics.webservices.model.AnswerItem
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenter

interface PostAlarmAnalyticsPresenter : AlarmPresenter<PostAlarmAnalyticsView, PostAlarmAnalyticsClient> {
    fun onViewDestroyed(textInputAnswer : String)
    fun textAnswerUpdated(textInputAnswer : String)
    fun answerButtonClicked(answerItem: AnswerItem, textInputAnswer : String)
    fun backButtonClicked(textInputAnswer : String)
    fun exitButtonClicked()
}
