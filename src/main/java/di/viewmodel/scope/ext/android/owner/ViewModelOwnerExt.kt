package di.viewmodel.scope.ext.android.owner

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel as koinViewModel

/** This owner's view model of type T, from Koin. */
inline fun <reified T : ViewModel> ViewModelStoreOwner.getViewModel(): T = koinViewModel(null, T::class, null)
