/*
 * This is a runner rather than a check. It opens MainActivity under Robolectric with native
 * graphics, so drawing yields real pixels. For each of the three buttons it taps, waits for the
 * fragment swap, and prints the label with the screen text. It then writes a PNG of the whole
 * window.
 */
package fm.whats.latest.versoin.green;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start here (`mvn -B -q test -Dtest=RunApp`): opens MainActivity, taps each button in
 * turn, prints the text that each screen shows and saves a picture of it to target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RunApp {

    @Test
    public void run() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        File screens = new File("target/screens");
        screens.mkdirs();
        for (int id : new int[] {R.id.button_home, R.id.button_dashboard, R.id.button_notifications}) {
            Button button = activity.findViewById(id);
            button.performClick();
            // Idling lets the queued fragment replace run, so the container holds the new screen
            // before it is read.
            shadowOf(Looper.getMainLooper()).idle();
            ViewGroup container = activity.findViewById(R.id.container);
            System.out.println(button.getText() + ": " + ((TextView) container.getChildAt(0)).getText());
            View decor = activity.getWindow().getDecorView();
            // The bitmap takes the decor view's laid-out size. Each file is named after its
            // button's label, so two buttons sharing a label would overwrite one picture.
            Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(bitmap));
            try (OutputStream out = new FileOutputStream(new File(screens, button.getText() + ".png"))) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
    }
}
