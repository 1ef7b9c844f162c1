/*
 * Draws a title and a subtitle side by side. The title is centred at a quarter of the width, the
 * subtitle at 70%, and both are centred vertically. Colors come from the theme when the view is
 * built and are reloaded by updateColors.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;
import android.view.View;

import java.util.HashSet;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.ActionBar.Theme;

public final class TitleSubtitleView extends View implements ColorKeyProvider {
        public final TextPaint titlePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        public final TextPaint subtitlePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        public final String title;
        public final String subtitle;
        /**
         * The same Rect serves both measurements in onDraw, so drawing allocates no Rect.
         */
        public final Rect textBounds = new Rect();

        public TitleSubtitleView(Context context, String title, String subtitle) {
            super(context);

            this.title = title;
            this.subtitle = subtitle;

            titlePaint.setTextSize(AndroidUtilities.dp(24));
            subtitlePaint.setTextSize(AndroidUtilities.dp(14));

            titlePaint.setColor(Theme.getColor(null, Theme.titleTextColorKey, false));
            subtitlePaint.setColor(Theme.getColor(null, Theme.subtitleTextColorKey, false));
        }

        @Override
        public final void onDraw(Canvas canvas) {
            float titleWidth = titlePaint.measureText(title);
            float subtitleWidth = subtitlePaint.measureText(subtitle);

            // The title height must be read before the subtitle's measurement overwrites
            // textBounds.
            titlePaint.getTextBounds(title, 0, title.length(), textBounds);
            // Half the text bounds height is added to the view's mid-height to get the baseline,
            // so a 20px-high title in a 100px view sits on y = 60.
            float titleHeight = textBounds.height() / 2f;
            subtitlePaint.getTextBounds(subtitle, 0, subtitle.length(), textBounds);
            float subtitleHeight = textBounds.height() / 2f;

            // Horizontal centring subtracts half the text width, so in a 400px view an 80px title
            // starts at 100 - 40 = 60.
            canvas.drawText(title, getWidth() * 0.25f - (titleWidth / 2f), (getHeight() / 2f) + titleHeight, titlePaint);
            canvas.drawText(subtitle, getWidth() * 0.7f - (subtitleWidth / 2f), (getHeight() / 2f) + subtitleHeight, subtitlePaint);
        }

        @Override
        public final void updateColors() {
            // Both colors are reloaded from the theme and the view is redrawn.
            titlePaint.setColor(Theme.getColor(null, Theme.titleTextColorKey, false));
            subtitlePaint.setColor(Theme.getColor(null, Theme.subtitleTextColorKey, false));
            invalidate();
        }

        /**
         * No color keys are added.
         */
        @Override
        public final void addColorKeys(HashSet needed) {
        }
    }
