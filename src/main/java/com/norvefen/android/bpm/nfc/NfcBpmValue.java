/*
 * Reads blood pressure records from a monitor's NFC tag, through either NfcV or NfcA, and returns
 * them as BPRecord lists. The TagTechnology and BPHeader overloads only route by runtime type.
 * They take the current user's memory type, record index, full flag and base year from the header.
 * Both read paths pick a start address from tables keyed by memType and user, then read enough
 * memory to cover that user's records. NfcA hands the bytes to BPRawDataParser with a freshly
 * built header. NfcV decodes each 8-byte record itself from BCD digits and packed date and time
 * bits.
 */
package com.norvefen.android.bpm.nfc;

import android.nfc.Tag;
import android.nfc.tech.NfcA;
import android.nfc.tech.NfcV;
import android.nfc.tech.TagTechnology;
import android.util.Log;

import com.galvevo.android.tools.HexToInteger;
import com.norvefen.android.bpm.WrongUserException;
import com.norvefen.android.nfc.NfcValue;
import com.norvefen.tools.DataFormatException;
import com.norvefen.tools.bp.BPHeader;
import com.norvefen.tools.bp.BPRawDataParser;
import com.norvefen.tools.bp.BPRecord;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Calendar;

public class NfcBpmValue {
	protected static final String TAG = "H&L-BaseLib-NFC";

	private static NfcBpmValue instance = null;

	private NfcBpmValue() {
	}

	/**
	 * Creates the one shared instance on the first call; the header overloads also call into it.
	 */
	public static NfcBpmValue getInstance() {
		if (instance == null) {
			instance = new NfcBpmValue();
		}
		return instance;
	}

	/**
	 * Write NfcV data test
	 * 
	 * @param nfcV
	 */
	public void writeData(NfcV nfcV) {
		// 寫入NfcV指令格式:[Address flags, Command code, Frist block-address,
		// data1~data4]
		byte[] command = new byte[] { 0x0a, 0x21, (byte) 0xfe, 0x01, (byte) 0xff, (byte) 0xff,
				(byte) 0xff, 0x5a };
		byte[] response;
		try {
			// Sends write-single-block (0x21) with the two-byte block address low byte first, 0xfe
			// then 0x01, followed by four data bytes. Failures are only printed.
			response = nfcV.transceive(command);

			System.out.println("Run writeData,response length=" + response.length);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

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
	 * 讀取NfcV/NfcA data
	 * 
	 * @param mTag
	 * @param bpHeader
	 * @return
	 * @throws Exception
	 */
	public ArrayList<BPRecord> getDataObjectAccrodingToDeviceDefaultUser(TagTechnology mTag,
			BPHeader bpHeader) throws WrongUserException, Exception {
		ArrayList<BPRecord> records = null;
		// A tag of any other technology skips both branches and gives null, not an empty list.
		if (mTag instanceof NfcV) {
			records = getDataObjectAccrodingToDeviceDefaultUser((NfcV) mTag, bpHeader);
		} else if (mTag instanceof NfcA) {
			records = getDataObjectAccrodingToDeviceDefaultUser((NfcA) mTag, bpHeader);
		}
		return records;
	}

	public ArrayList<BPRecord> getDataObjectAccrodingToDeviceDefaultUser(NfcV nfcV,
			BPHeader bpHeader) throws WrongUserException, Exception {
		// The full flag and index are looked up for the header's current user, so only that user's
		// stored records are read.
		boolean PersonalFull = bpHeader.getPersonFull(bpHeader.getCurrentUser());
		int PersonalIndex = bpHeader.getPersonIndex(bpHeader.getCurrentUser());
		return getInstance().getDataObject(nfcV, bpHeader.getMemType(),
				bpHeader.getCurrentUser(), PersonalIndex, PersonalFull, bpHeader.getBaseYear());
	}

	public ArrayList<BPRecord> getDataObjectAccrodingToDeviceDefaultUser(NfcA nfcA,
			BPHeader bpHeader) throws WrongUserException, Exception {
		boolean PersonalFull = bpHeader.getPersonFull(bpHeader.getCurrentUser());
		int PersonalIndex = bpHeader.getPersonIndex(bpHeader.getCurrentUser());
		return getInstance().getDataObject(nfcA, bpHeader.getMemType(), bpHeader.getCurrentUser(),
				PersonalIndex, PersonalFull, bpHeader.getBaseYear());
	}

	/**
	 * 讀取NfcV/NfcA data
	 * 
	 * @param mTag
	 * @param memType
	 *            記憶體的組數
	 * @param currentuser
	 *            0:預設使用者 1:使用者1 2:使用者2
	 * @param BaseYear 自行訂定基準年份
	 * @return
	 * @throws Exception
	 */
	public ArrayList<BPRecord> getDataObject(TagTechnology mTag, int memType, int currentuser,
			int memindex, boolean personalFull, int BaseYear) throws WrongUserException, Exception {
		ArrayList<BPRecord> records = null;
		if (mTag instanceof NfcV) {
			records = getDataObject((NfcV) mTag, memType, currentuser, memindex, personalFull,
					BaseYear);
		} else if (mTag instanceof NfcA) {
			records = getDataObject((NfcA) mTag, memType, currentuser, memindex, personalFull,
					BaseYear);
		}
		return records;
	}

	public ArrayList<BPRecord> getDataObject(NfcA nfcA, int memType, int currentuser,
			int memindex, boolean personalFull, int BaseYear) throws WrongUserException, Exception {
		// The full capacity for this memory type, used instead of memindex when the user's memory
		// is full.
		int maxRecord = BPRawDataParser.getMaxRecordByMemType(memType);
		byte[] aCommand = new byte[2];
		// start page of the default user, user 1 and user 2
		int intblock = 0;
		int intpages = 0;
		int intend = 0;
		int intend2 = 0;

		// Every branch starts the default user at page 1 and sets intend and intend2 as the user 1
		// and user 2 start pages. A value of -1 means the memory type has no such user.
		if (memType == 0) {
			intblock = 1;
			intend = -1;
			intend2 = -1;
			intpages = memindex;

			if (personalFull) {
				intpages = maxRecord;
			}
		} else if (memType == 1) {

			intblock = 1;
			intend = 46;
			intend2 = -1;
			intpages = memindex;
			if (personalFull) {
				intpages = maxRecord;
			}
		} else if (memType == 2) {

			intblock = 1;
			intend = -1;
			intend2 = -1;
			intpages = memindex;
			if (personalFull) {
				intpages = maxRecord;
			}
		} else if (memType == 3) {

			intblock = 1;
			intend = 25;
			intend2 = -1;
			intpages = memindex;
			if (personalFull) {
				intpages = maxRecord;
			}
		} else if (memType == 4) {

			intblock = 1;
			intend = 31;
			intend2 = -1;
			if (personalFull) {
				intpages = maxRecord;
			} else {
				intpages = memindex;
			}
		} else if (memType == 5) {

			intblock = 1;
			intend = 16;
			intend2 = 31;
			if (personalFull) {
				intpages = maxRecord;
			} else {
				intpages = memindex;
			}
		} else if (memType == 6) {

			intblock = 1;
			intend = 21;
			intend2 = 41;
			if (personalFull) {
				intpages = maxRecord;
			} else {
				intpages = memindex;
			}
		} else if (memType == 7) {

			intblock = 1;
			intend = 41;
			intend2 = 81;
			if (personalFull) {
				intpages = maxRecord;
			} else {
				intpages = memindex;
			}
		} else if (memType == 8) {

			intblock = 1;
			intend = 61;
			intend2 = -1;
			if (personalFull) {
				intpages = maxRecord;
			} else {
				intpages = memindex;
			}
		}

		if (currentuser == 0) {
			// the default user keeps its start page
		} else if (currentuser == 1) {

			intblock = intend;
		} else if (currentuser == 2) {

			intblock = intend2;
		} else {
			// Any other user number falls to start page 0, which is not -1 and so passes the check
			// below.
			intblock = 0;
		}

		// -1 here means the chosen user has no area on this memory type, for example user 1 or 2
		// with memType 0.
		if (intblock == -1) {
			throw new WrongUserException("wrong blood pressure monitor user setting");
		}

		// Response bytes accumulate here; more than 2000 bytes make put throw
		// BufferOverflowException.
		ByteBuffer inBuf = ByteBuffer.allocate(2000);

		int block_a = 8;
		int dataSize = 0;

		byte[] response;
		Log.d(TAG, "NfcBpmValue offset = " + intblock);

		// Reads begin one page before the start page and stop before intpages/8 + start. With
		// start 1 and 20 records, 20/8 is 2, so pages 0, 1 and 2 are read.
		for (int page = intblock - 1; page < (intpages / block_a + intblock); page++) {
			aCommand[0] = 0x51;
			aCommand[1] = (byte) (page);

			response = nfcA.transceive(aCommand);

			Log.d(TAG, "block bye size=" + response.length);
			dataSize += response.length;
			for (int k = 0; k < response.length; k++) {
				inBuf.put(response[k]);
			}
		}

		// The slice comes from NfcValue.copy on the backing array with 16 and the received byte
		// count dataSize. Positions past dataSize were never written and stay zero.
		byte[] data3 = NfcValue.copy(inBuf.array(), 16, dataSize);

		Log.d(TAG, "NfcBpmValue data size = " + dataSize + ",string = "
				+ NfcValue.getHexToString(data3));

		// A new header carries the caller's arguments, so the parser decodes with the same memory
		// type, user, base year, full flag and index used for the read.
		BPHeader bpHeader = new BPHeader();
		bpHeader.setMemType(memType);
		bpHeader.setCurrentUser(currentuser);
		bpHeader.setBaseYear(BaseYear);
		bpHeader.setPersonFull(currentuser, personalFull);
		bpHeader.setPersonIndex(currentuser, memindex);

		Log.d(TAG, "NfcBpmValue BPHeader memtype=" + bpHeader.getMemType() + ",current user = "
				+ bpHeader.getCurrentUser() + ",base year =" + bpHeader.getBaseYear()
				+ ",Personal full=" + bpHeader.getPersonFull(bpHeader.getCurrentUser())
				+ ",personal index=" + bpHeader.getPersonIndex(bpHeader.getCurrentUser()));
		return BPRawDataParser.getInstance().parseValuesHexData(bpHeader, data3).getRecordList();
	}

	public ArrayList<BPRecord> getDataObject(NfcV nfcV, int memType, int currentuser, int memindex,
			boolean personalFull, int BaseYear) throws WrongUserException, DataFormatException, IOException {
		// 讀取NfcV指令格式:[Address flags, Command code, Frist block-address,
		// How many block]
		byte[] command = new byte[] { 0x0a, 0x23, 0x00, 0x00, 0x01 };
		int numBlock = 0;
		int block_a = 32;
		// start block of the default user, user 1 and user 2
		int intblock = 0;
		int intblock1 = 0;
		int intblock2 = 0;
		// number of records: the full capacity when the memory is full, else the stored index
		int intpages = 0;
		// The default user always starts at block 4. intblock1 and intblock2 are the user 1 and
		// user 2 start blocks, -1 where the type has none. The full capacity is fixed per type,
		// e.g. 0x63 = 99 records for memType 0.
		if (memType == 0) {
			intblock = 4;
			intblock1 = -1;
			intblock2 = -1;
			if (personalFull)
				intpages = 0x63;
			else
				intpages = memindex;
		} else if (memType == 1) {
			intblock = 4;
			intblock1 = 0xB8;
			intblock2 = -1;
			if (personalFull) {
				intpages = 0x5a;
			} else {
				intpages = memindex;
			}
		} else if (memType == 2) {
			intblock = 4;
			intblock1 = -1;
			intblock2 = -1;
			if (personalFull) {
				intpages = 0x3C;
			} else {
				intpages = memindex;
			}
		} else if (memType == 3) {
			intblock = 4;
			intblock1 = 0x64;
			intblock2 = -1;
			if (personalFull) {
				intpages = 0x30;
			} else {
				intpages = memindex;
			}
		} else if (memType == 4) {
			intblock = 4;
			intblock1 = 0x7C;
			intblock2 = -1;
			if (personalFull)
			{
				intpages = 0x3C;
			} else {
				intpages = memindex;
			}
		} else if (memType == 5) {
			intblock = 4;
			intblock1 = 0x40;
			intblock2 = 0x7C;
			if (personalFull)
			{
				intpages = 0x1e;
			} else {
				intpages = memindex;
			}
		} else if (memType == 6) {
			intblock = 4;
			intblock1 = 0x54;
			intblock2 = 0xA4;
			if (personalFull)
			{
				intpages = 0x28;
			} else {
				intpages = memindex;
			}
		} else if (memType == 7) {
			intblock = 4;
			intblock1 = 0xA4;
			intblock2 = 0x144;
			if (personalFull)
			{
				intpages = 0x50;
			} else {
				intpages = memindex;
			}
		} else if (memType == 8) {
			intblock = 4;
			intblock1 = 0xF4;
			intblock2 = -1;
			if (personalFull)
			{
				intpages = 0x78;
			} else {
				intpages = memindex;
			}
		}

		ArrayList<BPRecord> mBPRecordlist = new ArrayList<BPRecord>();

		if (currentuser == 0) {
			// the default user keeps its start block
		} else if (currentuser == 1) {
			intblock = intblock1;
		} else if (currentuser == 2) {
			intblock = intblock2;
		} else {
			// Any user number beyond 2 ends up at block 0.
			intblock = 0;
		}

		try {

			// This is thrown inside the try, so it is printed before it reaches the caller.
			if (intblock == -1) {
				throw new WrongUserException("wrong blood pressure monitor user setting");
			}

			// The read starts at the 32-block window holding the start block; start block 0x64 =
			// 100 lies in window 3, which begins at block 96.
			int position = intblock / block_a;
			// Each record spans two blocks, so start is the number of blocks to read from the
			// start block on.
			int start = intpages * 2;
			// Blocks needed are the offset in the window plus the record blocks, divided by 32.
			// For block 100 with 10 records, this gives (4 + 20)/32 = 0.
			numBlock = (intblock - (position * block_a) + start) / block_a;
			// This is a nonzero-remainder test that rounds numBlock up. In the example the
			// remainder is 24, so one window is read.
			if ((intblock - (intblock / block_a) * block_a + start)
					- (intblock - (intblock / block_a) * block_a + start) / block_a * block_a > 0)
				numBlock += 1;

			// 指定範圍內的記憶體位址
			int block_addr_end = 0x1f;
			// 0x1f asks for 32 blocks per read, matching block_a.
			command[4] = (byte) block_addr_end;

			ByteBuffer buff = ByteBuffer.allocate(2300);
			for (int b = 0; b < numBlock; b++) {
				// Window addresses advance by 32 from the first window and are sent low byte
				// first.
				byte[] temp = wrap((short) (block_a * (b + position)));
				command[2] = temp[1];
				command[3] = temp[0];
				byte[] response = nfcV.transceive(command);
				// Byte 0 of each response, the flags byte, is dropped, so buff holds only block
				// data at 4 bytes per block.
				for (int m = 1; m < response.length; m++) {
					buff.put(response[m]);
				}
			}

			// This is the byte offset of the start block inside the first window; block 100 in the
			// window at 96 gives 4*4 = 16.
			int realposition = ((intblock - (intblock / block_a) * block_a) * 4);
			byte[] data3;

			// the multi-read flag keeps its last value when the flags match no case
			int M = 0;
			// a steps 2 blocks per record, so record n begins at realposition + 8n. data3[1..8]
			// take those 8 bytes and data3[0] stays unused.
			for (int a = 0; a < start; a += 2) {
				data3 = new byte[9];

				for (int x = 1; x < 9; x++) {
					data3[x] = buff.get(realposition - 1 + (a * 4) + x);
				}

				// Byte 5 holds the hundreds digits, systolic in the high nibble and diastolic in
				// the low; bytes 6 and 7 hold BCD tens and units. For example, 0x10, 0x25, 0x80
				// give systolic 125 and diastolic 80. A nibble A to F makes parseInt throw
				// NumberFormatException.
				String tempStr = HexToInteger.getHexToString(data3[5]);
				int SystolicHundred = Integer.parseInt(tempStr.substring(0, 1)) * 100;
				int DiastolicHundred = Integer.parseInt(tempStr.substring(1, 2)) * 100;
				tempStr = HexToInteger.getHexToString(data3[6]);
				int SystolicTens = Integer.parseInt(tempStr.substring(0, 1)) * 10;
				int SystolicUnits = Integer.parseInt(tempStr.substring(1, 2));
				tempStr = HexToInteger.getHexToString(data3[7]);
				int DiastolicTens = Integer.parseInt(tempStr.substring(0, 1)) * 10;
				int DiastolicUnits = Integer.parseInt(tempStr.substring(1, 2));

				BPRecord bpRecord = new BPRecord();
				// The low nibble of byte 1 is the month; its high nibble is the year offset used
				// below with BaseYear.
				int bpmonth = ((int) data3[1] & 0x0f);
				String bpm = bpmonth < 10 ? "0" + bpmonth : bpmonth + "";
				// The day is kept as a signed byte and padded to two digits when below 10.
				byte bpday = data3[2];
				String bpd = bpday < 10 ? "0" + bpday : bpday + "";
				int defaultYear;
			    // With a base year, the year is 2000 + BaseYear + offset, so BaseYear 10 and byte
			    // 1 = 0x35 give 2000 + 10 + 3 and month 05.
			    if(BaseYear != -1)
					defaultYear = 2000 + BaseYear + (((int) data3[1] >> 4) &0x0F);
				else
				{
					// 必須自己判斷
					Calendar calendar = Calendar.getInstance();
					calendar.set(Calendar.MONTH, bpmonth - 1); // -1 because
																// month is
																// zero-indexed
					calendar.set(Calendar.DAY_OF_MONTH, bpday);
					// Without a base year, month and day are set on today's calendar. The record
					// gets the current year unless that moment lies later than now, in which case
					// it gets the previous year.
					if (calendar.getTimeInMillis() <= Calendar.getInstance().getTimeInMillis()) {
						defaultYear = Calendar.getInstance().get(Calendar.YEAR);
					} else {
						defaultYear = Calendar.getInstance().get(Calendar.YEAR) - 1;
					}
				}

				// Bit 7 of byte 3 is the PM flag; the shift sign-extends, but the mask keeps only
				// that bit. The low nibble is a 12-hour clock hour: 0x83 gives PM and hour 3,
				// which becomes 15 below. 12 AM becomes 0 and 12 PM stays 12.
				byte amPm = (byte) ((data3[3] >> 4) & 0x08);
				byte hr = (byte) (data3[3] & 0x0f);
				bpRecord.setDate(defaultYear + "" + bpm + "" + bpd);
				if (amPm == 8) {
					if (hr != 12)
						hr = (byte) (hr + 12);
				} else if (amPm == 0) {
					if (hr == 12)
						hr = 0;
				}
				String hrS = (hr >= 10) ? "" + hr : "0" + hr;
				String minS = (data3[4] >= 10) ? "" + data3[4] : "0" + data3[4];
				// Bit 4 of byte 3 is the IHB flag, and bits 5 and 6 set the multi-read mode M.
				// Both bits set give 2, bit 5 alone gives 1, and neither gives 0.
				int ihb = ((int) data3[3] >> 4) & 0x01;
				int E = ((int) data3[3] >> 5) & 0x01;
				int F = ((int) data3[3] >> 6) & 0x01;
				if (E == 1 && F == 1)
					M = 2;
				else if (E == 1 && F == 0)
					M = 1;
				else if (E == 0 && F == 0)
					M = 0;

				bpRecord.setMultiRead(M);
				bpRecord.setIHB(ihb);
				bpRecord.setTime(hrS + ":" + minS);
				bpRecord.setSystolic(SystolicHundred + SystolicTens + SystolicUnits);
				bpRecord.setDiastolic(DiastolicHundred + DiastolicTens + DiastolicUnits);
				// Pulse is masked so it reads as unsigned, 0 to 255.
				bpRecord.setPulse(data3[8] & 0xFF);
				bpRecord.setMemo("");
				bpRecord.setUserID(currentuser + "");
				// Range checks run after the record is filled but before it is added, so one bad
				// record aborts the whole read with DataFormatException and no list is returned.
				if (bpmonth > 12 || bpmonth < 0) {
					throw new DataFormatException("month error");
				}
				if (bpday > 31 || bpday < 0) {
					throw new DataFormatException("day error");
				}
				if (hr > 24 || hr < 0) {
					throw new DataFormatException("hour error");
				}
				if (data3[4] > 60 || data3[4] < 0) {
					throw new DataFormatException("min error");
				}
				mBPRecordlist.add(bpRecord);
			}
		} catch (Exception ex) {
			// Logs and rethrows the same exception. Callers get WrongUserException,
			// DataFormatException, IOException from transceive, or a runtime exception such as
			// NumberFormatException unchanged.
			ex.printStackTrace();
			throw ex;
		}
		return mBPRecordlist;
	}

	/**
	 * Returns the short in big-endian order; the caller swaps the bytes to send the low byte
	 * first.
	 */
	private byte[] wrap(short s) {
		return ByteBuffer.allocate(2).putShort(s).array();
	}

	private byte convert1Byte(short s) {
		byte[] convert = ByteBuffer.allocate(1).putShort(s).array();
		return convert[0];
	}
}
