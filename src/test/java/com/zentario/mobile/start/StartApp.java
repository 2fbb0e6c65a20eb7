package com.zentario.mobile.start;

import android.app.Activity;
import android.content.Intent;

import com.zentario.mobile.view.main.MainUIActivity;
import com.zentario.server.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The start command (README "Start"): starts the server stand-in and the app's launcher under
 * Robolectric, signs in through the login screen with -Duser and -Dpassword, and prints the main
 * screen's tabs and menus, or the server's refusal.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        StandInServer server = AppRun.startServer();
        try {
            System.out.println("server stand-in at " + server.rootUrl());
            Activity login = AppRun.openLogin();
            String user = System.getProperty("user", "demo");
            System.out.println("signing in as " + user);
            Intent main = AppRun.signIn(login, user, System.getProperty("password", "demo123"));
            if (main == null) {
                System.out.println("refused: " + ShadowToast.getTextOfLatestToast());
                return;
            }
            MainUIActivity activity = AppRun.openMain(main);
            System.out.println("main screen tabs: " + AppRun.tabs(activity));
            for (String menu : AppRun.menus(activity)) {
                System.out.println("menu " + menu);
            }
        } finally {
            server.stop();
        }
    }
}
