package app.di.viewmodel

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import kotlin.jvm.internal.Lambda
import com.norretia.video.laikan.repository.datasource.WmRemoteDataSource
import app.data.repository.WmUpdateRepository

// Koin `single` definition that builds the repository from the scoped remote data source.
internal object FactoryBinding4 : Lambda<WmUpdateRepository>(2), Function2<Scope, ParametersHolder, WmUpdateRepository> {
    /**
     * The two nulls mean no qualifier and no parameters, so Koin resolves the unqualified
     * WmRemoteDataSource; the passed ParametersHolder is ignored entirely.
     */
    override fun invoke(single: Scope, it: ParametersHolder): WmUpdateRepository = WmUpdateRepository(single.get<WmRemoteDataSource>(null,null))
}
