/*
 * Presenter base for an action sheet that shows one list of items with one of them marked as
 * chosen. Subclasses supply the items, the buttons, the delegate that draws an item, and
 * optionally a layout and a Parcelable for the chosen item. The chosen index starts at 0.
 * setSelectedItem is handed to SelectableItemAdapterDelegate as its callback, and it updates the
 * index and re-renders the sheet from getActionSheetModels. prepareIntent writes the current index
 * into the result intent.
 */
package com.lorvirio.alarmmobile.android.feature.actionsheet.presenter

import android.content.Intent
import android.os.Parcelable
import androidx.recyclerview.widget.RecyclerView
import com.lorvirio.alarmmobile.android.adapter.composite.AdapterDelegate
import com.lorvirio.alarmmobile.android.feature.actionsheet.model.ActionSheetButtonModel
import com.lorvirio.alarmmobile.android.feature.actionsheet.model.ActionSheetModel
import com.lorvirio.alarmmobile.android.feature.actionsheet.view.SelectableItem
import com.lorvirio.alarmmobile.android.feature.actionsheet.view.SelectableItemAdapterDelegate
import com.lorvirio.alarmmobile.android.feature.actionsheet.view.SelectableItemViewHolder
import com.lorvirio.alarmmobile.android.presenter.AlarmClient
import com.lorvirio.alarmmobile.android.singleton.RequestProcessor
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.MultiSystemAccessManager

abstract class SingleSelectionActionSheetPresenter<T : Any, VH, C : AlarmClient>(
    alarmApplication: AlarmApplication,
    msaManager: IMultiSystemAccessManager = MultiSystemAccessManager(),
    requestProcessor: IRequestProcessor = RequestProcessor()
) : AbstractActionSheetPresenter<C>(alarmApplication, msaManager, requestProcessor) where VH : RecyclerView.ViewHolder, VH : SelectableItemViewHolder {

	companion object {
		const val EXTRA_ARG_SELECTED_ITEM_IDX = "selectedItemIdx"
		const val EXTRA_ARG_SELECTED_ITEM = "selectedItem"
	}

	/**
	 * Index into getItems(). Before any choice, the first item is marked; with an empty list no
	 * item is marked.
	 */
	private var selectedItemIdx: Int = 0

	override fun getAdapterDelegates(): List<AdapterDelegate<out Any, *>> {
		return listOf(SelectableItemAdapterDelegate(getSelectableItemAdapterDelegate(), this::setSelectedItem))
	}

	final override fun getActionSheetModels(): List<ActionSheetModel> {
		// Each item is wrapped with a flag that is true only at selectedItemIdx. For example,
		// items [a, b, c] with index 1 give [a:false, b:true, c:false]. There is always a single
		// model, which fits the fixed initial page 0.
		return listOf(ActionSheetModel(getItems().mapIndexed { idx, item -> SelectableItem(item, idx == selectedItemIdx) }, getActionSheetButtonModels(), getActionSheetItemLayout()))
	}

	override fun prepareIntent(intent: Intent, pageIndex: Int?) {
		super.prepareIntent(intent, pageIndex)
		intent.putExtra(EXTRA_ARG_SELECTED_ITEM_IDX, selectedItemIdx)
		// The item extra is added only when the subclass returns a Parcelable for the index. The
		// default returns null, so only the index is sent.
		getSelectedItem(selectedItemIdx)?.let {
			intent.putExtra(EXTRA_ARG_SELECTED_ITEM, it)
		}
	}

	protected fun setSelectedItem(selectedItemIdx: Int) {
		this.selectedItemIdx = selectedItemIdx
		// All models are rebuilt so that the old flag clears and the new one is set. Nothing is
		// refreshed when no view is attached.
		getView()?.refresh(getActionSheetModels())
	}

	final override fun getInitialPageIndex(): Int = 0

	open fun getActionSheetItemLayout(): ActionSheetModel.ItemLayout = ActionSheetModel.ItemLayout.List

	abstract fun getActionSheetButtonModels(): List<ActionSheetButtonModel>

	abstract fun getItems(): List<T>

	abstract fun getSelectableItemAdapterDelegate(): AdapterDelegate<T, VH>

	open fun getSelectedItem(index: Int): Parcelable? = null
}
