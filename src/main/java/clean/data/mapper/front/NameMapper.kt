/*
 * Copies a string-to-string map into a new Jackson object node, one text field per key in the
 * map's insertion order. A null map gives an empty object rather than null.
 */
package clean.data.mapper.front

import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.ObjectMapper

class NameMapper {

    fun transform(translatableName: LinkedHashMap<String, String>?): JsonNode{
        val jsonNode = ObjectMapper().createObjectNode()
        if (translatableName != null){
            val iterator = translatableName.keys.iterator()
            while (iterator.hasNext()) {
                val key = iterator.next().toString()
                jsonNode.put(key, translatableName.getValue(key).toString())
            }
        }
        return jsonNode
    }
}
