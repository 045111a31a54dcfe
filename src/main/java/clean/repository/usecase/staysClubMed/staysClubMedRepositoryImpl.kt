package clean.repository.usecase.staysClubMed

import android.content.Context

import clean.data.frameworks.loggers.LoggerPretty
import clean.data.frontDataModel.StaysNormeRexService
import clean.data.repository.dataset.staysNormeRex.StaysNormeRexDataSet
import clean.data.repository.datasource.staysNormeRex.CloudStaysNormeRexDataSet
import clean.data.repository.datasource.staysNormeRex.LocalStaysNormeRexDataSet
import clean.domain.entity.staysNormeRex.StaysNormeRexData
import clean.domain.repository.staysNormeRex.staysNormeRexRepository
import clean.ui.util.selectorcomplex.normerex.StringStayLogged
import clean.utilsClean.NoConnection
import java.io.IOException

class staysClubMedRepositoryImpl(val staysNormeRexService: StaysNormeRexService,
                                 val context: Context
): staysNormeRexRepository {

    @Throws(IOException::class)
    override fun getStaysNormeRexData(): StaysNormeRexData {
        // Offline only the stay cached by the last successful request can be shown.
        val noConnection = NoConnection(context)
        val staysDataSet: StaysNormeRexDataSet =
            if (noConnection) LocalStaysNormeRexDataSet(context) else CloudStaysNormeRexDataSet(staysNormeRexService, context)

        var data: StaysNormeRexData? = null
        try {
            data = staysDataSet.requestStaysNormeRexData()
        } catch (e: IOException) {
            // A cached stay that no longer parses counts as no cached stay, as in the cloud data set.
            if (!noConnection) throw e
        }
        LoggerPretty.d("REPOSITORY getStaysNormeRexData: $data")

        // No stay: offline it carries NO_CONNECTION (the reload view); online an empty error list
        // (the login view).
        return data ?: StaysNormeRexData(errors = if (noConnection) listOf(StringStayLogged.NO_CONNECTION) else listOf())
    }
}
