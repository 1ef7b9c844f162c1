/*
 * Decodes a packed 16-bit gain word into an immutable value holding a signed gain in tenths plus
 * 3-bit name and originator codes, with equality and hashing over all three fields.
 */
package unnamed;

public final class GainField {
    public final float gain;
    public final byte name;
    public final byte originator;

    /**
     * The int codes are narrowed to bytes; fromBits only passes values from 0 to 7.
     */
    public GainField(float gain, int name, int originator) {
        this.name = (byte) name;
        this.originator = (byte) originator;
        this.gain = gain;
    }

    public final boolean equals(Object obj) {
        if (!(obj instanceof GainField)) {
            return false;
        }
        GainField r = (GainField) obj;
        return this.name == r.name && this.originator == r.originator && Float.compare(this.gain, r.gain) == 0;
    }

    public final int hashCode() {
        return Float.floatToIntBits(this.gain) + ((this.name * 31) + this.originator) * 31;
    }

    public final String toString() {
        return "GainField{name=" + this.name + ", originator=" + this.originator + ", gain=" + this.gain + '}';
    }

    /**
     * 解析Gain字段，返回 GainField 对象
     *
     * @param gain int 格式的 gain 值
     * @return 解析后的 GainField 对象，未启用返回 null
     */
    public static GainField fromBits(int gain) {
        // 提取 3 位名称
        int nameBits = (gain >> 13) & 0x07;
        if (nameBits == 0) return null;

        // 解析增益值
        int magnitude = gain & 0x01FF;        // 取后 9 位
        int sign = (gain & 0x0200) != 0 ? -1 : 1;        // 第 9 位符号
        // Bits 0 to 8 give the magnitude and bit 9 the sign, so 0x220F gives name 1, source 0 and
        // gain -15 / 10 = -1.5; the range is -51.1 to 51.1.
        float gainValue = sign * magnitude / 10f;

        // 提取 3 位来源
        int sourceBits = (gain >> 10) & 0x07;

        return new GainField(gainValue, nameBits, sourceBits);
    }
}
