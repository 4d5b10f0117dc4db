/*
 * Each call creates a new NewInstanceFactory, which builds ViewModels through no-argument
 * constructors.
 */
package app.state.viewmodel

import androidx.lifecycle.ViewModelProvider

val newInstanceFactoryProducer: () -> ViewModelProvider.NewInstanceFactory = { ViewModelProvider.NewInstanceFactory() }
