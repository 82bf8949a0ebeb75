/*
 * Keeps process-wide pools of reusable DatagramPacket objects and 2048-byte arrays, plus one
 * shared Gson. The static block fills both pools to their capacity of 100 when the class loads.
 * The getters return null instead of allocating when a pool is empty. Callers must check for null
 * and hand objects back through the matching free method.
 */
package com.yf.common;

import android.support.v4.util.Pools;

import com.google.gson.Gson;

import java.net.DatagramPacket;
import java.net.InetAddress;
import java.util.ArrayList;

public class ObjPools {
	static final int MAX_DGPACKET_POOL_SIZE = 100;
	static final int MAX_2K_BYTE_POOL_SIZE = 100; //2kb * 100 = 200kb大小
	static final int MAX_1K_BYTE_POOL_SIZE = 10;
	static final int MAX_512_BYTE_POOL_SIZE = 10;
	static final int MAX_256_BYTE_POOL_SIZE = 10;
	static final int MAX_BYTEOS_POOL_SIZE =5;
	public final static ArrayList _emptyArrList = new ArrayList();
	
	private static Gson _gson = new Gson();
	/**
	 * SynchronizedPool locks on each acquire and release, so several threads can share these
	 * pools.
	 */
	private static Pools.Pool<byte[]> _2kByteArrayPool = new Pools.SynchronizedPool<byte[]>(MAX_2K_BYTE_POOL_SIZE);
	private static Pools.Pool<DatagramPacket> _dgPacketPool = new Pools.SynchronizedPool<DatagramPacket>(MAX_DGPACKET_POOL_SIZE);
	
	static {
		for(int i =0;i<MAX_DGPACKET_POOL_SIZE ;i++){
			// Placeholder packets with a 1-byte buffer; getDatagramPacket swaps in the caller's
			// buffer before handing one out.
			_dgPacketPool.release(new DatagramPacket(new byte[1], 1));
		}
		
		for(int i =0;i<MAX_2K_BYTE_POOL_SIZE ;i++){
			_2kByteArrayPool.release(new byte[2048]);
		}
		
		
	}
	
	
	public static Gson getGson(){
		return _gson;
	}
	
	public static DatagramPacket getDatagramPacket(byte[] buf,int length,InetAddress address,int port){
		DatagramPacket wDatagramPacket = _dgPacketPool.acquire();
		if(wDatagramPacket==null){
			System.out.println("no obj in _dgPacketPool with 4 params");
			return null;
		}
		// Uses the caller's array from offset 0; setData throws IllegalArgumentException if length
		// exceeds buf.length.
		wDatagramPacket.setData(buf,0,length);
		wDatagramPacket.setAddress(address);
		wDatagramPacket.setPort(port);
		return wDatagramPacket;
		
	}
	
	
	public static DatagramPacket getDatagramPacket(byte[] buf,int length){
		DatagramPacket wDatagramPacket = _dgPacketPool.acquire();
		if(wDatagramPacket==null){
			System.out.println("no obj in _dgPacketPool with 2 params");
			return null;
		}
		// Address and port keep whatever the packet's previous user set.
		wDatagramPacket.setData(buf,0,length);
		return wDatagramPacket;
		
	}
	
	public static void freeDatagramPacket(DatagramPacket aDatagramPacket){
		 // Releasing an object that is already pooled throws IllegalStateException; once 100
		 // objects are pooled, further releases are dropped.
		 _dgPacketPool.release(aDatagramPacket);
	}
	
	public static byte[] get2kByte(){
		byte[] wBytes = _2kByteArrayPool.acquire();
		if(wBytes==null){
			System.out.println("no obj in _dgPacketPool 2kByte");
			return null;
		}
		return wBytes;
	}
	
	public static void free2kByte(byte[] aBytes){
		_2kByteArrayPool.release(aBytes);
	}

}
