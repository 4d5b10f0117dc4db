package app.di.viewmodel

import org.koin.core.module.Module

// Registers each view model as a factory definition on the module and marks it as a view model.
val ViewModelModule2: Module.() -> Unit = {
    FeedbackViewModelInitializer()
    SplashViewModelInitializer()
    MineViewModelInitializer()
    MakeMoneyViewModelInitializer()
    // WithDrawListViewModel and MainViewModel are declared in ViewModelFactoryModule.
}
