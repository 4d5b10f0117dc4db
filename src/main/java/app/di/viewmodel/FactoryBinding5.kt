package app.di.viewmodel

import app.data.repository.WmFeedbackRepository
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import kotlin.jvm.internal.Lambda
import com.norretia.video.laikan.repository.datasource.WmRemoteDataSource

// Koin `single` definition that builds the repository from the scoped remote data source.
internal object FactoryBinding5 : Lambda<WmFeedbackRepository>(2), Function2<Scope, ParametersHolder, WmFeedbackRepository> {
    /**
     * Both nulls request the default unqualified WmRemoteDataSource without parameters; the
     * incoming ParametersHolder is never read, so caller-supplied parameters have no effect.
     */
    override fun invoke(single: Scope, it: ParametersHolder): WmFeedbackRepository = WmFeedbackRepository(single.get<WmRemoteDataSource>(null,null))
}
