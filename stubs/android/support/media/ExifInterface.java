/*
 * Stand-in for the support library's ExifInterface, which Picasso's file handler names and no
 * registry serves: the platform's own ExifInterface under that name.
 */
package android.support.media;

import java.io.IOException;

public class ExifInterface extends android.media.ExifInterface {
    public ExifInterface(String filename) throws IOException {
        super(filename);
    }
}
