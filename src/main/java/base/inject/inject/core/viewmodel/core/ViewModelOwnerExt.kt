package base.inject.inject.core.viewmodel.core

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.androidx.viewmodel.ext.android.getViewModel as koinViewModel

/** The owner's view model of class clazz, from Koin. */
fun <T : ViewModel> getViewModel(
    owner: ViewModelStoreOwner, clazz: kotlin.reflect.KClass<T>, qualifier: Qualifier?, parameters: ParametersDefinition?
): T = owner.koinViewModel(qualifier, clazz, parameters)
