/*
 * Builds, once at class load, a lookup table sized to ActionNames.values(16), where positions 0,
 * 9, 4, 5, 2 and 3 hold 1 to 6 in that order and all others hold 0.
 */
package unnamed;

public abstract class OrdinalMap{
	
	public static final int[] indexMap;
	
	static{
		int[] out = new int[ ActionNames.values(16).length ];
		
		try{
			out[0] = 1;
		} catch (NoSuchFieldError err) {}
		
		try{
			out[9] = 2;
		} catch (NoSuchFieldError err) {}
		
		try{
			out[4] = 3;
		} catch (NoSuchFieldError err) {}
		
		try{
			out[5] = 4;
		} catch (NoSuchFieldError err) {}
		
		try{
			out[2] = 5;
		} catch (NoSuchFieldError err) {}
		
		try{
			out[3] = 6;
		} catch (NoSuchFieldError err) {}
		
		indexMap = out;
	}
}
