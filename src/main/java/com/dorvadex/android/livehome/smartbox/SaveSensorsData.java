/*
 * Holds one shared instance with the latest indoor and outdoor sensor readings and the states of
 * four appliances, all stored as strings. Callers fill it through setters, and toString joins 33
 * of the values into one comma-separated line in a fixed order. Fields that were never set stay
 * null.
 */
package com.dorvadex.android.livehome.smartbox;

public class SaveSensorsData {

	/**
	 * These ten readings fill the last ten positions of toString, indexes 23 to 32, in the order
	 * they are concatenated there, not the order they are declared here.
	 */
	private String indoorTemperature = null;
	private String indoorHumidity = null;
	private String outdoorTemperature = null;
	private String outdoorHumidity = null;
	private String indoorCo2 = null;
	private String airQuality = null;
	private String currentTime = null;
	private String smartMode = null;

	/**
	 * Set only by getInstance, so every caller that goes through it reads and writes the same
	 * values.
	 */
	private static SaveSensorsData instance;

	private String currentDust = null;
	private String currentMethanal = null;

	/**
	 * The appliance fields below have setters but no getters, so outside this class they can only
	 * be read through toString.
	 */
	private String airconSettingTemp = null;
	private String airconMode = null;
	private String airconWindSpeed = null;
	private String airconWindSwing = null;
	private String airconStrongMode = null;
	private String airconPowerStatus = null;
	private String airconMuteStatus = null;
	private String airconSmartCtrlStatus = null;

	/**
	 * The dehumidifier values take indexes 8 to 12 of toString, and the smart-control status comes
	 * first.
	 */
	private String dehumidifierPowerStatus = null;
	private String dehumidifierMode = null;
	private String dehumidifierWindSpeed = null;
	private String dehumidifierSettingHumidity = null;
	private String dehumidifierSmartCtrlStatus = null;

	/**
	 * The air cleaner values take indexes 13 to 18, and the hot fan values that follow take
	 * indexes 19 to 22.
	 */
	private String airCleanerPowerStatus = null;
	private String airCleanerMode = null;
	private String airCleanerWindSpeed = null;
	private String airCleanerHumidityStatus = null;
	private String airCleanerSettingHumidity = null;
	private String airCleanerSmartCtrlStatus = null;

	private String hotFanPowerStatus = null;
	private String hotFanMode = null;
	private String hotWindSpeed = null;
	private String hotFanSmartCtrlStatus = null;

	/**
	 * These three fields are not part of toString, so they can only be read through their getters.
	 */
	private String expertSeason = null;
	private String currentAirComfort = null;
	/**
	 * This field is separate from airQuality. Only airQuality goes into toString, so a value set
	 * here never appears in the joined line.
	 */
	private String currentAirQuality = null;

	/**
	 * The constructor is private, so getInstance is the only way to get an object.
	 */
	private SaveSensorsData() {

	}

	public String getIndoorTemperature() {
		return indoorTemperature;
	}

	public void setIndoorTemperature(String indoorTemperature) {
		this.indoorTemperature = indoorTemperature;
	}

	public String getIndoorHumidity() {
		return indoorHumidity;
	}

	public void setIndoorHumidity(String indoorHumidity) {
		this.indoorHumidity = indoorHumidity;
	}

	public String getOutdoorTemperature() {
		return outdoorTemperature;
	}

	public void setOutdoorTemperature(String outdoorTemperature) {
		this.outdoorTemperature = outdoorTemperature;
	}

	public String getOutdoorHumidity() {
		return outdoorHumidity;
	}

	public void setOutdoorHumidity(String outdoorHumidity) {
		this.outdoorHumidity = outdoorHumidity;
	}

	public String getIndoorCo2() {
		return indoorCo2;
	}

	public void setIndoorCo2(String indoorCo2) {
		this.indoorCo2 = indoorCo2;
	}

	public String getAirQuality() {
		return airQuality;
	}

	public void setAirQuality(String airQuality) {
		this.airQuality = airQuality;
	}

	public String getCurrentTime() {
		return currentTime;
	}

	public void setCurrentTime(String currentTime) {
		this.currentTime = currentTime;
	}

	public String getSmartMode() {
		return smartMode;
	}

	public void setSmartMode(String smartMode) {
		this.smartMode = smartMode;
	}

	public String getCurrentDust() {
		return currentDust;
	}

	public void setCurrentDust(String currentDust) {
		this.currentDust = currentDust;
	}

	public String getCurrentMethanal() {
		return currentMethanal;
	}

	public void setCurrentMethanal(String currentMethanal) {
		this.currentMethanal = currentMethanal;
	}

	public String getCurrentAirComfort() {
		return currentAirComfort;
	}

	public String getCurrentAirQuality() {
		return currentAirQuality;
	}

	public void setCurrentAirComfort(String currentAirComfort) {
		this.currentAirComfort = currentAirComfort;
	}

	public void setCurrentAirQuality(String currentAirQuality) {

		this.currentAirQuality = currentAirQuality;
	}

	public void setAirconSettingTemp(String airconSettingTemp) {

		this.airconSettingTemp = airconSettingTemp;
	}

	public void setAirconMode(String airconMode) {

		this.airconMode = airconMode;
	}

	public void setAirconWindSpeed(String airconWindSpeed) {

		this.airconWindSpeed = airconWindSpeed;
	}

	public void setAirconWindSwing(String airconWindSwing) {

		this.airconWindSwing = airconWindSwing;
	}

	public void setAirconStrongMode(String airconStrongMode) {

		this.airconStrongMode = airconStrongMode;
	}

	public void setAirconPowerStatus(String airconPowerStatus) {

		this.airconPowerStatus = airconPowerStatus;
	}

	public void setAirconSmartCtrlStatus(String airconSmartCtrlStatus) {

		this.airconSmartCtrlStatus = airconSmartCtrlStatus;
	}

	public void setAirconMuteStatus(String airconMuteStatus) {

		this.airconMuteStatus = airconMuteStatus;
	}

	public void setDehumidifierPowerStatus(String dehumidifierPowerStatus) {

		this.dehumidifierPowerStatus = dehumidifierPowerStatus;
	}

	public void setDehumidifierMode(String dehumidifierMode) {

		this.dehumidifierMode = dehumidifierMode;
	}

	public void setDehumidifierWindSpeed(String dehumidifierWindSpeed) {

		this.dehumidifierWindSpeed = dehumidifierWindSpeed;
	}

	public void setDehumidifierSettingHumidity(String dehumidifierSettingHumidity) {

		this.dehumidifierSettingHumidity = dehumidifierSettingHumidity;
	}

	public void setDehumidifierSmartCtrlStatus(
			String dehumidifierSmartCtrlStatus) {

		this.dehumidifierSmartCtrlStatus = dehumidifierSmartCtrlStatus;
	}

	public void setAirCleanerPowerStatus(String airCleanerPowerStatus) {

		this.airCleanerPowerStatus = airCleanerPowerStatus;
	}

	public void setAirCleanerMode(String airCleanerMode) {

		this.airCleanerMode = airCleanerMode;
	}

	public void setAirCleanerWindSpeed(String airCleanerWindSpeed) {

		this.airCleanerWindSpeed = airCleanerWindSpeed;
	}

	public void setAirCleanerHumidityStatus(String airCleanerHumidityStatus) {

		this.airCleanerHumidityStatus = airCleanerHumidityStatus;
	}

	public void setAirCleanerSettingHumidity(String airCleanerSettingHumidity) {

		this.airCleanerSettingHumidity = airCleanerSettingHumidity;
	}

	public void setAirCleanerSmartCtrlStatus(String airCleanerSmartCtrlStatus) {

		this.airCleanerSmartCtrlStatus = airCleanerSmartCtrlStatus;
	}

	public void setHotFanPowerStatus(String hotFanPowerStatus) {

		this.hotFanPowerStatus = hotFanPowerStatus;
	}

	public void setHotFanMode(String hotFanMode) {

		this.hotFanMode = hotFanMode;
	}

	public void setHotFanSmartCtrlStatus(String hotFanSmartCtrlStatus) {

		this.hotFanSmartCtrlStatus = hotFanSmartCtrlStatus;
	}

	public void setHotWindSpeed(String hotWindSpeed) {

		this.hotWindSpeed = hotWindSpeed;
	}

	public String getExpertSeason() {
		return expertSeason;
	}

	public void setExpertSeason(String expertSeason) {
		this.expertSeason = expertSeason;
	}

	/**
	 * Joins 33 fields with 32 commas. Java string concatenation writes an unset field as the text
	 * "null", so a fresh instance gives 33 "null" entries. Readers that split the line go by
	 * position, so adding, removing or reordering a term moves every later value to a different
	 * index.
	 */
	@Override
	public String toString() {

		return airconSmartCtrlStatus + "," + airconPowerStatus + ","
				+ airconSettingTemp + "," + airconMode + "," + airconWindSpeed
				+ "," + airconWindSwing + "," + airconStrongMode + ","

				+ airconMuteStatus + "," + dehumidifierSmartCtrlStatus + ","
				+ dehumidifierPowerStatus + "," + dehumidifierMode + ","
				+ dehumidifierWindSpeed + "," + dehumidifierSettingHumidity
				+ ","

				+ airCleanerSmartCtrlStatus + "," + airCleanerPowerStatus
				+ "," + airCleanerMode + "," + airCleanerWindSpeed + ","
				+ airCleanerHumidityStatus + "," + airCleanerSettingHumidity
				+ "," + hotFanSmartCtrlStatus + ","

				+ hotFanPowerStatus + "," + hotFanMode + "," + hotWindSpeed
				+ "," + indoorTemperature + "," + indoorHumidity + ","
				+ outdoorTemperature + "," + outdoorHumidity + ","
				+ indoorCo2 + "," + airQuality + "," + currentTime + ","
				+ smartMode + "," + currentDust + "," + currentMethanal;
	}

	/**
	 * Creates the object on the first call and returns that same object on every later call, so
	 * values set anywhere are visible to all callers.
	 */
	public static SaveSensorsData getInstance() {
		if (instance == null) {
			instance = new SaveSensorsData();
		}

		return instance;
	}

}
