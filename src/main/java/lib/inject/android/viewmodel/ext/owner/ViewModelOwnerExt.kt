package lib.inject.android.viewmodel.ext.owner

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.androidx.viewmodel.ext.android.getViewModel as koinViewModel

/** This owner's view model of class clazz, from Koin. */
fun <T : ViewModel> ViewModelStoreOwner.getViewModel(
    clazz: kotlin.reflect.KClass<T>, qualifier: Qualifier?, parameters: ParametersDefinition?
): T = koinViewModel(qualifier, clazz, parameters)
