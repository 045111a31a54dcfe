/*
 * Turns logout data into a LogoutModel, copying the success flag and keeping only the first error.
 * A null input yields both fields null.
 */
package clean.ui.viewmodel.staysNormeRex.mapper

import android.content.Context
import clean.domain.entity.staysNormeRex.LogoutNormeRexData
import clean.ui.viewmodel.staysNormeRex.entity.LogoutModel

class LogoutModelMapper {

    fun transform(context: Context, logoutNormeRexData: LogoutNormeRexData?): LogoutModel {

        return LogoutModel(
            logoutNormeRexData?.succes ,
            logoutNormeRexData?.errors?.get(0)
        )
    }
}
