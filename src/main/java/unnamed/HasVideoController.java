/*
 * Lets a caller get a VideoController from any object that exposes one.
 */
package unnamed;

public interface HasVideoController
{
    VideoController getVideoController();
}
