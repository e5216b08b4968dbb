/*
 * Builds the main activity under Robolectric with native graphics, draws its window's decor view
 * into an ARGB bitmap of the same size, writes that bitmap as a PNG file and prints the file's
 * absolute path.
 */
package com.fendatra.kilodurumum;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/** Starts the app under Robolectric, its host here, and saves the main screen to target/ekran.png. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Baslat {
    @Test
    public void baslat() throws Exception {
        // setup() takes the activity through its start-up lifecycle, so the decor view is laid out
        // and has the width and height the bitmap needs.
        View ekran = Robolectric.buildActivity(MainActivity.class).setup().get().getWindow().getDecorView();
        Bitmap resim = Bitmap.createBitmap(ekran.getWidth(), ekran.getHeight(), Bitmap.Config.ARGB_8888);
        ekran.draw(new Canvas(resim));
        File dosya = new File("target/ekran.png");
        try (FileOutputStream cikti = new FileOutputStream(dosya)) {
            // PNG is lossless, so the quality value of 100 does not change the output.
            resim.compress(Bitmap.CompressFormat.PNG, 100, cikti);
        }
        System.out.println("Ekran: " + dosya.getAbsolutePath());
    }
}
