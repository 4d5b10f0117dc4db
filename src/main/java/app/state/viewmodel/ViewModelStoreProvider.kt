/*
 * Returns the one shared lazy store on each call, like viewModelStoreProvider.
 */
package app.state.viewmodel

import androidx.lifecycle.ViewModelStore

val defaultStoreProducer: () -> ViewModelStore = { store }
