/*
 * Picks one of three inner extractors by the type byte given at construction and forwards each
 * interface call to it with a matching cast. Type 1 builds a qjf for PNG, type 2 a pmf, and other
 * values a qjf for BMP.
 */
package unnamed;

import java.io.IOException;
import java.util.List;

public final class ImageExtractor implements yhf {
    public final byte type;
	public final yhf delegate;
	
	public ImageExtractor(byte type) {
		this.type = type;
		switch (type) {
            case 1: {
                this.delegate = new qjf(35152, 2, "image/png");
                break;
            }
            case 2: {
                this.delegate = new pmf();
                break;
            }
            default: {
                this.delegate = new qjf(16973, 2, "image/bmp");
                break;
            }
        }
	}
	
	@Override
	public int c(zhf input, ja1 positionHolder) throws IOException {
		// Types 0 and 1 hold a qjf and type 2 a pmf, so each case casts accordingly.
		switch (type) {
            case 0: {
                return ((qjf)this.delegate).c(input, positionHolder);
            }
            case 1: {
                return ((qjf)this.delegate).c(input, positionHolder);
            }
            default: {
                return ((pmf)this.delegate).c(input, positionHolder);
            }
        }
	}
	
	@Override
	public void d(long position, long timeUs) {
		switch (this.type) {
            case 0: {
                ((qjf)this.delegate).d(position, timeUs);
                break;
            }
            case 1: {
                ((qjf)this.delegate).d(position, timeUs);
                break;
            }
            default: {
                ((pmf)this.delegate).d(position, timeUs);
                break;
            }
        }
	}
	
	@Override
	public boolean e(zhf input) {
		switch (this.type) {
            case 0: {
                return ((qjf)this.delegate).e(input);
            }
            case 1: {
                return ((qjf)this.delegate).e(input);
            }
            default: {
                return ((pmf)this.delegate).e(input);
            }
        }
	}
	
	@Override
	public void f(cif output) {
		switch (this.type) {
            case 0: {
                ((qjf)this.delegate).f(output);
                break;
            }
            case 1: {
                ((qjf)this.delegate).f(output);
                break;
            }
            default: {
                ((pmf)this.delegate).b = (p5l)output;
                break;
            }
        }
	}
	
	/**
	 * Returns the same aqi.e value for every type; fpi.b is read in each branch but its result is
	 * not kept.
	 */
	@Override
	public List zzd() {
		switch (type) {
            case 0: {
                dpi iterator = fpi.b;
                return aqi.e;
            }
            case 1: {
                dpi iterator = fpi.b;
                return aqi.e;
            }
            default: {
                dpi iterator = fpi.b;
                return aqi.e;
            }
        }
	}
}
