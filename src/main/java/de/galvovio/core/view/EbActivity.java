package de.galvovio.core.view;

import android.app.Activity;
import android.media.AudioManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Base activity of the core's screens (tutorial, check-in, gallery slideshow, social video).
 */
public class EbActivity extends AppCompatActivity {

    /**
     * Lets the volume keys control the media the screen plays.
     */
    public static void setupActivity(@NonNull Activity activity) {
        activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
    }
}
