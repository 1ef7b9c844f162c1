/*
 * Bundles a started flag (initially false) and a counter (initially zero) as atomics that threads
 * can share, next to one static shared factory.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public final class AtomicState{
	public static final SharedFactory lock=new SharedFactory((byte) 2);
	
	public final AtomicBoolean started;
	public final AtomicInteger counter;
	
	public AtomicState(){
		super();
		started=new AtomicBoolean();
		counter=new AtomicInteger();
	}
}
