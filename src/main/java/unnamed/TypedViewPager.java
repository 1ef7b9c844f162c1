/*
 * ViewPager that accepts only PositionedPagerAdapter adapters, keeps the latest in pagerAdapter
 * and opens at its start position.
 */
package unnamed;

import android.content.Context;

import androidx.viewpager.widget.ViewPager;

public abstract class TypedViewPager extends ViewPager {
	public PositionedPagerAdapter pagerAdapter;
  
	public TypedViewPager(Context context) {
		super(context);
		// The cast means every instance must be a ProfileGallery, or construction throws
		// ClassCastException.
		b(new PageChangeDispatcher((ProfileGallery) this, (byte) 0));
	}
	
	@Override
	@Deprecated
	public void setAdapter(PagerAdapterBase adapter) {
		if (adapter instanceof PositionedPagerAdapter) {
			setAdapter((PositionedPagerAdapter) adapter);
		} else {
			MultiTaskHandler2.unsupported();
		}
	}
	
	public void setAdapter(PositionedPagerAdapter newAdapter) {
		this.pagerAdapter = newAdapter;
		super.setAdapter(newAdapter);
      
		// A null adapter is stored and passed on but leaves the current item as it was; otherwise
		// the pager jumps to the start position without animating.
		if (newAdapter != null) {
			int position = newAdapter.getStartPosition();
			setCurrentItem(position, false);
		}
	}
}
