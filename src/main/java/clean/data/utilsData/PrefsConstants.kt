/*
 * String constants used as shared-preference names, each value equal to its own identifier, kept
 * in a companion object so callers need no instance.
 */
package clean.data.utilsData

class PrefsConstants {

    companion object {

        //Variables Shared
        const val FRONTPAGE_V2_SHARED = "FRONTPAGE_V2_SHARED"

        //Shared Prefs Stays
        const val STAYS_CLUB_MED = "STAYS_CLUB_MED"
        const val STAYS_CLUB_MED_IDS_DATES_BOOKING ="STAYS_CLUB_MED_IDS_DATES_BOOKING"
        const val STAYS_CLUB_MED_USER_INFO ="STAYS_CLUB_MED_USER_INFO"
        const val STAYS_IDS_CLUB_MED = "STAYS_IDS_CLUB_MED"

    }

}
