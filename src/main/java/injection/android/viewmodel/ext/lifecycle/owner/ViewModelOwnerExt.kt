package injection.android.viewmodel.ext.lifecycle.owner

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.androidx.viewmodel.ext.android.getViewModel

/** This owner's view model of class clazz, from Koin. */
fun <T : ViewModel> ViewModelStoreOwner.createViewModel(
    clazz: kotlin.reflect.KClass<T>, qualifier: Qualifier?, parameters: ParametersDefinition?
): T = getViewModel(qualifier, clazz, parameters)
