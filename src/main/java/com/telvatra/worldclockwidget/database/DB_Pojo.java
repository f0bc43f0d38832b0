/*
 * Holds the theme, font color and time zone strings for one settings row; each field starts as an
 * empty string rather than null.
 */
package com.telvatra.worldclockwidget.database;

public class DB_Pojo {
	String Theme = "";
	String FontColor = "";
	String TimeZone = "";

 
	public String getTheme() {
		return Theme;
	}

	public void setTheme(String theme) {
		Theme = theme;
	}

	public String getFontColor() {
		return FontColor;
	}

	public void setFontColor(String fontColor) {
		FontColor = fontColor;
	}

	public String getTimeZone() {
		return TimeZone;
	}

	public void setTimeZone(String timeZone) {
		TimeZone = timeZone;
	}

  
}
