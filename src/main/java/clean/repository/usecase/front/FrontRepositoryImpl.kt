package clean.repository.usecase.front

import android.content.Context

import clean.data.frameworks.loggers.LoggerPretty
import clean.data.frontDataModel.Sr1Service
import clean.data.repository.dataset.front.FrontDataSet
import clean.data.repository.datasource.front.CloudFrontDataSet
import clean.data.repository.datasource.front.LocalFrontDataSet
import clean.domain.entity.front.FrontDataV2
import clean.domain.repository.front.FrontRepository
import clean.ui.util.selectorcomplex.normerex.StringStayLogged
import clean.utilsClean.NoConnection
import java.io.IOException

class FrontRepositoryImpl(val sr1Service: Sr1Service,
                          val context: Context
): FrontRepository {

    @Throws(IOException::class)
    override fun getFrontData(): FrontDataV2 {
        // Offline the saved copy is read; online the cloud data set, which falls back to it itself.
        val noConnection = NoConnection(context)
        val frontDataSet: FrontDataSet =
            if (noConnection) LocalFrontDataSet(context) else CloudFrontDataSet(sr1Service, context)

        var data: FrontDataV2? = null
        try {
            data = frontDataSet.requestFrontData()
        } catch (e: IOException) {
            // Offline with nothing saved yet: the saved node is empty and does not parse.
            if (!noConnection) throw e
        }

        LoggerPretty.d("REPOSITORY getFrontData")

        // A missing result becomes a FrontDataV2 with no nodes and an error list, which the front
        // page shows as its error text.
        return data ?: FrontDataV2(errors = if (noConnection) listOf(StringStayLogged.NO_CONNECTION) else listOf())
    }
}
