/*
 * Same shape as Current; Temperature holds it as max.
 */
package clean.data.weatherDataModel

data class Max(
    val kelvin: Double? = null,
    val celsius: Double? = null,
    val farenheit: Double? = null
)
