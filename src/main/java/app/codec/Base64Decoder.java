/*
 * Turns a Base64 string into a long. The text is decoded to bytes with a table-driven decoder, and
 * the result must be exactly eight bytes. Those bytes are read as one big-endian long, which is
 * then run backward through 32 BlockCipher rounds using the keys of the static KeyTable cipher.
 * Malformed Base64 raises IllegalArgumentException, and a decoded length other than eight raises
 * RuntimeException.
 */
package app.codec;

import app.crypto.Base64;
import app.crypto.BlockCipher;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.Arrays;

public final class Base64Decoder {
	
	public static long decodeBase64Long(String encoded) {
		Charset charset;
		BlockCipher cipher = KeyTable.table;
		
		charset = Base64.charset;
		byte[] bs = encoded.getBytes(charset);
		int byteCnt = bs.length + 0;
		//decode
		if (byteCnt == 0) {
            byteCnt = 0;
        } else if(byteCnt < 2) {
			throw new IllegalArgumentException("Input byte[] should at least have 2 bytes for base64 bytes");
		} else {
			int len = 0;
			if(bs[byteCnt - 1] == '=') {
				if(bs[byteCnt - 2] == '=') len = 2;
				else len = 1;
			}

			// Unpadded input counts the characters missing from its last group of four as padding;
			// for example, 11 characters give len 4 - 3 = 1.
			if(len == 0 && (byteCnt & 0x3) != 0) {
				len = 4 - (byteCnt & 0x3);
			}

			// Each 4 characters yield 3 bytes, minus the padding count; 12 characters ending in
			// one '=', or 11 unpadded, both give 3 * 3 - 1 = 8.
			byteCnt = 3 * ((byteCnt + 3) / 4) - len;
		}
		
		byte[] buf = new byte[byteCnt];
		int srcLen = bs.length;
		int[] alphabet = Base64.Decoder.decodeTable;
		int index = 0;
		int shiftto = 18;
		int bits = 0;
		int op = 0;
		while(index < srcLen){
			// Masking with 255 turns the signed byte into an index from 0 to 255; each digit adds
			// 6 bits, filling a 24-bit group from shift 18 down to 0.
			int digit = alphabet[bs[index++] & 255];
			
			if(digit < 0) {
				// -2 marks the padding character
				if(digit != -2) {
					throw new IllegalArgumentException("Illegal base64 character " + Integer.toString(bs[index - 1], 16));
				}

				// Padding is accepted only after two or three digits of a group: after two a
				// second '=' must follow, and padding at the start of a group is rejected.
				if(shiftto == 6 && (index == srcLen || bs[index++] != '=') || shiftto == 18) {
					throw new IllegalArgumentException("Input byte array has wrong 4-byte ending unit");
				}
				break;
			}

			bits |= digit << shiftto;
			shiftto -= 6;
			
			if(shiftto < 0) {
				buf[op++] = (byte) (bits >> 16);
				buf[op++] = (byte) (bits >> 8);
				buf[op++] = (byte) bits;
				bits = 0;
				shiftto = 18;
			}
		}
		
		if(shiftto == 6){//ends with two padding
			buf[op++] = (byte) (bits >> 16);
		} else if(shiftto == 0){//ends with one padding
			buf[op++] = (byte) (bits >> 16);
			buf[op++] = (byte) (bits >> 8);
		} else if(shiftto == 12){
			throw new IllegalArgumentException("Last unit does not have enough valid bits");
		}
		
		// Any character left after the padding break rejects the whole input.
		if(index < srcLen) {
            throw new IllegalArgumentException("Input byte array has incorrect ending byte at " + index);
        }
		
		byte[] array = buf;
		if(op != byteCnt) {
            array = Arrays.copyOf(buf, op);
        }
		
		//decrypt
		if(array == null || array.length != 8L) {
            throw new RuntimeException("fail to decode: " + encoded);
        }

		// ByteBuffer reads big-endian by default, so the first decoded byte becomes the top 8 bits
		// of res.
		long res = ByteBuffer.wrap(array).getLong();

		int[] keys = cipher.keys;

        // Rounds run from 31 down to 0 in four blocks of eight, alternating upper and lower round
        // functions; each round consumes the previous result, so the order cannot change.
        for(int i = 31; i > 23; --i) {
            res = BlockCipher.decryptUpperRound(i, keys, res);
        }

        for(int i = 23; i > 15; --i) {
            res = BlockCipher.decryptLowerRound(i, keys, res);
        }

        for(int i = 15; i > 7; --i) {
            res = BlockCipher.decryptUpperRound(i, keys, res);
        }

        for(int i = 7; i > -1; --i) {
            res = BlockCipher.decryptLowerRound(i, keys, res);
        }

		return res;
	}
	
	/**
	 * Holds the single shared cipher whose keys every decode call reads.
	 */
	public static class KeyTable {
		// Cipher key
		public static final BlockCipher table = new BlockCipher(new int[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0});
	}
	
}
