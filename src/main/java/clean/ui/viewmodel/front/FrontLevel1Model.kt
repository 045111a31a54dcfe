/*
 * Wraps a nullable list of ElementLevel1Model nodes, each of which may hold children.
 */
package clean.ui.viewmodel.front

data class FrontLevel1Model(val level1Nodes: List<ElementLevel1Model>?)
