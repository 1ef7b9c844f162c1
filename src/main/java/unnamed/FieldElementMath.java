/*
 * Does arithmetic on integers modulo 2^255 − 19. Each value is held as ten signed long limbs of
 * alternately 26 and 25 bits, so limb i has weight 2^ceil(25.5·i). multiply and square build a
 * 19-limb wide product, reduceWide folds its upper limbs down by 19 because 2^255 ≡ 19, and
 * carryReduce brings the limbs back near their widths. add and subtract work limb by limb without
 * carrying. encode packs any limb array into the canonical residue as 32 little-endian bytes. Two
 * argument checks unrelated to the field math also live here.
 */
package unnamed;

import java.util.Arrays;

public abstract class FieldElementMath {

	/**
	 * Gives the output byte where each limb starts. Together with LIMB_SHIFTS, limb i begins at
	 * bit 8·BYTE_OFFSETS[i] + LIMB_SHIFTS[i]; for example, limb 3 begins at 72 + 5 = 77.
	 */
	public static final int[] BYTE_OFFSETS = { 0, 3, 6, 9, 12, 16, 19, 22, 25, 28 };

	public static final int[] LIMB_SHIFTS = { 0, 2, 3, 5, 6, 0, 1, 3, 4, 6 };

	/**
	 * Masks for even limbs (26 bits) and odd limbs (25 bits), indexed by i & 1, the same way as
	 * bitWidths.
	 */
	public static final int[] LIMB_MASKS = { (1 << 26) - 1, (1 << 25) - 1 };

	public static final int[] bitWidths = { 26, 25 };


	/**
	 * Throws IllegalArgumentException naming shortName and the value when n is negative; zero
	 * passes.
	 */
	public static void checkNonNegative(long n, String shortName) {
		if (n < 0l)
			throw new IllegalArgumentException(new StringBuilder(shortName).append(" (").append(n)
				.append(") must be >= 0").toString());
	}

	/**
	 * Needs at least 11 slots and must run after reduceWide, because it clears limb 10 first.
	 * Division truncates toward zero, so a negative limb carries a negative amount and keeps its
	 * sign. The carry out of limb 9 collects in limb 10 and is folded into limb 0 times 19.
	 */
	public static void carryReduce(long[] limbs) {
    	limbs[10] = 0l;

    	for (int i = 0; i < 10; i += 2) {
        	long carry = limbs[i] / (1l << 26);
        	limbs[i] -= carry << 26;
        	limbs[i + 1] += carry;

        	carry = limbs[i + 1] / (1l << 25);
        	limbs[i + 1] -= carry << 25;
        	limbs[i + 2] += carry;
    	}

    	// fold the overflow limb back in, multiplied by 19
    	limbs[0] += limbs[10] << 4;
    	limbs[0] += limbs[10] << 1;
    	limbs[0] += limbs[10];
    	limbs[10] = 0l;

    	// After the fold, only limb 0 is carried once more. Limb 1 can therefore end slightly
    	// above 25 bits.
    	long carry = limbs[0] / (1l << 26);
    	limbs[0] -= carry << 26;
    	limbs[1] += carry;
	}

	/**
	 * Throws ArithmeticException when check is false, meaning rounding was needed where none was
	 * allowed.
	 */
	public static void checkExact(boolean check) {
		if (!check)
			throw new ArithmeticException("mode was UNNECESSARY, but rounding was necessary");
	}

	// adds 19 times each of the upper limbs 10..18 onto the limbs 0..8
	public static void reduceWide(long[] limbs) {
		// Limbs 10+k and k have the same parity, so limb 10+k weighs 2^255 times limb k, and 2^255
		// ≡ 19. Each x·19 is built as x<<4 + x<<1 + x. The array needs at least 19 slots, and the
		// upper limbs are left as they are.
		limbs[8] += limbs[18] << 4;
		limbs[8] += limbs[18] << 1;
		limbs[8] += limbs[18];

		limbs[7] += limbs[17] << 4;
		limbs[7] += limbs[17] << 1;
		limbs[7] += limbs[17];

		limbs[6] += limbs[16] << 4;
		limbs[6] += limbs[16] << 1;
		limbs[6] += limbs[16];

		limbs[5] += limbs[15] << 4;
		limbs[5] += limbs[15] << 1;
		limbs[5] += limbs[15];

		limbs[4] += limbs[14] << 4;
		limbs[4] += limbs[14] << 1;
		limbs[4] += limbs[14];

		limbs[3] += limbs[13] << 4;
		limbs[3] += limbs[13] << 1;
		limbs[3] += limbs[13];

		limbs[2] += limbs[12] << 4;
		limbs[2] += limbs[12] << 1;
		limbs[2] += limbs[12];

		limbs[1] += limbs[11] << 4;
		limbs[1] += limbs[11] << 1;
		limbs[1] += limbs[11];

		limbs[0] += limbs[10] << 4;
		limbs[0] += limbs[10] << 1;
		limbs[0] += limbs[10];
	}

	/**
	 * Gives the same result as multiply(limbs, in, in) but merges symmetric terms. Each cross
	 * product fi·fj appears once and is doubled, and odd-by-odd products are doubled again.
	 * Because the result goes through tmp, limbs may be the same array as in.
	 */
	public static void square(long[] limbs, long[] in) {
		long f0 = in[0];
		long f0x2 = f0 << 1;
		long f1 = in[1];
		long f2 = in[2];
		long f3 = in[3];
		long f4 = in[4];
		long f5 = in[5];
		long f6 = in[6];
		long f7 = in[7];
		long f8 = in[8];
		long f9 = in[9];

		long[] tmp = {
			f0 * f0,
			f0x2 * f1,
			f0 * f2 + f1 * f1 << 1,
			f0 * f3 + f1 * f2 << 1,
			f0x2 * f4 + ((f1 << 2) * f3 + f2 * f2),
			f0 * f5 + (f1 * f4 + f2 * f3) << 1,
			(f1 << 1) * f5 + (f0 * f6 + (f2 * f4 + f3 * f3)) << 1,
			f0 * f7 + (f1 * f6 + (f2 * f5 + f3 * f4)) << 1,
			f4 * f4 + (f0 * f8 + f2 * f6 + (f3 * f5 + f1 * f7 << 1) << 1),
			f0 * f9 + (f1 * f8 + (f2 * f7 + (f3 * f6 + f4 * f5))) << 1,
			f2 * f8 + (f4 * f6 + f5 * f5) + (f1 * f9 + f3 * f7 << 1) << 1,
			f2 * f9 + (f3 * f8 + (f4 * f7 + f5 * f6)) << 1,
			f6 * f6 + (f4 * f8 + (f3 * f9 + f5 * f7 << 1) << 1),
			f4 * f9 + (f5 * f8 + f6 * f7) << 1,
			(f5 << 1) * f9 + (f6 * f8 + f7 * f7) << 1,
			f6 * f9 + f7 * f8 << 1,
			(f7 << 2) * f9 + f8 * f8,
			(f8 << 1) * f9,
			(f9 << 1) * f9
		};

    	reduceWide(tmp);
    	carryReduce(tmp);
    	System.arraycopy(tmp, 0, limbs, 0, 10);
	}

	// schoolbook product of two ten-limb elements into 19 limbs; odd-by-odd terms are doubled
	public static void multiplyWide(long[] limbs, long[] in1, long[] in2) {
		// Needs at least 19 output slots. limbs must not be either input, since limbs[0] is
		// written before in1[0] and in2[0] are read again. Odd-by-odd products are doubled because
		// of the weights: limb1·limb1 has weight 2^26·2^26 = 2^52, while limb 2 weighs only 2^51.
		limbs[0] = in1[0] * in2[0];
		long a0 = in1[0];
		long s1 = in2[1] * a0;
		long b0 = in2[0];
		limbs[1] = in1[1] * b0 + s1;

		long a1 = in1[1];
		long b1 = in2[1];
		long s2 = in2[2] * a0 + (a1 << 1) * b1;
		limbs[2] = in1[2] * b0 + s2;

		long b2 = in2[2];
		long a2 = in1[2];
		long s3 = in2[3] * a0 + (a2 * b1 + a1 * b2);
		limbs[3] = in1[3] * b0 + s3;

		long b3 = in2[3];
		long a3 = in1[3];
		long s4 = in2[4] * a0 + (a2 * b2 + (a3 * b1 + a1 * b3 << 1));
		limbs[4] = in1[4] * b0 + s4;

		long b4 = in2[4];
		long a4 = in1[4];
		long s5 = in2[5] * a0 + (a4 * b1 + (a1 * b4 + (a3 * b2 + a2 * b3)));
		limbs[5] = in1[5] * b0 + s5;

		long b5 = in2[5];
		long a5 = in1[5];
		long s6 = in2[6] * a0 + (a4 * b2 + (a2 * b4 + (a5 * b1 + (a1 * b5 + a3 * b3) << 1)));
		limbs[6] = in1[6] * b0 + s6;

		long b6 = in2[6];
		long a6 = in1[6];
		long s7 = in2[7] * a0 + (a6 * b1 + (a1 * b6 + (a5 * b2 + (a2 * b5 + (a4 * b3 + a3 * b4)))));
		limbs[7] = in1[7] * b0 + s7;

		long b7 = in2[7];
		long a7 = in1[7];
		long s8 = in2[8] * a0
				+ (a6 * b2 + (a2 * b6 + (a4 * b4 + (a7 * b1 + (a1 * b7 + (a5 * b3 + a3 * b5)) << 1))));
		limbs[8] = in1[8] * b0 + s8;

		long b8 = in2[8];
		long a8 = in1[8];
		long s9 = a0 * in2[9] + (a8 * b1
				+ (a1 * b8 + (a7 * b2 + (a2 * b7 + (a6 * b3 + (a3 * b6 + (a5 * b4 + a4 * b5)))))));
		limbs[9] = in1[9] * b0 + s9;

		long b9 = in2[9];
		long a9 = in1[9];
		limbs[10] = a8 * b2 + (a2 * b8
				+ (a6 * b4 + (a4 * b6 + (b1 * a9 + (a1 * b9 + (a7 * b3 + (a3 * b7 + a5 * b5))) << 1))));
		limbs[11] = b2 * a9 + (a2 * b9 + (a8 * b3 + (a3 * b8 + (a7 * b4 + (a4 * b7 + (a6 * b5 + a5 * b6))))));
		limbs[12] = a8 * b4 + (a4 * b8 + (a6 * b6 + (b3 * a9 + (a3 * b9 + (a7 * b5 + a5 * b7)) << 1)));
		limbs[13] = b4 * a9 + (a4 * b9 + (a8 * b5 + (a5 * b8 + (a7 * b6 + a6 * b7))));
		limbs[14] = a8 * b6 + (a6 * b8 + (b5 * a9 + (a5 * b9 + a7 * b7) << 1));
		limbs[15] = b6 * a9 + (a6 * b9 + (a8 * b7 + a7 * b8));
		limbs[16] = a8 * b8 + (b7 * a9 + a7 * b9 << 1);
		limbs[17] = b8 * a9 + a8 * b9;
		limbs[18] = (a9 << 1) * b9;
	}

	public static void multiply(long[] limbs, long[] in1, long[] in2) {
    	// A fresh 19-limb buffer holds the wide product, and carryReduce also uses its index 10.
    	// As a result, limbs may be the same array as either input.
    	long[] tmp = new long[19];
    	multiplyWide(tmp, in1, in2);
    	reduceWide(tmp);
    	carryReduce(tmp);
    	System.arraycopy(tmp, 0, limbs, 0, 10);
	}

	/**
	 * No carrying is done, so limbs can go negative; both carryReduce and encode accept negative
	 * limbs. Each index is read before it is written, so aliasing the inputs works.
	 */
	public static void subtract(long[] limbs, long[] in1, long[] in2) {
		for (int i = 0; i < 10; ++i)
			limbs[i] = in1[i] - in2[i];
	}

	public static byte[] encode(long[] in) {
		// Works on a copy, so in stays unchanged.
		long[] h = Arrays.copyOf(in, 10);

		// make negative limbs non-negative by borrowing from the next limb
		for (int r = 0; r < 2; ++r) {
			for (int i = 0; i < 9; ++i) {
				long limb = h[i];
				int width = bitWidths[i & 1];
				// The expression (limb >> 31 & limb) keeps the limb when it is negative and gives
				// 0 when it lies in 0..2^31−1. Shifting by the width and negating gives the number
				// of 2^width units to borrow. Example: a limb of −5 with width 26 gives a borrow
				// of 1, the limb becomes 2^26 − 5, and the next limb drops by 1.
				int borrow = -(int) ((limb >> 31 & limb) >> width);
				h[i] = limb + (borrow << width);
				h[i + 1] -= (long) borrow;
			}
			long top = h[9];
			int topBorrow = -(int) ((top >> 31 & top) >> 25);
			h[9] = top + (topBorrow << 25);
			// A borrow out of limb 9 is worth 2^255 ≡ 19, so limb 0 gives up 19 per unit. That can
			// make limb 0 negative again, which is why there are two rounds and a last pass on
			// limb 0.
			h[0] -= topBorrow * 19l;
		}

		long low = h[0];
		int lowBorrow = -(int) ((low >> 31 & low) >> 26);
		h[0] = low + (lowBorrow << 26);
		h[1] -= (long) lowBorrow;

		// carry so that every limb fits into its 26 or 25 bits
		for (int r = 0; r < 2; ++r) {
			for (int i = 0; i < 9; ++i) {
				long limb = h[i];
				int parity = i & 1;
				int width = bitWidths[parity];
				h[i] = limb & LIMB_MASKS[parity];
				h[i + 1] += (long) (int) (limb >> width);
			}
			long carry = h[9] >> 25;
			h[9] &= 0x1ffffffL;
			// The top carry again goes into limb 0 times 19. The second round settles any carry
			// this fold creates.
			h[0] += carry * 19l;
		}

		long top = h[9];
		// After limb 9's carry is folded into limb 0, limb 0 is compared with 2^26 − 19, the
		// prime's lowest limb. mask starts as all ones when limb 0 is at least that value.
		h[9] = top & 0x1ffffffL;
		// all bits set when the value is not below the field prime, computed without branches
		int mask = ~((int) (h[0] = (int) (top >> 25) * 19l + h[0]) - 67108845 >> 31);
		for (int i = 1; i < 10; ++i) {
			// equal has all bits set only when limb i equals its full mask. ANDing the word with
			// shifted copies of itself leaves bit 31 set only if all 32 bits were set, and >> 31
			// spreads that bit across the whole word.
			int equal = ~((int) h[i] ^ LIMB_MASKS[i & 1]);
			int e16 = equal & equal << 16;
			int e8 = e16 & e16 << 8;
			int e4 = e8 & e8 << 4;
			int e2 = e4 & e4 << 2;
			mask &= (e2 & e2 << 1) >> 31;
		}
		// When mask is set, the value lies in p..2^255−1. Subtracting p limb by limb (2^26 − 19,
		// then all-ones limbs) gives the canonical residue without branching; when mask is 0,
		// nothing changes.
		h[0] -= (long) (0x3ffffed & mask);
		long oddMask = 0x1ffffff & mask;
		h[1] -= oddMask;
		for (int i = 2; i < 10; i += 2) {
			h[i] -= (long) (0x3ffffff & mask);
			h[i + 1] -= oddMask;
		}

		// Each limb is now non-negative and within its width. It is shifted so its lowest bit sits
		// at its bit position inside the byte at BYTE_OFFSETS[i].
		for (int i = 0; i < 10; ++i) {
			h[i] = h[i] << LIMB_SHIFTS[i];
		}
		byte[] s = new byte[32];
		for (int i = 0; i < 10; ++i) {
			// Four bytes are ORed in per limb, so a byte shared by neighbouring limbs takes bits
			// from both. The 32 bytes come out little-endian.
			s[BYTE_OFFSETS[i]] |= h[i] & 0xFF;
			s[BYTE_OFFSETS[i] + 1] |= (h[i] >> 8) & 0xFF;
			s[BYTE_OFFSETS[i] + 2] |= (h[i] >> 16) & 0xFF;
			s[BYTE_OFFSETS[i] + 3] |= (h[i] >> 24) & 0xFF;
		}

		return s;
	}

	public static void add(long[] limbs, long[] in1, long[] in2) {
		// Adds limb by limb without carrying, so each call can grow a limb by one bit.
		for (int i = 0; i < 10; ++i)
			limbs[i] = in1[i] + in2[i];
    }
}
