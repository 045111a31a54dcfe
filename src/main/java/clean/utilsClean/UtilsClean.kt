package clean.utilsClean

import android.content.Context

import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.ObjectMapper

import smart.resortuno.tools.Funciones_aux

/**
 * True when the device has no network connection.
 */
fun NoConnection(context: Context): Boolean {
    return Funciones_aux.NoHayConexion(context)
}

/**
 * True when str is not null and has something other than blanks.
 */
fun checkStrTrimEmpty(str: String?): Boolean {
    return str != null && str.trim().isNotEmpty()
}

/**
 * Wraps json as the child named by this string ({"name": json}), the shape the legacy language
 * filter reads; null when json is null.
 */
fun String.jsonNodeToJsonNode(json: JsonNode?): JsonNode? {
    if (json == null) return null
    val parent = ObjectMapper().createObjectNode()
    parent.set<JsonNode>(this, json)
    return parent
}
