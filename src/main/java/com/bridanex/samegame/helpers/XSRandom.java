package com.bridanex.samegame.helpers;

import java.util.Random;

/**
 * Xorshift generator; Random's other methods draw on next.
 */
public class XSRandom extends Random {

	private long seed;

	public XSRandom(long seed) {
		this.seed = seed;
	}

	@Override
	protected int next(int bits) {
		seed ^= seed << 21;
		seed ^= seed >>> 35;
		seed ^= seed << 4;
		// The mask keeps the low bits only: bits 8 gives 0 to 255.
		return (int) (seed & ((1L << bits) - 1));
	}

}
