/*
 * Three nullable readings, kelvin, celsius and farenheit, all defaulting to null.
 */
package clean.data.weatherDataModel

data class Current(
    val kelvin: Double? = null,
    val celsius: Double? = null,
    val farenheit: Double? = null
)
