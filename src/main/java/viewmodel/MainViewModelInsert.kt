/*
 * Inserts the item through the repository's DAO and skips the call when repository is null.
 */
package viewmodel

class MainViewModelInsert(private val viewModel: MainViewModel, private val item: Item) {
    fun insert() {
        viewModel.repository?.let { it.dao.insert(item) }
    }
}
