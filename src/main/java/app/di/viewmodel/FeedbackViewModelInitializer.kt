/*
 * Registers a Koin ViewModel definition that builds FeedbackViewModel, resolving its one
 * constructor argument from the container through get().
 */
package app.di.viewmodel

import com.norretia.video.laikan.vm.FeedbackViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module

fun Module.FeedbackViewModelInitializer() = viewModel { FeedbackViewModel(get()) }
