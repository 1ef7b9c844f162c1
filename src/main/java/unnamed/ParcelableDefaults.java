package unnamed;

public abstract class ParcelableDefaults implements ParcelableModel {
   @Override
   public final int describeContents() {
      return 0;
   }
}
