/*
 * Registers MineViewModel with Koin as a ViewModel definition, filling its single constructor
 * argument via get().
 */
package app.di.viewmodel

import com.norretia.video.laikan.vm.MineViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module

fun Module.MineViewModelInitializer() = viewModel { MineViewModel(get()) }
