/*
 * Applies one stored float to a player through either of two callbacks. accept casts its target to
 * AudioPlayer and sets the speed for kind 1 or the volume for any other kind. invoke passes the
 * value to a VolumeSetter's setVolume whatever the kind.
 */
package unnamed;

public final class VolumeAction implements ValueConsumer, LifecycleCallback2 {
  public final byte kind;
  public final float value;

  public VolumeAction(float volume, byte kind) {
     this.kind = kind;
     this.value = volume;
  }

  @Override
  public final void accept(Object target) {
     byte kind = this.kind;
     float value = this.value;
     AudioPlayer player = (AudioPlayer)target;
     switch (kind) {
        case 1:
           player.setSpeed(value);
           return;
        default:
           player.setVolume(value);
     }
  }

  @Override
  public final void invoke(Object target) {
     float value = this.value;
     ((VolumeSetter)target).setVolume(value);
  }
}
