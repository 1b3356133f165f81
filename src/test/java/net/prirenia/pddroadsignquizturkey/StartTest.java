/*
 * Checks the app's first step: SplashActivity must ask for MainMenuActivity and finish itself. The
 * menu is then built from that very intent. Its buttons, read in order from the classic quiz
 * button's parent, are printed and compared with the expected title and labels.
 */
package net.prirenia.pddroadsignquizturkey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The app's start: SplashActivity opens the main menu and finishes. Also prints the menu.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void splashStartsMainMenuAndFinishes() {
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainMenuActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        ActivityController<MainMenuActivity> menu = Robolectric.buildActivity(MainMenuActivity.class, next).setup();
        // All four menu buttons are taken to share the classic button's parent, and any other
        // child there would fail the Button cast.
        ViewGroup buttons = (ViewGroup) menu.get().findViewById(R.id.classicQuizButton).getParent();
        StringBuilder shown = new StringBuilder(menu.get().getTitle() + ":");
        for (int i = 0; i < buttons.getChildCount(); i++)
            shown.append(" [").append(((Button) buttons.getChildAt(i)).getText()).append("]");
        System.out.println(shown);
        assertEquals("Road Signs Quiz Turkey: [Classic quiz] [Yes/No quiz] [Road signs] [Settings]", shown.toString());
    }
}
