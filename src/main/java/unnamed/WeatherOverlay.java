/*
 * Draws a story's weather sticker over a sticker view. The constructor lays out a label once from
 * the area's emoji, temperature and color. draw() fits the label into an area given in percent of
 * the view. setPlaying starts or stops the label's animation players.
 */
package unnamed;

import android.graphics.Canvas;
import android.view.View;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.ApplicationLoader;
import org.telegram.messenger.UserConfig;
import org.telegram.tgnet.tl.TL_stories;

public final class WeatherOverlay extends MediaAreaOverlay {

    public final StickerArea stickerView;
    public final TL_stories.TL_mediaAreaWeather weatherArea;
    public final WeatherLabel label;
    public View view;

    public WeatherOverlay(StickerArea stickerView, TL_stories.TL_mediaAreaWeather weatherArea) {
        this.stickerView = stickerView;
        this.weatherArea = weatherArea;
        var weather = new WeatherTextBuilder();
        weather.emoji = weatherArea.emoji;
        weather.temperature = (float) weatherArea.temperature_c;
        label = new WeatherLabel(this, ApplicationLoader.applicationContext, AndroidUtilities.density);
        label.setMaxWidth(AndroidUtilities.screenSize.x);
        label.setIsVideo(false);
        label.setEmoji(UserConfig.DEFAULT_EMOJI, weather.emoji);
        label.setText(weather.format());
        label.setColor(3, weatherArea.color);
        // Laid out once here; draw() scales from the size this produces.
        label.layout();
    }

    @Override
    public void draw(Canvas canvas, float alpha) {
        // Area coordinates are percentages of the view: a 200px-wide view with w 50 gives a 100px
        // box, and x 25 with left 10 puts the box centre at 60.
        final float w = (float) (stickerView.width * weatherArea.coordinates.w / 100.0);
        final float h = (float) (stickerView.height * weatherArea.coordinates.h / 100.0);
        final float x = (float) (stickerView.left + stickerView.width * weatherArea.coordinates.x / 100.0);
        final float y = (float) (stickerView.top + stickerView.height * weatherArea.coordinates.y / 100.0);

        canvas.save();
        canvas.translate(x, y);

        final int labelWidth = label.getWidthInternal() - label.getPaddingLeft() - label.getPaddingRight();
        final int labelHeight = label.getHeightInternal() - label.getPaddingTop() - label.getPaddingBottom();
        // A uniform scale fits the label's content, without padding, into the box: 200x100 content
        // in a 100x100 box gives min(0.5, 1.0) = 0.5.
        final float s = Math.min(w / labelWidth, h / labelHeight);
        canvas.scale(s, s);

        // Rotation is in degrees about the box centre and is applied after scaling.
        if (weatherArea.coordinates.rotation != 0) {
            canvas.rotate((float) weatherArea.coordinates.rotation);
        }

        // Moves the content centre, past the padding, onto the origin, so the translate, scale and
        // rotate above act around the middle of the label.
        canvas.translate(-labelWidth / 2f - label.getPaddingLeft(), -labelHeight / 2f - label.getPaddingTop());
        label.draw(canvas);

        canvas.restore();
    }

    @Override
    public void setPlaying(boolean playing) {
        if (playing) {
            label.playing = true;
            // Only the player chosen by useSecond is started, while stopping halts both players.
            if (label.useSecond) {
                label.secondaryPlayer.start();
            } else {
                label.primaryPlayer.start();
            }
        } else {
            label.playing = false;
            label.primaryPlayer.stop();
            label.secondaryPlayer.stop();
        }
    }

    @Override
    public void setView(View view) {
        this.view = view;
    }
}
