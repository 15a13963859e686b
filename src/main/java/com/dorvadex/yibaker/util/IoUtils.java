package com.dorvadex.yibaker.util;

import java.io.Closeable;
import java.io.IOException;

/** Closing streams without the checked exception. */
public class IoUtils {

	/** Closes the stream, if any; a failure to close is logged. */
	public static void close(Closeable closeable) {
		if (closeable == null) return;
		try {
			closeable.close();
		} catch (IOException e) {
			LogUtils.error(e);
		}
	}
}
