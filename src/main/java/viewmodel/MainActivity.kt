/*
 * Starts the screen and gives its view model a Repository opened on this activity.
 */
package viewmodel

import android.app.Activity
import android.os.Bundle

class MainActivity : Activity() {
    val viewModel = MainViewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.repository = Repository(this)
    }
}
