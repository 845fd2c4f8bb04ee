/*
 * Reuses AppTest's start and tab helpers, so the stub server runs too; native graphics mode lets
 * draw render real pixels into each bitmap.
 */
package com.brarotro.trans.insfeguht;

import android.graphics.*;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.*;

/** The start command: launches the app, opens each tab and saves a screenshot of it under target/. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher extends AppTest {
    @Test
    public void launch() throws Exception {
        start(0);
        for (int tab = 0; tab < 4; tab++) {
            tab(tab);
            View root = a.getWindow().getDecorView();
            Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bmp));
            // FileOutputStream creates no folders, so target must exist under the working
            // directory.
            File out = new File("target/tab" + tab + ".png");
            try (OutputStream os = new FileOutputStream(out)) {
                // PNG is lossless, so the quality value has no effect.
                bmp.compress(Bitmap.CompressFormat.PNG, 100, os);
            }
            System.out.println("Screenshot: " + out.getAbsolutePath());
        }
    }
}
