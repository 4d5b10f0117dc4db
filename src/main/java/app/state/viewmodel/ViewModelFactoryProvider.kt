/*
 * Like newInstanceFactoryProducer, every call returns a new NewInstanceFactory.
 */
package app.state.viewmodel

import androidx.lifecycle.ViewModelProvider

val defaultFactoryProducer: () -> ViewModelProvider.NewInstanceFactory = { ViewModelProvider.NewInstanceFactory() }
