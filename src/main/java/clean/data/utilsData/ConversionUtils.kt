package clean.data.utilsData

import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.core.JsonProcessingException
import com.fasterxml.jackson.databind.ObjectMapper
import java.io.IOException

//Convert Object To Json String
@Throws(JsonProcessingException::class)
fun convUtilObjToJsonStr(data: Any?):String {

    val mapper = ObjectMapper()
    // Null properties are omitted from the JSON rather than written as null.
    mapper.setSerializationInclusion(JsonInclude.Include.NON_NULL)
    val jsonDef = mapper.writeValueAsString(data)

    return jsonDef

}

//Convert Json String to an object of the same class as clase
@Throws(IOException::class)
fun convStrJsonToObj(data: String?, clase: Any):Any {

    // Target type is the runtime class of clase, so pass an instance, not a class.
    val respObj = ObjectMapper().readValue(data, clase.javaClass)

    return respObj

}
