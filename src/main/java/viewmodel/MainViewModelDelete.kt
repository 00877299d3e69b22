/*
 * Deletes the item through the repository's DAO, doing nothing when repository is null.
 */
package viewmodel

class MainViewModelDelete(private val viewModel: MainViewModel, private val item: Item) {
    fun delete() {
        viewModel.repository?.let { it.dao.delete(item) }
    }
}
