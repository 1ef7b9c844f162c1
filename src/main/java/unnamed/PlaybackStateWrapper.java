/*
 * Static pass-throughs to android.media.session.PlaybackState, its Builder and its CustomAction,
 * each making a single framework call. A state is made by creating a builder, applying setState,
 * setActions and the other setters or addCustomAction, then calling buildPlaybackState. A custom
 * action comes from newCustomActionBuilder, optionally gets extras, is built with
 * buildCustomAction and is then added to a state builder; the getters read built objects back.
 */
package unnamed;

import android.media.session.PlaybackState;
import android.os.Bundle;

import java.util.List;

public abstract class PlaybackStateWrapper {
   /**
    * Takes an already built action, so buildCustomAction must be called first.
    */
   public static void addCustomAction(PlaybackState.Builder builder, PlaybackState.CustomAction action) {
      builder.addCustomAction(action);
   }

   public static PlaybackState.CustomAction buildCustomAction(PlaybackState.CustomAction.Builder builder) {
      return builder.build();
   }

   public static PlaybackState buildPlaybackState(PlaybackState.Builder builder) {
      return builder.build();
   }

   public static PlaybackState.Builder newPlaybackStateBuilder() {
      return new PlaybackState.Builder();
   }

   public static PlaybackState.CustomAction.Builder newCustomActionBuilder(String action, CharSequence name, int icon) {
      return new PlaybackState.CustomAction.Builder(action, name, icon);
   }

   public static String getActionName(PlaybackState.CustomAction action) {
      return action.getAction();
   }

   /**
    * Returns the bitmask of PlaybackState ACTION_ flags the state declared.
    */
   public static long getActions(PlaybackState state) {
      return state.getActions();
   }

   public static long getActiveQueueItemId(PlaybackState state) {
      return state.getActiveQueueItemId();
   }

   public static long getBufferedPosition(PlaybackState state) {
      return state.getBufferedPosition();
   }

   public static List<PlaybackState.CustomAction> getCustomActions(PlaybackState state) {
      return state.getCustomActions();
   }

   public static CharSequence getErrorMessage(PlaybackState state) {
      return state.getErrorMessage();
   }

   public static Bundle getExtras(PlaybackState.CustomAction action) {
      return action.getExtras();
   }

   public static int getIcon(PlaybackState.CustomAction action) {
      return action.getIcon();
   }

   public static long getLastPositionUpdateTime(PlaybackState state) {
      return state.getLastPositionUpdateTime();
   }

   public static CharSequence getName(PlaybackState.CustomAction action) {
      return action.getName();
   }

   public static float getPlaybackSpeed(PlaybackState state) {
      return state.getPlaybackSpeed();
   }

   public static long getPosition(PlaybackState state) {
      return state.getPosition();
   }

   public static int getState(PlaybackState state) {
      return state.getState();
   }

   public static void setActions(PlaybackState.Builder builder, long actions) {
      builder.setActions(actions);
   }

   public static void setActiveQueueItemId(PlaybackState.Builder builder, long id) {
      builder.setActiveQueueItemId(id);
   }

   public static void setBufferedPosition(PlaybackState.Builder builder, long position) {
      builder.setBufferedPosition(position);
   }

   public static void setErrorMessage(PlaybackState.Builder builder, CharSequence message) {
      builder.setErrorMessage(message);
   }

   /**
    * Extras must be set before buildCustomAction; the built action does not change afterwards.
    */
   public static void setCustomActionExtras(PlaybackState.CustomAction.Builder builder, Bundle extras) {
      builder.setExtras(extras);
   }

   /**
    * position is the playback position at updateTime and speed its rate, which the framework uses
    * to extrapolate the current position.
    */
   public static void setState(PlaybackState.Builder builder, int state, long position, float speed, long updateTime) {
      builder.setState(state, position, speed, updateTime);
   }
}
