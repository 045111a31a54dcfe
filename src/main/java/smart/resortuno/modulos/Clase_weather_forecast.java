/*
 * Holds one day's forecast as given to the constructor: the day text, humidity, icon and status
 * name, and wind speed, wind direction and pressure. It also holds six temperatures (day, min,
 * max, night, evening and morning), each in Celsius, Fahrenheit and Kelvin. Nothing is converted
 * or computed here, and each scale is stored as passed. Only the day, icon, status, the day
 * temperature in Celsius, and the min and max in Celsius and Fahrenheit can be read back.
 */
package smart.resortuno.modulos;

/**
 * Weather forecast for one day (establishments/get "weather.forecast").
 */
public class Clase_weather_forecast {

    private String day;
    /**
     * humidity is a double here, while the current-weather class names its field humedity.
     */
    private double humidity;
    private String icon;
    private String name_status;
    /**
     * Each period keeps three separately passed values; they agree only if the caller converted
     * them, for example 20 C, 68 F and 293.15 K.
     */
    private double temperature_day_celsius;
    private double temperature_day_farenheit;
    private double temperature_day_kelvin;
    private double temperature_min_celsius;
    private double temperature_min_farenheit;
    private double temperature_min_kelvin;
    private double temperature_max_celsius;
    private double temperature_max_farenheit;
    private double temperature_max_kelvin;
    private double temperature_night_celsius;
    private double temperature_night_farenheit;
    private double temperature_night_kelvin;
    private double temperature_evening_celsius;
    private double temperature_evening_farenheit;
    private double temperature_evening_kelvin;
    private double temperature_morning_celsius;
    private double temperature_morning_farenheit;
    private double temperature_morning_kelvin;
    /**
     * Wind speed and direction are stored as passed, in whatever units the caller supplied.
     */
    private double wind_speed;
    private double wind_degrees;
    private double pressure;

    /**
     * Takes 25 values. After day, humidity, icon and name_status come 21 doubles in a row: the
     * temperatures ordered by period (day, min, max, night, evening, morning), each period as
     * Celsius, Fahrenheit, Kelvin, followed by wind speed, wind degrees and pressure. A slip in
     * this order shifts values silently.
     */
    public Clase_weather_forecast(String day, double humidity, String icon, String name_status, double temperature_day_celsius, double temperature_day_farenheit, double temperature_day_kelvin, double temperature_min_celsius, double temperature_min_farenheit, double temperature_min_kelvin, double temperature_max_celsius, double temperature_max_farenheit, double temperature_max_kelvin, double temperature_night_celsius, double temperature_night_farenheit, double temperature_night_kelvin, double temperature_evening_celsius, double temperature_evening_farenheit, double temperature_evening_kelvin, double temperature_morning_celsius, double temperature_morning_farenheit, double temperature_morning_kelvin, double wind_speed, double wind_degrees, double pressure) {
        this.day = day;
        this.humidity = humidity;
        this.icon = icon;
        this.name_status = name_status;
        this.temperature_day_celsius = temperature_day_celsius;
        this.temperature_day_farenheit = temperature_day_farenheit;
        this.temperature_day_kelvin = temperature_day_kelvin;
        this.temperature_min_celsius = temperature_min_celsius;
        this.temperature_min_farenheit = temperature_min_farenheit;
        this.temperature_min_kelvin = temperature_min_kelvin;
        this.temperature_max_celsius = temperature_max_celsius;
        this.temperature_max_farenheit = temperature_max_farenheit;
        this.temperature_max_kelvin = temperature_max_kelvin;
        this.temperature_night_celsius = temperature_night_celsius;
        this.temperature_night_farenheit = temperature_night_farenheit;
        this.temperature_night_kelvin = temperature_night_kelvin;
        this.temperature_evening_celsius = temperature_evening_celsius;
        this.temperature_evening_farenheit = temperature_evening_farenheit;
        this.temperature_evening_kelvin = temperature_evening_kelvin;
        this.temperature_morning_celsius = temperature_morning_celsius;
        this.temperature_morning_farenheit = temperature_morning_farenheit;
        this.temperature_morning_kelvin = temperature_morning_kelvin;
        this.wind_speed = wind_speed;
        this.wind_degrees = wind_degrees;
        this.pressure = pressure;
    }

    public String getDay() {
        return day;
    }

    public String getIcon() {
        return icon;
    }

    public String getName_status() {
        return name_status;
    }

    public double getTemperature_day_celsius() {
        return temperature_day_celsius;
    }

    public double getTemperature_max_celsius() {
        return temperature_max_celsius;
    }

    public double getTemperature_max_farenheit() {
        return temperature_max_farenheit;
    }

    public double getTemperature_min_celsius() {
        return temperature_min_celsius;
    }

    public double getTemperature_min_farenheit() {
        return temperature_min_farenheit;
    }
}
