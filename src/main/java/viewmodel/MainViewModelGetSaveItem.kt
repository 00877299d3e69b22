/*
 * Loads an item by id through the repository's DAO and posts it to liveData only when it is found.
 * A null repository or a missing item posts nothing.
 */
package viewmodel

import androidx.lifecycle.MutableLiveData

class MainViewModelGetSaveItem(private val viewModel: MainViewModel, private val itemId: Long, private val liveData: MutableLiveData<Item>) {
    fun getSaveItem() {
        val item = viewModel.repository?.let { it.dao.getItem(itemId) }
        if (item != null) {
            liveData.postValue(item)
        }
    }
}
