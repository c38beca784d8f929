package com.norbevex.tremors.input;

/**
 * This object represents raw (unprocessed) input.
 */
public class RawInput {
	
	/**
	 * Package-private, so only classes in this input package can read it.
	 */
	String inputSource;

}
