package clean.data.weatherDataModel

/**
 * Optional speed and degrees values, both null unless supplied.
 */
data class Wind(
    val speed: Double? = null,
    val degrees: Double? = null
)
