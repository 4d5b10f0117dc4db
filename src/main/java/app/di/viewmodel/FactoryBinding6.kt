package app.di.viewmodel

import app.data.repository.WithDrawRepository
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import kotlin.jvm.internal.Lambda
import com.norretia.video.laikan.repository.datasource.WmRemoteDataSource

// Koin `single` definition that builds the repository from the scoped remote data source.
internal object FactoryBinding6 : Lambda<WithDrawRepository>(2), Function2<Scope, ParametersHolder, WithDrawRepository> {
    /**
     * With null qualifier and null parameters, Koin returns the unqualified WmRemoteDataSource;
     * resolution fails if none is declared, and ParametersHolder goes unused.
     */
    override fun invoke(single: Scope, it: ParametersHolder): WithDrawRepository = WithDrawRepository(single.get<WmRemoteDataSource>(null,null))
}
