/*
 * Decodes a raw thermometer memory dump into a header and a list of temperature readings, and
 * offers hex and byte-array helpers. parseHeaderHexData must run first, because parseValuesHexData
 * takes its IrHeader to learn whether the dump is empty and which of the 12 record slots, numbered
 * 0 to 11, the walk starts from. Each slot is decoded by decodeOneRecord from fixed offsets in the
 * same array. No state is shared between calls, and getInstance returns a new parser each time.
 */
package com.norvefen.tools.thermo;

import com.norvefen.tools.DataFormatException;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class IrRawDataParser {
	static final String HEXES = "0123456789ABCDEF";

	private IrRawDataParser() {

	}

	public static IrRawDataParser getInstance() {
		return new IrRawDataParser();
	}

	public IrHeader parseHeaderHexData(byte[] data) throws DataFormatException {
		IrHeader header = new IrHeader();
		int i = -1;
		// A null array or one shorter than 31 bytes lands in the catch, so the caller gets null
		// rather than a header.
		try {
			i = data[30] & 0xFF;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		header.setIndex(i);
		header.setEmpty(IrHeader.checkEmpty(data));

		// Only bit 0 of byte 2 is kept, so the unit is always 0 or 1.
		header.setDefaultUnit(data[2] & 0x01);
		return header;
	}

	public IrValues parseValuesHexData(IrHeader header, byte[] data) throws DataFormatException {
		IrValues values = new IrValues();
		int recordIndex = header.getIndex();
		// An empty dump yields an empty IrValues, not null.
		if (header.getEmpty()) {

			return values;
		}
		try {
			// Slots are read from recordIndex down to 0, then from 11 down to recordIndex + 1. For
			// recordIndex 3 the order is 3, 2, 1, 0, 11, 10, 9, 8, 7, 6, 5, 4.
			if (recordIndex > 0) {
				for (int i = recordIndex; i > 0; i--) {
					values.addRecord(decodeOneRecord(i, data));
				}
			}
			
			values.addRecord(decodeOneRecord(0, data));

			for (int i = 11; i > recordIndex; i--) {
				IrRecord r = decodeOneRecord(i, data);
				// Only this loop filters null results; the slots read before it pass
				// decodeOneRecord's result to addRecord as is.
				if (r != null)
					values.addRecord(r);
			}
		} catch (Exception e) {
			throw new DataFormatException("add record faild!");
		}
		return values;
	}

	private IrRecord decodeOneRecord(int index, byte[] data) throws DataFormatException {
		if (null == data) {
			throw new DataFormatException("null value");
		}
		IrRecord record = new IrRecord();
		// temperatures are two bytes per record, date/time fields one byte per record
		int offset = index * 2;
		try {
			// A slot whose two temperature bytes are both 0xFF is unused and gives null.
			if ((data[4 + offset] & 0xFF) == 0xFF && (data[5 + offset] & 0xFF) == 0xFF) {
				return null;
			}
			// The temperature is big-endian and divided by 100 for Celsius. Bytes 0x0E, 0x4C give
			// 3660, which is 36.6 C, and 3660 * 9 / 500 = 65.88, rounded to 65.9, plus 32 gives
			// 97.9 F.
			int value = (data[4 + offset] & 0xFF) * 256 + (data[5 + offset] & 0xFF);
			System.out.println("IrRawDataParser data =" + value);
			record.setThermoC(new BigDecimal(value).divide(new BigDecimal(100)).setScale(1, RoundingMode.HALF_UP).floatValue());
			record.setThermoF(new BigDecimal(value * 9).divide(new BigDecimal(5 * 100), 1, RoundingMode.HALF_UP)
					.add(new BigDecimal(32)).floatValue());
		
			// Each date and time field is one byte per slot, starting at its own base offset plus
			// the slot index. The year byte is added to 2000.
			int year = 2000 + (data[128 + index] & 0xFF);
			System.out.println("Year = " + year);
			int monthInt = data[141 + index] & 0xFF;
			String month = monthInt < 10 ? "0" + monthInt : "" + monthInt;
			int dayInt = data[154 + index] & 0xFF;
			String day = dayInt < 10 ? "0" + dayInt : "" + dayInt;
			int hourInt = data[167 + index] & 0xFF;
			String hour = hourInt < 10 ? "0" + hourInt : "" + hourInt;
			int minuteInt = data[180 + index] & 0xFF;
			String minute = minuteInt < 10 ? "0" + minuteInt : "" + minuteInt;
			int secondInt = data[192 + index] & 0xFF;
			String second = secondInt < 10 ? "0" + secondInt : "" + secondInt;

			
			// The date is the four-digit year followed by two-digit month and day; the time is
			// HH:mm:ss.
			record.setDate(year + month + day);
			record.setTime(hour + ":" + minute + ":" + second);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}

		return record;
	}

	/**
	 * Masking after int promotion keeps the sign bit out of the high nibble, so the byte 0xAB
	 * gives "AB".
	 */
	public static String getHex(byte b) {
		return new StringBuilder(2).append(HEXES.charAt((b & 0xF0) >> 4)).append(HEXES.charAt(b & 0x0F))
				.toString();
	}

	/**
	 * Only the first n bytes are converted, so n must not exceed raw.length.
	 */
	public static String getHex(byte raw[], int n) {
		if (null == raw) {
			return null;
		}
		StringBuilder hex = new StringBuilder(2 * n);
		for (int i = 0; i < n; i++) {
			hex.append(HEXES.charAt((raw[i] & 0xF0) >> 4)).append(HEXES.charAt(raw[i] & 0x0F));
		}
		return hex.toString();
	}

	/**
	 * Two characters make one byte, and a trailing odd character is ignored. Bad hex returns null.
	 * A null string fails on length() before the try.
	 */
	public static byte[] getStringHexToByte(String hexString) {
		int rawLen = hexString.length() / 2;

		byte[] raw = new byte[rawLen];

		String hex = "";
		String rest = hexString;
		try {
			for (int i = 0; i < raw.length; i++) {
				hex = rest.substring(0, 2);
				rest = rest.substring(2);

				int tmp = Integer.parseInt(hex, 16);

				if (tmp > 128) {
					tmp = tmp - 256;
				}
				raw[i] = (byte) tmp;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		return raw;
	}
	/**
	 * Copies from beginIndex to the end of the array.
	 */
	public static byte[] subbytes(byte b[], int beginIndex) {
		return subbytes(b, beginIndex, b.length);
	}
	public static byte[] subbytes(byte b[], int beginIndex, int endIndex) {
		byte sub[] = new byte[endIndex - beginIndex];
		getBytes(b, beginIndex, endIndex, sub, 0);
		return sub;
	}
	/**
	 * System.arraycopy throws if either range falls outside its array.
	 */
	public static void getBytes(byte source[], int srcBegin, int srcEnd, byte destination[],
								int dstBegin) {
		System.arraycopy(source, srcBegin, destination, dstBegin, srcEnd - srcBegin);

	}
}
