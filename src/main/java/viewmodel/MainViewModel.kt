/*
 * Runs item inserts, deletes and lookups as coroutines on the main handler context, and
 * getSaveItem hands back its LiveData at once and fills it later.
 */
package viewmodel

import androidx.lifecycle.MutableLiveData
import handler.HandlerFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class MainViewModel {
    var repository: Repository? = null
    /**
     * The !! throws when the view model is created if no main handler context exists.
     */
    private val scope = CoroutineScope(HandlerFactory.mainHandlerContext!!)

    private fun launch(work: () -> Unit) = scope.launch { work() }

    fun insert(item: Item) = launch(MainViewModelInsert(this, item)::insert)

    fun delete(item: Item) = launch(MainViewModelDelete(this, item)::delete)

    fun getSaveItem(itemId: Long) = MutableLiveData<Item>().also { launch(MainViewModelGetSaveItem(this, itemId, it)::getSaveItem) }
}
