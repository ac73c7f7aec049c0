// Stand-in for androidx.emoji (emoji-bundled), which no registry serves.
package androidx.emoji.bundled;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.emoji.text.EmojiCompat;

/**
 * The emoji font config. The bundled font is not shipped here, so emoji2 loads the font from the device's font
 * provider instead (see EmojiCompat.init).
 */
public class BundledEmojiCompatConfig extends EmojiCompat.Config {

    public BundledEmojiCompatConfig(@NonNull Context context) {
        super(context);
    }
}
