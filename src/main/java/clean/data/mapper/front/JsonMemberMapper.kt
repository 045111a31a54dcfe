/*
 * Copies a FrontJsonMember's service type and id, item id, CMS module, item type, icon and
 * translatable name unchanged into a domain JsonMember.
 */
package clean.data.mapper.front

import clean.data.frontDataModel.FrontJsonMember
import clean.domain.entity.front.JsonMember

class JsonMemberMapper(val nameMapper: NameMapper = NameMapper()) {

    fun transform(jsonMember: FrontJsonMember): JsonMember{
        return JsonMember(jsonMember.serviceType, jsonMember.serviceId, jsonMember.itemId, jsonMember.cmsModule, jsonMember.itemType,
            jsonMember.icon, jsonMember.translatableName)
    }
}
