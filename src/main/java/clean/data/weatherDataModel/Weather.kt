/*
 * Wraps one optional Now; a no-argument construction leaves it null.
 */
package clean.data.weatherDataModel

data class Weather(
    val now: Now? = null
)
