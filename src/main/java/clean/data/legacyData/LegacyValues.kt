package clean.data.legacyData

/**
 * Property forms of the legacy getters, read each time so they follow the current configuration
 * and establishment.
 */
val nameEstablishment: String?
    get() = getNameEstablishment()

val urlSmartPlacesLegacy: String
    get() = getUrlSmartPlacesLegacy()

val urlRootStayNormeRex: String
    get() = getUrlRootStayNormeRex()
