package clean.utilsClean

/**
 * Settings of the NormeRex stays screens.
 */
object ConfigClubMed {

    /**
     * When true, only stays that carry a stayId (stays known to this platform) are kept.
     */
    var staysNormeRexOnlySR = false
}
