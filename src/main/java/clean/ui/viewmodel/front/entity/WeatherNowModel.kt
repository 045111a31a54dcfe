/*
 * Carries current weather for display; only currentTextTemperature lacks a default and must be
 * passed.
 */
package clean.ui.viewmodel.front.entity

import clean.data.weatherDataModel.Temperature

data class WeatherNowModel(
	val status: String? = null,
	val temperature: Temperature? = null,
	val icon: String? = null,
	val currentTextTemperature: String?

)
