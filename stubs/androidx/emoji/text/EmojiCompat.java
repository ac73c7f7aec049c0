// Stand-in for androidx.emoji (emoji), which no registry serves.
package androidx.emoji.text;

import android.content.Context;

import androidx.annotation.NonNull;

/** Initialises emoji support by handing on to the served emoji2 (androidx.emoji2.text.EmojiCompat). */
public class EmojiCompat {

    /** Says where the emoji font comes from; emoji2 finds the device's font provider from the context. */
    public abstract static class Config {

        final Context context;

        protected Config(@NonNull Context context) {
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
    }

    private EmojiCompat() {
    }

    /**
     * Starts loading the emoji font through emoji2. Without a font provider on the device emoji2 stays
     * uninitialised and text shows the system's own emoji.
     */
    @NonNull
    public static EmojiCompat init(@NonNull Config config) {
        androidx.emoji2.text.EmojiCompat.init(config.context);
        return new EmojiCompat();
    }
}
