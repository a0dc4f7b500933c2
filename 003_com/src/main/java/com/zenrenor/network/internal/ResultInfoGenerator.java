package com.zenrenor.network.internal;

import java.io.File;

public class ResultInfoGenerator {

	protected ResultInfoGenerator() {

	}

	/**
	 * pass result info from file
	 * 
	 * @return pass result info by the type of file
	 */
	public Object paserResultInfo(File file) {
		return null;
	}
}
