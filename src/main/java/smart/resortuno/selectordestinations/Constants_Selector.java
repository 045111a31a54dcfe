package smart.resortuno.selectordestinations;

import smart.resortuno.stay_free.Constants_Stay;

/**
 * Keys of the destination selector kept in shared preferences.
 */
public class Constants_Selector {

    /** Same key as the stay flow: the first run is over once either selector finishes it. */
    public static final String SHAREPREFERENCES_INICIAL_APP = Constants_Stay.SHAREPREFERENCES_INICIAL_APP;
}
