package unnamed; public interface Parcelable2 extends android.os.Parcelable {}
