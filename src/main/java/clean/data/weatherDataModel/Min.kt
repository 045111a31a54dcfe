/*
 * Same shape as Current; Temperature holds it as min.
 */
package clean.data.weatherDataModel

data class Min(
    val kelvin: Double? = null,
    val celsius: Double? = null,
    val farenheit: Double? = null
)
