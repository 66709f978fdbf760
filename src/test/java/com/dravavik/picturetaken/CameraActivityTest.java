/*
 * Robolectric tests of CameraActivity answering the band's camera key, for two band types selected
 * by the stored "band_type". The first test connects SimBand as type 5. It checks that opening the
 * screen puts the band into its camera view, raises two take-photo events and expects the status
 * text and two picture files. The second uses type 4, whose key events enter through SuperBleSDK.
 * It opens and destroys the screen once, opens it again, feeds one key event and expects exactly
 * one picture. tearDown disconnects the app and resets SimBand so the next test starts from a
 * fresh band.
 */
package com.dravavik.picturetaken;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Environment;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dravavik.bledemo.BleApplication;
import com.dravavik.bledemo.utils.PrefUtil;
import com.zeroner.blemidautumn.bluetooth.SuperBleSDK;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowCamera;

import bandsim.SimBand;

import static org.junit.Assert.assertEquals;

/** With the camera screen open, the band's camera key takes a picture each time it is pressed. */
@RunWith(RobolectricTestRunner.class)
public class CameraActivityTest {
    /**
     * The application, cast to BleApplication where its band calls are needed.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        ((BleApplication) app).disconnect();
        SimBand.get().reset();
    }

    @Test
    public void bandCameraKeyTakesPictureOnCrpBand() {
        // Bluetooth is switched on and camera index 0 registered, so the connection and the
        // activity's camera can be opened.
        Shadows.shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        PrefUtil.save(app, "band_type", 5);
        // Stored before callInitSdk, so the SDK for band type 5 is the one initialised.
        PrefUtil.save(app, "scan_complete", true);
        ((BleApplication) app).callInitSdk(app);
        ((BleApplication) app).connect(SimBand.get().getMac());
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class, new Intent(app, CameraActivity.class)).setup().get();
        assertEquals(true, SimBand.get().getSetting("crp.camera_view")); // band switched to its camera view

        SimBand.get().raiseEvent(SimBand.EVENT_TAKE_PHOTO);
        SimBand.get().raiseEvent(SimBand.EVENT_TAKE_PHOTO);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // The status text is the first child of the activity's content view.
        TextView status = (TextView) ((ViewGroup) camera.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("Pictures taken: 2", status.getText().toString());
        // Each picture is saved as one file in the app's external pictures directory, so the file
        // count equals the number of key presses.
        assertEquals(2, camera.getExternalFilesDir(Environment.DIRECTORY_PICTURES).listFiles().length);
    }

    @Test
    public void bandCameraKeyTakesOnePictureOnZeronerBandAfterTheScreenIsOpenedAgain() {
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        PrefUtil.save(app, "band_type", 4);
        PrefUtil.save(app, "scan_complete", true);
        ((BleApplication) app).callInitSdk(app);
        // The first screen is destroyed before the second is opened, so only one screen is live
        // when the key arrives.
        Robolectric.buildActivity(CameraActivity.class, new Intent(app, CameraActivity.class)).setup().destroy();
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class, new Intent(app, CameraActivity.class)).setup().get();

        // Keeps only the last registered SDK handler and removes all earlier ones.
        SuperBleSDK.handlers().subList(0, SuperBleSDK.handlers().size() - 1).clear();   // those of this JVM's earlier apps
        // One key event, keyCode 1, delivered under DATA_KEY as the SDK would deliver it.
        SuperBleSDK.dataArrived(SuperBleSDK.DATA_KEY, "{\"keyCode\":1}");   // the band's camera key, once
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, camera.getExternalFilesDir(Environment.DIRECTORY_PICTURES).listFiles().length);
    }
}
