package unnamed;

/**
 * The tabbed screen of the fragment stack that ActionRunnable7 and ChatLayoutRefresher work on;
 * MultiTaskHandler's kind 9 makes it. Only its creation is used by the files in the build.
 */
public class DividerHost extends org.telegram.ui.ActionBar.BaseFragment {
}
