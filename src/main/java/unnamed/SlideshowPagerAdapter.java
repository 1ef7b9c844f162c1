/*
 * Supplies the pages of a slideshow block to a ViewPager, building one photo or video view for
 * each item of host.slideshowBlock. Each page is returned as a PageHolder that pairs the view with
 * its block, and getItemPosition later checks that block against the current items.
 */
package unnamed;

import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import org.telegram.tgnet.tl.TL_iv;

public final class SlideshowPagerAdapter extends PagerAdapterBase {
    
    public final SlideshowBlockView host;

    public SlideshowPagerAdapter(SlideshowBlockView slideshowBlockView) {
        this.host = slideshowBlockView;
    }

    @Override
    public final int getCount() {
        TL_iv.pageBlockSlideshow pageblockslideshow = this.host.slideshowBlock;
        // A host without a slideshow block shows no pages.
        return pageblockslideshow == null ? 0 : pageblockslideshow.items.size();
    }

    @Override
    public final int getItemPosition(Object obj) {
        PageHolder pageHolder = (PageHolder) obj;
        // -1 keeps a page whose block is still listed, and -2 marks it as gone; these are the
        // values of PagerAdapter's POSITION_UNCHANGED and POSITION_NONE.
        if (this.host.slideshowBlock.items.contains(pageHolder.block)) {
            return -1;
        }
        return -2;
    }

    @Override
    public final Object instantiateItem(ViewPager viewPager, int i) {
        FrameLayout slideshowPhotoView;
        BlockStyle blockStyle = this.host.pageStyle;
        ArticleHost articleHost = this.host.articleHost;
        TL_iv.PageBlock pageblock = this.host.slideshowBlock.items.get(i);
        if (pageblock instanceof TL_iv.pageBlockPhoto) {
            slideshowPhotoView = new SlideshowPhotoView(this.host.getContext(), articleHost, blockStyle, 1);
            ((SlideshowPhotoView) slideshowPhotoView).bind((TL_iv.pageBlockPhoto) pageblock, blockStyle.webPage.cached_page, false, true);
        } else {
            // Any block that is not a photo is cast to pageBlockVideo, so any other kind of block
            // throws here. The video's state comes from articleHost.mediaProvider, looked up by
            // video_id.
            slideshowPhotoView = new SlideshowVideoView(this.host.getContext(), articleHost, blockStyle, 1);
            TL_iv.pageBlockVideo pageblockvideo = (TL_iv.pageBlockVideo) pageblock;
            ((SlideshowVideoView) slideshowPhotoView).bind(pageblockvideo, (VideoState) articleHost.mediaProvider.getMedia(pageblockvideo.video_id), false, true);
        }
        viewPager.addView(slideshowPhotoView);
        PageHolder pageHolder = new PageHolder();
        pageHolder.view = slideshowPhotoView;
        pageHolder.block = pageblock;
        return pageHolder;
    }

    @Override
    public final void unregisterDataSetObserver(DataObserver dataObserver) {
        // A null observer is ignored instead of being passed to the superclass.
        if (dataObserver != null) {
            super.unregisterDataSetObserver(dataObserver);
        }
    }
}
