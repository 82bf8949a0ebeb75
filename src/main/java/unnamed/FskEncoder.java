/*
 * Generates FSK audio as 16-bit PCM bytes with the low byte first. generateTone creates one bit
 * period of a sine at f0 for a 0 bit or f1 for a 1 bit, carrying phase and leftover fractions of a
 * sample from one bit to the next. buildPreamble emits the lead-in and saves that phase state, and
 * encodeFrame restores it each time before it encodes start bit, eight data bits and stop bit for
 * each byte, followed by a run of 1 bits.
 */
package unnamed;

import com.threeman.android.remote.lib.LoggerUtils;
import com.threeman.android.remote.lib.StringUtil;

import java.util.ArrayList;

public class FskEncoder {
	private LoggerUtils logger = LoggerUtils.getInstance(FskEncoder.class);
	
	private int 		mF0=2200;
	private int 		mF1=1200;
	private int 	  	mFSR=16000;	/* sample rate */
	private FskCodeParams fc=null;
	private int 	  	mBR=1200;		/* baud rate */
	
	private boolean			hasDataHead=false;

	private double 			mPhase=0.0;
	private int         	mT=0;         /* total number of generated samples */
	private double      	mRem=0;       /* excess samples from rounding off */

	/**
	 * Phase state at the end of the preamble; each frame starts from it, so buildPreamble should
	 * run first.
	 */
	private double          savedRem=0;
	private double 			savedPhase=0.0;
	
	private ArrayList<short[]> mSArray = new ArrayList<short[]>();        /* array of shortarray. */

	private int stopBitCount;                  /* number of stop bits to produce */
	
	private int minPreamble= 80;   
	private int trailerCount=80; 
	
	private int preambleCount;
	
	public FskEncoder(FskCodeParams fc,boolean hasDataHead,int preamblelength) {
		this.fc=fc;
		this.hasDataHead=hasDataHead;
		mFSR=this.fc.sampleRate;
		mBR=this.fc.baudRate;
		mF1=this.fc.f1;
		mF0=this.fc.f0;
		// Number of three-bit groups of 1 bits after a frame, e.g. 1200 baud gives 20, that is 60
		// bits.
		stopBitCount = 50 * mBR / 3000;
		// Count of preamble bit pairs, with a floor of 80, e.g. 1200 baud with a length of 200
		// gives 120.
		if(mBR*preamblelength/2000<minPreamble) {
			preambleCount=minPreamble;
		}
		else {
			preambleCount=mBR*preamblelength/2000;
		}
	}
	
	
	public final void configure(FskCodeParams fc,int preamblelength) {
		this.fc=fc;
		mFSR=this.fc.sampleRate;
		mBR=this.fc.baudRate;
		mF1=this.fc.f1;
		mF0=this.fc.f0;
		stopBitCount = 50 * mBR / 3000;
		if(mBR*preamblelength/2000<minPreamble) {
			preambleCount=minPreamble;
		}
		else {
			preambleCount=mBR*preamblelength/2000;
		}
	}
	
	
	/**
	 * Emits the preamble as alternating 0 and 1 bits, followed by trailerCount 1 bits.
	 */
	public final byte[] buildPreamble() {
		int i;
		mT=0;
		mSArray.clear();
		if(preambleCount!=0) {
			for (i=0;i<preambleCount;i++){
				mSArray.add(generateTone(0));	
				mSArray.add(generateTone(1));
				
			}
		}
		if(trailerCount!=0) {
			for (i=0;i<trailerCount;i++){
				mSArray.add(generateTone(1));
			}
		}
		int ln=mT;
		byte[] bs=new byte[2*ln];
		//转换为PCM byte格式
		int idx=0;
		for(i=0;i < mSArray.size();i++){
			for (int j=0;j<mSArray.get(i).length;j++) {
				bs[idx*2]=(byte)(mSArray.get(i)[j]);
				bs[idx*2+1]=(byte)(mSArray.get(i)[j]>>8);
				idx++;
			}
		}
		savedRem=mRem;
		savedPhase=mPhase;
		
		return bs;
	}
	
	public final FskEncodeResult encodeFrame(byte[] sbuf,int offset,int len) {
		int i;
		//构造待发送数据包，分为有包头的格式和无包头两种基本格式
		byte[] inbuf=null;
		if(hasDataHead) {	//有包头的情况
			//包数据中增加前缀和校验和,返回的是3+len+1
			byte[] prt=new byte[3+len+1];
			System.arraycopy(sbuf, offset, prt, 3, len);
			
			prt[0]='M';
			// The payload length goes in big-endian order; the XOR of 'M', the length bytes and
			// the payload becomes the last byte.
			prt[1]=(byte)((prt.length-4)/256);
			prt[2]=(byte)((prt.length-4)%256);
			int chkPos=prt.length-1;
			int chkLen=prt.length-1;
			//计算校验和
			byte chktotal=0;
			for(i=0;i<chkLen;i++) {
				chktotal^=prt[i];
			}
			prt[chkPos]=chktotal;
			// Eight zero bytes follow the packet and are sent as ordinary bytes.
			inbuf=new byte[len+4+8];	
			System.arraycopy(prt, 0, inbuf, 0, prt.length);
		}
		else {//无包头的情况
			inbuf=new byte[len+8];	
			System.arraycopy(sbuf, offset, inbuf, 0, len);
		}
		logger.debug("_______________________ send fsk:"+StringUtil.BinToHex(inbuf, 0, inbuf.length ));
		//发送内容包
		mT=0;
        mSArray.clear();
		
        mRem=savedRem;
		mPhase=savedPhase;
        if(inbuf.length!=0) {
        	for (i=0;i<inbuf.length;i++){
				mSArray.add(generateTone(0));	/* start bit */
				for (int j=0;j<8;j++) {
					if(((inbuf[i]>>j)&1)==1) {
						mSArray.add(generateTone(1));
					}
					else {
						mSArray.add(generateTone(0));
					}
				}
				mSArray.add(generateTone(1));	/* stop bit */
			}
        }
    	/* add stop bits */
		for (i=0;i< stopBitCount;i++){
			mSArray.add(generateTone(1));	
			mSArray.add(generateTone(1));	
			mSArray.add(generateTone(1));	
		}
		
    	int ln=mT;
    	FskEncodeResult fskencoderesult=new FskEncodeResult();
		byte[] bs=new byte[2*ln];
		//转换为PCM byte格式
		int idx=0;
		for(i=0;i < mSArray.size();i++){
			for (int j=0;j<mSArray.get(i).length;j++) {
				bs[idx*2]=(byte)(mSArray.get(i)[j]);
				bs[idx*2+1]=(byte)(mSArray.get(i)[j]>>8);
				idx++;
			}
		}
		fskencoderesult.data=bs;
		fskencoderesult.length=2*ln;
		
		return fskencoderesult;
	}
	
	/**
	 * Emits floor(mRem + fs/baud) samples and keeps the fraction for later bits: 16000 Hz at 1200
	 * baud gives 13, 13 and 14 samples as the remainder moves from 0.333 to 0.667 to 0.
	 */
	private  short[] generateTone(final int bit){
		int count;
		int len;
		int newf0;
		double sttRem=mRem;                        /* save starting mRem */
		count=(int)(mRem+mFSR*1.0/mBR);
		mRem=mRem+mFSR*1.0/mBR-count;
		len=count;
		/* allocate a mShortArray */
		short[] mShortArray= new short[len];
		mT +=len;
		newf0=mF0;
		if (bit == 1) {
			newf0=mF1;
		}
		for (int T=0; T < len; T++){
			// The first step is shortened by the leftover fraction from the previous bit, and the
			// final step after the loop advances by the new fraction, so phase stays continuous
			// across bits.
			mPhase+=2*Math.PI*newf0*(1.0-sttRem)/mFSR;
			sttRem=0.0;
			mShortArray[T]=(short)(32760.0*Math.sin(mPhase));
		}
		mPhase+=2*Math.PI*newf0*mRem/mFSR;
		return  mShortArray;
	}
	
}
