/*
 * Groups status, icon, humidity, temperature and wind; every field is optional.
 */
package clean.data.weatherDataModel

data class Now(
    val status: String? = null,
    val temperature: Temperature? = null,
    val icon: String? = null,
    val humidity: Double? = null,
    val wind: Wind? = null
)
