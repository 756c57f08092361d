/*
 * Stand-in for the JcPlayer library's OnInvalidPathListener (not served by any registry).
 */
package com.example.jean.jcplayer.general.errors;

import com.example.jean.jcplayer.model.JcAudio;

public interface OnInvalidPathListener {
    void onPathError(JcAudio jcAudio);
}
