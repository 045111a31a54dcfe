/*
 * Maps FrontLevel2Nodes to Level2Nodes by converting its two slots, jsonMember1 and jsonMember2,
 * through JsonMemberMapper. A null slot stays null, so the result always has both positions even
 * when one is empty.
 */
package clean.data.mapper.front

import clean.data.frontDataModel.FrontLevel2Nodes
import clean.domain.entity.front.JsonMember
import clean.domain.entity.front.Level2Nodes

class Level2NodesMapper (val jsonMemberMapper: JsonMemberMapper = JsonMemberMapper()){

    fun transform(level2: FrontLevel2Nodes): Level2Nodes{

        var jsonMember1: JsonMember? = null
        if (level2.jsonMember1 != null){
            jsonMember1 = jsonMemberMapper.transform(level2.jsonMember1!!)
        }
        var jsonMember2: JsonMember? = null
        if (level2.jsonMember2 != null){
            jsonMember2 = jsonMemberMapper.transform(level2.jsonMember2!!)
        }
        return Level2Nodes (jsonMember1, jsonMember2)
    }
}
