/*
 * Launches MainAct under Robolectric with native graphics and waits for UiDriver.settle so
 * background work and posted UI updates have finished. It then prints the activity title and, in a
 * depth-first walk of the decor view, the text of each shown, non-empty TextView. Finally it draws
 * the decor view into a bitmap of the same size and writes it out as a PNG.
 */
package com.elladex.ezviewer;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elladex.ezviewer.controller.activity.MainAct;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as a user would and shows what it shows: the title, every window's text, and
 * the screen as target/app-start.png. Run with: mvn -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        // setup() creates, starts, resumes and shows the activity, so the decor view has a size
        // before it is measured and drawn.
        ActivityController<MainAct> controller = Robolectric.buildActivity(MainAct.class).setup();
        UiDriver.settle();
        View decor = controller.get().getWindow().getDecorView();
        System.out.println("title: " + controller.get().getTitle());
        print(decor);
        // Measures at the decor's current size in EXACTLY mode. The bitmap below uses the same
        // width and height, and createBitmap needs both to be non-zero.
        decor.measure(View.MeasureSpec.makeMeasureSpec(decor.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(decor.getHeight(), View.MeasureSpec.EXACTLY));
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The relative path resolves against the process working directory, so the target
        // directory must already exist there.
        try (FileOutputStream out = new FileOutputStream("target/app-start.png")) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: target/app-start.png");
    }

    private static void print(View view) {
        // isShown is false if any ancestor is not visible, so text in hidden panels is skipped.
        // Empty texts are skipped as well.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            System.out.println("text: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
