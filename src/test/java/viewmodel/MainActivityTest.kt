/*
 * Drives the activity's view model end to end against an SQLite database under Robolectric.
 */
package viewmodel

import android.os.Looper.getMainLooper
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @Test
    fun viewModelSavesLooksUpAndDeletesItems() {
        val viewModel = Robolectric.buildActivity(MainActivity::class.java).setup().get().viewModel
        val items = listOf(Item(1, "first"), Item(2, "second"))
        items.forEach { viewModel.insert(it) }
        val found = items.map { viewModel.getSaveItem(it.id) }
        viewModel.delete(items[0])
        val withoutRepository = MainViewModel()
        withoutRepository.insert(Item(5, "lost"))
        // Looking up the deleted id, an id never saved, and an id through a view model with no
        // repository should never set a value.
        val none = listOf(1L, 3, 5).map { viewModel.getSaveItem(it) } + withoutRepository.getSaveItem(5)
        // Nothing has run before this point; idling runs every launch in call order, so each
        // lookup sees only the writes called before it.
        shadowOf(getMainLooper()).idle()
        assertEquals(items, found.map { it.value })
        assertFalse(none.any { it.isInitialized })
    }
}
