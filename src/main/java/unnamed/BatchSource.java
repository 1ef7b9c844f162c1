/*
 * Takes image frames between onStart and onStop and returns a list for each frame.
 */
package unnamed;

import java.util.ArrayList;

public interface BatchSource {

  void onStart();

  ArrayList process(ImageFrame image) throws InvalidMessageException;

  void onStop();
}
