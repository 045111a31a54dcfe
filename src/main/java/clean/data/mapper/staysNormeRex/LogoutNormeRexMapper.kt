/*
 * Wraps the logout success flag and error list, either possibly null, into a LogoutNormeRexData as
 * they are.
 */
package clean.data.mapper.staysNormeRex

import android.content.Context

import clean.domain.entity.staysNormeRex.LogoutNormeRexData

class LogoutNormeRexMapper {

    fun transform(
            context: Context, success: Boolean?, errors: List<String>?
    ) : LogoutNormeRexData {
        return LogoutNormeRexData(success, errors)
    }
}
