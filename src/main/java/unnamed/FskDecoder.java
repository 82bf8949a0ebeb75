/*
 * Turns blocks of 16-bit audio samples into FSK data frames. pushSamples loads one block, and
 * decodeBuffer scans it with a state machine: state 0 is idle, states 1 and 3 confirm the signal
 * and set its level, and state 2 receives. While receiving, it records the gaps between zero
 * crossings in decodeBits. classifySample turns those gaps into bits in outbuf once a long packet
 * head has been seen. When the signal ends, the bits are packed into bytes, checked and queued as
 * DecodeResult objects, which takeResult hands out oldest first. configure must run before
 * pushSamples because it allocates the buffers; the thresholds and the state are static, so every
 * instance shares them.
 */
package unnamed;

import com.threeman.android.remote.lib.LoggerUtils;
import com.threeman.android.remote.lib.StringUtil;
import com.threeman.android.remote.lib.TypeConversion;

import java.util.ArrayList;

public class FskDecoder {
	private LoggerUtils logger = LoggerUtils.getInstance(FskDecoder.class);
	/**
	 * Signal level used to detect sound and silence; state 3 raises it to suit the signal, and it
	 * is set back to 500 whenever reception ends.
	 */
	private static double threshold=500.0;
	/**
	 * Level used to judge whether a half-wave carries energy; state 3 sets it to 2.5 times the
	 * unclamped threshold.
	 */
	private static double power;
	
	private static int  bsize;
	private static int  mBR=1000;			//baud rate
	private static int  fs=8000;			//sample frequency
	private static int  powT=3;
	private static int  toneLoc=2;
	private static int  highValue=50;
	private static int  lowThreshold;
	private static int  highThreshold;
	private static int  state;				//sync state
	private static int  ni;
	private static int  syncd;				//1: receiving, 2: receive finished
	
	private int     sumIndex;
	private int     proc;
	private int     endp;
	private int     beginp;
	private int     bigpend;
	private SampleBuffer input;
	private short[] wa;
	private byte    symb;
	private int     samplesread;
	
	private ArrayList<DecodeResult> result = new ArrayList<DecodeResult>(); 
	
	private String outHex="";
	private int    status=0;
	/**
	 * Half-wave widths in samples for the current reception; bit 7 marks a low-energy width that
	 * still has to be merged into its neighbours.
	 */
	private ArrayList<Byte> decodeBits=new ArrayList<Byte>();	
	private ArrayList<Byte> outbuf=new ArrayList<Byte>();
	
	/**
	 * Bytes of the frame being assembled; any byte past the 1024th is dropped.
	 */
	private  byte[]    fbuf= new byte[1024];//decode buf
	private  int       fbuft=0;
	
	private  int    lastCrossing=0;
	private  long 	es=0;
	private  int    ctr=0;
	private  int    mx=0;
	private  int 	ns=0;
	private  int    demin=0;
	private  int 	nsh=0;
	private  int    end=0;
	
	private boolean hasDataHead=false;
	private boolean mode;
	
	public FskDecoder(DecodeConfig mp) {
		// True only when decodeMode is "0", which selects the crossing test that zeroes quiet
		// samples and marks low-energy widths.
		mode=mp.decodeMode.equals("0");
	}
	
	public final void configure(final FskCodeParams codeparam) {
		fs=codeparam.sampleRate;
		logger.debug("current decode frequency="+fs);
		logger.debug("fskCodeParams.getF0:"+codeparam.f0);
		logger.debug("fskCodeParams.getF1:"+codeparam.f1);
		logger.debug("fskCodeParams.getBoundRate():"+codeparam.baudRate);
		mBR=codeparam.baudRate;
		// Accepted range for one bit period in samples, e.g. fs 8000 and 1000 baud give 6 to 10
		// (9.6 plus 0.5 truncates to 10).
		if(mBR==3000) {
			lowThreshold=(int)(0.85*fs/mBR);
			highThreshold=(int)(1.15*fs/mBR+0.5);
		}else {
			lowThreshold=(int)(0.8*fs/mBR);
			highThreshold=(int)(1.2*fs/mBR+0.5);
		}
		// Largest width counted as a short half-wave, e.g. 8000/(1000*3) = 2.67, which truncates
		// to 2 and then gives 3.
		if(mBR<3000) {
			powT=(int)(1.0*fs/(mBR*3))+1;
		}
		else {
			powT=(int)(1.0*fs/(mBR*3)+0.5);			
		}		
		logger.debug("point is "+lowThreshold+"-"+highThreshold+" critical point is "+powT);
		// 8000 Hz at 1000 baud gives 10.
		highValue=10*fs*1000/(8000*codeparam.baudRate);
		
		//计算在半个波周期里的高频点数
		toneLoc=fs/codeparam.f0/2;
		logger.debug("high frequency point in half wave is "+toneLoc);
		logger.debug("critical point is "+ powT);
		
		// Sample capacity of one block; pushSamples rejects any block larger than this.
		bsize=(codeparam.bufferSize/2)+100;
		input=new SampleBuffer(this);
		input.samples=new short[bsize];
		// The 80 extra slots hold the tail of the previous block in front of the new samples.
		wa=new short[bsize+80];
		samplesread=0;
		// 初始化解码状态
		status=0;
	}
	
	/**
	 * Decides the bit for the width at index count, reading up to four later widths, so callers
	 * keep that many entries after it. Before the head is found, ns adds up long widths; a run of
	 * short widths summing to one bit period and then a long width ends that run. The run in bit
	 * periods, ns*mBR/fs, must exceed 20: with 8000 Hz and 1000 baud, ns 200 gives 25.
	 */
	private void classifySample(final ArrayList<Byte> ca,final int count) {
		if(hasDataHead) {
			//已发现包头
			if(ca.get(count)>=highValue) {
				//值不小于highValue，判定为1
				outbuf.add((byte)0x01);
				return;
			}
			// Widths add up in ns and are counted in nsh until their sum reaches the bit-period
			// range; the number of widths then chooses the bit.
			ns+=ca.get(count);
			nsh++;
			if(ns>=lowThreshold) {
				//ns在半个波周期点数波动范围内
				if(ns<=highThreshold) {	//低于高值
					if(nsh==2) { //2跳为1，如果超过2跳就需要连续零的积累到一定的数
						outbuf.add((byte)0x01);
						ns=0; nsh=0;
						return;
					}
					if(nsh>=4) { //超过3个跳，判定为0
						outbuf.add((byte)0x00);
						ns=0; nsh=0;
						return;
					}
				}
				else {	//高于高值
					if(nsh==2) {
						outbuf.add((byte)0x01);
						ns=0;nsh=0;
						return;
					}
					if(nsh==3) {
						outbuf.add((byte)0x01);
						ns=0;nsh=0;
						return;
					}
					if(nsh>=4) {
						outbuf.add((byte)0x00);
						ns=0;nsh=0;
						return;
					}
				}
			}
		}
		else {
			//未发现包头
			//临界点判定
			if(ca.get(count)<=powT){
				byte first=ca.get(count);
				mx=first+ca.get(count+1)+
						ca.get(count+2)+ca.get(count+3);
				//如果四个点满足上述条件则判定是否是半个波周期宽度
				if(lowThreshold<=mx && mx<=highThreshold) {
					if(ca.get(count+4)>=powT) {
						// Rounds the accumulated width to whole bit periods at the current rate.
						demin=(int)(ns*1.0*mBR/fs+0.5);
						//累积的连续零宽度在20以上则认为是包头
						if(demin>20) {
							ns=ca.get(count);
							nsh=1;
							hasDataHead=true;
							logger.debug("has catch data head , count="+ns);
							return;
						}
					}
					return;
				}
				mx=ca.get(count)+ca.get(count+1);
				//两个点之和不在范围内则重新累积
				if(lowThreshold>mx || mx>highThreshold) {
					ns=0;
					return;
				}
			}
			//否则累积连续零个数
			ns+=ca.get(count);
		}
	}
	
	public final boolean pushSamples(final byte inbuf[], final int ntotal) {
		
		if((ntotal %2)!=0) {
			//音频数据必须是16位整数
			return false;
		}
		
		// Each call replaces the previous block rather than appending to it, so decodeBuffer has
		// to run between calls.
		if(ntotal<=bsize*2) {	
			for(int j=0;j<ntotal;j+=2) {
				input.samples[j/2]=TypeConversion.bytesToShort(inbuf, j);
			}
			input.count=ntotal/2;
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * Results come out first in, first out, and null means none is waiting.
	 */
	public final DecodeResult takeResult() {
		if(result.size()>0) {
			DecodeResult decodeResult=result.get(0);
			result.remove(0);
			return decodeResult;
		}else {
			return null;
		}		
	}
	
	public final void decodeBuffer() {
		byte s;
		int sym;
		int prev;
		
		//根据当前指针复制原数据，保留上一次末尾的80个点
		int total=samplesread+80;
		int shift=total-80;
		// The last 80 samples of the previous block stay in front, so lookbacks of up to 30
		// samples stay inside wa. Positions from that block are rebased: after 500 samples,
		// lastCrossing 570 becomes 70.
		System.arraycopy(wa, shift, wa, 0, 80);
		System.arraycopy(input.samples, 0, wa, 80, input.count);
		// ni and lastCrossing index wa, so they move back with the copied tail; positions before
		// the tail are left unchanged.
		if(ni>=shift) {
			ni=80-(total-ni);
		}
		if(lastCrossing>=shift) {
			lastCrossing=80-(total-lastCrossing);
		}
		int r=input.count+80;
		//记录当前点数为下一次记录备用
		samplesread=input.count;
		//解码过程
		for (int pos=80;pos<r;pos++) {
			s=0;
			if (state==0) {
				//无信号状态，判断是否出现信号
				prev=pos-1;
				if ((Math.abs(wa[pos-2])+Math.abs(wa[prev])+Math.abs(wa[pos]))/3>=threshold) {
					es=0;
					int from=pos-20;
					if (from>=0) {
						sumIndex=from;
						while (sumIndex<=pos) {
							es+=Math.abs(wa[sumIndex]);
							sumIndex++;
						}
						es/=21L;
						if (es>=threshold) {
							if (ctr>=100) {
								state=1;
								ni=pos;
							}
							else {
								// This test holds only when both samples are nonzero and share a
								// sign, so proc counts samples without a crossing; 30 of them
								// restart ctr, which rejects slow or steady input.
								if (Math.abs(wa[pos]-wa[prev])<Math.abs(wa[prev])+Math.abs(wa[pos])) {
									proc++;
									if (proc>=30) {
										ctr=0;
									}
								} else {
									proc=0;
								}
								ctr++;
							}
						}
					}
				}
			}
			else if (state==1) {
				// Ten samples after the start, the 10-sample mean must still reach the threshold,
				// or detection starts over.
				if (pos>=ni+10) {
					es=0;
					sumIndex=pos-9;
					while (sumIndex<=pos) {
						es+=Math.abs(wa[sumIndex]);
						sumIndex++;
					}
					es/=10L;
					if (es<threshold) {
						state=0;
						ctr=0;
						proc=0;
					}
					else {
						state=3;
						ni=pos;
					}
				}
			}
			else if (state==3) {
				if (pos>=ni+30) {
					if (pos==ni+30) {
						//取出30点音频数据中的最大值和最小值
						short max=0;
						short min=0;
						// Samples ni+2 to ni+30 give the peak-to-peak span; max and min start at
						// 0, so a signal lying wholly on one side still measures from zero.
						for (int jj=ni+2;jj<=ni+30;jj++) {
							if (max<=wa[jj]) max=wa[jj];
							if (min>wa[jj]) min=wa[jj];
						}
						//取最大值和最小值差得绝对值的2%为接收标准
						threshold=Math.abs(max-min)*0.02;
						power=threshold*2.5;
						//阈值不低于500
						if (threshold<500.0) {
							threshold=500.0;
						}
					}
					else {
						es=0;
						sumIndex=pos-9;
						while (sumIndex<=pos) {
							es+=Math.abs(wa[sumIndex]);
							sumIndex++;
						}
						es/=10L;
						// One sample after calibration, the new threshold is checked again;
						// passing it starts reception and sets the first crossing reference.
						if (es<threshold) {
							state=0;
							ctr=0;
							proc=0;
							threshold=500.0;
						} else {
							state=2;
							syncd=1;
							end=0;
							ni=pos;
							lastCrossing=pos;
						}
					}
				}
			}
			else if (state==2) {
				// More than 60 samples without a zero crossing ends reception.
				if (pos-lastCrossing>60) {
					//超过60点没有过零，结束本次接收
					state=0;
					proc=0;
					ctr=0;
					syncd=2;
					threshold=500.0;
					// The gap since the last crossing is emitted as a final width, cast to a byte.
					s=(byte)(pos-lastCrossing);
				}
				else {
					es=0;
					prev=pos-1;
					boolean silent=false;
					// A low 3-sample mean triggers a 21-sample check; a quiet result also ends
					// reception.
					if ((Math.abs(wa[pos-2])+Math.abs(wa[prev])+Math.abs(wa[pos]))/3<threshold) {
						sumIndex=pos-20;
						while (sumIndex<=pos) {
							es+=Math.abs(wa[sumIndex]);
							sumIndex++;
						}
						es/=21L;
						if (es<threshold) {
							state=0;
							ctr=0;
							proc=0;
							syncd=2;
							threshold=500.0;
							silent=true;
						}
					}
					if (!silent) {
						if (mode) {
							if (Math.abs(wa[pos])<threshold) {
								wa[pos]=0;
							}
							// A crossing is found when the samples differ and their sum is no
							// larger than their difference, that is, they have opposite signs or
							// one of them is zero.
							if (!(Math.abs(wa[pos]-wa[prev])==0
									|| Math.abs(wa[pos]-wa[prev])<Math.abs(wa[pos]+wa[prev]))) {
								//过零点，记录两次过零之间的宽度
								endp=pos;
								bigpend=endp-lastCrossing;
								beginp=lastCrossing;
								lastCrossing=endp;
								//低能量的宽度加上0x80标记
								if (bigpend<toneLoc) {
									es=0;
									while (beginp<endp) {
										es+=Math.abs(wa[beginp]);
										beginp++;
									}
									if (es/bigpend<power*2.0) {
										sym=bigpend+128;
									} else {
										sym=bigpend;
									}
								} else {
									// For a width of toneLoc or more, the width is marked only
									// when every sample in it stays below power.
									while (beginp<endp && Math.abs(wa[beginp])<power) {
										beginp++;
									}
									if (beginp==endp) {
										sym=bigpend+128;
									} else {
										sym=bigpend;
									}
								}
								s=(byte)sym;
							}
						}
						else {
							// Without zeroing, a crossing needs a sign change while the previous
							// sample is nonzero.
							if (!(Math.abs(wa[pos]-wa[prev])<Math.abs(wa[pos]+wa[prev]) || wa[prev]==0)) {
								endp=pos;
								bigpend=endp-lastCrossing;
								beginp=lastCrossing;
								lastCrossing=endp;
								s=(byte)bigpend;
							}
						}
					}
				}
			}
			symb=s;
			
			if (syncd==1) {
				status=1;
				if (symb!=0) {
					int l=decodeBits.size();
					// The first two widths are stored without the mark, so the split below always
					// has an unmarked neighbour.
					if (l<2) {
						decodeBits.add((byte)(symb&0x7f));
					}
					else if ((symb&0x80)==0x80) {
						// A marked width after a marked one is added to it and keeps its mark.
						if ((decodeBits.get(l-1)&0x80)==0x80) {
							//与前一个带标记的宽度合并
							symb+=(decodeBits.get(l-1)&0x7f);
							decodeBits.set(l-1, symb);
						}
						else {
							try {
								decodeBits.add(symb);
							}
							catch(Exception e){
								logger.debug("decodeBits.add(out)异常");
							}
						}
					}
					else {
						// An unmarked width after a marked one shares out the marked width in
						// proportion to the widths around it: previous 4, marked 2 and current 4
						// give part = 0.5 + 2*4/8 = 1.5, which becomes 1, so they turn into 5 and
						// 5.
						if ((decodeBits.get(l-1)&0x80)==0x80) {
							//按比例把带标记的宽度分给前后两个宽度
							byte marked=(byte)(decodeBits.get(l-1)-128);
							// The stored marked value is a negative byte, so subtracting 128 and
							// casting back gives its width, e.g. 0x82 gives 2.
							byte part=(byte)(0.5+1.0*marked*decodeBits.get(l-2)
									/(decodeBits.get(l-2)+symb));
							decodeBits.set(l-2, (byte)(decodeBits.get(l-2)+part));
							decodeBits.set(l-1, (byte)(symb+marked-part));
						}
						else {
							try {
								decodeBits.add(symb);
							}
							catch(Exception e){
								logger.debug("decodeBits.add(out)异常");
							}
						}
					}
					l=decodeBits.size();
					// At six entries, ns starts as the sum of the first two widths, and
					// classification of later widths begins.
					if (l==6) {
						ns=decodeBits.get(0)+decodeBits.get(1);
						end=5;
					}
					else if (l>6&&((decodeBits.get(l-1)&0x80)!=0x80)&&l>end) {
						classifySample(decodeBits, l-5);
						end=l;
					}
				}
			}
			if (syncd==2) {
				// Three widths or fewer are treated as noise and thrown away.
				if(decodeBits.size()<=3) {
					fbuft=0;
					outHex=null;
					mx=0;
					ns=0;
					demin=0;
					decodeBits.clear();
					syncd=0;
					status=0;
					threshold=500.0;
				}
				else {
					if(hasDataHead) {
						classifySample(decodeBits, decodeBits.size()-4);
						classifySample(decodeBits, decodeBits.size()-3);
						classifySample(decodeBits, decodeBits.size()-2);         
						// A final width of highValue or less is followed by an added width above
						// highValue, so the pending widths are pushed through classifySample.
						if(decodeBits.get(decodeBits.size()-1)<=highValue) {
							decodeBits.add((byte)(highValue+1));
							classifySample(decodeBits, decodeBits.size()-2);
							classifySample(decodeBits, decodeBits.size()-1);
						}
						
						byte[] outb=new byte[outbuf.size()];
						for(int li=0;li<outb.length;li++){
							outb[li]=outbuf.get(li);
						}
						outbuf.clear();
						int lcount=outb.length;
						fbuft=0;
						int i=0;
						int der=0;
						byte ch=0;
						//按起始位+8位数据+停止位组装字节
						decode:
						while (i< lcount) {
							if (outb[i]==0x00) {
								// der counts consecutive 1 bits; 20 or more before a start bit
								// begins a new frame in fbuf.
								if(der>=20) {
									fbuft=0;
									ch=0;
								}
								i++;
								der=0;
								for (int l=0;l<8;l++) {
									if(i>=lcount) {
										break decode;
									}
									// Each bit shifts in at bit 7, so the first data bit ends up
									// as the least significant bit.
									ch=(byte)(((ch>>1)&0x7f)|((outb[i]<<7)&~0x7f));
									if(outb[i]==0x01) {
										der++;
									}
									else {
										der=0;
									}
									i++;
								}
								// The stop bit is read only to keep the count of 1 bits running.
								if(i<lcount){
									if(outb[i]==0x01) {
										der++;
									}
									else {
										der=0;
									}
								}
								i++;
								if (fbuft<fbuf.length) {
									fbuf[fbuft]=ch;
									fbuft++;
								}
								continue;
							}
							der++;
							i++;
						}
					}
					logger.debug("recv fskbuf="+StringUtil.BinToHex(fbuf, 0, fbuft));
					ns=0;
					hasDataHead=false;
					demin=0;
					decodeBits.clear();
					syncd=0;
					// Only frames of at least 8 bytes that start with 'm' are checked and queued;
					// other bit streams are dropped.
					if (fbuft>=8 && fbuf[0]=='m') {
						if (verifyChecksum(fbuf)) {
							fbuft=0;
							status=2;
							logger.debug("recv data="+outHex);
						}
						else {
							logger.error("校验和错误 ");
							fbuft=0;
							outHex=null;
							status=3;
						}

						DecodeResult decodeResult=new DecodeResult(this);
						decodeResult.status=status;
						if(status==2) {
							decodeResult.data=StringUtil.HexToBin(outHex);
						}	
						else {
							decodeResult.data=null;
						}
						
						try {
							result.add(decodeResult);
						}
						catch(Exception e) {
							logger.debug("DecodeArrayList.add(decodelist)异常");
						}
						status=0;
					}
					fbuft=0;
				}
			}
		}
	}
	
	private boolean verifyChecksum(byte[] buf) {
		// The length is big-endian in bytes 1 and 2, and the XOR of bytes 0 through len+2 must
		// equal byte len+3; on a match, outHex holds the whole frame including the checksum.
		int len=StringUtil.UnB(buf[1])*256+StringUtil.UnB(buf[2]);
		if (fbuft<len+4) {
			return false;
		}
		int i=0;
		byte chktotl=0;
		for(;i<len+3;i++) {
			chktotl^=buf[i];
		}
		if (chktotl==buf[i]) {
			outHex=StringUtil.BinToHex(buf, 0, i+1);
			return true;
		}
		return false;
	}

}
