/*
 * Reads glucose meter records from an ISO 15693 tag through NfcV and decodes them into BGRecord
 * objects. getDataObject pulls a run of 32-block windows into one buffer and drops its first 288
 * bytes. It hands the rest to parseValuesHexData, which cuts memType records of six bytes each.
 * That method moves the chosen user's records to the front and passes each record to
 * BGRawDataParser. The static byte helpers copy slices and print hex for both steps.
 */
package com.norvefen.android.bgm.nfc;

import android.nfc.Tag;
import android.nfc.tech.NfcV;

import com.galvevo.android.tools.HexToInteger;
import com.norvefen.tools.bg.BGRawDataParser;
import com.norvefen.tools.bg.BGRecord;

import java.nio.ByteBuffer;
import java.util.ArrayList;

public class NfcBgmValue {
	static final String HEXES = "0123456789ABCDEF";

	private static NfcBgmValue instance = null;

	private NfcBgmValue() {

	}

	/**
	 * Creates the one shared instance on the first call and returns it afterwards.
	 */
	public static NfcBgmValue getInstance() {
		if (instance == null) {
			instance = new NfcBgmValue();
		}
		return instance;
	}

	private byte[] allData = new byte[1024];

	/**
	 * Get UUID機種識別碼
	 * 
	 * @param tag
	 * @return
	 */
	public String getUUID(Tag tag) {
		return HexToInteger.getHexToString(tag.getId());
	}

	/**
	 * 讀取NfcV data
	 * 
	 * @param nfcV
	 * @param memType
	 *            記憶體的組數
	 * @param user
	 *            0:預設使用者 1:使用者1 2:使用者2
	 * @return
	 * @throws Exception
	 */
	public ArrayList<BGRecord> getDataObject(NfcV nfcV, int memType, int user) throws Exception {
		// 讀取NfcV指令格式:[Address flags, Command code, Frist block-address,
		// How many block]
		byte[] command = new byte[] { 0x0a, 0x23, 0x00, 0x00, 0x01 };
		byte[] res;
		byte[] resBuff = new byte[4000];

		ArrayList<BGRecord> list = new ArrayList<BGRecord>();
		try {
			int resBuffSize = 0;
			// The number of reads grows with the record count: for memType 100, 6*100/128 is 4, so
			// 8 windows are read.
			int numBlock = 4 + (6 * memType / 128);
			int block_a = 32;
			// Under the ISO 15693 read-multiple-blocks count, which is one less than the blocks
			// wanted, 0x1f asks for 32 blocks per read. This matches the block_a stride.
			command[4] = 0x1f;

			for (int b = 0; b < numBlock; b++) {
				// The block address goes out low byte first, so the big-endian pair from wrap is
				// swapped. For b = 2 the address 64 is sent as 0x40, 0x00.
				byte[] temp = wrap((short) (b * block_a));
				command[2] = temp[1];
				command[3] = temp[0];
				res = nfcV.transceive(command);

				// Index 0 of each response is the response flags byte and is skipped; the
				// remaining bytes are appended in order.
				for (int m = 1; m < res.length; m++) {
					resBuff[resBuffSize] = res[m];
					resBuffSize++;
				}

			}
			// The slice runs from byte 288 to the end of the 4000-byte buffer, so it also carries
			// the unfilled zero tail. Only the first memType*6 bytes are parsed.
			byte[] data = subbytes(resBuff, 288);

			list = parseValuesHexData(memType, user, data);

		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
		return list;
	}

	/**
	 * Returns the short in big-endian order, with the high byte at index 0.
	 */
	private byte[] wrap(short s) {
		return ByteBuffer.allocate(2).putShort(s).array();
	}

	private byte convert1Byte(short s) {
		byte[] convert = ByteBuffer.allocate(1).putShort(s).array();
		return convert[0];
	}

	/**
	 * parse meter raw data
	 * 
	 * @param memType
	 * @param user
	 * @param data
	 * @return ArrayList<BGRecord>
	 */
	public ArrayList<BGRecord> parseValuesHexData(int memType, int user, byte[] data) {
		ArrayList<BGRecord> list = new ArrayList<BGRecord>();

		byte[] dataN;
		int b = 0;

		if (user > 0) {
			// rotate the data so that the records of the given user come first
			b = (memType * 6) - (user * 6);
			// For memType 3 and user 1, b is 12. Bytes 6 to 17 move to 0 to 11, and the loop below
			// puts bytes 0 to 5 at 12 to 17.
			dataN = new byte[memType * 6];
			for (int u = 0; u < b; u++) {
				dataN[u] = data[(user * 6) + u];
			}
		} else {
			// With no user shift, the first memType*6 bytes are taken unchanged.
			dataN = subbytes(data, 0, (memType * 6));
		}

		try {

			for (int u = 0; u < user; u++) {
				dataN[b + (u * 6) + 0] = data[(u * 6) + 0];
				dataN[b + (u * 6) + 1] = data[(u * 6) + 1];
				dataN[b + (u * 6) + 2] = data[(u * 6) + 2];
				dataN[b + (u * 6) + 3] = data[(u * 6) + 3];
				dataN[b + (u * 6) + 4] = data[(u * 6) + 4];
				dataN[b + (u * 6) + 5] = data[(u * 6) + 5];
			}

			// A decode failure is printed and ends the loop, so the records decoded before it are
			// still returned.
			for (int i = 0; i < memType; i++) {
				int bindex = i * 6;
				list.add(decodeOneRecord(subbytes(dataN, bindex, bindex + 6)));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return list;
	}

	private BGRecord decodeOneRecord(byte[] data) {
		return BGRawDataParser.getInstance().decodeOneRecord(data);
	}

	public static String getHex(byte raw) {
		StringBuilder hex = new StringBuilder(2);
		hex.append(HEXES.charAt((raw & 0xF0) >> 4)).append(HEXES.charAt((raw & 0x0F)));
		return hex.toString();
	}

	/**
	 * Converts only the first s bytes; an s larger than the array throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public static String getHex(byte[] raw, int s) {
		if (raw == null) {
			return null;
		}
		final StringBuilder hex = new StringBuilder(2 * s);
		for (int x = 0; x < s; x++) {
			hex.append(HEXES.charAt((raw[x] & 0xF0) >> 4)).append(HEXES.charAt((raw[x] & 0x0F)));
		}
		return hex.toString();
	}

	public static byte[] subbytes(byte[] source, int srcBegin) {
		return subbytes(source, srcBegin, source.length);
	}

	/**
	 * srcEnd is exclusive. A range outside source makes System.arraycopy throw, and srcEnd below
	 * srcBegin fails at the allocation.
	 */
	public static byte[] subbytes(byte[] source, int srcBegin, int srcEnd) {
		byte destination[];

		destination = new byte[srcEnd - srcBegin];
		getBytes(source, srcBegin, srcEnd, destination, 0);

		return destination;
	}

	public static void getBytes(byte[] source, int srcBegin, int srcEnd, byte[] destination,
			int dstBegin) {
		System.arraycopy(source, srcBegin, destination, dstBegin, srcEnd - srcBegin);
	}
}
