package com.lorvirio.alarmmobile.android.feature.trouble.presenter

import com.lorvirio.alarmmobile.android.feature.trouble.client.CardIssuesClient
import com.lorvirio.alarmmobile.android.feature.trouble.ui.view.CardIssuesView
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenter

/**
 * Presenter of the issues card: a refresh fetches what the local issues are read from, then the
 * card redraws its issues.
 */
interface CardIssuesPresenter : AlarmPresenter<CardIssuesView, CardIssuesClient>
