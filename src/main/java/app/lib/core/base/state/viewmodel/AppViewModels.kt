package app.lib.core.base.state.viewmodel

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

/**
 * A view model kept by the application (a ViewModelStoreOwner), so every screen asking for it
 * shares one instance; the factory builds it the first time.
 */
inline fun <reified VM : ViewModel> Fragment.appViewModels(
    noinline factoryProducer: () -> ViewModelProvider.Factory
): Lazy<VM> = ViewModelLazy(VM::class, { (requireActivity().application as ViewModelStoreOwner).viewModelStore }, factoryProducer)
