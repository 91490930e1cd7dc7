/*
 * Converts between the text forms used in stored and downloaded data and Java values: dates as
 * yyyy-MM-dd or yyyy-MM-dd HH:mm, times as H:m, booleans as "0"/"1", and floats as whole or
 * one-decimal strings. It also reads typed values out of json-simple objects. Most methods catch
 * their own exceptions and return a fallback (null, empty string, 0, false, an empty JSON
 * container or the current date), so missing or malformed input gives callers a usable value
 * instead of an error. Every call shares the two static formatters.
 */
package com.talrorel.baloncesto4fans.dataAccess;

import java.sql.Time;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

public class FuncionesAuxiliares_TratamientoDatos {
	static DateFormat format= new SimpleDateFormat("yyyy-MM-dd");
	static DateFormat format_completo= new SimpleDateFormat("yyyy-MM-dd HH:mm");
	
	public static Date StringToDate(String date) {
		// Empty input means no date, so it returns null rather than reporting a parse error.
		if (date.equals("")) return null;
		try {
			return format.parse(date);
		} catch (ParseException e) {e.printStackTrace();}
		return null;
	}
	public static String DateToString(Date date) {
		String dataInicialString;
		try {
			// Builds yyyy-MM-dd by hand, adding 1 to the zero-based Calendar.MONTH and padding
			// month and day to two digits; for example, 5 March 2021 gives 2021-03-05. A null date
			// makes setTime throw, and the catch turns that into an empty string.
			final Calendar cDataInicial= Calendar.getInstance();
			cDataInicial.setTime(date);
			dataInicialString=cDataInicial.get(Calendar.YEAR)+"";
			String mes= (cDataInicial.get(Calendar.MONTH)+1)+"";
			if (mes.length()==1) mes="0"+mes;
				dataInicialString=dataInicialString+"-"+mes;
			String dia= (cDataInicial.get(Calendar.DAY_OF_MONTH))+"";
			if (dia.length()==1) dia="0"+dia;
				dataInicialString=dataInicialString+"-"+dia;
		} catch (Exception e) {e.printStackTrace(); dataInicialString="";}
		return dataInicialString;
	}
	public static Date StringToDateCompleto(String date) {
		// Unlike StringToDate, empty or unparseable input falls back to the current moment, never
		// null.
		if (date.equals("")) return new Date();
		try {
			return format_completo.parse(date);
		} catch (ParseException e) {e.printStackTrace();}
		return new Date();
	}
	public static Time StringToTime(String hora) {
		try {
			// Expects H:m, so "20:30" gives 20:30:00; a missing part or non-numeric text returns
			// null.
			int h = Integer.parseInt(hora.split(":")[0]);
			int m = Integer.parseInt(hora.split(":")[1]);
			return new Time(h,m,0);
		} catch (Exception e) {}
		return null;
	}
	public static String TimeToString(Time hora) {
		try {
			if (hora == null) return "";
			// Minutes are not padded, so 20:05 becomes "20:5", which StringToTime still reads back
			// correctly.
			return hora.getHours()+":"+hora.getMinutes();
		} catch (Exception e) {}
		return "";
	}
	public static Boolean StringToBoolean(String activado) {
		try {
			// Containing "0" means true, matching BooleanToString; because this uses contains,
			// "10" is also true, and null input ends in the catch and returns false.
			if (activado.contains("0")) {
				return true;
			}
		} catch (Exception e) {}
		return false;
	}
	public static String ComprobarFloatInteger(float s, boolean decimal) {
		if (decimal) return SoloUnDecimal(s);
		else return (int)s+"";
	}
	public static String SoloUnDecimal(float valor) {
		// Uses the default locale, so 12.34f may come out as "12.3" or "12,3".
		return String.format("%.1f", valor);
	}
	public static String QuitarCaracteresEspeciales(String Texto) {
		// replaceAll takes regex patterns, but each of these six characters is literal in a regex,
		// so each one is simply deleted.
		return Texto.replaceAll(";", "")
			.replaceAll(",", "")
			.replaceAll("#", "")
			.replaceAll("&", "")
			.replaceAll("/", "")
			.replaceAll("!", "");
	}
	
	public static JSONObject ConseguirObjeto(JSONObject json, String Atributo) {
		try {
			// A missing key, or a value that is not an object, yields an empty JSONObject, so
			// chained lookups keep working.
			if (json.containsKey(Atributo)) return (JSONObject)json.get(Atributo);
		} catch (Exception e) {e.printStackTrace();}
		return new JSONObject();
	}
	public static JSONArray ConseguirArray(JSONObject json, String Atributo) {
		try {
			if (json.containsKey(Atributo)) return (JSONArray)json.get(Atributo);
		} catch (Exception e) {e.printStackTrace();}
		return new JSONArray();
	}
	public static String ConseguirAtributo_JSON(JSONObject json, String Atributo) {
		try {
			if (json.containsKey(Atributo)) return json.get(Atributo).toString();
		} catch (Exception e) {e.printStackTrace();}
		return "";
	}
	public static int ConseguirAtributo_Integer_JSON(JSONObject json, String Atributo) {
		try {
			// A missing key and non-numeric text both give 0, so callers cannot tell them apart
			// from a real 0.
			if (json.containsKey(Atributo)) return Integer.parseInt(json.get(Atributo).toString());
		} catch (Exception e) {e.printStackTrace();}
		return 0;
	}
	public static float ConseguirAtributo_Float_JSON(JSONObject json, String Atributo) {
		try {
			// Unlike the other readers, there is no containsKey check: a missing key makes get
			// return null, toString throws, and the catch logs it and returns 0.
			return Float.parseFloat(json.get(Atributo).toString());
		} catch (Exception e) {e.printStackTrace();}
		return 0.0f;
	}
	public static boolean ConseguirAtributo_Boolean_JSON(JSONObject json, String Atributo) {
		try {
			if (json.containsKey(Atributo)) return StringToBoolean(json.get(Atributo).toString());
		} catch (Exception e) {e.printStackTrace();}
		return false;
	}
	public static boolean MismoAño(Date date1, Date date2) {
		try {
			Calendar calendar1= Calendar.getInstance();
			calendar1.setTime(date1);
			Calendar calendar2= Calendar.getInstance();
			calendar2.setTime(date2);
			if (calendar1.get(Calendar.YEAR)==calendar2.get(Calendar.YEAR)) return true;
		} catch (Exception e) {e.printStackTrace();}
		return false;
	}
	public static boolean MismoDia(Date date1, Date date2) {
		try {
			Calendar calendar1= Calendar.getInstance();
			calendar1.setTime(date1);
			Calendar calendar2= Calendar.getInstance();
			calendar2.setTime(date2);
			// Compares year, month and day of month in the default time zone and ignores the time
			// of day.
			if (calendar1.get(Calendar.YEAR)==calendar2.get(Calendar.YEAR)
					&& calendar1.get(Calendar.MONTH)==calendar2.get(Calendar.MONTH)
					&& calendar1.get(Calendar.DATE)==calendar2.get(Calendar.DATE)) return true;
		} catch (Exception e) {e.printStackTrace();}
		return false;
	}
	public static boolean MismoDia_DiferenteAño(Date date1, Date date2) {
		try {
			Calendar calendar2= Calendar.getInstance();
			calendar2.setTime(date2);
			return MismoDia_DiferenteAño(date1, calendar2.get(Calendar.MONTH)+1, calendar2.get(Calendar.DATE), calendar2.get(Calendar.YEAR));
		} catch (Exception e) {e.printStackTrace();}
		return false;
	}
	public static boolean MismoDia_DiferenteAño(Date date1, int mes, int dia, int año) {
		try {
			Calendar calendar1= Calendar.getInstance();
			calendar1.setTime(date1);
			// True only for the same calendar day in a different year: 2000-05-10 against
			// 2020-05-10 gives true, but the same date in the same year gives false.
			if (calendar1.get(Calendar.MONTH)+1==mes
					&& calendar1.get(Calendar.DATE)==dia
					&& calendar1.get(Calendar.YEAR)!=año) return true;
		} catch (Exception e) {e.printStackTrace();}
		return false;
	}
	public static int getDiffYears(Date f1, Date f2) {
		int diff = 0;
		try {
			Calendar first = getCalendar(f1);
			Calendar last = getCalendar(f2);
			diff  = last.get(Calendar.YEAR) - first.get(Calendar.YEAR);
			// Aun no se ha alcanzado el aniversario en el ultimo año
			if ( (first.get(Calendar.MONTH) > last.get(Calendar.MONTH)) || 
			(first.get(Calendar.MONTH) == last.get(Calendar.MONTH) && first.get(Calendar.DATE) > last.get(Calendar.DATE)) ) {
				// Example: f1 = 2000-05-10 and f2 = 2020-05-09 give 20, then the months are equal
				// and day 10 > 9, so the result drops to 19.
				diff--;
			}
		}catch(Exception e) {e.printStackTrace();}
	    return diff;
	}
	public static Calendar getCalendar(Date date) {
		// A null date leaves the calendar at the current time after the exception is logged.
		Calendar cal = Calendar.getInstance();
		try {
			cal.setTime(date);
		} catch (Exception e) {e.printStackTrace();}
	    return cal;
	}
	public static String BooleanToString(boolean activado) {
		if(activado) return "0";
		else return "1";
	}
}
