/*
 * Performs one action on a single story for a TabLayoutHost, chosen by the type byte. Type 0 asks
 * for confirmation in a delete dialog. Types 1 and 2 select only this story, passing false or true
 * respectively. Any other type deletes the story at once.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.telegram.messenger.LocaleController;
import org.telegram.tgnet.tl.TL_stories;
import org.telegram.ui.ActionBar.AlertDialog;

public final class StoryActionRunnable implements Runnable {
   public final byte type;
   public final TabLayoutHost owner;
   public final TL_stories.StoryItem story;

   public StoryActionRunnable(TabLayoutHost owner, TL_stories.StoryItem story, byte type) {
      this.type = type;
      this.owner = owner;
      this.story = story;
   }

   @Override
   public final void run() {
      TL_stories.StoryItem story = this.story;
      TabLayoutHost owner = this.owner;
      switch (this.type) {
      case 0: {
         Context context = owner.getContext();
         RenderHost resourcesProvider = owner.resourcesProvider;
         AlertDialog.Builder builder = new AlertDialog.Builder(0, resourcesProvider, context);
         String title = LocaleController.getString(2131750928, null);
         AlertDialog dialog = builder.dialog;
         dialog.title = title;
         // The message uses the plural form for a count of 1; the positive button's
         // StoryDeleteCallback receives the same owner and story.
         dialog.message = LocaleController.getPlural(1, "DeleteStoriesSubtitle");
         builder.setPositiveButton(LocaleController.getString(2131751060, null), new StoryDeleteCallback(owner, story));
         builder.setNegativeButton(LocaleController.getString(2131752291, null), new CompatHelper((byte) 4));
         dialog.show();
         dialog.onShown();
         return;
      }
      case 1: {
         // The immutable singleton list is copied into a mutable ArrayList before it is passed to
         // setSelected.
         List list = Collections.singletonList(story.id);
         owner.setSelected(new ArrayList<>(list), false);
         return;
      }
      case 2: {
         List list = Collections.singletonList(story.id);
         owner.setSelected(new ArrayList<>(list), true);
         return;
      }
      default:
         // This path deletes the story with no confirmation step.
         owner.deleteStory(story);
         return;
      }
   }
}
