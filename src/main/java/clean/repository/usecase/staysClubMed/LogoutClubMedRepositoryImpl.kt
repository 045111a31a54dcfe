package clean.repository.usecase.staysClubMed

import android.content.Context

import clean.data.repository.datasource.staysNormeRex.CloudLogoutNormeRexDataSet
import clean.data.staysNormeRexDataModel.LogoutNormeRexService
import clean.domain.entity.staysNormeRex.LogoutNormeRexData
import clean.domain.repository.staysNormeRex.LogoutNormeRexRepository
import clean.ui.util.selectorcomplex.normerex.StringStayLogged
import clean.utilsClean.NoConnection
import com.fasterxml.jackson.core.JsonProcessingException

class LogoutClubMedRepositoryImpl(val logoutNormeRexService: LogoutNormeRexService,
                                  val context: Context
): LogoutNormeRexRepository {

    @Throws(JsonProcessingException::class)
    override fun getLogoutNormeRexData(): LogoutNormeRexData {
        // Logging out needs the server; offline the screen only shows the no-connection message.
        if (NoConnection(context)) {
            return LogoutNormeRexData(null, listOf(StringStayLogged.NO_CONNECTION))
        }
        // A refused logout (success flag false or missing) leaves the screen unchanged.
        return CloudLogoutNormeRexDataSet(logoutNormeRexService, context).requestLogoutNormeRexData()
                ?: LogoutNormeRexData(null, null)
    }
}
