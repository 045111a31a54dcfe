/*
 * Converts a FrontChildren into a Children by mapping each of its three fixed slots, jsonMember0
 * to jsonMember2, through JsonMemberMapper.
 */
package clean.data.mapper.front

import clean.data.frontDataModel.FrontChildren
import clean.domain.entity.front.Children
import clean.domain.entity.front.JsonMember

class ChildrenMapper (val jsonMemberMapper: JsonMemberMapper = JsonMemberMapper()) {

    fun transform(children: FrontChildren): Children {
        // A slot stays null when its source is null, so a child with only jsonMember2 set yields
        // Children(null, null, mapped member).
        var jsonMember0: JsonMember? = null
        if (children.jsonMember0 != null){
            jsonMember0 = jsonMemberMapper.transform(children.jsonMember0!!)
        }
        var jsonMember1: JsonMember? = null
        if (children.jsonMember1 != null){
            jsonMember1 = jsonMemberMapper.transform(children.jsonMember1!!)
        }
        var jsonMember2: JsonMember? = null
        if (children.jsonMember2 != null){
            jsonMember2 = jsonMemberMapper.transform(children.jsonMember2!!)
        }
        return Children(
            jsonMember0,
            jsonMember1,
            jsonMember2
        )
    }
}
