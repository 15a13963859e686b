/*
 * Looks up one weather record for an address, either the current one or one for a given hour. Each
 * String overload builds a query with POSSWeatherSP.packQuery and sends it through
 * BaseFun.getResultDataElement. It then passes the result through BaseFun.codingTransSpecialChar
 * and maps the first "row" element's attributes into a CWeather, or returns null when there is no
 * row. The CAddress overloads reject a blank address code and then delegate to the String
 * versions.
 */
package poss.weather.api;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import poss.address.CAddress;
import poss.client.fun.BaseFun;
import poss.util.DATE;
import poss.weather.CWeather;
import poss.xml.XMLObject;
import poss.xml.adapter.ElementData;

/**
 * @cdesc Get the weather information by address_id.
 *        POSS weather database.
 */

public class DatabaseWeather {
	
	/**
	 * @cdesc Get a single weather information of now by address_id
	 *        	Parameters of address_id must not be null and the length must be more than 0.
	 */
	public static CWeather getNowWeatherFromAddressId(String address_id) throws Throwable {
		CWeather weather = null;
		// Only the address id varies between calls here; every other positional argument is fixed.
		XMLObject req = POSSWeatherSP.packQuery("127.0.0.1", "DatabaseWeather", "POSS", "POSS", "", "", "", 
				address_id, "", "", "", "", "", "", "", 
				"", "", "Single", "1", "1");
		ElementData resultInfo = BaseFun.getResultDataElement(req);
		// The converted element replaces the raw result, so every attribute read below comes from
		// the converted copy.
		resultInfo = BaseFun.codingTransSpecialChar(resultInfo);
		List<ElementData> resultList = resultInfo.getElementDatas("row");
		// An empty result is not an error: the method returns null, so callers must check for it.
		if(resultList.size() == 0) {
			weather = null;
		}else {
			// Only the first row is mapped; any further rows are ignored.
			ElementData row = resultList.get(0);
			weather = new CWeather(row.getAttributeValue("weather_id"), 
					row.getAttributeValue("address_id"), 
					row.getAttributeValue("weather_date"), 
					row.getAttributeValue("weather_detail"), 
					row.getAttributeValue("low_temp"), 
					row.getAttributeValue("high_temp"), 
					row.getAttributeValue("now_temperature"), 
					row.getAttributeValue("the_wind"), 
					row.getAttributeValue("wind_speed"), 
					row.getAttributeValue("humidity"), 
					row.getAttributeValue("weather_status"), 
					row.getAttributeValue("week_date"));
		}
		return weather;
	}

	public static CWeather getNowWeatherFromAddressId(CAddress city) throws Throwable {
		// Both null and whitespace-only codes are rejected; a null city fails earlier, at getCode
		// itself.
		if(city.getCode() == null || "".equals(city.getCode().trim())) {
			throw new NullPointerException("City's code is null!");
		}
		return getNowWeatherFromAddressId(city.getCode());
	}
	
	/**
	 * @cdesc Get a single weather of a day from address
	 *        address_id must not be null and length must be more than 0.
	 */
	public static CWeather getWeatherFromAddress(String address_id, Date day) throws Throwable {
		CWeather weather = null;
		// Formats to hour precision in the default time zone, and ":00:00" is appended below, so
		// 14:37:22 becomes 14:00:00 on the same day.
		SimpleDateFormat sdForamt = new SimpleDateFormat("yyyy-MM-dd HH");
		String dayString = sdForamt.format(day);
		// The truncated time is sent as epoch milliseconds in decimal form, in the slot after the
		// address id.
		XMLObject req = POSSWeatherSP.packQuery("127.0.0.1", "DatabaseWeather", "POSS", "POSS", "", "", "", 
				address_id, String.valueOf(DATE.getMillisByTimeString(dayString+":00:00")), "", "", "", 
				"", "", "", "", "", "Single", "1", "1");
		ElementData resultInfo =  BaseFun.getResultDataElement(req);
		resultInfo = BaseFun.codingTransSpecialChar(resultInfo);
		List<ElementData> resultList = resultInfo.getElementDatas("row");
		if(resultList.size() == 0) {
			weather = null;
		}else {
			ElementData row = resultList.get(0);
			weather = new CWeather(row.getAttributeValue("weather_id"), 
					row.getAttributeValue("address_id"), 
					row.getAttributeValue("weather_date"), 
					row.getAttributeValue("weather_detail"), 
					row.getAttributeValue("low_temp"), 
					row.getAttributeValue("high_temp"), 
					row.getAttributeValue("now_temperature"), 
					row.getAttributeValue("the_wind"), 
					row.getAttributeValue("wind_speed"), 
					row.getAttributeValue("humidity"), 
					row.getAttributeValue("weather_status"), 
					row.getAttributeValue("week_date"));
		}
		return weather;
	}
	
	public static CWeather getWeatherFromAddress(CAddress city, Date day) throws Throwable {
		if(city.getCode() == null || "".equals(city.getCode().trim())) {
			throw new NullPointerException("City's code is null!");
		}
		// The code is checked first, so a call where both values are missing reports the code.
		if(day == null) {
			throw new NullPointerException("Day is null!");
		}
		return getWeatherFromAddress(city.getCode(), day);
	}
}
