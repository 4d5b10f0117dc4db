package util.report.report.core.data.core.core

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.androidx.viewmodel.ext.android.getViewModel

/** The owner's view model of class clazz, from Koin. */
fun <T : ViewModel> createViewModel(
    owner: ViewModelStoreOwner, clazz: kotlin.reflect.KClass<T>, qualifier: Qualifier?, parameters: ParametersDefinition?
): T = owner.getViewModel(qualifier, clazz, parameters)
