/*
 * Every call returns the same lazily created shared store instance.
 */
package app.state.viewmodel

import androidx.lifecycle.ViewModelStore

val viewModelStoreProvider: () -> ViewModelStore = { store }
