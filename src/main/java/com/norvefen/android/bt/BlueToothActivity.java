/*
 * Base activity that downloads health-device records over Bluetooth and reports each stage through
 * abstract status callbacks that subclasses implement. init wires the shared communication
 * singleton to a serviceHandler, whose device-list message feeds getOnlineDeviceList. That method
 * opens a connection per device, keeps it in a static map keyed by address, and sends a record
 * command. Replies reach commandHandler, which parses and count-checks BP or BG records, while
 * connectionHandler reports link changes. init must run before the start methods, because
 * aBlueToothCommunication stays null until then.
 */
package com.norvefen.android.bt;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.galvevo.android.tools.ByteUtils;
import com.galvevo.android.tools.HexToInteger;
import com.norvefen.android.bt.command.BTCommand;
import com.norvefen.android.bt.command.CommandGetDeviceRecords;
import com.norvefen.android.bt.interfaces.IBlueToothCommunication;
import com.norvefen.android.wt.hl620.bt.command.CommandGetWTRecord;
import com.norvefen.tools.DataFormatException;
import com.norvefen.tools.bg.BGHeader;
import com.norvefen.tools.bg.BGRawDataParser;
import com.norvefen.tools.bg.BGValues;
import com.norvefen.tools.bp.BPHeader;
import com.norvefen.tools.bp.BPRawDataParser;
import com.norvefen.tools.bp.BPValues;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

public abstract class BlueToothActivity extends Activity{
	
	/**
	 * Static, so it holds whichever instance last called init.
	 */
	protected static Activity aActivity;
	public static int STATUS_FINISH_OK = 8888;
	public static int STATUS_FINISH_TIMEOUT = 5555;
	public static int STATUS_FINISH_DATA_FORMAT_ERROR = 9999;
	public static int STATUS_FINISH_OK_BUT_NO_DATA = 6666;
	public static int STATUS_TRANSFERING_DATA = 7777;
	protected static final String TAG = "H&L-BaseLib-BlueTooth";
	protected static final boolean D = true;
	protected boolean bRun = false;
	/**
	 * Set once a finish is reported, so that a later link drop or failure in connectionHandler is
	 * not reported as lost or failed; init and clearData reset it.
	 */
	protected boolean bFinish = false;
	protected String mConnectedDeviceName = null;
	protected String mConnectedDeviceAddress = null;
	protected IBlueToothCommunication aBlueToothCommunication = null;
	private Vector<String> aFilter=null;
	/**
	 * Sent with the records command and used to pick this user's person-full flag and index from a
	 * BP header; change it through setUserZone before connecting.
	 */
	private int iUserZone = 0;
	protected byte[] byteData = new byte[4096];
	/**
	 * Static like the map below, so all instances of this activity share one set of connections.
	 */
	private static BlueToothDeviceConnection aCurrentBlueToothDeviceConnection; 
	private static HashMap<String,BlueToothDeviceConnection> aHashMapBTConnection = new HashMap<String,BlueToothDeviceConnection>();

	protected void forResume(){
	}

	/**
	 * Stops any communication left running by an earlier screen before the new context and handler
	 * are attached.
	 */
	protected void init(){
		aActivity = this;
		aBlueToothCommunication = BlueToothCommunication.getInstance();
		aBlueToothCommunication.stopCommunication();
		aBlueToothCommunication.setContext(getApplicationContext());
		aBlueToothCommunication.setHandler(new serviceHandler());
		aBlueToothCommunication.setDiscoveryMode(1001);
		bFinish = false;
	}
	
	/**
	 * The filter is applied only when communication is not already running; otherwise discovery
	 * simply restarts and the stored filter is not passed on again.
	 */
	public void startBlueToothCommunication(Vector<String> aFilter){
		this.aFilter = aFilter;
		if(!aBlueToothCommunication.isRunning()){
			aBlueToothCommunication.setBlueToothDeviceNameFilter(aFilter);
			try {
				aBlueToothCommunication.startCommunication();		
				statusDetectingBTDevice();
			} catch (Exception e) {
				e.printStackTrace();
				statusConnectionFail();
			} 
		}else{
			aBlueToothCommunication.doDiscovery();
		}		
	}

	/**
	 * Goes through the singleton directly, so it does not depend on init having set the field.
	 */
	public void stopBlueToothCommunication(){
		if(BlueToothCommunication.getInstance().isRunning()){
			BlueToothCommunication.getInstance().stopCommunication();
		}
	}

	protected boolean isBTCommunicationRunning(){
		return aBlueToothCommunication.isRunning();
	}

	protected void stopBTCommunication(){
		aBlueToothCommunication.stopCommunication();
	}

	/**
	 * Skips discovery: it cancels any scan and connects straight to the given device.
	 */
	protected void startBTCommunication(BTInfo aConnectedBTInfo){
		
		aBlueToothCommunication.cancelDiscovery();
		statusDetectingBTDevice();
		
		getOnlineDeviceList(aConnectedBTInfo);
	}

	private void getOnlineDeviceList(BTInfo aConnectedBTInfo){
		ArrayList<BTInfo> aOnlineDeviceList = new ArrayList<BTInfo>();
		aOnlineDeviceList.add(aConnectedBTInfo);			
		getOnlineDeviceList(aOnlineDeviceList);
	}

	/**
	 * Earlier connections are torn down first. With several devices the name, address and current
	 * connection end up as the last device's. An exception clears the whole map, including devices
	 * connected earlier in the loop, and the loop moves on to the next device. An empty list
	 * reports that no device was found.
	 */
	private void getOnlineDeviceList(ArrayList<BTInfo> aOnlineDeviceList){
		clearConnectionHashMap();
		if(aOnlineDeviceList.size() >0){
			for (BTInfo aBTInfo : aOnlineDeviceList) {
				statusConnecting();
				try{
					Log.i(TAG, "connect to device = "+aBTInfo.getDeviceName()+",address="+aBTInfo.getDeviceAddress());
					// A second entry with the same address replaces the first in the map.
					aHashMapBTConnection.put(aBTInfo.getDeviceAddress(), new BlueToothDeviceConnection(aBTInfo,getApplicationContext()));
					aCurrentBlueToothDeviceConnection = aHashMapBTConnection.get(aBTInfo.getDeviceAddress());
					aCurrentBlueToothDeviceConnection.setHandler(new connectionHandler());				
					aCurrentBlueToothDeviceConnection.setForceSyncDeviceTime(false);
					mConnectedDeviceName = aBTInfo.getDeviceName();
					mConnectedDeviceAddress = aBTInfo.getDeviceAddress();
					statusDeviceFound(aBTInfo.getDeviceName());
					// The command is sent only after connect returns.
					aCurrentBlueToothDeviceConnection.connect();
					// HL620 weight scales use their own record command
					if(aBTInfo.getDeviceName().equalsIgnoreCase("HL620")){
						statusTransferingData();
						CommandGetWTRecord aObjectCommandGetWTRecord = new CommandGetWTRecord();
						aObjectCommandGetWTRecord.setCallBackHandler(new commandHandler());
						aCurrentBlueToothDeviceConnection.sendBTCommand(aObjectCommandGetWTRecord);
					}else{
						statusTransferingData();
						CommandGetDeviceRecords aCommandGetDeviceRecords = new CommandGetDeviceRecords();
						// The zone goes as a decimal string, so zone 2 becomes "2".
						aCommandGetDeviceRecords.setUserZone(iUserZone+"");
						aCommandGetDeviceRecords.setCallBackHandler(new commandHandler());
						aCommandGetDeviceRecords.setFectDataAccordingToDeviceCurrentUser(false);
						aCurrentBlueToothDeviceConnection.sendBTCommand(aCommandGetDeviceRecords);
					}
				}catch(Exception e){
					Log.e(TAG, e.toString());
					e.printStackTrace();
					clearConnectionHashMap();
					statusConnectionFail();
				}
			}							
		}else{
			statusDeviceNotFound();
		}
	}

	/**
	 * Messages 9 and 10 both clear the map, then report lost or failed only while bFinish is
	 * false. Message 12 reports the device address and then the connected state. Each of these
	 * messages must carry a "BTInfo" parcelable.
	 */
	public class connectionHandler extends Handler{
		Bundle aBundle = null;
		BTInfo aInfo = null;

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 9: {
				BTInfo aBTInfo = msg.getData().getParcelable("BTInfo");
				Log.i(TAG, "HashMap connection = "+aHashMapBTConnection.get(aBTInfo.getDeviceAddress()));
				clearConnectionHashMap();
				if(!bFinish){
					statusConnectionLost();
				}
				break;
			}
			case 10: {
				BTInfo aBTInfo = msg.getData().getParcelable("BTInfo");
				Log.i(TAG, "HashMap connection = "+aHashMapBTConnection.get(aBTInfo.getDeviceAddress()));
				clearConnectionHashMap();
				if(!bFinish){
					statusConnectionFail();
				}
				break;
			}
			case 12: {
				Log.i(TAG, "device Connected!");
				BTInfo aBTInfo = msg.getData().getParcelable("BTInfo");
				statusGetConnectedBTDeviceMacAddress(aBTInfo.getDeviceAddress());
				statusDeviceConnected();
				break;
			}
			default:
				break;
			}
		}
	}

	/**
	 * Outcomes reach statusFinish with 3 for the raw weight record (2039), 1 for BP and 2 for BG
	 * record sets (2001). Codes 6 and 2041 both report a timeout, but only 6 clears the
	 * connections.
	 */
	public class commandHandler extends Handler{
		Bundle aBundle = null;
		BTInfo aInfo = null;
		int iData = 0;
		AlertDialog alertDialog = null;
		
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1010:
				statusTransferingData();
				break;
			case 6:
				statusTimeOut();
				clearConnectionHashMap();
				break;
			case 2039:
				aBundle = msg.getData();
				aInfo = aBundle.getParcelable("BTInfo");
				// The weight payload is kept as received; no parsing or count check happens here.
				byteData = aBundle.getByteArray("Data");
				bFinish = true;
				statusFinish(3);
				break;
			case 2040:
				statusDataFormatError();
				break;
			case 2041:
				statusTimeOut();
				break;
			case 2001:
				// records of the specified user
				if(msg.arg1 == 1001 ){
					aBundle = msg.getData();
					aInfo = aBundle.getParcelable("BTInfo");
					byteData = aBundle.getByteArray("Data");
					Log.d(TAG, "get records(specify user) data" + HexToInteger.getHexToString(byteData));
					Object o = null;
					try {
						// A header that cannot be parsed reports a format error and returns at
						// once, before the clear at the end of this case.
						o = CommandGetDeviceRecords.parseHeaderHexData(byteData);
					} catch (DataFormatException e1) {
						Log.e(TAG, e1.getMessage());
						statusDataFormatError();
						return;
					}
					if(o != null){
						Object aValues = null;
						// values follow the 40-byte header
						if(o instanceof BPHeader){
							BPHeader aBPHeader = (BPHeader)o;		
							Log.i(TAG, "mem type = "+aBPHeader.getMemType());
							// The header is tagged with the zone before its values are parsed.
							aBPHeader.setCurrentUser(iUserZone);
							BPRawDataParser aBPRawDataParser = BPRawDataParser.getInstance();
							try {
								// Any failure while parsing leaves aValues null, which is later
								// reported as a format error.
								aValues = aBPRawDataParser.parseValuesHexData(aBPHeader, ByteUtils.subbytes(byteData, BTCommand.HEADER_LENGTH, byteData.length - BTCommand.END_MARKER.length));
							} catch (DataFormatException e) {
								Log.e(TAG, e.getMessage());
								aValues = null;
							}catch(Exception e){
								aValues = null;
							}
							
						}else{
							if(o instanceof BGHeader){
								BGHeader aBGHeader = (BGHeader)o;						
								BGRawDataParser aBGRawDataParser = BGRawDataParser.getInstance();
								try {
									// The third argument is the header length plus six bytes per
									// record; for 10 records and the 40-byte header that is 100.
									aValues = aBGRawDataParser.parseValuesHexData(aBGHeader, ByteUtils.subbytes(byteData, BTCommand.HEADER_LENGTH, aBGHeader.getRecords()*6+BTCommand.HEADER_LENGTH));
								} catch (DataFormatException e) {
									// The error is only logged here; aValues stays null and is
									// reported as a format error further down.
									Log.e(TAG, e.getMessage());
								}															
							}else{
								Log.e(TAG, "header is not bp or bg");
								statusDataFormatError();
								clearConnectionHashMap();
								return;
							}																		
						}
						
						Log.i(TAG, "aValues = "+aValues);
						
						if(aValues != null){
							if(aValues instanceof BPValues){
								BPValues aBPValues = (BPValues)aValues;
								BPHeader aBPHeader = (BPHeader)o;
								Log.i(TAG, "get personfull(iUserZone) = "+aBPHeader.getPersonFull(iUserZone)+""
										+ ",person index="+aBPHeader.getPersonIndex(iUserZone)+""
												+ ",mem type="+aBPHeader.getMemType());
								if(o == null){								
									statusDataFormatError();
								}else{
									// a full memory holds the maximum count, otherwise the person index is the count
									if(aBPHeader.getPersonFull(iUserZone)){
										// For example, a non-full memory whose person index is 5
										// must yield exactly 5 records. A mismatch in either
										// branch reports an error, clears the connections and
										// returns.
										if(aBPValues.getRecordList().size()!= BPRawDataParser.getInstance().getMaxRecordByMemType(aBPHeader.getMemType())){
											statusDataFormatError();
											clearConnectionHashMap();
											return;
										}
									}else{
										if(aBPValues.getRecordList().size() != aBPHeader.getPersonIndex(iUserZone)){
											statusDataFormatError();
											clearConnectionHashMap();
											return;
										}
									}
									BPValues aBPValue = (BPValues)aValues;	
									Log.i(TAG, "get size = "+aBPValue.getRecordList().size());
									// An empty record list still ends with statusFinish(1), so
									// subclasses receive both statusNoData and the finish.
									if(aBPValue.getRecordList().size() == 0){
										Log.i(TAG,"STATUS_FINISH_OK_BUT_NO_DATA");
										statusNoData();
										bFinish = true;
										statusFinish(1);
									}else{
										Log.i(TAG,"STATUS_FINISH_OK");
										bFinish = true;
										statusFinish(1);
									}
								}							
							}else{
								if(aValues instanceof BGValues){
									BGValues aBGValues = (BGValues)aValues;
									BGHeader aBGHeader = (BGHeader)o;						
									// The count must match the header. A mismatch does not return
									// here, so the connections are cleared below.
									if(aBGValues.getRecordList().size() != aBGHeader.getRecords()){
										statusDataFormatError();
									}else{
										if(aBGValues.getRecordList().size() == 0){
											statusNoData();
											bFinish = true;
											statusFinish(2);
										}else{
											bFinish = true;
											statusFinish(2);
										}
									}
								}else{
									statusDataFormatError();
								}
							}
						}else{
							statusDataFormatError();
						}															
					}else{
						statusDataFormatError();
					}
				}
				// Runs for every 2001 message, including one whose arg1 is not 1001, except after
				// the returns above.
				clearConnectionHashMap();
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Message 1004 replaces the previous online list and starts connecting to every device in it.
	 * Message 1007 clears the connections and reports that no device was found. The other codes
	 * are only logged.
	 */
	public final class serviceHandler extends Handler {
		public ArrayList<BTInfo> aOnlineDeviceList;
		private Bundle aBundle = null;
		
		@Override
		public void handleMessage(Message msg) {	
			switch (msg.what) {
			case 10001:
				if(D)Log.i(TAG, "START_COMMUNICATION...");
				break;
			case 10002:
				if(D)Log.i(TAG, "STOP_COMMUNICATION...");
				break;
			case 1004:
				aBundle = msg.getData();
				if(aOnlineDeviceList != null){
					aOnlineDeviceList.clear();
					aOnlineDeviceList = null;
				}
				// Unchecked cast: the bundle value is assumed to be a BTInfo list.
				aOnlineDeviceList = (ArrayList<BTInfo>)aBundle.get("ONLINE_DEVICE_LIST");
				if(D)Log.i(TAG, "online device list size="+aOnlineDeviceList.size());	
				getOnlineDeviceList(aOnlineDeviceList);				
				break;
			case 1007:
				clearConnectionHashMap();
				statusDeviceNotFound();
				break;
			case 1006:
				if(D)Log.i(TAG, "BLUETOOTH_NOT_ENABLE!");
				break;
			default:
				break;
			}
		}	
	}
	
	/**
	 * The outer loop repeats the inner pass once per entry, so with three entries each connection
	 * is checked three times. Only connected ones are stopped, and then every entry is removed.
	 */
	private static void clearConnectionHashMap(){
		if(aHashMapBTConnection != null){
			for (int i = 0; i < aHashMapBTConnection.size(); i++) {
				for (Map.Entry<String,BlueToothDeviceConnection> entry : aHashMapBTConnection.entrySet()) {
					if(entry.getValue().isConnected()){
						entry.getValue().stop();
					}
				}
			}
			aHashMapBTConnection.clear();
		}
	}
	
	@Override
	public synchronized void onPause() {
		super.onPause();		
		if(D)Log.e(TAG, "- ON PAUSE -");
	}
	
	@Override
	public void onStop() {
		super.onStop();

		if(D)Log.e(TAG, "-- ON STOP --");

	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		if(D)Log.e(TAG, "--- ON DESTROY ---");	
		// Calls finish() even though the activity is already being destroyed.
		finish();
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// finish() is called again after the default back handling.
		finish();
	}
	
	/**
	 * Resets the run and finish flags and swaps in a fresh 3500-byte buffer.
	 */
	private void clearData(){
		bRun = false;
		byteData = null;
		bFinish = false;
		byteData = new byte[3500];
	}
	
	protected abstract void statusNoData();

	protected abstract void statusTimeOut();
	
	protected abstract void statusDataFormatError();
	
	/**
	 * Receives 1 for BP records, 2 for BG records and 3 for the raw weight record.
	 */
	protected abstract void statusFinish(int i);
	
	protected abstract void statusDetectingBTDevice();
	
	protected abstract void statusTransferingData();
	
	protected abstract void statusConnecting();
	
	protected abstract void statusDeviceFound(String name);

	protected abstract void statusDeviceNotFound();
	
	protected abstract void statusDeviceConnected();
	
	protected abstract void statusConnectionFail();
	
	public abstract void statusConnectionLost();

	/**
	 * Called with the device address on connect, just before statusDeviceConnected.
	 */
	protected abstract void statusGetConnectedBTDeviceMacAddress(String MacAddress);
	
	/**
	 * Set this before starting a transfer: the command reads the zone when it is built, and the
	 * reply parsing reads it again.
	 */
	protected void setUserZone(int iUserZone) {
		this.iUserZone = iUserZone;
	}

}
