package app.drama.core.common.viewmodel.ext

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

/**
 * A view model kept by the application (a ViewModelStoreOwner), so every screen asking for it
 * shares one instance; the factory builds it the first time.
 */
inline fun <reified VM : ViewModel> ComponentActivity.appViewModels(
    noinline factoryProducer: () -> ViewModelProvider.Factory
): Lazy<VM> = ViewModelLazy(VM::class, { (application as ViewModelStoreOwner).viewModelStore }, factoryProducer)
