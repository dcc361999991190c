package com.seldedor;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import com.seldedor.data.GestionBDD;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Steps the screen tests share. */
public final class Essais {

    private Essais() {
    }

    /** Runs what the main looper has queued: layout, spinner selections, dialog buttons. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The app's database, opened; the caller closes it. */
    public static GestionBDD base() {
        GestionBDD bdd = new GestionBDD(RuntimeEnvironment.getApplication());
        bdd.open();
        return bdd;
    }

    /** Confirms the dialog shown last. */
    public static void clickPositive() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }
}
