package de.evtalor.mobile.android;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import fitnessserver.FitnessServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command (mvn -Pstart test): starts the server replacement on this machine,
 * points the app at it, starts the app under Robolectric from its launcher intent, writes a
 * screenshot of the first screen and prints its visible texts. Not part of the test suite.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    @Test
    public void start() throws Exception {
        FitnessServer server = AppTestSupport.startServer();
        try {
            Activity screen = AppTestSupport.launch();
            View root = screen.getWindow().getDecorView();
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File file = new File(System.getProperty("start.screenshot", "target/start-screen.png")).getAbsoluteFile();
            try (OutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Server: " + server.getBaseUrl());
            System.out.println("Screen: " + screen.getClass().getSimpleName());
            System.out.println("Visible texts: " + AppTestSupport.visibleTexts(screen));
            System.out.println("Screenshot: " + file);
        } finally {
            AppTestSupport.stopServer(server);
        }
    }
}
