/*
 * Caches a list row's child views, looked up once by id so later binds skip findViewById. Two text
 * views and two icons use the platform's standard ids.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public final class ListItemViewHolder {
  public final TextView titleView;
  public final TextView subtitleView;
  public final ImageView iconView;
  public final ImageView secondaryIconView;
  public final ImageView actionIconView;

  public ListItemViewHolder(View view) {
    this.titleView = (TextView)view.findViewById(android.R.id.text1);
    this.subtitleView = (TextView)view.findViewById(android.R.id.text2);
    this.iconView = (ImageView)view.findViewById(android.R.id.icon1);
    this.secondaryIconView = (ImageView)view.findViewById(android.R.id.icon2);
    // The action icon uses a numeric id, not one from android.R. The row layout must hold an
    // ImageView under that id, or the cast throws.
    this.actionIconView = (ImageView)view.findViewById(2131296545);
  }
}
