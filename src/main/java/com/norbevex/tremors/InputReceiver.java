/*
 * Implemented by anything that accepts input after it has been processed.
 */
package com.norbevex.tremors;

import com.norbevex.tremors.input.ProcessedInput;

public interface InputReceiver {

	void receiveInput(ProcessedInput input);
	
	
}
