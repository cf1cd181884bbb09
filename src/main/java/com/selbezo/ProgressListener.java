/*
 * Receives progress as a range start, then steps, then an end.
 */
package com.selbezo;

public interface ProgressListener {

	public void progressPerformed(ProgressEvent pe);
	
	public void progressInit(ProgressEvent pe);
	
	public void progressEnd(ProgressEvent pe);
}
