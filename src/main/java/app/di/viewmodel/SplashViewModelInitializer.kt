/*
 * Declares SplashViewModel in the receiving Koin module; its one dependency is resolved by type
 * through get().
 */
package app.di.viewmodel

import com.norretia.video.laikan.vm.SplashViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module

fun Module.SplashViewModelInitializer() = viewModel { SplashViewModel(get()) }
