/*
 * Registers Koin dependencies in two modules: the first holds one shared remote data source and
 * six singleton repositories built from it, the second builds view models from two of those
 * repositories. Both modules must be loaded for the view model definitions to resolve.
 */
package app.di.viewmodel

import androidx.lifecycle.SavedStateHandle
import com.norretia.video.laikan.repository.datasource.WmRemoteDataSource
import app.data.repository.HGMakeMoneyRepository
import app.data.repository.MainRepository
import app.data.repository.WeChatLoginRepository
import app.data.repository.WithDrawRepository
import app.data.repository.WmFeedbackRepository
import app.data.repository.WmUpdateRepository
import com.norretia.video.laikan.vm.MainViewModel
import com.norretia.video.laikan.vm.WithDrawListViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val ViewModelModule = module {

    // Every repository below receives this one instance through get().
    single { WmRemoteDataSource() }

    single { WmFeedbackRepository(get()) }

    single { WeChatLoginRepository(get()) }

    single { WmUpdateRepository(get()) }

    single { HGMakeMoneyRepository(get()) }

    single { MainRepository(get()) }

    single { WithDrawRepository(get()) }
}

val ViewModelFactoryModule = module {

    viewModel {
        MainViewModel(get<MainRepository>(), SavedStateHandle())
    }

    viewModel {
        WithDrawListViewModel(get<WithDrawRepository>())
    }
}
