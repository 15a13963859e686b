/*
 * Static entry points that pass a city, and optionally a day, to the database weather lookup and
 * return its result, which may be null.
 */
package poss.weather;

import java.util.Date;

import poss.address.CAddress;
import poss.weather.api.DatabaseWeather;

public class POSSWeather {
	public static CWeather getNowWeatherFromAddress(CAddress city) throws Throwable {
		return DatabaseWeather.getNowWeatherFromAddressId(city);
	}
	
	public static CWeather getWeatherFromAddress(CAddress city, Date day) throws Throwable {
		return DatabaseWeather.getWeatherFromAddress(city, day);
	}
}
