/*
 * Adds MakeMoneyViewModel to this Koin module; get() must find a matching definition or resolution
 * fails.
 */
package app.di.viewmodel

import com.norretia.video.laikan.vm.MakeMoneyViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module

fun Module.MakeMoneyViewModelInitializer() = viewModel { MakeMoneyViewModel(get()) }
