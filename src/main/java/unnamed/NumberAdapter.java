package unnamed;

import java.io.IOException;

/**
 * kind 0 handles doubles, kind 1 floats; any other kind skips values on read and writes null.
 */
public final class NumberAdapter extends z4e {
    public final byte kind;

    public NumberAdapter(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object a(ax6 in) {
        byte b = this.kind;
        Number number = null;
        switch (b) {
            case 0:
                // A token code of 9 is consumed and yields null.
                if (in.J() == 9) {
                    in.F();
                } else {
                    number = Double.valueOf(in.z());
                }
                return number;
            case 1:
                if (in.J() == 9) {
                    in.F();
                } else {
                    // Read as double and narrowed, so precision beyond float is lost.
                    number = Float.valueOf((float) in.z());
                }
                return number;
            default:
                // The value is always skipped and null returned.
                in.P();
                return null;
        }
    }

    @Override
    public final void b(jx6 out, Object value) throws IOException {
        byte b = this.kind;
        switch (b) {
            case 0: {
                Number number = (Number) value;
                if (number == null) {
                    out.o();
                } else {
                    double doubleValue = number.doubleValue();
                    // Checked before writing, so a rejected value is never emitted.
                    JsonNumberValidator.validate(doubleValue);
                    out.y(doubleValue);
                }
                return;
            }
            case 1: {
                Number number = (Number) value;
                if (number == null) {
                    out.o();
                } else {
                    float floatValue = number.floatValue();
                    JsonNumberValidator.validate(floatValue);
                    // Non-Float numbers are written as the narrowed Float so output matches what
                    // is validated.
                    out.C(!(number instanceof Float) ? Float.valueOf(floatValue) : number);
                }
                return;
            }
            default:
                out.o();
                return;
        }
    }

    @Override
    public final String toString() {
        switch (this.kind) {
            case 2:
                return "AnonymousOrNonStaticLocalClassAdapter";
            default:
                return super.toString();
        }
    }
}
