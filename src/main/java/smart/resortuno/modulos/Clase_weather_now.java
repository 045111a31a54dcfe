/*
 * Holds the current weather as given to the constructor: humidity, icon and status name, and wind
 * speed, wind direction and pressure. It also holds the current, minimum and maximum temperature,
 * each in Celsius, Fahrenheit and Kelvin. Every field has a getter and none has a setter, and no
 * value is converted or computed from another.
 */
package smart.resortuno.modulos;

/**
 * Current weather (establishments/get "weather.now").
 */
public class Clase_weather_now {

    /**
     * Spelled humedity here, unlike humidity in the forecast class; getHumedity returns it.
     */
    private double humedity;
    private String icon;
    private String name_status;
    /**
     * The three scales are separate inputs, so a reading of 25 C only matches 77 F and 298.15 K if
     * the caller passed those.
     */
    private double temperature_current_celsius;
    private double temperature_current_farenheit;
    private double temperature_current_kelvin;
    private double temperature_min_celsius;
    private double temperature_min_farenheit;
    private double temperature_min_kelvin;
    private double temperature_max_celsius;
    private double temperature_max_farenheit;
    private double temperature_max_kelvin;
    private double wind_speed;
    private double wind_degrees;
    private double pressure;

    /**
     * Takes 15 values. After humedity, icon and name_status come 12 doubles in a row: current, min
     * and max, each as Celsius, Fahrenheit, Kelvin, followed by wind speed, wind degrees and
     * pressure. This matches the start of Clase_weather_forecast's temperature order but has no
     * night, evening or morning values.
     */
    public Clase_weather_now(double humedity, String icon, String name_status, double temperature_current_celsius, double temperature_current_farenheit, double temperature_current_kelvin, double temperature_min_celsius, double temperature_min_farenheit, double temperature_min_kelvin, double temperature_max_celsius, double temperature_max_farenheit, double temperature_max_kelvin, double wind_speed, double wind_degrees, double pressure) {
        this.humedity = humedity;
        this.icon = icon;
        this.name_status = name_status;
        this.temperature_current_celsius = temperature_current_celsius;
        this.temperature_current_farenheit = temperature_current_farenheit;
        this.temperature_current_kelvin = temperature_current_kelvin;
        this.temperature_min_celsius = temperature_min_celsius;
        this.temperature_min_farenheit = temperature_min_farenheit;
        this.temperature_min_kelvin = temperature_min_kelvin;
        this.temperature_max_celsius = temperature_max_celsius;
        this.temperature_max_farenheit = temperature_max_farenheit;
        this.temperature_max_kelvin = temperature_max_kelvin;
        this.wind_speed = wind_speed;
        this.wind_degrees = wind_degrees;
        this.pressure = pressure;
    }

    public double getHumedity() {
        return humedity;
    }

    public String getIcon() {
        return icon;
    }

    public String getName_status() {
        return name_status;
    }

    public double getPressure() {
        return pressure;
    }

    public double getTemperature_current_celsius() {
        return temperature_current_celsius;
    }

    public double getTemperature_current_farenheit() {
        return temperature_current_farenheit;
    }

    public double getTemperature_current_kelvin() {
        return temperature_current_kelvin;
    }

    public double getTemperature_max_celsius() {
        return temperature_max_celsius;
    }

    public double getTemperature_max_farenheit() {
        return temperature_max_farenheit;
    }

    public double getTemperature_max_kelvin() {
        return temperature_max_kelvin;
    }

    public double getTemperature_min_celsius() {
        return temperature_min_celsius;
    }

    public double getTemperature_min_farenheit() {
        return temperature_min_farenheit;
    }

    public double getTemperature_min_kelvin() {
        return temperature_min_kelvin;
    }

    public double getWind_degrees() {
        return wind_degrees;
    }

    public double getWind_speed() {
        return wind_speed;
    }
}
